/*
 * Renders ThemeBean rows in a paged list: a cover image, the theme name, an optional remark, three
 * time lines and a status label with a share icon. The share icon is registered as a child click
 * view, so the host handles sharing through the base adapter's child-click listener. Whether the
 * icon shows depends on getActStatus, so for the states that hide it the host never receives a
 * share tap from that row.
 */
package com.belbeto.store.lifecircle.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbeto.store.R;
import com.belbeto.store.lifecircle.entity.ThemeBean;
import com.vallevan.baselib.tools.LoadMoreAdapter;

import app.toast.ImageLoader;
import app.util.ImageUrlUtils;

public class LifeCircleThemeAdapter extends LoadMoreAdapter<ThemeBean> {
    public LifeCircleThemeAdapter(int layoutResId, int pageSize) {
        super(layoutResId, pageSize);
        // Registering the share icon here is what sends its taps to the child-click listener; the
        // icon's visibility is set later in convert.
        addChildClickViewIds(R.id.img_share);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, ThemeBean themeBean) {
        ImageLoader.loadUrlRoundedPlaceholder(getContext(),holder.getView(R.id.img_theme), ImageUrlUtils.toFullUrl(themeBean.getMainPic()),4);
        holder.setText(R.id.tv_theme_name,themeBean.getThemeName());

        // TextUtils.isEmpty already treats null as empty, so the remark is hidden for null or ""
        // and shown for any other text.
        if (themeBean.getActStatusRemark() == null || TextUtils.isEmpty(themeBean.getActStatusRemark())) {
            holder.setGone(R.id.tv_remark, true);
        }else {
            holder.setVisible(R.id.tv_remark, true);
            holder.setText(R.id.tv_remark, themeBean.getActStatusRemark());
        }

        // Each time line is a single TextView built from two spans, so the label (gray6) and the
        // value (gray9) get different colors without needing separate views.
        SpanUtils.with(holder.getView(R.id.tv_start_time))
                .append("活动开始时间：").setForegroundColor(getContext().getResources().getColor(R.color.gray6))
                .append(themeBean.getActStartTime()).setForegroundColor(getContext().getResources().getColor(R.color.gray9))
                .create();
        SpanUtils.with(holder.getView(R.id.tv_end_time))
                .append("活动结束时间：").setForegroundColor(getContext().getResources().getColor(R.color.gray6))
                .append(themeBean.getActEndTime()).setForegroundColor(getContext().getResources().getColor(R.color.gray9))
                .create();
        SpanUtils.with(holder.getView(R.id.tv_public_time))
                .append("发布时间：").setForegroundColor(getContext().getResources().getColor(R.color.gray6))
                .append(themeBean.getCreateTime()).setForegroundColor(getContext().getResources().getColor(R.color.gray9))
                .create();
        // Starts empty so that an unknown status leaves a blank label. The text is set once, after
        // the switch, and the default case sets no color.
        String statusStr = "";
        // Statuses 1 and 2 show the share icon and 3 hides it, each with its own color. Statuses 4
        // and 5 also hide it, using the same color as 3.
        // Unknown values hide the share icon.
        switch (themeBean.getActStatus()) {
            case 1://未开始
                statusStr = "未开始";
                holder.setTextColor(R.id.tv_status, getContext().getResources().getColor(R.color.color_orange));
                holder.setVisible(R.id.img_share, true);
                break;
            case 2://进行中
                holder.setTextColor(R.id.tv_status, getContext().getResources().getColor(R.color.main));
                holder.setVisible(R.id.img_share, true);
                statusStr = "进行中";
                break;
            case 3://结束
                statusStr = "已结束";
                holder.setTextColor(R.id.tv_status, getContext().getResources().getColor(R.color.gray6));
                holder.setGone(R.id.img_share, true);
                break;
            case 4: //终止
                statusStr = "终止";
                holder.setTextColor(R.id.tv_status, getContext().getResources().getColor(R.color.gray6));
                holder.setGone(R.id.img_share, true);
                break;
            case 5:
                statusStr = "已解散";
                holder.setTextColor(R.id.tv_status, getContext().getResources().getColor(R.color.gray6));
                holder.setGone(R.id.img_share, true);
                break;
            default:
                holder.setGone(R.id.img_share, true);
                break;
        }
        holder.setText(R.id.tv_status, statusStr);
    }
}
