/*
 * Fetches the free-item list and the free-item win list for a WinRecordView and sends each result
 * to a matching view callback. Each load method builds a request from the shared HttpService,
 * composes it with RxSchedulers.singleIoToMain, and subscribes a BaseObserver bound to the
 * presenter's lifecycle and context. The error overrides run the base handling first and then
 * notify the view. The two loads differ in how they treat an empty page.
 */
package com.belbeto.store.manage.view.presenter;

import android.content.Context;

import androidx.lifecycle.Lifecycle;

import com.belbeto.store.R;
import com.belbeto.store.base.BasePresenter;
import com.belbeto.store.manage.entity.FreeBean;
import com.belbeto.store.manage.entity.PaginationData;
import com.belbeto.store.manage.entity.WinInfoBean;
import com.belbeto.store.manage.entity.dto.WinInfoDto;
import com.belbeto.store.network.HttpService;
import com.belbeto.store.network.ObjectEty;
import com.vallevan.baselib.http.use.BaseObserver;

import app.common.util.RxSchedulers;
import store.manage.view.WinRecordView;
import com.google.gson.JsonObject;
import org.jetbrains.annotations.NotNull;

/**
 * Presenter for the free list and win records. winRecordView is the same view passed to the base
 * class, kept with its WinRecordView type so the list-specific callbacks can be called.
 */
public class FreeListPresenter extends BasePresenter {
    private WinRecordView winRecordView;

    public FreeListPresenter(Context context, Lifecycle lifecycle, WinRecordView listener) {
        super(context, lifecycle, listener);
        this.winRecordView = listener;
    }

    /**
     * params goes unchanged to getFreeList. The page reaches showFreePage only when the response,
     * its data and its list are all non-null and the list has at least one item. A null response,
     * a missing list or a list of size 0 calls no view method, so the view keeps whatever it
     * showed before.
     */
    public void loadFreeList(JsonObject params) {
        HttpService.getInstance().getFreeList(params).compose(RxSchedulers.singleIoToMain()).subscribe(new BaseObserver<ObjectEty<PaginationData<FreeBean>>>(lifecycle, context) {
            @Override
            public void onError(@NotNull Throwable e) {
                super.onError(e);
                // A thrown error is reported after the base handling as code 10002, with the
                // network error text read from the presenter's context.
                winRecordView.onRemoteDataCallBack(10002, FreeListPresenter.this.context.getString(R.string.rcy_network_error));

            }

            @Override
            public void showResponseError(ObjectEty<PaginationData<FreeBean>> response) {
                super.showResponseError(response);
                // A response the base observer treats as an error puts the view into its
                // load-failure state with an empty message.
                winRecordView.showLoadFailure("");
            }

            @Override
            public void onSuccess(ObjectEty<PaginationData<FreeBean>> response) {
                if (response != null && response.getData() != null && response.getData().getList() != null && response.getData().getList().size() != 0) {
                    winRecordView.showFreePage(response.getData());
                }
            }
        });
    }

    /**
     * Follows the same flow as loadFreeList but sends a WinInfoDto body. Here an empty result is
     * not silent: any failed check, for example a page whose list has size 0, goes to showWinError
     * with an empty message, the same callback used for response errors.
     */
    public void loadWinList(WinInfoDto params) {
        HttpService.getInstance().getFreeWinList(params).compose(RxSchedulers.singleIoToMain()).subscribe(new BaseObserver<ObjectEty<PaginationData<WinInfoBean>>>(lifecycle, context) {
            @Override
            public void onError(@NotNull Throwable e) {
                super.onError(e);
                winRecordView.onRemoteDataCallBack(10002, FreeListPresenter.this.context.getString(R.string.rcy_network_error));
            }

            @Override
            public void showResponseError(ObjectEty<PaginationData<WinInfoBean>> response) {
                super.showResponseError(response);
                winRecordView.showWinError("");
            }

            @Override
            public void onSuccess(ObjectEty<PaginationData<WinInfoBean>> response) {
                if (response != null && response.getData() != null && response.getData().getList() != null && response.getData().getList().size() != 0) {
                    winRecordView.showWinPage(response.getData());
                } else {
                    winRecordView.showWinError("");
                }
            }
        });
    }
}
