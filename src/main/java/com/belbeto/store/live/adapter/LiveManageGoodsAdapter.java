/*
 * Lists goods in a live session for management, with delete, edit and top buttons as child-click
 * targets. Each row shows image, name, live price, stock and per-person limit.
 */
package com.belbeto.store.live.adapter;


import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbeto.store.R;
import com.belbeto.store.live.bean.LiveGoods;
import com.vallevan.baselib.tools.LoadMoreAdapter;

import app.toast.ImageLoader;
import app.toast.NumberUtils;
import app.util.ImageUrlUtils;
import app.util.NumberFormatter2;

public class LiveManageGoodsAdapter extends LoadMoreAdapter<LiveGoods> {

    public LiveManageGoodsAdapter(int pageSize) {
        super(R.layout.item_new_live_manage_goods, pageSize);
        addChildClickViewIds(R.id.tv_del);
        addChildClickViewIds(R.id.tv_edit);
        addChildClickViewIds(R.id.tv_top);
    }


    @Override
    public void convert(@NonNull BaseViewHolder helper, LiveGoods item) {

        ImageLoader.loadImage(getContext(), helper.getView(R.id.iv_head), ImageUrlUtils.getImageUrl(item.getPicUrl()));
        helper.setText(R.id.tv_name, item.getSkuName());
        // Live price is divided by 100.0 before formatting, so 2500 becomes 25 before the "¥"
        // prefix is added.
        helper.setText(R.id.tv_price, "¥" + NumberFormatter2.formatFloor2(NumberUtils.divide(item.getLivePrice(), 100.0, 2)));
        helper.setText(R.id.tv_num, String.valueOf(item.getStockNumber()));
        helper.setText(R.id.tv_limit, String.valueOf(item.getPersonalLimit()));
        // A personal limit of 0 hides the number together with its label and unit, so the limit
        // line appears only when a limit is set.
        helper.setGone(R.id.tv_limit,item.getPersonalLimit() == 0);
        helper.setGone(R.id.tv_limit_str,item.getPersonalLimit() == 0);
        helper.setGone(R.id.tv_limit_unit,item.getPersonalLimit() == 0);
        // The top button is hidden on the first row and on items whose topFlag is 1. It uses
        // layout position, so it follows the list's current order.
        helper.setGone(R.id.tv_top,helper.getLayoutPosition() == 0 || item.getTopFlag() == 1);

    }
}
