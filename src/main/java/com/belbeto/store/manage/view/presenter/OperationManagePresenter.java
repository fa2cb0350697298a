/*
 * Loads operation-management data for the shop: the operation overview, a micro-ad string and the
 * first entry of a paged free-activity list, reporting these to an OperationManageView, plus a
 * second path that sends the raw overview response to a generic listener. The constructor used
 * decides which path works: the view constructor stores the view used by fetchOperationManage,
 * fetchMicroAd and fetchFreeList, while getOperationData only uses the listener held by
 * BasePresenter. Network failures arrive as callback codes carrying the rcy_network_error string.
 */
package com.belbeto.store.manage.view.presenter;

import android.content.Context;

import androidx.lifecycle.Lifecycle;

import com.belbeto.store.R;
import com.belbeto.store.base.BasePresenter;
import com.belbeto.store.manage.entity.FreeBean;
import com.belbeto.store.manage.entity.OperationManageBean;
import com.belbeto.store.manage.entity.PaginationData;
import com.belbeto.store.network.HttpService;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.network.ObjectEty;
import com.vallevan.baselib.http.use.BaseObserver;

import app.common.util.RxSchedulers;
import app.json.request.RequestParams;
import store.manage.view.OperationManageView;

import androidx.annotation.NonNull;

public class OperationManagePresenter extends BasePresenter {

    /**
     * Assigned only by the view constructor; it stays null when the IPresenterListener constructor
     * is used, so the three view-based fetch methods need the view constructor.
     */
    private OperationManageView view;

    /**
     * 获取运营经营相关信息
     */
    public void fetchOperationManage() {
        HttpService.getInstance().getOperationManage()
                .compose(RxSchedulers.<ObjectEty<OperationManageBean>>singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<OperationManageBean>>(lifecycle,
                        context) {
                    @Override
                    public void onSuccess(ObjectEty<OperationManageBean> response) {
                        // Missing data and server errors both end in showOperationError with an
                        // empty string, so the view cannot tell them apart by message.
                        if (response != null && response.getData() != null)
                            view.showOperationDetail(response.getData());
                        else
                            view.showOperationError("");
                    }

                    @Override
                    public void showResponseError(ObjectEty<OperationManageBean> res) {
                        super.showResponseError(res);
                        view.showOperationError("");
                    }

                    // Transport-level failures take a separate path from server errors: after the
                    // base handling, the view gets code 10001 and a localized network-error text
                    // through onRemoteDataCallBack.
                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        view.onRemoteDataCallBack(10001, context.getString(R.string.rcy_network_error));
                    }
                });
    }

    /**
     * 获取微广告信息
     */
    public void fetchMicroAd() {
        HttpService.getInstance().getMicroAd()
                .compose(RxSchedulers.<ObjectEty<String>>singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<String>>(lifecycle, context) {
                    // Only success is handled: non-null data is passed as a string to
                    // showOperationSaveError, and null data or a failed request produces no view
                    // call from this presenter.
                    @Override
                    public void onSuccess(ObjectEty<String> response) {
                        if (response != null && response.getData() != null)
                            view.showOperationSaveError(response.getData());
                    }
                });
    }

    /**
     * 获取活动列表（仅取第一条）
     */
    public void fetchFreeList() {
        // Asks the server for page 1 with a page size of 1, so only one entry is requested and
        // only the first one is used below.
        RequestParams requestParams = new RequestParams();
        requestParams.addProperty("pageIndex", 1);
        requestParams.addProperty("pageSize", 1);

        HttpService.getInstance().getFreeList(requestParams)
                .compose(RxSchedulers.<ObjectEty<PaginationData<FreeBean>>>singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<PaginationData<FreeBean>>>(lifecycle,
                        context) {
                    @Override
                    public void onSuccess(ObjectEty<PaginationData<FreeBean>> response) {
                        // Each level is checked before get(0): for example, a response whose list
                        // has size 0 goes to showOperationLoadError instead of throwing
                        // IndexOutOfBoundsException.
                        if (response != null && response.getData() != null && response.getData()
                                .getList() != null && response.getData().getList().size() != 0) {
                            view.showFreeDetail(response.getData().getList().get(0));
                        } else {
                            view.showOperationLoadError("");
                        }
                    }

                    @Override
                    public void showResponseError(ObjectEty<PaginationData<FreeBean>> res) {
                        super.showResponseError(res);
                        view.showOperationLoadError("");
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        // Uses code 10002 rather than 10001, so a network failure here can be told
                        // apart from one in fetchOperationManage.
                        view.onRemoteDataCallBack(10002, context.getString(R.string.rcy_network_error));
                    }
                });
    }

    /**
     * 获取运营经营相关信息：成功时以 1 回传整个响应，网络错误时以 10001 回传提示
     */
    public void getOperationData() {
        // Calls the same endpoint as fetchOperationManage but passes the whole ObjectEty, not its
        // data, to the listener under code 1; server errors are not overridden, so only network
        // failures add the 10001 callback.
        HttpService.getInstance().getOperationManage()
                .compose(RxSchedulers.<ObjectEty<OperationManageBean>>singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<OperationManageBean>>(lifecycle, context) {
                    @Override
                    public void onSuccess(ObjectEty<OperationManageBean> response) {
                        listener.onRemoteDataCallBack(1, response);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        listener.onRemoteDataCallBack(10001, context.getString(R.string.rcy_network_error));
                    }
                });
    }

    /**
     * Leaves view null, so only getOperationData is usable with this constructor.
     */
    public OperationManagePresenter(Context context, Lifecycle lifecycle, IPresenterListener listener) {
        super(context, lifecycle, listener);
    }

    /**
     * Stores the view for the view-based methods and also passes it to BasePresenter.
     */
    public OperationManagePresenter(Context context, Lifecycle lifecycle, OperationManageView view) {
        super(context, lifecycle, view);
        this.view = view;
    }
}
