/*
 * Compresses the images a picker selected and writes the results back into the same LocalMedia
 * list. Each item's available path becomes a Uri, and the Uri list goes to Luban. Luban's
 * per-index callbacks update the LocalMedia at that position, so the Uri list must keep the order
 * of data. The caller's callback gets data when the callback for the last index arrives, or at
 * once for an empty list.
 */
package app.product.create;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.engine.CompressEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnCallbackListener;
import com.luck.picture.lib.utils.DateUtils;
import com.luck.picture.lib.utils.SdkVersionUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;
import top.zibin.luban.OnRenameListener;

public class PictureCompressEngine implements CompressEngine {

  @Override
  public void onStartCompress(Context context, ArrayList<LocalMedia> data, OnCallbackListener<ArrayList<LocalMedia>> callback) {
    List<Uri> compressData = new ArrayList<>();
    for (int i = 0; i < data.size(); i++) {
      LocalMedia media = data.get(i);
      String path = media.getAvailablePath();
      // Content and http paths are already URI strings and are parsed as they are; any other path
      // is treated as a local file.
      Uri uri = PictureMimeType.isContent(path) || PictureMimeType.isHasHttp(path)
        ? Uri.parse(path)
        : Uri.fromFile(new File(path));
      compressData.add(uri);
    }
    // Each item adds one Uri, so only an empty input reaches this, and the list goes back
    // unchanged.
    if (compressData.size() == 0) {
      callback.onCall(data);
      return;
    }
    Luban.with(context)
      .load(compressData)
      .ignoreBy(200)
      .filter(new CompressionPredicate() {
        @Override
        public boolean apply(String path) {
          // Only image paths that are not http are compressed.
          return PictureMimeType.isUrlHasImage(path) && !PictureMimeType.isHasHttp(path);
        }
      })
      .setRenameListener(new OnRenameListener() {
        @Override
        public String rename(String filePath) {
          String newFileName = DateUtils.getCreateFileName("CMP_");
          int i = filePath.lastIndexOf(".");
          // Keeps the source extension on the new name: "a/b.png" has its last dot at index 3 and
          // gives ".png". A path with no dot gets ".jpg".
          String extension = i != -1 ? filePath.substring(i) : ".jpg";
          return newFileName + extension;
        }
      }).setCompressListener(new OnCompressListener() {
      @Override
      public void onStart() {
      }

      @Override
      public void onError(int index, Throwable e) {
        // On an error for a real index, the item is reset to uncompressed, with no compress or
        // sandbox path.
        if (index != -1) {
          LocalMedia media = data.get(index);
          media.setCompressed(false);
          media.setCompressPath(null);
          media.setSandboxPath(null);
          if (index == data.size() - 1) {
            callback.onCall(data);
          }
        }
      }

      @Override
      public void onSuccess(int index, File file) {
        LocalMedia media = data.get(index);
        if (file.exists() && !TextUtils.isEmpty(file.getAbsolutePath())) {
          media.setCompressed(true);
          media.setCompressPath(file.getAbsolutePath());
          // The sandbox path points at the compressed file only on Android Q and above; below that
          // it is cleared.
          media.setSandboxPath(SdkVersionUtils.isQ() ? media.getCompressPath() : null);
        }
        if (index == data.size() - 1) {
          callback.onCall(data);
        }
      }
    }).launch();
  }


}
