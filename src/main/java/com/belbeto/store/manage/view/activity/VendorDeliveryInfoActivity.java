/*
 * Shows a shop's delivery settings from one request made in initListeners. The response is an
 * OrderDeliveryFeeBean whose over-range part and merchant part fill two sections of the screen.
 * When the over-range settings are not customised, their detail rows are hidden and setup entries
 * are shown instead; otherwise showOverOrderInfo fills them. Distances and fees are converted by
 * DecimalUtils before display.
 */
package com.belbeto.store.manage.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.Nullable;

import com.belbeto.store.R;
import com.belbeto.store.base.StatusBarAct;
import com.belbeto.store.manage.adapter.VendorBasicDeliveryRangeAdapter;
import com.belbeto.store.manage.entity.DeliveryFeeRangeBean;
import com.belbeto.store.manage.entity.MerchantExtraDeliveryInfo;
import com.belbeto.store.manage.entity.OrderDeliveryFeeBean;
import com.belbeto.store.manage.entity.OverOrderDeliveryFeeBean;
import com.belbeto.store.manage.view.presenter.VendorDeliveryInfoPresenter;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.network.ObjectEty;

import app.util.AppUtils;
import app.util.DecimalUtils;

import java.util.ArrayList;
import java.util.List;

public class VendorDeliveryInfoActivity extends StatusBarAct implements IPresenterListener {
    private final int noneType = 0, customType = 1;
    private VendorDeliveryInfoPresenter presenter;
    private int currentIndex = 0;
    private List<DeliveryFeeRangeBean> deliveryRanges = new ArrayList<>();
    /**
     * Starts as an empty bean and is replaced by the server's value on each successful load.
     */
    private OverOrderDeliveryFeeBean overOrderFee = new OverOrderDeliveryFeeBean();
    private VendorBasicDeliveryRangeAdapter adapter;

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        setToolbarTitle("配送信息");
        initRecycler();
    }

    private void initRecycler() {
        RecyclerView recyclerView = findViewById(R.id.recycleView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new VendorBasicDeliveryRangeAdapter(100);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_vendor_delivery_info;
    }

    @Override
    public void onRemoteDataCallBack(int what, Object t) {
        switch (what) {
            case 1:
                // A null payload returns early and leaves the screen as laid out.
                if (t == null) return;
                OrderDeliveryFeeBean deliveryFeeBean = (OrderDeliveryFeeBean) ((ObjectEty) t).getData();
                overOrderFee = deliveryFeeBean.getOverOrderDelivery();
                // When not customised, hides the detail rows of both the income and the outcome
                // section and shows their setup entries.
                if (!overOrderFee.isCustomize()) {
                    setViewVisibility(R.id.tv_income_tip, View.GONE);
                    setViewVisibility(R.id.rl_income_content, View.GONE);
                    setViewVisibility(R.id.tv_income_set, View.VISIBLE);
                    setViewVisibility(R.id.ll_outcome_content, View.GONE);
                    setViewVisibility(R.id.tv_outcome_set, View.VISIBLE);
                } else {
                    showOverOrderInfo();
                }
                // Merchant info is filled whether or not the over-range settings are customised.
                showMerchantInfo(deliveryFeeBean.getMerchantDeliveryVo());
                break;
        }
    }

    @Override
    public void initToolbar() {
        super.initToolbar();
    }

    @Override
    public void initListeners() {
        presenter = new VendorDeliveryInfoPresenter(this, lifecycle, this);
        presenter.loadOrderDeliveryInfo();
    }


    private void showOverOrderInfo() {
        // Distances go through metersToKilometers and money through centsToYuan before display.
        setViewText(R.id.tv_overrange_mile, DecimalUtils.getInstance().metersToKilometers(overOrderFee.getDeliveryRange()));
        setViewText(R.id.edt_each_half_km, DecimalUtils.getInstance().centsToYuan(overOrderFee.getBeyondmFee()));
        // beyondm is turned into a string for the same distance converter, and the result fills
        // the placeholder of the title format.
        setViewText(R.id.tv_each_half_km_title, getString(R.string.set_delivery_fee_beyond_dm,
                DecimalUtils.getInstance().metersToKilometers(overOrderFee.getBeyondm() + "")));
        // Unset night hours are shown as empty text.
        setViewText(R.id.edt_start_time, TextUtils.isEmpty(overOrderFee.getNightStartTime()) ? "" : overOrderFee.getNightStartTime());
        setViewText(R.id.edt_end_time, TextUtils.isEmpty(overOrderFee.getNightEndTime()) ? "" : overOrderFee.getNightEndTime());
        setViewText(R.id.tv_service_fee, DecimalUtils.getInstance().centsToYuan(overOrderFee.getNightFee()));
    }

    private void showMerchantInfo(MerchantExtraDeliveryInfo merchantInfo) {
        // Each merchant value goes through AppUtils.orDash before the fixed text is appended.
        setViewText(R.id.tv_delivery_type, AppUtils.orDash(merchantInfo.getShopShort()) + "配送");
        setViewText(R.id.tv_delivery_time, AppUtils.orDash(merchantInfo.getStartTime()) + " - " + AppUtils.orDash(merchantInfo.getStopTime()));
        setViewText(R.id.tv_delivery_range, getString(R.string.vendor_delivery_info_range, DecimalUtils.getInstance().metersToKilometers(merchantInfo.getDeliveryRange() + "")));
        // The settled fee is converted with fenToYuan, and a currency unit is appended.
        setViewText(R.id.tv_outcome_service_fee, DecimalUtils.getInstance().fenToYuan(merchantInfo.getSettledMerchantDeliveryFee()) + "元");
    }
}
