/*
 * Publishes micro ads and loads a page of recommended micro ads, reporting each outcome to the
 * MicroAdListView kept from construction. publishMicroAd sends the AddMicroAdDto and on success
 * calls setAdLoading with that request's recommend flag. loadRecommendMicroAd sends the caller's
 * JsonObject query and passes the PaginationData to showAdPage. On server errors both methods run
 * the base handling and then pass the message to the view's own error method.
 */
package com.belbeto.store.manage.view.presenter;

import android.content.Context;

import androidx.lifecycle.Lifecycle;

import com.belbeto.store.base.BasePresenter;
import com.belbeto.store.manage.entity.MicroAdBean;
import com.belbeto.store.manage.entity.PaginationData;
import com.belbeto.store.manage.entity.dto.AddMicroAdDto;
import com.belbeto.store.network.HttpService;
import com.belbeto.store.network.ObjectEty;
import com.vallevan.baselib.http.net.revert.BaseResponseEntity;
import com.vallevan.baselib.http.use.BaseObserver;

import app.common.util.RxSchedulers;
import store.manage.view.MicroAdListView;
import com.google.gson.JsonObject;

public class VendorPublishMicroAdPresenter extends BasePresenter {

    /**
     * Same object given to the base class as listener, typed as MicroAdListView for its specific
     * callbacks.
     */
    private MicroAdListView microAdView;

    public VendorPublishMicroAdPresenter(Context context, Lifecycle lifecycle, MicroAdListView listener) {
        super(context, lifecycle, listener);
        microAdView = listener;
    }


    /**
     * 发布微广告
     */
    public void publishMicroAd(final AddMicroAdDto request) {
        HttpService.getInstance().vendorAddMicroAd(request).compose(RxSchedulers.<BaseResponseEntity>singleIoToMain())
                .subscribe(new BaseObserver<BaseResponseEntity>(lifecycle, context) {

                    @Override
                    public void showResponseError(BaseResponseEntity temp) {
                        super.showResponseError(temp);
                        microAdView.showAdError(temp.getMessage());
                    }

                    @Override
                    public void onSuccess(final BaseResponseEntity result) {
                        // The flag comes from the request captured by this observer, not from the
                        // response, whose body is unused.
                        microAdView.setAdLoading(request.isRecommendFlag());
                    }
                });
    }

    /**
     * 查询微广告列表
     */
    public void loadRecommendMicroAd(JsonObject params) {
        // params goes to the server unchanged, so the query content is whatever the caller built.
        HttpService.getInstance().getRecommendMicroAd(params).compose(RxSchedulers.<ObjectEty<PaginationData<MicroAdBean>>>singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<PaginationData<MicroAdBean>>>(lifecycle, context) {
                    @Override
                    public void showResponseError(ObjectEty<PaginationData<MicroAdBean>> temp) {
                        super.showResponseError(temp);
                        microAdView.showAdLoadError(temp.getMessage());

                    }

                    @Override
                    public void onSuccess(final ObjectEty<PaginationData<MicroAdBean>> result) {
                        // Only the PaginationData inside the wrapper is passed to the view.
                        microAdView.showAdPage(result.getData());
                    }
                });
    }

}
