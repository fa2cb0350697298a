/*
 * Shows the shop's withdrawal amounts and two ViewPager2 tabs of applicant lists, pending and
 * audited. Each onResume builds a new presenter, loads shop and bank info, and reloads both lists;
 * the presenter's replies arrive through the FacilitateShopView callbacks. Events on LiveEventBus
 * update the tab titles with counts and stop the pull-to-refresh spinner. Withdraw opens
 * WithdrawCashActivity only when the bank info holds at least one card.
 */
package com.belbeto.store.manage.view.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.belbeto.store.R;
import com.belbeto.store.base.StatusBarAct;
import com.belbeto.store.manage.entity.FacilitateShopBankInfo;
import com.belbeto.store.manage.entity.FacilitateShopInfo;
import com.belbeto.store.manage.view.presenter.FacilitateManagePresenter;
import com.belbeto.store.view.CustomSwipeRefresh;
import com.belbeto.store.view.PublicEmptyView;
import com.vallevan.baselib.http.utils.NetworkUtils;

import app.toast.StatusBarUtil;
import app.toast.ToastUtils2;
import app.util.AppUtils;
import app.util.DecimalUtils;
import app.dialog2.CommonTipDialog;
import app.dialog2.NoBankCardDialog;
import app.delivery.fee.ui.FacilitatePastMasterFragment;
import store.manage.view.FacilitateShopView;

public class FacilitateManageActivity extends StatusBarAct implements FacilitateShopView, SwipeRefreshLayout.OnRefreshListener {

    private PublicEmptyView emptyView;
    private CustomSwipeRefresh refreshLayout;
    private TabLayout tabLayout;
    public ViewPager2 viewPager;

    /**
     * Set in showBankInfo; null until then, and the withdraw click treats null the same as having
     * no card.
     */
    private FacilitateShopBankInfo bankInfo;
    private FacilitateManagePresenter presenter;

    /**
     * Changed by the count events and read by configureTab, so a title stays in step with the
     * latest count.
     */
    private String[] tabTitles = {"待审核达人", "已审核"};
    /**
     * Filled once in initViewPager; page() falls back to these when no fragment is attached under
     * the adapter's tag.
     */
    private FacilitatePastMasterFragment[] fragments = new FacilitatePastMasterFragment[2];

    @Override
    public int getLayoutId() {
        return R.layout.act_facilitate_manage;
    }

    @Override
    public boolean isImmersiveEnabled() {
        return false;
    }

    @Override
    public void initToolbar() {
        super.initToolbar();
        AppUtils.setDebouncedClick(findViewById(R.id.tv_withdraw), this::onWithdrawClick);
        AppUtils.setDebouncedClick(findViewById(R.id.tv_intro), this::onIntroClick);
        // Observers use this activity as lifecycle owner, so events are only delivered while it is
        // active.
        observeLiveEvents();
    }

    private void observeLiveEvents() {
        LiveEventBus.get("facilitate_pastmaster_unaudit", Integer.class).observe(this, this::onUnauditCountChanged);
        LiveEventBus.get("facilitate_pastmaster_audited", Integer.class).observe(this, this::onAuditedCountChanged);
        LiveEventBus.get("facilitate_finish_refresh", Integer.class).observe(this, this::onFinishRefresh);
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        View statusBarBg = findView(R.id.tool_bg);
        StatusBarUtil.applyStatusBarPadding(statusBarBg, this);
        setToolbarTitle("便民管理");
        initAppBarListener();
        emptyView = findViewById(R.id.empty_view);
        emptyView.setListener(this::onEmptyRetry);
        refreshLayout = findViewById(R.id.swipe);
        refreshLayout.setRefreshOffset(0, 200);
        refreshLayout.setOnRefreshListener(this);
        initViewPager();
    }

    private void initAppBarListener() {
        AppBarLayout appbar = findViewById(R.id.appbar);
        appbar.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (layout, verticalOffset) -> onAppBarOffsetChanged(layout, verticalOffset));
    }

    private void initViewPager() {
        viewPager =  findViewById(R.id.view_pager2);
        tabLayout = findViewById(R.id.tab_layout);
        // Swiping is turned off, so only tab taps switch pages. The offscreen limit keeps both
        // pages in place for reloads.
        viewPager.setUserInputEnabled(false);
        viewPager.setOffscreenPageLimit(2);
        // The arguments 1 and 2 follow the order of tabTitles: the pending list first, then the
        // audited list.
        fragments[0] = FacilitatePastMasterFragment.newInstance(1);
        fragments[1] = FacilitatePastMasterFragment.newInstance(2);
        viewPager.setAdapter(new FragmentStateAdapter(this) {
            @Override
            public int getItemCount() {
                return 2;
            }

            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // Returns the held instances, not new ones, so reloadList and refresh act on
                // the pages being shown.
                if (position == 0) {
                    return fragments[0];
                }
                return fragments[1];
            }
        });
        // The mediator sets each tab's text from tabTitles when the tab is created.
        new TabLayoutMediator(tabLayout, viewPager, (tab, position) -> configureTab(tab, position)).attach();
    }

    @Override
    public boolean isStatusBarLightMode() {
        return false;
    }

    @Override
    public void showLoadError(String message) {

    }

    @Override
    public void showSubmitError(String message) {
        // A submit error only shows the error tip; it does not disable withdraw.
        setViewVisibility(R.id.tv_error_tip, View.VISIBLE);
    }

    @Override
    public void showShopInfo(FacilitateShopInfo facilitateShopInfo) {
        setViewEnabled(R.id.tv_withdraw, true);
        // Each amount passes through fenToYuan before it is shown. Receiving shop info also
        // re-enables withdraw.
        setViewText(R.id.tv_withdraw_num, DecimalUtils.getInstance().fenToYuan(facilitateShopInfo.getCanAmount()));
        setViewText(R.id.tv_withdraw_ing, DecimalUtils.getInstance().fenToYuan(facilitateShopInfo.getTakingAmount()));
        setViewText(R.id.tv_withdraw_total, DecimalUtils.getInstance().fenToYuan(facilitateShopInfo.getTakedAmount()));
    }

    @Override
    public void showBankInfo(FacilitateShopBankInfo data) {
        bankInfo = data;
        // The tip shows when the card list is null or empty and hides once at least one card
        // exists.
        setViewVisibility(R.id.tv_error_tip, bankInfo.getBankVOList() == null || bankInfo.getBankVOList().size() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showMessage(String message) {
        // Any message disables withdraw until the next showShopInfo enables it again.
        setViewEnabled(R.id.tv_withdraw, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (NetworkUtils.isConnected(this)) {
            setViewVisibility(R.id.empty_view, View.GONE);
            // The presenter is created only when the device is online. Offline, it stays null or
            // keeps the old one, and the empty view's retry runs onResume again.
            presenter = new FacilitateManagePresenter(this, lifecycle, this);
            presenter.loadShopInfo();
            presenter.loadBankInfo();
            page(0).reloadList(true);
            page(1).reloadList(true);
        } else {
            ToastUtils2.show(this, "网络已断开", 2);
            setViewVisibility(R.id.empty_view, View.VISIBLE);
        }
    }

    private FacilitatePastMasterFragment page(int position) {
        // FragmentStateAdapter tags its fragments "f" plus the item ID, which by default equals
        // the position, so this finds the fragment the pager actually shows.
        Fragment attached = getSupportFragmentManager().findFragmentByTag("f" + position);
        if (attached instanceof FacilitatePastMasterFragment) {
            return (FacilitatePastMasterFragment) attached;
        }
        return fragments[position];
    }

    @Override
    public void onRefresh() {
        // The presenter is null when every onResume so far ran offline, so only the list refresh
        // runs then.
        if(presenter != null) {
            presenter.loadShopInfo();
            presenter.loadBankInfo();
        }
        if (fragments != null && viewPager != null)
            page(viewPager.getCurrentItem()).refresh();
    }

    private void onAppBarOffsetChanged(AppBarLayout layout, int verticalOffset) {
        // Pull-to-refresh is allowed only when the app bar is fully expanded, at offset 0, so it
        // does not fight the collapsing scroll.
        if (verticalOffset == 0) {
            refreshLayout.setEnabled(true);
        } else {
            refreshLayout.setEnabled(false);
        }
    }

    private void onUnauditCountChanged(Integer count) {
        // A count of 0 restores the plain title, and any other count is formatted into the string
        // resource.
        if (count == 0) {
            tabTitles[0] = "待审核达人";
        } else {
            tabTitles[0] = getString(R.string.facilitate_talent_num, count);
        }
        tabLayout.getTabAt(0).setText(tabTitles[0]);
    }

    private void onAuditedCountChanged(Integer count) {
        if (count == 0) {
            tabTitles[1] = "已审核";
        } else {
            tabTitles[1] = getString(R.string.facilitate_talent2_num, count);
        }
        tabLayout.getTabAt(1).setText(tabTitles[1]);
    }

    private void onFinishRefresh(Integer data) {
        // Any value of this event stops the spinner.
        refreshLayout.setRefreshing(false);
    }

    private void onWithdrawClick(View view) {
        // Withdrawal needs at least one bank card; otherwise the no-card dialog opens.
        if (bankInfo == null || bankInfo.getBankVOList() == null || bankInfo.getBankVOList().size() == 0) {
            NoBankCardDialog.newInstance().show(getSupportFragmentManager());
        } else {
            navigateTo(WithdrawCashActivity.class, null);
        }
    }

    private void onIntroClick(View view) {
        showIntroDialog("门店需要审核认证达人，便可以长期获得门店周边“收费的便民服务需求”的分成。");
    }

    private void onEmptyRetry(PublicEmptyView view) {
        // Retry reruns the full resume path: the connectivity check, a new presenter, and reloads
        // of both lists.
        onResume();
    }

    private void configureTab(TabLayout.Tab tab, int position) {
        tab.setText(tabTitles[position]);
    }

    private void showIntroDialog(String content) {
        CommonTipDialog.newInstance(content, "", "", "我知道了")
                .show(getSupportFragmentManager());
    }

    @Override
    public void onRequestDone() { }
    @Override
    public void onRemoteDataCallBack(int actionID, Object extraData) { }

}
