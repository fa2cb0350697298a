/*
 * Binds one live-stream record per row of a paged list: cover image, title and times, an optional
 * duration, and a grid of income figures. Amounts are in fen. The totals go through
 * fenToYuanNonNegative, while each per-source figure goes through formatIncome, which switches to
 * a ten-thousand (w) unit for large values. Commission rates are shown as the stored value divided
 * by 100 with a percent sign appended.
 */
package com.belbeto.store.site.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbeto.store.R;
import com.belbeto.store.site.bean.PlayProxyRecordBean;
import com.vallevan.baselib.tools.LoadMoreAdapter;

import app.toast.DateUtils2;
import app.toast.NumberUtils;
import app.toast.ImageLoader;
import app.config2.UrlUtils;

/**
 * 直播管理 - 直播记录适配器
 */
public class PlayProxyRecordAdapter extends LoadMoreAdapter<PlayProxyRecordBean> {

    public PlayProxyRecordAdapter(int layoutResId, int pageSize) {
        super(layoutResId, pageSize);
    }

    /**
     * 收入格式化：<1000000分 → 元；≥1000000分 → 如 100.00w
     */
    public static String formatIncome(long income) {
        // Worked example: 1,234,567 fen divided by 100 is 12,345.67 yuan, and divided again by
        // 10,000 at scale 2 it is 1.23, giving "1.23w". The 1,000,000 fen threshold equals 10,000
        // yuan, so the w form starts at "1.00w".
        if (income >= 1_000_000L) {
            return NumberUtils.toPlainString(
                    NumberUtils.divideWithRounding(NumberUtils.divideScale(income, 100.0, 2), 10000.00, 2, 1)) + "w";
        }
        // Smaller amounts keep the plain yuan form produced by fenToYuanNonNegative.
        return NumberUtils.fenToYuanNonNegative(income);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, PlayProxyRecordBean data) {
        ImageLoader.loadUrlWithPlaceholder(getContext(), holder.getView(R.id.iv_control), UrlUtils.resolveMediaUrl(data.getCover()));
        holder.setText(R.id.tv_title, data.getTitle());
        holder.setText(R.id.tv_time, "时间：" + data.getStartTime());

        //演出时间
        holder.setText(R.id.tv_act_time_content, data.getHoldTime());

        //演出地点位置
        holder.setText(R.id.tv_act_address_content, data.getActPlaceAddr());

        // A zero or negative duration hides the row. The else branch must show it again because
        // recycled holders keep the previous row's visibility. The value is multiplied by 1000
        // before formatting, so it is taken as seconds and passed on as milliseconds.
        if (data.getLiveDuration() <= 0) {
            holder.setGone(R.id.tv_duration, true);
        } else {
            holder.setGone(R.id.tv_duration, false);
            holder.setText(R.id.tv_duration, "时长：" + DateUtils2.getInstance().formatDuration(data.getLiveDuration() * 1000));
        }

        //平台收入
        holder.setText(R.id.tv_income_content, NumberUtils.fenToYuanNonNegative(data.getTotal()));
        holder.setText(R.id.content_cwbmsy, formatIncome(data.getOsSignIncome()));
        holder.setText(R.id.content_zlsr, formatIncome(data.getAssistanceIncome()));
        holder.setText(R.id.content_cwzlsr, formatIncome(data.getOsAssistanceIncome()));
        holder.setText(R.id.content_dssr, formatIncome(data.getLiveIncome()));
        holder.setText(R.id.content_zbpk, formatIncome(data.getPkIncome()));
        holder.setText(R.id.content_jjsp, formatIncome(data.getBidIncome()));
        holder.setText(R.id.content_hdsm, formatIncome(data.getActProductIncome()));
        holder.setText(R.id.content_dsmm, formatIncome(data.getRewardItemIncome()));
        holder.setText(R.id.content_interaction, formatIncome(data.getInteractivePlay()));//当面跨线

        holder.setText(R.id.content_xdpp, formatIncome(data.getImpressResult()));//现场互动
        holder.setText(R.id.content_ysz, formatIncome(data.getDiceIncome()));//骰子

        //代播奖励
        holder.setText(R.id.tv_income_daibo, NumberUtils.fenToYuanNonNegative(data.getShopAnchorTotal()));//总代播

        //达人打赏
        holder.setText(R.id.content_talent_up, formatIncome(data.getTalentSignUpIncome()));
        //合作达人
        holder.setText(R.id.content_talent, formatIncome(data.getTalentSupportIncome()));
        //真心话
        holder.setText(R.id.content_truth, formatIncome(data.getTrueOrDareIncome()));

        //商务抽成
        holder.setText(R.id.tv_commission_content, data.getCreatorCommissionRate()/100+"%");
        //互动抽成
        holder.setText(R.id.tv_commission_act_content, data.getCreatorInteractionCommissionRate()/100+"%");

        holder.setText(R.id.content_zbcj, formatIncome(data.getLiveLotteryIncome()));

    }
}
