/*
 * Shows a paged list of entries filtered by the audit status passed as "param1", and opens
 * FacilitateAuditActivity for the tapped entry. initViews creates the presenter and adapter, turns
 * off pull-to-refresh and loads page 1. onFirstResume and refresh also reload page 1. Replies come
 * back in onRemoteDataCallBack under request id 1: they fill the adapter and post the total count
 * on one of two LiveEventBus keys, chosen by checkState.
 */
package app.delivery.fee.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.belbeto.store.R;
import com.belbeto.store.manage.adapter.FacilitateAdapter;
import com.belbeto.store.manage.entity.PaginationData;
import com.belbeto.store.manage.entity.dto.FacilitatePastMasterDto;
import com.belbeto.store.manage.view.activity.FacilitateAuditActivity;
import com.belbeto.store.manage.view.presenter.FacilitatePastMasterPresenter;
import com.belbeto.store.network.IPresenterListener;

import app.base.fragment.BaseFragment;
import app.account.AppSession;

/**
 * 达人审核列表
 */
public class FacilitatePastMasterFragment extends BaseFragment implements IPresenterListener,
        OnLoadMoreListener,//加载更多
        OnItemClickListener {//item的view

    private FacilitateAdapter facilitateAdapter;
    private FacilitatePastMasterPresenter facilitatePresenter;

    /**
     * State 1 is treated as unaudited for the empty text and the count key. Any other value is
     * treated as audited.
     */
    private int checkState;

    @Override
    public void onFirstResume() {
        reloadList(true);
    }

    @Override
    public Object getLayout() {
        return R.layout.frg_facilitate_past_master;
    }

    public static FacilitatePastMasterFragment newInstance(int index) {
        FacilitatePastMasterFragment fragment = new FacilitatePastMasterFragment();
        Bundle args = new Bundle();
        args.putInt("param1", index);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            checkState = getArguments().getInt("param1");
        }
    }

    @Override
    public void initViews(View view) {
        facilitatePresenter = new FacilitatePastMasterPresenter(context, lifecycle, this);
        initRecycler(view);
        SwipeRefreshLayout swipeRefreshLayout = view.findViewById(R.id.swipe);
        // Swipe is turned off, so reloads only come from refresh(), onFirstResume or load-more.
        swipeRefreshLayout.setEnabled(false);
        reloadList(true);
    }

    private void initRecycler(View view) {
        RecyclerView recyclerView = view.findViewById(R.id.recycleView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Row taps reach openAuditDetail through this callback with the row position. The
        // OnItemClickListener method below is empty.
        facilitateAdapter = new FacilitateAdapter(10, i -> {
            openAuditDetail(i);
        }, this.checkState);
        facilitateAdapter.setEmptyImageAndText(R.drawable.img_empty_order, checkState == 1 ? "暂无待审核达人" : "暂无已审核达人");
        facilitateAdapter.getLoadMoreHelper().setOnLoadMoreListener(this);
        recyclerView.setAdapter(facilitateAdapter);
    }

    public void reloadList(boolean isRefresh) {
        // Does nothing until initRecycler has created the adapter.
        if (facilitateAdapter == null) return;
        // Only a refresh resets to page 1. Load-more keeps the adapter's current page index.
        if (isRefresh) facilitateAdapter.setPageIndex(1);
        requestPastMasters(checkState);
    }

    private void requestPastMasters(int checkState) {
        FacilitatePastMasterDto dto = new FacilitatePastMasterDto();
        dto.setPageNum(facilitateAdapter.getPageIndex());
        dto.setPageSize(facilitateAdapter.getPageSize());
        // checkState is sent unchanged as the audit status filter.
        dto.setAuditStatus(checkState);
        dto.setShopId(AppSession.getInstance().getShopId());

        facilitatePresenter.loadPastMasterList(dto);
    }

    @Override
    public void onLoadMore() {
        reloadList(false);
    }

    @Override
    public void onRemoteDataCallBack(int requestId, Object result) {
        // Posted on every reply, before the request id is checked.
        LiveEventBus.get("facilitate_finish_refresh").post(1);
        if (requestId == 1) {
            PaginationData data = (PaginationData) result;
            facilitateAdapter.setPageData(data.getList(), data.isHasNextPage(), 3);
            // The reply's total goes to the unaudited key when checkState is 1, and to the audited
            // key otherwise.
            if (checkState == 1)  LiveEventBus.get("facilitate_pastmaster_unaudit").post(data.getTotal());
            else LiveEventBus.get("facilitate_pastmaster_audited").post(data.getTotal());
        }
    }

    /**
     * Public entry point for other code to reload page 1.
     */
    public void refresh() {
        reloadList(true);
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {

    }

    private void openAuditDetail(int position) {
        //打开审核页面
        Intent intent = new Intent(getContext(), FacilitateAuditActivity.class);
        // Passes the tapped entry's id under "PastMasterID".
        intent.putExtra("PastMasterID", facilitateAdapter.getItem(position).getId());
        startActivity(intent);
    }

}
