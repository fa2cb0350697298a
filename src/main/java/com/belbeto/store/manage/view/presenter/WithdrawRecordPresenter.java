/*
 * Fetches one page of withdrawal records using caller-built params and hands the PaginationData to
 * the IPresenterListener under tag 1.
 */
package com.belbeto.store.manage.view.presenter;

import android.content.Context;

import androidx.lifecycle.Lifecycle;

import com.belbeto.store.base.BasePresenter;
import com.belbeto.store.manage.entity.PaginationData;
import com.belbeto.store.manage.entity.WithdrawRecordBean;
import com.belbeto.store.network.HttpService;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.network.ObjectEty;
import com.vallevan.baselib.http.use.BaseObserver;

import app.common.util.RxSchedulers;
import app.toast.ToastUtils2;

public class WithdrawRecordPresenter extends BasePresenter {
    public WithdrawRecordPresenter(Context context, Lifecycle lifecycle, IPresenterListener listener) {
        super(context, lifecycle, listener);
    }

    public void loadWithdrawRecord(Object params) {
        HttpService.getInstance()
                .getWithdrawRecord(params)
                .compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<PaginationData<WithdrawRecordBean>>>(lifecycle) {
                    @Override
                    public void showResponseError(ObjectEty<PaginationData<WithdrawRecordBean>> result) {
                        super.showResponseError(result);
                        // After the base observer's handling, the server message is also shown as
                        // a toast using the presenter's context; the 2 is passed to ToastUtils2 as
                        // is.
                        ToastUtils2.show(context, result.getMessage(), 2);
                    }

                    @Override
                    public void onSuccess(ObjectEty<PaginationData<WithdrawRecordBean>> o) {
                        // Both the wrapper and its data are checked, so a response without data
                        // produces no callback, and the listener is never told that the page came
                        // back empty.
                        if (null != o && null != o.getData()){
                            listener.onRemoteDataCallBack(1, o.getData());
                        }
                    }
                });
    }
}
