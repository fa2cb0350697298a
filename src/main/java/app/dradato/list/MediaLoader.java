/*
 * Downloads the videos of list items into the proxy cache's files before playback, on a single
 * background thread, so loads run one at a time in the order they were queued. load records each
 * URL's list position and queues a task, which stays in tasks until it ends. preload and
 * cancelPreload use the recorded positions to restart or stop loads around the current item as the
 * list scrolls. A URL that is already cached or already queued is not queued again.
 */
package app.dradato.list;

import android.content.Context;

import com.danikula.videocache.HttpProxyCacheServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Loads the short videos ahead of playback into the video cache, one task a URL, and hands the player the
 * cached copy once it is complete.
 */
public class MediaLoader {

    private static MediaLoader instance;

    private final HttpProxyCacheServer cache;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Map<String, Future<?>> tasks = new ConcurrentHashMap<>();
    /**
     * The last list position reported for each URL. It is kept after a load ends, until cancel or
     * release removes it.
     */
    private final Map<String, Integer> positions = new ConcurrentHashMap<>();

    private MediaLoader(Context context) {
        cache = VideoCacheHelper.getCache(context);
    }

    public static synchronized MediaLoader getInstance(Context context) {
        if (instance == null) {
            instance = new MediaLoader(context.getApplicationContext());
        }
        return instance;
    }

    public static MediaLoader with(Context context) {
        return getInstance(context);
    }

    /** Starts loading the video of the list item at position. */
    public void load(String url, int position) {
        if (url == null) {
            return;
        }
        positions.put(url, position);
        start(url);
    }

    private void start(String url) {
        if (cache.isCached(url) || tasks.containsKey(url)) {
            return;
        }
        // The task removes its own entry when download returns, so a later start can queue the URL
        // again if it did not end up cached.
        tasks.put(url, executor.submit(() -> {
            download(url);
            tasks.remove(url);
        }));
    }

    private void download(String url) {
        File temp = cache.getTempCacheFile(url);
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(temp)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    // cancel(true) interrupts the thread. This check stops the copy between reads,
                    // and the catch below deletes the partial file.
                    if (Thread.currentThread().isInterrupted()) {
                        throw new InterruptedException();
                    }
                    out.write(buffer, 0, read);
                }
            } finally {
                connection.disconnect();
            }
            // Only a finished download reaches the cache file name. A failed one leaves no file,
            // so isCached stays false for that URL.
            temp.renameTo(cache.getCacheFile(url));
        } catch (Exception e) {
            temp.delete();
        }
    }

    /** Resumes the loads of the items ahead of position in the scroll direction. */
    public void preload(int position, boolean backward) {
        for (Map.Entry<String, Integer> entry : positions.entrySet()) {
            // Going forward from position 5, entries at 6 and above restart; going backward,
            // entries at 4 and below restart.
            if (backward ? entry.getValue() < position : entry.getValue() > position) {
                start(entry.getKey());
            }
        }
    }

    /** Stops, while the list scrolls, the loads of the items that are not ahead of position. */
    public void cancelPreload(int position, boolean backward) {
        for (Map.Entry<String, Integer> entry : positions.entrySet()) {
            // The reverse of preload: going forward from 5, entries at 5 and below stop; going
            // backward, entries at 5 and above stop. Their positions stay recorded, so preload can
            // restart them.
            if (backward ? entry.getValue() >= position : entry.getValue() <= position) {
                stop(entry.getKey());
            }
        }
    }

    public void cancel(String url) {
        positions.remove(url);
        stop(url);
    }

    private void stop(String url) {
        Future<?> task = tasks.remove(url);
        if (task != null) {
            task.cancel(true);
        }
    }

    public String getProxyUrl(String url) {
        return cache.getProxyUrl(url);
    }

    public void release() {
        for (String url : tasks.keySet()) {
            cancel(url);
        }
        positions.clear();
    }
}
