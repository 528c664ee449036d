/* Stand-in for the utdid library's StringUtils (the one member the app calls). */
package com.ta.utdid2.android.utils;

public class StringUtils {
    /** True for null and for "". */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
