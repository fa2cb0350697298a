/*
 * Binds one withdrawal request per row; the status shown is fixed for the whole list by the parent
 * page position, not read from the item. Each row shows the rider's name, avatar, amount,
 * remaining balance and request time. The footer switches by position: 0 under review with reject
 * and approve buttons, 1 withdrawing, 2 withdrawn, 3 rejected. Tapping the name dials the rider.
 * The two buttons pass the item id to the listener from setPlatformListener, which must be set
 * before they can be tapped.
 */
package com.belbeto.store.delivery;

import android.text.TextUtils;
import android.view.View;

import app.toast.ImageLoader;
import app.account.AppSession;
import app.util.AppUtils;
import app.util.DecimalUtils;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbeto.store.R;
import com.belbeto.store.delivery.bean.DeliveryWithdrawBean;
import com.vallevan.baselib.tools.LoadMoreAdapter;

public class PlatformPaymentAdapter extends LoadMoreAdapter<DeliveryWithdrawBean> {
    /**
     * 所在父页面的位置
     */
    private int mParentPosition;

    public interface PlatformActionListener {
        /**
         * 驳回点击事件
         *
         * @param id 提现id
         */
        void onOverrule(String id);

        /**
         * 审核通过点击事件
         *
         * @param id 提现id
         */
        void onAuditPass(String id);
    }

    /**
     * Null until setPlatformListener is called.
     */
    private PlatformActionListener platformListener;

    public PlatformPaymentAdapter(int parentPosition, int limit) {
        super(R.layout.item_platform_payment, limit);
        mParentPosition = parentPosition;
    }

    private void dialPhone(DeliveryWithdrawBean item, View view) {
        AppUtils.callPhone(getContext(), item.getMobile());
    }

    private void onOverruleClick(DeliveryWithdrawBean item, View view) {
        platformListener.onOverrule(item.getId());
    }

    private void onAuditPassClick(DeliveryWithdrawBean item, View view) {
        platformListener.onAuditPass(item.getId());
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, DeliveryWithdrawBean item) {
        // 头像、骑士名字
        helper.setText(R.id.tv_name, item.getDeliveryUsername());
        // A null or empty avatar falls back to a drawable: sex 0 gives the female image and any
        // other value the male one.
        if (TextUtils.isEmpty(item.getDeliveryAvatar())) {
            helper.setImageResource(R.id.img_deliveryAvatar, item.getSex() == 0 ? R.drawable.img_delivery_female : R.drawable.img_delivery_male);
        } else {
            // The avatar field is a path that is appended to the session's image host.
            ImageLoader.loadImage(getContext(), helper.getView(R.id.img_deliveryAvatar), AppSession.getInstance().getImageHost() + item.getDeliveryAvatar(), 40);
        }
        // 提现金额、可用余额、申请时间、驳回理由、各时间
        helper.setText(R.id.tv_amount, "¥" + DecimalUtils.getInstance().divideScaled(item.getAmount() + "", "100", 2));
        helper.setText(R.id.tv_withdrawalAmount, "剩余可提现：¥" + DecimalUtils.getInstance().divideScaled(item.getWithdrawalAmount() + "", "100", 2));
        helper.setText(R.id.tv_createTime, "申请时间：" + item.getCreateTime());
        // A null or empty reason shows a placeholder instead of a blank.
        if (TextUtils.isEmpty(item.getDismissReason())) {
            helper.setText(R.id.tv_reason, "驳回理由：无");
        } else {
            helper.setText(R.id.tv_reason, "驳回理由：" + item.getDismissReason());
        }

        // 点击事件
        AppUtils.setDebouncedClick(helper.getView(R.id.tv_name), v -> dialPhone(item, v));
        // The lambdas capture the item bound on this call, so a recycled row acts on its current
        // item.
        AppUtils.setDebouncedClick(helper.getView(R.id.tv_overrule), v -> onOverruleClick(item, v));
        AppUtils.setDebouncedClick(helper.getView(R.id.tv_audit_pass), v -> onAuditPassClick(item, v));

        // 各状态底部显示不同
        switch (mParentPosition) {
            // Only the under-review state shows the action buttons; the status, time and reason
            // lines are hidden.
            case 0://审核中
                helper.getView(R.id.tv_auditTime).setVisibility(View.GONE);
                helper.setVisible(R.id.lin_bottom_button, true);
                helper.setGone(R.id.tv_status, true);
                helper.setGone(R.id.tv_reason, true);
                helper.setTextColor(R.id.tv_status, getContext().getResources().getColor(R.color.main));
                break;
            // Shows the audit time, with no buttons and no reason.
            case 1://提现中
                helper.getView(R.id.tv_auditTime).setVisibility(View.VISIBLE);
                helper.setGone(R.id.lin_bottom_button, true);
                helper.setVisible(R.id.tv_status, true);
                helper.setText(R.id.tv_status, "提现中");
                helper.setGone(R.id.tv_reason, true);
                helper.setText(R.id.tv_auditTime, "审核时间：" + item.getAuditTime());
                helper.setTextColor(R.id.tv_status, getContext().getResources().getColor(R.color.main));
                break;
            // Reuses the time line for the payout time instead of the audit time.
            case 2://已提现
                helper.getView(R.id.tv_auditTime).setVisibility(View.VISIBLE);
                helper.setGone(R.id.lin_bottom_button, true);
                helper.setVisible(R.id.tv_status, true);
                helper.setText(R.id.tv_status, "已提现");
                helper.setGone(R.id.tv_reason, true);
                helper.setText(R.id.tv_auditTime, "打款时间：" + item.getMakeMoneyTime());
                helper.setTextColor(R.id.tv_status, getContext().getResources().getColor(R.color.main));
                break;
            // The only state that shows the rejection reason; the time line shows the audit time
            // and the status is red.
            case 3://已驳回
                helper.getView(R.id.tv_auditTime).setVisibility(View.VISIBLE);
                helper.setGone(R.id.lin_bottom_button, true);
                helper.setVisible(R.id.tv_status, true);
                helper.setText(R.id.tv_status, "已驳回");
                helper.setVisible(R.id.tv_reason, true);
                helper.setText(R.id.tv_auditTime, "驳回时间：" + item.getAuditTime());
                helper.setTextColor(R.id.tv_status, getContext().getResources().getColor(R.color.red));
                break;
        }
    }

    /**
     * Replaces any earlier listener; the reject and approve taps call it directly.
     */
    public void setPlatformListener(PlatformActionListener IPlatformListener) {
        this.platformListener = IPlatformListener;
    }
}
