package app.toast;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallevan.baselib.R;

import e.g.a.c.c1;
import e.h.a.b_2;
import e.h.a.o.m.d.c0;
import e.h.a.o.m.d.l_2;
import e.h.a.s.h_2;
import e.h.a.s.l.n_2;
import e.h.a.s.m.f_2;

public class ImageLoader {
    // 加载本地图片（本地drawable文件ID）
    public static void loadResourceImage(Context ctx, ImageView view, int id) {
        b_2.E(ctx).o(id).s1(view);
    }

    // 加载本地图片 （URI）
    public static void loadUri(Context ctx, ImageView view, Uri uri) {
        b_2.E(ctx).c(uri).E0(R.drawable.placeholder).y(R.drawable.placeholder).s1(view);
    }

    // 加载Url图片（缩略图）
    public static void loadUrlThumb(Context ctx, ImageView view, String src) {
        // This request has no placeholder, so the view keeps whatever it showed until the bitmap
        // arrives.
        var req = b_2.E(ctx).V(new h_2().E(0L)).u().q(src);
        req.p1(new n_2<Bitmap>() {
            @Override
            public void j(@NonNull Bitmap resource, @Nullable f_2<? super Bitmap> transition) {
                // The scale type is chosen per image and stays on the view for later loads. For
                // example, 800x600 gives FIT_CENTER, while 600x600 and 600x800 give CENTER_CROP.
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
        var req = b_2.E(ctx).V(new h_2().E(0L)).q(src).E0(R.drawable.placeholder).y(R.drawable.placeholder);
        req.s1(view);
    }

    public static void loadUrlWithPlaceholder(Context ctx, ImageView view, String src) {
        var req = b_2.E(ctx).q(src).E0(R.drawable.placeholder).y(R.drawable.placeholder);
        req.s1(view);
    }

    /**
     * loadUornerUrlNoCache builds the same corner options and adds E(0L) and placeholders, so keep
     * the setCorners flags of both methods in step.
     */
    public static void loadUornerUrl(Context ctx, ImageView imageView, String imgUrl, int cornerRadius) {
        // 创建一个自定义的 Transformation 对象
        RoundedCornersTransformation transformation = new RoundedCornersTransformation(ctx, c1.b(cornerRadius));
        transformation.setCorners(true, true, false, false);
        h_2 options = new h_2().R0(transformation);

        b_2.E(ctx).u().q(imgUrl).a(options).s1(imageView);
    }

    public static void loadUornerUrlNoCache(Context ctx, ImageView imageView, String imgUrl, int cornerRadius) {
        // 创建一个自定义的 Transformation 对象
        RoundedCornersTransformation transformation = new RoundedCornersTransformation(ctx, c1.b(cornerRadius));
        transformation.setCorners(true, true, false, false);
        h_2 options = new h_2().R0(transformation).E(0L);

        b_2.E(ctx).q(imgUrl).a(options).E0(R.drawable.placeholder).y(R.drawable.placeholder).s1(imageView);
    }

    public static void loadUriBitmap(Context ctx, ImageView view, Uri uri) {
        var req = b_2.E(ctx).c(uri).l();
        req.s1(view);
    }

    // 加载优惠券图片
    public static void loadCouponImage(Context ctx, ImageView view, String src) {
        var req = b_2.E(ctx).q(src).E0(R.mipmap.img_coupon_default).y(R.mipmap.img_coupon_default).l();
        req.s1(view);
    }

    // 加载圆角图片资源
    public static void loadRoundedResource(Context ctx, ImageView view, int resId) {
        // These three rounded loaders always use a fixed radius of 4, while the methods further
        // down take the radius as an argument.
        var options = h_2.a1(new c0(DensityUtils.dp2px(ctx, 4)));
        b_2.E(ctx).o(resId).a(options).s1(view);
    }

    // 加载圆角本地图片（本地URI）
    public static void loadRoundedUri(Context ctx, ImageView view, Uri uri) {
        var options = h_2.a1(new c0(DensityUtils.dp2px(ctx, 4)));
        b_2.E(ctx).c(uri).a(options).s1(view);
    }

    // 加载圆角Url图片（特定圆角半径）
    public static void loadRoundedUrl(Context ctx, ImageView view, String src) {
        var options = h_2.a1(new c0(DensityUtils.dp2px(ctx, 4)));
        b_2.E(ctx).q(src).a(options).s1(view);
    }

    public static void loadUrlRoundedPlaceholder(Context ctx, ImageView imageView, String src, int radius) {
        // Both transformations go in one W0 call, in this order, rather than through an options
        // object.
        var req = b_2.E(ctx).q(src).W0(new l_2(), new c0(DensityUtils.dp2px(ctx, radius)));
        req = req.E0(R.drawable.placeholder).y(R.drawable.placeholder);
        req.s1(imageView);
    }

    /**
     * defualtImg is used both as the placeholder and as the y image.
     */
    public static void loadUrlRoundedDefault(Context ctx, ImageView imageView, String src, int radius, int defualtImg) {
        var options = h_2.a1(new c0(DensityUtils.dp2px(ctx, radius)));
        var req = b_2.E(ctx).q(src).a(options).E0(defualtImg).y(defualtImg);
        req.s1(imageView);
    }

    public static void loadUriRoundedCorners(Context ctx, ImageView imageView, Uri src, int radius) {
        b_2.E(ctx).c(src).R0(new c0(DensityUtils.dp2px(ctx, radius))).s1(imageView);
    }
}
