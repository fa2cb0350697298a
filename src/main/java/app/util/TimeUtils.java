package app.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.toast.DateUtils2;

/** Millisecond times to and from texts in a given pattern. */
public class TimeUtils {

    public static String format(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    /** The time of the text, or 0 when it does not fit the pattern. */
    public static long parse(String text, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(text).getTime();
        } catch (ParseException | NullPointerException e) {
            return 0L;
        }
    }

    public static long parseTime(String text, String pattern) {
        return parse(text, pattern);
    }

    public static String parseDateTime(String dateTime) {
        return DateUtils2.getInstance().dateTimeToDate(dateTime);
    }
}
