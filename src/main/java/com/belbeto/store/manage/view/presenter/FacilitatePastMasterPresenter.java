/*
 * Loads one page of the past master list for the filters in a FacilitatePastMasterDto and hands
 * the unwrapped PaginationData to the shared listener as code 1. A server error response is shown
 * as a toast with the server's message, after the base handling. A success that carries no data
 * produces no callback at all.
 */
package com.belbeto.store.manage.view.presenter;

import android.content.Context;

import androidx.lifecycle.Lifecycle;

import com.belbeto.store.base.BasePresenter;
import com.belbeto.store.manage.entity.PaginationData;
import com.belbeto.store.manage.entity.PastMasterInfo;
import com.belbeto.store.manage.entity.dto.FacilitatePastMasterDto;
import com.belbeto.store.network.HttpService;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.network.ObjectEty;
import com.vallevan.baselib.http.use.BaseObserver;

import app.common.util.RxSchedulers;
import app.toast.ToastUtils2;

/**
 * <p>
 * 描述：  帮代导列表相关
 */
public class FacilitatePastMasterPresenter extends BasePresenter {

    public FacilitatePastMasterPresenter(Context context, Lifecycle lifecycle, IPresenterListener listener) {
        super(context, lifecycle, listener);
    }

    /**
     * 加载列表数据
     */
    public void loadPastMasterList(FacilitatePastMasterDto params) {
        HttpService.getInstance().getPastMasterList(params)
                .compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<PaginationData<PastMasterInfo>>>(lifecycle) {
                    @Override
                    public void onSuccess(ObjectEty<PaginationData<PastMasterInfo>> response) {
                        if (response != null && response.getData() != null) {
                            // Only the page data is sent, not the ObjectEty wrapper, so the
                            // receiver of code 1 gets a PaginationData<PastMasterInfo>.
                            listener.onRemoteDataCallBack(1, response.getData());
                        }
                    }

                    @Override
                    public void showResponseError(ObjectEty<PaginationData<PastMasterInfo>> response) {
                        super.showResponseError(response);
                        ToastUtils2.show(context, response.getMessage(), 2);
                    }
                });
    }
}
