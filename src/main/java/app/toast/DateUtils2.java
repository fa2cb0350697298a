/*
 * Converts between epoch milliseconds, Date objects and date text in several patterns, builds day
 * and month boundary strings, formats elapsed seconds or milliseconds as clock text, compares
 * calendar days and checks whether the current time falls in a daily window. Static methods and
 * the instance methods reached through getInstance mostly build a fresh SimpleDateFormat per call.
 * The single instance holds two pieces of state: a per-thread cached day formatter used by
 * isToday, and the timestamp behind isIntervalElapsed, which every caller of that instance shares.
 * Parse failures are mostly swallowed and mapped to a fallback that differs per method: empty
 * string, zero, null, false or the current time.
 */
package app.toast;

import android.text.TextUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils2 {

    /**
     * Full date-time layout shared by the parsing and converting methods; its first 16 characters
     * are the yyyy-MM-dd HH:mm prefix that cutToMinute keeps.
     */
    public static final String DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";
    /**
     * Ends with a space, so convertToDefaultFormat output carries a trailing blank.
     */
    public static final String SLASH_DATE_PATTERN = "yyyy/MM/dd ";

    /**
     * Holds one day formatter per thread, created lazily by getDayFormat, since a SimpleDateFormat
     * instance must not be shared across threads.
     */
    private ThreadLocal<SimpleDateFormat> threadDateFormat = new ThreadLocal<>();

    private DateFormat dateFormat;

    /**
     * Epoch millis of the last interval that isIntervalElapsed reported; it starts at 0, so the
     * first call returns true for any interval shorter than the current epoch time.
     */
    private long lastIntervalTime;

    public static DateUtils2 getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * Splits a count of seconds into hours, minutes and seconds and pads each part below 10 with a
     * zero, e.g. 3725 gives 1 h, 2 min, 5 s and so "01:02:05"; hours are not capped at 24, so
     * 360000 gives "100:00:00".
     */
    public static String formatSeconds(long secs) {
        long hour = secs / (60 * 60);
        long minute = (secs - hour * 60 * 60) / 60;
        long second = secs - hour * 60 * 60 - minute * 60;

        // 小于10前面加个0
        StringBuilder sb = new StringBuilder();

        if (hour < 10) {
            sb.append("0").append(hour).append(":");
        } else {
            sb.append(hour).append(":");
        }

        if (minute < 10) {
            sb.append("0").append(minute).append(":");
        } else {
            sb.append(minute).append(":");
        }
        if (second < 10) {
            sb.append("0").append(second);
        } else {
            sb.append(second);
        }
        return sb.toString();
    }

    /**
     * Parses the text as a decimal count of epoch milliseconds (non-numeric text throws
     * NumberFormatException) and formats that instant as a day in the default time zone and
     * locale.
     */
    public static String formatDayFromMillis(String millis) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        long milisTime = new Long(millis);
        return sdf.format(new Date(milisTime));

    }

    /**
     * Adds one calendar day through Calendar rather than a fixed 86400000 ms, so month and year
     * roll-over are handled by Calendar, then formats the day through the shared instance.
     */
    public static String getTomorrowDate(long currentMillis) {
        Date d = new Date(currentMillis);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(d);
        calendar.add(Calendar.DATE, 1);
        d = calendar.getTime();

        return DateUtils2.getInstance().formatMillis(d.getTime(), "yyyy-MM-dd");
    }


    /**
     * 判断当前时间是否在指定的时间范围
     */
    public static boolean isInTimeRange(int beginHour, int beginMin, int endHour, int endMin) {
        // All three calendars start from the same instant, so both bounds inherit the current
        // second and millisecond; during the begin or end minute now equals that bound and counts
        // as inside, making both ends inclusive.
        long sysTime = System.currentTimeMillis();
        Calendar nowTime = Calendar.getInstance();
        nowTime.setTimeInMillis(sysTime);
        Calendar beginTime = Calendar.getInstance();
        beginTime.setTimeInMillis(sysTime);
        beginTime.set(Calendar.HOUR_OF_DAY, beginHour);
        beginTime.set(Calendar.MINUTE, beginMin);
        Calendar endTime = Calendar.getInstance();
        endTime.setTimeInMillis(sysTime);
        endTime.set(Calendar.HOUR_OF_DAY, endHour);
        endTime.set(Calendar.MINUTE, endMin);

        // Begin before end means a window inside one day, e.g. 09:00 to 18:00, checked inclusively
        // on both ends.
        if (beginTime.before(endTime)) {
            return !nowTime.before(beginTime) && !nowTime.after(endTime);
        } else {
            // Otherwise the window crosses midnight, e.g. 22:00 to 06:00: the first test spans
            // yesterday 22:00 to today 06:00 and catches 05:00, the second catches anything from
            // today 22:00 on, such as 23:00. Equal begin and end pass one of the two tests at any
            // time, so they always return true.
            beginTime.setTimeInMillis(beginTime.getTimeInMillis() - 60 * 60 * 24 * 1000);
            boolean changeDayBefore = !nowTime.before(beginTime) && !nowTime.after(endTime);

            Calendar newBeginTime = Calendar.getInstance();
            newBeginTime.setTimeInMillis(beginTime.getTimeInMillis() + 60 * 60 * 24 * 1000);
            return changeDayBefore || !nowTime.before(newBeginTime);
        }
    }

    /**
     * Parses the leading yyyy-MM-dd part of the text and formats it again, so a longer date-time
     * string is cut to its day; returns an empty string when the start does not parse.
     */
    public static String formatToDay(String millis) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Calendar returnCalendar = Calendar.getInstance();
        try {
            String time = simpleDateFormat.format(simpleDateFormat.parse(millis));
            return time;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";

    }


    /**
     * Parses text in DATE_TIME_PATTERN in the default time zone and returns its epoch milliseconds
     * as decimal text; unparsable text throws ParseException to the caller.
     */
    public static String dateStringToMillis(String millis) throws ParseException {
        SimpleDateFormat sdf2 = new SimpleDateFormat(DATE_TIME_PATTERN);
        Date date = sdf2.parse(millis);
        return String.valueOf(date.getTime());
    }

    /**
     * Returns a fixed start date-time in DATE_TIME_PATTERN layout, independent of the current
     * date.
     */
    public String getDefaultStartTime() {
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        return "2022-01-01 00:00:00";
    }


    /**
     * Creates the calling thread's formatter on first use and reuses it afterwards; it parses in
     * the Chinese locale and the default time zone.
     */
    public SimpleDateFormat getDayFormat() {
        if (threadDateFormat.get() == null) {
            threadDateFormat.set(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA));
        }
        return threadDateFormat.get();
    }


    /**
     * Wraps isToday, turning a parse failure into false.
     */
    public boolean isTodaySafe(String dateTime) {
        try {
            return isToday(dateTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * Moves a calendar for now to the first day of its month at 00:00:00 and formats it in
     * DATE_TIME_PATTERN layout; the millisecond field is left as is, but the pattern does not show
     * it.
     */
    public String getMonthStart() {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.MONTH, 0);
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        cal.setTime(date);
        int value = cal.getActualMinimum(Calendar.DAY_OF_MONTH);
        cal.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), value, 0, 0, 0);
        String represent = sdf.format(cal.getTime());
        return represent;
    }

    /**
     * Same as getMonthStart but uses the month's actual last day, 28 to 31 depending on month and
     * leap year, at 23:59:59.
     */
    public String getMonthEnd() {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.MONTH, 0);
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        cal.setTime(date);
        int value = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
        cal.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), value, 23, 59, 59);
        String represent = sdf.format(cal.getTime());
        return represent;
    }


    /**
     * An invalid pattern throws from the constructor, outside the try; an exception while
     * formatting yields an empty string.
     */
    public String formatDate(Date date, String pattern) {
        DateFormat dateFormat = new SimpleDateFormat(pattern, Locale.CHINA);
        try {
            return dateFormat.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Returns 0 when parsing fails, which callers cannot tell apart from the epoch instant itself.
     */
    public long parseDateTimeToMillis(String dateTime) {
        DateFormat df = new SimpleDateFormat(DATE_TIME_PATTERN, Locale.CHINA);
        try {
            Date date = df.parse(dateTime);
            if (date != null) {
                return date.getTime();
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Null or empty text returns 0 before any parsing; a parse failure also returns 0.
     */
    public long parseToMillis(String dateTime, String pattern) {
        if (TextUtils.isEmpty(dateTime)) {
            return 0;
        }
        DateFormat df = new SimpleDateFormat(pattern, Locale.CHINA);
        try {
            return df.parse(dateTime).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }


    /**
     * Because parseToMillis maps bad input to 0, unparsable text comes out as the epoch instant
     * rendered in targetPattern rather than as an empty string, unlike convertFormat.
     */
    public String convertPattern(String dateTime, String sourcePattern, String targetPattern) {
        return formatMillisWithPattern(parseToMillis(dateTime, sourcePattern), targetPattern);
    }

    /**
     * Current day as yyyy-MM-dd in the default locale; null if formatting throws.
     */
    public String getToday() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date d = new Date();
        try {
            return simpleDateFormat.format(d);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Appends a fixed end-of-day clock to today's date; getTodayStart does the same with midnight.
     */
    public String getTodayEnd() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date d = new Date();
        try {
            String today = simpleDateFormat.format(d);
            return today + " 23:59:59";
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public String getTodayStart() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date d = new Date();
        try {
            String today = simpleDateFormat.format(d);
            return today + " 00:00:00";
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * Shifts the target by offset days, then compares year and day-of-year with the source; e.g. a
     * source of today, a target of yesterday and an offset of 1 give true. Both calendars use the
     * default time zone, so the answer depends on it.
     */
    public boolean isSameDayWithOffset(long sourceMillis, int offset, long targetMillis) {

        Calendar sourceCalendar = Calendar.getInstance();
        sourceCalendar.setTimeInMillis(sourceMillis);

        Calendar targetCalendar = Calendar.getInstance();
        targetCalendar.setTimeInMillis(targetMillis);

        targetCalendar.add(Calendar.DAY_OF_YEAR, offset);

        boolean isSameYear = sourceCalendar.get(Calendar.YEAR) == targetCalendar.get(Calendar.YEAR);
        int dayDiff = sourceCalendar.get(Calendar.DAY_OF_YEAR) - targetCalendar.get(Calendar.DAY_OF_YEAR);
        return isSameYear && dayDiff - 0 == 0;
    }


    /**
     * On a parse failure this returns the current time, not null, so callers cannot detect the
     * failure from the result.
     */
    public Date parseDate(String dateTime, String pattern) {
        DateFormat dateFormat = new SimpleDateFormat(pattern, Locale.CHINA);
        try {
            return dateFormat.parse(dateTime);
        } catch (Exception e) {
        }
        return new Date();
    }

    /**
     * A null date gives null; formatDateCn, formatYearMonthCn and formatDateMinute follow the same
     * rule with their own patterns.
     */
    public String formatDateTime(Date date) {
        if (date == null) {
            return null;
        }
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(date.getTime());
    }

    public String formatDateCn(Date date) {
        if (date == null) {
            return null;
        }
        return new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA).format(date.getTime());
    }

    /**
     * Like formatSeconds but drops the seconds, e.g. 3725 gives "01:02".
     */
    public String formatHourMinute(long secs) {
        long hour = secs / (60 * 60);
        long minute = (secs - hour * 60 * 60) / 60;
        // 小于10前面加个0
        StringBuilder sb = new StringBuilder();

        if (hour < 10) {
            sb.append("0").append(hour).append(":");
        } else {
            sb.append(hour).append(":");
        }

        if (minute < 10) {
            sb.append("0").append(minute);
        } else {
            sb.append(minute);
        }
        return sb.toString();
    }


    /**
     * Keeps at most the first 16 characters, turning a full DATE_TIME_PATTERN value into its
     * yyyy-MM-dd HH:mm prefix; shorter text is returned unchanged and null or empty text becomes
     * an empty string.
     */
    public String cutToMinute(String time) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        if (time.length() > 16) {
            return time.substring(0, 16);
        }
        return time;
    }

    /**
     * DateFormat.format accepts a Number and treats it as epoch milliseconds, so the long is boxed
     * and formatted directly; formatMillisWithPattern does the same.
     */
    public String formatMillis(long millis, String pattern) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern, Locale.CHINA);
        return simpleDateFormat.format(millis);
    }

    public String formatYearMonthCn(Date date) {
        if (date == null) {
            return null;
        }
        return new SimpleDateFormat("yyyy年MM月", Locale.CHINA).format(date.getTime());
    }

    /**
     * Parses the day with the per-thread formatter from getDayFormat and compares its year and
     * day-of-year with now; text after the yyyy-MM-dd part is ignored, and a parse failure throws
     * ParseException.
     */
    public boolean isToday(String day) throws ParseException {
        Calendar pre = Calendar.getInstance();
        Date predate = new Date(System.currentTimeMillis());
        pre.setTime(predate);
        Calendar cal = Calendar.getInstance();

        Date date = getDayFormat().parse(day);
        cal.setTime(date);
        if (cal.get(Calendar.YEAR) == (pre.get(Calendar.YEAR))) {

            int diffDay = cal.get(Calendar.DAY_OF_YEAR)
                    - pre.get(Calendar.DAY_OF_YEAR);
            if (diffDay - 0 == 0) {
                return true;
            }
        }
        return false;
    }

    public String formatMillisWithPattern(long millis, String pattern) {
        DateFormat df = new SimpleDateFormat(pattern, Locale.CHINA);
        return df.format(millis);
    }

    public String formatDateMinute(Date date) {
        if (date == null) {
            return null;
        }
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(date.getTime());
    }

    /**
     * Drops the time part and switches to slashes; a parse failure gives an empty string.
     */
    public String convertToDefaultFormat(String dateTime) {
        return convertFormat(dateTime, DATE_TIME_PATTERN, SLASH_DATE_PATTERN);
    }

    /**
     * Adds dayCount days to now, keeping the time of day; negative counts go back.
     */
    public Date getDateAfterDays(int dayCount) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, dayCount);
        Date date = calendar.getTime();
        return date;
    }

    /**
     * Splits milliseconds into days, hours, minutes and seconds, then folds the days back into
     * hours, so the hour part can exceed 23: 90061000 ms is 1 day, 1 h, 1 min, 1 s and gives
     * "25:01:01". Leftover milliseconds under a second are dropped.
     */
    public String formatDuration(long ms) {
        long day = ms / (24 * 60 * 60 * 1000);
        long hour = (ms - day * (24 * 60 * 60 * 1000)) / (60 * 60 * 1000);
        long min = (ms - day * (24 * 60 * 60 * 1000) - hour * (60 * 60 * 1000)) / (60 * 1000);
        long s = (ms - day * (24 * 60 * 60 * 1000) - hour * (60 * 60 * 1000) - min * (60 * 1000)) / 1000;

        String sMin = min < 10 ? "0" + min : "" + min;
        String sSec = s < 10 ? "0" + s : "" + s;
        String sHour = (hour + day * 24) < 10 ? "0" + (hour + day * 24) : "" + (hour + day * 24);
        StringBuffer sb = new StringBuffer();
        sb.append(sHour).append(":");
        sb.append(sMin).append(":");
        sb.append(sSec);
        return sb.toString();

    }

    /**
     * Counts calendar days from targetTime to currentTime, positive when currentTime is later;
     * across years it adds the length of each year in between, read as the day-of-year of its
     * December 31 (365 or 366).
     */
    public int daysBetween(long currentTime, long targetTime) {

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(currentTime);
        Calendar today = Calendar.getInstance();
        today.setTimeInMillis(targetTime);

        int day = 0;
        if (calendar.get(Calendar.YEAR) == today.get(Calendar.YEAR)) {
            day = calendar.get(Calendar.DAY_OF_YEAR) - today.get(Calendar.DAY_OF_YEAR);
        } else if (calendar.get(Calendar.YEAR) > today.get(Calendar.YEAR)) {
            Calendar firstday = Calendar.getInstance();
            int year = 0;
            // Example: a target on the last day of a leap year and a current time on day 2 of the
            // next year; the loop adds 366, so day = 366 + 2 - 366 = 2.
            for (int y = today.get(Calendar.YEAR); y < calendar.get(Calendar.YEAR); y++) {
                firstday.set(y, Calendar.DECEMBER, 31);
                year += firstday.get(Calendar.DAY_OF_YEAR);
            }
            day = year + calendar.get(Calendar.DAY_OF_YEAR) - today.get(Calendar.DAY_OF_YEAR);
        } else if (calendar.get(Calendar.YEAR) < today.get(Calendar.YEAR)) {
            Calendar firstday = Calendar.getInstance();
            int year = 0;
            // Mirror of the branch above with the roles swapped, giving a negative count.
            for (int y = calendar.get(Calendar.YEAR); y < today.get(Calendar.YEAR); y++) {
                firstday.set(y, Calendar.DECEMBER, 31);
                year += firstday.get(Calendar.DAY_OF_YEAR);
            }
            day = calendar.get(Calendar.DAY_OF_YEAR) - (year + today.get(Calendar.DAY_OF_YEAR));
        }
        return day;
    }

    /**
     * 距上次记录的时间超过指定毫秒数时返回 true，并更新记录时间
     *
     * @param millis 间隔毫秒数
     */
    public boolean isIntervalElapsed(long millis) {
        // Measures from the last reported time, not the last call, so repeated calls keep
        // returning false until more than millis has passed; exactly millis later still gives
        // false.
        if (System.currentTimeMillis() - lastIntervalTime > millis) {
            lastIntervalTime = System.currentTimeMillis();
            return true;
        }

        return false;
    }

    /**
     * Parses with sourcePattern and formats with targetPattern, both in the Chinese locale; a
     * parse failure is swallowed and yields an empty string. The helpers below only fix the two
     * patterns.
     */
    public String convertFormat(String dateText, String sourcePattern, String targetPattern) {
        SimpleDateFormat sourceFormatter = new SimpleDateFormat(sourcePattern, Locale.CHINA);
        SimpleDateFormat targetFormat = new SimpleDateFormat(targetPattern, Locale.CHINA);
        try {
            return targetFormat.format(sourceFormatter.parse(dateText));
        } catch (ParseException e) {
        }
        return "";
    }

    public String chineseDateToDateTime(String dateText) {
        return convertFormat(dateText, "yyyy年MM月dd日", DATE_TIME_PATTERN);
    }

    public String chineseDateToSlashDate(String dateText) {
        return convertFormat(dateText, "yyyy年MM月dd日", "yyyy/MM/dd");
    }

    public String dateTimeToDate(String dateTimeText) {
        return convertFormat(dateTimeText, DATE_TIME_PATTERN, "yyyy-MM-dd");
    }

    /**
     * The source has no day or time, so the result is the first of that month at 00:00:00.
     */
    public String chineseMonthToDateTime(String dateText) {
        return convertFormat(dateText, "yyyy年MM月", DATE_TIME_PATTERN);
    }

    public String chineseMonthToSlashMonth(String dateText) {
        return convertFormat(dateText, "yyyy年MM月", "yyyy/MM");
    }

    /**
     * Parses with sourcePattern, keeps only the day and appends 23:59:59; the output day format
     * uses the default locale, and any failure returns an empty string.
     */
    public String getDayEndString(String dateText, String sourcePattern) {

        SimpleDateFormat myFmt2 = new SimpleDateFormat(sourcePattern, Locale.CHINA);
        try {
            Date date = myFmt2.parse(dateText);
            SimpleDateFormat myFmt = new SimpleDateFormat("yyyy-MM-dd");
            return myFmt.format(date) + " 23:59:59";
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Same parsing as getDayEndString, without the appended time.
     */
    public String getDayString(String dateText, String sourcePattern) {

        SimpleDateFormat myFmt2 = new SimpleDateFormat(sourcePattern, Locale.CHINA);
        try {
            Date date = myFmt2.parse(dateText);
            SimpleDateFormat myFmt = new SimpleDateFormat("yyyy-MM-dd");
            return myFmt.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Sets the day to the actual last day of the parsed month, e.g. 29 for February in a leap
     * year, and appends 23:59:59; getMonthEndDate returns the same day without the time.
     */
    public String getMonthEndDateTime(String dateTime, String sourcePattern) {
        SimpleDateFormat myFmt2 = new SimpleDateFormat(sourcePattern, Locale.CHINA);
        try {
            Date date = myFmt2.parse(dateTime);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            calendar.set(Calendar.DATE, calendar.getActualMaximum(Calendar.DATE));

            SimpleDateFormat myFmt = new SimpleDateFormat("yyyy-MM-dd");
            return myFmt.format(calendar.getTime()) + " 23:59:59";
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public String getMonthEndDate(String dateTime, String sourcePattern) {
        SimpleDateFormat myFmt2 = new SimpleDateFormat(sourcePattern, Locale.CHINA);
        try {
            Date date = myFmt2.parse(dateTime);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            calendar.set(Calendar.DATE, calendar.getActualMaximum(Calendar.DATE));

            SimpleDateFormat myFmt = new SimpleDateFormat("yyyy-MM-dd");
            return myFmt.format(calendar.getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * The instance is created when this holder class is first initialized, on the first
     * getInstance call, and class initialization runs once per class loader, so all callers share
     * one instance.
     */
    public static class SingletonHolder {
        private static final DateUtils2 INSTANCE = new DateUtils2();

        private SingletonHolder() {
        }

        public static DateUtils2 getInstance() {
            return INSTANCE;
        }
    }

    /**
     * Private so that instances come only from the holder.
     */
    private DateUtils2() {

    }

}
