/*
 * Backs a screen that edits an invite coupon activity. It reads the activity settings and the
 * selectable coupon values for a coupon source, and creates or updates the activity from a
 * CreateCouponDto. Every request goes through the shared HttpService with the singleIoToMain
 * composition and a BaseObserver bound to the lifecycle and context, and every outcome reaches one
 * of the OptionalCouponView callbacks. Create and update report success the same way, through
 * onCouponToggled, whose flag comes from the dto's coupon plan id.
 */
package com.belbeto.store.manage.view.presenter;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;

import com.belbeto.store.base.BasePresenter;
import com.belbeto.store.manage.entity.CouponSettingsInfo;
import com.belbeto.store.manage.entity.OptionalCouponBean;
import com.belbeto.store.manage.entity.dto.CreateCouponDto;
import com.belbeto.store.network.HttpService;
import com.belbeto.store.network.ListEty;
import com.belbeto.store.network.ObjectEty;
import com.vallevan.baselib.http.net.revert.BaseResponseEntity;
import com.vallevan.baselib.http.use.BaseObserver;

import app.common.util.RxSchedulers;
import store.manage.view.OptionalCouponView;

import java.util.ArrayList;

/**
 * Presenter for editing an invite coupon activity. optionalCouponView is the base-class view, kept with its
 * OptionalCouponView type.
 */
public class InviteOprModifyPresenter extends BasePresenter {
    private OptionalCouponView optionalCouponView;

    public InviteOprModifyPresenter(Context context, Lifecycle lifecycle, OptionalCouponView listener) {
        super(context, lifecycle, listener);
        this.optionalCouponView = listener;
    }


    /**
     * couponSource goes straight to getCouponSettings, the same endpoint the settings and
     * invited-coupon presenters call.
     */
    public void loadCouponSettings(int couponSource) {
        HttpService.getInstance().getCouponSettings(couponSource).compose(RxSchedulers.singleIoToMain()).subscribe(new BaseObserver<ObjectEty<CouponSettingsInfo>>(lifecycle, context) {

            @Override
            public void showResponseError(ObjectEty<CouponSettingsInfo> response) {
                // With no super call, only the view's coupon error callback sees the server
                // message.
                optionalCouponView.showCouponError(response.getMessage());
            }

            @Override
            public void onSuccess(ObjectEty<CouponSettingsInfo> response) {
                // A null response or null data becomes showCouponError with a fixed message, so
                // showCouponSettings only gets non-null settings.
                if (response != null && response.getData() != null) {
                    optionalCouponView.showCouponSettings(response.getData());
                } else {
                    optionalCouponView.showCouponError("未获取到活动设置信息");
                }
            }
        });
    }

    /**
     * Loads the coupon values that can be picked for this source. Response errors and empty
     * responses both end in showOptionalError.
     */
    public void loadOptionalCoupons(int couponSource) {
        HttpService.getInstance().getOptionalCouponList(couponSource).compose(RxSchedulers.singleIoToMain()).subscribe(new BaseObserver<ListEty<OptionalCouponBean>>(lifecycle, context) {

            @Override
            public void showResponseError(ListEty<OptionalCouponBean> response) {
                optionalCouponView.showOptionalError(response.getMessage());
            }

            @Override
            public void onSuccess(ListEty<OptionalCouponBean> response) {
                if (response != null && response.getData() != null) {
                    // The list from getData is cast to ArrayList, so this works only when the
                    // parsed list is an ArrayList at runtime. Any other List type throws
                    // ClassCastException here.
                    optionalCouponView.showOptionalCoupons((ArrayList<OptionalCouponBean>) response.getData());
                } else {
                    optionalCouponView.showOptionalError("未获取到可选优惠券面额");
                }
            }
        });
    }

    public void createCoupon2(CreateCouponDto dto) {
        HttpService.getInstance().createCoupon(dto).compose(RxSchedulers.singleIoToMain()).subscribe(new BaseObserver<BaseResponseEntity>(lifecycle, context) {
            @Override
            public void showResponseError(BaseResponseEntity response) {
                super.showResponseError(response);
                // After the base handling for a response error, the server message goes to
                // showSettingsError.
                optionalCouponView.showSettingsError(response.getMessage());
            }

            @Override
            public void onSuccess(BaseResponseEntity response) {
                // The flag is true when the dto's coupon plan id is null or empty, and false for
                // any non-empty id. The dto is read when the response arrives, so changes made to
                // it after the call are seen here.
                optionalCouponView.onCouponToggled(TextUtils.isEmpty(dto.getCouponPlanId()));
            }
        });
    }

    /**
     * Same handling as createCoupon2 but calls updateCouponActivity. The success flag again
     * depends only on whether the dto carries a plan id.
     */
    public void updateCoupon(CreateCouponDto dto) {
        HttpService.getInstance().updateCouponActivity(dto).compose(RxSchedulers.singleIoToMain()).subscribe(new BaseObserver<BaseResponseEntity>(lifecycle, context) {
            @Override
            public void showResponseError(BaseResponseEntity response) {
                super.showResponseError(response);
                optionalCouponView.showSettingsError(response.getMessage());
            }

            @Override
            public void onSuccess(BaseResponseEntity response) {
                optionalCouponView.onCouponToggled(TextUtils.isEmpty(dto.getCouponPlanId()));
            }
        });
    }
}
