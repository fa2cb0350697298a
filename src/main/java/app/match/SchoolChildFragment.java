/*
 * Shows a paged, two-column staggered list of schools for the string passed in the arguments,
 * fetched through SchoolPresenter. loadSchools fetches page 1 on resume and on a type-2 event
 * while resumed, or the adapter's next page on load-more. Results arrive in onRemoteDataCallBack,
 * and tapping an item opens that school's detail screen.
 */
package app.match;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.belbeto.store.R;
import com.belbeto.store.home.entity.EventBusData;
import com.belbeto.store.manage.entity.set.CommonPage;
import com.belbeto.store.match.SchoolDetailActivity;
import com.belbeto.store.match.adapter.SchoolListAdapter;
import com.belbeto.store.match.presenter.SchoolPresenter;
import com.belbeto.store.network.IPresenterListener;

import app.base.fragment.BaseFragment;

public class SchoolChildFragment extends BaseFragment implements OnItemClickListener, IPresenterListener, OnLoadMoreListener {

    private static final String KEY_PARAM = "param1";
    private String schoolParam;
    private SchoolListAdapter adapter;
    private SchoolPresenter presenter;

    private void initRecycler(View view) {
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        // The adapter is built with the item layout and the number 20; load-more and the empty
        // view are attached before it is set on the list.
        adapter = new SchoolListAdapter(R.layout.item_school_list, 20);
        adapter.getLoadMoreHelper().setOnLoadMoreListener(this);
        adapter.setEmptyContent(R.layout.empty_search_anchor, R.drawable.ic_empty_all, "\u4ec0\u4e48\u90fd\u6ca1\u6709~");
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Only onResume passes a context; the event handler and load-more pass null.
     */
    private void loadSchools(boolean isRefresh, Context context) {
        if (isRefresh) {
            adapter.setPageIndex(1);
        }
        presenter.loadSchoolList(schoolParam, adapter.getPageIndex(), context);
    }

    /**
     * 观察事件
     */
    private void observeEvents() {
        LiveEventBus.get("event_bus_data", EventBusData.class).observe(this, (data) -> handleEventBusData(data));
    }

    private void handleEventBusData(EventBusData data) {
        // Events that arrive while the fragment is not resumed are ignored; only type 2 reloads
        // from page 1.
        if (!isResumed()) return;
        if (data.getType() == 2) {
            loadSchools(true, null);
        }
    }

    public static SchoolChildFragment newInstance(String param1) {
        SchoolChildFragment fragment = new SchoolChildFragment();
        Bundle args = new Bundle();
        args.putString(KEY_PARAM, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Object getLayout() {
        return R.layout.fragment_school_child;
    }

    @Override
    public void initVariables(Bundle savedInstanceState) {
        super.initVariables(savedInstanceState);
        if (getArguments() != null) {
            schoolParam = getArguments().getString(KEY_PARAM);
        }
    }

    @Override
    public void initViews(View view) {
        // The presenter is created before initRecycler and before any load, since every load goes
        // through it.
        presenter = new SchoolPresenter(context, lifecycle, this);
        initRecycler(view);
        observeEvents();
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // Reads the item from this fragment's adapter field, not from the callback's adapter
        // parameter.
        SchoolDetailActivity.startSchoolDetail(context, this.adapter.getItem(position).getId());
    }

    @Override
    public void onLoadMore() {
        loadSchools(false, null);
    }

    @Override
    public void onRemoteDataCallBack(int API, Object data) {
        if (API == 1) {
            CommonPage page = (CommonPage) data;
            // Assumes the API 1 payload is a CommonPage and passes 6 along with its list and
            // next-page flag.
            adapter.setPageData(page.getList(), page.isHasNextPage(), 6);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads from page 1, so the list restarts after returning from the detail
        // screen.
        loadSchools(true, context);
    }
}
