/*
 * Shows a short toast through the application context of the activity that ActivityPageManager
 * reports as current. With no current activity, nothing is shown.
 */
package lbb.wzh.utils;

import android.app.Activity;
import android.widget.Toast;

import lbb.wzh.common.ActivityPageManager;

/**
 * 在当前页面弹出短提示
 */
public class ToastUtil {

	public static void show(String msg) {
		Activity activity = ActivityPageManager.getInstance().currentActivity();
		if (activity != null) {
			Toast.makeText(activity.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
		}
	}
}
