/*
 * Shows setting entries, each with an icon loaded from the item's resource value and a text label.
 * The constructor's isWait is kept in the public waiting field.
 */
package com.belbeto.store.live.adapter;


import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbeto.store.R;
import com.belbeto.store.live.bean.LiveSetBean;

import app.toast.ImageLoader;

public class LiveSetAdapter extends BaseQuickAdapter<LiveSetBean, BaseViewHolder> {

    public boolean waiting;

    public LiveSetAdapter(boolean isWait) {
        super(R.layout.item_new_live_set);
        this.waiting = isWait;
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, LiveSetBean item) {

        ImageLoader.loadResource(getContext(),holder.getView(R.id.iv_icon), item.getRes());

        holder.setText(R.id.tv_text, item.getText());

    }
}
