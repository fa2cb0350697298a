/*
 * Shows SolutionCategoryBean names as a row of tags with at most one highlighted. The tag at
 * selectedPosition gets the main-colour stroke and text; every other tag is grey.
 */
package com.belbeto.store.manage.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbeto.store.R;
import com.belbeto.store.manage.entity.SolutionCategoryBean;

import org.jetbrains.annotations.NotNull;

public class FeedbackTopAdapter extends BaseQuickAdapter<SolutionCategoryBean, BaseViewHolder> {
    /**
     * Starts at 0, so the first category is highlighted before the user selects one.
     */
    private int selectedPosition = 0;

    public FeedbackTopAdapter() {
        super(R.layout.item_help_top);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, SolutionCategoryBean item) {
        helper.setText(R.id.tv_tag_name, item.getName());
        if (selectedPosition == helper.getLayoutPosition()) {
            helper.setBackgroundResource(R.id.tv_tag_name, R.drawable.shape_transparent_stroke_00c548_side);
            helper.setTextColorRes(R.id.tv_tag_name, R.color.main);
        } else {
            helper.setBackgroundResource(R.id.tv_tag_name, R.drawable.shape_transparent_stroke_d8d8d8_side);
            helper.setTextColorRes(R.id.tv_tag_name, R.color.gray6);
        }
    }


    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Only stores the index; the caller must refresh the old and new tags to move the highlight.
     */
    public void setSelectedPosition(int currSelected) {
        this.selectedPosition = currSelected;
    }
}
