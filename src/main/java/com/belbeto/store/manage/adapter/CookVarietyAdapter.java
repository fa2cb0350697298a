/*
 * Shows each variety show as a rounded poster with its theme name and hold time. The item's select
 * flag drives both the row's selected state and the check badge.
 */
package com.belbeto.store.manage.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbeto.store.R;
import com.belbeto.store.manage.entity.CookVarietyBean;

import app.toast.ImageLoader;
import app.util.ImageUrlUtils;

public class CookVarietyAdapter extends BaseQuickAdapter<CookVarietyBean, BaseViewHolder> {


    public CookVarietyAdapter() {
        super(R.layout.item_cook_variety);
    }

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, CookVarietyBean cookVarietyBean) {

        // Image path is expanded by ImageUrlUtils and drawn with a 6-unit rounded corner.
        ImageLoader.loadUrlRoundedPlaceholder(getContext(),baseViewHolder.getView(R.id.img_head),ImageUrlUtils.getFullUrl(cookVarietyBean.getPosterUrl()),6);
        baseViewHolder.setText(R.id.tv_name,cookVarietyBean.getThemeName());




        // Both branches reset the selected state and the badge, so a recycled row never keeps the
        // previous item's selection.
        if (cookVarietyBean.isSelect()) {
            baseViewHolder.getView(R.id.rcl_item).setSelected(true);
            baseViewHolder.setVisible(R.id.img_check_tag,true);
        }else {
            baseViewHolder.getView(R.id.rcl_item).setSelected(false);
            baseViewHolder.setGone(R.id.img_check_tag,true);
        }

        baseViewHolder.setText(R.id.tv_time,"举办时间: "+cookVarietyBean.getHoldTime());
    }
}
