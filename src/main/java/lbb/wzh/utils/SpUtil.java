/*
 * Keeps the default SharedPreferences in a static field and stores the night-mode flag, the screen
 * width and height as strings, and owner and social info as JSON through JsonUtil. Every accessor
 * goes through getInstance, which initializes the field lazily from the current activity when init
 * has not run.
 */
package lbb.wzh.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import lbb.wzh.base.BaseActivity;
import lbb.wzh.common.ActivityPageManager;
import lbb.wzh.data.persitence.OwnerInfo;
import lbb.wzh.data.persitence.UserSocialInfoBean;

public class SpUtil {

	/**
	 * This field is shared by all calls. It is set by init or lazily by getInstance and then
	 * reused.
	 */
	static SharedPreferences prefs;

	public static void init(Context ctx) {
		prefs = PreferenceManager.getDefaultSharedPreferences(ctx);
	}

	/**
	 * When init was never called, the preferences are taken from ActivityPageManager's current
	 * activity.
	 */
	public static SharedPreferences getInstance() {
		if (prefs == null)
			init(ActivityPageManager.getInstance().currentActivity());
		return prefs;
	}

	public static boolean isNight() {
		return getInstance().getBoolean("isNight", false);
	}

	public static void setNight(Context context, boolean isNight) {
		getInstance().edit().putBoolean("isNight", isNight).commit();
		// Only a BaseActivity is reloaded at once. Other callers pick up the new value the next
		// time they read isNight.
		if (context instanceof BaseActivity)
			((BaseActivity) context).reload();
	}

	/**
	 * The ints are stored as strings, so 1080 is saved as "1080". The getters return "" when
	 * nothing was ever stored.
	 */
	public static void setWindowManger(int callPhoneWidth, int callPhoneHeight) {
		getInstance().edit()
				.putString("callPhoneWidth", callPhoneWidth + "")
				.putString("callPhoneHeight", callPhoneHeight + "").commit();
	}

	public static String getCallPhoneWidth() {
		return getInstance().getString("callPhoneWidth", "");
	}

	public static String getCallPhoneHeight() {
		return getInstance().getString("callPhoneHeight", "");
	}

	public static OwnerInfo getOwnerInfo() {
		// When no owner JSON has been saved, "" is what gets passed to JsonUtil.fromJson.
		return JsonUtil.fromJson(getInstance().getString("owner_info", ""),OwnerInfo.class);
	}

	public static void setOwnerInfo(String json) {
		getInstance().edit()
				.putString("owner_info", json).commit();
	}

	public static void setOwnerInfo(OwnerInfo ownerInfo) {
		setOwnerInfo(JsonUtil.toJson(ownerInfo));
	}
	public static void setUserSocialInfoBean(String json) {
		getInstance().edit()
				.putString("owner_social_info", json).commit();
	}
	/**
	 * Despite its name, this overload saves under the owner_social_info key, not owner_info.
	 */
	public static void setOwnerInfo(UserSocialInfoBean userSocialInfoBean) {
		setUserSocialInfoBean(JsonUtil.toJson(userSocialInfoBean));
	}
	public static UserSocialInfoBean getUserSocialInfoBean() {
		return JsonUtil.fromJson(getInstance().getString("owner_social_info", ""),UserSocialInfoBean.class);
	}
}
