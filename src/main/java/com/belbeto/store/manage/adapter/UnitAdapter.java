/*
 * Single-choice list of units showing each unit's spec key. The row at selectedIndex is drawn
 * selected and has its image shown.
 */
package com.belbeto.store.manage.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbeto.store.R;
import com.belbeto.store.manage.entity.UnitData;

import org.jetbrains.annotations.NotNull;

public class UnitAdapter extends BaseQuickAdapter<UnitData.CommonUnit, BaseViewHolder> {

    /**
     * Starts at 0, so the first row is highlighted before any choice. An index outside the list
     * highlights no row.
     */
    private int selectedIndex = 0;

    public UnitAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, UnitData.CommonUnit item) {
        int position = holder.getAdapterPosition();
        TextView tvTitle = holder.getView(R.id.title);
        tvTitle.setText(item.getSpecKey());
        tvTitle.setSelected(position == selectedIndex);
        holder.setVisible(R.id.img, position == selectedIndex);
    }

    /**
     * Redraws every row because the previously selected row also has to lose its highlight.
     */
    public void setSelectedIndex(int index){
        selectedIndex = index;
        notifyDataSetChanged();
    }
}
