/*
 * Binds live-activity product rows. activityStatus sets which of the action button, hint group,
 * progress group and bottom spacer are visible. activityType sets the badge text and gradient. A
 * progress bar shows the claimed count against the activity total. Clicks on tv_action are
 * registered as child clicks so the hosting screen's listener receives them. The image pixel size
 * is read once and reused to request a square, resized image.
 */
package com.belbeto.store.manage.adapter;

import android.annotation.SuppressLint;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbeto.store.R;
import com.belbeto.store.manage.entity.LiveActivateProduct;
import com.vallevan.baselib.tools.LoadMoreAdapter;

import app.account.AppSession;
import app.toast.ImageLoader;
import app.util.DecimalUtils;

public class LiveActivateAdapter extends LoadMoreAdapter<LiveActivateProduct> {
    /**
     * Pixel size of dp_64, cached on the first bind; 0 means not loaded yet.
     */
    private int imageSize;

    public LiveActivateAdapter(int pageSize) {
        super(R.layout.item_live_activate, pageSize);
        addChildClickViewIds(R.id.tv_action);
    }


    @Override
    @SuppressLint("DefaultLocale")
    public void convert(@NonNull BaseViewHolder holder, LiveActivateProduct item) {
        if (imageSize <= 0) {
            imageSize = getContext().getResources().getDimensionPixelSize(R.dimen.dp_64);
        }
        // Status 10 or 30 hides the bottom spacer. tv_action shows only for status 40, the hint
        // group only for 10, and the progress group only for 30 or 40.
        holder.setGone(R.id.bottom_space, item.getActivityStatus() == 10|| item.getActivityStatus() == 30);
        holder.setGone(R.id.tv_action, item.getActivityStatus() != 40);
        holder.setGone(R.id.group_hint, item.getActivityStatus() != 10);
        holder.setGone(R.id.group_progress, item.getActivityStatus() != 30 && item.getActivityStatus() != 40);
        holder.setText(R.id.tv_title, item.getSkuName());
        // Types 1 and 2 get their own text and gradient; every other type falls back to the third
        // badge.
        if (item.getActivityType() == 1) {
            holder.setText(R.id.tv_activate, "0元抢购");
            holder.setBackgroundResource(R.id.tv_activate, R.drawable.gradient_ffff6330_ffff3f30);
        } else if (item.getActivityType() == 2) {
            holder.setText(R.id.tv_activate, "1元抢购");
            holder.setBackgroundResource(R.id.tv_activate, R.drawable.gradient_ffffab15_ffff7f00);
        } else {
            holder.setText(R.id.tv_activate, "1折抢购");
            holder.setBackgroundResource(R.id.tv_activate, R.drawable.gradient_ff4cdff5_ff25bdf9);
        }
        holder.setText(R.id.tv_time, String.format("时间：%s 至 %s", item.getStartTime(), item.getEndTime()));
        holder.setText(R.id.tv_price, "¥" + DecimalUtils.getInstance().fenToYuan(item.getPrice()));
        ImageView imageView = holder.getView(R.id.iv_logo);
        // The URL is the session's image base, then picUrl, then a fill-resize query with equal
        // height and width. For example, if dp_64 resolves to 192 px, the query ends
        // "h_192,w_192".
        ImageLoader.loadRoundedUrl(getContext(), imageView, AppSession.getInstance().getAliOss()
                + item.getPicUrl() + "?x-oss-process=image/resize,m_fill,h_" + imageSize + ",w_" + imageSize);
        ProgressBar progress = holder.getView(R.id.progress);
        // With a total of 50 and 20 received, the primary progress is 20 of 50, the secondary
        // progress fills to 50 and the remaining count reads 30. If received reaches or passes the
        // total, both bars reset to 0 and the fully-claimed text is shown.
        progress.setMax(item.getActivityNumber());
        if (item.getActivityNumber() > item.getReceiveNumber()) {
            progress.setProgress(item.getReceiveNumber());
            progress.setSecondaryProgress(item.getActivityNumber());
            holder.setText(R.id.tv_progress, String.format("已领取：%d", item.getReceiveNumber()));
        } else {
            progress.setProgress(0);
            progress.setSecondaryProgress(0);
            holder.setText(R.id.tv_progress, "已领完");
        }
        // This is computed in every case, so a received count above the total shows a negative
        // remaining figure.
        holder.setText(R.id.tv_progress_stock, String.format("剩余%d份", (item.getActivityNumber() - item.getReceiveNumber())));
        // For status 10, audit status 0 shows the fixed review text and 2 shows the server's
        // reason. Any other audit status hides the hint group and shows the spacer again,
        // overriding the setGone calls made earlier for this row.
        if (item.getActivityStatus() == 10) {
            if (item.getLifeAuditStatus() == 0) {
                holder.setText(R.id.tv_hint, "正在审核中，预计2个工作日内审核完成。");
            } else if (item.getLifeAuditStatus() == 2) {
                holder.setText(R.id.tv_hint, item.getReason());
            } else {
                holder.setGone(R.id.group_hint, true);
                holder.setGone(R.id.bottom_space, false);
            }
        }
    }

}
