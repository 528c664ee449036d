/*
 * Reads the installed version code of the running app from the package manager into a small
 * immutable holder.
 */
package lbb.wzh.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * 本应用的安装信息
 */
public class AppUtils {

	/**
	 * 从 PackageManager 读取本应用的版本；读不到时为 null
	 */
	public static AppInfo getAppInfo(Context context) {
		try {
			// Flags 0 asks for the basic PackageInfo, which already carries versionCode, looked up
			// by this app's own package name.
			PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			return new AppInfo(info.versionCode);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return null;
		}
	}

	public static class AppInfo {
		private final int versionCode;

		AppInfo(int versionCode) {
			this.versionCode = versionCode;
		}

		public int getVersionCode() {
			return versionCode;
		}
	}
}
