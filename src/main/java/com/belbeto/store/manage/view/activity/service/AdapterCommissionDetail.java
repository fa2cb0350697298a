/*
 * Binds commission detail rows into a LoadMoreAdapter, writing each row's title, order number,
 * trade time and commission amount with fixed labels. It then picks a background and divider per
 * row from the item count set through setItemCount, so the rows together look like one rounded
 * card.
 */
package com.belbeto.store.manage.view.activity.service;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbeto.store.R;
import com.belbeto.store.manage.entity.ServiceCommissionDetailBean;
import com.vallevan.baselib.tools.LoadMoreAdapter;

public class AdapterCommissionDetail extends LoadMoreAdapter<ServiceCommissionDetailBean> {

    /**
     * Row total kept as text and parsed on every bind. setItemCount must run before any row is
     * bound, because Integer.parseInt throws on null or non-numeric text.
     */
    private String itemCount;

    public AdapterCommissionDetail() {
        super(R.layout.item_commisson_detail, 10);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, ServiceCommissionDetailBean item) {
        helper.setText(R.id.tv_order_type,item.getTitle());
        helper.setText(R.id.tv_ordersn,"订单号："+item.getOrderSn());
        helper.setText(R.id.tv_time,"交易时间："+item.getCommissionTime());
        helper.setText(R.id.tv_amount,"提成金额：¥"+item.getShopCommissionAmount());

        int itemCountInt = Integer.parseInt(itemCount);
        // With one row, the row is fully rounded and has no divider. With several rows, position 0
        // rounds the top, position count minus one rounds the bottom and hides its divider, and
        // the rows between are plain white. For example, a count of 3 gives top, middle and
        // bottom. A count of zero or less leaves both views untouched.
        if (itemCountInt == 1) {
            helper.setGone(R.id.line, true);
            helper.setBackgroundResource(R.id.line_item_bg, R.drawable.shape_pure_ffffff_8dp);
        } else if (itemCountInt > 1) {
            if (helper.getLayoutPosition() == 0) {
                helper.setBackgroundResource(R.id.line_item_bg, R.drawable.shape_pure_ffffff_top_8);
                helper.setVisible(R.id.line,true);
            } else if (helper.getLayoutPosition() == itemCountInt - 1) {
                helper.setBackgroundResource(R.id.line_item_bg, R.drawable.shape_pure_ffffff_b_8);
                helper.setGone(R.id.line, true);
            } else {
                helper.setBackgroundResource(R.id.line_item_bg, com.belbeto.store.R.color.white);
                helper.setVisible(R.id.line, true);
            }

        }
    }
    public void setItemCount(String itemCount) {
        this.itemCount = itemCount;
    }
}
