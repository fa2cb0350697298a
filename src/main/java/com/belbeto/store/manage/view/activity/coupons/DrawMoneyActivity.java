/*
 * Runs the screen where a shop withdraws or settles its coupon balance. The presenter created in
 * initListeners fetches withdrawal info and shop status. showWithdrawInfo stores the info in
 * withdrawInfo and then either renders it fully or, after a WeChat bind or unbind, refreshes only
 * the account panel. The amount comes either from a checked preset chip in DrawMoneyAdapter or
 * from the edit box, and the text watcher keeps the two from being active together. A withdraw tap
 * checks the amount and may first ask for a bank branch or a WeChat real name before submitting;
 * operationType, set before each request, decides how showError and showWithdrawResult react.
 */
package com.belbeto.store.manage.view.activity.coupons;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnInputConfirmListener;
import com.belbeto.store.R;
import com.belbeto.store.base.StatusBarAct;
import com.belbeto.store.join.entity.JoinBankRpBean;
import com.belbeto.store.lifecircle.entity.LifeCircleEty;
import com.belbeto.store.live.view.workbench.LiveInputCustomPopup;
import com.belbeto.store.manage.entity.CouponAccount;
import com.belbeto.store.manage.entity.CouponWithDrawInfo;
import com.belbeto.store.manage.entity.CouponWithdraw;
import com.belbeto.store.manage.entity.DrawCouponIncome;
import com.belbeto.store.manage.entity.WalletDetailBean;
import com.belbeto.store.manage.entity.set.CommonPage;
import com.belbeto.store.manage.view.presenter.CouponWithdrawPresenter;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.wallet.AccountCustomPopup;
import com.belbeto.store.wallet.WithdrawDetailsActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import app.toast.ImageLoader;
import app.toast.StatusBarUtil;
import app.toast.ToastUtils2;
import app.util.DensityUtils;
import app.util.AppUtils;
import app.dialog2.BankBranchDialog;
import app.dialog2.CommonTipDialog;
import app.dialog2.MessageDialog;
import app.store.tag.TagItem;
import app.util.AppUtils;
import app.util.DecimalUtils;
import app.util.ImageUrlUtils;
import app.util.PriceInputFilter;
import shared.store.app.util.WeChatUtils;
import app.dialog.CheckNumTagHandler;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

public class DrawMoneyActivity extends StatusBarAct implements CouponWithdrawPresenter.CouponWithdrawListener {
    // 1：结清，2：提现
    public int operationType = 2;

    /**
     * Holds the latest info from the presenter and is replaced on each showWithdrawInfo. It is
     * null until the first response, which is why the click handlers and the text watcher check it
     * first. Amounts from it go through fenToYuan before they are shown or compared with typed
     * text.
     */
    private CouponWithDrawInfo withdrawInfo;
    private CouponWithdrawPresenter presenter;
    private DrawMoneyAdapter adapter;
    /**
     * The last WeChat auth code sent for binding; a response carrying the same code is not bound
     * again.
     */
    private String authCode;
    private int itemWidth;
    /**
     * Set when a WeChat bind or unbind finishes. The next showWithdrawInfo then selects choose
     * type 1 and redraws only the account panel instead of re-rendering the amounts.
     */
    private boolean pendingChooseType = false;
    private EditText amountEdit;
    private Group accountGroup;
    private RecyclerView recyclerView;
    /**
     * Cleared by the first renderWithdrawInfo, so choose type 1 is forced as the default only on
     * that first load.
     */
    private boolean firstLoad = true;

    @Override
    public boolean isImmersiveEnabled() {
        return true;
    }

    @Override
    public boolean isStatusBarLightMode() {
        return false;
    }

    /**
     * Asks for the missing bank branch and sends it with the current bank id.
     * showBankBranchUpdateResult then refetches the info, so the next withdraw tap sees the
     * branch.
     */
    private void showBankBranchDialog() {
        BankBranchDialog dialog = new BankBranchDialog();
        dialog.show(getSupportFragmentManager());
        dialog.setListener(new BankBranchDialog.BranchListener() {
            @Override
            public void onBranchSubmit(String branch) {
                JoinBankRpBean bankRpBean = new JoinBankRpBean();
                bankRpBean.setBankBranch(branch);
                bankRpBean.setBankId(withdrawInfo.getBankId());
                presenter.updateShopBankBranch(bankRpBean);
            }
        });
    }

    /**
     * Shown when the shop status reports termination. The right button settles the whole
     * unwithdrawn balance as operation 1, and its result opens DrawMoneySettleActivity. The left
     * button closes the dialog and leaves the screen.
     */
    private void showTerminateDialog() {
        MessageDialog messageDialog = MessageDialog.createWithButtons(getString(R.string.terminate_business_withdrawals), "温馨提示", "返回", "结清");
        messageDialog.setButtonListener(new MessageDialog.MessageButtonListener() {
            @Override
            public void onRightClick() {
                // Set before the request so that showError and showWithdrawResult treat the reply
                // as a settlement.
                operationType = 1;
                presenter.requestCouponWithdrawal(1, withdrawInfo.getBankId(), withdrawInfo.getTotalAmountUnwithdraw(), withdrawInfo.getBankType(), withdrawInfo.getWxRealName());
            }

            @Override
            public void onLeftClick() {
                messageDialog.dismiss();
                DrawMoneyActivity.this.finish();
            }
        });
        messageDialog.show(getSupportFragmentManager());
    }

    /**
     * Requests a normal withdrawal (operation 2) of an amount in the unit yuanToFen produces. It
     * passes the current withdraw type and any real name stored by checkRealName's popup.
     */
    private void submitWithdraw(long amount) {
        presenter.requestCouponWithdrawal(2, withdrawInfo.getBankId(), amount, withdrawInfo.getWithdrawType(), withdrawInfo.getWxRealName());
    }

    /**
     * The list is made visible even when amountList is null or empty, but the adapter data is
     * replaced only when there are entries, so an empty response keeps any earlier chips. Every
     * new chip starts unchecked.
     */
    private void setAmountList(ArrayList<String> amountList) {
         recyclerView.setVisibility(View.VISIBLE);
        if (amountList != null && amountList.size() != 0) {
            List<TagItem> tagItems = new ArrayList<>();
            for (String amount : amountList) {
                tagItems.add(new TagItem(amount, false));
            }
            adapter.setNewInstance(tagItems);
        }
    }

    private void setupAdapter() {
        // Three chips per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new DrawMoneyAdapter();
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                TagItem item = (TagItem) baseQuickAdapter.getItem(i);
                // The raw unwithdrawn total is compared with the chip text. A chip above it only
                // shows a toast and leaves the selection and the box unchanged.
                if (DecimalUtils.getInstance().isLessThan(withdrawInfo.getTotalAmountUnwithdraw() + "", item.tag)) {
                    showToast(getString(R.string.withdraw_tips, DecimalUtils.getInstance().fenToYuan("" + withdrawInfo.getTotalAmountUnwithdraw())));
                } else {
                    // Clearing the box fires the text watcher while the old selection is still in
                    // place. The watcher can disable the button on empty text, so the button is
                    // enabled only after this.
                    amountEdit.setText("");
                    setViewEnabled(R.id.tv_withdraw, true);
                    // Unchecks every chip and then flips the tapped one, which is now false, so
                    // exactly one chip ends up checked.
                    for (Object tagItem : baseQuickAdapter.getData()) {
                        ((TagItem) tagItem).checked = false;
                    }
                    item.checked = !item.checked;
                    baseQuickAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void bindListeners() {
        // WeChat auth responses arrive through the event bus, bound to this activity's lifecycle.
        LiveEventBus.get("COMMAND_SENDAUTH", SendAuth.Resp.class).observe(this, this::onWeChatAuthResult);
        AppUtils.setOnClick(findViewById(R.id.tv_withdraw), this::onWithdrawClick);
        AppUtils.setOnClick(findViewById(R.id.tv_withdraw_all), this::onWithdrawAllClick);
        AppUtils.setOnClick(findViewById(R.id.btn_authorization), this::onAuthorizationClick);
        AppUtils.setOnClick(findViewById(R.id.layout_account), this::onAccountClick);

        InputFilter[] filters = {new PriceInputFilter()};
        amountEdit.setFilters(filters);
        amountEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                String amount = getAmountEdit(DrawMoneyActivity.this).getText().toString();
                List<TagItem> amountList = getAdapter(DrawMoneyActivity.this).getData();
                TagItem amountItem = null;
                for (TagItem item : amountList) {
                    if (item.checked) {
                        amountItem = item;
                        break;
                    }
                }
                // A checked chip with an empty box is the state a chip tap produces by clearing
                // the box. In that case the selection is kept, and the valid-amount label is
                // restored only when free entry is allowed. Any typed text unchecks all chips, so
                // a typed amount and a chip are never both active.
                if (amountItem != null) {
                    if (TextUtils.isEmpty(amount)) {
                        if (withdrawInfo != null && withdrawInfo.getAllowEnter() == 1) {
                            showValidAmount(DrawMoneyActivity.this);
                        }
                        return;
                    }
                    for (TagItem item : amountList) {
                        item.checked = false;
                    }
                    getAdapter(DrawMoneyActivity.this).notifyDataSetChanged();
                }
                // Any positive amount enables the button, even one above the balance; only the
                // exceed label warns, and onWithdrawClick rejects it. For example, with the
                // balance formatted as 123.45, typing 200 shows the exceed label and typing 100
                // shows the valid one.
                if (withdrawInfo != null && DecimalUtils.getInstance().isPositive(amount)) {
                    String totalAmount = DecimalUtils.getInstance().fenToYuan("" + withdrawInfo.getTotalAmountUnwithdraw());
                    if (DecimalUtils.getInstance().isLessThan(totalAmount, amount)) {
                        showExceedAmount(DrawMoneyActivity.this);
                    } else {
                        showValidAmount(DrawMoneyActivity.this);
                    }
                    setViewEnabled(R.id.tv_withdraw, true);
                } else {
                    setViewEnabled(R.id.tv_withdraw, false);
                    showValidAmount(DrawMoneyActivity.this);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    private void initViews() {
        StatusBarUtil.applyStatusBarPadding(findView(R.id.tool_bg), this);
        setToolbarTitle("提现");
        amountEdit = findViewById(R.id.edt_withdraw_amount);
        recyclerView = findViewById(R.id.recycleView);
        itemWidth = (getResources().getDisplayMetrics().widthPixels - DensityUtils.dp2px(this, 88.0F)) / 3;

        // The hint is spanned at 18dp, separately from the box's text size.
        SpannableString ss = new SpannableString("请输入提现金额");//定义hint的值
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(18, true);//设置字体大小 true表示单位是dp
        ss.setSpan(ass, 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        amountEdit.setHint(ss);
        setupAdapter();
    }

    private void onWeChatAuthResult(SendAuth.Resp resp) {
        // Only successful responses are handled. After binding, pendingChooseType makes the
        // refetched info select WeChat.
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            if (!resp.code.equals(authCode)) {
                authCode = resp.code;
                presenter.bindWechat2(authCode, new IPresenterListener() {
                    @Override
                    public void onRemoteDataCallBack(int flag, Object arg) {
                        pendingChooseType = true;
                        presenter.getShopCouponWithdrawalInfo();
                    }
                });
            }
        }
    }

    private void onWithdrawClick(View v) {
        if (withdrawInfo == null) return;
        String amount = amountEdit.getText().toString();
        TagItem amountItem = null;
        for (TagItem item : adapter.getData()) {
            if (item.checked) {
                amountItem = item;
                break;
            }
        }
        // A checked chip overrides whatever is in the box, and its value is normalised to two
        // decimals.
        if (amountItem != null) {
            amount = amountItem.tag;
            amount = DecimalUtils.getInstance().toTwoDecimalString(amount);
        }

        String totalAmount = DecimalUtils.getInstance().fenToYuan("" + withdrawInfo.getTotalAmountUnwithdraw());
        String minimum = DecimalUtils.getInstance().fenToYuan("" + withdrawInfo.getMinimum());


        // The checks run in order, first against the minimum and then against the balance, both in
        // yuan after fenToYuan. For example, with a minimum formatted as 10.00 and a balance of
        // 123.45, an amount of 5 fails the first check, 200 fails the second, and 50 passes.
        if (DecimalUtils.getInstance().isLessThan(amount, minimum)) {
            ToastUtils2.show(this, String.format("最低提现金额%s元，请填写正确的提现金额", minimum), 2);
        } else if (DecimalUtils.getInstance().isLessThan(totalAmount, amount)) {
            ToastUtils2.show(this, "可提现金额不足", 2);
        } else {
            String bankBranch = withdrawInfo.getBankBranch();
            // Choose type 0 with no bank branch on file collects the branch first. This path
            // submits nothing, so the user taps again after the refetch.
            if (withdrawInfo.getChooseType() == 0 && TextUtils.isEmpty(bankBranch)) {
                showBankBranchDialog();
            } else {
                operationType = 2;
                // The yuan string is converted back with yuanToFen. When checkRealName opens its
                // popup it returns true and the popup's confirm submits instead, so each path
                // sends the request only once.
                long m = DecimalUtils.getInstance().yuanToFen(amount);
                if (!checkRealName(m)) {
                    submitWithdraw(m);
                }
            }
        }
    }

    private void onWithdrawAllClick(View v) {
        if (withdrawInfo == null) return;
        // Fills the box with the whole balance, which passes through the text watcher just like
        // typed input.
        amountEdit.setText(DecimalUtils.getInstance().fenToYuan("" + withdrawInfo.getTotalAmountUnwithdraw()));
    }

    private void onAuthorizationClick(View v) {
        // The button label, set by updateAccountView, decides whether to start authorisation or to
        // offer revoking it.
        String text = getViewText2(R.id.btn_authorization);
        boolean isAuthorize = TextUtils.equals(text, "授权");
        authorizeWeChat(isAuthorize);
    }

    private void onAccountClick(View v) {
        AccountCustomPopup chooseAccountPopup = new AccountCustomPopup(this, withdrawInfo, new AccountCustomPopup.OnChooseListener() {
            @Override
            public void onChoose(int type, Object id) {
                if (!AppUtils.isFastClick()) return;
                // Type 2 starts WeChat authorisation; any other choice only refreshes the account
                // panel from withdrawInfo.
                if (2 == type) {
                    authorizeWeChat(true);
                } else {
                    refreshAccountView(DrawMoneyActivity.this);
                }
            }
        });
        new XPopup.Builder(this).asCustom(chooseAccountPopup).show();
    }

    /**
     * Returns true when it takes over the submission, which happens when WeChat is chosen, the
     * amount reaches getWechatRealNameAmount and no real name is stored. For example, with a
     * threshold of 20000, an amount of 50000 and no name, the popup opens. The name entered is
     * saved into withdrawInfo, and continueWithdraw sends the same amount.
     */
    private boolean checkRealName(long amount) {
        String realName = withdrawInfo.getWxRealName();
        // 提现到微信零钱且金额达到实名门槛时，需先填写真实姓名
        if (withdrawInfo.getChooseType() == 1 && amount >= withdrawInfo.getWechatRealNameAmount() && TextUtils.isEmpty(realName)) {
            LiveInputCustomPopup popup = new LiveInputCustomPopup(this, "温馨提示", "微信官方提现要求，提现前需核实身份信息", "取消", "确定", "", "请输入提现微信真实姓名", 40, 8, null, new OnInputConfirmListener() {
                @Override
                public void onConfirm(String text) {
                    withdrawInfo.setWxRealName(text);
                    continueWithdraw(DrawMoneyActivity.this, amount);
                }
            });
            new XPopup.Builder(this).autoOpenSoftInput(true).asCustom(popup).show();
            return true;
        }
        return false;

    }

    /**
     * Static pass-throughs to private members; the anonymous listeners in this class reach the
     * activity's state through them.
     */
    public static void showValidAmount(DrawMoneyActivity activity) {
        activity.showValidAmountOnly();
    }

    public static void showExceedAmount(DrawMoneyActivity activity) {
        activity.showExceedAmountOnly();
    }

    public static EditText getAmountEdit(DrawMoneyActivity activity) {
        return activity.amountEdit;
    }

    public static DrawMoneyAdapter getAdapter(DrawMoneyActivity activity) {
        return activity.adapter;
    }


    public static CouponWithdrawPresenter getPresenter(DrawMoneyActivity activity) {
        return activity.presenter;
    }

    public static CouponWithDrawInfo getWithdrawInfo(DrawMoneyActivity activity) {
        return activity.withdrawInfo;
    }

    /**
     * Returns the flag that was just assigned.
     */
    public static boolean setPendingChooseType(DrawMoneyActivity activity, boolean flag) {
        return activity.pendingChooseType = flag;
    }

    public static void continueWithdraw(DrawMoneyActivity activity, long amount) {
        activity.submitWithdraw(amount);
    }

    public static void setWeChatAuth(DrawMoneyActivity activity, boolean flag) {
        activity.authorizeWeChat(flag);
    }

    public static void refreshAccountView(DrawMoneyActivity activity) {
        activity.updateAccountView();
    }

    /**
     * A value of true sends a WeChat auth request, and the answer comes back in
     * onWeChatAuthResult. A value of false asks for confirmation and then unbinds the shop's
     * third-party id.
     */
    private void authorizeWeChat(boolean isAuthorize) {
        if (isAuthorize) {
            if (!WeChatUtils.isWeChatInstalled(this)) {
                ToastUtils.showShort("请先安装微信");
                return;
            }
            WeChatUtils.sendWeChatAuth(this);
        } else {

            new XPopup.Builder(context)

                    .asConfirm("温馨提示", "确定取消微信授权？取消之后将无法提现到微信零钱", "确定取消", "暂不取消", null, new OnCancelListener() {
                        @Override
                        public void onCancel() {
                            if (getWithdrawInfo(DrawMoneyActivity.this) != null) {
                                getPresenter(DrawMoneyActivity.this).unbindWechat2(getWithdrawInfo(DrawMoneyActivity.this).getShopThirdId(), new IPresenterListener() {
                                    @Override
                                    public void onRemoteDataCallBack(int flag, Object arg) {
                                        // As with binding, a finished unbind makes the refetched
                                        // info select WeChat through pendingChooseType.
                                        setPendingChooseType(DrawMoneyActivity.this, true);
                                        getPresenter(DrawMoneyActivity.this).getShopCouponWithdrawalInfo();
                                    }
                                });
                            }
                        }
                    }, false, R.layout.dialog_live_confim_popup).show();
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_draw_money;
    }

    @Override
    public void restoreState(@Nullable Bundle savedInstanceState) {
        super.restoreState(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // DrawMoneySettleActivity is opened with request code 111, and a result code of 111 from
        // it closes this screen as well.
        if (requestCode == 111 && resultCode == 111) {
            finish();
        }
    }

    @Override
    public void initListeners() {
        initViews();
        bindListeners();
        presenter = new CouponWithdrawPresenter(this, lifecycle, this);
        presenter.getShopCouponWithdrawalInfo();
        presenter.getShopStatus2();
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
    }

    /**
     * This screen does not use this presenter callback or the other empty ones below.
     */
    @Override
    public void showCouponIncome(DrawCouponIncome drawCouponIncome) {

    }

    @Override
    public void showCouponAccount(CouponAccount couponAccount) {

    }

    @Override
    public void showIntroduce(String introduction) {

    }

    @Override
    public void showError(String tips) {
        // A withdraw failure (operation 2, or 0) shows a dialog and stays on the screen so the
        // user can retry. A settlement failure closes the screen once the user acknowledges it.
        if (operationType == 0 || operationType == 2) {
            CommonTipDialog commonTipDialog = CommonTipDialog.newInstance(tips, "提交失败", "", "我知道了");
            commonTipDialog.show(getSupportFragmentManager());
        } else {
            final CommonTipDialog dialog = CommonTipDialog.newInstance(tips, "温馨提示", "", "我知道了");
            dialog.setListener(new CommonTipDialog.OnConfirmListener() {
                @Override
                public void onConfirm() {
                    dialog.dismiss();
                    DrawMoneyActivity.this.finish();
                }
            });
            dialog.show(getSupportFragmentManager());
        }
    }

    @Override
    public void showWithdrawInfo(CouponWithDrawInfo couponWithDrawInfo) {
        withdrawInfo = couponWithDrawInfo;
        // After a WeChat bind or unbind, WeChat is selected and only the account panel is redrawn;
        // the amount texts and chips keep their earlier state.
        if (pendingChooseType) {
            pendingChooseType = false;
            couponWithDrawInfo.setChooseType(1);
            updateAccountView();
        } else {
            renderWithdrawInfo();
        }
    }

    private void updateAccountView() {
        if (withdrawInfo == null) {
            return;
        }
        // The withdraw type picks the panel. Type 2 is WeChat, and its button reads authorise or
        // revoke depending on whether a WeChat name is bound. Type 3 shows the separate bank
        // panel. Any other type shows the bank card with a manual-review arrival tip and no auth
        // button.
        int withdrawType = withdrawInfo.getWithdrawType();
        if (2 == withdrawType) {
            setViewVisibility(R.id.groupAccount, View.VISIBLE);
            setViewVisibility(R.id.clHfBank, View.GONE);
            ImageLoader.load(this, findView(R.id.img_bank), ImageUrlUtils.getFullUrl(withdrawInfo.getWxImage()));
            setViewVisibility(R.id.btn_authorization, View.VISIBLE);
            String wxName = withdrawInfo.getWxName();
            if (TextUtils.isEmpty(wxName)) {
                setViewText(R.id.tv_bank_name, "微信零钱");
                setViewText(R.id.tv_tip, "立即到账");
                setViewText(R.id.btn_authorization, "授权");
            } else {
                setViewText(R.id.tv_bank_name, MessageFormat.format("微信零钱({0})", wxName));
                if (TextUtils.isEmpty(withdrawInfo.getWxRealName())) {
                    setViewText(R.id.tv_tip, "立即到账");
                } else {
                    setViewText(R.id.tv_tip, MessageFormat.format("立即到账 姓名:{0}(已校验)",withdrawInfo.getRealName()));
                }
                setViewText(R.id.btn_authorization, "取消授权");
            }
        } else if (3 == withdrawType) {
            setViewVisibility(R.id.groupAccount, View.GONE);
            setViewVisibility(R.id.clHfBank, View.VISIBLE);
            ImageLoader.load(this, findView(R.id.ivBankImg), ImageUrlUtils.getFullUrl(withdrawInfo.getBankImage()));
            setViewText(R.id.tvHfBankName, getString(R.string.facilitate_withdraw_bank_info, withdrawInfo.getBankOpening(), withdrawInfo.getBankCardLast()));
        } else {
            setViewVisibility(R.id.groupAccount, View.VISIBLE);
            setViewVisibility(R.id.clHfBank, View.GONE);
            ImageLoader.load(this, findView(R.id.img_bank), ImageUrlUtils.getFullUrl(withdrawInfo.getBankImage()));
            setViewVisibility(R.id.btn_authorization, View.GONE);
            setViewText(R.id.tv_bank_name, getString(R.string.facilitate_withdraw_bank_info, withdrawInfo.getBankOpening(), withdrawInfo.getBankCardLast()));
            setViewText(R.id.tv_tip, "需人工审核，预计1-7个工作日到账");
        }
    }

    @Override
    public void showWithdrawResult(String orderNumber) {
        // A successful withdrawal opens its details and closes this screen. A successful
        // settlement passes withdrawInfo to DrawMoneySettleActivity, and onActivityResult waits
        // for its result.
        if (operationType == 2) {
            WithdrawDetailsActivity.start(this, orderNumber);
            finish();
        } else if (operationType == 1) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("bean", withdrawInfo);
            navigateForResult(DrawMoneySettleActivity.class, bundle, 111);
        }
    }

    @Override
    public void showWithdrawRecords(CommonPage<CouponWithdraw> list) {

    }

    @Override
    public void showBankBranchUpdateResult(String errorMsg) {
        if (!TextUtils.isEmpty(errorMsg)) {
            ToastUtils2.show(this, errorMsg, 2);
        }
        // The info is refetched whether or not the branch update failed, so the screen shows the
        // branch as it is stored.
        presenter.getShopCouponWithdrawalInfo();
    }

    @Override
    public void showShopStatus(boolean isTerminate) {
        if (isTerminate) showTerminateDialog();
    }

    /**
     * This label and the exceed label are always switched together, so only one of them is
     * visible.
     */
    private void showValidAmountOnly() {
        setViewVisibility(R.id.tv_exceed_amount, View.GONE);
        setViewVisibility(R.id.tv_valid_amount, View.VISIBLE);
    }

    private void showExceedAmountOnly() {
        setViewVisibility(R.id.tv_exceed_amount, View.VISIBLE);
        setViewVisibility(R.id.tv_valid_amount, View.GONE);
    }

    private void renderWithdrawInfo() {
        if (withdrawInfo != null) {
            if (firstLoad) {
                firstLoad = false;
                withdrawInfo.setChooseType(1);
            }
            // The button starts enabled only when the box already holds text, for example after a
            // refetch.
            setViewEnabled(R.id.tv_withdraw, !TextUtils.isEmpty(amountEdit.getText().toString()));
            // When free entry is allowed the label shows both the balance and the minimum;
            // otherwise it shows only the balance.
            if (withdrawInfo.getAllowEnter() == 1) {
                setViewText(R.id.tv_valid_amount, Html.fromHtml(getString(R.string.coupon_withdraw_valid_amount, DecimalUtils.getInstance().fenToYuan("" + withdrawInfo.getTotalAmountUnwithdraw()), DecimalUtils.getInstance().fenToYuan("" + withdrawInfo.getMinimum())), null, new CheckNumTagHandler(null)));
            } else {
                setViewText(R.id.tv_valid_amount, Html.fromHtml(getString(R.string.coupon_withdraw_valid_amount_1, DecimalUtils.getInstance().fenToYuan("" + withdrawInfo.getTotalAmountUnwithdraw())), null, new CheckNumTagHandler(null)));
            }

            setAmountList(withdrawInfo.getAmountList());
            updateAccountView();
        }
    }

    @Override
    public void showWalletDetail(WalletDetailBean walletDetailBean) {

    }

    @Override
    public void showWalletDetailList(LifeCircleEty<WalletDetailBean> listLifeCircleEty) {

    }
}
