/*
 * Spaces items in a StaggeredGridLayoutManager list. The spacing is given in dp and converted to
 * pixels on every call. Half of it goes on each side of an item and the full amount below.
 */
package app.guide;

import android.content.Context;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private int                                                  spacing;
    private Context                                              context;

    public SpaceItemDecoration(Context context, int spacing) {
        this.context = context;
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The cast throws ClassCastException when the list is not laid out by a
        // StaggeredGridLayoutManager, because its item params are a different type.
        StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
        int                            spanIndex    = layoutParams.getSpanIndex();
        // Spacing 10 at density 3 gives 30px: 15 left, 15 right and 30 bottom, so neighbouring
        // items end up 30px apart. The int cast truncates, so 25px gives 12 on each side.
        final int                      space        = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                spacing, context.getResources().getDisplayMetrics());
        if (spanIndex == 0) {
            outRect.right = space / 2;
            outRect.left = space / 2;
        } else {
            outRect.right = space / 2;
            outRect.left = space / 2;
        }
        outRect.bottom = space;
    }
}
