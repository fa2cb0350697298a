/*
 * Binds player rows into a LoadMoreAdapter. Each row shows the avatar, name, mobile number, tag
 * badges, order count and commission amount. The status given to the constructor decides whether
 * the arrow, the order/amount line and the signing period are visible. The item count set through
 * setItemCount chooses each row's rounded background and divider, in the same way as the
 * commission detail list, so setItemCount must be called before rows are bound.
 */
package com.belbeto.store.manage.view.activity.service;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbeto.store.R;
import com.belbeto.store.manage.entity.ServicePlayerListBean;
import com.vallevan.baselib.tools.LoadMoreAdapter;

import app.toast.DateUtils2;
import app.toast.ImageLoader;
import app.toast.DensityUtils;
import app.util.ImageUrlUtils;

public class AdapterServiceList extends LoadMoreAdapter<ServicePlayerListBean> {

    /**
     * Fixed for the adapter's lifetime. Values 1, 2 and 3 select a layout variant in convert; any
     * other value leaves the arrow, the order/amount line and the time view untouched.
     */
    private int status;
    private String itemCount;

    public AdapterServiceList(int status) {
        super(R.layout.item_service, 10);
        this.status = status;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, ServicePlayerListBean item) {
        // Each badge is hidden when its flag is false, so the flag directly decides whether that
        // tag is visible.
        helper.setGone(R.id.tvAnchorTag, !item.getArtistFlag());
        helper.setGone(R.id.tvLifeTag, !item.getPlayerFlag());
        ImageLoader.loadImage(getContext(), helper.getView(R.id.img), ImageUrlUtils.getImageUrl(item.getAvatar()));
        helper.setText(R.id.tv_name, item.getNickname());
        helper.setText(R.id.tv_mobile, item.getMobile());

        // SpanUtils applies setForegroundColor to the segment appended just before it. Here only
        // the count number takes the main colour, while the label and the trailing unit keep the
        // default colour; the amount line below likewise colours only the ¥-prefixed figure.
        SpanUtils.with(helper.getView(R.id.tv_order_no))
                .append("订单数：").append(item.getOrderCount() + "")
                .setForegroundColor(getContext().getResources().getColor(R.color.main))
                .append("单").create();
        SpanUtils.with(helper.getView(R.id.tv_amount))
                .append("提成金额：").append("\u00A5" + item.getCommissionAmount())
                .setForegroundColor(getContext().getResources().getColor(R.color.main)).create();
        // Status 1 shows the arrow and the order/amount line. Status 2 hides the arrow, the line
        // and the time. Status 3 shows the arrow and the signing period but hides the line. Every
        // case sets all three views explicitly, so a recycled row never keeps another variant's
        // visibility.
        switch (status) {
            case 1:
                helper.setVisible(R.id.img_arrow_right, true);
                helper.setVisible(R.id.line_order_amount, true);
                helper.setGone(R.id.tv_time, true);
                break;
            case 2:
                helper.setGone(R.id.img_arrow_right, true);
                helper.setGone(R.id.line_order_amount, true);
                helper.setGone(R.id.tv_time, true);

                break;
            case 3:
                helper.setVisible(R.id.img_arrow_right, true);
                helper.setGone(R.id.line_order_amount, true);
                helper.setVisible(R.id.tv_time, true);

                // A missing start or end date is replaced by the 0000-00-00 placeholder, so the
                // range text always has two dates joined by 至.
                String strStartTime = item.getSignBegin() != null ? (DateUtils2.getInstance().dateTimeToDate(item.getSignBegin())) : ("0000-00-00");
                String strEndTime = item.getSignEnd() != null ? (DateUtils2.getInstance().dateTimeToDate(item.getSignEnd())) : ("0000-00-00");
                helper.setText(R.id.tv_time, strStartTime + "至" + strEndTime);

                break;
        }

        // Same per-position card styling as the commission list: one row is fully rounded, the
        // first and last rows are rounded on their outer edge, and rows between are white.
        // itemCount must be a numeric string here.
        int itemCountInt = Integer.parseInt(itemCount);
        if (itemCountInt == 1) {
            helper.setGone(R.id.line, true);
            helper.setBackgroundResource(R.id.line_item_bg, R.drawable.shape_pure_ffffff_8dp);
        } else if (itemCountInt > 1) {
            if (helper.getLayoutPosition() == 0) {
                helper.setBackgroundResource(R.id.line_item_bg, R.drawable.shape_pure_ffffff_top_8);
                helper.setVisible(R.id.line,true);
            } else if (helper.getLayoutPosition() == itemCountInt - 1) {
                helper.setBackgroundResource(R.id.line_item_bg, R.drawable.shape_pure_ffffff_b_8);
                helper.setGone(R.id.line, true);
            } else {
                helper.setBackgroundResource(R.id.line_item_bg, com.belbeto.store.R.color.white);
                helper.setVisible(R.id.line, true);
            }

        }
    }

    /**
     * Sets the bounds to 10dp square in pixels before attaching, because setCompoundDrawables
     * draws the drawable at the bounds it already has. With isShow false, all four compound
     * drawables are cleared, not just the right one.
     */
    public void setRightArrow(TextView textView, boolean isShow) {
        Drawable drawable = getContext().getResources().getDrawable(R.drawable.icon_arrow_right);
        drawable.setBounds(0, 0, DensityUtils.dp2px(getContext(), 10.0F), DensityUtils.dp2px(getContext(), 10.0F));
        if (isShow) {
            textView.setCompoundDrawables(null, null, drawable, null);
        } else {
            textView.setCompoundDrawables(null, null, null, null);
        }
    }

    public void setItemCount(String itemCount) {
        this.itemCount = itemCount;
    }
}
