/*
 * Keeps a static list of activities, each added once, and finishes them all together.
 */
package lbb.wzh.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 缓存流程中途的页面（订单、订单详情、费用清单、VIP），流程完成（支付、评论）后一并关闭
 */
public class CacheActivityUtil {

	private static List<Activity> activityList = new ArrayList<Activity>();

	public static void addActivity(Activity activity) {
		if (!activityList.contains(activity)) {
			activityList.add(activity);
		}
	}

	/**
	 * 关闭所有缓存的页面并清空缓存
	 */
	public static void finishActivity() {
		for (Activity activity : activityList) {
			// Activities already finishing are skipped; clearing the list afterwards drops every
			// reference to them.
			if (!activity.isFinishing()) {
				activity.finish();
			}
		}
		activityList.clear();
	}
}
