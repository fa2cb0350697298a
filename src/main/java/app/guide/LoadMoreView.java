/*
 * Supplies the load-more footer for a BaseLoadMoreView-based adapter. It inflates the load_more
 * layout, and for each footer state returns the child view found by id in the holder.
 */
package app.guide;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.loadmore.BaseLoadMoreView;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.vallevan.baselib.R;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public class LoadMoreView extends BaseLoadMoreView {

    @NotNull
    @Override
    public View getRootView(@NotNull ViewGroup parent) {
        // Inflated with attachToRoot false so the adapter can add the view itself. The layout
        // comes from one R class and the ids below from the imported R, so the inflated layout
        // must contain all four ids.
        return LayoutInflater.from(parent.getContext()).inflate(com.belbeto.store.R.layout.load_more, parent, false);
    }

    @NotNull
    @Override
    public View getLoadingView(@NotNull BaseViewHolder holder) {
        // requireNonNull throws NullPointerException immediately if the id is absent, instead of
        // handing null to the adapter.
        return Objects.requireNonNull(holder.findView(R.id.load_more_loading_view));
    }

    @NotNull
    @Override
    public View getLoadComplete(@NotNull BaseViewHolder holder) {
        return Objects.requireNonNull(holder.findView(R.id.load_more_load_complete_view));
    }

    @NotNull
    @Override
    public View getLoadEndView(@NotNull BaseViewHolder holder) {
        return Objects.requireNonNull(holder.findView(R.id.load_more_load_end_view));
    }

    @NotNull
    @Override
    public View getLoadFailView(@NotNull BaseViewHolder holder) {
        return Objects.requireNonNull(holder.findView(R.id.load_more_load_fail_view));
    }
}
