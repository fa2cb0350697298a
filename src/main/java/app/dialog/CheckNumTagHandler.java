/*
 * Handles two custom tags for Html.fromHtml. One sets the size in dp and the color of its text;
 * the other makes its text a clickable span that passes a string to the given function. Each
 * opening tag drops a zero-width marker span at the current end of the output, and the marker
 * holds the tag's attributes. The closing tag finds the latest marker of its kind, removes it, and
 * covers the text from the marker to the end with the real spans. Other tags are ignored.
 */
package app.dialog;

import android.graphics.Color;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.annotation.NonNull;

import org.xml.sax.XMLReader;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Html标签处理
 * <p>
 * &lt;kfont size='20' color='#FF3F30'&gt;文字&lt;/kfont&gt;：设置文字大小(dp)和颜色
 * &lt;checknum&gt;文字&lt;/checknum&gt;：文字可点击，点击时把标签内的文字交给function（如拨打电话号码）；
 * 有 value 属性时交给 function 的是 value
 */
public class CheckNumTagHandler implements Html.TagHandler {
    private static final String TAG_FONT = "kfont";
    private static final String TAG_CLICK = "checknum";

    /**
     * Receives the clicked string. It may be null, and then clicks do nothing.
     */
    private final Function1<String, Unit> function;

    public CheckNumTagHandler() {
        this(null);
    }

    public CheckNumTagHandler(Function1<String, Unit> function) {
        this.function = function;
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        if (TAG_FONT.equalsIgnoreCase(tag)) {
            if (opening) {
                // SPAN_MARK_MARK keeps the zero-length marker at its offset while the tag's text
                // is appended after it. The marker's start therefore later shows where the tag's
                // text begins.
                output.setSpan(new FontMark(TipDialog.SizeTagHandler.getAttribute(xmlReader, "size"),
                        TipDialog.SizeTagHandler.getAttribute(xmlReader, "color")),
                        output.length(), output.length(), Spannable.SPAN_MARK_MARK);
            } else {
                FontMark mark = getLastMark(output, FontMark.class);
                // A closing tag with no opening marker of its kind is ignored.
                if (mark == null) return;
                int start = output.getSpanStart(mark);
                output.removeSpan(mark);
                if (!TextUtils.isEmpty(mark.size)) {
                    // The size is read as a whole number of dp. A size that is not an integer
                    // makes parseInt throw, and a color that cannot be parsed makes parseColor
                    // throw.
                    output.setSpan(new AbsoluteSizeSpan(Integer.parseInt(mark.size), true), start, output.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                if (!TextUtils.isEmpty(mark.color)) {
                    output.setSpan(new ForegroundColorSpan(Color.parseColor(mark.color)), start, output.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        } else if (TAG_CLICK.equalsIgnoreCase(tag)) {
            if (opening) {
                output.setSpan(new ClickMark(TipDialog.SizeTagHandler.getAttribute(xmlReader, "value")), output.length(), output.length(), Spannable.SPAN_MARK_MARK);
            } else {
                ClickMark mark = getLastMark(output, ClickMark.class);
                if (mark == null) return;
                int start = output.getSpanStart(mark);
                output.removeSpan(mark);
                // The clicked string is fixed when the tag closes. With value='x' around "Call
                // us", "x" is passed; with no value, the enclosed "Call us" is passed.
                final String text = TextUtils.isEmpty(mark.value) ? output.subSequence(start, output.length()).toString() : mark.value;
                output.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        if (function != null) function.invoke(text);
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        // Keeps the link color from the default drawing but removes the underline.
                        ds.setUnderlineText(false);
                    }
                }, start, output.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    /**
     * Returns the last span of this kind that getSpans reports over the whole text, taken as the
     * innermost open tag, or null when there is none.
     */
    private static <T> T getLastMark(Editable output, Class<T> kind) {
        T[] marks = output.getSpans(0, output.length(), kind);
        return marks.length == 0 ? null : marks[marks.length - 1];
    }

    private static class FontMark {
        private final String size;
        private final String color;

        FontMark(String size, String color) {
            this.size = size;
            this.color = color;
        }
    }

    private static class ClickMark {
        private final String value;

        ClickMark(String value) {
            this.value = value;
        }
    }
}
