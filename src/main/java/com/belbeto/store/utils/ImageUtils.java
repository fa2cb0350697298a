package com.belbeto.store.utils;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/** Bitmap to JPEG bytes for share thumbnails, within the size WeChat accepts. */
public class ImageUtils {

    /**
     * JPEG bytes of the bitmap no larger than maxBytes: the quality steps down, then the picture is halved
     * until it fits. With recycle the source bitmap is recycled afterwards.
     */
    public static byte[] compressToBytes(Bitmap bitmap, long maxBytes, boolean recycle) {
        Bitmap current = bitmap;
        byte[] bytes;
        while (true) {
            int quality = 100;
            bytes = toJpeg(current, quality);
            while (bytes.length > maxBytes && quality > 10) {
                quality -= 10;
                bytes = toJpeg(current, quality);
            }
            if (bytes.length <= maxBytes || current.getWidth() < 2 || current.getHeight() < 2) {
                break;
            }
            Bitmap smaller = Bitmap.createScaledBitmap(current, current.getWidth() / 2, current.getHeight() / 2, true);
            if (current != bitmap) {
                current.recycle();
            }
            current = smaller;
        }
        if (current != bitmap) {
            current.recycle();
        }
        if (recycle) {
            bitmap.recycle();
        }
        return bytes;
    }

    /** A share thumbnail of at most 32 KB, the limit WeChat sets for a web page's thumbnail. */
    public static byte[] toThumbBytes(Bitmap bitmap) {
        return compressToBytes(bitmap, 32 * 1024, false);
    }

    private static byte[] toJpeg(Bitmap bitmap, int quality) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        return out.toByteArray();
    }
}
