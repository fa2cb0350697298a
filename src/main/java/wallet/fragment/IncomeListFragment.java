/*
 * Shows a paged list of income records for the inherited type and date filter. initViews builds
 * the presenter and the adapter and registers this fragment as the adapter's load-more listener.
 * onResume and the empty view's button call refresh, which resets to page 1 and asks the presenter
 * for a page. The presenter answers through onRemoteDataCallBack, where code 1 feeds a page to the
 * adapter and code 2 switches between the list and the empty view. initViews must run before
 * refresh, and the presenter is null after onDestroy.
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
import com.belbeto.store.manage.view.activity.coupons.WithdrawRecordInfoActivity;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.view.PublicEmptyView;
import com.belbeto.store.wallet.IncomeDetailsActivity;
import com.belbeto.store.wallet.adapter.IncomeDetailsAdapter;
import com.belbeto.store.wallet.entity.IncomeDetailListBean;
import com.belbeto.store.wallet.presenter.IncomeDetailsListPresenter;
import com.ruffian.library.widget.RFrameLayout;

import app.util.ListUtils;

import java.util.Date;

public class IncomeListFragment extends DateRangeFragment implements IPresenterListener, OnLoadMoreListener {

    private RecyclerView recyclerView;
    private RFrameLayout backgroundLayout;
    private IncomeDetailsAdapter adapter;
    private PublicEmptyView emptyView;
    private IncomeDetailsListPresenter presenter;

    /**
     * Static accessor used by the item click listener, whose own parameter named adapter shadows
     * this field.
     */
    public static IncomeDetailsAdapter getAdapter(IncomeListFragment fragment) {
        return fragment.adapter;
    }

    public static IncomeListFragment newInstance(Integer type, Date start, Date end) {
        return DateRangeFragment.withArguments(new IncomeListFragment(), type, start, end);
    }

    @Override
    public Object getLayout() {
        return R.layout.fragment_income_list;
    }

    /**
     * Every refresh restarts at page 1 with the current filter fields, so setFilter followed by
     * refresh reloads from the top.
     */
    @Override
    public void refresh() {
        adapter.setPageIndex(1);
        onLoadMore();
    }

    /**
     * Clears the rows, detaches the adapter from the list and drops the presenter; after this,
     * refresh and onLoadMore can no longer be called, since both use the presenter.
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

    /**
     * Called by the adapter's load-more helper and by refresh; the page index and size come from
     * the adapter, which holds the paging state between requests.
     */
    @Override
    public void onLoadMore() {
        presenter.loadDetailList(type, startDate, endDate, adapter.getPageIndex(), adapter.getPageSize());
    }

    @Override
    public void onRemoteDataCallBack(int what, Object data) {
        // Set on every callback, so a success after an earlier failure brings the list back; only
        // a first-page failure below hides it again.
        recyclerView.setVisibility(View.VISIBLE);
        switch (what) {
            // a page of data arrived
            case 1:
                emptyView.setVisibility(View.GONE);
                LifeCircleEty result = (LifeCircleEty) data;
                // The background hides only for an empty first page: page 1 with a null or empty
                // list gives GONE, while an empty page 3 keeps it VISIBLE.
                if (adapter.getPageIndex() == 1 && (result == null || ListUtils.isEmpty(result.getList()))) {
                    backgroundLayout.setVisibility(View.GONE);
                } else {
                    backgroundLayout.setVisibility(View.VISIBLE);
                }
                if (result != null) {
                    adapter.setPageData(result.getList(), result.getHasNextPage(), adapter.getPageSize());
                } else {
                    // A null result is still handed to the adapter, as no rows and no next page.
                    adapter.setPageData(null, false, adapter.getPageSize());
                }
                break;
            // loading failed: show the empty view on the first page, else mark load-more as failed
            case 2:
                // An adapter with no rows counts as a first-page failure even when the page index
                // is above 1.
                if (adapter.getData().isEmpty() || adapter.getPageIndex() == 1) {
                    backgroundLayout.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                } else {
                    backgroundLayout.setVisibility(View.VISIBLE);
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
        presenter = new IncomeDetailsListPresenter(getContext(), getLifecycle(), this);
        backgroundLayout = parent.findViewById(R.id.layout_bg);
        adapter = new IncomeDetailsAdapter();
        adapter.setEmptyImageAndText(R.drawable.img_empty_order, "暂无数据");
        // Registering this fragment lets the adapter's load-more helper call onLoadMore for later
        // pages.
        adapter.getLoadMoreHelper().setOnLoadMoreListener(this);
        emptyView = parent.findViewById(R.id.empty_view);
        recyclerView =parent.findViewById(R.id.recyclerview);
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
                // Only IncomeDetailListBean rows react: income type 5 opens IncomeDetailsActivity
                // with the whole bean, and any other type opens WithdrawRecordInfoActivity with
                // the id, business id, order type, flow type and income type.
                MultiItemEntity entity = IncomeListFragment.getAdapter(IncomeListFragment.this).getItem(position);
                if (entity instanceof IncomeDetailListBean) {
                    if(((IncomeDetailListBean)entity).getIncomeType()==5){
                        IncomeDetailsActivity.startFromList(getContext(), (IncomeDetailListBean)entity);
                    }else {
                        WithdrawRecordInfoActivity.start(getContext(), ((IncomeDetailListBean)entity).id, ((IncomeDetailListBean)entity).getBizId(), ((IncomeDetailListBean)entity).getOrderType(), ((IncomeDetailListBean)entity).getFlowType(), ((IncomeDetailListBean)entity).getIncomeType());
                    }
                }
            }
        });
    }
}
