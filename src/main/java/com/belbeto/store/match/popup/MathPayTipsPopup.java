/*
 * Shows a price and asks the user to pay or close, then reports the choice as a Boolean. show
 * turns off dismissal by back press and by outside touch, so the popup normally closes through its
 * two buttons. Each button sets the paid flag before dismissing, and onDismiss hands that flag to
 * the listener.
 */
package com.belbeto.store.match.popup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BottomPopupView;
import com.belbeto.store.R;

import com.lxj.xpopup.XPopup;
import e.w.a.callback.SuccessCallback;
import app.util.DecimalUtils;

public class MathPayTipsPopup extends BottomPopupView {

    private TextView priceView;
    private long price;
    private SuccessCallback<Boolean> listener;
    /**
     * Starts false, so any dismissal that does not come from the pay button reports false.
     */
    private boolean paid;

    public MathPayTipsPopup(@NonNull Context context, long price, SuccessCallback<Boolean> listener) {
        super(context);
        this.price = price;
        this.listener = listener;
    }

    private void onCloseClick(View v) {
        dismiss();
    }

    public static void show(Context context, long price, SuccessCallback<Boolean> listener) {
        new XPopup.Builder(context)
                .hasShadowBg(true).isDestroyOnDismiss(true)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asCustom(new MathPayTipsPopup(context, price, listener)).show();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        priceView = findViewById(R.id.tv_price);
        findViewById(R.id.iv_close).setOnClickListener(v -> this.onCloseClick(v));
        // The text shown is what DecimalUtils centsToYuan returns for the stored price.
        priceView.setText(DecimalUtils.getInstance().centsToYuan(price));
        findViewById(R.id.tv_pay).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                MathPayTipsPopup.this.paid = true;
                MathPayTipsPopup.this.dismiss();

            }
        });

        // A second listener on the same view replaces the earlier one, so this handler is the one
        // that runs for close.
        findViewById(R.id.iv_close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                MathPayTipsPopup.this.paid = false;
                MathPayTipsPopup.this.dismiss();
            }
        });
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        if (this.listener != null) {
            this.listener.onSuccess(this.paid);
        }
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_match_pay_tips;
    }
}
