/*
 * Shows group-play orders in five status tabs backed by a ViewPager2, with per-status totals on
 * the tab strip. A date range and a search box act as filters shared by all tabs. Each tab's
 * fragment is created with the tab's status code and the current search text. The activity keeps
 * startTime and endTime, which default to today and are replaced by the date picker. A date change
 * or search action flags every created fragment for refresh, asks the visible one to reload, and
 * re-requests totals through LifeCirclePresent; the answer arrives in onRemoteDataCallBack under
 * cmdId 555.
 */
package com.belbeto.store.lifecircle.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.belbeto.store.R;
import com.belbeto.store.base.StatusBarAct;
import com.belbeto.store.home.view.HomeTabLayout;
import com.belbeto.store.lifecircle.presenter.LifeCirclePresent;
import com.belbeto.store.manage.entity.LifeStatisticToTalBean;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.view.DateSelectView;

import app.toast.DateUtils2;
import app.toast.ClickUtils;
import app.lifecircle.fragment.LifeCycleOrderFragment;

import java.util.Arrays;
import java.util.Date;

public class LifeCircleOrderDataListActivity extends StatusBarAct implements IPresenterListener {
    public HomeTabLayout tabLayout;
    public ViewPager2 viewPager;
    public EditText searchEdit;
    /**
     * Set to whichever fragment the adapter created last, which can be a neighbouring page rather
     * than the one on screen.
     */
    public LifeCycleOrderFragment currentFragment;
    private LifeCirclePresent presenter;
    private DateSelectView dateSelectView;
    /**
     * Both bounds are computed once, when the activity is constructed, and cover the whole current
     * day: day D runs from D 00:00:00 to D 23:59:59.
     */
    private String startTime = DateUtils2.getInstance().formatMillis(new Date().getTime(), "yyyy-MM-dd") + " 00:00:00";
    private String endTime = DateUtils2.getInstance().formatMillis(new Date().getTime(), "yyyy-MM-dd") + " 23:59:59";
    /**
     * Each entry is "title,code"; the part after the comma is the status code passed to that tab's
     * fragment, so "拼团中,4" yields "4".
     */
    private String[] tabTitles = {"全部,3", "拼团中,4","待核销,0","已完成,1","已取消,2"};


    /**
     * Fragments are looked up by the "f" + position tag that FragmentStateAdapter gives pages with
     * default item ids; a page not yet created is not found and is skipped.
     */
    private void filterByTime(String startTime, String endTime) {
        setFragmentsRefreshing();
        //重新加载数据
        int currentItem = viewPager.getCurrentItem();
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("f" + currentItem);
        if (fragment instanceof LifeCycleOrderFragment) {
            LifeCycleOrderFragment orderFragment = (LifeCycleOrderFragment) fragment;
            orderFragment.filterByDate(startTime, endTime);
        }
        reloadData();
    }

    /**
     * Same flow as filterByTime, except the visible fragment is reset instead of being given
     * dates, since only the search text changed.
     */
    private void reloadCurrentPage() {
        setFragmentsRefreshing();
        int currentItem = viewPager.getCurrentItem();
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("f" + currentItem);
        if (fragment instanceof LifeCycleOrderFragment) {
            LifeCycleOrderFragment orderFragment = (LifeCycleOrderFragment) fragment;
            orderFragment.resetAndReload();
        }
        presenter.loadPlayStatisticsTotal(getSearchText(), startTime, endTime);
    }

    private void initSearchEdit() {
        searchEdit = findViewById(R.id.edit_search);
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed; returning false for other actions
                // leaves them to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    ClickUtils.hideKeyboard(v);
                    reloadCurrentPage();
                    return true;
                }
                return false;
            }
        });
    }

    private void initViewPager() {
        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.view_pager2);


        viewPager.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // createFragment reads the search box, so searchEdit must be bound before the
                // pager creates its first page.
                String myPosition = tabTitles[position].split(",")[1];
                currentFragment = LifeCycleOrderFragment.newInstance(myPosition, 2, getSearchText());
                return currentFragment;
            }

            @Override
            public int getItemCount() {
                return tabTitles.length;
            }
        });

        tabLayout.setupWithTitles(Arrays.asList(tabTitles), viewPager);


    }

    /**
     * Covers every tab position, including pages not created yet; for those, findFragmentByTag
     * returns null and nothing happens.
     */
    private void setFragmentsRefreshing() {
        int itemCount = viewPager.getAdapter().getItemCount();
        for (int i = 0; i < itemCount; i++) {
            Fragment fragment = getSupportFragmentManager().findFragmentByTag("f" + i);
            if (fragment != null && fragment instanceof LifeCycleOrderFragment) {
                ((LifeCycleOrderFragment) fragment).setNeedRefresh(true);
            }
        }
    }

    public String getEndTime() {
        return endTime;
    }

    public String getStartTime() {
        return startTime;
    }

    /**
     * Returns the raw, untrimmed text; an empty box gives "".
     */
    public String getSearchText() {
        return searchEdit.getText().toString();
    }

    /**
     * Guarded because presenter is only created in initViews, after the pager.
     */
    public void reloadData() {
        if (presenter != null) {
            presenter.loadPlayStatisticsTotal(getSearchText(), startTime, endTime);
        }
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        setToolbarTitle("拼玩订单");
        dateSelectView = findViewById(R.id.dateSelectView);
        //初始化viewpager
        initViewPager();
        initSearchEdit();
        presenter = new LifeCirclePresent(this, getLifecycle(), this);
        presenter.loadPlayStatisticsTotal(getSearchText(),startTime,endTime);
    }

    @Override
    public void onRemoteDataCallBack(int cmdId, Object callBackObj) {
        // Only cmdId 555, the totals request, is handled; other callbacks are ignored.
        if (cmdId == 555) {
            LifeStatisticToTalBean lifeStatisticToTalBean = (LifeStatisticToTalBean) callBackObj;
            tabLayout.setLifeStatistics(lifeStatisticToTalBean);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_life_circle_order_data;
    }

    @Override
    public void initToolbar() {
        dateSelectView.setiDateSelectView(new DateSelectView.OnDateSelectedListener() {
            @Override
            public void onDateSelected(int type, String queryStartCallBackTime, String queryEndCallBackTime) {
                // Either bound may come back empty, in which case it is stored and sent as ""
                // instead of a timestamp. Otherwise day D becomes D 00:00:00 for the start or D
                // 23:59:59 for the end.
                if (!TextUtils.isEmpty(queryStartCallBackTime)) {
                    startTime = queryStartCallBackTime + " 00:00:00";
                } else {
                    startTime = "";
                }
                if (!TextUtils.isEmpty(queryEndCallBackTime)) {
                    endTime = queryEndCallBackTime + " 23:59:59";
                } else {
                    endTime = "";
                }

                filterByTime(startTime, endTime);
            }
        });
    }
}
