package app.guide;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import java.io.File;

/**
 * 通过 Uri 取文件名和文件大小（content:// 与 file:// 都支持）
 */
public final class FileSizeUtil {

    public static final FileSizeUtil INSTANCE = new FileSizeUtil();
    /**
     * The same object as INSTANCE, under a second name.
     */
    public static final FileSizeUtil Companion = INSTANCE;

    private FileSizeUtil() {
    }

    /**
     * 文件名（含扩展名），取不到时返回 null
     */
    public String getFileName(Uri uri, Context context) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return new File(uri.getPath()).getName();
        }
        // The projection asks for one column, so it sits at index 0. A null cursor is allowed by
        // try-with-resources, which skips closing it.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        }
        // When the provider returns no row, the Uri's last path segment is used as the name.
        return uri.getLastPathSegment();
    }

    /**
     * 文件大小（字节），取不到时返回 0
     */
    public long getFileSize(Context context, Uri uri) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return new File(uri.getPath()).length();
        }
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.SIZE}, null, null, null)) {
            // A provider may report the size as null; a null size and a missing row both return 0.
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                return cursor.getLong(0);
            }
        }
        return 0L;
    }
}
