/*
 * Wraps four insurance requests for a shop and reports each result to the owning screen through
 * onRemoteDataCallBack with a numeric id. The ids are 1 and 2 for the delivery check's success and
 * error, 3 for the policy info, 4 for the payment URL and 5 for the payment query. Each request is
 * composed with singleIoToMain and subscribed with a BaseObserver built from the presenter's
 * lifecycle and context. Callers switch on the id, so the ids here and in the activities must stay
 * in step.
 */
package com.belbeto.store.insurance.view;

import android.content.Context;

import androidx.lifecycle.Lifecycle;

import com.belbeto.store.base.BasePresenter;
import com.belbeto.store.network.HttpService;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.network.ObjectEty;
import com.vallevan.baselib.http.net.revert.BaseResponseEntity;
import com.vallevan.baselib.http.use.BaseObserver;

import store.overview.DeliveryOverview;
import app.common.util.RxSchedulers;

public class InsurancePresenter extends BasePresenter {
    public InsurancePresenter(Context context, Lifecycle lifecycle, IPresenterListener listener) {
        super(context, lifecycle, listener);
    }

    public void buyInsurance(String shopId) {
        HttpService.getInstance().buyShopInsurance(shopId)
                .compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<String>>(lifecycle, context) {
                    @Override
                    public void onSuccess(ObjectEty<String>  ety) {
                        // The buy screen loads the returned string as the payment page URL.
                        listener.onRemoteDataCallBack(4, ety);
                    }
                });
    }

    public void checkDelivery(String shopId) {
        HttpService.getInstance().checkExistDelivery(shopId)
                .compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<BaseResponseEntity>(lifecycle, context) {
                    @Override
                    public void showResponseError(BaseResponseEntity responseEntity) {
                        // Only this request overrides showResponseError to pass server errors to
                        // the listener.
                        listener.onRemoteDataCallBack(2, responseEntity);
                    }

                    @Override
                    public void onSuccess(BaseResponseEntity responseEntity) {
                        listener.onRemoteDataCallBack(1, responseEntity);
                    }
                });
    }

    public void loadInsuranceInfo(String shopId) {
        HttpService.getInstance().getShopInsuranceInfo(shopId)
                .compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<DeliveryOverview>>(lifecycle, context) {
                    @Override
                    public void onSuccess(ObjectEty<DeliveryOverview> entity) {
                        listener.onRemoteDataCallBack(3, entity);
                    }
                });
    }

    public void queryPayment(String shopId) {
        HttpService.getInstance().queryInsurancePay(shopId)
                .compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<String>>(lifecycle, context) {
                    @Override
                    public void onRequestFinished() {
                        // Reports id 5 with null data when the request finishes, separately from
                        // the onSuccess report below. The buy screen treats null as a result other
                        // than "s" and finishes.
                        listener.onRemoteDataCallBack(5, null);
                    }

                    @Override
                    public void onSuccess(ObjectEty<String> ety) {
                        listener.onRemoteDataCallBack(5, ety);
                    }
                });
    }
}
