/*
 * Lists single service orders with shop, activity theme, creation time, amount and a colored
 * status tag. Up to two action buttons are shown, with labels that depend on both the order status
 * and the role string. Button taps are reported as child clicks on btn_1 and btn_2, and a tap on
 * the row opens PartnerSingleDetailActivity for the order id.
 */
package com.belbeto.store.partner.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbeto.store.R;
import com.belbeto.store.partner.bean.PartnerServiceBean;
import com.belbeto.store.partner.view.PartnerSingleDetailActivity;
import com.ruffian.library.widget.RTextView;
import com.vallevan.baselib.tools.LoadMoreAdapter;

import app.toast.NumberUtils;

public class PartnerServiceSingleAdapter extends LoadMoreAdapter<PartnerServiceBean> implements OnItemClickListener {

    /**
     * Compared with "得到" and "提供" in convert; any other value shows no buttons for any status.
     */
    private String role;

    public PartnerServiceSingleAdapter(String mParam1) {
        super(R.layout.item_partner_service_single, 10);
        // The same two button ids carry different labels depending on status and role; see
        // convert.
        addChildClickViewIds(R.id.btn_1, R.id.btn_2);
        this.role = mParam1;
        setOnItemClickListener(this);
    }


    @Override
    public void convert(@NonNull BaseViewHolder holder, PartnerServiceBean item) {
        holder.setText(R.id.tv_shop, item.getShopName());
        holder.setText(R.id.tv_title, item.getActivityTheme());
        holder.setText(R.id.tv_time, "下单：" + item.getCreateTime());
        holder.setText(R.id.tv_amount, "￥" + NumberUtils.fenToYuanNonNegative(item.getRecharge()));

        /**
         * 1.待支付 2.未接单 3.进行中 4.待确认 5.已完成 6.已取消
         */

        int status = item.getStatus();
        // Both buttons and the rating views are hidden at the start of every bind. Each branch
        // below reveals only what the status and role allow.
        holder.setGone(R.id.btn_1, true);
        holder.setGone(R.id.btn_2, true);
        holder.setGone(R.id.ratingBar, true);
        holder.setGone(R.id.tv_ratingBar, true);

        RTextView tv_tag = holder.getView(R.id.tv_tag);
        if (status == 1) {
            tv_tag.setText("待支付");
            tv_tag.getHelper().setBackgroundColorNormal(ContextCompat.getColor(getContext(), R.color.color_5a9cff));
            // For status 1, only role "得到" gets btn_1, labeled "支付".
            if (TextUtils.equals(role, "得到")) {
                holder.setGone(R.id.btn_1, false);
                holder.setText(R.id.btn_1, "支付");
            }

        } else if (status == 2) {
            tv_tag.setText("未开始");
            tv_tag.getHelper().setBackgroundColorNormal(ContextCompat.getColor(getContext(), R.color.color_cccccc));
            // For status 2, only role "提供" sees btn_1 "接单" and btn_2 "不接单".
            if (TextUtils.equals(role, "提供")) {
                holder.setGone(R.id.btn_1, false);
                holder.setGone(R.id.btn_2, false);
                holder.setText(R.id.btn_1, "接单");
                holder.setText(R.id.btn_2, "不接单");
            }
        } else if (status == 3) {
            tv_tag.setText("进行中");
            tv_tag.getHelper().setBackgroundColorNormal(ContextCompat.getColor(getContext(), R.color.color_ee7521));

            // For status 3, only role "提供" gets btn_1, labeled "上传服务".
            if (TextUtils.equals(role, "提供")) {
                holder.setGone(R.id.btn_1, false);
                holder.setText(R.id.btn_1, "上传服务");
            }
        } else if (status == 4) {
            tv_tag.setText("待确认");
            tv_tag.getHelper().setBackgroundColorNormal(ContextCompat.getColor(getContext(), R.color.color_ee7521));
            // For status 4, only role "得到" gets btn_1, labeled "确认".
            if (TextUtils.equals(role, "得到")) {
                holder.setGone(R.id.btn_1, false);
                holder.setText(R.id.btn_1, "确认");
            }
        } else if (status == 5) {
            tv_tag.setText("已完成");
            tv_tag.getHelper().setBackgroundColorNormal(ContextCompat.getColor(getContext(), R.color.color_03bf9d));

            // A null getEvaluate means no rating yet: role "得到" then sees "评价" on btn_2. A
            // non-null value shows the rating from getEvaluate2 for any role.
            if (item.getEvaluate() == null) {
                if (TextUtils.equals(role, "得到")) {
                    holder.setGone(R.id.btn_2, false);
                    holder.setText(R.id.btn_2, "评价");
                }
            } else {
                // 已评价
                holder.setGone(R.id.ratingBar, false);
                holder.setGone(R.id.tv_ratingBar, false);
                RatingBar ratingBar = holder.getView(R.id.ratingBar);
                ratingBar.setRating(item.getEvaluate2());
                holder.setText(R.id.tv_ratingBar, item.ratingBar());
            }

        } else if (status == 6) {
            // Status 6 reveals no button.
            tv_tag.setText("已取消");
            tv_tag.getHelper().setBackgroundColorNormal(ContextCompat.getColor(getContext(), R.color.color_cccccc));
        }

    }


    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        PartnerServiceBean item = getItem(position);
        // Passes only the order id, unlike the long-term list, which also passes a role mode.
        PartnerSingleDetailActivity.start(getContext(), item.getId());
    }
}
