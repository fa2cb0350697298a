package com.belbeto.store.match.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MonthView;
import com.belbeto.store.R;

import e.q.a.c_2;
import app.config2.ScheduleConfig;

import java.util.List;

/**
 * Month grid where only weekdays listed in ScheduleConfig can be clicked. The list reference is
 * taken once, at construction.
 */
public class MatchMonthView extends MonthView {

    private List<String> dateList;
    private int circleRadius;


    public MatchMonthView(Context context) {
        super(context);
        dateList = ScheduleConfig.getInstance2().getInstance();
    }


    private Paint whitePaint;

    private void initWhitePaint() {
        whitePaint = new Paint();
        whitePaint.setAntiAlias(true);
        whitePaint.setStyle(Paint.Style.FILL);
        whitePaint.setTextAlign(Paint.Align.CENTER);
        whitePaint.setColor(getContext().getResources().getColor(R.color.white));
        whitePaint.setTextSize(c_2.c(getContext(), 10.0F));
    }

    private Paint grayPaint;

    private void initGrayPaint() {
        grayPaint = new Paint();
        grayPaint.setAntiAlias(true);
        grayPaint.setStyle(Paint.Style.FILL);
        grayPaint.setTextAlign(Paint.Align.CENTER);
        grayPaint.setColor(0xFF999999);
        grayPaint.setTextSize(c_2.c(getContext(), 10.0F));
    }


    /**
     * getWeek() gives 0 for Sunday, which is mapped to "7" to match the "1" to "7" ids. For
     * example, Sunday gives "7" and Monday gives "1". An empty list makes every day unavailable.
     */
    public boolean isAvailableWeek(Calendar calendar) {
        if (dateList.isEmpty()) return false;
        int week = calendar.getWeek();
        String strWeek = week == 0 ? "7" : "" + week;

        return dateList.contains(strWeek);
    }

    // 初始化画笔和圆的半径
    @Override
    public void h() {
        circleRadius = c_2.c(getContext(), 20.0F);
        i.setStyle(Paint.Style.STROKE);

        l.setColor(getContext().getResources().getColor(R.color.white));
        j.setColor(getContext().getResources().getColor(R.color.color_ee7521));

        initGrayPaint();
        initWhitePaint();
    }


    @Override
    public void s(int x, int y) {
    }

    // 在日期格中心画圆
    @Override
    public boolean x(Canvas canvas, Calendar calendar, int x,
                     int y, boolean hasScheme) {
        canvas.drawCircle(x + r / 2, y + q / 2, circleRadius, j);
        return false;
    }

    @Override
    public void onClick(View v) {
        Calendar calendar = getIndex();
        if (calendar == null) {
            return;
        }
        // A click on a day outside the allowed weekdays stops here, before super can select it.
        if (!isAvailableWeek(calendar)) return;
        super.onClick(v);
    }

    @Override
    public void onDrawForeground(Canvas canvas) {
        super.onDrawForeground(canvas);
    }

    @Override
    public void w(Canvas canvas, Calendar calendar, int x, int y) {

    }


    // 绘制日期数字
    @Override
    public void y(Canvas canvas, Calendar calendar, int x, int y,
                  boolean hasScheme, boolean isSelected) {
        float baselineY = s + y;
        int cx = x + r / 2;
        if (isSelected) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY, l);
        } else {
            boolean isAvailable = isAvailableWeek(calendar);
            boolean overToday = calendar.getTimeInMillis() > ScheduleConfig.getInstance2().getStartMillis();
            // Paint c is used only for days that are in the current month, strictly later than
            // getStartMillis(), and on an available weekday. Every other day uses d.
            Paint showPaint = calendar.isCurrentMonth() ? overToday ? isAvailable ? c : d : d : d;
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY, showPaint);
        }
    }
}
