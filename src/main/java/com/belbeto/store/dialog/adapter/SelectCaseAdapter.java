/*
 * Binds selectable case rows through data binding. Each row shows the case text and a checkbox
 * image chosen from the entity's selected flag. Selection lives in the entities, so callers change
 * the flag and then refresh the row.
 */
package com.belbeto.store.dialog.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.belbeto.store.R;
import com.belbeto.store.databinding.ItemSelectCaseBinding;
import com.belbeto.store.dialog.entity.SelectCaseEntity;

import java.util.List;

public class SelectCaseAdapter extends BaseQuickAdapter<SelectCaseEntity, BaseDataBindingHolder<ItemSelectCaseBinding>> {

    public SelectCaseAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * Takes an optional initial list for the adapter to start with.
     */
    public SelectCaseAdapter(int layoutResId, @Nullable List<SelectCaseEntity> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull BaseDataBindingHolder<ItemSelectCaseBinding> baseViewHolder, SelectCaseEntity selectCaseEntity) {
        ItemSelectCaseBinding binding = baseViewHolder.getDataBinding();
        // Both branches set an image, so a recycled row never keeps the previous entity's
        // checkbox.
        if (selectCaseEntity.isSelected()) {
            binding.ivSelected.setImageResource(R.drawable.img_cb_selected);
        } else {
            binding.ivSelected.setImageResource(R.drawable.img_cb_un);
        }
        binding.tvCase.setText(selectCaseEntity.getSelectCase());
    }
}
