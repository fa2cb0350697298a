/*
 * Loads and saves a shop's order delivery fee settings over HttpService and reports to the
 * listener by code. Code 1 is for the fee loaded without a type, 3 is for the fee of a given
 * distribution type, and 2 follows a save. Load failures run the base error handling and then show
 * the server message as a toast. A successful save shows a fixed confirmation toast before
 * notifying the listener.
 */
package com.belbeto.store.manage.view.presenter;

import android.content.Context;

import androidx.lifecycle.Lifecycle;

import com.belbeto.store.base.BasePresenter;
import com.belbeto.store.manage.entity.OrderDeliveryFeeBean;
import com.belbeto.store.manage.entity.dto.OrderDeliveryFeeDto;
import com.belbeto.store.network.HttpService;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.network.ObjectEty;
import com.vallevan.baselib.http.use.BaseObserver;

import app.common.util.RxSchedulers;
import app.toast.ToastUtils2;

public class SetOrderDeliveryFeePresenter extends BasePresenter {
    public SetOrderDeliveryFeePresenter(Context context, Lifecycle lifecycle, IPresenterListener listener) {
        super(context, lifecycle, listener);
    }

    public void loadOrderDeliveryFee() {
        // The observer is built with the lifecycle only, unlike the save call, which also passes
        // context. The whole response, not just its data, goes out under code 1.
        HttpService.getInstance().getOrderDeliveryFee().compose(RxSchedulers.singleIoToMain()).subscribe(new BaseObserver<ObjectEty<OrderDeliveryFeeBean>>(lifecycle) {
            @Override
            public void showResponseError(ObjectEty<OrderDeliveryFeeBean> response) {
                super.showResponseError(response);
                // The toast comes after super, so it shows after whatever the base observer does
                // with the error.
                ToastUtils2.show(context, response.getMessage(), 2);
            }

            @Override
            public void onSuccess(ObjectEty<OrderDeliveryFeeBean> response) {
                listener.onRemoteDataCallBack(1, response);
            }
        });
    }

    public void loadOrderDeliveryFeeByType(int distributionType) {
        // Works like loadOrderDeliveryFee, except that distributionType is sent with the request
        // and the result uses code 3, so the two answers stay distinguishable.
        HttpService.getInstance().getOrderDeliveryFee(distributionType).compose(RxSchedulers.singleIoToMain()).subscribe(new BaseObserver<ObjectEty<OrderDeliveryFeeBean>>(lifecycle) {
            @Override
            public void showResponseError(ObjectEty<OrderDeliveryFeeBean> response) {
                super.showResponseError(response);
                ToastUtils2.show(context, response.getMessage(), 2);
            }

            @Override
            public void onSuccess(ObjectEty<OrderDeliveryFeeBean> response) {
                listener.onRemoteDataCallBack(3, response);
            }
        });
    }

    /**
     * 保存配送费
     *
     * @param entity
     */
    public void saveOrderDeliveryFee2(OrderDeliveryFeeDto entity) {
        HttpService.getInstance().saveOrderDeliveryFee(entity).compose(RxSchedulers.singleIoToMain()).subscribe(new BaseObserver<ObjectEty<String>>(lifecycle, context) {


            // Both overrides only delegate to super and add no behaviour.
            @Override
            public void onRequestFinished() {
                super.onRequestFinished();
            }

            @Override
            public void showResponseError(ObjectEty<String> response) {
                super.showResponseError(response);
            }

            @Override
            public void onSuccess(ObjectEty<String> entry) {
                // The toast is shown before the callback, and the whole response entry is passed
                // under code 2.
                ToastUtils2.show(context, "设置配送费成功", 1);
                listener.onRemoteDataCallBack(2, entry);
            }
        });
    }

}
