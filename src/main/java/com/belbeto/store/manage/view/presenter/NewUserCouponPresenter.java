/*
 * Loads the data for the new-user coupon screen: the coupon list for a set of shops, new-user
 * statistics and the coupon activity settings for a coupon type. It keeps the NewUserCouponView
 * and calls a dedicated show method for each result and a dedicated error method for each request,
 * rather than routing through numbered listener codes. The three requests share only the view and
 * can be issued independently of each other.
 */
package com.belbeto.store.manage.view.presenter;

import android.content.Context;

import androidx.lifecycle.Lifecycle;

import com.belbeto.store.base.BasePresenter;
import com.belbeto.store.manage.entity.CouponListBean;
import com.belbeto.store.manage.entity.CouponSettingsInfo;
import com.belbeto.store.manage.entity.NewUserStatistic;
import com.belbeto.store.manage.entity.PaginationData;
import com.belbeto.store.manage.entity.dto.ShopIdListDto;
import com.belbeto.store.network.HttpService;
import com.belbeto.store.network.ObjectEty;
import com.vallevan.baselib.http.use.BaseObserver;

import app.common.util.RxSchedulers;
import store.manage.view.NewUserCouponView;

public class NewUserCouponPresenter extends BasePresenter {
    /**
     * Set once in the constructor and also handed to BasePresenter; every callback below
     * dereferences it, so it must not be null.
     */
    private NewUserCouponView view;

    public NewUserCouponPresenter(Context context, Lifecycle lifecycle, NewUserCouponView view) {
        super(context, lifecycle, view);
        this.view = view;
    }

    /**
     * shopIdContainer goes to the service unchanged; a missing response or missing data is
     * reported through showNewUserListError with the literal "empty data", the same method that
     * receives server error messages.
     */
    public void fetchNewUserCouponList(ShopIdListDto shopIdContainer) {
        HttpService.getInstance().getNewUserCouponList(shopIdContainer)
                .compose(RxSchedulers.<ObjectEty<PaginationData<CouponListBean>>>singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<PaginationData<CouponListBean>>>(lifecycle) {
                    @Override
                    public void onSuccess(ObjectEty<PaginationData<CouponListBean>> response) {
                        if (response != null && response.getData() != null) {
                            view.showNewUserCoupons(response.getData());
                        } else {
                            view.showNewUserListError("empty data");
                        }
                    }

                    @Override
                    public void showResponseError(ObjectEty<PaginationData<CouponListBean>> res) {
                        // After the base error handling, the server's own message is forwarded so
                        // the view can show why the list failed.
                        super.showResponseError(res);
                        view.showNewUserListError(res.getMessage());
                    }
                });
    }

    public void fetchNewUserStatistic() {
        // The observer is built with both lifecycle and context here, unlike the list request,
        // which passes only lifecycle.
        HttpService.getInstance().getNewUserStatistic()
                .compose(RxSchedulers.<ObjectEty<NewUserStatistic>>singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<NewUserStatistic>>(lifecycle, context) {
                    @Override
                    public void onSuccess(ObjectEty<NewUserStatistic> response) {
                        if (response != null && response.getData() != null) {
                            view.showNewUserStatistic(response.getData());
                        } else {
                            view.showNewUserError("未获取到商户信息");
                        }
                    }

                    @Override
                    public void showResponseError(ObjectEty<NewUserStatistic> res) {
                        // Only the view's error method runs: the base showResponseError is not
                        // called, so any handling it provides is skipped for this request.
                        view.showNewUserError(res.getMessage());
                    }
                });
    }

    public void fetchCouponSettings(int couponType) {
        // couponType is forwarded as is; null data shows a fixed message through showCouponError,
        // while a server error passes the server's own message to the same method.
        HttpService.getInstance().getCouponSettings(couponType)
                .compose(RxSchedulers.<ObjectEty<CouponSettingsInfo>>singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<CouponSettingsInfo>>(lifecycle,
                        context) {
                    @Override
                    public void onSuccess(ObjectEty<CouponSettingsInfo> response) {
                        if (response != null && response.getData() != null)
                            view.showCouponSettings(response.getData());
                        else
                            view.showCouponError("未获取到活动设置信息");
                    }

                    @Override
                    public void showResponseError(ObjectEty<CouponSettingsInfo> res) {
                        view.showCouponError(res.getMessage());
                    }
                });
    }
}
