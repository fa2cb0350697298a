/*
 * Binds category rows with a name, a tag and a divider, and registers the delete, edit and top
 * views so their taps reach the owner's item-child click listener.
 */
package com.belbeto.store.manage.adapter;

import android.annotation.SuppressLint;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbeto.store.R;
import com.belbeto.store.manage.entity.VendorCategoryBean;
import com.vallevan.baselib.tools.LoadMoreAdapter;

import org.jetbrains.annotations.NotNull;

public class VendorCategoryManageAdapter extends LoadMoreAdapter<VendorCategoryBean> {

    public VendorCategoryManageAdapter(int pageSize) {
        super(R.layout.item_vendor_category_manage, pageSize);
        addChildClickViewIds(R.id.tv_delete, R.id.tv_edit, R.id.tv_top);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void convert(@NotNull BaseViewHolder holder, VendorCategoryBean vendorCategoryBean) {
        holder.setText(R.id.tv_name, vendorCategoryBean.getLabelName());
        // The divider is made invisible, not gone, on the row whose layout position equals
        // getItemCount() minus one, so it still takes up its space; with four rows, position 3
        // hides it.
        if (holder.getLayoutPosition() == getItemCount() - 1) {
            holder.setVisible(R.id.view_divider, false);
        } else {
            holder.setVisible(R.id.view_divider, true);
        }

        // labelCategory 1 and 2 pick the tag text (must-order and orderable alone); any other
        // value hides the tag, and every branch sets it so a recycled row never keeps an old tag.
        if (vendorCategoryBean.getLabelCategory() == 1) {
            holder.setVisible(R.id.tv_tag, true);
            holder.setText(R.id.tv_tag, "必点");
        } else if (vendorCategoryBean.getLabelCategory() == 2) {
            holder.setVisible(R.id.tv_tag, true);
            holder.setText(R.id.tv_tag, "可单点");
        } else {
            holder.setVisible(R.id.tv_tag, false);
        }
    }
}
