/*
 * Loads a URL into an ImageView through Glide in plain, circle-cropped or rounded-corner form. The
 * rounded forms turn their dp radius into pixels with DpSpUtils, so the corners look the same
 * across screen densities.
 */
package com.vallevan.baselib.tools;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

public class GlideUtil {

    public static void load(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url).into(imageView);
    }

    public static void loadCircle(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url).circleCrop().into(imageView);
    }

    /**
     * radius为圆角(dp)，placeholder同时作为加载失败时的图片
     */
    public static void loadRounded(Context context, ImageView imageView, String url, int radius, int placeholder) {
        // CenterCrop runs before RoundedCorners, so the corners are cut on the image already
        // cropped to fill the view. Example: radius 8 at density 3 becomes 24 px corners.
        Glide.with(context).load(url)
                .transform(new CenterCrop(), new RoundedCorners(DpSpUtils.dip2px(context, radius)))
                .placeholder(placeholder)
                .error(placeholder)
                .into(imageView);
    }

    /** The ID-photo form: 10 dp corners, no placeholder. */
    public static void loadRounded(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url)
                .transform(new CenterCrop(), new RoundedCorners(DpSpUtils.dip2px(context, 10)))
                .into(imageView);
    }
}
