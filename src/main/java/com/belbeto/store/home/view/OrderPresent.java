/*
 * Turns order-screen actions into remote calls and reports each outcome to the page through one
 * listener callback keyed by an integer code. Each method takes a request stream from HttpService
 * or LiveHttpService, applies RxSchedulers.applySchedulers(), and subscribes a BaseObserver built
 * from the lifecycle given to the constructor, plus the context for some calls. The page learns
 * results through listener.onRemoteDataCallBack. It tells calls apart by code, yet codes 10, 14
 * and 15 are each shared by several methods, sometimes with payloads of different types. Two
 * state-changing calls also post an integer on the LiveEventBus "refresh" key so other subscribers
 * can reload.
 */
package com.belbeto.store.home.view;

import android.content.Context;

import androidx.lifecycle.Lifecycle;

import app.common.util.RxSchedulers;

import com.google.gson.JsonObject;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.belbeto.store.base.BasePresenter;
import com.belbeto.store.home.entity.OfflineOrderNum;
import com.belbeto.store.home.entity.DeviceInfo;
import com.belbeto.store.home.entity.OrderBaseEty;
import com.belbeto.store.home.entity.OrderDetailEty;
import com.belbeto.store.home.entity.OrderStatusNum;
import com.belbeto.store.home.entity.ProductEty;
import com.belbeto.store.home.entity.VarietyOrderNum;
import com.belbeto.store.manage.entity.DeliveryManEty;
import com.belbeto.store.manage.entity.FinanceDataBean;
import com.belbeto.store.manage.entity.ShopInfo;
import com.belbeto.store.network.HttpService;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.network.LiveHttpService;
import com.belbeto.store.network.ObjectEty;
import com.vallevan.baselib.http.net.revert.BaseResponseEntity;
import com.vallevan.baselib.http.use.BaseObserver;

import store.overview.DeliveryOverview;

/**
 * Holds no state of its own; the context, lifecycle and listener passed to the constructor go to
 * BasePresenter and are read by the requests below.
 */
public class OrderPresent extends BasePresenter {


    public OrderPresent(Context context, Lifecycle lifecycle, IPresenterListener listener) {
        super(context, lifecycle, listener);
    }


    /**
     * 商户 支付完成 订单数量
     */
    public void queryFinishOrderCount(String startDate, String endDate) {
        // The two dates are passed through unchanged as strings.
        HttpService.getInstance()
                .countShopFinishOrderByDate(startDate, endDate)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<ObjectEty<FinanceDataBean>>(lifecycle) {
                    @Override
                    public void onSuccess(ObjectEty<FinanceDataBean> root) {
                        // Success hands over the whole ObjectEty, so the page unwraps the
                        // FinanceDataBean itself.
                        listener.onRemoteDataCallBack(60, root);
                    }

                    @Override
                    public void showResponseError(ObjectEty<FinanceDataBean> root) {
                        super.showResponseError(root);
                        // The default error handling runs first, then code 61 carries only the
                        // message string, not the entity.
                        listener.onRemoteDataCallBack(61, root.getMessage());
                    }


                });
    }


    /**
     * Code 14 is sent with a null payload here. refuseCancelOrder2, agreeCancel and confirmPickUp
     * send a BaseResponseEntity under the same code, and confirmPickUpVarietyOrder2 sends a
     * String, so a handler for 14 must check for null and for type before reading it.
     */
    public void finishOrder(String orderId) {
        HttpService.getInstance()
                .finishOrder(orderId)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseResponseEntity>(lifecycle) {
                    @Override
                    public void onSuccess(BaseResponseEntity root) {
                        listener.onRemoteDataCallBack(14, null);
                    }
                });
    }

    /**
     * Code 10 is shared with pickOrder2 and assignDelivery2, and all three pass the raw
     * BaseResponseEntity, so the payload alone does not show which action finished.
     */
    public void receiptOrder2(String orderId) {
        HttpService.getInstance().receiptOrder(orderId)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseResponseEntity>(lifecycle, context) {
                    @Override
                    public void onSuccess(BaseResponseEntity root) {
                        listener.onRemoteDataCallBack(10, root);
                    }
                });
    }

    /**
     * Reports under code 14 with the response, the same shape as agreeCancel and confirmPickUp;
     * only the endpoint differs.
     */
    public void refuseCancelOrder2(String orderId) {
        HttpService.getInstance()
                .refuseCancelOrder(orderId)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseResponseEntity>(lifecycle) {
                    @Override
                    public void onSuccess(BaseResponseEntity root) {
                        listener.onRemoteDataCallBack(14, root);
                    }
                });
    }

    /**
     * Same code and payload as refuseCancelOrder2, so the page reacts to accepting or refusing a
     * cancellation in the same way.
     */
    public void agreeCancel(String orderId) {
        HttpService.getInstance()
                .agreeCancelOrder(orderId)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseResponseEntity>(lifecycle) {
                    @Override
                    public void onSuccess(BaseResponseEntity root) {
                        listener.onRemoteDataCallBack(14, root);
                    }
                });
    }

    /**
     * Also code 14 with the response; the variety-order pickup in confirmPickUpVarietyOrder2 uses
     * the same code with a String payload.
     */
    public void confirmPickUp(String orderId) {
        HttpService.getInstance()
                .confirmPickUp(orderId)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseResponseEntity>(lifecycle) {
                    @Override
                    public void onSuccess(BaseResponseEntity root) {
                        listener.onRemoteDataCallBack(14, root);
                    }
                });
    }

    /**
     * onSuccess is empty, so the listener is not told the outcome; errors get only BaseObserver's
     * default handling because showResponseError is not overridden.
     */
    public void printOrder2(String orderId) {
        HttpService.getInstance()
                .printOrder(orderId)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseResponseEntity>(lifecycle, context) {
                    @Override
                    public void onSuccess(BaseResponseEntity root) {

                    }
                });
    }


    public void pickOrder2(String orderId) {
        HttpService.getInstance()
                .pickOrder(orderId)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseResponseEntity>(lifecycle, context) {
                    @Override
                    public void onSuccess(BaseResponseEntity root) {
                        listener.onRemoteDataCallBack(10, root);
                        // Posts 2 on the "refresh" key after code 10 has been sent;
                        // assignDelivery2 posts 3 on the same key, so subscribers can tell which
                        // action triggered the refresh.
                        LiveEventBus.get("refresh").post(2);
                    }

                    @Override
                    public void showResponseError(BaseResponseEntity root) {
                        // code 50104 is passed to the page instead of the default error display
                        if (root.getCode() == 50104) {
                            listener.onRemoteDataCallBack(50104, root.getMessage());
                        } else {
                            super.showResponseError(root);
                        }
                    }
                });
    }

    /**
     * Reports the offline order counts under code 155 as the whole ObjectEty.
     */
    public void loadReceivableOrderNumber(String shopId) {
        HttpService.getInstance()
                .getReceivableOrderNumber(shopId)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<ObjectEty<OfflineOrderNum>>(lifecycle) {
                    @Override
                    public void onSuccess(ObjectEty<OfflineOrderNum> root) {
                        listener.onRemoteDataCallBack(155, root);
                    }
                });
    }


    /**
     * Code 15 carries ObjectEty<OrderStatusNum>; loadVarietyOrderNumber uses the same code.
     */
    public void loadOrderStatusNumber(String shopId) {
        HttpService.getInstance()
                .getOrderListNumber(shopId)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<ObjectEty<OrderStatusNum>>(lifecycle) {
                    @Override
                    public void onSuccess(ObjectEty<OrderStatusNum> root) {
                        listener.onRemoteDataCallBack(15, root);
                    }
                });
    }

    /**
     * Uses LiveHttpService instead of HttpService and reports under code 15, like
     * loadOrderStatusNumber, but the data inside is a VarietyOrderNum, so the page must check the
     * type of getData() rather than trust the code.
     */
    public void loadVarietyOrderNumber(String shopId, Integer orderSource) {
        LiveHttpService.getInstance()
                .getVarietyOrderNumber(shopId, orderSource)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<ObjectEty<VarietyOrderNum>>(lifecycle) {
                    @Override
                    public void onSuccess(ObjectEty<VarietyOrderNum> root) {
                        listener.onRemoteDataCallBack(15, root);
                    }
                });
    }



    /**
     * Code 16 carries the same OrderStatusNum entity type as code 15, counted for verify orders.
     */
    public void loadVerifyOrderListNumber(String shopId) {
        HttpService.getInstance()
                .getVerifyOrderListNumber(shopId)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<ObjectEty<OrderStatusNum>>(lifecycle) {
                    @Override
                    public void onSuccess(ObjectEty<OrderStatusNum> root) {
                        listener.onRemoteDataCallBack(16, root);
                    }
                });
    }


    /**
     * The observer also gets the context; the full detail arrives as code 3.
     */
    public void loadOrderDetail(String orderId) {
        HttpService.getInstance()
                .getOrderDetail(orderId)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<ObjectEty<OrderDetailEty>>(lifecycle, context) {
                    @Override
                    public void onSuccess(ObjectEty<OrderDetailEty> root) {
                        listener.onRemoteDataCallBack(3, root);
                    }
                });
    }

    /**
     * Marks one message as read; nothing is reported to the listener, so the page cannot tell
     * success from failure here.
     */
    public void readSingleMessage(String messageId) {
        HttpService.getInstance()
                .readSingleMsg(messageId)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseResponseEntity>(lifecycle) {
                    @Override
                    public void onSuccess(BaseResponseEntity root) {
                    }
                });
    }

    /**
     * Same entity type as loadOrderDetail, but under code 18 so the page can tell verify-order
     * details apart.
     */
    public void loadVerifyOrderDetail(String orderId) {
        HttpService.getInstance()
                .getVerifyOrderDetail(orderId)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<ObjectEty<OrderDetailEty>>(lifecycle, context) {
                    @Override
                    public void onSuccess(ObjectEty<OrderDetailEty> root) {
                        listener.onRemoteDataCallBack(18, root);
                    }
                });
    }


    /**
     * The shop's delivery insurance notice for the orders tab, as code 105.
     */
    public void loadShopStats(String shopId) {
        HttpService.getInstance()
                .getShopInsurance(shopId)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<ObjectEty<DeliveryOverview>>(lifecycle) {
                    @Override
                    public void onSuccess(ObjectEty<DeliveryOverview> root) {
                        listener.onRemoteDataCallBack(105, root);
                    }
                });
    }

    /**
     * Code 4 carries a ShopInfo; loadShopInfo also returns ShopInfo but under code 5, so the two
     * must not be swapped.
     */
    public void loadHomeToday(String shopId) {
        HttpService.getInstance()
                .getHomeToday(shopId)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<ObjectEty<ShopInfo>>(lifecycle) {
                    @Override
                    public void onSuccess(ObjectEty<ShopInfo> root) {
                        listener.onRemoteDataCallBack(4, root);
                    }
                });
    }


    /**
     * The context parameter shadows the presenter's own context, so the observer is built with the
     * one the caller passes in.
     */
    public void loadOrderList(String shopId, Object bodyEty, Context context) {
        HttpService.getInstance()
                .getOrderList(shopId, bodyEty)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<ObjectEty<OrderBaseEty>>(lifecycle, context) {
                    @Override
                    public void onSuccess(ObjectEty<OrderBaseEty> root) {
                        listener.onRemoteDataCallBack(1, root);
                    }

                    // This override skips super.onRequestFinished, unlike
                    // loadVerifyShopOrderPage2. It sends code 1 with null, so a null payload under
                    // code 1 marks the end of the request, not an empty list, and the page should
                    // not clear its data on it.
                    @Override
                    public void onRequestFinished() {
                        listener.onRemoteDataCallBack(1, null);
                    }
                });
    }


    /**
     * Code 2 carries ProductEty results for the given body, passed through as an untyped Object.
     */
    public void loadOrderListMiss(Object bodyEty) {
        HttpService.getInstance()
                .getOrderListMiss(bodyEty)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<ObjectEty<ProductEty>>(lifecycle) {
                    @Override
                    public void onSuccess(ObjectEty<ProductEty> root) {
                        listener.onRemoteDataCallBack(2, root);
                    }
                });
    }


    /**
     * Takes no shop id; the server decides which shop to return, reported under code 5.
     */
    public void loadShopInfo() {
        HttpService.getInstance()
                .getShopInfo()
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<ObjectEty<ShopInfo>>(lifecycle) {
                    @Override
                    public void onSuccess(ObjectEty<ShopInfo> root) {
                        listener.onRemoteDataCallBack(5, root);
                    }
                });
    }


    /**
     * Code 17 is used twice: once with the page of verify orders, then again with null from
     * onRequestFinished.
     */
    public void loadVerifyShopOrderPage2(Object map) {
        HttpService.getInstance()
                .queryVerifyShopOrderPage(map)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<ObjectEty<OrderBaseEty>>(lifecycle, context) {
                    @Override
                    public void onSuccess(ObjectEty<OrderBaseEty> root) {
                        listener.onRemoteDataCallBack(17, root);
                    }

                    @Override
                    public void onRequestFinished() {
                        // Runs the base finish handling before the null signal, the reverse of
                        // loadOrderList, which skips it.
                        super.onRequestFinished();
                        listener.onRemoteDataCallBack(17, null);
                    }
                });
    }

    public void queryDeliveryList(String shopId) {
        // Builds the body by hand: isCheck and pageNum are 1 and pageSize is 1000, so the whole
        // list is asked for as one first page, and anything past 1000 entries is not fetched.
        JsonObject requestParams = new JsonObject();
        // A boxed Integer selects JsonObject.addProperty(String, Number), so these values go out
        // as JSON numbers, not strings.
        Integer one = 1;
        requestParams.addProperty("isCheck", one);
        // The shopId argument is sent under the orderId key.
        requestParams.addProperty("orderId", shopId);
        requestParams.addProperty("pageNum", one);
        requestParams.addProperty("pageSize", 1000);
        HttpService.getInstance()
                .getDeliveryList(requestParams)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<ObjectEty<DeliveryManEty>>(lifecycle, context) {
                    @Override
                    public void onSuccess(ObjectEty<DeliveryManEty> root) {
                        listener.onRemoteDataCallBack(11, root);
                    }
                });
    }


    /**
     * userId and delivery are passed through unchanged; code 10 is then shared with receiptOrder2
     * and pickOrder2.
     */
    public void assignDelivery2(String orderId, String userId, Integer delivery) {
        HttpService.getInstance()
                .assignDelivery(orderId, userId, delivery)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseResponseEntity>(lifecycle) {
                    @Override
                    public void onSuccess(BaseResponseEntity root) {
                        listener.onRemoteDataCallBack(10, root);
                        LiveEventBus.get("refresh").post(3);
                    }
                });
    }

    /**
     * Sends a fixed 2 as the second argument and forwards only root.getData(), a String, under
     * code 14. With finishOrder's null and the other callers' BaseResponseEntity, code 14 can
     * therefore carry three payload shapes.
     */
    public void confirmPickUpVarietyOrder2(String orderId) {
        LiveHttpService.getInstance()
                .confirmPickUpVarietyOrder(orderId, 2)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<ObjectEty<String>>(lifecycle) {
                    @Override
                    public void onSuccess(ObjectEty<String> root) {
                        listener.onRemoteDataCallBack(14, root.getData());
                    }
                });
    }

    public void productRestore(String productChannelId, String id, String priceSku, String surplusNumber) {
        // Maps the arguments to body keys: id becomes skuId, priceSku becomes retailPrice and
        // surplusNumber becomes stockNumber. Each is added as a string, so a price goes out as
        // "12.50" rather than 12.50, and a null argument becomes JSON null through Gson's
        // addProperty.
        JsonObject requestParams = new JsonObject();
        requestParams.addProperty("productChannelId", productChannelId);
        requestParams.addProperty("skuId", id);
        requestParams.addProperty("retailPrice", priceSku);
        requestParams.addProperty("stockNumber", surplusNumber);
        HttpService.getInstance()
                .productRestore(requestParams)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseResponseEntity>(lifecycle, context) {
                    @Override
                    public void onSuccess(BaseResponseEntity root) {
                        listener.onRemoteDataCallBack(13, root);
                    }
                });
    }

    /**
     * The bound printer, reported as code 7 with the whole response.
     */
    public void getDevice() {
        HttpService.getInstance().getDevice().compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<ObjectEty<DeviceInfo>>(lifecycle, context) {
                    @Override
                    public void onSuccess(ObjectEty<DeviceInfo> root) {
                        listener.onRemoteDataCallBack(7, root);
                    }
                });
    }

    /**
     * Code 6: the response on success, the server message when binding fails.
     */
    public void bindDevice(JsonObject requestParams) {
        HttpService.getInstance().bindDevice(requestParams).compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseResponseEntity>(lifecycle, context) {
                    @Override
                    public void onSuccess(BaseResponseEntity root) {
                        listener.onRemoteDataCallBack(6, root);
                    }

                    // super is not called, so the default error display is replaced and the page
                    // alone must show the failure. It receives a String under code 6, where
                    // success gives a BaseResponseEntity.
                    @Override
                    public void showResponseError(BaseResponseEntity root) {
                        listener.onRemoteDataCallBack(6, root.getMessage());
                    }
                });
    }

    /**
     * Test print; code 8 carries the device id.
     */
    public void deviceDebug(String deviceId) {
        JsonObject requestParams = new JsonObject();
        // The request body holds only the device id.
        requestParams.addProperty("deviceId", deviceId);
        HttpService.getInstance().deviceDebug(requestParams).compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseResponseEntity>(lifecycle, context) {
                    @Override
                    public void onSuccess(BaseResponseEntity root) {
                        // Reports the deviceId captured from the argument, not the response body,
                        // so the page knows which device the test print went to.
                        listener.onRemoteDataCallBack(8, deviceId);
                    }
                });
    }

    /**
     * The test print's result (1 printed, 2 not); code 9.
     */
    public void deviceDebugResults(String deviceId, int deviceStatus) {
        JsonObject requestParams = new JsonObject();
        requestParams.addProperty("deviceId", deviceId);
        // deviceStatus is added as a JSON number; unlike deviceDebug, the observer here is built
        // without the context.
        requestParams.addProperty("deviceStatus", deviceStatus);
        HttpService.getInstance().deviceDebugResults(requestParams).compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseResponseEntity>(lifecycle) {
                    @Override
                    public void onSuccess(BaseResponseEntity root) {
                        listener.onRemoteDataCallBack(9, root);
                    }
                });
    }

}
