/*
 * Form for a single-service order between a shop and a partner, either bought (initiator 2) or
 * provided. initView reads the ids and creates a presenter that reports back to this activity.
 * initData requests shop info, which arrives as what 1, fills the header and sets charge. The user
 * fills a title through a popup, a start time through a date picker and a venue from a map page.
 * refreshSignState enables submit only when all three show text. Submitting calls buySingle, whose
 * what 2 result leads to the result page, to payment, or to the order detail.
 */
package com.belbeto.store.partner.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.amap.api.services.core.PoiItem;
import com.belbeto.store.R;
import com.belbeto.store.base.StatusBarAct;
import com.belbeto.store.match.MatchAddressMapActivity;
import com.belbeto.store.match.popup.CommonSendMsgPopup;
import com.belbeto.store.match.popup.MatchSignUpPopup;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.partner.adapter.PartnerPresenter;
import com.belbeto.store.partner.bean.InfoBean;
import com.belbeto.store.partner.bean.PartnerShopBean;
import com.belbeto.store.partner.bean.RequestBean;

import app.toast.ImageLoader;
import app.toast.NumberUtils;
import e.w.a.callback.SuccessCallback;
import app.toast.DateUtils2;
import app.util.ImageUrlUtils;

import java.util.Date;

public class PartnerSignBuyActivity extends StatusBarAct implements IPresenterListener {
    private String partnerId;
    private String shopId;
    /**
     * The toolbar title checks for 2. The what 2 result takes the provider branch only for 1, so
     * any other value, including the default 0, takes the buyer branch.
     */
    private int initiator;
    private PartnerPresenter presenter;
    /**
     * This stays 0 until the what 1 shop info arrives. It drives the submit button label and the
     * provider's success message.
     */
    private long charge;
    private TextView titleText;
    /**
     * This stays null until the time picker is first opened.
     */
    private Date date;
    private EditText editText;
    /**
     * This is created in initData. Only the location fields are filled, in onActivityResult, and
     * submitOrder sends only taskPlaceAddr from it.
     */
    private RequestBean request;

    /**
     * @param partnerId 服务商 Id
     * @param shopId    商户 Id
     * @param initiator 服务发起方
     */
    public static void start(Context context, String partnerId, String shopId, int initiator) {
        Intent intent = new Intent(context, PartnerSignBuyActivity.class);
        intent.putExtra("partnerId", partnerId);
        intent.putExtra("shopId", shopId);
        intent.putExtra("initiator", initiator);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sign_buy;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            partnerId = intent.getStringExtra("partnerId");
            shopId = intent.getStringExtra("shopId");
            initiator = intent.getIntExtra("initiator", 0);
        }
        presenter = new PartnerPresenter(this, lifecycle, this);
        setOnClickViews(R.id.btn_sign, R.id.tv_title, R.id.iv_title, R.id.tv_time, R.id.tv_venue);
        titleText = findViewById(R.id.tv_title);
        editText = findViewById(R.id.edit_text);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any change to the remark text re-evaluates the button, although the remark is
                // not one of the required fields.
                refreshSignState();
            }
        });
    }

    @Override
    public void initData() {
        setToolbarTitle(initiator == 2 ? "购买单次服务" : "提供单次服务");
        request = new RequestBean();
        // The reply comes back through onRemoteDataCallBack with what 1.
        presenter.fetchBuyInfo(shopId, partnerId);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Focus leaves the remark field on every click, before any popup or page opens.
        editText.clearFocus();
        if (v.getId() == R.id.btn_sign) {
            submitOrder();
        }
        if (v.getId() == R.id.tv_title) {
            CommonSendMsgPopup.show(this, getViewText(R.id.tv_title), "请输入服务主题", 20, null, 1, false, new CommonSendMsgPopup.OnSendListener() {
                @Override
                public void onSend(String content) {
                    // Accepting the popup shows the clear icon and re-checks whether submit can be
                    // enabled.
                    setViewText(R.id.tv_title, content);
                    setViewVisibility(R.id.iv_title, View.VISIBLE);
                    PartnerSignBuyActivity.this.refreshSignState();
                }
            });
        }
        if (v.getId() == R.id.iv_title) {
            // Clearing the title also hides the clear icon and, through refreshSignState, disables
            // submit again.
            titleText.setText("");
            titleText.setHint("请输入");
            setViewVisibility(R.id.iv_title, View.GONE);
            refreshSignState();
        }
        if (v.getId() == R.id.tv_time) {
            // The first opening starts the picker at the current time; later openings start it at
            // the time chosen before.
            if (date == null) {
                date = new Date();
                date.setTime(System.currentTimeMillis());
            }
            MatchSignUpPopup.show(this, date, "服务开始时间", new SuccessCallback<Date>() {
                @Override
                public void onSuccess(Date object) {
                    date = object;
                    // This formatted text is what submitOrder later sends as the start time.
                    PartnerSignBuyActivity.this.setViewText(R.id.tv_time, DateUtils2.getInstance().formatMillis(object.getTime(), "yyyy-MM-dd HH:mm"));
                    PartnerSignBuyActivity.this.refreshSignState();
                }
            });
        }
        if (v.getId() == R.id.tv_venue) {
            // The map page must answer with result code 104 for onActivityResult to read the
            // place.
            startActForResult(MatchAddressMapActivity.class, null, 103);
        }
    }

    private void submitOrder() {
        // The title and time are sent as displayed text, together with the address from the map
        // result and the free remark.
        presenter.buySingle(titleText.getText().toString(), getViewText(R.id.tv_time),
                request.taskPlaceAddr, initiator, partnerId, editText.getText().toString(), shopId);
    }

    @Override
    public void onRemoteDataCallBack(int what, Object object) {
        if (what == 1) {
            PartnerShopBean shop = (PartnerShopBean) object;
            ImageLoader.load(getContext(), findView(R.id.iv_shop), ImageUrlUtils.toFullUrl(shop.getShopLogo()));
            setViewText(R.id.tv_shop, shop.getShopShort());
            setViewText(R.id.tv_address, shop.getShopAddress());
            setViewText(R.id.tv_distance, shop.getDistance());
            setViewText(R.id.tv_dc_title, "单次服务");
            setViewText(R.id.tv_01, initiator == 2 ? "合作商户" : "服务商户");
            charge = shop.getCharge();
            // A charge of 0 or less gives the plain "提交" label; any positive charge gives "提交并支付".
            setViewText(R.id.btn_sign, charge > 0 ? "提交并支付" : "提交");
            // The charge is shown in yuan, converted from fen.
            setViewText(R.id.tv_dc, "￥" + NumberUtils.fenToYuanNonNegative(shop.getCharge()));
            CallPhoneButton button = findView(R.id.btn_call);
            button.setPhone(shop.getShopMobile());
        }
        if (what == 2) {
            InfoBean info = (InfoBean) object;
            if (initiator == 1) {//提供者
                String content = charge > 0 ? "提交成功，待入驻商户支付本订单" : "提交成功";
                // Type 2 makes leaving the result page open this order's detail.
                PartnerResultActivity.startWithObject(context, "提供单次服务", content, 2, info.getOrderId());
                finish();
                return;
            }
            // The buyer path decides on the price returned for the new order, not on the shop
            // charge loaded earlier.
            if (info.getPrice() > 0) {//购买者待支付
                presenter.payOrder(10, info.getOrderId(), new IPresenterListener() {
                    @Override
                    public void onRemoteDataCallBack(int what, Object object) {
                        // The payment callback ignores its arguments, so the order detail opens
                        // whatever the payment result is.
                        PartnerSingleDetailActivity.start(PartnerSignBuyActivity.this, info.getOrderId());
                        finish();
                    }
                });
            } else {//购买者无需支付
                PartnerResultActivity.startWithObject(context, "购买单次服务", "购买成功", 2, info.getOrderId());
                finish();
            }
        }
    }

    private void refreshSignState() {
        // All three of the title, time and venue must show non-empty text; the remark is optional.
        boolean canSign = !TextUtils.isEmpty(getViewText(R.id.tv_title))
                && !TextUtils.isEmpty(getViewText(R.id.tv_time))
                && !TextUtils.isEmpty(getViewText(R.id.tv_venue));
        setViewEnabled(R.id.btn_sign, canSign);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 103 && resultCode == 104) {
            if (data != null) {
                PoiItem poiItem = data.getParcelableExtra("amap");
                // Without a place the venue and request stay as they were.
                if (poiItem == null) {
                    return;
                }
                request.cityId = poiItem.getAdCode();
                // Without coordinates only cityId changes; the address, and so the shown venue,
                // keep their previous value.
                if (poiItem.getLatLonPoint() != null) {
                    request.taskPlaceLat = poiItem.getLatLonPoint().getLatitude();
                    request.taskPlaceLng = poiItem.getLatLonPoint().getLongitude();
                    // The parts are joined with no separators, from the province down to the place
                    // title.
                    request.taskPlaceAddr = poiItem.getProvinceName() + poiItem.getCityName() + poiItem.getAdName() + poiItem.getSnippet() + poiItem.getTitle();
                }
                setViewText(R.id.tv_venue, request.taskPlaceAddr);
                refreshSignState();
            }
        }
    }
}
