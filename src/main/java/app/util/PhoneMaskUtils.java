package app.util;

/** Hides the middle of a phone number: 13812345678 shows as 138****5678. */
public class PhoneMaskUtils {

    public static String maskPhone(String phone) {
        if (phone == null || phone.length() < 7) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }
}
