/*
 * Drives a store settings screen that shows the shop's status, hours, delivery range, auto pick,
 * auto print, name and activity-audit switch, and sends taps to sub-screens or confirmation
 * dialogs. Setup finds the views and binds clicks, then asks SetPresenter for several data sets.
 * Their results come back through the ShopSettingsView callbacks and fill the cached shopSetInfo,
 * settings and deliveryRange fields. Several click handlers read those cached fields and return
 * early while they are still null. One TipDialog instance is shared by every tip and confirmation.
 * Writes go through the presenter, and their outcomes arrive in onRemoteDataCallBack, keyed by
 * request code.
 */
package com.belbeto.store.manage.view.activity.setting;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.Nullable;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.belbeto.store.R;
import com.belbeto.store.base.MainActivity;
import com.belbeto.store.base.StatusBarAct;
import com.belbeto.store.dialog.AutoPrintDialog;
import com.belbeto.store.manage.entity.MerchantUnionBean;
import com.belbeto.store.manage.entity.SettingsBean;
import com.belbeto.store.manage.entity.set.DeliveryRange;
import com.belbeto.store.manage.entity.set.ShopSetInfo;
import com.belbeto.store.manage.view.activity.OrderPrinterListActivity;
import com.belbeto.store.manage.view.activity.union.MerchantUnionActivity;
import com.belbeto.store.manage.view.presenter.SetPresenter;
import com.belbeto.store.network.IPresenterListener;

import app.toast.ToastUtils2;
import com.google.gson.JsonObject;
import app.util.AppUtils;
import app.account.AppSession;
import app.dialog2.ShopNameDialog;
import app.dialog2.MessageDialog;
import app.dialog2.CommonTipDialog;
import app.dialog2.ContactServiceDialog;
import app.dialog2.WheelRangeDialog;
import store.manage.view.ShopSettingsView;

import app.dialog.TipDialog;
import app.toast.ImageLoader;



import static app.util.AppUtils.orDefault;
import static app.util.AppUtils.setDebouncedClick;
import static app.util.DensityUtils.dpToPx;

/**
 * 功能设置Activity
 * 提供店铺基本设置、营业管理、自动打印、推送设置等功能
 */
public class FuncSetActivity extends StatusBarAct implements ShopSettingsView {
    /**
     * Request code for the push settings screen. onActivityResult does not check codes and reloads
     * the same data for every returning screen.
     */
    private static final int REQUEST_PUSH_SETTING = 201;
    private ImageView ivStoreLogo;
    private TextView tvStoreName, tvStoreStatus, tvStoreStatusSet, tvStoreStatusSetTag, tvStoreStatusHint, tvBusinessTime, tvBusinessDelivery, tvSwitchAutoPrint;
    private ConstraintLayout layoutBusinessTime, layoutBusinessAddress, layoutAddService, layoutStoreManager, layoutUnionDelivery, layoutPush, layoutShopManager, layoutDeliverySet, layoutAutoPrint, layoutStoreNameEdit, layoutHint;
    private SetPresenter presenter;

    /**
     * 申请暂停经营标记
     */
    private static final int REQUEST_PAUSE_APPLY = 200;

    /**
     * Latest delivery range data from request code 200. It is null until that callback arrives,
     * and the range row ignores taps until then.
     */
    private DeliveryRange deliveryRange;

    /**
     * Built on first use and then reused, so its items and listener are set only once.
     */
    private WheelRangeDialog rangePicker;
    /**
     * Last known service range as text. It starts at "5" and is replaced when shop info arrives.
     * The picker preselects it, and confirmDeliveryRange refuses a pick equal to it.
     */
    private String currentRange = "5";
    /**
     * Shared by all tip and confirm methods. Each one creates it if it is null, rewrites its texts
     * and buttons, and calls show only when it is not already showing.
     */
    private TipDialog tipDialog;

    private ImageView actAuditSwitch;
    private TextView tvAutoPick, tvStoreNameEdit;
    /**
     * Voice flag from the print settings result, passed on as "voice" when push settings open. It
     * stays 0 until showSettings runs.
     */
    private int voicePlayFlag;

    /**
     * Print settings from showSettings. The auto print dialog does nothing while this is null and
     * flips its flags locally after a successful change.
     */
    private SettingsBean settings;

    /**
     * Latest shop settings snapshot, also copied into the session. Handlers that need it return
     * early while it is null.
     */
    private ShopSetInfo shopSetInfo;
    /**
     * Filled from the merchant union result (request code 3). onUnionDeliveryClick reads
     * unionStatus to choose between opening the union screen and showing a toast.
     */
    public int unionSettingStatus = 0,unionStatus = 0;

    /**
     * Kept so that a successful name update (code 10) can dismiss it.
     */
    private ShopNameDialog storeNameDialog;

    /**
     * Starts as the name from the launching intent. It is replaced by the typed name once that
     * passes the empty check, and the title shows it after code 10.
     */
    private String shopName;
    /**
     * Set by a tap on name edit and cleared by the next showShopSetInfo, so the next shop info
     * result after that tap decides which name dialog opens.
     */
    private boolean namePending;

    @SuppressLint("SetTextI18n")
    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume and replaces the intent's title text with the session's short name.
        tvStoreName.setText(AppSession.getInstance().getShopInfo().getShopShort());
    }

    @Override
    public void initViews(@Nullable @org.jetbrains.annotations.Nullable Bundle bundle) {
        super.initViews(bundle);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_func_set;
    }

    @Override
    public void initListeners() {
        setToolbarTitle("功能设置");
        presenter = new SetPresenter(this, lifecycle, this);
        ivStoreLogo = findViewById(R.id.iv_store_logo);
        tvStoreName = findViewById(R.id.tv_store_name);
        tvStoreStatus = findViewById(R.id.tv_store_status);
        tvStoreStatusSet = findViewById(R.id.tv_store_status_set);
        tvStoreStatusSetTag = findViewById(R.id.tv_store_status_set_tag);
        tvStoreStatusHint = findViewById(R.id.tv_store_status_hint);
        tvBusinessTime = findViewById(R.id.tv_business_time);
        tvBusinessDelivery = findViewById(R.id.tv_business_delivery);
        tvSwitchAutoPrint = findViewById(R.id.tv_switch_auto_print);
        layoutBusinessTime = findViewById(R.id.cl_business_time);
        layoutBusinessAddress = findViewById(R.id.cl_business_address);
        layoutAddService = findViewById(R.id.cl_business_add_service);
        layoutUnionDelivery = findViewById(R.id.cl_business_union_delivery);

        layoutStoreManager = findViewById(R.id.cl_store_manager);
        layoutPush = findViewById(R.id.cl_push);
        layoutShopManager = findViewById(R.id.cl_shop_manager);
        layoutDeliverySet = findViewById(R.id.cl_delivery_set);
        layoutAutoPrint = findViewById(R.id.cl_auto_print);
        tvAutoPick = findViewById(R.id.tv_auto_pick);
        layoutStoreNameEdit = findViewById(R.id.cl_store_name_edit);
        tvStoreNameEdit = findViewById(R.id.tv_store_name_edit);
        layoutHint = findViewById(R.id.ll_hint);
        actAuditSwitch = findViewById(R.id.iv_act_audit_switch);

        // Must come after the lookups above, because several bindings pass fields such as
        // layoutAutoPrint and layoutBusinessTime, which are null until then.
        bindClickListeners();
        if (getIntent() != null) {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                // Without extras shopName stays null, and the name dialog is later prefilled with
                // that null.
                shopName = bundle.getString("name");
                String imgUrl = bundle.getString("logo");
                tvStoreName.setText(shopName == null ? "" : shopName);
                // The logo path from the extras is appended to the session's image base address.
                ImageLoader.loadCouponImage(this, ivStoreLogo, AppSession.getInstance().getAliOss() + imgUrl);
            }
        }
        // Only the hint text changes here. The hint becomes visible only for status 4 in
        // updateStoreStatus.
        if (AppSession.getInstance().isShopTypeThree()) {
            tvStoreStatusHint.setText("营业前，需先完成银行入驻认证。");
        }
        // The delivery range row is shown whatever the shop data says.
        setViewVisibility(R.id.cl_business_delivery, View.VISIBLE);
        // These five loads run in parallel. Each result arrives through its own view callback:
        // showSettings, showShopSetInfo, or onRemoteDataCallBack with code 200 or 3.
        presenter.loadPushSettingList();
        presenter.loadPrintConfig();
        presenter.loadShopSetInfo();
        presenter.loadDeliveryRange();
        presenter.loadMerchantShopSetting();
    }

    @Override
    public void onSetSaved() {
        ToastUtils2.show(this, "设置成功", 1);
    }

    @Override
    public void showSetError(String msg) {
    }

    /**
     * 初始化点击事件
     */
    @SuppressLint("ResourceType")
    private void bindClickListeners() {
        setDebouncedClick(findViewById(R.id.cl_store_manager), this::onStoreManagerClick);
        setDebouncedClick(findViewById(R.id.cl_business_delivery), this::onDeliveryRangeClick);
        setDebouncedClick(findViewById(R.id.iv_store_status_help), this::onStoreStatusHelpClick);
        setDebouncedClick(findViewById(R.id.iv_delivery_set_help), this::showDeliveryHelp);
        setDebouncedClick(findViewById(R.id.cl_log_off), this::onLogOffClick);
        setDebouncedClick(findViewById(R.id.cl_store_status_set), this::onStoreStatusSetClick);
        setDebouncedClick(layoutAutoPrint, this::onAutoPrintClick);
        setDebouncedClick(findViewById(R.id.cl_delivery_set), this::onDeliverySetClick);
        setDebouncedClick(layoutBusinessTime, this::onDistributionTimeClick);
        setDebouncedClick(layoutBusinessAddress, this::onBusinessAddressClick);
        setDebouncedClick(layoutAddService, this::onAddServiceClick);
        setDebouncedClick(layoutPush, this::onPushSettingClick);
        setDebouncedClick(findView(R.id.iv_auto_pick_switch), this::onAutoPickSwitchClick);
        setDebouncedClick(findView(R.id.iv_act_audit_switch), this::onActAuditSwitchClick); // 综艺开关点击
        setDebouncedClick(findView(R.id.tv_auto_pick), this :: onAutoPickTextClick);
        setDebouncedClick(layoutStoreNameEdit, this::onStoreNameEditClick);
        setDebouncedClick(findView(R.id.cl_store_set_edit), this::onStoreSetEditClick);
        setDebouncedClick(findView(R.id.tv_act_audit_switch),  this::showActAuditTip); // 综艺开关提示
        // 配送状态变化观察
        observeDeliveryState();
    }

    /**
     * 观察配送状态变化，变化后重新加载店铺设置
     */
    private void observeDeliveryState() {
        // The observation is tied to this activity's lifecycle. Every posted value, true or false,
        // triggers a full shop info reload.
        LiveEventBus.get("update_delivery_state", Boolean.class)
                .observe(this, this::onDeliveryStateChanged);
    }

    @Override
    public void showShopSetInfo(ShopSetInfo data) {
        // The snapshot is cached and copied into the session before any view is updated. Later
        // click handlers read this field.
        shopSetInfo = data;
        AppSession.getInstance().setShopSetInfo(shopSetInfo);
        // Only user type 1 sees the manager rows.
        setManagerVisibility(data.getUserType() == 1);
        updateStoreStatus(data.getShopStatus(), data.getShopStatusSet());
        updateBusinessTime(data.getOpenStartTime(), data.getOpenEndTime());
        // The range becomes text so it can be compared with the picker's strings. For example, 5
        // becomes "5" and the row reads "5公里".
        updateServiceRange(String.valueOf(shopSetInfo.getServiceRange()));
        setViewText(R.id.tv_delivery_state, orDefault(data.getDeliverySwitchMsg(), ""));

        // Both flags arrive as ints, where 1 means on and any other value means off.
        updateAutoPickView(data.getShopIndustryAutoPickUp() == 1, data.getAutoPickUp() == 1);
        setCheckImage(actAuditSwitch, shopSetInfo.getActAudit());
        // 更新名称状态
        if (data.getShopShortCount() > 0) {
            tvStoreNameEdit.setText("名称已被占用，请及时修改");
        } else {
            tvStoreNameEdit.setText("");
        }
        final int number = data.getShopShortNumber();

        // This only acts after a name-edit tap. A number of 2 or more opens the service dialog
        // instead of the editor, so 1 opens the editor and 2 does not. The flag is cleared first
        // so that later reloads open no dialog.
        if (namePending) {
            namePending = false;
            if (number >= 2) {
                showServiceCallDialog();
            } else {
                showStoreNameEdit();
            }
        }
    }

    /**
     * 更新自动拣货状态
     */
    private void updateAutoPickView(boolean onlineVectors, boolean autoPickUp) {
        // With the industry flag off, the whole row is hidden and the method returns before it
        // touches the switch, label or icons.
        setViewVisibility(R.id.cl_auto_pick, onlineVectors ? View.VISIBLE : View.GONE);
        if (!onlineVectors) return;
        // User type one gets the tappable switch. Other users see a read-only label, and the extra
        // icon shows only while auto pick is off.
        if (AppSession.getInstance().isUserTypeOne()) {
            setViewVisibility(R.id.iv_auto_pick_switch, View.VISIBLE);
            setViewVisibility(R.id.iv_auto_pick, View.GONE);
            setViewVisibility(R.id.tv_auto_pick, View.GONE);
        } else {
            setViewVisibility(R.id.iv_auto_pick_switch, View.GONE);
            setViewVisibility(R.id.tv_auto_pick, View.VISIBLE);
            setViewVisibility(R.id.iv_auto_pick, autoPickUp ? View.GONE : View.VISIBLE);
        }
        // onAutoPickSwitchClick reads this label text back to decide the direction, so the text
        // must match autoPickUp.
        tvAutoPick.setSelected(autoPickUp);
        tvAutoPick.setText(autoPickUp ? "已开启" : "未开启");
        setCheckImage(findView(R.id.iv_auto_pick_switch), autoPickUp);
    }

    /**
     * 显示申请暂停界面限制提示
     */
    private void showPauseApplyLimitTip() {
        if (tipDialog == null) {
            tipDialog = new TipDialog(this);
        }
        tipDialog
                .setContentPadding(0, dpToPx(this, 20), 0, 0)
                .setMessagePadding(dpToPx(this, 20), dpToPx(this, 8), dpToPx(this, 20), dpToPx(this, 20))
                .setMessageStyled(getResources().getString(R.string.business_time_pause_apply_limit), Color.parseColor("#ff666666"), 15.0F, Gravity.START, false)
                .setDividersVisible(false, true)
                .setSingleButton("我知道了", () -> true).setCenterTextWithSize("我知道了", Color.parseColor("#ff00c54b"), 17);
        // When the shared dialog is already up, its content has just been rewritten but show is
        // skipped.
        if (!tipDialog.isShowing()) tipDialog.show();
    }

    /**
     * 更新店铺营业状态到界面
     * @param n 店铺状态
     * @param operateStatus 暂停营业设置状态
     */
    @SuppressLint("SetTextI18n")
    private void updateStoreStatus (int n,  int operateStatus){
        // The hint is hidden first so that only status 4 shows it. Any status not handled below
        // leaves it hidden.
        tvStoreStatusHint.setVisibility(View.GONE);
        // A status value not listed here leaves the status texts as they were.
        switch(n) {
            case -1:
                tvStoreStatus.setText("未开通");
                tvStoreStatus.setSelected(false);
                tvStoreStatusSetTag.setText("暂停营业设置");
                tvStoreStatusSet.setVisibility(View.GONE);
                break;
            case 1:
                tvStoreStatus.setText("营业中");
                tvStoreStatus.setSelected(true);
                tvStoreStatusSetTag.setText("暂停营业设置");
                // While open, a negative operate status blanks the link text. 0 reads as not set
                // and any positive value as set.
                if (operateStatus < 0) {
                    tvStoreStatusSet.setText("");
                } else {
                    tvStoreStatusSet.setText(operateStatus == 0 ? "去设置" : "已设置");
                }
                tvStoreStatusSet.setVisibility(View.VISIBLE);
                tvStoreStatusSet.setSelected(true);
                break;
            case 0:
                tvStoreStatus.setText("暂停营业");
                tvStoreStatus.setSelected(false);
                tvStoreStatusSetTag.setText("暂停营业设置");
                tvStoreStatusSet.setVisibility(View.VISIBLE);
                // Here there is no negative check: 0 gives "去设置" and any other value, negatives
                // included, gives "已设置".
                tvStoreStatusSet.setText(operateStatus == 0 ? "去设置" : "已设置");
                tvStoreStatusSet.setSelected(false);
                break;
            case 2:
                tvStoreStatus.setText("营业终止");
                tvStoreStatus.setSelected(false);
                tvStoreStatusSetTag.setText("暂停营业设置");
                tvStoreStatusSet.setVisibility(View.GONE);
                break;
            case 4:
                tvStoreStatusHint.setVisibility(View.VISIBLE);
                tvStoreStatus.setText("待营业");
                tvStoreStatus.setSelected(false);
                tvStoreStatusSetTag.setText("暂停营业设置");
                tvStoreStatusSet.setVisibility(View.GONE);
                break;
        }
    }

    private void updateServiceRange(String serviceRange) {
        // Keeps the value that was last shown, so picking the same value again is refused.
        currentRange = serviceRange;
        tvBusinessDelivery.setText(String.format("%s公里", serviceRange));
    }

    /**
     * 配送范围修改结果
     */
    @Override
    public void onSetResult(boolean z, int what, String msg) {

        if (z) {
            // msg is passed as the format argument of the success text. Failure is not handled
            // here. The reload gives onDeliveryRangeClick fresh values for its next check.
            showDeliveryEditSuccess(msg);
            presenter.loadDeliveryRange();
        }
    }

    @Override
    public void showSettings(SettingsBean settings) {
        this.settings = settings;
        // Cached for the push settings screen.
        voicePlayFlag = settings.getVoicePlayFlag();
        // isPrint 1 shows the on state, and any other value shows off.
        setAutoPrintText(settings.getIsPrint() == 1);
    }


    /**
     * 自动拣货开关点击
     */
    private void onAutoPickSwitchClick(View view) {
        // The label text decides the direction: "未开启" asks to turn on (1) and "已开启" asks to turn
        // off (0). Any other text does nothing.
        String text = tvAutoPick.getText().toString();
        if (TextUtils.equals(text, "未开启")) {
            showAutoPickConfirm(1, "确定开启自动拣货？", "确认开启", String.format(getString(R.string.set_auto_pick), 12));
        }
        if (TextUtils.equals(text, "已开启")) {
            showAutoPickConfirm(0, "确定关闭自动拣货？", "确认关闭", "关闭后，需手动操作确认拣货，之后才会进入待配送或待自提状态。");
        }
    }

    /**
     * 自动拣货文字点击，未开启时显示提示
     */
    private void onAutoPickTextClick(View view) {
        // Only the off state explains itself on tap. The on state ignores the tap.
        if (TextUtils.equals(tvAutoPick.getText().toString(), "未开启")) {
            showTipDialog("温馨提示", getString(R.string.set_auto_pick2), "我知道了", null);
        }
    }

    /**
     * The new value is sent with switchType 7 and is also passed to the presenter as a separate
     * argument. The code 102 branch of onRemoteDataCallBack handles an auto pick result.
     */
    private boolean applyAutoPickUp(final int autoPickUp) {
        JsonObject params = new JsonObject();
        params.addProperty("switchType", 7);
        params.addProperty("autoPickUp", autoPickUp);
        presenter.updateShopSettings(params, autoPickUp);
        return true;
    }

    /**
     * 展示拣货设置弹框
     */
    private void showAutoPickConfirm(final int operation, String title, String rightBtnText, String content) {
        // operation is captured by the confirm button and sent only when that button is tapped.
        // Cancel sends nothing.
        if (tipDialog == null) {
            tipDialog = new TipDialog(this);
        }
        tipDialog
                .setContentPadding(0, dpToPx(this, 20), 0, 0)
                .setMessagePadding(dpToPx(this, 20), dpToPx(this, 4), dpToPx(this, 20), dpToPx(this, 24))
                .setTitleStyled(title, Color.parseColor("#333333"), 17, Gravity.CENTER, true)
                .setMessageStyled(content, Color.parseColor("#ff666666"), 15, Gravity.START, false)
                .setDividersVisible(false, true)
                .setLeftAndRightButtons("取消", () -> true, rightBtnText, () -> { return applyAutoPickUp(operation);})
                .setLeftTextWithSize("取消", Color.parseColor("#333333"), 17).setRightTextWithSize(rightBtnText, Color.parseColor("#ff00c54b"), 17);
        if (!tipDialog.isShowing()) tipDialog.show();
    }

    /**
     * 设置自动打印状态文本
     */
    private void setAutoPrintText(boolean isOpen) {
        if (isOpen) {
            tvSwitchAutoPrint.setText("已开启");
            tvSwitchAutoPrint.setTextColor(getResources().getColor(R.color.color_00c54b));
        } else {
            tvSwitchAutoPrint.setTextColor(getResources().getColor(R.color.gray6));
            tvSwitchAutoPrint.setText("已关闭");
        }
    }

    /**
     * 店铺管理点击
     */
    private void onStoreManagerClick(View view) {
        navigateTo(ShopManagerActivity.class, null);
    }

    private void onDeliveryRangeClick(View view) {
        // Taps are ignored until the delivery range has loaded (code 200).
        if (deliveryRange == null) return;
        // The picker opens only when number exceeds time and isCanApply is 0. For example, number
        // 3, time 1 and isCanApply 0 open it. Number 3 with time 3, or isCanApply 1, shows the
        // limit tip instead.
        if (deliveryRange.getNumber() - deliveryRange.getTime() > 0 && deliveryRange.getIsCanApply() == 0) {
            showRangePicker();
        } else {
            showDeliveryLimitTip();
        }
    }

    private void onDeliveryStateChanged(Boolean isOpen) {
        // The posted value is ignored, and any change reloads shop info.
        presenter.loadShopSetInfo();
    }

    /**
     * 显示配送范围选择弹窗
     */
    private void showRangePicker() {
        if (rangePicker == null) {
            rangePicker = new WheelRangeDialog(this);
            // The wheel shows the R.array.Range strings, and the chosen string goes to
            // confirmDeliveryRange unchanged.
            rangePicker.setItemsArray(getResources().getStringArray(R.array.Range));
            rangePicker.setGravity(Gravity.BOTTOM);
            rangePicker.setListener(this :: confirmDeliveryRange);
        }
        // Preselects currentRange on every show, so the wheel starts at the server's value.
        rangePicker.setSelectedValue(currentRange).show();
    }

    /**
     * 配送范围修改成功提示
     */
    private void showDeliveryEditSuccess(String endTime) {
        if (tipDialog == null) {
            tipDialog = new TipDialog(this);
        }
        tipDialog
                .setContentPadding(0, dpToPx(this, 20), 0, 0)
                .setMessagePadding(dpToPx(this, 20), dpToPx(this, 8), dpToPx(this, 20), dpToPx(this, 24))
                .setMessageStyled(String.format(getResources().getString(R.string.delivery_edit_success),
                                endTime), Color.parseColor("#ff666666"), 15, Gravity.START, false)
                .setDividersVisible(false, true)
                .setSingleButton("我知道了", () -> true).setCenterTextWithSize("我知道了", Color.parseColor("#ff00c54b"), 17);
        if (!tipDialog.isShowing()) tipDialog.show();
    }

    @SuppressLint("SetTextI18n")
    private void showDeliveryLimitTip() {
        if (tipDialog == null) {
            tipDialog = new TipDialog(this);
        }
        tipDialog
                .setContentPadding(0, dpToPx(this, 20), 0, 0)
                .setMessagePadding(dpToPx(this, 20), dpToPx(this, 4), dpToPx(this, 20), dpToPx(this, 24))
                .setMessageStyled(String.format(getString(R.string.delivery_edit_limit_tips), getDeliveryRangeUnit(),
                                deliveryRange == null ? 1 : deliveryRange.getTime()), Color.parseColor("#ff666666"), 15.0F, Gravity.START, false)
                .setDividersVisible(false, true)
                .setSingleButton("我知道了", () -> true).setCenterTextWithSize("我知道了", Color.parseColor("#ff00c54b"), 17);
        if (!tipDialog.isShowing()) tipDialog.show();
    }

    private void showDeliveryTip() {
       CommonTipDialog.newInstance(getString(R.string.fun_set_delivery), "", "", "我知道了").show(getSupportFragmentManager());
    }

    /**
     * 确认修改配送范围
     */
    private void confirmDeliveryRange(String range) {
        // Picking the current value is refused with a toast before the shared dialog is touched.
        if (TextUtils.equals(range, currentRange)) {
            ToastUtils2.show(this, "新更改的配送范围不得与原配送范围一致", 2);
            return;
        }
        if (tipDialog == null) {
            tipDialog = new TipDialog(this);
        }
        tipDialog
                .setContentPadding(0, dpToPx(this, 20), 0, 0)
                .setMessagePadding(dpToPx(this, 20), dpToPx(this, 4), dpToPx(this, 20), dpToPx(this, 24))
                .setTitleStyled("是否确认修改", Color.parseColor("#333333"), 17, Gravity.CENTER, true)
                .setMessageStyled(String.format(
                        getString(R.string.delivery_edit_limit), getDeliveryRangeUnit(),
                        deliveryRange == null ? 1 : deliveryRange.getNumber()), Color.parseColor("#ff666666"), 15, Gravity.START, false)
                .setDividersVisible(false, true)
                .setLeftAndRightButtons("取消", () -> true, "确定", () -> { return onRangePicked(range);})
                .setLeftTextWithSize("取消", Color.parseColor("#333333"), 17).setRightTextWithSize("确定", Color.parseColor("#ff00c54b"), 17);
        if (!tipDialog.isShowing()) tipDialog.show();
    }

    /**
     * Maps the unit code to a label: 0 is day, 1 month, 2 year, and any other code month. "x" is
     * returned when nothing has loaded yet. For example, unit 2 gives "年".
     */
    private String getDeliveryRangeUnit() {
        if (deliveryRange == null) return "x";
        if (deliveryRange.getShopDeliveryRangeUnit() == 0) {
            return "天";
        } else if (deliveryRange.getShopDeliveryRangeUnit() == 1) {
            return "月";
        } else if (deliveryRange.getShopDeliveryRangeUnit() == 2) {
            return "年";
        } else {
            return "月";
        }
    }

    private boolean onRangePicked(String range) {
        // The picked string must be a plain integer, or parseInt throws NumberFormatException.
        applyDeliveryRange(Integer.parseInt(range));
        return true;
    }

    private void applyDeliveryRange(int range) {
        presenter.addDeliveryRange(range);
    }

    /**
     * 店铺状态帮助
     */
    private void onStoreStatusHelpClick(View view) {
        // Needed because the tip text takes the shop's status unit and number.
        if (shopSetInfo == null) return;
        showDeliveryStatusTip();
    }

    /**
     * 点击配送设置帮助,显示配送设置提示文案
     */
    private void showDeliveryHelp(View v) {
        showDeliveryTip();
    }

    /**
     * 账号注销
     */
    private void onLogOffClick(View view) {
        showAccountCancelDialog();
    }



    /*** 商户联盟*/
    private void onUnionClick(View view) {
        // This handler is bound to the union row only after the union result (code 3) arrives.
        // Before that, this class gives the row no click handler.
        onUnionDeliveryClick();
    }

    /*** 暂停经营设置入口*/
    private void onStoreStatusSetClick(View view) {
        if (shopSetInfo == null) {
            return;
        }
        // Only status 0 or 1 continue. Status -1, 2 and 4 ignore the tap, matching
        // updateStoreStatus, which hides the link for them.
        if (shopSetInfo.getShopStatus() < 0 || shopSetInfo.getShopStatus() > 1) {
            return;
        }
        // A negative set status shows the limit tip, 0 opens the apply screen, and a positive
        // value opens the result screen. Both screens return to onActivityResult, which reloads.
        if (shopSetInfo.getShopStatusSet() < 0) {
            showStatusTimesLimitTip();
        } else if (shopSetInfo.getShopStatusSet() == 0) {
            startActivityForResult(new Intent(this, BusinessPauseApplyActivity.class), REQUEST_PAUSE_APPLY);
        } else {
            startActivityForResult(new Intent(this, BusinessPauseResultActivity.class), REQUEST_PAUSE_APPLY);
        }
    }

    /**
     * 显示暂停营业状态次数限制提示
     */
    private void showStatusTimesLimitTip() {
        if (tipDialog == null) {
            tipDialog = new TipDialog(this);
        }
        tipDialog
                .setContentPadding(0, dpToPx(this, 20), 0, 0)
                .setMessagePadding(dpToPx(this, 20), dpToPx(this, 8), dpToPx(this, 20), dpToPx(this, 24))
                .setMessageStyled(String.format(getString(R.string.business_store_status_times_limit),
                        shopSetInfo.getShopStatusUnit(), shopSetInfo.getShopStatusNumber()), Color.parseColor("#ff666666"), 15.0F, Gravity.START, false)
                .setDividersVisible(false, true)
                .setSingleButton("我知道了", () -> true).setCenterTextWithSize("我知道了", Color.parseColor("#ff00c54b"), 17);
        if (!tipDialog.isShowing()) tipDialog.show();
    }

    @SuppressLint("SetTextI18n")
    private void showDeliveryStatusTip() {
        if (tipDialog == null) {
            tipDialog = new TipDialog(this);
        }
        tipDialog
                .setContentPadding(0, dpToPx(this, 20), 0, 0)
                .setMessagePadding(dpToPx(this, 20), dpToPx(this, 8), dpToPx(this, 20), dpToPx(this, 20))
                .setMessageStyled(String.format(getResources().getString(R.string.delivery_store_status),
                                15, 14,
                                shopSetInfo.getShopStatusUnit(),
                                shopSetInfo.getShopStatusNumber()), Color.parseColor("#ff666666"), 15.0F, Gravity.START, false)
                .setDividersVisible(false, true)
                .setSingleButton("我知道了", () -> true).setCenterTextWithSize("我知道了", Color.parseColor("#ff00c54b"), 17);
        if (!tipDialog.isShowing()) tipDialog.show();
    }

    private void onDeliverySetClick(View view) {
        navigateTo(FuncSetDeliveryActivity.class, null);
    }

    private void updateBusinessTime(String openStartTime, String openEndTime) {
        // For example, "08:30:00" and "22:00:00" show as "08:30-22:00". A null or empty end
        // becomes empty, giving "-22:00".
        tvBusinessTime.setText(String.format("%s-%s",
                truncateTime(openStartTime), truncateTime(openEndTime)));
    }

    private String truncateTime(String timeStr) {
        if (TextUtils.isEmpty(timeStr)) return "";
        // Keeps the first five characters, which drops the seconds from an hh:mm:ss value.
        return timeStr.length() > 5 ? timeStr.substring(0, 5) : timeStr;
    }

    private void onDistributionTimeClick(View view) {
        navigateTo(BusinessDistributionTimeActivity.class, null);
    }

    private void onBusinessAddressClick(View view) {
        navigateTo(BusinessAddressActivity.class, null);
    }

    /**
     * 推送设置
     */
    private void onPushSettingClick(View view) {
        // Push settings open only when voicePushSwitch is 0. A nonzero value, or shop info not yet
        // loaded, shows the maintenance tip.
        if (shopSetInfo != null && shopSetInfo.getVoicePushSwitch() == 0) {
            Bundle data = new Bundle();
            // The voice flag comes from the print settings result, while the push flag and user
            // type come from shop info.
            data.putInt("voice", voicePlayFlag);
            data.putInt("push", shopSetInfo.getVoicePushFlag());
            data.putInt("type", shopSetInfo.getUserType());
            navigateForResult(PushSettingActivity.class, data, REQUEST_PUSH_SETTING);
        } else {
            showPushMaintenanceTip();
        }
    }

    private void showPushMaintenanceTip() {
        if (tipDialog == null) {
            tipDialog = new TipDialog(this);
        }
        tipDialog
                .setContentPadding(0, dpToPx(this, 20), 0, 0)
                .setMessagePadding(dpToPx(this, 20), dpToPx(this, 4), dpToPx(this, 20), dpToPx(this, 24))
                .setMessageStyled("当前推送功能正在系统维护中,建议您稍后再尝试打开。", Color.parseColor("#ff666666"), 15, Gravity.START, false)
                .setDividersVisible(false, true)
                .setSingleButton("我知道了", () -> true).setCenterTextWithSize("我知道了", Color.parseColor("#ff00c54b"), 17);
        if (!tipDialog.isShowing()) tipDialog.show();
    }
    /***添加服务*/
    private void onAddServiceClick(View view) {
        navigateTo(AddServiceActivity.class, null);
    }

    /**
     * 商户联盟入口，仅对老板开放
     */
    @SuppressLint("SetTextI18n")
    private void onUnionDeliveryClick() {
        // Reads the user type from the session's shop info, not from shopSetInfo.
        if (AppSession.getInstance().getShopInfo().getUserType() == 1) {
            // Status 1 or 2 opens the union screen. Status 3 and any other value show the same
            // coming-soon toast.
            if(unionStatus == 1||unionStatus == 2){
                navigateTo(MerchantUnionActivity.class,null);
            }else if(unionStatus == 3){
                ToastUtils2.show(this, "即将上线，敬请期待", 2);
            }else{
                ToastUtils2.show(this, "即将上线，敬请期待", 2);
            }
        } else {
            CommonTipDialog.newInstance("您好！该功能只对老板开放，\n给您造成的不便，敬请谅解！","温馨提示","","我知道了").show(getSupportFragmentManager());
        }
    }

    /**
     * 显示综艺开关提示
     */
    private void showActAuditTip(View view) {
        showTipDialog("温馨提示", "开启后，艺人在用户端创建的综艺活动需要经过运营商人工审核才能发布成功。", "知道了", null);
    }

    private void showAccountCancelDialog() {
        if (tipDialog == null) {
            tipDialog = new TipDialog(this);
        }
        // The single button of this notice calls confirmLogOff, so logout starts when the user
        // acknowledges the text.
        tipDialog
                .setContentPadding(0, dpToPx(this, 20), 0, 0)
                .setMessagePadding(dpToPx(this, 20), dpToPx(this, 4), dpToPx(this, 20), dpToPx(this, 24))
                .setTitleStyled("账号注销", Color.parseColor("#333333"), 17, Gravity.CENTER, true)
                .setMessageStyled("已提交申请，7个工作日内完成审核。", Color.parseColor("#ff666666"), 15, Gravity.CENTER, false)
                .setDividersVisible(false, true)
                .setSingleButton("我知道了", () -> { return confirmLogOff();}).setCenterTextWithSize("我知道了", Color.parseColor("#ff00c54b"), 17);
        if (!tipDialog.isShowing()) tipDialog.show();
    }

    private boolean confirmLogOff() {
        // The code 28 branch of onRemoteDataCallBack opens MainActivity with the quit_app extra
        // and finishes this screen.
        presenter.logout();
        return true;
    }

    private void updateShopShort(String shopId, String shopName) {
        // Sends the session's shop id with the new short name. The outcome arrives as code 10 or
        // 11.
        JsonObject params = new JsonObject();
        params.addProperty("shopId", shopId);
        params.addProperty("shopShort", shopName);
        presenter.updateShopShort(params);
    }



    /**
     * 店铺名称修改点击，先刷新店铺信息，回调后再决定弹框
     */
    private void onStoreNameEditClick(View view) {
        // showShopSetInfo consumes the flag and picks the dialog from the fresh shopShortNumber.
        namePending = true;
        presenter.loadShopSetInfo();
    }

    /**
     * 显示店铺名称编辑弹框
     */
    private void showStoreNameEdit() {
        // Prefilled with shopName, which may still be null when no extras were given.
        storeNameDialog = ShopNameDialog.newInstance(shopName);
        storeNameDialog.setListener(name -> {
            // shopName takes the typed value after the empty check. A successful update later
            // writes this field into the title.
            if (TextUtils.isEmpty(name)) {
                ToastUtils2.show(context, "请先输入店铺名称", 2);
                return;
            }
            shopName = name;
            updateShopShort(AppSession.getInstance().getShopId(),name);
        });
        storeNameDialog.show(getSupportFragmentManager());
    }

    /**
     * 显示联系客服弹框
     */
    private void showServiceCallDialog() {
        ContactServiceDialog dialog = ContactServiceDialog.newInstance();
        dialog.setListener(new ContactServiceDialog.ContactServiceListener() {
            @Override
            public void onContactService() {
                AppUtils.dialPhone(context, "400-0000-000");
            }
        });
        dialog.show(getSupportFragmentManager());
    }


    /**
     * 店铺设置
     */
    private void onStoreSetEditClick(View view) {
        // Uses the session's shop status, not shopSetInfo. Status 4 blocks store settings.
        if(AppSession.getInstance().getShopInfo().getShopStatus() == 4){
            showStoreNotOpenTip();
            return;
        }
        navigateTo(StoreSetActivity.class, null);
    }
    //店铺未营业提示
    private void showStoreNotOpenTip() {
        final String CONFIRM_TEXT = "我知道了";

        if (tipDialog == null) {
            tipDialog = new TipDialog(this);
        }

        tipDialog
                .setContentPadding(0, dpToPx(this, 20), 0, 0)
                .setMessagePadding(dpToPx(this, 20), dpToPx(this, 8), dpToPx(this, 20), dpToPx(this, 20))
                .setTitleStyled("温馨提示", Color.parseColor("#333333"), 17.0F, Gravity.CENTER, true)
                .setMessageStyled("老板您好！当前店铺还未营业，请营业后再进行店铺设置", Color.parseColor("#ff666666"), 15.0F, Gravity.START, false)
                .setDividersVisible(false, true)
                .setSingleButton(CONFIRM_TEXT, () -> true).setCenterTextWithSize(CONFIRM_TEXT, Color.parseColor("#ff00c54b"), 17);

        if (!tipDialog.isShowing()) {
            tipDialog.show();
        }
    }

    @SuppressLint({"MissingSuperCall", "ResourceType","Override"})
    public void onNullClick(View view) {

    }

    /**
     * 权限设置
     *
     * @param isAdmin
     */
    private void setManagerVisibility(boolean isAdmin) {
        // The same admin flag drives all five sections.
        layoutShopManager.setVisibility(isAdmin ? View.VISIBLE : View.GONE);
        layoutDeliverySet.setVisibility(isAdmin ? View.VISIBLE : View.GONE);
        layoutUnionDelivery.setVisibility(isAdmin ? View.VISIBLE : View.GONE);
        layoutStoreManager.setVisibility(isAdmin ? View.VISIBLE : View.GONE);
        layoutHint.setVisibility(isAdmin ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable @org.jetbrains.annotations.Nullable Intent data) {
        // Every returning screen, whatever its request or result code, refreshes print config and
        // shop info.
        super.onActivityResult(requestCode, resultCode, data);
        presenter.loadPrintConfig();
        presenter.loadShopSetInfo();
    }

    /**
     * 显示自动打印机设置弹窗
     */
    private void showAutoPrintDialog() {
        // Does nothing until showSettings has run.
        if (settings == null) return;
        AutoPrintDialog dialog = new AutoPrintDialog(settings, (isSuccess, type, errorMsg) -> {
            if (isSuccess) {
                // Type 0 toggles auto print and refreshes its label. Any other type toggles
                // offline order printing, which has no label on this screen.
                if (type == 0) {
                    settings.setIsPrint(settings.getIsPrint() == 0 ? 1 : 0);
                    setAutoPrintText(settings.getIsPrint() == 1);
                } else {
                    settings.setOfflineOrderPrint(settings.getOfflineOrderPrint() == 0 ? 1 : 0);
                }
                ToastUtils2.show(FuncSetActivity.this, "操作成功！", 1);
            } else {
                // errorMsg becomes the dialog body, and the right button leads to the printer
                // list.
                showPrinterErrorDialog(errorMsg);
            }
        });
        dialog.show(getSupportFragmentManager(), AutoPrintDialog.class.getSimpleName());
    }

    /**
     * 自动打印点击
     */
    private void onAutoPrintClick(View view) {
        showAutoPrintDialog();
    }

    private void showPrinterErrorDialog(String errName) {
        MessageDialog dialog = MessageDialog.createDialog(errName, "开启失败",
                "", "取消", "去设置");
        dialog.setButtonListener(new MessageDialog.MessageButtonListener() {
            @Override
            public void onRightClick() {
                navigateTo(OrderPrinterListActivity.class, null);
            }

            @Override
            public void onLeftClick() {
                dialog.dismiss();
            }
        });
        dialog.show(getSupportFragmentManager());
    }

    /**
     * 开启打印错误回调
     */
    @Override
    public void onSetFailed(int result, String msg) {
        // The result and msg arguments are ignored, and the dialog always shows the same fixed
        // text.
        MessageDialog dialog = MessageDialog.createDialog("未连接打印机，请先完成打单机设置", "开启失败",
                "", "取消", "去设置");
        dialog.setButtonListener(new MessageDialog.MessageButtonListener() {
            @Override
            public void onRightClick() {
                navigateTo(OrderPrinterListActivity.class, null);
            }

            @Override
            public void onLeftClick() {
                dialog.dismiss();
            }
        });
        dialog.show(getSupportFragmentManager());
    }

    @Override
    public void onRemoteDataCallBack(int requestCode, Object result) {
        // Each request code is paired with one result type, and the casts below depend on that
        // pairing.
        if (requestCode == 200) {
            deliveryRange = (DeliveryRange) result;
        } else if (requestCode == 28) {
            // Sends the user to MainActivity with the quit_app extra, then finishes this screen.
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("key", "quit_app");
            startActivity(intent);
            finish();
        } else if (requestCode == 102) {
            // Ignored until shop info exists, because the industry flag comes from it.
            if (shopSetInfo == null) return;
            // Unboxes the result, so a null result would throw NullPointerException.
            int autoPickUp = (Integer) result;
            // Keeps the session's shop info in step with the new value before the view is redrawn.
            AppSession.getInstance().getShopInfo().setShopAutoPickUp(autoPickUp);
            updateAutoPickView(shopSetInfo.getShopIndustryAutoPickUp() == 1, autoPickUp == 1);
        } else if (requestCode == 10 || requestCode == 11) {
            // Code 10 dismisses the editor, shows a toast and puts shopName in the title. Both 10
            // and 11 reload shop info, which also refreshes the name-taken warning.
            if(requestCode == 10) {
                if (storeNameDialog != null && storeNameDialog.isVisible()) {
                    storeNameDialog.dismiss();
                }
            }
            if(requestCode == 10) {
                showToast("已修改成功");
                tvStoreName.setText(shopName);
            }
            presenter.loadShopSetInfo();
        } else if (requestCode == 3) {
            MerchantUnionBean bean = (MerchantUnionBean) result;
            unionSettingStatus = bean.getSettingStatus();
            unionStatus = bean.getStatus();
            // Bound here rather than in bindClickListeners, so the union row reacts only once its
            // status has loaded.
            setDebouncedClick(layoutUnionDelivery, this::onUnionClick);
        }
    }

    private void setCheckImage(ImageView imageView, boolean open) {
        if (open) {
            imageView.setImageResource(R.drawable.img_cb_checked);
        } else {
            imageView.setImageResource(R.drawable.img_cb_unchecked);
        }
    }

    private void onActAuditSwitchClick(View view) {
        if (shopSetInfo == null) return;
        // Sends the opposite of the current state: on sends 0 and off sends 1.
        final int opt = shopSetInfo.getActAudit() ? 0 : 1;
        presenter.checkSignUpAct(opt, new IPresenterListener() {
            @Override
            public void onRemoteDataCallBack(int requestCode, Object result) {
                // Applies opt whatever request code or result arrives, then redraws the switch.
                shopSetInfo.setActAudit(opt);
                setCheckImage(actAuditSwitch, shopSetInfo.getActAudit());
            }
        });
    }
}
