/*
 * Binds one recommended-rider row: avatar, join time, name and mobile number, plus call, invite
 * and check controls. Invite and check events go to an InviteListener set by the host, while the
 * call button dials directly. Check state is stored on the DeliveryInvitor itself, so a recycled
 * view shows the right state for its row.
 */
package com.belbeto.store.delivery;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbeto.store.R;
import com.belbeto.store.delivery.bean.DeliveryInvitor;
import com.belbeto.store.view.ImageTextStatusView;
import com.vallevan.baselib.tools.LoadMoreAdapter;

import app.toast.ImageLoader;
import app.account.AppSession;
import app.util.AppUtils;

public class DeliveryRecommendAdapter extends LoadMoreAdapter<DeliveryInvitor> {
    /**
     * May be null; invite and check events are then dropped, though the row's check flag is still
     * updated.
     */
    private DeliveryRecommendAdapter.InviteListener callback;

    /**
     * Implemented by the host screen, which keeps the selection list and sends invitations.
     */
    public interface InviteListener {
        void onInvite(DeliveryInvitor data);

        void onCheckChanged(DeliveryInvitor data, boolean check);
    }

    public DeliveryRecommendAdapter(int pageSize) {
        super(R.layout.item_delivery_recommend, pageSize);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, DeliveryInvitor data) {
        if (TextUtils.isEmpty(data.getAvatar())) {
            // Without an avatar URL, sex 0 shows the female drawable and any other value shows the
            // male one.
            holder.setImageResource(R.id.iv_avatar, data.getSex() == 0 ? R.drawable.img_delivery_female : R.drawable.img_delivery_male);
        } else {
            // OSS base plus relative path, drawn with radius 50.
            ImageLoader.loadUrlRoundedPlaceholder(getContext(), (ImageView) holder.getView(R.id.iv_avatar), AppSession.getInstance().getAliOss() + data.getAvatar(), 50);
        }
        // Both string resources take one format argument: the create time here and the mobile
        // number below.
        holder.setText(R.id.tv_join_date, getContext().getString(R.string.delivery_man_invite_time, data.getCreateTime()));
        holder.setText(R.id.tv_name, data.getUsername() + "");
        holder.setText(R.id.tv_mobile, getContext().getString(R.string.delivery_man_mobile, data.getMobile()));
        holder.getView(R.id.iv_call_phone).setOnClickListener(view -> onCallClick(data, view));
        holder.getView(R.id.tv_invite).setOnClickListener(view -> onInviteClick(data, view));
        ImageTextStatusView checkView = holder.getView(R.id.itsv_check);
        // Detach the listener while restoring the recycled view's state
        checkView.setOnCheckChangeListener(null);
        checkView.setChecked(data.isCheck());
        // The new listener captures this bind's data, so a recycled view reports changes for its
        // current row only.
        checkView.setOnCheckChangeListener(checked -> onItemChecked(data, checked));

    }

    /**
     * The model is updated before the host is told, so a later rebind or a select-all pass sees
     * the new state.
     */
    private void onItemChecked(DeliveryInvitor data, boolean checked) {
        data.setCheck(checked);
        if (callback != null) {
            callback.onCheckChanged(data, checked);
        }
    }

    private void onInviteClick(DeliveryInvitor data, View view) {
        if (callback != null) {
            callback.onInvite(data);
        }
    }

    private void onCallClick(DeliveryInvitor data, View view) {
        AppUtils.dialPhone(getContext(), data.getMobile());
    }

    /**
     * Replaces any earlier listener; passing null turns off invite and check forwarding.
     */
    public void setCallback(InviteListener callback) {
        this.callback = callback;
    }
}
