/*
 * Binds invited-coupon rows. Each row shows the username and coupon date with dash fallbacks, the
 * coupon amount converted from cents and formatted through a string resource, a used or unused
 * status image, and a rounded avatar. A dial button calls the row's mobile number.
 */
package com.belbeto.store.manage.adapter;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbeto.store.R;
import com.belbeto.store.manage.entity.CouponListBean;
import com.vallevan.baselib.tools.LoadMoreAdapter;

import app.toast.ImageLoader;
import app.account.AppSession;
import app.util.AppUtils;
import app.util.DecimalUtils;

import org.jetbrains.annotations.NotNull;

public class InvitedCouponAdapter extends LoadMoreAdapter<CouponListBean> {
    public InvitedCouponAdapter(int pageSize) {
        super(R.layout.item_invited_coupon, pageSize);
    }


    private void callMobile(CouponListBean item, View view) {
        AppUtils.dialPhone(getContext(), item.getMobile());
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void convert(@NotNull BaseViewHolder helper, CouponListBean item) {
        helper.setText(R.id.tv_name, AppUtils.orDash(item.getUsername()));
        helper.setText(R.id.tv_date, AppUtils.orDash(item.getProduceCouponDate()));
        String price = DecimalUtils.getInstance().centsToYuanStripped(item.getCouponPrice());
        helper.setText(R.id.tv_amount, getContext().getString(R.string.coupon_amount, price));
        // Any nonzero couponUseStatus shows the used image; only 0 counts as unused.
        if (item.getCouponUseStatus() != 0) {
            helper.setImageResource(R.id.tv_state, R.drawable.img_coupon_used);
        } else {
            helper.setImageResource(R.id.tv_state, R.drawable.img_coupon_unuse);
        }
        String avatarUrl = item.getAvatar();
        // An empty avatar shows the default drawable, so a recycled row never keeps an earlier
        // picture.
        if (TextUtils.isEmpty(avatarUrl)) {
            helper.setImageResource(R.id.iv_avatar, R.drawable.img_coupon_default);
        } else {
            // Avatar values without "http" get the storage base URL prepended; full URLs pass
            // through unchanged.
            if (!avatarUrl.contains("http")) {
                avatarUrl = AppSession.getInstance().getAliOss() + avatarUrl;
            }
            ImageLoader.loadUrlRoundedPlaceholder(getContext(), helper.getView(R.id.iv_avatar), avatarUrl, 4);
        }
        // A new listener is set on every bind, so the captured item is always the one the row
        // currently shows. The view argument is passed along, but callMobile does not read it.
        helper.getView(R.id.tv_dial).setOnClickListener(v -> callMobile(item, v));
    }
}
