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
        priceMap = ScheduleConfig.getInstance2().getValueMap();
    }

    // 初始化圆的半径和画笔
    @Override
    public void h() {
        // Integer division runs first. For example, with r 100 and q 82: 82 / 5 * 2 = 16 * 2 = 32,
        // not 32.8.
        radius = Math.min(r, q) / 5 * 2;
        i.setStyle(Paint.Style.STROKE);
    }

    @Override
    public void w(Canvas canvas, Calendar calendar, int x) {
        canvas.drawCircle(x + r / 2, q / 2, radius, i);
    }



    @Override
    public boolean x(Canvas canvas, Calendar calendar, int x,
                     boolean hasScheme) {
        canvas.drawCircle(x + r / 2, q / 2, radius, j);
        return false;
    }

    // 绘制日期数字
    @Override
    public void y(Canvas canvas, Calendar calendar, int x,
                  boolean hasScheme, boolean isSelected) {
        float baselineY = s;
        int cx = x + r / 2;
        if (isSelected) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY, l);
        } else if (hasScheme) {
            // A scheme day uses k, a plain day uses c, and the current day uses m in either case.
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY, calendar.isCurrentDay() ? m : k);
        } else {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY, calendar.isCurrentDay() ? m : c);
        }

    }
}
