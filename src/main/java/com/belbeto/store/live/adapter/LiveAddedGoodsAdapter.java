/*
 * Shows the goods already picked as a list of images only. The close icon on each row is the only
 * child-click target, so removal is left to whoever listens for child clicks.
 */
package com.belbeto.store.live.adapter;


import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbeto.store.R;
import com.belbeto.store.live.bean.LiveSearchGoods;

import app.toast.ImageLoader;
import app.util.ImageUrlUtils;

public class LiveAddedGoodsAdapter extends BaseQuickAdapter<LiveSearchGoods, BaseViewHolder> {

    public LiveAddedGoodsAdapter() {
        super(R.layout.item_new_live_added_goods);
        addChildClickViewIds(R.id.iv_close);
    }


    @Override
    public void convert(@NonNull BaseViewHolder helper, LiveSearchGoods item) {

        ImageLoader.loadImage(getContext(), helper.getView(R.id.iv_head), ImageUrlUtils.getImageUrl(item.getPicUrl()));
    }
}
