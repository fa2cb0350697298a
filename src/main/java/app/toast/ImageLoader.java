/*
 * Static wrappers over Glide that load a resource ID, a Uri or a URL string into an ImageView. The
 * methods differ in placeholder images, transforms and how the image is scaled. Each request
 * starts from Glide.with(ctx), so it follows that context's lifecycle. The methods after the alias
 * comment only forward calls: plain URL loads go to loadUrlWithPlaceholder, rounded ones to
 * loadUrlRoundedPlaceholder or loadUrlRoundedDefault, and resource loads to loadResourceImage.
 */
package app.toast;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallevan.baselib.R;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import app.util.DensityUtils;

public class ImageLoader {
    // 加载本地图片（本地drawable文件ID）
    public static void loadResourceImage(Context ctx, ImageView view, int id) {
        Glide.with(ctx).load(id).into(view);
    }

    // 加载本地图片 （URI）
    public static void loadUri(Context ctx, ImageView view, Uri uri) {
        // R.drawable.placeholder shows while loading and stays on failure, so a failed load looks
        // the same as one still in progress.
        Glide.with(ctx).load(uri).placeholder(R.drawable.placeholder).error(R.drawable.placeholder).into(view);
    }

    // 加载Url图片（缩略图）
    public static void loadUrlThumb(Context ctx, ImageView view, String src) {
        // frame(0L) asks Glide's video decoder for the frame at time zero, so a video URL gives
        // its first frame as a still; asBitmap makes the result a Bitmap for the custom target.
        var req = Glide.with(ctx).applyDefaultRequestOptions(new RequestOptions().frame(0L)).asBitmap().load(src);
        // A custom target is used instead of into(view) so the scale type can be chosen once the
        // image size is known.
        req.into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                // Landscape images fit inside the view, while portrait and square ones are cropped
                // to fill it: a 1920x1080 result gets FIT_CENTER and a 1080x1080 one gets
                // CENTER_CROP.
                if (resource.getWidth() > resource.getHeight()) {
                    view.setScaleType(ImageView.ScaleType.FIT_CENTER);
                } else {
                    view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }
                view.setImageBitmap(resource);
            }
        });
    }

    public static void loadUrlNoCache(Context ctx, ImageView view, String src) {
        // Uses the same first-frame option as loadUrlThumb, but Glide draws into the view itself,
        // with the placeholder for both loading and error.
        var req = Glide.with(ctx).applyDefaultRequestOptions(new RequestOptions().frame(0L)).load(src).placeholder(R.drawable.placeholder).error(R.drawable.placeholder);
        req.into(view);
    }

    public static void loadUrlWithPlaceholder(Context ctx, ImageView view, String src) {
        var req = Glide.with(ctx).load(src).placeholder(R.drawable.placeholder).error(R.drawable.placeholder);
        req.into(view);
    }

    /**
     * loadUornerUrlNoCache builds the same corner options and adds frame(0L) and placeholders, so keep
     * the setCorners flags of both methods in step.
     */
    public static void loadUornerUrl(Context ctx, ImageView imageView, String imgUrl, int cornerRadius) {
        // 创建一个自定义的 Transformation 对象
        RoundedCornersTransformation transformation = new RoundedCornersTransformation(ctx, SizeUtils.dp2px(cornerRadius));
        // The four flags pick which corners the custom transformation rounds; the radius was
        // converted from dp to pixels by SizeUtils just before.
        transformation.setCorners(true, true, false, false);
        RequestOptions options = new RequestOptions().transform(transformation);

        Glide.with(ctx).asBitmap().load(imgUrl).apply(options).into(imageView);
    }

    public static void loadUornerUrlNoCache(Context ctx, ImageView imageView, String imgUrl, int cornerRadius) {
        // 创建一个自定义的 Transformation 对象
        RoundedCornersTransformation transformation = new RoundedCornersTransformation(ctx, SizeUtils.dp2px(cornerRadius));
        transformation.setCorners(true, true, false, false);
        // frame(0L) sits in the same options object as the transformation, so apply brings in both
        // together.
        RequestOptions options = new RequestOptions().transform(transformation).frame(0L);

        Glide.with(ctx).load(imgUrl).apply(options).placeholder(R.drawable.placeholder).error(R.drawable.placeholder).into(imageView);
    }

    public static void loadUriBitmap(Context ctx, ImageView view, Uri uri) {
        // centerCrop scales the image to fill the view and trims what overflows.
        var req = Glide.with(ctx).load(uri).centerCrop();
        req.into(view);
    }

    // 加载优惠券图片
    public static void loadCouponImage(Context ctx, ImageView view, String src) {
        // The coupon default mipmap covers both the loading and the failed state, and centerCrop
        // fills the view.
        var req = Glide.with(ctx).load(src).placeholder(R.mipmap.img_coupon_default).error(R.mipmap.img_coupon_default).centerCrop();
        req.into(view);
    }

    // 加载圆角图片资源
    public static void loadRoundedResource(Context ctx, ImageView view, int resId) {
        // The radius is fixed at 4 and passed through DensityUtils.dp2px with ctx, because
        // RoundedCorners takes its radius in pixels.
        var options = RequestOptions.bitmapTransform(new RoundedCorners(DensityUtils.dp2px(ctx, 4)));
        Glide.with(ctx).load(resId).apply(options).into(view);
    }

    // 加载圆角本地图片（本地URI）
    public static void loadRoundedUri(Context ctx, ImageView view, Uri uri) {
        var options = RequestOptions.bitmapTransform(new RoundedCorners(DensityUtils.dp2px(ctx, 4)));
        Glide.with(ctx).load(uri).apply(options).into(view);
    }

    // 加载圆角Url图片（特定圆角半径）
    public static void loadRoundedUrl(Context ctx, ImageView view, String src) {
        var options = RequestOptions.bitmapTransform(new RoundedCorners(DensityUtils.dp2px(ctx, 4)));
        Glide.with(ctx).load(src).apply(options).into(view);
    }

    /**
     * CenterCrop runs before RoundedCorners, so the corners are cut on the cropped image; in the
     * other order the crop would trim the rounded edges away.
     */
    public static void loadUrlRoundedPlaceholder(Context ctx, ImageView imageView, String src, int radius) {
        // Both transformations go in one transform call, in this order, rather than through an options
        // object.
        var req = Glide.with(ctx).load(src).transform(new CenterCrop(), new RoundedCorners(DensityUtils.dp2px(ctx, radius)));
        // Glide does not run transforms on placeholder or error drawables, so
        // R.drawable.placeholder shows without rounded corners.
        req = req.placeholder(R.drawable.placeholder).error(R.drawable.placeholder);
        req.into(imageView);
    }

    /**
     * defualtImg is used both as the placeholder and as the error image.
     */
    public static void loadUrlRoundedDefault(Context ctx, ImageView imageView, String src, int radius, int defualtImg) {
        // radius goes through DensityUtils.dp2px the same way as the fixed 4 in the rounded
        // loaders above.
        var options = RequestOptions.bitmapTransform(new RoundedCorners(DensityUtils.dp2px(ctx, radius)));
        var req = Glide.with(ctx).load(src).apply(options).placeholder(defualtImg).error(defualtImg);
        req.into(imageView);
    }

    /**
     * 以下为同一类加载在调用方使用的其他名字
     */
    public static void load(Context ctx, ImageView view, String src) {
        loadUrlWithPlaceholder(ctx, view, src);
    }

    public static void loadImage(Context ctx, ImageView view, String src) {
        loadUrlWithPlaceholder(ctx, view, src);
    }

    public static void loadImage(Context ctx, ImageView view, String src, int radius) {
        loadUrlRoundedPlaceholder(ctx, view, src, radius);
    }

    public static void loadPath(Context ctx, ImageView view, String path) {
        // The path string goes to Glide as the model, exactly like a URL.
        loadUrlWithPlaceholder(ctx, view, path);
    }

    public static void loadAvatar(Context ctx, ImageView view, String src) {
        loadUrlWithPlaceholder(ctx, view, src);
    }

    public static void loadAdaptiveImage(Context ctx, ImageView view, String src) {
        // Forwards to loadUrlThumb, so it gets the landscape or portrait scale choice rather than
        // placeholders.
        loadUrlThumb(ctx, view, src);
    }

    public static void loadResource(Context ctx, ImageView view, int resId) {
        loadResourceImage(ctx, view, resId);
    }

    public static void loadImageRes(Context ctx, ImageView view, int resId) {
        loadResourceImage(ctx, view, resId);
    }

    public static void loadRounded(Context ctx, ImageView view, String src, int radius) {
        loadUrlRoundedPlaceholder(ctx, view, src, radius);
    }

    public static void loadWithRoundCorner(Context ctx, ImageView view, String src, int radius) {
        loadUrlRoundedPlaceholder(ctx, view, src, radius);
    }

    public static void loadRoundedWithPlaceholder(Context ctx, ImageView view, String src, int radius, int placeholder) {
        // The placeholder argument becomes both the placeholder and the error image.
        loadUrlRoundedDefault(ctx, view, src, radius, placeholder);
    }

    public static void loadUriRoundedCorners(Context ctx, ImageView imageView, Uri src, int radius) {
        // There is no placeholder or error image here, and no crop step before the rounding,
        // unlike loadUrlRoundedPlaceholder.
        Glide.with(ctx).load(src).transform(new RoundedCorners(DensityUtils.dp2px(ctx, radius))).into(imageView);
    }
}
