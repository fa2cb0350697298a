/*
 * Binds operations menu rows, putting an icon from the drawable id, a title and a subtitle into
 * item_operations_manager, with no click handling here.
 */
package com.belbeto.store.manage.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbeto.store.R;
import com.belbeto.store.manage.entity.OperationsMenu;

public class OperationsManagerAdapter extends BaseQuickAdapter<OperationsMenu, BaseViewHolder> {

    public OperationsManagerAdapter() {
        super(R.layout.item_operations_manager);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, OperationsMenu item) {
        helper.setImageResource(R.id.iv_logo, item.getDrawableId());
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_sub_title, item.getSubTitle());
    }
}
