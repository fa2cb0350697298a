/*
 * Static helpers for external paths, file deletion, APK install and text files in the app's
 * private storage; no state is shared between calls. clearDirectory walks a tree and calls
 * deleteFile for each regular file. readInternalFile and writeInternalFile work on the same
 * private-storage names, so text written by one can be read back by the other, but without its
 * line breaks.
 */
package app.toast;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class FileUtils {

    public static String getExternalStorageSubPath(String subPath) {
        // Joins the external storage root and subPath with one slash, so "Download" gives
        // "<root>/Download"; a subPath that starts with a slash gives a double slash.
        return Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + subPath;
    }

    public static String getExternalFilesDirPath(Context ctx, String type) {
        // getExternalFilesDir returns null when shared storage is not available, and that case
        // comes back as an empty string, so callers must test for "" rather than null.
        var dir = ctx.getExternalFilesDir(type);
        return dir != null ? dir.getAbsolutePath() : "";
    }

    public static boolean deleteFile(String fullName) {
        if (TextUtils.isEmpty(fullName)) {
            return false;
        }

        var file = new File(fullName);
        // Directories and missing paths return false without touching anything, so this never
        // removes a folder.
        if (file.exists() && file.isFile()) {
            return file.delete();
        } else {
            return false;
        }
    }

    /**
     * Deletes every regular file under path and recurses into subdirectories, but the directories
     * themselves stay, even once empty. An empty directory returns true, while a missing path or a
     * plain file returns false. The loop stops at the first file that fails to delete and leaves
     * the rest in place.
     */
    public static boolean clearDirectory(String path) {
        var folder = path.endsWith(File.separator) ? path : path + File.separator;
        var directory = new File(folder);
        if (directory.exists() && directory.isDirectory()) {
            var success = true;
            for (var child : directory.listFiles()) {
                success = child.isFile() ? deleteFile(child.getAbsolutePath()) : clearDirectory(child.getAbsolutePath());
                if (!success) break;
            }
            return success;
        } else {
            return false;
        }
    }

    public static void installApk(Context ctx, String fullName) {
        if (TextUtils.isEmpty(fullName)) {
            return;
        }

        var file = new File(fullName);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The authority must match a FileProvider the app declares, and the file must sit in
            // one of that provider's configured paths, or getUriForFile throws.
            Uri photoURI = FileProvider.getUriForFile(ctx, "yst.ig.ward.fileprovider", file);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // FLAG_ACTIVITY_NEW_TASK lets the installer start from a context that is not an
            // Activity, such as the application context.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(photoURI, "application/vnd.android.package-archive");
            ctx.startActivity(intent);
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ctx.startActivity(intent);
        }
    }

    public static String readInternalFile(Context ctx, String fileName) {
        String content = null;
        FileInputStream in = null;
        InputStreamReader reader = null;
        BufferedReader buffer = null;
        try {
            in = ctx.openFileInput(fileName);
            reader = new InputStreamReader(in);
            buffer = new BufferedReader(reader);
            var builder = new StringBuilder();
            String line = null;
            // readLine strips line terminators and the builder adds none back, so a file holding
            // "a\nb" is returned as "ab".
            while ((line = buffer.readLine()) != null) {
                builder.append(line);
            }
            content = builder.toString();
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (buffer != null) {
                try {
                    buffer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return content;
    }

    public static void writeInternalFile(Context ctx, String content, String fileName) {
        // Empty content returns early, so an existing file cannot be cut to zero length through
        // this method.
        if (TextUtils.isEmpty(content) || TextUtils.isEmpty(fileName)) {
            return;
        }

        FileOutputStream out = null;
        try {
            // MODE_PRIVATE replaces the file's previous content instead of appending to it.
            out = ctx.openFileOutput(fileName, Context.MODE_PRIVATE);
            out.write(content.getBytes());
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
