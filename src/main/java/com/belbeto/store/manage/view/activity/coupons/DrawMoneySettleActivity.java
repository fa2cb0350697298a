/*
 * Shows the full unwithdrawn coupon balance and the bank card it will go to, then submits one
 * withdrawal for that whole amount. The info object and the cent amount come from the launching
 * intent. A tap on withdraw first asks for a bank branch if none is on file; otherwise it sends
 * the request through the presenter, whose callbacks land in the show methods below. After a
 * branch is saved the info is fetched again, so the next tap sees the branch. The toolbar back
 * button and both result dialogs set result code 111 before finishing.
 */
package com.belbeto.store.manage.view.activity.coupons;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.belbeto.store.R;
import com.belbeto.store.base.StatusBarAct;
import com.belbeto.store.join.entity.JoinBankRpBean;
import com.belbeto.store.lifecircle.entity.LifeCircleEty;
import com.belbeto.store.manage.entity.CouponAccount;
import com.belbeto.store.manage.entity.CouponWithDrawInfo;
import com.belbeto.store.manage.entity.CouponWithdraw;
import com.belbeto.store.manage.entity.DrawCouponIncome;
import com.belbeto.store.manage.entity.WalletDetailBean;
import com.belbeto.store.manage.entity.set.CommonPage;
import com.belbeto.store.manage.view.presenter.CouponWithdrawPresenter;

import app.toast.ToastUtils2;
import app.util.AppUtils;
import app.util.DecimalUtils;
import app.dialog2.BankBranchDialog;
import app.dialog2.CommonTipDialog;

public class DrawMoneySettleActivity extends StatusBarAct implements CouponWithdrawPresenter.CouponWithdrawListener {


    private CouponWithdrawPresenter presenter;
    /**
     * Amount in cents, since initViews passes it to centsToYuan. It is fixed at launch from the
     * info's unwithdrawn total and is not updated when the info is reloaded.
     */
    public long amount;

    /**
     * Used by the branch dialog's listener to reach this activity's presenter.
     */
    public static CouponWithdrawPresenter getPresenter(DrawMoneySettleActivity activity) {
        return activity.presenter;
    }

    @Override
    public void restoreState(@Nullable Bundle savedInstanceState) {
        super.restoreState(savedInstanceState);

        // initViews reads withdrawInfo and amount, so both must be filled here from the "bean"
        // extra. Without extras they stay null and 0.
        Intent intent = getIntent();
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                withdrawInfo = (CouponWithDrawInfo) extras.getSerializable("bean");
                amount = withdrawInfo.getTotalAmountUnwithdraw();
            }
        }
    }

    @Override
    public void initListeners() {
        presenter = new CouponWithdrawPresenter(this, lifecycle, this);

        initClickListeners();
    }

    private void initClickListeners() {
        AppUtils.setDebouncedClick(findViewById(R.id.tv_withdraw), this::onWithdrawClick);
        AppUtils.setDebouncedClick(findViewById(R.id.tool_back), this::onBackClick);
    }

    private void onWithdrawClick(View v) {
        // With no branch on file, no withdrawal is sent. The user enters a branch, and after the
        // info reloads must tap withdraw again.
        String bankBranch = withdrawInfo.getBankBranch();
        if (bankBranch == null || TextUtils.isEmpty(bankBranch)) {
            showBankBranchDialog();
        } else {
            // Withdraws the full amount to the card held in withdrawInfo. The outcome comes back
            // through showWithdrawResult or showError.
            presenter.requestCouponWithdrawal(2, withdrawInfo.getBankId(), amount, withdrawInfo.getBankType(), withdrawInfo.getWxRealName());
        }
    }

    private void onBackClick(View v) {
        setResult(111);
        finish();
    }

    private void showBankBranchDialog() {
        BankBranchDialog dialog = new BankBranchDialog();
        dialog.show(getSupportFragmentManager());
        dialog.setListener(new BankBranchDialog.BranchListener() {
            @Override
            public void onBranchSubmit(String branch) {
                JoinBankRpBean bean = new JoinBankRpBean();
                bean.setBankBranch(branch);
                bean.setBankId(withdrawInfo.getBankId());
                getPresenter(DrawMoneySettleActivity.this).updateShopBankBranch(bean);
            }
        });
    }

    @Override
    public void showBankBranchUpdateResult(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils2.show(this, msg, 2);
        }
        // Reloads the info so that the new branch reaches withdrawInfo through showWithdrawInfo.
        presenter.getShopCouponWithdrawalInfo();
    }

    /**
     * This and the other empty callbacks only satisfy the listener interface; this screen ignores
     * them.
     */
    @Override
    public void showShopStatus(boolean terminate) {

    }

    @Override
    public void showWithdrawInfo(CouponWithDrawInfo giftWithdraw) {
        withdrawInfo = giftWithdraw;
    }

    /**
     * Shared by restoreState, the click handler, the branch dialog and showWithdrawInfo, and
     * replaced as a whole on each reload.
     */
    public CouponWithDrawInfo withdrawInfo;

    @Override
    public void showCouponIncome(DrawCouponIncome account) {

    }

    @Override
    public void showCouponAccount(CouponAccount msg) {

    }

    @Override
    public void showIntroduce(String msg) {

    }

    @Override
    public void showWithdrawRecords(CommonPage<CouponWithdraw> list) {

    }

    @Override
    public void showError(String msg) {
        // The server message becomes the dialog body. Confirming closes the screen with the same
        // result code as a success.
        CommonTipDialog dialog = CommonTipDialog.newInstance(msg, "提交失败", "", "我知道了");
        dialog.setListener(new CommonTipDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                dialog.dismiss();
                setResult(111);
                finish();
            }
        });
        dialog.show(getSupportFragmentManager());
    }


    @Override
    public void showWalletDetail(WalletDetailBean detailBean) {

    }

    @Override
    public void showWalletDetailList(LifeCircleEty<WalletDetailBean> detailBean) {

    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);

        setToolbarTitle("账户结清");
        // Both labels depend on restoreState having already set withdrawInfo and amount.
        setViewText(R.id.tv_bank_name, getString(R.string.facilitate_withdraw_bank_info, withdrawInfo.getBankOpening(), withdrawInfo.getBankCardLast()));
        ((TextView) findViewById(R.id.tv_withdraw_amount)).setText(DecimalUtils.getInstance().centsToYuan(amount) + "元");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_draw_money_settle;
    }

    @Override
    public void showWithdrawResult(String msg) {

        // The msg argument is not shown; the dialog text is fixed.
        CommonTipDialog dialog = CommonTipDialog.newInstance("等待平台审核处理，返回钱包管理，查看提现结果", "提交成功", "", "我知道了");
        dialog.setListener(new CommonTipDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                dialog.dismiss();
                setResult(111);
                finish();
            }
        });
        dialog.show(getSupportFragmentManager());
    }
}
