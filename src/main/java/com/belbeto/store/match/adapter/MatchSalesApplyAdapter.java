/*
 * Shows sales-apply options as a message with a check icon. The icon switches between
 * icon_check_apply and icon_uncheck_apply based on isSelected on each bind, so toggling the flag
 * and refreshing the row updates it.
 */
package com.belbeto.store.match.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbeto.store.R;
import com.belbeto.store.match.entity.MatchSalesApplyBean;

public class MatchSalesApplyAdapter extends BaseQuickAdapter<MatchSalesApplyBean, BaseViewHolder> {

    public MatchSalesApplyAdapter() {
        super(R.layout.item_sales_apply_match);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, MatchSalesApplyBean item) {
        holder.setImageResource(R.id.ivSelected, item.isSelected ? R.drawable.icon_check_apply : R.drawable.icon_uncheck_apply);
        holder.setText(R.id.tvMsg, item.msg);
    }
}
