/*
 * Shows a list of integers, each as plain decimal text in the item_match_commission_fixed layout;
 * the adapter starts empty and callers supply the values.
 */
package com.belbeto.store.match.adapter;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbeto.store.R;

public class MatchCommissionFixedAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

    public MatchCommissionFixedAdapter() {
        super(R.layout.item_match_commission_fixed, null);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, Integer item) {
        TextView tvContent = holder.getView(R.id.tv_content);
        tvContent.setText(String.valueOf(item));
    }
}
