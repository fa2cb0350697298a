/*
 * Static click throttle: a call reports true when it comes within 500 ms, inclusive, of the
 * previous call, whichever caller made that call.
 */
package app.util;

/**
 * 点击节流工具
 */
public class ClickThrottle {
    private static long lastClickTime;
    private static final int MIN_INTERVAL_MS = 500; // 两次点击最小间隔

    public static synchronized boolean isFastClick() {
        long currentTime = System.currentTimeMillis();
        boolean isFast = (currentTime - lastClickTime) <= MIN_INTERVAL_MS;
        // Every call, fast or not, moves the reference time, so steady tapping keeps being
        // reported as fast.
        lastClickTime = currentTime;
        return isFast;
    }
}
