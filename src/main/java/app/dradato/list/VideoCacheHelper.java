/*
 * Gives the app one lazily built HttpProxyCacheServer, capped at 512 MB, and answers questions
 * about its cache directory. getCache creates it on the first call with that call's context and
 * returns the same server afterwards, ignoring later contexts.
 */
package app.dradato.list;

import android.content.Context;

import com.danikula.videocache.HttpProxyCacheServer;
import com.danikula.videocache.StorageUtils;

import java.io.File;

public class VideoCacheHelper {

    private static HttpProxyCacheServer cache;

    private VideoCacheHelper() {

    }

    public static boolean hasCache(Context context) {
        HttpProxyCacheServer cache = getCache(context);
        return StorageUtils.hasFiles(cache.getCacheRoot());
    }

    public static boolean isUrlCached(Context context, String url) {
        HttpProxyCacheServer cache = getCache(context);
        File cacheFile = cache.getCacheFile(url);
        File tempFile = cache.getTempCacheFile(url);
        // Counts a URL as cached only when its final file exists and no temp file remains, since a
        // temp file marks a download still in progress.
        return StorageUtils.isFileExists(cacheFile.getAbsolutePath()) && !StorageUtils.isFileExists(tempFile.getAbsolutePath());
    }

    public static void clearCache(Context context) {
        StorageUtils.deleteFiles(getCache(context).getCacheRoot());
    }

    public static HttpProxyCacheServer getCache(Context context) {
        if (cache == null) {
            cache = createCache(context);
        }
        return cache;
    }

    private static HttpProxyCacheServer createCache(Context context) {
        return new HttpProxyCacheServer.Builder(context)
                .maxCacheSize(512 * 1024 * 1024)    //512 MB
                .build();
    }
}
