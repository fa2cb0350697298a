/*
 * Binds an activity card of the shared provider_site_act layout for view type 0. convert first
 * fills the fields every state shows: a title led by a status icon, the poster, the hold and
 * sign-up deadline times, three figures, the artist name, and the commission rates and amount. It
 * then branches on belongTo: 3 drives the audit group and rejection hints itself, 2 hands off to
 * applyAuditState, and any other value changes no visibility. Views a branch does not touch keep
 * whatever the recycled holder last showed.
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

public class SiteActAuditProvider extends BaseItemProvider<SiteBean> {

    @Override
    public void convert(@NonNull BaseViewHolder helper, SiteBean item) {
        // Fetched as a Group so one setVisibility call toggles every view it references.
        Group groupAudit = helper.getView(R.id.groupAudit);
        TextView tv = helper.getView(com.vallevan.baselib.R.id.tvTitle);
        // The icon depends on actStatus, actCheck and shopCheck together; the second appendImage
        // argument is SpanUtils' alignment for the image.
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

        if (item.belongTo == 3) {
            // The audit group appears only while shopCheck is 0; the hint text is set either way.
            groupAudit.setVisibility(item.shopCheck == 0 ? View.VISIBLE : View.GONE);
            helper.setText(R.id.tvAuditHint, "艺人创建综艺活动，请审核");
            helper.setGone(R.id.tvEditAct, true);
            helper.setGone(R.id.group2, true);
            helper.setGone(R.id.groupllCenter0, true);
            helper.setGone(R.id.groupllCenter1, true);
            helper.setGone(R.id.groupllCenter2, true);
            TextView tvHint1 = helper.getView(R.id.tvHint1);
            TextView tvHint2 = helper.getView(R.id.tvHint2);
            // a rejection by either side shows the rejection time and reason
            if (item.shopCheck == 2 || item.actCheck == 2) {
                // Rejection: the joined-detail block is hidden and both hint lines show the check
                // time and remark in grey.
                helper.setGone(R.id.rlJoinedDetail, true);
                helper.setGone(R.id.tvRedHint, false);
                SpanUtils.with(tvHint1)
                        .append(String.format("审核失败时间：%s", item.actCheckTime))
                        .setForegroundColor(getContext().getResources().getColor(com.vallevan.baselib.R.color.color_999999))
                        .create();
                SpanUtils.with(tvHint2)
                        .append(String.format("驳回原因：%s", item.actCheckRemark))
                        .setForegroundColor(getContext().getResources().getColor(com.vallevan.baselib.R.color.color_999999))
                        .create();
            } else {
                // No rejection: joined detail shows and the hint row is hidden.
                helper.setGone(R.id.rlJoinedDetail, false);
                helper.setGone(R.id.tvRedHint, true);
            }


        } else if (item.belongTo == 2) {
            applyAuditState(helper, item);
            groupAudit.setVisibility(View.GONE);


        }

    }

    /**
     * Always hides the audit group, chat button and joined detail. Then only actStatus 0 with
     * actCheck 0, or with actCheck 2, hides the edit button, group2 and the three centre groups;
     * the second case also shows the rejection time and remark. Any other status leaves those
     * views as the previous binding set them.
     */
    private void applyAuditState(BaseViewHolder helper, SiteBean item) {
        helper.setGone(R.id.groupAudit, true);
        int actCheck = item.actCheck;
        int actStatus = item.actStatus;

        TextView tvHint1 = helper.getView(R.id.tvHint1);
        TextView tvHint2 = helper.getView(R.id.tvHint2);
        helper.setGone(R.id.btn_group_chat, true);
        helper.setGone(R.id.rlJoinedDetail, true);
        if (actStatus == 0 && actCheck == 0) {
            helper.setGone(R.id.tvEditAct, true);
            helper.setGone(R.id.groupllCenter0, true);
            helper.setGone(R.id.groupllCenter1, true);
            helper.setGone(R.id.groupllCenter2, true);
            helper.setGone(R.id.group2, true);
            helper.setGone(R.id.tvRedHint, true);
        } else if (actStatus == 0 && actCheck == 2) {
            helper.setGone(R.id.tvEditAct, true);
            helper.setGone(R.id.groupllCenter0, true);
            helper.setGone(R.id.groupllCenter1, true);
            helper.setGone(R.id.groupllCenter2, true);
            helper.setGone(R.id.group2, true);
            helper.setGone(R.id.tvRedHint, false);
            SpanUtils.with(tvHint1)
                    .append(String.format("审核失败时间：%s", item.actCheckTime))
                    .setForegroundColor(getContext().getResources().getColor(com.vallevan.baselib.R.color.color_999999))
                    .create();
            SpanUtils.with(tvHint2)
                    .append(String.format("驳回原因：%s", item.actCheckRemark))
                    .setForegroundColor(getContext().getResources().getColor(com.vallevan.baselib.R.color.color_999999))
                    .create();
        }
    }


    /**
     * Type 0 is how the multi-provider adapter picks this provider; the sibling providers use 1, 2
     * and 3.
     */
    @Override
    public int getItemViewType() {
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.provider_site_act;
    }


}
