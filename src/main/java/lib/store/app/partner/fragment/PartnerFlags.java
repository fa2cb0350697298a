/*
 * A paged list of a shop's partner services, with pull-to-refresh and load-more. serviceType
 * chooses both the adapter (long-term or single rows) and which presenter call fetches a page.
 * Every fetch result comes back through onRemoteDataCallBack, which fills or fails the adapter.
 * Row buttons in the single list call the presenter and reload from page 1. The static needRefresh
 * flag lets other screens request a reload the next time a list resumes.
 */
package lib.store.app.partner.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belbeto.store.R;
import com.belbeto.store.manage.entity.set.CommonPage;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.partner.adapter.PartnerPresenter;
import com.belbeto.store.partner.adapter.PartnerServiceLongAdapter;
import com.belbeto.store.partner.adapter.PartnerServiceSingleAdapter;
import com.belbeto.store.partner.bean.PartnerServiceBean;
import com.belbeto.store.partner.view.PartnerOnSiteActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.vallevan.baselib.tools.LoadMoreAdapter;

import app.base.fragment.BaseFragment;
import app.toast.ToastUtils2;

/**
 * The partner services of this shop: long-term services (serviceType 0, signed partners) or single
 * services (serviceType 1). role "提供" lists the services the shop provides as a partner.
 */
public class PartnerFlags extends BaseFragment implements IPresenterListener, OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener,
        OnItemChildClickListener {
    /** Set when a service changed elsewhere; the list reloads when shown again. */
    public static boolean needRefresh;
    protected int listType;
    /**
     * Passed to both adapters, which use it to build their rows.
     */
    protected String role;
    protected boolean isSearch;
    /**
     * 0 selects the long-term adapter and fetchSignList; any other value selects the single
     * adapter and fetchSinglePage.
     */
    protected int serviceType;
    /**
     * Starts empty, so loads before any search send an empty query.
     */
    private String query = "";
    private PartnerPresenter presenter;
    private LoadMoreAdapter<PartnerServiceBean> adapter;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeView;

    /**
     * Always creates a long-term list (serviceType 0); subclasses can call args with a different
     * serviceType.
     */
    public static PartnerFlags newInstance(int listType, String role, boolean isSearch) {
        PartnerFlags fragment = new PartnerFlags();
        fragment.setArguments(args(listType, role, isSearch, 0));
        return fragment;
    }

    protected static Bundle args(int listType, String role, boolean isSearch, int serviceType) {
        Bundle args = new Bundle();
        args.putInt("listType", listType);
        args.putString("role", role);
        args.putBoolean("isSearch", isSearch);
        args.putInt("serviceType", serviceType);
        return args;
    }

    @Override
    public Object getLayout() {
        return R.layout.fragment_partner_list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the fields keep their defaults: listType 0, role null, isSearch false
        // and serviceType 0.
        if (getArguments() != null) {
            listType = getArguments().getInt("listType");
            role = getArguments().getString("role");
            isSearch = getArguments().getBoolean("isSearch");
            serviceType = getArguments().getInt("serviceType");
        }
    }

    @Override
    public void initViews(View view) {
        // The fragment is the presenter's listener, so every fetch and action result reaches
        // onRemoteDataCallBack.
        presenter = new PartnerPresenter(getContext(), getLifecycle(), this);
        swipeView = view.findViewById(R.id.swipe_view);
        swipeView.setOnRefreshListener(this);
        recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        setupAdapter();
    }

    private void setupAdapter() {
        // A new adapter replaces the old one, so the listeners below are registered again and
        // paging starts from the new adapter's own index.
        adapter = serviceType == 0 ? new PartnerServiceLongAdapter(role, presenter) : new PartnerServiceSingleAdapter(role);
        adapter.setEmptyImageAndText(R.drawable.ic_empty_all, "暂无数据");
        adapter.getLoadMoreModule().setOnLoadMoreListener(this);
        adapter.setOnItemChildClickListener(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onFirstResume() {
        // A search page stays empty until search is called.
        if (!isSearch) {
            load(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The adapter check keeps a reload from running before setupAdapter has created the
        // adapter.
        if (adapter != null && takeRefresh()) {
            load(true);
        }
    }

    /** Reads and clears this list's refresh flag. */
    protected boolean takeRefresh() {
        // The flag is static and shared, so the first PartnerFlags to resume after it is set takes
        // it, and any other instance resuming later sees false.
        boolean refresh = needRefresh;
        needRefresh = false;
        return refresh;
    }

    /**
     * Searches by shop name in the long-term (0) or the single services (1).
     */
    public void search(String query, int serviceType) {
        this.query = query;
        // The adapter is rebuilt only when the type changes; a search in the same type keeps the
        // adapter and just reloads from page 1.
        if (serviceType != this.serviceType) {
            this.serviceType = serviceType;
            setupAdapter();
        }
        load(true);
    }

    private void load(boolean reload) {
        if (reload) {
            // Only a reload resets to page 1; load-more requests whatever page index the adapter
            // holds.
            adapter.setPageIndex(1);
        }
        if (serviceType == 0) {
            presenter.fetchSignList(adapter.getPageIndex(), serviceType, query);
        } else {
            presenter.fetchSinglePage(adapter.getPageIndex(), serviceType, -1, -1, -1, query);
        }
    }

    @Override
    public void onRefresh() {
        load(true);
    }

    @Override
    public void onLoadMore() {
        load(false);
    }

    /** A single service row's buttons do what the detail's buttons of the same word do, then reload the list. */
    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> baseAdapter, @NonNull View view, int position) {
        PartnerServiceBean item = adapter.getItem(position);
        // Buttons are matched by their shown text, so every clickable child must be a TextView and
        // its label must equal one of these cases. Any other label does nothing.
        switch (((TextView) view).getText().toString()) {
            case "接单":
                presenter.confirmOrRejectSingle2(item.getId(), true, (what, t) -> {
                    ToastUtils2.show(getContext(), "您已接单，请按约定时间提供服务", 2);
                    load(true);
                });
                break;
            case "不接单":
                presenter.confirmOrRejectSingle2(item.getId(), false, (what, t) -> {
                    ToastUtils2.show(getContext(), "您已拒绝此服务单", 2);
                    load(true);
                });
                break;
            case "支付":
                presenter.payOrder(10, item.getId(), (what, t) -> load(true));
                break;
            case "上传服务":
                // Opens the upload screen without reloading the list; the list refreshes on return
                // only if needRefresh was set.
                PartnerOnSiteActivity.start(getActivity(), 2, item.getId());
                break;
            case "确认":
                presenter.confirmCompleteService(true, item.getId(), (what, t) -> {
                    ToastUtils2.show(getContext(), "您已确认上门服务", 2);
                    load(true);
                });
                break;
            case "评价":
                // Rating is keyed by getServiceId, while the other actions use getId.
                presenter.chooseRatingAndEvaluate(true, item.getServiceId(), (what, t) -> load(true));
                break;
        }
    }

    @Override
    public void onRemoteDataCallBack(int what, Object t) {
        // Stops the refresh spinner on every result, success or failure.
        swipeView.setRefreshing(false);
        // Only results with what 4 or 5 and a non-null payload are read as pages; every other
        // callback, including action results, marks the load as failed.
        if ((what == 4 || what == 5) && t != null) {
            CommonPage<PartnerServiceBean> page = (CommonPage<PartnerServiceBean>) t;
            // hasNextPage tells the adapter whether load-more should stay available after this
            // page.
            adapter.setPageData(page.getList(), page.isHasNextPage(), 15);
        } else {
            adapter.onLoadFail();
        }
    }
}
