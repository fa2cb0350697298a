/*
 * Renders MatchSkillBean categories as bordered chips in item_match_skill, the same layout the
 * cook label adapter uses, with cateName as the text. On each bind isSelect picks color_ee7521 for
 * both border and text, or otherwise a color_e2e2e2 border with color_333333 text.
 */
package com.belbeto.store.match.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbeto.store.R;
import com.belbeto.store.match.entity.MatchSkillBean;
import com.ruffian.library.widget.RTextView;

public class MatchSkillAdapter extends BaseQuickAdapter<MatchSkillBean, BaseViewHolder> {

    public MatchSkillAdapter() {
        super(R.layout.item_match_skill, null);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, MatchSkillBean item) {
        RTextView tvContent = holder.getView(R.id.tv_content);
        tvContent.setText(item.cateName);
        // Both branches set border and text colour, so recycled chips never keep a stale
        // highlight.
        if (item.isSelect) {
            tvContent.getHelper().setBorderColorNormal(getContext().getResources().getColor(R.color.color_ee7521));
            tvContent.getHelper().setTextColorNormal(getContext().getResources().getColor(R.color.color_ee7521));
        } else {
            tvContent.getHelper().setBorderColorNormal(getContext().getResources().getColor(R.color.color_e2e2e2));
            tvContent.getHelper().setTextColorNormal(getContext().getResources().getColor(R.color.color_333333));
        }
    }
}
