/*
 * Binds paged rows of order products that were not matched, showing name, retail price, image, and
 * sold and stock counts. Taps on each row's button reach the host through child click events.
 */
package com.belbeto.store.home.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbeto.store.R;
import com.belbeto.store.home.entity.DetailProduct;
import com.vallevan.baselib.tools.LoadMoreAdapter;

import app.toast.ImageLoader;
import app.account.AppSession;

import org.jetbrains.annotations.NotNull;

/**
 * 订单未命中商品列表
 */
public class OrderAdapterMiss extends LoadMoreAdapter<DetailProduct> {


    /**
     * Passes the layout and page size to the paging base adapter and registers the row button for
     * child clicks.
     */
    public OrderAdapterMiss(int layoutResId, int pageSize) {
        super(layoutResId, pageSize);
        addChildClickViewIds(R.id.btn);
    }


    @Override
    public void convert(@NotNull BaseViewHolder holder, DetailProduct orderData) {
        holder.setText(R.id.tv_title, orderData.getSkuName());
        holder.setText(R.id.tv_price, orderData.getRetailPrice());
        // Builds the image URL by joining the session's OSS base and the product's picture path,
        // with the placeholder shown while it loads.
        ImageLoader.loadUrlWithPlaceholder(getContext(), holder.getView(R.id.img), AppSession.getInstance().getAliOss() + orderData.getPicUrl());
        holder.setText(R.id.tv_sales, "已售：" + orderData.getSalesNumber() + " ｜ 库存：" + orderData.getStockNumber());

    }

}
