/*
 * Lists coupon withdrawal records with a status label taken from checkStatus, and reports a
 * rejected record's remark to a listener when it is tapped. convert first resets the error icon
 * and the text colour, then status 1 turns the text red and shows the icon. A tap on any row goes
 * to onItemClick, which passes the remark on only for status 1 when a listener is set.
 */
package com.belbeto.store.manage.adapter;

import android.graphics.Color;
import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbeto.store.R;
import com.belbeto.store.manage.entity.CouponWithdraw;
import com.vallevan.baselib.tools.LoadMoreAdapter;

import app.util.DecimalUtils;

import org.jetbrains.annotations.NotNull;

public class DrawCouponAdapter extends LoadMoreAdapter<CouponWithdraw> {

    private OnRejectListener listener;

    public DrawCouponAdapter(OnRejectListener listener) {
        super(R.layout.item_draw_coupon, 10);
        this.listener = listener;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, CouponWithdraw item) {
        helper.setText(R.id.tv_time, item.getApplyDate());
        // The withdrawn amount is stored in cents and shown in yuan after a ¥ sign.
        helper.setText(R.id.tv_money, "¥" + DecimalUtils.getInstance().centsToYuan(item.getFlowAmount()));
        // Reset to the default state on every bind so a recycled row that was rejected does not
        // keep the red text or the icon.
        helper.setGone(R.id.iv_error, true);
        helper.setTextColor(R.id.tv_status, Color.parseColor("#ff333333"));

        // A status outside 0–3 sets no text, so the label keeps whatever the recycled row last
        // showed.
        switch (item.getCheckStatus()) {
            case 0://审核中
                helper.setText(R.id.tv_status, "待审核");
                break;
            case 1://失败
                helper.setTextColor(R.id.tv_status, Color.parseColor("#ffff3f30"));
                helper.setGone(R.id.iv_error, false);
                helper.setText(R.id.tv_status, "提现驳回");
                break;
            case 2: //待打款
                helper.setText(R.id.tv_status, "待打款");
                break;
            case 3: //成功
                helper.setText(R.id.tv_status, "已提现");
                break;
        }

        helper.getView(R.id.ll_content).setOnClickListener(view -> {
            onItemClick(item, view);
        });
    }

    private void onItemClick(CouponWithdraw item, View view) {
        // The listener may be null, in which case taps are ignored.
        if (listener != null) {
            if (item.getCheckStatus() == 1)
                listener.onReject(item.getCheckResultRemark());
        }
    }

    /**
     * Receives the check-result remark of a rejected withdrawal.
     */
    public interface OnRejectListener {
        void onReject(String res);
    }
}
