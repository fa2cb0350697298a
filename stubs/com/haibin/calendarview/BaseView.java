// Stand-in for CalendarView (com.haibin.calendarview): what the month and week views share; the app's
// subclasses draw the days with these paints and sizes.
package com.haibin.calendarview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseView extends View implements View.OnClickListener {
    protected Paint mCurMonthTextPaint = new Paint();
    protected Paint mOtherMonthTextPaint = new Paint();
    protected Paint mSchemePaint = new Paint();
    protected Paint mSelectedPaint = new Paint();
    protected Paint mSchemeTextPaint = new Paint();
    protected Paint mSelectTextPaint = new Paint();
    protected Paint mCurDayTextPaint = new Paint();
    protected int mItemWidth;
    protected int mItemHeight;
    protected float mTextBaseLine;

    CalendarView mHost;
    final List<Calendar> mItems = new ArrayList<>();
    private float mX = -1;
    private float mY = -1;

    public BaseView(Context context) {
        super(context);
        // The colours and the 14dp text size are fixed here, unlike the library, which takes them
        // from CalendarView's XML attributes.
        float textSize = CalendarUtil.dipToPx(context, 14);
        setupPaint(mCurMonthTextPaint, 0xFF111111, textSize);
        setupPaint(mOtherMonthTextPaint, 0xFFE1E1E1, textSize);
        setupPaint(mSchemeTextPaint, 0xFF333333, textSize);
        setupPaint(mSelectTextPaint, Color.WHITE, textSize);
        setupPaint(mCurDayTextPaint, Color.RED, textSize);
        setupPaint(mSchemePaint, 0xFFEFEFEF, textSize);
        setupPaint(mSelectedPaint, 0x80CFCFCF, textSize);
        mSchemePaint.setStyle(Paint.Style.FILL);
        mSelectedPaint.setStyle(Paint.Style.FILL);
        setOnClickListener(this);
    }

    private static void setupPaint(Paint paint, int color, float textSize) {
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(color);
        paint.setTextSize(textSize);
    }

    /** Called before the days are drawn, once the item sizes are known. */
    protected abstract void onPreviewHook();

    /** Called before each day is drawn, with its top left corner. */
    protected void onLoopStart(int x, int y) {
    }

    void measureItems(int rows) {
        mItemWidth = getWidth() / 7;
        // The item height is the view height split over the rows here, while the library takes it
        // from its calendar_height setting.
        mItemHeight = rows == 0 ? 0 : getHeight() / rows;
        Paint.FontMetrics metrics = mCurMonthTextPaint.getFontMetrics();
        mTextBaseLine = mItemHeight / 2f - metrics.descent + (metrics.bottom - metrics.top) / 2;
    }

    boolean isSelected(Calendar calendar) {
        return mHost != null && calendar.equals(mHost.getSelectedCalendar());
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            mX = event.getX();
            mY = event.getY();
        }
        return super.onTouchEvent(event);
    }

    /** The day under the last touch, or null. */
    protected Calendar getIndex() {
        if (mItemWidth == 0 || mItemHeight == 0 || mX < 0 || mY < 0) {
            return null;
        }
        int index = (int) (mY / mItemHeight) * 7 + (int) (mX / mItemWidth);
        return index >= 0 && index < mItems.size() ? mItems.get(index) : null;
    }

    @Override
    public void onClick(View v) {
        Calendar calendar = getIndex();
        if (calendar != null && mHost != null) {
            mHost.onDayClicked(calendar);
        }
    }
}
