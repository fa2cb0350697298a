/*
 * Builds the wallet home screen: it shows account balances, a pending-withdrawal notice and a list
 * of recent wallet entries, and sends taps to the withdraw, detail, bank-account and coupon
 * screens. WalletPresenter answers every request through onRemoteDataCallBack, where an int code
 * picks the payload: 1 is the CouponAccount, 2 the earnings-rule text and 3 the entry list. The
 * account is cached in a field and drives the amount labels, the pending notice and the withdraw
 * checks. It is reloaded on every onResume. A hide-amounts flag is kept in shared preferences and
 * masks all four amounts when set.
 */
package com.belbeto.store.wallet;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.belbeto.store.R;
import com.belbeto.store.base.StatusBarAct;
import com.belbeto.store.lifecircle.entity.LifeCircleEty;
import com.belbeto.store.live.view.workbench.BaseEmptyLayout;
import com.belbeto.store.manage.adapter.HLineItemDecoration;
import com.belbeto.store.manage.entity.CouponAccount;
import com.belbeto.store.manage.entity.WalletDetailBean;
import com.belbeto.store.manage.view.activity.coupons.DrawMoneyActivity;
import com.belbeto.store.manage.view.activity.coupons.WithdrawRecordInfoActivity;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.network.VarConfig;
import com.belbeto.store.wallet.adapter.WalletHomeDetailAdapter;
import com.belbeto.store.wallet.entity.IncomeDetailListBean;
import com.belbeto.store.wallet.presenter.WalletPresenter;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.util.DensityUtils;
import app.toast.NumberUtils;
import app.toast.SpUtils;
import app.toast.StatusBarUtil;
import app.util.DensityUtils;
import app.account.CommonPopupManager;

import java.util.List;

/**
 * 我的钱包
 */
public class WalletHomeActivity extends StatusBarAct implements IPresenterListener {

    /**
     * When true, every amount label shows **** instead of money. It is loaded from preferences in
     * initListeners and written back on each toggle.
     */
    private boolean secretHidden;
    private ImageView secretButton;
    private RecyclerView recyclerView;
    private BaseEmptyLayout emptyLayout;
    private WalletPresenter presenter;
    private WalletHomeDetailAdapter adapter;
    private IWXAPI wxApi;
    /**
     * Latest account from callback code 1. It is null until the first load returns, and every
     * handler that reads it returns early or blocks while it is null.
     */
    private CouponAccount account;
    /**
     * Earnings-rule text from callback code 2. The rule popup is skipped while it is null or
     * empty.
     */
    private String ruleText;

    @Override
    public boolean isStatusBarLightMode() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_wallet_home;
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // initListeners calls this presenter right away, so it must be built before that call.
        presenter = new WalletPresenter(this, lifecycle, this);
        initViews();
        initTitleBar();
        initList();
        // Registers the WeChat API so the coupon button can later send a mini-program request
        // through wxApi.
        registerWechat();
    }

    private void initTitleBar() {
        TextView tool_bg = findViewById(R.id.tool_bg);
        int barHeight = StatusBarUtil.getStatusBarHeight(this);
        int height = DensityUtils.dp2px(this, 44.0F);
        // The background covers the status bar plus a 44dp bar. For example, a 72px status bar on
        // a density-3 screen gives 72 + 132 = 204px.
        tool_bg.getLayoutParams().height = barHeight + height;
    }

    private void initViews() {
        recyclerView = findViewById(R.id.recycler_view);
        secretButton = findViewById(R.id.btn_secret);
        emptyLayout = findViewById(R.id.empty_layout);
        emptyLayout.setBindView(recyclerView);
        emptyLayout.setImage(R.drawable.live_empty_goods, 20, 90, 90);
        emptyLayout.setText("暂无数据", "#999999", 14, 18);
    }

    private void initList() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new WalletHomeDetailAdapter(R.layout.item_wallet_detail);
        // Draws 1dp #F5F5F5 dividers between rows, with none under the last row, inset 12dp on
        // both sides.
        HLineItemDecoration lineItemDecoration = new HLineItemDecoration(DensityUtils.dp2px(this, 1.0F), Color.parseColor("#F5F5F5"), HLineItemDecoration.LineType.NOT_BOTTOM);
        int px12 = DensityUtils.dp2px(this, 12.0F);
        lineItemDecoration.setSideMargins(px12, px12);
        recyclerView.addItemDecoration(lineItemDecoration);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Copies only the routing fields of the tapped row into an IncomeDetailListBean.
                WalletDetailBean bean = WalletHomeActivity.this.adapter.getItem(position);
                IncomeDetailListBean detail = new IncomeDetailListBean();
                detail.setBizId(bean.getBizId());
                detail.id = bean.id;
                detail.setFlowType(bean.getFlowType());
                detail.setIncomeType(bean.getIncomeType());
                detail.setOrderType(bean.getOrderType());
                // Income type 5 opens the income detail screen with the whole bean. Every other
                // type opens the withdraw-record screen with the fields passed one by one.
                if (detail.getIncomeType() == 5) {
                    IncomeDetailsActivity.startFromList(WalletHomeActivity.this, detail);
                } else {
                    WithdrawRecordInfoActivity.start(WalletHomeActivity.this,
                            detail.id, detail.getBizId(), detail.getOrderType(), detail.getFlowType(), detail.getIncomeType());
                }
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initToolbar() {
        setOnClickListeners(R.id.tv, R.id.btn_secret, R.id.btn_withdraw, R.id.tv_drz, R.id.tv_txz,
                R.id.btn_qianbao, R.id.btn_yhk, R.id.btn_yhq, R.id.btn_more, R.id.tool_back);
    }

    @Override
    public void initListeners() {
        // Reads the saved mask flag, default false, so refreshAmounts applies it when the account
        // arrives.
        secretHidden = (Boolean) SpUtils.getValue("sp_wallet_secret", Boolean.FALSE);
        // The rule text and entry list load once here. The account loads in onResume instead.
        presenter.loadCouponWithdrawalIntroduce();
        presenter.loadWalletDetailList();
    }

    private void registerWechat() {
        wxApi = WXAPIFactory.createWXAPI(this, VarConfig.WECHAT_APP_ID, true);
        wxApi.registerApp(VarConfig.WECHAT_APP_ID);
    }

    private boolean checkCardAuthDenied() {
        // Returns true, which blocks the action, while the account has not loaded, and shows no
        // message in that case. If the account's card is not authenticated, it shows a notice and
        // also blocks.
        if (account == null) return true;
        if (!account.isCard()) {
            CommonPopupManager manager = new CommonPopupManager(this);
            manager.setButtonText("知道了");
            manager.setContent("", "银行卡未完成认证，请认证完成后再提现", Gravity.CENTER_HORIZONTAL);
            manager.show();
            return true;
        }
        return false;
    }

    private void openWechatMiniProgram() {
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = VarConfig.WECHAT_MINI_PROGRAM_NAME_VIP;
        // Opens the red-envelope page of the configured mini program. It relies on wxApi having
        // been set up in registerWechat.
        req.path = "/pages/mine/myRedEnvelopes/index";
        req.miniprogramType = VarConfig.WECHAT_MINI_PROGRAM_TYPE;
        wxApi.sendReq(req);
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if (id == R.id.tool_back) {
            finish();
            return;
        }
        // Shows the rule text in a popup only after code 2 has delivered non-empty text.
        if (id == R.id.tv) {//收益规则
            if (TextUtils.isEmpty(ruleText)) return;
            CommonPopupManager manager = new CommonPopupManager(this);
            manager.setButtonText("知道了");
            manager.setContent("钱包余额收益说明", ruleText, Gravity.START);
            manager.show();
        }
        if (id == R.id.btn_secret) {//金额显示切换
            // Flips the mask, saves it under the same key read in initListeners, then redraws the
            // icon and the amounts.
            secretHidden = !secretHidden;
            SpUtils.putValue("sp_wallet_secret", secretHidden);
            refreshSecretState();
            return;
        }
        if (id == R.id.tv_drz) {//待入账
            // Needs the loaded account, because the pending-entry screen is given its booked and
            // frozen counts and amounts.
            if (account == null) return;
            WaitAccountListActivity.start(this, account.getBookedCount(), account.getFrozenAmount(), account.getFrozenCount(), account.getBookedAmount());
            return;
        }
        if (id == R.id.btn_withdraw) {//提现
            // Withdrawal passes two gates: first a loaded account with an authenticated card, then
            // the server's withdraw switch. A switch that is off shows its offMsg and stops the
            // tap. A missing switch object lets the tap through.
            if (checkCardAuthDenied()) return;
            if (account != null) {
                CouponAccount.Data data = account.getWithdrawSwitch();
                if (data != null && !data.isSwitchFlag()) {
                    CommonPopupManager manager = new CommonPopupManager(this);
                    manager.setContent("", data.getOffMsg(), Gravity.CENTER);
                    manager.setButtonText("知道了");
                    manager.show();
                    return;
                }
            }
            Bundle bundle = new Bundle();
            bundle.putInt("unwithdraw", 0);
            navigateTo(DrawMoneyActivity.class, bundle);
            return;
        }
        if (id == R.id.tv_txz) {//提现中
            WalletDetailsActivity.start(this, 1, 1);
            return;
        }
        if (id == R.id.btn_qianbao) {//钱包明细
            WalletDetailsActivity.startAt(this, 0);
            return;
        }
        if (id == R.id.btn_yhk) {//提现账户
            // The bank-account screen uses the same card gate as withdrawal.
            if (checkCardAuthDenied()) return;
            navigateTo(WalletBankActivity.class, null);
            return;
        }
        if (id == R.id.btn_yhq) {//优惠券
            openWechatMiniProgram();
            return;
        }
        if (id == R.id.btn_more) {//更多 -> 钱包明细
            WalletDetailsActivity.startAt(this, 0);
            return;
        }
    }

    private void refreshSecretState() {
        secretButton.setImageResource(secretHidden ?
                R.drawable.ic_wallet_secret_close : R.drawable.ic_wallet_secret_open);
        refreshAmounts();
    }

    /**
     * 刷新相关金额
     */
    private void refreshAmounts() {
        if (account == null) return;
        // Each of the four labels shows **** when masked. Otherwise a zero value shows 0.00
        // without calling the formatter, and any other value is passed through fenToYuanFormatted.
        setViewText(R.id.tv_amount, secretHidden ? "****" : (account.getTotalAmountUnwithdraw() == 0 ? "0.00" : NumberUtils.fenToYuanFormatted(account.getTotalAmountUnwithdraw())));
        setViewText(R.id.amount_zrsy, secretHidden ? "****" : (account.getYesterdayAmount() == 0 ? "0.00" : NumberUtils.fenToYuanFormatted(account.getYesterdayAmount())));
        setViewText(R.id.amount_drz, secretHidden ? "****" : (account.getBookedAmount() == 0 ? "0.00" : NumberUtils.fenToYuanFormatted(account.getBookedAmount())));
        setViewText(R.id.amount_ljsy, secretHidden ? "****" : (account.getTotalAmount() == 0 ? "0.00" : NumberUtils.fenToYuanFormatted(account.getTotalAmount())));
    }

    /**
     * 刷新提现中
     */
    private void refreshWithdrawing() {
        if (account == null) return;
        long withdrawCount = account.getWithdrawCount();
        // With 2 pending withdrawals, for example, the label reads 您当前有 2 笔提现正在处理中 with the count
        // in red. A count of 0 or less removes the label with GONE.
        if (withdrawCount > 0) {
            setViewVisibility(R.id.tv_txz, View.VISIBLE);
            setViewText(R.id.tv_txz, Html.fromHtml("您当前有 <font color='#FF3F30'>" + withdrawCount + "</font> 笔提现正在处理中"));
        } else {
            setViewVisibility(R.id.tv_txz, View.GONE);
        }
    }

    @Override
    public void onRemoteDataCallBack(int code, Object data) {
        if (code == 1) {
            // Caches the account first, because both refresh methods read the field.
            WalletHomeActivity.this.account = (CouponAccount) data;
            refreshAmounts();
            refreshWithdrawing();
            return;
        }
        if (code == 2) {//收益规则
            ruleText = (String) data;
            return;
        }
        if (code == 3) {//明细
            LifeCircleEty ety = (LifeCircleEty) data;
            List list = ety.getList();
            // An empty list shows the empty layout and leaves the adapter as it was. Otherwise the
            // empty layout is hidden and the adapter's rows are replaced with the new list.
            if (isListEmpty(ety.getList())) {
                emptyLayout.show();
            } else {
                emptyLayout.hide();
                adapter.setList(list);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on each resume keeps the balances and the pending count current after
        // returning from withdrawal or other screens.
        presenter.loadCouponAccount();
    }
}
