/*
 * Loads the banner list for banner type 19 and reports it to the presenter's listener. A
 * successful response is sent as code 1 with the banner payload, and the end of the request is
 * sent as code 2 with no data.
 */
package com.belbeto.store.match.presenter;

import android.content.Context;

import androidx.lifecycle.Lifecycle;

import com.belbeto.store.base.BasePresenter;
import com.belbeto.store.manage.entity.BannerByType;
import com.belbeto.store.network.HttpService;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.network.ObjectEty;
import com.vallevan.baselib.http.use.BaseObserver;

import app.common.util.RxSchedulers;

public class MatchHomePresenter extends BasePresenter {
    public MatchHomePresenter(Context context, Lifecycle lifecycle, IPresenterListener listener) {
        super(context, lifecycle, listener);
    }

    public void loadBanner() {
        // The listener is checked for null in both callbacks, so the presenter can be used without
        // one. Code 2 arrives whenever BaseObserver calls onRequestFinished, so the caller should
        // treat it as the end of loading, not as an error.
        HttpService.getInstance().getBannerByType(19)
                .compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<BannerByType>>(lifecycle, context) {
                    @Override
                    public void onRequestFinished() {
                        super.onRequestFinished();
                        if (listener != null)
                            listener.onRemoteDataCallBack(2, null);
                    }

                    @Override
                    public void onSuccess(ObjectEty<BannerByType> content) {
                        if (listener != null)
                            listener.onRemoteDataCallBack(1, content.getData());
                    }
                });

    }

}
