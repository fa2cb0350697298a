/*
 * Shows and edits a shop's push settings: the system notification status, a voice-play switch, the
 * switch entry of type 300 held in patAtStoreSwitchBean, and a list of voice packages to choose
 * from. initListeners builds the SetPresenter and asks it to load the settings list. Results come
 * back through onRemoteDataCallBack, which sends code 100 to handleSettingsData and code 101 to
 * handleSetResult. The switch click and a package choice both go through updatePushSetting, which
 * does nothing until a load has set patAtStoreSwitchBean. The voice-play switch is saved
 * separately through updatePrintSettings, and onResume rereads the notification permission
 * whenever the screen comes back.
 */
package com.belbeto.store.manage.view.activity.setting;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.jpush.android.api.JPushInterface;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.belbeto.store.R;
import app.account.AppSession;
import com.belbeto.store.base.NjApplication;
import com.belbeto.store.base.StatusBarAct;
import com.belbeto.store.manage.entity.PushVoiceBean;
import com.belbeto.store.manage.entity.SettingsBean;
import com.belbeto.store.manage.entity.dto.PushSettingDto;
import com.belbeto.store.manage.entity.dto.SetPrintDto;
import com.belbeto.store.manage.entity.set.ShopSetInfo;
import com.belbeto.store.manage.view.presenter.SetPresenter;
import store.manage.view.ShopSettingsView;
import app.util.AppUtils;
import app.util.ChineseNumberConverter;
import com.belbeto.store.voice.VoicePlayer;
import app.guide.DividerItemDecoration;
import com.vallevan.baselib.widget.NoDoubleClickImageView;

import app.toast.ToastUtils2;
import com.blankj.utilcode.util.SizeUtils;
import com.google.gson.JsonObject;

import java.util.List;



public class PushSettingActivity extends StatusBarAct implements ShopSettingsView {
    private TextView pushStatusText;
    private ImageView pushSwitchIcon;
    private NoDoubleClickImageView patAtStoreSwitch;

    private ConstraintLayout voiceListLayout;
    private ConstraintLayout payAtStoreVoiceLayout;
    private RecyclerView voiceRecyclerView;
    private PushVoiceAdapter voiceAdapter;
    private Group hintGroup;
    private boolean pendingFlag;
    /**
     * Refreshed on every onResume; openNotificationSettings opens the system page only while this
     * is false.
     */
    private boolean notificationEnabled;
    /**
     * Starts from the intent's "voice" extra, is replaced by showSettings, and is flipped locally
     * by toggleVoicePlay before it is saved.
     */
    private boolean voicePlayEnabled;
    /**
     * Loaded the first time notifications are found off, then reused by later onResume calls.
     */
    private Drawable arrowDrawable;
    private SetPresenter presenter;
    /**
     * Both lists are kept from the last code-100 load, and the adapter is built on voicePackets.
     */
    private List<PushVoiceBean.VoicePacketsBean> voicePackets;
    private List<PushVoiceBean.ShopUserVoiceSwitchBean> shopUserVoiceSwitches;
    /**
     * The entry with switch type 300 from the last load. It stays null until a load finds one, and
     * updatePushSetting ignores clicks while it is null.
     */
    private PushVoiceBean.ShopUserVoiceSwitchBean patAtStoreSwitchBean;


    @Override
    public void onSetSaved() {
        ToastUtils2.show(this, "设置成功", 1);
    }

    /**
     * 处理设置数据回调
     */
    private void handleSettingsData(int requestCode, Object object) {
        // A null result hides only the package list and leaves the switch rows as they were.
        if (object == null) {
            voiceListLayout.setVisibility(View.GONE);
            return;
        }
        PushVoiceBean pushVoiceBean = (PushVoiceBean) object;
        voicePackets = pushVoiceBean.getVoicePackets();
        shopUserVoiceSwitches = pushVoiceBean.getShopUserVoiceSwitch();
        // If either list is missing or empty, nothing is bound, so voiceAdapter stays null and
        // handleSetResult returns early on package updates.
        if (voicePackets == null || voicePackets.size() == 0) return;
        if (shopUserVoiceSwitches == null || shopUserVoiceSwitches.size() == 0) return;
        // Only entries of switch type 300 drive the UI. If several match, the last one is kept and
        // the adapter is rebuilt for each match.
        for (PushVoiceBean.ShopUserVoiceSwitchBean shopUserVoiceSwitchBean : shopUserVoiceSwitches) {
            if (shopUserVoiceSwitchBean.getSwitchType() == 300) {
                payAtStoreVoiceLayout.setVisibility(View.VISIBLE);
                patAtStoreSwitchBean = shopUserVoiceSwitchBean;
                updateCheckIcon(patAtStoreSwitch, shopUserVoiceSwitchBean.getSwitchFlag() == 1);
                // A flag of 0 hides the package list but keeps the switch row visible; any other
                // value shows it.
                if (shopUserVoiceSwitchBean.getSwitchFlag() == 0) voiceListLayout.setVisibility(View.GONE);
                else voiceListLayout.setVisibility(View.VISIBLE);
                setupVoiceList(voicePackets);
            }
        }
    }

    /**
     * 设置语音列表
     *
     * @param voiceList 语音列表数据
     */
    private void setupVoiceList(List<PushVoiceBean.VoicePacketsBean> voiceList) {
        // A new adapter wraps the given list, and handleSetResult later reads the packages back
        // through voiceAdapter.getData().
        voiceAdapter = new PushVoiceAdapter(R.layout.item_voice_list, voiceList);
        voiceRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        voiceRecyclerView.setAdapter(voiceAdapter);
        voiceRecyclerView.addItemDecoration(new DividerItemDecoration(this, 1, R.drawable.shape_pure_f5f5f5_1dp, R.color.color_f5f5f5, SizeUtils.dp2px(14.0F)));
        // Only these two child views report clicks: the icon previews the package text aloud, and
        // the button asks to make the package the one in use.
        voiceAdapter.addChildClickViewIds(R.id.iv_show_voice_one, R.id.tv_voice_one_use);
        voiceAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                PushVoiceBean.VoicePacketsBean voicePacketsBean = (PushVoiceBean.VoicePacketsBean) adapter.getData().get(position);
                if (voicePacketsBean == null) {
                    return;
                }
                switch (view.getId()) {
                    case R.id.iv_show_voice_one:
                        speakText(voicePacketsBean.getVoiceContent());
                        break;
                    case R.id.tv_voice_one_use:
                        if (voicePacketsBean.getUseFlag() == 1) {
                            // 当前已经是使用状态，不用处理
                            return;
                        }
                        updatePushSetting(voicePacketsBean);
                        break;
                }
            }
        });

    }

    /**
     * 是否开启通知
     */
    private boolean isNotificationEnabled() {
        // JPush returns an int, and any non-zero value counts as enabled.
        return JPushInterface.isNotificationEnabled(this) != 0;
    }


    /**
     * 处理设置结果回调
     */
    private void handleSetResult(int requestCode, Object object) {
        // A null result means the update did not go through, so no local flag or view changes.
        if (object == null) {
            ToastUtils2.show(this, "设置失败", 2);
        } else {
            ToastUtils2.show(this, "设置成功", 1);
            PushSettingDto pushSettingDto = (PushSettingDto) object;
            // The dto carries the update type set by updatePushSetting: 0 is a switch toggle, and
            // any other value is a package choice.
            if (pushSettingDto.getUpdateType()!=0) {
                // 语音包列表
                if (voiceAdapter == null) return;
                List<PushVoiceBean.VoicePacketsBean> list = voiceAdapter.getData();
                if (list == null) return;
                // All flags are cleared first, then only the package whose id equals voicePackage
                // is marked, so at most one shows as in use. If no id matches, every flag stays
                // cleared and the list is not redrawn.
                for (PushVoiceBean.VoicePacketsBean voicePacketsBean : list) {
                    voicePacketsBean.setUseFlag(0);
                }
                for (PushVoiceBean.VoicePacketsBean voicePacketsBean : list) {
                    if (voicePacketsBean.getId() == pushSettingDto.getVoicePackage()) {
                        voicePacketsBean.setUseFlag(1);
                        voiceAdapter.notifyDataSetChanged();
                        break;
                    }
                }
            } else {
                // The local flag is flipped rather than copied from the dto, so 0 becomes 1. List
                // visibility follows the dto's switchFlag, which updatePushSetting set to that
                // same flipped value.
                patAtStoreSwitchBean.setSwitchFlag(patAtStoreSwitchBean.getSwitchFlag() == 0 ? 1 : 0);
                updateCheckIcon(patAtStoreSwitch, patAtStoreSwitchBean.getSwitchFlag() == 1);
                if (pushSettingDto.getSwitchFlag() == 0) voiceListLayout.setVisibility(View.GONE);
                else voiceListLayout.setVisibility(View.VISIBLE);
            }
        }

    }


    @Override
    public void onResume() {
        super.onResume();
        // Checked on each resume so the row updates after the user comes back from the system
        // notification page.
        notificationEnabled = isNotificationEnabled();
        if (notificationEnabled) {
            pushStatusText.setText("已开启");
            pushStatusText.setTextColor(Color.parseColor("#ff666666"));
            pushStatusText.setCompoundDrawables(null, null, null, null);
        } else {
            pushStatusText.setText("去开启");
            pushStatusText.setTextColor(Color.parseColor("#ff00c54b"));
            // setCompoundDrawables draws a drawable only within its bounds, so the intrinsic size
            // is set once when the arrow is first loaded.
            if (arrowDrawable == null) {
                arrowDrawable = getDrawable(R.drawable.img_arrow);
                arrowDrawable.setBounds(0, 0, arrowDrawable.getIntrinsicWidth(), arrowDrawable.getIntrinsicHeight());
            }
            pushStatusText.setCompoundDrawables(null, null, arrowDrawable, null);
        }
    }

    @Override
    public void showShopSetInfo(ShopSetInfo shopSetInfo) {
    }

    @Override
    public void initListeners() {
        super.initListeners();
        setToolbarTitle("推送设置");
        // RESULT_OK is set up front, so it holds even when nothing is changed on this screen.
        setResult(RESULT_OK);
        presenter = new SetPresenter(this, lifecycle, this);
        Bundle bundle = getIntent() == null ? null : getIntent().getExtras();
        if (bundle != null) {
            // Bundle.getInt returns 0 for missing keys, so voice play starts off and a type-2
            // launch without "push" shows the hint.
            voicePlayEnabled = bundle.getInt("voice") == 1;
            int type = bundle.getInt("type");
            int push = bundle.getInt("push");
            // For type 2 the hint is visible only when push is 0; for other types it keeps its
            // layout visibility.
            if (type == 2) setViewVisibility(R.id.tv_hint, push != 0 ? View.GONE : View.VISIBLE);
        }
        presenter.loadPushSettingList();
        updateCheckIcon(pushSwitchIcon, voicePlayEnabled);
    }

    @Override
    public void initToolbar() {
        // All three clicks are debounced through AppUtils.
        AppUtils.setDebouncedClick(findViewById(R.id.cl_push), this::openNotificationSettings);
        AppUtils.setDebouncedClick(findViewById(R.id.cl_voice), this::toggleVoicePlay);
        AppUtils.setDebouncedClick(findViewById(R.id.iv_pat_at_store_switch), this::onPatAtStoreClick);
    }

    /**
     * 打开手机通知设置页面
     */
    private void openNotificationSettings(View view) {
        // Does nothing while notifications are on, which is when the row shows no arrow.
        if (!notificationEnabled) JPushInterface.goToAppNotificationSettings(this);
    }

    /**
     * 切换语音播放开关状态
     */
    private void toggleVoicePlay(View view) {
        // The flag and icon change at once, before updatePrintSettings reports back.
        voicePlayEnabled = !voicePlayEnabled;
        saveVoicePlayFlag();
    }

    /**
     * 到店付款语音开关点击事件
     */
    private void onPatAtStoreClick(View view) {
        // Passing null tells updatePushSetting to toggle the switch instead of choosing a package.
        updatePushSetting(null);
    }

    /**
     * 语音播报内容
     *
     * @param content 要播报的文字
     */
    private void speakText(String content) {
        if (content.isEmpty()) return;

        // The text is converted by ChineseNumberConverter and then spoken by the shared
        // VoicePlayer, which onDestroy releases.
        String txt = ChineseNumberConverter.toChineseNumber(content);
        VoicePlayer.getInstance(NjApplication.getContext()).speak(txt);
    }

    /**
     * 更新推送设置
     *
     * @param voicePacketsBean 语音包数据，为空时切换开关状态
     */
    private void updatePushSetting(PushVoiceBean.VoicePacketsBean voicePacketsBean) {
        if (patAtStoreSwitchBean == null) return;

        // The same values go into the JSON body and the dto, and handleSetResult branches on the
        // dto's update type, voicePackage and switchFlag.
        JsonObject requestParams = new JsonObject();
        PushSettingDto pushSettingDto = new PushSettingDto();
        requestParams.addProperty("id", patAtStoreSwitchBean.getId());
        pushSettingDto.setId(patAtStoreSwitchBean.getId());
        if (voicePacketsBean == null) {
            pushSettingDto.setUpdateType(0);
            // Requests the opposite of the current flag, so a current 1 sends 0. The local flag
            // changes only once handleSetResult gets a non-null result.
            pushSettingDto.setSwitchFlag(patAtStoreSwitchBean.getSwitchFlag() == 0 ? 1 : 0);
            requestParams.addProperty("switchFlag", patAtStoreSwitchBean.getSwitchFlag() == 0 ? 1 : 0);
        } else {
            pushSettingDto.setUpdateType(1);
            pushSettingDto.setVoicePackage(voicePacketsBean.getId());
            requestParams.addProperty("voicePackage", voicePacketsBean.getId());
        }
        requestParams.addProperty("switchType", patAtStoreSwitchBean.getSwitchType());
        pushSettingDto.setSwitchType(patAtStoreSwitchBean.getSwitchType());
        presenter.updatePushSetting(pushSettingDto, requestParams);
    }


    /**
     * 保存语音播放标志
     */
    private void saveVoicePlayFlag() {
        // 更新界面显示
        updateCheckIcon(pushSwitchIcon, voicePlayEnabled);
        // Saved through the print-settings call with switch type 4 and the shop id from
        // AppSession, and only the voice-play flag is set as 1 or 0.
        SetPrintDto setPrintDto = new SetPrintDto();
        setPrintDto.setShopId(AppSession.getInstance().getShopId());
        setPrintDto.setVoicePlayFlag(voicePlayEnabled ? 1 : 0);
        setPrintDto.setSwitchType(4);
        presenter.updatePrintSettings(setPrintDto);
    }


    /**
     * 更新复选框图标
     *
     * @param ivView   要更新的ImageView
     * @param isCheck  是否选中
     */
    private void updateCheckIcon(ImageView ivView, boolean isCheck) {
        if (isCheck) {
            ivView.setImageResource(R.drawable.img_cb_checked);
        } else {
            ivView.setImageResource(R.drawable.img_cb_unchecked);
        }
    }

    @Override
    public void initViews(@Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        pushStatusText = findViewById(R.id.tv_push);
        pushSwitchIcon = findViewById(R.id.iv_switch);
        patAtStoreSwitch = findViewById(R.id.iv_pat_at_store_switch);
        voiceListLayout = findViewById(R.id.cl_voice_list);
        payAtStoreVoiceLayout = findViewById(R.id.cl_pay_at_store_voice);
        voiceRecyclerView = findViewById(R.id.recycler_view);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_push_setting;
    }

    /**
     * Routes presenter results by request code: 100 carries the loaded PushVoiceBean, 101 a
     * PushSettingDto from an update, and any other code is ignored.
     */
    @Override
    public void onRemoteDataCallBack(int requestCode, Object object) {
        switch (requestCode) {
            case 100:
                handleSettingsData(requestCode, object);
                break;

            case 101:
                handleSetResult(requestCode, object);
                break;

            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the shared VoicePlayer that speakText uses for previews.
        VoicePlayer.getInstance(NjApplication.getContext()).release();
    }

    @Override
    public void showSettings(SettingsBean data) {
        // Only a flag of exactly 1 counts as on, and this value overrides the one taken from the
        // intent extras.
        voicePlayEnabled = data.getVoicePlayFlag()==1;
        // 更新界面显示
        updateCheckIcon(pushSwitchIcon, voicePlayEnabled);
    }

    @Override
    public void onSetResult(boolean success, int code, String msg) {
    }

    @Override
    public void showSetError(String msg) {
    }

    @Override
    public void onSetFailed(int code, String errorMsg) {
    }
}
