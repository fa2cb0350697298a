/*
 * Drives the secondary step of joining: saving secondary details, loading shop info, the industry
 * list and nearby mart lists, and saving the chosen industry and area. Each method fires one
 * HttpService request, composes it with RxSchedulers.singleIoToMain(), and hands the result to the
 * inherited listener under an integer tag. The two mart-list entry points share one request and
 * differ only in the tag they report. Tag 12 serves both a non-default mart list and the
 * industry-and-area save, so the screen has to know which of the two it started.
 */
package com.belbeto.store.join.view.presenter;

import android.content.Context;

import androidx.lifecycle.Lifecycle;

import com.google.gson.JsonObject;
import com.belbeto.store.base.BasePresenter;
import com.belbeto.store.join.entity.ApplyJoinSecondaryDto;
import com.belbeto.store.join.entity.BusinessTypeBean;
import com.belbeto.store.join.entity.MartShopBean;
import com.belbeto.store.manage.entity.ShopInfo;
import com.belbeto.store.network.HttpService;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.network.ListEty;
import com.belbeto.store.network.ObjectEty;
import com.vallevan.baselib.http.net.revert.BaseResponseEntity;
import com.vallevan.baselib.http.use.BaseObserver;

import app.common.util.RxSchedulers;
import app.toast.ToastUtils2;

public class ApplyJoinSecondaryPresenter extends BasePresenter {

    public ApplyJoinSecondaryPresenter(Context context, Lifecycle lifecycle, IPresenterListener listener) {
        super(context, lifecycle, listener);
    }

    //保存二级基本信息
    public void saveApplyJoinSecondary(ApplyJoinSecondaryDto dto) {
        // Success reports tag 1 with the raw response. showResponseError routes two codes to the
        // listener itself.
        HttpService.getInstance().saveApplyJoinSecondary(dto).compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<BaseResponseEntity>(lifecycle, context) {
                    @Override
                    public void onSuccess(BaseResponseEntity result) {
                        listener.onRemoteDataCallBack(1, result);
                    }

                    @Override
                    public void showResponseError(BaseResponseEntity responseEntity) {
                        // Code 8000 runs the base error handling and then reports tag 8000 with
                        // null, so the listener gets a signal but no data.
                        if (responseEntity.getCode() == 8000) {
                            super.showResponseError(responseEntity);
                            listener.onRemoteDataCallBack(8000, null);
                        } else if (responseEntity.getCode() == 600200) {
                            // Code 600200 bypasses the base handling and passes only the message
                            // String under tag 600200.
                            listener.onRemoteDataCallBack(600200, responseEntity.getMessage());
                        } else {
                            // Any other code gets only the base handling, and the listener hears
                            // nothing.
                            super.showResponseError(responseEntity);
                        }
                    }
                });
    }

    //店铺信息
    public void loadShopInfo() {
        HttpService.getInstance().getShopInfo().compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<ShopInfo>>(lifecycle, context) {
                    @Override
                    public void onSuccess(ObjectEty<ShopInfo> result) {
                        // Reports tag 8 only when both the wrapper and its data exist. Otherwise
                        // it shows a toast saying the shop info could not be fetched and does not
                        // call the listener.
                        if (result != null && result.getData() != null)
                            listener.onRemoteDataCallBack(8, result);
                        else
                            ToastUtils2.show(context, "无法获取到店铺信息", 2);
                    }
                });
    }

    //行业列表
    public void loadIndustryList() {
        // This observer is built from the lifecycle alone, without the context that the other
        // requests here pass in. The list is reported under tag 10.
        HttpService.getInstance().queryIndustryList().compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<ListEty<BusinessTypeBean>>(lifecycle) {
                    @Override
                    public void onSuccess(ListEty<BusinessTypeBean> result) {
                        listener.onRemoteDataCallBack(10, result);
                    }
                });
    }

    //默认的商超列表
    public void loadMartJoinShopListDefault(String areaId, double shopLat, double shopLng) {
        // Same request as loadMartJoinShopList with isDefault set to true, so the result arrives
        // under tag 11.
        loadMartJoinShopList(areaId, shopLat, shopLng, true);
    }

    //商超列表
    public void loadMartJoinShopList(String areaId, double shopLat, double shopLng, boolean isDefault) {
        // The body carries areaId as a string and the two coordinates as numbers, under the same
        // keys the other mart and shop list queries use.
        JsonObject requestParams = new JsonObject();
        requestParams.addProperty("areaId", areaId);
        requestParams.addProperty("shopLat", shopLat);
        requestParams.addProperty("shopLng", shopLng);
        HttpService.getInstance().queryMartJoinShopList(requestParams)
                .compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<ListEty<MartShopBean>>(lifecycle, context) {
                    @Override
                    public void onSuccess(ListEty<MartShopBean> result) {
                        // isDefault only picks the tag: true gives 11 and false gives 12, while
                        // the request is identical.
                        listener.onRemoteDataCallBack(isDefault ? 11 : 12, result);
                    }
                });
    }

    //保存行业和商超信息
    public void saveShopIndustryAndArea(Object object) {
        // The object goes to HttpService as given. Success reports tag 12, the same tag a
        // non-default mart list uses.
        HttpService.getInstance().saveShopIndustryAndArea(object).compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<BaseResponseEntity>(lifecycle, context) {
                    @Override
                    public void onSuccess(BaseResponseEntity result) {
                        listener.onRemoteDataCallBack(12, result);
                    }
                });
    }

}
