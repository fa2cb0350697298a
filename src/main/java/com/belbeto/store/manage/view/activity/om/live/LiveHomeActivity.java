/*
 * Shows a paged list of activities split over four status tabs, plus a step-by-step guide overlay
 * and a popup that opens the rules page or the guide page. Tab selection, pull-to-refresh,
 * load-more, a bus event and coming back from a child screen all end in loadActivities, which asks
 * the presenter for one page. Results return through onRemoteDataCallBack: type 2007 fills the
 * adapter and type 2011 stores the rules URL that the popup later opens. The overlay step (0
 * hidden, 1 to 3 a visible stage) is set by updateStepView, and a stored preference flag chooses
 * the starting step.
 */
package com.belbeto.store.manage.view.activity.om.live;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.google.android.material.tabs.TabLayout;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.belbeto.store.R;
import com.belbeto.store.base.StatusBarAct;
import com.belbeto.store.manage.adapter.LiveActivateAdapter;
import com.belbeto.store.manage.entity.LiveActivateProduct;
import com.belbeto.store.manage.entity.set.CommonPage;
import com.belbeto.store.manage.view.activity.om.OperationsManagerPresenter;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.view.ConstraintTabLayout;
import com.belbeto.store.view.CustomSwipeRefresh;
import com.belbeto.store.view.FixedWebview;
import com.belbeto.store.web.ActWebViewChrome;

import app.toast.SpUtils;
import app.util.AppUtils;
import app.dialog2.LiveMorePopup;

import java.util.Objects;

/**
 * 惠生活
 */
public class LiveHomeActivity extends StatusBarAct implements OnLoadMoreListener, OnItemChildClickListener,
        SwipeRefreshLayout.OnRefreshListener, TabLayout.OnTabSelectedListener, OnItemClickListener, IPresenterListener {

    /**
     * Holds the rows and the page index and size that every list request sends.
     */
    private LiveActivateAdapter activityAdapter;
    private OperationsManagerPresenter presenter;

    private CustomSwipeRefresh swipeRefresh;
    private String rulesUrl;
    /**
     * Set before opening the create or detail screen, so that onResume reloads the first page once
     * on return and then clears the flag.
     */
    private boolean needRefresh = false;
    /**
     * Created on the first tap of the more button and reused after that.
     */
    private LiveMorePopup guidePopup;


    private ConstraintTabLayout tabLayout;
    private TextView moreTextView;
    private View bgXszyView;
    private Group stepGroup1;
    private Group stepGroup2;
    private Group stepGroup3;

    /**
     * Visible only at guide step 2, when it renders the guide image page.
     */
    private FixedWebview webView;


    private void loadActivities(int tabIndex) {
        // The tab index becomes a status code: tab 0 sends 10, tab 2 sends 30, tab 3 sends 40.
        // Callers reset the adapter's page index to 1 when they want a fresh first page.
        presenter.loadLifeCircleList((tabIndex + 1) * 10, activityAdapter.getPageIndex(), activityAdapter.getPageSize());
    }

    private void openCreateActivity(View v) {
        needRefresh = true;
        navigateTo(CreateActiveAvtivity.class, null);
    }

    private void onMoreClick(View v) {
        showRulesPopup();
    }


    /**
     * The event payload is ignored. Selecting tab 0 goes through onTabSelected and reloads it, but
     * if tab 0 is already selected TabLayout reports a reselect, which does nothing here.
     */
    private void selectFirstTab(Integer unused) {
        Objects.requireNonNull(tabLayout.getTabAt(0)).select();
    }

    private void openWebPage(int index) {
        // Popup index 1 opens the rules page with rulesUrl, which stays null until the type 2011
        // callback arrives. Index 0 opens the guide with a fixed image. Any other index opens the
        // page with an empty bundle.
        Intent intent = new Intent(context, ActWebViewChrome.class);
        Bundle bundle = new Bundle();
        if (index == 1) {
            bundle.putString("data", rulesUrl);
            bundle.putString("title", "活动规则");
        } else if (index == 0) {
            bundle.putString("title", "新手指引");
            bundle.putString("picUrl", "https://assets.example//00000000/shop/lifeCircle/guide_content_bag1.png");
        }
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * 监听刷新事件
     */
    private void observeRefreshEvent() {
        // Any Integer posted on this key sends the list back to the first tab. The activity is
        // passed as owner, so the observer is bound to its lifecycle.
        LiveEventBus.get("live_circle_refresh_tab", Integer.class).observe(this, this::selectFirstTab);
    }

    private void updateStepView(int step) {
        // Each visibility is picked by comparing with the step. For example, step 3 shows the
        // backdrop and group 3 and hides groups 1 and 2 and the web view.
        bgXszyView.setVisibility(step == 0 ? View.GONE : View.VISIBLE);
        stepGroup1.setVisibility(step == 1 ? View.VISIBLE : View.GONE);
        stepGroup2.setVisibility(step == 2 ? View.VISIBLE : View.GONE);
        stepGroup3.setVisibility(step == 3 ? View.VISIBLE : View.GONE);
        webView.setVisibility(step == 2 ? View.VISIBLE : View.GONE);
        if (step == 2) {
            // The HTML is loaded only when step 2 is entered, so leaving and coming back to step 2
            // loads the page again.
            webView.loadDataWithBaseURL("", buildGuideHtml("https://assets.example//00000000/shop/lifeCircle/guide_content_bag1.png"),
                    "text/html", "utf-8", null);
        }
    }

    private void showRulesPopup() {
        if (guidePopup == null) {
            guidePopup = new LiveMorePopup(this);
            guidePopup.setOnItemClickListener(this::openWebPage);
        }
        // Tapping more while the popup is open closes it instead of showing it a second time.
        if (guidePopup.isShowing()) {
            guidePopup.dismiss();
        } else {
            guidePopup.showAtAnchor(moreTextView);
        }
    }

    private void reloadTab(int index) {
        activityAdapter.setPageIndex(1);
        // Clears the old tab's rows before the request, so they do not stay on screen while the
        // new tab loads.
        activityAdapter.setPageData(null, false, activityAdapter.getPageSize());
        loadActivities(index);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_live_home;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        reloadTab(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * Wraps one image URL in a minimal page: a fixed, non-zoomable viewport and one image
     * stretched to the body's width, which is 95% of the page.
     */
    public String buildGuideHtml(String url) {
        final String BEGIN = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, maximum-scale=1.0, user-scalable=no\">";
        final String HEAD = "</head>";
        final String END = "</html>";
        final String BODY = "</body>";
        StringBuffer sb = new StringBuffer();
        sb.append(BEGIN);
        sb.append(HEAD);
        sb.append("<body style=\"width: 95%; height: 100%\">");
        sb.append("<img style=\"width: 100%; height: auto; margin: auto\" src=" + "\"" + url + "\"" + "/>");
        sb.append(BODY);
        sb.append(END);
        return sb.toString();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The guide moves forward by button: iv_xszy goes to step 2, iv_i_know to step 3, iv_cjhd
        // hides the overlay. bg_xszy matches no branch, so tapping the backdrop leaves the step
        // unchanged.
        if (v.getId() == R.id.iv_i_know) {
            updateStepView(3);
        } else if (v.getId() == R.id.iv_cjhd) {
            updateStepView(0);
            // Saving the flag makes initListeners start with the overlay hidden on later launches.
            SpUtils.putValue("hasShowedLiveActivateGuide", true);
        } else if (v.getId() == R.id.iv_xszy) {
            updateStepView(2);
        }
    }

    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        if (view.getId() == R.id.tv_action) {
            // The position indexes the adapter's data list directly. The row's activity id goes to
            // the edit screen with mFrom 4.
            LiveActivateProduct activity = (LiveActivateProduct) activityAdapter.getData().get(position);
            Bundle data = new Bundle();
            data.putString("activityId", activity.getActivityId());
            data.putInt("mFrom", 4);
            navigateTo(EditActiveAvtivity.class, data);
        }
    }


    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        LiveActivateProduct activity = (LiveActivateProduct) activityAdapter.getData().get(position);
        Bundle data = new Bundle();
        data.putString("activityId", activity.getActivityId());
        navigateTo(LiveActivateDetailActivity.class, data);
        // Makes the list reload when the detail screen returns.
        needRefresh = true;
    }

    @Override
    public void onLoadMore() {
        int selectedTabPosition = tabLayout.getSelectedTabPosition();
        // Requests the next page of the selected tab, using the page index the adapter currently
        // holds.
        loadActivities(selectedTabPosition);
    }

    @Override
    public void onRemoteDataCallBack(int type, Object datas) {
        if (type == 2007) {
            // Stops the pull-to-refresh spinner first, for any page result. The adapter then takes
            // the new rows and hasNextPage to decide whether more pages can load.
            swipeRefresh.setRefreshing(false);
            CommonPage page = ((CommonPage) datas);
            activityAdapter.setPageData(page.getList(), page.isHasNextPage(), activityAdapter.getPageSize());
        } else if (type == 2011 && datas instanceof String) {
            // Stores the rules URL only when the payload is a String. Otherwise rulesUrl keeps its
            // previous value.
            rulesUrl = (String) datas;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (needRefresh) {
            // Unlike reloadTab, this resets only the page index and keeps the current rows until
            // the new page arrives.
            activityAdapter.setPageIndex(1);
            loadActivities(tabLayout.getSelectedTabPosition());
            needRefresh = false;
        }
    }

    @Override
    public void onRefresh() {
        activityAdapter.setPageIndex(1);
        loadActivities(tabLayout.getSelectedTabPosition());

    }

    @Override
    public void initListeners() {
        super.initListeners();
        setToolbarTitle("惠生活");
        // The presenter must exist before any tab selection reaches loadActivities.
        presenter = new OperationsManagerPresenter(this, getLifecycle(), this);
        tabLayout.setTextsWithSelection(2, "创建中", "未开始", "进行中", "已终止");
        // The stored flag is read as an Object and cast. Its default of false means a first run
        // starts the overlay at step 1, and a later run starts it hidden (step 0).
        updateStepView((boolean) SpUtils.getValue("hasShowedLiveActivateGuide", false) ? 0 : 1);
        // The rules URL is requested once here, and the answer comes back as callback type 2011.
        presenter.loadLifeCircleRule();
        observeRefreshEvent();
    }

    @Override
    public void initToolbar() {
        super.initToolbar();
        // Debounced, so a quick double tap does not open the create screen twice.
        AppUtils.setDebouncedClick(findViewById(R.id.tv_set), this::openCreateActivity);
        AppUtils.setDebouncedClick(moreTextView, this::onMoreClick);
        findViewById(R.id.iv_i_know).setOnClickListener(this);
        findViewById(R.id.iv_cjhd).setOnClickListener(this);
        findViewById(R.id.iv_xszy).setOnClickListener(this);
        findViewById(R.id.bg_xszy).setOnClickListener(this);
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        tabLayout = findViewById(R.id.tab_layout);
        tabLayout.addOnTabSelectedListener(this);
        RecyclerView rcv_product = findViewById(R.id.rcv_product);
        activityAdapter = new LiveActivateAdapter(15);
        activityAdapter.setEmptyImageAndText(R.drawable.icon_empty_activate, "暂无活动");
        activityAdapter.getLoadMoreHelper().setOnLoadMoreListener(this);
        activityAdapter.setOnItemChildClickListener(this);
        activityAdapter.setOnItemClickListener(this);

        rcv_product.setLayoutManager(new LinearLayoutManager(this));
        rcv_product.setAdapter(activityAdapter);
        swipeRefresh = findViewById(R.id.swipe);
        swipeRefresh.setRefreshOffset(0, 200);
        swipeRefresh.setOnRefreshListener(this);
        bgXszyView = findViewById(R.id.bg_xszy);
        stepGroup1 = findViewById(R.id.group_xszy_1);
        stepGroup2 = findViewById(R.id.group_xszy_2);
        stepGroup3 = findViewById(R.id.group_xszy_3);
        webView = findViewById(R.id.web_view);
        moreTextView = findViewById(R.id.tv_more);
        // A wide viewport with overview mode scales the guide page to the view's width. The
        // single-column layout keeps the page in one column.
        WebSettings webSetting = webView.getSettings();
        webSetting.setJavaScriptEnabled(true);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSetting.setUseWideViewPort(true);
        webSetting.setLoadWithOverviewMode(true);
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient());
    }


}
