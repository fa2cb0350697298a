/*
 * Binds group order rows with the completion time, recipient, product count, leader commission,
 * paid amount and a distance-and-address line. Both amounts are converted from cents. The
 * completion-time view is registered as a child click target, so the host screen receives its taps
 * through the adapter's child-click listener.
 */
package com.belbeto.store.manage.adapter;

import android.annotation.SuppressLint;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbeto.store.R;
import com.belbeto.store.manage.entity.GroupOrderBean;
import com.vallevan.baselib.tools.LoadMoreAdapter;

import app.toast.NumberUtils;
import app.util.AppUtils;
import app.util.DecimalUtils;

import org.jetbrains.annotations.NotNull;

public class GroupOrderAdapter extends LoadMoreAdapter<GroupOrderBean> {

    public GroupOrderAdapter(int pageSize) {
        super(R.layout.item_group_order,pageSize);
        addChildClickViewIds(R.id.tv_order_finish_time);
    }

    /**
     * Distances strictly above 1000 m switch to kilometres. For example, 2345 is divided by 1000
     * at scale 1 and gets a "km" suffix, while exactly 1000 stays "1000m".
     */
    private String formatDistance(int shopDistance) {
        return shopDistance > 1000
                ? NumberUtils.divideScale(shopDistance, 1000d, 1) + "km"
                : shopDistance + "m";
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void convert(@NotNull BaseViewHolder helper, GroupOrderBean item) {

        helper.setText(R.id.tv_order_finish_time, "订单完成时间：" + AppUtils.orDash(item.getOrderCompleteTime()));
        helper.setText(R.id.tv_name, "收件人：" + AppUtils.orDash(item.getAddressName()));
        helper.setText(R.id.tv_goods_num, getContext().getString(R.string.group_order_goods_num, item.getOrderProductNum()));
        helper.setText(R.id.tv_amount, DecimalUtils.getInstance().centsToYuan(item.getHeadCommission()));
        helper.setText(R.id.tv_order_amount, "实付：¥" + DecimalUtils.getInstance().centsToYuan(item.getActualPrice()));
        // The distance prefix and the location address are joined with " | ".
        helper.setText(R.id.tv_address, formatDistance(item.getDeliveryDistance()) + " | " + item.getLocationAddress());
        // The address line is hidden when orderType is 1 and shown for every other value.
        helper.setGone(R.id.tv_address, item.getOrderType() == 1);

    }

}
