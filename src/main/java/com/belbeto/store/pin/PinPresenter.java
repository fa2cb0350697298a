/*
 * Sends store-activity requests to the server through HttpService and reports each outcome to one
 * shared listener as onRemoteDataCallBack(code, data). Each public method builds or forwards its
 * parameters, runs the call through RxSchedulers.singleIoToMain and subscribes with a BaseObserver
 * tied to the presenter's lifecycle. Because every method feeds the same listener, the integer
 * code tells the receiver which request answered. Some methods send different codes for success
 * and failure; others reuse one code and pass null on failure. The methods share no state with
 * each other, so they can be called in any order.
 */
package com.belbeto.store.pin;

import android.content.Context;

import androidx.lifecycle.Lifecycle;

import com.belbeto.store.base.BasePresenter;
import com.belbeto.store.home.entity.ProductEty;
import com.belbeto.store.manage.entity.set.CommonPage;
import com.belbeto.store.network.HttpService;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.network.ObjectEty;
import com.belbeto.store.pin.bean.ActOrderPinCountBean;
import com.belbeto.store.pin.bean.ActOrderPinListBean;
import com.belbeto.store.pin.bean.ActSettingsInfoBean;
import com.belbeto.store.pin.bean.PinpageActBean;
import com.belbeto.store.pin.bean.PinpageActListBean;
import com.vallevan.baselib.http.use.BaseObserver;

import app.common.util.RxSchedulers;
import com.google.gson.JsonObject;
import app.account.AppSession;

/**
 * The lifecycle, listener and context used by every method come from BasePresenter through this
 * constructor.
 */
public class PinPresenter extends BasePresenter {

    public PinPresenter(Context context, Lifecycle lifecycle, IPresenterListener listener) {
        super(context, lifecycle, listener);
    }

    /**
     * 获取活动
     */
    public void loadActPinPage(int type, int pageNum) {
        // Requests one page of activities for the current session's shop; the caller chooses the
        // status filter and page number, while the page size is always 15.
        final JsonObject requestParams = new JsonObject();
        requestParams.addProperty("shopId", AppSession.getInstance().getShopId());
        requestParams.addProperty("actStatus", type);
        requestParams.addProperty("pageNum", pageNum);
        requestParams.addProperty("pageSize", 15);

        HttpService.getInstance().getActsPage(requestParams)
                .compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<PinpageActBean>>(lifecycle) {
                    // On a server error, super runs first and then the listener gets code 301 with
                    // null, the same code as success, so receivers must test for null data.
                    @Override
                    public void showResponseError(ObjectEty<PinpageActBean> s) {
                        super.showResponseError(s);
                        listener.onRemoteDataCallBack(301, null);
                    }

                    @Override
                    public void onSuccess(ObjectEty<PinpageActBean> result) {
                        // Only the unwrapped payload is passed on, not the ObjectEty envelope.
                        listener.onRemoteDataCallBack(301, result.getData());
                    }
                });
    }

    /**
     * 关键字搜索店铺商品
     */
    public void searchShopGoods(String keywords, int isOutStock, int standDown, int queryType) {
        // Always fetches page 1 with up to 50 items, so matches beyond the first 50 are never
        // returned by this method.
        final JsonObject requestParams = new JsonObject();
        requestParams.addProperty("shopId", AppSession.getInstance().getShopId());
        requestParams.addProperty("keywords", keywords);
        requestParams.addProperty("isOutStock", isOutStock);
        requestParams.addProperty("standDown", standDown);
        requestParams.addProperty("queryType", queryType);
        requestParams.addProperty("pageNum", 1);
        requestParams.addProperty("pageSize", 50);

        HttpService.getInstance().shopGoodsKeywordsPage(requestParams)
                .compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<ProductEty>>(lifecycle) {
                    // Only success is overridden, so on failure the listener is not called and
                    // only BaseObserver's own handling runs; note that the whole ObjectEty goes
                    // out under code 201, not getData().
                    @Override
                    public void onSuccess(ObjectEty<ProductEty> result) {
                        listener.onRemoteDataCallBack(201, result);
                    }
                });
    }

    /**
     * 获取活动拼团设置
     */
    public void loadActSettingsInfo() {
        HttpService.getInstance().getActSettingsInfo()
                .compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<ActSettingsInfoBean>>(lifecycle) {
                    // Unlike most methods here, failure (402) and success (401) use separate
                    // codes.
                    @Override
                    public void showResponseError(ObjectEty<ActSettingsInfoBean> s) {
                        super.showResponseError(s);
                        listener.onRemoteDataCallBack(402, null);
                    }

                    @Override
                    public void onSuccess(ObjectEty<ActSettingsInfoBean> result) {
                        listener.onRemoteDataCallBack(401, result.getData());
                    }
                });
    }

    /**
     * The showToast flag picks the success code: false sends 1, true sends 0. Code 0 also signals
     * failure with null data, so with showToast true a receiver tells the two apart only by
     * whether the data is null.
     */
    public void loadActRuleDesc(boolean showToast) {
        HttpService.getInstance().getActRuleDesc()
                .compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<String>>(lifecycle, context) {
                    // super.showResponseError is not called here, so BaseObserver's default error
                    // handling is skipped for this request.
                    @Override
                    public void showResponseError(ObjectEty<String> s) {
                        listener.onRemoteDataCallBack(0, null);
                    }

                    @Override
                    public void onSuccess(ObjectEty<String> result) {
                        // A response without data is treated as a failure and reported as code 0
                        // with null.
                        if (result != null && result.getData() != null) {
                            listener.onRemoteDataCallBack(!showToast ? 1 : 0, result.getData());
                        } else {
                            listener.onRemoteDataCallBack(0, null);
                        }
                    }
                });
    }

    /**
     * 判断店铺商品是否有效
     */
    public void validateShopSku(String shopSkuId, boolean isAgin) {
        // The shop SKU id goes straight to the service call; no other request fields are built
        // here.
        HttpService.getInstance().validShopSku(shopSkuId)
                .compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<String>>(lifecycle, context) {
                    // The whole error response is passed under 502, so the receiver can read the
                    // server's message. super is not called, so BaseObserver's default error
                    // handling is skipped.
                    @Override
                    public void showResponseError(ObjectEty<String> s) {
                        // The null check means a request that finishes with no listener attached
                        // is dropped without error.
                        if (listener != null) {
                            listener.onRemoteDataCallBack(502, s);

                        }
                    }

                    @Override
                    public void onSuccess(ObjectEty<String> result) {
                        if (listener != null) {
                            // Success sends the full ObjectEty under 501, unlike most methods
                            // here, which unwrap with getData().
                            listener.onRemoteDataCallBack(501, result);
                        }
                    }
                });
    }

    /**
     * 新增活动拼团
     */
    public void addActPin(Object requestParams) {
        // The request body is forwarded exactly as the caller built it; this presenter does not
        // check or change it.
        HttpService.getInstance().actsPinAdd(requestParams)
                .compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<String>>(lifecycle, context) {
                    @Override
                    public void showResponseError(ObjectEty<String> s) {
                        super.showResponseError(s);
                        if (listener != null) {
                            // Failure passes the error envelope under 602, while success (601)
                            // passes only the unwrapped data, so the receiver must cast
                            // differently for each code.
                            listener.onRemoteDataCallBack(602, s);

                        }
                    }

                    @Override
                    public void onSuccess(ObjectEty<String> result) {
                        if (listener != null) {
                            listener.onRemoteDataCallBack(601, result.getData());
                        }
                    }
                });
    }

    /**
     * Fetches one activity's details by id, reported under 801.
     */
    public void loadActsInfo(String actId) {
        HttpService.getInstance().actsInfo(actId)
                .compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<PinpageActListBean>>(lifecycle, context) {
                    @Override
                    public void showResponseError(ObjectEty<PinpageActListBean> s) {
                        super.showResponseError(s);
                        if (listener != null) {
                            // Failure and success share code 801; null data marks the failure.
                            listener.onRemoteDataCallBack(801, null);

                        }
                    }

                    @Override
                    public void onSuccess(ObjectEty<PinpageActListBean> result) {
                        if (listener != null) {
                            listener.onRemoteDataCallBack(801, result.getData());
                        }
                    }
                });
    }

    public void endAct(Object requestParams) {
        // Ends an activity using the caller-built request; the result arrives as a Boolean under
        // 901.
        HttpService.getInstance().actsEnd(requestParams)
                .compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<Boolean>>(lifecycle, context) {
                    @Override
                    public void showResponseError(ObjectEty<Boolean> s) {
                        super.showResponseError(s);
                        if (listener != null) {
                            // Null under 901 means the request failed, while true or false on
                            // success is the server's own answer, so receivers should not treat
                            // null as false.
                            listener.onRemoteDataCallBack(901, null);

                        }
                    }

                    @Override
                    public void onSuccess(ObjectEty<Boolean> result) {
                        if (listener != null) {
                            listener.onRemoteDataCallBack(901, result.getData());
                        }
                    }
                });
    }

    public void loadActOrderPinCount(String actId) {
        // Fetches order counts for the given activity id under code 1001, with null on failure.
        HttpService.getInstance().getActOrderPinCount(actId)
                .compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<ActOrderPinCountBean>>(lifecycle, context) {
                    @Override
                    public void showResponseError(ObjectEty<ActOrderPinCountBean> s) {
                        super.showResponseError(s);
                        if (listener != null) {
                            listener.onRemoteDataCallBack(1001, null);

                        }
                    }

                    @Override
                    public void onSuccess(ObjectEty<ActOrderPinCountBean> result) {
                        if (listener != null) {
                            listener.onRemoteDataCallBack(1001, result.getData());
                        }
                    }
                });
    }

    public void loadActOrderPinList(Object requestParams) {
        // The result is a CommonPage of order entries, so any paging fields must be set by the
        // caller in requestParams.
        HttpService.getInstance().getActOrderPinList(requestParams)
                .compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<CommonPage<ActOrderPinListBean>>>(lifecycle, context) {
                    @Override
                    public void showResponseError(ObjectEty<CommonPage<ActOrderPinListBean>> s) {
                        super.showResponseError(s);
                        if (listener != null) {
                            // Code 1002 with null data marks a failed page load; success sends the
                            // CommonPage under the same code.
                            listener.onRemoteDataCallBack(1002, null);

                        }
                    }

                    @Override
                    public void onSuccess(ObjectEty<CommonPage<ActOrderPinListBean>> result) {
                        if (listener != null) {
                            listener.onRemoteDataCallBack(1002, result.getData());
                        }
                    }
                });
    }
}
