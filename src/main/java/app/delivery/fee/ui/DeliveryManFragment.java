/*
 * Shows a paged list of delivery riders filtered by the signing state passed in as an int
 * argument, and lets the shop approve a signing, reject it or end it. On first resume, and on
 * refresh, the adapter's page is reset to 1 and a JSON query is built from page, size, shop id and
 * a status code mapped from the state. The presenter answers through onRemoteDataCallBack: request
 * id 7 fills the list, id 8 reports an audit result and reloads page 1, and id 9 shows its result
 * string. Row buttons open a chain of dialogs (audit choice, confirmation, reject-type chooser or
 * reason input), and each chain ends in auditDeliveryMan2 with its own signCheckStatus.
 */
package app.delivery.fee.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.belbeto.store.R;
import com.belbeto.store.manage.adapter.DeliveryManAdapter;
import com.belbeto.store.manage.entity.DeliveryManBean;
import com.belbeto.store.manage.entity.PaginationData;
import com.belbeto.store.manage.view.presenter.DeliveryManagePresenter;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.network.ObjectEty;

import app.base.fragment.BaseFragment;
import app.toast.ToastUtils2;
import app.account.AppSession;
import app.dialog2.DeliveryManDialog2;
import app.dialog2.MessageDialog;

import app.dialog2.RejectChooseDialog;
import app.dialog2.RejectReasonDialog;
import app.util.DensityUtils;
import app.dialog.TipDialog;

import com.google.gson.JsonObject;

/**
 * 配送员管理
 */
public class DeliveryManFragment extends BaseFragment implements IPresenterListener,
        OnLoadMoreListener,//加载更多
        OnItemClickListener,//item的view
        OnItemChildClickListener,//item的子view
        SwipeRefreshLayout.OnRefreshListener {

    /**
     * Holds the paging state (page index and page size) that requestList reads. It is created in
     * initRecycler, so it is null until initViews has run.
     */
    private DeliveryManAdapter deliveryAdapter;
    private DeliveryManagePresenter deliveryPresenter;

    /**
     * Kept in a field so the id 8 reply can dismiss it. Each showAuditDialog call overwrites it,
     * so only the latest dialog is held.
     */
    private DeliveryManDialog2 auditDialog;

    /**
     * Tab state read from "param1": 0, 1 or 2. It stays 0 when the fragment has no arguments.
     */
    private int checkState;

    /**
     * Created on the first tip tap and reused after that.
     */
    private TipDialog tipPopup;

    @Override
    public void onFirstResume() {
        // The first visible resume loads page 1.
        reloadList(true);
    }

    @Override
    public Object getLayout() {
        return R.layout.frg_delivery_man_child;
    }

    /**
     * The index is stored under "param1", and onCreate reads it back into checkState.
     */
    public static DeliveryManFragment newInstance(int index) {
        DeliveryManFragment fragment = new DeliveryManFragment();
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
        // The presenter must exist before requestList runs, because requestList calls it without a
        // null check.
        deliveryPresenter = new DeliveryManagePresenter(context, lifecycle, this);
        initRecycler(view);
    }

    private void initRecycler(View view) {
        RecyclerView recyclerView = view.findViewById(R.id.recycleView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        // The switch only customises the empty view for states 0–2. Any other state keeps the
        // adapter's default empty view.
        deliveryAdapter = new DeliveryManAdapter(10, checkState);
        switch (checkState) {
            case 0:
                deliveryAdapter.setEmptyImageAndText(R.drawable.img_empty_delivery_man, "暂无待签约配送员");
                break;
            case 1:
                deliveryAdapter.setEmptyImageAndText(R.drawable.img_empty_delivery_man, "暂无已签约配送员");
                break;
            case 2:
                deliveryAdapter.setEmptyImageAndText(R.drawable.img_empty_delivery_man, "暂无待解约配送员");
                break;
        }

        // Scrolling to the end calls onLoadMore, which calls reloadList(false). Only child-view
        // clicks are registered on this adapter.
        deliveryAdapter.getLoadMoreHelper().setOnLoadMoreListener(this);
        deliveryAdapter.setOnItemChildClickListener(this);
        recyclerView.setAdapter(deliveryAdapter);
    }

    private void reloadList(boolean isRefresh) {
        // Before initViews the adapter is null, so an early resume or refresh does nothing instead
        // of failing.
        if (deliveryAdapter == null) return;
        // When isRefresh is false the page index is left as the adapter holds it, so the next page
        // is requested rather than page 1.
        if (isRefresh) deliveryAdapter.setPageIndex(1);
        requestList(checkState);
    }

    private void requestList(int checkState) {
        JsonObject params = new JsonObject();
        params.addProperty("pageNum", deliveryAdapter.getPageIndex());
        params.addProperty("pageSize", deliveryAdapter.getPageSize());
        // isCheck sends the raw tab state. signCheckStatus is mapped from it: 0 sends 12, 1 sends
        // 11, 2 sends 22, and any other state omits it.
        params.addProperty("isCheck", checkState);
        params.addProperty("shopId", AppSession.getInstance().getShopId());
        switch (checkState) {
            case 0:
                //待签约
                params.addProperty("signCheckStatus", 12);
                break;
            case 1:
                //已签约
                params.addProperty("signCheckStatus", 11);
                break;
            case 2:
                //待解约
                params.addProperty("signCheckStatus",22);
                break;
        }

        // The list reply is handled under request id 7 in onRemoteDataCallBack.
        deliveryPresenter.loadDeliveryManList(params);
    }

    @Override
    public void onLoadMore() {
        reloadList(false);
    }

    @Override
    public void onRemoteDataCallBack(int requestId, Object result) {
        // This event is posted for every reply, before the id is checked, so any listener is told
        // that loading ended whatever the request was.
        LiveEventBus.get("delivery_man_finish_refresh").post(1);
        if (requestId == 7) {
            PaginationData data = (PaginationData) result;
            // The adapter appends or replaces the page itself, using the hasNextPage flag to
            // decide whether more can load.
            deliveryAdapter.setPageData(data.getList(), data.isHasNextPage(), deliveryAdapter.getPageSize());
        } else if (requestId == 8) {
            LiveEventBus.get("delivery_man_statistics_refresh").post(1);
            // For id 8 the result is an ObjectEty whose data is cast to String and shown as a
            // toast.
            ObjectEty objectEty = (ObjectEty) result;
            ToastUtils2.show(getContext(), (String) objectEty.getData(), 1);
            if (auditDialog != null) auditDialog.dismiss();
            // Reloads from page 1 so the list reflects the audit that was just submitted.
            reloadList(true);
        } else if (requestId == 9) {
            LiveEventBus.get("delivery_man_statistics_refresh").post(1);
            // For id 9 the result itself is a String, used as the tip title.
            app.dialog2.CommonTipDialog.newInstanceWithTitle((String) result, "")
                    .show(getChildFragmentManager());
        }
    }

    @Override
    public void onRefresh() {
        reloadList(true);
    }

    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        // Both click handlers branch on the clicked view id. tv_audit means approval only on tab
        // 0; on any other tab it asks to end the signing.
        DeliveryManBean item = deliveryAdapter.getItem(position);
        int i = view.getId();
        if (i == R.id.tv_audit_reject) {
            showRejectReasonDialog(item);
        } else if (i == R.id.tv_audit) {
            //判断类型
            if (checkState == 0) {
                //待签约
                showAuditDialog(item);
            } else {
                //确认解约
                showRejectConfirm(item);
            }
        } else if (i == R.id.tv_money_tag) {
            //弹出提示
            showTipDialog();
        }
    }

    /**
     * Same branching as onItemChildClick, but without the money-tag tip.
     */
    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        DeliveryManBean item = deliveryAdapter.getItem(position);
        int i = view.getId();
        if (i == R.id.tv_audit_reject) {
            showRejectReasonDialog(item);
        } else if (i == R.id.tv_audit) {
            //判断类型
            if (checkState == 0) {
                //待签约
                showAuditDialog(item);
            } else {
                //确认解约
                showRejectConfirm(item);
            }
        }
    }

    /**
     * onReject leads to the type chooser, which submits status 13. onApprove leads to the
     * confirmation that submits status 11.
     */
    private void showAuditDialog(DeliveryManBean item) {
        // A new dialog is built for each tap. Approve goes to the pass confirmation and reject
        // goes to the reject-type chooser.
        auditDialog = DeliveryManDialog2.newInstance(item);
        auditDialog.setListener(new DeliveryManDialog2.OnDeliveryManActionListener() {
            @Override
            public void onApprove() {
                showPassConfirm(item);
            }

            @Override
            public void onReject() {
                showSignSuccessDialog(item);
            }
        });
        auditDialog.show(getChildFragmentManager());
    }

    private void showRejectReasonDialog(DeliveryManBean item) {
        //填写拒绝理由
        RejectReasonDialog dialog = RejectReasonDialog.newInstance(20);
        // The entered reason reaches submitAuditResult through rejectWithReason.
        dialog.setListener(reason -> rejectWithReason(item, reason));
        dialog.show(getChildFragmentManager());
    }

    private void showSignSuccessDialog(DeliveryManBean item) {
        //选择解约类型
        RejectChooseDialog dialog = RejectChooseDialog.newInstance(item.getFirstSignShopSuccess());
        // The chooser returns a type flag and a remark, which submitReject sends with status 13.
        dialog.setListener((rejectTypeFlag, remark) -> rejectWithType(item, rejectTypeFlag, remark));
        dialog.show(getChildFragmentManager());
    }

    private void rejectWithReason(DeliveryManBean item, String reason) {
        //拒绝，输入拒绝原因
        submitAuditResult(item, reason);
    }

    private void submitSignPass(DeliveryManBean item) {
        //签约通过
        JsonObject params = new JsonObject();
        // Status 11 is the same code the signed tab filters on in requestList.
        params.addProperty("signCheckStatus", 11);
        params.addProperty("deliveryShopSignId", item.getDeliveryShopSignId());
        deliveryPresenter.auditDeliveryMan2(params);
    }

    private void submitAuditResult(DeliveryManBean item, String reason) {
        //无原因时状态为21，有原因时为23
        JsonObject params = new JsonObject();
        params.addProperty("signCheckRemark", reason);
        // TextUtils.isEmpty is true for both null and "". Example: the unsign confirmation passes
        // "", which sends 21, while a typed reason such as "too far" sends 23.
        if (TextUtils.isEmpty(reason)) {
            params.addProperty("signCheckStatus", 21);
        } else {
            params.addProperty("signCheckStatus", 23);
        }
        // This path always sends type flag 0, unlike submitReject, which sends the flag chosen by
        // the user.
        params.addProperty("rejectTypeFlag",0);
        params.addProperty("deliveryShopSignId", item.getDeliveryShopSignId());
        deliveryPresenter.auditDeliveryMan2(params);
    }

    private void rejectWithType(DeliveryManBean item, int rejectTypeFlag, String remark) {
        //选择解约类型后提交
        submitReject(item, remark, rejectTypeFlag);
    }

    private void submitReject(DeliveryManBean item, String reason, int rejectTypeFlag) {
        //提交类型和原因
        JsonObject params = new JsonObject();
        // Status 13 carries the user-chosen type flag and remark.
        params.addProperty("signCheckStatus", 13);
        params.addProperty("rejectTypeFlag", rejectTypeFlag);
        params.addProperty("signCheckRemark", reason);
        params.addProperty("deliveryShopSignId", item.getDeliveryShopSignId());
        deliveryPresenter.auditDeliveryMan2(params);
    }


    private void showPassConfirm(DeliveryManBean item) {
        //签约通过，需要二次确认
        MessageDialog dialog = MessageDialog.create("确定通过该配送员申请吗？");
        dialog.setButtonListener(new MessageDialog.MessageButtonListener() {
            @Override
            public void onRightClick() {
                dialog.dismiss();
                submitSignPass(item);
            }

            @Override
            public void onLeftClick() {
                dialog.dismiss();
            }
        });
        dialog.show(getChildFragmentManager());
    }

    private void showRejectConfirm(DeliveryManBean item) {
        //解约，需要二次确认
        MessageDialog dialog = MessageDialog.createWithButtons(getString(R.string.delivery_reject_unsign, item.getUsername()), "确定解约该配送员", "取消", "确定");
        dialog.setButtonListener(new MessageDialog.MessageButtonListener() {
            @Override
            public void onRightClick() {
                dialog.dismiss();
                submitAuditResult(item, "");
            }

            @Override
            public void onLeftClick() {
                dialog.dismiss();
            }
        });
        dialog.show(getChildFragmentManager());
    }

    private void showTipDialog() {
        // The builder chain below is reapplied on every call, even when the dialog is reused.
        if(tipPopup == null) {
            tipPopup = new TipDialog(context);
        }
        tipPopup.builder()
                .setRootPadding(0, DensityUtils.dp(context, 20), 0, 0)
                .setContentPadding(DensityUtils.dp(context, 24), DensityUtils.dp(context, 12), DensityUtils.dp(context, 24), DensityUtils.dp(context, 24))
                .hideTitle()
                .setMessageStyled(String.format(getString(R.string.delivery_man_tips), 13), Color.parseColor("#666666"), 15.0F, Gravity.START, false)
                .setButtonHeight(48)
                .setOutsideCancelable(true)
                .setDividersVisible(false, true)
                .hideLeftButton()
                .hideRightButton()
                .setCenterButtonWithSize("我知道了", Color.parseColor("#ff00c54b"), 17, () -> true);
        // Skips show() if the popup is already on screen, for example after a quick second tap.
        if (!tipPopup.isShowing()) {
            tipPopup.show();
        }
    }

}
