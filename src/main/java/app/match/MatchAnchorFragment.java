/*
 * Shows anchor entries in a two-column staggered grid, one page at a time, fetched through
 * MatchPresenter, with an optional one-item banner above and a filter view whose choices shape
 * each request. loadList builds the query from the session city, the location or default address
 * and the current MatchFilterBean. onPageLoaded hands each page to the adapter, then
 * playVisibleVideo picks a video item to mark. Scroll state, pause and resume drive the adapter's
 * playback control, and playingPosition records which adapter position last got payload 1. Reloads
 * come from pull-to-refresh, filter changes, the "update_match_task" bus event and a changed city
 * on resume.
 */
package app.match;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.google.android.material.appbar.AppBarLayout;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.belbeto.store.R;
import com.belbeto.store.base.entity.AddressData;
import com.belbeto.store.location.ActChooseCity;
import com.belbeto.store.location.entity.CityItem;
import com.belbeto.store.manage.entity.BannerByType;
import com.belbeto.store.manage.entity.set.CommonPage;
import com.belbeto.store.match.MatchAddTaskActivity;
import com.belbeto.store.match.MatchAnchorMainActivity;
import com.belbeto.store.match.MatchRuleActivity;
import com.belbeto.store.match.adapter.MatchAnchorAdapter;
import com.belbeto.store.match.entity.MatchAnchorBean;
import com.belbeto.store.match.entity.MatchFilterBean;
import com.belbeto.store.match.presenter.MatchPresenter;
import com.belbeto.store.match.widget.MatchAnchorFilteView;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.view.CustomSwipeRefresh;
import com.youth.banner.Banner;

import app.base.fragment.BaseFragment;
import app.toast.Logger;
import app.toast.StatusBarUtil;
import app.account.AppSession;
import app.util.SingleClick;
import app.match.school.adapter.BannerTaskAdapter;

import com.blankj.utilcode.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 赛事-找艺人
 */
public class MatchAnchorFragment extends BaseFragment implements MatchAnchorFilteView.FilterListener, IPresenterListener, OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Argument key under which createArgs stores the banner and initVariables reads it back.
     */
    public static final String DATA_KEY = "data";
    private BannerByType bannerBean;
    private MatchPresenter presenter;
    private MatchFilterBean filterBean;
    private RecyclerView recyclerView;
    private MatchAnchorAdapter adapter;
    private Banner banner;
    private MatchAnchorFilteView filterView;
    /**
     * City id sent with the most recent request; onResume compares it with the session city to
     * decide whether to reload.
     */
    private String cityId;
    private CoordinatorLayout coordinatorLayout;
    private AppBarLayout appBarLayout;
    private CustomSwipeRefresh refreshLayout;
    private ConstraintLayout topLayout;
    private StaggeredGridLayoutManager layoutManager;
    /**
     * Adapter position that last got payload 1 from playVisibleVideo, or -1 when none; reset on
     * each reload because positions in the old list no longer apply.
     */
    private int playingPosition = -1;

    @Override
    public Object getLayout() {
        return R.layout.fragment_match_anchor;
    }

    @Override
    public void initVariables(Bundle savedInstanceState) {
        super.initVariables(savedInstanceState);
        if (getArguments() != null) {
            // Stays null when the fragment was built without createArgs, and initBanner then hides
            // the banner.
            bannerBean = (BannerByType) getArguments().getSerializable(DATA_KEY);
        }
        presenter = new MatchPresenter(getContext(), getLifecycle(), this);
        // The observer is bound to this fragment's lifecycle, so the bus stops delivering to it
        // once the fragment is destroyed.
        LiveEventBus.get("update_match_task", Object.class).observe(this, this::onTaskUpdated);
    }

    /**
     * The payload is ignored; any post on the channel reloads from page 1.
     */
    private void onTaskUpdated(Object o) {
        loadList(true);
    }

    @Override
    public void initViews(View rootView) {
        super.initViews(rootView);
        filterBean = new MatchFilterBean();
        banner = rootView.findViewById(R.id.banner);
        refreshLayout = rootView.findViewById(R.id.swipeRefresh);
        refreshLayout.setOnRefreshListener(this);
        topLayout = rootView.findViewById(R.id.clTop);
        coordinatorLayout = rootView.findViewById(com.lxj.xpopup.R.id.content);
        filterView = rootView.findViewById(R.id.lifeFilterView);
        recyclerView = rootView.findViewById(com.vallevan.baselib.R.id.recyclerView);

        filterView.setListener(MatchAnchorFragment.this);
        appBarLayout = rootView.findViewById(R.id.appbar);
        Logger.i("zhy", "获取屏幕的高度=" + ScreenUtils.getScreenHeight());
        // Pushes the top bar down by the status bar height, so a 24 px status bar gives a 24 px
        // top margin and the bar is not drawn beneath it.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) topLayout.getLayoutParams();
        int mStatusBarHeight = StatusBarUtil.getStatusBarHeight(context);
        layoutParams.topMargin = mStatusBarHeight;
        topLayout.setLayoutParams(layoutParams);
        initRecyclerView();
        // initRecyclerView has to run first, because loadList reads the page index and size from
        // the adapter it creates.
        loadList(true);
        initBanner();
        bindScrollListener();
    }

    private void initRecyclerView() {
        // 两列纵向瀑布流布局
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new MatchAnchorAdapter();
        recyclerView.setAdapter(adapter);
        // With no item animator, the payload updates that playVisibleVideo sends through
        // notifyItemChanged run without change animations.
        recyclerView.setItemAnimator(null);
        setOnClickListeners(R.id.tvLocation, R.id.ivAdd, R.id.ivLeft, R.id.ivQuestion);
        adapter.setOnItemClickListener((adapter1, view, position) -> onItemClick(adapter1, view, position));
        adapter.getLoadMoreHelper().setOnLoadMoreListener(this);
        adapter.setEmptyImageAndText(R.drawable.icon_empty_anchor, "暂无艺人");
    }

    @Override
    @SingleClick
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tvLocation:
                Bundle bundle = new Bundle();
                bundle.putString("from", "match");
                bundle.putString("tag", "match");
                // Request code 200 marks the city picker's result; both extras tag the caller as
                // "match".
                startTargetActivityForResult(ActChooseCity.class, bundle, 200);
                break;
            case R.id.ivAdd:
                MatchAddTaskActivity.launch(getContext());
                break;
            case R.id.ivQuestion:
                MatchRuleActivity.start(getContext(), false);
                break;
            case R.id.ivLeft:
                // The back arrow closes the whole host activity, not only this fragment.
                getHostActivity().finish();
                break;
        }
    }

    private void onItemClick(BaseQuickAdapter adapter1, View view, int position) {
        // The cast assumes every adapter item is a MatchAnchorBean.
        MatchAnchorBean item = (MatchAnchorBean) adapter1.getItem(position);
        MatchAnchorMainActivity.startAnchorMain(getContext(), item.vipId, item.anchorId, "1");
    }

    @Override
    public void onFilterChanged(MatchFilterBean filterBean) {
        // The new filter replaces the old one outright, and the list restarts from page 1.
        this.filterBean = filterBean;
        loadList(true);
    }

    @Override
    public void onFilterClick(View v) {
        if (appBarLayout != null) {
            // Collapses the app bar with animation and forwards the tap 200 ms later, so the
            // filter tab opens after the collapse has had time to run.
            appBarLayout.setExpanded(false, true);
            appBarLayout.postDelayed(() -> onFilterAnimated(v), 200);
        }
    }

    private void onFilterAnimated(View v) {
        filterView.onTabClick(v);
    }

    @Override
    public void onDestroy() {
        // Stops playback before the fragment is torn down.
        adapter.controlPlayback(MatchAnchorAdapter.ACTION_STOP);
        super.onDestroy();
    }

    @Override
    public void onLoadMore() {
        loadList(false);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Code 2 is the same value the scroll listener sends while the list is moving.
        adapter.controlPlayback(2);
    }

    @Override
    public void onResume() {
        super.onResume();
        CityItem cityItem = AppSession.getInstance().getCityItem();
        // Reloads only when an earlier request ran for a different city: a last request with "12"
        // and a session city of 15 reloads, while an empty cityId (nothing loaded yet) does not.
        if (!TextUtils.isEmpty(cityId) && !cityId.equals("" + cityItem.getRegionId())) {
            loadList(true);
        }
        setText(R.id.tvLocation, cityItem.getRegionName());
        adapter.controlPlayback(3);
    }

    @Override
    public void onRefresh() {
        loadList(true);
    }

    @Override
    public void onRemoteDataCallBack(int tag, Object result) {
    }

    /**
     * reload sets page 1; otherwise the adapter's current page index is sent, which is how
     * load-more asks for the next page.
     */
    private void loadList(boolean reload) {
        if (reload) {
            adapter.setPageIndex(1);
        }
        // Falls back to the default address when the session has no location address.
        AddressData locationAddress = AppSession.getInstance().getLocationAddress();
        if (locationAddress == null) {
            locationAddress = AppSession.getInstance().getDefaultAddress();
        }
        JSONObject params = new JSONObject();
        // Saved before sending so that onResume can later compare it with the session city.
        cityId = AppSession.getInstance().getCityItem().getRegionId() + "";
        params.put("cityId", cityId);
        params.put("lat", locationAddress.getAddressLat());
        params.put("lon", locationAddress.getAddressLng());
        params.put("pageNum", adapter.getPageIndex());
        params.put("pageSize", adapter.getPageSize());
        params.put("sortType", filterBean.sortType);
        // A sort of "0" sends neither "sort" nor any of the extra keys below.
        if (!"0".equals(filterBean.getSort()))
            params.put("sort", filterBean.getSort());
        if (!"0".equals(filterBean.getSort())) {
            // Each sort value adds one matching key: "1" adds playTypes, "2" varietyAmount, "3"
            // dayWeek; any other value sends only sort.
            if ("1".equals(filterBean.getSort())) {
                params.put("playTypes", filterBean.playTypes);
            } else if ("2".equals(filterBean.getSort())) {
                // Appends two zero characters to the amount's text, so an amount of 5 goes out as
                // "500".
                params.put("varietyAmount", filterBean.getVarietyAmount() + "00");
            } else if ("3".equals(filterBean.getSort())) {
                params.put("dayWeek", filterBean.dayWeek);
            }
        }
        presenter.loadAnchorCenterPage(params, (flag, result) -> onPageLoaded(reload, flag, result));
    }

    private void onPageLoaded(boolean reload, int tag, Object result) {
        // The refresh spinner stops even when the result is null.
        refreshLayout.setRefreshing(false);
        // A null result leaves the list and playingPosition as they were.
        if (result == null) {
            return;
        }
        if (reload) {
            playingPosition = -1;
        }
        CommonPage<MatchAnchorBean> page = (CommonPage<MatchAnchorBean>) result;
        List<MatchAnchorBean> list = page.getList();
        // The adapter gets the page's items together with hasNextPage and page size, and keeps its
        // own paging state from these.
        adapter.setPageDataQuiet(list, page.isHasNextPage(), page.getPageSize());
        // The 100 ms delay lets the grid lay out the new items before visible positions are read;
        // on reload the list also scrolls back to the top.
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                playVisibleVideo();
                if (reload) {
                    recyclerView.smoothScrollToPosition(0);
                }
            }
        }, 100);
    }

    /**
     * The banner shows one page built from bannerBean, or is hidden when no argument was given.
     */
    private void initBanner() {
        if (bannerBean == null) {
            banner.setVisibility(View.GONE);
            return;
        }
        banner.setVisibility(View.VISIBLE);
        BannerTaskAdapter bannerAdapter = new BannerTaskAdapter(getContext(), new ArrayList<>());
        banner.setAdapter(bannerAdapter);
        List<Object> datas = new ArrayList<>();
        datas.add(bannerBean);
        banner.setDatas(datas);
    }

    /**
     * 滑动 recyclerView 检测视频播放
     */
    private void bindScrollListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Idle means the grid has stopped, so a video item is chosen; any other state,
                // dragging or settling, sends code 2, the same value onPause uses.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    playVisibleVideo();
                } else {
                    adapter.controlPlayback(2);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

        });
    }

    /**
     * 播放可见item的视频
     */
    private void playVisibleVideo() {
        try {
            // The layout manager returns one position per span, so two here.
            int[] firstPositions = layoutManager.findFirstVisibleItemPositions(null);
            int[] lastPositions = layoutManager.findLastVisibleItemPositions(null);
            if (firstPositions == null || firstPositions.length <= 0 ||
                    lastPositions == null || lastPositions.length <= 0) {
                return;
            }
            //默认两列显示
            int firstPosition = firstPositions[0];
            // Takes the smallest of the first positions and the largest of the last: firsts [4, 3]
            // and lasts [9, 10] give the range 3 to 10.
            for (int i = 0; i < firstPositions.length; i++) {
                if (firstPositions[i] <= firstPosition) {
                    firstPosition = firstPositions[i];
                }
            }

            int lastPosition = lastPositions[0];
            for (int i = 0; i < lastPositions.length; i++) {
                if (lastPositions[i] >= lastPosition) {
                    lastPosition = lastPositions[i];
                }
            }

            boolean hasVideo = false;
            List<MatchAnchorBean> datas = adapter.getData();
            // Scans the range in order and stops at the first video item it meets, so later videos
            // in the range are not considered.
            for (int i = firstPosition; i <= lastPosition; i++) {
                if (adapter.getItem(i).isVideo()) {
                    if (i < datas.size()) {
                        // When the same item is already marked, payload 1 is sent again and the
                        // method returns, skipping the clearing step at the end.
                        if (playingPosition == i) {
                            Logger.i("zhy", "视频播放的位置0000000=" + i);
                            adapter.notifyItemChanged(i, 1);
                            return;
                        } else {
                            // The previously marked item gets payload 0 before the new one gets
                            // payload 1.
                            if (playingPosition != -1) {
                                if (i < datas.size()) {
                                    adapter.notifyItemChanged(playingPosition, 0);
                                } else {
                                    break;
                                }
                            }
                            playingPosition = i;
                            adapter.notifyItemChanged(playingPosition, 1);
                            Logger.i("zhy", "视频播放的位置111111111=" + i);
                            hasVideo = true;
                            break;
                        }
                    }
                    // 视频项越界时停止查找
                    break;
                }
            }
            // When this pass marked nothing, the previously marked position, if it is still inside
            // the data, gets payload 0; playingPosition itself keeps its value.
            if (!hasVideo) {
                if (playingPosition != -1) {
                    if (playingPosition < datas.size()) {
                        adapter.notifyItemChanged(playingPosition, 0);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a Bundle for setArguments that initVariables reads back under DATA_KEY.
     */
    public static Bundle createArgs(BannerByType data) {
        Bundle args = new Bundle();
        args.putSerializable(DATA_KEY, data);
        return args;
    }
}
