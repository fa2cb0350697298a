/*
 * Lists theme activities on three tabbed pages and shows how many themes are in each state in the
 * tab labels. The presenter fetches the counts on every onResume and on each pull-to-refresh, and
 * its callback with what == 1 attaches a new TabLayoutMediator whose labels add each count. A
 * toolbar button opens PublicLifeCircleThemeActivity; when a screen returns result code 666, the
 * first page is selected and its fragment refreshed. initListeners must run before onResume,
 * because that is where the presenter is created.
 */
package com.belbeto.store.lifecircle.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.belbeto.store.R;
import com.belbeto.store.base.StatusBarAct;
import com.belbeto.store.lifecircle.entity.ThemeCount;
import com.belbeto.store.lifecircle.presenter.LifeCirclePresent;
import app.lifecircle.fragment.LifeCircleThemeFragment;
import com.belbeto.store.network.IPresenterListener;
import app.util.AppUtils;

import e.a0.b.a_2;

public class LifeCircleThemeListActivity extends StatusBarAct implements IPresenterListener, SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener {
    /**
     * Reassigned on each createFragment call, so it refers to the page created last rather than
     * the one on screen.
     */
    public LifeCircleThemeFragment currentFragment;
    public LifeCirclePresent presenter;
    private TabLayout tabLayout;
    private ViewPager2 viewPager;

    /**
     * Only the text before the comma is shown; the counts from ThemeCount are added to it once
     * they arrive.
     */
    private String[] tabTitles = new String[]{"未开始,1", "进行中,2", "已结束,3"};

    @Override
    public int getLayoutId() {
        return R.layout.activity_life_circle_theme_list;
    }

    @Override
    public void initListeners() {
        // This activity is passed as the listener, so presenter results arrive in
        // onRemoteDataCallBack.
        presenter = new LifeCirclePresent(context, getLifecycle(), this);
    }

    @Override
    public void initToolbar() {
        AppUtils.setDebouncedClick(findViewById(R.id.tv_create_theme), view -> {
            onCreateThemeClick(view);
        });
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        setToolbarTitle("主题活动");
        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.view_pager2);
        initViewPager();
    }


    private void initViewPager() {
        viewPager.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                currentFragment = LifeCircleThemeFragment.newInstance(position);
                return currentFragment;
            }

            @Override
            public int getItemCount() {
                return tabTitles.length;
            }
        });
        new TabLayoutMediator(tabLayout, viewPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                // Until the counts arrive the tabs show bare labels: "进行中,2" splits so that the
                // tab reads 进行中.
                String[] s = tabTitles[position].split(",");
                switch (position) {
                    case 0:
                        tab.setText(s[0]);
                        break;
                    case 1:
                        tab.setText(s[0]);
                        break;
                    case 2:
                        tab.setText(s[0]);
                        break;
                }
            }
        }).attach();
    }

    private void onCreateThemeClick(View view) {
        // No extras are passed; 666 is the request code, though onActivityResult tests only the
        // result code.
        navigateForResult(PublicLifeCircleThemeActivity.class, null, 666);
    }

    public void returnToFirstTab() {
        viewPager.setCurrentItem(0);
        a_2.k("onActivityResult");
        // FragmentStateAdapter tags each page fragment "f" + item id; the id of page 0 is 0.
        Fragment firstTab = getSupportFragmentManager().findFragmentByTag("f0");
        // If page 0 has not been created yet, the lookup gives null and no refresh runs.
        if (firstTab instanceof LifeCircleThemeFragment) {
            ((LifeCircleThemeFragment) firstTab).refresh();
        }

    }


    // 创建主题活动页以 666 返回时切回第一页并刷新
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked, so any screen that returns 666 to this activity
        // triggers the switch.
        if (resultCode == 666) {
            returnToFirstTab();
        }

    }

    @Override
    public void onRemoteDataCallBack(int what, Object t) {
        if (what == 1) {
            ThemeCount themeCount = (ThemeCount) t;
            // A null result skips the update and the tabs keep their earlier text.
            if (null != themeCount) {
                // Attaching again rebuilds every tab through this strategy, so each label becomes
                // label plus count; if getUnStart() gives 3, the first tab reads 未开始3.
                new TabLayoutMediator(tabLayout, viewPager, new TabLayoutMediator.TabConfigurationStrategy() {
                    @Override
                    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                        String[] s = tabTitles[position].split(",");
                        switch (position) {
                            case 0:
                                tab.setText(s[0] + themeCount.getUnStart());
                                break;
                            case 1:
                                tab.setText(s[0] + themeCount.getStart());
                                break;
                            case 2:
                                tab.setText(s[0] + themeCount.getFinish());
                                break;
                        }
                    }
                }).attach();
            }

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on each return to this screen, so the counts are fetched again after coming back
        // from creating a theme.
        presenter.loadThemeCount();
    }

    @Override
    public void onRefresh() {
        presenter.loadThemeCount();
    }

    /**
     * Does nothing; the tab counts are reloaded only through onResume and onRefresh.
     */
    @Override
    public void onLoadMore() {

    }

}
