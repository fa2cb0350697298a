/*
 * Renders category names where each item's checked flag drives both the title's selected state and
 * whether its marker image shows.
 */
package com.belbeto.store.manage.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbeto.store.R;
import com.belbeto.store.manage.entity.ClassifyItem;

import org.jetbrains.annotations.NotNull;

public class CategoryAdapter extends BaseQuickAdapter<ClassifyItem, BaseViewHolder> {

    public CategoryAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, ClassifyItem s) {
        TextView tv = holder.getView(R.id.title);
        tv.setText(s.getCategoryName());
        tv.setSelected(s.isChecked());
        // setVisible hides with INVISIBLE, so the marker keeps its space and the row does not
        // shift.
        holder.setVisible(R.id.img,s.isChecked());
    }
}
