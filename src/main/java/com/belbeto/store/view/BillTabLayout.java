/*
 * Extends TabLayout to mark the selected tab with an indicator line inside each tab's custom view.
 * When built with the two-argument constructor, it listens to its own tab selection, showing the
 * line on the newly selected tab and hiding it on the tab left behind. updateTabSelection does the
 * same for every tab at once, given a position. Tabs without a custom view are left as they are.
 */
package com.belbeto.store.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.tabs.TabLayout;
import com.belbeto.store.R;
import com.belbeto.store.manage.entity.BillTabBean;

import java.util.List;

public class BillTabLayout extends TabLayout implements TabLayout.OnTabSelectedListener {
    private List<BillTabBean> tabBeans;
    private ViewPager2 viewPager;
    private Context context;

    /**
     * Only this constructor registers the selection listener and stores the context; a view built
     * with the three-argument constructor does not update its lines on selection.
     */
    public BillTabLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        addOnTabSelectedListener(this);
        this.context = context;
    }

    public BillTabLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Keeps the badge text to at most three characters. 100 or more gives "99+", while 99 or less,
     * including 0 and negative numbers, is printed as is.
     */
    private String formatBadgeNum(int badgeBean) {
        if (badgeBean > 99) {
            return "99+";
        } else {
            return String.valueOf(badgeBean);
        }
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        updateTabView(tab, false, tab.getPosition());
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        updateTabView(tab, true, tab.getPosition());
    }

    public void setTabData(List<BillTabBean> tabBeans, ViewPager2 viewPager) {
        this.tabBeans = tabBeans;
        this.viewPager = viewPager;
    }

    /**
     * The custom view must contain a view with the lineTV id, otherwise the visibility call fails.
     */
    public void updateTabView(TabLayout.Tab tab, boolean isSelect, int position) {
        View customView = tab.getCustomView();
        if (customView != null) {
            TextView tv = customView.findViewById(R.id.tv);
            TextView badgeView = customView.findViewById(R.id.num);
            View lineView = customView.findViewById(R.id.lineTV);
            if (isSelect) {
                lineView.setVisibility(View.VISIBLE);
            } else {
                lineView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Walks every tab of the given layout and shows the line only at position. A position outside
     * 0 to count-1 hides every line.
     */
    public void updateTabSelection(BillTabLayout tabLayout, int position) {
        int tabCount = tabLayout.getTabCount();
        for (int index = 0; index < tabCount; index++) {
            View customView = tabLayout.getTabAt(index).getCustomView();
            if (customView == null) {
                continue;
            }
            TextView tv = customView.findViewById(R.id.tv);
            TextView badgeView = customView.findViewById(R.id.num);
            View lineView = customView.findViewById(R.id.lineTV);
            if (index == position) {
                lineView.setVisibility(View.VISIBLE);
            } else {
                lineView.setVisibility(View.GONE);
            }
        }
    }
}
