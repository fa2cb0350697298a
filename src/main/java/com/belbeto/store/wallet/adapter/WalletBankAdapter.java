/*
 * Binds saved withdrawal bank accounts. Each row shows the bank logo, loaded by URL with a
 * placeholder, and a bank name that appends the branch in full-width brackets when one is set. It
 * also shows the card number and the account holder's name. The caller supplies the row layout.
 */
package com.belbeto.store.wallet.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbeto.store.R;
import com.belbeto.store.manage.entity.CouponWithDrawInfo;

import app.toast.ImageLoader;
import app.util.ImageUrlUtils;

public class WalletBankAdapter extends BaseQuickAdapter<CouponWithDrawInfo, BaseViewHolder> {


    public WalletBankAdapter(int layoutResId) {
        super(layoutResId);
    }


    @Override
    public void convert(@NonNull BaseViewHolder helper, CouponWithDrawInfo item) {
        ImageLoader.loadUrlWithPlaceholder(getContext(), helper.getView(R.id.img_bank), ImageUrlUtils.resolve(item.getBankImage()));

        String bankAdd = item.getBankBranch();
        String bankName;
        // With no branch, tv_tip is shown and the opening bank name is used alone. With a branch,
        // e.g. opening bank "X" and branch "Y", the name becomes "X（Y）" and tv_tip is removed.
        if (TextUtils.isEmpty(bankAdd)) {
            helper.setGone(R.id.tv_tip, false);
            bankName = item.getBankOpening();
        } else {
            helper.setGone(R.id.tv_tip, true);
            bankName = item.getBankOpening() + "（" + bankAdd + "）";
        }

        helper.setText(R.id.tv_bank_name, bankName);
        helper.setText(R.id.tv_number, item.getBankCardNum());
        helper.setText(R.id.tv, item.getBankUsername());

    }
}
