/*
 * Shows album photos with one item layout. Each entry's media URL is loaded through
 * ImageUrlUtils.toFullUrl into a rounded image view, and a 1dp border is drawn around the single
 * item whose adapter position matches selectedPosition.
 */
package com.belbeto.store.manage.adapter;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbeto.store.R;
import com.belbeto.store.lifecircle.entity.PhotoMultipleEntity;
import com.ruffian.library.widget.RImageView;

import app.toast.ImageLoader;
import app.util.DensityUtils;
import app.util.ImageUrlUtils;

import org.jetbrains.annotations.NotNull;

public class AlbumAdapter extends BaseQuickAdapter<PhotoMultipleEntity, BaseViewHolder> {


    public AlbumAdapter() {
        super(R.layout.item_album);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, PhotoMultipleEntity bean) {

        RImageView imageView = holder.getView(R.id.rimageView);

        // the selected item gets a border
        if (holder.getAdapterPosition() == selectedPosition) {
            imageView.setBorderWidth(DensityUtils.dpToPx(getContext(),1));
        } else {
            // Resetting the width to 0 matters because holders are recycled: without it, a view
            // that once showed the selected item would keep its border.
            imageView.setBorderWidth(DensityUtils.dpToPx(getContext(),0));
        }

        if (bean.getItemType() == 1) {
            if (TextUtils.isEmpty(bean.getMediaUrl())){
                ImageLoader.loadImage(getContext(), imageView,
                        ImageUrlUtils.toFullUrl(bean.getMediaUrl()));
            }else{
                ImageLoader.loadImage(getContext(), imageView,
                        ImageUrlUtils.toFullUrl(bean.getMediaUrl()));
            }
        } else {
            ImageLoader.loadImage(getContext(), imageView, ImageUrlUtils.toFullUrl(bean.getMediaUrl()));
        }
    }

    /**
     * Starts at 0, so the first item is bordered before any selection is made. setSelectedPosition
     * rebinds the whole list so both the old and the new selection are redrawn.
     */
    private int selectedPosition = 0;
    public void setSelectedPosition(int selectPosition) {
        selectedPosition = selectPosition;
        notifyDataSetChanged();
    }
}
