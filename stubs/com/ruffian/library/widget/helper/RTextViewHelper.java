// Stand-in for RWidgetHelper (com.ruffian.library.widget): background as RBaseHelper, plus text colours and
// left/right icons per state (normal, selected, checked).
package com.ruffian.library.widget.helper;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

import com.ruffian.library.widget.R;

public class RTextViewHelper extends RBaseHelper<TextView> {
    private int textColorNormal;
    private Integer textColorSelected, textColorChecked;
    private Drawable iconNormalLeft, iconNormalRight, iconSelectedLeft, iconSelectedRight;
    private int iconWidth, iconHeight;

    /**
     * Only the normal, selected and checked text colours are read; the library's pressed and
     * unable text colours are ignored here.
     */
    public RTextViewHelper(Context context, TextView view, AttributeSet attrs) {
        super(context, view, attrs);
        textColorNormal = view.getCurrentTextColor();
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RWidget);
        if (a.hasValue(R.styleable.RWidget_text_color_normal)) textColorNormal = a.getColor(R.styleable.RWidget_text_color_normal, 0);
        if (a.hasValue(R.styleable.RWidget_text_color_selected)) textColorSelected = a.getColor(R.styleable.RWidget_text_color_selected, 0);
        if (a.hasValue(R.styleable.RWidget_text_color_checked)) textColorChecked = a.getColor(R.styleable.RWidget_text_color_checked, 0);
        iconNormalLeft = a.getDrawable(R.styleable.RWidget_icon_normal_left);
        iconNormalRight = a.getDrawable(R.styleable.RWidget_icon_normal_right);
        iconSelectedLeft = a.getDrawable(R.styleable.RWidget_icon_selected_left);
        iconSelectedRight = a.getDrawable(R.styleable.RWidget_icon_selected_right);
        iconWidth = a.getDimensionPixelSize(R.styleable.RWidget_icon_width, 0);
        iconHeight = a.getDimensionPixelSize(R.styleable.RWidget_icon_height, 0);
        boolean textSet = a.hasValue(R.styleable.RWidget_text_color_normal) || textColorSelected != null || textColorChecked != null;
        a.recycle();
        if (textSet) applyText();
        if (iconNormalLeft != null || iconNormalRight != null || iconSelectedLeft != null || iconSelectedRight != null) applyIcons();
    }

    public RTextViewHelper setTextColorNormal(int color) {
        textColorNormal = color;
        applyText();
        return this;
    }

    public RTextViewHelper setIconNormalLeft(Drawable icon) {
        iconNormalLeft = icon;
        applyIcons();
        return this;
    }

    public RTextViewHelper setIconNormalRight(Drawable icon) {
        iconNormalRight = icon;
        applyIcons();
        return this;
    }

    private void applyText() {
        if (textColorSelected == null && textColorChecked == null) {
            mView.setTextColor(textColorNormal);
            return;
        }
        int n = 1 + (textColorSelected != null ? 1 : 0) + (textColorChecked != null ? 1 : 0);
        int[][] states = new int[n][];
        int[] colors = new int[n];
        int i = 0;
        if (textColorSelected != null) {
            states[i] = new int[]{android.R.attr.state_selected};
            colors[i++] = textColorSelected;
        }
        if (textColorChecked != null) {
            states[i] = new int[]{android.R.attr.state_checked};
            colors[i++] = textColorChecked;
        }
        states[i] = new int[]{};
        colors[i] = textColorNormal;
        mView.setTextColor(new ColorStateList(states, colors));
    }

    private void applyIcons() {
        Drawable[] now = mView.getCompoundDrawablesRelative();
        mView.setCompoundDrawablesRelative(icon(iconNormalLeft, iconSelectedLeft), now[1],
                icon(iconNormalRight, iconSelectedRight), now[3]);
    }

    private Drawable icon(Drawable normal, Drawable selected) {
        Drawable d = normal;
        if (selected != null) {
            StateListDrawable states = new StateListDrawable();
            states.addState(new int[]{android.R.attr.state_selected}, selected);
            if (normal != null) states.addState(new int[]{}, normal);
            d = states;
        }
        if (d != null) {
            Drawable base = normal != null ? normal : selected;
            d.setBounds(0, 0, iconWidth > 0 ? iconWidth : base.getIntrinsicWidth(), iconHeight > 0 ? iconHeight : base.getIntrinsicHeight());
        }
        return d;
    }
}
