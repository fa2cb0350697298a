/*
 * Bottom sheet that shows the amount due for a match task and starts payment for its order. show()
 * builds it through XPopup with a shadow background and destroy-on-dismiss, and onCreate() wires
 * the pay and close buttons and writes the price line. A tap on pay opens PayPopup for the task's
 * order, and PayPopup's result goes through notifyPaid(), which tells this popup's listener and
 * then dismisses it. Closing dismisses without any callback.
 */
package com.belbeto.store.match.popup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.SpanUtils;
import com.lxj.xpopup.core.BottomPopupView;
import com.belbeto.store.R;
import com.belbeto.store.match.entity.MatchTaskDetailsBean;
import com.belbeto.store.match.entity.PayDataBean;

import app.util.SingleClick;
import app.util.DecimalUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.lxj.xpopup.XPopup;

public class MatchArtPerforPopup extends BottomPopupView implements View.OnClickListener {

    private PayResultListener listener;
    private TextView priceView;
    /**
     * Must be non-null by onCreate(), which reads its pay price, and by a pay tap, which reads its
     * order id.
     */
    public MatchTaskDetailsBean taskDetails;

    public MatchArtPerforPopup(@NonNull Context context, MatchTaskDetailsBean details, PayResultListener listener) {
        super(context);
        this.listener = listener;
        this.taskDetails = details;
    }

    /**
     * The listener may be null. When there is one, it is notified before dismiss() is called.
     */
    private void notifyPaid(boolean state) {
        if (listener != null) listener.onPaySuccess();
        dismiss();
    }

    public static void show(Context context, MatchTaskDetailsBean data, PayResultListener listener) {
        new XPopup.Builder(context)
                .hasShadowBg(Boolean.TRUE)
                .isDestroyOnDismiss(true)
                .moveUpToKeyboard(Boolean.FALSE)
                .autoFocusEditText(false)
                .asCustom(new MatchArtPerforPopup(context, data, listener))
                .show();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        findViewById(R.id.tvPayBt).setOnClickListener(this);
        findViewById(R.id.ivClose).setOnClickListener(this);
        priceView = findViewById(R.id.tvPrice);
        // getPayPrice() is divided by 100 with DecimalUtils before display, so the stored value is
        // in hundredths: a pay price of 1250 is shown as the value 12.5. The label, the currency
        // sign and the amount each get their own span, with font sizes of 12dp and 16dp.
        SpanUtils.with(priceView)
                .append("应付 ")
                .setFontSize(SizeUtils.dp2px(12.0F))
                .setForegroundColor(getResources().getColor(R.color.color_333333))
                .append("¥").setFontSize(SizeUtils.dp2px(16.0F))
                .append(DecimalUtils.getInstance().divideStrings(taskDetails.getPayPrice(), "100"))
                .create();
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_art_perform_pay;
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvPayBt:
                PayDataBean.PayRequestData payData = new PayDataBean.PayRequestData(taskDetails.getOrderId(), 1);
                // This popup is not dismissed here. It stays open under the payment popup until
                // PayPopup calls the lambda, or until the close button is used.
                PayPopup.show(getContext(), payData, (state) -> notifyPaid(state));
                break;
            case R.id.ivClose:
                // Closing dismisses without calling the listener, so the caller hears nothing when
                // payment is abandoned.
                dismiss();
        }
    }

    /**
     * The callback takes no arguments, so a listener learns only that a payment result arrived and
     * gets no payment details.
     */
    public interface PayResultListener {
        void onPaySuccess();
    }

}
