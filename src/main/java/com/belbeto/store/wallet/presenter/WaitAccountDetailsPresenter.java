/*
 * Fetches the details of one pending settlement by id. On success the listener gets code 1 with
 * the data. On an error response the listener gets the response's own code and data. Either way,
 * the same listener method receives the result.
 */
package com.belbeto.store.wallet.presenter;

import android.content.Context;

import androidx.lifecycle.Lifecycle;

import com.belbeto.store.base.BasePresenter;
import com.belbeto.store.network.HttpService;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.network.ObjectEty;
import com.belbeto.store.wallet.entity.WaitAccountDetailsBean;
import com.vallevan.baselib.http.use.BaseObserver;

import app.common.util.RxSchedulers;

public class WaitAccountDetailsPresenter extends BasePresenter {
    public WaitAccountDetailsPresenter(Context context, Lifecycle lifecycle, IPresenterListener listener) {
        super(context, lifecycle, listener);
    }

    public void loadWaitAccountDetail(String id) {
        HttpService.getInstance()
                .shopWaitAccountDetail(id)
                .compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<WaitAccountDetailsBean>>(lifecycle, context) {
                    @Override
                    public void showResponseError(ObjectEty<WaitAccountDetailsBean> response) {
                        super.showResponseError(response);
                        // The server's response code is passed on as the callback code, so the
                        // listener tells the outcomes apart by that code. This runs after the base
                        // class shows the error.
                        listener.onRemoteDataCallBack(response.getCode(), response.getData());
                    }

                    @Override
                    public void onSuccess(ObjectEty<WaitAccountDetailsBean> response) {
                        if (listener != null) {
                            // Code 1 carries the WaitAccountDetailsBean from the response.
                            listener.onRemoteDataCallBack(1, response.getData());
                        }
                    }
                });
    }
}
