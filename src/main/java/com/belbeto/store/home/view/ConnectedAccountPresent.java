/*
 * Sends account-linking requests through HttpService: remove, switch, list linked accounts and
 * list shop accounts. Each runs on an IO thread, is observed on the main thread, and reports its
 * outcome to the listener as a numeric request code. Callers tell outcomes apart only by these
 * codes: 1 shop list, 2 switch success, 3 switch failure, 4 remove success, 5 bound list, 6 remove
 * finished, 5001 and 5002 switch messages, 6002 shop-list message.
 */
package com.belbeto.store.home.view;

import android.content.Context;

import androidx.lifecycle.Lifecycle;

import com.belbeto.store.base.BasePresenter;
import com.belbeto.store.home.entity.ConnectAccountData;
import com.belbeto.store.login.UserInfo;
import com.belbeto.store.network.HttpService;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.network.ObjectEty;
import com.vallevan.baselib.http.net.revert.BaseResponseEntity;
import com.vallevan.baselib.http.use.BaseObserver;

import app.common.util.RxSchedulers;

public class ConnectedAccountPresent extends BasePresenter {

    public ConnectedAccountPresent(Context context, Lifecycle lifecycle, IPresenterListener listener) {
        super(context, lifecycle, listener);
    }


    public void removeAccount2(Object o) {
        HttpService.getInstance()
                .removeAccount(o)
                .compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<BaseResponseEntity>(lifecycle, context) {
                    @Override
                    public void onRequestFinished() {
                        // Code 6 comes from onRequestFinished, separate from the success code 4
                        // sent by onSuccess.
                        listener.onRemoteDataCallBack(6, null);
                    }

                    @Override
                    public void onSuccess(BaseResponseEntity entity) {
                        listener.onRemoteDataCallBack(4, entity);
                    }
                });
    }

    public void switchAccount2(Object o) {
        HttpService.getInstance()
                .switchAccount(o)
                .compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<UserInfo>>(lifecycle, context) {
                    @Override
                    public void showResponseError(ObjectEty<UserInfo> entity) {
                        // 5001 and 5002 pass only the server message. Any other failure reports 3
                        // with null, then falls back to the base error handling.
                        if (entity.getCode() == 5001) {
                            listener.onRemoteDataCallBack(5001, entity.getMessage());
                        } else if (entity.getCode() == 5002) {
                            listener.onRemoteDataCallBack(5002, entity.getMessage());
                        } else {
                            listener.onRemoteDataCallBack(3, null);
                            super.showResponseError(entity);
                        }
                    }

                    @Override
                    public void onSuccess(ObjectEty<UserInfo> entity) {
                        listener.onRemoteDataCallBack(2, entity);
                    }
                });
    }

    public void loadBindAccounts() {
        HttpService.getInstance()
                .getBindShopAccountRelaList()
                .compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<ConnectAccountData>>(lifecycle, context) {
                    @Override
                    public void onSuccess(ObjectEty<ConnectAccountData> entity) {
                        // Only the data payload is forwarded, not the response wrapper.
                        listener.onRemoteDataCallBack(5, entity.getData());
                    }
                });
    }

    public void loadShopAccounts(String token) {
        HttpService.getInstance()
                .getShopAccountRelaList(token)
                .compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<ConnectAccountData>>(lifecycle) {
                    @Override
                    public void showResponseError(ObjectEty<ConnectAccountData> response) {
                        // Server code 5002 is renumbered 6002 so the listener can tell it apart
                        // from the switch request's 5002.
                        if (response.getCode() == 5002) {
                            listener.onRemoteDataCallBack(6002, response.getMessage());
                        } else {
                            super.showResponseError(response);
                        }
                    }

                    @Override
                    public void onSuccess(ObjectEty<ConnectAccountData> entity) {
                        listener.onRemoteDataCallBack(1, entity.getData());
                    }
                });
    }
}
