/*
 * Wraps the creation of short toasts and of progress dialogs that have a title and a message.
 */
package lbb.wzh.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.widget.Toast;

/**
 * 对话框帮助类
 */
public class DialogUtil {
	public static void ToastShow(Context context, String toastContent) {
		Toast.makeText(context, toastContent, Toast.LENGTH_SHORT).show();
	}

	/**
	 * The dialog is returned unshown, so the caller must show it and later dismiss it.
	 */
	public static ProgressDialog getpgdialog(Context context, String progress_title, String progress_message) {
		ProgressDialog pgdialog = new ProgressDialog(context);
		pgdialog.setTitle(progress_title);
		pgdialog.setMessage(progress_message);

		return pgdialog;
	}
}
