// Stand-in for CalendarView (com.haibin.calendarview): one week that the app's subclass draws.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

public abstract class WeekView extends BaseView {

    public WeekView(Context context) {
        super(context);
    }

    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme);

    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x);

    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected);

    /**
     * This stub has no schemes, so hasScheme is always false and onDrawScheme never runs, unlike
     * the library.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        measureItems(1);
        onPreviewHook();
        for (int i = 0; i < mItems.size() && i < 7; i++) {
            Calendar calendar = mItems.get(i);
            int x = i * mItemWidth;
            onLoopStart(x, 0);
            boolean selected = isSelected(calendar);
            if (selected) {
                onDrawSelected(canvas, calendar, x, false);
            }
            onDrawText(canvas, calendar, x, false, selected);
        }
    }
}
