/*
 * Shows one order's details. restoreState takes the order id from the launching intent, initViews
 * creates the OrderPresent and finds the freight and product-list views, and initListeners asks
 * the presenter to load the order. The presenter answers through onRemoteDataCallBack with request
 * code 3. That callback fills the price, fee, customer, delivery, group-leader and status fields,
 * stores the phone numbers, order number and order for later clicks, and inflates one row per
 * product. onClick works only from what that callback stored, so the call and map actions do
 * nothing until data has arrived.
 */
package com.belbeto.store.home.view;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.belbeto.store.R;
import com.belbeto.store.base.StatusBarAct;
import com.belbeto.store.home.entity.DetailProduct;
import com.belbeto.store.home.entity.OrderData;
import com.belbeto.store.home.entity.OrderDetailEty;
import com.belbeto.store.manage.entity.SkuRequestAttribute;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.network.ObjectEty;

import app.account.AppSession;
import app.toast.ImageLoader;
import app.toast.StatusBarUtil;
import app.toast.ToastUtils2;
import app.util.DecimalUtils;

import java.util.List;

public class ActOrderDetail extends StatusBarAct implements IPresenterListener {


    /**
     * Shows the original freight price struck through. It is hidden when the freight price is
     * exactly "0".
     */
    public TextView freightPriceView;
    private String orderId;
    /**
     * Set only by the detail callback and read by onClick, so both are null until the load
     * finishes.
     */
    private String userPhone, orderSn;
    private OrderPresent presenter;
    private OrderDetailEty orderDetail;
    /**
     * Container that receives one inflated item view per product.
     */
    private LinearLayout affirmLayout;
    /**
     * Non-null only after a detail response that carries an order. The address click checks it
     * before opening the map.
     */
    private OrderData order;
    /**
     * The rider's phone from the detail response, dialled by call_delivery when non-empty.
     */
    private String deliveryMobile;

    /**
     * Builds one row per DetailProduct in list order and appends it to affirmLayout. A null list
     * returns at once, and an empty list adds nothing.
     */
    private void fillProducts(List<DetailProduct> list) {
        if (list == null) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            DetailProduct skuEty = list.get(i);

            // Each row is inflated fresh, so no text from an earlier row carries over. It joins
            // the screen only through the addView at the end of the loop.
            View view = LayoutInflater.from(this).inflate(R.layout.item_detail_product, null);
            ImageView imageView = view.findViewById(R.id.product_img);
            TextView name = view.findViewById(R.id.product_name);
            TextView product_price = view.findViewById(R.id.product_price);
            TextView product_num = view.findViewById(R.id.product_num);
            TextView product_option = view.findViewById(R.id.product_option);

            TextView activity_price = view.findViewById(R.id.activity_price);
            TextView activity_num = view.findViewById(R.id.activity_num);

            TextView product_all_original_price = view.findViewById(R.id.product_all_original_price);
            //商品总价
            TextView product_all_price = view.findViewById(R.id.product_all_price);
            // The option line appears only when the SKU has at least one property; otherwise it is
            // set to GONE.
            List<SkuRequestAttribute> attributes = skuEty.getPropertyList();
            if (attributes != null && !attributes.isEmpty()) {
                product_option.setVisibility(View.VISIBLE);
                product_option.setText(skuEty.getPropertyListValue());
            } else {
                product_option.setVisibility(View.GONE);
            }

            // There are three cases, chosen by quantity. With typeNumber 2 and retailNumber 1, the
            // main line shows the retail price with "x1" and the activity line shows the activity
            // price with "x2". With typeNumber 2 and retailNumber 0, only the activity price with
            // "x2" is shown. With typeNumber 0, the retail price and count are shown.
            if (skuEty.getTypeNumber() > 0 && skuEty.getRetailNumber() > 0) {//一个商品规格下，零售价，和活动价都有
                //活动价

                activity_price.setVisibility(View.VISIBLE);
                activity_num.setVisibility(View.VISIBLE);
                product_price.setText(skuEty.getRetailPrice());
                product_num.setText(String.format("x%s", skuEty.getRetailNumber()));
                activity_price.setText(skuEty.getTypePrice());
                activity_num.setText(String.format("x%s", skuEty.getTypeNumber()));
            } else if (skuEty.getTypeNumber() > 0) {
                product_price.setText(skuEty.getTypePrice());
                product_num.setText(String.format("x%s", skuEty.getTypeNumber()));

            } else {
                product_price.setText(skuEty.getRetailPrice());
                product_num.setText(String.format("x%s", skuEty.getRetailNumber()));
            }
            // The original total is written only when its text differs from the activity total,
            // for example "20.00" against "18.00". When they are equal, the view keeps its layout
            // default.
            if (!TextUtils.equals(skuEty.getRetailTotalPrice(), skuEty.getTypeTotalPrice())) {
                product_all_original_price.setText(skuEty.getRetailTotalPrice());
            }
            product_all_price.setText(skuEty.getTypeTotalPrice());
            name.setText(skuEty.getSkuName());
            // The picture URL is the session's image host with the product's relative path
            // appended.
            ImageLoader.load(this, imageView, AppSession.getInstance().getImageHost() + skuEty.getPicUrl());
            affirmLayout.addView(view);
        }
    }

    /**
     * Maps the order's item-type code to a status label in tv_status. Cases 201+5 to 201+8 are the
     * constants 206 to 209. Any code without a case leaves the view's text unchanged.
     */
    private void showPickingStatus(int itemType) {
        switch (itemType) {
            case 201:
                setViewText(R.id.tv_status, "订单待拣货");
                break;
            case 202:
                setViewText(R.id.tv_status, "订单待配送");
                break;
            case 203:
                setViewText(R.id.tv_status, "订单配送中");
                break;
            case 204:
                setViewText(R.id.tv_status, "订单退货中");
                break;
            case 205:
                setViewText(R.id.tv_status, "已退货");
                break;
            case 201 + 5:
                setViewText(R.id.tv_status, "订单已取消");
                break;
            case 201 + 6:
                setViewText(R.id.tv_status, "订单已完成");
                break;
            case 201 + 7:
                setViewText(R.id.tv_status, "订单待派单");
                break;
            case 201 + 8:
                setViewText(R.id.tv_status, "订单取消中");
                break;
            case 300:
                setViewText(R.id.tv_status, "订单待自提");
                break;
            default:
                break;
        }
    }

    @Override
    public void restoreState(@Nullable Bundle savedInstanceState) {
        // A missing intent or missing extras leaves orderId null, and initListeners then passes
        // that null to the presenter.
        Intent itent = getIntent();
        if (itent != null) {
            Bundle bundle = itent.getExtras();
            if (bundle != null) {
                orderId = bundle.getString("orderId");
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_order_detail;
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Dialling is skipped when the number is empty, which covers the time before the detail
        // callback has stored it.
        if (v.getId() == R.id.call_delivery) {
            if (!TextUtils.isEmpty(deliveryMobile)) {
                dialPhone(deliveryMobile);
            }
        } else if (v.getId() == R.id.call_user) {
            if (!TextUtils.isEmpty(userPhone)) {
                dialPhone(userPhone);
            }
        } else if (v.getId() == R.id.sn_copy) {
            ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            cmb.setPrimaryClip(ClipData.newPlainText("Label", orderSn));
            ToastUtils2.show(ActOrderDetail.this, "复制成功", 1);

        } else if (v.getId() == R.id.adr) {
            // Opens the map with orderDetail's coordinates, distance, address and avatar plus the
            // delivery number. Without a loaded order the tap is ignored.
            if (order == null) {
                return;
            }
            StoreMapActivity.start(context, orderDetail.getAddressLat(), orderDetail.getAddressLng(), orderDetail.getDeliveryDistance(),
                    orderDetail.getDetailInfo(), orderDetail.getAvatar(), order.getDeliveryNo());
        }
    }

    @Override
    public void onRemoteDataCallBack(int requestCode, Object result) {
        // Only request code 3, the detail load, is handled. The cast relies on the presenter
        // delivering an ObjectEty of OrderDetailEty for that code.
        if (requestCode == 3) {//订单详情
            ObjectEty<OrderDetailEty> detail = (ObjectEty<OrderDetailEty>) result;
            orderDetail = detail.getData();
            // orderDetail is overwritten before this check, so a response without an order still
            // replaces it while leaving every view as it was.
            if (orderDetail == null || orderDetail.getOrder() == null) {
                return;
            }
            order = orderDetail.getOrder();
            setViewText(R.id.tv_sn, order.getDeliveryNo());
            setViewText(R.id.tv_num, orderDetail.getTotalSkuNumber() + "件");
            setViewText(R.id.productPrice, order.getProductPrice());
            setViewText(R.id.freightActualPrice, order.getFreightActualPrice());

            String freightPrice = order.getFreightPrice();
            // Only the exact string "0" hides the crossed-out freight. Any other value, such as
            // "0.00", keeps it visible.
            if ("0".equals(freightPrice)) {
                freightPriceView.setVisibility(View.GONE);
            } else {
                freightPriceView.setVisibility(View.VISIBLE);
            }

            setViewText(R.id.freightPrice, order.getFreightPrice());
            // Replaces the paint flags with strike-through plus anti-aliasing, so the original
            // freight renders crossed out.
            freightPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            setViewText(R.id.packingFee, order.getPackingFee());
            setViewText(R.id.price_all, order.getActualPrice());
            // Discount lines are built by string concatenation with a "-¥" prefix.
            setViewText(R.id.businessFee, "-¥" + orderDetail.getOrder().getCouponFee());
            setViewText(R.id.redPackageFee, "-¥" + orderDetail.getRedPacketPrice());
            setViewText(R.id.couponFee, "-¥" + orderDetail.getOrder().getUseCouponPrice());
            // An empty remark shows a placeholder. Otherwise every occurrence of the word 备注 is
            // removed before display.
            String remark = order.getPostscript();
            if (TextUtils.isEmpty(remark)) {
                setViewText(R.id.content_remark, "暂无备注");
            } else {
                setViewText(R.id.content_remark, remark.replaceAll("备注", ""));
            }
            // Order type 1 hides the address, map arrow and rider group, shows only the reserve
            // telephone, and formats its time from deliveryTime2. Other types show name plus phone
            // and the address, and use the expected delivery time. Both are formatted against the
            // response's time.
            if (order.getOrderType() == 1) {//预约单
                setViewVisibility(R.id.title_adr, View.GONE);
                setViewVisibility(R.id.adr, View.GONE);
                setViewVisibility(R.id.map_arrow, View.GONE);
                setViewVisibility(R.id.group_knight, View.GONE);
                setViewText(R.id.time, order.getDeliveryTime_HHmm(detail.getTime(), order.getDeliveryTime2()));
                userPhone = order.getReserveTelephone();
                setViewText(R.id.name, userPhone);
            } else {
                userPhone = orderDetail.getPhoneNumber();
                setViewText(R.id.name, orderDetail.getUserName() + " " + userPhone);
                setViewText(R.id.adr, orderDetail.getDetailInfo());
                setViewText(R.id.time, order.getDeliveryTime_HHmm(detail.getTime(), order.getExpectDeliveryTime2()));

            }

            // These views are hidden when there is no rider name and are never shown again here.
            // The delivery text below is still set.
            if (TextUtils.isEmpty(orderDetail.getDeliveryUsername())) {
                setViewVisibility(R.id.title_delivery, View.GONE);
                setViewVisibility(R.id.delivery, View.GONE);
                setViewVisibility(R.id.call_delivery, View.GONE);
            }

            // The first-order tag is hidden when the flag is 1 and shown for every other value.
            setViewVisibility(R.id.tv_first_order, order.getAppFirstOrder() == 1 ? View.GONE : View.VISIBLE);

            // Commission is merchant plus platform commission, added as strings and then passed
            // through fenToYuan. The subsidy is the platform part alone, and its rows show only
            // when it parses above 0. For example, "300" and "200" sum to "500" before conversion,
            // and the subsidy rows show because 200 > 0.
            int leader = order.getGroupLeaderOrderFlag();
            if (leader == 1) {
                setViewVisibility(R.id.group_group, View.VISIBLE);
                setViewText(R.id.tv_group_name, order.getNikeName());
                String commission = DecimalUtils.getInstance().addStrings(order.getMerchantCommission(), order.getPlatformCommission());
                String subsidy = DecimalUtils.getInstance().fenToYuan(order.getPlatformCommission());
                setViewText(R.id.tv_group_commission, DecimalUtils.getInstance().fenToYuan(commission));
                if (DecimalUtils.getInstance().parseInt(order.getPlatformCommission()) > 0) {
                    setViewVisibility(R.id.tv_group_subsidy_title, View.VISIBLE);
                    setViewVisibility(R.id.tv_group_subsidy, View.VISIBLE);
                } else {
                    setViewVisibility(R.id.tv_group_subsidy_title, View.GONE);
                    setViewVisibility(R.id.tv_group_subsidy, View.GONE);
                }
                setViewText(R.id.tv_group_subsidy, subsidy);
                setViewVisibility(R.id.tv_group_badge, View.VISIBLE);
            } else {
                setViewVisibility(R.id.group_group, View.GONE);
                setViewVisibility(R.id.tv_group_badge, View.GONE);
            }


            deliveryMobile = orderDetail.getMobile();
            setViewText(R.id.delivery, orderDetail.getDeliveryUsername() + " " + deliveryMobile);
            orderSn = order.getOrderSn();
            setViewText(R.id.order_sn, orderSn);
            // A blank payment method shows "--".
            setViewText(R.id.pay, TextUtils.isEmpty(orderDetail.getPayMethod()) ? "--" : orderDetail.getPayMethod());
            setViewText(R.id.order_create_time, order.getCreateTime());
            setViewText(R.id.order_pay_time, order.getPayTime());
            showPickingStatus(order.getItemType());
            fillProducts(orderDetail.getOrderProductList());
        }
    }


    @Override
    public void initListeners() {
        // Needs the presenter from initViews and orderId from restoreState to be in place before
        // the load is requested.
        setToolbarTitle("订单详情");
        presenter.loadOrderDetail(orderId);
    }


    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        StatusBarUtil.adaptStatusBar(findView(R.id.tool_bg), this);
        presenter = new OrderPresent(this, lifecycle, this);
        setOnClickListeners(R.id.call_delivery
                , R.id.call_user, R.id.sn_copy, R.id.adr);
        affirmLayout = findViewById(R.id.order_affirm_ly);
        // This is the same view that setViewText fills through R.id.freightPrice. It is kept as a
        // field so its visibility and paint can be changed.
        freightPriceView = findViewById(R.id.freightPrice);
    }

    @Override
    public boolean isStatusBarLightMode() {
        return false;
    }

    @Override
    public boolean isImmersiveEnabled() {
        return false;
    }
}
