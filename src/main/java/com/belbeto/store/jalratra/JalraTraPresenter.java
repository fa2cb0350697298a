/*
 * Sends two moment requests through HttpService, running them on an I/O thread and delivering
 * results on the main thread. Outcomes are reported through IPresenterListener callbacks keyed by
 * small integers. loadPortfolioList reports to the listener given at construction, while
 * changeBroadcastStatus reports to the listener passed in the call.
 */
package com.belbeto.store.jalratra;

import android.content.Context;

import androidx.lifecycle.Lifecycle;

import com.alibaba.fastjson.JSONObject;
import com.belbeto.store.base.BasePresenter;
import com.belbeto.store.manage.entity.set.CommonPage;
import com.belbeto.store.network.HttpService;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.network.ObjectEty;
import com.belbeto.store.jalratra.bean.JalraTraBean;
import com.vallevan.baselib.http.use.BaseObserver;

import app.common.util.RxSchedulers;

public class JalraTraPresenter extends BasePresenter {

    public JalraTraPresenter(Context context, Lifecycle lifecycle, IPresenterListener listener) {
        super(context, lifecycle, listener);
    }

    public void loadPortfolioList(String momentId, int pageNum, int pageSize, String vipId) {
        JSONObject object = new JSONObject();
        object.put("momentId", momentId);
        object.put("pageNum", pageNum);
        object.put("pageSize", pageSize);
        object.put("vipId", vipId);
        // Callback keys: 1 carries the CommonPage of JalraTraBean on success, 2 marks the request
        // as finished, and 3 marks an error. Both 2 and 3 carry null data. Each callback checks
        // the listener for null, so a presenter built without one drops results silently.
        HttpService.getInstance().getPortfolioList(object).compose(RxSchedulers.singleIoToMain()).subscribe(new BaseObserver<ObjectEty<CommonPage<JalraTraBean>>>(lifecycle) {
            @Override
            public void onSuccess(ObjectEty<CommonPage<JalraTraBean>> response) {
                if (listener != null) {
                    listener.onRemoteDataCallBack(1, response.getData());
                }
            }

            @Override
            public void onRequestFinished() {
                if (listener != null) {
                    listener.onRemoteDataCallBack(2, null);
                }
            }

            @Override
            public void onError(Throwable error) {
                super.onError(error);
                if (listener != null) {
                    listener.onRemoteDataCallBack(3, null);
                }
            }
        });
    }

    public void changeBroadcastStatus(String momentId, IPresenterListener listener) {
        JSONObject object = new JSONObject();
        object.put("momentId", momentId);
        // The status sent is always 2.
        object.put("status", 2);
        HttpService.getInstance().liveBroadcastMomentChangeStatus(object).compose(RxSchedulers.singleIoToMain()).subscribe(new BaseObserver<ObjectEty<Object>>(lifecycle, context) {
            @Override
            public void onSuccess(ObjectEty<Object> response) {
                // Only success is reported, with key 0 and the value true; errors go only to
                // BaseObserver's own handling. The listener argument is used without a null check,
                // so it must be non-null.
                listener.onRemoteDataCallBack(0, true);
            }
        });
    }
}
