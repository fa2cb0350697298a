// Stand-in for Tencent LiteAV player (com.tencent.rtmp): process-wide cache settings (kept; this stand-in's MediaPlayer does not cache).
package com.tencent.rtmp;

public class TXPlayerGlobalSetting {
    private static String cacheFolderPath;
    private static int maxCacheSizeMB;

    public static String getCacheFolderPath() {
        return cacheFolderPath;
    }

    public static void setCacheFolderPath(String path) {
        cacheFolderPath = path;
    }

    public static void setMaxCacheSize(int sizeMB) {
        maxCacheSizeMB = sizeMB;
    }
}
