// Stand-in for WheelView (com.contrarywind): a vertical wheel of items; drag or fling it, it settles on an
// item, which is drawn in the centre colour between the two divider lines and reported to the listener.
package com.contrarywind.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.interfaces.IPickerViewData;
import com.contrarywind.listener.OnItemSelectedListener;

public class WheelView extends View {
    private WheelAdapter adapter;
    private OnItemSelectedListener listener;
    private int selected;
    private float offset;                 // scroll position in px, 0 = item `selected` centred
    private boolean cyclic = true;
    private int visibleCount = 7;
    private float lineSpacingMultiplier = 1.6f;
    private int textColorCenter = 0xFF2A2A2A;
    private int textColorOut = 0xFFA8A8A8;
    private int dividerColor = 0xFFD5D5D5;
    private int dividerWidth = 2;
    private boolean alphaGradient;
    private boolean centerLabel = true;
    private String label;
    private int gravity = Gravity.CENTER;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final OverScroller scroller;
    private final GestureDetector gestures;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(20 * getResources().getDisplayMetrics().density);
        scroller = new OverScroller(context);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                scroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                scrollBy(dy);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                int h = (int) itemHeight();
                int total = count() * h;
                int min = cyclic ? Integer.MIN_VALUE / 2 : -selected * h;
                int max = cyclic ? Integer.MAX_VALUE / 2 : (count() - 1 - selected) * h;
                scroller.fling(0, (int) offset, 0, (int) -vy, 0, 0, Math.min(min, 0), Math.max(max, 0));
                postInvalidateOnAnimation();
                return total > 0;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // a tap above or below the centre moves that item to the centre
                int steps = Math.round((e.getY() - getHeight() / 2f) / itemHeight());
                scroller.startScroll(0, (int) offset, 0, (int) (steps * itemHeight() - offset), 250);
                postInvalidateOnAnimation();
                return true;
            }
        });
    }

    public final void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        selected = 0;
        offset = 0;
        requestLayout();
        invalidate();
    }

    public final WheelAdapter getAdapter() {
        return adapter;
    }

    public int getItemsCount() {
        return count();
    }

    public final void setCurrentItem(int currentItem) {
        scroller.forceFinished(true);
        selected = Math.max(0, Math.min(currentItem, Math.max(count() - 1, 0)));
        offset = 0;
        invalidate();
    }

    public final int getCurrentItem() {
        return selected;
    }

    public final void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public final void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    /** How many items show; made odd, so one is in the middle. */
    public void setItemsVisibleCount(int visibleCount) {
        this.visibleCount = visibleCount % 2 == 0 ? visibleCount + 1 : visibleCount;
        requestLayout();
    }

    /** Text size in dp. */
    public final void setTextSize(float size) {
        paint.setTextSize(size * getResources().getDisplayMetrics().density);
        requestLayout();
    }

    public void setLineSpacingMultiplier(float lineSpacingMultiplier) {
        this.lineSpacingMultiplier = Math.max(1f, Math.min(lineSpacingMultiplier, 4f));
        requestLayout();
    }

    public void setTextColorCenter(int textColorCenter) {
        this.textColorCenter = textColorCenter;
        invalidate();
    }

    public void setTextColorOut(int textColorOut) {
        this.textColorOut = textColorOut;
        invalidate();
    }

    public void setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
        invalidate();
    }

    public void setDividerWidth(int dividerWidth) {
        this.dividerWidth = dividerWidth;
        invalidate();
    }

    /** Items fade out towards the top and bottom edges. */
    public void setAlphaGradient(boolean alphaGradient) {
        this.alphaGradient = alphaGradient;
        invalidate();
    }

    /** Text drawn after each item (after the centre one only when isCenterLabel(true)). */
    public void setLabel(String label) {
        this.label = label;
        invalidate();
    }

    public void isCenterLabel(boolean isCenterLabel) {
        this.centerLabel = isCenterLabel;
        invalidate();
    }

    /** Gravity.CENTER, LEFT or RIGHT: where the text sits across the wheel. */
    public void setGravity(int gravity) {
        this.gravity = gravity;
        invalidate();
    }

    private int count() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private float itemHeight() {
        Paint.FontMetrics fm = paint.getFontMetrics();
        return (fm.descent - fm.ascent) * lineSpacingMultiplier;
    }

    private void scrollBy(float dy) {
        offset += dy;
        if (!cyclic) {
            float h = itemHeight();
            offset = Math.max(-selected * h, Math.min(offset, (count() - 1 - selected) * h));
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int h = (int) (itemHeight() * visibleCount) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(h, heightMeasureSpec));
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        getParent().requestDisallowInterceptTouchEvent(true);
        boolean handled = gestures.onTouchEvent(event);
        int action = event.getActionMasked();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && scroller.isFinished()) {
            settle();
        }
        return handled || action == MotionEvent.ACTION_UP;
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            offset = scroller.getCurrY();
            if (!cyclic) scrollBy(0);
            if (scroller.isFinished()) settle();
            postInvalidateOnAnimation();
        }
    }

    /** Rounds the scroll to the nearest item, makes it the selected one and tells the listener. */
    private void settle() {
        int n = count();
        if (n == 0) return;
        int steps = Math.round(offset / itemHeight());
        int index = selected + steps;
        index = cyclic ? ((index % n) + n) % n : Math.max(0, Math.min(index, n - 1));
        offset = 0;
        invalidate();
        selected = index;
        // The listener is called at once, within the touch or scroll handling, unlike WheelView,
        // which posts the selection to the listener after a short delay.
        if (listener != null) listener.onItemSelected(index);
    }

    private String textOf(int index) {
        Object item = adapter.getItem(index);
        if (item instanceof IPickerViewData) return ((IPickerViewData) item).getPickerViewText();
        // A null item shows as "null" and an Integer as its plain digits here, unlike WheelView,
        // which shows an empty string for null and pads 0 to 9 to two digits.
        return String.valueOf(item);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int n = count();
        float h = itemHeight();
        float centerY = getHeight() / 2f;
        paint.setColor(dividerColor);
        paint.setStrokeWidth(dividerWidth);
        canvas.drawLine(0, centerY - h / 2, getWidth(), centerY - h / 2, paint);
        canvas.drawLine(0, centerY + h / 2, getWidth(), centerY + h / 2, paint);
        if (n == 0) return;
        int first = (int) Math.floor(offset / h) - visibleCount / 2 - 1;
        int last = (int) Math.ceil(offset / h) + visibleCount / 2 + 1;
        Paint.FontMetrics fm = paint.getFontMetrics();
        for (int step = first; step <= last; step++) {
            int index = selected + step;
            if (cyclic) index = ((index % n) + n) % n;
            else if (index < 0 || index >= n) continue;
            float y = centerY + step * h - offset;
            float distance = Math.abs(y - centerY);
            if (distance > getHeight() / 2f + h) continue;
            boolean center = distance < h / 2;
            String text = textOf(index);
            if (label != null && (center || !centerLabel)) text = text + label;
            paint.setColor(center ? textColorCenter : textColorOut);
            if (alphaGradient) {
                paint.setAlpha((int) (255 * Math.max(0.2f, 1f - distance / (getHeight() / 2f))));
            }
            float width = paint.measureText(text);
            float x;
            int g = gravity & Gravity.HORIZONTAL_GRAVITY_MASK;
            if (g == Gravity.LEFT || g == Gravity.START) x = getPaddingLeft();
            else if (g == Gravity.RIGHT || g == Gravity.END) x = getWidth() - getPaddingRight() - width;
            else x = (getWidth() - width) / 2f;
            canvas.drawText(text, x, y - (fm.ascent + fm.descent) / 2f, paint);
        }
    }
}
