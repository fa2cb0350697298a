/*
 * Sets a new GradientDrawable as a view's background. The choices are a solid fill with one
 * radius, a solid fill with four separate corner radii, or a transparent fill with a coloured
 * outline. Each call replaces whatever background the view had.
 */
package app.widget.util;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

/**
 * 给View设置圆角纯色/描边背景
 */
public class RoundedDrawableUtils {

    public static void setRoundedFill(View view, String color, int radius) {
        GradientDrawable drawable = new GradientDrawable();
        // Color.parseColor takes "#RRGGBB", "#AARRGGBB" or a colour name. It throws
        // IllegalArgumentException on anything else, so a bad string fails here before the
        // background changes.
        drawable.setColor(Color.parseColor(color));
        drawable.setCornerRadius(radius);
        view.setBackground(drawable);
    }

    /**
     * 四个角分别为左上、右上、右下、左下
     */
    public static void setRoundedFillCorners(View view, String color, int topLeft, int topRight, int bottomRight, int bottomLeft) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.parseColor(color));
        // Radii go in x,y pairs per corner, clockwise from top-left; topLeft 8 gives {8, 8, ...}.
        drawable.setCornerRadii(new float[]{topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft});
        view.setBackground(drawable);
    }

    public static void setRoundedStroke(View view, String color, int strokeWidth, int radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.TRANSPARENT);
        drawable.setStroke(strokeWidth, Color.parseColor(color));
        drawable.setCornerRadius(radius);
        view.setBackground(drawable);
    }
}
