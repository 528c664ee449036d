package lbb.wzh.utils;

import android.util.Log;

/**
 * 日志工具
 */
public class LogUtils {

	/**
	 * String.valueOf prints a null msg as "null".
	 */
	public static void i(String tag, Object msg) {
		Log.i(tag, String.valueOf(msg));
	}
}
