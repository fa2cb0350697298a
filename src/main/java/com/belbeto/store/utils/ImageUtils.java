package com.belbeto.store.utils;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * Image helpers for shares.
 */
public class ImageUtils {

    /**
     * JPEG bytes of the bitmap, at the highest quality (from 100 down in steps of 10) that fits
     * maxBytes, e.g. a WeChat share thumbnail. The bitmap is recycled afterwards when recycle is set.
     */
    public static byte[] compressToBytes(Bitmap bitmap, long maxBytes, boolean recycle) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        while (out.size() > maxBytes && quality > 10) {
            quality -= 10;
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        if (recycle) {
            bitmap.recycle();
        }
        return out.toByteArray();
    }
}
