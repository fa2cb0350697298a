package app.store.common.util;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

/** Lets only a decimal number through: at most integerDigits digits before the point and decimalDigits after it. */
public class DecimalInputFilter implements InputFilter {
    private final Pattern pattern;

    public DecimalInputFilter(int integerDigits, int decimalDigits) {
        pattern = Pattern.compile("\\d{0," + integerDigits + "}(\\.\\d{0," + decimalDigits + "})?");
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length());
        return pattern.matcher(result).matches() ? null : "";
    }
}
