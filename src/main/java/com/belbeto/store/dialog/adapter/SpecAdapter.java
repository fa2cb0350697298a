/*
 * Binds each spec detail's text into the tv_spc view. The caller supplies the row layout, which
 * must contain that id.
 */
package com.belbeto.store.dialog.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbeto.store.R;
import com.belbeto.store.home.entity.SpecDetailEty;

import org.jetbrains.annotations.NotNull;

public class SpecAdapter extends BaseQuickAdapter<SpecDetailEty, BaseViewHolder> {
    public SpecAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, SpecDetailEty detailProduct) {
        helper.setText(R.id.tv_spc, detailProduct.getSpec());
    }
}
