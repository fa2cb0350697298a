/*
 * Binds top-level categories for management, where the checked flag doubles as an expanded state.
 * A tap on the title toggles that flag and rebinds the row. Collapsed rows show a count of
 * secondary categories. Expanded rows show a nested list of their names through
 * ProductClassifyItemAdapter.
 */
package com.belbeto.store.manage.adapter;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbeto.store.R;
import com.belbeto.store.manage.entity.ClassifyItem;
import com.belbeto.store.view.ImageTextStatusView;

public class ProductClassifyManagerAdapter extends BaseQuickAdapter<ClassifyItem, BaseViewHolder> {
    public ProductClassifyManagerAdapter() {
        super(R.layout.item_product_classify_manager);
        addChildClickViewIds(R.id.tv_top);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, ClassifyItem s) {
        holder.setText(R.id.tv_num, s.getSecondaryVolist().size() + "个二级分类");
        ImageTextStatusView textView = holder.getView(R.id.tv_title);
        ImageTextStatusView.Builder builder = new ImageTextStatusView.Builder();
        builder.setChecked(s.isChecked());
        builder.setText(s.getCategoryName());
        textView.setBuilder(builder);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                s.setChecked(!s.isChecked());
                notifyItemChanged(holder.getAdapterPosition());
            }
        });
        // The first row hides the tv_top action, whose taps reach the host as child clicks.
        holder.setGone(R.id.tv_top, holder.getAdapterPosition() == 0);
        // Checked rows hide the count and show the nested list, and unchecked rows do the reverse.
        holder.setGone(R.id.tv_num, s.isChecked());
        holder.setGone(R.id.recycleView, !s.isChecked());
        RecyclerView recyclerView = holder.getView(R.id.recycleView);
        // A new layout manager and nested adapter are created on every bind, so the nested list
        // follows the item's current secondary list.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(new ProductClassifyItemAdapter(s.getSecondaryVolist()));
    }
}
