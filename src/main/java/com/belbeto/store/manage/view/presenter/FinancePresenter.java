/*
 * Fetches settlement totals, counts and lists for the finance screens and routes every result to
 * one IPresenterListener through integer codes. Codes 1 and 2 carry a FinanceSettleBean, 3 a
 * settle list wrapper, 4 an OrderListCountBean, and 0 with null means a successful reply had no
 * data. Each method has the same shape: call HttpService, compose the shared scheduling
 * transformer, then null-check the response and its data before calling back. Every
 * showResponseError is overridden empty without calling super, so a server error response reaches
 * neither the base handling nor the listener. Codes repeat across methods, so a screen that starts
 * several loads must know which one a code came from.
 */
package com.belbeto.store.manage.view.presenter;

import android.content.Context;

import androidx.lifecycle.Lifecycle;

import com.belbeto.store.base.BasePresenter;
import com.belbeto.store.manage.entity.FinanceSettleBean;
import com.belbeto.store.manage.entity.OrderListCountBean;
import com.belbeto.store.manage.entity.SettleBean;
import com.belbeto.store.network.HttpService;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.network.ListEty;
import com.belbeto.store.network.ObjectEty;
import com.vallevan.baselib.http.use.BaseObserver;

import app.common.util.RxSchedulers;
import com.google.gson.JsonObject;

public class FinancePresenter extends BasePresenter {

    /**
     * Public, and set from the same argument as the base listener. Successes go through this field
     * while the code-0 fallbacks use the base listener, so the two paths reach different objects
     * only if this field is reassigned.
     */
    public IPresenterListener viewListener;

    public FinancePresenter(Context context, Lifecycle lifecycle, IPresenterListener listener) {
        super(context, lifecycle, listener);
        viewListener = listener;
    }

    /**
     * 结算入账数据
     */
    public void loadSettle(Object request) {
        // Sends the settle bean as code 1; the request object is passed to HttpService untyped and
        // unchecked.
        HttpService.getInstance().getSettle(request)
                .compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<FinanceSettleBean>>(lifecycle, context) {
                    @Override
                    public void onSuccess(ObjectEty<FinanceSettleBean> response) {
                        if (response != null && response.getData() != null) {
                            viewListener.onRemoteDataCallBack(1, response.getData());
                        } else {
                            listener.onRemoteDataCallBack(0, null);
                        }
                    }

                    @Override
                    public void showResponseError(ObjectEty<FinanceSettleBean> response) {
                    }
                });
    }

    /**
     * 结算数据统计
     */
    public void loadSettleTotal(int type) {
        HttpService.getInstance().getSettleTotal(type)
                .compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<FinanceSettleBean>>(lifecycle, context) {
                    @Override
                    public void onSuccess(ObjectEty<FinanceSettleBean> response) {
                        if (response != null && response.getData() != null) {
                            // A type of 0 reports as code 2 and any other value as code 1. For
                            // example, loadSettleTotal(0) lands with the code-2 results, while
                            // loadSettleTotal(1) arrives like loadSettle's result.
                            if (type == 0) {
                                viewListener.onRemoteDataCallBack(2, response.getData());
                            } else {
                                viewListener.onRemoteDataCallBack(1, response.getData());
                            }
                        } else {
                            listener.onRemoteDataCallBack(0, null);
                        }
                    }

                    @Override
                    public void showResponseError(ObjectEty<FinanceSettleBean> response) {
                    }
                });
    }

    /**
     * 已结算详情统计
     */
    public void loadSettledDetailTotal(Object request) {
        // Reports as code 2, the same code as loadWaitSettle and loadSettleTotal(0).
        HttpService.getInstance().getSettledDetailTotal(request)
                .compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<FinanceSettleBean>>(lifecycle, context) {
                    @Override
                    public void onSuccess(ObjectEty<FinanceSettleBean> response) {
                        if (response != null && response.getData() != null) {
                            viewListener.onRemoteDataCallBack(2, response.getData());
                        } else {
                            listener.onRemoteDataCallBack(0, null);
                        }
                    }

                    @Override
                    public void showResponseError(ObjectEty<FinanceSettleBean> response) {

                    }
                });
    }

    /**
     * 待结算
     */
    public void loadWaitSettle() {
        // Takes no parameters; the result is reported as code 2.
        HttpService.getInstance().getWaitSettle()
                .compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<FinanceSettleBean>>(lifecycle, context) {
                    @Override
                    public void onSuccess(ObjectEty<FinanceSettleBean> response) {
                        if (response != null && response.getData() != null) {
                            viewListener.onRemoteDataCallBack(2, response.getData());
                        } else {
                            listener.onRemoteDataCallBack(0, null);
                        }
                    }

                    @Override
                    public void showResponseError(ObjectEty<FinanceSettleBean> response) {

                    }
                });
    }

    /**
     * 已结算统计
     */
    public void loadSettledCount(Object request) {
        // Reports as code 4, the same code and payload type as loadListCount.
        HttpService.getInstance().getSettledCount(request)
                .compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<OrderListCountBean>>(lifecycle, context) {
                    @Override
                    public void onSuccess(ObjectEty<OrderListCountBean> response) {
                        if (response != null && response.getData() != null) {
                            viewListener.onRemoteDataCallBack(4, response.getData());
                        } else {
                            listener.onRemoteDataCallBack(0, null);
                        }
                    }

                    @Override
                    public void showResponseError(ObjectEty<OrderListCountBean> response) {

                    }
                });
    }

    /**
     * 按状态查询结算列表
     */
    public void loadIsSettleList(int status) {
        HttpService.getInstance().getIsSettleList(status)
                .compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<ListEty<SettleBean>>(lifecycle, context) {
                    @Override
                    public void onSuccess(ListEty<SettleBean> response) {
                        if (response != null && response.getData() != null) {
                            // Passes the whole ListEty rather than getData(), unlike the ObjectEty
                            // methods, which unwrap their data, so a code-3 receiver gets the
                            // wrapper.
                            viewListener.onRemoteDataCallBack(3, response);
                        } else {
                            listener.onRemoteDataCallBack(0, null);
                        }
                    }

                    @Override
                    public void showResponseError(ListEty<SettleBean> response) {

                    }
                });
    }

    /**
     * 列表数量统计
     */
    public void loadListCount(Object request) {
        HttpService.getInstance().getListCount(request)
                .compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<OrderListCountBean>>(lifecycle, context) {
                    @Override
                    public void onSuccess(ObjectEty<OrderListCountBean> response) {
                        if (response != null && response.getData() != null) {
                            viewListener.onRemoteDataCallBack(4, response.getData());
                        } else {
                            listener.onRemoteDataCallBack(0, null);
                        }
                    }

                    @Override
                    public void showResponseError(ObjectEty<OrderListCountBean> response) {

                    }
                });
    }

    /**
     * 结算列表
     */
    public void loadSettleList(String startDate, String endDate) {
        // Gson stores a null date as JSON null instead of dropping the key, so both keys are
        // always present in the body.
        JsonObject params = new JsonObject();
        params.addProperty("startDate", startDate);
        params.addProperty("endDate", endDate);
        HttpService.getInstance().getSettleList(params)
                .compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<ListEty<SettleBean>>(lifecycle, context) {
                    @Override
                    public void onSuccess(ListEty<SettleBean> response) {
                        if (response != null && response.getData() != null) {
                            // Uses the same code 3 and whole-ListEty payload as loadIsSettleList,
                            // so a single handler can serve both lists.
                            viewListener.onRemoteDataCallBack(3, response);
                        } else {
                            listener.onRemoteDataCallBack(0, null);
                        }
                    }

                    @Override
                    public void showResponseError(ListEty<SettleBean> response) {

                    }
                });
    }
}
