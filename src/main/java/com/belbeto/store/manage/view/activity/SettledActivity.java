/*
 * Shows the settlement summary for one day taken from the "SettleTime" extra, with collapsible
 * cost and other-income breakdowns and four order-list pages in a ViewPager2 under custom count
 * tabs. initListeners creates the FinancePresenter and fires two requests. Their callbacks fill
 * the summary from a FinanceSettleBean and rebuild the tab counts from an OrderListCountBean. A
 * swipe refresh, allowed only while the app bar is fully expanded, reloads the current page's
 * fragment and repeats both requests, and an OrderEvent on the EventBus stops the spinner.
 * Switching pages runs the same reload and redraws the tab underline from selectedTab.
 */
package com.belbeto.store.manage.view.activity;

import android.content.Intent;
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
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

import app.util.AppUtils;
import app.delivery.fee.ui.DistributionFragment;
import app.delivery.fee.ui.DistributionFragment2;
import app.delivery.fee.ui.ArrivePayOrderFragment;
import app.delivery.fee.ui.OrderOffFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own refresh listener and presenter callback, so both the swipe gesture and network
 * results arrive in this class's onRefresh and onRemoteDataCallBack.
 */
public class SettledActivity extends StatusBarAct implements SwipeRefreshLayout.OnRefreshListener, IPresenterListener {
    private TextView timeTV;
    private TextView settledTV;
    private TextView allTV;
    private TextView orderMoneyTV;
    private DrawableTextView costTV;
    private BillTabLayout tabLayout;
    private SuperSwipeRefreshLayout refreshView;
    private ViewPager2 viewPager;
    /**
     * Holds the four page fragments in tab order: 0 DistributionFragment2, 1 OrderOffFragment, 2
     * ArrivePayOrderFragment, 3 DistributionFragment. onRefresh casts by index, so this order, the
     * tab order and those casts must change together.
     */
    private List<Fragment> fragments;
    public LinearLayout expendContainer;
    public LinearLayout otherContainer;
    public DrawableTextView otherFeeView;
    public ArrayList<BillTabBean> billTabs;
    private FinancePresenter financePresenter;
    /**
     * Starts false, which means the cost rows are showing; each tap on costTV flips it.
     */
    private boolean expendCollapsed;
    /**
     * Has the same meaning for the other-income rows toggled from otherFeeView.
     */
    private boolean otherCollapsed;
    private String settleTime;
    /**
     * Page number handed to the current fragment's loader; onRefresh and page selection both reset
     * it to 1.
     */
    private int page=1;
    /**
     * Index of the tab whose underline setupTabs shows; the tab listener and onPageSelected keep
     * it in step with the pager.
     */
    private int selectedTab=0;
    @Override
    public int getLayoutId() {
        return R.layout.activity_bill_list;
    }
    @Override
    public void onPreCreate() {
        super.onPreCreate();
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23 (M), so older devices keep the
        // default status bar icons.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
    @Override
    public void initListeners() {
        // The isRegistered check avoids the exception EventBus throws when the same subscriber
        // registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // timeTV is bound in initViews, so this relies on initViews having run first; with no
        // extras the date label keeps its layout text and settleTime stays null.
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                settleTime = bundle.getString("SettleTime");
                timeTV.setText("结算日期： " + settleTime);
            }
        }
        // The presenter must exist before the two requests below, because both call straight into
        // financePresenter.
        financePresenter = new FinancePresenter(this, lifecycle, this);
        requestFinanceSummary();
        requestSettledOrders();

    }
    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        timeTV = findViewById(R.id.timeTV);
        settledTV = findViewById(R.id.settledTV);
        allTV = findViewById(R.id.allTV);
        orderMoneyTV = findViewById(R.id.orderMoneyTV);
        costTV = findViewById(R.id.costTV);
        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.view_pager2);
        refreshView = findViewById(R.id.refreshView);
        refreshView.setProgressOffsetRange(0, 200);
        refreshView.setOnRefreshListener(this);
        // Starts disabled; onAppBarOffsetChanged turns it on only once the app bar reports an
        // offset of 0.
        refreshView.setEnabled(false);
        expendContainer = findViewById(R.id.lin_parent_expend);
        otherContainer = findViewById(R.id.lin_parent_other);
        otherFeeView = findViewById(R.id.tv_fee_other);

        setToolbarTitle("已结算账单");
        AppBarLayout appBarLayout = findViewById(R.id.appbar);
        appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout1, verticalOffset) -> {
            onAppBarOffsetChanged(appBarLayout1, verticalOffset);
        });
        initViewPager();
    }
    @Override
    public void initToolbar() {
        AppUtils.setDebouncedClick(costTV, view -> toggleExpend(view));
        AppUtils.setDebouncedClick(otherFeeView, view -> toggleOther(view));
    }
    private void initViewPager() {
        fragments = new ArrayList<>();
        fragments.add(DistributionFragment2.newInstance(2,1));
        fragments.add(OrderOffFragment.newInstance(2,1));
        fragments.add(ArrivePayOrderFragment.newInstance(2,2));
        fragments.add(DistributionFragment.newInstance(2,2));
        // After recreation the pager restores its own fragments (tagged "f" + item id), so hold those.
        for (int i = 0; i < fragments.size(); i++) {
            Fragment restored = getSupportFragmentManager().findFragmentByTag("f" + i);
            if (restored != null) {
                fragments.set(i, restored);
            }
        }

        // createFragment hands back the held instance instead of building a new one. The objects
        // in fragments are therefore the ones the pager shows, and onRefresh can call their
        // loaders directly.
        FragmentStateAdapter mAdapter = new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                return fragments.get(position);
            }
            @Override
            public int getItemCount() {
                return fragments.size();
            }
        };
        viewPager.setUserInputEnabled(true);
        viewPager.setAdapter(mAdapter);
        // Selecting and reselecting a tab both move the pager and record the index, so tapping the
        // current tab again still syncs selectedTab.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
                selectedTab =tab.getPosition();
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
                selectedTab =tab.getPosition();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }
        });


    }
    private void onAppBarOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // An AppBarLayout offset of 0 means fully expanded, and collapsing gives negative values,
        // so a refresh can start only while the header is fully open.
        if (verticalOffset == 0) {
            refreshView.setEnabled(true);
        } else {
            refreshView.setEnabled(false);
        }
    }
    private void toggleExpend(View view) {
        // Both branches flip the flag. Starting from false, the first tap hides the rows and shows
        // the right arrow, and the second shows them again with the down arrow.
        if (expendCollapsed) {
            expendCollapsed = !expendCollapsed;
            expendContainer.setVisibility(View.VISIBLE);
            Drawable downArrow = ContextCompat.getDrawable(this, R.drawable.img_down);
            costTV.setDrawableRight(downArrow);
        } else {
            expendCollapsed = !expendCollapsed;
            expendContainer.setVisibility(View.GONE);
            Drawable rightArrow = ContextCompat.getDrawable(this, R.drawable.icon_arrow_right);
            costTV.setDrawableRight(rightArrow);
        }
    }
    private void toggleOther(View view) {
        // Mirrors toggleExpend for otherContainer and the arrow on otherFeeView.
        if (otherCollapsed) {
            otherCollapsed = !otherCollapsed;
            otherContainer.setVisibility(View.VISIBLE);
            Drawable downArrow = ContextCompat.getDrawable(this, R.drawable.img_down);
            otherFeeView.setDrawableRight(downArrow);
        } else {
            otherCollapsed = !otherCollapsed;
            otherContainer.setVisibility(View.GONE);
            Drawable rightArrow = ContextCompat.getDrawable(this, R.drawable.icon_arrow_right);
            otherFeeView.setDrawableRight(rightArrow);
        }
    }
    @Override
    public void onRemoteDataCallBack(int command, Object data) {
        // Dispatch relies on the casts: command 2 must carry a FinanceSettleBean and command 4 an
        // OrderListCountBean, and any other command is ignored.
        if (command==2){
            FinanceSettleBean financeSettleBean = (FinanceSettleBean) data;
            // Bean values are shown as returned; only the labels and the ¥ prefix are added here.
            settledTV.setText(financeSettleBean.getPrice());
            allTV.setText("共 " + financeSettleBean.getOrderCount() + " 单");
            orderMoneyTV.setText("交易金额：¥" + financeSettleBean.getOrderPrice());
            costTV.setText("费用支出：¥" + financeSettleBean.getCostPrice());
            otherFeeView.setText("其他收入：¥" + financeSettleBean.getOtherIncome());
            showExpendDetails(financeSettleBean);
        }
        if (command==4){
            OrderListCountBean orderListCountBean= (OrderListCountBean) data;
            // A fresh list is built on every count response. setupTabs reuses any tab at an index
            // that already has a custom view, so repeated refreshes mainly update the numbers.
            billTabs = new ArrayList<>();
            billTabs.add(new BillTabBean("配送/自提订单", formatCount(orderListCountBean.getSendOrSelfCount())));
            billTabs.add(new BillTabBean("核销订单", formatCount(orderListCountBean.getWriteOffCount())));
            billTabs.add(new BillTabBean("到店收款订单", formatCount(orderListCountBean.getArrivePayCount())));
            billTabs.add(new BillTabBean("拼购订单", formatCount(orderListCountBean.getPinCount())));
            setupTabs();
        }
    }

    private String formatCount(int count) {
        // Caps the badge text: 150 becomes "99+", while 99 stays "99" and 0 shows "0".
        return (count > 99) ? "99+" : String.valueOf(count);
    }
    public void showExpendDetails(FinanceSettleBean financeSettleBean) {
        // Builds five cost rows and two other-income rows, each value prefixed with ￥ exactly as
        // the bean returns it.
        List<ExpendBean> costExpendBeans = new ArrayList<>();
        costExpendBeans.clear();
        costExpendBeans.add(new ExpendBean("团长佣金", "￥" + financeSettleBean.getCostMerchantCommission()));
        costExpendBeans.add(new ExpendBean("配送支出", "￥" + financeSettleBean.getCostDeliveryExpenses()));
        costExpendBeans.add(new ExpendBean("配送服务费", "￥" + financeSettleBean.getCostDeliveryServiceFee()));
        costExpendBeans.add(new ExpendBean("平台服务费", "￥" + financeSettleBean.getCostPlatformServiceFee()));
        costExpendBeans.add(new ExpendBean("银行服务费", "￥" + financeSettleBean.getCostBankServiceFee()));

        List<ExpendBean> otherExpendBeans = new ArrayList<>();
        otherExpendBeans.clear();
        otherExpendBeans.add(new ExpendBean("配送费", "￥" + financeSettleBean.getIncomeDeliveryFee()));
        otherExpendBeans.add(new ExpendBean("配送服务费", "￥" + financeSettleBean.getIncomeDeliveryServiceFee()));


        // Emptying each container first stops a repeated summary response from appending a second
        // set of rows.
        expendContainer.removeAllViews();
        for (int i = 0; i < costExpendBeans.size(); i++) {
            // The row is inflated with a null parent, so its root's layout_ attributes are ignored
            // and addView gives it the container's default layout params.
            View view= LayoutInflater.from(context).inflate(R.layout.item_unsettled_expend,null);
            TextView tv1=view.findViewById(R.id.tv1);
            TextView tv2=view.findViewById(R.id.tv2);
            tv1.setText(costExpendBeans.get(i).getName());
            tv2.setText(costExpendBeans.get(i).getValue());
            expendContainer.addView(view);
        }
        otherContainer.removeAllViews();
        for (int i = 0; i < otherExpendBeans.size(); i++) {
            View view= LayoutInflater.from(context).inflate(R.layout.item_unsettled_expend,null);
            TextView tv1=view.findViewById(R.id.tv1);
            TextView tv2=view.findViewById(R.id.tv2);
            tv1.setText(otherExpendBeans.get(i).getName());
            tv2.setText(otherExpendBeans.get(i).getValue());
            otherContainer.addView(view);
        }
    }
    @Override
    public void onRefresh(){
        // Only the visible page's fragment reloads, starting again from page 1. For example,
        // position 1 calls OrderOffFragment.loadPage(1, 2). Positions outside 0–3 reload no
        // fragment but still refresh the summary and counts.
        int position=viewPager.getCurrentItem();
        page=1;
        if (position==0){
            ((DistributionFragment2) fragments.get(position)).loadOrders(page, 2);
        }else if (position==1){
            ((OrderOffFragment) fragments.get(position)).loadPage(page,2);
        }else if (position==2){
            ((ArrivePayOrderFragment) fragments.get(position)).loadOrders(page,2);
        }else if (position==3) {
            ((DistributionFragment) fragments.get(position)).loadOrders(page, 2);
        }
        // The summary and tab counts are requested on every refresh. onPageSelected also reaches
        // this method, so switching pages reloads them too.
        requestFinanceSummary();
        requestSettledOrders();
    }

    // 请求结算数据
    public void requestFinanceSummary() {
        // Filters on settle status 1 plus a whole-day window: a SettleTime value D becomes start
        // "D 00:00:00" and end "D 23:59:59". Without extras, the dates stay unset on the model.
        OrderListModel orderListModel = new OrderListModel();
        orderListModel.setSettleStatus(1);

        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                String settleTime = bundle.getString("SettleTime");
                orderListModel.setStartDate(settleTime + " 00:00:00");
                orderListModel.setEndDate(settleTime + " 23:59:59");
            }
        }

        financePresenter.loadSettledDetailTotal(orderListModel);
    }

    /**
     * Builds the same filter as requestFinanceSummary, but sends it to loadSettledCount instead of
     * loadSettledDetailTotal.
     */
    public void requestSettledOrders(){
        OrderListModel orderListModel = new OrderListModel();
        orderListModel.setSettleStatus(1);
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                String settleTime = bundle.getString("SettleTime");
                orderListModel.setStartDate(settleTime + " 00:00:00");
                orderListModel.setEndDate(settleTime + " 23:59:59");
            }
        }
        financePresenter.loadSettledCount(orderListModel);
    }


    @Override
    public void onDestroy() {
        // Unregistering before super.onDestroy stops EventBus from delivering further events to
        // this activity once its views are torn down.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * Sticky subscription on the main thread: an OrderEvent posted before registration is still
     * delivered when register runs. Any OrderEvent, whatever it carries, stops the refresh
     * spinner.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void orderRefresh(OrderEvent event) {
        if (refreshView.isRefreshing()) {
            refreshView.setRefreshing(false);
        }
    }


    public void setupTabs() {
        tabLayout.setTabData(billTabs, viewPager);
        // 仅在首次创建tab时注册页面切换回调
        boolean isBubbleEnable = true;
        for (int i = 0; i < billTabs.size(); i++) {
            BillTabBean tabBean = billTabs.get(i);
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            // A missing tab, or one without a custom view, gets a newly inflated view showing the
            // title, the count and an underline visible only at selectedTab; the bean is stored as
            // the tab's tag.
            if (tab == null || tab.getCustomView() == null) {
                View tabView = getLayoutInflater().inflate(R.layout.item_tablayout_bill_tab, null);
                TextView title = tabView.findViewById(R.id.tv);
                TextView num = tabView.findViewById(R.id.num);
                View lineTV = tabView.findViewById(R.id.lineTV);

                title.setText(tabBean.getTableName());
                num.setText(tabBean.getNumStr());
                if (selectedTab == i) {
                    lineTV.setVisibility(View.VISIBLE);
                } else {
                    lineTV.setVisibility(View.GONE);
                }

                tab = tabLayout.newTab();
                tab.setCustomView(tabView);
                tab.setTag(tabBean);
                tabLayout.addTab(tab);
                isBubbleEnable = false;
            } else {
                // Existing tabs only get their count and underline refreshed; the title text stays
                // as first set.
                View tabView = tab.getCustomView();
                if (tabView != null) {
                    TextView num = tabView.findViewById(R.id.num);
                    View lineTV = tabView.findViewById(R.id.lineTV);

                    num.setText(tabBean.getNumStr());
                    if (selectedTab == i) {
                        lineTV.setVisibility(View.VISIBLE);
                    } else {
                        lineTV.setVisibility(View.GONE);
                    }
                }
            }
        }
        if (isBubbleEnable) {
            return;
        }
        // onPageSelected chains a full reload. It moves the tab indicator, records the index,
        // resets page to 1 through setPage, runs onRefresh and hides the spinner at once. It then
        // calls setupTabs again, which, with every custom view in place, only redraws counts and
        // underlines and returns before this registration.
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                String s = "position = " + position;
                tabLayout.setScrollPosition(position, 0f, true);
                selectedTab = position;
                setPage(SettledActivity.this, 1);
                onRefresh();
                refreshView.setRefreshing(false);
                setupTabs();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }
        });
        // With four pages, a limit of 3 keeps every page within three positions of the current one
        // alive, so all four fragments stay created while switching.
        viewPager.setOffscreenPageLimit(3);
    }

    /**
     * These public static accessors give outside code access to private fields; setSelectedTab and
     * setPage return the value just stored.
     */
    public static SuperSwipeRefreshLayout getRefreshView(SettledActivity settledActivity){
        return settledActivity.refreshView;
    }

    public static List getFragments(SettledActivity settledActivity){
        return settledActivity.fragments;
    }

    public static ViewPager2 getViewPager(SettledActivity settledActivity){
        return settledActivity.viewPager;
    }
    public static int setSelectedTab(SettledActivity settledActivity,int pos){
        settledActivity.selectedTab=pos;
        return settledActivity.selectedTab;
    }

    public static BillTabLayout getTabLayout(SettledActivity settledActivity){
        return settledActivity.tabLayout;
    }

    public static int setPage(SettledActivity settledActivity, int page){
        settledActivity.page = page;
        return settledActivity.page;
    }

}
