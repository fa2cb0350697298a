/*
 * Binds one cancelled-activity row of a multi-type RecyclerView list built on
 * BaseRecyclerViewAdapterHelper, under view type 4, using the same provider_site_act layout as
 * SiteActProvider. The adapter calls convert for each row. convert fills the title, poster, times,
 * counts and commission figures from the SiteBean and hides the joined-detail and audit areas. It
 * calls bindActState last, so the status-specific visibility is applied after everything else.
 */
package app.site.tabs.provider;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbeto.store.R;
import com.belbeto.store.site.adapter.SiteActChildAdapter;
import com.belbeto.store.site.bean.SiteBean;

import app.toast.ImageLoader;
import app.util.ImageUrlUtils;

public class SiteActCancelProvider extends BaseItemProvider<SiteBean> {

    /**
     * Always hides the group chat button. Every other change happens only when actStatus is 4, so
     * for any other status the center groups, edit button and hint keep whatever state the
     * recycled holder last had.
     */
    private void bindActState(BaseViewHolder holder, SiteBean siteBean) {
        int actCheck = siteBean.actCheck;
        int actStatus = siteBean.actStatus;
        final TextView tvHint1 = holder.getView(R.id.tvHint1);
        final TextView tvHint2 = holder.getView(R.id.tvHint2);
        //隐藏群聊按钮
        holder.setGone(R.id.btn_group_chat, true);

        if (actStatus == 4) {//已取消
            holder.setGone(R.id.tvEditAct, true);
            holder.setGone(R.id.groupllCenter1, true);
            holder.setGone(R.id.groupllCenter2, true);
            holder.setGone(R.id.groupllCenter0, true);
            holder.setGone(R.id.group2, true);
            holder.setGone(R.id.tvRedHint, false);
            // SpanUtils create() writes the grey span into the TextView, replacing its previous
            // text. The cancel time and reason shown here come from actCheckTime and
            // actCheckRemark.
            SpanUtils.with(tvHint1).append(String.format("取消时间：%s", siteBean.actCheckTime))
                    .setForegroundColor(getContext().getResources().getColor(com.vallevan.baselib.R.color.color_999999)).create();
            SpanUtils.with(tvHint2).append(String.format("取消原因：%s", siteBean.actCheckRemark))
                    .setForegroundColor(getContext().getResources().getColor(com.vallevan.baselib.R.color.color_999999)).create();
        }
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, SiteBean item) {
        Group groupAudit = helper.getView(R.id.groupAudit);
        final TextView tvTitle = helper.getView(com.vallevan.baselib.R.id.tvTitle);
        // The title is the label icon returned for the status, check and shop-check values, added
        // with alignment flag 2, then a space and the theme name.
        SpanUtils.with(tvTitle).appendImage(SiteActChildAdapter.getActLabelIcon(item.actStatus, item.actCheck, item.shopCheck), 2)
                .append(" ").append(item.themeName)
                .create();
        ImageLoader.loadUrlRoundedPlaceholder(getContext(), helper.getView(R.id.ivAvater), ImageUrlUtils.resolveUrl(item.posterUrl), 8);
        helper.setText(R.id.tvStartTime, String.format("举办时间：%s", item.holdTime));
        helper.setText(R.id.tvEnrollTime, String.format("报名截止：%s", item.signUpEndTime));
        helper.setText(R.id.tvValue1, item.getJoinNumStr());
        helper.setText(R.id.tvValue3, item.getIncome());
        helper.setText(R.id.tvValue2, item.getSelectNumStr());
        helper.setText(R.id.tvJoinAnchorName, "合作艺人：" + item.artistVipName);
        //抽佣比例
        helper.setText(R.id.tvFeeRate1, item.getSignUpCommissionRate() + "%");
        helper.setText(R.id.tvFeeRate2, item.getAnchorSalesCommissionRate() + "%");
        helper.setText(R.id.tvFeeRate3, item.getAnchorInteractionCommissionRate() + "%");

        helper.setText(R.id.tvFee4, "¥" + item.getCommissionAmount());
        // Both areas are hidden on every bind for this view type, so a cancelled row never shows
        // joined details or the audit group.
        helper.setGone(R.id.rlJoinedDetail, true);
        groupAudit.setVisibility(View.GONE);

        bindActState(helper, item);
    }

    @Override
    public int getItemViewType() {
        return 4;
    }

    @Override
    public int getLayoutId() {
        return R.layout.provider_site_act;
    }
}
