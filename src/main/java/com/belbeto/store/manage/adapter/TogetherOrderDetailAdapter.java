/*
 * Binds one row per participant order in a paged detail list. Each row shows the buyer, the times,
 * the payment method, the order number, the phone, the options and a fee-and-total line. The row's
 * status label and event time come from orderStatus. The tabStatus given at construction only
 * decides whether the delivery number is visible. Taps on the copy and call views are registered
 * as child clicks for the owning screen.
 */
package com.belbeto.store.manage.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbeto.store.R;
import com.belbeto.store.home.entity.PinOrderData.OrderPinListBean;
import com.vallevan.baselib.tools.LoadMoreAdapter;

import app.toast.ImageLoader;

import java.util.List;

public class TogetherOrderDetailAdapter extends LoadMoreAdapter<OrderPinListBean> {

    /**
     * Tab code: 1 hides the delivery number on every row, and any other value shows it.
     */
    private int tabStatus;

    public TogetherOrderDetailAdapter( int pagerSize,int tabStatus) {
        super(R.layout.item_together_order_detail, pagerSize);
        this.tabStatus = tabStatus;
        addChildClickViewIds(R.id.sn_copy, R.id.tv_call);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, OrderPinListBean item) {
        // A null or empty delivery number shows as blank instead of a lone "#"; "12" shows "#12".
        holder.setText(R.id.tvDeliveryNo, TextUtils.isEmpty(item.deliveryNo) ? "" : "#" + item.deliveryNo);
        holder.setText(R.id.tvItemName,  item.getVipNickname());
        ImageView ivItemAvatar = holder.getView(R.id.ivItemAvatar);
        ImageLoader.loadCouponImage(getContext(), ivItemAvatar, item.getVipAvatar());
        holder.setText(R.id.tvRefundReason, item.getRefundReason());
        holder.setText(R.id.tvSettleTime, item.getCreateTime());
        holder.setText(R.id.tvPayTime, item.getPayTime());
        holder.setText(R.id.tvCancelTime, item.getApplyRefundTime());
        holder.setText(R.id.tvPayMethod, item.getPayMethod());
        holder.setText(R.id.order_sn, item.getOrderSn());
        holder.setText(R.id.tvUsername, item.getMobile());
        // Delivery time is the default event time. Statuses 103, 104, 102 and 106 below replace
        // it, while 101, 200 and 201 keep it.
        holder.setText(R.id.tvEventTime, item.getDeliveryTime());
        // Status mapping: 103 is refund requested and 104 is refund succeeded. 102 is cancelled,
        // also dated by the refund application time. 101, 200 and 201 are pick-up, and 106 is
        // pick-up completed, dated by the completion time.
        if (item.getOrderStatus() == 103) {
            holder.setText(R.id.tvEventTime, item.getApplyRefundTime());
            holder.setText(R.id.tvPinStatus, "发起退款");
        } else if (item.getOrderStatus() == 104) {
            holder.setText(R.id.tvPinStatus, "退款成功");
            holder.setText(R.id.tvEventTime, item.getRefundTime());
        } else if (item.getOrderStatus() == 102) {
            holder.setText(R.id.tvPinStatus, "取消");
            holder.setText(R.id.tvEventTime, item.getApplyRefundTime());
        } else if (item.getOrderStatus() == 101 || item.getOrderStatus() == 200 || item.getOrderStatus() == 201) {
            holder.setText(R.id.tvPinStatus, "提货");
        }else if (item.getOrderStatus() == 106) {
            holder.setText(R.id.tvPinStatus, "提货完成");
            holder.setText(R.id.tvEventTime, item.getOrderCompleteTime());
        }

        if (tabStatus == 1){
            holder.setGone(R.id.tvDeliveryNo,true);
        } else {
            holder.setGone(R.id.tvDeliveryNo,false);
        }

        // The cancel-time and refund-reason rows appear only for statuses 103 and 104, even though
        // their text is set on every row above.
        if (item.getOrderStatus() == 103 || item.getOrderStatus() == 104) {
            holder.setGone(R.id.llCancelTime,false);
            holder.setGone(R.id.llRefundReason,false);
        } else {
            holder.setGone(R.id.llCancelTime,true);
            holder.setGone(R.id.llRefundReason,true);
        }

        // Produces "打包费  ¥fee  共N件  ¥price". Only the final currency sign (14sp) and the actual
        // price (16sp) are green and bold; the packing-fee and count parts keep the default style.
        SpanUtils.with(holder.getView(R.id.tv_pack_delivery_fee))
                .append("打包费  ").append("¥"+item.getPackingFee()).append("  共").append(item.getSkuNum()+"").append("件  ").append("¥").setFontSize(14,true).setForegroundColor(getContext().getResources().getColor(R.color.ff00c54b))
                .setBold()
                .append(item.getActualPrice()).setFontSize(16,true).setForegroundColor(getContext().getResources().getColor(R.color.ff00c54b))
                .setBold()
                .create();

        // Uses the same option joining as the order card: the first detail entry's options joined
        // by "+", or "-" when that list is empty.
        if (item.getDetailList() != null && item.getDetailList().size() > 0) {
            List<String> property = item.getDetailList().get(0).optionList;
            StringBuffer buffer = new StringBuffer("");
            for (String s : property) {
                buffer.append(s);
                buffer.append("+");
            }
            holder.setText(R.id.tvItemProperty, TextUtils.isEmpty(buffer.toString()) ? "-" : buffer.substring(0, buffer.length() - 1));
        }
    }
}
