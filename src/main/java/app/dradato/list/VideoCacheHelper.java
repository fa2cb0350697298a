package app.dradato.list;

import android.content.Context;

import e.l.a.i_2;
import e.l.a.u;

import java.io.File;

/**
 * Holds one process-wide cache, created on first use and capped at 512 * 1024 * 1024 = 536,870,912
 * bytes.
 */
public class VideoCacheHelper {

    private static i_2 cache;

    private VideoCacheHelper() {

    }

    public static boolean hasCache(Context context) {
        i_2 cache = getCache(context);
        return u.b(cache.h());
    }

    public static boolean isUrlCached(Context context, String url) {
        i_2 cache = getCache(context);
        File file = cache.m(url);
        File file1 = cache.g(url);
        return u.a(file.getAbsolutePath()) && u.a(file1.getAbsolutePath());
    }

    /**
     * The Context from the first call creates the cache; the contexts passed in later calls are
     * ignored.
     */
    public static i_2 getCache(Context context) {
        if (cache == null) {
            i_2 p = createCache(context);
            cache = p;
        }
        return cache;
    }

    private static i_2 createCache(Context context) {
        return new i_2.b_2(context)
                .i(512 * 1024 * 1024)    //512 MB
                .b();
    }
}
