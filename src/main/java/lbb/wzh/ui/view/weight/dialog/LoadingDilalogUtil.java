package lbb.wzh.ui.view.weight.dialog;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.widget.ImageView;

import lbb.wzh.activity.R;

/**
 * Loading dialog that runs a frame animation. It inherits BaseDialog's flag tracking and its
 * Activity check on show().
 */
public class LoadingDilalogUtil extends BaseDialog {
    private ImageView imgView;
    private AnimationDrawable animationDrawable;

    public LoadingDilalogUtil(Context context) {
        super(context, R.style.MyDialogStyle);
    }

    /**
     * The two flags separately control cancelling with the back key and with a touch outside the
     * window.
     */
    public LoadingDilalogUtil(Context ctx, boolean isCancelable, boolean touchOutCancalable) {
        super(ctx, R.style.MyDialogStyle);
        this.setCancelable(isCancelable);
        this.setCanceledOnTouchOutside(touchOutCancalable);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loading_anim_img);
        // The anim_img drawable must be an AnimationDrawable, or the cast below throws. It is
        // started here when the dialog is first created, and again on each later show().
        imgView = (ImageView) findViewById(R.id.anim_img);
        // 加载动画
        animationDrawable = (AnimationDrawable) imgView.getDrawable();
        animationDrawable.start();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // the animation only exists once the dialog has been created
        if (animationDrawable != null) {
            animationDrawable.stop();
        }
    }

    @Override
    public void show() {
        super.show();
        if (animationDrawable != null) {
            animationDrawable.start();
        }
    }
}
