/*
 * Binds each GoodsBean to one row of the supplied layout, showing the product name with its
 * getProductNumStr text in parentheses and, in a second view, the price after a yuan sign.
 */
package com.belbeto.store.lifecircle.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbeto.store.R;
import com.belbeto.store.lifecircle.entity.GoodsBean;

public class AdapterPackageDetailGoods extends BaseQuickAdapter<GoodsBean,BaseViewHolder> {
    public AdapterPackageDetailGoods(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, GoodsBean goodsBean) {
        // For example, name "Tea" with number text "2" renders as "Tea(2)".
        holder.setText(R.id.tv_name,goodsBean.getProductName() + "(" + goodsBean.getProductNumStr() + ")");
        holder.setText(R.id.tv_price,"¥" + goodsBean.getProductPrice());
    }
}
