/*
 * Wraps each delivery-management endpoint of HttpService in one method that subscribes a
 * BaseObserver and hands the result to the shared IPresenterListener through onRemoteDataCallBack,
 * with an integer tag naming the request. The methods share no state beyond the context, lifecycle
 * and listener inherited from BasePresenter, and they need no particular call order. Several tags
 * are reused by different requests: tag 1 by four loaders and tag 2 by four others, each with a
 * different payload type. A screen that calls more than one of those must tell the results apart
 * by payload type. Most requests also report their tag from onRequestFinished with a null payload,
 * or a default one, as well as from onSuccess with data.
 */
package com.belbeto.store.manage.view.presenter;

import android.content.Context;

import androidx.lifecycle.Lifecycle;

import com.belbeto.store.base.BasePresenter;
import com.belbeto.store.delivery.bean.DeliveryInvitor;
import com.belbeto.store.delivery.bean.DeliveryManage;
import com.belbeto.store.delivery.bean.DeliveryOrder;
import com.belbeto.store.delivery.bean.DeliveryOrderDetail;
import com.belbeto.store.delivery.bean.DeliveryOrderListStatisticsBean;
import com.belbeto.store.delivery.bean.DeliveryStatiscsVO;
import com.belbeto.store.delivery.bean.DeliveryStatisticsBean;
import com.belbeto.store.delivery.bean.DeliveryWithdrawBean;
import com.belbeto.store.delivery.bean.DeliveryWithdrawInfo;
import com.belbeto.store.manage.entity.DeliveryManBean;
import com.belbeto.store.manage.entity.PaginationData;
import com.belbeto.store.manage.entity.set.CommonPage;
import com.belbeto.store.network.HttpService;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.network.ListEty;
import com.belbeto.store.network.ObjectEty;
import com.vallevan.baselib.http.net.revert.BaseResponseEntity;
import com.vallevan.baselib.http.use.BaseObserver;

import app.common.util.RxSchedulers;
import app.toast.ToastUtils2;
import com.google.gson.JsonObject;

/**
 * Declares no fields of its own. Every request relies on the context, lifecycle and listener
 * fields kept by BasePresenter.
 */
public class DeliveryManagePresenter extends BasePresenter {
    public DeliveryManagePresenter(Context context, Lifecycle mLifecycle, IPresenterListener listener) {
        super(context, mLifecycle, listener);
    }

    // 分页查询店铺配送订单
    public void queryShopDeliveryOrderPage2(String queryTime, int pageNum, int pageSize) {
        // Page number and page size go to the server unchanged. A null queryTime is still sent,
        // because Gson's addProperty stores a null string as JsonNull rather than leaving the key
        // out.
        JsonObject params = new JsonObject();
        params.addProperty("pageNum", pageNum);
        params.addProperty("pageSize", pageSize);
        params.addProperty("queryTime", queryTime);
        HttpService.getInstance().queryShopDeliveryOrderPage(params)
                .compose(RxSchedulers.<ObjectEty<CommonPage<DeliveryOrderDetail>>>singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<CommonPage<DeliveryOrderDetail>>>(lifecycle, context) {
                    @Override
                    public void onRequestFinished() {
                        super.onRequestFinished();
                        // Tag 4 also arrives here with null, so the listener must null-check the
                        // payload before treating it as a CommonPage of DeliveryOrderDetail.
                        listener.onRemoteDataCallBack(4, null);
                    }

                    @Override
                    public void onSuccess(ObjectEty<CommonPage<DeliveryOrderDetail>> data) {
                        // Forwards the CommonPage object itself rather than its list, unlike
                        // loadDeliveryOrderList, which unwraps getList() before calling the
                        // listener.
                        listener.onRemoteDataCallBack(4, data.getData());
                    }
                });
    }

    // 查询配送费合计
    public void loadTotalDeliveryFee(String queryTime) {
        JsonObject params = new JsonObject();
        params.addProperty("queryTime", queryTime);
        HttpService.getInstance().totalShopDeliveryFee(params)
                .compose(RxSchedulers.<ObjectEty<String>>singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<String>>(lifecycle, context) {
                    @Override
                    public void onRequestFinished() {
                        super.onRequestFinished();
                        // This finish handler sends the string "0" instead of null, so a listener
                        // showing the fee total on tag 3 always receives a String it can display.
                        listener.onRemoteDataCallBack(3, "0");
                    }

                    @Override
                    public void onSuccess(ObjectEty<String> data) {
                        // The fee total is passed on as the server's String value, with no parsing
                        // or formatting here.
                        listener.onRemoteDataCallBack(3, data.getData());
                    }
                });
    }

    // 查询店铺配送订单列表
    public void loadShopDeliveryOrderList() {
        JsonObject params = new JsonObject();
        // An empty JSON object is sent, so this request carries no time filter and no paging
        // values, unlike queryShopDeliveryOrderPage2.
        HttpService.getInstance().getShopDeliveryOrderList(params)
                .compose(RxSchedulers.<ListEty<DeliveryOrder>>singleIoToMain())
                .subscribe(new BaseObserver<ListEty<DeliveryOrder>>(lifecycle, context) {
                    @Override
                    public void onRequestFinished() {
                        super.onRequestFinished();
                        // Tag 2 is shared with loadDeliveryFeeList, requestAuditPlatform and
                        // loadDeliveryOrderStatistics, each of which delivers a different payload
                        // type on it.
                        listener.onRemoteDataCallBack(2, null);
                    }

                    @Override
                    public void onSuccess(ListEty<DeliveryOrder> data) {
                        // Delivers the plain list from ListEty, not a page object.
                        listener.onRemoteDataCallBack(2, data.getData());
                    }
                });
    }


    // 查询邀请人列表
    public void loadInvitorList(int pageNum, int pageSize) {
        // Paging values go to HttpService as two separate arguments instead of inside a JSON body.
        HttpService.getInstance().getMartChangeInvitorList(pageNum, pageSize)
                .compose(RxSchedulers.<ObjectEty<CommonPage<DeliveryInvitor>>>singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<CommonPage<DeliveryInvitor>>>(lifecycle, context) {
                    @Override
                    public void onRequestFinished() {
                        super.onRequestFinished();
                        // Tag 10 carries null from here and the CommonPage of DeliveryInvitor from
                        // onSuccess.
                        listener.onRemoteDataCallBack(10, null);
                    }

                    @Override
                    public void onSuccess(ObjectEty<CommonPage<DeliveryInvitor>> data) {
                        listener.onRemoteDataCallBack(10, data.getData());
                    }
                });
    }


    /**
     * 获取配送员列表
     */
    public void loadDeliveryManList(Object params) {
        // params is passed through untyped, so the caller must build whatever body
        // getDeliveryManListMultiStore expects.
        HttpService.getInstance().getDeliveryManListMultiStore(params)
                .compose(RxSchedulers.<ObjectEty<PaginationData<DeliveryManBean>>>singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<PaginationData<DeliveryManBean>>>(lifecycle) {
                    // This observer is built with the lifecycle only and has no finish handler. As
                    // a result, this code sends tag 7 only when a non-null payload arrives.
                    @Override
                    public void showResponseError(ObjectEty<PaginationData<DeliveryManBean>> data) {
                        super.showResponseError(data);
                            // Adds a toast of the server message on top of the base error
                            // handling. It uses the presenter's own context, because the observer
                            // itself was constructed without one.
                            ToastUtils2.show(context, data.getMessage(), 2);
                    }

                    @Override
                    public void onSuccess(ObjectEty<PaginationData<DeliveryManBean>> data) {
                        // A null response or a null payload is dropped with no callback at all.
                        if (data != null && data.getData() != null) {
                            listener.onRemoteDataCallBack(7, data.getData());
                        }
                    }
                });
    }

    /**
     * The invitor ids are sent as an array. Tag 11 comes with null from the finish handler and
     * with the full BaseResponseEntity on success.
     */
    public void setMartChangeInvite2(String[] invitorId) {
        HttpService.getInstance().setMartChangeInvite(invitorId)
                .compose(RxSchedulers.<BaseResponseEntity>singleIoToMain())
                .subscribe(new BaseObserver<BaseResponseEntity>(lifecycle, context) {
                    @Override
                    public void onRequestFinished() {
                        super.onRequestFinished();
                        listener.onRemoteDataCallBack(11, null);
                    }

                    @Override
                    public void onSuccess(BaseResponseEntity data) {
                        listener.onRemoteDataCallBack(11, data);
                    }
                });
    }

    /**
     * 请求审核Rider
     */
    public void auditDeliveryMan2(Object object) {
        HttpService.getInstance().auditDeliveryMan(object)
                .compose(RxSchedulers.<ObjectEty<String>>singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<String>>(lifecycle, context) {
                    // No tag is sent from this finish handler, so tags 8 and 9 are the only
                    // results this request reports to the listener.
                    @Override
                    public void onRequestFinished() {
                        super.onRequestFinished();
                    }

                    @Override
                    public void showResponseError(ObjectEty<String> data) {
                        // Error codes 7002 and 7003 bypass the base error handling and send the
                        // server message as a String on tag 9. Every other error code falls
                        // through to super.
                        if (data.getCode() == 7002 || data.getCode() == 7003) {
                            listener.onRemoteDataCallBack(9, data.getMessage());
                        } else {
                            super.showResponseError(data);
                        }
                    }

                    @Override
                    public void onSuccess(ObjectEty<String> data) {
                        // Success uses tag 8 and passes the whole ObjectEty rather than getData(),
                        // so the listener also receives the code and message.
                        listener.onRemoteDataCallBack(8, data);
                    }
                });
    }

    /**
     * 请求配送费列表
     */
    public void loadDeliveryFeeList(Object params) {

        HttpService.getInstance().getDeliveryFeeList(params)
                .compose(RxSchedulers.<ObjectEty<CommonPage<DeliveryManage>>>singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<CommonPage<DeliveryManage>>>(lifecycle, context) {
                    @Override
                    public void onRequestFinished() {
                        super.onRequestFinished();
                        // The finish handler sends tag 2 with null even when onSuccess has only
                        // shown the toast.
                        listener.onRemoteDataCallBack(2, null);
                    }

                    @Override
                    public void onSuccess(ObjectEty<CommonPage<DeliveryManage>> data) {
                        // A null response or payload shows a fixed toast instead of calling the
                        // listener. Otherwise the CommonPage of DeliveryManage is sent on tag 2.
                        if (data != null && data.getData() != null) {
                            listener.onRemoteDataCallBack(2, data.getData());
                        } else {
                            ToastUtils2.show(context, "无法获取到列表信息", 2);
                        }
                    }
                });
    }

    public void requestAuditPlatform(Object object) {
        HttpService.getInstance().RequestAuditPlatform(object)
                .compose(RxSchedulers.<BaseResponseEntity>singleIoToMain())
                .subscribe(new BaseObserver<BaseResponseEntity>(lifecycle, context) {
                    @Override
                    public void onRequestFinished() {
                        super.onRequestFinished();
                        // Tag 2 arrives here with null, as in the other tag 2 requests of this
                        // class.
                        listener.onRemoteDataCallBack(2, null);
                    }


                    @Override
                    public void onSuccess(BaseResponseEntity data) {
                        // Only the response message string is forwarded, so on tag 2 this request
                        // delivers a String, while the other users of tag 2 deliver pages or
                        // lists. A null entity yields only the finish call.
                        if (data == null) return;
                        listener.onRemoteDataCallBack(2, data.getMessage());
                    }
                });
    }

    /**
     * 请求配送员提现列表
     */
    public void loadWithdrawPlatform(Object params) {
        HttpService.getInstance().getDeliveryWithdrawPlatform(params)
                .compose(RxSchedulers.<ObjectEty<CommonPage<DeliveryWithdrawBean>>>singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<CommonPage<DeliveryWithdrawBean>>>(lifecycle, context) {
                    @Override
                    public void onRequestFinished() {
                        super.onRequestFinished();
                        // Tag 1 carries null from here and the CommonPage of DeliveryWithdrawBean
                        // on success.
                        listener.onRemoteDataCallBack(1, null);
                    }

                    @Override
                    public void onSuccess(ObjectEty<CommonPage<DeliveryWithdrawBean>> data) {
                        // Empty results send nothing from onSuccess, so the only tag 1 call the
                        // listener gets is the null one from the finish handler.
                        if (data != null && data.getData() != null) {
                            listener.onRemoteDataCallBack(1, data.getData());
                        }
                    }
                });
    }

    /**
     * 请求配送员提现统计
     */
    public void loadWithdrawStatistics(int status) {
        HttpService.getInstance().getDeliveryWithdrawStatistics(status)
                .compose(RxSchedulers.<ObjectEty<DeliveryWithdrawInfo>>singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<DeliveryWithdrawInfo>>(lifecycle, context) {
                    @Override
                    public void onRequestFinished() {
                        super.onRequestFinished();
                        // Tag 5 carries null from here and DeliveryWithdrawInfo from onSuccess.
                        listener.onRemoteDataCallBack(5, null);
                    }

                    @Override
                    public void onSuccess(ObjectEty<DeliveryWithdrawInfo> data) {
                        listener.onRemoteDataCallBack(5, data.getData());
                    }
                });
    }

    /**
     * 查询配送统计信息
     */
    public void loadDeliveryStatisticsInfo() {
        // Calls the no-argument overload of getDeliveryStatistics and expects the manage.entity
        // DeliveryStatisticsInfo type. loadDeliveryStatistics instead passes a deliveryId and
        // receives a DeliveryStatisticsBean.
        HttpService.getInstance().getDeliveryStatistics()
                .compose(RxSchedulers.<ObjectEty<com.belbeto.store.manage.entity.DeliveryStatisticsInfo>>singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<com.belbeto.store.manage.entity.DeliveryStatisticsInfo>>(lifecycle, context) {
                    @Override
                    public void onRequestFinished() {
                        super.onRequestFinished();
                        listener.onRemoteDataCallBack(1, null);
                    }

                    @Override
                    public void onSuccess(ObjectEty<com.belbeto.store.manage.entity.DeliveryStatisticsInfo> data) {
                        // Sends getData() on tag 1, the same tag used by three other loaders in
                        // this class.
                        listener.onRemoteDataCallBack(1, data.getData());
                    }
                });
    }

    /**
     * 根据配送员id查询统计数据
     */
    public void loadDeliveryStatistics(String deliveryId) {
        // deliveryId is passed unchanged to the one-argument getDeliveryStatistics overload.
        HttpService.getInstance().getDeliveryStatistics(deliveryId)
                .compose(RxSchedulers.<ObjectEty<DeliveryStatisticsBean>>singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<DeliveryStatisticsBean>>(lifecycle, context) {
                    @Override
                    public void onRequestFinished() {
                        super.onRequestFinished();
                        listener.onRemoteDataCallBack(1, null);
                    }

                    @Override
                    public void onSuccess(ObjectEty<DeliveryStatisticsBean> data) {
                        // A null response or payload shows a fixed toast. Otherwise the
                        // DeliveryStatisticsBean goes out on tag 1.
                        if (data != null && data.getData() != null) {
                            listener.onRemoteDataCallBack(1, data.getData());
                        } else {
                            ToastUtils2.show(context, "无法获取到数据", 2);
                        }
                    }
                });
    }


    /**
     * 查询配送员订单列表
     */
    public void loadDeliveryOrderList(Object params) {
        // params is passed through untyped to getDeliveryOrderList.
        HttpService.getInstance().getDeliveryOrderList(params)
                .compose(RxSchedulers.<ObjectEty<CommonPage<DeliveryOrderDetail>>>singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<CommonPage<DeliveryOrderDetail>>>(lifecycle, context) {
                    @Override
                    public void onRequestFinished() {
                        super.onRequestFinished();
                        listener.onRemoteDataCallBack(1, null);
                    }

                    @Override
                    public void onSuccess(ObjectEty<CommonPage<DeliveryOrderDetail>> data) {
                        if (data != null && data.getData() != null) {
                            // Only the list inside the CommonPage is forwarded. The page object
                            // itself, as sent by queryShopDeliveryOrderPage2, is not available to
                            // the listener here.
                            listener.onRemoteDataCallBack(1, data.getData().getList());
                        } else {
                            ToastUtils2.show(context, "无法获取到列表信息", 2);
                        }
                    }
                });
    }

    /**
     * 统计配送员订单数量
     */
    public void loadDeliveryOrderStatistics(Object params) {
        // params is passed through untyped to getDeliveryOrderListStatistics.
        HttpService.getInstance().getDeliveryOrderListStatistics(params)
                .compose(RxSchedulers.<ObjectEty<DeliveryOrderListStatisticsBean>>singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<DeliveryOrderListStatisticsBean>>(lifecycle, context) {
                    @Override
                    public void onRequestFinished() {
                        super.onRequestFinished();
                        listener.onRemoteDataCallBack(2, null);
                    }

                    @Override
                    public void onSuccess(ObjectEty<DeliveryOrderListStatisticsBean> data) {
                        if (data != null && data.getData() != null) {
                            // Tag 2 carries the DeliveryOrderListStatisticsBean. A null response
                            // or payload shows a fixed toast instead.
                            listener.onRemoteDataCallBack(2, data.getData());
                        } else {
                            ToastUtils2.show(context, "无法获取到数据", 2);
                        }
                    }
                });
    }


    /**
     * 查询配送员统计数据
     */
    public void loadSignStatistics() {
        HttpService.getInstance().getDeliverySignStatisticsVO()
                .compose(RxSchedulers.<ObjectEty<DeliveryStatiscsVO>>singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<DeliveryStatiscsVO>>(lifecycle, context) {
                    @Override
                    public void onRequestFinished() {
                        super.onRequestFinished();
                        // Tag 6 carries null from here and the DeliveryStatiscsVO from onSuccess.
                        listener.onRemoteDataCallBack(6, null);
                    }

                    @Override
                    public void onSuccess(ObjectEty<DeliveryStatiscsVO> data) {
                        listener.onRemoteDataCallBack(6, data.getData());
                    }
                });
    }
}
