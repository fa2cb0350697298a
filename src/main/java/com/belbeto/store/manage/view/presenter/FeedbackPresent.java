/*
 * Submits a feedback request and reports it to the shared listener on code 4 twice: once with the
 * response on success, and once with null from the finish hook.
 */
package com.belbeto.store.manage.view.presenter;

import android.content.Context;

import androidx.lifecycle.Lifecycle;

import com.belbeto.store.base.BasePresenter;
import com.belbeto.store.manage.entity.dto.FeedbackDto;
import com.belbeto.store.network.HttpService;
import com.belbeto.store.network.IPresenterListener;
import com.vallevan.baselib.http.net.revert.BaseResponseEntity;
import com.vallevan.baselib.http.use.BaseObserver;

import app.common.util.RxSchedulers;

public class FeedbackPresent extends BasePresenter {
    public FeedbackPresent(Context context, Lifecycle lifecycle, IPresenterListener listener) {
        super(context, lifecycle, listener);
    }

    public void addFeedback(FeedbackDto request) {
        HttpService.getInstance().addFeedBack(request)
                .compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<BaseResponseEntity>(lifecycle) {
                    @Override
                    public void onSuccess(BaseResponseEntity response) {
                        listener.onRemoteDataCallBack(4, response);
                    }

                    @Override
                    public void onRequestFinished() {
                        super.onRequestFinished();
                        // Because success and finish share code 4, the null payload is what marks
                        // the finish signal for the listener.
                        listener.onRemoteDataCallBack(4, null);
                    }
                });
    }
}
