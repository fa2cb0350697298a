/*
 * Formats prices in fen or yuan for display, using NumberUtils.divideScale at scale 2 and
 * NumberFormatter2.formatFloor2. Zero or negative amounts give a fixed zero text. Large amounts
 * are divided by 1,000,000 and get a 万 suffix.
 */
package app.util;

import android.text.TextUtils;

import app.toast.NumberUtils;

public class PriceFormatter {

    public static String formatFen(int fen) {
        int price = fen;//价格单位是 分
        String displayPrice = "0.00";
        // Zero or less gives "0.00" with no currency sign.
        if (price <= 0) {
            displayPrice = "0.00";
        } else {
            displayPrice = NumberFormatter2.formatFloor2(NumberUtils.divideScale(price, 100.0, 2)); // 价格转成 元
        }


        return displayPrice;
    }


    public static String formatYuanAuto(double yuan) {
        String displayPrice = "¥0.00";
        if (yuan <= 0) {
            displayPrice = "¥0.00";
        } else if (yuan >= 1000000) {
            displayPrice = NumberFormatter2.formatFloor2(NumberUtils.divideScale(yuan, 1000000.0, 2)) + "万";
        } else {
            // The value is cut to an int and passed to formatFen, which divides by 100 and adds no
            // ¥; 2500.0 gives the quotient of 2500 by 100.
            displayPrice = PriceFormatter.formatFen((int) yuan);
        }

        return displayPrice;
    }

    /**
     * Divides by 100 like formatFen but puts ¥ in front.
     */
    public static String formatYuan(int yuan) {
        String displayPrice = "¥0.00";
        if (yuan <= 0) {
            displayPrice = "¥0.00";
        } else {
            displayPrice = "¥" + NumberFormatter2.formatFloor2(NumberUtils.divideScale(yuan, 100.0, 2)); // 价格转成 元
        }

        return displayPrice;
    }


    public static String formatMoney(String money) {
//        money 单位是分
        if (TextUtils.isEmpty(money) || money.length() < 7) {
            return DecimalUtils.getInstance().divideStrings(money, "100");
        }
        return DecimalUtils.getInstance().divideStrings(money, "1000000") + "万";
    }

}
