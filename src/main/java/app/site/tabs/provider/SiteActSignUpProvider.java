/*
 * Binds the shared activity card for view type 1. After the common text fields, convert calls
 * applySignUpState once unconditionally and then branches on belongTo. For 3, the branch overrides
 * the visibilities both set; for 2, applySignUpState runs a second time after group2 is hidden.
 * applySignUpState handles actStatus 1: it shows the centre groups, edit button and chat button,
 * and raises a red reminder when the hold time has already passed.
 */
package app.site.tabs.provider;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;

import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbeto.store.R;
import com.belbeto.store.site.adapter.SiteActChildAdapter;
import com.belbeto.store.site.bean.SiteBean;

import app.toast.DateUtils2;
import app.toast.ImageLoader;
import app.util.ImageUrlUtils;

public class SiteActSignUpProvider extends BaseItemProvider<SiteBean> {
    @Override
    public void convert(@NonNull BaseViewHolder helper, SiteBean item) {
        Group groupAudit = helper.getView(R.id.groupAudit);
        TextView tv = helper.getView(com.vallevan.baselib.R.id.tvTitle);
        SpanUtils.with(tv)
                .appendImage(SiteActChildAdapter.getActLabelIcon(item.actStatus, item.actCheck, item.shopCheck), 2)
                .append(" ")
                .append(item.themeName).create();
        ImageLoader.loadUrlRoundedPlaceholder(getContext(), helper.getView(R.id.ivAvater), ImageUrlUtils.resolveUrl(item.posterUrl), 8);
        helper.setText(R.id.tvStartTime, String.format("举办时间：%s", item.holdTime));
        helper.setText(R.id.tvEnrollTime, String.format("报名截止：%s", item.signUpEndTime));
        helper.setText(R.id.tvValue1, item.getJoinNumStr());
        helper.setText(R.id.tvValue3, item.getIncome());
        helper.setText(R.id.tvValue2, item.getSelectNumStr());

        helper.setText(R.id.tvJoinAnchorName, "合作艺人：" + item.artistVipName);
        helper.setText(R.id.tvFeeRate1, item.getSignUpCommissionRate() + "%");
        helper.setText(R.id.tvFeeRate2, item.getAnchorSalesCommissionRate() + "%");
        helper.setText(R.id.tvFeeRate3, item.getAnchorInteractionCommissionRate() + "%");
        helper.setText(R.id.tvFee4, "¥" + item.getCommissionAmount());
        // Runs before the belongTo branch. Anything it sets that the branch does not, such as the
        // chat button and the tvValue1Label text, survives for belongTo 3.
        applySignUpState(helper, item);
        if (item.belongTo == 3) {
            // anchorFlag and signFlag choose between the audit prompt and the edit controls
            // exactly as in the holding provider.
            if (item.getAnchorFlag() == 1) {
                helper.setText(R.id.tvAuditHint, "添加新艺人，请审核");
                groupAudit.setVisibility(View.VISIBLE);
                helper.setVisible(R.id.tvEditAct, false);
                helper.setGone(R.id.group2, true);
            } else {
                groupAudit.setVisibility(View.GONE);
                helper.setGone(R.id.group2, false);
                helper.setVisible(R.id.tvEditAct, item.getSignFlag() != 1);
            }
            helper.setGone(R.id.rlJoinedDetail, false);
            helper.setGone(R.id.tvRedHint, true);
            helper.setGone(R.id.groupllCenter0, false);
            helper.setGone(R.id.groupllCenter1, false);
            helper.setGone(R.id.groupllCenter2, true);
        } else if (item.belongTo == 2) {
            groupAudit.setVisibility(View.GONE);
            // Hidden first, but for actStatus 1 the next call shows group2 again; for any other
            // status it stays gone.
            helper.setGone(R.id.group2, true);
            applySignUpState(helper, item);

        }

    }

    /**
     * The chat button and joined detail start hidden on every call; other views change only when
     * actStatus is 1.
     */
    private void applySignUpState(BaseViewHolder helper, SiteBean item) {
        int actCheck = item.actCheck;
        int actStatus = item.actStatus;
        TextView tvHint1 = helper.getView(R.id.tvHint1);
        TextView tvHint2 = helper.getView(R.id.tvHint2);
        helper.setGone(R.id.btn_group_chat, true);
        helper.setGone(R.id.rlJoinedDetail, true);
        if (actStatus == 1) {
            helper.setGone(R.id.groupllCenter1, false);
            helper.setGone(R.id.groupllCenter2, true);
            helper.setGone(R.id.groupllCenter0, false);
            helper.setText(R.id.tvValue1Label, "报名人员");
            // The reminder is reset to hidden before the time check, so no else branch is needed
            // to clear it on a recycled holder.
            helper.setGone(R.id.tvRedHint, true);
            helper.setVisible(R.id.tvEditAct, true);
            helper.setGone(R.id.group2, false);
            // the hold time has already passed: show the red reminder
            if (System.currentTimeMillis() > DateUtils2.getInstance().parseToMillis(item.holdTime, "yyyy-MM-dd HH:mm")) {
                // Past hold time: bold red label and red message, as in the holding provider.
                helper.setGone(R.id.tvRedHint, false);
                SpanUtils.with(tvHint1)
                        .append("温馨提醒：")
                        .setBold()
                        .setForegroundColor(getContext().getResources().getColor(com.vallevan.baselib.R.color.color_ff565e))
                        .create();
                SpanUtils.with(tvHint2)
                        .append("因活动参与人员不足，本场活动将无法正常举办。为不影响已参与嘉宾，请尽快前往延长活动举办时间。")
                        .setForegroundColor(getContext().getResources().getColor(com.vallevan.baselib.R.color.color_ff565e))
                        .create();
            }
            // Re-shown last, after the hide at the top, so every actStatus 1 card ends with the
            // chat button visible whether or not the reminder shows.
            helper.setGone(R.id.btn_group_chat, false);
        }
    }



    @Override
    public int getItemViewType() {
        // Type 1; the other providers use 0, 2 and 3.
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.provider_site_act;
    }


}
