/*
 * Binds one list row per cook, in one of two modes fixed at construction: selection mode, with a
 * checkbox per row and a larger page size, or invite mode, with single and joint invite buttons.
 * Each bind clears and rebuilds the tag labels, sets the gender icon, avatar, city and counters,
 * and highlights the nickname when a keyword has been set through setKeyWord. Rows marked fixed
 * get an overlay, and their checkbox is disabled. Clicks on the invite buttons and the checkbox go
 * to the base adapter's child-click handling.
 */
package com.belbeto.store.manage.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbeto.store.R;
import com.belbeto.store.manage.entity.CookListBean;
import com.ruffian.library.widget.RCheckBox;
import com.ruffian.library.widget.RTextView;
import com.vallevan.baselib.tools.LoadMoreAdapter;

import app.toast.ImageLoader;
import app.util.DensityUtils;
import app.util.ImageUrlUtils;
import app.util.StringUtils;

public class CookSquareAdapter extends LoadMoreAdapter<CookListBean> {

    /**
     * Chosen once in the constructor; it decides both the page size and which controls every row
     * shows.
     */
    private boolean canCheck;
    /**
     * Read on each bind, so it only reaches rows bound after it is set; empty or null shows the
     * plain nickname.
     */
    private String keyWord;



    /**
     * Selection mode passes 100 as the page size to LoadMoreAdapter and invite mode passes 10, the
     * same argument position that DeliveryFeeBasicRangeAdapter calls pageSize.
     */
    public CookSquareAdapter(boolean canCheck) {
        super(R.layout.item_cook_square, canCheck?100:10);
        this.canCheck = canCheck;
        addChildClickViewIds(R.id.tv_single_invite, R.id.tv_together_invite, R.id.check_cook);
    }

    /**
     * Builds a bordered tag view in code, sized in dp through DensityUtils, with a 4dp left margin
     * to separate it from the previous tag.
     */
    private void addLabel(LinearLayout ll, String labelName) {
        RTextView label = new RTextView(getContext());
        label.setText(labelName);
        label.setTextColor(ContextCompat.getColor(getContext(), R.color.color_ee7521));
        label.setTextSize(10);
        label.setPadding(DensityUtils.dp2px(getContext(),4), DensityUtils.dp2px(getContext(), 1), DensityUtils.dp2px(getContext(), 4), DensityUtils.dp2px(getContext(), 1));
        label.getHelper().setBorderWidthNormal(DensityUtils.dp2px(getContext(), 1));
        label.getHelper().setBorderColorNormal(Color.parseColor("#FFAF77"));
        label.getHelper().setCornerRadius(DensityUtils.dp2px(getContext(), 2));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(DensityUtils.dp2px(getContext(),4),0,0,0);
        label.setLayoutParams(layoutParams);
        ll.addView(label);
    }

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, CookListBean cookListBean) {

        // Both branches set all three controls explicitly, because a recycled row may still carry
        // the other mode's visibility.
        if (canCheck) {
            baseViewHolder.setVisible(R.id.check_cook,true);
            baseViewHolder.setGone(R.id.tv_together_invite,true);
            baseViewHolder.setGone(R.id.tv_single_invite,true);

        }else {
            baseViewHolder.setGone(R.id.check_cook,true);
            baseViewHolder.setVisible(R.id.tv_single_invite,true);

            // The joint invite button appears only for cooks whose together flag is set.
            if (cookListBean.isTogetherFlag()) {
                baseViewHolder.setVisible(R.id.tv_together_invite,true);
            }else {
                baseViewHolder.setGone(R.id.tv_together_invite,true);
            }
        }
        LinearLayout linearLayout = baseViewHolder.getView(R.id.llLabel);
        // Recycled rows still hold the labels of the cook they showed before, so they must be
        // cleared or tags would pile up.
        linearLayout.removeAllViews();
        if (cookListBean.getLabelNames() != null) {
            // 最多显示两个标签
            int labelLength  = cookListBean.getLabelNames().size()>2? 2 :cookListBean.getLabelNames().size();
            // The loop bound is the list size capped at 2, so a cook with five labels shows the
            // first two and a cook with an empty list shows none.
            for (int i=0;i< labelLength;i++) {
                String label = cookListBean.getLabelNames().get(i);
                addLabel(linearLayout, label);
            }
        }
        ImageView imgGender = baseViewHolder.getView(R.id.ivGender);
        // Gender 0 selects the woman icon, and any other value selects the man icon.
        imgGender.setImageResource(cookListBean.getGender() == 0 ? R.drawable.ic_anchor_woman : R.drawable.ic_anchor_man);
        ImageLoader.loadCouponImage(getContext(),baseViewHolder.getView(R.id.img_head),ImageUrlUtils.getFullUrl(cookListBean.getAvatar()));
        TextView tvName = baseViewHolder.getView(R.id.tv_name);
        // When a keyword is set, StringUtils builds the highlighted text; otherwise the raw
        // nickname is shown.
        tvName.setText(!TextUtils.isEmpty(keyWord)?StringUtils.highlightKeyword(cookListBean.getNickname(),keyWord,true):cookListBean.getNickname()  );
        if (cookListBean.isJoinFlag()) {
            baseViewHolder.setVisible(R.id.tv_cooperate,true);
        }else {
            baseViewHolder.setGone(R.id.tv_cooperate,true);
        }
        baseViewHolder.setText(R.id.tv_city, cookListBean.getCity());
        // A null fan count is shown as "0", and the gray colour applies only to the appended count
        // span.
        SpanUtils.with(baseViewHolder.getView(R.id.tv_fans)).append("粉丝 ").append(cookListBean.getFansCount() == null?"0":cookListBean.getFansCount()).setForegroundColor(getContext().getResources().getColor(R.color.gray3)).create();
        SpanUtils.with(baseViewHolder.getView(R.id.tv_average_sell)).append("平均销售额 ").append(cookListBean.getAvgSales()+"咖妃").setForegroundColor(getContext().getResources().getColor(R.color.gray3)).create();
        baseViewHolder.setText(R.id.tv_joint_count,"已参与综艺: "+cookListBean.getJoinCount());


        RCheckBox rCheckBox = baseViewHolder.getView(R.id.check_cook);

        // Fixed cooks show the shadow view and cannot be toggled, whatever their selected state
        // is.
        if (cookListBean.isFixed) {
            baseViewHolder.setGone(R.id.viewShadow,false);
            rCheckBox.setEnabled(false);
        }else {
            baseViewHolder.setGone(R.id.viewShadow,true);
            rCheckBox.setEnabled(true);
        }
        // Runs after the enable state is set, so fixed rows still show whether they are selected.
        rCheckBox.setChecked(cookListBean.isSelect());

    }

    /**
     * Does not refresh existing rows; a later notify or data reload is needed before the highlight
     * shows.
     */
    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }
}
