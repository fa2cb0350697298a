/*
 * Shows either the settled or the pending settlement totals, picked by the "type" argument, above
 * a two-tab pager of order lists with a keyword box and a date-range picker. On first resume it
 * asks the presenter for the shop totals and the tab counts, then builds the pager from tabTitles
 * and settleType. Replies come back through onRemoteDataCallBack: code 2 fills the summary text
 * views and code 101 sets the tab counts. Picking dates or searching from the keyboard runs
 * postSearch, which refreshes the tab counts and posts the same query on the
 * "custom_search_settle" LiveEventBus event.
 */
package app.lifecircle.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import androidx.annotation.NonNull;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.belbeto.store.R;
import com.belbeto.store.home.view.HomeTabLayout;
import com.belbeto.store.lifecircle.entity.QueryBean;
import com.belbeto.store.lifecircle.entity.SettleTotalData;
import com.belbeto.store.lifecircle.entity.UpdateTabBean;
import com.belbeto.store.lifecircle.presenter.LifeCirclePresent;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.view.DateSelectView;

import app.base.fragment.BaseFragment;
import app.lifecircle.adapter.TabPagerAdapter;

import java.util.Arrays;
import java.util.List;

public class LifeCycleSettlementFragment extends BaseFragment implements IPresenterListener {
    private static final String PARAM2_KEY = "param2";
    private int settleType; // 0=已经结算，1=待结算

    public LifeCirclePresent presenter;
    public TextView settleAmountView;
    public TextView orderSumView;
    public TextView totalPriceView;
    public TextView serviceChargeView;
    private HomeTabLayout tabLayout;
    private ViewPager2 viewPager;
    private TabPagerAdapter pagerAdapter;
    public DateSelectView dateSelectView;
    public EditText searchEdit;
    /**
     * Empty until a date range is picked, and buildQuery sends these as they are, so the first
     * queries carry empty times.
     */
    private String startTime = "";
    private String endTime = "";

    /**
     * Each title string goes to both the pager adapter and the tab layout, so both get the same
     * number of tabs.
     */
    private String[] tabTitles = {"拼玩订单,1", "报名订单,2"};

    private void requestSettleData() {
        presenter.loadShopSettleTotal();
        presenter.loadSettlementTabCount(buildQuery());
    }

    private void setupViewPager() {
        // settleType is passed to the pager adapter together with the titles.
        pagerAdapter = new TabPagerAdapter(getChildFragmentManager(), getLifecycle(), tabTitles, settleType);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithType(Arrays.asList(tabTitles), viewPager, 4);
    }

    public static LifeCycleSettlementFragment newInstance(int type, String param2) {
        LifeCycleSettlementFragment fragment = new LifeCycleSettlementFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putString(PARAM2_KEY, param2);
        fragment.setArguments(args);
        return fragment;
    }

    private void bindSettleData(SettleTotalData data) {
        // settleType 0 shows getSettle() and any other value shows getWaitSettle(); both branches
        // format the same four fields, so an orderSum of 5 becomes "共 5 单".
        if (settleType == 0) {
            SettleTotalData.SettleDTO settle = data.getSettle();
            orderSumView.setText("共 " + settle.getOrderSum() + " 单");
            settleAmountView.setText("¥" + settle.getSettleAmount());
            totalPriceView.setText("订单金额：¥" + settle.getTotalPrice());
            serviceChargeView.setText("费用支出：¥" + settle.getServiceCharge());
        } else {
            SettleTotalData.SettleDTO settle = data.getWaitSettle();
            orderSumView.setText("共 " + settle.getOrderSum() + " 单");
            settleAmountView.setText("¥" + settle.getSettleAmount());
            totalPriceView.setText("订单金额：¥" + settle.getTotalPrice());
            serviceChargeView.setText("费用支出：¥" + settle.getServiceCharge());
        }
    }

    /**
     * These static setters write the private fields of the given fragment and return the value
     * they were given.
     */
    public static String setStartTime(LifeCycleSettlementFragment fragment, String startTime) {
        fragment.startTime = startTime;
        return startTime;
    }

    public static String setEndTime(LifeCycleSettlementFragment fragment, String endTime) {
        fragment.endTime = endTime;
        return endTime;
    }

    public static void search(LifeCycleSettlementFragment fragment) {
        fragment.postSearch();
    }

    private QueryBean buildQuery() {
        QueryBean queryBean = new QueryBean();
        queryBean.setMobileOrName("");
        // The search box text is sent as the order number, and mobile-or-name is always empty.
        queryBean.setOrderSn(getSearchKeyword());
        queryBean.setEndTime(endTime);
        queryBean.setStartTime(startTime);
        // Inverts the flag: settleType 0 sends settleStatus 1, and any other type sends 0.
        queryBean.setSettleStatus(settleType == 0 ? 1 : 0);
        return queryBean;
    }

    private void postSearch() {
        presenter.loadSettlementTabCount(buildQuery());
        // Builds a second QueryBean with the same contents and posts it to subscribers of
        // "custom_search_settle".
        LiveEventBus.get("custom_search_settle").post(buildQuery());
    }

    @NonNull

    private void bindViews(View view) {
        TextView tv_tag = view.findViewById(R.id.tv_tag);
        tv_tag.setText(settleType == 0 ? "已结算金额" : "待结算金额");
        settleAmountView = view.findViewById(R.id.tv_settle_amount);
        orderSumView = view.findViewById(R.id.tv_orderSum);
        totalPriceView = view.findViewById(R.id.tv_totalPrice);
        serviceChargeView = view.findViewById(R.id.tv_serviceCharge);
        tabLayout = view.findViewById(R.id.tabLayout);
        viewPager = view.findViewById(R.id.viewPager2);
        // Keeps up to three pages on each side alive, which covers both tabs.
        viewPager.setOffscreenPageLimit(3);
        searchEdit = view.findViewById(R.id.edit_search);
        dateSelectView = view.findViewById(com.vallevan.baselib.R.id.tv_time);
        dateSelectView.setDefaultDate(2022, 0, 1);
        dateSelectView.enableTimeSelectMode();
        dateSelectView.setiDateSelectView(new DateSelectView.OnDateSelectedListener() {
            @Override
            public void onDateSelected(int type, String startTime, String endTime) {
                // Widens the pick to whole days: a start day D becomes "D 00:00:00" and an end day
                // E becomes "E 23:59:59".
                setStartTime(LifeCycleSettlementFragment.this, startTime+" 00:00:00");
                setEndTime(LifeCycleSettlementFragment.this, endTime+" 23:59:59");
                search(LifeCycleSettlementFragment.this);
            }

        });
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // An empty keyword returns false, which leaves the action unhandled and sends
                    // no search.
                    if (TextUtils.isEmpty(v.getText().toString())) return false;
                    search(LifeCycleSettlementFragment.this);
                    return true;
                }
                return false;
            }
        });
    }

    public String getSearchKeyword() {
        return searchEdit.getText().toString();
    }

    @Override
    public void onFirstResume() {
        // Runs once on first visibility; the totals and counts are requested before the pager is
        // set up.
        requestSettleData();
        setupViewPager();
    }

    public void updateTabCount(UpdateTabBean updateTabBean) {
        // Ignored until bindViews has found the tab layout.
        if (tabLayout == null) return;
        tabLayout.setTabCountAt(updateTabBean.getPos(), updateTabBean.getCount());
    }

    @Override
    public Object getLayout() {
        return R.layout.fragment_life_circle_settlement_data_list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            settleType = getArguments().getInt("type");
        }
    }

    @Override
    public void onRemoteDataCallBack(int what, Object t) {
        if (what == 2) {
            SettleTotalData settleTotalData = (SettleTotalData) t;
            bindSettleData(settleTotalData);
        } else if (what == 101) {
            // A null count list is ignored; otherwise the whole list replaces the tab counts.
            if (t == null) return;
            List tabBeans = (List) t;
            tabLayout.setTabCountBeans(tabBeans);
        }
    }

    @Override
    public void initViews(View view) {
        // The presenter must exist before onFirstResume sends requests, and bindViews needs
        // settleType, which onCreate has already read.
        presenter = new LifeCirclePresent(getActivity(), mLifecycle, this);
        bindViews(view);
    }
}
