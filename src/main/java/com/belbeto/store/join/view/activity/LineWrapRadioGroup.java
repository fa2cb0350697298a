/*
 * Lays out radio buttons left to right and starts a new row when the next one would pass the right
 * padding, where a plain RadioGroup keeps them on a single line. onMeasure and onLayout apply the
 * same wrap test to each child's measured size plus its margins, and GONE children take no space
 * in either. Each row is as tall as its tallest child including vertical margins, and rows stack
 * downward from the top padding.
 */
package com.belbeto.store.join.view.activity;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

public class LineWrapRadioGroup extends RadioGroup {

    private static final String TAG = "RadioGroup";

    public LineWrapRadioGroup(Context context) {
        super(context);
    }

    public LineWrapRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        int childCount = getChildCount();
        // curL is the x where the next child's left margin begins; curT is the top of the current
        // row.
        int curL = getPaddingLeft(), curT = getPaddingTop();
        int maxHeight = 0;  //记录一行中最高控件的高度
        for (int i = 0; i < childCount; i++) {
            View cv = getChildAt(i);
            if (cv.getVisibility() == GONE) {
                continue;
            }
            // The cast requires every child to carry margin-capable layout params.
            ViewGroup.MarginLayoutParams layoutParams = (MarginLayoutParams) cv.getLayoutParams();
            // Example: width 300, padding 10 on each side, children 100 wide with no margins. The
            // third child starts at curL 210, and 210 + 100 + 10 = 320 > 300, so it moves to a new
            // row.
            if (curL + layoutParams.leftMargin + cv.getMeasuredWidth() + layoutParams.rightMargin + getPaddingRight()> r - l) {
                curL = getPaddingLeft();
                curT += maxHeight;
                // The new row's height starts from this child alone, not from the previous row's
                // maximum.
                maxHeight = getChildAt(i).getMeasuredHeight() + layoutParams.topMargin + layoutParams.bottomMargin;
            } else {
                maxHeight = Math.max(maxHeight, cv.getMeasuredHeight() + layoutParams.topMargin + layoutParams.bottomMargin);
            }
            cv.layout(curL + layoutParams.leftMargin, curT + layoutParams.topMargin,
                    cv.getMeasuredWidth() + curL + layoutParams.leftMargin, cv.getMeasuredHeight() + curT + layoutParams.topMargin);
            curL += layoutParams.leftMargin + cv.getMeasuredWidth() + layoutParams.rightMargin;
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);

        // Children are measured with the group's own specs, so their measured sizes are ready for
        // the sums below.
        measureChildren(widthMeasureSpec, heightMeasureSpec);

        int maxWidth = 0, maxHeight = 0;
        int maxLineHeight = 0, maxLineWidth = 0;
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View cv = getChildAt(i);
            if (cv.getVisibility() == GONE) {
                continue;
            }
            ViewGroup.MarginLayoutParams layoutParams = (MarginLayoutParams) cv.getLayoutParams();
            int childW = cv.getMeasuredWidth() + layoutParams.leftMargin + layoutParams.rightMargin;
            maxLineWidth += childW;

            // This is the same wrap rule as onLayout. In the example there, 300 + 20 > 300, so the
            // third child wraps.
            if (maxLineWidth + getPaddingLeft() + getPaddingRight() > sizeWidth) {
                // The finished row's width leaves out the child that moved to the next row.
                maxWidth = Math.max(maxLineWidth - childW, maxWidth);
                maxHeight += maxLineHeight;

                maxLineHeight = cv.getMeasuredHeight() + layoutParams.topMargin + layoutParams.bottomMargin;
                maxLineWidth = childW;
                String measureLog = "maxHeight:" + maxHeight + "---maxWidth:" + maxWidth;
            } else {
                maxLineHeight = Math.max(maxLineHeight, cv.getMeasuredHeight() + layoutParams.topMargin + layoutParams.bottomMargin);
            }
        }
        // The last row is never closed inside the loop, so its height and width are added here.
        maxHeight += maxLineHeight;
        maxWidth = Math.max(maxLineWidth, maxWidth);
        maxWidth += (getPaddingLeft() + getPaddingRight());
        maxHeight += (getPaddingTop() + getPaddingBottom());
        // EXACTLY specs keep the given size; other modes report the wrapped content size plus
        // padding.
        setMeasuredDimension(modeWidth == MeasureSpec.EXACTLY ? sizeWidth : maxWidth,
                modeHeight == MeasureSpec.EXACTLY ? sizeHeight : maxHeight);
    }

}
