/*
 * Material TabLayout subclass that drives a ViewPager2 and swaps each tab's custom icon and text
 * color, using the MainTabBean list given through setTabData. It listens to its own selection
 * events. A selection records the position, moves the pager there without animation and applies
 * the selected style, while an unselected tab gets the normal style.
 */
package com.belbeto.store.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.tabs.TabLayout;
import com.belbeto.store.R;
import com.belbeto.store.base.module.MainTabBean;
import com.belbeto.store.lifecircle.entity.OpenLiveBean;

import java.util.List;

public class MainTabLayout extends TabLayout implements TabLayout.OnTabSelectedListener {

    /**
     * Shared list from setTabData; its indices must match tab positions.
     */
    private List<MainTabBean> tabs;
    private OpenLiveBean liveDialogData;
    private TabSelectListener listener;
    /**
     * Position of the latest selection, read by reselectCurrentTab and getLastTabSelected.
     */
    private int lastTabPosition;
    private ViewPager2 viewPager2;

    private Context context;

    public interface TabSelectListener {
        void onSelect(Tab tab, int position);
    }

    public MainTabLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Only this constructor registers the self-listener; the three-argument one does not.
        this.addOnTabSelectedListener(this);
    }

    public MainTabLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // Swaps icon and text color of a tab according to its selection state
    private void updateTabView(Tab tab, boolean selected, int position) {
        View layoutView = tab.getCustomView();
        if (layoutView != null) {
            TextView tv = layoutView.findViewById(R.id.tv);
            ImageView img = layoutView.findViewById(R.id.img);
            // Throws if the position lies outside the list, so setTabData must come before any tab
            // is selected.
            MainTabBean bean = tabs.get(position);

            if (selected) {
                img.setImageResource((Integer) bean.getImageSelect());
                tv.setTextColor(bean.getColorSelect());
            } else {
                img.setImageResource((Integer) bean.getImage());
                tv.setTextColor(bean.getColor());
            }
        }
    }

    @Override
    public void onTabReselected(Tab tab) {
    }

    @Override
    public void onTabUnselected(Tab tab) {
        updateTabView(tab, false, tab.getPosition());
    }

    @Override
    public void onTabSelected(Tab tab) {
        // The tab is already selected at this point. This only syncs the pager, style and
        // position, then notifies the optional listener.
        this.selectTab(tab, tab.getPosition());
        if (listener != null) {
            listener.onSelect(tab, tab.getPosition());
        }
    }

    public void setTabData(List<MainTabBean> tabBean, ViewPager2 viewPager) {
        this.tabs = tabBean;
        this.viewPager2 = viewPager;
    }

    public void reselectCurrentTab() {
        Tab tab = getTabAt(lastTabPosition);
        // Throws a NullPointerException when no tab exists at the stored position.
        tab.select();
    }

    public void selectTab(Tab tab, int position) {

        lastTabPosition = position;
        this.viewPager2.setCurrentItem(position, false);
        updateTabView(tab, true, position);
    }

    public void updateUnselectedTab(Tab tab, int position) {
        updateTabView(tab, false, position);
    }

    public int getLastTabSelected() {
        return lastTabPosition;
    }

    public void setListener(TabSelectListener listener) {
        this.listener = listener;
    }
}
