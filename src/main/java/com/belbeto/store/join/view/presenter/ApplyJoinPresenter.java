/*
 * Sends join-application requests through HttpService and reports each outcome to the listener
 * inherited from BasePresenter, keyed by an integer tag: 1 for a saved application, 9 for the mart
 * list and 8 for shop info. Each request is composed with RxSchedulers.singleIoToMain() and
 * subscribed with a BaseObserver built from the inherited lifecycle and context. Every callback
 * goes through the same onRemoteDataCallBack method, so the listener has to tell results apart by
 * tag. Saving also turns two server error codes into tags of their own.
 */
package com.belbeto.store.join.view.presenter;

import android.content.Context;

import androidx.lifecycle.Lifecycle;

import com.google.gson.JsonObject;
import com.belbeto.store.base.BasePresenter;
import com.belbeto.store.join.entity.ApplyJoinDto;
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

public class ApplyJoinPresenter extends BasePresenter {
    public ApplyJoinPresenter(Context context, Lifecycle lifecycle, IPresenterListener listener) {
        super(context, lifecycle, listener);
    }

    /**
     * Submits the application. Success reports tag 1 with the raw response, and errors are split
     * by code in showResponseError below.
     */
    public void saveApplyJoin(ApplyJoinDto dto) {
        HttpService.getInstance().saveApplyJoin(dto).compose(RxSchedulers.singleIoToMain()).subscribe(new BaseObserver<BaseResponseEntity>(lifecycle, context) {
            @Override
            public void onSuccess(BaseResponseEntity result) {
                listener.onRemoteDataCallBack(1, result);
            }

            @Override
            public void showResponseError(BaseResponseEntity responseEntity) {
                // Code 8000 keeps the base error handling and also reports tag 8000 with null
                // data, so the listener learns of it without a payload.
                if (responseEntity.getCode() == 8000) {
                    super.showResponseError(responseEntity);
                    listener.onRemoteDataCallBack(8000, null);
                } else if (responseEntity.getCode() == 600200) {
                    // Code 600200 skips the base handling and passes only the server message, as a
                    // String, under tag 600200, so the listener has to show it itself.
                    listener.onRemoteDataCallBack(600200, responseEntity.getMessage());
                } else {
                    // Every other code gets the base handling alone, and the listener is not
                    // called.
                    super.showResponseError(responseEntity);
                }
            }
        });
    }

    /**
     * The three arguments go into a JSON body under the keys areaId, shopLat and shopLng. The
     * coordinates are added as numbers, and the mart list comes back under tag 9 as the whole
     * ListEty wrapper.
     */
    public void loadBlankMartList(String areaId, double shopLat, double shopLng) {
        JsonObject requestParams = new JsonObject();
        requestParams.addProperty("areaId", areaId);
        requestParams.addProperty("shopLat", shopLat);
        requestParams.addProperty("shopLng", shopLng);
        HttpService.getInstance().queryBlankMartList(requestParams)
                .compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<ListEty<MartShopBean>>(lifecycle, context) {
                    @Override
                    public void onSuccess(ListEty<MartShopBean> result) {
                        listener.onRemoteDataCallBack(9, result);
                    }
                });
    }

    /**
     * 店铺信息
     */
    public void loadShopInfo() {
        HttpService.getInstance().getShopInfo().compose(RxSchedulers.singleIoToMain()).subscribe(new BaseObserver<ObjectEty<ShopInfo>>(lifecycle, context) {
            @Override
            public void onSuccess(ObjectEty<ShopInfo> result) {
                // Tag 8 is sent only when both the wrapper and its data are non-null. Otherwise a
                // toast says the shop info could not be fetched, and the listener is not called.
                if (result != null && result.getData() != null)
                    listener.onRemoteDataCallBack(8, result);
                else
                    ToastUtils2.show(context, "无法获取到店铺信息", 2);
            }
        });
    }


}
