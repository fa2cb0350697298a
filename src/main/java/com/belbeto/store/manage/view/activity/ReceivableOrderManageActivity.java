/*
 * Shows receivable orders in five ViewPager2 tabs. A shared date range and search keyword are
 * exposed through public getters. Picking a date or running a search marks every existing
 * ReceivableOrderFragment as needing a refresh, then reloads only the visible one, so the other
 * tabs carry the flag until they act on it. Fragments are located by the tag "f" plus their
 * position, which relies on how the adapter tags them.
 */
package com.belbeto.store.manage.view.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.belbeto.store.R;
import com.belbeto.store.base.StatusBarAct;
import com.belbeto.store.manage.view.presenter.ReceivableOrderPresent;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.view.DateSelectView;
import com.vallevan.baselib.tools.DrawableTextView;

import app.toast.ClickUtils;
import app.toast.DateUtils2;
import app.home.adapter.TabFragmentAdapter;
import app.home.fragment.ReceivableOrderFragment;

import java.util.Date;

/**
 * 收款订单
 */
public class ReceivableOrderManageActivity extends StatusBarAct implements IPresenterListener {


    private ReceivableOrderPresent presenter;
    /**
     * Each entry is a label and a status code joined by a comma; only the part before the comma
     * becomes the tab text, so "退款中,103" shows 退款中, while the full strings go to
     * TabFragmentAdapter.
     */
    private String[] tabTitles = {
            "全部,0",
            "已完成,101",
            "退款中,103",
            "已退款,104",
            "取消单,102"
    };
    private ViewPager2 viewPager;
    private EditText searchEdit;
    private DrawableTextView searchButton;
    private DateSelectView dateSelectView;

    // 当前日期筛选值
    private String startTime = DateUtils2.getInstance().formatMillis(new Date().getTime(), "yyyy-MM-dd");
    /**
     * Both bounds start at today's date in yyyy-MM-dd, so the range covers a single day until the
     * date view reports another one.
     */
    private String endTime = DateUtils2.getInstance().formatMillis(new Date().getTime(), "yyyy-MM-dd");

    /**
     * The parameters shadow the fields, but the caller in initViews stores the same values first,
     * so they agree. The visible fragment receives the range directly through filterByTime, while
     * the others only get the refresh flag.
     */
    private void applyDateFilter(String startTime, String endTime) {
        resetFragmentsState();
        int currentPos = viewPager.getCurrentItem();
        // A page that has not been created yet has no fragment under its tag, and the instanceof
        // check skips the resulting null.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("f" + currentPos);
        if (fragment instanceof ReceivableOrderFragment) {
            ((ReceivableOrderFragment) fragment).filterByTime(startTime, endTime);
        }
    }

    /**
     * 只有当前 Fragment 立即刷新，其他 Fragment 标记为需要刷新
     */
    private void refreshCurrentFragment() {
        resetFragmentsState();
        int position = viewPager.getCurrentItem();
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("f" + position);
        if (fragment instanceof ReceivableOrderFragment) {
            // 立即刷新
            ReceivableOrderFragment current = (ReceivableOrderFragment) fragment;
            current.forceRefresh();
        }
    }

    private void initSearch() {
        searchEdit = findViewById(R.id.order_edt_search);
        // Only the IME search action refreshes; returning false for any other action leaves the
        // default handling in place.
        searchEdit.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                ClickUtils.hideSoftInput(v);
                refreshCurrentFragment();
                return true;
            }
            return false;
        });
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
               // The search icon is visible only while the field is empty; INVISIBLE keeps its
               // layout space once text is typed.
               if (s.toString().isEmpty())
                   searchButton.setVisibility(View.VISIBLE);
               else
                   searchButton.setVisibility(View.INVISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void initTabs() {
        viewPager = findViewById(R.id.view_pager2);
        TabLayout tabLayout = findViewById(R.id.tab_layout);
        TabFragmentAdapter adapter = new TabFragmentAdapter(this, tabTitles);
        viewPager.setAdapter(adapter);
        new TabLayoutMediator(tabLayout, viewPager, (tab, position) -> {
            tab.setText(tabTitles[position].split(",")[0]);
        }).attach();
    }

    private void resetFragmentsState() {
        // Walks every adapter position, not only pages that were created; positions without a
        // fragment are skipped by the null check.
        int itemCount = viewPager.getAdapter().getItemCount();
        for (int i = 0; i < itemCount; i++) {
            Fragment fragment = getSupportFragmentManager().findFragmentByTag("f" + i);
            if (fragment != null && fragment instanceof ReceivableOrderFragment) {
                ((ReceivableOrderFragment) fragment).setNeedRefresh(true);
            }
        }
    }

    @Override
    public void onRemoteDataCallBack(int actionCode, Object variableObj) {

    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getSearchKeyword() {
        // Read live from the field on each call, so it returns whatever text is typed at that
        // moment, even before search is pressed.
        return searchEdit.getText().toString();
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_receivable_order_manage;
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        searchButton = findViewById(R.id.order_search);
        dateSelectView = findViewById(R.id.dateSelectView);
        // initTabs sets viewPager, which applyDateFilter and refreshCurrentFragment both read,
        // before the date callback is registered.
        initTabs();
        initSearch();
        presenter = new ReceivableOrderPresent(context, lifecycle, this);
        dateSelectView.setiDateSelectView((type, start, end) -> {
            startTime = start;
            endTime = end;
            applyDateFilter(start, end);
        });
    }

    @Override
    public void initListeners() {
        setToolbarTitle("到店收款订单");
    }
}
