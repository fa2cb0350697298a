/*
 * Renders LifeCirclePackageBean rows for a package-management list split into tabs. tabType, set
 * for the whole list through setTabType, chooses which action buttons each row shows, and the
 * bean's getCheckStatus chooses the review-status line. The five action buttons are registered as
 * child click views, so the host receives their taps through the base adapter's child-click
 * listener and tells them apart by view id.
 */
package com.belbeto.store.lifecircle.adapter;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbeto.store.R;
import com.belbeto.store.lifecircle.entity.LifeCirclePackageBean;
import com.vallevan.baselib.tools.LoadMoreAdapter;

import app.toast.ImageLoader;
import app.util.ImageUrlUtils;

public class LifeCirclePackageManageAdapter extends LoadMoreAdapter<LifeCirclePackageBean> {
    /**
     * The switch handles only values 0, 1 and 2; any other value leaves the buttons as the layout
     * or a recycled holder last set them.
     */
    private int tabType;
    public LifeCirclePackageManageAdapter(int layoutResId, int pageSize) {
        super(layoutResId, pageSize);
        // Only views listed here report taps to the child-click listener; a new action button must
        // be added to this call to be handled there.
        addChildClickViewIds(R.id.tv_share_poster,R.id.tv_terminate,R.id.tv_rePublic,R.id.tv_delete,R.id.tv_modify);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, LifeCirclePackageBean packageBean) {
        ImageLoader.loadUrlRoundedPlaceholder(getContext(), holder.getView(R.id.img_package), ImageUrlUtils.toFullUrl(packageBean.getMainUrl()),4);
        holder.setText(R.id.tv_package_name,packageBean.getComboName());
        holder.setText(R.id.tv_play_type,packageBean.getPlayType());
        holder.setText(R.id.tv_play_category,packageBean.getPlayCategory());
        holder.setText(R.id.tv_sale_num,"已售：" + packageBean.getSaleCount());
        holder.setText(R.id.tv_time,"有效期：" + packageBean.getStartTime() + "至" + packageBean.getEndTime());
        holder.setText(R.id.tv_suggestNum,"建议使用人数：" + packageBean.getSuggestNum());
        SpanUtils.with(holder.getView(R.id.tv_price))
                .append("¥").setFontSize(14,true)
                .append(packageBean.getPinPrice()).setFontSize(18,true)
                .create();
        // Tab 0 shows terminate and share, tab 1 shows republish only, and tab 2 always shows
        // delete and shows modify only when the review status is 2. Each case sets all five
        // buttons, so no button carries over from a recycled row.
        switch (tabType) {
            case 0:
                holder.setVisible(R.id.tv_terminate, true);
                holder.setVisible(R.id.tv_share_poster, true);
                holder.setGone(R.id.tv_rePublic, true);
                holder.setGone(R.id.tv_delete, true);
                holder.setGone(R.id.tv_modify, true);

                break;
            case 1:
                holder.setGone(R.id.tv_terminate, true);
                holder.setGone(R.id.tv_share_poster, true);
                holder.setVisible(R.id.tv_rePublic, true);
                holder.setGone(R.id.tv_delete, true);
                holder.setGone(R.id.tv_modify, true);
                break;
            case 2:
                holder.setGone(R.id.tv_terminate, true);
                holder.setGone(R.id.tv_share_poster, true);
                holder.setGone(R.id.tv_rePublic, true);
                if (packageBean.getCheckStatus()==2) {
                    holder.setVisible(R.id.tv_modify, true);
                }else {
                    holder.setGone(R.id.tv_modify, true);
                }
                holder.setVisible(R.id.tv_delete, true);
                break;
        }

        // Example: status 2 with reason "X" shows a red "审核状态：审核驳回，X", status 0 shows an orange
        // pending line, and status 1 hides the line. Other values leave the line as it was last
        // bound.
        switch (packageBean.getCheckStatus()) {
            case 0:
                holder.setVisible(R.id.tv_checkReason, true);
                holder.setText(R.id.tv_checkReason,"审核状态：待审核");
                holder.setTextColor(R.id.tv_checkReason,getContext().getResources().getColor(R.color.color_orange));
                break;
            case 1:
                holder.setGone(R.id.tv_checkReason, true);
                break;
            case 2:
                holder.setVisible(R.id.tv_checkReason, true);
                holder.setText(R.id.tv_checkReason,"审核状态：审核驳回，" + packageBean.getCheckReason());
                holder.setTextColor(R.id.tv_checkReason,getContext().getResources().getColor(R.color.red));
                break;
        }

    }

    public void setTabType(int tabType) {
        this.tabType = tabType;
    }
}
