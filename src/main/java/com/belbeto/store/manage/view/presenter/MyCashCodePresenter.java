/*
 * Fetches, regenerates and changes the status of the shop's receipt code through HttpService, each
 * request composed with RxSchedulers.singleIoToMain and observed by a BaseObserver tied to the
 * lifecycle. Results go back through the shared listener's onRemoteDataCallBack with a request
 * code: 1 for the fetch, 3 for regeneration and 2 for the status change, so the listener must
 * switch on that code to tell the calls apart.
 */
package com.belbeto.store.manage.view.presenter;

import android.content.Context;

import androidx.lifecycle.Lifecycle;

import com.belbeto.store.base.BasePresenter;
import com.belbeto.store.manage.entity.ReceiptCodeBean;
import com.belbeto.store.network.HttpService;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.network.ObjectEty;
import com.vallevan.baselib.http.use.BaseObserver;

import app.common.util.RxSchedulers;
import app.toast.ToastUtils2;

public class MyCashCodePresenter extends BasePresenter {
    public MyCashCodePresenter(Context context, Lifecycle lifecycle, IPresenterListener listener) {
        super(context, lifecycle, listener);
    }

    /**
     * 获取收款码
     */
    public void requestReceiptCode() {
        // Both outcomes use code 1: success delivers the bean, or null when the response or its
        // data is missing, so the listener must handle a null payload.
        HttpService.getInstance().getReceiptCode()
                .compose(RxSchedulers.<ObjectEty<ReceiptCodeBean>>singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<ReceiptCodeBean>>(lifecycle) {
                    @Override
                    public void onSuccess(ObjectEty<ReceiptCodeBean> response) {
                        if (response != null && response.getData() != null) {
                            listener.onRemoteDataCallBack(1, response.getData());
                        } else {
                            listener.onRemoteDataCallBack(1, null);
                        }
                    }

                    @Override
                    public void showResponseError(ObjectEty<ReceiptCodeBean> res) {
                        // The base error handling runs first, then the listener still gets code 1
                        // with whatever data the error response carries, so code 1 alone does not
                        // mean success.
                        super.showResponseError(res);
                        listener.onRemoteDataCallBack(1, res.getData());
                    }
                });
    }

    /**
     * 重置收款码
     */
    public void regenerateReceiptCode() {
        // Only success is overridden here, so a failed regeneration produces no code-3 callback
        // and its errors are left to BaseObserver.
        HttpService.getInstance().regenerateCode()
                .compose(RxSchedulers.<ObjectEty<ReceiptCodeBean>>singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<ReceiptCodeBean>>(lifecycle) {
                    @Override
                    public void onSuccess(ObjectEty<ReceiptCodeBean> response) {
                        if (response != null && response.getData() != null) {
                            listener.onRemoteDataCallBack(3, response.getData());
                        } else {
                            listener.onRemoteDataCallBack(3, null);
                        }
                    }
                });
    }

    /**
     * 更新收款码状态
     */
    public void updateCodeStatus(final Object params, final int status) {
        // params is passed to the service unchanged; on success the listener receives code 2 with
        // the status argument the caller supplied, not a value read from the response, so the
        // caller must pass the status it intends to apply.
        HttpService.getInstance().updateshopReceiptCodeStatus(params)
                .compose(RxSchedulers.<ObjectEty>singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty>(lifecycle) {
                    @Override
                    public void showResponseError(ObjectEty res) {
                        super.showResponseError(res);
                        // A failed update shows the server message as a toast and sends no code-2
                        // callback, so the listener is not told of the failure.
                        ToastUtils2.show(context, res.getMessage(), 2);
                    }

                    @Override
                    public void onSuccess(ObjectEty response) {
                        listener.onRemoteDataCallBack(2, status);
                    }
                });
    }
}
