/*
 * Shows the store's marketing-activity menu as a column of OperationView entries, each with a
 * fixed set of tag labels and a tap that opens that activity's own screen. Stores of type three
 * see only the micro-ad entry, and only the micro-ad data is requested for them. Other stores see
 * the free-order and redirect entries, and the presenter fetches both the operation data and the
 * free list for them. The presenter's callbacks record each request's outcome in two status fields
 * and hide the matching entry. The promote title is hidden only when both requests have failed.
 * The view fields are assigned in initViews, and the listener setup and callbacks use them
 * afterwards.
 */
package com.belbeto.store.manage.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.belbeto.store.R;
import com.belbeto.store.base.StatusBarAct;
import com.belbeto.store.manage.entity.FreeBean;
import com.belbeto.store.manage.entity.OperationManageBean;
import com.belbeto.store.manage.view.activity.group.GroupActivity;
import com.belbeto.store.manage.view.presenter.OperationManagePresenter;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.view.OperationView;

import app.account.AppSession;
import store.manage.view.OperationManageView;

import java.util.ArrayList;

@Deprecated
public class OperationActsActivity extends StatusBarAct implements IPresenterListener, OperationManageView {
    /**
     * Entry rows bound from the layout in initViews; the callbacks and listener setup change their
     * visibility or attach taps, so these must be assigned first.
     */
    private OperationView inviteView, newUserCouponView, freeView, adView, redirectView, timeoutView, groupView;
    /**
     * Request outcomes: -1 means no answer yet, 0 means failed, and 1 means succeeded; dataStatus
     * is also set to 1 when free detail is accepted.
     */
    private int dataStatus = -1, freeStatus = -1;

    /**
     * True only when both fields hold 0, so one failure while the other request is still at -1 or
     * 1 keeps the promote title visible.
     */
    private boolean isBothFailed() {
        return freeStatus == 0 && dataStatus == 0;
    }

    /**
     * Last free activity accepted by showFreeDetail; it stays null until one is accepted.
     */
    private FreeBean currentFree;
    private OperationManagePresenter presenter;

    private void onInviteClick(OperationView v) {
        navigateTo(InvitedCouponActivity.class, null);
    }

    private void onNewUserClick(OperationView v) {
        navigateTo(NewUserCouponActivity.class, null);
    }

    private void onMicroAdClick(OperationView v) {
        navigateTo(VendorSetMicroAdActivity.class, null);
    }

    private void onRedirectClick(OperationView v) {
        navigateTo(OperationRedirectActivity.class, null);
    }

    private void onFreeClick(OperationView v) {
        // Uses an explicit Intent rather than navigateTo so the current free activity can travel
        // as the "CurrFree" extra, which the list screen expects.
        Intent intent = new Intent(this, OperationFreeListActivity.class);
        intent.putExtra("CurrFree", currentFree);
        startActivity(intent);
    }

    private void onGroupClick(OperationView v) {
        navigateTo(GroupActivity.class, null);
    }

    /**
     * 根据门店类型加载数据
     */
    private void loadPromoteData() {
        // Type-three stores make one request; other stores make two, whose callbacks can arrive in
        // either order, which is why both status fields are checked on each failure.
        if (AppSession.getInstance().isShopTypeThree()) {
            presenter.fetchMicroAd();
        } else {
            presenter.fetchOperationManage();
            presenter.fetchFreeList();
        }
    }

    @Override
    public void showOperationError(String errorMsg) {
        // Marking the data side as failed before the check lets a later free-side failure see both
        // as 0; for example freeStatus 0 then dataStatus 0 hides the free entry and the title.
        dataStatus = 0;
        redirectView.setVisibility(View.GONE);
        if (isBothFailed()) {
            freeView.setVisibility(View.GONE);
            setViewVisibility(R.id.tv_promote_title,View.GONE);
        }
    }

    @Override
    public void showFreeDetail(FreeBean freeDetailDto) {
        // Activity status 0 or 3 goes down the free-side failure path, which hides the free entry,
        // exactly as a load error would.
        if (freeDetailDto.getActStatus() == 0 || freeDetailDto.getActStatus() == 3) {
            showOperationLoadError("");
        } else {
            dataStatus = 1;
            currentFree = freeDetailDto;
        }
    }

    @Override
    public void showOperationDetail(OperationManageBean operationManageBean) {
        // A missing bean or a missing special banner is routed to showOperationError, so the
        // redirect entry appears only when a banner exists.
        if (operationManageBean == null || operationManageBean.getShopSpecialBannerVO() == null) {
            showOperationError("");
        } else {
            dataStatus = 1;
            redirectView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showOperationLoadError(String loadError) {
        // Records the free-side failure and hides its entry at once; the redirect entry and the
        // title are removed only if the data side has also reported 0.
        freeStatus = 0;
        freeView.setVisibility(View.GONE);
        if (isBothFailed()) {
            redirectView.setVisibility(View.GONE);
            setViewVisibility(R.id.tv_promote_title,View.GONE);
        }
    }

    @Override
    public void showOperationSaveError(String microAdImage) {
    }

    @Override
    public void onRemoteDataCallBack(int requestCode, Object dataSource) {
    }

    @Override
    public void initListeners() {
        // The activity is passed as both the listener and the view, and loading starts only once
        // the presenter exists.
        presenter = new OperationManagePresenter(this, lifecycle, this);
        loadPromoteData();
    }

    @Override
    public void initToolbar() {
        super.initToolbar();
        inviteView.setListener(this::onInviteClick);
        newUserCouponView.setListener(this::onNewUserClick);
        adView.setListener(this::onMicroAdClick);
        redirectView.setListener(this::onRedirectClick);
        freeView.setListener(this::onFreeClick);
        // The timeout entry gets an empty listener, so tapping it does nothing.
        timeoutView.setListener(v -> {});
        groupView.setListener(this::onGroupClick);
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        setToolbarTitle("运营活动");

        inviteView = findViewById(R.id.opr_view_invite);
        newUserCouponView = findViewById(R.id.opr_view_5coupon);
        freeView = findViewById(R.id.opr_view_free);
        redirectView = findViewById(R.id.opr_view_redirect);
        timeoutView = findViewById(R.id.opr_view_timeout);
        adView = findViewById(R.id.opr_view_ad);
        groupView = findViewById(R.id.opr_view_group);

        ArrayList<String> inviteuse = new ArrayList<>();
        inviteuse.add("开店必备");
        inviteuse.add("引客进店");

        ArrayList<String> freeuser = new ArrayList<>();
        freeuser.add("快速带量");
        freeuser.add("提复购频率");

        ArrayList<String> redirectuser = new ArrayList<>();
        redirectuser.add("提客单");
        redirectuser.add("推新品");
        redirectuser.add("提交易额");
        ArrayList<String> adUse = new ArrayList<>();
        adUse.add("引客进店");
        adUse.add("促转化");

        ArrayList<String> timeoutOper = new ArrayList<>();
        timeoutOper.add("促转化");
        timeoutOper.add("提高体验");

        ArrayList<String> groupOper = new ArrayList<>();
        groupOper.add("分享引流");
        groupOper.add("快速获客");
        groupOper.add("提高订单量");

        inviteView.setTagFlowLayout(inviteuse);
        // The new-user coupon entry reuses the invite tag list rather than having its own.
        newUserCouponView.setTagFlowLayout(inviteuse);
        freeView.setTagFlowLayout(freeuser);
        redirectView.setTagFlowLayout(redirectuser);
        adView.setTagFlowLayout(adUse);
        timeoutView.setTagFlowLayout(timeoutOper);
        groupView.setTagFlowLayout(groupOper);

        // Type-three stores get only the ad entry and lose the invite section with its title;
        // every other store gets free and redirect but no ad entry.
        if (AppSession.getInstance().isShopTypeThree()) {//只显示微广告
            adView.setVisibility(View.VISIBLE);
            freeView.setVisibility(View.GONE);
            redirectView.setVisibility(View.GONE);

            inviteView.setVisibility(View.GONE);
            newUserCouponView.setVisibility(View.GONE);
            setViewVisibility(R.id.tv_invite_title,View.GONE);
        } else {
            adView.setVisibility(View.GONE);
            freeView.setVisibility(View.VISIBLE);
            redirectView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_operation_activities;
    }
}
