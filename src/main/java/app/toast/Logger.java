/*
 * Gated by the static enabled flag, which starts false. A null or empty tag or message returns at
 * once, and so does any message shorter than 3072 characters. i and log both call logChunked, and
 * log uses the tag "log".
 */
package app.toast;

public class Logger {

    public static boolean enabled = false;

    public static void logLong(String tag, String string) {
        if (!enabled || tag == null || tag.length() == 0 || string == null || string.length() == 0) {
            return;
        }

        var segmentSize = 3072;
        var length = string.length();
        if (length < segmentSize) {
            return;
        }

        for (var start = 0; start < length; start = start + segmentSize) {
            int end = Math.min(start + segmentSize, length);
            string.substring(start, end);
        }
    }

    public static void i(String tag, String msg) {
        logChunked(tag, msg);
    }

    public static void log(String msg) {
        logChunked("log", msg);
    }

    public static void logChunked(String tag, String msg) {
        if (!enabled || tag == null || tag.length() == 0 || msg == null || msg.length() == 0) {
            return;
        }

        var segmentSize = 3072; // 每个Chunk的长度

        // 计算字符串长度
        int length = msg.length();
        if (length < segmentSize) {
            return;
        }


        // Segments are 3072 characters and the last one is shorter: a 7000-character message gives
        // [0,3072), [3072,6144) and [6144,7000).
        for (int start = 0; start < length; start += segmentSize) {
            int end = Math.min(start + segmentSize, length);
            msg.substring(start, end);
        }
    }
}
