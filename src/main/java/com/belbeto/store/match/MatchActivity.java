/*
 * Hosts a four-tab match screen whose pages are built only after a banner request succeeds.
 * initViews prepares the location client and looks up the views. initListeners starts a location
 * check, stores the result in the app session, announces it on the "update_match_task" event, then
 * asks the presenter for the banner. The presenter answers through onRemoteDataCallBack: status 1
 * hides the empty view and, for a BannerByType result, builds the tabs; status 2 shows the empty
 * view, whose button repeats the request. Pages change only by tapping titles, since swiping is
 * turned off.
 */
package com.belbeto.store.match;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.amap.api.location.AMapLocation;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.belbeto.store.R;
import com.belbeto.store.base.StatusBarAct;
import com.belbeto.store.base.entity.AddressData;
import com.belbeto.store.location.entity.CityItem;
import com.belbeto.store.manage.entity.BannerByType;
import com.belbeto.store.match.presenter.MatchHomePresenter;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.view.PublicEmptyView;

import com.google.common.collect.Lists;

import app.account.AppSession;
import app.account.FragmentClassAdapter;
import app.match.MatchAnchorFragment;
import app.match.MatchManageFragment;
import app.match.MatchTaskFragment;
import app.match.SchoolTabFragment;
import app.match.ShopStatusManager;
import app.util.IndicatorBinder;
import app.util.LocationCallbacks;
import app.util.LocationHelper;

import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

public class MatchActivity extends StatusBarAct implements IPresenterListener {
    private MagicIndicator indicator;
    private ViewPager2 viewPager;
    private PublicEmptyView emptyView;
    private MatchHomePresenter presenter;
    /**
     * Created in initListeners and used only to run the location check there.
     */
    private ShopStatusManager locationHelper;

    public static void start(Context context) {
        context.startActivity(new Intent(context, MatchActivity.class));
    }

    /**
     * Builds the presenter on first use and reuses it afterwards, so loadData and reloadData both
     * go through one instance bound to this activity's lifecycle.
     */
    public MatchHomePresenter getPresenter() {
        if (presenter == null) {
            presenter = new MatchHomePresenter(this, getLifecycle(), this);
        }
        return presenter;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the listeners held by the shared LocationHelper instance when this screen is
        // destroyed.
        LocationHelper.getInstance().clearListener();
    }

    @Override
    public boolean isStatusBarLightMode() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_match;
    }

    @Override
    public void onRemoteDataCallBack(int status, Object data) {
        // Only statuses 1 and 2 are handled; any other value leaves the views unchanged. With
        // status 1 and data that is not a BannerByType, the empty view is hidden but no tabs are
        // built.
        if (status == 1) {
            emptyView.setVisibility(View.GONE);
            if (data instanceof BannerByType) {
                BannerByType bannerByType = (BannerByType) data;
                // A banner whose image URL is null or empty is passed on as null, so the task and
                // anchor pages get arguments built from null. For example, an image URL of ""
                // leads to bindTabs(tabPosition, null). Nothing in this class assigns tabPosition,
                // so it keeps its default of 0 and the anchor tab is selected.
                if (TextUtils.isEmpty(bannerByType.getImageUrl())) {
                    bindTabs(tabPosition, null);
                } else {
                    bindTabs(tabPosition, bannerByType);
                }
            }
        } else if (status == 2) {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initListeners() {
        super.initListeners();
        locationHelper = new ShopStatusManager(this);
        // The location result is stored on the session city. That city is read by whoever observes
        // the "update_match_task" event.
        locationHelper.checkLocation(new LocationHelper.LocationListener() {
            @Override
            public void onLocated(AMapLocation aMapLocation) {
                // Integer.parseInt throws a NumberFormatException if the ad code is empty or not
                // numeric.
                CityItem cityItem = new CityItem(Integer.parseInt(aMapLocation.getAdCode()), aMapLocation.getCity());
                cityItem.regionLat = aMapLocation.getLatitude();
                cityItem.regionLng = aMapLocation.getLongitude();
                AppSession.getInstance().setCityItem(cityItem);
                // Posting true tells observers of this key that the session city has just changed.
                LiveEventBus.get("update_match_task", Object.class).post(true);
            }

            @Override
            public void onDenied() {
                // When permission is denied, the session city is cleared to null. The same event
                // is still posted, so observers refresh without a city.
                AppSession.getInstance().setCityItem(null);
                LiveEventBus.get("update_match_task", Object.class).post(true);
            }

            @Override
            public void onLocationError(AMapLocation aMapLocation) {
                // Here this is the anonymous listener, not the activity.
                LocationCallbacks.notifyLocationError(this, aMapLocation);
            }

            @Override
            public void onAddressResolved(AMapLocation aMapLocation, AddressData addressData) {
                LocationCallbacks.notifyAddressResolved(this, aMapLocation, addressData);
            }
        });
        // The banner request starts in the same pass, without waiting for any location callback.
        loadData();
    }

    @Override
    public void initToolbar() {
        super.initToolbar();
        // This relies on emptyView, which is looked up in initViews, so initViews must have run
        // first.
        emptyView.setListener(new PublicEmptyView.ClickListener() {
            @Override
            public void onEmptyButtonClick(PublicEmptyView view) {
                // Repeats the banner request through the same presenter. A new success rebuilds
                // the tabs.
                reloadData(MatchActivity.this);
            }
        });
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        indicator = findViewById(R.id.indicator);
        viewPager = findViewById(R.id.view_pager2);
        emptyView = findViewById(R.id.error_view);
        //定位
        LocationHelper.getInstance().initLocationClient();
    }

    /**
     * The order of tabIds fixes the page order: anchor, task, tutorial, my. fragmentClasses is
     * filled in that same order, so index i in both lists is the same tab.
     */
    private void bindTabs(int position, BannerByType banner) {
        List<Class<? extends Fragment>> fragmentClasses = Lists.newArrayList();
        List<Integer> tabIds = Lists.newArrayList();
        tabIds.add(R.string.match_tab_anchor);
        tabIds.add(R.string.match_tab_task);
        tabIds.add(R.string.match_tab_tutorial);
        tabIds.add(R.string.match_tab_my);

        // Each string id maps to one fragment class. An id with no case would leave
        // fragmentClasses shorter than tabIds and put titles and pages out of line.
        for (int i : tabIds) {
            switch (i) {
                case R.string.match_tab_task:
                    fragmentClasses.add(MatchTaskFragment.class);
                    break;
                case R.string.match_tab_my:
                    fragmentClasses.add(MatchManageFragment.class);
                    break;
                case R.string.match_tab_anchor:
                    fragmentClasses.add(MatchAnchorFragment.class);
                    break;
                case R.string.match_tab_tutorial:
                    fragmentClasses.add(SchoolTabFragment.class);
                    break;
            }
        }
        // The adapter is built only on the first call. Its callback keeps the fragmentClasses and
        // banner from that call. Later calls rebuild only the navigator and reselect the page.
        if (pagerAdapter == null) {
            pagerAdapter = new FragmentClassAdapter(this, fragmentClasses, false, new FragmentClassAdapter.ArgumentsCallback() {
                @Override
                public void populateArguments(Bundle args, int position) {
                    Class<?> fragmentClass = fragmentClasses.get(position);
                    if (fragmentClass == MatchTaskFragment.class) {
                        args.putAll(MatchTaskFragment.createArguments(banner));
                    } else if (fragmentClass == MatchAnchorFragment.class) {
                        args.putAll(MatchAnchorFragment.createArgs(banner));
                    }
                }
            });
            viewPager.setAdapter(pagerAdapter);
            // With swiping off, the page changes only through setCurrentItem, as done by title
            // clicks and by the last line of this method.
            viewPager.setUserInputEnabled(false);
        } else {
            viewPager.setCurrentItem(-1, false);
        }

        // A new navigator is created on each call and replaces the previous one on the indicator.
        // Adjust mode spreads the titles evenly across the indicator's width.
        navigator = new CommonNavigator(this);
        navigator.setAdjustMode(true);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabIds == null ? 0 : tabIds.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // There is no indicator line; the selected tab shows only through the swap of icon
                // and text.
                return null;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Each title view inflates one layout that holds a text view, a normal icon and a
                // selected icon. The listener below switches between them.
                CommonPagerTitleView titleView = new CommonPagerTitleView(MatchActivity.this);
                titleView.setContentView(R.layout.layout_pager_title_match);
                TextView titleText = titleView.findViewById(R.id.tv_text);
                titleText.setText(tabIds.get(index));
                ImageView iconView = titleView.findViewById(R.id.tv_img);
                ImageView selectedIconView = titleView.findViewById(R.id.tv_img2);
                titleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onDeselected(int index, int totalCount) {
                        // A deselected tab shows its text and its normal icon, and the icon is
                        // picked by the tab's string id.
                        iconView.setVisibility(View.VISIBLE);
                        selectedIconView.setVisibility(View.GONE);
                        titleText.setVisibility(View.VISIBLE);
                        switch (tabIds.get(index)) {
                            case R.string.match_tab_anchor:
                                iconView.setImageResource(R.drawable.icon_match_anchor);
                                break;
                            case R.string.match_tab_tutorial:
                                iconView.setImageResource(R.drawable.icon_match_tutorial);
                                break;
                            case R.string.match_tab_task:
                                iconView.setImageResource(R.drawable.icon_match_task);
                                break;
                            case R.string.match_tab_my:
                                iconView.setImageResource(R.drawable.icon_match_my);
                                break;
                        }
                    }

                    @Override
                    public void onSelected(int index, int totalCount) {
                        // A selected tab hides its text and shows only its selected icon. For
                        // example, selecting the task tab shows icon_match_task_select with no
                        // title.
                        iconView.setVisibility(View.GONE);
                        selectedIconView.setVisibility(View.VISIBLE);
                        titleText.setVisibility(View.GONE);
                        switch (tabIds.get(index)) {
                            case R.string.match_tab_anchor:
                                selectedIconView.setImageResource(R.drawable.icon_match_anchor_select);
                                break;
                            case R.string.match_tab_tutorial:
                                selectedIconView.setImageResource(R.drawable.icon_match_tutorial_select);
                                break;
                            case R.string.match_tab_task:
                                selectedIconView.setImageResource(R.drawable.icon_match_task_select);
                                break;
                            case R.string.match_tab_my:
                                selectedIconView.setImageResource(R.drawable.icon_match_my_select);
                                break;
                        }

                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

                    }
                });
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Jumps to the tapped page without animation, using the static accessor
                        // because this code runs inside an anonymous class.
                        getViewPager(MatchActivity.this).setCurrentItem(index, false);
                    }
                });
                return titleView;
            }
        });
        indicator.setNavigator(navigator);
        IndicatorBinder.bind(indicator, viewPager);
        // Selects the page after the navigator and pager have been bound.
        viewPager.setCurrentItem(position, false);
    }
    private CommonNavigator navigator;
    private int tabPosition;
    private FragmentClassAdapter pagerAdapter;

    private void loadData() {
        getPresenter().loadBanner();
    }

    /**
     * These static helpers take the activity explicitly; the anonymous listeners above call them.
     */
    public static void reloadData(MatchActivity activity) {
        activity.loadData();
    }

    public static ViewPager2 getViewPager(MatchActivity activity) {
        return activity.viewPager;
    }
}
