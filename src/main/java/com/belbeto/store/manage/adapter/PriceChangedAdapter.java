/*
 * Pages through price-change history records. Each row shows the product name, the new price with
 * a "¥" prefix, the old price as given, the operator's mobile number and the time. The product
 * image is loaded from the `AppSession` OSS base joined to `picUrl`. `isAdd` picks the
 * price-raised label in orange or the price-cut label in gray3, and both insert `difference`
 * through `%s`.
 */
package com.belbeto.store.manage.adapter;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbeto.store.R;
import com.belbeto.store.manage.entity.ChangPriceHistoryData;
import com.vallevan.baselib.tools.LoadMoreAdapter;

import app.account.AppSession;
import app.toast.ImageLoader;

import org.jetbrains.annotations.NotNull;

public class PriceChangedAdapter extends LoadMoreAdapter<ChangPriceHistoryData> {
    public PriceChangedAdapter(int layoutResId, int perPageNum) {
        super(layoutResId, perPageNum);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, ChangPriceHistoryData item) {
        helper.setText(R.id.product_name, item.getProductTitle());
        helper.setText(R.id.product_price, "¥" + item.getNewRetailPrice());
        helper.setText(R.id.product_original_price, item.getOldRetailPrice());
        helper.setText(R.id.product_user, "操作人：" + item.getMobile());
        helper.setText(R.id.product_date, "操作时间：" + item.getCreateTime());
        // `picUrl` is appended straight to the OSS base string, so it must be a path relative to
        // that base.
        ImageLoader.loadUrlWithPlaceholder(getContext(), helper.getView(R.id.product_img), AppSession.getInstance().getAliOss() + item.getPicUrl());
        TextView textView = helper.getView(R.id.product_chang_price);
        // Both branches set the text color, so a recycled row never keeps the other state's color.
        if (item.isAdd()) {
            textView.setText(String.format("已加价：%s", item.getDifference()));
            textView.setTextColor(ContextCompat.getColor(getContext(), R.color.orange));
        } else {
            //减价
            textView.setText(String.format("已减价：%s", item.getDifference()));
            textView.setTextColor(ContextCompat.getColor(getContext(), R.color.gray3));
        }
    }
}
