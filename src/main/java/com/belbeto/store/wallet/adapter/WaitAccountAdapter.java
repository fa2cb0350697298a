/*
 * Renders the pending-settlement list: a header item followed by entry rows, with the layout
 * chosen by item type. The header (type 1, WaitAccountHeadBean) shows the booked and frozen
 * amounts converted from cents, with a formatted count for each. An entry row (type 2,
 * WaitAccountBean) shows the amount WalletLabels picks for the bean, the pay time and a label from
 * the module type. Its status badge depends on profitStatus.
 */
package com.belbeto.store.wallet.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbeto.store.R;
import com.belbeto.store.wallet.entity.WaitAccountBean;
import com.belbeto.store.wallet.entity.WaitAccountHeadBean;
import com.vallevan.baselib.tools.LoadMoreMultiAdapter;

import app.util.DecimalUtils;
import wallet.label.WalletLabels;

public class WaitAccountAdapter extends LoadMoreMultiAdapter<MultiItemEntity> {
    public WaitAccountAdapter() {
        super(10);
        addItemType(1, R.layout.item_wait_account_head);
        addItemType(2, R.layout.item_wait_account);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, MultiItemEntity multiItemEntity) {
        switch (multiItemEntity.getItemType()) {
            case 1:
                WaitAccountHeadBean headBean = (WaitAccountHeadBean) multiItemEntity;
                holder.setText(R.id.tv_price, DecimalUtils.getInstance().centsToYuan(headBean.getBookedAmount()));
                holder.setText(R.id.tv_frozen_price, DecimalUtils.getInstance().centsToYuan(headBean.getFrozenAmount()));
                holder.setText(R.id.tv_count, String.format(getContext().getResources().getString(R.string.total_count), headBean.getBookedCount()));
                holder.setText(R.id.tv_frozen_count, String.format(getContext().getResources().getString(R.string.total_count),headBean.getFrozenCount()));
                break;
            case 2:
                WaitAccountBean bean = (WaitAccountBean) multiItemEntity;
                // WalletLabels picks the displayed amount from the whole bean instead of one
                // field, and fenToYuan then converts it for display.
                String amount = WalletLabels.getDisplayAmount(bean);
                holder.setText(R.id.tv_price, DecimalUtils.getInstance().fenToYuan(amount));
                holder.setText(R.id.tv_time, bean.getPayTime());
                holder.setText(R.id.tv_title, WalletLabels.getCouponTypeName(bean.getModuleType()));
                // Statuses 0 and 2 share the text badge with different labels ("待审核", pending
                // review, and "待入账", pending credit). Status 1 shows the separate frozen badge
                // instead, and any other value hides both. Each branch sets both badges because
                // recycled rows keep their earlier visibility.
                switch (bean.getProfitStatus()) {
                    case 0:
                        holder.setText(R.id.tv_status_wait, "待审核");
                        holder.setGone(R.id.tv_status_wait, false);
                        holder.setGone(R.id.tv_status_frozen, true);
                        break;
                    case 1:
                        holder.setGone(R.id.tv_status_wait, true);
                        holder.setGone(R.id.tv_status_frozen, false);
                        break;
                    case 2:
                        holder.setText(R.id.tv_status_wait, "待入账");
                        holder.setGone(R.id.tv_status_wait, false);
                        holder.setGone(R.id.tv_status_frozen, true);
                        break;
                    default:
                        holder.setGone(R.id.tv_status_wait, true);
                        holder.setGone(R.id.tv_status_frozen, true);
                        break;
                }
                break;
        }
    }
}
