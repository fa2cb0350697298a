/*
 * Renders live-room chat lines of two item types. A purchase line sets only the name. An
 * enter-room line is built as one styled span string. When the enter line has a dress image, it is
 * drawn first with a placeholder drawable and rebuilt when Glide delivers the image. The pending
 * Glide target is kept in the message view's tag under R.id.tv_msg, so a recycled row can cancel
 * the old load and ignore late results.
 */
package com.belbeto.store.live.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbeto.store.R;
import com.belbeto.store.live.bean.LiveIMBean;
import com.ruffian.library.widget.RRelativeLayout;

import app.util.DensityUtils;
import com.store.app.popup.span.DrawableSpan;
import app.popup.span.RoundBackgroundSpan;

public class LiveIMAdapter extends BaseMultiItemQuickAdapter<LiveIMBean, BaseViewHolder> {

    public LiveIMAdapter() {
        super();
        addItemType(2, R.layout.item_new_live_im_enter);
        addItemType(3, R.layout.item_new_live_im_bug_goods);
    }


    @Override
    public void convert(@NonNull BaseViewHolder helper, LiveIMBean item) {

        // A null nickname becomes empty so the concatenation in buildMessageText never inserts
        // "null" for it.
        String name = item.getNickName() == null ? "" : item.getNickName();
        switch (item.getItemType()) {
            // 购买商品消息
            case 3:
                helper.setText(R.id.tv_name, name);
                break;
            // 进入直播间消息
            case 2:
                TextView msgView = helper.getView(R.id.tv_msg);
                // A recycled view may still hold the target of its previous item's image load.
                // Clearing that request and the tag stops the old image from landing on this row.
                Object previousTarget = msgView.getTag(R.id.tv_msg);
                if (previousTarget instanceof SimpleTarget) {
                    Glide.with(getContext()).clear((SimpleTarget<?>) previousTarget);
                }
                msgView.setTag(R.id.tv_msg, null);
                if (TextUtils.isEmpty(item.getCurrentDressImage())) {

                    buildMessageText(item.getRole() != 0, helper.getView(R.id.tv_msg), item.getStatusColor(), null, item.getStatusName(), name, item.getText());
                } else {
                    buildMessageText(item.getRole() != 0, helper.getView(R.id.tv_msg), item.getStatusColor(), getContext().getResources().getDrawable(R.drawable.placeholder), item.getStatusName(), name, item.getText());
                    SimpleTarget<Drawable> target = new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            // A result is dropped when its target is no longer the one stored in
                            // the tag, meaning the row was rebound to another item while the image
                            // loaded.
                            if (msgView.getTag(R.id.tv_msg) != this) {
                                return;
                            }
                            buildMessageText(item.getRole() != 0, msgView, item.getStatusColor(), resource, item.getStatusName(), name, item.getText());
                        }
                    };
                    msgView.setTag(R.id.tv_msg, target);
                    Glide.with(getContext()).asDrawable().load(item.getCurrentDressImage()).apply(new RequestOptions()).into(target);

                }

                ((RRelativeLayout) helper.getView(R.id.layout_content)).getHelper().setBackgroundColorNormal(Color.parseColor(item.getRole() != 0 ? "#66CC496F" : "#4D000000"));

                break;
        }

    }


    private void buildMessageText(boolean shenfen, TextView textView, int statusColor, Drawable resource, String statusName, String name, String text) {
        //第一位是图片占位符
        final String imagePlaceholder = resource == null ? "" : " ";
        final String nameText = " " + name;
        SpannableString spannableString = new SpannableString(imagePlaceholder + statusName + nameText + ":　" + text);
        int index = imagePlaceholder.length();
        if (resource != null) {
            // The drawable is given 17dp square bounds before being wrapped, since the span draws
            // it at those bounds.
            resource.setBounds(0, 0, DensityUtils.dp2px(getContext(), 17), DensityUtils.dp2px(getContext(), 17));
            int length = 1;
            spannableString.setSpan(new DrawableSpan(resource), 0, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        if (!TextUtils.isEmpty(statusName)) {
            int len = statusName.length() + index;
            // With an empty status name, no badge is added and index stays put, so the name span
            // starts right after the image slot.
            spannableString.setSpan(new RoundBackgroundSpan(statusColor, Color.parseColor("#FFFFFF"), DensityUtils.dp2px(getContext(), 10), 35), index, len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            index = len;
        }
        if (!TextUtils.isEmpty(nameText)) {
            // 昵称的颜色范围包含后面的冒号和全角空格
            int len = nameText.length() + index + 2;
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor(!shenfen ? "#FCA0BA" : "#FFFFFF")), index, len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            index = len;
        }
        if (!TextUtils.isEmpty(text)) {
            int length = spannableString.length();
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")), index, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        textView.setText(spannableString);
    }
}
