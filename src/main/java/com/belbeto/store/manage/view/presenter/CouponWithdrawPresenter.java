/*
 * Backs the shop's coupon income and withdrawal screens. It does not extend BasePresenter; it
 * keeps its own public context, lifecycle and listener and reports through typed
 * CouponWithdrawListener methods instead of int codes. Each request runs through
 * RxSchedulers.singleIoToMain with a BaseObserver given both the lifecycle and the context.
 * Several loads call showError(null) from onRequestFinished, so every showError implementation
 * must accept null. WeChat bind and unbind report instead to a caller-supplied IPresenterListener,
 * with code 1 and null data.
 */
package com.belbeto.store.manage.view.presenter;

import android.content.Context;

import androidx.lifecycle.Lifecycle;

import com.belbeto.store.lifecircle.entity.LifeCircleEty;
import com.belbeto.store.manage.entity.CouponAccount;
import com.belbeto.store.manage.entity.CouponWithDrawInfo;
import com.belbeto.store.manage.entity.CouponWithdraw;
import com.belbeto.store.manage.entity.DrawCouponIncome;
import com.belbeto.store.manage.entity.WalletDetailBean;
import com.belbeto.store.manage.entity.set.CommonPage;
import com.belbeto.store.network.HttpService;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.network.ObjectEty;
import com.vallevan.baselib.http.net.revert.BaseResponseEntity;
import com.vallevan.baselib.http.use.BaseObserver;

import app.account.AppSession;
import app.common.util.RxSchedulers;
import com.google.gson.JsonObject;

import org.jetbrains.annotations.NotNull;

public class CouponWithdrawPresenter {

    /**
     * These fields are public and mutable. listener is read each time a callback fires, so
     * replacing it redirects pending results. context and lifecycle are read once, when each
     * observer is built.
     */
    public Context context;
    public Lifecycle lifecycle;
    public CouponWithdrawListener listener;

    /**
     * Each method receives the payload of a successful response. showError is the only exception:
     * requestCouponWithdrawal passes its failure message, and a failed account or list load passes
     * null, its message having been shown already.
     */
    public interface CouponWithdrawListener {
        void showIntroduce(String introduceContent);

        void showWithdrawInfo(CouponWithDrawInfo withDrawInfo);

        void showWithdrawResult(String result);

        void showError(String error);

        void showWithdrawRecords(CommonPage<CouponWithdraw> records);

        void showCouponAccount(CouponAccount couponAccount);

        void showCouponIncome(DrawCouponIncome couponIncome);

        void showWalletDetailList(LifeCircleEty<WalletDetailBean> walletDetailList);

        void showWalletDetail(WalletDetailBean walletDetail);

        void showBankBranchUpdateResult(String message);

        void showShopStatus(boolean status);
    }

    public CouponWithdrawPresenter(Context context, Lifecycle lifecycle, CouponWithdrawListener listener) {
        this.context = context;
        this.lifecycle = lifecycle;
        this.listener = listener;
    }

    public void getShopCouponAccount() {
        HttpService.getInstance().shopCouponAccount()
                .compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<CouponAccount>>(lifecycle, context) {
                    // Replaces the base onRequestFinished without calling super, and only calls
                    // showError(null).
                    @Override
                    public void onRequestFinished() {
                        listener.showError(null);
                    }

                    @Override
                    public void onSuccess(ObjectEty<CouponAccount> couponAccountObjectEty) {
                        listener.showCouponAccount(couponAccountObjectEty.getData());
                    }
                });
    }

    /**
     * 获取券订单账户收入
     *
     * @param startTime  开始时间
     * @param endTime    结束时间
     */
    public void getShopCouponOrderList(String startTime, String endTime, String month, int type) {
        // month and type are sent along with the time range. As with the account load,
        // onRequestFinished skips super and calls showError(null).
        HttpService.getInstance().shopCouponOrderList(startTime, endTime, month, type)
                .compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<DrawCouponIncome>>(lifecycle, context) {
                    @Override
                    public void onRequestFinished() {
                        listener.showError(null);
                    }

                    @Override
                    public void onSuccess(ObjectEty<DrawCouponIncome> drawCouponIncomeObjectEty) {
                        listener.showCouponIncome(drawCouponIncomeObjectEty.getData());
                    }
                });
    }

    /**
     * 获取到营业状态
     */
    public void getShopStatus2() {
        HttpService.getInstance().getShopStatus()
                .compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<Boolean>>(lifecycle, context) {
                    @Override
                    public void onSuccess(ObjectEty<Boolean> shopStatusEty) {
                        // The Boolean data is unboxed into showShopStatus(boolean), so a response
                        // whose data is null throws a NullPointerException here.
                        listener.showShopStatus(shopStatusEty.getData());
                    }
                });
    }

    /**
     * 店铺收入详情
     */
    public void getPocketDetailTotal(Object data) {
        HttpService.getInstance().pocketDetailTotal(data)
                .compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<WalletDetailBean>>(lifecycle, context) {
                    // Calls super and adds nothing, so this request never reaches showError.
                    @Override
                    public void onRequestFinished() {
                        super.onRequestFinished();

                    }

                    @Override
                    public void onSuccess(ObjectEty<WalletDetailBean> meal) {
                        listener.showWalletDetail(meal.getData());
                    }
                });
    }

    /**
     * 店铺收入列表
     */
    public void getShopWalletDetailList(Object data) {
        HttpService.getInstance().shopWalletDetailList(data)
                .compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<LifeCircleEty<WalletDetailBean>>>(lifecycle, context) {
                    @Override
                    public void onRequestFinished() {
                        // Runs the base handling first and then calls showError(null), whereas the
                        // account and income loads skip super.
                        super.onRequestFinished();
                        listener.showError(null);
                    }

                    @Override
                    public void onSuccess(ObjectEty<LifeCircleEty<WalletDetailBean>> meal) {
                        listener.showWalletDetailList(meal.getData());
                    }
                });
    }
    /**
     * 券提现
     */
    public void requestCouponWithdrawal(int settleFlag, String bankId, long withdrawalAmount, int type, String realName) {
        // bankId, withdrawalAmount and the other arguments pass through unchanged.
        HttpService.getInstance().shopCouponWithdrawal(settleFlag, bankId, withdrawalAmount, type, realName)
                .compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<String>>(lifecycle, context) {
                    // Neither failure override calls super. A thrown error sends a fixed
                    // network-failure message to showError, and a response error sends the server
                    // message.
                    @Override
                    public void onError(@NotNull Throwable e) {
                        listener.showError("网络连接失败，请检查网络");
                    }

                    @Override
                    public void showResponseError(ObjectEty<String> er) {
                        listener.showError(er.getMessage());
                    }

                    @Override
                    public void onSuccess(ObjectEty<String> response) {
                        listener.showWithdrawResult(response.getData());
                    }
                });
    }

    public void getShopCouponWithdrawalInfo() {
        HttpService.getInstance().shopCouponWithdrawalInfo()
                .compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<CouponWithDrawInfo>>(lifecycle, context) {
                    @Override
                    public void onSuccess(ObjectEty<CouponWithDrawInfo> response) {
                        listener.showWithdrawInfo(response.getData());
                    }
                });
    }

    public void getShopCouponWithdrawalIntroduce() {
        HttpService.getInstance().shopCouponWithdrawalIntroduce()
                .compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<String>>(lifecycle, context) {
                    @Override
                    public void onSuccess(ObjectEty<String> response) {
                        listener.showIntroduce(response.getData());
                    }
                });
    }

    public void getShopCouponWithdrawalRecord(int pageNum) {
        // The shop id is read from AppSession at call time rather than passed in; pageNum goes
        // through unchanged.
        HttpService.getInstance().shopCouponWithdrawalRecord(AppSession.getInstance().getShopId(), pageNum)
                .compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<CommonPage<CouponWithdraw>>>(lifecycle, context) {
                    @Override
                    public void onSuccess(ObjectEty<CommonPage<CouponWithdraw>> response) {
                        listener.showWithdrawRecords(response.getData());
                    }
                });
    }

    /**
     * 微信解绑
     */
    public void unbindWechat2(String id, IPresenterListener bindWxCallBack) {
        // bindWxCallBack is called only from onSuccess, with code 1 and null data; listener is not
        // involved.
        HttpService.getInstance().unbindWechat(id)
                .compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<BaseResponseEntity>(lifecycle, context) {
                    @Override
                    public void onSuccess(BaseResponseEntity response) {
                        bindWxCallBack.onRemoteDataCallBack(1, null);
                    }

                });
    }

    /**
     * 微信绑定
     */
    public void bindWechat2(String code, IPresenterListener bindWxCallBack) {
        // Builds the JSON body from clientType ANDROID, the caller's code and type 0. Success is
        // reported exactly as for unbind, so a callback shared by both sees code 1 either way.
        JsonObject etys = new JsonObject();
        etys.addProperty("clientType", "ANDROID");
        etys.addProperty("code", code);
        etys.addProperty("type", 0);

        HttpService.getInstance().bindWechat(etys)
                .compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<BaseResponseEntity>(lifecycle, context) {
                    @Override
                    public void onSuccess(BaseResponseEntity response) {
                        bindWxCallBack.onRemoteDataCallBack(1, null);
                    }

                });
    }

    /**
     * 更新开户行/分行信息
     */
    public void updateShopBankBranch(Object etys) {
        HttpService.getInstance().shopBankBranchUpdate(etys)
                .compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<BaseResponseEntity>(lifecycle, context) {

                    // Calls super only, so this override behaves the same as not overriding.
                    @Override
                    public void onRequestFinished() {
                        super.onRequestFinished();

                    }

                    @Override
                    public void onSuccess(BaseResponseEntity response) {
                        // The payload is the response message, not its data.
                        listener.showBankBranchUpdateResult(response.getMessage());
                    }
                });
    }

}
