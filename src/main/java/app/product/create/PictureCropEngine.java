/*
 * Starts a UCrop session for a picked image with a fixed square crop and returns the result to the
 * given fragment under requestCode. The input path becomes a Uri, and a fresh output file is named
 * in an app-specific "Sandbox" directory. The full list of picked paths is passed so UCrop can
 * step through several images. UCrop's image loading is done by Glide, and each load first checks
 * that the context's activity is still alive.
 */
package app.product.create;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.engine.CropEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.DateUtils;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropImageEngine;
import com.vallevan.baselib.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;
import java.util.ArrayList;

public class PictureCropEngine implements CropEngine {

  /**
   * Read by createOptions for colors and by getCropOutputDir for the directory, so it must be set
   * before either runs.
   */
  private Context context;

  public PictureCropEngine(Context context) {
    this.context = context;
  }

  /**
   * Built fresh for each crop session; the output directory set here is the same one onStartCrop
   * names its output file in.
   */
  private UCrop.Options createOptions() {
    UCrop.Options options = new UCrop.Options();

    options.setHideBottomControls(true);//是否隐藏底部容器
    options.setShowCropFrame(true);//是否显示裁剪边框。 true为方形边框
    options.setShowCropGrid(false);//是否显示裁剪网格
    options.withAspectRatio(1f, 1f);//裁剪比例
    options.setCropOutputPathDir(getCropOutputDir());//裁剪输出目录
    options.isCropDragSmoothToCenter(false);//裁剪框或图片是否可拖动
    options.isUseCustomLoaderBitmap(true);//是否使用自定义glide加载
    options.setSkipCropMimeType(PictureMimeType.ofGIF());//跳过裁剪的mime类型
    options.isForbidSkipMultipleCrop(false);//是否禁止多张裁剪跳过
    options.setStatusBarColor(ContextCompat.getColor(context, R.color.ps_color_grey));//状态栏颜色
    options.setToolbarColor(ContextCompat.getColor(context, R.color.ps_color_grey));//toolbar颜色
    options.setToolbarWidgetColor(ContextCompat.getColor(context, R.color.ps_color_white));//toolbar字体图标颜色
    return options;
  }

  /**
   * Returns the "Sandbox" folder under the app's external files directory and creates it if it is
   * missing. The trailing separator lets a file name be appended directly.
   */
  private String getCropOutputDir() {
    File externalFilesDir = context.getExternalFilesDir("");
    File customFile = new File(externalFilesDir.getAbsolutePath(), "Sandbox");
    if (!customFile.exists()) {
      customFile.mkdirs();
    }
    return customFile.getAbsolutePath() + File.separator;
  }

  /**
   * A null activity counts as destroyed, so callers skip the load.
   */
  private static boolean isActivityDestroyed(@Nullable Activity activity) {
    if (activity == null) {
      return true;
    }
    return activity.isFinishing() || activity.isDestroyed();
  }

  /**
   * Looks through at most one ContextWrapper layer for an Activity. Any context that is not an
   * Activity and does not wrap one is treated as valid.
   */
  public boolean isContextValid(Context context) {
    if (context instanceof Activity) {
      Activity activity = (Activity) context;
      return !isActivityDestroyed(activity);
    } else if (context instanceof ContextWrapper) {
      ContextWrapper contextWrapper = (ContextWrapper) context;
      if (contextWrapper.getBaseContext() instanceof Activity) {
        Activity activity = (Activity) contextWrapper.getBaseContext();
        return !isActivityDestroyed(activity);
      } else {
        return true;
      }
    } else {
      return true;
    }
  }

  @Override
  public void onStartCrop(Fragment fragment, LocalMedia currentLocalMedia, ArrayList<LocalMedia> dataSource, int requestCode) {
    String currentCropPath = currentLocalMedia.getAvailablePath();
    Uri inputUri;
    // Content and http paths are parsed as URI strings; any other path is wrapped as a file.
    if (PictureMimeType.isContent(currentCropPath) || PictureMimeType.isHasHttp(currentCropPath)) {
      inputUri = Uri.parse(currentCropPath);
    } else {
      inputUri = Uri.fromFile(new File(currentCropPath));
    }
    // Every crop output is written as .jpg with a "CROP_" name, whatever the source format.
    String fileName = DateUtils.getCreateFileName("CROP_") + ".jpg";
    Uri outUri = Uri.fromFile(new File(getCropOutputDir(), fileName));
    UCrop.Options options = createOptions();
    ArrayList<String> dataCropSource = new ArrayList<>();
    // Paths are collected in dataSource order.
    for (int i = 0; i < dataSource.size(); i++) {
      dataCropSource.add(dataSource.get(i).getAvailablePath());
    }
    UCrop uCrop = UCrop.of(inputUri, outUri, dataCropSource);
    uCrop.withOptions(options);
    uCrop.setImageEngine(new UCropImageEngine() {
      @Override
      public void loadImage(Context context, String url, ImageView imageView) {
        // When the activity behind context is finishing or destroyed, nothing is loaded.
        if (!PictureCropEngine.this.isContextValid(context)) {
          return;
        }
        Glide.with(context).load(url).override(180, 180).into(imageView);
      }

      @Override
      public void loadImage(Context context, Uri url, int maxWidth, int maxHeight, UCropImageEngine.OnCallbackListener<Bitmap> call) {
        // When the activity is gone, this returns without loading and without calling call.
        if (!PictureCropEngine.this.isContextValid(context)) {
          return;
        }
        // Decodes at most maxWidth by maxHeight before handing the bitmap over.
        Glide.with(context).asBitmap().override(maxWidth, maxHeight).load(url).into(new CustomTarget<Bitmap>() {
          @Override
          public void onLoadCleared(@Nullable Drawable placeholder) {

          }

          // onResourceReady hands the bitmap to call and onLoadFailed hands null; both tolerate a null call.
          @Override
          public void onResourceReady(@NonNull  Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
            if (call != null) {
              call.onCall(resource);
            }
          }

          @Override
          public void onLoadFailed(@Nullable Drawable errorDrawable) {
            if (call != null) {
              call.onCall(null);
            }
          }
        });
      }

    });
    uCrop.start(context, fragment, requestCode);
  }

}
