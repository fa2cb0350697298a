/*
 * Binds each winner record into a row of a paged list. A row shows province, nickname, mobile,
 * lottery date and the red-packet amount converted from cents to yuan. Row 0 also shows the title
 * block with its own background, while later rows hide it and alternate the content background by
 * position parity.
 */
package com.belbeto.store.manage.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbeto.store.R;
import com.belbeto.store.manage.entity.WinInfoBean;
import com.vallevan.baselib.tools.LoadMoreAdapter;

import app.util.AppUtils;
import app.util.DecimalUtils;

import org.jetbrains.annotations.NotNull;

public class FreeListWinAdapter extends LoadMoreAdapter<WinInfoBean> {

    public FreeListWinAdapter( int pageSize) {
        super(R.layout.item_free_win, pageSize);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, WinInfoBean item) {

        helper.setText(R.id.tv_province, AppUtils.orDash(item.getProvince()));
        helper.setText(R.id.tv_name, AppUtils.orDash(item.getNickname()));
        helper.setText(R.id.tv_mobile, item.getMobile());
        helper.setText(R.id.tv_date_time, item.getLotteryDate());
        helper.setText(R.id.tv_price, DecimalUtils.getInstance().centsToYuan(item.getRedPacketPrice()));
        // Only adapter position 0 shows the header block, so the title appears once above the
        // list. After that, position 1 is grey, 2 white, 3 grey, and so on.
        if (helper.getAdapterPosition() == 0) {
            helper.setGone(R.id.ll_title, false);
            helper.setBackgroundResource(R.id.ll_title, R.drawable.shape_pure_e9e9e9_4dp_12);
        } else {
            helper.setGone(R.id.ll_title, true);
            if (helper.getAdapterPosition() % 2 != 0) {
                helper.setBackgroundResource(R.id.ll_content, R.color.ve9e9e9);
            } else {
                helper.setBackgroundResource(R.id.ll_content, R.color.white);
            }
        }

    }

}
