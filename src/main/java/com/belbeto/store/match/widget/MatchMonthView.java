/*
 * Draws a month grid for a calendar widget in which only the weekdays listed by ScheduleConfig can
 * be picked. isAvailableWeek maps the calendar's week number to the string ids in that list.
 * onClick drops taps on any other day, and onDrawText draws those days with the other-month paint.
 * The selected day gets a circle in the accent colour with white text.
 */
package com.belbeto.store.match.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MonthView;
import com.belbeto.store.R;

import com.haibin.calendarview.CalendarUtil;
import app.config2.ScheduleConfig;

import java.util.List;

public class MatchMonthView extends MonthView {

    private List<String> dateList;
    private int circleRadius;


    public MatchMonthView(Context context) {
        super(context);
        // The allowed weekday list is fetched once, when the view is built, and every click and
        // text draw checks against it.
        dateList = ScheduleConfig.getInstance().getWeekDays();
    }


    private Paint whitePaint;

    private void initWhitePaint() {
        whitePaint = new Paint();
        whitePaint.setAntiAlias(true);
        whitePaint.setStyle(Paint.Style.FILL);
        whitePaint.setTextAlign(Paint.Align.CENTER);
        whitePaint.setColor(getContext().getResources().getColor(R.color.white));
        whitePaint.setTextSize(CalendarUtil.dipToPx(getContext(), 10.0F));
    }

    private Paint grayPaint;

    private void initGrayPaint() {
        grayPaint = new Paint();
        grayPaint.setAntiAlias(true);
        grayPaint.setStyle(Paint.Style.FILL);
        grayPaint.setTextAlign(Paint.Align.CENTER);
        grayPaint.setColor(0xFF999999);
        grayPaint.setTextSize(CalendarUtil.dipToPx(getContext(), 10.0F));
    }


    public boolean isAvailableWeek(Calendar calendar) {
        // An empty list makes every day unavailable, so no tap selects anything.
        if (dateList.isEmpty()) return false;
        int week = calendar.getWeek();
        // Week 0 maps to "7" and any other value to its decimal text, for example 3 gives "3", the
        // same form as the ids used for dayWeek.
        String strWeek = week == 0 ? "7" : "" + week;

        return dateList.contains(strWeek);
    }

    // 初始化画笔和圆的半径
    @Override
    public void onPreviewHook() {
        // The radius is 20dp converted to pixels, and the selection paints get white text on the
        // accent colour.
        circleRadius = CalendarUtil.dipToPx(getContext(), 20.0F);
        mSchemePaint.setStyle(Paint.Style.STROKE);

        mSelectTextPaint.setColor(getContext().getResources().getColor(R.color.white));
        mSelectedPaint.setColor(getContext().getResources().getColor(R.color.color_ee7521));

        initGrayPaint();
        initWhitePaint();
    }


    @Override
    public void onLoopStart(int x, int y) {
    }

    // 在日期格中心画圆
    @Override
    public boolean onDrawSelected(Canvas canvas, Calendar calendar, int x,
                     int y, boolean hasScheme) {
        // Centres the circle in the cell whose top-left is (x, y); y is needed because month cells
        // sit on several rows.
        canvas.drawCircle(x + mItemWidth / 2, y + mItemHeight / 2, circleRadius, mSelectedPaint);
        return false;
    }

    @Override
    public void onClick(View v) {
        Calendar calendar = getIndex();
        if (calendar == null) {
            return;
        }
        // Unavailable days return before super.onClick, so the library never selects them.
        if (!isAvailableWeek(calendar)) return;
        super.onClick(v);
    }

    @Override
    public void onDrawForeground(Canvas canvas) {
        super.onDrawForeground(canvas);
    }

    @Override
    public void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {

    }


    // 绘制日期数字
    @Override
    public void onDrawText(Canvas canvas, Calendar calendar, int x, int y,
                  boolean hasScheme, boolean isSelected) {
        // The baseline adds y because each month row has its own top.
        float baselineY = mTextBaseLine + y;
        int cx = x + mItemWidth / 2;
        if (isSelected) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY, mSelectTextPaint);
        } else {
            boolean isAvailable = isAvailableWeek(calendar);
            boolean overToday = calendar.getTimeInMillis() > ScheduleConfig.getInstance().getStartMillis();
            // Paint mCurMonthTextPaint is used only for days that are in the current month, strictly later than
            // getStartMillis(), and on an available weekday. Every other day uses mOtherMonthTextPaint.
            Paint showPaint = calendar.isCurrentMonth() ? overToday ? isAvailable ? mCurMonthTextPaint : mOtherMonthTextPaint : mOtherMonthTextPaint : mOtherMonthTextPaint;
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY, showPaint);
        }
    }
}
