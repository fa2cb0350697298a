/*
 * Lists withdrawal requests for the current shop that match one checkStatus, page by page with
 * pull-to-refresh. For each row the user can approve, reject with a reason, read a rejection
 * reason or open QrCodeDialog. onCreate reads checkStatus from the arguments, initViews creates
 * the presenter and adapter, and loadData does nothing until the adapter exists. Approve and
 * reject both go through auditWithdraw. onRemoteDataCallBack receives list pages as code 1 and
 * audit results as code 2; after an audit it reloads page one and posts delivery_refresh_withdraw.
 */
package app.delivery.fee.ui;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.belbeto.store.R;
import com.belbeto.store.manage.adapter.WithdrawAuditAdapter;
import com.belbeto.store.manage.entity.AuditWithdrawBean;
import com.belbeto.store.manage.entity.PaginationData;
import com.belbeto.store.manage.view.presenter.AuditWithdrawPresenter;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.network.ObjectEty;
import com.belbeto.store.view.SuperSwipeRefreshLayout;

import app.account.AppSession;
import app.base.fragment.BaseFragment;
import app.dialog2.CommonTipDialog;
import app.dialog2.MessageDialog;
import app.dialog2.QrCodeDialog;
import app.dialog2.RejectReasonDialog;
import app.toast.ToastUtils2;

import com.google.gson.JsonObject;

/**
 * 提现审核
 */

public class WithdrawAuditFragment extends BaseFragment implements IPresenterListener, OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    private SuperSwipeRefreshLayout swipeRefreshLayout;
    private WithdrawAuditAdapter adapter;
    /**
     * Filter sent unchanged as checkStatus in every list request.
     */
    private int checkStatus;
    private AuditWithdrawPresenter presenter;

    @Override
    public void onFirstResume() {
        loadData(true);
    }

    public void reload() {
        loadData(true);
    }

    /**
     * Builds the request from the adapter's paging state; for example a reset load sends pageNum
     * 1, pageSize 10, the session shopId and checkStatus.
     */
    private void requestList(int checkStatus) {
        JsonObject params = new JsonObject();
        params.addProperty("pageNum", adapter.getPageIndex());
        params.addProperty("pageSize", adapter.getPageSize());
        params.addProperty("shopId", AppSession.getInstance().getShopId());
        params.addProperty("checkStatus", checkStatus);
        presenter.getAuditWithdrawList2(params);
    }

    private void loadData(boolean isReset) {
        // Guards calls made before initViews has created the adapter, such as an early
        // onFirstResume.
        if (adapter == null) {
            return;
        }
        if (isReset) {
            adapter.setPageIndex(1);
        }
        requestList(checkStatus);
    }


    public static WithdrawAuditFragment newInstance(int checkStatus) {
        WithdrawAuditFragment fragment = new WithdrawAuditFragment();
        Bundle args = new Bundle();
        args.putInt("param1", checkStatus);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Object getLayout() {
        return R.layout.frg_withdraw;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            checkStatus = getArguments().getInt("param1");
        }
    }
    private void rejectWithdraw(AuditWithdrawBean auditWithdrawBean,String reason) {
        auditWithdraw(true,reason, auditWithdrawBean.getId());
    }
    /**
     * The right button dismisses the dialog, then approves the request with an empty reason.
     */
    private void showApproveConfirm(AuditWithdrawBean item) {
       final MessageDialog dialog = MessageDialog.createWithButtons("请确认已通过微信/支付宝/银行卡等方式支付给配送员费用！", "", "取消", "确认通过");
        dialog.setButtonListener(new MessageDialog.MessageButtonListener() {
            @Override
            public void onRightClick() {
                dialog.dismiss();
                auditWithdraw(false, "",item.getId());
            }

            @Override
            public void onLeftClick() {
                dialog.dismiss();
            }

        });
        dialog.show(getFragmentManager());
    }

    private void showAuditDetail(AuditWithdrawBean item) {
        QrCodeDialog.newInstance(item).show(getChildFragmentManager());
    }
    private void showRejectDialog(AuditWithdrawBean item)
    {
        RejectReasonDialog rejectReasonDialog = RejectReasonDialog.newInstance(200);
        // The reason typed in the dialog is passed through to auditWithdraw as a rejection.
        rejectReasonDialog.setListener(reason -> rejectWithdraw(item, reason));
        rejectReasonDialog.show(getChildFragmentManager());
    }

    private void showDismissReason(AuditWithdrawBean item) {
        final CommonTipDialog dialog = CommonTipDialog.newInstance(item.getDismissReason(), "驳回理由", "", "我知道了");
        dialog.show(getChildFragmentManager());
    }

    @Override
    public void onLoadMore() {
        loadData(false);
    }

    private void initRecycler(View view) {
        swipeRefreshLayout = view.findViewById(R.id.swipe);
        swipeRefreshLayout.setProgressOffsetRange(0,200);
        swipeRefreshLayout.setOnRefreshListener(this);
        RecyclerView recycleView = view.findViewById(R.id.recycleView);
        recycleView.setLayoutManager(new LinearLayoutManager(context));
        // Callbacks pass a position, and adapter.getItem resolves the row at the moment of the
        // click.
        adapter = new WithdrawAuditAdapter(10, new WithdrawAuditAdapter.OnAuditListener() {
            @Override
            public void approve(int position) {
                showApproveConfirm(adapter.getItem(position));
            }

            @Override
            public void reject(int position) {
                showRejectDialog(adapter.getItem(position));
            }

            @Override
            public void rejected(int position) {
                showDismissReason(adapter.getItem(position));
            }

            @Override
            public void showCode(int position) {
                showAuditDetail(adapter.getItem(position));
            }
        });
        adapter.setEmptyContentWithButton(R.layout.empty_delivery_order, R.drawable.img_empty_order, "暂无数据", "");
        adapter.getLoadMoreHelper().setOnLoadMoreListener(this);
        recycleView.setAdapter(adapter);
    }

    @Override
    public void onRemoteDataCallBack(int what, Object obj) {
        // The spinner is stopped for every callback code.
        swipeRefreshLayout.setRefreshing(false);
        if (what == 1)
        {
           PaginationData<AuditWithdrawBean> paginationResponse = (PaginationData<AuditWithdrawBean>) obj;
           // A null page leaves the adapter as it is.
           if (paginationResponse==null)
               return;
            adapter.setPageData(paginationResponse.getList(), paginationResponse.isHasNextPage(), 3);
        } else if (what == 2) {
            ObjectEty objectEty = (ObjectEty) obj;
            // An audit result shows a success toast, notifies listeners and reloads from page one
            // so the list reflects the new status.
            ToastUtils2.show(getContext(), "审核成功！", 1);
            LiveEventBus.get("delivery_refresh_withdraw").post(2);
            loadData(true);
        }
    }


    private void auditWithdraw(boolean isReject,String reason,String taskId) {
        // Maps the flag to the audit status sent to the server: 3 when rejecting, 2 when
        // approving.
        presenter.auditWithdraw2(isReject ? 3 : 2,  reason,taskId);
    }
    @Override
    public void onRefresh() {
        // A pull-to-refresh also posts delivery_refresh_withdraw before reloading page one.
        LiveEventBus.get("delivery_refresh_withdraw").post(2);
        loadData(true);
    }

    @Override
    public void initViews(View rootView) {
        // The presenter must exist before initRecycler, because adapter callbacks and loads go
        // through it.
        presenter = new AuditWithdrawPresenter(context, lifecycle, this);
        initRecycler(rootView);
    }
}
