/*
 * Binds a host's past live-session record: the cover image, theme, times, duration, address and
 * many income figures. Incomes arrive in fen. The two totals go through fenToYuanNonNegative,
 * while each per-source income goes through formatIncome. formatIncome shortens large amounts into
 * ten-thousand-yuan units with a "w" suffix. Both commission rates are divided by 100 and shown
 * with a percent sign.
 */
package com.belbeto.store.manage.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbeto.store.R;
import com.belbeto.store.manage.entity.AnchorLiveRecord;
import com.vallevan.baselib.tools.LoadMoreAdapter;

import app.toast.ImageLoader;
import app.toast.NumberUtils;
import app.toast.DateUtils2;

public class LiveHistoryAdapter extends LoadMoreAdapter<AnchorLiveRecord> {
    public LiveHistoryAdapter() {
        super(R.layout.item_live_history, 10);
    }


    /**
     * From 1,000,000 fen (10,000 yuan) upward, the amount becomes yuan at two decimals and is then
     * divided by 10000 with NumberUtils' scale and rounding arguments. For example, 1,234,567
     * becomes 12345.67 yuan, then about "1.23w", with the last digit depending on that rounding.
     * Smaller amounts, such as 99,999, become a plain yuan string.
     */
    public static String formatIncome(long amountInCents) {
        if (amountInCents >= 1000000) {
            double yuan = NumberUtils.divideScale(amountInCents, 100.0, 2);
            double inWan = NumberUtils.divideWithRounding(yuan, 10000.0, 2, 1);
            return NumberUtils.toPlainString(inWan) + "w";
        }
        return NumberUtils.fenToYuanNonNegative(amountInCents);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, AnchorLiveRecord item) {
        ImageView view = helper.getView(R.id.iv_cover);
        ImageLoader.loadUrlRoundedPlaceholder(view.getContext(), view, item.getPosterUrl(), 4);

        helper.setText(R.id.tv_name, item.getThemeName())
                .setText(R.id.tv_time, item.getHoldTime())
                .setText(R.id.tv_time2, "时间：" + item.getStartTime())
                .setText(R.id.tv_duration, item.getLiveDuration() == 0 ? "" : ("时长：" + DateUtils2.formatSeconds((int) item.getLiveDuration())))
                .setText(R.id.tv_address, item.getActPlaceAddr())
                .setText(R.id.tv_income_all, NumberUtils.fenToYuanNonNegative(item.getTotal()))
                .setText(R.id.tv_proxy_all, NumberUtils.fenToYuanNonNegative(item.getShopAnchorTotal()))
                .setText(R.id.tv_bm_income, formatIncome(item.getOsSignIncome()))
                .setText(R.id.tv_zl_income, formatIncome(item.getAssistanceIncome()))
                .setText(R.id.tv_cwzl_income, formatIncome(item.getOsAssistanceIncome()))
                .setText(R.id.tv_ds_income, formatIncome(item.getLiveIncome()))
                .setText(R.id.tv_pk, formatIncome(item.getPkIncome()))
                .setText(R.id.tv_product_num, formatIncome(item.getBidIncome()))
                .setText(R.id.tv_act_num, formatIncome(item.getActProductIncome()))
                .setText(R.id.tv_ds_num, formatIncome(item.getRewardItemIncome()))
                .setText(R.id.tv_interaction_income, formatIncome(item.getInteractivePlay()))
                .setText(R.id.tv_heart_income, formatIncome(item.getImpressResult()))
                .setText(R.id.tv_dice_income, formatIncome(item.getDiceIncome()))
                .setText(R.id.tv_cysignup_num, formatIncome(item.getTalentSignUpIncome()))
                .setText(R.id.tv_cysupport_num, formatIncome(item.getTalentSupportIncome()))
                .setText(R.id.tv_trueOrDareIncome, formatIncome(item.getTrueOrDareIncome()))
                .setText(R.id.tv_commission_content, (item.getCreatorCommissionRate()/100L)+"%")
                .setText(R.id.tv_commission_act_content, (item.getCreatorInteractionCommissionRate()/100)+"%")
                .setText(R.id.tvChoujiang,formatIncome(item.getLiveLotteryIncome()));
    }
}
