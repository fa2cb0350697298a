/*
 * Loads settled-order data through HttpService and reports an OrderListBean on tag 1, or tag 0
 * with null when the response or its data is null. Error responses go to the base handling, and
 * neither request sends a finish callback. From this code, therefore, a failed request produces no
 * tag at all.
 */
package com.belbeto.store.manage.view.presenter;

import android.content.Context;

import androidx.lifecycle.Lifecycle;

import com.belbeto.store.base.BasePresenter;
import com.belbeto.store.manage.entity.OrderListBean;
import com.belbeto.store.network.HttpService;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.network.ObjectEty;
import com.vallevan.baselib.http.use.BaseObserver;

import app.common.util.RxSchedulers;

public class DistributionPresenter extends BasePresenter {
    /**
     * Set from the same listener passed to the constructor. Tag 1 goes through this public field
     * while tag 0 goes through the inherited listener, so reassigning it after construction splits
     * the two results between different receivers.
     */
    public IPresenterListener callback;

    public DistributionPresenter(Context mContext, Lifecycle mLifecycle, IPresenterListener listener) {
        super(mContext, mLifecycle, listener);
        this.callback = listener;
    }

    /**
     * 查询已结算订单分页
     */
    public void loadSettledPage(Object object) {
        HttpService.getInstance().getSettledPage(object).
                compose(RxSchedulers.<ObjectEty<OrderListBean>>singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<OrderListBean>>(lifecycle, context) {

                    // Server error responses are passed on to the base error handling.
                    @Override
                    public void showResponseError(ObjectEty<OrderListBean> data) {
                        super.showResponseError(data);
                    }

                    @Override
                    public void onSuccess(ObjectEty<OrderListBean> data) {
                        if (data == null || data.getData() == null) {
                            // The empty case uses the inherited listener, while the data case
                            // below uses callback.
                            listener.onRemoteDataCallBack(0, null);
                        } else {
                            callback.onRemoteDataCallBack(1, data.getData());
                        }
                    }
                });
    }

    /**
     * 查询订单结算列表
     */
    public void loadOrderSettledList(Object object) {
        // Same contract as loadSettledPage: tag 0 for empty, tag 1 for data, and error responses
        // passed to the base error handling.
        HttpService.getInstance().getOrderSettledList(object).
                compose(RxSchedulers.<ObjectEty<OrderListBean>>singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<OrderListBean>>(lifecycle, context) {

                    @Override
                    public void showResponseError(ObjectEty<OrderListBean> data) {
                        super.showResponseError(data);
                    }

                    @Override
                    public void onSuccess(ObjectEty<OrderListBean> data) {
                        if (data == null || data.getData() == null) {
                            listener.onRemoteDataCallBack(0, null);
                        } else {
                            callback.onRemoteDataCallBack(1, data.getData());
                        }
                    }
                });
    }

}
