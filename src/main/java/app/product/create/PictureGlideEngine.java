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

import e.h.a.b_2;
import e.h.a.s.l.c_2;

/**
 * Image engine for the picture picker, kept as one lazily created instance.
 */
public class PictureGlideEngine implements ImageEngine {

  private static PictureGlideEngine instance;

  private PictureGlideEngine() {
  }

  public static PictureGlideEngine getInstance() {
    if (null == instance) {
      // The second null check inside the lock keeps two threads from both creating an instance.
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
    // Nothing loads when ActivityCompatHelper rejects the context.
    if (!ActivityCompatHelper.assertValidRequest(context)) {
      return;
    }
    b_2.E(context)
      .u()
      .q(url)
      .D0(180, 180)
      .i()
      .N0(0.5f)
      .E0(R.drawable.ps_image_placeholder)
      .p1(new c_2(imageView) {
        @Override
        public void u(Bitmap resource) {
          RoundedBitmapDrawable circularBitmapDrawable =
            RoundedBitmapDrawableFactory.create(context.getResources(), resource);
          // The radius 8 is in pixels, so corners look smaller on denser screens.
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
    b_2.E(context)
      .q(url)
      .D0(200, 200)
      .i()
      .E0(R.drawable.ps_image_placeholder)
      .s1(imageView);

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
    b_2.E(context)
      .q(url)
      .s1(imageView);
  }


  /**
   * Pause and resume apply to requests tied to the given context.
   */
  @Override
  public void pauseRequests(Context context) {
    b_2.E(context).R();
  }

  @Override
  public void resumeRequests(Context context) {
    b_2.E(context).T();
  }

  @Override
  public void loadImage(Context context, ImageView imageView, String url, int maxWidth, int maxHeight) {
    if (!ActivityCompatHelper.assertValidRequest(context)) {
      return;
    }
    b_2.E(context)
      .q(url)
      .D0(maxWidth, maxHeight)
      .s1(imageView);
  }
}
