/*
 * Shows a list of image URL strings as rounded thumbnails, each with a delete view whose taps
 * reach the adapter's child-click listener.
 */
package com.belbeto.store.manage.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbeto.store.R;

import app.toast.ImageLoader;

import org.jetbrains.annotations.NotNull;

public class FeedbackAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public FeedbackAdapter() {
        super(R.layout.item_feedback);
        addChildClickViewIds(R.id.del);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, String bean) {
        ImageLoader.loadRoundedUrl(getContext(), holder.getView(R.id.img), bean);
    }
}
