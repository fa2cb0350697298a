/*
 * A plain view used as a MagicIndicator pager title. It has no text, only the sel_image_indicator
 * background, and copies the indicator's selection into its own selected state. Every constructor
 * sets the same background.
 */
package com.belbeto.store.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.belbeto.store.R;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * 封装的ViewPagerIndicator
 */
public class ImagePagerIndicator extends View implements IPagerTitleView {
    public ImagePagerIndicator(Context context) {
        super(context);
        setBackgroundResource(R.drawable.sel_image_indicator);
    }

    public ImagePagerIndicator(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setBackgroundResource(R.drawable.sel_image_indicator);
    }

    public ImagePagerIndicator(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundResource(R.drawable.sel_image_indicator);
    }

    /**
     * Selection changes arrive only through onSelected and onDeselected; onEnter and onLeave do
     * nothing, so the state switches at once instead of blending during a swipe.
     */
    @Override
    public void onDeselected(int index, int totalCount) {
        setSelected(false);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

    }

    @Override
    public void onSelected(int index, int totalCount) {
        setSelected(true);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

    }
}
