/*
 * Shows one page of withdrawal records filtered by status and lets the user pass or reject
 * entries. The tab position from the arguments picks the status sent to the server and is also
 * passed to the adapter. initViews sets up the presenter and the paged list, and onFirstResume
 * starts the first load and hooks up the adapter's pass and reject actions. A pass goes through a
 * confirmation dialog and a reject through a reason dialog, and both end in one audit request.
 * Code 1 in onRemoteDataCallBack carries a page of records, and code 2 the audit result.
 */
package app.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.google.gson.JsonObject;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.belbeto.store.R;
import com.belbeto.store.delivery.PlatformPaymentAdapter;
import com.belbeto.store.manage.entity.set.CommonPage;
import com.belbeto.store.manage.view.presenter.DeliveryManagePresenter;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.view.SuperSwipeRefreshLayout;

import app.base.fragment.BaseFragment;
import app.toast.ToastUtils2;
import app.account.AppSession;
import app.dialog2.MessageDialog;
import app.dialog2.RejectReasonDialog;

public class PlatformPaymentListFragment extends BaseFragment implements IPresenterListener, OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    private static final String ARG_PARAM1 = "pos";
    SuperSwipeRefreshLayout swipeRefreshLayout;


    /**
     * Expected to be 0 to 3; any other value leaves the status filter empty.
     */
    private int position;
    private DeliveryManagePresenter presenter;
    private PlatformPaymentAdapter adapter;

    /**
     * Rejecting sends "FAIL" with a reason the user enters, and approving sends "PASS" with an
     * empty reason after confirmation. The ids come from the adapter row. adapter must already
     * exist, so this must run after initViews.
     */
    private void bindAdapterCallbacks() {
        adapter.setPlatformListener(new PlatformPaymentAdapter.PlatformActionListener() {
            @Override
            public void onOverrule(String id) {
                showRejectDialog("FAIL", id);
            }

            @Override
            public void onAuditPass(String id) {
                showPassConfirmDialog("PASS", id);
            }
        });
    }

    /**
     * Reorders the arguments into submitAudit's (type, reason, id) order; getting them out of
     * order would send the id as the reason.
     */
    private void submitAuditWithReason(
            String type,
            String id,
            String reason
    ) {
        submitAudit(type, reason, id);
    }

    public PlatformPaymentListFragment() {

    }

    public static PlatformPaymentListFragment newInstance(int positon) {
        PlatformPaymentListFragment fragment = new PlatformPaymentListFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, positon);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The audit field is "PASS" or "FAIL", and dismissReason is empty for a pass.
     */
    private void postAuditRequest(String type, String reason, String id) {
        JsonObject params = new JsonObject();
        params.addProperty("audit", type);
        params.addProperty("dismissReason", reason);
        params.addProperty("id", id);
        presenter.requestAuditPlatform(params);
    }


    private void showPassConfirmDialog(String type, String id) {
        // The left button only dismisses the dialog; the right button dismisses it and then
        // submits the pass.
        MessageDialog messageDialog = MessageDialog.createWithButtons("审核通过后，平台会根据骑士提现详情进行打款操作，是否确认", "", "暂不", "审核通过");
        messageDialog.setButtonListener(new MessageDialog.MessageButtonListener() {
            @Override
            public void onRightClick() {
                messageDialog.dismiss();
                submitAudit(type, "", id);
            }

            @Override
            public void onLeftClick() {
                messageDialog.dismiss();
            }
        });
        messageDialog.show(getFragmentManager());

    }


    private void showRejectDialog(String type, String id) {
        RejectReasonDialog dialog = RejectReasonDialog.newInstance(200);
        dialog.setListener(reason -> {
            submitAuditWithReason(type, id, reason);
        });
        dialog.show(getChildFragmentManager());
    }

    private void submitAudit(String type, String reason, String id) {
        postAuditRequest(type, reason, id);
    }

    /**
     * Returns early until initViews creates the adapter, because the request reads its page size
     * and index. isRefresh is a boxed Boolean, so a null value throws when it is unboxed.
     */
    private void reloadData(Boolean isRefresh) {
        if (adapter == null) return;
        if (isRefresh) adapter.setPageIndex(1);
        requestList();
    }

    private void requestList() {
        String shopStatus = "";
        // For example, position 1 requests "WITHDRAWING", and a position outside 0 to 3 sends an
        // empty status.
        switch (position) {
            case 0:
                shopStatus = "AUDIT";
                break;
            case 1:
                shopStatus = "WITHDRAWING";
                break;
            case 2:
                shopStatus = "WITHDRAWN";
                break;
            case 3:
                shopStatus = "REJECTED";
                break;
        }
        JsonObject params = new JsonObject();
        params.addProperty("pageSize", adapter.getPageSize());
        params.addProperty("status", shopStatus);
        params.addProperty("shopId", AppSession.getInstance().getShopId());
        params.addProperty("pageNum", adapter.getPageIndex());
        presenter.loadWithdrawPlatform(params);
    }

    @Override
    public void onFirstResume() {
        reloadData(true);
        bindAdapterCallbacks();
    }

    /**
     * The parent pager calls this when this tab is selected; it restarts the list from page 1.
     */
    public void refresh() {
        reloadData(true);
    }

    @Override
    public Object getLayout() {
        return R.layout.fragment_platform_payment_item;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            position = getArguments().getInt(ARG_PARAM1);
        }
    }

    @Override
    public void onLoadMore() {
        reloadData(false);
    }

    @Override
    public void onRemoteDataCallBack(int what, Object t) {
        // The spinner stops for both callback codes, including the audit result.
        swipeRefreshLayout.setRefreshing(false);
        if (what == 1) {
            if (t != null) {
                CommonPage commonPage = (CommonPage) t;
                adapter.setPageData(commonPage.getList(), commonPage.isHasNextPage(), adapter.getPageSize());
            } else {
                // A null list result still reaches the adapter, as an empty page with no next
                // page.
                adapter.setPageData(null, false, adapter.getPageSize());
            }
        } else if (what == 2) {
            // Code 2 is the audit response message. After the toast, other observers of
            // "delivery_refresh_withdraw" are notified and this list reloads from page 1.
            if (t != null) {
                String msg = (String) t;
                ToastUtils2.showText(getContext(), msg, 2);
                LiveEventBus.get("delivery_refresh_withdraw").post(1);
                reloadData(true);
            }
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh also broadcasts the refresh event before reloading, so observers of that
        // channel reload alongside this list.
        LiveEventBus.get("delivery_refresh_withdraw").post(1);
        reloadData(true);
    }

    @Override
    public void initViews(View view) {
        presenter = new DeliveryManagePresenter(getContext(), getLifecycle(), this);
        swipeRefreshLayout = view.findViewById(R.id.swipe_view);
        swipeRefreshLayout.setOnRefreshListener(this);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // A page size of 10 is read back by every list request and by setPageData; position is the
        // same tab index that requestList turns into a status.
        adapter = new PlatformPaymentAdapter(position, 10);
        adapter.setEmptyContentWithButton(R.layout.empty_delivery_order, R.drawable.img_empty_order, "暂无数据", "");
        adapter.getLoadMoreHelper().setOnLoadMoreListener(this);
        recyclerView.setAdapter(adapter);

    }


}
