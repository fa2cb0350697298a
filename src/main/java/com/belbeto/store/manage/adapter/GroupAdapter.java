/*
 * Binds group-leader rows. The order count and the commission (converted from cents to yuan) are
 * formatted through string resources, and an empty nickname falls back through orDash. The avatar
 * is handled in three ways: an empty value shows a default drawable, a value containing "http"
 * loads as given, and any other value is treated as a path appended to the session's storage base
 * URL.
 */
package com.belbeto.store.manage.adapter;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbeto.store.R;
import com.belbeto.store.manage.entity.GroupLeaderBean;
import com.vallevan.baselib.tools.LoadMoreAdapter;

import app.toast.ImageLoader;
import app.account.AppSession;
import app.util.AppUtils;
import app.util.DecimalUtils;

import org.jetbrains.annotations.NotNull;

public class GroupAdapter extends LoadMoreAdapter<GroupLeaderBean> {

    public GroupAdapter(int pageSize) {
        super(R.layout.item_group,pageSize);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void convert(@NotNull BaseViewHolder helper, GroupLeaderBean item) {
        helper.setText(R.id.tv_order_num, getContext().getString(R.string.group_order_num, item.getOrderNum()));
        helper.setText(R.id.tv_profit_num, getContext().getString(R.string.group_profit_num, DecimalUtils.getInstance().centsToYuan(item.getHeadCommission())));
        helper.setText(R.id.tv_name, AppUtils.orDash(item.getNickname()));
        // The default image is set explicitly for empty avatars, so a recycled row does not keep
        // the previous leader's picture.
        if (TextUtils.isEmpty(item.getAvatar())) {
            helper.setImageResource(R.id.iv_avatar, R.drawable.img_coupon_default);
        } else {
            if (item.getAvatar().contains("http")) {
                ImageLoader.loadUrlRoundedPlaceholder(getContext(), helper.getView(R.id.iv_avatar),item.getAvatar(), 48);
            } else {
                // Relative avatar paths get the storage prefix. For example, "a/b.png" becomes the
                // base URL followed by "a/b.png". Unlike the branch above, this loader is also
                // given the default drawable.
                ImageLoader.loadUrlRoundedDefault(getContext(), helper.getView(R.id.iv_avatar), AppSession.getInstance().getAliOss() + item.getAvatar(), 48, R.drawable.img_coupon_default);
            }
        }
    }

}
