/*
 * Binds settlement order rows into `item_order_off`, paging through `LoadMoreAdapter` with a page
 * size of 10. Two constructor flags pick the wording. `orderFrom` 1 shows the pending-settlement
 * label and hides the settle time, and any other value shows the settled label with the settle
 * time. `type` 1 labels the row as a write-off order, and any other value as an in-store payment
 * order. `convert` looks up every view again for each row and stores it in the fields, so those
 * fields only ever hold the views of the row bound last.
 */
package com.belbeto.store.manage.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbeto.store.R;
import com.belbeto.store.manage.entity.OrderListBean;
import com.ruffian.library.widget.RTextView;
import com.vallevan.baselib.tools.LoadMoreAdapter;

public class OrderOffAdapter extends LoadMoreAdapter<OrderListBean.OrderList> {
    /**
     * Overwritten on every `convert` call and only used within that call, so they carry no state
     * between rows.
     */
    private LinearLayout orderLayout;
    private TextView orderTimeView;
    private RTextView orderTypeView;
    private TextView orderNumView, payTimeView;
    private TextView priceView;
    private TextView chargeView;
    private TextView moneyView;
    private TextView bankFeeView;
    private TextView settleLabelView ;
    public int type = 1;
    public int orderFrom = 1;//结算1、已结算2
    /**
     * Argument order is `from` first, then `type`. Both replace the field defaults of 1.
     */
    public OrderOffAdapter(int from, int type) {
        super(R.layout.item_order_off, 10);
        this.type = type;
        this.orderFrom = from ;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, OrderListBean.OrderList item) {
        orderLayout = helper.getView(R.id.orderLin);
        orderTimeView = helper.getView(R.id.orderTime);
        orderTypeView = helper.getView(R.id.orderType);
        orderNumView = helper.getView(R.id.orderNum);
        payTimeView = helper.getView(R.id.orderPayTime);
        priceView = helper.getView(R.id.orderPrice);
        chargeView = helper.getView(R.id.orderCharge);
        moneyView = helper.getView(R.id.orderMoney);
        bankFeeView = helper.getView(R.id.orderBankFee);
        settleLabelView = helper.getView(R.id.orderSeTV);

        // Both branches show `settlePrice`. Only the label and the settle-time visibility differ.
        if(orderFrom==1){
            //结算
            orderTimeView.setVisibility(View.GONE);
            moneyView.setText("￥"+item.getSettlePrice());
            settleLabelView.setText("待结算金额：");
        }else{
            //已结算
            orderTimeView.setVisibility(View.VISIBLE);
            orderTimeView.setText("结算时间："+item.getSettleTime());
            moneyView.setText("￥"+item.getSettlePrice());
            settleLabelView.setText("结算金额：");
        }
        if (type==1){
            orderTypeView.setText("核销订单");
        }else {
            orderTypeView.setText("到店收款订单");
        }
        payTimeView.setText("支付时间："+item.getPayTime());
        orderNumView.setText("订单编号："+item.getOrderSn());
        priceView.setText("交易金额：￥"+item.getActualPrice());
        // The check is an exact string match, so only "0.00" is shown without a minus sign. "1.50"
        // renders as "平台服务费：￥-1.50", and "0" or "0.0" would also get the minus.
        if("0.00".equals(item.getServiceFee())){
            chargeView.setText("平台服务费：￥"+item.getServiceFee());
        }else{
            chargeView.setText("平台服务费：￥-"+item.getServiceFee());
        }
        bankFeeView.setText("银行服务费：￥"+item.getBankFee());
    }
}
