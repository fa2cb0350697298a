/*
 * Formats counts for display: values at or below zero give "0", values below 10000 print as they
 * are, and larger ones become DecimalUtils.divideRoundDown of the count by 10000 at scale 1 with a
 * suffix.
 */
package app.util;

public class CountFormatter {

    public static String formatCountShort(int count) {
        if (count <= 0) {
            return "0";
        } else if (count >= 10000) {
            // Only this form uses the suffix "w"; the other two append 万.
            return DecimalUtils.getInstance().divideRoundDown(count + "", "10000", 1) + "w";
        } else {
            return "" + count;
        }
    }


    /**
     * Same as formatCountWan except that it takes a long.
     */
    public static String formatCountLong(long count) {
        if (count <= 0) {
            return "0";
        } else if (count >= 10000) {
            return DecimalUtils.getInstance().divideRoundDown(count + "", "10000", 1) + "万";
        } else {
            return "" + count;
        }
    }

    public static String formatCountWan(int count) {
        if (count <= 0) {
            return "0";
        } else if (count >= 10000) {
            return DecimalUtils.getInstance().divideRoundDown(count + "", "10000", 1) + "万";
        } else {
            return "" + count;
        }
    }


}
