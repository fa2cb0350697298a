/*
 * Fetches the order delivery fee settings for the shop id held by AppSession and passes the whole
 * response wrapper to the listener given at construction, under tag 1. When the server reports an
 * error, it shows the server message as a toast instead.
 */
package com.belbeto.store.manage.view.presenter;

import android.content.Context;

import androidx.lifecycle.Lifecycle;

import com.belbeto.store.base.BasePresenter;
import com.belbeto.store.manage.entity.OrderDeliveryFeeBean;
import com.belbeto.store.network.HttpService;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.network.ObjectEty;
import com.vallevan.baselib.http.use.BaseObserver;

import app.common.util.RxSchedulers;
import app.toast.ToastUtils2;
import app.account.AppSession;

/**
 * 订单配送费信息
 */
public class VendorDeliveryInfoPresenter extends BasePresenter {

    public VendorDeliveryInfoPresenter(Context context, Lifecycle lifecycle, IPresenterListener listener) {
        super(context, lifecycle, listener);
    }

    public void loadOrderDeliveryInfo() {
        HttpService.getInstance().getOrderDeliveryByShopId(AppSession.getInstance().getShopId())
                .compose(RxSchedulers.<ObjectEty<OrderDeliveryFeeBean>>singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<OrderDeliveryFeeBean>>(lifecycle) {
                    @Override
                    public void showResponseError(ObjectEty<OrderDeliveryFeeBean> temp) {
                        super.showResponseError(temp);
                        // The listener gets no callback on error, so tag 1 arrives only for a
                        // successful load.
                        ToastUtils2.show(context, temp.getMessage(), 2);
                    }


                    @Override
                    public void onSuccess(ObjectEty<OrderDeliveryFeeBean> orderDeliveryFeeBean) {
                        listener.onRemoteDataCallBack(1, orderDeliveryFeeBean);
                    }
                });
    }

}
