/*
 * Binds selectable category rows: each row shows the bean's name, tinted green with its check icon
 * shown when the bean is checked, and grey with the icon removed otherwise.
 */
package com.belbeto.store.wallet.adapter;

import android.graphics.Color;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbeto.store.R;
import com.belbeto.store.wallet.entity.IncomeClassifyBean;
import com.vallevan.baselib.tools.LoadMoreAdapter;

public class IncomeClassifyAdapter extends LoadMoreAdapter<IncomeClassifyBean> {
    public IncomeClassifyAdapter() {
        super(R.layout.item_income_category, 100);
    }

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, IncomeClassifyBean bean) {
        baseViewHolder.setText(R.id.tv_name, bean.getName());
        baseViewHolder.setTextColor(R.id.tv_name, Color.parseColor(bean.isCheck() ? "#ff00c54b" : "#888888"));
        // setGone takes the inverse of the check flag, so the icon is collapsed, not just hidden,
        // on unchecked rows.
        baseViewHolder.setGone(R.id.iv_check, !bean.isCheck());
    }
}
