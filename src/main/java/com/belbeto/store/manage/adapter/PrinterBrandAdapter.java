/*
 * Lists printer brands with their name and image. The special-brand label is visible only when
 * `isSpecial` equals 1.
 */
package com.belbeto.store.manage.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbeto.store.R;
import com.belbeto.store.manage.entity.PrinterBrandBean;

import org.jetbrains.annotations.NotNull;

public class PrinterBrandAdapter extends BaseQuickAdapter<PrinterBrandBean, BaseViewHolder> {
    public PrinterBrandAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, PrinterBrandBean item) {
        helper.setText(R.id.brandName, item.getBrandName())
                .setImageResource(R.id.img, item.getResImg())
                .setVisible(R.id.ivZhuanGongLabel, item.getIsSpecial() == 1);
    }
}
