/*
 * Shows an order-management screen with order counts by status and a breakdown of completed orders
 * by order type for a chosen date range, and links each section to its own order list. initViews
 * looks up the labels, wires debounced clicks and the date selector, and starts in the no-data
 * state. initListeners creates the two presenters and sends the completed-order query for
 * startDate/endDate plus four count loads for the session's shop. Every response comes back
 * through onRemoteDataCallBack, which switches on the action code and fills the matching labels. A
 * new date range updates startDate/endDate and reruns only the completed-order query, so the
 * status counts keep their first loaded values.
 */
package com.belbeto.store.manage.view.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.constraintlayout.widget.Group;
import androidx.viewpager2.widget.ViewPager2;

import androidx.annotation.Nullable;

import com.belbeto.store.R;
import com.belbeto.store.base.StatusBarAct;
import com.belbeto.store.home.entity.OfflineOrderNum;
import com.belbeto.store.home.entity.OrderStatusNum;
import com.belbeto.store.home.view.OrderPresent;
import com.belbeto.store.home.view.PinOrderPresent;
import com.belbeto.store.manage.entity.FinanceDataBean;
import com.belbeto.store.manage.entity.OrderRatioBean;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.network.ObjectEty;
import com.belbeto.store.view.DateSelectView;
import com.belbeto.store.view.OrderNumRatioView;
import com.vallevan.baselib.tools.DrawableTextView;

import app.toast.DateUtils2;
import app.util.AppUtils;
import app.util.DensityUtils;
import app.account.AppSession;
import app.dialog2.CommonTipDialog;
import app.dialog.TipDialog;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MainOrderManageActivity extends StatusBarAct implements IPresenterListener {
    /**
     * Count labels filled by onRemoteDataCallBack, each through formatCount so that large values
     * are capped. The three pin* fields declared here are the exception: bindFinance fills them as
     * the fourth per-type row of the completed-order breakdown.
     */
    private TextView allStatusView, inProgressView, finishedView, cancelledView, //订单状态统计
            hexiaoOrderAll, toVerificationNum, verifiedNum, expiredNum, hexiaoCancelNum, //核销订单
            pinOrderNum, pinRatio, pinOrderMoney,
            completeOrderNum, stayToTheNum, pickingNum, normalOrderAll, sendSingleNum, shippingNum, distributionNum, cancelOrderNum,//正常订单
            receivableOrderMoney, receivableRatio, receivableOrderNum, receivableCancelNum, receivableOrderAll, receivableComplete, receivableRefunded, receivableRefundingNum;//面页订单

    /**
     * Per-type rows of the completed-order breakdown, written by clearTypeRows and the bind*
     * helpers. noCompletedData is the placeholder that showNoData swaps with completedGroup.
     */
    private TextView orderTypeRatio, completedOrderNum, completedOrderMoney, //当前查看完成订单所有的数量和总额
            deliveryRatio, deliveryOrderNum, deliveryOrderMoney,
            hexiaoRatio, hexiaoOrderNum, hexiaoOrderMoney,
            noCompletedData;

    private OrderNumRatioView orderRatioView;//显示完成订单占比的view
    private DateSelectView dateSelectView;
    private Group completedGroup;
    private DrawableTextView togetherEnter;
    /**
     * Both range ends start as today's date in yyyy-MM-dd form, so the first completed-order query
     * covers a single day until the date selector replaces them.
     */
    private String startDate = DateUtils2.getInstance().formatMillis(new Date().getTime(), "yyyy-MM-dd");
    private String endDate = DateUtils2.getInstance().formatMillis(new Date().getTime(), "yyyy-MM-dd");
    /**
     * Created on first use by showRatioDialog, reused for later ratio tips, and released in
     * onDestroy.
     */
    private TipDialog tipDialog;
    private OrderPresent orderPresent;
    private PinOrderPresent pinOrderPresent;
    private ViewPager2 viewPager;
    private EditText searchEdit;

    @Override
    public int getLayoutId() {
        return R.layout.act_live_order_manage;
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        setToolbarTitle("订单管理");
        pinRatio = findViewById(R.id.tvPinRatio);
        pinOrderNum = findViewById(R.id.tvPinOrderNum);
        pinOrderMoney = findViewById(R.id.tvPinOrderMoney);
        completeOrderNum = findViewById(R.id.tvCompleteOrderNumber);
        normalOrderAll = findViewById(R.id.tvNormalOrderAll);
        pickingNum = findViewById(R.id.tvPickingNumber);
        sendSingleNum = findViewById(R.id.tvSendSingleNumber);
        stayToTheNum = findViewById(R.id.tvStayToTheNumber);
        shippingNum = findViewById(R.id.tvforTheShippingNumber);
        distributionNum = findViewById(R.id.tvInTheDistributionNumber);
        cancelOrderNum = findViewById(R.id.tvCancelTheOrderNumber);
        hexiaoOrderAll = findViewById(R.id.tvHeXiaoOrderAll);
        toVerificationNum = findViewById(R.id.tvtoVerificationNumber);
        verifiedNum = findViewById(R.id.tvVerifiedNumber);
        expiredNum = findViewById(R.id.tvExpiredNumber);
        hexiaoCancelNum = findViewById(R.id.tvHeXiaoCancel);

        receivableOrderAll = findViewById(R.id.tvReceivableOrderAll);
        receivableComplete = findViewById(R.id.tvReceivableComplete);
        receivableRefunded = findViewById(R.id.tvReceivableRefunded);
        receivableRefundingNum = findViewById(R.id.tvReceivableRefunding);
        receivableCancelNum = findViewById(R.id.tvReceivableCancel);

        orderTypeRatio = findViewById(R.id.tvOrderTypeRatio);
        noCompletedData = findViewById(R.id.tvNoCompletedData);
        orderRatioView = findViewById(R.id.orderRatioView);
        dateSelectView = findViewById(R.id.dateSelectView);
        completedGroup = findViewById(R.id.groupCompleted);
        completedOrderNum = findViewById(R.id.tvCompletedOrderNum);
        completedOrderMoney = findViewById(R.id.tvCompletedOrderMoney);
        deliveryRatio = findViewById(R.id.tvDeliveryRatio);
        deliveryOrderNum = findViewById(R.id.tvDeliveryOrderNum);
        deliveryOrderMoney = findViewById(R.id.tvDeliveryOrderMoney);

        hexiaoRatio = findViewById(R.id.tvHeXiaoRatio);
        hexiaoOrderNum = findViewById(R.id.tvHeXiaoOrderNum);
        hexiaoOrderMoney = findViewById(R.id.tvHeXiaoOrderMoney);

        receivableRatio = findViewById(R.id.tvReceivableRatio);
        receivableOrderNum = findViewById(R.id.tvReceivableOrderNum);
        receivableOrderMoney = findViewById(R.id.tvReceivableOrderMoney);
        togetherEnter = findViewById(R.id.togetherEnter);
        allStatusView = findViewById(R.id.pAllLin);
        inProgressView = findViewById(R.id.pIngLin);
        finishedView = findViewById(R.id.pFinishLin);
        cancelledView = findViewById(R.id.pCancelLin);

        //点击拼购进入
        AppUtils.setDebouncedClick((findViewById(R.id.togetherEnter)), this::openTogetherOrders);
        //点击配送订单进入
        AppUtils.setDebouncedClick((findViewById(R.id.tvOrderDilivery)), this::openDeliveryOrders);
        //点击核销订单进入
        AppUtils.setDebouncedClick((findViewById(R.id.tvOrderHexiao)), this::openHexiaoOrders);
        //查看说明：已完成订单数的说明
        AppUtils.setDebouncedClick((findViewById(R.id.tvCompletedOrderNumTip)), this::showCompletedTip);
        //查看说明：拼购的说明,在标题和问号上进行点击
        AppUtils.setDebouncedClick((findViewById(R.id.togetherQuestion)), this::onTogetherQuestionClick);
        // The pin-purchase title text and its question icon both lead to showTogetherTip, so
        // either tap opens the same dialog.
        AppUtils.setDebouncedClick((findViewById(R.id.togetherTV)), this::onTogetherTextClick);
        //查看面页订单详情
        AppUtils.setDebouncedClick((findViewById(R.id.tvOrderReceivable)), this::openReceivableOrders);

        // The ratio heading uses the styled TipDialog path, while the other tips use
        // CommonTipDialog.
        AppUtils.setDebouncedClick((findViewById(R.id.tvOrderTypeRatio)), this::showOrderTypeRatioTip);

        // This callback calls orderPresent, which only exists after initListeners has run. A new
        // range triggers only the completed-order query, not the status counts.
        dateSelectView.setiDateSelectView(new DateSelectView.OnDateSelectedListener() {
            @Override
            public void onDateSelected(int dataType, String startDate, String endDate) {
                String s = "selectDataType:" + " startTime =" + startDate + "------endTime=" + endDate;
                // The callback parameters shadow the fields, so the qualified names are needed to
                // store the new range in the activity.
                MainOrderManageActivity.this.startDate = startDate;
                MainOrderManageActivity.this.endDate = endDate;
                orderPresent.queryFinishOrderCount(MainOrderManageActivity.this.startDate, MainOrderManageActivity.this.endDate);
            }
        });
        // Starts hidden so the breakdown only appears once a finance response with at least one
        // non-zero type arrives.
        showNoData(true);
    }

    /**
     * Caps the label at three digits: 999 shows as 999 and 1000 as 999+. Zero and negative values
     * pass through as plain numbers.
     */
    private String formatCount(int order) {
        if (order > 999) {
            return "999+";
        }
        return String.valueOf(order);
    }

    /**
     * The open* handlers start their list screens with no extras. The View parameter only exists
     * to match the click callback shape.
     */
    private void openDeliveryOrders(View view) {
        navigateTo(OrderManageActivity.class, null);
    }

    private void openHexiaoOrders(View view) {
        navigateTo(VerificationOrderManageActivity.class, null);
    }

    private void showCompletedTip(View view) {
        CommonTipDialog.newInstance("统计所有已交易完成的订单数。<br>（拼购订单数按参与拼单人的下单数来统计）", "", "", "我知道了")
                .show(getSupportFragmentManager());
    }

    private void onTogetherQuestionClick(View view) {
        showTogetherTip();
    }

    private void onTogetherTextClick(View view) {
        showTogetherTip();
    }

    private void openReceivableOrders(View view) {
        navigateTo(ReceivableOrderManageActivity.class, null);
    }

    private void openTogetherOrders(View view) {
        navigateTo(TogetherOrderActivity.class, null);
    }

    private void showOrderTypeRatioTip(View view) {
        showRatioDialog("订单类型占比", R.string.order_type_ratio_tip);
    }

    /**
     * Rebuilds the single TipDialog's title, message, padding and lone right button on every call,
     * so one instance serves any title/string pair. show is skipped while the dialog is already
     * visible, so repeated taps do not stack it.
     */
    private void showRatioDialog(String title, @StringRes int content) {
        if (tipDialog == null) {
            tipDialog = new TipDialog(context);
        }
        tipDialog.builder()
                .setRootPadding(0, DensityUtils.dp(context, 20), 0, 0)
                .setMessagePadding(DensityUtils.dp(context, 20), DensityUtils.dp(context, 4), DensityUtils.dp(context, 20), DensityUtils.dp(context, 20))
                .setTitleStyled(title, Color.parseColor("#333333"), 17, Gravity.CENTER, true)
                .setMessageStyled(getString(content), Color.parseColor("#666666"), 15, Gravity.START, false)
                .setButtonHeight(50)
                .setDialogCancelable(true)
                .setOutsideCancelable(false)
                .setDialogCancelable(true)
                .setDividersVisible(true, true)
                .hideLeftButton()
                .setRightButtonWithSize("我知道了", Color.parseColor("#ff00c54b"), 17, () -> true);

        if (!tipDialog.isShowing()) {
            tipDialog.show();
        }
    }

    private void showTogetherTip() {
        CommonTipDialog.newInstance("该订单仅统计拼团的团订单数。", "", "", "我知道了").show(getSupportFragmentManager());
    }

    @Override
    public void initListeners() {
        // Both presenters get this activity as their listener, so all of their results arrive in
        // onRemoteDataCallBack.
        orderPresent = new OrderPresent(this, lifecycle, this);
        pinOrderPresent = new PinOrderPresent(this, lifecycle, this);
        // The four count loads are keyed by the session's shop id, while the completed-order query
        // takes only the date range.
        String shopId = AppSession.getInstance().getShopId();
        orderPresent.queryFinishOrderCount(startDate, endDate);
        orderPresent.loadOrderStatusNumber(shopId);
        orderPresent.loadVerifyOrderListNumber(shopId);
        orderPresent.loadReceivableOrderNumber(shopId);
        pinOrderPresent.loadPinOrderNumber(shopId);
    }

    /**
     * A null bean returns at once and leaves every label and the visibility state unchanged. The
     * totals are written before the type list is checked, so they update even when the list is
     * empty and the no-data view is shown.
     */
    private void bindFinance(FinanceDataBean financeDataBean) {
        if (financeDataBean == null) return;
        completedOrderNum.setText("" + financeDataBean.getAllOrderCount());
        completedOrderMoney.setText("" + financeDataBean.getAllOrderMoney());
        // Only types with a non-zero count become chart slices. For example, types 1, 2 and 3 with
        // counts 3, 0 and 5 give a two-slice chart, yet all three rows are still bound. A type
        // outside 1–4 with orders adds a slice but fills no row.
        List<OrderRatioBean> list = new ArrayList<>();
        java.util.List<FinanceDataBean.OrderTypeListBean> orderTypeList = financeDataBean.getOrderTypeList();
        if (orderTypeList == null || orderTypeList.size() == 0) {
            showNoData(true);
            return;
        }
        // Rows for types missing from this list are reset to zero so no figures from a previous
        // date range remain.
        clearTypeRows();
        for (int i = 0; i < orderTypeList.size(); i++) {
            FinanceDataBean.OrderTypeListBean bean = orderTypeList.get(i);
            if (bean.getOrderCount() != 0) {
                list.add(new OrderRatioBean(bean.getOrderCount(), bean.getOrderType()));
            }
            if (bean.getOrderType() == 1) { //配送
                bindDelivery(bean);
            } else if (bean.getOrderType() == 2) { //核销
                bindHexiao(bean);
            } else if (bean.getOrderType() == 3) { //面页
                bindReceivable(bean);
            } else if (bean.getOrderType() == 4) { //拼购
                bindPin(bean);
            }
        }
        // An empty chart list means every type reported zero orders, so the placeholder is shown
        // instead of an empty ratio view.
        if (list.size() == 0) {
            showNoData(true);
        } else {
            orderRatioView.setRatios(list);
            showNoData(false);
        }
    }

    /**
     * Writes the zero state into all four rows (0%, 0单, ¥0.00), so a type absent from the response
     * shows zeros instead of stale text.
     */
    private void clearTypeRows() {
        for (TextView ratio : new TextView[]{deliveryRatio, hexiaoRatio, receivableRatio, pinRatio}) {
            ratio.setText("0%");
        }
        for (TextView num : new TextView[]{deliveryOrderNum, hexiaoOrderNum, receivableOrderNum, pinOrderNum}) {
            num.setText("0单");
        }
        for (TextView money : new TextView[]{deliveryOrderMoney, hexiaoOrderMoney, receivableOrderMoney, pinOrderMoney}) {
            money.setText("¥0.00");
        }
    }

    /**
     * Each bind* helper writes the server's proportion, count and money as given, only adding %, 单
     * or ¥. For example, a proportion of 25 shows as 25% and no rounding is applied here.
     */
    private void bindDelivery(FinanceDataBean.OrderTypeListBean item) {
        deliveryRatio.setText(item.getProportion() + "%");
        deliveryOrderNum.setText(item.getOrderCount() + "单");
        deliveryOrderMoney.setText("¥" + item.getOrderMoney());
    }

    private void bindPin(FinanceDataBean.OrderTypeListBean item) {
        pinRatio.setText(item.getProportion() + "%");
        pinOrderNum.setText(item.getOrderCount() + "单");
        pinOrderMoney.setText("¥" + item.getOrderMoney());
    }

    private void bindHexiao(FinanceDataBean.OrderTypeListBean item) {
        hexiaoRatio.setText(item.getProportion() + "%");
        hexiaoOrderNum.setText(item.getOrderCount() + "单");
        hexiaoOrderMoney.setText("¥" + item.getOrderMoney());
    }

    private void bindReceivable(FinanceDataBean.OrderTypeListBean item) {
        receivableRatio.setText(item.getProportion() + "%");
        receivableOrderNum.setText(item.getOrderCount() + "单");
        receivableOrderMoney.setText("¥" + item.getOrderMoney());
    }

    /**
     * After each call exactly one of completedGroup and noCompletedData is visible.
     */
    private void showNoData(boolean noData) {
        if (noData) {
            completedGroup.setVisibility(View.GONE);
            noCompletedData.setVisibility(View.VISIBLE);
        } else {
            completedGroup.setVisibility(View.VISIBLE);
            noCompletedData.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        // Dismissing before super.onDestroy stops a showing dialog from outliving the activity's
        // window. Nulling it means any later showRatioDialog builds a new one.
        if (tipDialog != null) {
            tipDialog.dismiss();
            tipDialog = null;
        }
        super.onDestroy();
    }

    @Override
    public void onRemoteDataCallBack(int action, Object o) {
        // Each data case unwraps ObjectEty.getData and casts it to the bean that case expects, so
        // a different payload type would throw ClassCastException. Actions not listed here are
        // ignored.
        switch (action) {
            case 60: {
                // Passes a possibly null FinanceDataBean straight on; bindFinance handles the null
                // case itself.
                bindFinance((FinanceDataBean) ((ObjectEty) o).getData());
            }
            break;

            // Action 61 only switches to the placeholder and leaves the earlier totals and row
            // text in place underneath.
            case 61:
                showNoData(true);
                break;

            case 1303: { //订单状态获取数量统计信息
                OrderStatusNum orderStatusNum = (OrderStatusNum) ((ObjectEty) o).getData();
                allStatusView.setText(formatCount(orderStatusNum.getAll()));
                inProgressView.setText(formatCount(orderStatusNum.getInOrderNumber()));
                finishedView.setText(formatCount(orderStatusNum.getFinishOrderNumber()));
                cancelledView.setText(formatCount(orderStatusNum.getCancelOrderNumber()));
            }
            break;

            // Fills the verification-order labels, five counts in all, from the same
            // OrderStatusNum type that the other status cases use.
            case 16://核销订单各种状态数量统计
                OrderStatusNum orderNum = (OrderStatusNum) ((ObjectEty) o).getData();
                hexiaoOrderAll.setText(formatCount(orderNum.getAll()));
                toVerificationNum.setText(formatCount(orderNum.getToVerificationNumber())); //待核销
                verifiedNum.setText(formatCount(orderNum.getVerifiedNumber())); //已核销
                expiredNum.setText(formatCount(orderNum.getExpiredNumber())); //已作废
                hexiaoCancelNum.setText(formatCount(orderNum.getCancelTheOrderNumber())); //已取消
                break;

            // Fills the eight labels in the 正常订单 group from OrderStatusNum, using getAll for the
            // total.
            case 15: {
                OrderStatusNum pinOrderStatus = (OrderStatusNum) ((ObjectEty) o).getData();
                normalOrderAll.setText(formatCount(pinOrderStatus.getAll()));
                pickingNum.setText(formatCount(pinOrderStatus.getPickingNumber()));
                sendSingleNum.setText(formatCount(pinOrderStatus.getSendSingleNumber()));
                stayToTheNum.setText(formatCount(pinOrderStatus.getStayToTheNumber()));
                shippingNum.setText(formatCount(pinOrderStatus.getForTheShippingNumber()));
                distributionNum.setText(formatCount(pinOrderStatus.getInTheDistributionNumber()));
                cancelOrderNum.setText(formatCount(pinOrderStatus.getCancelTheOrderNumber()));
                completeOrderNum.setText(formatCount(pinOrderStatus.getCompleteOrderNumber()));
            }
            break;

            // Unlike the other count cases, this payload is an OfflineOrderNum, and it fills the
            // five receivable labels.
            case 155: {
                OfflineOrderNum orderNumber = (OfflineOrderNum) ((ObjectEty) o).getData();
                receivableOrderAll.setText(formatCount(orderNumber.getAllNum()));
                receivableComplete.setText(formatCount(orderNumber.getCompleteNum()));
                receivableRefunded.setText(formatCount(orderNumber.getRefundNum()));
                receivableRefundingNum.setText(formatCount(orderNumber.getRefundingNum()));
                receivableCancelNum.setText(formatCount(orderNumber.getCancelNum()));
            }
            break;
        }

    }
}
