/*
 * Filters input for amount fields. Before accepting an edit, it builds the text the edit would
 * produce and checks it against the amount pattern.
 */
package app.util;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

/**
 * 金额输入：只能输入数字和一个小数点，小数点后最多两位；以小数点开头时自动补0
 */
public class PriceInputFilter implements InputFilter {
    private static final Pattern PRICE = Pattern.compile("\\d*(\\.\\d{0,2})?");

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // This is the text after the edit: the kept prefix, the inserted characters, then the kept
        // suffix. For example, "12." plus "5" gives "12.5".
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length());
        // Returning "" drops the insertion: "12.34" plus "5" would give "12.345", which fails the
        // two-decimal limit.
        if (!PRICE.matcher(result).matches()) {
            // 拒绝本次输入
            return "";
        }
        if (result.startsWith(".")) {
            // Typing "." into an empty field gives ".", which matches the pattern, and it is
            // inserted as "0."; returning null keeps the input as typed.
            return "0" + source.subSequence(start, end);
        }
        return null;
    }
}
