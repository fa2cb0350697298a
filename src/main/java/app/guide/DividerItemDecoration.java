/*
 * Draws a drawable between RecyclerView children, reserving room for it in getItemOffsets and
 * painting it in onDraw. The orientation, limited to LinearLayout's HORIZONTAL or VERTICAL,
 * selects both the offset direction and the draw routine. VERTICAL lists get lines under each
 * child; HORIZONTAL lists get lines to the right of each child. A positive leftInset indents the
 * horizontal lines from the left padding and paints a solid rectangle in the paint colour behind
 * the drawable over the same bounds.
 */
package app.guide;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.ColorRes;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    public static final int HORIZONTAL = LinearLayout.HORIZONTAL;
    public static final int VERTICAL   = LinearLayout.VERTICAL;

    private Drawable        divider;
    private int             orientation;
    private int                                             leftInset;
    private Paint                                           paint;

    /**
     * RcolorDivider is passed to getDrawable and paintLineColor to getColor; both are resolved
     * once here. setOrientation runs last, so a bad orientation throws only after the resources
     * have loaded.
     */
    public DividerItemDecoration(Context context, int orientation, int RcolorDivider, @ColorRes int paintLineColor, int leftInset) {
        divider = context.getResources().getDrawable(RcolorDivider);
        this.leftInset = leftInset;
        paint = new Paint();
        paint.setColor(context.getResources().getColor(paintLineColor));
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        setOrientation(orientation);
    }

    /**
     * Any value other than the two constants throws IllegalArgumentException, so after
     * construction orientation is always HORIZONTAL or VERTICAL.
     */
    public void setOrientation(int orientation) {
        if (orientation != HORIZONTAL && orientation != VERTICAL) {
            throw new IllegalArgumentException("invalid orientation");
        }
        this.orientation = orientation;
    }

    @Override
    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
        // Offsets are reserved for every item regardless of position: the drawable's intrinsic
        // height below the item for vertical lists, or its intrinsic width to the right for
        // horizontal ones.
        if (orientation == VERTICAL) {
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent) {
        if (orientation == VERTICAL) {
            drawHorizontalDivider(canvas, parent);
        } else {
            drawVerticalDivider(canvas, parent);
        }
    }

    private void drawVerticalDivider(Canvas canvas, RecyclerView parent) {
        final int top = parent.getPaddingTop();
        final int bottom = parent.getHeight() - parent.getPaddingBottom();
        final int childCount = parent.getChildCount();
        // The loop ends at childCount - 1 and skips the last attached child. With zero or one
        // child, nothing is drawn.
        for (int i = 0; i < childCount - 1; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The line starts just past the child's right edge plus its right margin and runs the
            // parent's full padded height.
            final int left = child.getRight() + params.rightMargin;
            final int right = left + divider.getIntrinsicHeight();
            divider.setBounds(left, top, right, bottom);
            divider.draw(canvas);
        }
    }

    private void drawHorizontalDivider(Canvas canvas, RecyclerView parent) {
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount - 1; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Top sits at the child's bottom plus its bottom margin. For example, a bottom of 200,
            // a margin of 8 and an intrinsic height of 2 give a line from y=208 to y=210.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + divider.getIntrinsicHeight();

            // With leftInset 16 and left padding 0, both the rectangle and the drawable start at
            // x=16, so the first 16px of the row stay undrawn. The drawable is drawn over the
            // rectangle.
            if(leftInset > 0){

                canvas.drawRect(left+leftInset, top, right, bottom, paint);

                divider.setBounds(left+leftInset, top, right, bottom);
            }else{
                divider.setBounds(left, top, right, bottom);
            }
            divider.draw(canvas);
        }
    }
}
