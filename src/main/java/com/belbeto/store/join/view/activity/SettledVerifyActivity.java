/*
 * Shows the shop's bank onboarding channels, one row per channel with its audit status, plus an
 * app-code audit row, and routes taps to forms or verification dialogs. Presenter replies arrive
 * in onRemoteDataCallBack keyed by code: 102 stores the pending verification and then asks for
 * bank statuses, 5 rebuilds the rows, and 8 stores the shop info and refreshes the app-code row.
 * verifyBank is shared state: addBankItem reads it to pick a row's label, and the verify dialogs
 * clear it before statuses are reloaded. Both forms open with request code 1, and that result
 * triggers a reload.
 */
package com.belbeto.store.join.view.activity;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.belbeto.store.R;
import com.belbeto.store.base.StatusBarAct;
import com.belbeto.store.join.entity.JoinBankRpBean;
import com.belbeto.store.join.view.presenter.JoinPresenter;
import com.belbeto.store.manage.entity.ShopBankBean;
import com.belbeto.store.manage.entity.ShopInfo;
import com.belbeto.store.manage.entity.VerifyBankEty;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.network.ListEty;
import com.belbeto.store.network.ObjectEty;
import com.belbeto.store.wallet.presenter.WalletPresenter;
import com.ruffian.library.widget.RTextView;

import app.account.AppSession;
import app.dialog.CheckNumTagHandler;
import app.dialog.TipDialog;
import app.dialog2.CollectAccountDialog;
import app.dialog2.ContactUsDialog;
import app.dialog2.ShopAuthFailDialog;
import app.dialog2.VerifyAuthCodeDialog;
import app.dialog2.VerifyBankDialog;
import app.toast.SpUtils;
import app.util.AppUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.List;

public class SettledVerifyActivity extends StatusBarAct implements IPresenterListener {

    private JoinPresenter joinPresenter;
    private TextView verifyView;
    private TextView contactView;
    private LinearLayout container;
    private int selectedIndex = -1;
    private TextView appCodeView;
    /**
     * It stays 0 until shop info is loaded, so the app-code row first shows the case 0 look.
     */
    private int appCodeAudit;
    private TipDialog dialog;
    private JoinBankRpBean joinBankRp;
    private CollectAccountDialog shopBankDialog;
    private WalletPresenter walletPresenter;
    /**
     * Indexed by row position. onRemoteDataCallBack ignores lists longer than four, which keeps
     * the index between 0 and 3.
     */
    private String[] chineseNumerals = {"一", "二", "三", "四"};
    /**
     * Set from the code 102 reply and cleared after a verify dialog finishes. While it is null, no
     * row shows the verify label.
     */
    private VerifyBankEty verifyBank;


    /**
     * Builds one row: a label from bankType, a title numbered by index, a button styled by audit
     * status, and a click handler that acts on that status. Types 2 and 3 also request the wallet
     * receipt, whose reply toggles tv_info.
     */
    private void addBankItem(JoinBankRpBean data, int index) {
        View itemView = getLayoutInflater().inflate(R.layout.item_join_bank_num, container, false);
        TextView btn = itemView.findViewById(R.id.btn);
        RTextView btnDone = itemView.findViewById(R.id.btn_done);
        GradientDrawable gradientDrawable = (GradientDrawable) btn.getBackground();
        TextView title = itemView.findViewById(R.id.title);
        int verifyStatus = data.getAuditStatus();
        int bankType = data.getBankType();
        String text = "";
        switch (bankType) {
            case 1:
                text = "工行入驻";
                break;
            case 2:
                loadWalletInfo();
                text = "农行入驻";
                break;
            case 3:
                loadWalletInfo();
                text = "汇付入驻";
                break;
            default:
                text = "未知";
                break;
        }

        // Only the first row gets the colored HTML suffix, which is why only it goes through
        // Html.fromHtml.
        if (index == 0) {
            title.setText(Html.fromHtml(String.format("方式%s： " + text + "<font color=\"#FF3F30\">（推荐）</font>", chineseNumerals[index])));
        } else {
            title.setText(String.format("方式%s：" + text, chineseNumerals[index]));
        }

        // Status 4 swaps the button for the done badge; 0 to 2 look in progress; 3 and 5 get
        // actionable looks. Any other value keeps the layout's default button.
        switch (verifyStatus) {
            case 4:
                btnDone.setVisibility(View.VISIBLE);
                btn.setVisibility(View.INVISIBLE);
                break;
            case 0:
            case 1:
            case 2:
                btn.setBackgroundResource(R.drawable.shape_stroke_999999_60);
                btn.setTextColor(ContextCompat.getColor(this, R.color.gray9));
                btn.setText("认证中");
                // Only type 2 rows switch to the verify label, and only when a pending
                // verification exists whose SMS flag is false.
                if (verifyBank != null && bankType == 2) {
                    if (!verifyBank.isSmsVefiryFlag()) {
                        btn.setText("去验证");
                    }
                }
                break;
            case 5:
                btn.setBackgroundResource(R.drawable.shape_pure_ee7521_60_gradient2);
                btn.setText("待完善");
                break;
            case 3:
                // Recolors the background's existing GradientDrawable instead of replacing it, so
                // the drawable's shape is kept.
                gradientDrawable.setColor(ContextCompat.getColor(this, R.color.red));
                btn.setText("认证失败");
                break;
        }
        // The handler reads the button label at tap time. An in-progress row without the verify
        // label therefore does nothing when tapped.
        btn.setOnClickListener(v -> {
            if (verifyStatus == 4) {
                return;
            }

            if (btn.getText().toString().equals("去验证")) {
                startVerify();
            } else if (verifyStatus == 3 || verifyStatus == 5) {
                // A status 3, type 3 row first shows the failure dialog, whose resubmit choice
                // opens the form and whose contact choice opens the contact dialog. Other rows
                // with status 3 or 5 open the form directly.
                if (verifyStatus == 3 && bankType == 3) {
                    ShopAuthFailDialog shopAuthDialog = ShopAuthFailDialog.newInstance("");
                    shopAuthDialog.setListener(new ShopAuthFailDialog.AuthFailListener() {
                        @Override
                        public void onReCommit() {
                            openOptimizeForm(bankType);
                        }

                        @Override
                        public void onContact() {

                            ContactUsDialog.newInstance().show(getSupportFragmentManager());
                        }
                    });
                    shopAuthDialog.show(getSupportFragmentManager());
                } else {
                    openOptimizeForm(bankType);
                }

            }

        });
        container.addView(itemView);
    }

    private void loadWalletInfo() {
        walletPresenter.loadBankReceipt(this::updateInfoVisibility);
    }

    /**
     * tv_verify is shown only when the status list is null, and it always opens channel 3.
     */
    private void onVerifyClick(View view) {
        openOptimizeForm(3);
    }

    /**
     * Opens the bank form for the channel with the shop's type. Without the shop's info it is
     * loaded instead, and the tap is to be made again. Request code 1 matches the reload check in
     * onActivityResult.
     */
    private void openOptimizeForm(int bankChannel) {
        ShopInfo shopInfo = AppSession.getInstance().getShopInfo();
        if (shopInfo == null) {
            joinPresenter.loadShopInfo();
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("bankChannel", bankChannel);
        bundle.putSerializable("shopType", shopInfo.getShopType());
        navigateForResult(JoinOptimizeActivity.class, bundle, 1);
    }

    /**
     * Callback for loadBankReceipt: tv_info is shown only when a receipt came back, and the code
     * is ignored.
     */
    private void updateInfoVisibility(int code, Object info) {
        if (info == null) {
            setViewVisibility(R.id.tv_info, View.GONE);
        } else {
            setViewVisibility(R.id.tv_info, View.VISIBLE);
        }
    }

    private void onInfoClick(View view) {
        requestWalletInfo();
    }

    private void onAppCodeClick(View view) {
        // Only states 1 and 3, the two given actionable looks, open the cashier form. Its request
        // code 1 shares the reload in onActivityResult.
        if (appCodeAudit == 1 || appCodeAudit == 3) {
            navigateForResult(JoinCashierActivity.class, null, 1);
        }
    }

    /**
     * One dialog is reused across taps, and a null receipt shows nothing.
     */
    private void showShopBank(int code, Object verifyBankBean) {
        if (verifyBankBean == null) return;
        if (shopBankDialog == null) {
            shopBankDialog = new CollectAccountDialog();
        }
        ShopBankBean bean = (ShopBankBean) verifyBankBean;
        shopBankDialog.setBankBean(bean);
        shopBankDialog.show(getSupportFragmentManager(), CollectAccountDialog.class.getSimpleName());

    }

    /**
     * Clearing verifyBank first makes the rebuilt rows fall back to the in-progress label instead
     * of offering verification again.
     */
    private void onSmsVerifyDone() {
        verifyBank = null;
        joinPresenter.loadBankStatus();
    }

    /**
     * Does the same reset as onSmsVerifyDone, for when the bank-verify dialog is dismissed.
     */
    private void onVerifyDone() {
        verifyBank = null;
        joinPresenter.loadBankStatus();
    }

    private void updateAppCodeStatus() {
        if (AppSession.getInstance().getShopInfo() != null) {
            appCodeAudit = AppSession.getInstance().getShopInfo().getAppCodeAudit();
        }
        switch (appCodeAudit) {
            case 1:
                setViewVisibility(R.id.btn_verify_appcode_done, View.GONE);
                appCodeView.setVisibility(View.VISIBLE);
                appCodeView.setText("认证失败");
                appCodeView.setBackgroundResource(R.drawable.shape_pure_ffff3f30_13dp);
                appCodeView.setTextColor(getResources().getColor(R.color.white));
                break;
            case 0:
                setViewVisibility(R.id.btn_verify_appcode_done, View.GONE);
                appCodeView.setVisibility(View.VISIBLE);
                appCodeView.setText("认证中");
                appCodeView.setBackgroundResource(R.drawable.shape_stroke_999999_60);
                appCodeView.setTextColor(getResources().getColor(R.color.gray9));
                break;
            case 3:
                setViewVisibility(R.id.btn_verify_appcode_done, View.GONE);
                appCodeView.setVisibility(View.VISIBLE);
                appCodeView.setText("待完善");
                appCodeView.setBackgroundResource(R.drawable.shape_pure_ee7521_60_gradient2);
                appCodeView.setTextColor(getResources().getColor(R.color.white));
                break;
            default:
                setViewVisibility(R.id.btn_verify_appcode_done, View.VISIBLE);
                appCodeView.setVisibility(View.GONE);
                break;
        }
    }

    private void requestWalletInfo() {
        walletPresenter.loadBankReceipt(this::showShopBank);
    }

    /**
     * Verify type 1 opens the SMS code dialog and type 2 the bank dialog. Other types, or a null
     * verifyBank, do nothing.
     */
    private void startVerify() {
        if (verifyBank == null) return;
        int verifyType = verifyBank.getVerifyType();
        if (verifyType == 1) {
            VerifyAuthCodeDialog codeDialog = VerifyAuthCodeDialog.newInstance(verifyBank);
            codeDialog.setListener(this::onSmsVerifyDone);
            codeDialog.show(getSupportFragmentManager());
        } else if (verifyType == 2) {
            VerifyBankDialog verifyBankDialog = VerifyBankDialog.newInstance(verifyBank);
            verifyBankDialog.setDismissListener(this::onVerifyDone);
            verifyBankDialog.show(getSupportFragmentManager());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with result code 1 triggers the reload of bank statuses and shop
        // info.
        if (requestCode == 1 && resultCode == 1) {
            joinPresenter.loadBankStatus();
            joinPresenter.loadShopInfo();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses the receipt dialog if one was ever created, then drops the reference.
        if (shopBankDialog != null) {
            shopBankDialog.dismiss();
            shopBankDialog = null;
        }
    }

    @Override
    public void onRemoteDataCallBack(int what, Object obj) {
        if (what == 5) {
            ListEty<JoinBankRpBean> data = (ListEty<JoinBankRpBean>) obj;
            // A null list shows the tv_verify entry instead of rows.
            if (data.getData() != null) {
                setViewVisibility(R.id.tv_verify, View.GONE);
                // More than four rows would overrun chineseNumerals, so the reply is ignored and
                // the previous rows stay.
                if (data.getData() != null && data.getData().size() > 4) {
                    return;
                }
                // Old rows are cleared so repeated status replies do not duplicate them.
                container.removeAllViews();
                List<JoinBankRpBean> infos = data.getData();
                for (int i = 0; i < infos.size(); i++) {
                    JoinBankRpBean bankRp = infos.get(i);
                    addBankItem(bankRp, i);
                }
            } else {
                setViewVisibility(R.id.tv_verify, View.VISIBLE);
            }

        } else if (what == 8) {

            ShopInfo shopInfo = ((ObjectEty<ShopInfo>) obj).getData();
            // The shop info is stored even when null, but the app-code row is refreshed only for
            // non-null data.
            AppSession.getInstance().setShopInfo(shopInfo);
            if (shopInfo != null) updateAppCodeStatus();

        } else if (what == 102) {
            verifyBank = ((ObjectEty<VerifyBankEty>) obj).getData();
            if (verifyBank != null) {
                boolean smsVerify = verifyBank.isSmsVefiryFlag();
                // The stored flag limits the automatic prompt to one time. It is set even when
                // startVerify shows nothing for the verify type.
                boolean isVerifySmsTipDialog = (boolean) SpUtils.getValue("verifySms", false);
                if (!smsVerify && !isVerifySmsTipDialog) {
                    startVerify();
                    SpUtils.putValue("verifySms", true);
                }
            }
            // Statuses are requested only after verifyBank is set, so rows built from that reply
            // can use it.
            joinPresenter.loadBankStatus();
        }

    }

    @Override
    public void initListeners() {
        super.initListeners();
        // Both presenters take this activity as their listener, so their replies arrive in
        // onRemoteDataCallBack.
        joinPresenter = new JoinPresenter(this, lifecycle, this);
        walletPresenter = new WalletPresenter(this, lifecycle, this);
        setToolbarTitle("认证中心");
        // The contact text comes from an HTML string resource. CheckNumTagHandler's callback dials
        // whatever number it is given.
        setViewText(R.id.tv_contact, Html.fromHtml(getString(R.string.txt_lxkf), null, new CheckNumTagHandler(new Function1<String, Unit>() {
            @Override
            public Unit invoke(String number) {
                AppUtils.dialPhone(SettledVerifyActivity.this, number);
                return null;
            }
        })));
        // Without LinkMovementMethod, the spans in the contact text would not respond to taps.
        // contactView is assigned in initViews, so initViews must run before this.
        contactView.setMovementMethod(LinkMovementMethod.getInstance());
        joinPresenter.loadSmsVerify();
        updateAppCodeStatus();
    }

    @Override
    public void initToolbar() {
        super.initToolbar();
        AppUtils.setDebouncedClick(findViewById(R.id.tv_verify), this::onVerifyClick);
        AppUtils.setDebouncedClick(findViewById(R.id.tv_info), this::onInfoClick);
        AppUtils.setDebouncedClick(findViewById(R.id.btn_verify_appcode), this::onAppCodeClick);

    }

    @Override
    public void initViews(@Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        verifyView = findViewById(R.id.tv_verify);
        contactView = findViewById(R.id.tv_contact);
        container = findViewById(R.id.container);
        appCodeView = findViewById(R.id.btn_verify_appcode);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_settled_verify;
    }

}
