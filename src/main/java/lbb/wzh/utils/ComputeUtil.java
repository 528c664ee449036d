/*
 * Each operation turns both doubles into BigDecimals through their decimal string form, computes
 * exactly, and converts the result back to double.
 */
package lbb.wzh.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 金额的精确计算（十进制运算，避免 0.1 + 0.2 之类的浮点误差）
 */
public class ComputeUtil {

	public static double add(double v1, double v2) {
		return decimal(v1).add(decimal(v2)).doubleValue();
	}

	public static double sub(double v1, double v2) {
		return decimal(v1).subtract(decimal(v2)).doubleValue();
	}

	public static double mul(double v1, double v2) {
		return decimal(v1).multiply(decimal(v2)).doubleValue();
	}

	/**
	 * 四舍五入保留 scale 位小数
	 */
	public static double round(double v, int scale) {
		return decimal(v).setScale(scale, RoundingMode.HALF_UP).doubleValue();
	}

	private static BigDecimal decimal(double v) {
		// Double.toString keeps the short decimal form, so 0.1 stays 0.1 rather than its long
		// binary expansion, and add(0.1, 0.2) gives 0.3.
		return new BigDecimal(Double.toString(v));
	}
}
