/*
 * Binds the steps of a withdrawal progress timeline. Each step shows a status icon, a title and,
 * when one is set, a time, and the connecting line is removed on the final step. The step's
 * withdrawStatus decides where its remark goes: inline for 1, a failure-reason block for 2, and a
 * success block for 3.
 */
package com.belbeto.store.wallet.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbeto.store.R;
import com.belbeto.store.wallet.entity.WithdrawProgressBean;

public class WithdrawProgressAdapter extends BaseQuickAdapter<WithdrawProgressBean, BaseViewHolder> {

    public WithdrawProgressAdapter() {
        super(R.layout.item_withdraw_progress);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, WithdrawProgressBean bean) {
        holder.setImageResource(R.id.iv_status, bean.getResId());
        holder.setText(R.id.tv_name, bean.getTitle());
        if (!TextUtils.isEmpty(bean.getTime())) {
            holder.setText(R.id.tv_time, bean.getTime());
            holder.setGone(R.id.tv_time, false);
        } else {
            holder.setGone(R.id.tv_time, true);
        }
        // Comparing the binding position with getItemCount() - 1 removes only the last step's
        // line, so a three-step list draws lines under steps 0 and 1.
        holder.setGone(R.id.v_line, holder.getBindingAdapterPosition() == getItemCount() - 1 ? true : false);
        // tv_remark becomes invisible but keeps its space, unlike the two blocks below, which are
        // removed. All three are reset on every bind so a recycled row cannot show an earlier
        // step's remark.
        holder.setVisible(R.id.tv_remark, false);
        //失败原因和成功提示默认不显示
        holder.setGone(R.id.layout_fail_reason, true);
        holder.setGone(R.id.layout_suc_reason, true);
        switch (bean.getWithdrawStatus()) {
            case 1:
                if (!TextUtils.isEmpty(bean.getRemark())) {
                    holder.setVisible(R.id.tv_remark, true);
                    holder.setText(R.id.tv_remark, bean.getRemark());
                }

                break;
            //失败
            case 2:
                if (!TextUtils.isEmpty(bean.getRemark())) {
                    holder.setGone(R.id.layout_fail_reason, false);
                    holder.setText(R.id.tv_fail_reason, bean.getRemark());
                }
                break;
            //成功
            case 3:
                if (!TextUtils.isEmpty(bean.getRemark())) {
                    holder.setGone(R.id.layout_suc_reason, false);
                    holder.setText(R.id.tv_suc_reason, bean.getRemark());
                }
                break;
        }

    }
}
