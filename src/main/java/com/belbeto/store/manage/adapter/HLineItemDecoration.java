/*
 * Spaces RecyclerView items vertically and draws a horizontal line of the configured color and
 * thickness in that space, with optional side insets. getItemOffsets reserves a gap above or below
 * each item according to the LineType. onDraw centres lines in those gaps: half the spacing above
 * each child's top and, for ALL and NOT_TOP, half below the last visible child's bottom. The
 * paint's stroke width equals the spacing, so each drawn line covers its whole gap.
 */
package com.belbeto.store.manage.adapter;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Px;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

/**
 * Item的横向分割线
 */
public class HLineItemDecoration extends RecyclerView.ItemDecoration{

    /**
     * 所有的分割线
     */
    public enum LineType {
        ALL,
        Center,
        NOT_TOP,
        NOT_BOTTOM
    }

    private final Paint paint = new Paint();//分割线画笔

    private int spacing = 10;//分割线高度

    /**
     * startMargin and endMargin are horizontal insets in pixels. They are trimmed from the left
     * and right ends of every drawn line and both default to 0.
     */
    private int startMargin;

    private int endMargin;

    private LineType lineType;

    /**
     * 构造函数
     *
     * @param height 分割线高度
     * @param color  分割线颜色
     */
    public HLineItemDecoration( @Px int height, @ColorInt int color) {
        // Defaults to Center, which puts gaps only between items and none after the last one.
        this( height, color, LineType.Center);
    }

    /**
     * Stroke width and spacing both take the height, so the line thickness always matches the
     * reserved gap.
     */
    public HLineItemDecoration( @Px int height, @ColorInt int color, LineType lineType) {
        paint.setAntiAlias(true);
        paint.setStrokeWidth(height);
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        spacing = height;
        this.lineType = lineType;
    }

    public void setLineType(LineType lineType) {
        this.lineType = lineType;
    }

    public void setSideMargins(int l, int r) {
        this.startMargin = l;
        this.endMargin = r;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        final int itemPosition = parent.getChildAdapterPosition(view);
        //获取最后一个元素位置
        Objects.requireNonNull(parent.getAdapter());
        // The adapter must be attached, or the check above throws NullPointerException. With 5
        // items, lastPosition is 4. Adapter positions are compared with it so the special bottom
        // handling applies only to the final data item.
        final int lastPosition = parent.getAdapter().getItemCount() - 1;
        switch (lineType) {
            case ALL: {
                // With ALL, every item gets a top gap and the last one also gets a bottom gap. For
                // example, with spacing 10 and 3 items, each item gets top 10 and only item 2 gets
                // bottom 10.
                outRect.set(0, spacing, 0, (itemPosition == lastPosition) ? spacing : 0);
                break;
            }
            case Center: {
                // With Center, every item except the last gets a bottom gap, so gaps appear only
                // between items.
                outRect.set(0, 0, 0, (itemPosition == lastPosition) ? 0 : spacing);
                break;
            }
            case NOT_TOP: {
                outRect.set(0, 0, 0, spacing);
                break;
            }
            case NOT_BOTTOM: {
                outRect.set(0, spacing, 0, 0);
                break;
            }
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(c, parent, state);
        // The loop walks attached child views, not adapter positions, so i == 0 is the first child
        // currently laid out.
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View view = parent.getChildAt(i);
            final float left = view.getX();
            final float top = view.getY();
            //如果分割线类型为Center和NOT_TOP，在第0个item，不需要画分割线
            if (!((lineType == LineType.Center || lineType == LineType.NOT_TOP) && i == 0)) {
                // spacing / 2 is integer division. With spacing 5, the line centre sits 2 px above
                // the child's top.
                c.drawLine(left + startMargin, top - spacing / 2, left + view.getWidth() - endMargin, top - spacing / 2, paint);
            }
            //如果分割线类型为ALL和NOT_TOP，在最后一个item，需要画分割线
            if (!((lineType == LineType.ALL || lineType == LineType.NOT_TOP) && i == (childCount - 1))) {
                continue;
            }
            // Draws the closing line in the gap below the last visible child, centred half the
            // spacing under its bottom edge.
            c.drawLine(left + startMargin, top + view.getHeight() + spacing / 2,
                    left + view.getWidth() - endMargin, top + view.getHeight() + spacing / 2, paint);
        }
    }

}
