/*
 * Drives an order write-off in two steps. loadWriteOffDetail fetches the detail for a code and
 * remembers that code, then writeOff submits an order id together with the remembered code.
 * Results go to the IPresenterListener with integer tags: 5001 for a detail, 5101 for a detail
 * error and 5002 for a completed write-off. writeOff depends on loadWriteOffDetail having run
 * first; otherwise writeOffCode is still null when sent.
 */
package com.belbeto.store.manage.view.presenter;

import android.content.Context;

import androidx.lifecycle.Lifecycle;

import com.belbeto.store.base.BasePresenter;
import com.belbeto.store.manage.entity.WriteOffDetailBean;
import com.belbeto.store.network.HttpService;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.network.ObjectEty;
import com.vallevan.baselib.http.use.BaseObserver;

import app.common.util.RxSchedulers;

public class VerifyOrderPresent extends BasePresenter {
    /**
     * Set only by loadWriteOffDetail and read by writeOff and getWriteOffCode.
     */
    private String writeOffCode;

    public VerifyOrderPresent(Context context, Lifecycle lifecycle, IPresenterListener listener) {
        super(context, lifecycle, listener);
    }

    public String getWriteOffCode() {
        return writeOffCode;
    }

    public void writeOff(String orderId) {
        HttpService.getInstance()
                .orderWriteOff(orderId, writeOffCode)
                .compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty>(lifecycle) {
                    @Override
                    public void onSuccess(ObjectEty o) {
                        listener.onRemoteDataCallBack(5002, o);
                    }
                });
    }

    public void loadWriteOffDetail(String writeOffCode) {
        // Stored before the request starts, so the code is kept even if the detail call fails.
        this.writeOffCode = writeOffCode;
        HttpService.getInstance()
                .orderWriteOffDetail(writeOffCode)
                .compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<WriteOffDetailBean>>(lifecycle) {
                    @Override
                    public void showResponseError(ObjectEty<WriteOffDetailBean> result) {
                        // A response whose code is not 5001 goes to the listener under tag 5101
                        // with its message; only code 5001 falls through to the base observer's
                        // handling.
                        if (result.getCode() != 5001) {
                            listener.onRemoteDataCallBack(5101, result.getMessage());
                        } else {
                            super.showResponseError(result);
                        }
                    }

                    @Override
                    public void onSuccess(ObjectEty<WriteOffDetailBean> o) {
                        listener.onRemoteDataCallBack(5001, o);
                    }
                });
    }
}
