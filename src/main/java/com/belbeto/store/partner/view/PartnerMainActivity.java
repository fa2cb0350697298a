/*
 * Hosts the partner area as three fixed pages (shop, service, my) in a `ViewPager2` whose titles
 * come from a MagicIndicator `CommonNavigator`. `initParams` reads the `OpenStatusBean`.
 * `initView` builds the tabs and subscribes to `"event_fragment"` bus events. `initData` shows an
 * intro popup when the shop has no signing, plan or partnership yet. The `tabs` list holds string
 * resource ids, which serve as titles, as keys for choosing icons, and, through `indexOf`, as the
 * way to find a page's position. Bus events set the list fragments' refresh flags, jump between
 * pages, and switch the pager adapter's mode from 1 to 2 once the shop becomes a partner.
 */
package com.belbeto.store.partner.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import com.google.common.collect.Lists;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.belbeto.store.R;
import com.belbeto.store.base.StatusBarAct;
import com.belbeto.store.lifecircle.entity.OpenStatusBean;
import com.belbeto.store.partner.bean.EventBusBean;
import com.belbeto.store.partner.fragment.LongServiceFragment;
import com.belbeto.store.partner.fragment.SingleServiceFragment;
import com.belbeto.store.partner.pager.PartnerPagerAdapter;
import com.belbeto.store.utils.IndicatorHelper;

import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

public class PartnerMainActivity extends StatusBarAct {
    /**
     * Null when started without a `"data"` extra. `initData` checks for that, and key-4 events
     * change `isShopPartner` on this same object.
     */
    private OpenStatusBean status;
    private MagicIndicator magicIndicator;
    private ViewPager2 viewPager;
    private CommonNavigator navigator;
    /**
     * The order of entries fixes the page indexes: shop 0, service 1, my 2.
     */
    private List<Integer> tabs;
    private PartnerPagerAdapter pagerAdapter;

    public static void start(Context context, OpenStatusBean bean) {
        Intent starter = new Intent(context, PartnerMainActivity.class);
        starter.putExtra("data", bean);
        context.startActivity(starter);
    }

    @Override
    public void initParams(@Nullable Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            status = (OpenStatusBean) intent.getSerializableExtra("data");
        }
    }

    @Override
    public void initData() {
        //弹出引导进入页面
        if (status != null)
            //未提交，未上传方案，未签约
            if (status.isShopSigning == 0 && status.isShopPlance == 0 && status.isShopPartner == 0) {
                IntroducePopup.show(getContext(), null);
            }

    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        magicIndicator = findViewById(R.id.indicator);
        viewPager = findViewById(R.id.view_pager2);
        //初始化viewpager
        setupTabs();
        //接收事件
        observeEvents();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_partner_main;
    }

    private void observeEvents() {
        // The observer is bound to this activity's lifecycle, so events are handled only through
        // this screen's `LifecycleOwner`.
        LiveEventBus.get("event_fragment", EventBusBean.class).observe(this, eventBusBean -> handleEvent(eventBusBean));
    }

    private void setupTabs() {
        tabs = Lists.newArrayList();
        tabs.add(R.string.partner_tab_shop);
        tabs.add(R.string.partner_tab_service);
        tabs.add(R.string.partner_tab_my);
        //禁止横速滑动
        viewPager.setUserInputEnabled(false);
        pagerAdapter = new PartnerPagerAdapter(this);
        viewPager.setAdapter(pagerAdapter);
        // Mode 2 is passed when the shop is already a partner and 1 otherwise. A key-4 event later
        // moves it to 2 without rebuilding the tabs.
        pagerAdapter.setTabs(status.isShopPartner == 1 ? 2 : 1, tabs);
        navigator = new CommonNavigator(this);
        // Adjust mode spreads the three titles evenly across the indicator's width.
        navigator.setAdjustMode(true);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabs.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                final CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(PartnerMainActivity.this);
                commonPagerTitleView.setContentView(R.layout.layout_pager_title_match);
                TextView textView = commonPagerTitleView.findViewById(R.id.tv_text);
                // The listener below captures this icon view, so each title updates only its own
                // icon.
                ImageView iconView = commonPagerTitleView.findViewById(R.id.tv_img);
                textView.setText(tabs.get(index));
                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onDeselected(int index, int totalCount) {
                        // Switches on the tab's string id rather than its position, so each icon
                        // stays with its tab even if the list order changes.
                        switch (tabs.get(index)) {
                            case R.string.partner_tab_my:
                                iconView.setImageResource(R.drawable.icon_partner_my_un);
                                break;
                            case R.string.partner_tab_service:
                                iconView.setImageResource(R.drawable.icon_partner_service_un);
                                break;
                            case R.string.partner_tab_shop:
                                iconView.setImageResource(R.drawable.icon_partner_shop_un);
                                break;
                        }
                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

                    }

                    @Override
                    public void onSelected(int index, int totalCount) {
                        switch (tabs.get(index)) {
                            case R.string.partner_tab_my:
                                iconView.setImageResource(R.drawable.icon_partner_my);
                                break;
                            case R.string.partner_tab_service:
                                iconView.setImageResource(R.drawable.icon_partner_service);
                                break;
                            case R.string.partner_tab_shop:
                                iconView.setImageResource(R.drawable.icon_partner_shop);
                                break;
                        }
                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

                    }
                });
                commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // `false` jumps straight to the page without a scroll animation.
                        viewPager.setCurrentItem(index, false);
                    }
                });
                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // With no indicator drawn, the selected tab is shown only by the icon swap in
                // `onSelected`/`onDeselected`.
                return null;
            }
        });
        magicIndicator.setNavigator(navigator);
        IndicatorHelper.bind(magicIndicator, viewPager);
        // Opens on the shop page (index 0) without animation.
        viewPager.setCurrentItem(0, false);

    }

    private void handleEvent(EventBusBean bean) {
        //刷新长期，单次列表数据的事件
        if (bean.getKey() == 2 || bean.getKey() == 3) {
            LongServiceFragment.needRefresh = true;
            SingleServiceFragment.needRefresh = true;
            // Despite its name, this holds a tab's string id. Key 2 leads to the my tab (index 2),
            // and key 3 to the shop tab (index 0).
            int position = bean.getKey() == 2 ? R.string.partner_tab_my : R.string.partner_tab_shop;
            int index = tabs.indexOf(position);
            // The refresh flags above are already set, so an event for the current page only marks
            // the lists for reload.
            if (index == viewPager.getCurrentItem()) return;
            viewPager.setCurrentItem(index, false);
        }

        //此处更新tabs，刷新viewpager
        if (bean.getKey() == 4) {
            // Updates the shared status so later reads see the shop as a partner.
            status.isShopPartner = 1;
            // Moves to the shop page before the adapter switches to mode 2.
            viewPager.setCurrentItem(tabs.indexOf(R.string.partner_tab_shop), false);
            pagerAdapter.setTabs(2, tabs);
        }
    }

    @Override
    public boolean showToolbar() {
        // This screen draws without the base toolbar.
        return false;
    }

}
