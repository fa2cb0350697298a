/*
 * Shows a bottom sheet where the user pays an order, either in-app through the WeChat SDK or by
 * opening the code-payment screen. show() builds the sheet with back-press and outside-tap
 * dismissal turned off, so it closes only through setPayResult. onCreate creates the presenter,
 * shows the payment options that match the request's form type, wires the buttons and subscribes
 * to the "pay_wx_result" event channel. The pay button either asks the presenter for a signed
 * payment string and hands it to WeChat, or starts PayCodeActivity. The event result or the back
 * button is passed to the listener, and then the sheet is dismissed.
 */
package com.belbeto.store.match.popup;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSONObject;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lxj.xpopup.core.BottomPopupView;
import com.belbeto.store.R;
import com.belbeto.store.match.PayCodeActivity;
import com.belbeto.store.match.entity.PayDataBean;
import com.belbeto.store.match.presenter.PayPresenter;
import com.belbeto.store.network.VarConfig;
import com.ruffian.library.widget.RTextView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.toast.ToastUtils2;
import app.util.ClickThrottle;
import com.alibaba.fastjson.JSON;
import com.lxj.xpopup.XPopup;

public class PayPopup extends BottomPopupView {

    /**
     * Supplies the order id used by both payment paths and the form type that decides which
     * options are visible.
     */
    private final PayDataBean.PayRequestData requestData;
    private final PayResultListener resultListener;

    /**
     * 0 selects WeChat in-app payment and 1 selects the code-payment screen; doPay does nothing
     * for any other value. It starts at 0, so onCreate marks WeChat as checked.
     */
    private int selectedPayType = 0;
    private boolean paySuccess;
    private ImageView wechatCheckIcon;
    private ImageView wechatBehalfCheckIcon;
    private PayPresenter presenter;

    public PayPopup(@NonNull Context context, PayDataBean.PayRequestData requestData, PayResultListener resultListener) {
        super(context);
        this.requestData = requestData;
        this.resultListener = resultListener;
    }

    private void observePayResult() {
        // Observing with the popup as the LifecycleOwner ties the subscription to the popup's
        // lifecycle. Every Integer posted on this channel settles the payment and dismisses the
        // popup.
        LiveEventBus.get("pay_wx_result", Integer.class).observe(this, this::onWxPayResult);
    }

    private void onWxPayResult(Integer result) {
        // Only 0 counts as success; for example, -1 or -2 are reported as failure.
        setPayResult(result == 0);
    }

    private void onWechatSelected(View view) {
        setSelected(0);
    }

    private void onWechatBehalfSelected(View view) {
        setSelected(1);
    }

    private void onBackClicked(View view) {
        // Leaving through the back button is reported to the listener as a failed payment.
        setPayResult(false);
    }

    private void onPayClicked(View view) {
        doPay();
    }

    private PayDataBean getPayData() {
        // Every field of the request body is fixed except orderId, which comes from requestData.
        PayDataBean dataBean = new PayDataBean();
        dataBean.payMethod = "09";
        dataBean.orderType = 9;
        dataBean.payTypeId = "WX_APP";
        dataBean.orderId = requestData.getOrderId();
        return dataBean;
    }

    private void sendWxPayRequest(IWXAPI api, int code, Object obj) {
        String payString = (String) obj;
        // An empty payment string shows a toast and sends nothing to WeChat.
        if (TextUtils.isEmpty(payString)) {
            ToastUtils2.showText(getContext(), "微信支付参数错误", 2);
            return;
        }
        // The keys mix casings ("partnerId" but "noncestr" and "timestamp"), so they must match
        // the server's JSON exactly. A missing key leaves that PayReq field null.
        JSONObject json = JSON.parseObject(payString);
        PayReq req = new PayReq();
        req.appId = json.getString("appid");
        req.partnerId = json.getString("partnerId");
        req.prepayId = json.getString("prepayId");
        req.packageValue = json.getString("packageValue");
        req.nonceStr = json.getString("noncestr");
        req.timeStamp = json.getString("timestamp");
        req.sign = json.getString("sign");
        api.sendReq(req);
    }

    public static void show(Context context, PayDataBean.PayRequestData requestData, PayResultListener resultListener) {
        new XPopup.Builder(context)
                .hasShadowBg(Boolean.TRUE)
                .enableDrag(false)
                .isDestroyOnDismiss(true)
                .dismissOnBackPressed(Boolean.FALSE)
                .dismissOnTouchOutside(Boolean.FALSE)
                .asCustom(new PayPopup(context, requestData, resultListener))
                .show();
    }

    private void doPay() {
        if (selectedPayType == 0) {
            // The throttle applies only to the WeChat branch, so quick repeated taps cannot start
            // several payment requests.
            if (ClickThrottle.isFastClick()) return;
            IWXAPI api = WXAPIFactory.createWXAPI(getContext(), VarConfig.WECHAT_APP_ID);
            // When WeChat is not installed, a toast is shown and no request reaches the presenter.
            if (!api.isWXAppInstalled()) {
                ToastUtils2.showText(getContext(), "请安装微信", 1);
                return;
            }
            // presenter is created in onCreate(), so paying before that has run would fail.
            presenter.startPayment(getPayData(), (code, obj) -> sendWxPayRequest(api, code, obj));
        }
        if (selectedPayType == 1) {
            // The code-payment screen opens on top while the popup stays open. Its outcome reaches
            // this popup only if something posts to "pay_wx_result".
            PayCodeActivity.startPayCode(getContext(), requestData.getOrderId());
        }
    }

    /**
     * dismiss() runs whether or not a listener is set.
     */
    private void setPayResult(boolean success) {
        this.paySuccess = success;
        if (resultListener != null) {
            // The listener is told before dismiss(), so it still sees the popup as attached.
            resultListener.onPayResult(success);
        }
        dismiss();
    }

    private void setSelected(int checkType) {
        this.selectedPayType = checkType;
        // Only 0 and 1 change the icons. Any other value updates selectedPayType but leaves both
        // icons as they were.
        if (checkType == 0) {
            wechatCheckIcon.setImageResource(R.drawable.img_cb_selected_orange);
            wechatBehalfCheckIcon.setImageResource(R.drawable.img_cb_un);
        }
        if (checkType == 1) {
            wechatCheckIcon.setImageResource(R.drawable.img_cb_un);
            wechatBehalfCheckIcon.setImageResource(R.drawable.img_cb_selected_orange);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The presenter gets no listener; the payment string comes back only through the callback
        // passed to startPayment.
        presenter = new PayPresenter(getContext(), getLifecycle(), null);
        TextView btnWechat = (RTextView) findViewById(R.id.btn_wechat);
        TextView btnWechatBehalf = (RTextView) findViewById(R.id.btn_wechat_behalf);
        wechatCheckIcon = findViewById(R.id.iv_wechat);
        wechatBehalfCheckIcon = findViewById(R.id.iv_wechat_behalf);
        // Form type 1 shows only the WeChat option, and 2 shows both options. Any other value
        // leaves the visibility the layout defines.
        if (requestData.getFormType() == 1) {
            btnWechat.setVisibility(View.VISIBLE);
            wechatCheckIcon.setVisibility(View.VISIBLE);
        }
        if (requestData.getFormType() == 2) {
            btnWechat.setVisibility(View.VISIBLE);
            wechatCheckIcon.setVisibility(View.VISIBLE);
            btnWechatBehalf.setVisibility(View.VISIBLE);
            wechatBehalfCheckIcon.setVisibility(View.VISIBLE);
        }
        btnWechat.setOnClickListener(this::onWechatSelected);
        btnWechatBehalf.setOnClickListener(this::onWechatBehalfSelected);
        findViewById(R.id.btn_back).setOnClickListener(this::onBackClicked);
        findViewById(R.id.btn_pay).setOnClickListener(this::onPayClicked);
        // Syncs the check icons with the initial selection, which is WeChat unless a type was set
        // before onCreate.
        setSelected(selectedPayType);
        // Subscribing last means a result event cannot arrive before the views and presenter
        // exist.
        observePayResult();
    }


    /**
     * Receives true only when the WeChat result event carries 0.
     */
    public interface PayResultListener {
        void onPayResult(boolean success);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_pay;
    }
}
