/*
 * Binds offline order rows in a paging list. Every order status maps to the same row layout, and
 * convert uses the status code to choose the state label, the fee label, the time line and whether
 * the tag shows. Taps on three child views (btn, btn_print and tv_call) go to the adapter's
 * child-click listener instead of the row click listener.
 */
package com.belbeto.store.home.adapter;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbeto.store.R;
import com.belbeto.store.home.entity.OfflineOrderData;
import com.belbeto.store.view.ColorTextView;
import com.vallevan.baselib.tools.LoadMoreMultiAdapter;

import org.jetbrains.annotations.NotNull;

public class ReceivableOrderAdapter extends LoadMoreMultiAdapter<OfflineOrderData> {

    private int key;

    public ReceivableOrderAdapter(int pageSize, int key) {
        super(pageSize);
        this.key = key;
        // 订单状态: 100 未付款, 101 已完成, 102 已取消, 103 退款中, 104 已退款
        addItemType(100, R.layout.item_order_shop_collection);
        // All five status codes register the same layout, so rows differ only in what convert
        // writes into them, not in their view type.
        addItemType(101, R.layout.item_order_shop_collection);
        addItemType(102, R.layout.item_order_shop_collection);
        addItemType(103, R.layout.item_order_shop_collection);
        addItemType(104, R.layout.item_order_shop_collection);
        addChildClickViewIds(R.id.btn, R.id.btn_print, R.id.tv_call);
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, OfflineOrderData s) {
        ColorTextView the_last_item = holder.getView(R.id.tv_time);
        ColorTextView the_last_item1 = holder.getView(R.id.tvCancelTime);
        holder.setText(R.id.tv_no, s.getDeliveryNo());
        holder.setText(R.id.tv_consignee, s.getNickname());
        holder.setText(R.id.tv_actual_fee, s.getActualPrice());
        // tvCancelTime is hidden at the start of every bind because holders are reused. Only
        // status 102 turns it back on below.
        holder.setGone(R.id.tvCancelTime, true);
        // A cancelled order hides the regular time line and shows the cancel-time view instead. A
        // cancel time T shows as T followed by 取消, and the suffix and colour id v333333 are also
        // passed to applyColorById.
        if (s.getOrderStatus() == 102) {
            the_last_item.setVisibility(View.GONE);
            the_last_item1.setVisibility(View.VISIBLE);
            the_last_item1.applyColorById(s.getCancelTime() + "取消", "取消", R.color.v333333);
        } else {
            the_last_item.setVisibility(View.VISIBLE);
            the_last_item1.setVisibility(View.GONE);
        }
        // Each status from 100 to 104 sets the fee label, the state text, the time line and the
        // tag. Any other code leaves those views as the holder last had them.
        if (s.getOrderStatus() == 102) {
            holder.setText(R.id.tv_actual, "实付");
            holder.setText(R.id.tvState, "已取消");
            the_last_item.applyColorById(s.getCancelTime() + "取消", "取消", R.color.v333333);
            holder.setGone(R.id.tv_tag, true);
            // setVisible false hides the order number but keeps its space, while the other
            // statuses call setGone false to show it.
            holder.setVisible(R.id.tv_no, false);
        } else if (s.getOrderStatus() == 100) {
            holder.setText(R.id.tv_actual, "未付");
            holder.setText(R.id.tvState, "未付款");
            // An unpaid order has no event time, so the text is cleared rather than left over from
            // a reused row.
            holder.setText(R.id.tv_time, "");
            holder.setGone(R.id.tv_tag, false);
            holder.setGone(R.id.tv_no, false);
        } else if (s.getOrderStatus() == 101) {
            holder.setText(R.id.tv_actual, "实付");
            holder.setText(R.id.tvState, "已完成");
            the_last_item.applyColorById(s.getPayTime() + "付款", "付款", R.color.v333333);
            holder.setGone(R.id.tv_tag, false);
            holder.setGone(R.id.tv_no, false);
        } else if (s.getOrderStatus() == 103) {
            holder.setText(R.id.tv_actual, "退款");
            holder.setText(R.id.tvState, "退款中");
            the_last_item.applyColorById(s.getApplyRefundTime() + "申请退款", "申请退款", R.color.v333333);
            holder.setGone(R.id.tv_tag, false);
            holder.setGone(R.id.tv_no, false);
        } else if (s.getOrderStatus() == 104) {
            holder.setText(R.id.tv_actual, "退款");
            holder.setText(R.id.tvState, "已退款");
            the_last_item.applyColorById(s.getRefundTime() + "退款", "退款", R.color.v333333);
            holder.setGone(R.id.tv_tag, false);
            holder.setGone(R.id.tv_no, false);
        }
    }
}
