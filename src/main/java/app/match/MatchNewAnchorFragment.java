/*
 * Shows the same paged two-column anchor grid through MatchPresenter and a filter view, with the
 * same playVisibleVideo logic that marks one video item by payload. Request coordinates come from
 * the session's life address, and the session city, when present, overrides the city id. Every
 * action that opens a screen (add task, item, search) passes through
 * ShopStatusManager.checkOpenLive and goes ahead only when its callback reports true. Loading is
 * driven by the shared "event_bus_data" channel, filter changes and load-more; nothing requests a
 * page at start-up or on resume, and there is no pull-to-refresh.
 */
package app.match;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.belbeto.store.R;
import com.belbeto.store.home.entity.EventBusData;
import com.belbeto.store.location.entity.CityItem;
import com.belbeto.store.location.entity.FilterAreaBean;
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
import com.belbeto.store.site.view.SearchAnchorActivity;

import app.base.fragment.BaseFragment;
import app.toast.Logger;
import app.account.AppSession;
import app.util.SingleClick;

import java.util.List;

public class MatchNewAnchorFragment extends BaseFragment implements MatchAnchorFilteView.FilterListener, IPresenterListener, OnLoadMoreListener {

    private BannerByType bannerBean;
    private RecyclerView recyclerView;
    private MatchAnchorAdapter adapter;
    private MatchPresenter presenter;
    private MatchFilterBean filterBean;
    private MatchAnchorFilteView filterView;
    /**
     * City id sent with the most recent request; type-3 bus events compare the session city
     * against it.
     */
    public String cityIdText;
    /**
     * Taken from the life address on each loadList and sent as lat and lon.
     */
    public double longitude, latitude;
    public static final String DATA_KEY = "data";
    /**
     * Gates the add, item and search actions through checkOpenLive.
     */
    private ShopStatusManager dialogHelper;

    /**
     * Creates the fragment with one string argument under "param1"; the banner argument goes in
     * through createArgs instead.
     */
    public static MatchNewAnchorFragment newInstance(String param1) {
        MatchNewAnchorFragment fragment = new MatchNewAnchorFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Object getLayout() {
        return R.layout.fragment_match_new_anchor;
    }

    @Override
    public void initVariables(Bundle savedInstanceState) {
        super.initVariables(savedInstanceState);
        if (getArguments() != null) {
            bannerBean = (BannerByType) getArguments().getSerializable(DATA_KEY);
        }
        presenter = new MatchPresenter(getContext(), getLifecycle(), this);
    }

    @Override
    public void initViews(View rootView) {
        super.initViews(rootView);
        dialogHelper = new ShopStatusManager(context, getLifecycle());
        filterBean = new MatchFilterBean();
        filterView = rootView.findViewById(R.id.lifeFilterView);
        recyclerView = rootView.findViewById(com.vallevan.baselib.R.id.recyclerView);
        filterView.setListener(MatchNewAnchorFragment.this);
        // The bus observer is bound to this fragment's lifecycle.
        observeEventBus();
        initRecyclerView();
        bindScrollListener();
    }

    /**
     * Left empty, so the first resume triggers no load.
     */
    @Override
    public void onFirstResume() {
    }

    private void initRecyclerView() {
        // 两列纵向瀑布流布局
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new MatchAnchorAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(null);
        // Only three ids are routed to onClick; there is no location entry here.
        setOnClickListeners(R.id.ivAdd, R.id.ivLeft, R.id.ivQuestion);
        adapter.setOnItemClickListener(this::onItemClick);
        adapter.getLoadMoreHelper().setOnLoadMoreListener(this);
        adapter.setEmptyImageAndText(R.drawable.icon_empty_anchor, "暂无艺人");
    }

    private void observeEventBus() {
        LiveEventBus.get("event_bus_data", EventBusData.class).observe(this, this::onEventBus);
    }

    @Override
    @SingleClick
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ivAdd:
                // Add-task opens only when checkOpenLive passes true to onAddTaskConfirmed.
                dialogHelper.checkOpenLive(getChildFragmentManager(), this::onAddTaskConfirmed);
                break;
            case R.id.ivQuestion:
                MatchRuleActivity.start(getContext(), false);
                break;
            case R.id.ivLeft:
                getHostActivity().finish();
                break;
        }
    }

    private void onAddTaskConfirmed(Boolean flag) {
        if (flag) MatchAddTaskActivity.launch(context);
    }

    private void onEventBus(EventBusData eventBusData) {
        // Events that arrive while the fragment is not resumed are dropped, and nothing reloads on
        // resume to catch up.
        if (!this.isResumed()) return;
        // Type 2 always reloads; type 3 reloads only when the session city id differs from
        // cityIdText, for example 15 against "12".
        if (eventBusData.getType() == 2) {
            loadList(true);
        }
        if (eventBusData.getType() == 3) {
            CityItem cityItem = AppSession.getInstance().getCityItem();
            if (cityItem != null && !TextUtils.equals(cityItem.getRegionId() + "", cityIdText)) {
                loadList(true);
            }
        }
    }

    private void onItemClick(BaseQuickAdapter adapter1, View view, int position) {
        // The tapped position is captured in the lambda and read only after the check reports its
        // result.
        dialogHelper.checkOpenLive(getChildFragmentManager(), flag -> onItemClickConfirmed(adapter1, position, flag));
    }

    private void onItemClickConfirmed(BaseQuickAdapter adapter1, int position, Boolean flag) {
        if (flag) {
            MatchAnchorBean item = (MatchAnchorBean) adapter1.getItem(position);
            MatchAnchorMainActivity.startAnchorMain(getContext(), item.vipId, item.anchorId, "1");
        }
    }

    @Override
    public void onFilterChanged(MatchFilterBean filterBean) {
        this.filterBean = filterBean;
        loadList(true);
    }

    @Override
    public void onFilterClick(View v) {
        // Search goes through the gate; any other tab posts type 1 on the shared channel, which
        // onEventBus here ignores because it handles only 2 and 3, then forwards the tap to the
        // filter view after 300 ms.
        if (v.getId() == R.id.ivSearch) {
            dialogHelper.checkOpenLive(getChildFragmentManager(), this::onSearchConfirmed);
        } else {
            LiveEventBus.get("event_bus_data").post(new EventBusData(1, null));
            recyclerView.postDelayed(() -> scrollFilterView(v), 300);
        }
    }

    private void onSearchConfirmed(Boolean flag) {
        if (flag) SearchAnchorActivity.start(getContext(), 1);
    }

    private void scrollFilterView(View v) {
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
        adapter.controlPlayback(3);
    }

    @Override
    public void onRemoteDataCallBack(int tag, Object result) {
    }

    private void loadList(boolean reload) {
        // Without a life address the method returns before any request, and the page index is left
        // unchanged, even on reload.
        FilterAreaBean addressData = AppSession.getInstance().getLifeAddress();
        if (addressData == null) return;
        cityIdText = addressData.cityId;
        latitude = addressData.regionLat;
        longitude = addressData.regionLng;
        // The session city replaces the address's city id when present, while the coordinates
        // still come from the life address.
        CityItem cityItem = AppSession.getInstance().getCityItem();
        if (cityItem != null) {
            cityIdText = cityItem.getRegionId() + "";
        }
        if (reload) {
            adapter.setPageIndex(1);
        }
        JSONObject params = new JSONObject();
        params.put("cityId", cityIdText);
        params.put("lat", latitude);
        params.put("lon", longitude);
        params.put("pageNum", adapter.getPageIndex());
        params.put("pageSize", adapter.getPageSize());
        params.put("sortType", filterBean.sortType);
        // A sort of "0" sends neither "sort" nor any extra key; "1" adds playTypes, "2"
        // varietyAmount, "3" dayWeek.
        if (!"0".equals(filterBean.getSort()))
            params.put("sort", filterBean.getSort());
        if (!"0".equals(filterBean.getSort())) {
            if ("1".equals(filterBean.getSort())) {
                params.put("playTypes", filterBean.playTypes);
            } else if ("2".equals(filterBean.getSort())) {
                // Appends two zero characters to the amount's text, so 5 goes out as "500".
                params.put("varietyAmount", filterBean.getVarietyAmount() + "00");
            } else if ("3".equals(filterBean.getSort())) {
                params.put("dayWeek", filterBean.dayWeek);
            }
        }
        presenter.loadAnchorCenterPage(params, (flag, result) -> onPageLoaded(reload, flag, result));
    }

    private void onPageLoaded(boolean reload, int tag, Object result) {
        // A null result leaves the list and playingPosition as they were.
        if (result == null) {
            return;
        }
        if (reload) {
            playingPosition = -1;
        }
        CommonPage<MatchAnchorBean> page = (CommonPage<MatchAnchorBean>) result;
        List<MatchAnchorBean> list = page.getList();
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
     * 滑动 recyclerView 检测视频播放
     */
    private void bindScrollListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Idle picks a video item; dragging or settling sends code 2 to the adapter.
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
     * Builds a Bundle for setArguments that initVariables reads back under DATA_KEY.
     */
    public static Bundle createArgs(BannerByType data) {
        Bundle args = new Bundle();
        args.putSerializable(DATA_KEY, data);
        return args;
    }

    /**
     * Set in initRecyclerView and read by playVisibleVideo.
     */
    private StaggeredGridLayoutManager layoutManager;
    /**
     * Adapter position that last got payload 1, or -1 when none; reset on each reload.
     */
    private int playingPosition = -1;

    /**
     * 播放可见item的视频
     */
    private void playVisibleVideo() {
        try {
            int[] firstPositions = layoutManager.findFirstVisibleItemPositions(null);
            int[] lastPositions = layoutManager.findLastVisibleItemPositions(null);
            if (firstPositions == null || firstPositions.length <= 0 ||
                    lastPositions == null || lastPositions.length <= 0) {
                return;
            }
            //默认两列显示
            int firstPosition = firstPositions[0];
            // Takes the smallest first position and the largest last position across the spans, so
            // firsts [4, 3] and lasts [9, 10] give 3 to 10.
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
            // Stops at the first video item in the range; if it is already marked, payload 1 is
            // resent and the method returns.
            for (int i = firstPosition; i <= lastPosition; i++) {
                if (adapter.getItem(i).isVideo()) {
                    if (i < datas.size()) {
                        if (playingPosition == i) {
                            Logger.i("zhy", "视频播放的位置0000000=" + i);
                            adapter.notifyItemChanged(i, 1);
                            return;
                        } else {
                            // The previously marked item gets payload 0 before the new position is
                            // stored and gets payload 1.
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
            // When nothing was marked, the old position, if still inside the data, gets payload 0;
            // playingPosition keeps its value.
            if (!hasVideo) {
                if (playingPosition != -1) {
                    if (playingPosition < datas.size()) {
                        adapter.notifyItemChanged(playingPosition, 0);
                    }
                }
            }
        } catch (Exception e) {
            // Any exception during the lookup is printed and ends the pass.
            e.printStackTrace();
        }
    }
}
