/*
 * Shows short user notices: a toast when the network is unavailable, and tip dialogs built with
 * TipDialog.Builder for an update offer, a version result and two wallet messages. Each dialog
 * method follows the same order: set the text and the positive button, create the dialog, set how
 * it may be cancelled, then show it. Only the update dialog does more than close itself, since its
 * button starts a download through UpdateService.
 */
package lbb.wzh.utils;

import android.content.Context;
import android.content.DialogInterface;

import lbb.wzh.api.service.UpdateService;
import lbb.wzh.ui.view.weight.dialog.TipDialog;

/**
 * 提示工具类
 */
public class BuilderUtil {

    public static void setNetwork(Context context) {
        // The message goes out as a short toast through DialogUtil, so no dialog or button is
        // involved.
        DialogUtil.ToastShow(context, "网络连接不可用，宝哥很忧桑~");
    }

    /**
     * The same result string is both the dialog text and the argument handed to UpdateService, so
     * whatever the caller passes must suit both uses.
     */
    public static void checkAPKVersion(final Context context, final String result) {
        TipDialog.Builder builder = new TipDialog.Builder(context);
        builder.setTipText(result);
        builder.setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //开始更新
                UpdateService updateService = new UpdateService(context, result);
                // The download is started before the dialog is dismissed, so the dialog stays up
                // until downLoadApk returns.
                updateService.downLoadApk();
                dialog.dismiss();
            }
        });

        TipDialog dialog = builder.create();
        // setCancelable(false) blocks both the back key and outside touches, so the positive
        // button is the only way to close this dialog.
        dialog.setCancelable(false);

        dialog.show();
    }

    /**
     * 检查用户更新的最新版本
     *
     * @param context
     * @param result  用户最新版本apk
     */
    public static void checkAPKVersionResult(Context context, String result) {
        TipDialog.Builder builder = new TipDialog.Builder(context);
        builder.setTipText(result);
        builder.setPositiveButton("确   定", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        TipDialog dialog = builder.create();
        // Unlike the update dialog, only outside touches are blocked here, so the back key can
        // still close it.
        dialog.setCanceledOnTouchOutside(false);

        dialog.show();
    }

    /**
     * 路宝宝余额不足
     */
    public static void MyCashNotEnough(Context context) {
        TipDialog.Builder builder = new TipDialog.Builder(context);
        // The leading spaces are part of the text and act as an indent in the tip.
        builder.setTipText("    路宝宝余额不足，请选用其它支付方式~");
        builder.setPositiveButton("确   定", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        TipDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);

        dialog.show();
    }

    /**
     * 路宝宝余额提现密码错误
     */
    public static void withdrawalErro(Context context) {
        TipDialog.Builder builder = new TipDialog.Builder(context);
        builder.setTipText("    路宝宝余额提现密码错误~");
        builder.setPositiveButton("确   定", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        TipDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);

        dialog.show();
    }
}
