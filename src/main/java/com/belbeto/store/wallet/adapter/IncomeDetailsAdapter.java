/*
 * Renders an income list that mixes a summary header with detail rows, and each item's type code
 * picks the layout. Type 1 items must be IncomeDetailTotalBean and show the total amount and a
 * formatted count. Type 2 items must be IncomeDetailListBean and show one entry: its amount with a
 * plus sign, its trade time and a label looked up from its income type.
 */
package com.belbeto.store.wallet.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbeto.store.R;
import com.belbeto.store.wallet.entity.IncomeDetailListBean;
import com.belbeto.store.wallet.entity.IncomeDetailTotalBean;
import com.vallevan.baselib.tools.LoadMoreMultiAdapter;

import app.util.DecimalUtils;
import wallet.label.WalletLabels;

public class IncomeDetailsAdapter extends LoadMoreMultiAdapter<MultiItemEntity> {
    public IncomeDetailsAdapter() {
        super(10);
        addItemType(1, R.layout.item_income_head);
        addItemType(2, R.layout.item_income_details);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, MultiItemEntity multiItemEntity) {
        switch (multiItemEntity.getItemType()) {
            case 1:
                // The cast throws ClassCastException if an item reports type 1 but is another
                // class, so each item's type code and bean class must agree.
                IncomeDetailTotalBean headBean = (IncomeDetailTotalBean) multiItemEntity;
                holder.setText(R.id.tv_price, DecimalUtils.getInstance().centsToYuan(headBean.getIncomeAmount()));
                // The total_count resource is used as a format pattern, so it must hold one
                // placeholder that accepts the count.
                holder.setText(R.id.tv_count, String.format(getContext().getResources().getString(R.string.total_count), headBean.getIncomeCount()));
                break;
            case 2:
                IncomeDetailListBean bean = (IncomeDetailListBean) multiItemEntity;
                // Only the row at adapter position 0 loses its divider line; every other detail
                // row shows it.
                holder.setGone(R.id.v_line, holder.getAdapterPosition() == 0 ? true : false);
                holder.setText(R.id.tv_price, "+" + DecimalUtils.getInstance().fenToYuan(bean.getAmount()));
                holder.setText(R.id.tv_time, bean.getTradeTime());
                holder.setText(R.id.tv_title, WalletLabels.getIncomeTypeName(bean.getIncomeType()));
                break;
        }
    }
}
