/*
 * Builds the load-more footer for a BaseRecyclerViewAdapterHelper list from the load_more layout.
 * It gives the adapter one child view for each state: loading, complete, end and failed. Each
 * state getter finds its view by id in the footer's holder. Objects.requireNonNull makes a layout
 * that lacks one of these ids fail at once with a NullPointerException.
 */
package com.belbeto.store.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.loadmore.BaseLoadMoreView;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbeto.store.R;

import java.util.Objects;

public class CustomLoadMoreView extends BaseLoadMoreView {
    @Override
    public View getRootView(ViewGroup viewGroup) {

        // attachToRoot is false because RecyclerView adds the footer to the parent itself.
        return LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.load_more, viewGroup, false);
    }

    @Override
    public View getLoadingView(BaseViewHolder baseViewHolder) {
        return Objects.requireNonNull(baseViewHolder.findView(R.id.load_more_loading_view));
    }

    @Override
    public View getLoadComplete(BaseViewHolder baseViewHolder) {
        return Objects.requireNonNull(baseViewHolder.findView(R.id.load_more_load_complete_view));
    }

    @Override
    public View getLoadEndView(BaseViewHolder baseViewHolder) {
        return Objects.requireNonNull(baseViewHolder.findView(R.id.load_more_load_end_view));
    }

    @Override
    public View getLoadFailView(BaseViewHolder baseViewHolder) {
        return Objects.requireNonNull(baseViewHolder.findView(R.id.load_more_load_fail_view));
    }
}
