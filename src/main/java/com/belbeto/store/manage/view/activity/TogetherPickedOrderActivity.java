/*
 * Shows one group order's pending pick list, lets the user select orders, and sends print or pick
 * requests for the selected ones through PinOrderPresent. The presenter reports back through
 * onRemoteDataCallBack, where the type code chooses the branch: one code delivers a fresh
 * PinOrderData that showPinDetail renders, and two others reload that data with pinMainId.
 * Selection lives in each row's isSelect flag (1 means selected), while selectedOrderCount and
 * selectedSkuCount keep running totals for the summary line. Item clicks, the select-all box and
 * each reload must keep those totals in step with the flags.
 */
package com.belbeto.store.manage.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.belbeto.store.R;
import com.belbeto.store.base.StatusBarAct;
import com.belbeto.store.home.adapter.SelectOrderAdapter;
import com.belbeto.store.home.entity.PinOrderData;
import com.belbeto.store.home.view.PinOrderPresent;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.pin.bean.PrintOrderReqBean;
import com.ruffian.library.widget.RTextView;
import com.vallevan.baselib.http.net.revert.BaseResponseEntity;

import app.toast.ToastUtils2;
import app.toast.ImageLoader;
import app.util.AppUtils;
import app.account.AppSession;
import app.dialog2.ConfirmDialog2;

import java.util.ArrayList;
import java.util.List;

public class TogetherPickedOrderActivity extends StatusBarAct implements IPresenterListener {

    private CheckBox selectAllBox;
    /**
     * Running totals of the selected rows. selectedSkuCount sums each selected row's getSkuNum(),
     * so it can differ from selectedOrderCount.
     */
    private int selectedOrderCount, selectedSkuCount;
    private String pinMainId;
    private PinOrderData pinOrderData;
    public SelectOrderAdapter orderAdapter;
    private RecyclerView orderRecyclerView;
    private RTextView printButton, pickUpButton;
    private TextView deliveryNoView, orderInfoView, pinResultTimeView, goodsNumView;
    private PinOrderPresent presenter;

    @Override
    public void restoreState(@Nullable Bundle savedInstanceState) {
        // pinMainId stays null when the intent or its extras are missing, and that null is passed
        // on to every load request.
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                pinMainId = bundle.getString("pinMainId");
            }
        }
    }

    @Override
    public void onRemoteDataCallBack(int type, Object data) {
        // Type 1237 needs non-null data because it casts data to read the message. Type 1236 also
        // posts 114 on the "pin_refresh" event bus so other listeners can refresh.
        if (type == 1237 && data != null) {
            ToastUtils2.show(this, ((BaseResponseEntity) data).getMessage(), 2);
            presenter.loadPinOrderPackInfo(this, pinMainId);
        } else if (type == 1236) {
            ToastUtils2.show(this, "拣货成功", 1);
            presenter.loadPinOrderPackInfo(this, pinMainId);
            LiveEventBus.get("pin_refresh").post(114);
        } else if (type == 1269) {
            // The select-all box is checked here because showPinDetail then sets both counters to
            // cover every order in the new list.
            selectedOrderCount = 0;
            selectAllBox.setChecked(true);
            pinOrderData = (PinOrderData) data;
            showPinDetail();
        } else if (type == 1700) {
            ToastUtils2.show(this, "操作成功", 1);
        }
    }

    @Override
    public void initListeners() {
        // The first load is issued here, using the pinMainId read in restoreState, so the list
        // stays empty until the type 1269 callback arrives.
        presenter = new PinOrderPresent(context, lifecycle, this);
        presenter.loadPinOrderPackInfo(this, pinMainId);
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        setToolbarTitle("待拣货订单");

        deliveryNoView = findViewById(R.id.tvDeliveryNo);
        orderInfoView = findViewById(R.id.tvShup);
        pickUpButton = findViewById(R.id.tvJianHuo);
        pinResultTimeView = findViewById(R.id.tvTime);
        printButton = findViewById(R.id.tvPrint);
        goodsNumView = findViewById(R.id.goodNum);
        // Both buttons use debounced clicks, so quick repeated taps do not send duplicate print or
        // pick requests.
        AppUtils.setDebouncedClick(printButton, this::printOrder);
        AppUtils.setDebouncedClick(pickUpButton, this::pickUpOrders);
        selectAllBox = findViewById(R.id.checkAll);
        orderRecyclerView = findViewById(R.id.recycleView);
        orderRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Every row is built from item_together_jianhuo_user. Only row child clicks are handled,
        // through onSelectItemClick, so selection changes come from tapping the row's select icon.
        orderAdapter = new SelectOrderAdapter(R.layout.item_together_jianhuo_user, 1000);
        orderAdapter.setEmptyContentWithButton(R.layout.empty_delivery_order, R.drawable.img_empty_order, "当前订单已拣货完成", "");
        orderAdapter.setOnItemChildClickListener((adapter, view, position) -> onSelectItemClick(adapter, view, position));
        orderRecyclerView.setAdapter(orderAdapter);
        selectAllBox = findViewById(R.id.checkAll);
        selectAllBox.setOnClickListener(this::onSelectAllClick);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_together_picked_order;
    }

    /**
     * Collects the ids of rows whose isSelect is 1, in list order. When none are selected, it only
     * shows a toast and returns.
     */
    private void printOrder(View view) {
        List<String> idList = new ArrayList<>();
        for (PinOrderData.OrderPinListBean selectOrderBean : orderAdapter.getData()) {
            if (selectOrderBean.getIsSelect() == 1) {
                idList.add(selectOrderBean.getId());
            }
        }
        if (idList.size() == 0) {
            ToastUtils2.show(this, "请先选择需打印的订单！", 2);
            return;
        }

        ConfirmDialog2 confirmDialog = ConfirmDialog2.newInstanceWithType(2, "确定打印订单详情吗？", "提示");
        // The print request is sent only when the dialog's right button is pressed. The listener
        // captures idList as it was when the dialog opened.
        confirmDialog.setListener(new ConfirmDialog2.RightButtonListener() {
            @Override
            public void onRightClick() {
                presenter.printPinOrder2(new PrintOrderReqBean(idList));
            }
        });
        confirmDialog.show(getSupportFragmentManager());
    }

    private void pickUpOrders(View view) {
        List<String> idList = new ArrayList<>();
        for (PinOrderData.OrderPinListBean selectOrderBean : orderAdapter.getData()) {
            if (selectOrderBean.getIsSelect() == 1) {
                idList.add(selectOrderBean.getId());
            }
        }
        if (idList.size() == 0) {
            ToastUtils2.show(this, "请先选择需拣货的订单！", 2);
            return;
        }
        // Needs pinOrderData to be loaded already, because the group id is sent along with the
        // selected order ids.
        presenter.pickPackPinOrders(idList, pinOrderData.getId());
    }

    private void onSelectItemClick(BaseQuickAdapter adapter, View view, int position) {
        PinOrderData.OrderPinListBean selectOrderBean = (PinOrderData.OrderPinListBean) orderAdapter.getData().get(position);
        // Only taps on the select icon change state. Each toggle adjusts both counters by one
        // order and by that row's sku count, in either direction.
        if (view.getId() == R.id.iv_selected) {
            if (selectOrderBean.getIsSelect() == 1) {
                selectOrderBean.setIsSelect(0);
                selectedOrderCount--;
                selectedSkuCount -= selectOrderBean.getSkuNum();
            } else {
                selectedOrderCount++;
                selectedSkuCount += selectOrderBean.getSkuNum();
                selectOrderBean.setIsSelect(1);
            }
            // The select-all box mirrors whether every row is selected. Example: with three orders
            // of 2, 1 and 4 items all selected (3 orders, 7 items), unselecting the second leaves
            // 2 orders and 6 items, and the box is unchecked.
            if (selectedOrderCount == orderAdapter.getData().size()) {
                selectAllBox.setChecked(true);
            } else {
                selectAllBox.setChecked(false);
            }
            orderAdapter.notifyDataSetChanged();
            refreshSelectedText();
        }
    }

    /**
     * A CheckBox toggles itself before its click listener runs, so isChecked() here already shows
     * the new state.
     */
    private void onSelectAllClick(View view) {
        // The sku total is rebuilt from scratch. Checking the box sums every row's skuNum, and
        // unchecking leaves both counters at zero.
        selectedSkuCount = 0;
        if (selectAllBox.isChecked()) {
            for (PinOrderData.OrderPinListBean selectOrderBean : orderAdapter.getData()) {
                selectOrderBean.setIsSelect(1);
                selectedSkuCount += selectOrderBean.getSkuNum();
            }
            selectedOrderCount = orderAdapter.getData().size();
            refreshSelectedText();
            orderAdapter.notifyDataSetChanged();
        } else {
            selectedOrderCount = 0;
            refreshSelectedText();
            for (PinOrderData.OrderPinListBean selectOrderBean : orderAdapter.getData()) {
                selectOrderBean.setIsSelect(0);
            }
            orderAdapter.notifyDataSetChanged();
        }
    }

    private void refreshSelectedText() {
        // The format fills in the selected order count first and then the selected item count.
        setViewText(R.id.tvRed, String.format("已选%d单 共%d件商品", selectedOrderCount, selectedSkuCount));
    }

    /**
     * SpanUtils applies each setter to the text appended just before it. The count and the amount
     * get 16dp bold green text, the labels get 12dp, and the "¥" sign is bold green at the view's
     * own size.
     */
    private void renderTotalPrice(int skuSum, String actualPriceSum, TextView textView) {
        SpanUtils.with(textView)
                .append("共 ")
                .setFontSize(12, true)
                .append(skuSum + " ")
                .setFontSize(16, true)
                .setForegroundColor(getResources().getColor(R.color.ff00c54b))//字体颜色
                .setBold()
                .append("件  ")
                .setFontSize(12, true)
                .append("合计实付 ")
                .setFontSize(12, true)
                .append("¥").setBold()
                .setForegroundColor(getResources().getColor(R.color.ff00c54b))//字体颜色
                .append(actualPriceSum)
                .setFontSize(16, true)
                .setForegroundColor(getResources().getColor(R.color.ff00c54b))
                .setBold()
                .create();
    }

    /**
     * Colours the two numbers inside the formatted text by position. The leading label before the
     * first number is six characters long, so the first span starts at index 6.
     */
    private void renderRemainingSkuText(int remainSkuSum, int remainOrderNum, TextView remainSkuTextView) {
        String remainingText = String.format("剩余待拣货：%s 件 共 %s 单", remainSkuSum, remainOrderNum);
        SpannableStringBuilder spannableString = new SpannableStringBuilder(remainingText);

        // Example: with 12 items in 3 orders, the text is 16 characters. The first span covers
        // indices 6 to 8, which is "12".
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.vff3f30)),
                6,
                (remainSkuSum + "").length() + 6,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 末尾 " 单" 占两个字符
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.vff3f30)),
                remainingText.length() - 2 - (remainOrderNum + "").length(),
                remainingText.length() - 2,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        remainSkuTextView.setText(spannableString);
        // 设置点击事件等其他效果
        remainSkuTextView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    // 展示拼单详情与待拣货订单列表
    private void showPinDetail() {
        orderInfoView.setVisibility(View.VISIBLE);
        pinResultTimeView.setText(pinOrderData.getPinResultTime());
        deliveryNoView.setText(pinOrderData.getDeliveryNo());
        ImageView productImage = findViewById(R.id.ivProduct);
        // The image URL is the session's storage prefix joined directly to the relative picture
        // path. The last argument sets the corner radius to 4.
        ImageLoader.loadUrlRoundedPlaceholder(this, productImage, AppSession.getInstance().getAliOss() + pinOrderData.getPicUrl(), 4);
        setViewText(R.id.tvSkuName, pinOrderData.getSkuName());
        // A null order list counts as zero orders, here and below, so the rendering never
        // dereferences it.
        renderRemainingSkuText(pinOrderData.getSkuSum(), pinOrderData.getOrderPinList() == null ? 0 : pinOrderData.getOrderPinList().size(), goodsNumView);//剩余数量
        renderTotalPrice(pinOrderData.getSkuSum(), pinOrderData.getActualPriceSum(), findViewById(R.id.tvSkuSum));
        // After each load, the counters assume every listed order is selected. This matches the
        // select-all box being checked by the caller.
        selectedOrderCount = pinOrderData.getOrderPinList() == null ? 0 : pinOrderData.getOrderPinList().size();
        selectedSkuCount = 0;
        if (selectedOrderCount > 0) {
            for (PinOrderData.OrderPinListBean orderPinListBean : pinOrderData.getOrderPinList()) {
                selectedSkuCount += orderPinListBean.getSkuNum();
            }
        }
        refreshSelectedText();

        // With no orders left, the selection summary and the bottom action bar are hidden, so
        // print and pick cannot be triggered on an empty list.
        if (pinOrderData.getOrderPinList() == null || pinOrderData.getOrderPinList().size() == 0) {
            setViewVisibility(R.id.tvRed, View.GONE);
            setViewVisibility(R.id.bottomLin, View.GONE);
        } else {
            setViewVisibility(R.id.tvRed, View.VISIBLE);
            setViewVisibility(R.id.bottomLin, View.VISIBLE);
        }
        // The list is reset to the first page, and the full order list is set in one call.
        orderAdapter.setPageIndex(1);
        orderAdapter.setPageData(pinOrderData.getOrderPinList(), false, orderAdapter.getPageSize());
        // A non-empty list gets the rounded white background. An empty list gets the grey fill
        // instead.
        if (pinOrderData.getOrderPinList() != null && pinOrderData.getOrderPinList().size() > 0) {
            orderRecyclerView.setBackground(getResources().getDrawable(R.drawable.shape_pure_ffffff_6dp));
        } else {
            orderRecyclerView.setBackgroundColor(getResources().getColor(R.color.color_f5f5f5));
        }

    }
}
