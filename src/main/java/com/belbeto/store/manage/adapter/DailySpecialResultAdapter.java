/*
 * Shows the final price of each product for a single time slot and a pricing mode fixed at
 * construction. Every row uses the same slot value, either as a discount applied to the retail
 * price or as a fixed price.
 */
package com.belbeto.store.manage.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbeto.store.R;
import com.belbeto.store.manage.entity.DailySpecialTime;
import com.belbeto.store.manage.entity.ProductClassifyData;

import app.toast.ImageLoader;
import app.account.AppSession;
import app.util.DecimalUtils;

public class DailySpecialResultAdapter extends BaseQuickAdapter<ProductClassifyData, BaseViewHolder> {
    /**
     * 定时定价设置的定价规则
     * 0:以固定金额定价
     * 1:以商品原价乘以折扣来定价
     */
    private int pricingMode;
    /**
     * Shared by every row; its value is read on each bind, so it must not be null once rows are
     * displayed.
     */
    private DailySpecialTime time;

    public DailySpecialResultAdapter(int pricingMode, DailySpecialTime time) {
        super(R.layout.item_daily_special_result);
        this.pricingMode = pricingMode;
        this.time = time;
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, ProductClassifyData item) {
        ImageLoader.loadUrlWithPlaceholder(getContext(), holder.getView(R.id.iv_logo), AppSession.getInstance().getAliOss() + item.getPicUrl());
        holder.setText(R.id.tv_title, item.getSkuName());
        holder.setText(R.id.tv_price, "¥" + DecimalUtils.getInstance().fenToYuan(item.getRetailPrice()));
        // Retail fen times the slot value, divided by 1000 to two decimals. For example, 3000 fen
        // at a value of 9 gives 27000 / 1000 = 27.00 yuan.
        if (pricingMode == 1) {
            String price = DecimalUtils.getInstance().multiplyToLongString(item.getRetailPrice(), time.getValue());
            price = DecimalUtils.getInstance().divideScaled(String.valueOf(price), "1000", 2);
            holder.setText(R.id.tv_price_discount, "¥" + price);
        } else {
            holder.setText(R.id.tv_price_discount, "¥" + time.getValue());
        }
    }
}
