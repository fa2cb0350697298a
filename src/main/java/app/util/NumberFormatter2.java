/*
 * Formats doubles as decimal strings and finds a substring's index by comparing characters
 * directly.
 */
package app.util;

import app.toast.NumberUtils;

import java.math.RoundingMode;
import java.text.DecimalFormat;

/**
 * 该类用于格式化double类型的数据
 */

public class NumberFormatter2 {
    /**
     * 保留两位小数
     */
    public static String formatFloor2(double x) {
        DecimalFormat formatter = new DecimalFormat();
        formatter.setMaximumFractionDigits(2);
        formatter.setGroupingSize(0);
        // FLOOR rounds toward negative infinity: 3.149 gives 3.14 and -1.231 gives -1.24.
        formatter.setRoundingMode(RoundingMode.FLOOR); // 设置舍入模式(向下取值）
        return formatter.format(x);
    }

    /**
     * 保留最少decimal位小数
     */
    public static String formatWithMinDigits(double x, int decimal) {
        DecimalFormat formatter = new DecimalFormat();
        formatter.setMaximumFractionDigits(2);
        // Trailing zeros pad the result up to decimal places: 5 with decimal 2 gives 5.00.
        formatter.setMinimumFractionDigits(decimal);
        formatter.setGroupingSize(0);
        formatter.setRoundingMode(RoundingMode.FLOOR); // 设置舍入模式(向下取值）
        return formatter.format(x);
    }

    /**
     * 如果没找到返回-1
     */
    public static int indexOfPattern(String str, String pattern) {
        int i, j;
        // Tries every start position where the pattern still fits: an empty pattern matches at 0,
        // and a pattern longer than str returns -1.
        for (i = 0; i <= str.length() - pattern.length(); i++) {
            for (j = 0; j < pattern.length(); j++) {
                if (str.charAt(i + j) != pattern.charAt(j)) {
                    break;
                }
            }
            if (j == pattern.length()) {
                // 找到匹配的模式串
                return i;
            }
        }
        // 无匹配的模式串
        return -1;
    }

    /**
     * 保留两位小数
     */
    public static String formatTwoDecimals(double data) {
        // Uses DecimalFormat's default HALF_EVEN rounding and drops trailing zeros: 3.0 gives 3
        // and 1.256 gives 1.26.
        DecimalFormat format = new DecimalFormat("#0.##");
        return format.format(data);
    }

    /**
     * 保留两位小数
     */
    public static String formatDecimal(double data) {
        return NumberUtils.formatTwoDecimal(data);
    }
}
