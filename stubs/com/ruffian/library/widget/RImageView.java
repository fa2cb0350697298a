// Stand-in for RWidgetHelper (com.ruffian.library.widget): an ImageView clipped to rounded corners (or a
// circle) with an optional border.
package com.ruffian.library.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class RImageView extends AppCompatImageView {
    private float radiusTopLeft, radiusTopRight, radiusBottomRight, radiusBottomLeft;
    private boolean circle;
    private int borderWidth;
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final RectF rect = new RectF();

    public RImageView(Context context) {
        this(context, null);
    }

    public RImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RWidget);
        float radius = a.getDimension(R.styleable.RWidget_corner_radius, 0);
        radiusTopLeft = a.getDimension(R.styleable.RWidget_corner_radius_top_left, radius);
        radiusTopRight = a.getDimension(R.styleable.RWidget_corner_radius_top_right, radius);
        radiusBottomRight = a.getDimension(R.styleable.RWidget_corner_radius_bottom_right, radius);
        radiusBottomLeft = a.getDimension(R.styleable.RWidget_corner_radius_bottom_left, radius);
        circle = a.getBoolean(R.styleable.RWidget_is_circle, false);
        borderWidth = a.getDimensionPixelSize(R.styleable.RWidget_border_width, 0);
        borderPaint.setColor(a.getColor(R.styleable.RWidget_border_color, 0));
        a.recycle();
        borderPaint.setStyle(Paint.Style.STROKE);
    }

    public void setBorderColor(int color) {
        borderPaint.setColor(color);
        invalidate();
    }

    public void setBorderWidth(int width) {
        borderWidth = width;
        invalidate();
    }

    /**
     * Only the top corners have setters here; the RWidgetHelper view also has setters for the
     * bottom corners, which in this stub come only from XML.
     */
    public void setCornerRadiusTopLeft(float radius) {
        radiusTopLeft = radius;
        invalidate();
    }

    public void setCornerRadiusTopRight(float radius) {
        radiusTopRight = radius;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = borderWidth / 2f;
        rect.set(inset, inset, getWidth() - inset, getHeight() - inset);
        path.reset();
        if (circle) {
            path.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(rect.width(), rect.height()) / 2f, Path.Direction.CW);
        } else {
            path.addRoundRect(rect, new float[]{radiusTopLeft, radiusTopLeft, radiusTopRight, radiusTopRight,
                    radiusBottomRight, radiusBottomRight, radiusBottomLeft, radiusBottomLeft}, Path.Direction.CW);
        }
        canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restore();
        if (borderWidth > 0) {
            borderPaint.setStrokeWidth(borderWidth);
            canvas.drawPath(path, borderPaint);
        }
    }
}
