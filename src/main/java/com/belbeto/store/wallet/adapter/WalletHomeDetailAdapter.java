/*
 * Binds wallet activity rows with the trade time, a plus-signed amount converted from fen, and a
 * fixed title chosen by income type 1 to 5. The caller supplies the row layout.
 */
package com.belbeto.store.wallet.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbeto.store.R;
import com.belbeto.store.manage.entity.WalletDetailBean;

import app.toast.NumberUtils;

public class WalletHomeDetailAdapter extends BaseQuickAdapter<WalletDetailBean, BaseViewHolder> {

    public WalletHomeDetailAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, WalletDetailBean item) {
        helper.setText(R.id.time,item.getTradeTime());
        String amount = item.getAmount();
        // An empty or null amount shows "+0.00". Otherwise the text is parsed as a double and
        // formatted by NumberUtils, so non-numeric text throws NumberFormatException.
        helper.setText(R.id.status,TextUtils.isEmpty(amount)?"+0.00":"+"+ NumberUtils.fenToYuanFormatted(Double.parseDouble(amount)));
        // Income types outside 1 to 5 match no case and leave the title view untouched.
        switch (item.getIncomeType()){
            case 1:
                helper.setText(R.id.title,"近场电商优惠券");
                break;
            case 2:
                helper.setText(R.id.title,"生活圈优惠券");
                break;
            case 3:
                helper.setText(R.id.title,"佣金收益");
                break;
            case 4:
                helper.setText(R.id.title,"钱包提现");
                break;
            case 5:
                helper.setText(R.id.title,"邀请奖励");
                break;
        }
    }
}
