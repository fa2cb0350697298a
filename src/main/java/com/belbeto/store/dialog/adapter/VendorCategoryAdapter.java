/*
 * Binds each vendor category's label name into the tv_spc text of the fixed item_recycler_spc2 row
 * layout. It keeps no selection or other state.
 */
package com.belbeto.store.dialog.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbeto.store.R;
import com.belbeto.store.manage.entity.VendorCategoryBean;

import org.jetbrains.annotations.NotNull;

public class VendorCategoryAdapter extends BaseQuickAdapter<VendorCategoryBean, BaseViewHolder> {
    public VendorCategoryAdapter() {
        super(R.layout.item_recycler_spc2);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, VendorCategoryBean vendorCategoryBean) {
        holder.setText(R.id.tv_spc, vendorCategoryBean.getLabelName());
    }
}
