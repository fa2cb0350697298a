/*
 * Loads and saves the shop's staff delivery fee through HttpService and reports to the
 * IPresenterListener given at construction and held by the base class. loadStaffDeliveryFee reads
 * with the shop id from AppSession and passes the whole wrapper to the listener with tag 1.
 * saveStaffDeliveryFee sends the DTO, toasts a fixed success text and passes the wrapper with tag
 * 2. On a server error both run the base handling and then toast the server message, and the
 * listener is not called.
 */
package com.belbeto.store.manage.view.presenter;

import android.content.Context;

import androidx.lifecycle.Lifecycle;

import com.belbeto.store.base.BasePresenter;
import com.belbeto.store.manage.entity.StaffDeliveryFeeBean;
import com.belbeto.store.manage.entity.dto.StaffDeliveryFeeDto;
import com.belbeto.store.network.HttpService;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.network.ObjectEty;
import com.vallevan.baselib.http.use.BaseObserver;

import app.common.util.RxSchedulers;
import app.toast.ToastUtils2;
import app.account.AppSession;

/**
 * 设置员工配送费
 */
public class SetStaffDeliveryFeePresenter extends BasePresenter {

    public SetStaffDeliveryFeePresenter(Context context, Lifecycle lifecycle, IPresenterListener listener) {
        super(context, lifecycle, listener);
    }

    /**
     * 获取员工配送费信息
     */
    public void loadStaffDeliveryFee() {
        // The shop id is read from AppSession each time this runs.
        HttpService.getInstance().getStaffDeliveryByShopId(AppSession.getInstance().getShopId())
                .compose(RxSchedulers.<ObjectEty<StaffDeliveryFeeBean>>singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<StaffDeliveryFeeBean>>(lifecycle, context) {
                    @Override
                    public void showResponseError(ObjectEty<StaffDeliveryFeeBean> temp) {
                        // Base handling runs before the toast with the server message; no listener
                        // callback follows, so a failed load sends no tag.
                        super.showResponseError(temp);
                        ToastUtils2.show(context, temp.getMessage(), 2);
                    }

                    @Override
                    public void onSuccess(ObjectEty<StaffDeliveryFeeBean> staffDeliveryFeeBean) {
                        listener.onRemoteDataCallBack(1, staffDeliveryFeeBean);
                    }
                });
    }

    /**
     * 设置员工配送费
     */
    public void saveStaffDeliveryFee(StaffDeliveryFeeDto orderDeliveryFeeDto) {
        // The DTO is sent as given, with no checks on its fields here.
        HttpService.getInstance().saveOrderDeliveryFee(orderDeliveryFeeDto)
                .compose(RxSchedulers.<ObjectEty<String>>singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<String>>(lifecycle, context) {
                    @Override
                    public void onRequestFinished() {
                        // This override only calls super, so the base finish behaviour is
                        // unchanged.
                        super.onRequestFinished();
                    }

                    @Override
                    public void showResponseError(ObjectEty<String> temp) {
                        super.showResponseError(temp);
                        ToastUtils2.show(context, temp.getMessage(), 2);
                    }

                    @Override
                    public void onSuccess(ObjectEty<String> stringObjectEty) {
                        // The success toast is shown before the listener gets tag 2 with the
                        // wrapper.
                        ToastUtils2.show(context, "设置配送费成功", 1);
                        listener.onRemoteDataCallBack(2, stringObjectEty);
                    }
                });
    }

}
