package lbb.wzh.ui.view.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;

import lbb.wzh.activity.R;

/**
 * One pay way in a PayRadioGroup; setChangeImg marks it in the theme colour when it is the
 * checked one.
 */
public class PayRadioPurified extends RadioButton {

    public PayRadioPurified(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setChangeImg(int checkedId) {
        setTextColor(getResources().getColor(getId() == checkedId ? R.color.themecolor2 : R.color.fontcolor2));
    }
}
