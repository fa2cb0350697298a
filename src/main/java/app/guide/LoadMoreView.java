package app.guide;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.loadmore.BaseLoadMoreView;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.vallevan.baselib.R;

import java.util.Objects;

import l.d.b.d_2;

/**
 * The root layout comes from the app's R, while the view ids come from the baselib R. load_more
 * must contain all four ids.
 */
public class LoadMoreView extends BaseLoadMoreView {

    @d_2
    @Override
    public View getRootView(@d_2 ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(com.belbeto.store.R.layout.load_more, parent, false);
    }

    @d_2
    @Override
    public View getLoadingView(@d_2 BaseViewHolder holder) {
        // requireNonNull throws NullPointerException as soon as the layout lacks this id, so a
        // missing id fails here rather than later.
        return Objects.requireNonNull(holder.findView(R.id.load_more_loading_view));
    }

    @d_2
    @Override
    public View getLoadComplete(@d_2 BaseViewHolder holder) {
        return Objects.requireNonNull(holder.findView(R.id.load_more_load_complete_view));
    }

    @d_2
    @Override
    public View getLoadEndView(@d_2 BaseViewHolder holder) {
        return Objects.requireNonNull(holder.findView(R.id.load_more_load_end_view));
    }

    @d_2
    @Override
    public View getLoadFailView(@d_2 BaseViewHolder holder) {
        return Objects.requireNonNull(holder.findView(R.id.load_more_load_fail_view));
    }
}
