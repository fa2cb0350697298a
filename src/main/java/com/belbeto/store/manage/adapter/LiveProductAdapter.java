/*
 * Binds a live-product row: the SKU name, the retail price converted from fen to yuan, and a
 * rounded image loaded from the session's image base URL joined with the picture path. Taps on
 * tv_action are forwarded as child clicks.
 */
package com.belbeto.store.manage.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbeto.store.R;
import com.belbeto.store.manage.entity.LiveProduct;
import com.vallevan.baselib.tools.LoadMoreAdapter;

import app.account.AppSession;
import app.toast.ImageLoader;
import app.util.DecimalUtils;

public class LiveProductAdapter extends LoadMoreAdapter<LiveProduct> {
    public LiveProductAdapter(int pageSize) {
        super(R.layout.item_live_product, pageSize);
        addChildClickViewIds(R.id.tv_action);
    }


    @Override
    public void convert(@NonNull BaseViewHolder holder, LiveProduct item) {
        holder.setText(R.id.tv_title, item.getSkuName());
        holder.setText(R.id.tv_price,"¥"+ DecimalUtils.getInstance().fenToYuan(item.getRetailPrice()));
        ImageView imageView = holder.getView(R.id.iv_logo);
        // Unlike LiveActivateAdapter, no resize query is appended, so the image path is requested
        // as stored.
        ImageLoader.loadRoundedUrl(getContext(), imageView,
                AppSession.getInstance().getAliOss() + item.getPicUrl());
    }
}
