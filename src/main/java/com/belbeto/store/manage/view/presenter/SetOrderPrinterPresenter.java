/*
 * Drives printer and device management: listing printers for the current shop, choosing a default
 * printer, binding a device, running a test print, reporting its result, and loading device info.
 * Each request goes through HttpService with RxSchedulers.singleIoToMain() and a BaseObserver
 * built from the lifecycle. Outcomes reach the DeviceView in two ways: as coded
 * onRemoteDataCallBack calls (1011, 1012, 8, 9), or through its methods for bind errors, refresh
 * and device info.
 */
package com.belbeto.store.manage.view.presenter;

import android.content.Context;

import androidx.lifecycle.Lifecycle;

import com.google.gson.JsonObject;
import com.belbeto.store.base.BasePresenter;
import com.belbeto.store.home.entity.DeviceInfo;
import com.belbeto.store.manage.entity.PrinterDetailBean;
import com.belbeto.store.network.HttpService;
import com.belbeto.store.network.ListEty;
import com.belbeto.store.network.ObjectEty;
import com.vallevan.baselib.http.net.revert.BaseResponseEntity;
import com.vallevan.baselib.http.use.BaseObserver;

import app.common.util.RxSchedulers;
import app.account.AppSession;
import store.manage.view.DeviceView;

public class SetOrderPrinterPresenter extends BasePresenter {

    /**
     * This is the same object passed to super as the listener, kept with its DeviceView type so
     * the view-specific methods can be called.
     */
    private DeviceView printerView;

    public SetOrderPrinterPresenter(Context context, Lifecycle lifecycle, DeviceView view) {
        super(context, lifecycle, view);
        this.printerView = view;
    }

    /**
     * 获取打印机列表
     */
    public void loadPrinterList(Context context){
        // The shop id is read from AppSession at call time. The Context parameter shadows the
        // inherited field and is the one given to the observer.
        HttpService.getInstance().getPrinterList(AppSession.getInstance().getShopId())
                .compose(RxSchedulers.singleIoToMain()).subscribe(new BaseObserver<ListEty<PrinterDetailBean>>(lifecycle,context) {
            @Override
            public void showResponseError(ListEty<PrinterDetailBean> response) {
                // Errors and empty replies both send 1011 with null, so the view gets the same
                // null for either cause.
                printerView.onRemoteDataCallBack(1011,null);
            }
            @Override
            public void onSuccess(ListEty<PrinterDetailBean> response) {
                if(response == null || response.getData() == null) {
                    printerView.onRemoteDataCallBack(1011,null);
                }else{
                    printerView.onRemoteDataCallBack(1011,response.getData());
                }

            }
        });
    }

    /**
     * 设置默认打印机
     */
    public void setDefaultPrinter(Context context, String printId){
        // Code 1012 carries null on error and the whole response on success, so a non-null payload
        // is the only sign the default was set.
        HttpService.getInstance().setPrinterDefault(printId).compose(RxSchedulers.singleIoToMain()).subscribe(new BaseObserver<ObjectEty<String>>(lifecycle,context) {
            @Override
            public void showResponseError(ObjectEty<String> response) {
                printerView.onRemoteDataCallBack(1012,null);
            }
            @Override
            public void onSuccess(ObjectEty<String> response) {
                printerView.onRemoteDataCallBack(1012,response);
            }
        });
    }


    /**
     * 设备绑定
     *
     * @param requestParams 绑定参数
     */
    public void bindDevice2(Object requestParams) {
        HttpService.getInstance().bindDevice(requestParams).compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<BaseResponseEntity>(lifecycle, context) {

                    @Override
                    public void showResponseError(BaseResponseEntity response) {
                        // The server message is handed to showBindError. On success the view is
                        // only told to refresh, and the response is not passed on.
                        printerView.showBindError(response.getMessage());
                    }

                    @Override
                    public void onSuccess(BaseResponseEntity response) {
                        printerView.onDeviceRefreshed();
                    }
                });
    }

    /**
     * 打印小票调试
     *
     * @param deviceId
     */
    public void debugDevice(String deviceId) {
        // The request body is a JSON object with the single field deviceId.
        JsonObject requestParams = new JsonObject();
        requestParams.addProperty("deviceId", deviceId);
        HttpService.getInstance().deviceDebug(requestParams).compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<BaseResponseEntity>(lifecycle, context) {
                    @Override
                    public void showResponseError(BaseResponseEntity response) {
                        // Both outcomes send code 8 with the device id, so the view learns that
                        // the debug call finished but not whether it succeeded.
                        printerView.onRemoteDataCallBack(8, deviceId);
                    }

                    @Override
                    public void onSuccess(BaseResponseEntity response) {
                        printerView.onRemoteDataCallBack(8, deviceId);
                    }
                });
    }

    /**
     * 上传调试结果
     *
     * @param deviceId     设备id
     * @param resultStatus 结果状态
     */

    public void reportDebugResult(String deviceId, int resultStatus) {
        // The body carries deviceId and deviceStatus, with the status sent as a number exactly as
        // passed.
        JsonObject requestParams = new JsonObject();
        requestParams.addProperty("deviceId", deviceId);
        requestParams.addProperty("deviceStatus", resultStatus);

        // Only success is reported, as code 9 with the raw response. The observer is created
        // without a context, and errors get only the base handling.
        HttpService.getInstance().deviceDebugResults(requestParams).compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<BaseResponseEntity>(lifecycle) {
                    @Override
                    public void onSuccess(BaseResponseEntity baseResponseEntity) {
                        printerView.onRemoteDataCallBack(9, baseResponseEntity);
                    }
                });
    }

    /**
     * 获取打印机信息
     */
    public void loadDevice(Context context) {
        HttpService.getInstance().getDevice().compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<DeviceInfo>>(lifecycle, context) {

                    @Override
                    public void onSuccess(ObjectEty<DeviceInfo> response) {
                        // A null response or null data sends a fixed error text to showDeviceError
                        // instead of calling showDeviceInfo.
                        if (response == null || response.getData() == null) {
                            printerView.showDeviceError("未获取到信息");
                        } else {
                            printerView.showDeviceInfo(response.getData());
                        }
                    }
                });
    }
}
