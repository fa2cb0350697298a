/*
 * Shows a management screen with three tabs whose titles come from tabTitles. A MagicIndicator
 * navigator draws the titles above a ViewPager2 that holds one fragment per tab. initViews builds
 * both from the same list, so the navigator's title count and the pager's page count always match.
 * Tapping a title is the way to change pages, because swiping is turned off. start opens the
 * screen with an empty extras bundle.
 */
package com.belbeto.store.live.view.shows;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belbeto.store.R;
import com.belbeto.store.base.StatusBarAct;
import com.belbeto.store.network.IPresenterListener;

import app.util.DensityUtils;
import app.util.IndicatorBinder;
import recruit.ui.AnchorManagerFragment;
import recruit.ui.EventsMainFragment;
import recruit.ui.RecruitTaskTabFragment;

import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * 综艺管理界面，包含活动、演艺服务、艺人三个标签页
 */
public class ShowEventsManageActivity extends StatusBarAct implements IPresenterListener {

    //导航栏控件
    private MagicIndicator magicIndicator;

    /**
     * Single source for the tab count and titles, since both the navigator adapter and the pager
     * adapter read its size. createFragment's cases 0 to 2 follow this order, so reordering or
     * adding a title needs a matching case there.
     */
    private List<String> tabTitles = Arrays.asList("活动", "演艺服务", "艺人");

    //各标签对应页面的容器
    private ViewPager2 viewPager;

    /**
     * Launches with an empty Bundle as extras, so nothing is passed to the screen.
     */
    public static void start(Context context) {
        Bundle bundle = new Bundle();
        Intent intent = new Intent(context, ShowEventsManageActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        setToolbarTitle("综艺管理");
        magicIndicator = findViewById(R.id.indicator);
        viewPager = findViewById(R.id.view_pager2);
        // Swiping is disabled, so the page changes only through the title click listeners below.
        viewPager.setUserInputEnabled(false);

        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        // Adjust mode spreads the titles evenly across the navigator width instead of letting them
        // scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabTitles.size();
            }

            @Override
            public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(getActivity());
                indicator.setColors(getActivity().getResources().getColor(R.color.color_ee7521));
                indicator.setLineWidth(DensityUtils.dpToPx(getActivity(), 36));
                indicator.setLineHeight(DensityUtils.dpToPx(getActivity(), 2));
                // MODE_EXACTLY keeps the underline at the fixed 36 dp width set above instead of
                // matching the title width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                return indicator;
            }

            @Override
            public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView pagerTitleView = new ColorTransitionPagerTitleView(context);
                pagerTitleView.setNormalColor(getResources().getColor(R.color.color_666666));
                pagerTitleView.setSelectedColor(getResources().getColor(R.color.color_333333));
                pagerTitleView.setText(tabTitles.get(index));
                pagerTitleView.setTextSize(16);
                pagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // `index` is captured as final, so each title opens the page at its own index.
                        viewPager.setCurrentItem(index);
                    }
                });
                return pagerTitleView;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        FragmentStateAdapter pagerAdapter = new FragmentStateAdapter(this) {

            @Override
            public int getItemCount() {
                return tabTitles.size();
            }

            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // Positions follow tabTitles order: 0 creates EventsMainFragment, 1
                // RecruitTaskTabFragment and 2 AnchorManagerFragment. The first two receive their
                // position as an argument. Any other position falls back to EventsMainFragment,
                // though getItemCount keeps positions within 0 to 2.
                switch (position) {
                    case 0://活动
                        return EventsMainFragment.newInstance(position);
                    case 1://演艺服务
                        return RecruitTaskTabFragment.newInstance(position);
                    case 2://艺人
                        return AnchorManagerFragment.newInstance();
                    default:
                        return EventsMainFragment.newInstance(position);
                }
            }
        };
        viewPager.setAdapter(pagerAdapter);
        //默认选中第一个标签
        viewPager.setCurrentItem(0);
        IndicatorBinder.bind(magicIndicator, viewPager);
    }

    /**
     * No presenter responses are handled on this screen.
     */
    @Override
    public void onRemoteDataCallBack(int requesetCode, Object data) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_show_events_manage;
    }
}
