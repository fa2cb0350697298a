/*
 * Shows settlement data as two tabbed pages in a ViewPager2, one LifeCycleSettlementFragment for
 * each tabTitles entry.
 */
package com.belbeto.store.lifecircle.view;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.belbeto.store.R;
import com.belbeto.store.base.StatusBarAct;
import app.lifecircle.fragment.LifeCycleSettlementFragment;

public class LifeCircleSettlementDataActivity extends StatusBarAct {

    /**
     * Order matters: index 0 is the settled page and index 1 the pending one, and the array length
     * sets the page count.
     */
    private String[] tabTitles = new String[]{"已结算", "待结算"};

    @Override
    public int getLayoutId() {
        return R.layout.activity_life_circle_settlement_data;
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        setToolbarTitle("结算数据");
        initViewPager();
    }

    private void initViewPager() {
        TabLayout tabLayout = findViewById(R.id.tab_layout);
        ViewPager2 viewPager = findViewById(R.id.view_pager2);
        // The views are looked up as locals because nothing else in the activity uses them after
        // setup.
        viewPager.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // Each page gets its position, 0 or 1, with an empty string as the second
                // argument.
                return LifeCycleSettlementFragment.newInstance(position, "");
            }

            @Override
            public int getItemCount() {
                return tabTitles.length;
            }
        });
        new TabLayoutMediator(tabLayout, viewPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                // Titles are used whole here, with no comma split, so tab 1 reads 待结算.
                tab.setText(tabTitles[position]);
            }

        }).attach();
    }
}
