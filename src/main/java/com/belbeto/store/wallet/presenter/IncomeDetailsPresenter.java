/*
 * Fetches one income record by its identifiers and passes the data to the listener with code 1.
 * When the request ends, the listener gets code 2 with null.
 */
package com.belbeto.store.wallet.presenter;

import android.content.Context;

import androidx.lifecycle.Lifecycle;

import com.belbeto.store.base.BasePresenter;
import com.belbeto.store.network.HttpService;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.network.ObjectEty;
import com.belbeto.store.wallet.entity.IncomeDetailBean;
import com.vallevan.baselib.http.use.BaseObserver;

import app.common.util.RxSchedulers;

public class IncomeDetailsPresenter extends BasePresenter {
    public IncomeDetailsPresenter(Context context, Lifecycle lifecycle, IPresenterListener listener) {
        super(context, lifecycle, listener);
    }

    /**
     * All six values are sent unchanged to shopIncomeDetail. The flow, income and order types are
     * plain ints with no checks here.
     */
    public void loadDetail(String id, String bizId, String shopId, int flowType, int incomeType, int orderType) {

        HttpService.getInstance()
                .shopIncomeDetail(id, bizId, shopId, flowType, incomeType, orderType)
                .compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<IncomeDetailBean>>(lifecycle, context) {
                    @Override
                    public void onRequestFinished() {
                        super.onRequestFinished();
                        if (listener != null) {
                            // This fires when the request ends, so the caller can stop its loading
                            // state.
                            listener.onRemoteDataCallBack(2, null);
                        }
                    }

                    @Override
                    public void onSuccess(ObjectEty<IncomeDetailBean> response) {
                        if (listener != null) {
                            // Only the data part of the response is passed on, not its code.
                            listener.onRemoteDataCallBack(1, response.getData());
                        }
                    }
                });
    }
}
