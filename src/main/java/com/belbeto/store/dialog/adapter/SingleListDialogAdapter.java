/*
 * Shows a single-choice list of sort options. The chosen row's text uses the main color and every
 * other row uses gray.
 */
package com.belbeto.store.dialog.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbeto.store.R;
import com.belbeto.store.base.entity.SortBean;

import org.jetbrains.annotations.NotNull;

public class SingleListDialogAdapter extends BaseQuickAdapter<SortBean, BaseViewHolder> {
    /**
     * -1 matches no layout position, so no row is highlighted until one is chosen.
     */
    private int selectedPosition = -1;

    public SingleListDialogAdapter() {
        super(R.layout.public_item_single_list_dialog);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, SortBean item) {
        helper.setText(R.id.tv_area_name, item.getContent());

        // Compares against the layout position, so if the data shifts, the highlight stays with
        // the slot rather than the item.
        if (selectedPosition == helper.getLayoutPosition()) {
            helper.setTextColor(R.id.tv_area_name, getContext().getResources().getColor(R.color.main));
        } else {
            helper.setTextColor(R.id.tv_area_name, getContext().getResources().getColor(R.color.gray3));
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        // Redraws every row, so the old highlight is cleared and the new one drawn.
        notifyDataSetChanged();
    }
}
