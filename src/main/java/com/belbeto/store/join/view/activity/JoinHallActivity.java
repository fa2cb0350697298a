/*
 * Shows the shop's certification centre: two certification buttons whose look and behaviour depend
 * on auditDeputy, a list of bank onboarding rows, and a reward button driven by the shop's
 * receiveStatus. Loading runs as a chain. initListeners asks for SMS verification info. Its
 * callback (what 102) stores verifyBank, may open the verification dialog, and then requests the
 * bank status. That callback (what 5) rebuilds the rows. Screens opened with request code 1 that
 * return result 1 cause a reload of both the bank status and the shop info. The shop info callback
 * (what 8) replaces auditDeputy and redraws the buttons. auditDeputy, verifyBank and receiveStatus
 * are the shared state that every redraw and click handler reads.
 */
package com.belbeto.store.join.view.activity;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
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
import com.belbeto.store.manage.view.activity.newInfoVerify.VerifyRewardActivity;
import com.belbeto.store.manage.view.activity.newInfoVerify.VerifyRewardResultActivity;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.network.ListEty;
import com.belbeto.store.network.ObjectEty;
import com.belbeto.store.wallet.presenter.WalletPresenter;
import com.ruffian.library.widget.RTextView;

import app.toast.SpUtils;
import app.account.AppSession;
import app.dialog2.CollectAccountDialog;
import app.dialog2.ContactUsDialog;
import app.dialog2.ShopAuthFailDialog;
import app.dialog2.VerifyAuthCodeDialog;
import app.dialog2.VerifyBankDialog;
import app.util.AppUtils;
import app.dialog.CheckNumTagHandler;
import app.dialog.TipDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.List;

/**
 * 认证中心
 */
public class JoinHallActivity extends StatusBarAct implements IPresenterListener {

    /**
     * Holds one inflated row per bank channel; it is emptied and refilled on each bank status
     * callback.
     */
    private LinearLayout containerLayout;
    private JoinPresenter joinPresenter;
    /**
     * Row title numerals, indexed by row position. There are four entries, and
     * onRemoteDataCallBack refuses lists longer than four, so the index stays within 0..3.
     */
    private String[] numerals = {"一", "二", "三", "四"};

    private TextView serviceButton;
    private TextView specificationButton;
    private TextView rewardButton;
    private TextView contactView;

    /**
     * State code for both certification buttons. It starts from the launch extra "auditDeputy" (0
     * if absent) and is replaced by the shop info's value on every what-8 callback.
     */
    private int auditDeputy;
    private String bankName;
    private String bankAccount;
    private String bankBranch;
    private String bankCity;
    /**
     * Created on first use, then reused for each tap on the info entry; dismissed and dropped in
     * onDestroy.
     */
    private CollectAccountDialog bankDialog;
    private TipDialog pickerDialog;
    /**
     * Result of the SMS verification request. It is null until that callback arrives, and set back
     * to null once a verification dialog finishes. addBankItem reads it to choose the "去验证" label,
     * and startVerifyFlow dereferences it.
     */
    private VerifyBankEty verifyBank;
    private WalletPresenter walletPresenter;
    /**
     * Reward state copied from the shop info: 0 shows "待领取", 1 shows "待发放", anything else shows
     * the done badge. It keeps its previous value while no shop info is present.
     */
    private int receiveStatus = 0;

    /**
     * Precondition: verifyBank must be non-null, because startVerifyFlow reads it without a check.
     * The row click reaches this only when the label is "去验证", and addBankItem sets that label
     * only when verifyBank is non-null.
     */
    public static void openVerify(JoinHallActivity act) {
        act.startVerifyFlow();
    }

    /**
     * Both presenters get this activity as listener, so their results come back through
     * onRemoteDataCallBack. The first button pass uses whatever auditDeputy holds at this point.
     * tv_info stays hidden until a bank receipt lookup returns data.
     */
    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        joinPresenter = new JoinPresenter(this, this.lifecycleProvider, this);
        walletPresenter = new WalletPresenter(this, this.lifecycleProvider, this);
        containerLayout = findViewById(R.id.container);
        serviceButton = findViewById(R.id.btn_service_cf);
        specificationButton = findViewById(R.id.btn_specification_cf);
        rewardButton = findViewById(R.id.btn_verify_reward);
        contactView = findViewById(R.id.tv_contact);
        serviceButton.setOnClickListener(this);
        specificationButton.setOnClickListener(this);
        rewardButton.setOnClickListener(this);
        findViewById(R.id.tv_verify).setOnClickListener(this);
        findViewById(R.id.tv_info).setOnClickListener(this);
        setupButtons();
        setViewVisibility(R.id.tv_info, View.GONE);
    }

    /**
     * Starting point of the load chain: the SMS verification callback in turn requests the bank
     * status, which builds the rows.
     */
    @Override
    public void initListeners() {
        setToolbarTitle("认证中心");
        joinPresenter.loadSmsVerify();
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_join;
    }

    /**
     * Builds one bank row. The title comes from bankType and the position; the status button comes
     * from auditStatus. Types 2 and 3 also start a bank receipt lookup that can reveal tv_info, so
     * one lookup is made per such row on every rebuild. Example: index 0 with type 3 gives
     * "方式一：汇付入驻" followed by a red "（推荐）" rendered through Html.
     */
    private void addBankItem(JoinBankRpBean data, int index) {
        View child = getLayoutInflater().inflate(R.layout.item_join_bank_num, containerLayout, false);
        final TextView statusButton = child.findViewById(R.id.btn);
        final TextView doneButton = (RTextView) child.findViewById(R.id.btn_done);
        // mutate() gives this row its own drawable, so the red failure colour set below does not
        // spread to other views that share the background resource.
        GradientDrawable bg = (GradientDrawable) statusButton.getBackground().mutate();
        TextView titleView = child.findViewById(R.id.title);
        int bankType = data.getBankType();
        final int auditStatus = data.getAuditStatus();
        String typeText = "未知";
        switch (bankType) {
            case 1:
                typeText = "工行入驻";
                break;
            case 2:
                typeText = "农行入驻";
                requestVerifyInfo();
                break;
            case 3:
                typeText = "汇付入驻";
                requestVerifyInfo();
                break;
        }
        // Only the first row gets the recommended suffix, and it needs Html.fromHtml for the
        // coloured font tag. Later rows are plain text.
        if (index == 0) {
            titleView.setText(Html.fromHtml(String.format("方式%s：" + typeText + "<font color=\"#FF3F30\">（推荐）</font>", numerals[index])));
        } else {
            titleView.setText(String.format("方式%s：" + typeText, numerals[index]));
        }
        switch (auditStatus) {
            // Statuses 0 to 2 all show as in progress in grey. For bank type 2, once verifyBank is
            // loaded and its SMS flag is false, the label becomes "去验证", and the click handler
            // relies on that exact text.
            case 0:case 1:case 2:
                statusButton.setBackgroundResource(R.drawable.shape_stroke_999999_60);
                statusButton.setTextColor(ContextCompat.getColor(this, R.color.gray9));
                statusButton.setText("认证中");
                if (verifyBank != null && bankType == 2 && !verifyBank.isSmsVefiryFlag()) {
                    statusButton.setText("去验证");
                }
                break;
            // Failure turns the row's own mutated drawable red instead of swapping the resource.
            case 3:
                bg.setColor(ContextCompat.getColor(this, R.color.red));
                statusButton.setText("认证失败");
                break;
            // Completed: INVISIBLE keeps the status button's space while the done badge is shown.
            case 4:
                statusButton.setVisibility(View.INVISIBLE);
                doneButton.setVisibility(View.VISIBLE);
                break;
            case 5:
                statusButton.setBackgroundResource(R.drawable.shape_pure_ee7521_60_gradient2);
                statusButton.setText("待完善");
                break;
        }
        // The checks run in order. Completed rows ignore taps. A "去验证" label opens verification
        // before the status filter, because statuses 0 to 2 are otherwise dropped. Only statuses 3
        // and 5 go further: a failed type-3 row offers re-commit or contact, and every other case
        // opens JoinOptimizeActivity directly with request code 1.
        statusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (auditStatus == 4) {
                    return;
                }
                if(statusButton.getText().toString().equals("去验证")){
                    openVerify(JoinHallActivity.this);
                    return;
                }
                if (auditStatus != 3 && auditStatus != 5) {
                    return;
                }
                if (auditStatus == 3 && bankType == 3) {
                    ShopAuthFailDialog dialog = ShopAuthFailDialog.newInstance("");
                    dialog.setListener(new ShopAuthFailDialog.AuthFailListener() {
                        @Override
                        public void onReCommit() {
                            // Without shop info there is no shopType to pass, so re-committing
                            // does nothing.
                            if (AppSession.getInstance().getShopInfo() == null) {
                                return;
                            }
                            Bundle extras = new Bundle();
                            extras.putSerializable("bankChannel", bankType);
                            extras.putSerializable("shopType", AppSession.getInstance().getShopInfo().getShopType());
                            navigateForResult(JoinOptimizeActivity.class, extras, 1);
                        }

                        @Override
                        public void onContact() {
                            ContactUsDialog contactUsDialog = ContactUsDialog.newInstance();
                            contactUsDialog.show(getSupportFragmentManager());
                        }
                    });
                    dialog.show(getSupportFragmentManager());
                } else {
                    if (AppSession.getInstance().getShopInfo() == null) {
                        return;
                    }
                    Bundle extras = new Bundle();
                    extras.putInt("bankChannel", bankType);
                    extras.putInt("shopType", AppSession.getInstance().getShopInfo().getShopType());
                    navigateForResult(JoinOptimizeActivity.class, extras, 1);
                }
            }
        });
        // Rows are appended in list order, so each row's numeral matches its position.
        containerLayout.addView(child);
    }

    /**
     * The result only toggles tv_info. Several type-2 or type-3 rows each start a lookup, and the
     * last response to arrive decides visibility.
     */
    private void requestVerifyInfo() {
        walletPresenter.loadBankReceipt((what, data) -> {
            updateInfoVisibility(what, data);
        });
    }

    /**
     * Redraws both certification buttons from authFlag and auditDeputy, then the reward button.
     * Both buttons are first reset to white text on the orange gradient, because this runs again
     * after every shop info reload. authFlag counts as false when no shop info is present.
     * Example: authorised with auditDeputy 6 hides the service button behind its done badge and
     * sets the specification button to "去认证".
     */
    private void setupButtons() {
        // The contact text is parsed with a tag handler whose tagged number dials the phone when
        // tapped.
        setViewText(R.id.tv_contact, Html.fromHtml(getString(R.string.txt_lxkf), null
                , new CheckNumTagHandler(new Function1<String, Unit>() {
                    @Override
                    public Unit invoke(String phone) {
                        AppUtils.dialPhone(JoinHallActivity.this, phone);
                        return null;
                    }
                })));
        // Without LinkMovementMethod the clickable spans in the contact text would not react to
        // taps.
        contactView.setMovementMethod(LinkMovementMethod.getInstance());
        serviceButton.setTextColor(ContextCompat.getColor(this, R.color.white));
        specificationButton.setTextColor(ContextCompat.getColor(this, R.color.white));
        serviceButton.setBackgroundResource(R.drawable.shape_pure_ee7521_60_gradient2);
        specificationButton.setBackgroundResource(R.drawable.shape_pure_ee7521_60_gradient2);
        boolean authFlag = false;
        if (AppSession.getInstance().getShopInfo() != null) {
            authFlag = AppSession.getInstance().getShopInfo().isServiceAuthFlag();
        }
        // Taken after the reset above, so each mutated drawable is the current orange gradient.
        // The failure cases recolour these copies red without touching shared drawables.
        GradientDrawable serviceBg = (GradientDrawable) serviceButton.getBackground().mutate();
        GradientDrawable specificationBg = (GradientDrawable) specificationButton.getBackground().mutate();

        // Not yet authorised: the service button is disabled and shows "未开始" only for auditDeputy
        // 10, and otherwise invites certification. The specification button always shows "未开始".
        if (!authFlag) {
            if (auditDeputy == 10) {
                serviceButton.setEnabled(false);
                serviceButton.setBackgroundResource(R.drawable.shape_stroke_999999_60);
                serviceButton.setTextColor(ContextCompat.getColor(this, R.color.gray9));
                serviceButton.setText("未开始");
            } else {
                serviceButton.setBackgroundResource(R.drawable.shape_pure_ee7521_60_gradient2);
                serviceButton.setText("去认证");
                serviceButton.setEnabled(true);
            }
            specificationButton.setBackgroundResource(R.drawable.shape_stroke_999999_60);
            specificationButton.setTextColor(ContextCompat.getColor(this, R.color.gray9));
            specificationButton.setText("未开始");
        } else {
            // Enabled again here because an earlier pass in the unauthorised branch may have
            // disabled the button.
            serviceButton.setEnabled(true);
            // 4 and 5 mean service pending or failed. 6 to 8 mean service done with specification
            // to do, pending or failed. 9 means both done, and 10 means service still to do. Any
            // other value shows "未知" on both buttons.
            switch (auditDeputy) {
                case 4:
                    serviceButton.setBackgroundResource(R.drawable.shape_stroke_999999_60);
                    serviceButton.setTextColor(ContextCompat.getColor(this, R.color.gray9));
                    serviceButton.setText("认证中");
                    specificationButton.setBackgroundResource(R.drawable.shape_stroke_999999_60);
                    specificationButton.setTextColor(ContextCompat.getColor(this, R.color.gray9));
                    specificationButton.setText("未开始");
                    break;
                case 5:
                    serviceBg.setColor(ContextCompat.getColor(this, R.color.red));
                    serviceButton.setText("认证失败");
                    specificationButton.setBackgroundResource(R.drawable.shape_stroke_999999_60);
                    specificationButton.setTextColor(ContextCompat.getColor(this, R.color.gray9));
                    specificationButton.setText("未开始");
                    break;
                case 6:
                    serviceButton.setVisibility(View.GONE);
                    setViewVisibility(R.id.btn_service_done, View.VISIBLE);
                    specificationButton.setBackgroundResource(R.drawable.shape_pure_ee7521_60_gradient2);
                    specificationButton.setText("去认证");
                    break;
                case 7:
                    serviceButton.setVisibility(View.GONE);
                    setViewVisibility(R.id.btn_service_done, View.VISIBLE);
                    specificationButton.setBackgroundResource(R.drawable.shape_stroke_999999_60);
                    specificationButton.setTextColor(ContextCompat.getColor(this, R.color.gray9));
                    specificationButton.setText("认证中");
                    break;
                case 8:
                    serviceButton.setVisibility(View.GONE);
                    setViewVisibility(R.id.btn_service_done, View.VISIBLE);
                    specificationBg.setColor(ContextCompat.getColor(this, R.color.red));
                    specificationButton.setText("认证失败");
                    break;
                case 9:
                    serviceButton.setVisibility(View.GONE);
                    setViewVisibility(R.id.btn_service_done, View.VISIBLE);
                    specificationButton.setVisibility(View.GONE);
                    setViewVisibility(R.id.btn_specification_done, View.VISIBLE);
                    break;
                case 10:
                    serviceButton.setBackgroundResource(R.drawable.shape_pure_ee7521_60_gradient2);
                    serviceButton.setText("去认证");
                    specificationButton.setBackgroundResource(R.drawable.shape_stroke_999999_60);
                    specificationButton.setTextColor(ContextCompat.getColor(this, R.color.gray9));
                    specificationButton.setText("未开始");
                    break;
                default:
                    serviceButton.setBackgroundResource(R.drawable.shape_stroke_999999_60);
                    serviceButton.setTextColor(ContextCompat.getColor(this, R.color.gray9));
                    serviceButton.setText("未知");
                    specificationButton.setBackgroundResource(R.drawable.shape_stroke_999999_60);
                    specificationButton.setTextColor(ContextCompat.getColor(this, R.color.gray9));
                    specificationButton.setText("未知");
                    break;
            }
        }
        refreshRewardButton();
    }

    /**
     * Only whether data is null matters; what is ignored.
     */
    private void updateInfoVisibility(int what, Object data) {
        if (data == null) {
            setViewVisibility(R.id.tv_info, View.GONE);
        } else {
            setViewVisibility(R.id.tv_info, View.VISIBLE);
        }
    }

    /**
     * A null result shows nothing. Otherwise the data is cast to ShopBankBean and shown in the
     * reused dialog.
     */
    private void showBankDialog(int what, Object data) {
        if (data == null) {
            return;
        }
        if (bankDialog == null) {
            bankDialog = new CollectAccountDialog();
        }
        ShopBankBean bankBean = (ShopBankBean) data;
        bankDialog.setBankBean(bankBean);
        bankDialog.show(getSupportFragmentManager(), CollectAccountDialog.class.getSimpleName());
    }

    /**
     * Clears verifyBank and rebuilds the rows. Since bank status does not reload verifyBank,
     * rebuilt type-2 rows no longer show "去验证".
     */
    private void onSmsVerified() {
        verifyBank = null;
        joinPresenter.loadBankStatus();
    }

    /**
     * Same reset as after SMS verification, run when the bank verification dialog is dismissed.
     */
    private void onFaceVerified() {
        verifyBank = null;
        joinPresenter.loadBankStatus();
    }

    /**
     * Reads receiveStatus from the session shop info when present. The first two states keep the
     * reward button visible with different styles; any other value swaps it for the done badge.
     */
    private void refreshRewardButton() {
        if (AppSession.getInstance().getShopInfo() != null) {
            receiveStatus = AppSession.getInstance().getShopInfo().getReceiveStatus();
        }
        if (receiveStatus == 0) {
            setViewVisibility(R.id.btn_verify_reward_done, View.GONE);
            rewardButton.setVisibility(View.VISIBLE);
            rewardButton.setText("待领取");
            rewardButton.setBackgroundResource(R.drawable.shape_pure_ee7521_60_gradient2);
            rewardButton.setTextColor(getResources().getColor(R.color.white));
        } else if (receiveStatus == 1) {
            setViewVisibility(R.id.btn_verify_reward_done, View.GONE);
            rewardButton.setVisibility(View.VISIBLE);
            rewardButton.setText("待发放");
            rewardButton.setBackgroundResource(R.drawable.shape_stroke_999999_60);
            rewardButton.setTextColor(getResources().getColor(R.color.gray9));
        } else {
            setViewVisibility(R.id.btn_verify_reward_done, View.VISIBLE);
            rewardButton.setVisibility(View.GONE);
        }
    }

    /**
     * Reads from the launch intent, not from savedInstanceState. A missing key leaves auditDeputy
     * at 0, which is "未知" when authorised and "去认证" when not.
     */
    @Override
    public void restoreState(@Nullable Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                auditDeputy = bundle.getInt("auditDeputy");
            }
        }
    }

    private void requestBankDialog() {
        walletPresenter.loadBankReceipt((what, data) -> {
            showBankDialog(what, data);
        });
    }

    /**
     * verifyType 1 opens the code dialog and calls onSmsVerified from its listener. verifyType 2
     * opens the bank dialog and calls onFaceVerified when it is dismissed. Any other type opens
     * nothing.
     */
    private void startVerifyFlow() {
        int verifyType = verifyBank.getVerifyType();
        if (verifyType == 1) {
            VerifyAuthCodeDialog dialog = VerifyAuthCodeDialog.newInstance(verifyBank);
            dialog.setListener(() -> {
                onSmsVerified();
            });
            dialog.show(getSupportFragmentManager());
        } else if (verifyType == 2) {
            VerifyBankDialog dialog = VerifyBankDialog.newInstance(verifyBank);
            dialog.setDismissListener(() -> {
                onFaceVerified();
            });
            dialog.show(getSupportFragmentManager());
        }
    }

    /**
     * Every screen opened for a result here uses request code 1. Only result code 1 triggers the
     * reload of bank rows (what 5) and shop info (what 8); other results leave the screen as it
     * is.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == 1) {
            joinPresenter.loadBankStatus();
            joinPresenter.loadShopInfo();
        }
    }

    /**
     * The service button ignores taps in states 4 and 6. The specification button ignores states 7
     * and 9, and also any label equal to "未开始": state 4 does nothing, while state 6 ("去认证") opens
     * JoinCertificationActivity2. The reward button opens the claim screen for a result when
     * receiveStatus is 0, and the result screen when it is 1.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (R.id.btn_service_cf == v.getId()) {
            if (auditDeputy == 4 || auditDeputy == 6) {
                return;
            }
            Bundle extras = new Bundle();
            extras.putInt("auditDeputy", auditDeputy);
            navigateForResult(JoinCertificationActivity.class, extras, 1);
        } else if (R.id.btn_specification_cf == v.getId()) {
            if (auditDeputy == 7 || auditDeputy == 9) {
                return;
            }
            if (!TextUtils.equals(((TextView) v).getText().toString(), "未开始")) {
                Bundle extras = new Bundle();
                extras.putInt("auditDeputy", auditDeputy);
                navigateForResult(JoinCertificationActivity2.class, extras, 1);
            }
        } else if (R.id.tv_verify == v.getId()) {
            if (AppSession.getInstance().getShopInfo() == null) {
                return;
            }
            Bundle extras = new Bundle();
            // tv_verify appears only when the bank list is null, and it always opens the optimise
            // screen for channel 3.
            extras.putSerializable("bankChannel", 3);
            extras.putSerializable("shopType", AppSession.getInstance().getShopInfo().getShopType());
            navigateForResult(JoinOptimizeActivity.class, extras, 1);
        } else if (R.id.btn_verify_reward == v.getId()) {
            if (receiveStatus == 0) {
                navigateForResult(VerifyRewardActivity.class, null, 1);
            } else if (receiveStatus == 1) {
                navigateTo(VerifyRewardResultActivity.class, null);
            }
        } else if (R.id.tv_info == v.getId()) {
            requestBankDialog();
        }
    }

    /**
     * Dismisses and drops the reused bank dialog together with the activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (bankDialog != null) {
            bankDialog.dismiss();
            bankDialog = null;
        }
    }

    /**
     * Dispatches on what: 5 is the bank list, 8 the shop info, 102 the verification info. Any
     * other code is ignored.
     */
    @Override
    public void onRemoteDataCallBack(int what, Object t) {
        if (what == 5) {
            ListEty bankArray = (ListEty) t;
            List<JoinBankRpBean> data = bankArray.getData();
            // A null list shows the tv_verify entry; any non-null list hides it. A list longer
            // than four returns before clearing, so the old rows stay. An empty list clears the
            // rows and adds none.
            if (data != null) {
                setViewVisibility(R.id.tv_verify, View.GONE);
                if (data.size() > 4) {
                    return;
                }
                // Cleared before rebuilding because this callback runs again after each reload.
                containerLayout.removeAllViews();
                for (int i = 0; i < data.size(); i++) {
                    JoinBankRpBean e = data.get(i);
                    addBankItem(e, i);
                }
            } else {
                setViewVisibility(R.id.tv_verify, View.VISIBLE);
            }
        } else if (what == 8) {
            ObjectEty shopEty = (ObjectEty) t;
            ShopInfo shopInfo = (ShopInfo) shopEty.getData();
            // The session is updated even with null, so later checks treat the shop info as
            // missing.
            AppSession.getInstance().setShopInfo(shopInfo);
            if (shopInfo != null) {
                auditDeputy = shopInfo.getAuditDeputy();
                setupButtons();
                refreshRewardButton();
            }
        } else if (what == 102) {
            ObjectEty otherEty = (ObjectEty) t;
            verifyBank = (VerifyBankEty) otherEty.getData();
            if (verifyBank != null) {
                boolean verifyPwdFlag = verifyBank.isSmsVefiryFlag();
                // The stored flag defaults to false. Once it is set, verification opens only
                // through a row labelled "去验证".
                boolean valShow = (Boolean) SpUtils.getValue("verifySms", false);
                // Open the verification automatically only once
                if (!verifyPwdFlag && !valShow) {
                    startVerifyFlow();
                    SpUtils.putValue("verifySms", true);
                }
            }
            // Bank status is requested even when no verification info arrived. Because verifyBank
            // is already set, the rows built next can show "去验证".
            joinPresenter.loadBankStatus();
        }
    }
}
