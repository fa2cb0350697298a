/*
 * Draws a one-row week strip for a calendar widget: scheme days get a ring, the selected day gets
 * a circle, and each date number uses a paint chosen by selection, scheme and today state. The
 * radius is derived from the cell size in onPreviewHook.
 */
package com.belbeto.store.match.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.google.gson.internal.LinkedTreeMap;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.WeekView;

import app.config2.ScheduleConfig;

public class MatchWeekView extends WeekView {
    private int radius;

    private final LinkedTreeMap<String, Double> priceMap;

    public MatchWeekView(Context context) {
        super(context);
        priceMap = ScheduleConfig.getInstance().getValueMap();
    }

    // 初始化圆的半径和画笔
    @Override
    public void onPreviewHook() {
        // Integer division runs first. For example, with mItemWidth 100 and mItemHeight 82: 82 / 5 * 2 = 16 * 2 = 32,
        // not 32.8.
        radius = Math.min(mItemWidth, mItemHeight) / 5 * 2;
        // Stroke style makes onDrawScheme draw a ring rather than a disc.
        mSchemePaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public void onDrawScheme(Canvas canvas, Calendar calendar, int x) {
        // The vertical centre uses mItemHeight alone because the week view has a single row
        // starting at 0.
        canvas.drawCircle(x + mItemWidth / 2, mItemHeight / 2, radius, mSchemePaint);
    }



    @Override
    public boolean onDrawSelected(Canvas canvas, Calendar calendar, int x,
                     boolean hasScheme) {
        canvas.drawCircle(x + mItemWidth / 2, mItemHeight / 2, radius, mSelectedPaint);
        return false;
    }

    // 绘制日期数字
    @Override
    public void onDrawText(Canvas canvas, Calendar calendar, int x,
                  boolean hasScheme, boolean isSelected) {
        // There is no y offset here, for the same single-row reason.
        float baselineY = mTextBaseLine;
        int cx = x + mItemWidth / 2;
        if (isSelected) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY, mSelectTextPaint);
        } else if (hasScheme) {
            // A scheme day uses mSchemeTextPaint, a plain day uses mCurMonthTextPaint, and the current day uses mCurDayTextPaint in either case.
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY, calendar.isCurrentDay() ? mCurDayTextPaint : mSchemeTextPaint);
        } else {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY, calendar.isCurrentDay() ? mCurDayTextPaint : mCurMonthTextPaint);
        }

    }
}
