/*
 * Loads the list of pending settlements for a type and puts a header item at the front, built from
 * amounts the caller already has. The request is sent with three empty strings and the type. The
 * map step turns the response into an ObjectEty of a raw List that keeps the server's code. The
 * listener gets code 1 with that list on success, and code 2 with null when the request finishes.
 */
package com.belbeto.store.wallet.presenter;

import android.content.Context;

import androidx.lifecycle.Lifecycle;

import com.belbeto.store.base.BasePresenter;
import com.belbeto.store.network.HttpService;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.network.ObjectEty;
import com.belbeto.store.wallet.entity.WaitAccountHeadBean;
import com.belbeto.store.wallet.entity.WaitAccountTotalBean;
import com.vallevan.baselib.http.use.BaseObserver;

import app.common.util.RxSchedulers;
import app.util.ListUtils;

import io.reactivex.functions.Function;

import java.util.List;

public class WaitAccountPresenter extends BasePresenter {
    public WaitAccountPresenter(Context context, Lifecycle lifecycle, IPresenterListener listener) {
        super(context, lifecycle, listener);
    }

    /**
     * The four amounts are not fetched here. They go straight into the header bean.
     */
    public void loadWaitAccountList(int type, long totalIncome, long today, long yesterday, long month) {
        HttpService.getInstance()
                .shopWaitAccountList("", "", "", type)
                .map(new Function<ObjectEty<WaitAccountTotalBean>, ObjectEty<List>>() {
                    @Override
                    public ObjectEty<List> apply(ObjectEty<WaitAccountTotalBean> data) throws Exception {
                        ObjectEty<List> ety = new ObjectEty<>();
                        // The server's code is kept even when the data is left unset below.
                        ety.setCode(data.getCode());
                        // With no data or an empty list, the data is never set and no header is
                        // added. The listener then gets code 1 with whatever getData returns for
                        // an unset field.
                        if (data.getData() == null || ListUtils.isEmpty(data.getData().getDataList())) {
                            return ety;
                        }
                        List dataList = data.getData().getDataList();
                        // The constructor takes month first, then totalIncome, today and
                        // yesterday, which is not the order of this method's parameters.
                        WaitAccountHeadBean headBean = new WaitAccountHeadBean(month, totalIncome, today, yesterday);
                        if (dataList != null) {
                            // A raw List lets the header bean share the list with the settlement
                            // records, in front of them.
                            dataList.add(0, headBean);
                        }
                        ety.setData(dataList);
                        return ety;
                    }
                })
                .compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<List>>(lifecycle, context) {
                    @Override
                    public void onRequestFinished() {
                        super.onRequestFinished();
                        if (listener != null) {
                            // Code 2 with null marks the end of the request, so the caller can
                            // stop its loading state.
                            listener.onRemoteDataCallBack(2, null);
                        }
                    }

                    @Override
                    public void onSuccess(ObjectEty<List> response) {
                        if (listener != null) {
                            listener.onRemoteDataCallBack(1, response.getData());
                        }
                    }
                });
    }
}
