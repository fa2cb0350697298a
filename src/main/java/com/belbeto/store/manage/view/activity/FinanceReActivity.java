/*
 * Shows a financial reconciliation screen with two tabs, each backed by a fragment in a ViewPager2
 * and titled through TabLayoutMediator. initViews builds the fragment list before initViewPager
 * binds the adapter, and the adapter hands out the same prebuilt instances. onPreCreate switches
 * the status bar to its light style on API 23 and above.
 */
package com.belbeto.store.manage.view.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.belbeto.store.R;
import com.belbeto.store.base.StatusBarAct;

import app.lifecircle.fragment.LifeCircleOperatingDataFragment;
import app.delivery.fee.ui.FinanceFragment;

import java.util.ArrayList;
import java.util.List;

public class FinanceReActivity extends StatusBarAct {

    public List<Fragment> fragments = new ArrayList<>();
    /**
     * Each entry is "title,number"; only the part before the comma is shown. The entry count sets
     * the page count, so it must equal the size of fragments.
     */
    private String[] tabTitles = {"菜场,1", "生活圈,2"};

    private TabLayout tabLayout;
    private ViewPager2 viewPager;

    private void initViewPager() {
        viewPager.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // Returns the prebuilt instance rather than creating a new one, so positions map
                // directly onto the list filled in initViews.
                return fragments.get(position);
            }

            @Override
            public int getItemCount() {
                return tabTitles.length;
            }
        });
        new TabLayoutMediator(tabLayout, viewPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                tab.setText(tabTitles[position].split(",")[0]);
            }
        }).attach();
    }


    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        setToolbarTitle("财务对账");
        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.view_pager2);
        // Clearing first stops repeated initViews calls from piling up extra fragments beyond the
        // two tab titles.
        fragments.clear();
        fragments.add(FinanceFragment.newInstance(0));
        fragments.add(LifeCircleOperatingDataFragment.newInstance(1));
        initViewPager();
    }

    @Override
    public void onPreCreate() {
        super.onPreCreate();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);// 状态栏文本设置为深色
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_finance_re;
    }
}
