/*
 * Runs the requests behind the pin-order screens: paged lists, summary, detail, packing info,
 * analysis and counts, plus print, pick-pack and help-success actions. Each method subscribes a
 * BaseObserver to an HttpService or LiveHttpService stream after RxSchedulers.applySchedulers()
 * and reports through listener.onRemoteDataCallBack with its own code. List, summary, detail,
 * print and pack-info calls unwrap root.getData() before reporting. Counts, analysis, pick-pack
 * and help-success pass the whole response, so the page must know for each code which shape it
 * receives.
 */
package com.belbeto.store.home.view;

import android.content.Context;

import androidx.lifecycle.Lifecycle;

import app.common.util.RxSchedulers;

import com.belbeto.store.base.BasePresenter;
import com.belbeto.store.home.entity.OrderAnalysisBean;
import com.belbeto.store.home.entity.OrderStatusNum;
import com.belbeto.store.home.entity.PinOrderData;
import com.belbeto.store.home.entity.VarietyOrderData;
import com.belbeto.store.manage.entity.CommonPageResponse;
import com.belbeto.store.manage.entity.PinOrderSummaryBean;
import com.belbeto.store.manage.entity.set.CommonPage;
import com.belbeto.store.network.HttpService;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.network.LiveHttpService;
import com.belbeto.store.network.ObjectEty;
import com.vallevan.baselib.http.net.revert.BaseResponseEntity;
import com.vallevan.baselib.http.use.BaseObserver;

import java.util.List;

/**
 * Keeps no fields of its own and uses the context, lifecycle and listener handed to BasePresenter.
 */
public class PinOrderPresent extends BasePresenter {

    public PinOrderPresent(Context context, Lifecycle lifecycle, IPresenterListener listener) {
        super(context, lifecycle, listener);
    }

    /**
     * The context parameter shadows the presenter's field, so the observer uses the caller's
     * context; the page gets the CommonPage itself under code 1212, not the wrapper.
     */
    public void loadPinMainOrderList(int page, int pageSize, String role, String shopId, Context context) {
        HttpService.getInstance()
                .getPinMainOrderList(page, pageSize, role, shopId)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<ObjectEty<CommonPage<PinOrderData>>>(lifecycle, context) {
                    @Override
                    public void onSuccess(ObjectEty<CommonPage<PinOrderData>> root) {
                        listener.onRemoteDataCallBack(1212, root.getData());
                    }
                });
    }

    /**
     * All filters are passed on in the same order as this signature; the unwrapped page arrives as
     * code 1235.
     */
    public void loadPinOrderPageList(String shopId, String role, String touserId, int page, int pageSize, String orderId, String endTime, Context context) {
        HttpService.getInstance()
                .getPinOrderPageList(shopId, role, touserId, page, pageSize, orderId, endTime)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<ObjectEty<CommonPage<PinOrderData>>>(lifecycle, context) {
                    @Override
                    public void onSuccess(ObjectEty<CommonPage<PinOrderData>> root) {
                        listener.onRemoteDataCallBack(1235, root.getData());
                    }
                });
    }


    /**
     * Takes startTime where loadPinOrderPageList takes endTime; the unwrapped summary arrives as
     * code 1239.
     */
    public void loadPinOrderSummary(String shopId, String role, String touserId, String orderId, String startTime) {
        HttpService.getInstance()
                .pinOrderSummary(shopId, role, touserId, orderId, startTime)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<ObjectEty<PinOrderSummaryBean>>(lifecycle) {
                    @Override
                    public void onSuccess(ObjectEty<PinOrderSummaryBean> root) {
                        listener.onRemoteDataCallBack(1239, root.getData());
                    }
                });
    }




    /**
     * type is passed through as is; the PinOrderData is unwrapped under code 1224, built without
     * the context, unlike loadPinOrderPackInfo, which returns the same type under 1269.
     */
    public void loadPinOrderDetail(String pinMainId, Integer type) {
        HttpService.getInstance()
                .pinOrderDetail(pinMainId, type)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<ObjectEty<PinOrderData>>(lifecycle) {
                    @Override
                    public void onSuccess(ObjectEty<PinOrderData> root) {
                        listener.onRemoteDataCallBack(1224, root.getData());
                    }
                });
    }

    public void printPinOrder2(Object map) {
        HttpService.getInstance()
                .printPinOrder(map)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<ObjectEty<Object>>() {
                    @Override
                    public void showResponseError(ObjectEty<Object> root) {
                        super.showResponseError(root);
                    }

                    @Override
                    public void onSuccess(ObjectEty<Object> root) {
                        listener.onRemoteDataCallBack(1700, root.getData());
                    }
                });
    }

    /**
     * Sends a list of order ids together with the pin main id in one request.
     */
    public void pickPackPinOrders(List<String> orderId, String pinMainId) {
        HttpService.getInstance()
                .pinPickPack(orderId, pinMainId)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseResponseEntity>(lifecycle) {
                    // Errors skip the default handling and go to the page as code 1237 with the
                    // response, while success gives 1236 with the same entity type; a null
                    // response reports nothing, so the page may never hear of that failure.
                    @Override
                    public void showResponseError(BaseResponseEntity root) {
                        if (root != null) {
                            listener.onRemoteDataCallBack(1237, root);
                        }
                    }

                    @Override
                    public void onSuccess(BaseResponseEntity root) {
                        listener.onRemoteDataCallBack(1236, root);
                    }
                });
    }

    public void confirmPinHelpSuccess(String pinMainId) {
        HttpService.getInstance()
                .pinHelpSuccess(pinMainId)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<ObjectEty>(lifecycle) {
                    // Uses the raw ObjectEty type and passes the whole response, not its data,
                    // under code 1669.
                    @Override
                    public void onSuccess(ObjectEty root) {
                        listener.onRemoteDataCallBack(1669, root);
                    }
                });
    }

    public void loadPinOrderNumber(String shopId) {
        HttpService.getInstance()
                .getPingouOrderNumber(shopId)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<ObjectEty<OrderStatusNum>>(lifecycle) {
                    // Code 1303 carries the whole ObjectEty, so the page unwraps the
                    // OrderStatusNum itself.
                    @Override
                    public void onSuccess(ObjectEty<OrderStatusNum> root) {
                        listener.onRemoteDataCallBack(1303, root);
                    }
                });
    }

    public void loadPinAnalysis(String role, String shopId, String time) {
        HttpService.getInstance()
                .getOrderPinAnalysis(role, shopId, time)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<ObjectEty<OrderAnalysisBean>>(lifecycle) {
                    // Code 1302 also carries the whole response rather than the OrderAnalysisBean.
                    @Override
                    public void onSuccess(ObjectEty<OrderAnalysisBean> root) {
                        listener.onRemoteDataCallBack(1302, root);
                    }
                });
    }

    /**
     * Here the context comes first in the signature, unlike the list loaders, where it is last,
     * and it shadows the presenter's field.
     */
    public void loadPinOrderPackInfo(Context context, String pinMainId) {
        HttpService.getInstance()
                .getPinOrderPackInfo(pinMainId)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<ObjectEty<PinOrderData>>(lifecycle, context) {
                    @Override
                    public void onSuccess(ObjectEty<PinOrderData> root) {
                        listener.onRemoteDataCallBack(1269, root.getData());
                    }
                });
    }

    public void loadVarietyOrderPage(int storeId, int orderType, int pageNo, int pageSize, Context context) {
        // Goes through LiveHttpService with int ids and page numbers; the unwrapped
        // CommonPageResponse is sent as code 12023.
        LiveHttpService.getInstance()
                .varietyOrderPage(storeId, orderType, pageNo, pageSize)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<ObjectEty<CommonPageResponse<VarietyOrderData>>>(lifecycle,context) {
                    @Override
                    public void onSuccess(ObjectEty<CommonPageResponse<VarietyOrderData>> root) {
                        listener.onRemoteDataCallBack(12023, root.getData());
                    }
                });
    }
}
