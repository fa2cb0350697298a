/*
 * Lists bank names and filters them in place by keyword. Rows whose name lacks the keyword hide
 * their title and divider but stay in the data.
 */
package com.belbeto.store.dialog.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbeto.store.R;
import com.belbeto.store.join.entity.BankEnumBean;

import org.jetbrains.annotations.NotNull;

public class ChooseBankAdapter extends BaseQuickAdapter<BankEnumBean, BaseViewHolder> {

    private String keyword;

    public ChooseBankAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, BankEnumBean s) {
        String name = s.getValue();
        // A null or empty keyword shows every bank.
        if (TextUtils.isEmpty(keyword)) {
            holder.setGone(R.id.bank_title, false);
            holder.setGone(R.id.bank_line, false);
            holder.setText(R.id.bank_title, name);
        } else {
            // This is a plain case-sensitive substring test. The keyword "Bank" keeps "City Bank"
            // and hides "Trust Co".
            if (name.contains(keyword)) {
                holder.setGone(R.id.bank_title, false);
                holder.setGone(R.id.bank_line, false);
                holder.setText(R.id.bank_title, name);
            } else {
                holder.setGone(R.id.bank_title, true);
                holder.setGone(R.id.bank_line, true);
            }
        }
    }

    /**
     * Does not refresh rows, so the caller must notify the adapter for a new keyword to take
     * effect.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
