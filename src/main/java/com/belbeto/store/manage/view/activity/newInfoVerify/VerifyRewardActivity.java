/*
 * Shows a shop's progress on three reward conditions (items listed, delivery staff added, orders
 * completed by new users) and lets it move on to claim the reward only when all three are met.
 * initListeners creates the presenter and starts loading the conditions. The onRewardLoaded
 * callback fills the rows and stores the data that the submit check reads. When the apply screen
 * comes back with RESULT_OK, this screen passes result code 1 to its own caller and closes.
 */
package com.belbeto.store.manage.view.activity.newInfoVerify;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.belbeto.store.R;
import com.belbeto.store.base.StatusBarAct;
import com.belbeto.store.manage.entity.VerifyReward;
import com.belbeto.store.manage.entity.VerifyRewardAddress;
import com.belbeto.store.manage.view.presenter.VerifyRewardPresenter;
import com.vallevan.baselib.tools.DrawableTextView;

import app.toast.ToastUtils2;
import app.util.AppUtils;



public class VerifyRewardActivity extends StatusBarAct implements VerifyRewardPresenter.VerifyRewardView {

    /**
     * Rows 1 to 3 hold the item, delivery-staff and order conditions. Each row has a title, a
     * current-count line and a pair of status views, and showReward makes exactly one view of each
     * pair visible.
     */
    private TextView tvOptionTitle1;
    private TextView tvOptionTitle2;
    private TextView tvOptionTitle3;
    private TextView tvOptionContent1;
    private TextView tvOptionContent2;
    private TextView tvOptionContent3;
    private TextView tvOptionStatus1;
    private TextView tvOptionStatus2;
    private TextView tvOptionStatus3;
    /**
     * These drawable variants are shown when a condition is met; the plain status views above are
     * shown when it is not.
     */
    private DrawableTextView tvOptionStatus11;
    private DrawableTextView tvOptionStatus22;
    private DrawableTextView tvOptionStatus33;

    @Override
    public int getLayoutId() {
        return R.layout.activity_verify_reward;
    }

    /**
     * Holds the last value passed to showReward, which may be null. onSubmitClick reads it, so
     * submitting is refused until a non-null reward has loaded.
     */
    private VerifyReward reward;
    @Override
    public void onRewardLoaded(VerifyReward reward) {
        showReward(reward);
    }

    private void onSubmitClick(View v) {
        // All three done flags must be true. A null reward also shows the toast and stops here.
        if (reward == null || !reward.isDoneDeliveryNumber() || !reward.isDoneOrderNumber() || !reward.isDoneSkuNumber()) {
            ToastUtils2.show(this, "您尚未达标奖励申请条件，请达标后领取", 2);
            return;
        }
        // Uses request code 1. The outcome arrives in onActivityResult, which checks only the
        // result code.
        navigateForResult(VerifyRewardApplyActivity.class, null, 1);
    }

    private void showReward(VerifyReward reward) {
        // Stored before the null check, so a null result replaces any earlier data and blocks
        // submission.
        this.reward = reward;
        if (reward == null) {
            return;
        }
        tvOptionTitle1.setText(String.format("上架%s个商品", reward.getSkuNumber()));
        tvOptionContent1.setText(String.format("当前商品数：%s", reward.getNowSkuNumber()));
        tvOptionStatus1.setVisibility(reward.isDoneSkuNumber() ? View.GONE : View.VISIBLE);
        tvOptionStatus11.setVisibility(reward.isDoneSkuNumber() ? View.VISIBLE : View.GONE);

        tvOptionTitle2.setText(String.format("添加%s名或以上配送员", reward.getDeliveryNumber()));
        tvOptionContent2.setText(String.format("当前配送员数：%s", reward.getNowDeliveryNumber()));
        tvOptionStatus2.setVisibility(reward.isDoneDeliveryNumber() ? View.GONE : View.VISIBLE);
        tvOptionStatus22.setVisibility(reward.isDoneDeliveryNumber() ? View.VISIBLE : View.GONE);

        tvOptionTitle3.setText(String.format("%s名新用户交易完成订单", reward.getOrderNumber()));
        tvOptionContent3.setText(String.format("当前订单数：%s", reward.getNowOrderNumber()));
        tvOptionStatus3.setVisibility(reward.isDoneOrderNumber() ? View.GONE : View.VISIBLE);
        tvOptionStatus33.setVisibility(reward.isDoneOrderNumber() ? View.VISIBLE : View.GONE);
        // Once every condition is met, the ll_option block is hidden as a whole.
        if (reward.isDoneSkuNumber() && reward.isDoneDeliveryNumber() && reward.isDoneOrderNumber()) {
            setViewVisibility(R.id.ll_option, View.GONE);
        }
    }

    @Override
    public void onAddressLoaded(VerifyRewardAddress address) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable @org.jetbrains.annotations.Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The apply screen always returns RESULT_OK, so reaching this branch closes this screen
        // too and reports code 1 to its caller.
        if (resultCode == RESULT_OK) {
            setResult(1);
            finish();
        }
    }

    private VerifyRewardPresenter presenter;
    @Override
    public void initListeners() {
        setToolbarTitle("申请认证奖励");
        presenter = new VerifyRewardPresenter(this, getLifecycle(), this);
        // Loading starts here. The rows keep their layout defaults until onRewardLoaded delivers
        // data.
        presenter.loadMaterialCondition();
    }

    @Override
    public void initToolbar() {
        super.initToolbar();
        AppUtils.setDebouncedClick(findViewById(R.id.tv_sure), this::onSubmitClick);
    }

    @Override
    public void initViews(@Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        tvOptionTitle1 = findViewById(R.id.tv_option_title_1);
        tvOptionTitle2 = findViewById(R.id.tv_option_title_2);
        tvOptionTitle3 = findViewById(R.id.tv_option_title_3);
        tvOptionContent1 = findViewById(R.id.tv_option_content_1);
        tvOptionContent2 = findViewById(R.id.tv_option_content_2);
        tvOptionContent3 = findViewById(R.id.tv_option_content_3);
        tvOptionStatus1 = findViewById(R.id.tv_option_status_1);
        tvOptionStatus2 = findViewById(R.id.tv_option_status_2);
        tvOptionStatus3 = findViewById(R.id.tv_option_status_3);

        tvOptionStatus11 = findViewById(R.id.tv_option_status_1_1);
        tvOptionStatus22 = findViewById(R.id.tv_option_status_2_1);
        tvOptionStatus33 = findViewById(R.id.tv_option_status_3_1);
    }
}
