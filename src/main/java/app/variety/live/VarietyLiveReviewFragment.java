/*
 * Lists an activity's review moments in a two-column staggered grid, page by page, with an
 * optional filter on a single broadcast session. Pull-to-refresh, load-more and filter changes all
 * go through loadReviews, which sends the page number, page size, actId and liveBroadcastId to the
 * presenter; callback code 3 hands the page to the adapter. The filter choices come from
 * searchSiteReviews on first use and are kept once a choice is made. Tapping a cover opens
 * TikTok3Activity for that moment. For a status other than 3 the list stays empty and no request
 * is sent.
 */
package app.variety.live;

import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.belbeto.store.R;
import com.belbeto.store.live.dradato.TikTok3Activity;
import com.belbeto.store.manage.entity.CommonPageResponse;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.variety.adapter.VariteyLiveReviewAdapter;
import com.belbeto.store.variety.bean.VarietyFilterBean;
import com.belbeto.store.variety.bean.VarityLiveReviewBean;
import com.belbeto.store.variety.pop.VarietyFilterPopup;
import com.belbeto.store.variety.presenter.VarietyLiveDataPresenter;
import com.belbeto.store.view.CustomSwipeRefresh;

import app.base.fragment.BaseFragment;
import com.google.gson.JsonObject;
import app.guide.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class VarietyLiveReviewFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        IPresenterListener, OnLoadMoreListener, OnItemChildClickListener {
    private static final String ARG_ACT_ID = "actId";
    private static final String ARG_STATUS = "status";
    /**
     * Empty means all sessions; set by onFilterSelected and sent with every page request.
     */
    private String actId, liveBroadcastId = "";
    private RecyclerView recyclerView;
    private CustomSwipeRefresh swipeRefresh;
    private TextView numView;
    private int status;
    private VarietyLiveDataPresenter presenter;
    private VariteyLiveReviewAdapter reviewAdapter;
    /**
     * Null until the user picks a filter entry; from then on the popup reuses this list, with the
     * state the popup returned, instead of fetching again.
     */
    private List<VarietyFilterBean> filterList;
    private StaggeredGridLayoutManager layoutManager;

    public static VarietyLiveReviewFragment newInstance(String actId, int status) {
        VarietyLiveReviewFragment fragment = new VarietyLiveReviewFragment();
        Bundle args = new Bundle();
        args.putString(ARG_ACT_ID, actId);
        args.putInt(ARG_STATUS, status);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public Object getLayout() {
        return R.layout.fragment_variety_live_review;
    }

    @Override
    public void initVariables(Bundle arguments) {
        super.initVariables(arguments);
        if (getArguments() != null) {
            actId = getArguments().getString(ARG_ACT_ID);
            status = getArguments().getInt(ARG_STATUS);
        }
        // Created here, before initViews runs loadReviews, which needs it.
        presenter = new VarietyLiveDataPresenter(getContext(), getLifecycle(), this);
    }

    @Override
    public void initViews(View v) {
        super.initViews(v);
        numView = v.findViewById(R.id.tvNum);
        recyclerView = v.findViewById(R.id.recycleView);
        swipeRefresh = v.findViewById(R.id.swipeRefresh);
        swipeRefresh.setOnRefreshListener(this);
        setOnClickListeners(R.id.viewNum);
        initRecyclerView(v);
        loadReviews(true);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.viewNum:
                onFilterClick();
                break;
        }
    }

    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        // Only ivCover is registered as a child click view, so that is the only id that reaches
        // this switch.
        VarityLiveReviewBean bean = (VarityLiveReviewBean) adapter.getItem(position);
        switch (view.getId()) {
            case R.id.ivCover:
                TikTok3Activity.launch(getHostActivity(), bean.momentId, "", actId);
                break;
        }

    }

    @Override
    public void onLoadMore() {
        loadReviews(false);
    }

    @Override
    public void onRemoteDataCallBack(int i, Object o) {
        if (i == 3) {
            // The refresh spinner stops even when the result is null.
            swipeRefresh.setRefreshing(false);
            if (o == null) return;
            CommonPageResponse page = (CommonPageResponse) o;
            List list = page.getList();
            int size = list.size();
            // With no items on the first page and no session filter there is nothing to filter, so
            // the filter button and label are hidden; with a session selected they stay, so the
            // user can switch back to all sessions.
            boolean hideFilter = size == 0 && status == 3 && reviewAdapter.getPageIndex() <= 1 && TextUtils.isEmpty(liveBroadcastId);
            setViewVisibility(R.id.viewNum, hideFilter ? View.GONE : View.VISIBLE);
            setViewVisibility(R.id.tvNum, hideFilter ? View.GONE : View.VISIBLE);
            reviewAdapter.setPageData(list, page.isHasNextPage(), reviewAdapter.getPageSize());
        }
    }

    @Override
    public void onRefresh() {
        loadReviews(true);
    }

    private void initRecyclerView(View v) {
        // Saves its own state on detach and restores it on attach, before calling super, so the
        // scroll position survives the RecyclerView leaving and rejoining the window; the saved
        // state is null on the first attach.
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL) {
            private Parcelable savedLayoutState;

            @Override
            public void onAttachedToWindow(RecyclerView view) {
                //将自己的状态恢复，所以在此先进行状态恢复
                onRestoreInstanceState(savedLayoutState);
                super.onAttachedToWindow(view);
            }

            @Override
            public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
                //保存自己状态
                savedLayoutState = onSaveInstanceState();
                super.onDetachedFromWindow(view, recycler);
            }
        };
        // With no gap handling, items are not moved between the two columns to close gaps.
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(null);
        recyclerView.addItemDecoration(new SpaceItemDecoration(getContext(), 11));
        reviewAdapter = new VariteyLiveReviewAdapter(20);
        reviewAdapter.addChildClickViewIds(R.id.ivCover);
        reviewAdapter.setOnItemChildClickListener(this);
        reviewAdapter.setEmptyImageAndText(R.drawable.img_empty_order, "暂无数据");
        reviewAdapter.getLoadMoreHelper().setOnLoadMoreListener(this);
        recyclerView.setAdapter(reviewAdapter);
    }

    /**
     * Statuses other than 3 stop the spinner, hide the filter controls and show an empty page with
     * no next page, sending no request. A refresh resets the page index to 1, while load-more
     * sends whatever index the adapter currently holds.
     */
    private void loadReviews(boolean isRefresh) {
        if (status != 3) {
            swipeRefresh.setRefreshing(false);
            setViewVisibility(R.id.viewNum, View.GONE);
            setViewVisibility(R.id.tvNum, View.GONE);
            reviewAdapter.setPageData(new ArrayList<>(), false, reviewAdapter.getPageSize());
            return;
        }
        if (isRefresh) reviewAdapter.setPageIndex(1);
        JsonObject params = new JsonObject();
        params.addProperty("pageNum", reviewAdapter.getPageIndex());
        params.addProperty("pageSize", reviewAdapter.getPageSize());
        params.addProperty("actId", actId);
        params.addProperty("liveBroadcastId", liveBroadcastId);
        presenter.loadSiteReviews(params);
    }

    private void onFilterClick() {
        // The first click fetches the session list; later clicks reopen the popup with the stored
        // list and its previous selection.
        if (filterList == null) {
            JsonObject params = new JsonObject();
            params.addProperty("actId", actId);
            presenter.searchSiteReviews(params, this::onFilterLoaded);
        } else {
            showFilterPopup(filterList);
        }

    }

    /**
     * Null or empty results open no popup. A leading entry with empty content is added, which
     * onFilterSelected treats as all sessions, e.g. ["s 101", "t 102"] becomes ["", "s 101", "t
     * 102"]. This list is not stored here, so until onFilterSelected stores one, each click
     * fetches again.
     */
    private void onFilterLoaded(int i, Object o) {
        if (o == null) return;
        List<String> originList = (List<String>) o;
        if (originList.size() == 0) return;
        List<VarietyFilterBean> dataList = new ArrayList<>();
        dataList.add(new VarietyFilterBean("", true));
        for (String origin : originList) {
            dataList.add(new VarietyFilterBean(origin));
        }
        showFilterPopup(dataList);
    }

    private void showFilterPopup(List<VarietyFilterBean> dataList) {
        VarietyFilterPopup.show(getContext(), dataList, findView(R.id.viewNum), this::onFilterSelected);
    }

    /**
     * i indexes newDataList, which is stored so the next popup keeps its state. An entry "Session
     * 7 123" sets liveBroadcastId to "123" and the label to the whole text; the empty entry sets
     * the all-sessions label and clears the id. Either way the reviews reload from page 1.
     */
    private void onFilterSelected(int i, List<VarietyFilterBean> newDataList) {
        this.filterList = newDataList;
        VarietyFilterBean bean = filterList.get(i);
        if (TextUtils.isEmpty(bean.content)) {
            setText(R.id.tvNum, "全部场次");
            liveBroadcastId = "";
        } else {
            // the broadcast id is the last space-separated token of the entry
            String[] arr = bean.content.split(" ");
            liveBroadcastId = arr[arr.length - 1];
            setText(R.id.tvNum, bean.content);
        }
        loadReviews(true);
    }
}
