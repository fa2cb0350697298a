/*
 * Binds filter option beans to item_variety_filter rows in a BaseQuickAdapter list. The row's
 * colours follow the bean's isSelected flag, and a bean with empty content shows a fixed label.
 */
package com.belbeto.store.variety.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbeto.store.R;
import com.belbeto.store.variety.bean.VarietyFilterBean;

import java.util.List;

public class VarietyFilterAdapter extends BaseQuickAdapter<VarietyFilterBean, BaseViewHolder> {

    public VarietyFilterAdapter(@Nullable List<VarietyFilterBean> data) {
        super(R.layout.item_variety_filter, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, VarietyFilterBean item) {
        TextView view = helper.getView(R.id.tvContent);
        // Background and text colour are set in both branches, because a recycled view would
        // otherwise keep the colours of the row it showed before.
        if (item.isSelected) {
            view.setBackgroundColor(getContext().getResources().getColor(R.color.color_fbfbfb));
            view.setTextColor(getContext().getResources().getColor(R.color.color_ee7521));
        } else {
            view.setBackgroundColor(getContext().getResources().getColor(R.color.white));
            view.setTextColor(getContext().getResources().getColor(R.color.color_cc2e3238));
        }
        // Null or empty content shows a fixed catch-all label instead of a blank row.
        view.setText(TextUtils.isEmpty(item.content) ? "全部场次" : item.content);
    }
}
