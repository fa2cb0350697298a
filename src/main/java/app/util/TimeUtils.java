package app.util;

import app.toast.DateUtils2;

/**
 * Time texts of the screens.
 */
public class TimeUtils {

    /** "yyyy-MM-dd HH:mm:ss" to its day, "yyyy-MM-dd" ("" when it does not parse). */
    public static String parseDateTime(String dateTime) {
        return DateUtils2.getInstance().dateTimeToDate(dateTime);
    }
}
