/*
 * Shows the pending-settlement bill screen: a summary of amounts, two collapsible fee breakdowns,
 * and four order lists paged by a ViewPager2 under a tab bar that shows a count on each tab.
 * initListeners registers for EventBus and builds the FinancePresenter, whose results come back
 * through onRemoteDataCallBack: a FinanceSettleBean fills the summary and a count bean rebuilds
 * the tabs. Pull-to-refresh reloads the visible page's fragment and re-requests both totals. A
 * sticky OrderEvent ends the spinner. initViews must run before initToolbar and initViewPager's
 * list must exist before onRefresh, since both use fields set there.
 */
package com.belbeto.store.manage.view.activity;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.belbeto.store.R;
import com.belbeto.store.base.StatusBarAct;
import com.belbeto.store.manage.entity.BillTabBean;
import com.belbeto.store.manage.entity.ExpendBean;
import com.belbeto.store.manage.entity.FinanceSettleBean;
import com.belbeto.store.manage.entity.OrderEvent;
import com.belbeto.store.manage.entity.OrderListCountBean;
import com.belbeto.store.manage.entity.OrderListModel;
import com.belbeto.store.manage.view.presenter.FinancePresenter;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.view.BillTabLayout;
import com.belbeto.store.view.SuperSwipeRefreshLayout;
import com.vallevan.baselib.tools.DrawableTextView;

import app.delivery.fee.ui.ArrivePayOrderFragment;
import app.delivery.fee.ui.DistributionFragment;
import app.delivery.fee.ui.DistributionFragment2;
import app.delivery.fee.ui.OrderOffFragment;
import app.dialog2.CommonTipDialog;
import app.util.AppUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UnsettledActivity extends StatusBarAct implements IPresenterListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Rebuilt as a new list on every count callback and handed to updateTabs, in pager order.
     */
    public List<BillTabBean> tabBeans;
    private List<Fragment> fragments;
    /**
     * Page number passed to the fragments' load calls; always reset to 1 before use, so a refresh
     * or page switch loads the first page.
     */
    private int pageIndex = 1;
    /**
     * Position of the selected tab; updateTabs shows the underline only on the tab whose index
     * equals it.
     */
    private int tabIndex = 0;

    /**
     * Caps a tab badge at three characters, e.g. 100 gives "99+" and 99 gives "99"; values at or
     * below 99, negatives included, pass through unchanged.
     */
    private String formatCount(int count) {
        if (count>99) return "99+";
        return String.valueOf(count);
    }

    private FinancePresenter financePresenter;

    /**
     * Asks for the pending-settlement count with settleStatus 0 and empty start and end dates, so
     * no date range is sent.
     */
    public void requestSettleData() {
        OrderListModel model= new OrderListModel();
        model.setSettleStatus(0);
        model.setEndDate("");
        model.setStartDate("");
        financePresenter.loadSettledCount(model);
    }

    private TextView tvSettled;
    private TextView tvAllCount;
    private TextView tvOrderMoney;
    private DrawableTextView tvCost;

    /**
     * Fills the summary header from one result, then rebuilds both breakdown lists from the same
     * bean.
     */
    public void bindSettle(FinanceSettleBean model) {
        tvSettled.setText(model.getPrice());
        tvAllCount.setText("共 "+model.getOrderCount()+" 单");
        tvOrderMoney.setText("交易金额：¥"+model.getOrderPrice());
        tvCost.setText("费用支出：¥"+model.getCostPrice());
        tvFeeOther.setText("其他收入：¥" + model.getOtherIncome());
        fillExpendViews(model);
    }


    /**
     * Builds five cost rows and two income rows, each labelled and prefixed with the yuan sign,
     * and inflates one item_unsettled_expend row per entry into the matching container.
     */
    public void fillExpendViews(FinanceSettleBean model) {

        List<ExpendBean> costList = new ArrayList<>();
        costList.clear();
        costList.add(new ExpendBean("团长佣金", "￥"+model.getCostMerchantCommission()));
        costList.add(new ExpendBean("配送支出", "￥"+model.getCostDeliveryExpenses()));
        costList.add(new ExpendBean("配送服务费", "￥"+model.getCostDeliveryServiceFee()));
        costList.add(new ExpendBean("平台服务费", "￥"+model.getCostPlatformServiceFee()));
        costList.add(new ExpendBean("银行服务费", "￥"+model.getCostBankServiceFee()));

        List<ExpendBean> otherList = new ArrayList<>();
        otherList.clear();
        otherList.add(new ExpendBean("配送费", "￥"+model.getIncomeDeliveryFee()));
        otherList.add(new ExpendBean("配送服务费", "￥"+model.getIncomeDeliveryServiceFee()));

        // Clearing first keeps rows from piling up, since every refresh calls this again.
        expendContainer.removeAllViews();
        for (int i = 0; i < costList.size(); i++) {
            View rowView = LayoutInflater.from(context)
                    .inflate(R.layout.item_unsettled_expend, null);
            TextView tv1 = rowView.findViewById(R.id.tv1);
            TextView tv2 = rowView.findViewById(R.id.tv2);
            tv1.setText(costList.get(i).getName());
            tv2.setText(costList.get(i).getValue());
            expendContainer.addView(rowView);
        }
        otherContainer.removeAllViews();
        for (int i = 0; i < otherList.size(); i++) {
            View rowView = LayoutInflater.from(context)
                    .inflate(R.layout.item_unsettled_expend, null);
            TextView tv1 = rowView.findViewById(R.id.tv1);
            TextView tv2 = rowView.findViewById(R.id.tv2);
            tv1.setText(otherList.get(i).getName());
            tv2.setText(otherList.get(i).getValue());
            otherContainer.addView(rowView);
        }
    }

    /**
     * Creates the four pages in a fixed order (index 0 to 3) that onRefresh's casts depend on.
     */
    public void initViewPager() {
        fragments = new ArrayList<>();
        fragments.add(DistributionFragment2.newInstance(1,1));
        fragments.add(OrderOffFragment.newInstance(1,1));
        fragments.add(ArrivePayOrderFragment.newInstance(1,2));
        fragments.add(DistributionFragment.newInstance(1,2));
        // After recreation the pager restores its own fragments (tagged "f" + item id), so hold those.
        for (int i = 0; i < fragments.size(); i++) {
            Fragment restored = getSupportFragmentManager().findFragmentByTag("f" + i);
            if (restored != null) {
                fragments.set(i, restored);
            }
        }

        // createFragment returns the held instance rather than a new one, so onRefresh calls the
        // same fragment the pager shows.
        FragmentStateAdapter adapter = new FragmentStateAdapter(this) {
            @Override
            @NonNull
            public Fragment createFragment(int position) {
                return fragments.get(position);
            }
            @Override
            public int getItemCount() {
                return fragments.size();
            }
        };
        viewPager.setUserInputEnabled(true);
        viewPager.setAdapter(adapter);

        // Keeps the pager and tabIndex in step with taps; a reselect also re-applies the position.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
                tabIndex = tab.getPosition();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {}

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
                tabIndex = tab.getPosition();
            }
        });
    }

    private BillTabLayout tabLayout;
    private ViewPager2 viewPager;

    /**
     * Unregisters only if registered, matching the guarded register in initListeners.
     */
    @Override
    public void onDestroy() {
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * Handles two result types: 2 carries the settlement summary and 4 the per-tab order counts;
     * any other type is ignored.
     */
    @Override
    public void onRemoteDataCallBack(int type, Object object) {
        if (2 == type) {
            bindSettle((FinanceSettleBean)object);
        }
        else if (4 == type) {
            // Tab order here must match the fragment order in initViewPager, because tab i drives
            // page i.
            OrderListCountBean orderListCountBean = (OrderListCountBean) object;
            tabBeans = new ArrayList<>();
            tabBeans.add(new BillTabBean("配送/自提订单", formatCount(orderListCountBean.getSendOrSelfCount())));
            tabBeans.add(new BillTabBean("核销订单", formatCount(orderListCountBean.getWriteOffCount())));
            tabBeans.add(new BillTabBean("到店收款订单", formatCount(orderListCountBean.getArrivePayCount())));
            tabBeans.add(new BillTabBean("拼购订单", formatCount(orderListCountBean.getPinCount())));
            updateTabs();
        }
    }

    /**
     * Sticky, so an OrderEvent posted before registration is still delivered once registered; any
     * such event stops a running refresh spinner on the main thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void orderRefresh(OrderEvent orderEvent) {
        if (refreshLayout.isRefreshing())
            refreshLayout.setRefreshing(false);
    }

    /**
     * Reloads the page on screen and re-requests both totals; the spinner is stopped later by
     * orderRefresh.
     */
    @Override
    public void onRefresh() {
        int index = viewPager.getCurrentItem();
        pageIndex = 1;
        // Each index is cast to the type created at that slot in initViewPager; an index outside 0
        // to 3 skips the list reload but still refreshes the totals.
        if (index == 0) {
            ((DistributionFragment2)fragments.get(index)).loadOrders(pageIndex, 1);
        }
        else if (index == 1) {
            ((OrderOffFragment)fragments.get(index)).loadPage(pageIndex, 1);
        }
        else if (index == 2) {
            ((ArrivePayOrderFragment)fragments.get(index)).loadOrders(pageIndex, 1);
        }
        else if (index == 3){
            ((DistributionFragment)fragments.get(index)).loadOrders(pageIndex, 1);
        }
        // Same request as in initListeners: settleStatus 0 with empty dates.
        JsonObject requestParams = new JsonObject();
        requestParams.addProperty("endDate","");
        requestParams.addProperty("settleStatus",0);
        requestParams.addProperty("startDate","");
        financePresenter.loadSettledDetailTotal(requestParams);
        requestSettleData();
    }

    private SuperSwipeRefreshLayout refreshLayout;


    /**
     * Both default to false, so the first tap on the label hides its container and switches the
     * arrow to point right.
     */
    private boolean expendCollapsed ;
    private boolean otherCollapsed;

    /**
     * Flips expendCollapsed and shows or hides the cost rows, pointing the arrow down when open
     * and right when closed.
     */
    private void toggleExpend(View view) {
        if (expendCollapsed) {
            expendCollapsed = !expendCollapsed;
            expendContainer.setVisibility(View.VISIBLE);
            Drawable drawableR = ContextCompat.getDrawable(this,R.drawable.img_down);
            tvCost.setDrawableRight(drawableR);
        }else {
            expendCollapsed = !expendCollapsed;
            expendContainer.setVisibility(View.GONE);
            Drawable drawableR = ContextCompat.getDrawable(this,R.drawable.icon_arrow_right);
            tvCost.setDrawableRight(drawableR);
        }
    }

    /**
     * Same toggle as toggleExpend, but for the other-income rows and their label.
     */
    private void toggleOther(View view) {
        if (otherCollapsed) {
            otherCollapsed = !otherCollapsed;
            otherContainer.setVisibility(View.VISIBLE);
            Drawable drawableR = ContextCompat.getDrawable(this,R.drawable.img_down);
            tvFeeOther.setDrawableRight(drawableR);

        }else {
            otherCollapsed = !otherCollapsed;
            otherContainer.setVisibility(View.GONE);
            Drawable drawableR = ContextCompat.getDrawable(this,R.drawable.icon_arrow_right);
            tvFeeOther.setDrawableRight(drawableR);
        }
    }

    /**
     * Opens a tip dialog explaining the pending amount, with a single dismiss button.
     */
    private void showSettleTip(View view) {
        CommonTipDialog commonTipDialog = CommonTipDialog.newInstance("待结算账单数据，以每天18点之后数据为准。", "待结算金额", "", "我知道了");
        commonTipDialog.show(getSupportFragmentManager());
    }

    public LinearLayout otherContainer;
    public LinearLayout expendContainer;
    public DrawableTextView tvFeeOther;

    /**
     * Creates the presenter before issuing both first requests, since results arrive through this
     * activity's onRemoteDataCallBack.
     */
    @Override
    public void initListeners() {
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        financePresenter = new FinancePresenter(this, lifecycle,this);
        JsonObject requestParams = new JsonObject();
        requestParams.addProperty("endDate","");
        requestParams.addProperty("settleStatus",0);
        requestParams.addProperty("startDate","");
        financePresenter.loadSettledDetailTotal(requestParams);
        requestSettleData();
    }

    /**
     * Updates counts and underlines on tabs that already have a custom view; otherwise inflates
     * one and adds a new tab tagged with its bean.
     */
    public void updateTabs() {
        tabLayout.setTabData(tabBeans, viewPager);
        // set when a tab had to be created; only then the page callback is registered
        boolean needBind = false;
        // Rows are matched to tabs by index, so tabBeans must keep the pager order.
        for (int i = 0; i < tabBeans.size(); i++) {
            BillTabBean tabBean = tabBeans.get(i);
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null && tab.getCustomView()!=null) {
                //更新数量
                View customView = tab.getCustomView();
                if (customView!=null) {
                    TextView tabTVNum = customView.findViewById(R.id.num);
                    View lineTV = customView.findViewById(R.id.lineTV);
                    tabTVNum.setText(tabBean.getNumStr());
                    if (tabIndex ==i) {
                        lineTV.setVisibility(View.VISIBLE);
                    }else {
                        lineTV.setVisibility(View.GONE);
                    }
                }
            }
            else {
                // A tab with no custom view gets one here, so its label is set only at creation;
                // later calls change just the count and underline.
                View customView = getLayoutInflater().inflate(R.layout.item_tablayout_bill_tab, null);
                TextView tabTV = customView.findViewById(R.id.tv);
                TextView tabTVNum = customView.findViewById(R.id.num);
                View lineTV = customView.findViewById(R.id.lineTV);
                tabTV.setText(tabBean.getTableName());
                tabTVNum.setText(tabBean.getNumStr());

                if (tabIndex==i) {
                    lineTV.setVisibility(View.VISIBLE);
                }else {
                    lineTV.setVisibility(View.GONE);
                }

                TabLayout.Tab tabn = tabLayout.newTab();
                tabn.setCustomView(customView);
                tabn.setTag(tabBean);
                tabLayout.addTab(tabn);
                needBind = true;
            }
        }
        // The page callback is registered only on a call that added a tab, so later count updates
        // on existing tabs do not stack more callbacks.
        if (!needBind) return;
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            // Moves the tab indicator, makes the new position current, reloads that page from page
            // 1, then redraws the underlines.
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                tabLayout.setScrollPosition(position, 0, true);
                tabIndex = position;
                pageIndex = 1;
                onRefresh();
                updateTabs();
            }
        });
        // With four pages, a limit of 3 keeps every other page alive beside the current one, so
        // all four fragments stay created.
        viewPager.setOffscreenPageLimit(3);
    }

    /**
     * A vertical offset of 0 means the app bar is fully expanded; only then can a pull start a
     * refresh, so the pull does not fight the bar collapsing.
     */
    private void onAppBarOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (verticalOffset == 0) {
            //展开状态
            refreshLayout.setEnabled(true);
        } else {
            refreshLayout.setEnabled(false);
        }
    }

    /**
     * Uses tvCost and tvFeeOther, so initViews must already have bound them.
     */
    @Override
    public void initToolbar() {
        AppUtils.setDebouncedClick(tvCost, this::toggleExpend);
        AppUtils.setDebouncedClick(tvFeeOther, this::toggleOther);
        AppUtils.setDebouncedClick(findViewById(R.id.tv_settled_name), this::showSettleTip);
    }

    /**
     * Binds the views, wires refresh and app-bar listeners, then builds the pager, which needs
     * tabLayout and viewPager to be set.
     */
    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        tvSettled = findViewById(R.id.settledTV);
        tvAllCount = findViewById(R.id.allTV);
        tvOrderMoney = findViewById(R.id.orderMoneyTV);
        tvCost = findViewById(R.id.costTV);
        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.view_pager2);
        refreshLayout = findViewById(R.id.refreshView);
        refreshLayout.setProgressOffsetRange(0, 200);
        refreshLayout.setOnRefreshListener(this);
        // Stays disabled until the app bar reports an offset of 0.
        refreshLayout.setEnabled(false);
        expendContainer = findViewById(R.id.lin_parent_expend);
        otherContainer = findViewById(R.id.lin_parent_other);
        tvFeeOther = findViewById(R.id.tv_fee_other);
        setToolbarTitle("待结算账单");
        ((AppBarLayout) findViewById(R.id.appbar)).addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
            onAppBarOffsetChanged(appBarLayout, verticalOffset);
        });
        initViewPager();
    }

    @Override public int getLayoutId() {
        return R.layout.activity_unsettled;
    }

    @Override
    public void onPreCreate() {
        super.onPreCreate();
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23 (M), so older devices are
        // skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {  // 设置状态栏文字颜色及图标为深色
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * Uses reflection to reach the RecyclerView inside the pager and multiply its touch slop by 5,
     * so a sideways drag must travel farther before paging, e.g. 8 px becomes 40 px.
     */
    private void  increaseTouchSlop() {
        try {
            Field mRecyclerViewField = ViewPager2.class.getDeclaredField("mRecyclerView");
            mRecyclerViewField.setAccessible(true);
            RecyclerView mRecyclerView = (RecyclerView) mRecyclerViewField.get(viewPager);
            Field mTouchSlopField = RecyclerView.class.getDeclaredField("mTouchSlop");
            mTouchSlopField.setAccessible(true);
            int mTouchSlop = (int) mTouchSlopField.get(mRecyclerView);
            // Any failure in the lookup or cast is swallowed, leaving the default slop.
            mTouchSlopField.set(mRecyclerView, mTouchSlop * 5);
        } catch (Exception ignored) {

        }
    }
}
