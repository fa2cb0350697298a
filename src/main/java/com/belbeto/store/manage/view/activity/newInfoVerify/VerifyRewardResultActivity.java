/*
 * Shows the saved shipping details for the material reward and a contact line. initListeners sets
 * RESULT_OK right away, so when this screen returns, the apply screen and then the reward screen
 * close in turn. It then fills two HTML texts and asks the presenter for the saved record. The
 * onAddressLoaded callback fills the name, phone and address fields.
 */
package com.belbeto.store.manage.view.activity.newInfoVerify;

import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.belbeto.store.R;
import com.belbeto.store.base.StatusBarAct;
import com.belbeto.store.manage.entity.VerifyReward;
import com.belbeto.store.manage.entity.VerifyRewardAddress;
import com.belbeto.store.manage.view.presenter.VerifyRewardPresenter;

import app.util.AppUtils;
import app.dialog.CheckNumTagHandler;



public class VerifyRewardResultActivity extends StatusBarAct implements VerifyRewardPresenter.VerifyRewardView {

    @Override
    public int getLayoutId() {
        return R.layout.activity_verify_reward_result;
    }

    @Override
    public void onRewardLoaded(VerifyReward reward) {

    }

    @Override
    public void onAddressLoaded(VerifyRewardAddress address) {
        // A null address leaves the three fields as laid out.
        if (address != null){
            setViewText(R.id.tv_name, address.getReceiveName());
            setViewText(R.id.tv_tel, address.getReceiveTel());
            setViewText(R.id.tv_address, address.getReceiveAddress());
        }
    }

    private TextView tvContact;

    private VerifyRewardPresenter presenter;
    @Override
    public void initListeners() {
        super.initListeners();
        setResult(RESULT_OK);
        setToolbarTitle("物料奖励领取");
        presenter = new VerifyRewardPresenter(this, getLifecycle(), this);
        // The tag handler is given a callback that dials the number it receives; the lambda
        // returns null as its result.
        setViewText(R.id.tv_contact, Html.fromHtml(getString(R.string.txt_lxkf), null, new CheckNumTagHandler(s -> {
            AppUtils.dialPhone(VerifyRewardResultActivity.this, s);
            return null;
        })));
        // tvContact is assigned in initViews, so this line needs initViews to have run first.
        // LinkMovementMethod makes the clickable spans in the contact text respond to taps.
        tvContact.setMovementMethod(LinkMovementMethod.getInstance());
        // Passing null gives the tag handler no click action for this text.
        setViewText(R.id.tv_hint1, Html.fromHtml(getString(R.string.verify_reward_apply_time), null, new CheckNumTagHandler(null)));
        presenter.loadShopMaterial();
    }

    @Override
    public void initToolbar() {
        super.initToolbar();
    }

    @Override
    public void initViews(@Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        tvContact = findViewById(R.id.tv_contact);
    }
}
