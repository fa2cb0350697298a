/*
 * Formats prices to two decimals, truncating rather than rounding.
 */
package app.util;

import java.math.BigDecimal;

public class PriceFormatter2 {

    public static String formatDouble(double price) {
        // Going through `String.valueOf` gives 0.1 as "0.1", not its binary expansion.
        return formatDecimal(new BigDecimal(String.valueOf(price)));
    }

    public static String formatFloat(float price) {
        return formatDecimal(new BigDecimal(String.valueOf(price)));
    }

    public static String formatString(String price) {
        return formatDecimal(new BigDecimal(price));
    }

    // 保留两位小数，多余部分直接舍去
    public static String formatDecimal(BigDecimal decimal) {
        return decimal.setScale(2, BigDecimal.ROUND_DOWN).toPlainString();
    }

}
