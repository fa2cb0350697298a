/*
 * Shows the details of one pending-credit entry. It needs a WaitAccountBean extra and closes
 * itself at once without one. The summary from the bean is bound right away, then the presenter
 * loads the full record by id. Result type 1 fills in order numbers, time and frozen reason, and
 * result 10101105 closes the screen.
 */
package com.belbeto.store.wallet;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.belbeto.store.R;
import com.belbeto.store.base.StatusBarAct;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.wallet.entity.WaitAccountBean;
import com.belbeto.store.wallet.entity.WaitAccountDetailsBean;
import com.belbeto.store.wallet.presenter.WaitAccountDetailsPresenter;

import app.util.DecimalUtils;

/**
 * @description 钱包-待入账
 */
public class WaitAccountDetailsActivity extends StatusBarAct implements IPresenterListener {
    private  static final String EXTRA_DATA="data";
    private TextView priceText;
    private TextView subPriceText;
    private TextView statusText;
    private TextView titleText;
    private TextView timeText;
    private TextView orderText;
    private TextView childOrderText;
    private View reasonLayout;
    private TextView reasonText;

    private WaitAccountDetailsPresenter presenter;

    public static void start(Context context, WaitAccountBean data) {
        Intent intent = new Intent(context, WaitAccountDetailsActivity.class);
        intent.putExtra(EXTRA_DATA, data);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_wait_account_detail;
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        setToolbarTitle("待入账明细");
        priceText = findViewById(R.id.tv_price);
        subPriceText = findViewById(R.id.tv_price2);
        statusText = findViewById(R.id.tv_status);
        titleText = findViewById(R.id.tv_title);
        timeText = findViewById(R.id.tv_time);
        orderText = findViewById(R.id.tv_order);
        childOrderText = findViewById(R.id.tv_child_order);
        reasonLayout = findViewById(R.id.layout_reason);
        reasonText = findViewById(R.id.tv_reason);
    }

    @Override
    public void initListeners() {
        super.initListeners();
        presenter = new WaitAccountDetailsPresenter(this, getLifecycle(), this);

        WaitAccountBean data = (WaitAccountBean) getIntent().getSerializableExtra(EXTRA_DATA);
        // Without the extra there is no id to load, so the screen closes before any binding.
        if (data == null) {
            finish();
            return;
        }
        bindWaitAccount(data);
        presenter.loadWaitAccountDetail(data.getId());
    }

    @Override
    public void onRemoteDataCallBack(int type, Object resultData) {
        if (type==1){
            bindWaitAccountDetails((WaitAccountDetailsBean) resultData);
        }else if (type==10101105){
            finish();
        }
    }

    private void bindWaitAccount(WaitAccountBean data) {
        if (null == data) return;
        // The order amount is in fen and is shown in yuan; an empty conversion falls back to "0".
        String price = DecimalUtils.getInstance().fenToYuan(data.getOrderAmount());
        priceText.setText((TextUtils.isEmpty(price) ? "0" : price) + "元");
        // 0 shows pending review in grey, 1 shows frozen in red and reveals the reason row, 2
        // shows pending credit in grey. Any other value keeps the layout's status text and hides
        // the reason row.
        switch (data.getProfitStatus()) {
            case 0:
                statusText.setText("待审核");
                statusText.setTextColor(Color.parseColor("#67696D"));
                reasonLayout.setVisibility(View.GONE);
                break;
            case 1:
                statusText.setText("已冻结");
                statusText.setTextColor(Color.parseColor("#FF3F30"));
                reasonLayout.setVisibility(View.VISIBLE);
                break;
            case 2:
                statusText.setText("待入账");
                statusText.setTextColor(Color.parseColor("#67696D"));
                reasonLayout.setVisibility(View.GONE);
                break;
            default:
                reasonLayout.setVisibility(View.GONE);
                break;
        }
        titleText.setText(data.getTitle());
        subPriceText.setText(TextUtils.isEmpty(price) ? "0" : price);
    }

    private void bindWaitAccountDetails(WaitAccountDetailsBean data) {
        if (null == data) return;
        // The detail shows the coupon amount, converted with centsToYuan after intValue drops any
        // fraction. It replaces the order amount that bindWaitAccount showed first.
        String price = DecimalUtils.getInstance().centsToYuan(data.getCouponAmount().intValue());
        priceText.setText((TextUtils.isEmpty(price) ? "0" : price) + "元");
        titleText.setText(data.getTitle());
        subPriceText.setText(TextUtils.isEmpty(price) ? "0" : price);
        orderText.setText(data.getOrderSn());
        childOrderText.setText(data.getSubOrderSn());
        timeText.setText(data.getTradeTime());
        // The reason is always set but can only be seen when status 1 made the reason row visible.
        reasonText.setText(data.getFrozenReason());
    }
}
