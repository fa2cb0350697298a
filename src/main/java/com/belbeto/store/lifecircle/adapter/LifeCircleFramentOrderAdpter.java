/*
 * Renders LifeCircleOrderBean rows for a paged order list. getActStatus drives most of the row:
 * status 2 shows the application deadline, an orange "差N人" badge and the creation time, while
 * every other status shows the activity start time, a main-colored "共N人" badge and the
 * group-success time. The same status also chooses which price is shown and the status label with
 * its color. Each row also shows the group leader's avatar and nickname, with a call button that
 * dials the group mobile number.
 */
package com.belbeto.store.lifecircle.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbeto.store.R;
import com.belbeto.store.lifecircle.entity.LifeCircleOrderBean;
import com.vallevan.baselib.tools.LoadMoreAdapter;

import app.toast.ImageLoader;
import app.util.AppUtils;
import app.util.ImageUrlUtils;

public class LifeCircleFramentOrderAdpter extends LoadMoreAdapter<LifeCircleOrderBean> {

    public LifeCircleFramentOrderAdpter(int layoutResId, int pageSize) {
        super(layoutResId, pageSize);
    }

    /**
     * Called through the debounced click set in convert; it dials getGroupMobile, the group
     * leader's number, not a member's.
     */
    private void callGroupMobile(LifeCircleOrderBean orderBean, View view) {
        AppUtils.dialPhone(getContext(), orderBean.getGroupMobile());
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, LifeCircleOrderBean orderBean) {
        holder.setText(R.id.tv_order_num,"团订单号：" + orderBean.getOrderSn());
        holder.setText(R.id.tv_order_name,orderBean.getComboName());
        holder.setText(R.id.tv_order_theme_name,orderBean.getPlayShopActName());
        // Example: actStatus 2 with diffNum 3 gives an orange "差3人" badge and "下单时间" from
        // getCreateTime; actStatus 4 with limitNum 5 gives a main-colored "共5人" badge and "下单时间"
        // from getGroupSuccessTime.
        if (orderBean.getActStatus()==2) {
            holder.setText(R.id.tv_order_start_time,"截止时间：" + orderBean.applyEndTime);
            holder.setBackgroundResource(R.id.tv_limitNum,R.drawable.shape_stroke_fe9219_2dp);
            holder.setTextColor(R.id.tv_limitNum,getContext().getResources().getColor(R.color.color_FE9219));
            holder.setText(R.id.tv_limitNum,"差" + orderBean.getDiffNum() + "人");
            holder.setText(R.id.tv_order_time,"下单时间：" + orderBean.getCreateTime());
        }else {

            holder.setText(R.id.tv_order_start_time,"开始时间：" + orderBean.getActStartTime());
            holder.setBackgroundResource(R.id.tv_limitNum,R.drawable.shape_stroke_ff00c54b_2dp);
            holder.setTextColor(R.id.tv_limitNum,getContext().getResources().getColor(R.color.main));
            holder.setText(R.id.tv_limitNum,"共" + orderBean.getLimitNum() + "人");
            holder.setText(R.id.tv_order_time,"下单时间：" + orderBean.getGroupSuccessTime());
        }
        ImageLoader.loadUrlRoundedPlaceholder(getContext(),holder.getView(R.id.img_order), ImageUrlUtils.toFullUrl(orderBean.getComboMainMedia()),4);

        // The avatar value is passed as it is, without ImageUrlUtils.toFullUrl, unlike the combo
        // image above.
        ImageLoader.loadCouponImage(getContext(),holder.getView(R.id.img_group_avatar), orderBean.getGroupAvatar());
        holder.setText(R.id.tv_group_name,orderBean.getGroupNickname());
        // The tag image appears only for source values 1 and 2; every other value hides it.
        if (orderBean.getGroupOrderSource()==1 || orderBean.getGroupOrderSource()==2) {
            holder.setVisible(R.id.img_tag, true);
        }else {
            holder.setGone(R.id.img_tag, true);
        }
        // The theme label is hidden only when the flag is exactly 0; any other value shows it.
        if (orderBean.getRelaPlayActFlag() == 0) {
            holder.setGone(R.id.tv_theme, true);
        }else {
            holder.setVisible(R.id.tv_theme, true);
        }
        AppUtils.setDebouncedClick(holder.getView(R.id.tv_call), view -> callGroupMobile(orderBean, view));
        // Status 5 shows getPlanPrice; every other status shows getActualPrice.
        SpanUtils.with(holder.getView(R.id.tv_price))
                .append("¥").setFontSize(14,true)
                .append(orderBean.getActStatus()==5?orderBean.getPlanPrice():orderBean.getActualPrice()).setFontSize(18,true)
                .create();
        // Only statuses 2 to 6 set the label. Any other value, for example 1, sets neither text
        // nor color, so a recycled holder keeps the previous row's status.
        switch (orderBean.getActStatus()) {
            case 2:
                holder.setText(R.id.tv_order_status,"拼团中");
                holder.setTextColor(R.id.tv_order_status,getContext().getResources().getColor(R.color.color_orange));
                break;
            case 6:
                //关闭
                holder.setText(R.id.tv_order_status,"已失效");

                holder.setTextColor(R.id.tv_order_status,getContext().getResources().getColor(R.color.gray3));
                break;
            case 4:
                holder.setText(R.id.tv_order_status,"已核销");
                holder.setTextColor(R.id.tv_order_status,getContext().getResources().getColor(R.color.main));
                break;
            case 3:
                holder.setText(R.id.tv_order_status,"待核销");
                holder.setTextColor(R.id.tv_order_status,getContext().getResources().getColor(R.color.color_blue));
                break;
            case 5:
                holder.setText(R.id.tv_order_status,"已取消");
                holder.setTextColor(R.id.tv_order_status,getContext().getResources().getColor(R.color.red));
                break;
        }

    }
}
