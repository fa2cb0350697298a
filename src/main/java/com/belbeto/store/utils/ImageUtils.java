package com.belbeto.store.utils;

import android.graphics.Bitmap;

/**
 * Bitmap helpers of the share screens.
 */
public class ImageUtils {

    /** The bitmap as JPEG bytes, at the best quality that fits maxBytes (WeChat's thumbnail limit). */
    public static byte[] compressToBytes(Bitmap bitmap, long maxBytes, boolean recycle) {
        return com.blankj.utilcode.util.ImageUtils.compressByQuality(bitmap, maxBytes, recycle);
    }
}
