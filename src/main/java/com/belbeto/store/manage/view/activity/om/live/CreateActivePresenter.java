/*
 * Issues the network requests for creating, re-submitting, saving and editing live circle
 * activities, and for loading industry categories and a published product. Each method takes a
 * request from HttpService, runs it on I/O and delivers on the main thread through
 * RxSchedulers.singleIoToMain, and subscribes with a BaseObserver tied to the lifecycle and
 * context. Results return through the listener's onRemoteDataCallBack under a fixed code per
 * request: 300 categories, 301 product, 302 release, 3002 release error, 303 edit info, 304 save,
 * 305 re-submit. The category list is also kept in classifyItems for callers that read it
 * directly.
 */
package com.belbeto.store.manage.view.activity.om.live;

import android.content.Context;

import androidx.lifecycle.Lifecycle;

import com.belbeto.store.base.BasePresenter;
import com.belbeto.store.base.entity.BaseErrorBean;
import com.belbeto.store.manage.entity.ActInEditInfo;
import com.belbeto.store.manage.entity.ClassifyItem;
import com.belbeto.store.manage.entity.LiveProductSku2;
import com.belbeto.store.manage.entity.PublishActBean;
import com.belbeto.store.network.HttpService;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.network.ListEty;
import com.belbeto.store.network.ObjectEty;
import com.vallevan.baselib.http.use.BaseObserver;

import app.common.util.RxSchedulers;

import java.util.List;

/**
 * Keeps no request state beyond the cached category list. The lifecycle, context and listener it
 * uses come from BasePresenter.
 */
public class CreateActivePresenter extends BasePresenter {
    /**
     * Null until the first category request succeeds, then replaced on each successful load.
     * CreateActiveAvtivity checks it for null before opening its picker.
     */
    public List<ClassifyItem> classifyItems;
    public CreateActivePresenter(Context context, Lifecycle lifecycle, IPresenterListener listener) {
        super(context, lifecycle, listener);
    }

    /** 获取所有行业分类 */
    public void loadIndustryCategories() {
        HttpService.getInstance().getIndustryCategoryList()
                .compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<ListEty<ClassifyItem>>(lifecycle, context) {
                    // Also sends code 300 with null, so a handler can receive 300 both with null
                    // and with the ListEty result and must check for null.
                    @Override public void onRequestFinished() {
                        super.onRequestFinished();
                        listener.onRemoteDataCallBack(300, null);
                    }

                    @Override public void onSuccess(ListEty<ClassifyItem> result) {
                        // The list is cached before the listener is notified, so a handler can
                        // already read classifyItems.
                        classifyItems = result.getData();
                        listener.onRemoteDataCallBack(300, result);
                    }
                });
    }


    /** 已发布商品信息 */
    public void loadPublishProduct(String skuId) {
        HttpService.getInstance().getPublishProductInfo(skuId)
                .compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<LiveProductSku2>>(lifecycle, context) {
                    // Code 301 can likewise arrive with null in addition to the success callback.
                    @Override public void onRequestFinished() {
                        super.onRequestFinished();
                        listener.onRemoteDataCallBack(301, null);
                    }

                    @Override public void onSuccess(ObjectEty<LiveProductSku2> result) {
                        // Unlike the other requests, success delivers the unwrapped
                        // LiveProductSku2 rather than its ObjectEty wrapper.
                        listener.onRemoteDataCallBack(301, result.getData());
                    }
                });
    }

    /** 发布圈子活动 */
    public void releaseActivity(int activityType, String industryCategoryId, String activityNumber, String limitNumber,
                                String actStartdate, String actEndDate, String daysInvalid, String skuId) {
        // This is the only request with a separate error code. A response error becomes a
        // BaseErrorBean under 3002, success goes out as 302 with the wrapper, and there is no null
        // finish callback.
        HttpService.getInstance().releaseLifeCircle(activityType, industryCategoryId, activityNumber, limitNumber,
                actStartdate, actEndDate, daysInvalid, skuId)
                .compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<PublishActBean>>(lifecycle, context) {
                    @Override public void showResponseError(ObjectEty<PublishActBean> result) {
                        listener.onRemoteDataCallBack(3002, new BaseErrorBean(result.getCode(), result.getMessage()));
                    }

                    @Override public void onSuccess(ObjectEty<PublishActBean> result) {
                        listener.onRemoteDataCallBack(302, result);
                    }
                });
    }

    /** 再次提交圈子活动申请 */
    public void releaseActivityAgain(String activityId, String skuId, String industryId, String activityNumber,
                                     String limitNumber, String actStartdate, String actEndDate, String daysInvalid) {
        // Parameters are forwarded in the order given, which differs from releaseActivity: the
        // activity id and SKU come first.
        HttpService.getInstance().releaseLifeCircleAgain(activityId, skuId, industryId, activityNumber, limitNumber,
                actStartdate, actEndDate, daysInvalid)
                .compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<PublishActBean>>(lifecycle, context) {
                    // Sends 305 with null as well as with the result, so handlers must tell the
                    // two apart.
                    @Override public void onRequestFinished() {
                        super.onRequestFinished();
                        listener.onRemoteDataCallBack(305, null);
                    }

                    @Override public void onSuccess(ObjectEty<PublishActBean> result) {
                        listener.onRemoteDataCallBack(305, result);
                    }
                });
    }

    /** 保存活动 */
    public void saveActivity(String activityId, String industryCategoryId,
                             int activityNumber, int limitNumber, String actStartdate, String actEndDate, int daysInvalid) {
        // Count, limit and days are ints here, while the release methods take them as strings. The
        // result type is a raw ObjectEty.
        HttpService.getInstance().saveLiveActivity(activityId, industryCategoryId, activityNumber,
                        limitNumber, actStartdate, actEndDate, daysInvalid)
                .compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty>(lifecycle, context) {
                    @Override public void onRequestFinished() {
                        super.onRequestFinished();
                        listener.onRemoteDataCallBack(304, null);
                    }

                    @Override public void onSuccess(ObjectEty result) {
                        listener.onRemoteDataCallBack(304, result);
                    }
                });
    }

    /** 获取编辑活动中的活动信息 */
    public void loadEditActivity(String actId) {
        HttpService.getInstance().getEditLiveActivity(actId)
                .compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<ActInEditInfo>>(lifecycle, context) {
                    // Code 303 follows the same pattern: null from the finish callback, and the
                    // ObjectEty wrapper on success.
                    @Override public void onRequestFinished() {
                        super.onRequestFinished();
                        listener.onRemoteDataCallBack(303, null);
                    }

                    @Override public void onSuccess(ObjectEty<ActInEditInfo> result) {
                        listener.onRemoteDataCallBack(303, result);
                    }
                });
    }
}
