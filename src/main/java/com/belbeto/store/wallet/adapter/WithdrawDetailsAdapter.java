/*
 * Renders the withdrawal history: a header with the withdrawn total and count, then one row per
 * withdrawal, with the layout chosen by item type. A row's title comes from its withdrawal method:
 * the bank name for methods 0 and 2, or a fixed label with the payee nickname for method 1. Its
 * price sign and status badge come from the withdrawal status.
 */
package com.belbeto.store.wallet.adapter;

import android.graphics.Color;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbeto.store.R;
import com.belbeto.store.wallet.entity.IncomeDetailTotalBean;
import com.belbeto.store.wallet.entity.WithdrawDetailsListListBean;
import com.vallevan.baselib.tools.LoadMoreMultiAdapter;

import app.util.DecimalUtils;

public class WithdrawDetailsAdapter extends LoadMoreMultiAdapter<MultiItemEntity> {
    public WithdrawDetailsAdapter() {
        super(10);
        addItemType(1, R.layout.item_withdraw_head);
        addItemType(2, R.layout.item_withdraw_details);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, MultiItemEntity multiItemEntity) {
        switch (multiItemEntity.getItemType()) {
            case 1:
                // The header reuses IncomeDetailTotalBean but reads its withdrawal fields, not the
                // income ones.
                IncomeDetailTotalBean headBean = (IncomeDetailTotalBean) multiItemEntity;
                // A negative withdrawn total is clamped to 0 before conversion, so e.g. -150
                // displays as a zero amount.
                int price = headBean.getWithdrawalCash() < 0 ? 0 : headBean.getWithdrawalCash();
                holder.setText(R.id.tv_price, DecimalUtils.getInstance().centsToYuan(price));
                holder.setText(R.id.tv_count, String.format(getContext().getResources().getString(R.string.total_count), headBean.getWithdrawCount()));
                break;
            case 2:
                WithdrawDetailsListListBean bean = (WithdrawDetailsListListBean) multiItemEntity;
                // Only the row at adapter position 0 hides its divider.
                holder.setGone(R.id.v_line, holder.getAdapterPosition() == 0);
                String mPrice = DecimalUtils.getInstance().fenToYuan(bean.getAmount());
                holder.setText(R.id.tv_time, bean.getTradeTime());
                switch (bean.getWithdrawMethod()) {
                    case 0:
                    case 2:
                        holder.setText(R.id.tv_title, bean.getBankOpening());
                        break;
                    case 1:
                        holder.setText(R.id.tv_title, "微信零钱" + "(" + bean.getWechatNickname() + ")");
                        break;
                }

                // Status 2 (failed) shows the amount without a minus sign and a red failure badge.
                // Status 1 (in progress) shows "-" plus the amount and a green badge. Any other
                // status shows "-" plus the amount and removes the badge.
                switch (bean.getWithdrawStatus()) {
                    case 2:
                        holder.setText(R.id.tv_price, mPrice);
                        holder.setGone(R.id.tv_status, false);
                        holder.setText(R.id.tv_status, "提现失败");
                        holder.setTextColor(R.id.tv_status, Color.parseColor("#FF3F30"));
                        break;
                    case 1:
                        holder.setText(R.id.tv_price, "-" + mPrice);
                        holder.setGone(R.id.tv_status, false);
                        holder.setText(R.id.tv_status, "提现中");
                        holder.setTextColor(R.id.tv_status, Color.parseColor("#ff00c54b"));
                        break;
                    default:
                        holder.setText(R.id.tv_price, "-" + mPrice);
                        holder.setGone(R.id.tv_status, true);


                }

                break;
        }

    }
}
