/*
 * Shows statistics for one live activity and a paged list of verification records split across
 * three tabs. initViews wires the views, the presenter and the adapter, then calls refreshList,
 * which asks only for the statistics. When result 2009 arrives, the statistics are shown or the
 * empty view is shown. If shown, the list is requested for the selected tab; result 2010 then
 * fills that page. Swipe refresh and a tap on the update-time tag both post a bus event and start
 * this whole sequence again.
 */
package app.ui.live.activate;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.belbeto.store.R;
import com.belbeto.store.manage.adapter.LiveVerificationAdapter;
import com.belbeto.store.manage.entity.LiveActivateDetail;
import com.belbeto.store.manage.entity.set.CommonPage;
import com.belbeto.store.manage.view.activity.om.OperationsManagerPresenter;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.network.ObjectEty;
import com.belbeto.store.view.AppBarLayoutOffsetChangedListener;
import com.belbeto.store.view.ConstraintTabLayout;
import com.belbeto.store.view.CustomSwipeRefresh;

import app.base.fragment.BaseFragment;
import app.util.AppUtils;
import app.util.DecimalUtils;

public class LiveActivateDataFragment extends BaseFragment
        implements TabLayout.OnTabSelectedListener,
        OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener, IPresenterListener {

    private static final String ARG_PARAM1 = "param1";

    /**
     * Stays null when no arguments were set, and is passed to the presenter as it is.
     */
    private String activityId;

    private ConstraintTabLayout tabLayout;
    private TextView activityNumView;
    private TextView saleNumView;
    private TextView leftNumView;
    private TextView priceView;
    private TextView incomeView;
    private TextView dataTagView;
    private LiveVerificationAdapter adapter;
    private OperationsManagerPresenter presenter;
    private RecyclerView recyclerView;
    private CustomSwipeRefresh refreshLayout;
    private CoordinatorLayout coordinatorLayout;
    private LinearLayout emptyView;

    public LiveActivateDataFragment() {

    }

    @Override
    public Object getLayout() {
        return R.layout.fragment_live_activate_data;
    }

    public static LiveActivateDataFragment newInstance(String activityId) {
        LiveActivateDataFragment fragment = new LiveActivateDataFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, activityId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            activityId = getArguments().getString(ARG_PARAM1);
        }
    }

    @Override
    public void initViews(View convertView) {
        super.initViews(convertView);

        // Created first because refreshList at the end of initViews already calls the presenter.
        presenter = new OperationsManagerPresenter(context, lifecycle, this);
        activityNumView = convertView.findViewById(R.id.tv_activate_num);
        saleNumView = convertView.findViewById(R.id.tv_activate_sale_num);
        leftNumView = convertView.findViewById(R.id.tv_activate_left_num);
        priceView = convertView.findViewById(R.id.tv_activate_price);
        incomeView = convertView.findViewById(R.id.tv_activate_income);
        // This coordinator id comes from the xpopup library's resources. setEmptyState hides this
        // view whenever it shows the empty view.
        coordinatorLayout = convertView.findViewById(com.lxj.xpopup.R.id.coordinator);
        emptyView = convertView.findViewById(R.id.ll_empty_view);
        tabLayout = convertView.findViewById(R.id.tab_layout);

        dataTagView = convertView.findViewById(R.id.tv_data_tag_2);
        recyclerView = convertView.findViewById(R.id.recycler_view);
        adapter = new LiveVerificationAdapter(15);
        adapter.setEmptyImageAndText(R.drawable.icon_empty_data, "暂无数据");
        adapter.getLoadMoreHelper().setOnLoadMoreListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        // Starts with an empty list and no next page until the first list response arrives.
        adapter.setPageData(null, false, 15);

        refreshLayout = convertView.findViewById(R.id.swipe);
        refreshLayout.setRefreshOffset(0, 200);
        refreshLayout.setOnRefreshListener(this);
        bindAppBarOffset(convertView);
        // The tabs start without counts; showActivateDetail rewrites them with counts once
        // statistics arrive.
        tabLayout.setTabText("待核销", "已核销", "已失效");
        tabLayout.addOnTabSelectedListener(this);
        refreshList();
        // Tapping the update-time tag runs the same path as a swipe refresh.
        AppUtils.setDebouncedClick(dataTagView, this::onEmptyViewClick);
    }

    private void bindAppBarOffset(View convertView) {
        AppBarLayout appBar = convertView.findViewById(R.id.appbar);

        appBar.addOnOffsetChangedListener(new AppBarLayoutOffsetChangedListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, int offset, State state) {
                // Pull-to-refresh is enabled only while the app bar is fully expanded; any other
                // state disables it.
                refreshLayout.setEnabled(state == State.EXPANDED);
            }
        });
    }

    @SuppressLint("SetTextI18n")
    private void showActivateDetail(LiveActivateDetail data) {
        // Only activity statuses 30 and 40 show data. A null detail or any other status shows the
        // empty view and no list request is made.
        if (data == null || (data.getActivityStatus() != 30 && data.getActivityStatus() != 40)) {
            setEmptyState(true);
            return;
        }
        setEmptyState(false);
        adapter.setPageIndex(1);

        tabLayout.setTabText("待核销 " + data.getNotWrittenOffNum(),
                "已核销 " + data.getWrittenOffNum(),
                "已失效 " + data.getInvalidNum());
        // Concatenating an empty string passes a String to setText whatever the getter's type. A
        // numeric value is therefore shown as text rather than taken as a resource id.
        activityNumView.setText(data.getActivityNumber() + "");
        saleNumView.setText(data.getSellNumber() + "");
        leftNumView.setText(data.getActivityStock() + "");
        dataTagView.setText(String.format("已于%s更新", data.getRefreshTime()));
        priceView.setText(formatMoney(data.getCost()));
        incomeView.setText(formatMoney(data.getIncome()));

        adapter.setPageIndex(1);
        // The list request starts only after the statistics have loaded, and it uses the currently
        // selected tab.
        loadVerifications(tabLayout.getSelectedTabPosition());
    }

    private void setEmptyState(boolean flag) {
        emptyView.setVisibility(flag ? View.VISIBLE : View.GONE);
        coordinatorLayout.setVisibility(flag ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Switching tabs resets to the first page before loading that tab's list.
        loadTab(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    private void loadTab(int position) {
        adapter.setPageIndex(1);
        loadVerifications(position);
    }

    // Divides the amount by 100, or by 1000000 with a "万" suffix for values longer than 7 characters
    private String formatMoney(String text) {
        // The test is on character count. "123456" has 6 characters and is divided by 100, while
        // "12345678" has 8 and is divided by 1000000 with "万" appended. A sign or decimal point
        // also counts toward the length. An empty or null text also goes to the division by 100.
        if (TextUtils.isEmpty(text) || text.length() <= 7) {
            return DecimalUtils.getInstance().divideStrings(text, "100");
        }
        return DecimalUtils.getInstance().divideStrings(text, "1000000") + "万";
    }

    // Maps the selected tab to the status code sent with the report request
    private void loadVerifications(int position) {
        // Any position other than 0 or 1 maps to 113, including -1, which getSelectedTabPosition
        // returns when no tab is selected.
        int statusType;
        if (position == 0) {
            statusType = 112;
        } else if (position == 1) {
            statusType = 106;
        } else {
            statusType = 113;
        }
        presenter.loadLifeCircleActivateDetailList(activityId, statusType, adapter.getPageIndex(), adapter.getPageSize());
    }

    @Override
    public void onLoadMore() {
        // Load-more requests the selected tab with whatever page index the adapter currently
        // holds.
        loadVerifications(tabLayout.getSelectedTabPosition());
    }

    @Override
    public void onRefresh() {
        // The "live_circle_refresh" event lets other observers refresh as well. refreshList then
        // reloads the statistics, and the list follows from them.
        LiveEventBus.get("live_circle_refresh").post(1);
        refreshList();
    }

    private void refreshList() {
        adapter.setPageIndex(1);
        // The old rows are cleared before the new statistics and list arrive.
        adapter.setPageData(null, false, adapter.getPageSize());
        presenter.loadLifeCircleActivateStatistics(activityId);
    }


    @Override
    public void onRemoteDataCallBack(int what, Object data) {
        // Result 2009 carries an ObjectEty whose data is the activity detail, and only this result
        // stops the refresh spinner. Result 2010 carries a CommonPage of list rows. Any other code
        // is ignored.
        if (what == 2009) {
            refreshLayout.setRefreshing(false);
            ObjectEty ety = (ObjectEty) data;
            showActivateDetail((LiveActivateDetail) ety.getData());
        } else if (what == 2010) {
            CommonPage pageData = (CommonPage) data;
            // The page size passed back is the adapter's own, so paging stays consistent with the
            // requests sent in loadVerifications.
            adapter.setPageData(pageData.getList(), pageData.isHasNextPage(), adapter.getPageSize());
        }
    }

    private void onEmptyViewClick(View view) {
        // The view argument is unused; this handler serves only as the click target for the
        // update-time tag.
        onRefresh();
    }

}
