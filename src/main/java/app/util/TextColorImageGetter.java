/*
 * Html tag handler that colours the text inside myspan tags from their style attribute. An opening
 * tag leaves a zero-width ColorMark, holding the parsed colour, at the current end of the output.
 * The closing tag takes the last mark, removes it, and colours the text written since then. The
 * colour is the first hex "color:" value, else an rgb() value, else the default colour of the
 * given list, else black.
 */
package app.util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;

import org.xml.sax.XMLReader;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.dialog.TipDialog;

/**
 * Html tag handler for rich-text descriptions whose &lt;span&gt; tags were renamed &lt;myspan&gt;: the text of a
 * &lt;myspan style="color: #ff3f30"&gt; (or rgb(255, 63, 48)) takes that colour, else the view's own text colour.
 */
public class TextColorImageGetter implements Html.TagHandler {
    /**
     * The (?:^|;) prefix accepts "color" only at the start of the style or after a semicolon, so
     * "background-color: #ffffff" does not match. Only six-digit hex values are read.
     */
    private static final Pattern HEX = Pattern.compile("(?:^|;)\\s*color\\s*:\\s*(#[0-9a-fA-F]{6})");
    private static final Pattern RGB = Pattern.compile("(?:^|;)\\s*color\\s*:\\s*rgb\\((\\d+),\\s*(\\d+),\\s*(\\d+)\\)");

    private final ColorStateList defaultColors;

    public TextColorImageGetter(Context context, ColorStateList defaultColors) {
        this.defaultColors = defaultColors;
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        if (!"myspan".equalsIgnoreCase(tag)) {
            return;
        }
        if (opening) {
            // SPAN_MARK_MARK keeps the zero-length mark where the tag opened while text is
            // appended after it.
            output.setSpan(new ColorMark(parseColor(TipDialog.SizeTagHandler.getAttribute(xmlReader, "style"))),
                    output.length(), output.length(), Spannable.SPAN_MARK_MARK);
            return;
        }
        ColorMark[] marks = output.getSpans(0, output.length(), ColorMark.class);
        // A closing tag with no open mark, such as a stray one, changes nothing.
        if (marks.length == 0) {
            return;
        }
        ColorMark mark = marks[marks.length - 1];
        int start = output.getSpanStart(mark);
        output.removeSpan(mark);
        // An element with no text between its tags gets no colour span, since start then equals
        // the output length.
        if (start < output.length()) {
            output.setSpan(new ForegroundColorSpan(mark.color), start, output.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    private int parseColor(String style) {
        if (style != null) {
            Matcher hex = HEX.matcher(style);
            if (hex.find()) {
                return Color.parseColor(hex.group(1));
            }
            Matcher rgb = RGB.matcher(style);
            if (rgb.find()) {
                // "rgb(255, 63, 48)" gives Color.rgb(255, 63, 48); when both forms appear, the hex
                // value wins because it is checked first.
                return Color.rgb(Integer.parseInt(rgb.group(1)), Integer.parseInt(rgb.group(2)), Integer.parseInt(rgb.group(3)));
            }
        }
        // The default colour of the list stands for the view's normal text colour; without a list,
        // black is used.
        return defaultColors == null ? Color.BLACK : defaultColors.getDefaultColor();
    }

    /**
     * Carries the colour from the opening tag to the closing tag. Because the class is private,
     * getSpans finds only the marks this handler set.
     */
    private static class ColorMark {
        private final int color;

        ColorMark(int color) {
            this.color = color;
        }
    }
}
