package app.util;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import java.util.Locale;

/** Marks a search keyword inside a text in the app's orange. */
public class StringUtils {
    private static final int HIGHLIGHT_COLOR = Color.parseColor("#EE7521");

    /** Every occurrence of keyword in text is coloured; ignoreCase compares without case. */
    public static CharSequence highlight(String text, String keyword, boolean ignoreCase) {
        if (text == null || keyword == null || keyword.isEmpty()) {
            return text;
        }
        SpannableString span = new SpannableString(text);
        String source = ignoreCase ? text.toLowerCase(Locale.ROOT) : text;
        String key = ignoreCase ? keyword.toLowerCase(Locale.ROOT) : keyword;
        for (int i = source.indexOf(key); i >= 0; i = source.indexOf(key, i + key.length())) {
            span.setSpan(new ForegroundColorSpan(HIGHLIGHT_COLOR), i, i + key.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }

    public static CharSequence highlightKeyword(String text, String keyword, boolean ignoreCase) {
        return highlight(text, keyword, ignoreCase);
    }
}
