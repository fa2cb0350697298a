/*
 * Binds the shared activity card for view type 3 with the same text fields as the other status
 * providers, then sets visibility by belongTo. For 3, anchorFlag decides between an audit prompt
 * and the normal edit controls, and the joined detail shows. For 2, applyFinishedState hides the
 * chat button and detail and reveals the summary groups once actStatus is 3.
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

import app.toast.ImageLoader;
import app.util.ImageUrlUtils;

public class SiteActFinishedProvider extends BaseItemProvider<SiteBean> {
    @Override
    public void convert(@NonNull BaseViewHolder helper, SiteBean item) {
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
        Group groupAudit = helper.getView(R.id.groupAudit);
        // When anchorFlag is 1 the audit prompt replaces group2 and the edit button; otherwise the
        // edit button shows unless signFlag is 1.
        if (item.belongTo == 3) {
            if (item.getAnchorFlag() == 1) {
                helper.setText(R.id.tvAuditHint, "添加新艺人，请审核");
                groupAudit.setVisibility(View.VISIBLE);
                helper.setGone(R.id.group2, true);
                // setVisible(false) makes the view INVISIBLE and keeps its space, unlike
                // setGone(true), which removes it from layout.
                helper.setVisible(R.id.tvEditAct, false);
            } else {
                groupAudit.setVisibility(View.GONE);
                helper.setGone(R.id.group2, false);
                helper.setVisible(R.id.tvEditAct, item.getSignFlag() != 1);
            }

            // Runs for both anchorFlag cases: detail shown, chat button and red hint hidden.
            helper.setGone(R.id.rlJoinedDetail, false);
            helper.setGone(R.id.btn_group_chat, true);
            helper.setGone(R.id.tvRedHint, true);
        } else if (item.belongTo == 2) {
            groupAudit.setVisibility(View.GONE);
            applyFinishedState(helper, item);

        }

    }

    /**
     * The chat button and joined detail are hidden on every call. Only actStatus 3 changes the
     * edit button, group2, the red hint and the centre groups; with any other status these keep
     * whatever the holder last showed.
     */
    private void applyFinishedState(BaseViewHolder helper, SiteBean item) {
        int actCheck = item.actCheck;
        int actStatus = item.actStatus;
        TextView tvHint1 = helper.getView(R.id.tvHint1);
        TextView tvHint2 = helper.getView(R.id.tvHint2);
        helper.setGone(R.id.btn_group_chat, true);
        helper.setGone(R.id.rlJoinedDetail, true);
        // Finished layout: edit button invisible, red hint gone, group2 and all three centre
        // groups shown.
        if (actStatus == 3) {
            helper.setGone(R.id.tvRedHint, true);
            helper.setVisible(R.id.tvEditAct, false);
            helper.setGone(R.id.group2, false);
            helper.setGone(R.id.groupllCenter1, false);
            helper.setGone(R.id.groupllCenter2, false);
            helper.setGone(R.id.groupllCenter0, false);

        }
    }


    @Override
    public int getItemViewType() {
        return 3;
    }

    @Override
    public int getLayoutId() {
        return R.layout.provider_site_act;
    }


}
