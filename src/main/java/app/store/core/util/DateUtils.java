/*
 * Counts calendar days between two dates in the default time zone, ignoring the time of day.
 */
package app.store.core.util;

import java.util.Calendar;
import java.util.Date;

public class DateUtils {

    /**
     * 两个日期相隔的自然天数，include为true时首尾两天都算（同一天为1天）；结束早于开始时返回0
     */
    public static int countDays(Date start, Date end, boolean include) {
        Calendar startDay = Calendar.getInstance();
        startDay.setTime(start);
        // Both dates are moved to local midnight first, so only the date parts count. From 10
        // March 23:00 to 12 March 01:00 gives 2, or 3 with include.
        startDay.set(startDay.get(Calendar.YEAR), startDay.get(Calendar.MONTH), startDay.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
        startDay.set(Calendar.MILLISECOND, 0);
        Calendar endDay = Calendar.getInstance();
        endDay.setTime(end);
        endDay.set(endDay.get(Calendar.YEAR), endDay.get(Calendar.MONTH), endDay.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
        endDay.set(Calendar.MILLISECOND, 0);
        // An end day earlier than the start day gives 0, even with include.
        if (endDay.before(startDay)) {
            return 0;
        }
        // 按UTC偏移换算，跨夏令时也按整天计
        long startMillis = startDay.getTimeInMillis() + startDay.get(Calendar.ZONE_OFFSET) + startDay.get(Calendar.DST_OFFSET);
        long endMillis = endDay.getTimeInMillis() + endDay.get(Calendar.ZONE_OFFSET) + endDay.get(Calendar.DST_OFFSET);
        // The millisecond difference is divided by the 86,400,000 ms in a day, and the integer
        // division drops any remainder.
        int days = (int) ((endMillis - startMillis) / (24 * 60 * 60 * 1000L));
        return include ? days + 1 : days;
    }
}
