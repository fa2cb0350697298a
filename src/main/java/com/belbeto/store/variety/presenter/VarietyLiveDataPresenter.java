/*
 * Fetches activity statistics, total and per-room live statistics, review search results and a
 * page of reviews from LiveHttpService. Each request runs through RxSchedulers.singleIoToMain with
 * a BaseObserver tied to the presenter's lifecycle. Every outcome is reported through
 * onRemoteDataCallBack as a CallbackCode plus a payload. Besides the success path, each observer's
 * onRequestFinished also sends a callback with null data. A listener must therefore accept null
 * under any of these codes, including the success codes used by the two review requests.
 */
package com.belbeto.store.variety.presenter;

import android.content.Context;

import androidx.lifecycle.Lifecycle;

import com.belbeto.store.base.BasePresenter;
import com.belbeto.store.manage.entity.CommonPageResponse;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.network.ListEty;
import com.belbeto.store.network.LiveHttpService;
import com.belbeto.store.network.ObjectEty;
import com.belbeto.store.variety.bean.VarietyActStatistics;
import com.belbeto.store.variety.bean.VarietyLiveDataBean;
import com.belbeto.store.variety.bean.VarityLiveReviewBean;
import com.vallevan.baselib.http.use.BaseObserver;

import app.common.util.RxSchedulers;

import java.util.ArrayList;
import java.util.List;

public class VarietyLiveDataPresenter extends BasePresenter {

    public VarietyLiveDataPresenter(Context context, Lifecycle lifecycle, IPresenterListener listener) {
        super(context, lifecycle, listener);
    }


    /**
     * 加载活动统计数据
     */
    public void loadActStatistics(String signUpActId) {
        //查询活动统计数据
        LiveHttpService.getInstance().getActStatistics(signUpActId)
                .compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<VarietyActStatistics>>(lifecycle) {
                    // Sends ACT_ERROR with null whenever the request finishes, besides whatever
                    // onSuccess sends, so one call can produce both ACT_SUCCESS and ACT_ERROR.
                    @Override
                    public void onRequestFinished() {
                        super.onRequestFinished();
                        listener.onRemoteDataCallBack(CallbackCode.ACT_ERROR, null);
                    }

                    @Override
                    public void onSuccess(ObjectEty<VarietyActStatistics> resEty) {
                        // Only a non-null response with non-null data counts as success; anything
                        // else is reported as ACT_ERROR.
                        if (resEty != null && resEty.getData() != null) {
                            listener.onRemoteDataCallBack(CallbackCode.ACT_SUCCESS, resEty.getData());
                        } else {
                            listener.onRemoteDataCallBack(CallbackCode.ACT_ERROR, resEty.getData());
                        }
                    }
                });
    }

    public void loadLiveStatisticsAll(String signUpActId) {
        //查询直播间统计数据
        LiveHttpService.getInstance().getLiveStatisticsAll(signUpActId)
                .compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<VarietyLiveDataBean>>(lifecycle) {
                    @Override
                    public void onRequestFinished() {
                        super.onRequestFinished();
                        listener.onRemoteDataCallBack(CallbackCode.LIST_ERROR, null);
                    }

                    @Override
                    public void onSuccess(ObjectEty<VarietyLiveDataBean> resEty) {
                        // The total arrives as a single object; wrapping it in a one-element list
                        // marked with setAll(true) sends it under LIST_SUCCESS in the same List
                        // shape as the per-room call.
                        if (resEty != null && resEty.getData() != null) {
                            List<VarietyLiveDataBean> list = new ArrayList<>();
                            VarietyLiveDataBean data = resEty.getData();
                            data.setAll(true);
                            list.add(data);
                            listener.onRemoteDataCallBack(CallbackCode.LIST_SUCCESS, list);
                        } else {
                            listener.onRemoteDataCallBack(CallbackCode.LIST_ERROR, resEty.getData());
                        }
                    }
                });

    }

    public void loadLiveStatisticsSingle(String signUpActId) {
        //查询直播间数据列表（每个直播间数据）
        LiveHttpService.getInstance().getLiveStatisticsSingle(signUpActId)
                .compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<ListEty<VarietyLiveDataBean>>(lifecycle) {
                    @Override
                    public void onRequestFinished() {
                        super.onRequestFinished();
                        listener.onRemoteDataCallBack(CallbackCode.LIST_ERROR, null);
                    }

                    @Override
                    public void onSuccess(ListEty<VarietyLiveDataBean> resEty) {
                        // Per-room results are already a list and are passed on unchanged.
                        if (resEty != null && resEty.getData() != null) {
                            listener.onRemoteDataCallBack(CallbackCode.LIST_SUCCESS, resEty.getData());
                        } else {
                            listener.onRemoteDataCallBack(CallbackCode.LIST_ERROR, resEty.getData());
                        }
                    }
                });

    }

    /**
     * Results go to the listener given as an argument, which shadows the presenter's own listener,
     * so search callbacks can be routed to a different receiver.
     */
    public void searchSiteReviews(Object param, IPresenterListener listener) {
        //查询回顾搜索列表
        LiveHttpService.getInstance().siteReviewSearchList(param).compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<List<String>>>(lifecycle) {
                    @Override
                    public void onRequestFinished() {
                        super.onRequestFinished();
                        listener.onRemoteDataCallBack(CallbackCode.REVIEW_SUCCESS, null);
                    }

                    @Override
                    public void onSuccess(ObjectEty<List<String>> listEty) {
                        listener.onRemoteDataCallBack(CallbackCode.REVIEW_SUCCESS, listEty.getData());
                    }
                });
    }

    public void loadSiteReviews(Object param) {
        //查询回顾列表
        LiveHttpService.getInstance().varietySiteReview(param).compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<CommonPageResponse<VarityLiveReviewBean>>>(lifecycle) {
                    @Override
                    public void onRequestFinished() {
                        super.onRequestFinished();
                        // Sends LIST_SUCCESS with null when the request finishes, so a null
                        // payload under this code must not be read as a page.
                        listener.onRemoteDataCallBack(CallbackCode.LIST_SUCCESS, null);

                    }

                    @Override
                    public void onSuccess(ObjectEty<CommonPageResponse<VarityLiveReviewBean>> objectEty) {
                        // The payload is the whole CommonPageResponse page, not a bare list,
                        // though it shares LIST_SUCCESS with the live-statistics calls.
                        listener.onRemoteDataCallBack(CallbackCode.LIST_SUCCESS, objectEty.getData());
                    }
                });
    }

    /**
     * REVIEW_SUCCESS has the same value 3 as LIST_SUCCESS, so a listener switching on the code
     * sees them as one case and must tell them apart by payload type.
     */
    public @interface CallbackCode {
        int ACT_SUCCESS = 1;
        int ACT_ERROR = 2;
        int LIST_SUCCESS = 3;
        int LIST_ERROR = 4;
        int REVIEW_SUCCESS = 3;
    }
}
