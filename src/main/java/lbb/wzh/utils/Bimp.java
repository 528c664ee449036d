/*
 * One static, mutable list shared by every caller for the life of the process.
 */
package lbb.wzh.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 发布动态时已选图片的路径
 */
public class Bimp {

	public static List<String> drr = new ArrayList<String>();
}
