/*
 * Binds shop task cards in pages of 10. Each card shows the shop logo and short name, up to two
 * play-type requirements, a sales threshold, the signup deadline, commission amount and rate, and
 * a marker that is visible only when isMyShop is true.
 */
package com.belbeto.store.match.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbeto.store.R;
import com.belbeto.store.match.entity.MatchTaskBean;
import com.vallevan.baselib.tools.LoadMoreAdapter;

import app.toast.ImageLoader;
import app.util.DecimalUtils;
import app.util.ListUtils;
import app.util.NumberFormatter;
import app.config2.UrlUtils;

import java.util.List;

public class MatchTaskAdapter extends LoadMoreAdapter<MatchTaskBean> {

    public MatchTaskAdapter() {
        super(R.layout.item_match_task, 10);
    }


    @Override
    public void convert(@NonNull BaseViewHolder holder, MatchTaskBean item) {
        ImageView avatar = holder.getView(R.id.iv_img);
        ImageLoader.loadUrlWithPlaceholder(getContext(), avatar, UrlUtils.resolveUrl(item.getShopHeadLogo()));
        holder.setText(R.id.tv_title, item.getShopShort());
        if (!ListUtils.isEmpty(item.getTaskPlayTypeNames())) {
            List<String> temp;
            // Takes the first two names; when subList(0, 2) throws because the list has only one
            // name, the catch uses that single name. So ["A","B","C"] shows "要求：A、B" and ["A"]
            // shows "要求：A".
            try {
                temp = item.getTaskPlayTypeNames().subList(0, 2);
            } catch (Exception e) {
                temp = item.getTaskPlayTypeNames().subList(0, 1);
            }
            holder.setText(R.id.tv_demand, "要求：" + TextUtils.join("、", temp));
        } else {
            holder.setText(R.id.tv_demand, "要求：无");
        }
        if (item.getSalesVolume() > 0) {
            // Sales volume is divided by 100 before formatAmount and shown as a lower bound after
            // "销售额>"; zero or a negative value shows "无" instead.
            holder.setText(R.id.tv_sale, "销售额>" + NumberFormatter.formatAmount(item.getSalesVolume() / 100));
        } else {
            holder.setText(R.id.tv_sale, "销售额：无");
        }
        holder.setText(R.id.tv_task_end_time, String.format("报名截止 %s", item.getTaskEndTime()));
        holder.setText(R.id.tv_commission, String.format("佣金￥%s", DecimalUtils.getInstance().centsToYuanPlain(item.getCommissionAmount())));
        // The rate goes through the same centsToYuanPlain conversion as the amount. The percent
        // sign is appended after String.format, so the pattern needs no "%%" escape.
        holder.setText(R.id.tv_commission2, String.format("提成 %s", DecimalUtils.getInstance().centsToYuanPlain(item.getCommissionRate()))+"%");
        holder.setGone(R.id.tv_my, !item.isMyShop());
    }
}
