/*
 * Wraps the platform's checked-change callback so listeners receive this PayRadioGroup rather than
 * a plain RadioGroup.
 */
package lbb.wzh.ui.view.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioGroup;

/**
 * Group of PayRadioPurified pay ways, one checked at a time; its listener gets this group.
 */
public class PayRadioGroup extends RadioGroup {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(PayRadioGroup group, int checkedId);
    }

    public PayRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Overloads rather than overrides RadioGroup's setter, since the parameter type differs; each
     * call replaces the previously wrapped listener.
     */
    public void setOnCheckedChangeListener(final OnCheckedChangeListener listener) {
        super.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                listener.onCheckedChanged(PayRadioGroup.this, checkedId);
            }
        });
    }
}
