/*
 * Shows short strings as cells in a two-column grid, which LifeCircleSettementOrderAdapter uses
 * for its fee lines. Cells at odd positions are right-aligned and cells at even positions
 * left-aligned.
 */
package com.belbeto.store.manage.adapter;

import android.view.Gravity;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbeto.store.R;

public class OrderGridAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public OrderGridAdapter() {
        super(R.layout.item_order_grid);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, String s) {
        helper.setText(R.id.itemText, s);
        TextView textView = helper.getView(R.id.itemText);
        // For example, position 0 (the platform fee) aligns left and position 1 (the bank fee)
        // aligns right.
        if (helper.getAdapterPosition() % 2 != 0) {//双数位向右靠
            textView.setGravity(Gravity.RIGHT);
        } else {
            textView.setGravity(Gravity.LEFT);
        }
    }
}
