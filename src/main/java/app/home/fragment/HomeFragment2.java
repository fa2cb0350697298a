/*
 * Runs a home screen made of a collapsing app bar over a pull-to-refresh layout, a one-item video
 * banner, three tabbed child pages and a row of toolbar buttons. initViews wires the views first.
 * onFirstResume then creates the presenter, shows the spinner and starts the location check.
 * Whether location resolves or is denied, the fragment shows the session city, posts event type 2
 * and asks the presenter for workbench stats and the city banner. Responses return through
 * onRemoteDataCallBack by request code, and each one stops the spinner. Banner video is paused on
 * pause and stop, and stopped when the view is destroyed.
 */
package app.home.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.amap.api.location.AMapLocation;
import com.google.android.material.appbar.AppBarLayout;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.belbeto.store.R;
import com.belbeto.store.base.entity.AddressData;
import com.belbeto.store.home.entity.BannerVideoBean;
import com.belbeto.store.home.entity.EventBusData;
import com.belbeto.store.home.entity.HomeData;
import com.belbeto.store.live.bean.SimpleUserBean;
import com.belbeto.store.live.presenter.LiveWorkbenchPresenter;
import com.belbeto.store.live.view.shows.ShowEventsManageActivity;
import com.belbeto.store.location.ActChooseCity;
import com.belbeto.store.location.entity.CityItem;
import com.belbeto.store.location.entity.FilterAreaBean;
import com.belbeto.store.manage.view.activity.CreateSiteEventsActivity;
import com.belbeto.store.match.MatchAddTaskActivity;
import com.belbeto.store.match.MatchAnchorMainActivity;
import com.belbeto.store.match.MatchRuleActivity;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.jalratra.VodPlayerWrapper;
import com.belbeto.store.view.SuperSwipeRefreshLayout;
import com.youth.banner.Banner;
import com.youth.banner.indicator.RectangleIndicator;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.yzq.zxinglibrary.bean.ZxingConfig;

import app.base.fragment.BaseFragment;
import app.toast.DensityUtils;
import app.toast.JsonUtils;
import app.toast.NumberUtils;
import app.toast.SpUtils;
import app.toast.StatusBarUtil;
import app.toast.ToastUtils2;
import app.account.AppSession;
import app.account.Callback;
import app.home.adapter.VideoBannerAdapter;
import app.match.MatchNewAnchorFragment;
import app.match.MatchTaskFragment2;
import app.match.SchoolNewTabFragment;
import app.match.ShopStatusManager;
import store.permission.PermissionManager;
import app.util.ClickThrottle;
import app.util.IndicatorBinder;
import app.util.LocationHelper;
import app.util.NumberFormatter;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class HomeFragment2 extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, IPresenterListener {
    /**
     * Set only when the check callback reports 1. onResume clears it and reruns the check once, so
     * each report of 1 triggers one recheck on the next return to the page.
     */
    private boolean pendingLocationCheck;

    /**
     * Uses locationChecker, so it must run after initLocation has created it. The ctx argument is
     * passed on as given: the location callbacks pass null and onResume passes the fragment's
     * context.
     */
    private void checkActivityPermission(Context ctx) {
        locationChecker.checkBankVerify(ctx, getChildFragmentManager(), granted -> {
            if (granted == 1) pendingLocationCheck = true;   //回到页面时重新检查
        });
    }

    /**
     * 获取当前城市的数据
     */
    private void requestCityData() {
        // The city id is read from the session at call time, not from the location result. With no
        // life address, no banner request is made and the banner keeps its current state.
        FilterAreaBean lifeAddress = AppSession.getInstance().getLifeAddress();
        if (lifeAddress == null) return;
        mPresenter.loadHomeBanner(lifeAddress.cityId);
    }

    private void requestWorkbenchData() {
        mPresenter.loadHomeLive();
    }

    /**
     * Both requests go through mPresenter, which exists only after onFirstResume. Because each
     * response clears the spinner, it stops when the first of the two answers arrives.
     */
    private void refreshData() {
        requestWorkbenchData();
        requestCityData();
    }


    private LiveWorkbenchPresenter mPresenter;
    private AppBarLayout appBar;

    private void initAppBar(View view) {
        appBar = view.findViewById(R.id.appbar);
        //只有展开到顶部时才允许下拉刷新
        appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) { //verticalOffset当向上滑动时是负数
                // The offset is 0 when fully expanded and negative once scrolled, so -40 after a
                // 40 px scroll disables refresh. This keeps the pull gesture from competing with
                // the app bar scroll.
                swipeRefresh.setEnabled(verticalOffset >= 0);
            }
        });
    }

    private Banner banner;
    private VideoBannerAdapter bannerAdapter;

    private void initBanner(View view) {
        banner = view.findViewById(R.id.banner);
        //创建适配器
        bannerAdapter = new VideoBannerAdapter(context, null);
        banner.addBannerLifecycleObserver(this).setIntercept(false)
                .setIndicator(new RectangleIndicator(getContext()))//设置指示器
                .setAdapter(bannerAdapter);
    }


    /**
     * Created in initLocation during onFirstResume. Every click handler and
     * checkActivityPermission depend on it, so they assume the first resume has already happened.
     */
    private ShopStatusManager locationChecker;

    private void initLocation() {
        locationChecker = new ShopStatusManager(context, getLifecycle());
        // onLocated does nothing; the screen is filled in onAddressResolved instead. onDenied
        // repeats the same steps, so data loads from the session city either way.
        locationChecker.checkLocation(new LocationHelper.LocationListener() {

            @Override
            public void onLocated(AMapLocation aMapLocation) {
            }

            @Override
            public void onDenied() {
                setText(R.id.btn_city, AppSession.getInstance().getLifeAddress().cityName);
                // Type 2 is also posted on manual refresh, and it reaches every observer of the
                // shared event key.
                postEvent(2);//定位权限被拒绝
                refreshData();
                checkActivityPermission(null);
            }

            @Override
            public void onAddressResolved(AMapLocation aMapLocation, AddressData addressData) {
                setText(R.id.btn_city, AppSession.getInstance().getLifeAddress().cityName);
                postEvent(2);
                refreshData();
                checkActivityPermission(null);
            }
        });
    }

    private void observeEvents() {
        // Using the fragment as lifecycle owner ties the subscription to it. The fragment also
        // receives its own posted events, but only type 1 acts here.
        LiveEventBus.get("event_bus_data", EventBusData.class).observe(this, this::onEventBusData);
    }

    private void onEventBusData(EventBusData data) {
        // Events that arrive while not resumed are dropped, not queued, so a type 1 sent in the
        // background leaves the app bar unchanged.
        if (!isResumed()) return;//不在前台时不处理
        if (data.getType() == 1) {
            // The second false makes the collapse instant, without animation.
            appBar.setExpanded(false, false);
        }
    }

    public ViewPager2 viewPager;
    private MagicIndicator indicator;
    /**
     * The order here must match the positions in createFragment, because both adapters take their
     * counts from this array.
     */
    private String[] titles = {"艺人广场", "演艺服务", "商学院"};

    private void initViewPager2(View view) {
        viewPager = view.findViewById(R.id.view_pager2);
        indicator = view.findViewById(R.id.indicator);
        //关闭左右滑动
        viewPager.setUserInputEnabled(false);
        // Bound to this fragment, so child pages live in its child fragment manager and may be
        // destroyed and recreated by the adapter.
        viewPager.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                if (position == 0) {//艺人广场
                    return MatchNewAnchorFragment.newInstance("");
                } else if (position == 1) {//演艺服务
                    return MatchTaskFragment2.newInstance("");
                }
                // Every position other than 0 and 1 falls through to this page.
                return SchoolNewTabFragment.newInstance(""); //商学院
            }

            @Override
            public int getItemCount() {
                return titles.length;
            }
        });

        CommonNavigator commonNavigator = new CommonNavigator(context);
        // Adjust mode divides the width evenly among the three titles.
        commonNavigator.setAdjustMode(true);//均分
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }


            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // Mode 2 is LinePagerIndicator's exact-width mode, so the line takes the 34 dp
                // width set below instead of the title width.
                indicator.setMode(2);
                //设置线
                indicator.setLineHeight(DensityUtils.dpToPx(HomeFragment2.this.context, 2));
                indicator.setLineWidth(DensityUtils.dpToPx(HomeFragment2.this.context, 34));
                indicator.setColors(Color.parseColor("#EE7521"));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView titleView = new SimplePagerTitleView(context);
                //设置间隙
                titleView.setPadding(0, 0, 0, 0);
                titleView.setText(titles[index]);
                titleView.setTextSize(16);
                titleView.setNormalColor(Color.parseColor("#666666"));
                titleView.setSelectedColor(Color.parseColor("#333333"));
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passing false jumps straight to the page with no smooth scroll.
                        viewPager.setCurrentItem(index, false);
                    }
                });

                return titleView;
            }
        });

//绑定
        indicator.setNavigator(commonNavigator);
        IndicatorBinder.bind(indicator, viewPager);
    }

    @Override
    public void onFirstResume() {
        // The presenter reports back to this fragment through IPresenterListener. The spinner is
        // shown before any request starts and stays until the first response arrives.
        mPresenter = new LiveWorkbenchPresenter(context, getLifecycle(), this);
        swipeRefresh.setRefreshing(true);
        initLocation();
    }

    @Override
    public Object getLayout() {
        return R.layout.frg_new_home;
    }

    private SuperSwipeRefreshLayout swipeRefresh;//下拉刷新
    /**
     * Shared by startScan and onActivityResult to match the scan result.
     */
    private final int scanRequestCode = 111;//扫码请求码

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 200 is the request code onClick uses to open ActChooseCity. The city is read from the
        // session, not from the result intent, so nothing changes when the session has no
        // CityItem.
        if (requestCode == 200) {//城市选择结果回调
            CityItem cityItem = AppSession.getInstance().getCityItem();
            if (cityItem != null) {
                setText(R.id.btn_city, cityItem.getRegionName());
                // Posts type 3 here; refreshData is not called.
                postEvent(3);//刷新城市数据
            }
        }
        if (requestCode == scanRequestCode) {//扫码结果回调
            if (resultCode == Activity.RESULT_OK) {
                if (data == null) return;
                String content = data.getStringExtra("codedContent");
                if (TextUtils.isEmpty(content)) {
                    ToastUtils2.show(context, "未找到对应用户", 2);
                    return;
                }
                SimpleUserBean simpleUserBean;
                // Content that does not parse into a SimpleUserBean shows the same toast as empty
                // content.
                if ((simpleUserBean = JsonUtils.getInstance().fromJson(content, SimpleUserBean.class)) == null) {
                    ToastUtils2.show(context, "未找到对应用户", 2);
                    return;
                }
                // The returned item is cast to SimpleUserBean and given the scanned vip id. An
                // isAnchor value of 1 opens the anchor page with its anchor id; any other value
                // opens the personal page.
                mPresenter.checkVipIsAnchor2(simpleUserBean.getVipId(), (index, item) -> {//扫码获取到vipid  判断是否是主播再跳转主播详情
                    SimpleUserBean selectedBean = (SimpleUserBean) item;
                    selectedBean.setVipId(simpleUserBean.getVipId());
                    if (selectedBean.getIsAnchor() == 1) {//主播详情界面
                        MatchAnchorMainActivity.startAnchorMain(getContext(), selectedBean.getVipId(), selectedBean.getAnchorId(), "1");
                    } else {
                        MatchAnchorMainActivity.startPersonalMain(getContext(), selectedBean.getVipId(), true);//用户详情界面
                    }
                });

            }
        }
    }

    /**
     * 发送通知
     */
    private void postEvent(int type) {
        // Uses the same key that observeEvents listens on, and the 200 ms delay applies to every
        // type.
        LiveEventBus.get("event_bus_data").postDelay(new EventBusData(type, null), 200L);
    }

    /**
     * true pauses the player and marks the current item paused; false stops it. A player that is
     * missing or not playing is left untouched in both cases.
     */
    private void pauseVideo(boolean isPause) {
        if (bannerAdapter == null) return;
        VodPlayerWrapper currentPlayer = bannerAdapter.player;
        if (currentPlayer == null) return;
        if (!currentPlayer.isPlaying()) return;
        if (isPause) {
            currentPlayer.pause();
            int currentItem = banner.getCurrentItem();
            // The non-null payload lets the adapter update only that item instead of fully
            // rebinding it.
            bannerAdapter.getData(currentItem).setPause(true);
            bannerAdapter.notifyItemChanged(currentItem, "");
        } else {
            currentPlayer.stop();
        }
    }

    @Override
    public void initViews(View view) {
        StatusBarUtil.setStatusPadding(findView(R.id.tool_bg), context);
        setOnClickListeners(R.id.btn_city, R.id.btn_act, R.id.btn_task, R.id.iv_scan, R.id.iv_variety);
        // swipeRefresh must be assigned before initAppBar, whose offset listener uses it.
        swipeRefresh = view.findViewById(R.id.swipe);
        swipeRefresh.setOnRefreshListener(this);
        initAppBar(view);
        initViewPager2(view);
        initBanner(view);
        // Runs last, after appBar exists, since the handler collapses it.
        observeEvents();
    }

    /**
     * Storing param1 in the arguments bundle lets it survive recreation; onCreate reads it back.
     */
    public static HomeFragment2 newInstance(String param1) {
        HomeFragment2 fragment = new HomeFragment2();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        fragment.setArguments(args);
        return fragment;
    }

    private String param1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            param1 = getArguments().getString("param1");
        }
    }


    @Override
    public void onRemoteDataCallBack(int requestCode, Object response) {
        // The spinner is cleared for every request code, including ones not handled below.
        swipeRefresh.setRefreshing(false);
        if (requestCode == 1226) {
            HomeData bean = (HomeData) response;
            // Income is divided by 100 with scale 2 before formatting, so 12345 shows as 123.45.
            setText(R.id.tv_csje, NumberFormatter.format(NumberUtils.divideScale(bean.getActIncome(), 100.0, 2)));
            setText(R.id.tv_cysh, NumberFormatter.format(bean.getShopNum()));
            setText(R.id.tv_hdcc, NumberFormatter.format(bean.getActNum()));
            setText(R.id.tv_yrsl, NumberFormatter.format(bean.getLiveAnchorNum()));
        }
        if (requestCode == 1227) {
            // Clearing first keeps the list at one item at most.
            banners.clear();
            BannerVideoBean bannerInfo = (BannerVideoBean) response;
            // Despite its name, the flag is true when the banner should be hidden: the response is
            // null or has an empty URL. In that case the player is released and the list stays
            // empty.
            boolean visiable = bannerInfo == null || TextUtils.isEmpty(bannerInfo.getUrl());//是否隐藏
            if (visiable) {
                bannerAdapter.releasePlayer();
                banner.setVisibility(View.GONE);
                return;
            }
            if (banner.getVisibility() == View.GONE) {
                banner.setVisibility(View.VISIBLE);//展示banner
            }
            banners.add(bannerInfo);
            bannerAdapter.replaceData(banners);//更新数据
        }
    }

    private ArrayList<BannerVideoBean> banners = new ArrayList<>();

    @Override
    public void onPause() {
        super.onPause();
        pauseVideo(true);
    }

    @Override
    public void onDestroyView() {
        // Stops the player before the view goes away, then clears the LocationHelper listener.
        pauseVideo(false);
        super.onDestroyView();
        LocationHelper.getInstance().clearListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (pendingLocationCheck) {
            // Reset before rechecking so the check runs once per flagged return.
            pendingLocationCheck = false;
            checkActivityPermission(context);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        pauseVideo(true);
    }

    @Override
    public void onClick(View v) {
        // Fast repeat taps are dropped before any dispatch.
        if (ClickThrottle.isFastClick()) return;
        if (v.getId() == R.id.btn_city) {
            Bundle bundle = new Bundle();
            bundle.putString("from", "match");
            bundle.putString("tag", "match");
            // Request code 200 is handled in onActivityResult.
            startTargetActivityForResult(ActChooseCity.class, bundle, 200);
        }
        if (v.getId() == R.id.btn_act) {
            // The button acts only when checkOpenLive reports true.
            locationChecker.checkOpenLive(getChildFragmentManager(), new Callback<Boolean>() {
                @Override
                public void accept(Boolean data) {
                    if (data) {
                        CreateSiteEventsActivity.launchWithEditType(getContext(), 1);
                    }
                }
            });
        }
        if (v.getId() == R.id.btn_task) {//首次进入先展示规则
            locationChecker.checkOpenLive(getChildFragmentManager(), new Callback<Boolean>() {
                @Override
                public void accept(Boolean data) {
                    if (!data) return;
                    // The "match_rule" flag is saved the first time the rules are shown, so the
                    // first tap opens the rules and later taps open the add-task screen.
                    boolean hasReadRule = (boolean) SpUtils
                            .getValue("match_rule", false);
                    if (!hasReadRule) {
                        MatchRuleActivity.start(getContext(), true);
                        SpUtils.putValue("match_rule", true);
                    } else {
                        MatchAddTaskActivity.launch(HomeFragment2.this.context);
                    }
                }
            });
        }
        if (v.getId() == R.id.iv_variety) {
            locationChecker.checkOpenLive(getChildFragmentManager(), new Callback<Boolean>() {
                @Override
                public void accept(Boolean data) {
                    ShowEventsManageActivity.start(HomeFragment2.this.context);
                }
            });

        }
        if (v.getId() == R.id.iv_scan) {
            locationChecker.checkOpenLive(getChildFragmentManager(), new Callback<Boolean>() {
                @Override
                public void accept(Boolean data) {
                    if (!data) return;
                    // The camera permission is asked for only after checkOpenLive passes. Scanning
                    // starts only on grant; a denial does nothing.
                    PermissionManager.getInstance().checkCamera(getContext(), "是否授权摄像头权限实现扫一扫功能", new PermissionManager.PermissionCallback() {
                        @Override
                        public void onGranted(Object o) {
                            HomeFragment2.this.startScan();
                        }

                        @Override
                        public void onDenied() {
                        }
                    });
                }
            });
        }


    }

    /**
     * Opens the scanner with a partial-screen view, album access and no flashlight button. The
     * result returns to onActivityResult under scanRequestCode, with its text under
     * "codedContent".
     */
    public void startScan() {
        Intent intent = new Intent(context, CaptureActivity.class);
        ZxingConfig config = new ZxingConfig();
        config.setScanLineColor(com.vallevan.baselib.R.color.main);
        config.setFullScreenScan(false);//是否全屏扫描
        config.setShowAlbum(true);
        config.setShowHexiao(false);
        config.setShowFlashLight(false);
        config.setErrorHint("未找到对应用户");
        intent.putExtra("zxingConfig", config);
        startActivityForResult(intent, scanRequestCode);
    }

    /**
     * 响应下拉刷新
     */
    @Override
    public void onRefresh() {
        // Reloads both data sets and posts type 2, as the location callbacks do;
        // onRemoteDataCallBack stops the spinner.
        refreshData();
        postEvent(2);

    }
}
