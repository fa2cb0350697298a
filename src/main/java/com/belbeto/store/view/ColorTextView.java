/*
 * Colours chosen substrings of a text, either red for each listed keyword, in a colour given by
 * resource for every match of one phrase, or in a per-keyword parsed colour plus bold. Each method
 * builds a new spannable from the given text, adds spans, and replaces the view's text. Each
 * method does nothing when any of its string inputs is empty.
 */
package com.belbeto.store.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.belbeto.store.R;

public class ColorTextView extends AppCompatTextView {
    private Context context;

    public ColorTextView(@NonNull Context context) {
        this(context, null);
    }

    public ColorTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    /**
     * 设置不同颜色的字体
     */
    public void applyColors(String tv, String putColorCsvTv) {
        if (!TextUtils.isEmpty(tv) && !TextUtils.isEmpty(putColorCsvTv)) {
            // A transparent highlight colour keeps a selection or tap highlight from being drawn
            // over the coloured spans.
            setHighlightColor(ContextCompat.getColor(context, R.color.transparent));
            String[] colorSplit;
            SpannableStringBuilder style = new SpannableStringBuilder();
            style.append(tv);
            // Comma-separated input is treated as a list of keywords; without a comma the whole
            // string is one keyword.
            if (!putColorCsvTv.contains(",")) {
                colorSplit = new String[]{putColorCsvTv};
            } else {
                colorSplit = putColorCsvTv.split(",");
            }
            for (String key : colorSplit) {
                // Only the first occurrence of each keyword is coloured, and the search is
                // case-sensitive.
                int start = style.toString().indexOf(key);
                // SPAN_EXCLUSIVE_INCLUSIVE lets text inserted right after a span's end take on its
                // colour.
                style.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.red)), start, start + key.length(),
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            setText(style);
        }
    }

    public void applyColorById(String tv, String putColorCsvTv, @ColorRes int color_id) {
        if (!TextUtils.isEmpty(tv) && !TextUtils.isEmpty(putColorCsvTv)) {
            setHighlightColor(ContextCompat.getColor(context, R.color.transparent));
            SpannableStringBuilder style = new SpannableStringBuilder();
            style.append(tv);
            int start = 0;
            do {
                // 使用toLowerCase采用忽略大小写的方式
                start = style.toString().toLowerCase().indexOf(putColorCsvTv.toLowerCase(), start);
                if (start != -1)
                    style.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, color_id)), start, start
                            + putColorCsvTv.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                else
                    // 如果未匹配到子字符串,直接跳出
                    break;
                // Advancing by one rather than by the phrase length also finds overlapping
                // matches, so "aa" in "aaa" matches at 0 and at 1.
                start += 1;// 当前位置字符已处理,继续查找下一匹配项
            } while (true);
            setText(style);
        }
    }

    /**
     * 设置不同颜色的字体并且加粗
     */
    public void applyColorsAndBold(String tv, String putColorCsvTv, String putColorStrCsvValue) {
        if (!TextUtils.isEmpty(tv) && !TextUtils.isEmpty(putColorCsvTv) && !TextUtils.isEmpty(putColorStrCsvValue)) {
            setHighlightColor(ContextCompat.getColor(context, R.color.transparent));
            String[] colorSplit;
            SpannableStringBuilder style = new SpannableStringBuilder();
            style.append(tv);
            if (!putColorCsvTv.contains(",")) {
                colorSplit = new String[]{putColorCsvTv};
            } else {
                colorSplit = putColorCsvTv.split(",");
            }

            String[] colorValueSplit;
            if (!putColorStrCsvValue.contains(",")) {
                colorValueSplit = new String[]{putColorStrCsvValue};
            } else {
                colorValueSplit = putColorStrCsvValue.split(",");
            }

            // Keywords and colours are paired by index, and the number of keywords sets the loop
            // count; for example, "sale,new" with "#FF0000,#00FF00" makes "sale" red and "new"
            // green.
            for (int i = 0; i < colorSplit.length; i++) {
                String colorValue = colorValueSplit[i];
                String keyword = colorSplit[i];
                int start = style.toString().indexOf(keyword);
                // Color.parseColor expects strings such as "#RRGGBB" or a named colour, and throws
                // IllegalArgumentException for anything it cannot parse.
                style.setSpan(new ForegroundColorSpan(Color.parseColor(colorValue)), start, start + keyword.length(),
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                // The bold span covers the same range as the colour span, so each keyword is both
                // coloured and bold.
                style.setSpan(new StyleSpan(Typeface.BOLD), start, start + keyword.length(),
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            setText(style);
        }
    }
}
