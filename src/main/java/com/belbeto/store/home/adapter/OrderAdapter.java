/*
 * Binds order rows in a multi-type list where each row's item type is its order status code, and
 * the codes 201 to 208 map onto four layouts. convert fills in the delivery time, order number and
 * remark, then sets the status label, and for some codes the button text, from that same code. The
 * count and total appear only when an order has more than one product, and the product sub-rows
 * are rebuilt on every bind. The btn and btn_print views are registered for child clicks, so
 * whoever sets the adapter's child click listener handles them.
 */
package com.belbeto.store.home.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbeto.store.R;
import com.belbeto.store.home.entity.DetailProduct;
import com.belbeto.store.home.entity.OrderData;
import com.belbeto.store.view.ColorTextView;
import com.vallevan.baselib.tools.LoadMoreMultiAdapter;

import java.text.MessageFormat;
import java.util.List;

public class OrderAdapter extends LoadMoreMultiAdapter<OrderData> {

    /**
     * layoutResId goes to the superclass, but rows are inflated by type, so OrderData.getItemType
     * must return one of the registered codes.
     */
    public OrderAdapter(int layoutResId) {
        super(layoutResId);
        addItemType(201, R.layout.item_order_one);//待拣货
        addItemType(204, R.layout.item_order_one);//退货中
        addItemType(208, R.layout.item_order_two);//待派单
        addItemType(202, R.layout.item_order_three);//待配送
        addItemType(203, R.layout.item_order_three);//配送中
        addItemType(205, R.layout.item_order_four);//已退货
        addItemType(206, R.layout.item_order_four);//已取消
        addItemType(207, R.layout.item_order_four);//已完成
        addChildClickViewIds(R.id.btn,R.id.btn_print);
    }


    @Override
    public void convert(BaseViewHolder holder, OrderData order) {
        LinearLayout view = holder.getView(R.id.container);
        ColorTextView tvTime = holder.getView(R.id.tv_time);
        // ColorTextView colors the trailing suffix with gray3 and leaves the time text before it
        // unchanged.
        tvTime.applyColorById(order.getExpectDeliveryTime() + "送达", "送达", R.color.gray3);
        holder.setText(R.id.tv_no, order.getDeliveryNo());
        holder.setText(R.id.tv_remark, order.getPostscript());
        // TextUtils.isEmpty also covers a null remark, so the remark line is hidden in that case
        // too.
        holder.setGone(R.id.tv_remark, TextUtils.isEmpty(order.getPostscript()));
        switch (order.getItemType()) {
            case 201://待拣货
                holder.setText(R.id.tv_state, "待拣货");
                // Only types 201 and 204 set a button label; both use item_order_one, so the label
                // is rewritten on every bind of that layout.
                holder.setText(R.id.btn, "打单拣货");
                break;
            case 208:
                holder.setText(R.id.tv_state, "待派单");
                break;
            case 202:
                holder.setText(R.id.tv_state, "待配送");
                break;
            case 203:
                holder.setText(R.id.tv_state, "配送中");
                break;
            case 204:
                holder.setText(R.id.tv_state, "退货中");
                holder.setText(R.id.btn, "确认收货");
                break;
            case 205:
                holder.setText(R.id.tv_state, "已退货");
                break;
            case 206:
                holder.setText(R.id.tv_state, "已取消");
                break;
            case 207:
                holder.setText(R.id.tv_state, "已完成");
                break;
            default:
                holder.setText(R.id.tv_state, "未知");
                break;
        }
        List<DetailProduct> detailProductList = order.getDetailProductList();
        // With two or more products, the count and total are shown. With one or none, both are
        // hidden and the price text is cleared, because a recycled holder keeps its old text.
        if (detailProductList.size() > 1) {
            holder.setGone(R.id.tv_num, false);
            holder.setGone(R.id.tv_price, false);
            holder.setText(R.id.tv_num, order.getTotalSkuNumber() + " 件商品");
            holder.setText(R.id.tv_price, "共 "+order.getActualPrice());
        } else {
            holder.setGone(R.id.tv_num, true);
            holder.setGone(R.id.tv_price, true);
            holder.setText(R.id.tv_price, "");
        }
        // Holders are recycled across orders, so the old product rows are removed before this
        // order's rows are added.
        view.removeAllViews();
        for (int i = 0; i < detailProductList.size(); i++) {
            DetailProduct bean = detailProductList.get(i);
            View contentView = LayoutInflater.from(getContext()).inflate(R.layout.item_order_child, null);
            TextView tvTitle = contentView.findViewById(R.id.title);
            TextView tvNum = contentView.findViewById(R.id.num);
            TextView tvPrice = contentView.findViewById(R.id.price);
            // Only the first three products are shown in full, and index 3 adds a "..." row and
            // stops. For example, 5 products give rows for items 0, 1 and 2 plus one "..." row,
            // four rows in all.
            if (i == 3) {
                tvTitle.setText("...");
                view.addView(contentView);
                break;
            } else {
                tvTitle.setText(bean.getSkuName());
                tvNum.setText(MessageFormat.format("x{0}", bean.getSkuNumber()));
                tvPrice.setText(String.format("￥%s", bean.getPrice()));
                view.addView(contentView);
            }
        }
    }
}
