package com.belbeto.store.match.adapter;

import android.widget.TextView;

import b.b.l0;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbeto.store.R;

public class MatchCommissionFixedAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

    public MatchCommissionFixedAdapter() {
        super(R.layout.item_match_commission_fixed, null);
    }

    @Override
    public void convert(@l0 BaseViewHolder holder, Integer item) {
        TextView tvContent = holder.getView(R.id.tv_content);
        tvContent.setText(String.valueOf(item));
    }
}
