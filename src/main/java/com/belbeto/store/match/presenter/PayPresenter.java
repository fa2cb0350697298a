/*
 * Starts a payment and polls an order's payment result through MatchHttpService, delivering each
 * reply on the main thread with code 1. Because both methods use code 1, the reply is identified
 * by which listener receives it: startPayment reports to the listener passed per call,
 * queryPayOrder to the presenter's own listener.
 */
package com.belbeto.store.match.presenter;

import android.content.Context;

import androidx.lifecycle.Lifecycle;

import app.common.util.RxSchedulers;

import com.belbeto.store.base.BasePresenter;
import com.belbeto.store.match.entity.PayDataBean;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.network.MatchHttpService;
import com.belbeto.store.network.ObjectEty;
import com.vallevan.baselib.http.use.BaseObserver;

public class PayPresenter extends BasePresenter {

    public PayPresenter(Context context, Lifecycle lifecycle, IPresenterListener listener) {
        super(context, lifecycle, listener);
    }

    /**
     * 发起支付
     */
    public void startPayment(PayDataBean bean, IPresenterListener payListener) {
        // The string returned by the payment endpoint goes to payListener, not to the presenter's
        // listener.
        MatchHttpService.getInstance().unifiedPlayPayment(bean)
                .compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<String>>(lifecycle, context) {

                    @Override
                    public void onSuccess(ObjectEty<String> response) {
                        payListener.onRemoteDataCallBack(1, response.getData());
                    }
                });
    }

    /**
     * 查询支付结果
     */
    public void queryPayOrder(String outOrderNo) {

        // Queries by the outOrderNo returned for the order; the response data object is passed on
        // unchanged.
        MatchHttpService.getInstance().payOrderInfo(outOrderNo)
                .compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<PayDataBean.PayResponseData>>(lifecycle, context) {

                    @Override
                    public void onSuccess(ObjectEty<PayDataBean.PayResponseData> response) {
                        listener.onRemoteDataCallBack(1, response.getData());
                    }
                });
    }
}
