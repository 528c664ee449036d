/*
 * Checks user input with regular expressions, each returning false for null, and formats amounts
 * to two decimals.
 */
package lbb.wzh.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 输入数据校验与格式化
 */
public class DataUtil {

	/**
	 * 手机号码：11位数字，以1开头
	 */
	public static boolean telValidate(String tel) {
		return tel != null && tel.matches("1\\d{10}");
	}

	/**
	 * 验证码：6位数字
	 */
	public static boolean validateCodeValidate(String code) {
		return code != null && code.matches("\\d{6}");
	}

	/**
	 * 密码：6~16位数字、字母
	 */
	public static boolean passwordValidate(String password) {
		return password != null && password.matches("[0-9A-Za-z]{6,16}");
	}

	/**
	 * 金额：大于0，最多两位小数
	 */
	public static boolean CashValidate(String cash) {
		// The pattern rules out leading zeros and more than two decimals, and the sign check rules
		// out zero; "0.50" passes, while "0", "0.00" and "01" fail.
		return cash != null && cash.matches("(0|[1-9]\\d*)(\\.\\d{1,2})?")
				&& new BigDecimal(cash).signum() > 0;
	}

	/**
	 * 纯数字
	 */
	public static boolean numberValidate(String number) {
		return number != null && number.matches("\\d+");
	}

	/**
	 * 长度恰为 length 个字符
	 */
	public static boolean lengthValidate(String text, int length) {
		return text != null && text.length() == length;
	}

	/**
	 * 保留两位小数，四舍五入，例如 42.5 为 "42.50"
	 */
	public static String DoubleFormat(double value) {
		// Going through Double.toString makes 2.675 round to "2.68"; the binary value of 2.675
		// lies just below it and would give "2.67".
		return new BigDecimal(Double.toString(value)).setScale(2, RoundingMode.HALF_UP).toPlainString();
	}
}
