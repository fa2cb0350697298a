/*
 * Shows sales figures for daily-special items over a time window chosen by tab. Selecting a tab
 * calls requestEffect, which hides both increment groups and asks the presenter for a report
 * covering 1, 7 or 30 days, or -1 for the last tab. The presenter answers through
 * onRemoteDataCallBack with code 2001. showEffect then fills the amount and count, and binds the
 * increment rows only while the first tab is selected. The info icon opens a description dialog
 * that is built once and reused.
 */
package com.belbeto.store.manage.view.activity.om.dailyspecial;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;

import com.google.android.material.tabs.TabLayout;
import com.belbeto.store.R;
import com.belbeto.store.base.StatusBarAct;
import com.belbeto.store.manage.entity.ManagementEffect;
import com.belbeto.store.manage.view.activity.om.OperationsManagerPresenter;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.network.ObjectEty;
import com.belbeto.store.view.ConstraintTabLayout;
import com.belbeto.store.view.ImageTextStatusView;

import app.dialog2.DailySpecialEffectDialog;
import app.util.DecimalUtils;

/**
 * 天天特价经营效果
 */
public class DailySpecialManagementEffectActivity extends StatusBarAct implements IPresenterListener, TabLayout.OnTabSelectedListener {

    /**
     * Tab bar whose selected position decides both the report window and whether the increment
     * rows can appear.
     */
    private ConstraintTabLayout tabLayout;
    private TextView saleNumView;
    private TextView priceView;
    private ImageTextStatusView saleNumStatus;
    private ImageTextStatusView priceStatus;
    private Group saleGroup;
    private Group priceGroup;
    private OperationsManagerPresenter presenter;
    private DailySpecialEffectDialog introDialog;

    @Override
    public void initListeners() {
        super.initListeners();
        // This activity is passed as the listener, so every presenter reply arrives in
        // onRemoteDataCallBack.
        presenter = new OperationsManagerPresenter(this, getLifecycle(), this);
        setToolbarTitle("经营效果");
        // Four tabs, positions 0 to 3, which requestEffect maps to day counts 1, 7, 30 and -1.
        tabLayout.setTabText("昨日", "近7天", "近30天", "累计");
    }

    @Override
    public void initToolbar() {
        super.initToolbar();
        tabLayout.addOnTabSelectedListener(this);
        findViewById(R.id.iv_intro).setOnClickListener(view -> onIntroClick(view));
    }

    /**
     * Both groups are hidden before the request, so increments from an earlier window never stay
     * on screen. They reappear only if showEffect binds a nonzero value on tab 0.
     */
    private void requestEffect(int position) {
        priceGroup.setVisibility(View.GONE);
        saleGroup.setVisibility(View.GONE);
        int day ;
        switch (position) {
            case 0:
                day = 1;
                break;
            case 1:
                day = 7;
                break;
            case 2:
                day = 30;
                break;
            // Position 3, or any other value, sends -1. For example, position 2 sends 30 and
            // position 3 sends -1.
            default:
                day = -1;
                break;
        }
        presenter.loadActivitySpecialSkuReport(day);
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        tabLayout = findViewById(R.id.tab_layout);
        saleNumView = findViewById(R.id.tv_sale);
        priceView = findViewById(R.id.tv_price);
        saleNumStatus = findViewById(R.id.itsv_sale_num);
        priceStatus = findViewById(R.id.itsv_price_num);
        saleGroup = findViewById(R.id.group_sale);
        priceGroup = findViewById(R.id.group_price);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        requestEffect(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {}

    @Override
    public void onTabReselected(TabLayout.Tab tab) {}


    @Override
    public void onRemoteDataCallBack(int requestCode, Object object) {
        // Only code 2001 is handled. The object is cast to ObjectEty and its data to
        // ManagementEffect, so any other shape would throw ClassCastException.
        if (requestCode == 2001) {
            showEffect((ManagementEffect)((ObjectEty)(object)).getData());
        }
    }

    private void showEffect(ManagementEffect result) {
        // A null report leaves the previous text in place.
        if (result == null) return;
        priceView.setText(DecimalUtils.getInstance().fenToYuan(result.getSpecialSale()));
        saleNumView.setText(result.getSpecialSaleNum());
        // Only the first tab shows increments. For the other tabs the groups stay hidden from
        // requestEffect.
        if (tabLayout.getSelectedTabPosition() == 0) {
            // The raw increment string goes through divideToPercent with "100" for the label.
            // compareToZero on the same raw value gives the sign that bindIncrement uses.
            bindIncrement(priceGroup, priceStatus, DecimalUtils.getInstance().divideToPercent(result.getSpecialSaleIncr(), "100"),
                                 DecimalUtils.getInstance().compareToZero(result.getSpecialSaleIncr()));
            bindIncrement(saleGroup, saleNumStatus, DecimalUtils.getInstance().divideToPercent(result.getSpecialSaleNumIncr(), "100"),
                                 DecimalUtils.getInstance().compareToZero(result.getSpecialSaleNumIncr()));
        }
    }

    /**
     * A sign of 0 hides the row. A negative sign puts the value in the plain text, and a positive
     * sign puts it in the status text with checked set to true, so checked marks only growth.
     */
    private void bindIncrement(Group group, ImageTextStatusView statusView, String value, int sign) {
        if (sign == 0) {
            group.setVisibility(View.GONE);
            return;
        }
        group.setVisibility(View.VISIBLE);
        ImageTextStatusView.Builder builder = new ImageTextStatusView.Builder();
        if (sign < 0) {
            builder.setText(value);
        } else {
            builder.setStatusText(value);
        }
        builder.setChecked(sign > 0);
        statusView.setBuilder(builder);
    }

    private void onIntroClick(View view) {
        showIntroDialog();
    }

    private void showIntroDialog() {
        // The dialog is created on the first tap and reused on later taps.
        if (introDialog == null) {
            introDialog = new DailySpecialEffectDialog(this);
        }
        introDialog.show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_daily_special_management_effect;
    }
}
