/*
 * Forwards each page-change callback of a ViewPager2 to the MagicIndicator method of the same
 * name, so the indicator follows drags, settling and selections.
 */
package com.belbeto.store.utils;

import androidx.viewpager2.widget.ViewPager2;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Keeps a MagicIndicator in step with the pages of a ViewPager2.
 */
public class IndicatorHelper {
    /**
     * Each call registers a new callback and none is ever removed, so binding the same pair twice
     * delivers every event twice.
     */
    public static void bind(MagicIndicator indicator, ViewPager2 viewPager) {
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                indicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                indicator.onPageScrollStateChanged(state);
            }
        });
    }
}
