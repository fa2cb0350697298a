// Stand-in for RWidgetHelper (com.ruffian.library.widget): paints a view's background as a GradientDrawable
// (colour or gradient, border, corners), with its own look when selected or checked.
package com.ruffian.library.widget.helper;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.ruffian.library.widget.R;

public class RBaseHelper<T extends View> {
    protected final T mView;
    private int bgNormal, bgSelected, bgChecked;
    private boolean hasBgSelected, hasBgChecked;
    private int[] bgNormalArray;
    private GradientDrawable.Orientation orientation = GradientDrawable.Orientation.TOP_BOTTOM;
    private int borderWidthNormal;
    private int borderColorNormal, borderColorSelected, borderColorChecked;
    private boolean hasBorderSelected, hasBorderChecked;
    private float radiusTopLeft, radiusTopRight, radiusBottomRight, radiusBottomLeft;

    /**
     * Only the normal, selected and checked backgrounds and border colours are read, with one
     * border width for all states; the library also offers pressed and unable states, which this
     * stub ignores.
     */
    public RBaseHelper(Context context, T view, AttributeSet attrs) {
        mView = view;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RWidget);
        boolean enabled = false;
        for (int attr : new int[]{R.styleable.RWidget_corner_radius, R.styleable.RWidget_corner_radius_top_left,
                R.styleable.RWidget_corner_radius_top_right, R.styleable.RWidget_corner_radius_bottom_right,
                R.styleable.RWidget_corner_radius_bottom_left, R.styleable.RWidget_background_normal,
                R.styleable.RWidget_background_selected, R.styleable.RWidget_background_checked,
                R.styleable.RWidget_border_width_normal, R.styleable.RWidget_border_color_normal}) {
            if (a.hasValue(attr)) enabled = true;
        }
        float radius = a.getDimension(R.styleable.RWidget_corner_radius, 0);
        radiusTopLeft = a.getDimension(R.styleable.RWidget_corner_radius_top_left, radius);
        radiusTopRight = a.getDimension(R.styleable.RWidget_corner_radius_top_right, radius);
        radiusBottomRight = a.getDimension(R.styleable.RWidget_corner_radius_bottom_right, radius);
        radiusBottomLeft = a.getDimension(R.styleable.RWidget_corner_radius_bottom_left, radius);
        bgNormal = a.getColor(R.styleable.RWidget_background_normal, 0);
        hasBgSelected = a.hasValue(R.styleable.RWidget_background_selected);
        bgSelected = a.getColor(R.styleable.RWidget_background_selected, 0);
        hasBgChecked = a.hasValue(R.styleable.RWidget_background_checked);
        bgChecked = a.getColor(R.styleable.RWidget_background_checked, 0);
        borderWidthNormal = a.getDimensionPixelSize(R.styleable.RWidget_border_width_normal, 0);
        borderColorNormal = a.getColor(R.styleable.RWidget_border_color_normal, 0);
        hasBorderSelected = a.hasValue(R.styleable.RWidget_border_color_selected);
        borderColorSelected = a.getColor(R.styleable.RWidget_border_color_selected, 0);
        hasBorderChecked = a.hasValue(R.styleable.RWidget_border_color_checked);
        borderColorChecked = a.getColor(R.styleable.RWidget_border_color_checked, 0);
        a.recycle();
        if (enabled) apply();
    }

    public RBaseHelper setBackgroundColorNormal(int color) {
        bgNormal = color;
        bgNormalArray = null;
        return apply();
    }

    /** A gradient of these colours, along setGradientOrientation's direction. */
    public RBaseHelper setBackgroundColorNormalArray(int[] colors) {
        bgNormalArray = colors;
        return apply();
    }

    public RBaseHelper setGradientOrientation(GradientDrawable.Orientation orientation) {
        this.orientation = orientation;
        return apply();
    }

    public RBaseHelper setBorderColorNormal(int color) {
        borderColorNormal = color;
        return apply();
    }

    public RBaseHelper setBorderWidthNormal(int width) {
        borderWidthNormal = width;
        return apply();
    }

    public RBaseHelper setCornerRadius(float radius) {
        return setCornerRadius(radius, radius, radius, radius);
    }

    public RBaseHelper setCornerRadius(float topLeft, float topRight, float bottomRight, float bottomLeft) {
        radiusTopLeft = topLeft;
        radiusTopRight = topRight;
        radiusBottomRight = bottomRight;
        radiusBottomLeft = bottomLeft;
        return apply();
    }

    public RBaseHelper setCornerRadiusTopLeft(float radius) {
        radiusTopLeft = radius;
        return apply();
    }

    public RBaseHelper setCornerRadiusTopRight(float radius) {
        radiusTopRight = radius;
        return apply();
    }

    public RBaseHelper setCornerRadiusBottomLeft(float radius) {
        radiusBottomLeft = radius;
        return apply();
    }

    public RBaseHelper setCornerRadiusBottomRight(float radius) {
        radiusBottomRight = radius;
        return apply();
    }

    private RBaseHelper apply() {
        StateListDrawable states = new StateListDrawable();
        if (hasBgSelected || hasBorderSelected) {
            states.addState(new int[]{android.R.attr.state_selected},
                    shape(hasBgSelected ? bgSelected : bgNormal, hasBorderSelected ? borderColorSelected : borderColorNormal));
        }
        if (hasBgChecked || hasBorderChecked) {
            states.addState(new int[]{android.R.attr.state_checked},
                    shape(hasBgChecked ? bgChecked : bgNormal, hasBorderChecked ? borderColorChecked : borderColorNormal));
        }
        GradientDrawable normal = shape(bgNormal, borderColorNormal);
        if (bgNormalArray != null) {
            normal.setOrientation(orientation);
            normal.setColors(bgNormalArray);
        }
        states.addState(new int[]{}, normal);
        mView.setBackground(states);
        return this;
    }

    private GradientDrawable shape(int color, int borderColor) {
        GradientDrawable d = new GradientDrawable();
        d.setColor(color);
        if (borderWidthNormal > 0) d.setStroke(borderWidthNormal, borderColor);
        d.setCornerRadii(new float[]{radiusTopLeft, radiusTopLeft, radiusTopRight, radiusTopRight,
                radiusBottomRight, radiusBottomRight, radiusBottomLeft, radiusBottomLeft});
        return d;
    }
}
