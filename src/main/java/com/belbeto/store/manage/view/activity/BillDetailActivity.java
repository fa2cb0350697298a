/*
 * Shows the detail of one in-store payment order and lets the user act on it. On start it reads
 * orderId and type from the intent, asks PayAtStorePresenter for the detail, and builds the action
 * grid. Results come back through onRemoteDataCallBack. There, handleOrderStatus maps statuses
 * 101, 103 and 104 to one of three render methods; each fills the same binding views and replaces
 * the grid items built by buildQuestionItems. Grid taps open the order page, ask the presenter to
 * check a refund, or show the question dialog. The refund dialog is opened only from callback 90,
 * its confirmation sends refundOffline, and the refund-success callback fetches the detail again
 * so the page redraws in its new status.
 */
package com.belbeto.store.manage.view.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.belbeto.store.R;
import com.belbeto.store.base.BaseDBActivity;
import com.belbeto.store.databinding.ActBillDetailBinding;
import com.belbeto.store.dialog.entity.SelectCaseEntity;
import com.belbeto.store.dialog.entity.SelectDialogBean;
import com.belbeto.store.home.view.ReceivableOrderDetailActivity;
import com.belbeto.store.manage.adapter.BillQuestionAdapter;
import com.belbeto.store.manage.entity.BillQestionBean;
import com.belbeto.store.manage.entity.PayOrderDetailBean;
import com.belbeto.store.manage.view.presenter.PayAtStorePresenter;
import com.belbeto.store.network.IPresenterListener;

import app.dialog2.SelectCaseDialog;
import app.util.AppUtils;
import app.util.ClickThrottle;
import app.util.DensityUtils;
import app.dialog.TipDialog;
import app.toast.ToastUtils2;
import com.google.gson.JsonObject;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import java.util.ArrayList;
import java.util.List;

/**
 * 账单详情
 */
public class BillDetailActivity extends BaseDBActivity<ActBillDetailBinding> implements IPresenterListener{


    /**
     * Built with this activity as the listener, so every response arrives in onRemoteDataCallBack.
     */
    private PayAtStorePresenter presenter;
    /**
     * Read once from the intent; used for the detail fetch, the refund check, the refund request
     * and navigation to the order page.
     */
    private String orderId;
    /**
     * Defaults to 1 when the extra is absent; every render method changes views only when it is 1,
     * so any other value leaves the layout as inflated.
     */
    private int type;
    /**
     * Created on the first tap of the question item and reused after that, so its builder is
     * configured again on each show.
     */
    private TipDialog questionDialog;
    /**
     * A new instance is created on every showRefundDialog call, so this holds only the latest one.
     */
    private SelectCaseDialog refundDialog;
    /**
     * Its items are replaced wholesale by each render method; it stays empty until a detail with a
     * handled status arrives.
     */
    private BillQuestionAdapter questionAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.act_bill_detail;
    }

    @Override
    public void initDBView() {
        setToolbarTitle("账单详情");

        presenter=new PayAtStorePresenter(this,lifecycle,this);
        orderId = getIntent().getStringExtra("orderId");
        type=getIntent().getIntExtra("type",1);
        // The detail request is sent before the grid is set up; the render methods only touch
        // questionAdapter when the response is delivered to onRemoteDataCallBack.
        presenter.fetchOrderOfflineDetail(orderId);
        initRecyclerView();
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void onRemoteDataCallBack(int requestCode, Object objs) {
        // Each case casts objs to the type that code carries: 3 expects a PayOrderDetailBean, and
        // 61 and 62 expect a String. Any other object type would throw ClassCastException;
        // unlisted codes are ignored.
        switch (requestCode){
            case 3://订单详情
                // A null detail leaves the screen as it was.
                if(objs!=null){
                    PayOrderDetailBean orderDetailBean= (PayOrderDetailBean) objs;
                    handleOrderStatus(orderDetailBean);
                }
                break;
            case 60://申请退款成功
                // The dialog's callback fetches the detail again, so the page redraws in its new
                // status, for example 103, through case 3.
                showCommonDialog("", R.string.apply_refund_money_success, "", new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        presenter.fetchOrderOfflineDetail(orderId);
                        return null;
                    }
                });
                break;
            case 61:
                // Shows the String carried by the response as a toast.
                ToastUtils2.show(this, (String) objs, 2);
                break;
            case 62:
                // The response String is passed as the dialog's third argument; the callback takes
                // no further action.
                showCommonDialog("",R.string.bill_settleding_tip,(String) objs,new Function0<Unit>(){
                    @Override
                    public Unit invoke() {
                        return null;
                    }
                });
               
                break;
            case 90:
                // This case is the only caller of showRefundDialog; the grid's refund item calls
                // presenter.checkRefund instead.
                showRefundDialog();
                break;
        }
    }

    private void initRecyclerView() {
        // Two columns: with three items, the third wraps to a second row.
        binding.recyclerView.setLayoutManager(new GridLayoutManager(this,2));
        questionAdapter  = new BillQuestionAdapter(R.layout.item_bill_question,new ArrayList<>());
        binding.recyclerView.setAdapter(questionAdapter);
        questionAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The cast is unchecked; the data comes from buildQuestionItems through
                // setNewInstance.
                List<BillQestionBean> datas = (List<BillQestionBean>) adapter.getData();
                if(datas==null){
                    return;
                }
                BillQestionBean item = datas.get(position);
                if(item!=null){
                    // The throttle check runs after the item lookup, so rapid repeat taps are
                    // dropped before any navigation, request or dialog.
                    if (ClickThrottle.isFastClick()) {
                        return;
                    }
                    // Switches on the item's type rather than its position, because the refund
                    // item may be missing and shift the positions (see buildQuestionItems).
                    switch (item.getType()){
                        case 0://查看订单
                            Bundle bundle = new Bundle();
                            bundle.putString("orderId",orderId);
                            navigateTo(ReceivableOrderDetailActivity.class, bundle);
                            break;
                        case 1://我要退款
                            presenter.checkRefund(orderId);
                            break;
                        case 2://对此订单有疑惑
                            showQuestionDialog();
                            break;
                    }
                }
            }
        });
    }

    /**
     * 订单已支付
     */
    private void showPaidState(final PayOrderDetailBean orderDetail) {
        // Paid state: the trade number row is shown, the refund progress block and the refund rows
        // are hidden, and the amount gets a "+" prefix.
        if (type == 1) {
            binding.llTradeOrderNum.setVisibility(View.VISIBLE);
            binding.tvStatus.setText("支付成功");
            binding.tvPayWay.setText(orderDetail.getPayMethod());
            binding.tvPayTime.setText(orderDetail.getPayTime());
            binding.clPro.setVisibility(View.GONE);
            binding.llRefundTime.setVisibility(View.GONE);
            binding.llRefundReason.setVisibility(View.GONE);
            binding.tvPayNikename.setText(orderDetail.getVipName());
            binding.tvPayPhone.setText(orderDetail.getVipPhone());
            binding.tvTradeOrderNum.setText(orderDetail.getFlowId());
            binding.tvPayOrder.setText(orderDetail.getOrderSn());
            binding.ivBillStatus.setImageResource(R.drawable.ic_refund_success);
            binding.tvBillMoney.setText("+"+orderDetail.getActualPrice());
            // The paid state is the only one that passes true, so only paid orders get the refund
            // action.
            List<BillQestionBean> questionBeans=buildQuestionItems(true);
            questionAdapter.setNewInstance(questionBeans);
            questionAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 申请退款中
     */
    private void showRefundingState(final PayOrderDetailBean orderDetail) {
        if (type == 1) {
            // The trade number row is hidden in this state, but its text is still set further
            // down.
            binding.llTradeOrderNum.setVisibility(View.GONE);
            binding.tvStatus.setText("退款中");
            binding.tvPayWay.setText(orderDetail.getPayMethod());
            binding.tvPayTime.setText(orderDetail.getPayTime());
            binding.clPro.setVisibility(View.VISIBLE);
            binding.llRefundTime.setVisibility(View.GONE);
            binding.llRefundReason.setVisibility(View.VISIBLE);
            binding.tvRefundReason.setText(orderDetail.getRefundReason());
            binding.tvPayNikename.setText(orderDetail.getVipName());
            binding.tvPayPhone.setText(orderDetail.getVipPhone());
            binding.ivBillStatus.setImageResource(R.drawable.ic_refunding);
            // Both refund states show the amount with a "-" prefix.
            binding.tvBillMoney.setText("-"+orderDetail.getActualPrice());
            List<BillQestionBean> questionBeans=buildQuestionItems(false);
            questionAdapter.setNewInstance(questionBeans);
            questionAdapter.notifyDataSetChanged();
            binding.tvTradeOrderNum.setText(orderDetail.getFlowId());
            binding.tvPayOrder.setText(orderDetail.getOrderSn());
            // The progress strip shows the refund application time on the left. The line, the
            // right-hand title and the right-hand text use the orange colour resource, and the
            // right-hand text is a fixed expected-arrival message rather than a date from the
            // order.
            binding.ivLeftPro.setImageResource(R.drawable.ic_refund_left_pro);
            binding.tvLeftProTime.setText(orderDetail.getApplyRefundTime());
            binding.viewLine.setBackgroundColor(getResources().getColor(R.color.color_ff8e30));
            binding.ivRightPro.setImageResource(R.drawable.ic_refund_right_pro);
            binding.tvRightProTitile.setText("退款中");
            binding.tvRightProTitile.setTextColor(getResources().getColor(R.color.color_ff8e30));
            binding.tvRightProTime.setText("预计2个工作日内到账");
            binding.tvRightProTime.setTextColor(getResources().getColor(R.color.color_ff8e30));
        }
    }

    /**
     * 已退款
     */
    private void showRefundedState(final PayOrderDetailBean orderDetail) {
        if (type == 1) {
            // Refunded state: the same views as the refunding state, plus the refund time row and
            // the trade number row.
            binding.llTradeOrderNum.setVisibility(View.VISIBLE);
            binding.tvStatus.setText("已退款");
            binding.tvPayWay.setText(orderDetail.getPayMethod());
            binding.tvPayTime.setText(orderDetail.getPayTime());
            binding.clPro.setVisibility(View.VISIBLE);
            binding.llRefundTime.setVisibility(View.VISIBLE);
            binding.tvRefundTime.setText(orderDetail.getRefundTime());
            binding.llRefundReason.setVisibility(View.VISIBLE);
            binding.tvRefundReason.setText(orderDetail.getRefundReason());
            binding.tvPayNikename.setText(orderDetail.getVipName());
            binding.tvPayPhone.setText(orderDetail.getVipPhone());
            binding.ivBillStatus.setImageResource(R.drawable.ic_refund_success);
            binding.tvBillMoney.setText("-"+orderDetail.getActualPrice());
            List<BillQestionBean> questionBeans=buildQuestionItems(false);
            questionAdapter.setNewInstance(questionBeans);
            questionAdapter.notifyDataSetChanged();
            // Green variant of the progress strip; the right-hand text shows the actual refund
            // time instead of the fixed estimate.
            binding.ivLeftPro.setImageResource(R.drawable.ic_refund_success_left);
            binding.tvLeftProTime.setText(orderDetail.getApplyRefundTime());
            binding.viewLine.setBackgroundColor(getResources().getColor(R.color.color_00c54b));
            binding.ivRightPro.setImageResource(R.drawable.ic_refund_success_right);
            binding.tvRightProTitile.setText("退款成功");
            binding.tvTradeOrderNum.setText(orderDetail.getFlowId());
            binding.tvPayOrder.setText(orderDetail.getOrderSn());
            binding.tvRightProTitile.setTextColor(getResources().getColor(R.color.color_00c54b));
            binding.tvRightProTime.setText(orderDetail.getRefundTime());
            binding.tvRightProTime.setTextColor(getResources().getColor(R.color.color_00c54b));
        }
    }

    /**
     * Returns three items (types 0, 1, 2) when isNeedRefund is true, otherwise two (types 0, 2).
     * For example, with false the question item sits at position 1, yet it still carries type 2.
     */
    private List<BillQestionBean> buildQuestionItems(boolean isNeedRefund) {
        List<BillQestionBean> datas = new ArrayList<>();
        BillQestionBean questionBean = new BillQestionBean(R.drawable.ic_bill_detail_order, "查看订单", 0);
        datas.add(questionBean);
        if (isNeedRefund) {
            questionBean = new BillQestionBean(R.drawable.ic_bill_detail_refund, "我要退款", 1);
            datas.add(questionBean);
        }
        questionBean = new BillQestionBean(R.drawable.ic_bill_detail_question, "对此订单有疑惑", 2);
        datas.add(questionBean);
        return datas;
    }

    /**
     * 订单状态  已支付  退款中  退款成功
     * @param data
     */
    private void handleOrderStatus(PayOrderDetailBean data) {
        // Any status other than 101, 103 or 104 matches no case, so the views keep whatever was
        // last rendered.
        switch (data.getOrderStatus()){
            case 103://退款中
                showRefundingState(data);
                break;
            case 104://已退款
                showRefundedState(data);
                break;
            case 101://已支付
                showPaidState(data);
                break;
        }
    }
    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id= v.getId();
    }

    /**
     * 显示退款原因
     */
    private void showRefundDialog(){
        // The first reason is preselected. Each reason's number is what is sent as refundType, so
        // confirming position 1 sends 11 and confirming the last one sends 0.
        List<SelectCaseEntity> reasons=new ArrayList<>();
        reasons.add(new SelectCaseEntity("未消费",true,10));
        reasons.add(new SelectCaseEntity("金额与实际不符",false,11));
        reasons.add(new SelectCaseEntity("其他",false,0));
        SelectDialogBean pop=new SelectDialogBean();
        pop.setTitle("我要退款");
        pop.setWarmTip("温馨提示：一旦发起退款无法撤销，请谨慎操作。");
        pop.setSelectTip("选择退款原因：");
        pop.setSelected(reasons);
        pop.setCancelTip("我再想想");
        pop.setSureTip("确认退款");
        refundDialog=new SelectCaseDialog();
        refundDialog.setSelectDialogBean(pop).setListener(new SelectCaseDialog.SelectCaseListener() {
            @Override
            public void onConfirm(int pos) {
                // The request body is {"orderId": orderId, "refundType": type of the chosen
                // reason}.
                JsonObject params=new JsonObject();
                params.addProperty("orderId",orderId);
                params.addProperty("refundType", reasons.get(pos).getType());
                presenter.refundOffline(params);
            }

            @Override
            public void onCancel() {

            }
        });
        // Tagged with the dialog's simple class name in the fragment manager.
        refundDialog.show(getSupportFragmentManager(),SelectCaseDialog.class.getSimpleName());
    }
    /**
     * 遇到疑惑
     */
    private void showQuestionDialog(){
        if (questionDialog == null) {
            questionDialog = new TipDialog(context);
        }

        // The builder is reapplied on every call; padding values are converted from dp to pixels
        // for the current screen.
        questionDialog.builder()
                .setRootPadding(0,DensityUtils.dp2px(context, 20),0,0)
                .setContentPadding(DensityUtils.dp2px(context, 20),DensityUtils.dp2px(context, 4),DensityUtils.dp2px(context, 20),DensityUtils.dp2px(context, 20))
                .setMessageStyled(getString(R.string.bill_detail_question), getResources().getColor(R.color.gray6), 15, Gravity.START, false)
                .setButtonHeight(50)
                .setOutsideCancelable(false)
                .setDividersVisible(false, true)
                .setLeftButtonWithSize("我再想想", getResources().getColor(R.color.gray3), 17, new TipDialog.DialogClickListener() {
                    @Override
                    public boolean shouldDismiss() {
                        return true;
                    }
                })
                .setRightButtonWithSize("联系客服", getResources().getColor(R.color.ff00c54b), 17, new TipDialog.DialogClickListener() {
                    @Override
                    public boolean shouldDismiss() {
                        // Shows a toast, starts a phone call through AppUtils.callPhone, and then
                        // closes the dialog.
                        showToast("联系客服");
                        AppUtils.callPhone(BillDetailActivity.this,"400-0000-000");
                        return true;
                    }
                });
        // Prevents a second show when the dialog is already on screen.
        if (!questionDialog.isShowing()) {
            questionDialog.show();
        }
    }
}
