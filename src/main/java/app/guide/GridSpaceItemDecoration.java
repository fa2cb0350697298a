/*
 * Spaces the items of a grid with spanCount columns. Each column gets a share of columnSpacing
 * split between its left and right offsets so every inner gap comes out equal. Every row after the
 * first gets rowSpacing above it. The column is computed as pos % spanCount, which matches the
 * grid only when each item takes one span.
 */
package app.guide;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

public class GridSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private int                                              spanCount;
    private int                                              rowSpacing;
    private int                                              columnSpacing;

    private final String TAG = GridSpaceItemDecoration.class.getSimpleName();

    public GridSpaceItemDecoration(int spanCount, int rowSpacing, int columnSpacing) {
        this.spanCount = spanCount;
        this.rowSpacing = rowSpacing;
        this.columnSpacing = columnSpacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int pos = parent.getChildAdapterPosition(view);
        int column = pos % spanCount; // item column

        // With spanCount 3 and columnSpacing 30: column 0 gets left 0 and right 20, column 1 gets
        // 10 and 10, column 2 gets 20 and 0. Each inner gap is then 30, and the outer edges get
        // nothing.
        outRect.left = column * columnSpacing / spanCount;
        outRect.right = columnSpacing - (column + 1) * columnSpacing / spanCount;
        // The first spanCount positions form the top row and get no top offset.
        if (pos >= spanCount) {
            outRect.top = rowSpacing; // item top
        }
    }


}
