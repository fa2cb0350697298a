/*
 * Shows only the names of secondary categories in a plain list. The list is supplied once at
 * construction, which ProductClassifyManagerAdapter does on every bind of a top-level row.
 */
package com.belbeto.store.manage.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbeto.store.R;
import com.belbeto.store.manage.entity.CategoryData;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class ProductClassifyItemAdapter extends BaseQuickAdapter<CategoryData, BaseViewHolder> {

    public ProductClassifyItemAdapter(List<CategoryData> list) {
        super(R.layout.item_product_classify_text);
        setList(list);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, CategoryData w) {
        helper.setText(R.id.tv_title, w.getCategoryName());

    }
}
