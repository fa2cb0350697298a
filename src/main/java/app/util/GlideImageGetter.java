/*
 * Supplies images to Html.fromHtml by returning an empty LevelListDrawable at once and letting
 * Glide fill it when the bitmap arrives, scaled to maxWidth. The TextView's text is then set again
 * so its layout picks up the new bounds.
 */
package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.text.Html;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public class GlideImageGetter implements Html.ImageGetter {
    private Context context;
    private TextView textView;
    private int maxWidth = 0;

    public GlideImageGetter(TextView textView, Context context) {
        this.context = context;
        this.textView = textView;
        this.maxWidth = DensityUtils.getScreenWidth(context);
    }

    public GlideImageGetter(TextView textView, Context context, int maxWidth) {
        this.context = context;
        this.textView = textView;
        this.maxWidth = maxWidth;
    }

    @Override
    public Drawable getDrawable(String source) {
        // A one-element array lets the anonymous target reach the same drawable that getDrawable
        // has already returned.
        final LevelListDrawable[] drawable = {new LevelListDrawable()};
        Glide.with(context)
                .asBitmap()
                .load(source)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                        if (bitmap == null) return;
                        /**
                         * 获取图片
                         */
                        Drawable bitDra = new BitmapDrawable(bitmap);
                        drawable[0].addLevel(1, 1, bitDra);
                        int w = maxWidth;
                        // Height keeps the bitmap's aspect ratio, and multiplying before dividing
                        // limits integer truncation: a 400x300 bitmap with maxWidth 1080 gives 300
                        // * 1080 / 400 = 810.
                        int h = bitmap.getHeight() * w / bitmap.getWidth();
                        drawable[0].setBounds(0, 0, w, h);
                        // Level 1 selects the bitmap added above; until then the drawable shows
                        // nothing.
                        drawable[0].setLevel(1);
                        textView.invalidate();
                        textView.setText(textView.getText());
                    }
                });
        return drawable[0];
    }
}
