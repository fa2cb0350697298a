/*
 * Feeds the invited-coupon screen with three independent requests: the activity settings for a
 * coupon source, the invite statistics, and a page of invited coupons for a ShopIdListDto. Each
 * uses the shared HttpService and the singleIoToMain composition. Each outcome goes to its own
 * pair of InvitedCouponView callbacks, so a failure in one request does not change what the others
 * show. The settings and statistics observers are bound to the lifecycle and context, and the list
 * observer to the lifecycle only.
 */
package com.belbeto.store.manage.view.presenter;

import android.content.Context;

import androidx.lifecycle.Lifecycle;

import com.belbeto.store.base.BasePresenter;
import com.belbeto.store.manage.entity.CouponListBean;
import com.belbeto.store.manage.entity.CouponSettingsInfo;
import com.belbeto.store.manage.entity.InvitedCouponStatistic;
import com.belbeto.store.manage.entity.PaginationData;
import com.belbeto.store.manage.entity.dto.ShopIdListDto;
import com.belbeto.store.network.HttpService;
import com.belbeto.store.network.ObjectEty;
import com.vallevan.baselib.http.use.BaseObserver;

import app.common.util.RxSchedulers;
import store.manage.view.InvitedCouponView;

/**
 * Presenter for invited coupons. invitedCouponView is the base-class view, kept with its InvitedCouponView
 * type.
 */
public class InvitedCouponPresenter extends BasePresenter {
    private InvitedCouponView invitedCouponView;

    public InvitedCouponPresenter(Context context, Lifecycle lifecycle, InvitedCouponView listener) {
        super(context, lifecycle, listener);
        this.invitedCouponView = listener;
    }


    /**
     * Uses the same settings request and null handling as the other coupon presenters, and
     * response errors skip super.
     */
    public void loadCouponSettings(int couponSource) {
        HttpService.getInstance().getCouponSettings(couponSource).compose(RxSchedulers.singleIoToMain()).subscribe(new BaseObserver<ObjectEty<CouponSettingsInfo>>(lifecycle, context) {
            @Override
            public void showResponseError(ObjectEty<CouponSettingsInfo> response) {
                invitedCouponView.showCouponError(response.getMessage());
            }

            @Override
            public void onSuccess(ObjectEty<CouponSettingsInfo> response) {
                if (response != null && response.getData() != null) {
                    invitedCouponView.showCouponSettings(response.getData());
                } else {
                    invitedCouponView.showCouponError("未获取到活动设置信息");
                }
            }
        });
    }

    /**
     * Loads the statistics with no arguments. A null response or null data becomes
     * showInvitedError with a fixed message, so showInvitedStatistic only gets non-null data.
     */
    public void loadInvitedStatistic() {
        HttpService.getInstance().getInvitedCouponStatistic().compose(RxSchedulers.singleIoToMain()).subscribe(new BaseObserver<ObjectEty<InvitedCouponStatistic>>(lifecycle, context) {
            @Override
            public void showResponseError(ObjectEty<InvitedCouponStatistic> response) {
                invitedCouponView.showInvitedError(response.getMessage());
            }

            @Override
            public void onSuccess(ObjectEty<InvitedCouponStatistic> response) {
                if (response != null && response.getData() != null) {
                    invitedCouponView.showInvitedStatistic(response.getData());
                } else {
                    invitedCouponView.showInvitedError("未获取到商户信息");
                }
            }
        });
    }

    public void loadInvitedCoupons(ShopIdListDto params) {
        // The BaseObserver here is built with the lifecycle alone, without the context the other
        // requests pass.
        HttpService.getInstance().getInviteCouponList(params).compose(RxSchedulers.singleIoToMain()).subscribe(new BaseObserver<ObjectEty<PaginationData<CouponListBean>>>(lifecycle) {

            @Override
            public void showResponseError(ObjectEty<PaginationData<CouponListBean>> response) {
                super.showResponseError(response);
                // The base handling runs first, then the server message goes to showListError.
                invitedCouponView.showListError(response.getMessage());
            }

            @Override
            public void onSuccess(ObjectEty<PaginationData<CouponListBean>> response) {
                // Only the response and its data are checked, so a page with an empty list still
                // reaches showCouponList. Missing data is reported through showListError with the
                // literal text empty data.
                if (response != null && response.getData() != null) {
                    invitedCouponView.showCouponList(response.getData());
                } else {
                    invitedCouponView.showListError("empty data");
                }
            }
        });
    }
}
