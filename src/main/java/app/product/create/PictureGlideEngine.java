/*
 * Loads picker images into ImageViews with Glide, with one method per display: album covers, grid
 * thumbnails, full images and size-bounded images. It can also pause and resume Glide requests for
 * a context. One shared instance is handed out through getInstance. Every load first checks the
 * context with ActivityCompatHelper.assertValidRequest and does nothing when that check fails.
 */
package app.product.create;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.utils.ActivityCompatHelper;
import com.vallevan.baselib.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

public class PictureGlideEngine implements ImageEngine {

  /**
   * Lazily created shared instance; with the constructor private, getInstance is the only way to
   * obtain one.
   */
  private static PictureGlideEngine instance;

  private PictureGlideEngine() {
  }

  public static PictureGlideEngine getInstance() {
    // The check runs once without the lock and again inside it, so only the first callers
    // synchronize and just one instance is built.
    if (null == instance) {
      synchronized (PictureGlideEngine.class) {
        if (null == instance) {
          instance = new PictureGlideEngine();
        }
      }
    }
    return instance;
  }

  /**
   * 加载相册目录封面
   *
   * @param context   上下文
   * @param url       图片路径
   * @param imageView 承载图片ImageView
   */
  @Override
  public void loadAlbumCover(@NonNull  Context context, @NonNull  String url, @NonNull  ImageView imageView) {
    if (!ActivityCompatHelper.assertValidRequest(context)) {
      return;
    }
    // Requests 180 by 180 and then scales by 0.5, so the cover is center-cropped at about 90 by
    // 90.
    Glide.with(context)
      .asBitmap()
      .load(url)
      .override(180, 180)
      .centerCrop()
      .sizeMultiplier(0.5f)
      .placeholder(R.drawable.ps_image_placeholder)
      .into(new BitmapImageViewTarget(imageView) {
        @Override
        protected void setResource(Bitmap resource) {
          RoundedBitmapDrawable circularBitmapDrawable =
            RoundedBitmapDrawableFactory.create(context.getResources(), resource);
          // Rounds the bitmap's corners with a radius of 8 before showing it.
          circularBitmapDrawable.setCornerRadius(8);
          imageView.setImageDrawable(circularBitmapDrawable);
        }
      });
  }

  /**
   * 加载图片列表图片
   *
   * @param context   上下文
   * @param url       图片路径
   * @param imageView 承载图片ImageView
   */
  @Override
  public void loadGridImage(@NonNull  Context context, @NonNull  String url, @NonNull  ImageView imageView) {
    if (!ActivityCompatHelper.assertValidRequest(context)) {
      return;
    }
    // Grid cells get a 200 by 200 center crop and the same placeholder as album covers.
    Glide.with(context)
      .load(url)
      .override(200, 200)
      .centerCrop()
      .placeholder(R.drawable.ps_image_placeholder)
      .into(imageView);

  }

  /**
   * 加载图片大图
   *
   * @param context   上下文
   * @param url       图片路径
   * @param imageView 承载图片ImageView
   */
  @Override
  public void loadImage(@NonNull  Context context, @NonNull  String url, @NonNull  ImageView imageView) {
    if (!ActivityCompatHelper.assertValidRequest(context)) {
      return;
    }
    // With no size override, Glide sizes the image to the ImageView.
    Glide.with(context)
      .load(url)
      .into(imageView);
  }


  /**
   * Pauses the Glide requests tied to this context until resumeRequests is called.
   */
  @Override
  public void pauseRequests(Context context) {
    Glide.with(context).pauseRequests();
  }

  @Override
  public void resumeRequests(Context context) {
    Glide.with(context).resumeRequests();
  }

  @Override
  public void loadImage(Context context, ImageView imageView, String url, int maxWidth, int maxHeight) {
    if (!ActivityCompatHelper.assertValidRequest(context)) {
      return;
    }
    Glide.with(context)
      .load(url)
      .override(maxWidth, maxHeight)
      .into(imageView);
  }
}
