// Stand-in for the image previewer BigImageViewPager (cc.shinichi.library): start() shows the image at
// the index full screen in a dialog (Glide), with the error placeholder when it fails to load; a tap
// shows the next image and closes after the last.
package cc.shinichi.library;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class ImagePreview {
    private static final ImagePreview INSTANCE = new ImagePreview();
    private Context context;
    private int index;
    private final List<String> imageList = new ArrayList<>();
    private boolean showDownButton = true;
    private int errorPlaceHolder;

    public static ImagePreview getInstance() {
        return INSTANCE;
    }

    public ImagePreview setContext(Context context) {
        this.context = context;
        return this;
    }

    public ImagePreview setIndex(int index) {
        this.index = index;
        return this;
    }

    public ImagePreview setImageList(List<String> imageList) {
        this.imageList.clear();
        this.imageList.addAll(imageList);
        return this;
    }

    /**
     * The flag is stored here but never read, so no download button ever appears, unlike the
     * library, which shows one while it is true.
     */
    public ImagePreview setShowDownButton(boolean showDownButton) {
        this.showDownButton = showDownButton;
        return this;
    }

    public ImagePreview setErrorPlaceHolder(@DrawableRes int errorPlaceHolder) {
        this.errorPlaceHolder = errorPlaceHolder;
        return this;
    }

    public void start() {
        if (context == null || imageList.isEmpty()) {
            return;
        }
        Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ImageView imageView = new ImageView(context);
        imageView.setBackgroundColor(Color.BLACK);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        final int[] position = {Math.max(0, Math.min(index, imageList.size() - 1))};
        show(imageView, position[0]);
        imageView.setOnClickListener(v -> {
            if (++position[0] < imageList.size()) {
                show(imageView, position[0]);
            } else {
                dialog.dismiss();
            }
        });
        dialog.setContentView(imageView);
        dialog.show();
    }

    private void show(ImageView imageView, int position) {
        Glide.with(context).load(imageList.get(position)).error(errorPlaceHolder).into(imageView);
    }
}
