/*
 * Checks a string against an anchored pattern of exactly eleven digits, starting with 1 and then 3
 * to 9; null or empty gives false.
 */
package app.toast;

import android.text.TextUtils;

import java.util.regex.Pattern;

public class PhoneUtils {
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * 是否为11位手机号：1开头，第二位为3-9
     */
    public static boolean isPhoneNumber(String phone) {
        return !TextUtils.isEmpty(phone) && PHONE.matcher(phone).matches();
    }
}
