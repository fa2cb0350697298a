/*
 * Binds the general activity rows of the same multi-type RecyclerView list, under view type 0,
 * using the shared provider_site_act layout. convert fills the text every status shows and picks
 * the title label through getLabelResource. It sets the second counter's format from subActType,
 * then calls bindActState last to set which panels, buttons and hint lines show for the actStatus
 * and actCheck pair. Both status methods test the codes in the same order, except that
 * getLabelResource falls back to its last label for any unmatched pair, while bindActState then
 * changes nothing beyond the chat button.
 */
package app.site.tabs.provider;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbeto.store.R;
import com.belbeto.store.site.bean.SiteBean;

import app.toast.DateUtils2;
import app.toast.ImageLoader;
import app.util.ImageUrlUtils;

public class SiteActProvider extends BaseItemProvider<SiteBean> {

    /**
     * The group chat button is hidden first and shown again only in the status 1 branch, so every
     * other status ends with it gone.
     */
    private void bindActState(BaseViewHolder holder, SiteBean siteBean) {
        int actCheck = siteBean.actCheck;
        int actStatus = siteBean.actStatus;
        final TextView tvHint1 = holder.getView(R.id.tvHint1);
        final TextView tvHint2 = holder.getView(R.id.tvHint2);
        //隐藏群聊按钮
        holder.setGone(R.id.btn_group_chat, true);
        // Status 0 with an actCheck other than 0 or 2 matches no branch
        // and leaves these views as they were.
        if (actStatus == 0 && actCheck == 0) {//待审核
            holder.setGone(R.id.tvEditAct, true);
            holder.setGone(R.id.groupllCenter0, true);
            holder.setGone(R.id.groupllCenter1, true);
            holder.setGone(R.id.groupllCenter2, true);
            holder.setGone(R.id.group2, true);
            holder.setGone(R.id.tvRedHint, true);
        } else if (actStatus == 0 && actCheck == 2) {
            holder.setGone(R.id.tvEditAct, true);
            holder.setGone(R.id.groupllCenter0, true);
            holder.setGone(R.id.groupllCenter1, true);
            holder.setGone(R.id.groupllCenter2, true);
            holder.setGone(R.id.group2, true);
            holder.setGone(R.id.tvRedHint, false);
            SpanUtils.with(tvHint1).append(String.format("审核失败时间：%s", siteBean.actCheckTime))
                    .setForegroundColor(getContext().getResources().getColor(com.vallevan.baselib.R.color.color_999999)).create();
            SpanUtils.with(tvHint2).append(String.format("驳回原因：%s", siteBean.actCheckRemark))
                    .setForegroundColor(getContext().getResources().getColor(com.vallevan.baselib.R.color.color_999999)).create();
        } else if (actStatus == 1 || actStatus == 2) {
            holder.setGone(R.id.groupllCenter1, false);
            holder.setGone(R.id.groupllCenter2, true);
            holder.setGone(R.id.groupllCenter0, false);
            holder.setText(R.id.tvValue1Label, "报名人员");
            holder.setGone(R.id.tvRedHint, true);
            holder.setVisible(R.id.tvEditAct, true);
            holder.setGone(R.id.group2, false);
            // The hint line was just hidden and is shown again only when the current time is later
            // than holdTime read with the pattern yyyy-MM-dd HH:mm. For example, a holdTime one
            // hour in the past shows the red warning, and one an hour ahead keeps it hidden.
            if (System.currentTimeMillis() > DateUtils2.getInstance().parseToMillis(
                    siteBean.holdTime, "yyyy-MM-dd HH:mm")) { //已超过举办时间 参与人数不足的情况，需要显示提示语
                holder.setGone(R.id.tvRedHint, false);
                SpanUtils.with(tvHint1).append("温馨提醒：").setBold()
                        .setForegroundColor(getContext().getResources().getColor(com.vallevan.baselib.R.color.color_ff565e)).create();
                SpanUtils.with(tvHint2).append("因活动参与人员不足，本场活动将无法正常举办。为不影响已参与嘉宾，请尽快前往延长活动举办时间。")
                        .setForegroundColor(getContext().getResources().getColor(com.vallevan.baselib.R.color.color_ff565e)).create();
            } else {
                holder.setGone(R.id.tvRedHint, true);
            }
            if (actStatus == 1) {
                holder.setGone(R.id.btn_group_chat, false);
            }
        } else if (actStatus == 3) {//活动结束
            holder.setGone(R.id.tvRedHint, true);
            // setVisible(false) keeps the edit button's space in the layout, while the other
            // branches that hide it use setGone and remove that space.
            holder.setVisible(R.id.tvEditAct, false);
            holder.setGone(R.id.group2, false);
            holder.setGone(R.id.groupllCenter1, false);
            holder.setGone(R.id.groupllCenter2, false);
            holder.setGone(R.id.groupllCenter0, false);
            holder.setText(R.id.tvValue2Label, "入选人员");
        } else if (actStatus == 4) {//已取消
            holder.setGone(R.id.tvEditAct, true);
            holder.setGone(R.id.groupllCenter1, true);
            holder.setGone(R.id.groupllCenter2, true);
            holder.setGone(R.id.groupllCenter0, true);
            holder.setGone(R.id.group2, true);
            holder.setGone(R.id.tvRedHint, false);
            SpanUtils.with(tvHint1).append(String.format("取消时间：%s", siteBean.actCheckTime))
                    .setForegroundColor(getContext().getResources().getColor(com.vallevan.baselib.R.color.color_999999)).create();
            SpanUtils.with(tvHint2).append(String.format("取消原因：%s", siteBean.actCheckRemark))
                    .setForegroundColor(getContext().getResources().getColor(com.vallevan.baselib.R.color.color_999999)).create();
        } else if (actStatus > 4) {//进行中
            holder.setGone(R.id.tvRedHint, true);
            holder.setGone(R.id.tvEditAct, true);
            holder.setGone(R.id.groupllCenter0, false);
            holder.setGone(R.id.groupllCenter1, false);
            holder.setGone(R.id.groupllCenter2, true);
            holder.setGone(R.id.group2, false);
        }
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, SiteBean item) {
        int belongTo = item.belongTo;
        final TextView tvTitle = helper.getView(com.vallevan.baselib.R.id.tvTitle);
        SpanUtils.with(tvTitle).appendImage(getLabelResource(item.actStatus, item.actCheck), 2)
                .append(" ").append(item.themeName)
                .create();
        ImageLoader.loadUrlRoundedPlaceholder(getContext(), helper.getView(R.id.ivAvater), ImageUrlUtils.resolveUrl(item.posterUrl), 8);
        helper.setText(R.id.tvStartTime, String.format("举办时间：%s", item.holdTime));
        helper.setText(R.id.tvEnrollTime, String.format("报名截止：%s", item.signUpEndTime));
        helper.setText(R.id.tvValue1, item.getJoinNumStr());
        helper.setText(R.id.tvValue3, item.getIncome());
        // For subActType 21 the second counter reads selected over joined, so select text 3 and
        // join text 10 give "3/10", and the enrollment deadline line is hidden. Every other type
        // shows the selected count alone and shows the deadline line again, so a recycled holder
        // does not keep it hidden.
        if (item.subActType == 21) {
            helper.setText(R.id.tvValue2, item.getSelectNumStr() + "/" + item.getJoinNumStr());
            helper.setGone(R.id.tvEnrollTime, true);
        } else {
            helper.setText(R.id.tvValue2, item.getSelectNumStr());
            helper.setGone(R.id.tvEnrollTime, false);
        }

        bindActState(helper, item);
    }

    //活动状态角标
    private int getLabelResource(int actStatus, int actCheck) {

        if (actStatus == 0 && actCheck == 0) { //待审核
            return R.drawable.ic_act_label_audit;
        } else if (actStatus == 0 && actCheck == 2) {// 未通过
            return R.drawable.ic_act_label_reject;
        } else if (actStatus == 1) {//报名中
            return R.drawable.ic_act_label_appling;
        } else if (actStatus == 2) {//招募结束
            return R.drawable.ic_act_label_filter;
        } else if (actStatus == 3) {//活动结束
            return R.drawable.ic_act_label_finish;
        } else if (actStatus == 4) {//已取消
            return R.drawable.ic_act_label_cacel;
        } else {//进行中
            return R.drawable.ic_act_label_doing;
        }
    }

    @Override
    public int getItemViewType() {
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.provider_site_act;
    }

}
