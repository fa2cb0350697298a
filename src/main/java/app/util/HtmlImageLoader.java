/*
 * Shows HTML in a TextView with images loaded by Glide. setHtmlWithImages parses the HTML and sets
 * it with clickable links. It then rebuilds the text, keeping only link, image, style and
 * foreground-colour spans, and replaces each image span with one whose drawable comes from
 * getImageDrawable. That drawable starts empty and is filled when Glide delivers the bitmap, after
 * which the TextView re-sets its own text to lay it out again.
 */
package app.util;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.os.Build;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

public class HtmlImageLoader {
    /**
     * html中动态加载图片
     */
    public static Drawable getImageDrawable(String id, TextView textView) {
        // Returns an empty drawable at once and fills it in when Glide's asynchronous load finishes;
        // it stays empty on failure.
        Html.ImageGetter imgGetter = new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                LevelListDrawable empty = new LevelListDrawable();
                // SIZE_ORIGINAL asks Glide for the bitmap at its own pixel size, so the bounds set
                // below equal the source image size.
                Glide.with(textView.getContext()).asBitmap().load(source).into(new CustomTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
                    @Override
                    public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                        BitmapDrawable drawable = new BitmapDrawable(textView.getResources(), bitmap);
                        empty.addLevel(1, 1, drawable);
                        empty.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                        empty.setLevel(1);
                        // Setting the same text again lays it out with the new bounds.
                        textView.setText(textView.getText());
                    }

                    // Nothing happens when the load is cleared, so the drawable keeps whatever
                    // bitmap it was already given.
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });
                return empty;
            }
        };
        // The id argument is the image source handed to Glide.
        return imgGetter.getDrawable(id);
    }

    /**
     * html中动态加载图片
     */
    public static void setHtmlWithImages(TextView text, String source) {
        Spanned sourceText = Html.fromHtml(source);
        // Software rendering and selectable text are applied only on HONEYCOMB and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            text.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            text.setTextIsSelectable(true);
        }
        text.setText(sourceText);
        // LinkMovementMethod makes the URL spans respond to taps.
        text.setMovementMethod(LinkMovementMethod.getInstance());

        // set drawables
        CharSequence sequence = text.getText();
        // The rebuild below runs only if the TextView hands back a Spannable; otherwise the parsed
        // text stays as it was set.
        if (sequence instanceof Spannable) {
            int length = sequence.length();
            Spannable spannable = (Spannable) text.getText();

            URLSpan[] urls = spannable.getSpans(0, length, URLSpan.class);
            ImageSpan[] imgs = spannable.getSpans(0, length, ImageSpan.class);
            StyleSpan[] styles = spannable.getSpans(0, length, StyleSpan.class);
            ForegroundColorSpan[] colors = spannable.getSpans(0, length, ForegroundColorSpan.class);
            // The builder copies the characters, then clearSpans drops every span, so only the
            // four kinds collected above are put back at their original offsets and any other span
            // kind from the HTML is lost.
            SpannableStringBuilder style = new SpannableStringBuilder(sequence);
            style.clearSpans();

            for (URLSpan url : urls) {
                style.setSpan(url, spannable.getSpanStart(url), spannable.getSpanEnd(url),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // 设置超链接的颜色为蓝色
                ForegroundColorSpan spanColor = new ForegroundColorSpan(Color.parseColor("#FF12ADFA"));
                // Each link also gets a colour span over the same range, so its text shows in this
                // fixed colour.
                style.setSpan(spanColor, spannable.getSpanStart(url),
                        spannable.getSpanEnd(url), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            for (ImageSpan img : imgs) {
                // The new span keeps the original source string, but its drawable loads
                // asynchronously, so it covers the same range and shows the picture only once
                // Glide finishes.
                ImageSpan imageSpan = new ImageSpan(getImageDrawable(img.getSource(), text), img.getSource());
                style.setSpan(imageSpan, spannable.getSpanStart(img), spannable.getSpanEnd(img),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            for (StyleSpan styleSpan : styles) {
                style.setSpan(styleSpan, spannable.getSpanStart(styleSpan), spannable.getSpanEnd(styleSpan),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            for (ForegroundColorSpan color : colors) {
                style.setSpan(color, spannable.getSpanStart(color), spannable.getSpanEnd(color),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            // Replaces the text with the rebuilt copy; each image callback later re-sets this same
            // text, spans included.
            text.setText(style);
        }
    }
}
