/*
 * Shows the payment QR code for one order and lets the user share a snapshot of it to WeChat.
 * startPayCode passes the order id as an extra, and restoreState reads it. initViews builds the
 * presenter and views, then initListeners registers the WeChat API and queries the order, whose
 * reply arrives in onRemoteDataCallBack with request code 1. If that reply has no native pay code,
 * a payment is started and the order is queried again once.
 */
package com.belbeto.store.match;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.SpanUtils;
import com.belbeto.store.R;
import com.belbeto.store.base.StatusBarAct;
import com.belbeto.store.match.entity.PayDataBean;
import com.belbeto.store.match.presenter.PayPresenter;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.network.VarConfig;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.toast.ImageLoader;
import app.toast.NumberUtils;
import app.toast.ToastUtils2;
import app.qrcode.core.encode.QrCodeEncoder;
import app.widget.util.WeChatShareHelper;
import app.config2.UrlUtils;

public class PayCodeActivity extends StatusBarAct implements IPresenterListener {

    private ImageView qrCodeView;
    private TextView priceView;
    private WeChatShareHelper shareHelper;
    private IWXAPI wxApi;
    private PayPresenter presenter;
    private String orderId;
    /**
     * Set on the first startPayment reply so the follow-up order query runs at most once; if a
     * later reply is empty again, a payment is started but no further query is sent.
     */
    private boolean payRequested;
    /**
     * Non-empty only after an order reply carried a code; both the QR image and the share button
     * depend on it.
     */
    private String nativePayCode;

    /**
     * Request body for startPayment: fixed method, order type and pay type values plus orderId,
     * which restoreState must already have set.
     */
    private PayDataBean createPayBean() {
        PayDataBean bean = new PayDataBean();
        bean.payMethod = "09";
        bean.orderType = 9;
        bean.payTypeId = "WX_NATIVE";
        bean.orderId = orderId;
        return bean;
    }

    /**
     * Renders the view at its current laid-out size into a new ARGB_8888 bitmap; a view that is
     * not yet measured has width or height 0, which Bitmap.createBitmap rejects.
     */
    private Bitmap captureView(View v) {
        Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        v.draw(canvas);
        return bitmap;
    }

    private void registerWechat() {
        wxApi = WXAPIFactory.createWXAPI(this, VarConfig.WECHAT_APP_ID, true);
        wxApi.registerApp(VarConfig.WECHAT_APP_ID);
    }

    public static void startPayCode(Context context, String orderId) {
        Intent intent = new Intent(context, PayCodeActivity.class);
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);
    }

    @Override
    public void restoreState(@Nullable Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            orderId = intent.getStringExtra("orderId");
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.btn_share) {
            if (app.util.ClickThrottle.isFastClick()) return;
            if (TextUtils.isEmpty(nativePayCode)) {
                ToastUtils2.showText(this, "二维码错误", 2);
                return;
            }
            // The shared image is whatever ly_content draws at the moment of the tap.
            shareHelper.shareImageToSession(captureView( findView(R.id.ly_content)), wxApi);
        }
    }

    @Override
    public void onRemoteDataCallBack(int requestCode, Object o) {
        if (requestCode == 1) {
            // A null result shows an order parameter error toast and leaves the views and
            // nativePayCode as they were.
            PayDataBean.PayResponseData data = (PayDataBean.PayResponseData) o;
            if (data == null) {
                ToastUtils2.showText(this, "订单参数错误", 2);
                return;
            }
            setViewText(R.id.tv_expired, "此二维码将在" + data.getExpireTime() + " 分过期");
            setViewText(R.id.tv_title, data.getTitle());
            setViewText(R.id.tv_time, "直播时间：" + data.getLiveStartTime());
            setViewText(R.id.tv_address, "直播地址：" + data.getTaskPlaceAddr());
            ImageLoader.loadImage(this, findView(R.id.iv_logo), UrlUtils.resizeImageUrl(data.getImgUrl(), 66, 66));
            String orderPrice = data.getOrderPrice();
            nativePayCode = data.getNativePayCode();
            // Price line built from three spans at font sizes 12, 16 and 36: a grey label, a red
            // currency sign, and the red amount formatted by NumberUtils from the raw orderPrice
            // string.
            SpanUtils.with(priceView).append("代付金额").setFontSize(12, true).setForegroundColor(ContextCompat.getColor(this, R.color.color_333333)).append("  ¥")
                    .setFontSize(16, true).setForegroundColor(ContextCompat.getColor(this, R.color.color_e73d33)).append(NumberUtils.parseFenToYuanFormatted(orderPrice)).setFontSize(36, true)
                    .setForegroundColor(ContextCompat.getColor(this, R.color.color_e73d33)).create();
            if (!TextUtils.isEmpty(nativePayCode)) {
                Bitmap bitmap = QrCodeEncoder.createQrCode(nativePayCode, 400, 400, null);
                qrCodeView.setImageBitmap(bitmap);
            } else {
                // No code yet: start a payment, and when its reply comes back, whatever its
                // content, query the order again so that the next code-1 reply can draw the QR
                // code.
                presenter.startPayment(createPayBean(), new IPresenterListener() {
                    @Override
                    public void onRemoteDataCallBack(int requestCode, Object data) {
                        if (!payRequested) {
                            payRequested = true;
                            presenter.queryPayOrder(orderId);
                        }
                    }
                });
            }
        }
    }

    @Override
    public void initListeners() {
        // Uses the presenter that initViews creates, so initViews must run first; wxApi is
        // registered here, before any share tap can use it.
        registerWechat();
        setToolbarTitle("付款二维码");
        presenter.queryPayOrder(orderId);
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        presenter = new PayPresenter(this, getLifecycle(), this);
        priceView = findViewById(R.id.tv_price);
        qrCodeView = findViewById(R.id.iv_qrcode);
        shareHelper = new WeChatShareHelper();
        setOnClickListeners(R.id.btn_share);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_code;
    }
}
