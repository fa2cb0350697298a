/*
 * Shows the settings of one coupon campaign and lets the shop terminate it or open the modify
 * screen. initListeners reads COUPON_TYPE from the intent, creates the presenter and requests the
 * settings, which come back through showCouponSettings or showCouponError. showCouponSettings
 * stores couponPlanId, which the terminate dialog later sends to the presenter, and sets the
 * status label and which bottom button is visible. After onSaveSuccess or any
 * "update_activity_set" event, the settings are reloaded, so the screen is always redrawn from
 * fresh data rather than patched in place.
 */
package com.belbeto.store.manage.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.belbeto.store.R;
import com.belbeto.store.base.StatusBarAct;
import com.belbeto.store.manage.entity.CouponSettingsInfo;
import com.belbeto.store.manage.entity.OptionalCouponBean;
import com.belbeto.store.manage.view.presenter.InviteOprSettingsPresenter;

import app.dialog2.MessageDialog;
import store.manage.view.CouponSettingsView;
import app.util.AppUtils;
import app.util.DecimalUtils;

public class InviteOprSettingsActivity extends StatusBarAct implements CouponSettingsView {

    private InviteOprSettingsPresenter presenter;
    /**
     * Holds the plan id from the most recent showCouponSettings call. It stays empty until the
     * first load succeeds, and terminateCoupon sends whatever value is held here.
     */
    private String couponPlanId = "";
    /**
     * Defaults to 3, the same default used when the intent carries no COUPON_TYPE. Every reload
     * and the modify screen reuse this value.
     */
    private int couponType = 3;
    private TextView stateView;

    @Override
    public void onRemoteDataCallBack(int what, Object t) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_invited_opr_settings;
    }

    @Override
    public void initListeners() {
        Intent intent = getIntent();
        couponType = intent.getIntExtra("COUPON_TYPE", 3);
        // Type 3 hides the group_invite views. Any other type shows them, including the 4 sent by
        // InvitedCouponActivity.
        if (couponType == 3) {
            setViewVisibility(R.id.group_invite, View.GONE);
        } else {
            setViewVisibility(R.id.group_invite, View.VISIBLE);
        }
        // The presenter is created only here, so the dialog, the event observer and every reload
        // depend on initListeners having run first.
        presenter = new InviteOprSettingsPresenter(this, lifecycle, this);
        presenter.loadCouponSettings(couponType);
    }

    private void onTerminateClick(View v) {
        showTerminateDialog();
    }

    private void showTerminateDialog() {
        MessageDialog messageDialog = MessageDialog
                .createWithButtons(
                        "终止活动后，用户无法领取优惠券，\n已获得优惠券仍可使用。",
                        "确认终止活动吗？",
                        "取消",
                        "确认终止");
        messageDialog.setButtonListener(new MessageDialog.MessageButtonListener() {
            // The left button's handler does nothing, so only the right button triggers
            // termination.
            @Override
            public void onLeftClick() {
            }

            @Override
            public void onRightClick() {
                // Sends the plan id captured by the last successful settings load.
                presenter.terminateCoupon(couponPlanId);
            }
        });
        messageDialog.show(getSupportFragmentManager());
    }

    private void onModifyClick(View v) {
        Intent intent = new Intent(this, InviteOprModifyModifyActivity.class);
        // Forwards the same coupon type, so the modify screen works on the same kind of campaign
        // as this one.
        intent.putExtra("COUPON_TYPE", couponType);
        startActivity(intent);
    }

    @Override
    public void initToolbar() {
        super.initToolbar();
        AppUtils.setDebouncedClick(findViewById(R.id.tv_terminate), v -> onTerminateClick(v));
        AppUtils.setDebouncedClick(findViewById(R.id.tv_modify), v -> onModifyClick(v));
        // The observer is bound to this activity's lifecycle. Any post on "update_activity_set"
        // causes a reload, whatever its Boolean value, because onActivitySetUpdated ignores the
        // value.
        LiveEventBus.get("update_activity_set", Boolean.class).observe(this, result -> onActivitySetUpdated(result));
    }

    private void onActivitySetUpdated(Boolean result) {
        presenter.loadCouponSettings(couponType);
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        setToolbarTitle("活动设置");
        // Kept as a field because showCouponSettings changes this view's background, not just its
        // text.
        stateView = findViewById(R.id.tv_state);
    }

    @Override
    public void onSaveSuccess() {
        // Reloading makes the status switch in showCouponSettings pick up the new plan status and
        // re-hide the terminate button.
        showToast("活动已终止");
        // 重新读取
        presenter.loadCouponSettings(couponType);
    }

    @Override
    public void showSaveError(String msg) {

    }

    @Override
    public void showCouponError(String errorMsg) {
        // Without settings the screen has nothing to show, so it closes after the toast; errorMsg
        // itself is never displayed.
        showToast("未获取到活动信息");
        finish();
    }

    @Override
    public void showCouponSettings(CouponSettingsInfo info) {
        // Stored for a later terminate request.
        couponPlanId = info.getCouponPlanId();
        setViewText(R.id.tv_invite_num, info.getNeedNewUserNum() + "人");
        StringBuffer couponAmountSb = new StringBuffer();
        StringBuffer validateSb = new StringBuffer();
        // A null coupon list leaves both builders empty, so the amount and validity rows show
        // empty text.
        if (info.getShopCouponList() != null) {
            for (OptionalCouponBean couponBean : info.getShopCouponList()) {
                // The separator goes before every coupon except the first. For example, two
                // coupons A and B give "A、B" for the amounts and "A，validity" then a new line and
                // "B，validity" for the validity text.
                if (couponAmountSb.length() > 0) {
                    couponAmountSb.append("、");
                    validateSb.append("\n");
                }
                // Threshold and discount are both in cents and are converted with
                // centsToYuanStripped before being formatted into the set_invited_info_coupon
                // string.
                couponAmountSb.append(getString(R.string.set_invited_info_coupon,
                        DecimalUtils.getInstance().centsToYuanStripped(couponBean.getConditionPrice()),
                        DecimalUtils.getInstance().centsToYuanStripped(couponBean.getCouponPrice())));
                validateSb.append(getString(R.string.set_invited_info_coupon,
                        DecimalUtils.getInstance().centsToYuanStripped(couponBean.getConditionPrice()),
                        DecimalUtils.getInstance().centsToYuanStripped(couponBean.getCouponPrice())));
                validateSb.append("，");
                validateSb.append(getString(R.string.set_invited_info_validate, couponBean.getDayTypeValidDays()));
            }
        }
        setViewText(R.id.tv_coupon_amount, couponAmountSb.toString());
        setViewText(R.id.tv_valid_date, getString(R.string.set_invited_info_date_range,
                info.getPlanStartTime(), info.getPlanEndTime()));
        // A total of -1 is shown as unlimited ("不限"); any other value is shown as the plain
        // number.
        setViewText(R.id.tv_num, info.getPutTotalPersonNum() == -1 ? "不限" : ("" + info.getPutTotalPersonNum()));
        setViewText(R.id.tv_validate, validateSb.toString());
        setViewText(R.id.tv_other_rule, AppUtils.orDash(info.getActivityRule()));

        // A shop setting flag of 0 hides the bottom group, and with it both the terminate and
        // modify actions.
        setViewVisibility(R.id.group_bottom, info.getShopEnableSettingFlag() == 0 ? View.GONE : View.VISIBLE);

        // Each status from 1 to 4 sets the label and chooses which action button shows. A status
        // outside 1 to 4 matches no case and leaves these views as the layout or the previous load
        // left them.
        switch (info.getPlanStatus()) {
            case 1:
                setViewText(R.id.tv_state, "未开始");
                setViewVisibility(R.id.tv_terminate, View.GONE);
                setViewVisibility(R.id.tv_modify, View.VISIBLE);
                setViewText(R.id.tv_modify, "修改设置");
                break;
            // Only a running plan (status 2) offers termination, and the modify button is hidden
            // while it runs.
            case 2:
                setViewText(R.id.tv_state, "进行中");
                setViewVisibility(R.id.tv_terminate, View.VISIBLE);
                setViewVisibility(R.id.tv_modify, View.GONE);
                break;
            case 3:
                setViewText(R.id.tv_state, "已结束");
                setViewVisibility(R.id.tv_terminate, View.GONE);
                // Statuses 3 and 4 relabel the modify button as "创建活动". It still opens the same
                // modify screen with the same coupon type.
                setViewText(R.id.tv_modify, "创建活动");
                setViewVisibility(R.id.tv_modify, View.VISIBLE);
                break;
            case 4://已终止
                setViewText(R.id.tv_state, "已终止");
                setViewVisibility(R.id.tv_terminate, View.GONE);
                setViewText(R.id.tv_modify, "创建活动");
                setViewVisibility(R.id.tv_modify, View.VISIBLE);
        }
        // Status 2 uses the 00c548 shape behind the label; every other status, including unknown
        // ones, uses the 999999 shape.
        if (info.getPlanStatus() == 2) {
            stateView.setBackgroundResource(R.drawable.shape_pure_00c548_2dp);
        } else {
            stateView.setBackgroundResource(R.drawable.shape_pure_999999_2dp);
        }
    }
}
