/*
 * Shows a paged list of withdrawal requests for one check status, given when the fragment is
 * created, and lets the user approve a request, reject it, read a rejection reason or view a
 * payment QR code. Swipe refresh, normalLoad, load-more and refreshListData all go through
 * getData, which sends page number, page size, shop id and check status to the presenter. The
 * presenter answers through onRemoteDataCallBack. Request code 1 carries a page of results for the
 * adapter, and request code 2 reports a finished audit, which triggers a reload from page one. The
 * adapter and presenter are created in initView, so getData returns without requesting anything
 * before then.
 */
package com.belbeto.store.manage.view.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.google.gson.JsonObject;
import com.belbeto.store.R;
import com.belbeto.store.base.CacheHelp;
import com.belbeto.store.dialog.CommonCheckDialog;
import com.belbeto.store.dialog.CommonTipDialog;
import com.belbeto.store.dialog.DeliveryRejectReasonDialog;
import com.belbeto.store.dialog.ShowQrCodeDialog;
import com.belbeto.store.manage.adapter.WithdrawAuditAdapter;
import com.belbeto.store.manage.entity.AuditWithdrawBean;
import com.belbeto.store.manage.entity.PaginationData;
import com.belbeto.store.manage.view.presenter.AuditWithdrawPresenter;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.network.ObjectEty;
import com.belbeto.store.view.CustomSwipeRefresh;
import com.vallevan.baselib.base.BaseFragment;
import app.toast.ToastUtils2;

public class AuditWithdrawFragment extends BaseFragment implements IPresenterListener, OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    private WithdrawAuditAdapter mAdapter;
    private AuditWithdrawPresenter present;
    /**
     * Check-status filter read from the "param1" argument and sent unchanged as checkStatus; it
     * stays 0 when the fragment has no arguments.
     */
    private int isChecked;
    private CustomSwipeRefresh swipeRefresh;

    public AuditWithdrawFragment() {
    }

    /**
     * The status goes into the arguments bundle rather than a field, so it survives the fragment
     * being recreated by the framework.
     */
    public static AuditWithdrawFragment newInstance(int param1) {
        AuditWithdrawFragment fragment = new AuditWithdrawFragment();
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

    /**
     * Lets a host force a reload from page one; it does nothing until initView has created the
     * adapter.
     */
    public void refreshListData() {
        getData(true);
    }

    @Override
    protected Object getContentLayout() {
        return R.layout.frg_withdraw;
    }

    @Override
    protected void initView(View inflate) {
        present = new AuditWithdrawPresenter(mContext, mLifecycle, this);
        initRecycler(inflate);
    }

    private void initRecycler(View inflate) {
        swipeRefresh = inflate.findViewById(R.id.swipe);
        swipeRefresh.setRefreshOffset(0, 200);
        swipeRefresh.setOnRefreshListener(this);
        RecyclerView recycler = inflate.findViewById(R.id.recycleView);
        recycler.setLayoutManager(new LinearLayoutManager(mContext));
        // Each audit callback gets an adapter position, which is turned into the row's bean with
        // getItem before the matching dialog opens.
        mAdapter = new WithdrawAuditAdapter(10, new WithdrawAuditAdapter.OnAuditListener() {
            @Override
            public void approve(int position) {
                showApproveCheckDialog(mAdapter.getItem(position));
            }

            @Override
            public void reject(int position) {
                showRejectReasonDialog(mAdapter.getItem(position));
            }

            @Override
            public void rejected(int position) {
                showRejectedReasonDialog(mAdapter.getItem(position));
            }

            @Override
            public void showCode(int position) {
                showQrCodeDialog(mAdapter.getItem(position));
            }
        });
        // Reaching the end of the list calls onLoadMore, which requests the adapter's current page
        // index without resetting it.
        mAdapter.getLoadMoreHelper().setOnLoadMoreListener(this);
        recycler.setAdapter(mAdapter);
    }

    @Override
    public void onRefresh() {
        getData(true);
    }

    //审核 拒绝理由dialog
    private void showRejectReasonDialog(AuditWithdrawBean item) {
        DeliveryRejectReasonDialog dialog = DeliveryRejectReasonDialog.getInstance(200);
        // The reason entered in the dialog is sent as a rejection, together with the row's id.
        dialog.addOnDialogClickListener(rejectReason -> auditWithdraw(true, rejectReason, item.getId()));
        dialog.show(getChildFragmentManager());
    }

    //已拒绝的内容查看 dialog
    private void showRejectedReasonDialog(AuditWithdrawBean item) {
        CommonTipDialog dialog = CommonTipDialog.newInstance(item.getDismissReason(), "驳回理由", "", "我知道了");
        dialog.show(getChildFragmentManager());
    }

    //查看收款码 dialog
    private void showQrCodeDialog(AuditWithdrawBean item) {
        ShowQrCodeDialog dialog = ShowQrCodeDialog.newInstance(item);
        dialog.show(getChildFragmentManager());
    }

    //审核通过弹框确认
    private void showApproveCheckDialog(AuditWithdrawBean item) {
        CommonCheckDialog dialog = CommonCheckDialog.newInstance("审核通过后，请通过微信号/收款码或其他方式支付给配送员费用！", "", "取消", "确认通过");
        // Both buttons close the dialog, and only the right button submits the approval.
        dialog.addOnDialogClickListener(new CommonCheckDialog.OnCheckDialogCallback() {
            @Override
            public void onClickLeftBtn() {
                dialog.dismiss();
            }

            @Override
            public void onClickRightBtn() {
                dialog.dismiss();
                auditWithdraw(false, "", item.getId());
            }
        });
        dialog.show(getFragmentManager());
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
     * On refresh the page index is reset first, so a swipe made while page 3 is showing sends
     * pageNum 1; on load-more the adapter's current index is sent as it is.
     */
    private void getData(boolean isRefresh) {
        if (mAdapter == null) return;
        if (isRefresh) mAdapter.setPageIndex(1);
        getOtherData(isChecked);
    }


    /**
     * The list request is built as a JSON object with the keys pageNum, pageSize, shopId and
     * checkStatus, and the shop id is read from CacheHelp on every call.
     */
    private void getOtherData(int checkStatus) {
        JsonObject object = new JsonObject();
        object.addProperty("pageNum", mAdapter.getPageIndex());
        object.addProperty("pageSize", mAdapter.getPageSize());
        object.addProperty("shopId", CacheHelp.instance().getShopId());
        object.addProperty("checkStatus", checkStatus);
        present.getAuditWithdrawList2(object);
    }

    /**
     * The audit flag becomes a status code: rejection sends 3 with the entered reason, and
     * approval sends 2 with an empty reason.
     */
    private void auditWithdraw(boolean isReject, String rejectReason, String id) {
        present.auditWithdraw2(isReject ? 3 : 2, rejectReason, id);
    }


    @Override
    public void onRemoteDataCallBack(int requestCode, Object result) {
        // The refresh spinner is stopped for every request code, including audit results and null
        // pages.
        swipeRefresh.setRefreshing(false);
        if (requestCode == 1) {
            PaginationData data = (PaginationData) result;
            // A null page leaves the current list untouched.
            if (data == null) return;
            mAdapter.setPageData(data.getList(), data.isHasNextPage(), 3);
        } else if (requestCode == 2) {
            ObjectEty data = (ObjectEty) result;
            ToastUtils2.show(getContext(), "审核成功！", 1);
            // Reloading from page one lets the audited row show its new state.
            getData(true);
        }
    }
}
