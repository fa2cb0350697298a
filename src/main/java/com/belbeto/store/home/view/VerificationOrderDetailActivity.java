/*
 * Shows the detail of one order, looked up by an id passed in the launching Intent, and lets the
 * user copy the order number or dial a stored phone number. restoreState reads the id, and
 * initViews builds the presenter and finds the two containers. initListeners then sets the title
 * and requests the detail, using the id and presenter set by the other two. The answer arrives in
 * onRemoteDataCallBack as request type 18, which fills the text fields, sets the status-dependent
 * labels, and inflates one row per notice and per product. The phone and order-number fields
 * written there are what onClick later uses.
 */
package com.belbeto.store.home.view;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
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
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.network.ObjectEty;

import app.toast.ToastUtils2;
import app.toast.ImageLoader;
import app.toast.StatusBarUtil;
import app.account.AppSession;

import java.text.MessageFormat;
import java.util.List;

/**
 * Desc: 核销码详情
 */
public class VerificationOrderDetailActivity extends StatusBarAct implements IPresenterListener {
    private OrderPresent presenter;
    private String orderId;//订单id
    private LinearLayout orderAffirmLayout;
    private LinearLayout noticeLayout;

    private String deliveryPhone;//配送员电话
    /**
     * Set from the order's mobile when the detail loads. It is null until then, and the call
     * button ignores taps while it is empty.
     */
    private String userPhone;//用户电话
    private String orderSn;//订单号

    @Override
    public boolean isImmersiveEnabled() {
        return false;
    }

    @Override
    public boolean isStatusBarLightMode() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_verification_order_detail;
    }

    /**
     * Each action needs data from the loaded detail. Phone taps do nothing while the number is
     * empty, and copy shows a failure toast instead of putting an empty value on the clipboard.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.call_delivery) {
            if(!TextUtils.isEmpty(deliveryPhone)) {
                dialPhone(deliveryPhone);
            }
        } else if (v.getId() == R.id.call_user) {
            if (!TextUtils.isEmpty(userPhone)) {
                dialPhone(userPhone);
            }
        } else if (v.getId() == R.id.sn_copy) {
            if (TextUtils.isEmpty(orderSn)) {
                ToastUtils2.show(this,"复制订单号失败",2);
                return;
            }
            // The clip label is fixed text; only orderSn is the copied content.
            ClipboardManager cbm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            ClipData clipData = ClipData.newPlainText("Label", orderSn);
            cbm.setPrimaryClip(clipData);
            ToastUtils2.show(this,"复制成功",1);
        }
    }

    /**
     * orderId is read only when the Intent and its extras exist. Otherwise it stays null and is
     * still passed to loadVerifyOrderDetail.
     */
    @Override
    public void restoreState(@Nullable Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                orderId = extras.getString("orderId");
            }
        }
    }

    @Override
    public void onRemoteDataCallBack(int requestType, Object data) {
        // Only request type 18 is handled. The body runs only when the wrapper, its data and the
        // order are all non-null, so a partial response leaves the screen unfilled.
        if (requestType == 18) {
            if (data != null) {
                OrderDetailEty entity = (OrderDetailEty) ((ObjectEty) data).getData();
                if (entity != null && entity.getOrder() != null) {
                    OrderData order = entity.getOrder();
                    setViewText(R.id.tv_sn, order.getDeliveryNo());
                    // The count is the total SKU number plus a piece suffix, e.g. 3 gives 3件.
                    setViewText(R.id.tv_num, entity.getTotalSkuNumber() + "件");//number
                    setViewText(R.id.productPrice, order.getProductPrice());//产品总价
                    setViewText(R.id.price_all, order.getActualPrice());//实付金额
                    //订单状态 105已取消  106已核销  112待核销  113已失效

                    setViewText(R.id.name, order.getNikeName());
                    userPhone = order.getMobile();
                    setViewText(R.id.tvMobile, order.getMobile());
                    //备注
                    if (TextUtils.isEmpty(entity.getOriginalRemark())) {
                        setViewVisibility(R.id.barrierRemark, View.GONE);
                    } else {
                        setViewVisibility(R.id.barrierRemark, View.VISIBLE);
                        setViewText(R.id.tvRemarkInfo, entity.getOriginalRemark());
                    }
                    //填充使用须知
                    fillNotices(entity.getUseNoticeList());


                    orderSn = order.getOrderSn();
                    setViewText(R.id.order_sn, orderSn);
                    // A missing pay method is shown as --.
                    setViewText(R.id.pay, TextUtils.isEmpty(entity.getPayMethod()) ? "--" : entity.getPayMethod());
                    setViewText(R.id.order_create_time, order.getCreateTime());
                    // Any status outside the four cases leaves the status text and time labels
                    // from the layout, and keeps barrierHexiao visible as initViews set it. Case
                    // 112 keeps the default pay-time label and hides the verification-time group.
                    // Case 105 reuses the pay-time row to show the update time under a cancel
                    // label.
                    switch (order.getOrderStatus()) {
                        case 112:
                            setViewText(R.id.tv_status,"订单待核销");
                            setViewText(R.id.order_pay_time, order.getPayTime());
                            setViewVisibility(R.id.barrierHexiao, View.GONE);
                            break;
                        case 105:
                            setViewText(R.id.tv_status,"订单已取消");
                            setViewText(R.id.tvPayTime, "取消时间：");
                            setViewText(R.id.order_pay_time, order.getUpdateTime());
                            setViewVisibility(R.id.barrierHexiao, View.GONE);
                            break;
                        // Both 106 and 113 show the verification-time group. 106 fills it from the
                        // completion time and 113 from the update time.
                        case 106:
                            setViewText(R.id.tv_status,"订单已核销");
                            setViewText(R.id.order_pay_time, order.getPayTime());
                            setViewText(R.id.tvHeXiaoTimeLabel, "核销时间：");
                            setViewText(R.id.tvHeXiaoTime, order.getOrderCompleteTime());
                            setViewVisibility(R.id.barrierHexiao, View.VISIBLE);
                            break;
                        case 113:
                            setViewText(R.id.tv_status, "订单已失效");
                            setViewText(R.id.order_pay_time, order.getPayTime());
                            setViewText(R.id.tvHeXiaoTimeLabel, "核销失效时间：");
                            setViewText(R.id.tvHeXiaoTime, order.getUpdateTime());
                            setViewVisibility(R.id.barrierHexiao, View.VISIBLE);
                            break;
                    }
                    //填充订单项目
                    fillProducts(entity.getOrderProductList());
                }
            }
        }
    }

    @Override
    public void initListeners() {
        setToolbarTitle("订单详情");
        presenter.loadVerifyOrderDetail(orderId);
    }

    //填充商品数据项目
    private void fillProducts(List<DetailProduct> arrayList) {
        if (arrayList == null) {
            return;
        }
        for (int i = 0; i < arrayList.size(); i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.item_detail_product, null);
            DetailProduct orderProductData = arrayList.get(i);
            ImageView imgUrl = view.findViewById(R.id.product_img);
            TextView name = view.findViewById(R.id.product_name);
            TextView productPrice = view.findViewById(R.id.product_price);
            TextView number = view.findViewById(R.id.product_num);
            TextView typeTotalPrice = view.findViewById(R.id.product_all_price);
            TextView retailTotalPrice = view.findViewById(R.id.product_all_original_price);
            name.setText(orderProductData.getSkuName());
            productPrice.setText(orderProductData.getRetailPrice());
            number.setText(MessageFormat.format("x{0}", orderProductData.getSkuNumber()));
            typeTotalPrice.setText(orderProductData.getTypeTotalPrice());
            retailTotalPrice.setText(orderProductData.getRetailTotalPrice());
            // The picture address is the AppSession.getAliOss() base joined directly to the
            // product's picUrl.
            ImageLoader.loadUrlWithPlaceholder(this, imgUrl, AppSession.getInstance().getAliOss() + orderProductData.getPicUrl());
            orderAffirmLayout.addView(view);
        }
    }

    //填充文本项数据项目
    private View createTextItem(String text) {
        return createTextItemView(text, true);
    }

    /**
     * Inflates an icon-and-text row. showImg false hides the icon, but createTextItem always
     * passes true.
     */
    private View createTextItemView(String text, boolean showImg) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_img_text, null);
        TextView textView = view.findViewById(R.id.tv_text);
        if (!showImg) {
            view.findViewById(R.id.iv_logo).setVisibility(View.GONE);
        }
        textView.setText(text);
        return view;
    }

    //填充使用须知
    private void fillNotices(List<String> list) {
        if (list == null) {
            return;
        }
        noticeLayout.removeAllViews();
        for (String text : list) {
            noticeLayout.addView(createTextItem(text));
        }
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        StatusBarUtil.applyToolbarPadding(findView(R.id.tool_bg), this);
        presenter = new OrderPresent(this, lifecycle, this);
        setOnClickListeners(R.id.call_delivery, R.id.call_user, R.id.sn_copy);
        // The containers are looked up here so that fillProducts and fillNotices can use them when
        // the detail arrives.
        orderAffirmLayout = findViewById(R.id.order_affirm_ly);
        noticeLayout = findViewById(R.id.ll_notice);
        // Visible by default; the status switch hides it for 105 and 112.
        setViewVisibility(R.id.barrierHexiao, View.VISIBLE);
    }
}
