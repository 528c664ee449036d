/*
 * Dialog base that records its lifecycle in flag: 0 after construction, 1 after a real show, 2
 * after dismiss, 3 after cancel. It skips showing when the owning Activity is finishing. It also
 * gives subclasses a short Toast helper and an empty click handler to override.
 */
package lbb.wzh.ui.view.weight.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

public  class  BaseDialog extends Dialog implements android.view.View.OnClickListener {
    public int flag = 0;
    protected Context context;


    public BaseDialog(Context context) {
        super(context);
        this.context = context;
        flag = 0;
    }

    public BaseDialog(Context context, int dialogLogin) {
        super(context, dialogLogin);
        this.context = context;
        flag = 0;
    }

    protected BaseDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
        flag = 0;
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void show() {
        // The context must be an Activity, or this cast throws ClassCastException; when it is
        // finishing, nothing is shown and flag keeps its previous value.
        if (!((Activity) context).isFinishing()) {
            super.show();
            flag = 1;
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        flag = 2;
    }

    @Override
    public void cancel() {
        super.cancel();
        flag = 3;
    }

    protected void showToast(String Msg) {
        Toast.makeText(context, Msg, Toast.LENGTH_SHORT).show();
    }
}
