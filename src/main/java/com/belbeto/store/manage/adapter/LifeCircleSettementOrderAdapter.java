/*
 * Binds one settlement order row into item_distribution_list: the settlement amount with its
 * label, the order number, time and total, and a nested two-column grid of platform and bank
 * service fees. orderFrom picks the layout: value 1 hides the settlement time, and any other value
 * shows it. orderMode picks the wording: 0 uses group-order labels, and any other value uses
 * plain-order labels with a numeric sign test for the fees. Each convert call builds a new
 * OrderGridAdapter from that item's fees. It then sets the top margin of the amount and label
 * views from the number of fee lines.
 */
package com.belbeto.store.manage.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbeto.store.R;
import com.belbeto.store.manage.entity.OrderListBean;
import com.ruffian.library.widget.RTextView;
import com.vallevan.baselib.tools.LoadMoreAdapter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class LifeCircleSettementOrderAdapter extends LoadMoreAdapter<OrderListBean.OrderList> {
    /**
     * Public and read on every bind, so a change made after construction shows only in rows bound
     * afterwards.
     */
    public int orderFrom = 1;
    /**
     * 0 selects the group-order labels and the "0.00" string test for fee signs; any other value
     * selects the plain labels and isPositive.
     */
    private int orderMode;
    /**
     * These view fields are reassigned on every convert call, so they only ever point at the views
     * of the row bound most recently.
     */
    private RecyclerView productRecyclerView;
    private TextView orderNumView;
    private TextView abbreviationView;
    private TextView orderTimeView;//结算时间
    private TextView orderPriceView;
    private TextView payTimeView;
    private TextView orderMoneyView;
    private TextView settleLabelView;
    private RTextView orderTypeView;
    private TextView peopleNumView;
    private LinearLayout orderLinLayout;
    /**
     * Public, but like the other fields it holds only the arrow image of the most recently bound
     * row.
     */
    public ImageView intoImage;

    public LifeCircleSettementOrderAdapter(int orderType, int orderMode) {
        super(R.layout.item_distribution_list, 10);
        this.orderFrom = orderType;
        this.orderMode = orderMode;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, OrderListBean.OrderList data) {
        abbreviationView = helper.getView(R.id.order_abbreviation);
        orderLinLayout = helper.getView(R.id.orderLin);
        orderTimeView = helper.getView(R.id.orderTime);
        orderTypeView = helper.getView(R.id.orderType);
        orderNumView = helper.getView(R.id.orderNum);
        payTimeView = helper.getView(R.id.orderPayTime);
        orderPriceView = helper.getView(R.id.orderPrice);
        productRecyclerView = helper.getView(R.id.recycleView);
        orderMoneyView = helper.getView(R.id.orderMoney);
        settleLabelView = helper.getView(R.id.orderSeTV);
        peopleNumView = helper.getView(R.id.orderPeopleNum);
        intoImage = helper.findView(R.id.img_into);
        // A new layout manager and grid adapter are attached on every bind because the nested list
        // is rebuilt from this item's fees. Two columns put the platform fee on the left and the
        // bank fee on the right, since OrderGridAdapter aligns cells by position.
        productRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        OrderGridAdapter orderGridAdapter = new OrderGridAdapter();
        productRecyclerView.setAdapter(orderGridAdapter);
        if (orderFrom == 1) {//待结算
            orderTimeView.setVisibility(View.GONE);
            orderMoneyView.setText("￥" + data.getSettlePrice());
            settleLabelView.setText("待结算金额：");
        } else {
            orderTimeView.setVisibility(View.VISIBLE);
            orderTimeView.setText("结算时间：" + data.getSettleTime());
            orderMoneyView.setText("￥" + data.getSettlePrice());
            settleLabelView.setText("结算金额：");
        }
        orderTypeView.setVisibility(View.GONE);
        peopleNumView.setVisibility(View.GONE);
        //显示 订单编号/订单流水号
        if (orderMode == 0) {
            orderNumView.setText("团订单编号：" + data.getOrderSn());
            payTimeView.setText("拼单成功时间：" + data.getGroupSuccessTime());
            orderPriceView.setText("订单合计金额：￥" + data.getPlanPrice());
        } else {
            orderNumView.setText("订单编号：" + data.getOrderSn());
            payTimeView.setText("支付时间：" + data.getGroupSuccessTime());
            orderPriceView.setText("订单金额：￥" + data.getPlanPrice());
        }


        //平台服务费和银行服务费
        List<String> rateList = new ArrayList<>();
        // In mode 0 the minus prefix depends on an exact string match. The platform line tests
        // getServiceFee and the bank line tests getBankRate. Any text other than exactly "0.00",
        // such as "0" or null, gets the minus prefix.
        if (orderMode == 0) {
            if ("0.00".equals(data.getServiceFee())) {
                rateList.add("平台服务费：￥" + data.getPlatformRate());
            } else {
                rateList.add("平台服务费：￥-" + data.getPlatformRate());
            }
            if ("0.00".equals(data.getBankRate())) {
                rateList.add("银行服务费：￥" + data.getBankRate());
            } else {
                rateList.add("银行服务费：￥-" + data.getBankRate());
            }
        } else {
            // The rates are read as decimal money strings. Null or unreadable values count as zero.
            if (isPositive(data.platformRate)) {
                rateList.add("平台服务费：￥-" + data.getPlatformRate());
            } else {
                rateList.add("平台服务费：￥" + data.getPlatformRate());
            }
            if (isPositive(data.bankRate)) {
                rateList.add("银行服务费：￥-" + data.getBankRate());
            } else {
                rateList.add("银行服务费：￥" + data.getBankRate());
            }
        }
        orderGridAdapter.setNewInstance(rateList);
        //改变显示位置
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // An odd count leaves the last grid row half filled, and the amount views get no top
        // margin. An even count gets a top margin of 12 (setMargins takes pixels).
        if (rateList.size() % 2 != 0) {
            params.setMargins(0, 0, 0, 0);
        } else {
            params.setMargins(0, 12, 0, 0);
        }
        // One params object is shared by both views, and it replaces their layout params with
        // wrap-content width and height.
        orderMoneyView.setLayoutParams(params);
        settleLabelView.setLayoutParams(params);
    }

    /**
     * Gives true only for a parseable decimal above zero. For example, "0.50" gives true, while
     * "0.00", "-1", null and "abc" all give false.
     */
    private static boolean isPositive(String amount) {
        if (amount == null) {
            return false;
        }
        try {
            return new BigDecimal(amount).signum() > 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
