// Stand-in for Tencent LiteAV player (com.tencent.rtmp): this stand-in has no cache to preload into, so every preload ends in onError.
package com.tencent.rtmp.downloader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class TXVodPreloadManager {
    private static TXVodPreloadManager instance;
    private final Handler main = new Handler(Looper.getMainLooper());
    private int nextTaskId;

    public static synchronized TXVodPreloadManager getInstance(Context context) {
        if (instance == null) instance = new TXVodPreloadManager();
        return instance;
    }

    public int startPreload(String playUrl, float preloadSizeMB, long preferredResolution, ITXVodPreloadListener listener) {
        int taskId = ++nextTaskId;
        main.post(() -> listener.onError(taskId, playUrl, -1, "preload is not supported by this player"));
        return taskId;
    }
}
