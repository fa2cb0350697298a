/*
 * Binds goods search results into a paged list, one row each with image, name, price and stock.
 * The add button is registered as a child-click target, so the list owner handles adding. The
 * button's state comes only from the item's add flag, so the owner must update that flag and
 * rebind the row to change it.
 */
package com.belbeto.store.live.adapter;


import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbeto.store.R;
import com.belbeto.store.live.bean.LiveSearchGoods;
import com.vallevan.baselib.tools.LoadMoreAdapter;

import app.toast.ImageLoader;
import app.toast.NumberUtils;
import app.util.ImageUrlUtils;
import app.util.NumberFormatter2;

public class LiveAddGoodsAdapter extends LoadMoreAdapter<LiveSearchGoods> {

    public LiveAddGoodsAdapter(int pageSize) {
        super(R.layout.item_new_live_add_goods, pageSize);
        addChildClickViewIds(R.id.tv_add);
    }


    @Override
    public void convert(@NonNull BaseViewHolder helper, LiveSearchGoods item) {

        ImageLoader.loadImage(getContext(), helper.getView(R.id.iv_head), ImageUrlUtils.getImageUrl(item.getPicUrl()));
        helper.setText(R.id.tv_name, item.getSkuName());
        // Retail price is divided by 100.0 before formatting, so a value of 1999 becomes 19.99 and
        // is shown after the "¥" prefix.
        helper.setText(R.id.tv_price, "¥" + NumberFormatter2.formatFloor2(NumberUtils.divide(item.getRetailPrice(), 100.0, 2)));

        helper.setText(R.id.tv_stock, String.valueOf(item.getStockNumber()));
        // Already-added items get a disabled button labelled "已添加" ("added"). Others get an
        // enabled "添加" ("add"). Both branches set both properties, because rows are recycled.
        if (item.isAddFlag()) {
            helper.setEnabled(R.id.tv_add, false);
            helper.setText(R.id.tv_add, "已添加");
        } else {
            helper.setEnabled(R.id.tv_add, true);
            helper.setText(R.id.tv_add, "添加");
        }


    }
}
