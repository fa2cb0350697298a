/*
 * Lists past-master records for one audit status, a page at a time, by building a DTO and passing
 * it to the presenter. Tapping a row's action opens FacilitateAuditActivity with that record's id.
 * The swipe view in the layout is disabled and the first page is requested directly in initView.
 * normalLoad, onLoadMore and the public onRefresh and getData also reload. Every callback posts
 * "facilitate_finish_refresh", and list results also post the total count on a channel chosen by
 * the audit status.
 */
package com.belbeto.store.manage.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.belbeto.store.R;
import com.belbeto.store.base.CacheHelp;
import com.belbeto.store.manage.adapter.FacilitateAdapter;
import com.belbeto.store.manage.entity.PaginationData;
import com.belbeto.store.manage.entity.dto.FacilitatePastMasterDto;
import com.belbeto.store.manage.view.activity.FacilitateAuditActivity;
import com.belbeto.store.manage.view.presenter.FacilitatePastMasterPresenter;
import com.belbeto.store.network.IPresenterListener;
import com.vallevan.baselib.base.BaseFragment;

public class FacilitatePastMasterFragment extends BaseFragment implements IPresenterListener, OnLoadMoreListener, OnItemClickListener {

    private FacilitatePastMasterPresenter present;
    /**
     * Audit status read from "param1" and sent as auditStatus. Here 1 selects the pending empty
     * text and the unaudited count channel.
     */
    private int isChecked;
    private FacilitateAdapter mAdapter;

    public FacilitatePastMasterFragment() {
        // Required empty public constructor
    }

    public static FacilitatePastMasterFragment newInstance(int param1) {
        FacilitatePastMasterFragment fragment = new FacilitatePastMasterFragment();
        Bundle args = new Bundle();
        args.putInt("param1", param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            isChecked = getArguments().getInt("param1");
        }
    }

    @Override
    protected Object getContentLayout() {
        return R.layout.frg_facilitate_past_master;
    }

    @Override
    protected void initView(View inflate) {
        present = new FacilitatePastMasterPresenter(mContext, mLifecycle, this);
        initRecycler(inflate);
        ((SwipeRefreshLayout) inflate.findViewById(R.id.swipe)).setEnabled(false);
        // The first page is requested as soon as the adapter exists, because getData returns early
        // while mAdapter is null.
        getData(true);
    }

    private void initRecycler(View inflate) {
        RecyclerView recycler = inflate.findViewById(R.id.recycleView);
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        // The row callback turns the position into the item's id and passes it to the audit
        // activity under the extra "PastMasterID".
        mAdapter = new FacilitateAdapter(10, position -> {
            Intent intent = new Intent(getContext(), FacilitateAuditActivity.class);
            intent.putExtra("PastMasterID", mAdapter.getItem(position).getId());
            startActivity(intent);
        }, isChecked);
        // The empty text depends on the status: 1 shows the pending message, and any other value
        // shows the audited one.
        mAdapter.setEmptyLayoutContent(R.drawable.img_empty_order, isChecked == 1 ? "暂无待审核达人" : "暂无已审核达人");
        mAdapter.getLMM().setOnLoadMoreListener(this);
        recycler.setAdapter(mAdapter);
    }

    public void onRefresh() {
        getData(true);
    }

    @Override
    protected void normalLoad() {
        getData(true);
    }


    @Override
    public void onLoadMore() {
        getData(false);
    }

    /**
     * A refresh resets the adapter to page 1, and load-more sends the adapter's current page
     * number unchanged.
     */
    public void getData(boolean isRefresh) {
        if (mAdapter == null) return;
        if (isRefresh) mAdapter.setPageNum(1);
        getOtherData(isChecked);
    }


    /**
     * The DTO carries page number, page size, audit status and the shop id from CacheHelp.
     */
    private void getOtherData(int auditStatus) {
        FacilitatePastMasterDto dto = new FacilitatePastMasterDto();
        dto.setPageNum(mAdapter.getPageNum());
        dto.setPageSize(mAdapter.getPageSize());
        dto.setAuditStatus(auditStatus);
        dto.setShopId(CacheHelp.instance().getShopId());
        present.getPastMasterList(dto);
    }

    @Override
    public void onRemoteDataCallBack(int requestCode, Object result) {
        // Posted for every callback, before the request code is checked, so a listener can stop
        // its refresh indicator.
        LiveEventBus.get("facilitate_finish_refresh").post(1);
        if (requestCode == 1) {
            PaginationData data = (PaginationData) result;
            mAdapter.setLoadMoreData2(data.getList(), data.isHasNextPage(), 3);
            // The total goes to the unaudited channel when the status is 1 and to the audited
            // channel for any other status.
            if (isChecked == 1) {
                LiveEventBus.get("facilitate_pastmaster_unaudit").post(data.getTotal());
            } else {
                LiveEventBus.get("facilitate_pastmaster_audited").post(data.getTotal());
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

    }
}
