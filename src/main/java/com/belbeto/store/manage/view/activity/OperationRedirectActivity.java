/*
 * Hosts two RedirectFragment pages in a ViewPager2 with tabs titled from tabTitles, plus one
 * search box and button shared by both pages. Swiping is disabled, so pages change only through
 * the tabs, and the second tab is selected at start. On a tab change the box and keyword are
 * cleared, and an empty search is sent to the newly shown page. Pressing the search button sends
 * the box text to the page on screen. A DeliveryManagePresenter is created with this activity as
 * listener, and it requests delivery statistics once the pager is set up.
 */
package com.belbeto.store.manage.view.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.tabs.TabLayout;
import com.belbeto.store.R;
import com.belbeto.store.base.StatusBarAct;
import com.belbeto.store.manage.view.presenter.DeliveryManagePresenter;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.view.SearchEditText;

import app.delivery.fee.ui.RedirectFragment;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.Objects;

/**
 * Two tabs of RedirectFragment, created with 0 and 1, sharing one search box.
 */
public class OperationRedirectActivity extends StatusBarAct implements IPresenterListener, View.OnClickListener {
    public ViewPager2 viewPager;
    private TabLayout tabLayout;
    private String[] tabTitles = new String[]{"可参与", "已参与"};
    /**
     * The fragments are created once here and returned by createFragment; search calls look up
     * the instance on screen by its pager tag and fall back to these.
     */
    private  RedirectFragment availableFragment = RedirectFragment.newInstance(0);
    private RedirectFragment joinedFragment = RedirectFragment.newInstance(1);
    private SearchEditText searchEdit;
    private DeliveryManagePresenter presenter;
    /**
     * Holds the last submitted search text; it is reset to empty on every page change.
     */
    public String keyword = "";

    private void initSearch() {
        searchEdit = findViewById(R.id.search_edt);
        // Pairs the box with its clear control so the control can act on this box.
        searchEdit.setClearView(findView(R.id.search_clear));
        setOnClickListeners(R.id.search_btn);
    }

    private void initPager() {
        viewPager = findViewById(R.id.view_pager2);
        tabLayout = findViewById(R.id.tab_layout);
        FragmentStateAdapter adapter = new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                if (position == 0) {
                    return availableFragment;
                }
                return joinedFragment;
            }

            @Override
            public int getItemCount() {
                return 2;
            }
        };
        // With swiping off, onPageSelected fires only for tab-driven changes.
        viewPager.setUserInputEnabled(false);
        viewPager.setAdapter(adapter);
        // The mediator builds one tab per adapter item, two here, and names each tab through
        // setTabTitle.
        new TabLayoutMediator(tabLayout, viewPager, (tab, position) -> setTabTitle(tab, position)).attach();
        TabLayout.Tab tab = tabLayout.getTabAt(1);
        // Selects the "已参与" tab, index 1, as the first page shown; requireNonNull fails fast if
        // the mediator created no tab at that index.
        Objects.requireNonNull(tab).select();
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                searchEdit.setText("");
                keyword = "";
                // The page that just became current is searched with the empty keyword, so it
                // lists results unfiltered rather than keeping the old query.
                pageFragment(position).search(keyword);
            }
        });
    }


    private void setTabTitle(TabLayout.Tab tab, int position) {
        tab.setText(tabTitles[position]);
    }

    private RedirectFragment pageFragment(int position) {
        // FragmentStateAdapter tags each page's fragment "f" plus its item id, which is the
        // position when item ids are left at their default.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("f" + position);
        if (fragment instanceof RedirectFragment) {
            return (RedirectFragment) fragment;
        }
        return position == 0 ? availableFragment : joinedFragment;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.search_btn) {
            // The keyword is taken from the box only when the button is pressed, and the search
            // goes to the page currently on screen.
            keyword = searchEdit.getText().toString();
            pageFragment(viewPager.getCurrentItem()).search(keyword);
        }
    }

    @Override
    public void onRemoteDataCallBack(int requestCode, Object dataSource) {

    }

    @Override
    public void initListeners() {
        setToolbarTitle("引流爆款");
        initSearch();
        initPager();
        // The presenter is created only after the pager is ready, and its single request is sent
        // with this activity as listener.
        presenter = new DeliveryManagePresenter(this, lifecycle, this);
        presenter.loadDeliveryStatisticsInfo();
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_operation_redirect_goods;
    }

}
