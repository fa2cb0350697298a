package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Luban (top.zibin:Luban, not served by a registry): compresses each loaded image (a path, File or
 * content Uri) larger than ignoreBy kilobytes to a JPEG in the target folder, on a worker thread, and reports each
 * result to the listener on the main thread. Images the filter refuses or that are small enough come back as they are.
 */
public class Luban {

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private final List<Object> items = new ArrayList<>();
        private int ignoreKb = 100;
        private String targetDir;
        private CompressionPredicate predicate;
        private OnRenameListener renameListener;
        private OnCompressListener listener;
        private final Handler main = new Handler(Looper.getMainLooper());

        Builder(Context context) {
            this.context = context;
        }

        public Builder load(String path) {
            items.add(path);
            return this;
        }

        public <T> Builder load(List<T> list) {
            items.addAll(list);
            return this;
        }

        public Builder ignoreBy(int sizeKb) {
            ignoreKb = sizeKb;
            return this;
        }

        public Builder setTargetDir(String dir) {
            targetDir = dir;
            return this;
        }

        public Builder filter(CompressionPredicate predicate) {
            this.predicate = predicate;
            return this;
        }

        public Builder setRenameListener(OnRenameListener listener) {
            renameListener = listener;
            return this;
        }

        public Builder setCompressListener(OnCompressListener listener) {
            this.listener = listener;
            return this;
        }

        public void launch() {
            if (listener != null) listener.onStart();
            new Thread(() -> {
                for (int i = 0; i < items.size(); i++) {
                    final int index = i;
                    try {
                        File out = compress(items.get(i));
                        main.post(() -> { if (listener != null) listener.onSuccess(index, out); });
                    } catch (Exception e) {
                        main.post(() -> { if (listener != null) listener.onError(index, e); });
                    }
                }
            }).start();
        }

        private File compress(Object item) throws Exception {
            String path = item instanceof Uri ? item.toString() : item instanceof File ? ((File) item).getPath() : (String) item;
            File source = item instanceof Uri ? null : new File(path);
            if ((predicate != null && !predicate.apply(path)) || (source != null && source.length() <= ignoreKb * 1024L)) {
                return source != null ? source : new File(path);
            }
            String name = renameListener != null ? renameListener.rename(path) : null;
            if (TextUtils.isEmpty(name)) name = System.currentTimeMillis() + ".jpg";
            File dir = new File(TextUtils.isEmpty(targetDir) ? context.getCacheDir().getPath() : targetDir);
            dir.mkdirs();
            Bitmap bitmap;
            try (InputStream in = item instanceof Uri ? context.getContentResolver().openInputStream((Uri) item)
                    : new java.io.FileInputStream(source)) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = 2;
                bitmap = BitmapFactory.decodeStream(in, null, options);
            }
            if (bitmap == null) throw new IllegalArgumentException("not an image: " + path);
            File out = new File(dir, name);
            try (OutputStream os = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 60, os);
            }
            return out;
        }
    }
}
