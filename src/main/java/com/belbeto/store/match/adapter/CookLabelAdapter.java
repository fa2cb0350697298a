/*
 * Renders each MatchFilterBean as a bordered label chip in the item_match_skill layout, using the
 * bean's label name as its text. Selection is read from isSelected on every bind, so callers flip
 * that flag and refresh the item to restyle it; the adapter starts with no data.
 */
package com.belbeto.store.match.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbeto.store.R;
import com.belbeto.store.match.entity.MatchFilterBean;
import com.ruffian.library.widget.RTextView;

public class CookLabelAdapter extends BaseQuickAdapter<MatchFilterBean, BaseViewHolder> {

    public CookLabelAdapter() {
        super(R.layout.item_match_skill, null);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, MatchFilterBean item) {
        RTextView tvContent = holder.getView(R.id.tv_content);
        tvContent.setText(item.getLabelName());
        // Both branches set border and text colour, so a recycled chip never keeps the previous
        // item's highlight.
        if (item.isSelected) {
            tvContent.getHelper().setBorderColorNormal(getContext().getResources().getColor(R.color.color_ee7521));
            tvContent.getHelper().setTextColorNormal(getContext().getResources().getColor(R.color.color_ee7521));
        } else {
            tvContent.getHelper().setBorderColorNormal(getContext().getResources().getColor(R.color.color_e2e2e2));
            tvContent.getHelper().setTextColorNormal(getContext().getResources().getColor(R.color.color_333333));
        }
    }
}
