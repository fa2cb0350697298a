/*
 * Shows bill question entries through data binding, each as a title with its icon drawn to the
 * left of the text.
 */
package com.belbeto.store.manage.adapter;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.belbeto.store.databinding.ItemBillQuestionBinding;
import com.belbeto.store.manage.entity.BillQestionBean;

import java.util.List;

public class BillQuestionAdapter extends BaseQuickAdapter<BillQestionBean, BaseDataBindingHolder<ItemBillQuestionBinding>> {
    public BillQuestionAdapter(int layoutResId) {
        super(layoutResId);
    }

    public BillQuestionAdapter(int layoutResId, @Nullable List<BillQestionBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull BaseDataBindingHolder<ItemBillQuestionBinding> holder, BillQestionBean item) {
        Drawable d =getContext().getResources().getDrawable(item.getDrawableRes());
        // setCompoundDrawables draws using the drawable's existing bounds, so these are first set
        // to its intrinsic size; with empty bounds the icon would not appear.
        d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        holder.getDataBinding().tvOrderQuestion.setCompoundDrawables(d, null, null, null);
        holder.getDataBinding().tvOrderQuestion.setText(item.getTitle());
    }
}
