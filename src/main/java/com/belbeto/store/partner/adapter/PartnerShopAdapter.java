/*
 * Binds PartnerShopBean rows into item_partner_shop and turns taps on its two action buttons into
 * screen launches. convert picks which labels, tags and buttons to show from the constructor's
 * listType and the mutable signFilter. onItemChildClick later reads the label text back to decide
 * what to start, so the two methods share their label strings as a contract. Both buttons are
 * hidden at the start of each bind and re-shown only by the branch that uses them, so a recycled
 * row never keeps an earlier row's buttons.
 */
package com.belbeto.store.partner.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbeto.store.R;
import com.belbeto.store.partner.bean.PartnerShopBean;
import com.belbeto.store.partner.view.CallPhoneButton;
import com.belbeto.store.partner.view.PartnerApplyToActivity;
import com.belbeto.store.partner.view.PartnerOnSiteActivity;
import com.belbeto.store.partner.view.PartnerSignBuyActivity;
import com.belbeto.store.partner.view.PartnerSignToActivity;
import com.ruffian.library.widget.RTextView;
import com.vallevan.baselib.tools.LoadMoreAdapter;

import app.toast.ImageLoader;
import app.toast.NumberUtils;
import app.util.ImageUrlUtils;

public class PartnerShopAdapter extends LoadMoreAdapter<PartnerShopBean> implements OnItemChildClickListener {

    /**
     * Compared with "可签约" in convert; any other value, null included, takes the renewal/expiry
     * branch. Changed through setSignFilter.
     */
    private String signFilter;
    private int listType;

    public PartnerShopAdapter(int listType, String signFilter) {
        super(R.layout.item_partner_shop, 10);
        this.listType = listType;
        this.signFilter = signFilter;
        // Registering both buttons and routing their clicks to this adapter is what makes
        // onItemChildClick fire; taps on other views in the row are not delivered there.
        addChildClickViewIds(R.id.btn_01, R.id.btn_02);
        setOnItemChildClickListener(this);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, PartnerShopBean item) {
        CallPhoneButton callPhoneButton = holder.getView(R.id.btn_call);
        callPhoneButton.setPhone(item.getShopMobile());
        ImageLoader.load(getContext(), (ImageView) holder.getView(R.id.iv_shop), ImageUrlUtils.toFullUrl(item.getShopLogo()));
        holder.setText(R.id.tv_shop, item.getShopShort());
        holder.setText(R.id.tv_address, item.getShopAddress());
        holder.setText(R.id.tv_distance, item.getDistance());
        holder.setGone(R.id.btn_01, true);
        holder.setGone(R.id.btn_02, true);
        // listType 1 shows the share ratio and charge group; every other value hides that group
        // and shows business and validity text instead.
        if (listType == 1) {
            holder.setGone(R.id.group, false);
            holder.setGone(R.id.tv_tag, true);
            holder.setGone(R.id.tv_industry, true);
            holder.setGone(R.id.tv_validity, true);
            holder.setText(R.id.tv_fc, item.getShareRatio() + "%");
            holder.setText(R.id.tv_dc, "￥" + NumberUtils.fenToYuanNonNegative(item.getCharge()));
            // signFlag 1 leaves a single "购买单次服务" button; any other value puts "签约" on btn_01 and
            // moves the purchase label to btn_02.
            if (item.getSignFlag() == 1) {
                holder.setText(R.id.btn_01, "购买单次服务");
                holder.setGone(R.id.btn_01, false);
            } else {
                holder.setText(R.id.btn_01, "签约");
                holder.setText(R.id.btn_02, "购买单次服务");
                holder.setGone(R.id.btn_01, false);
                holder.setGone(R.id.btn_02, false);
            }
        } else {
            holder.setGone(R.id.group, true);
            holder.setGone(R.id.tv_industry, false);
            holder.setText(R.id.tv_industry, "主营业务：" + item.getMainBusiness());
            holder.setText(R.id.tv_validity, "有效期：" + item.getValidity());
            RTextView rTextView = holder.getView(R.id.tv_tag);
            // In this branch the tag is visible only when a flag is non-zero: cooperateFlag for
            // "可签约", expireFlag otherwise, each with its own label and background colour array.
            if (TextUtils.equals(signFilter, "可签约")) {
                holder.setGone(R.id.tv_validity, true);
                holder.setGone(R.id.tv_tag, item.getCooperateFlag() == 0 ? true : false);
                holder.setText(R.id.tv_tag, "合作过");
                rTextView.getHelper().setBackgroundColorNormalArray(getContext().getResources().getIntArray(R.array.main_button_bg));
                holder.setText(R.id.btn_01, "邀请签约");
                holder.setText(R.id.btn_02, "提供单次服务");
                holder.setGone(R.id.btn_01, false);
                holder.setGone(R.id.btn_02, false);
            } else {
                holder.setGone(R.id.tv_validity, false);
                holder.setGone(R.id.tv_tag, item.getExpireFlag() == 0 ? true : false);
                holder.setText(R.id.tv_tag, "将到期");
                rTextView.getHelper().setBackgroundColorNormalArray(getContext().getResources().getIntArray(R.array.button4));
                // expireFlag 1 puts "邀请续约" ahead of "上门服务"; any other value shows only "上门服务" on
                // btn_01.
                if (item.getExpireFlag() == 1) {
                    holder.setText(R.id.btn_01, "邀请续约");
                    holder.setText(R.id.btn_02, "上门服务");
                    holder.setGone(R.id.btn_01, false);
                    holder.setGone(R.id.btn_02, false);
                } else {
                    holder.setText(R.id.btn_01, "上门服务");
                    holder.setGone(R.id.btn_01, false);
                }
            }
        }
    }

    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        // The action depends on the text currently shown, not on which button was tapped, so a
        // label edited in convert must be edited here too or the tap does nothing. Views that are
        // not RTextView are ignored.
        PartnerShopBean bean = getItem(position);
        if (view instanceof RTextView) {
            RTextView rTextView = (RTextView) view;
            if (TextUtils.equals(rTextView.getText(), "购买单次服务")) {
                // getPartnerId yields an empty string when the stored id is "0", so the started
                // screen can receive an empty partner id.
                PartnerSignBuyActivity.start(getContext(), bean.getPartnerId(), "", 2);
            }
            if (TextUtils.equals(rTextView.getText(), "提供单次服务")) {
                PartnerSignBuyActivity.start(getContext(), "", bean.getShopId(), 1);
            }
            if (TextUtils.equals(rTextView.getText(), "上门服务")) {
                PartnerOnSiteActivity.start(getContext(), 1, bean.getPartnerSignId());
            }
            if (TextUtils.equals(rTextView.getText(), "签约")) {
                PartnerSignToActivity.start(getContext(), bean.getPartnerId(), 1, 2);

            }
            if (TextUtils.equals(rTextView.getText(), "邀请签约")) {
                PartnerApplyToActivity.start(getContext(), bean.getShopId(), 1);
            }
            if (TextUtils.equals(rTextView.getText(), "邀请续约")) {
                PartnerApplyToActivity.start(getContext(), bean.getShopId(), 2);
            }
        }
    }


    /**
     * Only affects rows bound after the call; this method does not refresh rows already on screen.
     */
    public void setSignFilter(String signFilter) {
        this.signFilter = signFilter;
    }
}
