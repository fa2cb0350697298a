/*
 * Converts HTML to text for TextViews, using legacy mode on Android N and later and the
 * single-argument parser before that.
 */
package app.util;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.StringRes;

public class HtmlUtils {
    /**
     * 替换html字符串
     */
    public static String fromHtmlToText(Context context, String codeHtml) {
        Spanned htmlText;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            htmlText = Html.fromHtml(codeHtml, Html.FROM_HTML_MODE_LEGACY);
        else
            htmlText = Html.fromHtml(codeHtml);

        // A null or empty parse result becomes an empty string, and every newline is then removed,
        // so HTML paragraph breaks vanish: <p>a</p><p>b</p> gives ab.
        String s = TextUtils.isEmpty(htmlText) ? "" : htmlText.toString();
        return s.replaceAll("\\n", "");
    }

    /**
     * 拼接formatResId字符串，设置到tv
     */
    public static void setFormattedHtml(Context context, TextView tv, @StringRes int formatResId, Object... o) {
        // The resource string is formatted with the arguments first, so argument values are parsed
        // as HTML too; the spans are kept.
        tv.setText(Html.fromHtml(String.format(context.getResources().getString(formatResId), o)));
    }

    /**
     * 替换html字符串，设置到tv
     */
    public static void setHtmlText(Context context, TextView tv, String codeHtml) {
        Spanned htmlText;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            htmlText = Html.fromHtml(codeHtml, Html.FROM_HTML_MODE_LEGACY);
        else
            htmlText = Html.fromHtml(codeHtml);

        String s = TextUtils.isEmpty(htmlText) ? "" : htmlText.toString();
        // Sets a plain String, so bold text, links and other spans from the HTML are not shown.
        tv.setText(s.replaceAll("\\n", ""));
    }
}
