/*
 * Shows a list of image path strings, each turned into a full URL and drawn with rounded corners
 * (4), and reports a tap on an image to the listener given to setListener, passing the row's
 * layout position.
 */
package com.belbeto.store.lifecircle.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbeto.store.R;

import app.toast.ImageLoader;
import app.util.AppUtils;
import app.util.ImageUrlUtils;
import app.toast.Logger;

public class ImageAdapteTheme extends BaseQuickAdapter<String, BaseViewHolder> {
    private OnImageClickListener listener;
    public ImageAdapteTheme(int layoutResId) {
        super(layoutResId);
    }

    /**
     * The position is read when the tap happens, not when the row is bound, so the reported index
     * follows later insertions or removals. The listener is called without a null check, so
     * setListener must be called before any image can be tapped.
     */
    private void onImageClick(BaseViewHolder viewHolder, View view) {
        Logger.log("position" + viewHolder.getLayoutPosition());
        listener.onPositionClick(viewHolder.getLayoutPosition());
    }


    @Override
    public void convert(@NonNull BaseViewHolder viewHolder, String s) {
        ImageLoader.loadUrlRoundedPlaceholder(getContext(),viewHolder.getView(R.id.image), ImageUrlUtils.toFullUrl(s),4);
        AppUtils.setDebouncedClick(viewHolder.getView(R.id.image), view -> onImageClick(viewHolder,view));
    }

    public interface OnImageClickListener {
        void onPositionClick(int position);
    }

    public void setListener(OnImageClickListener listener) {
        this.listener = listener;
    }
}
