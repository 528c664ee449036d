package lbb.wzh.utils;

/**
 * 字符串工具
 */
public class StringUtils {

	/**
	 * null 或内容为空串时为 true；任何对象按 toString() 判断
	 */
	public static boolean isEmpty(Object obj) {
		return obj == null || obj.toString().length() == 0;
	}
}
