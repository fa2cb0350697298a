/*
 * Shows one offline receivable order and lets the store copy its number, call the payer, contact
 * support or request a refund. restoreState takes the order id from the launching intent,
 * initViews binds the views and creates both presenters with this activity as listener, and
 * initListeners asks for the detail. Every presenter result comes back through
 * onRemoteDataCallBack keyed by an int type. The detail relabels rows by order status, and the
 * refund path runs from a server check through the reason dialog to submission and a reload.
 */
package com.belbeto.store.home.view;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.Nullable;

import com.belbeto.store.R;
import com.belbeto.store.base.StatusBarAct;
import com.belbeto.store.home.entity.OfflineOrderDetail;
import com.belbeto.store.manage.view.presenter.PayAtStorePresenter;
import com.belbeto.store.manage.view.presenter.ReceivableOrderPresent;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.network.ObjectEty;
import com.belbeto.store.view.PriceTextView;
import com.vallevan.baselib.tools.DrawableTextView;

import app.toast.StatusBarUtil;
import app.toast.ToastUtils2;
import app.dialog2.CommonTipDialog;
import app.dialog2.MessageDialog;
import app.dialog2.RefundRemindDialog;
import app.util.AppUtils;

public class ReceivableOrderDetailActivity extends StatusBarAct implements IPresenterListener {

    /**
     * Loads the detail and submits refunds; it is created in initViews, so initListeners must run
     * after that or loadOfflineOrderDetail hits a null field.
     */
    private ReceivableOrderPresent presenter;
    /**
     * Read from the intent extras, null if the extra is missing, and passed unchanged to every
     * presenter call.
     */
    private String orderId;
    private String mobile;
    /**
     * Set as a side effect of showing the detail, so a copy tap before the detail arrives shows
     * the failure toast instead of copying null.
     */
    private String orderSn;
    private PriceTextView priceView;
    private DrawableTextView questionView,refundView;
    private String orderCode;
    /**
     * Used only for checkRefund; its answer arrives through the same onRemoteDataCallBack because
     * it was given this activity as listener.
     */
    private PayAtStorePresenter payPresenter;

    @Override
    public void restoreState(@Nullable Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle b = intent.getExtras();
            if (b != null) {
                orderId = b.getString("orderId");
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Dialing is skipped silently while mobile is empty, that is before the detail loads or
        // when the order has no phone.
        if (v.getId() == R.id.call_user) {
            if (!TextUtils.isEmpty(mobile))
                dialPhone(mobile);
        }else if (v.getId() == R.id.sn_copy) {
            if (TextUtils.isEmpty(orderSn)){
                ToastUtils2.show(this, "复制订单号失败", 2);
                return;
            }
            // Copies the order number as plain text under a fixed label, then confirms with a
            // toast.
            ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData cData = ClipData.newPlainText("Label", orderSn);
            cm.setPrimaryClip(cData);
            ToastUtils2.show(this, "复制成功", 1);

        }
    }

    /**
     * Only asks the server whether a refund is allowed; the reason dialog opens later, when
     * callback type 90 comes back.
     */
    private void refund(View view) {
        payPresenter.checkRefund(orderId);

    }
    /**
     * The left button's handler is empty; the right one dials the support number through AppUtils.
     */
    private void showServiceDialog(View view) {
        //创建对话框
        MessageDialog dialog = MessageDialog.createWithButtons(
                "若您对此账单有任何疑惑，皆可联系客服处理。",
                "",
                "我再想想",
                "联系客服");
        dialog.setGravity(Gravity.LEFT);
        dialog.setButtonListener(new MessageDialog.MessageButtonListener() {
            @Override
            public void onLeftClick() {

            }

            @Override
            public void onRightClick() {
                AppUtils.dialPhone(ReceivableOrderDetailActivity.this, "400-000-0000");
            }
        });
        dialog.show(getSupportFragmentManager());
    }
    /**
     * The chosen reason int is sent as a string with the order id, so reason 3 becomes "3";
     * success returns as callback type 130.
     */
    private void showRefundReasonDialog() {
        RefundRemindDialog s = RefundRemindDialog.newInstanceWithContent("");
        s.setListener(new RefundRemindDialog.RemindListener() {
            @Override
            public void onConfirmed(int reason) {
                //提交退款申请
                presenter.refundOfflineOrder(orderId, String.valueOf(reason));
            }

            @Override
            public void onCancel() {
            }
        });
        s.show(getSupportFragmentManager());
    }

    @Override
    public void onRemoteDataCallBack(int type, Object t) {
        // Type 110 carries the detail wrapped in ObjectEty; the unchecked cast relies on that, and
        // a null payload is ignored.
        if (type == 110 && t != null) {
            OfflineOrderDetail order = ((ObjectEty<OfflineOrderDetail>) t).getData();
            mobile = order.getMobile();
            setViewText(R.id.order_sn, orderSn = order.getOrderSn());
            priceView.setSingleSizeText(order.getActualPrice(), 13);
            // An empty pay method shows "--" rather than a blank field.
            setViewText(R.id.pay, TextUtils.isEmpty(order.getPayMethod()) ? "--" : order.getPayMethod());
            setViewText(R.id.name, order.getNickname());
            setViewText(R.id.tvMobile, order.getMobile());
            int orderStatus = order.getOrderStatus();
            // Each status relabels shared rows: the tvPayTime label names the transaction number,
            // order_pay_time holds the out order id and order_create_time the pay time; unknown
            // statuses keep the labels set in initViews.
            switch (orderStatus) {
                case 101:
                    int settleStatus = order.getSettleStatus();
                    // A completed order whose settle status is 1 loses the refund button; other
                    // settle statuses leave it as it was.
                    if (settleStatus == 1) {
                        refundView.setVisibility(View.GONE);
                    }
                    setViewText(R.id.tv_status, "订单已完成");
                    setViewText(R.id.tv_sn,order.getDeliveryNo());
                    setViewText(R.id.title_name,"付款人：");
                    setViewText(R.id.title_order_time,"支付时间：");
                    setViewText(R.id.tvPayTime,"交易单号：");

                    setViewText(R.id.order_pay_time, order.getOutOrderId());
                    setViewText(R.id.order_create_time, order.getPayTime());
                    setViewVisibility(R.id.tvHeXiaoTimeLabel,View.GONE);
                    setViewVisibility(R.id.tvHeXiaoTime,View.GONE);

                    break;
                // A cancelled order reuses the extra time row for its cancel time and hides
                // tvShup, tv_sn and the refund button.
                case 102:
                    setViewText(R.id.tv_status, "订单已取消");
                    setViewText(R.id.title_name,"付款人：");
                    setViewText(R.id.title_order_time,"下单时间：");
                    setViewText(R.id.tvPayTime,"交易单号：");
                    setViewText(R.id.order_pay_time, order.getOutOrderId());
                    setViewText(R.id.order_create_time, order.getPayTime());
                    setViewVisibility(R.id.tvHeXiaoTimeLabel,View.VISIBLE);
                    setViewVisibility(R.id.tvHeXiaoTime,View.VISIBLE);
                    setViewText(R.id.tvHeXiaoTimeLabel,"取消时间：");
                    setViewText(R.id.tvHeXiaoTime, order.getCancelTime());
                    setViewVisibility(R.id.tvShup,View.GONE);
                    setViewVisibility(R.id.tv_sn,View.GONE);
                    refundView.setVisibility(View.GONE);

                    break;
                // The extra time row shows when the refund was applied for.
                case 103:
                    refundView.setVisibility(View.GONE);
                    setViewText(R.id.tv_status, "订单退款中");
                    setViewVisibility(R.id.tvHeXiaoTimeLabel,View.VISIBLE);
                    setViewVisibility(R.id.tvHeXiaoTime,View.VISIBLE);
                    setViewText(R.id.tvHeXiaoTimeLabel,"申请退款时间：");
                    setViewText(R.id.tvHeXiaoTime, order.getApplyRefundTime());

                    setViewText(R.id.tv_sn, order.getDeliveryNo());
                    setViewText(R.id.title_order_time,"支付时间：");
                    setViewText(R.id.tvPayTime,"交易单号：");

                    setViewText(R.id.order_pay_time, order.getOutOrderId());
                    setViewText(R.id.order_create_time, order.getPayTime());
                    break;
                // The extra time row shows the refund time.
                case 104:
                    refundView.setVisibility(View.GONE);
                    setViewText(R.id.tv_status, "订单已退款");
                    setViewText(R.id.tv_sn,order.getDeliveryNo());
                    setViewVisibility(R.id.tvHeXiaoTimeLabel,View.VISIBLE);
                    setViewVisibility(R.id.tvHeXiaoTime,View.VISIBLE);

                    setViewText(R.id.tvHeXiaoTimeLabel,"退款时间：");
                    setViewText(R.id.tvHeXiaoTime, order.getRefundTime());

                    setViewText(R.id.title_order_time,"支付时间：");
                    setViewText(R.id.tvPayTime,"交易单号：");
                    setViewText(R.id.order_pay_time, order.getOutOrderId());
                    setViewText(R.id.order_create_time, order.getPayTime());


                    break;
                default:
                    break;
            }
        } else if (type == 130) {//申请成功
           //刷新订单
           presenter.loadOfflineOrderDetail(orderId);
            String msg ="申请退款成功，预计2个工作日内，退款完成。";
            CommonTipDialog.newInstance(msg,"","","我知道了").show(getSupportFragmentManager());
        }else if (type==5010017){
            // This type's payload is a message string, shown as-is.
            CommonTipDialog.newInstance((String) t,"","","我知道了").show(getSupportFragmentManager());
        } else if (type == 62) {
            String  msg ="该笔收款正在结算中，无法申请退款。若有疑义，可联系付款人线下交易。";
            CommonTipDialog.newInstance(msg,"","","我知道了").show(getSupportFragmentManager());
        } else if (type == 90) {
            // The refund check passed on to the reason dialog.
            showRefundReasonDialog();
        }
    }


    @Override
    public void initListeners() {
        setToolbarTitle("订单详情");
        // The result arrives as callback type 110.
        presenter.loadOfflineOrderDetail(orderId);
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        priceView = findViewById(R.id.tv_price);
        questionView = findViewById(R.id.tvQuestion);
        refundView = findViewById(R.id.tvWantRefund);
        setOnClickListeners(R.id.call_user,R.id.sn_copy);
        // Debounced so quick repeated taps do not send several refund checks.
        AppUtils.setDebouncedClick(refundView, this::refund);
        AppUtils.setDebouncedClick(questionView, this::showServiceDialog);
        StatusBarUtil.adjustTopInset(findView(R.id.tool_bg),this);
        // Default labels before data loads; the status switch overwrites some of them per order.
        setViewText(R.id.title_name,"付款人：");
        setViewText(R.id.title_order_time,"支付时间：");
        setViewText(R.id.tvPayTime,"交易单号：");
        setViewText(R.id.tvHeXiaoTimeLabel,"申请退款时间：");

        presenter = new ReceivableOrderPresent(this, lifecycleProvider, this);
        payPresenter = new PayAtStorePresenter(this, lifecycleProvider, this);
        setViewVisibility(R.id.barrierHexiao,View.VISIBLE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_receivable_order_detail;
    }

    @Override
    public boolean isImmersiveEnabled() {
        return  false;
    }
    @Override
    public boolean isStatusBarLightMode() {
        return false;
    }
}
