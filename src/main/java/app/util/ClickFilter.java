/*
 * Rejects a repeat call with the same methodId inside deltaMillis of the last accepted call, using
 * static state shared by all callers; a rejected call does not restart the window.
 */
package app.util;

/**
 * @Conf: 过滤重复点击效果课传入时间控制
 */
public final class ClickFilter {
    private static long lastCallTime;
    private static long lastMethodId;

    /**
     * 传入一个限制的时间
     */
    public static boolean isDuplicateCall(long methodId, long deltaMillis) {
        long now = System.currentTimeMillis();
        if (Math.abs(now - lastCallTime) < deltaMillis && (methodId == lastMethodId)) return true;
        lastCallTime = now;
        lastMethodId = methodId;
        return false;
    }
}
