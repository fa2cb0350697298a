/*
 * Shows a price in a fixed colour, taken from the ptv_textColor attribute or a default, with the
 * first character enlarged. When the decimal form is used, the part from the decimal point on is
 * also set to a smaller size. Both public setters build a SpannableStringBuilder with
 * AbsoluteSizeSpan sizes in dp and replace the view's text with it.
 */
package com.belbeto.store.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.belbeto.store.R;

/**
 * desc:价格显示
 */
public class PriceTextView extends AppCompatTextView {
    private Context context;
    /**
     * Opaque default colour, used unless the ptv_textColor attribute overrides it.
     */
    private int textColor = 0xFFFF4E4E;

    public PriceTextView(@NonNull Context context) {
        this(context, null);
    }

    public PriceTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PriceTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // The styled attributes must be recycled once the colour is read.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PriceTextView);
        textColor = typedArray.getColor(R.styleable.PriceTextView_ptv_textColor, textColor);
        typedArray.recycle();

        setTextColor(textColor);

    }

    private void setSize(CharSequence text, int big) {
        // Empty or null text leaves the current text unchanged.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(text);
        AbsoluteSizeSpan bigSize = new AbsoluteSizeSpan(big, true);
        // Only the first character gets the large size; the rest keeps the view's text size.
        spannableStringBuilder.setSpan(bigSize, 0, 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        setText(spannableStringBuilder);
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * From the first decimal point to the end, the text gets the small size. With "$12.50" the
     * point is at 3, ".50" spans 3 to 6 at the small size, "$" is large, and "12" keeps the
     * default size.
     */
    private void setSize(CharSequence text, int big, int small) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(text);
        String string =spannableStringBuilder.toString();
        if (string.contains(".")) {
            String smallText = string.substring(string.indexOf("."));
            int startPosition = 0;
            if (string.contains(".")) {
                startPosition = string.indexOf(".");
            }
            AbsoluteSizeSpan smallSize = new AbsoluteSizeSpan(small, true);
            spannableStringBuilder.setSpan(smallSize, startPosition, startPosition + smallText.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        AbsoluteSizeSpan bigSize = new AbsoluteSizeSpan(big, true);
        // Text without a point gets only this first-character span.
        spannableStringBuilder.setSpan(bigSize, 0, 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        setText(spannableStringBuilder);
        setMovementMethod(LinkMovementMethod.getInstance());
    }


    /**
     * 单个大的价格
     */
    public void setSingleSizeText(CharSequence text, int big) {
        setSize(text, big);
    }

    public void setDecimalSizeText(CharSequence text, int big, int small) {
        setSize(text, big, small);
    }
}
