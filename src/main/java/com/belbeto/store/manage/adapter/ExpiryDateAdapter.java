/*
 * Lists ExpiryDate options and marks the one whose id equals the unitId given at construction by
 * selecting its title and showing the img view.
 */
package com.belbeto.store.manage.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbeto.store.R;
import com.belbeto.store.manage.entity.ExpiryDate;

import org.jetbrains.annotations.NotNull;

public class ExpiryDateAdapter extends BaseQuickAdapter<ExpiryDate, BaseViewHolder> {

    /**
     * Compared against each item's id on every bind; the class never changes it after
     * construction.
     */
    private String unitId;

    public ExpiryDateAdapter(String unitId) {
        super(R.layout.item_unit);
        this.unitId = unitId;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, ExpiryDate item) {
        TextView tvTitle = helper.getView(R.id.title);
        tvTitle.setText(item.getSpecKey());
        // TextUtils.equals treats two nulls as equal, so a null unitId marks any item whose id is
        // also null.
        tvTitle.setSelected(TextUtils.equals(unitId, item.getId()));
        // setVisible(false) hides the marker but keeps its space, so unmarked rows keep the same
        // layout.
        helper.setVisible(R.id.img,  TextUtils.equals(unitId, item.getId()) ? true : false);
    }
}
