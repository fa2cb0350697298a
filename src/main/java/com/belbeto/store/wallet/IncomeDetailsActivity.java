/*
 * Shows the details of one income entry. There are two ways in: startFromList passes the whole
 * serialized list item, which is shown at once and then refreshed; startById passes only ids and
 * type codes. Both call the presenter's loadDetail with the current shop id, and a result of type
 * 1 comes back through onRemoteDataCallBack and rebinds the views from the full detail. Binding
 * needs the view fields that initViews sets, so initViews must run before initListeners.
 */
package com.belbeto.store.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.belbeto.store.R;
import com.belbeto.store.base.StatusBarAct;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.wallet.entity.IncomeDetailBean;
import com.belbeto.store.wallet.entity.IncomeDetailListBean;
import com.belbeto.store.wallet.presenter.IncomeDetailsPresenter;

import app.account.AppSession;
import app.util.DecimalUtils;

/**
 * @description 钱包-收益明细
 */
public class IncomeDetailsActivity extends StatusBarAct implements IPresenterListener {
    /**
     * Intent keys shared by the start methods and initListeners; the id key is written as the
     * literal "id" in both places.
     */
    private static final String EXTRA_DATA = "data";
    private static final String EXTRA_BIZ_ID = "bizId";
    private static final String EXTRA_FLOW_TYPE = "flowType";
    private static final String EXTRA_INCOME_TYPE = "incomeType";
    private static final String EXTRA_ORDER_TYPE = "orderType";

    private TextView priceText;
    private TextView subPriceText;
    private TextView statusText;
    private TextView titleText;
    private TextView timeText;
    private TextView incomeTimeText;
    private TextView timeTitleText;
    private View timeLine;

    private IncomeDetailsPresenter presenter;

    public static void startFromList(Context context, IncomeDetailListBean incomeDetailListBean) {
        Intent intent = new Intent(context, IncomeDetailsActivity.class);
        intent.putExtra(EXTRA_DATA, incomeDetailListBean);
        context.startActivity(intent);
    }

    /**
     * Any int extra that is missing is read back as 0 in initListeners.
     */
    public static void startById(Context context, String id, String bizId, int flowType, int inComeType, int orderType) {
        Intent intent = new Intent(context, IncomeDetailsActivity.class);
        intent.putExtra("id", id);
        intent.putExtra(EXTRA_BIZ_ID, bizId);
        intent.putExtra(EXTRA_FLOW_TYPE, flowType);
        intent.putExtra(EXTRA_INCOME_TYPE, inComeType);
        intent.putExtra(EXTRA_ORDER_TYPE, orderType);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_income_detail;
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        setToolbarTitle("收益详情");
        priceText = findViewById(R.id.tv_price);
        subPriceText = findViewById(R.id.tv_price2);
        statusText = findViewById(R.id.tv_status);
        titleText = findViewById(R.id.tv_title);
        timeText = findViewById(R.id.tv_time);
        timeTitleText = findViewById(R.id.tv_time_title);
        incomeTimeText = findViewById(R.id.tv_income_time);
        timeLine = findViewById(R.id.tv_time_line);
    }

    @Override
    public void initListeners() {
        super.initListeners();
        // The presenter gets the lifecycle so it can tie its requests to this screen, and it
        // reports results to this activity as its listener.
        presenter = new IncomeDetailsPresenter(this, getLifecycle(), this);

        IncomeDetailListBean listBean = (IncomeDetailListBean) getIntent().getSerializableExtra(EXTRA_DATA);
        if (null != listBean) {
            // Shows the list item's data right away so the screen is filled while the full detail
            // loads.
            bindIncomeDetailList(listBean);
            presenter.loadDetail(listBean.id, listBean.getBizId(), AppSession.getInstance().getShopId(), listBean.getFlowType(), listBean.getIncomeType(), listBean.getOrderType());
        } else {
            String id = getIntent().getStringExtra("id");
            String bizId = getIntent().getStringExtra(EXTRA_BIZ_ID);
            int flowType = getIntent().getIntExtra(EXTRA_FLOW_TYPE, 0);
            int incomeType = getIntent().getIntExtra(EXTRA_INCOME_TYPE, 0);
            int orderType = getIntent().getIntExtra(EXTRA_ORDER_TYPE, 0);
            presenter.loadDetail(id, bizId, AppSession.getInstance().getShopId(), flowType, incomeType, orderType);
        }
    }

    @Override
    public void onRemoteDataCallBack(int type, Object resultData) {
        // Only result type 1 carries an IncomeDetailBean; other types are ignored.
        if (type == 1) {
            bindIncomeDetail((IncomeDetailBean) resultData);
        }
    }

    private void bindIncomeDetail(IncomeDetailBean data) {
        if (null == data) return;
        // The amount is in fen and fenToYuan turns it into yuan, for example 1250 fen is 12.50
        // yuan. An empty result is shown as "0".
        String price = DecimalUtils.getInstance().fenToYuan(data.getAmount());
        priceText.setText("+" + (TextUtils.isEmpty(price) ? "0" : price) + "元");
        // String joining prints "null" for a missing type name.
        titleText.setText(data.incomeTypeName + "-" + data.orderTypeName);
        subPriceText.setText(TextUtils.isEmpty(price) ? "0" : price);
        timeText.setText(data.getInviteTime());
        incomeTimeText.setText(data.getTradeTime());

        // The invite time row is shown only for income type 5; for every other type it is hidden,
        // together with its title and divider.
        if (data.getIncomeType() == 5) {
            timeText.setVisibility(View.VISIBLE);
            timeTitleText.setVisibility(View.VISIBLE);
            timeLine.setVisibility(View.VISIBLE);
        } else {
            timeText.setVisibility(View.GONE);
            timeTitleText.setVisibility(View.GONE);
            timeLine.setVisibility(View.GONE);
        }
    }

    private void bindIncomeDetailList(IncomeDetailListBean data) {
        if (null == data) return;
        String price = DecimalUtils.getInstance().fenToYuan(data.getAmount());
        priceText.setText("+" + (TextUtils.isEmpty(price) ? "0" : price) + "元");
        // A flow type of 1 shows the credited label; every other value shows the withdrawn label.
        // bindIncomeDetail never sets this text, so it stays as set here.
        statusText.setText(data.getFlowType() == 1 ? "已入账" : "已提现");
        titleText.setText(data.getTitle());
        subPriceText.setText(TextUtils.isEmpty(price) ? "0" : price);
        // timeText is not set here, so on the list path a type 5 entry shows the layout's time
        // text until the detail arrives.
        incomeTimeText.setText(data.getTradeTime());

        if (data.getIncomeType() == 5) {
            timeText.setVisibility(View.VISIBLE);
            timeTitleText.setVisibility(View.VISIBLE);
            timeLine.setVisibility(View.VISIBLE);
        } else {
            timeText.setVisibility(View.GONE);
            timeTitleText.setVisibility(View.GONE);
            timeLine.setVisibility(View.GONE);
        }
    }
}
