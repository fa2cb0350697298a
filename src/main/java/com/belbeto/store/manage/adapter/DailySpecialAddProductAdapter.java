/*
 * Builds a preview of the special price for each product under every time slot. For each product
 * it inflates one sub-row per slot, or a single "全部时段" row when timeType is 1. Each sub-row shows
 * the resulting price and how much cheaper it is than the retail price. The caller must call
 * setTimes, setTimeType and setPricingMode before the rows are bound. In timeType 1 the first time
 * slot must exist, because its value is read for the whole product.
 */
package com.belbeto.store.manage.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbeto.store.R;
import com.belbeto.store.manage.entity.DailySpecialTime;
import com.belbeto.store.manage.entity.ProductClassifyData;
import com.belbeto.store.view.ImageTextStatusView;

import app.toast.ImageLoader;
import app.account.AppSession;
import app.util.DecimalUtils;

import java.util.ArrayList;
import java.util.List;

public class DailySpecialAddProductAdapter extends BaseQuickAdapter<ProductClassifyData, BaseViewHolder> {
    /**
     * Owned copy; setTimes replaces its contents rather than keeping the caller's list.
     */
    private List<DailySpecialTime> times = new ArrayList<>();
    /**
     * 1:全部时段共用第一个时段的值
     */
    private int timeType;
    /**
     * 1 prices each product as a discount off retail; any other value treats the slot value as a
     * fixed price in yuan.
     */
    private int pricingMode;

    public DailySpecialAddProductAdapter() {
        super(R.layout.item_daily_special_pre_product);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, ProductClassifyData item) {
        ImageLoader.loadUrlWithPlaceholder(getContext(), holder.getView(R.id.iv_logo), AppSession.getInstance().getAliOss() + item.getPicUrl());
        holder.setText(R.id.tv_title, item.getSkuName());
        // Retail price is stored in fen, and fenToYuan turns it into the displayed yuan text.
        holder.setText(R.id.tv_price, "¥" + DecimalUtils.getInstance().fenToYuan(item.getRetailPrice()));
        LinearLayout container = holder.getView(R.id.ll_container);
        // Sub-rows are inflated in code, so a recycled row must be emptied first or slots from the
        // previous product would remain.
        container.removeAllViews();
        if (timeType == 1) {
            View itemView = LayoutInflater.from(getContext()).inflate(R.layout.item_daily_special, null);
            TextView tvTitle = itemView.findViewById(R.id.tv_title);
            TextView tvContent = itemView.findViewById(R.id.tv_content);
            TextView tvAmount = itemView.findViewById(R.id.tv_amount);
            ImageTextStatusView itsvCutDown = itemView.findViewById(R.id.itsv_cut_down);
            itsvCutDown.setVisibility(View.VISIBLE);
            tvTitle.setText("全部时段");
            // Discount math: retail fen times the slot value, divided by 1000 to two decimals. For
            // example, 2000 fen at a value of 8 gives 16000 / 1000 = 16.00 yuan, and the cut-down
            // is the retail yuan minus that price.
            if (pricingMode == 1) {
                String price = DecimalUtils.getInstance().multiplyToLongString(item.getRetailPrice(), times.get(0).getValue());
                price = DecimalUtils.getInstance().divideScaled(price, "1000", 2);
                String sub = DecimalUtils.getInstance().subtractStrings(DecimalUtils.getInstance().fenToYuan(item.getRetailPrice()), price);
                tvContent.setVisibility(View.VISIBLE);
                tvContent.setText(times.get(0).getValue() + "折");
                tvAmount.setText("¥" + price);
                itsvCutDown.setText(sub + "元");
            } else {
                tvContent.setVisibility(View.GONE);
                tvAmount.setText("¥" + times.get(0).getValue());
                String sub = DecimalUtils.getInstance().subtractStrings(DecimalUtils.getInstance().fenToYuan(item.getRetailPrice()), times.get(0).getValue());
                itsvCutDown.setText(sub + "元");
            }
            container.addView(itemView);
        } else {
            // One sub-row per slot, titled with its begin–end times, using the same pricing math
            // as the shared case but with each slot's own value.
            for (int i = 0; i < times.size(); i++) {
                DailySpecialTime time = times.get(i);
                View itemView = LayoutInflater.from(getContext()).inflate(R.layout.item_daily_special, null);
                TextView tvTitle = itemView.findViewById(R.id.tv_title);
                TextView tvContent = itemView.findViewById(R.id.tv_content);
                TextView tvAmount = itemView.findViewById(R.id.tv_amount);
                ImageTextStatusView itsvCutDown = itemView.findViewById(R.id.itsv_cut_down);
                itsvCutDown.setVisibility(View.VISIBLE);
                tvTitle.setText(time.formatBeginTime() + "~" + time.formatEndTime());
                if (pricingMode == 1) {
                    String price = DecimalUtils.getInstance().multiplyToLongString(item.getRetailPrice(), time.getValue());
                    price = DecimalUtils.getInstance().divideScaled(price, "1000", 2);
                    String sub = DecimalUtils.getInstance().subtractStrings(DecimalUtils.getInstance().fenToYuan(item.getRetailPrice()), price);
                    tvContent.setVisibility(View.VISIBLE);
                    tvContent.setText(time.getValue() + "折");
                    tvAmount.setText("¥" + price);
                    itsvCutDown.setText(sub + "元");
                } else {
                    tvContent.setVisibility(View.GONE);
                    tvAmount.setText("¥" + time.getValue());
                    String sub = DecimalUtils.getInstance().subtractStrings(DecimalUtils.getInstance().fenToYuan(item.getRetailPrice()), time.getValue());
                    itsvCutDown.setText(sub + "元");
                }
                container.addView(itemView);
            }
        }
    }

    /**
     * Clears before copying, so a call replaces the old slots rather than adding to them; it does
     * not notify the adapter.
     */
    public void setTimes(List<DailySpecialTime> times) {
        this.times.clear();
        this.times.addAll(times);
    }

    public void setTimeType(int type) {
        this.timeType = type;
    }

    public void setPricingMode(int pricingMode) {
        this.pricingMode = pricingMode;
    }
}
