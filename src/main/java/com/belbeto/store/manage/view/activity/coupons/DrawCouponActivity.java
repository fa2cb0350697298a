/*
 * Drives the coupon wallet screen: it shows the account balances and a paged list of withdrawal
 * records, and leads to the withdrawal, in-progress and wallet-detail screens. Every resume and
 * every pull-to-refresh calls reloadData(true), which locks the withdraw button, resets the
 * adapter to page 1 and asks CouponWithdrawPresenter for the account and the records. The
 * presenter answers through showCouponAccount, showWithdrawRecords or showError; only the first
 * and last of these unlock the button and stop the spinner. The introduction text is fetched once
 * and cached for the intro button, and pull-to-refresh works only while the app bar is fully
 * expanded.
 */
package com.belbeto.store.manage.view.activity.coupons;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.google.android.material.appbar.AppBarLayout;
import com.belbeto.store.R;
import com.belbeto.store.base.StatusBarAct;
import com.belbeto.store.join.view.activity.JoinHallActivity;
import com.belbeto.store.lifecircle.entity.LifeCircleEty;
import com.belbeto.store.manage.adapter.DrawCouponAdapter;
import com.belbeto.store.manage.entity.CouponAccount;
import com.belbeto.store.manage.entity.CouponWithDrawInfo;
import com.belbeto.store.manage.entity.CouponWithdraw;
import com.belbeto.store.manage.entity.DrawCouponIncome;
import com.belbeto.store.manage.entity.WalletDetailBean;
import com.belbeto.store.manage.entity.set.CommonPage;
import com.belbeto.store.manage.view.presenter.CouponWithdrawPresenter;
import com.belbeto.store.view.CustomSwipeRefresh;
import com.belbeto.store.wallet.WalletDetailsActivity;

import app.toast.StatusBarUtil;
import app.util.AppUtils;
import app.util.DecimalUtils;
import app.util.DensityUtils;
import app.dialog.TipDialog;
import app.dialog2.MessageDialog;



/**
 * 电子券提现
 */
public class DrawCouponActivity extends StatusBarAct implements SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener, CouponWithdrawPresenter.CouponWithdrawListener {

    private RecyclerView recyclerView;
    private DrawCouponAdapter adapter;
    private CouponWithdrawPresenter presenter;
    /**
     * Introduction text cached from showIntroduce; while it is null or empty the intro button
     * shows nothing.
     */
    private String message;
    private CustomSwipeRefresh swipeRefresh;
    /**
     * Shared by the intro and reject dialogs; each use rebuilds its content through builder()
     * before showing it.
     */
    private TipDialog tipDialog;
    /**
     * Latest account from showCouponAccount; while it is still null the withdraw button opens the
     * bind-card dialog instead of withdrawing.
     */
    private CouponAccount couponAccount;

    @Override
    public void initListeners() {
        super.initListeners();
        StatusBarUtil.applyStatusBarPadding(findView(R.id.tool_bg), this);
        setToolbarTitle("钱包管理");
        // Needs the presenter created in initViews, so initViews must have run first; the reply
        // arrives in showIntroduce.
        presenter.getShopCouponWithdrawalIntroduce();
    }

    @Override
    public void initToolbar() {
        super.initToolbar();
        // Debounced handlers guard against a quick double tap firing the same navigation twice.
        AppUtils.setDebouncedClick(findViewById(R.id.tv_withdraw), view -> onWithdrawClick(view));
        AppUtils.setDebouncedClick(findViewById(R.id.tv_intro), view -> onIntroClick(view));
        AppUtils.setDebouncedClick(findViewById(R.id.tv_withdraw_ing_tip), view -> onWithdrawingTipClick(view));
        AppUtils.setDebouncedClick(findViewById(R.id.tv_wallet_detail), view -> onWalletDetailClick(view));
    }

    private void onWithdrawClick(View viewOnClick) {
        CouponAccount couponAccount = this.couponAccount;
        // Withdrawal needs a loaded account that has a card; an account not yet received is
        // handled like an unbound card.
        if (couponAccount != null && couponAccount.isCard()) {
            Bundle bundle = new Bundle();
            // Passes the same raw amount that showCouponAccount formats with centsToYuan, so the
            // next screen receives cents, not a yuan string.
            bundle.putInt("unwithdraw", this.couponAccount.getTotalAmountUnwithdraw());
            navigateTo(DrawMoneyActivity.class, bundle);
        } else {
            showBindCardDialog();
        }
    }

    private void onIntroClick(View viewOnClick) {
        showMessageDialog();
    }

    private void onWithdrawingTipClick(View viewOnClick) {
        navigateTo(DrawCouponingActivity.class, null);
    }

    private void onWalletDetailClick(View viewOnClick) {
        navigateTo(WalletDetailsActivity.class, null);
    }

    @Override
    public void initViews(@Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        this.presenter = new CouponWithdrawPresenter(this, this.lifecycle, this);
        this.recyclerView = findViewById(R.id.recycleView);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Rows hand their reject message back here to open the reject dialog.
        this.adapter = new DrawCouponAdapter(rejectMsg -> showRejectDialog(rejectMsg));
        this.adapter.setEmptyImageAndText(R.drawable.icon_coupon_withdraw_record, "暂无提现记录");
        // Reaching the end of the list calls onLoadMore, which fetches the adapter's current page
        // without refreshing the account.
        this.adapter.getLoadMoreHelper().setOnLoadMoreListener(this);
        this.recyclerView.setAdapter(this.adapter);
        this.swipeRefresh = findViewById(R.id.swipe);
        this.swipeRefresh.setRefreshOffset(0, 200);
        this.swipeRefresh.setOnRefreshListener(this);
        // Starts disabled; onAppBarOffsetChanged turns it on once the app bar reports an offset of
        // 0.
        this.swipeRefresh.setEnabled(false);
        ((AppBarLayout) findViewById(R.id.appbar)).addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> onAppBarOffsetChanged(appBarLayout, verticalOffset));
    }

    private void onAppBarOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // An offset of 0 means the app bar is fully expanded; any other value means it is partly
        // collapsed, and refresh stays off so a pull cannot start a reload until the header is
        // back in view.
        if (verticalOffset == 0) {
            this.swipeRefresh.setEnabled(true);
        } else {
            this.swipeRefresh.setEnabled(false);
        }
    }

    private void showMessageDialog() {
        if (TextUtils.isEmpty(this.message)) {
            return;
        }
        if (this.tipDialog == null) {
            this.tipDialog = new TipDialog(this);
        }
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so the message height follows the text; this
        // dialog has no title and start-aligned text.
        this.tipDialog.builder().setRootPadding(0, DensityUtils.dpToPx(this, 20), 0, 0).setContentPadding(DensityUtils.dpToPx(this, 20), DensityUtils.dpToPx(this, 4), DensityUtils.dpToPx(this, 20), DensityUtils.dpToPx(this, 24)).hideTitle().setMessageHeight(-2).setMessageStyled(this.message, Color.parseColor("#ff666666"), 15.0f, GravityCompat.START, false).setButtonHeight(50).setOutsideCancelable(true).setDividersVisible(false, true).hideLeftButton().hideRightButton().setCenterButtonWithSize("我知道了", Color.parseColor("#ff00c54b"), 17, () -> Boolean.TRUE);
        // The dialog is shared, so show is skipped when it is already on screen; its content has
        // still been rebuilt above.
        if (!this.tipDialog.isShowing()) {
            this.tipDialog.show();
        }
    }

    private void showRejectDialog(String reson) {
        if (this.tipDialog == null) {
            this.tipDialog = new TipDialog(this);
        }
        // Same layout as the intro dialog but with a title; 17 is Gravity.CENTER, so title and
        // message are centred.
        this.tipDialog.builder().setRootPadding(0, DensityUtils.dpToPx(this, 20), 0, 0).
                setContentPadding(DensityUtils.dpToPx(this, 20), DensityUtils.dpToPx(this, 4), DensityUtils.dpToPx(this, 20), DensityUtils.dpToPx(this, 20))
                .setTitleHeight(48)
                .setTitleStyled("驳回原因", Color.parseColor("#333333"), 17.0f, 17, true)
                .setMessageHeight(-2)
                .setMessageStyled(reson, Color.parseColor("#ff666666"), 15.0f, 17, false)
                .setButtonHeight(50)
                .setOutsideCancelable(true)
                .setDividersVisible(false, true)
                .hideLeftButton()
                .hideRightButton()
                .setCenterButtonWithSize("我知道了", Color.parseColor("#ff00c54b"), 17, () -> Boolean.TRUE);
        if (!this.tipDialog.isShowing()) {
            this.tipDialog.show();
        }
    }

    private void showBindCardDialog() {
        // The right button leads to JoinHallActivity to complete card verification; each button
        // dismisses the dialog itself in the listener below.
        final MessageDialog dialog = MessageDialog.createWithButtons("银行卡未完成认证，请认证完成后再提现", "", "取消", "去认证");
        dialog.setButtonListener(new MessageDialog.MessageButtonListener() {

            @Override
            public void onRightClick() {
                navigateTo(JoinHallActivity.class, null);
                dialog.dismiss();
            }

            @Override
            public void onLeftClick() {
                dialog.dismiss();
            }
        });
        dialog.show(getSupportFragmentManager());
    }

    /**
     * Does nothing until initViews has created the adapter. A refresh also reloads the account;
     * either way the records are requested for the adapter's current page index, which is 1 after
     * a refresh.
     */
    public void reloadData(boolean isRefresh) {
        if (this.adapter == null) {
            return;
        }
        if (isRefresh) {
            // Stays locked until showCouponAccount or showError, so a withdrawal cannot start from
            // an account that is being replaced.
            setViewEnabled(R.id.tv_withdraw, false);
            this.adapter.setPageIndex(1);
            this.presenter.getShopCouponAccount();
        }
        this.presenter.getShopCouponWithdrawalRecord(this.adapter.getPageIndex());
    }

    @Override
    public void showShopStatus(boolean isTerminate) {
    }

    @Override
    public void showIntroduce(String message) {
        this.message = message;
    }

    @Override
    public void showWithdrawInfo(CouponWithDrawInfo withdrawAccount) {
    }

    @Override
    public void showCouponIncome(DrawCouponIncome account) {
    }

    @Override
    public void showCouponAccount(CouponAccount account) {
        this.couponAccount = account;
        // Only the account reply and showError stop the spinner; showWithdrawRecords leaves it
        // running.
        this.swipeRefresh.setRefreshing(false);
        setViewEnabled(R.id.tv_withdraw, true);
        // All amounts arrive as integer cents and are shown as yuan text.
        setViewText(R.id.tv_withdraw_num, DecimalUtils.getInstance().centsToYuan(account.getTotalAmountUnwithdraw()));
        setViewText(R.id.tv_withdraw_ing, DecimalUtils.getInstance().centsToYuan(account.getBookedAmount()));
        setViewText(R.id.tv_withdraw_total, DecimalUtils.getInstance().centsToYuan(account.getTotalAmount()));
        setViewText(R.id.tv_withdrawed, String.format("累计提现(元)：%s", DecimalUtils.getInstance().centsToYuan(account.getTotalAmountWithdrawed())));
        // The error tip appears only when the account has no card, the same check onWithdrawClick
        // uses.
        setViewVisibility(R.id.tv_error_tip, account.isCard() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showWithdrawResult(String data) {
    }

    @Override
    public void showWithdrawRecords(CommonPage<CouponWithdraw> back) {
        // Passes the page rows and the server's has-next flag to the adapter, which holds the page
        // index that the next reloadData call reads.
        this.adapter.setPageData(back.getList(), back.isHasNextPage(), 3);
    }

    @Override
    public void onLoadMore() {
        reloadData(false);
    }

    @Override
    public void showBankBranchUpdateResult(String data) {
    }

    @Override
    public void showError(String toastMsg) {
        // Any failed request stops the spinner and unlocks the withdraw button, so a failed
        // refresh does not leave the screen stuck; the toast text is not used here.
        this.swipeRefresh.setRefreshing(false);
        setViewEnabled(R.id.tv_withdraw, true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Full reload on every resume; this is also the first data load and picks up balance
        // changes after returning from the withdraw or card screens.
        reloadData(true);
    }

    @Override
    public void onRefresh() {
        reloadData(true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_draw_coupon;
    }

    @Override
    public void showWalletDetail(WalletDetailBean walletInfoList) {
    }

    @Override
    public void showWalletDetailList(LifeCircleEty<WalletDetailBean> list) {
    }

    @Override
    public boolean isImmersiveEnabled() {
        return true;
    }

    @Override
    public boolean isStatusBarLightMode() {
        return false;
    }
}
