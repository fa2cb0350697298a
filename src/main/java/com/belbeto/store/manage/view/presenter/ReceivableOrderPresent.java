/*
 * Presenter for offline orders and receipts: it loads a page of orders, loads one order's detail,
 * requests a refund and triggers a reprint. Each result goes to the single IPresenterListener held
 * by BasePresenter through onRemoteDataCallBack. Its tag tells the caller which request answered:
 * 100 page, 110 detail, 130 refund, 120 print. The static getters at the end all return that same
 * listener, so their different names only label the call sites.
 */
package com.belbeto.store.manage.view.presenter;

import android.content.Context;

import androidx.lifecycle.Lifecycle;

import com.belbeto.store.base.BasePresenter;
import com.belbeto.store.home.entity.OfflineOrderBean;
import com.belbeto.store.home.entity.OfflineOrderDetail;
import com.belbeto.store.network.HttpService;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.network.ObjectEty;
import com.vallevan.baselib.http.net.revert.BaseResponseEntity;
import com.vallevan.baselib.http.use.BaseObserver;

import app.common.util.RxSchedulers;
import com.google.gson.JsonObject;

public class ReceivableOrderPresent extends BasePresenter {
    public ReceivableOrderPresent(Context context, Lifecycle lifecycle, IPresenterListener listener) {
        super(context, lifecycle, listener);
    }

    /**
     * 门店自收订单/收款单——详情的查询
     * @param orderId
     */
    public void loadOfflineOrderDetail(String orderId){
        HttpService.getInstance().getOfflineOrderDetail(orderId)
                .compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<OfflineOrderDetail>>(lifecycle,context) {
                    @Override
                    public void onRequestFinished() {
                        super.onRequestFinished();
                    }

                    @Override
                    public void onSuccess(ObjectEty<OfflineOrderDetail> response) {
                        // The whole ObjectEty is forwarded under tag 110 with no null or data
                        // check.
                        getOrderDetailListener(ReceivableOrderPresent.this).onRemoteDataCallBack(110,response);
                    }
                });
    }

    //订单/收款单页面
    public void queryOfflineOrderPage2(Object request){
        HttpService.getInstance().queryOfflineOrderPage(request)
                .compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<OfflineOrderBean>>(lifecycle,context) {
                    @Override
                    public void onRequestFinished() {
                        super.onRequestFinished();
                        // On finish tag 100 is sent with a null payload, apart from the success
                        // call that sends tag 100 with the response, so the listener must handle
                        // both for the same tag.
                        getOrderPageErrorListener(ReceivableOrderPresent.this).onRemoteDataCallBack(100,null);
                    }

                    @Override
                    public void onSuccess(ObjectEty<OfflineOrderBean> response) {
                        getOrderPageListener(ReceivableOrderPresent.this).onRemoteDataCallBack(100,response);
                    }
                });
    }

    /**
     * 门店自收订单/收款单——详情的退款
     * @param orderId
     * @param refundType
     */
    public void refundOfflineOrder(String orderId,String refundType){
        // orderId and refundType are both sent as JSON strings; a null value becomes JSON null.
        JsonObject param = new JsonObject();
        param.addProperty("orderId",orderId);
        param.addProperty("refundType",refundType);
        HttpService.getInstance().orderOfflineRefund(param)
                .compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty>(lifecycle,context) {
                    @Override
                    public void onRequestFinished() {
                        super.onRequestFinished();
                    }

                    @Override
                    public void onSuccess(ObjectEty response) {
                        // The raw ObjectEty is forwarded under tag 130 without a data check.
                        getRefundListener(ReceivableOrderPresent.this).onRemoteDataCallBack(130,response);
                    }

                    @Override
                    public void showResponseError(ObjectEty response) {
                        // Error code 5010017 goes to the listener with the code itself as the tag
                        // and the server message as payload, without calling
                        // super.showResponseError. Every other code gets the default handling.
                        if (response.getCode() == 5010017){
                            getRefundErrorListener(ReceivableOrderPresent.this).onRemoteDataCallBack(response.getCode(),response.getMessage());
                        }else{
                            super.showResponseError(response);
                        }
                    }
                });
    }

    /**
     * 门店自收订单/收款单——详情的补打
     * @param orderId
     */
    public void printOfflineOrder(String orderId){
        HttpService.getInstance().printOrderOffline(orderId)
                .compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<BaseResponseEntity>(lifecycle,context) {
                    @Override
                    public void onSuccess(BaseResponseEntity response) {
                        // Print success passes the raw BaseResponseEntity under tag 120.
                        getPrintListener(ReceivableOrderPresent.this).onRemoteDataCallBack(120,response);
                    }
                });
    }

    /**
     * Returns the inherited listener field; each getter below returns the same field.
     */
    public static IPresenterListener getOrderPageListener(ReceivableOrderPresent present) {
        return present.listener;
    }

    public static IPresenterListener getOrderPageErrorListener(ReceivableOrderPresent present) {
        return present.listener;
    }

    public static IPresenterListener getOrderDetailListener(ReceivableOrderPresent present) {
        return present.listener;
    }

    public static IPresenterListener getRefundListener(ReceivableOrderPresent present) {
        return present.listener;
    }

    public static IPresenterListener getRefundErrorListener(ReceivableOrderPresent present) {
        return present.listener;
    }

    public static IPresenterListener getPrintListener(ReceivableOrderPresent present) {
        return present.listener;
    }

}
