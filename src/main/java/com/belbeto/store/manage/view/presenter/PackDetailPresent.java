/*
 * Loads one wallet-flow detail record and hands its data to the listener under code 11.
 */
package com.belbeto.store.manage.view.presenter;

import android.content.Context;

import androidx.lifecycle.Lifecycle;

import com.belbeto.store.base.BasePresenter;
import com.belbeto.store.manage.entity.PockDetailBean;
import com.belbeto.store.network.HttpService;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.network.ObjectEty;
import com.vallevan.baselib.http.use.BaseObserver;

import app.common.util.RxSchedulers;

public class PackDetailPresent extends BasePresenter {
    public PackDetailPresent(Context context, Lifecycle lifecycle, IPresenterListener listener) {
        super(context, lifecycle, listener);
    }

    /**
     * 获取钱包明细详情
     */
    public void fetchPocketDetail(String id, String bizId, String shopId, int flowType, int incomeType, int orderType) {
        // The six identifiers are forwarded unchanged to getPocketDetail; only success is
        // overridden, so a failed request produces no code-11 callback and error handling stays
        // with BaseObserver.
        HttpService.getInstance().getPocketDetail(id, bizId, shopId, flowType, incomeType, orderType)
                .compose(RxSchedulers.<ObjectEty<PockDetailBean>>singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<PockDetailBean>>(lifecycle,
                        context) {
                    @Override
                    public void onRequestFinished() {
                        super.onRequestFinished();
                    }

                    @Override
                    public void onSuccess(ObjectEty<PockDetailBean> response) {
                        // The data is passed without a null check, so the listener may receive
                        // null under code 11 when the response carries no data.
                        listener.onRemoteDataCallBack(11, response.getData());
                    }
                });
    }
}
