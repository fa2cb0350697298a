/*
 * Shows the detail of one wallet income or withdrawal entry. The start helper packs the record's
 * ids and type codes into extras, and restoreState unpacks them. initListeners then hands them,
 * with the current shop id, to the presenter. The presenter's result arrives in
 * onRemoteDataCallBack and fills the layout. Only event id 11 with non-null data is handled; any
 * other event leaves the screen as laid out.
 */
package com.belbeto.store.manage.view.activity.coupons;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.belbeto.store.R;
import com.belbeto.store.base.StatusBarAct;
import com.belbeto.store.manage.entity.PockDetailBean;
import com.belbeto.store.manage.view.presenter.PackDetailPresent;
import com.belbeto.store.network.IPresenterListener;

import app.account.AppSession;
import app.util.DecimalUtils;

public class WithdrawRecordInfoActivity extends StatusBarAct implements IPresenterListener {

    /**
     * Each value goes under its own key, and restoreState must read the same keys back.
     */
    public static void start(Context context, String id, String bizId, int orderType, int flowType, int incomeType) {
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putString("bizId", bizId);
        bundle.putInt("orderType", orderType);
        bundle.putInt("flowType", flowType);
        bundle.putInt("incomeType", incomeType);
        Intent intent = new Intent(context, WithdrawRecordInfoActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    private PackDetailPresent presenter;
    private TextView titleView;
    private String id, bizId;
    private int orderType, incomeType, flowType;


    @Override
    public void restoreState(@Nullable Bundle savedInstanceState) {
        // Missing keys leave the strings null and the ints 0, and those values are sent to the
        // fetch as they are.
        Intent intent = getIntent();
        if (intent != null && intent.getExtras() != null) {
            Bundle bundle = intent.getExtras();
            id = bundle.getString("id");
            bizId = bundle.getString("bizId");
            orderType = bundle.getInt("orderType");
            incomeType = bundle.getInt("incomeType");
            flowType = bundle.getInt("flowType");
        }
    }

    @Override
    public void onRemoteDataCallBack(int eventId, Object eventData) {
        if (eventId == 11) {
            if (eventData != null) {
                PockDetailBean pockDetailBean = (PockDetailBean) eventData;

                // The amount arrives in fen and is shown in yuan in two places: the headline and
                // the status row.
                String amount = DecimalUtils.getInstance().fenToYuan(pockDetailBean.getAmount());
                setViewText(R.id.tv_amount, amount);
                // flowType comes from the launch extras, not from the response. A value of 1 shows
                // a plus sign; anything else shows a minus.
                setViewText(R.id.tv_plus, flowType == 1 ? "+" : "-");
                setViewText(R.id.tv_sn, pockDetailBean.getOrderSn());
                setViewText(R.id.tv_childsn, pockDetailBean.getSubOrderSn());
                setViewText(R.id.tv_grant_time, pockDetailBean.getTradeTime());
                setViewText(R.id.tv_status_right, amount);
                setViewText(R.id.tv_status_tag, pockDetailBean.incomeTypeName + "-" + pockDetailBean.orderTypeName);
                // Each order-number row is hidden when its number is empty.
                setViewVisibility(R.id.group_sn, TextUtils.isEmpty(pockDetailBean.getOrderSn()) ? View.GONE: View.VISIBLE);
                setViewVisibility(R.id.group_subsn, TextUtils.isEmpty(pockDetailBean.getSubOrderSn()) ? View.GONE : View.VISIBLE);

                // Income type 4, read from the response, shows the bank-card line and hides both
                // order rows. This overrides the visibility just set above, so the check must stay
                // after it.
                if (pockDetailBean.getIncomeType() == 4) {
                    setViewVisibility(R.id.tv_hint, View.VISIBLE);
                    setViewText(R.id.tv_hint, String.format("余额提现到银行卡(%s%s)", pockDetailBean.getBankOpening(), pockDetailBean.getBankCardLast()));
                    setViewVisibility(R.id.group_sn, View.GONE);
                    setViewVisibility(R.id.group_subsn, View.GONE);
                } else setViewVisibility(R.id.tv_hint, View.GONE);

            }
        }
    }

    @Override
    public void initListeners() {
        super.initListeners();
        setToolbarTitle("收益详情");

        // The fetch must run after restoreState, because it sends the fields read there.
        presenter = new PackDetailPresent(this, getLifecycle(), this);
        presenter.fetchPocketDetail(id, bizId, AppSession.getInstance().getShopId(), flowType, incomeType, orderType);
    }


    @Override
    public void initToolbar() {
        super.initToolbar();
    }

    @Override
    public void initViews(@Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_wallet_detailinfo;
    }
}
