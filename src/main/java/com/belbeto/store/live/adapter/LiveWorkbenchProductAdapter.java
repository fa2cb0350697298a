/*
 * Paged list of products sold in a live session, ten per page. Each row shows name, live price,
 * sales count, sales amount and image. No child clicks are registered.
 */
package com.belbeto.store.live.adapter;

import android.text.Html;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbeto.store.R;
import com.belbeto.store.live.bean.LiveDealProductBean;
import com.vallevan.baselib.tools.LoadMoreAdapter;

import app.toast.ImageLoader;
import app.toast.NumberUtils;
import app.util.ImageUrlUtils;

public class LiveWorkbenchProductAdapter extends LoadMoreAdapter<LiveDealProductBean> {

    public LiveWorkbenchProductAdapter() {
        super(R.layout.item_live_worlbench_deal_product, 10);
    }


    @Override
    public void convert(@NonNull BaseViewHolder holder, LiveDealProductBean item) {

        holder.setText(R.id.tv_product, item.getSkuName());
        holder.setText(R.id.tv_price, "￥" + NumberUtils.fenToYuanNonNegative(item.getLivePrice()) + "");

        // Html.fromHtml turns the formatted string into styled text, so the sales number and the
        // "￥"-prefixed amount render in font colour #00C54B. The amount goes through
        // fenToYuanNonNegative like the price above.
        holder.setText(R.id.tv_tip, Html.fromHtml(String.format("销量<font color=\"#00C54B\">%s</font>  销量额<font color=\"#00C54B\">%s</font>", item.getLiveSalesNumber(), "￥" + NumberUtils.fenToYuanNonNegative(item.getSalesVolume()))));
        ImageLoader.loadImage(getContext(), holder.getView(R.id.img_product), ImageUrlUtils.getImageUrl(item.getPicUrl()));
    }
}
