/*
 * Single-choice category list. selectedPosition starts at 0 and marks one row, whose title is set
 * selected and whose indicator image is visible. A row click moves the selection, redraws only the
 * old and new rows, and reports the new position and item to the optional OnSelectListener.
 * setSelectedPosition changes the selection from code and redraws every row.
 */
package com.belbeto.store.manage.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbeto.store.R;
import com.belbeto.store.manage.entity.VendorCategoryBean;

import org.jetbrains.annotations.NotNull;

public class JoinCategoryAdapter extends BaseQuickAdapter<VendorCategoryBean, BaseViewHolder> {

    private int selectedPosition = 0;
    private OnSelectListener listener;

    public interface OnSelectListener {
        void onSelected(int postion, VendorCategoryBean item);
    }

    public JoinCategoryAdapter() {
        super(R.layout.item_category);

    }

    /**
     * The previous position is saved first so that row can be redrawn without its highlight. For
     * example, moving from 0 to 3 refreshes rows 0 and 3 only.
     */
    private void onItemClick(BaseViewHolder helper, VendorCategoryBean item, View v) {
        int last = selectedPosition;
        selectedPosition = helper.getAdapterPosition();
        notifyItemChanged(last);
        notifyItemChanged(selectedPosition);
        if (listener != null) {
            listener.onSelected(helper.getAdapterPosition(), item);
        }

    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, VendorCategoryBean item) {
        helper.setText(R.id.title, item.getLabelName());
        TextView title = helper.getView(R.id.title);
        boolean isSelected = helper.getAdapterPosition() == selectedPosition;
        title.setSelected(isSelected);
        // setVisible hides the image without removing its space, so selected and unselected rows
        // keep the same layout.
        helper.setVisible(R.id.img, isSelected);
        helper.getView(R.id.parent).setOnClickListener(v -> onItemClick(helper, item, v));
    }

    public void setOnActionListener(OnSelectListener onActionListener) {
        this.listener = onActionListener;
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }
}
