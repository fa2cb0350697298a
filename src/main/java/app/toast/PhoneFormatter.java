/*
 * Reformats digit strings for display: bank card numbers in groups of four, and eleven-digit phone
 * numbers as 3-4-4. Both methods first strip spaces, so input that is already formatted gives the
 * same result. Null or empty input gives an empty string.
 */
package app.toast;

import android.text.TextUtils;

public class PhoneFormatter {

    /**
     * 银行卡号每4位一组，以空格分隔
     */
    public static String formatBankCard(String cardNumber) {
        if (TextUtils.isEmpty(cardNumber)) {
            return "";
        }
        // Stripping spaces first makes the output stable: "6222 0201" and "62220201" both give
        // "6222 0201".
        String digits = cardNumber.replace(" ", "");
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            if (i > 0 && i % 4 == 0) {
                sb.append(' ');
            }
            sb.append(digits.charAt(i));
        }
        return sb.toString();
    }

    /**
     * 11位手机号按3-4-4分隔，如138 0013 8000；其他长度原样返回
     */
    public static String formatPhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return "";
        }
        String digits = phone.replace(" ", "");
        if (digits.length() != 11) {
            // The original text is returned with its spaces, not the stripped digits.
            return phone;
        }
        return digits.substring(0, 3) + " " + digits.substring(3, 7) + " " + digits.substring(7);
    }
}
