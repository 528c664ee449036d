/*
 * Keeps one process-wide stack of open screens, pushed in BaseActivity.onCreate and removed in
 * onDestroy, so the newest live screen can be found and all screens closed at once. getInstance is
 * synchronized so only one manager is ever created.
 */
package lbb.wzh.common;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Stack;

/**
 * 页面栈：BaseActivity 在 onCreate 时 addActivity、在 onDestroy 时 removeActivity，
 * currentActivity 是最后打开且还在的页面
 */
public class ActivityPageManager {

	private static ActivityPageManager instance;
	private final Stack<Activity> activityStack = new Stack<Activity>();

	private ActivityPageManager() {
	}

	public static synchronized ActivityPageManager getInstance() {
		if (instance == null) {
			instance = new ActivityPageManager();
		}
		return instance;
	}

	public void addActivity(Activity activity) {
		// Removing first keeps each activity in the stack at most once and moves a re-added one to
		// the top.
		activityStack.remove(activity);
		activityStack.push(activity);
	}

	public void removeActivity(Activity activity) {
		activityStack.remove(activity);
	}

	/**
	 * 当前页面；没有页面时为 null
	 */
	public Activity currentActivity() {
		return activityStack.isEmpty() ? null : activityStack.peek();
	}

	/**
	 * 关闭所有页面
	 */
	public void finishAllActivity() {
		// Loops over a copy of the stack, and clears the stack itself afterwards instead of
		// waiting for each onDestroy.
		for (Activity activity : new ArrayList<Activity>(activityStack)) {
			// Screens that are already finishing are skipped, so finish() is not asked twice.
			if (!activity.isFinishing()) {
				activity.finish();
			}
		}
		activityStack.clear();
	}

	/**
	 * 退出应用：关闭所有页面
	 */
	public void exit(Context context) {
		finishAllActivity();
	}
}
