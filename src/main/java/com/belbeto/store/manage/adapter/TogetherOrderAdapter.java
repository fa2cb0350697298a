/*
 * Binds group-buy order cards in a paged multi-type list. Each card's item type picks one of up to
 * five card layouts. Every card gets the same top part: product name, product image and
 * participant rows. The rest of the card depends on its type. convert drives the work: it calls
 * bindPinUsers to rebuild the participant block, then calls one of the span helpers to colour the
 * counts and totals in the bottom text. The tabStatus given at construction is read while binding
 * participants, where tab "5" adds refund-time lines, and it is handed on to the dialog that lists
 * all participants. Taps on the form-group, picking and print views are registered as child clicks
 * for the owner of the adapter.
 */
package com.belbeto.store.manage.adapter;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbeto.store.R;
import com.belbeto.store.dialog.TogetherUserDialog;
import com.belbeto.store.home.entity.PinOrderData;
import com.belbeto.store.home.entity.PinOrderData.OrderPinListBean;
import com.vallevan.baselib.tools.LoadMoreMultiAdapter;

import app.toast.ImageLoader;
import app.util.AppUtils;
import app.account.AppSession;

import java.util.List;

public class TogetherOrderAdapter extends LoadMoreMultiAdapter<PinOrderData> {
    /**
     * Must be non-null, because bindPinUsers calls equals on it for every participant row. Only
     * the value "5" changes what those rows show.
     */
    private String tabStatus;
    private int countTemp;

    /**
     * pagerSize goes to the load-more base class. Types 1, 2, 3 and 5 are always registered. Type
     * 4 (item_pg_order_e) is registered only when path is anything other than "HomeTogetherOrder",
     * so the home list has no layout for type 4.
     */
    public TogetherOrderAdapter(int pagerSize, String path, String tabStatus) {
        super(pagerSize);
        addItemType(1, R.layout.item_pg_order_a);
        addItemType(2, R.layout.item_pg_order_b);
        addItemType(3, R.layout.item_pg_order_c);
        if ("HomeTogetherOrder".equals(path)) {
            addItemType(5, R.layout.item_pg_order_d);
        } else {
            addItemType(4, R.layout.item_pg_order_e);
            addItemType(5, R.layout.item_pg_order_d);
        }
        this.tabStatus = tabStatus;
        // These taps are not handled inside the adapter; they go to the child click listener that
        // the owning screen sets.
        addChildClickViewIds(R.id.formGroup, R.id.picking, R.id.tvPrint);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, PinOrderData item) {
        helper.setText(R.id.tvSkuName, item.getSkuName());
        // The image URL is the session's OSS base followed by the item's picUrl, loaded with a
        // corner value of 4.
        ImageLoader.loadUrlRoundedPlaceholder(getContext(), helper.getView(R.id.ivProduct), AppSession.getInstance().getAliOss() + item.getPicUrl(), 4);
        LinearLayout listContent = helper.getView(R.id.listContent);
        TextView tvSkuSum = helper.getView(R.id.tvSkuSum);
        // Runs before the switch for every type, so each registered card layout is expected to
        // contain a listContent view.
        bindPinUsers(item.getSkuSum(), listContent, item.getOrderPinList(), item.getActualGroupNum(), item.getActualPriceSum());
        switch (item.getItemType()) {
            case 1:
                //待成团
                TextView tvRemaining = helper.getView(R.id.tvRemaining);
                setTotalPriceText(item.getSkuSum(), item.getActualPriceSum(), tvSkuSum);
                setMembersShortText("" + item.getRemainingGroupNum(), tvRemaining);
                // countdownTime is in milliseconds, and dividing by 1000 gives the seconds
                // formatCountdown expects. For example, 3,725,000 ms becomes 3725 s and shows
                // "1小时2分".
                helper.setText(R.id.tvTime, formatCountdown(item.getCountdownTime() / 1000));
                break;
            case 2:
                setTotalPriceText(item.getSkuSum(), item.getActualPriceSum(), tvSkuSum);
                helper.setText(R.id.tvTime, item.getPinResultTime());
                helper.setText(R.id.tvDeliveryNo, item.getDeliveryNo());
                TextView tvUnsolved = helper.getView(R.id.tvUnsolved);
                // The order count is the size of the full participant list. It can be larger than
                // the at most three rows drawn above.
                setPendingShipText(item.getSkuSum(), item.getOrderPinList().size(), tvUnsolved);
                break;
            case 3:
                //待提货
                setTotalPriceText(item.getSkuSum(), item.getActualPriceSum(), tvSkuSum);
                helper.setText(R.id.tvTime, item.getPinResultTime());
                helper.setText(R.id.tvDeliveryNo, item.getDeliveryNo());
                TextView tvUnsolvedC = helper.getView(R.id.tvUnsolved);
                // The remaining pick-up count shown is the card's skuSum, not a per-participant
                // figure.
                setRemainingShipText(item.getSkuSum(), tvUnsolvedC);
                break;
            case 4:
                // Combines the members-still-needed line with the result time, delivery number and
                // paid total.
                TextView tvRemaining2 = helper.getView(R.id.tvRemaining);
                helper.setText(R.id.tvTime, item.getPinResultTime());
                setMembersShortText("" + item.getRemainingGroupNum(), tvRemaining2);
                helper.setText(R.id.tvDeliveryNo, item.getDeliveryNo());
                setTotalPriceText(item.getSkuSum(), item.getActualPriceSum(), tvSkuSum);
                break;
            case 5:
                // pinResult picks the label. 0 means in progress, 10 to 13 mean success, 20 or 21
                // mean failure. Any other value, negatives included, falls through to cancelled.
                if (item.getPinResult() == 0) {
                    helper.setText(R.id.tvPinStatus, "拼单中");
                } else if (item.getPinResult() == 10 || item.getPinResult() == 11 || item.getPinResult() == 12 || item.getPinResult() == 13) {
                    helper.setText(R.id.tvPinStatus, "拼单成功");
                } else if (item.getPinResult() == 20 || item.getPinResult() == 21) {
                    helper.setText(R.id.tvPinStatus, "拼单失败");
                } else {
                    helper.setText(R.id.tvPinStatus, "拼单取消");
                }
                helper.setText(R.id.tvTime, item.getPinResultTime());
                // Refund cards show the refund total instead of the paid total, followed by the
                // number of refunds in progress and refunds done.
                setRefundTotalText(item.getSkuSum(), item.getActualPriceSum(), helper.getView(R.id.tvSkuSum));
                setRefundSummary(item.getRefundingNum(), item.getRefundedNum(), helper.getView(R.id.tvUnsolved));
                break;
        }
    }

    /**
     * Takes seconds and drops the leftover seconds, showing whole minutes. 3725 gives "1小时2分" and
     * 125 gives "2分". Anything under 60, zero or negative gives "0分". Hours are not capped, so
     * 90000 gives "25小时0分".
     */
    public static String formatCountdown(long remainingTime) {
        long hours = remainingTime / 3600;
        long minutes = (remainingTime % 3600) / 60;
        long seconds = remainingTime % 60;
        if (hours > 0) {
            return hours + "小时" + minutes + "分";
        } else if (minutes > 0) {
            return minutes + "分";
        } else {
            return 0 + "分";
        }
    }

    /**
     * Rebuilds the participant block: at most the first three participants get a row. When there
     * are more than three, a footer is added that opens TogetherUserDialog with the whole list,
     * count and actualPriceSum.
     */
    private void bindPinUsers(int count, LinearLayout listContent, List<OrderPinListBean> pinUsers, int actualGroupNum, String actualPriceSum) {
        // Clearing first is required because a recycled card view still holds the rows added for
        // its previous item.
        listContent.removeAllViews();
        // For example, five participants give three rows plus the footer, two participants give
        // two rows and no footer, and an empty list draws nothing.
        int size = Math.min(pinUsers.size(), 3);
        for (int i = 0; i < size; i++) {
            OrderPinListBean pinUser = pinUsers.get(i);
            View itemView = LayoutInflater.from(listContent.getContext()).inflate(R.layout.item_together_user, null);
            TextView pinUsername = itemView.findViewById(R.id.tvItemName);
            TextView pinNumber = itemView.findViewById(R.id.tvItemNumber);
            TextView pinPrice = itemView.findViewById(R.id.tvItemPrice);
            TextView tvItemProperty = itemView.findViewById(R.id.tvItemProperty);
            ImageView ivItemAvatar = itemView.findViewById(R.id.ivItemAvatar);
            TextView tvRefundTime = itemView.findViewById(R.id.tvRefundTime);
            View viewLine = itemView.findViewById(R.id.viewLine);

            String avatar = pinUser.getVipAvatar();
            ImageLoader.loadCouponImage(getContext(), ivItemAvatar, avatar);
            pinUsername.setText(pinUser.getVipNickname());
            // Only the first detail entry's options are shown, joined with "+": ["Large","Hot"]
            // becomes "Large+Hot". An empty option list leaves the buffer empty and shows "-".
            // With no detail entries, the freshly inflated property view keeps its layout default.
            if (pinUser.getDetailList() != null && pinUser.getDetailList().size() > 0) {
                List<String> property = pinUser.getDetailList().get(0).optionList;
                StringBuffer buffer = new StringBuffer("");
                for (String s : property) {
                    buffer.append(s);
                    buffer.append("+");
                }
                tvItemProperty.setText(TextUtils.isEmpty(buffer.toString()) ? "-" : buffer.substring(0, buffer.length() - 1));
            }
            pinNumber.setText(pinUser.getSkuNum() + "件");
            pinPrice.setText("¥" + pinUser.getActualPrice());

            //联系客户
            AppUtils.setDebouncedClick(pinUsername, view -> {
                callMobile(pinUser, view);
            });

            // Refund lines appear only on tab "5". Status 103 shows the refund application time
            // followed by "发起退款", and 104 shows the refund time followed by "  退款完成"; the time is
            // the part coloured red. In every other case the view is hidden and its text cleared.
            if (tabStatus.equals("5") && pinUser.getOrderStatus() == 103) {
                tvRefundTime.setVisibility(View.VISIBLE);
                SpanUtils.with(tvRefundTime)
                        .append(pinUser.getApplyRefundTime())
                        .setForegroundColor(getContext().getResources().getColor(R.color.color_ff3f30))
                        .append("发起退款")
                        .create();
            } else if (tabStatus.equals("5") && pinUser.getOrderStatus() == 104) {
                tvRefundTime.setVisibility(View.VISIBLE);
                SpanUtils.with(tvRefundTime)
                        .append(pinUser.getRefundTime())
                        .setForegroundColor(getContext().getResources().getColor(R.color.color_ff3f30))
                        .append("  退款完成")
                        .create();
            } else {
                tvRefundTime.setVisibility(View.GONE);
                tvRefundTime.setText("");
            }

            // Hides the divider under the last drawn row only. INVISIBLE keeps its space, and
            // earlier rows keep the layout's default divider.
            if (i == size - 1) {
                viewLine.setVisibility(View.INVISIBLE);
            }

            listContent.addView(itemView);
        }

        // Compares against the full list, not the capped size, so the footer appears only when
        // some participants got no row.
        if (pinUsers.size() > 3) {
            View bottomView = LayoutInflater.from(listContent.getContext()).inflate(R.layout.item_together_user_bottom, null);
            bottomView.findViewById(R.id.tvWatchAll).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog receives the full participant list, not just the three rows drawn
                    // here, plus the tab code and price total.
                    new TogetherUserDialog().showUserDialog(count, getContext(), pinUsers, tabStatus, actualPriceSum);
                }
            });

            listContent.addView(bottomView);
        }
    }

    /**
     * Dials the mobile number stored on the tapped participant.
     */
    private void callMobile(OrderPinListBean pinUser, View view) {
        AppUtils.dialPhone(getContext(), pinUser.getMobile());
    }

    /**
     * Colours both counts red. The first number starts at index 4, right after the four-character
     * prefix. The second number ends one character before the final "单". For example, 12 and 3
     * give "退款中：12单 已退款：3单" (length 14), with spans 4–6 and 12–13.
     */
    private void setRefundSummary(int unprocessed, int refunded, TextView tvSkuSum) {
        String content = String.format("退款中：%d单 已退款：%d单", unprocessed, refunded);
        SpannableStringBuilder builder = new SpannableStringBuilder(content);
        builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.vff3f30)), 4, 4 + ("" + unprocessed).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.vff3f30)), content.length() - 1 - ("" + refunded).length(), content.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvSkuSum.setText(builder);
        tvSkuSum.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * The count starts at index 3, after "还差 ", and is coloured over its own length. For example,
     * "2" gives a span of 3–4 and "10" gives 3–5.
     */
    private void setMembersShortText(String shortMembers, TextView tvSkuSum) {
        String content = String.format("还差 %s 人成团", shortMembers);
        SpannableStringBuilder builder = new SpannableStringBuilder(content);
        builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.vff3f30)), 3, 3 + shortMembers.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvSkuSum.setText(builder);
    }

    /**
     * Builds "共 N 件  合计实付 ¥price". The labels are 12sp, while the count and price are 16sp bold
     * green. Each SpanUtils style call applies to the segment appended just before it.
     */
    private void setTotalPriceText(int totalItem, String totalPrice, TextView tvSkuSum) {
        SpanUtils.with(tvSkuSum)
                .append("共 ").setFontSize(12, true)
                .append(totalItem + " ").setFontSize(16, true).setForegroundColor(getContext().getResources().getColor(R.color.ff00c54b))
                .setBold().append("件  ").setFontSize(12, true)
                .append("合计实付 ").setFontSize(12, true)
                .append("¥").setBold().setForegroundColor(getContext().getResources().getColor(R.color.ff00c54b))
                .append(totalPrice).setFontSize(16, true).setForegroundColor(getContext().getResources().getColor(R.color.ff00c54b))
                .setBold()
                .create();
    }

    /**
     * Both numbers are found by position. The item count starts at index 6, after "剩余待拣货：". The
     * order count ends two characters before the end, ahead of " 单". For example, 8 and 3 give
     * "剩余待拣货：8件 共 3 单", with spans 6–7 and 11–12.
     */
    private void setPendingShipText(int totalItem, int totalOrder, TextView tvSkuSum) {
        String content = String.format("剩余待拣货：%s件 共 %s 单", totalItem, totalOrder);
        SpannableStringBuilder builder = new SpannableStringBuilder(content);
        builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.vff3f30)), 6, 6 + ("" + totalItem).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.vff3f30)), content.length() - 2 - ("" + totalOrder).length(), content.length() - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvSkuSum.setText(builder);
        tvSkuSum.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Uses the same index-6 rule as setPendingShipText. For example, 15 colours 6–8 in
     * "剩余待提货：15件".
     */
    private void setRemainingShipText(int totalOrder, TextView tvSkuSum) {
        String content = String.format("剩余待提货：%s件", totalOrder);
        SpannableStringBuilder builder = new SpannableStringBuilder(content);
        builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.vff3f30)), 6, 6 + ("" + totalOrder).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvSkuSum.setText(builder);
        tvSkuSum.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Same layout as setTotalPriceText, but labelled "合计退款" and with the currency sign shrunk to
     * 10sp.
     */
    private void setRefundTotalText(int totalItem, String totalPrice, TextView tvSkuSum) {
        SpanUtils.with(tvSkuSum)
                .append("共 ").setFontSize(12, true)
                .append(totalItem + " ").setFontSize(16, true).setForegroundColor(getContext().getResources().getColor(R.color.ff00c54b))
                .setBold().append("件  ").setFontSize(12, true)
                .append("合计退款 ").setFontSize(12, true)
                .append("¥").setFontSize(10, true).setBold().setForegroundColor(getContext().getResources().getColor(R.color.ff00c54b))
                .append(totalPrice).setFontSize(16, true).setForegroundColor(getContext().getResources().getColor(R.color.ff00c54b))
                .setBold()
                .create();
    }
}
