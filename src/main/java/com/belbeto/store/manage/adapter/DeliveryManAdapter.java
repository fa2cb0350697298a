/*
 * Binds delivery-man records to rows of a paged list, with one layout variant chosen by a status
 * fixed at construction. convert fills the name, mobile and avatar the same way for each row, then
 * a switch on status decides which views show. Status 0 shows an apply time and a "签约" button,
 * status 1 shows delivery stats with the action button hidden, and status 2 shows the stats with
 * both the reject and action buttons. The reject, audit and money-tag views are handed to the
 * library's child-click mechanism for the host to handle, while the phone icon dials the row's
 * mobile number directly.
 */
package com.belbeto.store.manage.adapter;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbeto.store.R;
import com.belbeto.store.manage.entity.DeliveryManBean;
import com.vallevan.baselib.tools.LoadMoreAdapter;

import app.toast.ImageLoader;
import app.util.AppUtils;
import app.util.DecimalUtils;
import app.account.AppSession;

import org.jetbrains.annotations.NotNull;

/**
 * @description 送货员列表适配器
 */
public class DeliveryManAdapter extends LoadMoreAdapter<DeliveryManBean> {

    /**
     * Set once per adapter, so every row takes the same branch of the switch in convert; a value
     * other than 0, 1 or 2 sets none of the status views and leaves them as the layout or a
     * recycled row left them.
     */
    private int status;

    public DeliveryManAdapter(int pageSize, int status) {
        super(R.layout.item_delivery_man_audited, pageSize);
        // These clicks are not handled here; registering the ids routes them to whatever
        // child-click listener the host attaches to the adapter.
        addChildClickViewIds(R.id.tv_audit_reject, R.id.tv_audit, R.id.tv_money_tag);
        this.status = status;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void convert(@NotNull BaseViewHolder helper, DeliveryManBean item) {
        // Prefixing an empty string turns the value into a String before it is set, so a null
        // username is shown as the text "null".
        helper.setText(R.id.tv_name, "" + item.getUsername());
        helper.setText(R.id.tv_mobile, getContext().getString(R.string.delivery_man_mobile, item.getMobile()));
        // TextUtils.isEmpty covers both null and "", so either falls back to a bundled drawable.
        if (TextUtils.isEmpty(item.getAvatar())) {
            // Sex 0 picks the female picture; every other value, not just 1, picks the male one.
            int resId = (item.getSex() == 0) ? R.drawable.img_delivery_female : R.drawable.img_delivery_male;
            helper.setImageResource(R.id.iv_avatar, resId);
        } else {
            // The avatar is a relative path, so it is appended to the OSS base address held by the
            // session before loading.
            ImageLoader.loadUrlRoundedPlaceholder(getContext(), helper.getView(R.id.iv_avatar), AppSession.getInstance().getAliOss() + item.getAvatar(), 58);
        }


        switch (status) {
            case 0:
                helper.setGone(R.id.tv_delivery_num, true);
                helper.setVisible(R.id.tv_audit, true);
                helper.setGone(R.id.group_audited_view, true);
                // A missing sign-up creation time is shown as "--" instead of an empty slot in the
                // formatted string.
                final String dateApply = !TextUtils.isEmpty(item.getSignCreateTime())?item.getSignCreateTime():"--";
                helper.setText(R.id.tv_join_date, getContext().getString(R.string.delivery_man_apply_time, dateApply));
                helper.setText(R.id.tv_audit, "签约");
                helper.setGone(R.id.tv_resting, true);
                break;
            case 1:
                // setVisible(false) hides the button but keeps its space, unlike setGone, so the
                // row keeps the same width as in the other states.
                helper.setVisible(R.id.tv_audit, false);
                helper.setGone(R.id.group_audited_view, false);
                helper.setText(R.id.tv_timeout_num, "" + item.getTimeoutNumber());
                helper.setText(R.id.tv_delivery_num, "" + item.getCumulativeNumber());
                // The fee is stored in cents and converted to a yuan string for display.
                helper.setText(R.id.tv_money, DecimalUtils.getInstance().centsToYuan(item.getTotalDeliveryFee()));
                final String dateFail = !TextUtils.isEmpty(item.getSignTime())?item.getSignTime():"--";
                helper.setText(R.id.tv_join_date, getContext().getString(R.string.delivery_man_audit_time, dateFail));
                // The resting label is shown only when deliveryStatus is 0; any other value hides
                // it.
                helper.setGone(R.id.tv_resting, item.getDeliveryStatus() == 0 ? false : true);
                break;
            case 2:
                helper.setVisible(R.id.tv_audit_reject, true);
                helper.setVisible(R.id.tv_audit, true);
                helper.setText(R.id.tv_timeout_num, "" + item.getTimeoutNumber());
                helper.setText(R.id.tv_delivery_num, "" + item.getCumulativeNumber());
                helper.setText(R.id.tv_money, DecimalUtils.getInstance().centsToYuan(item.getTotalDeliveryFee()));
                helper.setGone(R.id.group_audited_view, false);
                helper.setText(R.id.tv_audit, "解约");
                final String date = !TextUtils.isEmpty(item.getSignTime())?item.getSignTime():"--";
                helper.setText(R.id.tv_join_date, getContext().getString(R.string.delivery_man_audit_time, date));
                // Same rule as status 1: the resting label shows only for deliveryStatus 0.
                helper.setGone(R.id.tv_resting, item.getDeliveryStatus() == 0 ? false : true);
                break;
        }

        // The listener is set on every bind so the lambda captures the item now bound, not one
        // from a recycled row.
        helper.getView(R.id.iv_call_phone).setOnClickListener(view -> callPhone(item, view));
    }

    private void callPhone(DeliveryManBean bean, View view) {
        // Dials the mobile number of the bean captured at bind time through AppUtils.dialPhone.
        AppUtils.dialPhone(getContext(), bean.getMobile());
    }
}
