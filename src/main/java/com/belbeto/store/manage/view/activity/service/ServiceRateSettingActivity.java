/*
 * Shows and edits four commission percentages for one artist, who is identified by the vipId
 * extra. When the screen starts, the presenter loads the player data. The code 4 callback stores
 * it and turns each rate into a whole-number percentage shown with "%". Tapping a title shows an
 * explanation. Tapping a value first fetches the upper limit for that type, then offers a picker
 * from 0 to that limit. The picked value goes through RateSaveCallback to saveCommission, and
 * RateUpdateCallback then either applies it or reloads.
 */
package com.belbeto.store.manage.view.activity.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSONObject;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.belbeto.store.R;
import com.belbeto.store.base.NewCommonPopup;
import com.belbeto.store.base.StatusBarAct;
import com.belbeto.store.manage.entity.ServicePlayerListBean;
import com.belbeto.store.manage.view.presenter.ServicePresenter;
import com.belbeto.store.match.popup.MathCommissionSetPopup;
import com.belbeto.store.network.IPresenterListener;

import com.google.common.collect.Lists;
import e.w.a.callback.SuccessCallback;
import app.toast.ToastUtils2;

import java.math.BigDecimal;
import java.util.List;

public class ServiceRateSettingActivity extends StatusBarAct implements IPresenterListener {
    /**
     * These four strings are sent to the server as the commission type and also decide which
     * field, view and text each helper uses. Every helper treats any string that is not one of the
     * first three as the live-task type.
     */
    private final String salesType = "ANCHOR_SALES";
    private final String interactionType = "ANCHOR_INTERACTION";
    private final String signUpType = "SIGN_UP";
    private final String liveTaskType = "LIVE_TASK";
    private ServicePresenter presenter;
    private String vipId;
    private ServicePlayerListBean playerBean;
    /**
     * These are whole percentages filled by loadRates from the player bean. They stay 0 until the
     * player data arrives.
     */
    private int signUpRate;
    private int liveTaskRate;
    private int anchorInteractionRate;
    private int anchorSalesRate;

    /**
     * Any type other than sales, interaction or sign-up returns liveTaskRate. This matches the
     * fallback branches of setRateByType and refreshRateTextByType.
     */
    private int getRateByType(String type) {
        return salesType.equals(type) ? anchorSalesRate : (interactionType.equals(type) ? anchorInteractionRate : (signUpType.equals(type) ? signUpRate : liveTaskRate));
    }

    /**
     * Returns tickNum + 1 values from 0 to tickNum inclusive; for example, 3 gives [0, 1, 2, 3]. A
     * negative tickNum gives an empty list.
     */
    private List<Integer> buildRateOptions(int tickNum) {
        List<Integer> fenBiList = Lists.newArrayList();
        for (int i = 0; i <= tickNum; i++) {
            fenBiList.add(i);
        }
        return fenBiList;
    }

    /**
     * Called back by loadSystemCommission, and actionCode is not used. Null data means no picker
     * is shown, and the cast unboxes data, so it must be an Integer. Example: 8050 becomes 80
     * through integer division, so the options are 0..80 and the current rate of that type is
     * passed along.
     */
    private void applyPickedRate(String label, String type, int actionCode, Object data) {
        if (data == null) return;
        int fenBi = (int) data;
        // the upper limit comes scaled by 100
        int tickNum = fenBi / 100;
        MathCommissionSetPopup.show(getActivity(), label, getRateByType(type), buildRateOptions(tickNum),
                new RateSaveCallback(this, type));
    }

    /**
     * The final else stores the live-task rate and also catches any unrecognised type.
     */
    private void setRateByType(String type, int val) {
        if (salesType.equals(type)) anchorSalesRate = val;
        else if (interactionType.equals(type)) anchorInteractionRate = val;
        else if (signUpType.equals(type)) signUpRate = val;
        else liveTaskRate = val;
    }

    /**
     * playerBean must already be set, which onRemoteDataCallBack does just before calling this.
     * intValue drops any fraction, so 12.9 is shown as 12%.
     */
    private void loadRates() {
        signUpRate = new BigDecimal(playerBean.getSignUpCommissionRate()).intValue();

        anchorSalesRate = new BigDecimal(playerBean.getAnchorSalesCommissionRate()).intValue();
        anchorInteractionRate = new BigDecimal(playerBean.getAnchorInteractionCommissionRate()).intValue();

        liveTaskRate = new BigDecimal(playerBean.getLiveTaskCommissionRate()).intValue();

        setViewText(R.id.tv_enroll, signUpRate + "%");
        setViewText(R.id.tv_live_service, liveTaskRate + "%");
        setViewText(R.id.tv_interac, anchorInteractionRate + "%");
        setViewText(R.id.tv_sale, anchorSalesRate + "%");
    }

    /**
     * Redraws only the text view that belongs to the changed type, using the value just stored by
     * setRateByType.
     */
    private void refreshRateTextByType(String type) {
        if (salesType.equals(type)) setViewText(R.id.tv_sale, anchorSalesRate + "%");
        else if (interactionType.equals(type)) setViewText(R.id.tv_interac, anchorInteractionRate + "%");
        else if (signUpType.equals(type)) setViewText(R.id.tv_enroll, signUpRate + "%");
        else setViewText(R.id.tv_live_service, liveTaskRate + "%");
    }

    /**
     * Chooses the explanation text with the same fallback as the other helpers. Any unknown type
     * gets the live-service text.
     */
    private void showRateTip(String type) {
        String confirmText = salesType.equals(type)
                ? "艺人卖货提成：艺人直播销售商户商品时艺人可从已销售的商品中分成的比例。"
                : (interactionType.equals(type)
                ? "艺人互动分成比例：艺人直播时从互动收益中分成的比例。"
                : (signUpType.equals(type)
                ? "报名费分佣比例：艺人通过创建综艺活动可获得嘉宾报名费的比例。例如分佣比例为80%，嘉宾报名费100元，则艺人可获得80元。"
                : "直播服务费分佣比例：商户支付给艺人的直播综艺所服务费，艺人从服务费中分成的比例。"));

        new NewCommonPopup.Builder(context)
                .setTitleAndContent("温馨提示", confirmText)
                .setButtonTexts("", "知道了")
                .show();
    }

    /**
     * The lambda captures label and type, so when the limit comes back asynchronously the picker
     * and save callback still know which rate is being edited. The limit is fetched again on every
     * tap.
     */
    private void showRatePicker(String type) {
        String label = salesType.equals(type) ? "艺人卖货提成" : (interactionType.equals(type) ? "艺人互动分成" :
                (signUpType.equals(type) ? "报名费分佣比例" : "直播服务费分佣比例"));
        presenter.loadSystemCommission(type, (int actionCode, Object data) -> applyPickedRate(label, type, actionCode, data));
    }

    /**
     * Puts the user's vipId into the intent extras, where restoreState reads it back.
     */
    public static void start(Context context, String userVipId) {
        Bundle bundle = new Bundle();
        Intent intent = new Intent(context, ServiceRateSettingActivity.class);
        bundle.putString("vipId", userVipId);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public void restoreState(@Nullable Bundle savedInstanceState) {
        // Reads vipId only from the launching intent and does not use savedInstanceState.
        Intent intent = getIntent();
        if (intent != null) {
            vipId = intent.getExtras().getString("vipId");
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Each of the four types has a title view that opens its explanation and a value view that
        // opens its picker.
        switch (view.getId()) {
            case R.id.tv_enroll_title:
                showRateTip(signUpType);
                break;
            case R.id.tv_enroll:
                showRatePicker(signUpType);
                break;
            case R.id.tv_live_service_title:
                showRateTip(liveTaskType);
                break;
            case R.id.tv_live_service:
                showRatePicker(liveTaskType);
                break;
            case R.id.tv_interac_title:
                showRateTip(interactionType);
                break;
            case R.id.tv_interac:
                showRatePicker(interactionType);
                break;
            case R.id.tv_sale_title:
                showRateTip(salesType);
                break;
            case R.id.tv_sale:
                showRatePicker(salesType);
                break;
        }
    }

    @Override
    public void onRemoteDataCallBack(int code, Object data) {
        // Code 4 carries the player data, and this listener ignores other codes. Both the first
        // load and the reload after a failed save arrive here.
        if (code == 4) {
            if (data == null) return;
            playerBean = (ServicePlayerListBean) data;
            loadRates();
        }
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        setToolbarTitle("分佣比例设置");
        setOnClickListeners(R.id.tv_enroll_title, R.id.tv_enroll, R.id.tv_live_service_title, R.id.tv_live_service,
                R.id.tv_interac_title, R.id.tv_interac, R.id.tv_sale_title, R.id.tv_sale);
        // The presenter is created before the first load, and the click handlers and callbacks all
        // rely on it.
        presenter = new ServicePresenter(this, getLifecycle(), this);
        presenter.loadSignPlayerData(vipId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_service_rate_setting;
    }

    /**
     * A static nested class that holds the activity explicitly. Being nested, it can read the
     * activity's private fields and call its private methods.
     */
    public static class RateSaveCallback implements SuccessCallback<Integer> {
        private final ServiceRateSettingActivity activity;
        private final String type;

        public RateSaveCallback(final ServiceRateSettingActivity activity, final String type) {
            this.activity = activity;
            this.type = type;
        }

        @Override
        public void onSuccess(Integer integer) {
            // Uses the player data's vipId when loaded, otherwise the vipId passed to the screen.
            JSONObject jsonObject = new JSONObject();
            // the server expects the percentage scaled by 100
            jsonObject.put("commission", (integer) * 100);
            jsonObject.put("type", type);
            jsonObject.put("vipId", activity.playerBean != null ? activity.playerBean.getVipId() : activity.vipId);
            // The picked value travels with the update callback, so the local rate changes only
            // after the server responds.
            activity.presenter.saveCommission(jsonObject, new RateUpdateCallback(this, integer));
        }

        public static class RateUpdateCallback implements IPresenterListener {
            private final RateSaveCallback saveCallback;
            private final Integer value;

            public RateUpdateCallback(final RateSaveCallback saveCallback, final Integer value) {
                this.saveCallback = saveCallback;
                this.value = value;
            }

            @Override
            public void onRemoteDataCallBack(int code, Object data) {
                // The event is posted for every response, including code 7, before the branch
                // below.
                LiveEventBus.get("event_update_play_commonsion_rate").post("");
                // on failure reload the current rates from the server
                if (code == 7) {
                    saveCallback.activity.presenter.loadSignPlayerData(saveCallback.activity.vipId);
                    return;
                }
                // For any code other than 7, the picked value is stored, its text is redrawn and a
                // success toast is shown.
                saveCallback.activity.setRateByType(saveCallback.type, value);
                saveCallback.activity.refreshRateTextByType(saveCallback.type);
                ToastUtils2.show(saveCallback.activity, "保存成功", 2);
            }
        }
    }
}
