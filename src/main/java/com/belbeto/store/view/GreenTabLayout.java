/*
 * A TabLayout that restyles each tab's custom view as it is selected or unselected. The selected
 * tab's title grows to 16 in green and shows its line view; the others go to 15 in grey with the
 * line gone. Tabs without a custom view keep their look.
 */
package com.belbeto.store.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.belbeto.store.R;
import com.belbeto.store.manage.entity.BillTabBean;

import java.util.List;

public class GreenTabLayout extends TabLayout implements TabLayout.OnTabSelectedListener {

    private ViewPager2 viewPager;
    private List<BillTabBean> tabBeans;
    private Context context;

    /**
     * Registers itself as its own selection listener so styles follow tab changes; XML inflation
     * calls this two-argument constructor.
     */
    public GreenTabLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        addOnTabSelectedListener(this);
        this.context = context;
    }

    public GreenTabLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void bindData(List<BillTabBean> tabBeans, ViewPager2 viewPager){
        this.tabBeans = tabBeans;
        this.viewPager = viewPager;
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        updateTabStyle(tab,false,tab.getPosition());
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        updateTabStyle(tab,true,tab.getPosition());
    }

    /**
     * The custom view must contain tvTabTitle and lineTV; sizes are in sp, the default unit of
     * setTextSize(float).
     */
    public void updateTabStyle(TabLayout.Tab tab, boolean selected, int position) {
        View tabView  = tab.getCustomView();
        if (tabView!=null){
            TextView textView = tabView.findViewById(R.id.tvTabTitle);
            View lineView = tabView.findViewById(R.id.lineTV);
            if (selected){
                textView.setTextSize(16);
                textView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_00c54b));
                lineView.setVisibility(VISIBLE);
            }else{
                textView.setTextSize(15);
                textView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_666666));
                lineView.setVisibility(GONE);
            }
        }
    }
}
