/*
 * Writes JPEG bytes into the shared image collection through MediaStore, in two near-identical
 * variants: one shows a toast on success and returns nothing, the other returns whether the write
 * succeeded and shows nothing. Both build a ContentValues row named after the current time and
 * pick a storage location by API level. They then insert the row through the ContentResolver and
 * stream the bytes into the returned Uri. No state is kept between calls.
 */
package app.widget.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.Toast;

import java.io.File;
import java.io.OutputStream;
import java.util.Objects;

public class GalleryUtil {
    /**
     * Null or empty data returns before anything is inserted, so no empty gallery entry is
     * created.
     */
    public static void saveImageToGallery(byte[] data, Context context) {
        if (data == null || data.length == 0) {
            return;
        }
        // The display name is the current epoch milliseconds plus .jpg, so two saves in the same
        // millisecond produce the same name.
        String path = System.currentTimeMillis() + ".jpg";
        Uri contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
        values.put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis());
        values.put(MediaStore.Images.Media.DISPLAY_NAME, path);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // On Android 10 and later the provider places the file from RELATIVE_PATH under DCIM;
        // older versions need a full path in DATA instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            //android 10及以上使用相对路径
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM);
        } else {
            //目前位置项目存在于android/data/包名/files目录下，需要找到共享存储
            if (!TextUtils.equals(Environment.MEDIA_MOUNTED, Environment.getExternalStorageState())) {
                // Without mounted external storage the save is dropped silently.
                return;
            }
            File externalFilePath = context.getExternalFilesDir(null);
            // Climbs up from the app-specific files directory until the path no longer contains
            // /Android. For /storage/emulated/0/Android/data/pkg/files that takes four steps and
            // stops at /storage/emulated/0. The requireNonNull checks throw if getExternalFilesDir
            // gives null or the climb passes the root, and that exception is not caught here.
            do {
                Objects.requireNonNull(externalFilePath);
                externalFilePath = externalFilePath.getParentFile();
                Objects.requireNonNull(externalFilePath);
            } while (externalFilePath.getAbsolutePath().contains("/Android"));
            // With the climb above this gives a path such as
            // /storage/emulated/0/DCIM/<millis>.jpg.
            values.put(MediaStore.Images.Media.DATA, externalFilePath.getAbsolutePath() + "/" + Environment.DIRECTORY_DCIM + "/" + path);
        }
        ContentResolver resolver = context.getContentResolver();
        // The insert sits outside the try, so only failures while opening, writing or closing the
        // stream are caught and printed.
        Uri uri = resolver.insert(contentUri, values);
        try {
            OutputStream outputStream = context.getContentResolver().openOutputStream(uri);
            outputStream.write(data);
            outputStream.close();
            // The toast appears only after the stream has closed without an exception.
            Toast.makeText(context, "保存成功", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes the same steps as saveImageToGallery but shows no toast. It returns false for empty
     * input, unmounted storage or a failed write, and true only once the bytes are written and the
     * stream is closed.
     */
    public static boolean saveImageToGalleryForResult(byte[] data, Context context) {
        if (data == null || data.length == 0) {
            return false;
        }
        String path = System.currentTimeMillis() + ".jpg";
        Uri contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
        values.put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis());
        values.put(MediaStore.Images.Media.DISPLAY_NAME, path);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            //android 10及以上使用相对路径
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM);
        } else {
            //目前位置项目存在于android/data/包名/files目录下，需要找到共享存储
            if (!TextUtils.equals(Environment.MEDIA_MOUNTED, Environment.getExternalStorageState())) {
                return false;
            }
            File externalFilePath = context.getExternalFilesDir(null);
            do {
                Objects.requireNonNull(externalFilePath);
                externalFilePath = externalFilePath.getParentFile();
                Objects.requireNonNull(externalFilePath);
            } while (externalFilePath.getAbsolutePath().contains("/Android"));
            values.put(MediaStore.Images.Media.DATA, externalFilePath.getAbsolutePath() + "/" + Environment.DIRECTORY_DCIM + "/" + path);
        }
        ContentResolver resolver = context.getContentResolver();
        Uri uri = resolver.insert(contentUri, values);
        try {
            OutputStream outputStream = context.getContentResolver().openOutputStream(uri);
            outputStream.write(data);
            outputStream.close();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
