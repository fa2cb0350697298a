// Stand-in for danikula's AndroidVideoCache (com.danikula.videocache): checks on the cache's files.
package com.danikula.videocache;

import java.io.File;

public final class StorageUtils {

    private StorageUtils() {
    }

    public static boolean isFileExists(String path) {
        return new File(path).exists();
    }

    /** True when the folder holds at least one file. */
    public static boolean hasFiles(File dir) {
        File[] files = dir.listFiles();
        return files != null && files.length > 0;
    }

    public static void deleteFiles(File dir) {
        File[] files = dir.listFiles();
        if (files == null) return;
        for (File file : files) file.delete();
    }
}
