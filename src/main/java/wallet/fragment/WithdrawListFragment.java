/*
 * Shows a paged list of withdrawal records filtered by the inherited type and date range.
 * initViews builds a WithdrawDetailsListPresenter and an adapter. refresh, run on resume or from
 * the empty view, loads page 1, and load-more requests later pages. onRemoteDataCallBack takes in
 * a page with code 1 or handles a failure with code 2. It reuses the income list layout, so it
 * looks up the same view ids. The presenter exists only between initViews and onDestroy.
 */
package wallet.fragment;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.belbeto.store.R;
import com.belbeto.store.lifecircle.entity.LifeCircleEty;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.view.PublicEmptyView;
import com.belbeto.store.wallet.WithdrawDetailsActivity;
import com.belbeto.store.wallet.adapter.WithdrawDetailsAdapter;
import com.belbeto.store.wallet.entity.WithdrawDetailsListListBean;
import com.belbeto.store.wallet.presenter.WithdrawDetailsListPresenter;
import com.ruffian.library.widget.RFrameLayout;

import app.util.ListUtils;

import java.util.Date;

public class WithdrawListFragment extends DateRangeFragment implements IPresenterListener, OnLoadMoreListener {

    private RecyclerView recyclerView;
    private RFrameLayout backgroundLayout;
    private WithdrawDetailsAdapter adapter;
    private PublicEmptyView emptyView;
    private WithdrawDetailsListPresenter presenter;

    /**
     * Gives the click listener the fragment's adapter, since that listener's parameter named
     * adapter shadows the field.
     */
    public static WithdrawDetailsAdapter getAdapter(WithdrawListFragment fragment) {
        return fragment.adapter;
    }

    public static WithdrawListFragment newInstance(Integer type, Date start, Date end) {
        return DateRangeFragment.withArguments(new WithdrawListFragment(), type, start, end);
    }

    @Override
    public Object getLayout() {
        return R.layout.fragment_income_list;
    }

    /**
     * The page index goes back to 1 before the request, so the load starts from the first page
     * with the current filter.
     */
    @Override
    public void refresh() {
        adapter.setPageIndex(1);
        onLoadMore();
    }

    /**
     * Empties the adapter, detaches it from the RecyclerView and nulls the presenter, which
     * onLoadMore needs.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adapter != null) {
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
        }
        if (recyclerView!=null){
            recyclerView.setAdapter(null);
        }
        presenter= null;
    }

    @Override
    public void onLoadMore() {
        // Page index and size come from the adapter, so the adapter tracks paging state between
        // requests.
        presenter.loadWithdrawDetailList(type, startDate, endDate, adapter.getPageIndex(), adapter.getPageSize());
    }

    @Override
    public void onRemoteDataCallBack(int what, Object data) {
        // Made visible first on each callback; only a first-page failure hides it again.
        recyclerView.setVisibility(View.VISIBLE);
        switch (what) {
            // a page of data arrived
            case 1:
                emptyView.setVisibility(View.GONE);
                LifeCircleEty result = (LifeCircleEty) data;
                // Example: page 1 with a null result hides the background, while page 2 with an
                // empty list keeps it visible.
                if (adapter.getPageIndex() == 1 && (result == null || ListUtils.isEmpty(result.getList()))) {
                    backgroundLayout.setVisibility(View.GONE);
                } else {
                    backgroundLayout.setVisibility(View.VISIBLE);
                }
                if (result != null) {
                    adapter.setPageData(result.getList(), result.getHasNextPage(), adapter.getPageSize());
                } else {
                    // A null result still goes to the adapter, as no rows and no next page.
                    adapter.setPageData(null, false, adapter.getPageSize());
                }
                break;
            // loading failed: show the empty view on the first page, else mark load-more as failed
            case 2:
                // The first check catches a failure when nothing has loaded yet, whatever the page
                // index.
                if (adapter.getData().isEmpty() || adapter.getPageIndex() == 1) {
                    backgroundLayout.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                } else {
                    backgroundLayout.setVisibility(View.VISIBLE);
                    // A failure on a later page keeps the loaded rows and lets the adapter mark
                    // its load-more state as failed.
                    adapter.onLoadFail();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    @Override
    public void initViews(View parent) {
        super.initViews(parent);
        presenter = new WithdrawDetailsListPresenter(getContext(), getLifecycle(), this);
        backgroundLayout = parent.findViewById(R.id.layout_bg);
        adapter = new WithdrawDetailsAdapter();
        adapter.setEmptyImageAndText(R.drawable.img_empty_order, "暂无数据");
        // Registers this fragment so the adapter's load-more helper calls onLoadMore.
        adapter.getLoadMoreHelper().setOnLoadMoreListener(this);
        emptyView = parent.findViewById(R.id.empty_view);
        recyclerView = parent.findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        emptyView.setListener(new PublicEmptyView.ClickListener() {
            @Override
            public void onEmptyButtonClick(PublicEmptyView view) {
                refresh();
            }
        });

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Reads the row by position from the adapter's data list; only
                // WithdrawDetailsListListBean rows open WithdrawDetailsActivity, keyed by their
                // withdraw id.
                MultiItemEntity entity = (MultiItemEntity) WithdrawListFragment.getAdapter(WithdrawListFragment.this).getData().get(position);
                if (entity instanceof WithdrawDetailsListListBean) {
                    WithdrawDetailsActivity.start(getContext(), ((WithdrawDetailsListListBean) entity).getWithdrawId());
                }
            }
        });
    }
}
