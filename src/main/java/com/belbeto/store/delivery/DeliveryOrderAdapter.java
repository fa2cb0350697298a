/*
 * Binds one delivery-order row: order number, status label, fee in yuan with the digits larger
 * than the currency sign, and a copy button that puts the order number on the clipboard. Paging
 * comes from LoadMoreAdapter, and the page size is chosen by the caller.
 */
package com.belbeto.store.delivery;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.Html;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbeto.store.R;
import com.belbeto.store.delivery.bean.DeliveryOrderDetail;
import com.vallevan.baselib.tools.LoadMoreAdapter;

import app.toast.ToastUtils2;
import app.util.DecimalUtils;

public class DeliveryOrderAdapter extends LoadMoreAdapter<DeliveryOrderDetail> {

    public DeliveryOrderAdapter(int pageSize) {
        super(R.layout.item_delivery_order, pageSize);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, DeliveryOrderDetail bean) {
        holder.setText(R.id.tv_order_num, "订单号：" + bean.getOrderSn());
        int status = bean.getOrderStatus();
        StringBuilder stringBuilder = new StringBuilder();

        // 103: delivering, 106: completed
        switch (status) {
            case 103:
                stringBuilder.append("配送中");
                break;
            case 106:
                stringBuilder.append("已完成");
                break;

            // Any code other than 103 or 106 leaves the value empty, so only the "配送状态：" prefix is
            // shown.
            default:
                stringBuilder.append("");
                break;
        }
        // The label is passed through HTML so that only the status value is coloured #333333;
        // String.format is called here with no arguments.
        holder.setText(R.id.tv_status, Html.fromHtml(String.format("配送状态：<font color='#333333'>" + stringBuilder.toString() + "</font>")));
        String moneyStr = DecimalUtils.getInstance().fenToYuan(bean.getDeliveryFee());
        // With SpanUtils the true flag makes the sizes dp: the ¥ sign at 16, the amount at 20.
        SpanUtils.with(holder.getView(R.id.tv_money)).append("¥").setFontSize(16, true).append(moneyStr).setFontSize(20, true).create();

        // The listener is set again on every bind, so a recycled view copies the order number of
        // the row it currently shows.
        holder.getView(R.id.tv_copy).setOnClickListener(v -> {
            ClipboardManager clipboard = (ClipboardManager) getContextForCopy(DeliveryOrderAdapter.this).getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("Label", bean.getOrderSn());
            clipboard.setPrimaryClip(clip);

            ToastUtils2.show(getContextForToast(DeliveryOrderAdapter.this), "复制成功", 1);
        });
    }

    /**
     * Both static helpers return the adapter's own context.
     */
    public static Context getContextForCopy(DeliveryOrderAdapter deliveryOrderAdapter) {
        return deliveryOrderAdapter.getContext();
    }

    public static Context getContextForToast(DeliveryOrderAdapter deliveryOrderAdapter) {
        return deliveryOrderAdapter.getContext();
    }
}
