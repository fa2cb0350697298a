/*
 * Binds withdrawal requests for review: applicant avatar, contact details, amounts, payout channel
 * and the action controls allowed by the request's check status. convert fills each row and
 * re-attaches click handlers on every bind. The approve, reject, rejected and view-code taps are
 * passed to the OnAuditListener given to the constructor as the row's current adapter position.
 * Copying the account value and dialing the phone are handled in this class directly.
 */
package com.belbeto.store.manage.adapter;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbeto.store.R;
import com.belbeto.store.manage.entity.AuditWithdrawBean;
import com.vallevan.baselib.tools.LoadMoreAdapter;

import app.account.AppSession;
import app.toast.ImageLoader;
import app.toast.ToastUtils2;
import app.util.AppUtils;
import app.util.DecimalUtils;

import org.jetbrains.annotations.NotNull;

public class WithdrawAuditAdapter extends LoadMoreAdapter<AuditWithdrawBean> {

    /**
     * Receives the review actions by row position; it is stored as given and read each time one of
     * the four action handlers below fires.
     */
    private OnAuditListener listener;

    public WithdrawAuditAdapter(int pageSize, OnAuditListener listener) {
        super(R.layout.item_withdraw_audit, pageSize);
        this.listener = listener;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void convert(@NotNull BaseViewHolder holder, AuditWithdrawBean bean) {
        // With no avatar path a stock image is chosen by sex, 0 giving the female image and any
        // other value the male one; otherwise the path is appended to the session's AliOss prefix
        // and loaded with a 40 corner radius.
        if (TextUtils.isEmpty(bean.getAvatar())) {
            holder.setImageResource(R.id.iv_avatar, bean.getSex() == 0 ? R.drawable.img_delivery_female : R.drawable.img_delivery_male);
        } else {
            ImageLoader.loadUrlRoundedPlaceholder(getContext(), holder.getView(R.id.iv_avatar), AppSession.getInstance().getAliOss() + bean.getAvatar(), 40);
        }
        holder.setText(R.id.tv_apply_time, getContext().getString(R.string.audit_withdraw_apply_time, bean.getCreateTime()));
        holder.setText(R.id.tv_name, bean.getDeliveryName());
        holder.setText(R.id.tv_mobile, getContext().getString(R.string.audit_withdraw_mobile, bean.getDeliveryMobile()));
        holder.setText(R.id.tv_withdraw_amount, "\u00a5" + DecimalUtils.getInstance().centsToYuan(bean.getAmount()));
        holder.setText(R.id.tv_balance, getContext().getString(R.string.audit_withdraw_balance, DecimalUtils.getInstance().centsToYuan(bean.getWithdrawalAmount())));
        // A payment code is shown only when its path is non-empty; otherwise the label ends with 无
        // (none) and both the image and the view link are hidden, so a recycled row does not keep
        // the previous applicant's code.
        if (!TextUtils.isEmpty(bean.getOrCodeUrl())) {
            holder.setGone(R.id.iv_code, false);
            holder.setGone(R.id.tv_code_view, false);
            holder.setText(R.id.tv_wechat_code, "收款码：");
            ImageLoader.loadUrlWithPlaceholder(getContext(), holder.getView(R.id.iv_code), AppSession.getInstance().getAliOss() + bean.getOrCodeUrl());
        } else {
            holder.setText(R.id.tv_wechat_code, "收款码：无");
            holder.setGone(R.id.iv_code, true);
            holder.setGone(R.id.tv_code_view, true);
        }

        // takeType 0, 1 and 2 select the channel label, color, icon and account-line format; all
        // three fill the account line from the same getWebchat value, and any other takeType sets
        // none of these views.
        switch (bean.getTakeType()) {
            case 0:
                holder.setText(R.id.tv_withdraw_type, "微信提现");
                holder.setTextColor(R.id.tv_withdraw_type, Color.parseColor("#ff00c54b"));
                holder.setImageResource(R.id.iv_withdraw_type, R.drawable.img_wechat);
                holder.setText(R.id.tv_wechat_no, getContext().getString(R.string.audit_withdraw_wechat_code, bean.getWebchat()));
                break;
            case 1:
                holder.setText(R.id.tv_withdraw_type, "支付宝提现");
                holder.setTextColor(R.id.tv_withdraw_type, Color.parseColor("#ff009ee5"));
                holder.setImageResource(R.id.iv_withdraw_type, R.drawable.img_alipay);
                holder.setText(R.id.tv_wechat_no, getContext().getString(R.string.audit_withdraw_alipay_code, bean.getWebchat()));
                break;
            case 2:
                holder.setText(R.id.tv_withdraw_type, "银行卡提现");
                holder.setTextColor(R.id.tv_withdraw_type, Color.parseColor("#ffd43634"));
                holder.setImageResource(R.id.iv_withdraw_type, R.drawable.img_unipay);
                holder.setText(R.id.tv_wechat_no, getContext().getString(R.string.audit_withdraw_unipay_code, bean.getWebchat()));
                break;

        }

        // checkStatus 0 shows the group_audited_view controls, 3 shows only the rejected button,
        // and every other value shows only the audited label, so exactly one of the three is
        // visible after binding.
        if (bean.getCheckStatus() == 0) {
            holder.setGone(R.id.tv_audited, true);
            holder.setGone(R.id.btn_rejected, true);
            holder.setGone(R.id.group_audited_view, false);
        } else if (bean.getCheckStatus() == 3) {
            holder.setGone(R.id.tv_audited, true);
            holder.setGone(R.id.btn_rejected, false);
            holder.setGone(R.id.group_audited_view, true);
        } else {
            holder.setGone(R.id.tv_audited, false);
            holder.setGone(R.id.btn_rejected, true);
            holder.setGone(R.id.group_audited_view, true);
        }
        // Handlers are reset on each bind and read the position only when tapped, through
        // getBindingAdapterPosition, so they follow the row after inserts or removals; that call
        // returns -1 (RecyclerView.NO_POSITION) if the row is no longer bound.
        holder.getView(R.id.btn_reject).setOnClickListener(view -> onRejectClick(holder, view));
        holder.getView(R.id.btn_approve).setOnClickListener(view -> onApproveClick(holder, view));
        holder.getView(R.id.btn_rejected).setOnClickListener(view -> onRejectedClick(holder, view));
        holder.getView(R.id.tv_code_view).setOnClickListener(view -> onCodeViewClick(holder, view));
        // The copy handler captures this bind's bean, so it copies the account value of the row as
        // last bound, under the clip label Label, then shows a confirmation toast.
        holder.getView(R.id.tv_wechat_no_copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData mClipData = ClipData.newPlainText("Label", bean.getWebchat());
                cm.setPrimaryClip(mClipData);
                ToastUtils2.show(getContext(), "复制成功", 1);
            }
        });
        // The dial handler likewise uses the captured bean rather than a position.
        holder.getView(R.id.iv_call_phone).setOnClickListener(view -> onCallPhoneClick(bean, view));
    }

    private void onRejectClick(BaseViewHolder holder, View view) {
        listener.reject(holder.getBindingAdapterPosition());
    }

    private void onApproveClick(BaseViewHolder holder, View view) {
        listener.approve(holder.getBindingAdapterPosition());
    }

    private void onRejectedClick(BaseViewHolder holder, View view) {
        listener.rejected(holder.getBindingAdapterPosition());
    }

    private void onCodeViewClick(BaseViewHolder holder, View view) {
        listener.showCode(holder.getBindingAdapterPosition());
    }

    private void onCallPhoneClick(AuditWithdrawBean bean, View view) {
        // An empty mobile shows a toast saying the rider does not exist and dials nothing.
        if (TextUtils.isEmpty(bean.getDeliveryMobile())) {
            ToastUtils2.show(getContext(), "该骑士不存在", 2);
            return;
        }
        AppUtils.dialPhone(getContext(), bean.getDeliveryMobile());
    }

    /**
     * Implemented by the owner; every method receives only the adapter position of the tapped row,
     * so the implementer must map it back to the data list.
     */
    public interface OnAuditListener {
        void reject(int pos);

        void approve(int pos);

        void rejected(int pos);

        void showCode(int pos);
    }

}
