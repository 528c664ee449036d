package lbb.wzh.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences存储用户信息的工具类
 */
public class SharedPreferencesUtil {

	/**
	 * 保存用户信息
	 *
	 * @param context
	 * @param param   用户信息
	 * @param value   用户信息值
	 */
	public static void setUserInfoByParam(Context context, String param,
			String value) {
		// 指定xml文件名称
		SharedPreferences pre = context.getSharedPreferences("userInfo",
				Context.MODE_PRIVATE);
		// 在编辑前对原有文件进行操作
		SharedPreferences.Editor editor = pre.edit();
		// 将文件进行赋值
		editor.putString(param, value);
		// 提交修改
		editor.commit();
	}

	/**
	 * 根据指定属性值得到想要的值
	 *
	 * @param context
	 * @param param
	 * @return
	 */
	public static String getUserInfoByParam(Context context, String param) {
		// Reads the same private userInfo file that setUserInfoByParam writes. Returns null when
		// param was never set.
		SharedPreferences pre = context.getSharedPreferences("userInfo",
				Context.MODE_PRIVATE);
		String result = pre.getString(param, null);
		return result;
	}
}
