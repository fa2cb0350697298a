/*
 * Loads the current shop's info and bank details and submits withdrawals, reporting each outcome
 * to a FacilitateShopView. The shop and bank requests read the shop id from AppSession at call
 * time, so they depend on a shop id being set in the session first. Each request splits outcomes
 * three ways: a server error response shows the server's own message, a thrown error shows the
 * network-error string resource, and a success calls a view method. The view method used for each
 * case differs per request, as noted on each one.
 */
package com.belbeto.store.manage.view.presenter;

import android.content.Context;

import androidx.lifecycle.Lifecycle;

import com.belbeto.store.R;
import com.belbeto.store.base.BasePresenter;
import com.belbeto.store.manage.entity.FacilitateShopBankInfo;
import com.belbeto.store.manage.entity.FacilitateShopInfo;
import com.belbeto.store.manage.entity.dto.WithdrawDto;
import com.belbeto.store.network.HttpService;
import com.belbeto.store.network.ObjectEty;
import com.vallevan.baselib.http.use.BaseObserver;

import app.common.util.RxSchedulers;
import app.account.AppSession;
import store.manage.view.FacilitateShopView;

import org.jetbrains.annotations.NotNull;

/**
 * <p>
 * 描述：  帮代导管理相关
 */
public class FacilitateManagePresenter extends BasePresenter {

    /**
     * Same object as the base listener, but held as FacilitateShopView so its view-specific
     * methods can be called.
     */
    private FacilitateShopView viewListener;

    public FacilitateManagePresenter(Context context, Lifecycle lifecycle, FacilitateShopView listener) {
        super(context, lifecycle, listener);
        viewListener = listener;
    }

    /**
     * 店铺信息
     */
    public void loadShopInfo() {
        HttpService.getInstance().getFacilitateShopInfo(AppSession.getInstance().getShopId())
                .compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<FacilitateShopInfo>>(lifecycle, context) {
                    @Override
                    public void showResponseError(ObjectEty<FacilitateShopInfo> response) {
                        super.showResponseError(response);
                        viewListener.showMessage(response.getMessage());
                    }

                    @Override
                    public void onError(@NotNull Throwable throwable) {
                        super.onError(throwable);
                        viewListener.showSubmitError(context.getString(R.string.rcy_network_error));
                    }

                    @Override
                    public void onSuccess(ObjectEty<FacilitateShopInfo> response) {
                        if (response != null && response.getData() != null) {
                            viewListener.showShopInfo(response.getData());
                        } else {
                            // A success with no data shows the text meaning "data error" instead
                            // of calling showShopInfo.
                            viewListener.showMessage("数据异常");
                        }
                    }
                });
    }


    public void loadBankInfo() {
        // Unlike loadShopInfo, server errors here go to showSubmitError, and success passes
        // getData() with no null check, so showBankInfo receives whatever the response holds, null
        // included.
        HttpService.getInstance().getFacilitateShopBankInfo(AppSession.getInstance().getShopId())
                .compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<FacilitateShopBankInfo>>(lifecycle, context) {
                    @Override
                    public void showResponseError(ObjectEty<FacilitateShopBankInfo> response) {
                        super.showResponseError(response);
                        viewListener.showSubmitError(response.getMessage());
                    }

                    @Override
                    public void onError(@NotNull Throwable throwable) {
                        super.onError(throwable);
                        viewListener.showSubmitError(context.getString(R.string.rcy_network_error));
                    }

                    @Override
                    public void onSuccess(ObjectEty<FacilitateShopBankInfo> response) {
                        viewListener.showBankInfo(response.getData());
                    }
                });
    }

    /**
     * 提现
     */
    public void withdraw(WithdrawDto params) {
        HttpService.getInstance().withdrawMoney(params)
                .compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<String>>(lifecycle, context) {
                    @Override
                    public void showResponseError(ObjectEty<String> response) {
                        super.showResponseError(response);
                        viewListener.showLoadError(response.getMessage());
                    }

                    @Override
                    public void onError(@NotNull Throwable throwable) {
                        super.onError(throwable);
                        viewListener.showLoadError(context.getString(R.string.rcy_network_error));
                    }


                    @Override
                    public void onSuccess(ObjectEty<String> response) {
                        viewListener.onRequestDone();
                    }
                });
    }
}
