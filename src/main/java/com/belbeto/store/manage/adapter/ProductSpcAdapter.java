/*
 * Renders specification chips for a product. A chip whose text is 添加新规格, meaning add new
 * specification, is styled as an action in the main colour with an outline. Other chips use grey
 * text and a tag that shows only when getIsPutOn is true.
 */
package com.belbeto.store.manage.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbeto.store.R;
import com.belbeto.store.home.entity.DetailProduct;

import org.jetbrains.annotations.NotNull;

public class ProductSpcAdapter extends BaseQuickAdapter<DetailProduct, BaseViewHolder> {
    public ProductSpcAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, DetailProduct detailProduct) {
        helper.setText(R.id.tv_spc, detailProduct.getSpec());
        boolean putOn = detailProduct.getIsPutOn();
        // The match is on exact text through TextUtils.equals, which also accepts a null spec.
        if (TextUtils.equals(detailProduct.getSpec(), "添加新规格")) {
            helper.setGone(R.id.tv_tag, true);
            helper.setTextColorRes(R.id.tv_spc, R.color.main);
            helper.setBackgroundResource(R.id.tv_spc, R.drawable.shape_transparent_stroke_00c548_2dp);
        } else {
            helper.setTextColorRes(R.id.tv_spc, R.color.gray3);
            // Put-on chips get a filled background and the tag, and the others get a grey outline
            // and no tag.
            if (putOn) {
                helper.setGone(R.id.tv_tag, false);
                helper.setBackgroundResource(R.id.tv_spc, R.drawable.shape_pure_f5f5f5_2dp);
            } else {
                helper.setGone(R.id.tv_tag, true);
                helper.setBackgroundResource(R.id.tv_spc, R.drawable.shape_transparent_stroke_d8d8d8_2dp);
            }
        }


    }
}
