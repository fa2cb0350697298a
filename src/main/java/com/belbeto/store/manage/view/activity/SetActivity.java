/*
 * Loads the shop's settings through SetPresenter and shows them as three switch icons plus an
 * open/close choice under self-pickup. Each change is sent back through updatePrintSettings in a
 * SetPrintDto whose switchType tells which setting it carries. Views are looked up in
 * initListeners before the clicks are bound and the first load is requested. showSettings then
 * writes the loaded values into the same boolean fields that clicks flip.
 */
package com.belbeto.store.manage.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.belbeto.store.R;
import com.belbeto.store.base.StatusBarAct;
import com.belbeto.store.manage.entity.SettingsBean;
import com.belbeto.store.manage.entity.dto.SetPrintDto;
import com.belbeto.store.manage.entity.set.ShopSetInfo;
import com.belbeto.store.manage.view.presenter.SetPresenter;

import app.util.AppUtils;
import app.account.AppSession;
import app.dialog2.CommonTipDialog;
import store.manage.view.ShopSettingsView;

/**
 * 设置页面控制器
 * 职责：管理三个开关（打印、语音、自提）的 UI 状态和用户交互，通过 Presenter 同步配置。
 */
public class SetActivity extends StatusBarAct implements ShopSettingsView {
    /**
     * All switches start off locally until showSettings applies the loaded config; each click flips
     * local state and sends the new value right away, and a failed send reloads the config.
     */
    private boolean printOn       = false;
    private boolean voiceOn       = false;
    private boolean selfFetchOn   = false;
    /**
     * Sent alongside the self-pickup switch in every switchType 3 update; its two option icons are
     * redrawn only while self-pickup is on.
     */
    private boolean pickUpOpen    = false;
    private ImageView printSwitchImage;
    private ImageView voiceSwitchImage;
    private ImageView selfFetchSwitchImage;
    private ImageView checkOpenImage;
    private ImageView checkCloseImage;
    private SetPresenter presenter;

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // initListeners calls loadPrintConfig on this presenter, and the presenter reports back to
        // this activity as its ShopSettingsView.
        presenter = new SetPresenter(this, lifecycle, this);
    }

    @Override
    public void initListeners() {
        setToolbarTitle("功能设置");
        printSwitchImage  = findViewById(R.id.iv_switch_print);
        voiceSwitchImage  = findViewById(R.id.iv_switch_voice);
        selfFetchSwitchImage = findViewById(R.id.iv_switch_self_fetch);
        checkOpenImage    = findViewById(R.id.iv_check_open);
        checkCloseImage   = findViewById(R.id.iv_check_close);
        bindClicks();
        // The load ends in showSettings, which replaces the default false values and redraws every
        // icon.
        presenter.loadPrintConfig();
    }

    private void bindClicks() {
        // Each option's icon and text label map to the same handler, so tapping either one picks
        // that option.
        AppUtils.setDebouncedClick(findViewById(R.id.iv_switch_print),    this::onPrintSwitchClick);
        AppUtils.setDebouncedClick(findViewById(R.id.iv_switch_voice),    this::onVoiceSwitchClick);
        AppUtils.setDebouncedClick(findViewById(R.id.iv_switch_self_fetch), this::onSelfFetchSwitchClick);

        AppUtils.setDebouncedClick(findViewById(R.id.iv_check_open), this::onCheckOpenClick);
        AppUtils.setDebouncedClick(findViewById(R.id.tv_check_open), this::onCheckOpenTextClick);

        AppUtils.setDebouncedClick(findViewById(R.id.iv_check_close), this::onCheckCloseClick);
        AppUtils.setDebouncedClick(findViewById(R.id.tv_check_close), this::onCheckCloseTextClick);

        AppUtils.setDebouncedClick(findViewById(R.id.tv_self_fetch_sub), this::showSelfFetchTip);
    }

    private void onPrintSwitchClick(View v) {
        // The value is flipped before syncing, so the DTO carries the new state.
        printOn = !printOn;
        syncPrintSwitch();
    }

    private void onVoiceSwitchClick(View v) {
        voiceOn = !voiceOn;
        syncVoiceSwitch();
    }

    private void onSelfFetchSwitchClick(View v) {
        selfFetchOn = !selfFetchOn;
        syncSelfFetchSwitch();
    }

    // ==================== 自提选项交互 ====================

    private void onCheckOpenClick(View v)   { selectPickUpOpen(true);  }
    private void onCheckOpenTextClick(View v) { selectPickUpOpen(true); }
    private void onCheckCloseClick(View v)  { selectPickUpOpen(false); }
    private void onCheckCloseTextClick(View v) { selectPickUpOpen(false); }

    /**
     * Picking an option re-sends the whole switchType 3 update, so the current self-pickup flag
     * goes along with it every time.
     */
    private void selectPickUpOpen(boolean open) {
        pickUpOpen = open;
        syncSelfFetchSwitch();
    }

    private void showSelfFetchTip(View v) {
        CommonTipDialog.newInstance(getString(R.string.set_self_fetch_tip), "", "", "我知道了").show(getSupportFragmentManager());
    }

    // ==================== 开关同步 ====================

    /**
     * 同步打印开关：更新图标状态并提交。
     * SetPrintDto 字段语义：
     *   - switchType 2 = 打印开关
     *   - switchType 3 = 自提开关（同时提交自提选项）
     */
    private void syncPrintSwitch() {
        setCheckImage(printSwitchImage, printOn);
        SetPrintDto dto = new SetPrintDto();
        dto.setShopId(AppSession.getInstance().getShopId());
        // Print uses 1 for on and 0 for off under switchType 2.
        dto.setIsSwitch(printOn ? 1 : 0);
        dto.setSwitchType(2);
        presenter.updatePrintSettings(dto);
    }

    private void syncSelfFetchSwitch() {
        setCheckImage(selfFetchSwitchImage, selfFetchOn);
        // The option group is hidden while self-pickup is off, and its icons are refreshed only
        // when it is shown.
        setViewVisibility(R.id.group_self_fetch, selfFetchOn ? View.VISIBLE : View.GONE);
        if (selfFetchOn) {
            updateCheckBoxes();
        }
        SetPrintDto dto = new SetPrintDto();
        dto.setShopId(AppSession.getInstance().getShopId());
        // Self-pickup uses the reverse encoding, with 0 for on and 1 for off in both fields; for
        // example, self-pickup on with the open option chosen sends pickUpFlag 0 and pickUpSwitch
        // 0.
        dto.setPickUpFlag(selfFetchOn ? 0 : 1);
        dto.setPickUpSwitch(pickUpOpen ? 0 : 1);
        dto.setSwitchType(3);
        presenter.updatePrintSettings(dto);
    }

    private void syncVoiceSwitch() {
        setCheckImage(voiceSwitchImage, voiceOn);
        SetPrintDto dto = new SetPrintDto();
        dto.setShopId(AppSession.getInstance().getShopId());
        // Voice uses 1 for on, matching the check in showSettings; switchType 4 marks a voice
        // update.
        dto.setVoicePlayFlag(voiceOn ? 1 : 0);
        dto.setSwitchType(4);
        presenter.updatePrintSettings(dto);
    }

    private void setCheckImage(ImageView iv, boolean isCheck) {
        if (isCheck) {
            iv.setImageResource(R.drawable.img_cb_checked);
        } else {
            iv.setImageResource(R.drawable.img_cb_unchecked);
        }
    }

    /**
     * Exactly one of the two options shows the selected icon at any time.
     */
    private void updateCheckBoxes() {
        if (pickUpOpen) {
            checkOpenImage.setImageResource(R.drawable.img_cb_selected);
            checkCloseImage.setImageResource(R.drawable.img_cb_un);
        } else {
            checkOpenImage.setImageResource(R.drawable.img_cb_un);
            checkCloseImage.setImageResource(R.drawable.img_cb_selected);
        }
    }

    /**
     * Reads the loaded config with the same values the sync methods send.
     */
    @Override
    public void showSettings(SettingsBean settingsBean) {
        // Only equality with the stated value counts: for print and voice any value other than 1
        // reads as off, and for self-pickup any value other than 0 reads as off.
        printOn = settingsBean.getIsPrint() == 1;
        voiceOn = settingsBean.getVoicePlayFlag() == 1;
        selfFetchOn = settingsBean.getPickUpFlag() == 0;
        pickUpOpen = settingsBean.getPickUpSwitch() == 0;
        setCheckImage(printSwitchImage, printOn);
        setCheckImage(voiceSwitchImage, voiceOn);
        setCheckImage(selfFetchSwitchImage, selfFetchOn);
        setViewVisibility(R.id.group_self_fetch, selfFetchOn ? View.VISIBLE : View.GONE);
        if (selfFetchOn) {
            updateCheckBoxes();
        }
    }

    @Override
    public void onSetFailed(int code, String msg) {
        // The reload redraws every icon through showSettings, undoing the local flip whose save
        // failed.
        presenter.loadPrintConfig();
    }

    @Override
    public void onSetSaved() {
    }

    @Override
    public void showSetError(String errorMsg) {
    }

    @Override
    public void showShopSetInfo(ShopSetInfo info) {
    }

    @Override
    public void onSetResult(boolean success, int code, String desc) {
    }

    @Override
    public void onRemoteDataCallBack(int type, Object data) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_set;
    }
}
