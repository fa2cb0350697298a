/*
 * Tab bar bound to a ViewPager2, where each tab uses a custom view holding a title and an
 * underline view. bindViewPager stores the titles and attaches a TabLayoutMediator that calls
 * onConfigureTab for each page. The class is also its own selection listener: selecting a tab
 * shows the underline with bold text, and unselecting it hides the underline.
 */
package com.belbeto.store.match.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager2.widget.ViewPager2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.belbeto.store.R;

import java.util.List;
import java.util.Objects;

public class WanTabLayout extends TabLayout implements TabLayout.OnTabSelectedListener, TabLayoutMediator.TabConfigurationStrategy {
    private Context context;

    private final int normalColor;
    private final int selectedColor;

    /**
     * Null until bindViewPager runs. onConfigureTab and updateTitle read it, so binding must come
     * first.
     */
    public List<String> titles;

    public WanTabLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        //初始化的时候先注册下tap切换时监听
        addOnTabSelectedListener(this);

        this.normalColor = ContextCompat.getColor(context, R.color.color_333333);
        this.selectedColor = ContextCompat.getColor(context, R.color.color_333333);
    }

    @Override
    public void onTabReselected(Tab tab) {
    }

    @Override
    public void onTabUnselected(Tab tab) {
        // 把当前tab置为正常状态
        View view = tab.getCustomView();
        // onConfigureTab gives each tab a custom view. A tab without one fails here rather than
        // inside updateTabStyle.
        Objects.requireNonNull(view);
        updateTabStyle(view, true);
    }

    @Override
    public void onTabSelected(Tab tab) {
        // 把当前tab置为点击状态
        View view = tab.getCustomView();
        Objects.requireNonNull(view);
        updateTabStyle(view, false);
    }

    private void updateTabStyle(View rootMainTab, boolean normal) {
        // 找到当前Tab并改变字体样式
        TextView title = rootMainTab.findViewById(R.id.title);
        View cusorBelow = rootMainTab.findViewById(R.id.cusorBelow);
        // Size is 16sp in both states, so only the weight, the colour and the underline differ.
        if (normal) {
            cusorBelow.setVisibility(View.GONE);
            title.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            title.setTextColor(normalColor);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
        } else {
            cusorBelow.setVisibility(View.VISIBLE);
            title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            title.setTextColor(selectedColor);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
        }
    }


    public void updateTitle(int tabIndex, String title) {
        // Out-of-range indexes, including negatives, are ignored.
        if (tabIndex >= 0 && tabIndex < titles.size()) {
            titles.set(tabIndex, title);
        }
    }

    @Override
    public void onConfigureTab(@NonNull Tab tab, int position) {
        View mainTab = LayoutInflater.from(context).inflate(R.layout.item_personpage_tab, null);
        TextView tabTxtView = mainTab.findViewById(R.id.title);
        tabTxtView.setText(titles.get(position));
        tab.setCustomView(mainTab);
    }


    public void bindViewPager(ViewPager2 viewPager2, List<String> titles) {
        this.titles = titles;
        TabLayoutMediator linker = new TabLayoutMediator(this, viewPager2, this);
        linker.attach();
    }


}
