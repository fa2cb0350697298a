/*
 * Shows a paged payment history that mixes two row layouts, chosen by each PayOrderBean's item
 * type: 1 for incoming payments and 2 for refunds. Both rows show an avatar, a name, the payment
 * time and the amount, signed + for income and - for refunds. Refund rows also add a coloured
 * status label.
 */
package com.belbeto.store.manage.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbeto.store.R;
import com.belbeto.store.manage.entity.PayOrderBean;
import com.vallevan.baselib.tools.LoadMoreMultiAdapter;

import app.toast.ImageLoader;

public class TabListAdapter extends LoadMoreMultiAdapter<PayOrderBean> {

    public TabListAdapter(int pageSize) {
        // pageSize is handed to LoadMoreMultiAdapter unchanged.
        super(pageSize);
        // 1: income item, 2: refund item
        addItemType(1, R.layout.item_tab_list_collect_deal_history);
        addItemType(2, R.layout.item_tab_list_collect_settled_history);
    }


    @Override
    public void convert(@NonNull BaseViewHolder holder, PayOrderBean item) {
        // Types other than 1 and 2 fall through the switch and get no binding.
        switch (item.getItemType()) {
            case 1:
                bindIncomeItem(holder, item);
                break;
            case 2:
                bindRefundItem(holder, item);
                break;
        }
    }


    private void bindIncomeItem(BaseViewHolder holder, PayOrderBean item) {
        ImageView iv_avatar = holder.getView(R.id.iv_avatar);
        ImageLoader.loadCouponImage(getContext(), iv_avatar, item.getPicUrl());
        holder.setText(R.id.tv_nickname, item.getName());
        holder.setText(R.id.tv_time, item.getPayTime());
        holder.setText(R.id.tv_money, "+" + item.getActualPrice());
    }

    private void bindRefundItem(BaseViewHolder holder, PayOrderBean item) {
        ImageView iv_avatar = holder.getView(R.id.iv_avatar);
        ImageLoader.loadCouponImage(getContext(), iv_avatar, item.getPicUrl());
        holder.setText(R.id.tv_nickname, item.getName());
        holder.setText(R.id.tv_time, item.getPayTime());
        holder.setText(R.id.tv_money, "-" + item.getActualPrice());
        // Status "104" shows the amount and label in grey with 已退款 (refunded); any other status
        // uses color_ff8e30 with 退款中 (refund in progress).
        if (item.orderStatus.equals("104")) {
            holder.setTextColorRes(R.id.tv_money, R.color.gray3);
            holder.setTextColorRes(R.id.tv_status, R.color.gray3);
            holder.setText(R.id.tv_status, "已退款");
        } else {
            holder.setTextColorRes(R.id.tv_money, R.color.color_ff8e30);
            holder.setTextColorRes(R.id.tv_status, R.color.color_ff8e30);
            holder.setText(R.id.tv_status, "退款中");
        }
    }

}
