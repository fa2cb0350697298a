/*
 * Lists goods for a promotion in one of two modes fixed at construction. Joined goods show an
 * opt-out button, a sales line built from the shop limit and sales count, and the hot price. Other
 * goods show a join button, no sales line and the retail price. Both prices are converted from
 * cents to yuan, and taps on the button are reported as child clicks.
 */
package com.belbeto.store.manage.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbeto.store.R;
import com.belbeto.store.manage.entity.RedirectGoodsBean;
import com.vallevan.baselib.tools.LoadMoreAdapter;

import app.toast.ImageLoader;
import app.util.DecimalUtils;
import app.account.AppSession;

import org.jetbrains.annotations.NotNull;

public class RedirectAdapter extends LoadMoreAdapter<RedirectGoodsBean> {
    private int tab;
    private boolean isJoined;
    public RedirectAdapter(int pageSize,boolean isJoined) {
        super(R.layout.item_redirect_goods, pageSize);
        this.isJoined=isJoined;
        addChildClickViewIds(R.id.btn_out);
    }


    @Override
    public void convert(@NotNull BaseViewHolder holder, RedirectGoodsBean item) {
        holder.setText(R.id.tv_title,item.getSkuName());
        if (isJoined){
            // setGone with false makes the view visible.
            holder.setGone(R.id.btn_out,false);
            holder.setText(R.id.btn_out,"不参与");
            holder.setGone(R.id.tv_sales,false);
            holder.setText(R.id.tv_sales,getContext().getString(R.string.redirect_sales_info,item.getShopLimit(),item.getSalesNumber()));
            holder.setText(R.id.tv_price,getContext().getString(R.string.redirect_sales_hot_price,DecimalUtils.getInstance().centsToYuan(item.getHotPrice())));
        }else {
            holder.setText(R.id.btn_out,"参与");
            // The text is cleared as well as hidden, so a recycled row carries no stale sales
            // figures.
            holder.setGone(R.id.tv_sales,true);
            holder.setText(R.id.tv_sales,"");
            holder.setText(R.id.tv_price,getContext().getString(R.string.redirect_sales_retail_price,DecimalUtils.getInstance().centsToYuan(item.getRetailPrice())));
        }
        ImageLoader.loadUrlWithPlaceholder(getContext(), holder.getView(R.id.img), AppSession.getInstance().getAliOss() + item.getPicUrl());
    }

    public void setTab(int tab) {
        this.tab = tab;
    }
}
