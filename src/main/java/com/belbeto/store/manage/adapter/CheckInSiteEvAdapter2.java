/*
 * Lists users taking part in an event using two row layouts: item type 0 for ordinary sign-ups and
 * type 1 for cooks. Both layouts get the avatar, gender, name and location views bound first, and
 * the item type then selects the extra fields. The event status passed to the constructor decides
 * whether ordinary rows show a checkbox and which statistics cook rows show. Avatar and checkbox
 * taps are reported to the host as child clicks.
 */
package com.belbeto.store.manage.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbeto.store.R;
import com.belbeto.store.manage.entity.CreateEventsDto;

import app.toast.ImageLoader;

public class CheckInSiteEvAdapter2 extends BaseMultiItemQuickAdapter<CreateEventsDto.ActInnerUser, BaseViewHolder> {
    private int eventStatus;

    public CheckInSiteEvAdapter2(int eventStatus) {
        this.eventStatus = eventStatus;
        // Both layouts registered below must contain the views looked up before the type switch in
        // convert, because those lookups run for every row.
        addChildClickViewIds(R.id.ivAvatar, R.id.checkbox);
        addItemType(0, R.layout.item_normal_inside_invite);
        addItemType(1, R.layout.item_cookman_inside_invite);
    }

    @Override
    public void convert(@NonNull BaseViewHolder vh, CreateEventsDto.ActInnerUser item) {
        ImageLoader.loadAvatar(getContext(), vh.getView(R.id.ivAvatar), item.getVipAvatar());
        ImageView ivGender = vh.getView(R.id.ivGender);
        // Sex 0 picks the women icon, and any other value shows the men icon.
        ivGender.setImageResource(item.getSex() == 0 ? R.drawable.icon_cook_women : R.drawable.icon_cook_man);
        vh.setText(R.id.tvUserName, item.getVipNickname());//用户名
        vh.setText(R.id.tvLocation, item.getCityStr());//用户所在地
        int customStatus = item.getItemType();//自定义的状态
        switch (customStatus) {
            case 0:
                // When the city is empty, the location text and its separator line are hidden
                // together.
                if (TextUtils.isEmpty(item.getCityStr())) {
                    vh.setGone(R.id.tvLocation, true);
                    vh.setGone(R.id.grayLine3, true);
                } else {
                    vh.setGone(R.id.tvLocation, false);
                    vh.setGone(R.id.grayLine3, false);
                }
                vh.setText(R.id.tvSignUpTime, "报名时间：" + item.createTime);
                // The age and height groups are hidden when their text is empty, so rows without
                // that data close the gap.
                if (TextUtils.isEmpty(item.getVipAgeStr())) {
                    vh.setGone(R.id.groupAge, true);
                } else {
                    vh.setText(R.id.tvAge, item.getVipAgeStr());//年龄
                    vh.setGone(R.id.groupAge, false);
                }
                if (TextUtils.isEmpty(item.getVipHeightStr())) {
                    vh.setGone(R.id.groupHeight, true);
                } else {
                    vh.setText(R.id.tvHeight, item.getVipHeightStr());//身高
                    vh.setGone(R.id.groupHeight, false);
                }

                vh.setText(R.id.tvHot, item.getTotalHotValue());
                CheckBox cbx = vh.getView(R.id.checkbox);
                // Only event status 2 shows the checkbox, checked from item.isChecked. Statuses
                // -1, 1, 3 and 4 hide it, and any other value leaves the recycled checkbox as it
                // was. Since each bind restores the check from the item, a tap handler must update
                // isChecked for a choice to survive scrolling.
                switch (eventStatus) {
                    case -1:
                    case 1:
                    case 4:
                        cbx.setVisibility(View.GONE);
                        break;
                    case 2:
                        cbx.setVisibility(View.VISIBLE);
                        cbx.setChecked(item.isChecked);
                        break;
                    case 3:
                        cbx.setVisibility(View.GONE);
                        break;
                }
                break;
            case 1:
                // For event status 3, a cook row shows join count and accumulated commission (a
                // join count of 5 gives 参与直播 5) and hides the join and location lines. Any other
                // status shows fans and average sales with the 咖妃 unit instead.
                if (eventStatus == 3) {
                    SpanUtils.with(vh.getView(R.id.tvFansNum))
                            .append("参与直播 ").setForegroundColor(getContext().getResources().getColor(R.color.color_999999))
                            .append(item.getJoinCount() + "").setForegroundColor(getContext().getResources().getColor(R.color.color_333333))
                            .create();

                    SpanUtils.with(vh.getView(R.id.tvSaleNum))
                            .append("累计收益 ").setForegroundColor(getContext().getResources().getColor(R.color.color_999999))
                            .append(item.getAccumulatedCommission()).setForegroundColor(getContext().getResources().getColor(R.color.color_333333))
                            .create();
                    vh.setGone(R.id.tvHasJoin, true);
                    vh.setGone(R.id.tvLocation, true);
                } else {
                    vh.setGone(R.id.tvLocation, false);//用户所在地
                    vh.setGone(R.id.tvHasJoin, false);
                    vh.setText(R.id.tvHasJoin, "已参与综艺：" + item.getJoinCount());
                    SpanUtils.with(vh.getView(R.id.tvFansNum))
                            .append("粉丝").setForegroundColor(getContext().getResources().getColor(R.color.color_999999))
                            .append(item.getFansCount() + "").setForegroundColor(getContext().getResources().getColor(R.color.color_333333))
                            .create();//粉丝

                    SpanUtils.with(vh.getView(R.id.tvSaleNum))
                            .append("平均销售额 ").setForegroundColor(getContext().getResources().getColor(R.color.color_999999))
                            .append(item.getAvgSales() + "咖妃").setForegroundColor(getContext().getResources().getColor(R.color.color_333333))
                            .create();//平均销售额
                }
                break;
        }
    }
}
