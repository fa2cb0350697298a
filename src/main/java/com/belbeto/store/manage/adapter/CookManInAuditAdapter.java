/*
 * Lists invited cooks with avatar, gender, city, join count, fans and average sales, plus an
 * invitation badge and contact and invite buttons reported as child clicks. The activity status
 * given to the constructor decides whether the badge and button group appear. The cook's accept
 * status picks the badge text, its colours and the invite button label.
 */
package com.belbeto.store.manage.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbeto.store.R;
import com.belbeto.store.manage.entity.CookListBean;
import com.ruffian.library.widget.RTextView;

import app.toast.ImageLoader;

import org.jetbrains.annotations.NotNull;

public class CookManInAuditAdapter extends BaseQuickAdapter<CookListBean, BaseViewHolder> {

    private int actStatus;
    public CookManInAuditAdapter(int status) {
        super(R.layout.item_cookman_in_audit);
        this.actStatus=status;
        addChildClickViewIds(R.id.tv_contact, R.id.tv_invite);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, CookListBean cookListBean) {
        RTextView tvInviteStatus = holder.getView(R.id.tvInviteStatus);
        // Only activity status 1 shows the badge, and even then the buttons are hidden once the
        // cook has accepted; every other activity status hides both.
        if (actStatus==1){
            tvInviteStatus.setVisibility(View.VISIBLE);
            if (cookListBean.getCookAcceptStatus()==1){//已同意
                holder.setGone(R.id.groupbtn,true);
            }else{//待同意，拒绝
                holder.setGone(R.id.groupbtn,false);
            }
        }else {//其他状态
            tvInviteStatus.setVisibility(View.GONE);
            holder.setGone(R.id.groupbtn,true);
        }
        // Status 0 labels the invite button as cancelling the invitation, and 2 or 3 as inviting
        // again. Status 1 leaves the label unset, which is never seen because the button group is
        // hidden in that case. A value outside 0–3 changes nothing, so the badge keeps the
        // recycled row's text and colours.
        switch (cookListBean.getCookAcceptStatus()){//0待同意1已同意2已拒绝3已取消
            case 0://待同意
                tvInviteStatus.setText("待同意");
                tvInviteStatus.getHelper().setBackgroundColorNormal(Color.parseColor("#FFEFE4"));
                tvInviteStatus.setTextColor(Color.parseColor("#EE7521"));
                holder.setText(R.id.tv_invite,"取消邀请");
                break;
            case 1://已同意
                tvInviteStatus.setText("已同意");
                tvInviteStatus.getHelper().setBackgroundColorNormal(Color.parseColor("#D1FFE3"));
                tvInviteStatus.setTextColor(Color.parseColor("#00C54B"));
                break;
            case 2://已拒绝
                tvInviteStatus.setText("已拒绝");
                tvInviteStatus.getHelper().setBackgroundColorNormal(Color.parseColor("#FFEEEE"));
                tvInviteStatus.setTextColor(Color.parseColor("#FF1717"));
                holder.setText(R.id.tv_invite,"再次邀请");
                 break;
            case 3://已取消
                tvInviteStatus.setText("已取消");
                tvInviteStatus.getHelper().setBackgroundColorNormal(Color.parseColor("#E8E8E8"));
                tvInviteStatus.setTextColor(Color.parseColor("#666666"));
                holder.setText(R.id.tv_invite,"再次邀请");
                break;
        }
        holder.setImageResource(R.id.ivGender, cookListBean.getGender() == 0 ? R.drawable.icon_cook_women : R.drawable.icon_cook_man);
        holder.setText(R.id.tvLocation, cookListBean.getCity());//用户所在地
        // The location line is hidden when the city is empty, so no blank gap remains.
        if (TextUtils.isEmpty(cookListBean.getCity())) {
            holder.setGone(R.id.tvLocation, true);
        } else {
            holder.setGone(R.id.tvLocation, false);
        }
        holder.setText(R.id.tvName, cookListBean.getNickname());//用户名
        holder.setText(R.id.tvHasJoin, "已参与综艺：" + cookListBean.getJoinCount());
        ImageLoader.loadAvatar(getContext(),holder.getView(R.id.ivAvatar),cookListBean.getAvatar());
        // Each statistic is a two-colour span: a grey label followed by the dark value. A fans
        // count of 12 gives 粉丝 12, and average sales carry the 咖妃 suffix.
        SpanUtils.with(holder.getView(R.id.tvFansNum))
                .append("粉丝 ").setForegroundColor(getContext().getResources().getColor(R.color.color_999999))
                .append(cookListBean.getFansCount() + "").setForegroundColor(getContext().getResources().getColor(R.color.color_333333))
                .create();//粉丝

        SpanUtils.with(holder.getView(R.id.tvSaleNum))
                .append("平均销售额 ").setForegroundColor(getContext().getResources().getColor(R.color.color_999999))
                .append(cookListBean.getAvgSales() + "咖妃").setForegroundColor(getContext().getResources().getColor(R.color.color_333333))
                .create();//平均销售额
    }
}
