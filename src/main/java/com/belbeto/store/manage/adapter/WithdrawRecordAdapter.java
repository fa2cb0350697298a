/*
 * Binds balance flow records as a signed amount, a date and a status, and forwards taps on the
 * reject badge to the OnRejectReasonListener passed to the constructor, together with the row
 * position.
 */
package com.belbeto.store.manage.adapter;

import android.annotation.SuppressLint;
import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbeto.store.R;
import com.belbeto.store.manage.entity.WithdrawRecordBean;
import com.vallevan.baselib.tools.LoadMoreAdapter;

import app.util.DecimalUtils;

import org.jetbrains.annotations.NotNull;

public class WithdrawRecordAdapter extends LoadMoreAdapter<WithdrawRecordBean> {

    private OnRejectReasonListener listener;

    public WithdrawRecordAdapter(int pageSize,OnRejectReasonListener listener) {
        super(R.layout.item_withdraw_record, pageSize);
        this.listener = listener;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void convert(@NotNull BaseViewHolder holder, WithdrawRecordBean bean) {
        // flowType 0 is a withdrawal shown with a minus sign; every other value is treated as a
        // return with a plus sign, and both are formatted through centsToYuan.
        if (bean.getFlowType() == 0) {
            holder.setText(R.id.tv_title, "提现");
            holder.setText(R.id.tv_amount, "-" + DecimalUtils.getInstance().centsToYuan(bean.getAmount()));
        } else {
            holder.setText(R.id.tv_title, "返还");
            holder.setText(R.id.tv_amount, "+" + DecimalUtils.getInstance().centsToYuan(bean.getAmount()));
        }
        holder.setText(R.id.tv_date, bean.getApplyTime() + "");
        // Statuses 0 and 1 share the pending label and 2 shows completed; 3 hides the plain status
        // text and shows the tappable reject badge instead; any other value changes neither view.
        switch (bean.getStatus()) {
            case 0:
            case 1:
                holder.setText(R.id.tv_status, "待审核");
                holder.setGone(R.id.tv_status_reject, true);
                holder.setGone(R.id.tv_status, false);
                break;
            case 2:
                holder.setText(R.id.tv_status, "已完成");
                holder.setGone(R.id.tv_status_reject, true);
                holder.setGone(R.id.tv_status, false);
                break;
            case 3:
                holder.setText(R.id.tv_status, "驳回");
                holder.setGone(R.id.tv_status_reject, false);
                holder.setGone(R.id.tv_status, true);

                break;
        }
        // The handler is attached on every row, but the badge is visible only for status 3; the
        // position is read at tap time with getAdapterPosition, which returns -1 if the row has
        // been removed.
        holder.getView(R.id.tv_status_reject).setOnClickListener(view -> onRejectClick(holder, view));
    }

    private void onRejectClick(BaseViewHolder holder, View view) {
        listener.onReject(holder.getAdapterPosition());
    }

    public interface OnRejectReasonListener {
        void onReject(int position);
    }
}
