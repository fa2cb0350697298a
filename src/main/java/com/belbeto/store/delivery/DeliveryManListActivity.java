/*
 * Shows a shop's riders in three tabs: waiting to sign, signed, and waiting to cancel. Each tab is
 * a DeliveryManFragment built from its index. The activity itself only loads the per-status counts
 * (callback code 6) into the tab titles and the invite button. Refreshing asks the visible
 * fragment to reload and refetches the counts. Two event-bus channels link the fragments back to
 * this screen: one stops the refresh spinner and one asks for new counts.
 */
package com.belbeto.store.delivery;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.belbeto.store.R;
import com.belbeto.store.base.StatusBarAct;
import com.belbeto.store.delivery.bean.DeliveryStatiscsVO;
import com.belbeto.store.manage.view.presenter.DeliveryManagePresenter;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.view.ConstraintTabLayout;
import com.belbeto.store.view.CustomSwipeRefresh;
import com.belbeto.store.view.ImageTextStatusView;

import app.delivery.fee.ui.DeliveryManFragment;
import app.util.AppUtils;

/**
 * 我的骑士
 */
public class DeliveryManListActivity extends StatusBarAct implements SwipeRefreshLayout.OnRefreshListener, IPresenterListener {
    /**
     * Swiping is disabled in initViewPager, so tabs change only by tapping.
     */
    public ViewPager2 viewPager;
    private ConstraintTabLayout tabLayout;
    private CustomSwipeRefresh swipeRefresh;
    private DeliveryManagePresenter presenter;
    private ImageTextStatusView inviteStatusView;

    /**
     * Placeholder titles with zero counts, shown until the statistics callback replaces them.
     */
    private String[] tabTitles = new String[]{"待签约(0)", "已签约(0)", "待解约(0)"};

    /**
     * One fragment per tab, indexed by tab position 0 to 2; the pager's item count comes from this
     * array's length.
     */
    private DeliveryManFragment[] fragments = new DeliveryManFragment[3];

    @Override
    public int getLayoutId() {
        return R.layout.activity_delivery_man_list;
    }


    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        initViewPager();
        swipeRefresh = findViewById(R.id.swipe);
        swipeRefresh.setRefreshOffset(0, 200);
        swipeRefresh.setOnRefreshListener(this);
        inviteStatusView = findViewById(R.id.itsv_tjyqqs);

    }

    @Override
    public void initListeners() {
        super.initListeners();
        setToolbarTitle("我的骑士");
        presenter = new DeliveryManagePresenter(this, getLifecycle(), this);
        // Counts are requested once here; later loads come from refresh, events and activity
        // results.
        refreshData();
    }

    private void refreshData() {
        presenter.loadSignStatistics();
    }

    private void initViewPager() {
        viewPager = findViewById(R.id.view_pager2);
        tabLayout = findViewById(R.id.tab_layout);
        fragments[0] = DeliveryManFragment.newInstance(0);
        fragments[1] = DeliveryManFragment.newInstance(1);
        fragments[2] = DeliveryManFragment.newInstance(2);
        viewPager.setUserInputEnabled(false);
        viewPager.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // Hands out the pre-built instance for the position instead of creating a new
                // fragment.
                return fragments[position];
            }

            @Override
            public int getItemCount() {
                return fragments.length;
            }
        });
        // The mediator names each tab from tabTitles at the matching position.
        TabLayoutMediator mediator = new TabLayoutMediator(tabLayout, viewPager,
                (tab, position) -> configureTab(tab, position));
        mediator.attach();
    }

    private void onInviteClick(View v) {
        // Opens the recommend screen for a result with request code 1000; onActivityResult then
        // reloads the tab and the counts.
        navigateForResult(DeliveryRecommendActivity.class, null, 1000);
    }

    private void configureTab(TabLayout.Tab tab, int position) {
        tab.setText(tabTitles[position]);
    }

    /**
     * ViewPager2's FragmentStateAdapter tags its fragments "f" plus the item id, which by default
     * is the position. The fragment manager's copy is preferred because after a state restore it
     * can differ from the array instance. The array entry is the fallback.
     */
    private DeliveryManFragment currentFragment() {
        int position = viewPager.getCurrentItem();
        Fragment attached = getSupportFragmentManager().findFragmentByTag("f" + position);
        if (attached instanceof DeliveryManFragment) {
            return (DeliveryManFragment) attached;
        }
        return fragments[position];
    }

    @Override
    public void initToolbar() {
        super.initToolbar();
        observeEvents();
        // inviteStatusView is assigned in initViews, so this needs initViews to have run first.
        AppUtils.setDebouncedClick(inviteStatusView, this::onInviteClick);
    }

    private void onFinishRefresh(Integer event) {
        // The spinner is stopped only by this event, not by the counts callback.
        swipeRefresh.setRefreshing(false);
    }

    private void onStatisticsRefresh(Integer event) {
        refreshData();
    }

    private void observeEvents() {
        // Both observers are bound to this activity's lifecycle and receive events only while it
        // is active.
        LiveEventBus.get("delivery_man_finish_refresh", Integer.class).observe(this, event -> onFinishRefresh(event));
        LiveEventBus.get("delivery_man_statistics_refresh", Integer.class).observe(this, event -> onStatisticsRefresh(event));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result, whatever its request or result code, reloads the visible tab and the counts.
        if (fragments != null && viewPager != null) {
            currentFragment().onRefresh();
        }
        refreshData();
    }

    @Override
    public void onRemoteDataCallBack(int code, Object result) {
        switch (code) {
            case 6:
                if (result != null) {
                    DeliveryStatiscsVO data = (DeliveryStatiscsVO) result;
                    // The three strings are given in tab order: waiting to sign, signed, waiting
                    // to cancel.
                    tabLayout.setTabText(
                            String.format("待签约(%d)", data.getWaitSignNumber()),
                            String.format("已签约(%d)", data.getSignNumber()),
                            String.format("待解约(%d)", data.getWaitSignDownNumber())
                    );
                    inviteStatusView.setText(String.format("推荐邀请骑士(%d)", data.getInvitationDeliverNumber()));
                    // The invite entry is shown only when at least one rider has been invited.
                    if (data.getInvitationDeliverNumber() > 0) {
                        inviteStatusView.setVisibility(View.VISIBLE);
                    } else {
                        inviteStatusView.setVisibility(View.GONE);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh() {
        if (fragments != null && viewPager != null) {
            currentFragment().onRefresh();
        }
        refreshData();
    }
}
