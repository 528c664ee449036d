/*
 * Builds the VIP prompt's card in code: a white rounded box with 20dp padding, holding a message
 * that takes all spare height above a 44dp button in the theme colour. Callers find the two texts
 * by the ids it assigns.
 */
package lbb.wzh.ui.view.layout;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import lbb.wzh.activity.R;

/**
 * Body of the VIP prompt: a message (R.id.tv_message) above a button text (R.id.tv_back), both
 * filled by the caller.
 */
public class VipPromptView extends LinearLayout {

    public VipPromptView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // Sizes are given in dp and multiplied by density; at density 2 the padding is 40 px and
        // the button 88 px tall.
        float density = getResources().getDisplayMetrics().density;
        int pad = (int) (20 * density);
        setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xFFFFFFFF);
        bg.setCornerRadius(10 * density);
        setBackgroundDrawable(bg);

        TextView message = new TextView(context);
        message.setId(R.id.tv_message);
        message.setTextColor(0xFF333333);
        message.setTextSize(16);
        message.setGravity(Gravity.CENTER);
        // Height 0 with weight 1 lets the message fill whatever height the padding and the
        // fixed-height button leave.
        addView(message, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));

        TextView back = new TextView(context);
        back.setId(R.id.tv_back);
        back.setTextColor(0xFFFFFFFF);
        back.setTextSize(16);
        back.setGravity(Gravity.CENTER);
        GradientDrawable button = new GradientDrawable();
        button.setColor(getResources().getColor(R.color.themecolor2));
        button.setCornerRadius(5 * density);
        back.setBackgroundDrawable(button);
        addView(back, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (44 * density)));
    }
}
