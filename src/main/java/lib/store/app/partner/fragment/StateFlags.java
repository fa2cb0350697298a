/*
 * A paged list of partner or merchant shops, with pull-to-refresh, load-more and search. listType
 * picks the presenter call: 1 uses fetchApplyPage, and any other value uses fetchShopPage filtered
 * by signFilter. Results come back through onRemoteDataCallBack, where only what 1 with a payload
 * fills the adapter.
 */
package lib.store.app.partner.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belbeto.store.R;
import com.belbeto.store.manage.entity.set.CommonPage;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.partner.adapter.PartnerPresenter;
import com.belbeto.store.partner.adapter.PartnerShopAdapter;
import com.belbeto.store.partner.bean.PartnerShopBean;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;

import app.base.fragment.BaseFragment;

/**
 * The partner list of the partner pages. A merchant (listType 1) sees the partners it may sign or
 * buy a single service from; a partner (listType 2) sees the merchant shops, those it may sign
 * ("可签约") or has signed ("已签约").
 */
public class StateFlags extends BaseFragment implements IPresenterListener, OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    private int listType;
    /**
     * Chooses signed or signable shops in fetchShopPage; search can change it, and the adapter
     * gets the same value.
     */
    private String signFilter;
    private boolean isSearch;
    private String query = "";
    private PartnerPresenter presenter;
    private PartnerShopAdapter adapter;
    private SwipeRefreshLayout swipeView;

    public static StateFlags newInstance(int listType, String signFilter, boolean isSearch) {
        Bundle args = new Bundle();
        args.putInt("listType", listType);
        args.putString("signFilter", signFilter);
        args.putBoolean("isSearch", isSearch);
        StateFlags fragment = new StateFlags();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Object getLayout() {
        return R.layout.fragment_partner_list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            listType = getArguments().getInt("listType");
            signFilter = getArguments().getString("signFilter");
            isSearch = getArguments().getBoolean("isSearch");
        }
    }

    @Override
    public void initViews(View view) {
        presenter = new PartnerPresenter(getContext(), getLifecycle(), this);
        swipeView = view.findViewById(R.id.swipe_view);
        swipeView.setOnRefreshListener(this);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter receives the same listType and signFilter as the fetch, so its rows match
        // the query.
        adapter = new PartnerShopAdapter(listType, signFilter);
        adapter.setEmptyImageAndText(R.drawable.ic_empty_all, "暂无数据");
        adapter.getLoadMoreModule().setOnLoadMoreListener(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onFirstResume() {
        // A search page waits for the first search.
        if (!isSearch) {
            load(true);
        }
    }

    /**
     * Searches by shop name; the option ("可签约" or "已签约") picks the shops of a partner.
     */
    public void search(String query, String option) {
        this.query = query;
        // A null or empty option keeps the current filter. Example: search("x", "") still lists
        // shops by the earlier filter, now with query "x".
        if (option != null && option.length() > 0) {
            signFilter = option;
            // Keeps the adapter's filter in step with the field the next fetch reads.
            adapter.setSignFilter(option);
        }
        load(true);
    }

    private void load(boolean reload) {
        if (reload) {
            // Only refresh and search restart at page 1; load-more uses the adapter's current page
            // index.
            adapter.setPageIndex(1);
        }
        if (listType == 1) {
            presenter.fetchApplyPage(adapter.getPageIndex(), -1, -1, query);
        } else {
            // "已签约" sends 2 and any other filter, including null, sends 1. Example: a search with
            // option "已签约" fetches with 2, and a later search with an empty option keeps sending
            // 2.
            presenter.fetchShopPage(adapter.getPageIndex(), -1, -1, 0, "已签约".equals(signFilter) ? 2 : 1, query);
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

    @Override
    public void onRemoteDataCallBack(int what, Object t) {
        // Ends the refresh spinner whether the result is a page or a failure.
        swipeView.setRefreshing(false);
        // Any other what or a null payload is treated as a failed load.
        if (what == 1 && t != null) {
            CommonPage<PartnerShopBean> page = (CommonPage<PartnerShopBean>) t;
            adapter.setPageData(page.getList(), page.isHasNextPage(), 10);
        } else {
            adapter.onLoadFail();
        }
    }
}
