package com.belbeto.store.wallet.presenter;

import android.content.Context;

import androidx.lifecycle.Lifecycle;

import com.google.gson.JsonObject;
import com.belbeto.store.base.BasePresenter;
import com.belbeto.store.lifecircle.entity.LifeCircleEty;
import com.belbeto.store.manage.entity.CouponAccount;
import com.belbeto.store.manage.entity.CouponWithDrawInfo;
import com.belbeto.store.manage.entity.ShopBankBean;
import com.belbeto.store.manage.entity.WalletDetailBean;
import com.belbeto.store.network.HttpService;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.network.ObjectEty;
import com.vallevan.baselib.http.net.revert.BaseResponseEntity;
import com.vallevan.baselib.http.use.BaseObserver;

import app.common.util.RxSchedulers;

/**
 * Sends the wallet screen's requests. All but one report to the shared listener, each under its
 * own fixed code: 1 for the coupon account, 2 for the withdrawal introduction text, 3 for the
 * latest wallet records, 4 for the withdrawal info and 5 after a bank branch update.
 * loadBankReceipt reports instead to a callback passed in by the caller, always with code 0. None
 * of these methods report when a request finishes, and only loadBankReceipt reports an error
 * response. Each request runs on the IO scheduler and delivers its result on the main thread
 * through RxSchedulers.
 */
public class WalletPresenter extends BasePresenter {
    public WalletPresenter(Context context, Lifecycle lifecycle, IPresenterListener listener) {
        super(context, lifecycle, listener);
    }

    public void loadCouponAccount() {
        HttpService.getInstance()
                .shopCouponAccount()
                .compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<CouponAccount>>(lifecycle, context) {
                    @Override
                    public void onSuccess(ObjectEty<CouponAccount> response) {
                        // Code 1 carries the CouponAccount data.
                        listener.onRemoteDataCallBack(1, response.getData());
                    }
                });
    }

    public void loadCouponWithdrawalIntroduce() {
        HttpService.getInstance()
                .shopCouponWithdrawalIntroduce()
                .compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<String>>(lifecycle, context) {
                    @Override
                    public void onSuccess(ObjectEty<String> response) {
                        // Code 2 carries the introduction as a String.
                        listener.onRemoteDataCallBack(2, response.getData());
                    }
                });
    }

    /**
     * Only a short preview is requested: page 1 with 3 records and an empty incomeType, with the
     * values built into a JSON body.
     */
    public void loadWalletDetailList() {
        JsonObject params = new JsonObject();
        params.addProperty("incomeType", "");
        params.addProperty("pageNum", 1);
        params.addProperty("pageSize", 3);
        HttpService.getInstance()
                .shopWalletDetailList(params)
                .compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<LifeCircleEty<WalletDetailBean>>>(lifecycle, context) {
                    @Override
                    public void onSuccess(ObjectEty<LifeCircleEty<WalletDetailBean>> response) {
                        // Code 3 carries the LifeCircleEty page of WalletDetailBean items.
                        listener.onRemoteDataCallBack(3, response.getData());
                    }
                });
    }

    public void loadCouponWithdrawalInfo() {
        HttpService.getInstance()
                .shopCouponWithdrawalInfo()
                .compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<CouponWithDrawInfo>>(lifecycle, context) {
                    @Override
                    public void onSuccess(ObjectEty<CouponWithDrawInfo> response) {
                        // Code 4 carries the CouponWithDrawInfo data.
                        listener.onRemoteDataCallBack(4, response.getData());
                    }
                });
    }


    /**
     * The result goes to callback rather than the shared listener, so it needs no code of its own.
     */
    public void loadBankReceipt(IPresenterListener callback) {
        HttpService.getInstance()
                .shopBankReceipt()
                .compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<ShopBankBean>>(lifecycle, context) {
                    @Override
                    public void showResponseError(ObjectEty<ShopBankBean> response) {
                        super.showResponseError(response);
                        // An error response is reported with code 0 and null, the same code as
                        // success. The caller must therefore tell the two apart by the null
                        // payload.
                        callback.onRemoteDataCallBack(0, null);
                    }

                    @Override
                    public void onSuccess(ObjectEty<ShopBankBean> response) {
                        callback.onRemoteDataCallBack(0, response.getData());
                    }
                });
    }

    /**
     * ety is passed unchanged as the request argument, and nothing here checks its type.
     */
    public void updateBankBranch(Object ety) {
        HttpService.getInstance()
                .shopBankBranchUpdate(ety)
                .compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<BaseResponseEntity>(lifecycle, context) {
                    @Override
                    public void onSuccess(BaseResponseEntity response) {
                        // Code 5 carries no data. It only signals that the update succeeded.
                        listener.onRemoteDataCallBack(5, null);
                    }
                });
    }
}
