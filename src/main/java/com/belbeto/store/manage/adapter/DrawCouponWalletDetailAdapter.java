/*
 * Binds wallet flow entries to rows, showing a signed yuan amount, the trade time and the income
 * type text, with the page size supplied by the caller.
 */
package com.belbeto.store.manage.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbeto.store.R;
import com.belbeto.store.manage.entity.WalletDetailBean;
import com.vallevan.baselib.tools.LoadMoreAdapter;

import app.util.DecimalUtils;

import org.jetbrains.annotations.NotNull;

public class DrawCouponWalletDetailAdapter extends LoadMoreAdapter<WalletDetailBean> {

    public DrawCouponWalletDetailAdapter(int pageSize) {
        super(R.layout.item_draw_coupon_income3, pageSize);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, WalletDetailBean item) {
        final String money = DecimalUtils.getInstance().fenToYuan(item.getAmount());
        // Flow type 1 is shown as income with "+¥"; any other type gets "-¥". For example,
        // flowType 2 gives "-¥" followed by the fenToYuan result.
        final String moneyText = (item.getFlowType() == 1 ? "+¥" : "-¥") + money;
        helper.setText(R.id.tv_amount, moneyText);
        // The empty-string prefix converts the trade time to text before it is set.
        helper.setText(R.id.tv_time, "" + item.getTradeTime());
        helper.setText(R.id.tv_order_num, item.getIncomeTypeStr());
    }
}
