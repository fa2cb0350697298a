/*
 * A tab strip whose tabs use a custom title layout and stay in step with a ViewPager2. bindTabs
 * creates one tab per title through TabLayoutMediator and registers a page callback. A page change
 * selects the matching tab, and a tab selection moves the pager and restyles the tab, while the
 * tab losing selection is restyled back.
 */
package com.belbeto.store.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.belbeto.store.R;

import java.util.List;

public class SiteTabLayout extends TabLayout implements TabLayout.OnTabSelectedListener {

	private List<String> titles;
	private boolean autoSelect;
	private ViewPager2 viewPager;

	public SiteTabLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		// Registers itself so tab selection reaches onTabSelected and onTabUnselected.
		addOnTabSelectedListener(this);
	}

	/**
	 * Unlike the two-argument constructor, this one does not register the tab listener.
	 */
	public SiteTabLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	public void onTabReselected(Tab tab) {
	}

	@Override
	public void onTabUnselected(Tab tab) {
		updateTabStyle(tab, false);
	}

	@Override
	public void onTabSelected(Tab tab) {
		// Reads viewPager, so bindTabs must have run before any tab is selected.
		viewPager.setCurrentItem(tab.getPosition());
		updateTabStyle(tab, true);
	}

	public void bindTabs(List<String> strings, ViewPager2 pager) {
		titles = strings;
		viewPager = pager;
		new TabLayoutMediator(this, pager, new TabLayoutMediator.TabConfigurationStrategy() {
			@Override
			public void onConfigureTab(@NonNull Tab tab, int position) {
				// Titles come from strings by position, so the list needs at least as many entries
				// as the pager has pages.
				tab.setCustomView(R.layout.layout_site_tablayout);
				((TextView) tab.getCustomView().findViewById(R.id.tvTitle)).setText(strings.get(position));
			}
		}).attach();

		setupViewpager2(pager);
	}

	public void updateTabStyle(Tab tab, boolean selected) {
		View view = tab.getCustomView();
		if (view == null) {
			// Tabs without a custom view are left unstyled.
			return;
		}
		TextView textView = view.findViewById(R.id.tvTitle);
		ImageView ivDot = view.findViewById(R.id.ivDot);
		view.setBackgroundResource(selected ? R.color.color_00c54b : R.color.color_f5f5f5);
		textView.setTextColor(getResources().getColor(selected ? R.color.white : R.color.color_333333));
		ivDot.setVisibility(selected ? View.VISIBLE : View.GONE);
		textView.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
	}

	public void setupViewpager2(ViewPager2 viewPager2) {
		// Keeps up to three pages on each side of the current one alive.
		viewPager2.setOffscreenPageLimit(3);

		viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
			@Override
			public void onPageScrollStateChanged(int state) {
				super.onPageScrollStateChanged(state);
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				super.onPageScrolled(position, positionOffset, positionOffsetPixels);
			}

			@Override
			public void onPageSelected(int position) {
				super.onPageSelected(position);
				Tab tab = getTabAt(position);
				selectTab(tab);
			}
		});
	}
}
