/*
 * Renders recruitment items of three kinds, task, invitation and package, chosen by taskType. Each
 * bind first resets the reused row: the detail lines in ly_content are removed and the edit, pay,
 * second-button and review controls are hidden, so later branches only turn on what their status
 * needs. Status then decides the action buttons, whether the status text becomes a red price, and
 * which three detail lines (time, artist, amount) are added through addGrayLine and
 * addColoredLine.
 */
package com.belbeto.store.site.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbeto.store.R;
import com.belbeto.store.match.entity.MatchTaskListBean;
import com.ruffian.library.widget.RTextView;
import com.vallevan.baselib.tools.LoadMoreAdapter;

import app.toast.DensityUtils;

import java.text.MessageFormat;

/**
 * 招募 的任务
 */
public class RecruitTaskAdapter extends LoadMoreAdapter<MatchTaskListBean> {
    public RecruitTaskAdapter( int pageSize) {
        super(R.layout.item_recruit_task, pageSize);
        // Registering these ids makes the base adapter report their clicks. btn_02 and tvGoToPay
        // act as reject and accept for pending invitations, and tvGoToPay acts as the pay button
        // for unpaid items.
        addChildClickViewIds(R.id.btn_edit, R.id.btn_history, R.id.btn_02, R.id.tvGoToPay);
    }

    private void addGrayLine(LinearLayout ly_content, String line) {
        addColoredLine(ly_content, line, ContextCompat.getColor(getContext(), R.color.color_666666));
    }

    private void addColoredLine(LinearLayout ly_content, String line, int color) {
        int count = ly_content.getChildCount();
        TextView itemView = new TextView(getContext());
        // Every line after the first gets a 4dp top margin, while the first keeps default params
        // and sits flush at the top; three lines get margins 0, 4dp and 4dp.
        if (count >= 1) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.topMargin = DensityUtils.dp2px(getContext(), 4f);
            itemView.setLayoutParams(params);
        }
        itemView.setText(line);
        itemView.setTextColor(color);
        // setTextSize with a single argument uses sp, so lines render at 12sp.
        itemView.setTextSize(12f);
        ly_content.addView(itemView);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, MatchTaskListBean data) {
        LinearLayout ly_content = holder.getView(R.id.ly_content);
        // Clearing first is needed because holders are reused; without it, lines from earlier rows
        // would pile up.
        ly_content.removeAllViews();
        ImageView ivStart = holder.getView(R.id.ivStart);
        TextView tvStatus = holder.getView(R.id.tvStatus);
        RTextView btn_edit = holder.getView(R.id.btn_edit);
        RTextView tvGoToPay = holder.getView(R.id.tvGoToPay);
        RTextView btn_02 = holder.getView(R.id.btn_02);
        TextView tv_check = holder.getView(R.id.tv_check);
        btn_edit.setVisibility(View.GONE);
        tvGoToPay.setVisibility(View.GONE);
        tv_check.setVisibility(View.GONE);
        btn_02.setVisibility(View.GONE);
        // The history button shows only when the item has a live record.
        holder.setGone(R.id.btn_history, !data.isLiveRecordFlag());
        tvStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.color_999999));
        /**
         *   1,3 显示编辑
         *   -1 显示去支付
         *   4 退款中
         */
        if (data.getStatus() == 1 || data.getStatus() == 3) {
            if (data.getAppCode() == 2) {
                btn_edit.setVisibility(View.VISIBLE);
            }
        }
        // Any other taskType adds no detail lines and sets no title, status or icon.
        switch (data.getTaskType()) {
            case 1://1.任务
                holder.setText(R.id.tvTaskName, data.getTitle());
                tvStatus.setText(data.getStatusStr());
                ivStart.setImageResource(R.drawable.ic_item_task_top);
                // Unpaid (-1) tasks show the pay button and replace the status text with the
                // commission as a red price: a 10sp ¥ followed by the amount at 14sp.
                if (data.getStatus() == -1) {
                    tvGoToPay.setText("去支付");
                    tvGoToPay.setVisibility(View.VISIBLE);
                    SpanUtils.with(tvStatus).append("¥")
                            .setFontSize(10, true)
                            .setForegroundColor(ContextCompat.getColor(getContext(), R.color.color_e73d33))
                            .append(data.getCommissionAmount() + "")
                            .setFontSize(14, true)
                            .setForegroundColor(ContextCompat.getColor(getContext(), R.color.color_e73d33)).create();
                }
                // The review count shows only while no artist is assigned, which the data marks
                // with the name "--"; for example, 3 waiting gives 待审核(3).
                if (data.getWaitReviewNum() > 0 && TextUtils.equals(data.getAnchorName(), "--")) {
                    tv_check.setText(MessageFormat.format("待审核({0})", data.getWaitReviewNum()));
                    tv_check.setVisibility(View.VISIBLE);
                }
                if (data.getStatus() == 2) {
                    addGrayLine(ly_content, "直播时间：" + data.getLiveStartTime());
                    addGrayLine(ly_content, "合作艺人：" + data.getAnchorName());
                    addColoredLine(ly_content, data.getCommissionFormat(), ContextCompat.getColor(getContext(), R.color.color_e73d33));
                } else if (data.getStatus() == 4) { //退款中
                    addGrayLine(ly_content, "退款时间：" + data.getRefundTime());
                    addGrayLine(ly_content, "合作艺人：" + data.getAnchorName());
                    addColoredLine(ly_content, "退款金额：￥" + data.getRefundPrice(), ContextCompat.getColor(getContext(), R.color.color_e73d33));
                } else {
                    // Before an artist is chosen, the first line shows the sign-up deadline; after
                    // that it shows the live start time.
                    String timeLine = TextUtils.equals(data.getAnchorName(), "--") ? "报名截止时间：" + data.getTaskEndTime() : "直播时间：" + data.getLiveStartTime();
                    addGrayLine(ly_content, timeLine);
                    addGrayLine(ly_content, "合作艺人：" + data.getAnchorName());
                    addColoredLine(ly_content, data.getCommissionFormat(), ContextCompat.getColor(getContext(), R.color.color_e73d33));
                }
                break;
            case 2: //2.邀约
                holder.setText(R.id.tvTaskName, data.getTitle());
                tvStatus.setText(data.getStatusStr());
                // appCode 3 picks the alternate invitation header icon.
                int drawableRes = data.getAppCode() == 3 ? R.drawable.ic_item_invite_top2 : R.drawable.ic_item_invite_top;
                ivStart.setImageResource(drawableRes);

                // Status -1 shows only a pay button, and -2 shows reject and accept; both replace
                // the status text with the red price.
                if (data.getStatus() == -2 || data.getStatus() == -1) {
                    if (data.getStatus() == -1) {
                        tvGoToPay.setText("去支付");
                    } else {
                        btn_02.setText("拒绝");
                        tvGoToPay.setText("接受");
                        btn_02.setVisibility(View.VISIBLE);
                    }

                    // This is set for both statuses because tvGoToPay is the pay button for -1 and
                    // the accept button for -2.
                    tvGoToPay.setVisibility(View.VISIBLE);
                    SpanUtils.with(tvStatus).append("¥")
                            .setFontSize(10, true)
                            .setForegroundColor(ContextCompat.getColor(getContext(), R.color.color_e73d33))
                            .append(data.getCommissionAmount() + "")
                            .setFontSize(14, true)
                            .setForegroundColor(ContextCompat.getColor(getContext(), R.color.color_e73d33)).create();
                }
                // Status 2 and the fallback branch add identical lines, so invitation rows differ
                // only in the refund case.
                if (data.getStatus() == 2) {
                    addGrayLine(ly_content, "直播时间：" + data.getLiveStartTime());
                    addGrayLine(ly_content, "合作艺人：" + data.getAnchorName());
                    addColoredLine(ly_content, data.getCommissionFormat(), ContextCompat.getColor(getContext(), R.color.color_e73d33));
                } else if (data.getStatus() == 4) { //退款中
                    addGrayLine(ly_content, "退款时间：" + data.getRefundTime());
                    addGrayLine(ly_content, "合作艺人：" + data.getAnchorName());
                    addColoredLine(ly_content, "退款金额：￥" + data.getRefundPrice(), ContextCompat.getColor(getContext(), R.color.color_e73d33));
                } else {
                    addGrayLine(ly_content, "直播时间：" + data.getLiveStartTime());
                    addGrayLine(ly_content, "合作艺人：" + data.getAnchorName());
                    addColoredLine(ly_content, data.getCommissionFormat(), ContextCompat.getColor(getContext(), R.color.color_e73d33));
                }
                break;
            case 3: //3.套餐
                holder.setText(R.id.tvTaskName, data.getTitle());
                tvStatus.setText(data.getStatusStr());
                ivStart.setImageResource(R.drawable.ic_item_combo_top);
                if (data.getStatus() == -1) {
                    tvGoToPay.setText("去支付");
                    tvGoToPay.setVisibility(View.VISIBLE);
                    SpanUtils.with(tvStatus).append("¥")
                            .setFontSize(10, true)
                            .setForegroundColor(ContextCompat.getColor(getContext(), R.color.color_e73d33))
                            .append(data.getCommissionAmount() + "")
                            .setFontSize(14, true)
                            .setForegroundColor(ContextCompat.getColor(getContext(), R.color.color_e73d33)).create();
                }
                // Packages have no separate status-2 branch: every status except refund shows live
                // time, artist and commission.
                if (data.getStatus() == 4) { //退款中
                    addGrayLine(ly_content, "退款时间：" + data.getRefundTime());
                    addGrayLine(ly_content, "合作艺人：" + data.getAnchorName());
                    addColoredLine(ly_content, "退款金额：￥" + data.getRefundPrice(), ContextCompat.getColor(getContext(), R.color.color_e73d33));
                } else {
                    addGrayLine(ly_content, "直播时间：" + data.getLiveStartTime());
                    addGrayLine(ly_content, "合作艺人：" + data.getAnchorName());
                    addColoredLine(ly_content, data.getCommissionFormat(), ContextCompat.getColor(getContext(), R.color.color_e73d33));
                }
                break;

        }
    }
}
