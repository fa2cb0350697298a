/*
 * Screen for asking to withdraw cash from the shop's balance. initListeners sets up the views and
 * listeners, then asks FacilitateManagePresenter for shop and bank data, which come back through
 * showShopInfo and showBankInfo and fill shopInfo and bankItem. When the shop data has no bank id,
 * the withdraw form is shown, and the text watcher enables the submit button only for a non-empty
 * amount no larger than the withdrawable amount. Otherwise an in-progress panel is shown and the
 * same button just closes the screen. A successful submit reaches onRequestDone, which reloads
 * both data sets so the panels follow the fresh shop data.
 */
package com.belbeto.store.manage.view.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.toast.ToastUtils2;
import app.toast.StatusBarUtil;
import app.util.AppUtils;
import app.util.DecimalUtils;
import app.util.PriceInputFilter;
import app.account.AppSession;

import com.belbeto.store.R;
import com.belbeto.store.base.StatusBarAct;
import com.belbeto.store.manage.entity.BankVOListItem;
import com.belbeto.store.manage.entity.FacilitateShopBankInfo;
import com.belbeto.store.manage.entity.FacilitateShopInfo;
import com.belbeto.store.manage.entity.dto.WithdrawDto;
import store.manage.view.FacilitateShopView;
import com.belbeto.store.manage.view.presenter.FacilitateManagePresenter;
import com.belbeto.store.network.IPresenterListener;

public class WithdrawCashActivity extends StatusBarAct implements IPresenterListener, FacilitateShopView {
    private FacilitateManagePresenter presenter;
    /**
     * Stays null until showShopInfo runs. Its bank id chooses between the form and the in-progress
     * panel, and its amounts are raw values that pass through fenToYuan before they are shown or
     * compared.
     */
    private FacilitateShopInfo shopInfo;
    private FacilitateShopBankInfo bankInfo;
    /**
     * The first entry of the bank list, set in showBankInfo. It stays null while no non-empty list
     * has arrived, and submitWithdraw refuses to submit without it.
     */
    private BankVOListItem bankItem;
    private TextView withdrawingView;
    private EditText amountEdit;

    @Override
    public void onRemoteDataCallBack(int what, Object t) {

    }

    @Override
    public void initViews(@NonNull Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
    }

    @Override
    public void initListeners() {
        // initViews must run first, because initWithdrawListeners attaches the filter and watcher
        // to amountEdit, which is null until initViews looks it up.
        initViews();
        initWithdrawListeners();
        // Both loads answer through showShopInfo and showBankInfo. Until showShopInfo runs,
        // shopInfo stays null, and the text watcher, submitWithdraw and fillAllAmount do nothing.
        presenter = new FacilitateManagePresenter(this, lifecycle, this);
        presenter.loadShopInfo();
        presenter.loadBankInfo();
    }

    private void initViews() {
        StatusBarUtil.fitStatusBarHeight(findView(R.id.tool_bg), this);
        setToolbarTitle("提现");
        withdrawingView = findViewById(R.id.tv_withdraw_ing);
        amountEdit = findViewById(R.id.edt_withdraw_amount);
    }

    private void initWithdrawListeners() {
        AppUtils.setDebouncedClick(findViewById(R.id.tv_withdraw), this::submitWithdraw);
        AppUtils.setDebouncedClick(findViewById(R.id.tv_withdraw_record), this::openWithdrawRecord);
        AppUtils.setDebouncedClick(findViewById(R.id.tv_withdraw_all), this::fillAllAmount);

        InputFilter[] filters = {new PriceInputFilter()};
        amountEdit.setFilters(filters);
        amountEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // On every edit the state is worked out again from the whole field text, so
                // pasting and deleting are handled the same way as typing.
                String amount = amountEdit.getText().toString();
                if (shopInfo == null) {
                    setViewEnabled(R.id.tv_withdraw, false);
                    return;
                }
                // Both sides are compared as converted strings. For example, if the withdrawable
                // amount converts to "50.00", typing "60" makes isLessThan("50.00", "60") true and
                // takes the exceed branch. Typing "50" falls through to the else branch, so an
                // amount equal to the limit is allowed.
                String canAmount = DecimalUtils.getInstance().fenToYuan(shopInfo.getCanAmount());
                // An empty field only disables the button; the exceed and valid hints keep
                // whatever visibility the last edit gave them.
                if (TextUtils.isEmpty(amount)) {
                    setViewEnabled(R.id.tv_withdraw, false);
                } else if (DecimalUtils.getInstance().isLessThan(canAmount, amount)) {
                    // entered amount exceeds the withdrawable amount
                    setViewVisibility(R.id.tv_exceed_amount, View.VISIBLE);
                    setViewVisibility(R.id.tv_valid_amount, View.GONE);
                    setViewVisibility(R.id.tv_withdraw_all, View.GONE);
                    setViewEnabled(R.id.tv_withdraw, false);
                } else {
                    setViewVisibility(R.id.tv_exceed_amount, View.GONE);
                    setViewVisibility(R.id.tv_valid_amount, View.VISIBLE);
                    setViewVisibility(R.id.tv_withdraw_all, View.VISIBLE);
                    setViewEnabled(R.id.tv_withdraw, true);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void submitWithdraw(View view) {
        if (shopInfo == null) {
            return;
        }
        // showShopInfo reads an empty bank id the same way, to show the form, so here the button
        // submits. With a bank id set, the button is labelled as a back button and only finishes
        // the activity.
        if (TextUtils.isEmpty(shopInfo.getBankId())) {
            String amount = amountEdit.getText().toString();
            // The check is strictly less-than on the entered yuan string, so "9.99" is rejected
            // and "10" is accepted.
            if (DecimalUtils.getInstance().isLessThan(amount, "10")) {
                ToastUtils2.show(this, "最低提现金额10元，请填写正确的提现金额", 2);
                return;
            }
            WithdrawDto withdrawDto = new WithdrawDto();
            // The amount is converted back to the raw unit that shopInfo amounts use before it
            // goes into the request.
            withdrawDto.setAmount(DecimalUtils.getInstance().yuanToFen(amount));
            if (bankItem == null) {
                ToastUtils2.show(this, "请先绑定银行卡", 2);
                return;
            }
            withdrawDto.setBankId(bankItem.getBankId());
            // The shop id comes from the session, not from shopInfo.
            withdrawDto.setShopId(AppSession.getInstance().getShopId());
            presenter.withdraw(withdrawDto);
        } else {
            finish();
        }
    }

    @Override
    public void showSubmitError(String msg) {
        // The message is ignored and the screen closes on a submit error.
        finish();
    }

    @Override
    public void showMessage(String msg) {
        // Like showSubmitError, this closes the screen without showing msg.
        finish();
    }

    @Override
    public void showLoadError(String msg) {
    }

    private void openWithdrawRecord(View view) {
        navigateTo(WithdrawRecordActivity.class, null);
    }

    private void fillAllAmount(View view) {
        if (shopInfo == null) {
            return;
        }
        // setText fires the text watcher. Because the text equals the withdrawable amount, the
        // watcher takes the else branch and enables submit.
        amountEdit.setText(DecimalUtils.getInstance().fenToYuan(shopInfo.getCanAmount()));
    }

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
        return R.layout.act_withdraw_cash;
    }

    @Override
    public void onRequestDone() {
        ToastUtils2.show(this, "提现中", 1);
        // Both reloads answer through showShopInfo and showBankInfo again, which reapply the panel
        // choice and the bank label.
        presenter.loadShopInfo();
        presenter.loadBankInfo();
    }

    @Override
    public void showShopInfo(FacilitateShopInfo data) {
        this.shopInfo = data;
        // The bank id chooses which group is visible and what tv_withdraw says, and submitWithdraw
        // relies on that same check.
        if (TextUtils.isEmpty(shopInfo.getBankId())) {
            setViewVisibility(R.id.group_withdraw_ing, View.GONE);
            setViewVisibility(R.id.group_withdraw, View.VISIBLE);
            setViewText(R.id.tv_withdraw, "提现");
            setViewText(R.id.tv_valid_amount, getString(R.string.facilitate_withdraw_valid_amount, DecimalUtils.getInstance().fenToYuan(shopInfo.getCanAmount())));
        } else {
            setViewVisibility(R.id.group_withdraw_ing, View.VISIBLE);
            setViewVisibility(R.id.group_withdraw, View.GONE);
            setViewText(R.id.tv_withdraw, "返回");
            // Html.fromHtml renders any markup inside the formatted resource string, instead of
            // showing it as plain text.
            withdrawingView.setText(Html.fromHtml(getString(R.string.facilitate_withdraw_ing, DecimalUtils.getInstance().fenToYuan(shopInfo.getTakingAmount()))));
        }
    }

    @Override
    public void showBankInfo(FacilitateShopBankInfo data) {
        bankInfo = data;
        // An empty or missing list leaves bankItem unchanged, so it stays null on a first load and
        // submit then shows the bind-card toast.
        if (bankInfo == null || bankInfo.getBankVOList() == null || bankInfo.getBankVOList().size() == 0) {
        } else {
            // Only the first card in the list is used for display and for the withdrawal.
            bankItem = bankInfo.getBankVOList().get(0);
            // Only types -1 and 1 to 4 set a label; any other type leaves tv_bank_name as it was.
            switch (bankItem.getBankType()) {
                case -1:
                    setViewText(R.id.tv_bank_name, getString(R.string.facilitate_withdraw_bank_info, "未知银行", bankItem.getBankCard()));
                    break;
                case 1:
                    setViewText(R.id.tv_bank_name, getString(R.string.facilitate_withdraw_bank_info, "工商银行", bankItem.getBankCard()));
                    break;
                case 2:
                    setViewText(R.id.tv_bank_name, getString(R.string.facilitate_withdraw_bank_info, "农业银行", bankItem.getBankCard()));
                    break;
                case 3:
                    setViewText(R.id.tv_bank_name, getString(R.string.facilitate_withdraw_bank_info, "建设银行", bankItem.getBankCard()));
                    break;
                case 4:
                    setViewText(R.id.tv_bank_name, getString(R.string.facilitate_withdraw_bank_info, "中国银行", bankItem.getBankCard()));
                    break;
            }
        }
    }
}
