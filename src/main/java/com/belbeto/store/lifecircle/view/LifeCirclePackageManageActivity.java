/*
 * Shows three pages of package lists in a ViewPager2 with matching tabs, plus a toolbar button
 * that opens PublicLifeCirclePackageActivity to publish a new package. Each page is a
 * LifeCyclePackageManageFragment built from its position, and each tab label is the part of its
 * tabTitles entry before the comma. When the publish screen comes back with request and result
 * code 123, the activity moves to the third page and asks that page's fragment to reload its list.
 */
package com.belbeto.store.lifecircle.view;

import android.content.Intent;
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
import app.lifecircle.fragment.LifeCyclePackageManageFragment;
import app.util.AppUtils;

import e.a0.b.a_2;

public class LifeCirclePackageManageActivity extends StatusBarAct {
    /**
     * Set on every createFragment call, so it holds the page fragment created last, which need not
     * be the page on screen.
     */
    public LifeCyclePackageManageFragment currentFragment;
    private TabLayout tabLayout;
    private ViewPager2 viewPager;

    /**
     * Each entry is label,number and only the label is shown, so "在售中,1" gives the tab text 在售中.
     * The array length also fixes the page count at three.
     */
    private String[] tabTitles = new String[]{"在售中,1", "已结束,2", "待发布,3"};

    @Override
    public int getLayoutId() {
        return R.layout.activity_life_circle_package_manage;
    }

    @Override
    public void initToolbar() {
        AppUtils.setDebouncedClick(findViewById(R.id.tv_public_goods), view -> {
            onPublicGoodsClick(view);
        });
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        setToolbarTitle("套餐管理");
        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.view_pager2);
        initViewPager();
    }


    private void initViewPager() {
        viewPager.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                currentFragment = LifeCyclePackageManageFragment.newInstance(position);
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
                // Splitting "已结束,2" gives ["已结束", "2"]; every case sets s[0], so the number after
                // the comma is never shown.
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

    private void onPublicGoodsClick(View view) {
        Bundle bundle = new Bundle();
        // The "from" extra is set to "public", and 123 is the request code that onActivityResult
        // checks for.
        bundle.putString("from", "public");
        navigateForResult(PublicLifeCirclePackageActivity.class, bundle, 123);
    }

    public void returnToPendingTab() {
        // Page index 2 is the third tab, the one built from the 待发布 entry.
        viewPager.setCurrentItem(2);
        a_2.k("onActivityResult");
        // FragmentStateAdapter tags each page "f" + its item id, which is the position here.
        Fragment pending = getSupportFragmentManager().findFragmentByTag("f" + 2);
        // If that page has not been created yet, the lookup gives null, the check fails and no
        // refresh runs.
        if (pending instanceof LifeCyclePackageManageFragment) {
            ((LifeCyclePackageManageFragment) pending).refreshList();
        }

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be 123; any other result, including a cancel, leaves the current tab
        // unchanged.
        if (requestCode == 123 && resultCode == 123) {
            a_2.k("onActivityResult");
            returnToPendingTab();
        }

    }


}
