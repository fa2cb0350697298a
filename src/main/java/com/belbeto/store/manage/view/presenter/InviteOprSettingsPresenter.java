/*
 * Drives the coupon settings screen: it loads the activity settings for a coupon type and can end
 * an activity by its plan id, passing each outcome to a CouponSettingsView. Both requests use the
 * shared HttpService with the singleIoToMain composition and a lifecycle-bound BaseObserver.
 * Neither error override calls super, so only the view handles response errors.
 */
package com.belbeto.store.manage.view.presenter;

import android.content.Context;

import androidx.lifecycle.Lifecycle;

import com.belbeto.store.base.BasePresenter;
import com.belbeto.store.manage.entity.CouponSettingsInfo;
import com.belbeto.store.network.HttpService;
import com.belbeto.store.network.ObjectEty;
import com.vallevan.baselib.http.net.revert.BaseResponseEntity;
import com.vallevan.baselib.http.use.BaseObserver;

import app.common.util.RxSchedulers;
import store.manage.view.CouponSettingsView;

/**
 * Presenter for the coupon settings screen. couponSettingsView is the base-class view, kept with its
 * CouponSettingsView type.
 */
public class InviteOprSettingsPresenter extends BasePresenter {
    private CouponSettingsView couponSettingsView;

    public InviteOprSettingsPresenter(Context context, Lifecycle lifecycle, CouponSettingsView listener) {
        super(context, lifecycle, listener);
        this.couponSettingsView = listener;
    }

    /**
     * couponType goes to getCouponSettings unchanged. A null response or null data is reported
     * through showCouponError with a fixed message instead of reaching showCouponSettings.
     */
    public void loadCouponSettings(int couponType) {
        HttpService.getInstance().getCouponSettings(couponType).compose(RxSchedulers.singleIoToMain()).subscribe(new BaseObserver<ObjectEty<CouponSettingsInfo>>(lifecycle, context) {
            @Override
            public void showResponseError(ObjectEty<CouponSettingsInfo> response) {
                couponSettingsView.showCouponError(response.getMessage());
            }

            @Override
            public void onSuccess(ObjectEty<CouponSettingsInfo> response) {
                if (response != null && response.getData() != null) {
                    couponSettingsView.showCouponSettings(response.getData());
                } else {
                    couponSettingsView.showCouponError("未获取到活动设置信息");
                }
            }
        });
    }

    /**
     * Ends the activity identified by couponPlanId. Success carries no data and only calls
     * onSaveSuccess.
     */
    public void terminateCoupon(String couponPlanId) {
        HttpService.getInstance().terminateActivity(couponPlanId).compose(RxSchedulers.singleIoToMain()).subscribe(new BaseObserver<BaseResponseEntity>(lifecycle, context) {
            @Override
            public void showResponseError(BaseResponseEntity response) {
                // The server message from a response error goes to showSaveError.
                couponSettingsView.showSaveError(response.getMessage());
            }

            @Override
            public void onSuccess(BaseResponseEntity response) {
                couponSettingsView.onSaveSuccess();
            }
        });
    }
}
