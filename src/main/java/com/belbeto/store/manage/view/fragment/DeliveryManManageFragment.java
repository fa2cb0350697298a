/*
 * Lists delivery staff for one audit state and lets pending applications be approved or rejected.
 * On pending rows, the audit button opens a detail dialog whose approve and reject actions lead to
 * a confirmation dialog or a reason dialog. When isChecked is 1, tapping a row opens an audited
 * detail dialog instead. List requests and audit submissions both go through the presenter. Its
 * callback handles code 1 as a page of results and code 2 as a successful audit, which shows a
 * toast, closes the detail dialog and reloads from page one. Every callback also posts
 * "delivery_man_finish_refresh" on LiveEventBus so that another component can end its refresh
 * indicator.
 */
package com.belbeto.store.manage.view.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.google.gson.JsonObject;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.belbeto.store.R;
import com.belbeto.store.base.CacheHelp;
import com.belbeto.store.dialog.CommonCheckDialog;
import com.belbeto.store.dialog.DeliveryManAuditedDetailDialog;
import com.belbeto.store.dialog.DeliveryManDetailDialog;
import com.belbeto.store.dialog.DeliveryRejectReasonDialog;
import com.belbeto.store.manage.adapter.DeliveryManAdapter;
import com.belbeto.store.manage.entity.DeliveryManBean;
import com.belbeto.store.manage.entity.PaginationData;
import com.belbeto.store.manage.view.presenter.DeliveryManManagePresenter;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.network.ObjectEty;
import com.vallevan.baselib.base.BaseFragment;
import app.toast.ToastUtils2;

public class DeliveryManManageFragment extends BaseFragment implements IPresenterListener, OnLoadMoreListener, OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {

    private DeliveryManAdapter mAdapter;
    private DeliveryManManagePresenter present;
    /**
     * Audit state read from "param1" and sent as the isCheck list filter. A value of 0 selects the
     * pending empty text, and row taps open details only when it is 1.
     */
    private int isChecked;
    /**
     * Kept in a field so that the audit-success callback can close the detail dialog after
     * approval or rejection.
     */
    private DeliveryManDetailDialog mDeliveryManDetailDialog;
    private DeliveryManAuditedDetailDialog mDeliveryManAuditedDetailDialog;


    public DeliveryManManageFragment() {
    }

    public static DeliveryManManageFragment newInstance(int param1) {
        DeliveryManManageFragment fragment = new DeliveryManManageFragment();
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
        return R.layout.frg_delivery_man_child;
    }

    @Override
    protected void initView(View inflate) {
        present = new DeliveryManManagePresenter(mContext, mLifecycle, this);
        initRecycler(inflate);
    }

    private void initRecycler(View inflate) {
        RecyclerView recycler = inflate.findViewById(R.id.recycleView);
        recycler.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter receives the same audit state as the list filter.
        mAdapter = new DeliveryManAdapter(10, isChecked);
        // Only clicks on the tv_audit child view are handled, and they open the
        // pending-application detail dialog for that row.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.tv_audit) {
                showUnAuditDeliveryManDetail(mAdapter.getData().get(position));
            }
        });
        // The empty-list text is chosen from the audit state: 0 shows the pending message, and any
        // other value shows the audited one.
        mAdapter.setEmptyImageAndText(R.drawable.img_empty_delivery_man, isChecked == 0 ? "暂无待审核配送员" : "暂无已审核配送员");
        mAdapter.getLoadMoreHelper().setOnLoadMoreListener(this);
        mAdapter.setOnItemClickListener(this);
        recycler.setAdapter(mAdapter);
    }

    @Override
    public void onRefresh() {
        getData(true);
    }

    /**
     * The detail dialog stays open while the reason or confirmation dialog is used, and it is
     * closed only when the audit succeeds in onRemoteDataCallBack.
     */
    private void showUnAuditDeliveryManDetail(DeliveryManBean item) {
        mDeliveryManDetailDialog = DeliveryManDetailDialog.getInstance(item);
        mDeliveryManDetailDialog.addOnDialogClickListener(new DeliveryManDetailDialog.IDialogClickListener() {
            @Override
            public void onClickReject() {
                showRejectReasonDialog(item);
            }

            @Override
            public void onClickApprove() {
                showApproveCheckDialog(item);
            }
        });
        mDeliveryManDetailDialog.show(getChildFragmentManager());
    }

    private void showAuditedDeliveryManDetail(DeliveryManBean item) {
        mDeliveryManAuditedDetailDialog = DeliveryManAuditedDetailDialog.getInstance(item);
        mDeliveryManAuditedDetailDialog.addOnDialogClickListener(new DeliveryManAuditedDetailDialog.IDialogClickListener() {
            @Override
            public void onClickReject() {
            }
        });
        mDeliveryManAuditedDetailDialog.show(getChildFragmentManager());
    }

    //拒绝理由dialog
    private void showRejectReasonDialog(DeliveryManBean item) {
        // The reason entered here is submitted as a rejection for the item the detail dialog was
        // opened with.
        DeliveryRejectReasonDialog dialog = DeliveryRejectReasonDialog.getInstance(40);
        dialog.addOnDialogClickListener(new DeliveryRejectReasonDialog.IDialogClickListener() {
            @Override
            public void onClickReject(String rejectReason) {
                auditDeliveryMan(true, rejectReason, item.getId());
            }
        });
        dialog.show(getChildFragmentManager());
    }

    //审核通过弹框
    private void showApproveCheckDialog(DeliveryManBean item) {
        // The left button only closes the dialog, and the right button closes it and submits the
        // approval.
        CommonCheckDialog dialog = CommonCheckDialog.newInstance("确定通过该配送员申请吗？");
        dialog.addOnDialogClickListener(new CommonCheckDialog.OnCheckDialogCallback() {
            @Override
            public void onClickLeftBtn() {
                dialog.dismiss();
            }

            @Override
            public void onClickRightBtn() {
                dialog.dismiss();
                auditDeliveryMan(false, "", item.getId());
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
     * A refresh resets the adapter to page 1 before the request, while load-more keeps the
     * adapter's current page index.
     */
    private void getData(boolean isRefresh) {
        if (mAdapter == null) return;
        if (isRefresh) mAdapter.setPageIndex(1);
        getOtherData(isChecked);
    }


    /**
     * The list filter uses the key isCheck, the same key the audit request sets on a record.
     */
    private void getOtherData(int checkStatus) {
        JsonObject object = new JsonObject();
        object.addProperty("pageNum", mAdapter.getPageIndex());
        object.addProperty("pageSize", mAdapter.getPageSize());
        object.addProperty("shopId", CacheHelp.instance().getShopId());
        object.addProperty("isCheck", checkStatus);
        present.getDeliveryManList(object);
    }

    /**
     * A rejection sends isCheck -1 with the reason under rejectThat, and an approval sends isCheck
     * 1 with no reason. Both carry shopId and the record id. The approval value 1 is the same
     * value that makes onItemClick open audited details.
     */
    private void auditDeliveryMan(boolean isReject, String rejectReason, String id) {
        JsonObject object = new JsonObject();
        if (isReject) {
            object.addProperty("rejectThat", rejectReason);
            object.addProperty("isCheck", -1);
        } else {
            object.addProperty("isCheck", 1);
        }
        object.addProperty("shopId", CacheHelp.instance().getShopId());
        object.addProperty("id", id);
        present.auditReject(object);
    }


    @Override
    public void onRemoteDataCallBack(int requestCode, Object result) {
        //通知刷新结束
        LiveEventBus.get("delivery_man_finish_refresh").post(1);
        // The broadcast above is posted before the request code is checked, so it also fires after
        // audit submissions.
        if (requestCode == 1) {
            PaginationData data = (PaginationData) result;
            // The page's list and its has-next-page flag are handed to the adapter.
            mAdapter.setPageData(data.getList(), data.isHasNextPage(), 3);
        } else if (requestCode == 2) {
            String data = (String) ((ObjectEty) result).getData();
            ToastUtils2.show(getContext(), "审核成功！", 1);
            // The detail dialog is null if none was ever opened, for example when an audit started
            // some other way.
            if (mDeliveryManDetailDialog != null) {
                mDeliveryManDetailDialog.dismiss();
            }
            getData(true);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // Only the audited list opens a detail dialog on a row tap; pending rows are audited
        // through their audit button instead.
        if (isChecked == 1){
            showAuditedDeliveryManDetail(mAdapter.getItem(position));
        }
    }
}
