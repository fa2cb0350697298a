/*
 * Displays one group-play order fetched by id: status, package, linked theme activity, group
 * leader and members, order number and prices. initViews reads the "id" extra, creates
 * LifeCirclePresent and binds every view and both adapters. initListeners then requests the
 * detail, and the response with cmdId 1 fills the goods list and calls bindOrder. bindOrder is the
 * only place that sets text from the order and wires the copy, call and theme clicks, so those
 * clicks have no handler until the data has arrived. The member list starts collapsed and is
 * toggled by tapping the group header.
 */
package com.belbeto.store.lifecircle.view;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SpanUtils;
import com.belbeto.store.R;
import com.belbeto.store.lifecircle.adapter.AdapterPackageDetailGoods;
import com.belbeto.store.lifecircle.adapter.GroupMemberAdapter;
import com.belbeto.store.lifecircle.entity.LifeCirclePackageBean;
import com.belbeto.store.lifecircle.entity.OrderDetailBean;
import com.belbeto.store.lifecircle.entity.ThemeBean;
import com.belbeto.store.lifecircle.entity.VipGroupBean;
import com.belbeto.store.lifecircle.presenter.LifeCirclePresent;
import com.belbeto.store.network.IPresenterListener;
import com.vallevan.baselib.base.BaseActivity;

import app.toast.ToastUtils2;
import app.toast.ImageLoader;
import app.util.AppUtils;
import app.util.ImageUrlUtils;
import app.util.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

public class LifeCircleOrderDetailActivity extends BaseActivity implements IPresenterListener {
    private LifeCirclePresent presenter;
    private String orderId;
    private TextView orderStatusView,orderNumView,copyView,suggestNumView,packagePriceView,orderTimeView,
            packageTimeView,limitNumView,groupNameView,phoneView,callGroupView,themePublicTimeView,cancelTimeView;
    private ImageView comboImage,themeImage;
    public ImageView arrowView;
    private TextView comboNameView,themeNameView,themeStartView,themeEndView,pinPriceView,realPayView;
    private View themeLayout;
    public TextView goToThemeView;
    private AdapterPackageDetailGoods goodsAdapter;
    /**
     * Activity-owned copy of the members handed to memberAdapter; it is cleared and refilled on
     * each bind, so a null list from the server becomes an empty one.
     */
    private List<VipGroupBean> vipList = new ArrayList<>();
    /**
     * Tracks the expanded state set by toggleMemberList; it starts false, the collapsed state.
     */
    public boolean isOpen = false;
    public LinearLayout groupLayout;
    /**
     * Set in bindOrder; copyOrderSn copies whatever it holds, so copying only has an order number
     * after an order has loaded.
     */
    private String orderSn = null;
    public GroupMemberAdapter memberAdapter;

    private void copyOrderSn() {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        // The clip holds the order number as plain text under a fixed label.
        ClipData clip = ClipData.newPlainText("Label", orderSn);
        clipboard.setPrimaryClip(clip);
        ToastUtils2.show(this, "复制成功", 1);
    }


    private void initGoodsList() {
        RecyclerView recyclerView = findViewById(R.id.recycler_goods);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        goodsAdapter = new AdapterPackageDetailGoods(R.layout.item_package_detail_goods2);
        recyclerView.setAdapter(goodsAdapter);
    }


    /**
     * Flips isOpen and swaps the list visibility and the arrow icon together, so the three always
     * agree.
     */
    private void toggleMemberList(RecyclerView recyclerView, View view) {
        if (!isOpen) {
            isOpen = true;
            recyclerView.setVisibility(View.VISIBLE);
            arrowView.setImageResource(R.drawable.img_down);
        } else {
            isOpen = false;
            recyclerView.setVisibility(View.GONE);
            arrowView.setImageResource(R.drawable.icon_arrow_right);
        }

    }

    /**
     * Opens the theme detail page with the theme's id under the "id" key, the same key this
     * activity reads its own id from.
     */
    private void openThemeDetail(ThemeBean themeBean, View v) {
        Bundle bundle = new Bundle();
        bundle.putString("id", themeBean.getId());
        navigateTo(ThemeDetailActivity.class, bundle);
    }

    private void callGroupLeader(OrderDetailBean orderDetailBean, View view) {
        AppUtils.dialPhone(this, orderDetailBean.getGroupMobile());
    }

    @Override
    public void onRemoteDataCallBack(int cmdId, Object callBackObj) {
        // cmdId 1 is the order detail; the package's goods go to goodsAdapter before the rest of
        // the screen is bound.
        if (cmdId == 1) {
            OrderDetailBean orderDetailBean = (OrderDetailBean) callBackObj;
            goodsAdapter.setList(orderDetailBean.getCombo().getDetailList());
            bindOrder(orderDetailBean);
        }
    }

    @Override
    public void initListeners() {
        // Relies on presenter and orderId set in initViews; orderId stays null if the intent
        // carries no "id".
        presenter.loadOrderDetail(orderId);
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        setToolbarTitle("拼玩订单详情");
        //获取id
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                orderId = bundle.getString("id");
            }
        }
        presenter = new LifeCirclePresent(this, getLifecycle(), this);
        themeLayout = findViewById(R.id.layout_theme);
        orderStatusView = findViewById(R.id.tv_order_status);
        comboImage = findViewById(R.id.img_combo);
        comboNameView = findViewById(R.id.tv_combo_name);
        suggestNumView = findViewById(R.id.tv_suggestNum);
        packagePriceView = findViewById(R.id.tv_package_price);
        packageTimeView = findViewById(R.id.tv_package_time);
        initGoodsList();
        goToThemeView = findViewById(R.id.tv_go_to_theme);
        themeImage = findViewById(R.id.img_theme);
        themeNameView = findViewById(R.id.tv_theme_name);
        themeStartView = findViewById(R.id.tv_theme_startTime);
        themeEndView = findViewById(R.id.tv_theme_endTime);
        themePublicTimeView = findViewById(R.id.tv_theme_public_time);
        groupLayout = findViewById(R.id.line_group);
        pinPriceView = findViewById(R.id.tv_pin_price);
        realPayView = findViewById(R.id.tv_realpay);
        arrowView = findViewById(R.id.img_arrow);
        groupNameView = findViewById(R.id.tv_group_name);
        phoneView = findViewById(R.id.tv_phone);
        callGroupView = findViewById(R.id.tv_call_group);
        limitNumView = findViewById(R.id.tv_limitNum);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        memberAdapter = new GroupMemberAdapter( R.layout.item_vip_group);
        recyclerView.setAdapter(memberAdapter);
        // The member list's click is wired here, once, unlike the data-dependent clicks set in
        // bindOrder.
        AppUtils.setDebouncedClick(groupLayout, view -> toggleMemberList(recyclerView, view));
        orderNumView = findViewById(R.id.tv_order_num);
        copyView = findViewById(R.id.tv_copy);
        orderTimeView = findViewById(R.id.tv_order_time);
        cancelTimeView = findViewById(R.id.tv_cancel_time);

    }

    @Override
    public void onPreCreate() {
        StatusBarUtils.setColor(this, getResources().getColor(R.color.ff00c54b), 0);
        StatusBarUtils.setDarkMode(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_life_circle_order_detail;
    }

    private void bindOrder(OrderDetailBean orderDetailBean) {
        // Maps status codes 2 to 6 to a heading. Only 4, 5 and 6 show the time row, with the
        // write-off, cancel or expiry time respectively. Any other code leaves the heading and
        // time row as they were. Cancelled orders (5) also hide the divider and both price rows.
        switch (orderDetailBean.getStatus()) {
            case 2:
                orderStatusView.setText("订单拼团中");
                cancelTimeView.setVisibility(View.GONE);
                break;
            case 3:
                orderStatusView.setText("订单待核销");
                cancelTimeView.setVisibility(View.GONE);
                break;
            case 4:
                orderStatusView.setText("订单已完成");
                cancelTimeView.setText("核销时间：" + orderDetailBean.getWriteOffTime());
                cancelTimeView.setVisibility(View.VISIBLE);
                break;
            case 5:
                orderStatusView.setText("订单已取消");
                cancelTimeView.setText("取消时间：" + orderDetailBean.getDismissTime());
                cancelTimeView.setVisibility(View.VISIBLE);
                setViewVisibility(R.id.line222,View.GONE);
                setViewVisibility(R.id.tv_pin_price,View.GONE);
                setViewVisibility(R.id.tv_realpay,View.GONE);
                break;
            case 6:
                orderStatusView.setText("订单已失效");
                cancelTimeView.setText("失效时间：" + orderDetailBean.getExpirationTime());
                cancelTimeView.setVisibility(View.VISIBLE);
                break;
        }


        LifeCirclePackageBean combo = orderDetailBean.getCombo();
        // Uses the first media URL, resolved to a full URL, with corner radius 4; the package must
        // carry at least one URL.
        ImageLoader.loadRounded(this, comboImage, ImageUrlUtils.fullUrl(combo.getMediaUrl().get(0)), 4);
        comboNameView.setText(combo.getComboName() == null ? "" : combo.getComboName());
        // While the group is still forming (status 2), the badge shows in orange how many people
        // are missing, so diffNum 2 gives "差2人". Otherwise it shows the suggested group size in
        // the main colour.
        if (orderDetailBean.getStatus() == 2) {//拼团中
            suggestNumView.setText("差" + orderDetailBean.getDiffNum() + "人");
            suggestNumView.setBackgroundResource(R.drawable.shape_stroke_fe9219_2dp);
            suggestNumView.setTextColor(getResources().getColor(R.color.color_FE9219));
        } else {
            suggestNumView.setText("共" + combo.getSuggestNum() + "人");
            suggestNumView.setBackgroundResource(R.drawable.shape_stroke_ff00c54b_2dp);
            suggestNumView.setTextColor(getResources().getColor(R.color.main));
        }
        packageTimeView.setText("有效期："+combo.getStartTime()+" 至 "+combo.getEndTime());
        // SpanUtils styles each appended segment: the currency sign at 14 and the price at 18,
        // both in dp because the second argument is true.
        SpanUtils.with(packagePriceView)
                .append("¥").setFontSize(14,true)
                .append(combo.getPinPrice()).setFontSize(18,true)
                .create();

        ThemeBean shopAct = orderDetailBean.getShopAct();
        // The theme card appears only when the order links an activity; its click handler captures
        // this shopAct.
        if (shopAct != null) {
            themeLayout.setVisibility(View.VISIBLE);
            ImageLoader.loadRounded(this, themeImage, ImageUrlUtils.fullUrl(shopAct.getMediaUrls().get(0)), 4);
            themeNameView.setText(shopAct.getThemeName());
            themeStartView.setText(shopAct.getActStartTime());
            themeEndView.setText(shopAct.getActEndTime());
            themePublicTimeView.setText("发布时间："+shopAct.getCreateTime());//发布时间是shop_act
            AppUtils.setDebouncedClick(goToThemeView, view -> openThemeDetail(shopAct, view));

        } else {
            themeLayout.setVisibility(View.GONE);
        }
        groupNameView.setText(orderDetailBean.getGroupNickname());
        phoneView.setText(orderDetailBean.getGroupMobile());
        //团成员
        List<VipGroupBean> vipGroupBeans = orderDetailBean.getVipList();
        // The arrow is hidden when there are no members, while the count below still reads 0.
        if (vipGroupBeans == null || vipGroupBeans.size() == 0) {
            arrowView.setVisibility(View.GONE);
        } else {
            arrowView.setVisibility(View.VISIBLE);
        }
        vipList.clear();
        if (vipGroupBeans != null) {
            vipList.addAll(vipGroupBeans);
        }
        memberAdapter.setList(vipList);
        memberAdapter.setPlayModel(orderDetailBean.getPlayModel());
        // The count is the number of members actually returned, not the package's suggested size.
        limitNumView.setText("共" + vipList.size() + "人");
        AppUtils.setDebouncedClick(callGroupView, view -> callGroupLeader(orderDetailBean, view));
        orderSn=orderDetailBean.getOrderSn();
        orderNumView.setText("团订单号："+orderDetailBean.getOrderSn());
        orderTimeView.setText("订单时间："+orderDetailBean.getCreateTime());
        // Replaced on every bind; the listener reads orderSn at click time.
        copyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                copyOrderSn();
            }
        });
        pinPriceView.setText(String.format("拼团价：￥%s", orderDetailBean.getCombo().getPinPrice()));
        // Each setForegroundColor or setFontSize applies to the segment appended just before it.
        // So the coupon amount is red, "实付" is grey, and the currency sign and the actual price
        // are green at 13 and 18.
        SpanUtils.with(realPayView)
                .append("总优惠 ").append(String.format("￥%s", orderDetailBean.getCouponAmount()) + "  ").setForegroundColor(ContextCompat.getColor( this, R.color.color_ff3f30))
                .append("实付").setForegroundColor(ContextCompat.getColor( this, R.color.color_333333))
                .append(" ¥").setFontSize(13, true).setForegroundColor(ContextCompat.getColor( this, R.color.color_00c54b))
                .append(orderDetailBean.getActualPrice()).setFontSize(18, true).setForegroundColor(ContextCompat.getColor( this, R.color.color_00c54b))
                .create();
    }

}
