/*
 * Wraps three micro-ad network calls for a MicroAdView screen: fetching the current ad info,
 * updating an ad from an AddMicroAdDto and deleting one by id. Each method builds a request from
 * the HttpService singleton, composes it with RxSchedulers.singleIoToMain and subscribes a
 * BaseObserver tied to the presenter's lifecycle and context. Results never return to the caller.
 * They reach the view only through listener13 callbacks, so callers must react in those callbacks
 * rather than after the method returns. Error responses first run the base observer's handling and
 * then pass the server message to a view error method.
 */
package com.belbeto.store.manage.view.presenter;

import android.content.Context;

import androidx.lifecycle.Lifecycle;

import com.belbeto.store.base.BasePresenter;
import com.belbeto.store.manage.entity.MicroAdInfo;
import com.belbeto.store.manage.entity.dto.AddMicroAdDto;
import com.belbeto.store.network.HttpService;
import com.belbeto.store.network.ObjectEty;
import com.vallevan.baselib.http.net.revert.BaseResponseEntity;
import com.vallevan.baselib.http.use.BaseObserver;

import app.common.util.RxSchedulers;
import store.manage.view.MicroAdView;

public class VendorSetMicroAdPresenter extends BasePresenter {
    /**
     * Kept as the concrete MicroAdView so the callbacks can reach view-specific methods; the same
     * object is also handed to the BasePresenter constructor.
     */
    private MicroAdView listener13;

    public VendorSetMicroAdPresenter(Context context13, Lifecycle lifecycle13, MicroAdView listener13) {
        super(context13, lifecycle13, listener13);
        this.listener13 = listener13;
    }

    public void loadMicroAdList() {
        HttpService.getInstance()
                .getMicroAdList()
                .compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<MicroAdInfo>>(lifecycle, context) {
                    @Override
                    public void showResponseError(ObjectEty<MicroAdInfo> error) {
                        super.showResponseError(error);
                        listener13.showAdPublishError(error.getMessage());
                    }

                    @Override
                    public void onSuccess(ObjectEty<MicroAdInfo> adInfoObjectEty) {
                        // Only the wrapper's payload is passed on, and getData() is not
                        // null-checked, so the view must cope with whatever the wrapper holds.
                        listener13.showAdInfo(adInfoObjectEty.getData());
                    }
                });
    }

    public void updateMicroAd(AddMicroAdDto ad) {
        HttpService.getInstance()
                .vendorUpdateMicroAd(ad)
                .compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<BaseResponseEntity>(lifecycle, context) {
                    @Override
                    public void showResponseError(BaseResponseEntity error) {
                        super.showResponseError(error);
                        listener13.showAdDeleteError(error.getMessage());
                    }

                    @Override
                    public void onSuccess(BaseResponseEntity baseResponseEntity) {
                        // A successful update hands no data back; the view is only asked to
                        // refresh.
                        listener13.onRefresh();
                    }
                });
    }

    /**
     * source is not sent to the server; the observer captures it and echoes it back in
     * onAdCountChanged, so the caller can tell which delete a result belongs to.
     */
    public void deleteMicroAd(String adId, int source) {
        HttpService.getInstance()
                .vendorDeleteMicroAd(adId)
                .compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<BaseResponseEntity>(lifecycle, context) {
                    @Override
                    public void showResponseError(BaseResponseEntity error) {
                        super.showResponseError(error);
                        listener13.showAdSaveError(error.getMessage());
                    }

                    @Override
                    public void onSuccess(BaseResponseEntity baseResponseEntity) {
                        listener13.onAdCountChanged(source);
                    }
                });
    }
}
