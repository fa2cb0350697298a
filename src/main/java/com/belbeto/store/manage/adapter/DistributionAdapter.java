/*
 * Renders order settlement rows, each with a nested two-column grid of fee lines. orderFrom
 * chooses between settled and pending amount labels, and type chooses how the order is labelled.
 * The order's isJoin flag, its orderType and the session's shop type decide which fee lines are
 * added. convert builds a fresh list of fee strings, gives it to a new OrderGridAdapter, then sets
 * the top margin of the amount labels from whether the list length is even or odd.
 */
package com.belbeto.store.manage.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbeto.store.R;
import com.belbeto.store.manage.entity.OrderListBean;
import com.ruffian.library.widget.RTextView;
import com.vallevan.baselib.tools.LoadMoreAdapter;

import app.account.AppSession;

import java.util.ArrayList;
import java.util.List;

public class DistributionAdapter extends LoadMoreAdapter<OrderListBean.OrderList> {

    /**
     * The value 1 means pending settlement; any other value shows a settle time and the settled
     * label. The initial 1 is always replaced by the constructor argument.
     */
    public int orderFrom=1;
    /**
     * These view fields are reassigned on every bind, so they only ever refer to the views of the
     * row bound most recently.
     */
    private TextView orderNumText;
    private TextView timeText;
    private RTextView typeText;
    private TextView payTimeText;
    private TextView priceText;
    private TextView moneyText;
    private RecyclerView recycleView;
    private TextView seText;
    private TextView peopleNumText;
    private LinearLayout orderLayout;
    /**
     * Chooses the labelling branch in convert: 1 for ordinary orders, 3 for group orders, and
     * anything else for group-buy orders.
     */
    private int type;
    public ImageView imgInto;
    private TextView abbrText;
    public DistributionAdapter(int orderFrom, int type) {
        super(R.layout.item_distribution_list, 10);
        this.orderFrom=orderFrom;
        this.type = type;
    }

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, OrderListBean.OrderList orderBean) {
        abbrText = baseViewHolder.getView(R.id.order_abbreviation);
        orderLayout = baseViewHolder.getView(R.id.orderLin);
        timeText = baseViewHolder.getView(R.id.orderTime);
        typeText = baseViewHolder.getView(R.id.orderType);
        orderNumText = baseViewHolder.getView(R.id.orderNum);
        payTimeText = baseViewHolder.getView(R.id.orderPayTime);
        priceText = baseViewHolder.getView(R.id.orderPrice);
        recycleView = baseViewHolder.getView(R.id.recycleView);
        moneyText = baseViewHolder.getView(R.id.orderMoney);
        seText = baseViewHolder.getView(R.id.orderSeTV);
        peopleNumText = baseViewHolder.getView(R.id.orderPeopleNum);
        imgInto = baseViewHolder.findView(R.id.img_into);

        // A new layout manager and grid adapter are created on each bind, so a recycled row never
        // shows the previous row's fee lines.
        recycleView.setLayoutManager(new GridLayoutManager(getContext(),2));
        OrderGridAdapter adapter=new OrderGridAdapter();
        recycleView.setAdapter(adapter);
        // Both branches show getSettlePrice; they differ only in the label and in whether the
        // settle time is visible.
        if(orderFrom!=1){
            timeText.setVisibility(View.VISIBLE);
            timeText.setText("结算时间："+orderBean.getSettleTime());
            moneyText.setText("￥"+orderBean.getSettlePrice());
            seText.setText("结算金额：");
        }else {
            timeText.setVisibility(View.GONE);
            moneyText.setText("￥"+orderBean.getSettlePrice());
            seText.setText("待结算金额：");

        }
        switch (type){
            case 1:
                typeText.setVisibility(View.VISIBLE);
                // Order type 100 is labelled as delivery and 101 as self-pickup; any other type
                // leaves typeText as the previous bind left it.
                if (orderBean.getOrderType() == 100) {
                    typeText.setText("配送订单");

                } else if (orderBean.getOrderType() == 101) {
                    typeText.setText("自提订单");
                }
                peopleNumText.setVisibility(View.GONE);
                orderNumText.setText("订单编号："+orderBean.getOrderSn());
                payTimeText.setText("支付时间："+orderBean.getPayTime());
                priceText.setText("交易金额：￥"+orderBean.getActualPrice());
                // Joined orders hide the img_into arrow; the others show it.
                if (orderBean.getIsJoin()) {
                    imgInto.setVisibility(View.GONE);
                } else {
                    imgInto.setVisibility(View.VISIBLE);
                }
                // The merchant abbreviation appears only for joined delivery orders (type 100),
                // and a null shopShort gives a blank line instead of "null".
                if(orderBean.getIsJoin()&&orderBean.getOrderType()==100) {
                    abbrText.setVisibility(View.VISIBLE);
                   if (orderBean.getShopShort() != null) {
                        abbrText.setText("商户简称："+orderBean.getShopShort());
                    } else {
                        abbrText.setText("");
                    }
                }else {
                    abbrText.setVisibility(View.GONE);
                }
                break;
            // Group orders use the plan price and the group success time and hide both the type
            // and the people-count labels.
            case 3:
                orderNumText.setText("团订单编号："+orderBean.getOrderSn());
                payTimeText.setText("拼单成功时间："+orderBean.getGroupSuccessTime());
                priceText.setText("订单合计金额：￥"+orderBean.getPlanPrice());
                typeText.setVisibility(View.GONE);
                peopleNumText.setVisibility(View.GONE);
                break;
            // Every other type is a group-buy order, showing the pin result time and the number of
            // participants.
            default:
                orderNumText.setText("团订单编号："+orderBean.getOrderSn());
                payTimeText.setText("拼单成功时间："+orderBean.getPinResultTime());
                priceText.setText("订单合计金额：￥"+orderBean.getActualPrice());
                typeText.setVisibility(View.VISIBLE);
                typeText.setText("拼购订单");
                peopleNumText.setVisibility(View.VISIBLE);
                peopleNumText.setText("拼单人数："+orderBean.getPeopleNum()+"人");
                break;
        }
        String feeLine;
        List<String> list = new ArrayList<>();
        // Type 3 always lists the platform and bank rates. Other types list the platform fee, bank
        // fee and commission only when the order is not joined.
        if(type==3) {
            // The match is an exact string compare: only "0.00" is shown unsigned, and any other
            // text gets a minus sign. For example, "1.50" becomes "平台服务费：￥-1.50", and "0" also
            // gets the minus.
            if("0.00".equals(orderBean.getPlatformRate())){
                feeLine = "平台服务费：￥" + orderBean.getPlatformRate();
            }else {
                feeLine = "平台服务费：￥-" + orderBean.getPlatformRate();
            }
            list.add(feeLine);
        } else {
            if(!orderBean.getIsJoin()){
                if("0.00".equals(orderBean.getServiceFee())){
                    feeLine = "平台服务费：￥" + orderBean.getServiceFee();
                }else {
                    feeLine = "平台服务费：￥-" + orderBean.getServiceFee();
                }
                list.add(feeLine);
            }
        }

        if(type==3) {
                if("0.00".equals(orderBean.getBankRate())){
                    feeLine = "银行服务费：￥" + orderBean.getBankRate();
                }else {
                    feeLine = "银行服务费：￥-" + orderBean.getBankRate();
                }
                list.add(feeLine);
        }else {
            if(!orderBean.getIsJoin()) {
                // Unlike the other fee lines, the bank fee is always shown without a minus sign.
                feeLine = "银行服务费：￥" + orderBean.getBankFee();
                list.add(feeLine);
            }
        }
        // The commission line is added only for non-group orders that are not joined.
        if(type!=3&&!orderBean.getIsJoin()) {
            if("0.00".equals(orderBean.getMerchantCommission())){
                feeLine= "团长佣金：￥"+orderBean.getMerchantCommission();
            }else {
                feeLine= "团长佣金：￥-"+orderBean.getMerchantCommission();
            }
            list.add(feeLine);
        }


        // Delivery-related lines exist only for delivery orders (type 100).
        if(orderBean.getOrderType() ==100){
            // Joined orders list the delivery fee and the delivery service fee, both unsigned.
            if(orderBean.getIsJoin()){
                feeLine = "配送费：￥" + orderBean.getDeliveryFee();
                list.add(feeLine);
                feeLine = "配送服务费：￥" + orderBean.getSettledMerchantDeliveryFee();
                list.add(feeLine);
            }else {
                // The shop type comes from the session, not from the order. Type 3 adds two signed
                // lines, type 1 adds the delivery expense only when the gather type is 2, and any
                // other shop type adds nothing.
                int shopType = AppSession.getInstance().getShopType();
                if ( shopType == 3) {
                    if("0.00".equals(orderBean.getDeliveryFee())){
                        feeLine = "配送支出：￥" + orderBean.getDeliveryFee();
                    }else {
                        feeLine = "配送支出：￥-" + orderBean.getDeliveryFee();
                    }
                    list.add(feeLine);
                    if("0.00".equals(orderBean.getSettledMerchantDeliveryFee())){
                        feeLine = "配送服务费：￥" + orderBean.getSettledMerchantDeliveryFee();
                    }else {
                        feeLine = "配送服务费：￥-" + orderBean.getSettledMerchantDeliveryFee();
                    }
                    list.add(feeLine);
                } else if (shopType == 1){
                    if (orderBean.getDeliveryFeeGatherType() == 2) {
                        if("0.00".equals(orderBean.getDeliveryFee())){
                            feeLine = "配送支出：￥" + orderBean.getDeliveryFee();
                        }else {
                            feeLine = "配送支出：￥-" + orderBean.getDeliveryFee();
                        }
                        list.add(feeLine);
                    }
                }
            }
        }
        // The fee list is handed to the grid adapter created above; an empty list shows an empty
        // grid.
        adapter.setNewInstance(list);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // An even count gives a 12-pixel top margin and an odd count gives none. Example: type 1,
        // not joined, orderType 101 adds platform, bank and commission lines, 3 in all, so the
        // margin is 0.
        if( list.size()%2==0){
            lp.setMargins(0,12,0,0);
        }else{
            lp.setMargins(0,0,0,0);
        }
        // One LayoutParams object is shared by both labels, so they always get the same margins.
        moneyText.setLayoutParams(lp);
        seText.setLayoutParams(lp);
    }


}
