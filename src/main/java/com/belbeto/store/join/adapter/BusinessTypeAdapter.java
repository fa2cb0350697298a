/*
 * Shows SortBean rows from item_business_type as a single-choice list, highlighting in border and
 * text colour the row whose binding position equals selectedPosition.
 */
package com.belbeto.store.join.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbeto.store.R;
import com.belbeto.store.base.entity.SortBean;
import com.ruffian.library.widget.RConstraintLayout;

public class BusinessTypeAdapter extends BaseQuickAdapter<SortBean, BaseViewHolder> {
    public BusinessTypeAdapter() {
        super(R.layout.item_business_type);
    }

    /**
     * Starts at 0, so the first row is highlighted until a caller sets it. Colours are only worked
     * out in convert, so only rows that are bound again pick up a change.
     */
    public int selectedPosition;

    @Override

    public void convert(@NonNull BaseViewHolder holder, SortBean s) {
        RConstraintLayout rConstraintLayout = holder.getView(R.id.layout);
        // The selected row's border gets color_ee7521 and the others color_f4f5fb. The text colour below
        // uses the same test inverted.
        rConstraintLayout.getHelper().setBorderColorNormal(getContext().getResources().getColor(selectedPosition == holder.getBindingAdapterPosition() ? R.color.color_ee7521 : R.color.color_f4f5fb));
        holder.setText(R.id.tv_name, s.getContent());
        holder.setTextColor(R.id.tv_name, getContext().getResources().getColor(selectedPosition != holder.getBindingAdapterPosition()?R.color.color_333333:R.color.color_ee7521));
    }
}
