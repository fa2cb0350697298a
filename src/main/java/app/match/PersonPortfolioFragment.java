/*
 * Shows one user's portfolio in a paged three-column grid, fetching pages through
 * JalraTraPresenter for the userId passed in the arguments. loadPortfolio is the only fetch path:
 * refresh and resume call it with true to restart at page 1, and load-more calls it with false to
 * fetch the adapter's next page. Results come back in onRemoteDataCallBack and are handed to the
 * adapter. Tapping an item opens JalraTraActivity unless its momentType is -1.
 */
package app.match;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.belbeto.store.R;
import com.belbeto.store.manage.entity.set.CommonPage;
import com.belbeto.store.match.PersonPortfolioAdapter;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.jalratra.JalraTraActivity;
import com.belbeto.store.jalratra.JalraTraPresenter;
import com.belbeto.store.jalratra.bean.JalraTraBean;
import com.belbeto.store.view.CustomSwipeRefresh;

import app.base.fragment.BaseFragment;
import app.toast.DensityUtils;

import java.util.List;

public class PersonPortfolioFragment extends BaseFragment implements IPresenterListener, OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    private CustomSwipeRefresh swipeRefresh;
    private RecyclerView recycleView;
    private JalraTraPresenter presenter;
    private PersonPortfolioAdapter adapter;
    private String userId;

    /**
     * The first presenter argument is always an empty string. The page index is 1 after a refresh,
     * or whatever the adapter has advanced to for load-more.
     */
    private void loadPortfolio(boolean isRefresh) {
        if (isRefresh) {
            adapter.setPageIndex(1);
        }
        presenter.loadPortfolioList("", adapter.getPageIndex(), adapter.getPageSize(), userId);
    }

    private void setupRecycler() {
        adapter = new PersonPortfolioAdapter();
        adapter.setEmptyContent(R.layout.empty_search_anchor2, R.drawable.ic_empty_all, "\u8fd8\u6ca1\u6709\u4f5c\u54c1\nTa\u53d1\u5e03\u7684\u4f5c\u54c1\u4f1a\u663e\u793a\u5728\u8fd9\u91cc");
        adapter.getLoadMoreHelper().setOnLoadMoreListener(this);
        // Three columns with 3dp spacing; false leaves the outer edges without spacing.
        recycleView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        recycleView.addItemDecoration(new GridSpacingItemDecoration(3, DensityUtils.dp2px(context, 3.0F), false));
        recycleView.setAdapter(adapter);
        swipeRefresh.setOnRefreshListener(this);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                JalraTraBean playBean = PersonPortfolioFragment.this.adapter.getItem(position);
                // Items with momentType -1 do nothing when tapped.
                if (playBean.getMomentType() != -1) {
                    JalraTraActivity.start(context, String.valueOf(playBean.getMomentId()), playBean.getVipId());
                }
            }
        });
    }

    public static PersonPortfolioFragment newInstance(String param1) {
        PersonPortfolioFragment fragment = new PersonPortfolioFragment();
        Bundle args = new Bundle();
        args.putString("userId", param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Object getLayout() {
        return R.layout.fragment_common_refresh;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // userId is read in onCreate, before initViews runs, and stays null when no arguments
            // were set.
            userId = getArguments().getString("userId");
        }
    }

    @Override
    public void initViews(View view) {
        super.initViews(view);
        // The presenter has this fragment as its listener and must exist before any load starts.
        presenter = new JalraTraPresenter(getContext(), getLifecycle(), this);
        swipeRefresh = (CustomSwipeRefresh) view.findViewById(R.id.swipeRefresh);
        recycleView = view.findViewById(R.id.recycleView);
        swipeRefresh.setBackgroundResource(R.color.white);
        // setupRecycler uses swipeRefresh and recycleView, so both must be found first.
        setupRecycler();
    }

    @Override
    public void onLoadMore() {
        loadPortfolio(false);
    }

    @Override
    public void onRemoteDataCallBack(int API, Object data) {
        if (API == 1) {
            // The spinner stops on every API 1 response, even when the page is null. A null page
            // then returns without touching the adapter.
            swipeRefresh.setRefreshing(false);
            CommonPage commonPage = (CommonPage) data;
            if (commonPage == null) return;
            List playBeanList = commonPage.getList();
            // The page data is passed with a fixed size of 12.
            adapter.setPageData(playBeanList, commonPage.isHasNextPage(), 12);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the return from JalraTraActivity, so the list restarts
        // at page 1.
        loadPortfolio(true);
    }

    @Override
    public void onRefresh() {
        loadPortfolio(true);
    }

    /**
     * Static accessors expose the host's context and adapter to other classes.
     */
    public static Context getHostContext(PersonPortfolioFragment host) {
        return host.context;
    }

    public static PersonPortfolioAdapter getPortfolioAdapter(PersonPortfolioFragment host) {
        return host.adapter;
    }
}
