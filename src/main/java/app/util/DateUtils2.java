package app.util;

import java.util.Calendar;
import java.util.Date;

/**
 * Static date texts of the pin screens, on top of app.toast.DateUtils2.
 */
public class DateUtils2 {

    /** "yyyy-MM-dd HH:mm:ss" to "yyyy-MM-dd" ("" when it does not parse). */
    public static String format(String dateTime) {
        return app.toast.DateUtils2.getInstance().dateTimeToDate(dateTime);
    }

    /** The date text re-written from one pattern into another ("" when it does not parse). */
    public static String formatDate(String dateText, String sourcePattern, String targetPattern) {
        return app.toast.DateUtils2.getInstance().convertFormat(dateText, sourcePattern, targetPattern);
    }

    /** Calendar days from start to end; with inclusive both days count, so one day to itself is 1. */
    public static int daysBetween(Date start, Date end, boolean inclusive) {
        Calendar from = Calendar.getInstance();
        from.setTime(start);
        Calendar to = Calendar.getInstance();
        to.setTime(end);
        int days = app.toast.DateUtils2.getInstance().daysBetween(to.getTimeInMillis(), from.getTimeInMillis());
        return inclusive ? days + 1 : days;
    }
}
