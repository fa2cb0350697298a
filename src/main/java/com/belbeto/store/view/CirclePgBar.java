/*
 * Draws a ring with a green arc and a percentage label that grows by one step per frame until it
 * reaches the target. onMeasure fixes the view size, onDraw lazily builds the arc bounds from that
 * size, and each frame that is still below the target increments progress and calls invalidate.
 * That call triggers the next onDraw, so the fill runs as a chain of redraws from 0 up to
 * targetProgress.
 */
package com.belbeto.store.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 带圆的进度条
 */
public class CirclePgBar extends View {

    private Paint ringPaint, progressPaint, textPaint;
    /**
     * Sizes are in pixels; with the default AT_MOST measure the view is 2 * 120 + 110 = 350 pixels
     * on each side.
     */
    private float strokeWidth = 110, radius = 120, textOffset = 10;
    private int viewWidth, viewHeight;
    private int progress = 0;

    private int targetProgress = 100;

    private int maxProgress = 100;

    private RectF progressBounds;

    public CirclePgBar(Context context) {
        super(context);
        initPaints();
    }
    public CirclePgBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }
    public CirclePgBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }


    private void initPaints() {
        ringPaint = new Paint();
        ringPaint.setColor(Color.WHITE);
        ringPaint.setAntiAlias(true);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(strokeWidth);

        progressPaint = new Paint();
        progressPaint.setColor(Color.GREEN);
        progressPaint.setAntiAlias(true);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);

        textPaint = new Paint();
        textPaint.setColor(Color.GREEN);
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(80);
        textPaint.setTextAlign(Paint.Align.CENTER);

    }

    private void initBounds() {
        // Bounds are built only on the first draw, from the size measured at that time, and are
        // reused on every later frame.
        if (progressBounds == null) {
            progressBounds = new RectF();
            // For a 350-pixel view the diameter is 240, so xc = yc = (350 - 240) / 2 = 55 and the
            // arc box spans 55 to 295.
            int diameter = (int) (2 * radius);
            int xc = (viewWidth - diameter) / 2;
            int yc = (viewHeight - diameter) / 2;
            progressBounds.set(xc, yc, xc + diameter, yc + diameter);
        }
    }

    public int measureDimension(int measureSpec) {
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        if (mode == MeasureSpec.AT_MOST || mode == MeasureSpec.UNSPECIFIED) {
            size = (int) (2 * radius + strokeWidth);
        }
        return size;
    }

    @Override
    public void onDraw(Canvas canvas) {
        initBounds();
        // The float cast avoids integer division; for example, progress 25 of 100 gives a sweep of
        // 90 degrees.
        float sweepAngle = progress / ((float) maxProgress) * 360;
        // draw ring background
        canvas.drawCircle(viewWidth / 2, viewHeight / 2, radius, ringPaint);
        // draw progress
        canvas.drawArc(progressBounds, -90, sweepAngle, false, progressPaint);
        // draw text
        String textStr = progress + "%";
        // With centre alignment, the label's centre is shifted 10 pixels right, and its baseline
        // sits 10 pixels below the view centre.
        canvas.drawText(textStr, viewWidth / 2 + textOffset, viewHeight / 2 + textOffset, textPaint);

        if(progress < targetProgress){
            // Each frame adds one percent, so the default target of 100 takes 100 redraws to
            // reach.
            progress ++;
           invalidate();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = measureDimension(widthMeasureSpec);
        viewHeight = measureDimension(heightMeasureSpec);
        setMeasuredDimension(viewWidth, viewHeight);
    }

}
