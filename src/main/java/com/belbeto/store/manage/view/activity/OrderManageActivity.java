/*
 * Builds the order management screen, with one ViewPager2 page per "label,status" entry in
 * statusTabs and tab titles taken from the label part. When a date range is picked in
 * DateSelectView, the activity stores the new start and end times and asks the visible page to
 * reload for that range. Pressing the keyboard search action asks the visible page to reload
 * everything. Before either reload, every page fragment that already exists is flagged with
 * setNeedRefresh(true). The current dates and search text are exposed through public getters.
 */
package com.belbeto.store.manage.view.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.belbeto.store.R;
import com.belbeto.store.base.StatusBarAct;
import com.belbeto.store.view.DateSelectView;

import app.toast.ClickUtils;
import app.toast.DateUtils2;
import app.home.adapter.TypedTabFragmentAdapter;
import app.home.fragment.OrderListFragment;

import java.util.Date;

public class OrderManageActivity extends StatusBarAct {
    private ViewPager2 viewPager;
    private DateSelectView dateSelectView;
    private EditText searchEdit;
    /**
     * Both bounds default to the current day as a yyyy-MM-dd string, so the first range covers a
     * single day. They are evaluated once when the activity object is created, not again when the
     * screen is shown.
     */
    private String startTime = DateUtils2.getInstance().formatMillis(new Date().getTime(), "yyyy-MM-dd");
    private String endTime = DateUtils2.getInstance().formatMillis(new Date().getTime(), "yyyy-MM-dd");

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    // 每项为 "标签名,订单状态"
    private String[] statusTabs = {
            "全部,0",
            "待拣货,201",
            "待派单,208",
            "待提货,203",
            "待配送,202",
            "配送中,203",
            "已完成,207",
            "取消单,204"
    };

    @Override
    public int getLayoutId() {
        return R.layout.act_order_manage;
    }

    @Override
    public void initListeners() {
        setToolbarTitle("配送/自提订单");
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // viewPager is assigned here, and both the search callback and the date callback
        // dereference it later, so this must run before either can fire.
        initViewPager();
        initSearch();
    }

    private void initSearch() {
        searchEdit = findViewById(R.id.order_edt_search);
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed. Returning false for other actions leaves
                // them to the default editor handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    ClickUtils.hideKeyboard(v);
                    refreshCurrentFragment();
                    return true;
                }
                return false;
            }
        });

    }

    /**
     * The range comes in as parameters. It holds the same values the date listener has just stored
     * in the fields.
     */
    private void filterCurrentFragment(String startTime, String endTime) {
        markFragmentsRefreshing();
        int currentPosition = viewPager.getCurrentItem();
        String fragmentTag = "f" + currentPosition;
        // The tag follows ViewPager2's "f" + position convention. If the current page has no
        // fragment yet, findFragmentByTag returns null, instanceof is false, and no reload
        // happens.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(fragmentTag);
        if (fragment instanceof OrderListFragment) {
            ((OrderListFragment) fragment).reloadForDateRange(startTime, endTime);
        }
    }

    /**
     * This reloads with reloadAll instead of a date range, and it is the path used by the search
     * action.
     */
    private void refreshCurrentFragment() {
        markFragmentsRefreshing();
        int currentPosition = viewPager.getCurrentItem();
        String fragmentTag = "f" + currentPosition;
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(fragmentTag);
        if (fragment instanceof OrderListFragment) {
            ((OrderListFragment) fragment).reloadAll();
        }
    }

    public String getSearchText() {
        // This is only valid after initSearch has assigned searchEdit. It returns the text as
        // typed, untrimmed, and it can be empty.
        return searchEdit.getText().toString();
    }

    // ViewPager2 以 "f" + 位置 作为页面 Fragment 的 tag
    private void markFragmentsRefreshing() {
        // The loop walks every adapter position, not only the visible one. Positions whose
        // fragment has not been created yet return null and are skipped. The adapter is non-null
        // because initViewPager sets it before any callback can reach this method.
        int itemCount = viewPager.getAdapter().getItemCount();
        for (int i = 0; i < itemCount; i++) {
            String tag = "f" + i;
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
            if (fragment != null && fragment instanceof OrderListFragment) {
                ((OrderListFragment) fragment).setNeedRefresh(true);
            }
        }
    }

    private void initViewPager() {
        viewPager = findViewById(R.id.view_pager2);
        dateSelectView = findViewById(R.id.dateSelectView);
        TabLayout tabLayout = findViewById(R.id.tab_layout);
        // The adapter receives the raw "label,status" strings together with the "order" argument.
        TypedTabFragmentAdapter adapter = new TypedTabFragmentAdapter(this, statusTabs, "order");
        viewPager.setAdapter(adapter);

        TabLayoutMediator mediator = new TabLayoutMediator(tabLayout, viewPager, (tab, position) -> {
            // Only the text before the comma becomes the tab title. For example, "待拣货,201" becomes
            // "待拣货".
            tab.setText(statusTabs[position].split(",")[0]);
        });
        // attach() requires the adapter to be set already, which is why setAdapter comes first.
        mediator.attach();
        dateSelectView.setiDateSelectView(new DateSelectView.OnDateSelectedListener() {
            @Override
            public void onDateSelected(int type, String startTime, String endTime) {
                // The fields are updated before the reload, so getStartTime and getEndTime already
                // return the new range while the page reloads.
                setStartTime(startTime);
                setEndTime(endTime);
                filterCurrentFragment(startTime, endTime);
            }
        });
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
}
