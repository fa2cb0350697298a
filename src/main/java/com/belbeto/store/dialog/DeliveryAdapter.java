/*
 * Binds each delivery-person entry to a list row, showing the name, a shipping count, an avatar or
 * a default image, the selection state and whether the person can be assigned. The host list
 * handles checkbox taps through child-click events, because the adapter registers the checkbox
 * view id for them.
 */
package com.belbeto.store.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbeto.store.R;
import com.belbeto.store.manage.entity.AssignDeliveryMan;
import com.belbeto.store.view.CheckImage;

import app.account.AppSession;
import app.toast.ImageLoader;

import org.jetbrains.annotations.NotNull;

public class DeliveryAdapter extends BaseQuickAdapter<AssignDeliveryMan, BaseViewHolder> {

    public DeliveryAdapter(int layoutId) {
        super(layoutId);
        // Registering the checkbox id sends taps on it to the adapter's child-click listener
        // instead of the row's item-click listener.
        addChildClickViewIds(R.id.delivery_cb);
    }


    @Override
    public void convert(@NotNull BaseViewHolder helper, AssignDeliveryMan bean) {
        helper.setText(R.id.delivery_name, bean.getUsername());
        helper.setText(R.id.delivery_num, "配送中" + bean.getShippingNumber() + "单");
        // With no avatar path, the default drawable depends on sex: 0 gives the female image and
        // any other value gives the male one.
        if (TextUtils.isEmpty(bean.getAvatar())) {
            helper.setImageResource(R.id.delivery_img, bean.getSex() == 0 ? R.drawable.img_delivery_female : R.drawable.img_delivery_male);
        } else {
            // The stored avatar is a relative path, so it is appended to the prefix returned by
            // AppSession.getAliOss() and loaded with rounding 58.
            ImageLoader.loadUrlRoundedPlaceholder(getContext(), (ImageView) helper.getView(R.id.delivery_img), AppSession.getInstance().getAliOss() + bean.getAvatar(), 58);
        }
        boolean selected = bean.isSelected();
        View view = helper.getView(R.id.delivery_bg);
        CheckImage checkImage = helper.getView(R.id.delivery_cb);
        // The row background and the checkbox follow the same flag, so a selected row is both
        // highlighted and checked.
        view.setSelected(selected);
        checkImage.setChecked(selected);
        TextView tag = helper.getView(R.id.delivery_tag);
        int isCanAssign = bean.getIsCanAssign();
        tag.setSelected(isCanAssign == 1);
        tag.setText(isCanAssign == 1 ? "可安排" : "无法指派");

        // Only an isCanAssign value of 1 counts as assignable; for any other value the checkbox is
        // removed from layout, so the row cannot be ticked.
        checkImage.setVisibility(isCanAssign == 1 ? View.VISIBLE : View.GONE);

    }
}
