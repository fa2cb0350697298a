/*
 * Tab strip in which every tab gets a custom view with a title and an underline cursor.
 * setupWithViewPager stores the titles and attaches a TabLayoutMediator that calls onConfigureTab
 * for each page. The selection listener registered in the constructor then restyles tabs as the
 * selection changes: underline shown and selected colour for the chosen tab, underline hidden for
 * the rest. updateTabCounts rewrites titles that start with one of four fixed status prefixes,
 * appending a capped count.
 */
package com.belbeto.store.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.belbeto.store.R;
import com.belbeto.store.site.bean.SiteTabNumBean;

import java.util.List;

public class OrangeTabLayout extends TabLayout implements TabLayout.OnTabSelectedListener, TabLayoutMediator.TabConfigurationStrategy {


    private Context context;
    /**
     * Null until setupWithViewPager. It holds the caller's own list object, so setTabTitle writes
     * into that list.
     */
    public List<String> tabTitles;
    private final int selectedColor;
    private final int normalColor;

    public OrangeTabLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        addOnTabSelectedListener(this);
        normalColor = ContextCompat.getColor(context, R.color.color_666666);
        selectedColor = ContextCompat.getColor(context, R.color.color_ee7521);

    }

    /**
     * Caps the displayed number: 150 becomes "99+", while 99 stays "99"; negative values are
     * printed unchanged.
     */
    private String formatCount(int count) {
        if(count>99){return "99+";}
        return String.valueOf(count);
    }
    /**
     * Expects the custom view from onConfigureTab, which contains the title and cusorBelow ids.
     * With normal true, the underline is hidden and the unselected colour is used.
     */
    private void updateTabStyle(View tabView, boolean normal) {
        TextView title = tabView.findViewById(R.id.title);
        View tabCursorBelow = tabView.findViewById(R.id.cusorBelow);
        if (normal) {
            tabCursorBelow.setVisibility(GONE);
            title.setTextColor(normalColor);
        } else {
            tabCursorBelow.setVisibility(View.VISIBLE);
            title.setTextColor(selectedColor);
        }
    }

    @Override
    public void onTabSelected(Tab tab) {//选中
        updateTabStyle(tab.getCustomView(), false);
    }

    @Override
    public void onTabUnselected(Tab tab) {//未选中
        updateTabStyle(tab.getCustomView(), true);
    }

    @Override
    public void onTabReselected(Tab tab) {
    }

    /**
     * 更新Tab数量
     * @param tabNumBean 包含各个状态数量的Bean
     */
    public void updateTabCounts(SiteTabNumBean tabNumBean) {
        if (tabNumBean == null) return;
        
        // 获取所有Tab
        int tabCount = getTabCount();
        // Because matching is by prefix, counts can be refreshed repeatedly: a title that already
        // carries 12 still starts with its prefix, so it is rewritten with the new number instead
        // of having a second number appended. Titles that match no prefix are left alone.
        for (int i = 0; i < tabCount; i++) {
            TabLayout.Tab tab = getTabAt(i);
            View tabView = tab.getCustomView();
            TextView titleTextView = tabView.findViewById(R.id.title);
            
            // 根据Tab标题更新数量
            if (titleTextView.getText().toString().startsWith("未开始")) {
                titleTextView.setText("未开始" + formatCount(tabNumBean.notStartedNum));
            } else if (titleTextView.getText().toString().startsWith("进行中")) {
                titleTextView.setText("进行中" + formatCount(tabNumBean.progressNum));
            } else if (titleTextView.getText().toString().startsWith("已完成")) {
                titleTextView.setText("已完成" + formatCount(tabNumBean.completedNum));
            } else if (titleTextView.getText().toString().startsWith("已取消")) {
                titleTextView.setText("已取消" + formatCount(tabNumBean.cancelledNum));
            }
        }
    }

    @Override
    public void onConfigureTab(@NonNull Tab tab, int position) {
        // Inflated with no parent, so the tab supplies the layout params when the view becomes its
        // custom view.
        View tabView = LayoutInflater.from(context).inflate(R.layout.item_orange_tab, null);
        TextView title = tabView.findViewById(R.id.title);
        
        // 设置标题文本
        String titleText = tabTitles.get(position);
        title.setText(titleText);
        
        // 设置自定义视图到Tab
        tab.setCustomView(tabView);
    }
    
    /**
     * 设置Tab标题文本
     * @param position Tab位置索引
     * @param title 标题文本
     */
    public void setTabTitle(int position, String title) {
        // Out-of-range positions are ignored. This only updates the stored list; the visible title
        // changes when onConfigureTab next reads that position.
        if (position >= 0 && position < tabTitles.size()) {
            tabTitles.set(position, title);
        }
    }
    public void setupWithViewPager(ViewPager2 viewPager2, List<String> titles) {
        tabTitles = titles;
        // The titles must be stored before attach, because attach populates the tabs right away
        // through onConfigureTab, which indexes tabTitles by position; the list therefore needs at
        // least one entry per page.
        new TabLayoutMediator(this, viewPager2, this).attach();
    }
}
