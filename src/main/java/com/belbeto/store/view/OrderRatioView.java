/*
 * Draws one horizontal coloured bar split into segments, one per OrderRatioBean, inside a
 * FrameLayout. setData stores the list and schedules a redraw, and onDraw walks the list in order:
 * the first segment starts 24dp from the left edge and the last always ends 24dp from the right.
 * Each segment starts where the previous one stopped, so the beans' progress values act as running
 * end points across the width. One shared Paint is reused for every segment, so each branch sets
 * its own cap and colour before drawing.
 */
package com.belbeto.store.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.belbeto.store.manage.entity.OrderRatioBean;

import com.blankj.utilcode.util.SizeUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderRatioView extends FrameLayout {

    /**
     * SRC makes each stroke replace the pixels under it instead of blending with them, so the
     * colour's alpha is written as it is.
     */
    private static PorterDuff.Mode mode = PorterDuff.Mode.SRC;
    private PorterDuffXfermode xfermode;

    private List<OrderRatioBean> beans = new ArrayList<>();


    public OrderRatioView(Context context) {
        this(context, null);
    }

    public OrderRatioView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrderRatioView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A view group skips onDraw unless this is cleared, and the bar is drawn there.
        setWillNotDraw(false);
        initPaint();
    }

    /**
     * Serves as both the stroke width and the y coordinate, so a 10dp-thick line centred at 10dp
     * covers roughly 5dp to 15dp from the top.
     */
    private int lineY = 0;
    private void initPaint() {
        xfermode = new PorterDuffXfermode(mode);
        lineY = SizeUtils.dp2px(10f);
        paint = new Paint();
        paint.setStrokeWidth(lineY);
        paint.setAntiAlias(true);
        // Round caps extend each line by half the stroke width beyond its end points.
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStyle(Paint.Style.FILL);
        paint.setXfermode(xfermode);
    }

    public void setData(List<OrderRatioBean> beans) {
        // Keeps the caller's list itself, so later changes to it show up on the next redraw;
        // postInvalidate may be called from a non-UI thread.
        this.beans = beans;
        postInvalidate();
    }

    private Paint paint;

    @Override
    public void onDraw(Canvas canvas) {
        // 总宽度
        int width = getWidth();
        // An empty list draws nothing.
        if (beans.size() == 0) {

        }else {

            float progerss;
            if (beans.size() == 1) {
                paint.setStyle(Paint.Style.FILL);
                paint.setStrokeCap(Paint.Cap.ROUND);
            }
            float startX = 0;
            for (int i = 0; i < beans.size(); i++) {
                OrderRatioBean bean = beans.get(i);
                progerss = bean.getProgerss();
                if (i == 0) {
                    paint.setStrokeCap(Paint.Cap.ROUND);
                    paint.setColor(getResources().getColor(bean.getColorRes()));
                    // Progress is the fraction of the full width where this segment ends, not a
                    // length added to the previous one; with width 1000px and progress 0.3, stopX
                    // is 300.
                    float stopX = width * progerss;
                    canvas.drawLine(SizeUtils.dp2px(24f), lineY, stopX, lineY, paint);
                    startX = stopX;
                    // 处理最后一个
                } else if (i == beans.size() - 1) {
                    paint.setStrokeCap(Paint.Cap.ROUND);
                    paint.setColor(getResources().getColor(bean.getColorRes()));
                    // The last bean's progress is not read: its segment always runs from the
                    // previous end to 24dp short of the right edge.
                    canvas.drawLine(startX, lineY, (width - SizeUtils.dp2px(24f)), lineY, paint);
                } else {//中间矩形
                    // Butt caps stop the middle segments exactly at startX and stopX, so they add
                    // no rounded overhang at either end.
                    paint.setStrokeCap(Paint.Cap.BUTT);
                    paint.setColor(getResources().getColor(bean.getColorRes()));
                    float stopX = width * progerss;

                    canvas.drawLine(startX, lineY, stopX, lineY, paint);
                    startX = stopX;
                }
            }
        }
    }
}
