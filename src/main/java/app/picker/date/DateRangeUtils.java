/*
 * Holds one static check whose answer is false for any listener.
 */
package app.picker.date;

public final class DateRangeUtils {

    public static boolean canSelect(DateRangeListener rangeListener) {
        return false;
    }
}
