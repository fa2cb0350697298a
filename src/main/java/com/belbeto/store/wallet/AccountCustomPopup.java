/*
 * A bottom sheet for choosing the withdrawal account, either a bank card or WeChat change.
 * onCreate fills both rows from data and ticks the row that matches data's chooseType. Tapping a
 * row writes the new type back into data, reports it through OnChooseListener and dismisses the
 * sheet. When no WeChat name is bound, an authorization button is shown that reports type 2
 * instead.
 */
package com.belbeto.store.wallet;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BottomPopupView;
import com.belbeto.store.R;
import com.belbeto.store.manage.entity.CouponWithDrawInfo;

import app.toast.ImageLoader;
import app.util.ImageUrlUtils;

import java.text.MessageFormat;

/**
 * 描述:选择提现账户弹窗
 */
public class AccountCustomPopup extends BottomPopupView {
    /**
     * The caller's object is changed in place by the row clicks, so the caller sees the new
     * chooseType even without a listener.
     */
    public CouponWithDrawInfo data;
    public OnChooseListener chooseListener;

    /**
     * data may be null, in which case onCreate() binds nothing.
     */
    public AccountCustomPopup(@NonNull Context context, CouponWithDrawInfo data, OnChooseListener chooseListener) {
        super(context);
        this.data = data;
        this.chooseListener = chooseListener;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_wallet_account;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (data == null) return;
        findViewById(R.id.ivClose).setOnClickListener(this::onCloseClick);
        ConstraintLayout layoutBank = findViewById(R.id.layout_bank);
        ConstraintLayout layoutWechat = findViewById(R.id.layout_wechat);
        ImageView imgBank = findViewById(R.id.img_bank);
        ImageView checkBank = findViewById(R.id.check_bank);
        TextView tvBankName = findViewById(R.id.tv_bank_name);
        ImageLoader.loadUrlWithPlaceholder(getContext(), imgBank, ImageUrlUtils.toImageUrl(data.getBankImage()));
        // Bank row text is built from the bank name and the last digits of the card, using the
        // facilitate_withdraw_bank_info format string.
        tvBankName.setText(getContext().getString(R.string.facilitate_withdraw_bank_info, data.getBankOpening(), data.getBankCardLast()));
        ImageView imgWeChat = findViewById(R.id.img_wechat);
        ImageView checkWechat = findViewById(R.id.check_wechat);
        TextView tvWeChatName = findViewById(R.id.tv_wechat_name);
        TextView tvWeChatTip = findViewById(R.id.tv_wechat_tip);
        TextView btnWeChatAuthorization = findViewById(R.id.btn_wechat_authorization);
        ImageLoader.loadUrlWithPlaceholder(getContext(), imgWeChat, ImageUrlUtils.toImageUrl(data.getWxImage()));
        String wxName = data.getWxName();
        // An empty WeChat name means no WeChat account is linked, so the authorization button is
        // shown.
        if (TextUtils.isEmpty(wxName)) {
            tvWeChatName.setText("微信零钱");
            tvWeChatTip.setText("立即到账");
            btnWeChatAuthorization.setVisibility(View.VISIBLE);
            btnWeChatAuthorization.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Type 2 asks the caller to start WeChat authorization and does not change
                    // data's chooseType.
                    if (chooseListener != null) chooseListener.onChoose(2, null);
                    dismiss();
                }
            });
        } else {
            // MessageFormat puts the bound WeChat name into the brackets after the label.
            tvWeChatName.setText(MessageFormat.format("微信零钱({0})", wxName));
            if (TextUtils.isEmpty(data.getWxRealName())) {
                tvWeChatTip.setText("立即到账");
            } else {
                tvWeChatTip.setText(MessageFormat.format("立即到账 姓名:{0}(已校验)", data.getRealName()));
            }
        }


        // Any value other than 0 or 1 leaves both check marks as the layout draws them.
        int chooseType = data.getChooseType();
        if (chooseType == 0) checkBank.setImageResource(R.drawable.icon_yes);
        if (chooseType == 1) checkWechat.setImageResource(R.drawable.icon_yes);

        layoutBank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores the choice in data before notifying, so the listener can read it back
                // from data.
                data.setChooseType(0);
                if (chooseListener != null) chooseListener.onChoose(0, null);
                dismiss();
            }
        });
        layoutWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                data.setChooseType(1);
                if (chooseListener != null) chooseListener.onChoose(1, null);
                dismiss();
            }
        });
    }

    private void onCloseClick(View v) {
        dismiss();
    }

    public interface OnChooseListener {
        /**
         * type is 0 for bank, 1 for WeChat and 2 for a WeChat authorization request; this popup
         * always passes null for object.
         */
        void onChoose(int type, Object object);
    }
}
