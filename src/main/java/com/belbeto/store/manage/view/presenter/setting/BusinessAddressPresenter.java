/*
 * Reads and writes the shop's business address for a BusinessAddressListener, taking the shop id
 * from AppSession for both calls. loadAddress delivers the stored BusinessAddress. addAddress2
 * turns an AMap PoiItem into a JsonObject request body and reports the string the server returns.
 * Both observers call listener.onFinished from onRequestFinished after the base handling, so the
 * view's end-of-request hook runs whenever BaseObserver fires that method.
 */
package com.belbeto.store.manage.view.presenter.setting;

import android.content.Context;

import androidx.lifecycle.Lifecycle;

import com.amap.api.services.core.PoiItem;
import com.belbeto.store.manage.entity.set.BusinessAddress;
import com.belbeto.store.network.HttpService;
import com.belbeto.store.network.ObjectEty;
import com.vallevan.baselib.http.use.BaseObserver;

import app.common.util.RxSchedulers;
import app.account.AppSession;
import com.google.gson.JsonObject;

public class BusinessAddressPresenter {

    public Context context;
    public Lifecycle lifecycle;
    public BusinessAddressListener listener;

    public BusinessAddressPresenter(Context context, Lifecycle lifecycle, BusinessAddressListener listener){
        this.context = context;
        this.lifecycle = lifecycle;
        this.listener = listener;
    }


    public interface BusinessAddressListener{
        void onAddressLoaded(BusinessAddress address);
        void onSuccess(String msg);
        void onFinished();
    }

    public void loadAddress(){
        HttpService.getInstance()
                .getAddress(AppSession.getInstance().getShopId())
                .compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<BusinessAddress>>(lifecycle,context) {
                    @Override
                    public void onRequestFinished() {
                        super.onRequestFinished();
                        listener.onFinished();
                    }

                    @Override
                    public void onSuccess(ObjectEty<BusinessAddress> o) {
                        listener.onAddressLoaded(o.getData());
                    }
                });
    }


    public void addAddress2(PoiItem poiItem){
        // areaAddress is comma separated: a fixed leading token, then the province, city and
        // district names. For example, province A, city B and district C give the token followed
        // by ",A,B,C".
        final String areaAddress="中国,"+poiItem.getProvinceName()+","+poiItem.getCityName()+","+poiItem.getAdName();
        // shopAddress joins the same names with no separators and appends the POI snippet and
        // title, giving one run-together display string.
        String shopAddress = poiItem.getProvinceName()+poiItem.getCityName()+poiItem.getAdName()+poiItem.getSnippet()+poiItem.getTitle();
        // getLatLonPoint() is dereferenced directly, so a PoiItem without a point throws here
        // before any request is sent.
        double shopLat=poiItem.getLatLonPoint().getLatitude();
        double shopLng=poiItem.getLatLonPoint().getLongitude();

        String adCode = poiItem.getAdCode();
        JsonObject params = new JsonObject();
        params.addProperty("shopId",AppSession.getInstance().getShopId());
        params.addProperty("shopAddress",shopAddress);
        params.addProperty("shopLat",shopLat);
        params.addProperty("shopLng",shopLng);
        params.addProperty("areaAddress",areaAddress);
        // The POI's ad code is sent as areaId.
        params.addProperty("areaId",adCode);
        HttpService.getInstance()
                .addAddress(params)
                .compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<String>>(lifecycle,context) {
                    @Override
                    public void onRequestFinished() {
                        super.onRequestFinished();
                        listener.onFinished();
                    }

                    @Override
                    public void onSuccess(ObjectEty<String> messageObjectEty) {
                        listener.onSuccess(messageObjectEty.getData());
                    }
                });
    }

}
