/*
 * Dialog with a transparent, centred window whose width and height both come from one stored
 * value, and whose content is a caller-supplied view. initDialog runs from each constructor.
 * setFastView must be called before the dialog is first shown, because onCreate passes fastView to
 * setContentView.
 */
package lbb.wzh.ui.view.weight.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import lbb.wzh.utils.SpUtil;

public class FastDialog extends Dialog {
    private Context  context;
    private View     fastView;

    public FastDialog(Context context) {
        super(context);
        this.context = context;
        initDialog();
    }

    public FastDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
        initDialog();
    }

    public void setFastView(View view){
        this.fastView = view;
    }
    public void initDialog(){//布局位于Dialog中心
            this.setCanceledOnTouchOutside(true);
            this.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams lp= this.getWindow().getAttributes();
            // SpUtil.getCallPhoneWidth() must return an integer string, or parseInt throws. A
            // stored "600" gives a square window 600 pixels on each side.
            lp.width = Integer.parseInt(SpUtil.getCallPhoneWidth());
            lp.height=Integer.parseInt(SpUtil.getCallPhoneWidth());
            this.getWindow().setAttributes(lp);
            this.getWindow().setGravity(Gravity.CENTER);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(fastView);
        initUI();
    }

    private void initUI() {}
    @Override
    public void show() {
        super.show();
    }

    @Override
    public void cancel() {
            super.cancel();
    }

}
