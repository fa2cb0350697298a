/*
 * Runs the network requests behind the service-provider screens: applying as a provider, player
 * lists and commission figures, audit details, commission settings, unbinding players, and shop
 * business and share data. Each method gets an observable from the HttpService singleton, composes
 * it with RxSchedulers.singleIoToMain() and subscribes a BaseObserver built from the inherited
 * lifecycle and context. Results come back as an integer code plus a payload through
 * onRemoteDataCallBack. That call goes either to the listener held by BasePresenter or to a
 * callback passed into the method. Several codes repeat across methods, so a receiver has to read
 * each code together with the request it made.
 */
package com.belbeto.store.manage.view.presenter;

import android.content.Context;

import androidx.lifecycle.Lifecycle;

import com.belbeto.store.base.BasePresenter;
import com.belbeto.store.lifecircle.entity.LifeCircleEty;
import com.belbeto.store.manage.entity.ServiceBean;
import com.belbeto.store.manage.entity.ServiceCommissionDetailBean;
import com.belbeto.store.manage.entity.ServicePlayerListBean;
import com.belbeto.store.manage.entity.ServiceShareBean;
import com.belbeto.store.manage.entity.ServiceShopBusinessBean;
import com.belbeto.store.network.HttpService;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.network.ObjectEty;
import com.vallevan.baselib.http.net.revert.BaseResponseEntity;
import com.vallevan.baselib.http.use.BaseObserver;

import app.common.util.RxSchedulers;

public class ServicePresenter extends BasePresenter {

    /**
     * Hands context, lifecycle and listener to BasePresenter, whose fields the observers below
     * read.
     */
    public ServicePresenter(Context context, Lifecycle lifecycle, IPresenterListener listener) {
        super(context, lifecycle, listener);
    }

    /**
     * 获取店铺成为门店服务商数据
     */
    public void loadApplyProvider() {
        // This loader reports both outcomes. On success, code 11 carries the whole ObjectEty
        // rather than just its data, so the receiver can also read the message and code.
        HttpService.getInstance().applyProvider().compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<ServiceBean>>(lifecycle, context) {
                    // This does not call super, so the base observer's own error handling is
                    // replaced by sending code 12 with the server message.
                    @Override
                    public void showResponseError(ObjectEty<ServiceBean> response) {
                        listener.onRemoteDataCallBack(12, response.getMessage());
                    }

                    @Override
                    public void onSuccess(ObjectEty<ServiceBean> response) {
                        listener.onRemoteDataCallBack(11, response);
                    }
                });
    }

    /**
     * 获取服务商玩家数据
     */

    public void loadSignPlayerData(String vipId) {
        // vipId goes to the request as given, and code 4 carries only the unwrapped data.
        HttpService.getInstance().getSignPlayerData(vipId).compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<ServicePlayerListBean>>(lifecycle, context) {
                    @Override
                    public void onSuccess(ObjectEty<ServicePlayerListBean> response) {
                        listener.onRemoteDataCallBack(4, response.getData());
                    }
                });
    }

    /**
     * 查询服务商玩家分销数据--列表
     */
    public void loadPlayerList(Object requestParams) {
        // Gets a LifeCircleEty wrapper of player entries. There is no error override, so failures
        // get only the default BaseObserver handling.
        HttpService.getInstance().getPlayerDataList(requestParams).compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<LifeCircleEty<ServicePlayerListBean>>>(lifecycle, context) {
                    @Override
                    public void onSuccess(ObjectEty<LifeCircleEty<ServicePlayerListBean>> response) {
                        // loadCommissionAmount and loadShopBusinessData also use code 1, so a
                        // listener that starts more than one of these must tell the payloads apart
                        // by their type.
                        listener.onRemoteDataCallBack(1, response.getData());
                    }
                });
    }

    /**
     * 获取服务商玩家佣金金额
     */
    public void loadCommissionAmount(Object requestParams) {
        HttpService.getInstance().getPlayerCommissionAmount(requestParams).compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<String>>(lifecycle, context) {
                    @Override
                    public void onSuccess(ObjectEty<String> response) {
                        // The amount arrives as a String and is delivered under the same code 1 as
                        // the player list.
                        listener.onRemoteDataCallBack(1, response.getData());
                    }
                });
    }

    /**
     * 获取服务商玩家通道佣金明细
     */
    public void loadCommissionDetailPage(Object requestParams) {
        HttpService.getInstance().getPlayerCommissionDetailPage(requestParams).compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<LifeCircleEty<ServiceCommissionDetailBean>>>(lifecycle, context) {
                    @Override
                    public void onSuccess(ObjectEty<LifeCircleEty<ServiceCommissionDetailBean>> response) {
                        // loadProviderAuditDetail and loadShopWxShare also use code 2, so the
                        // payload type is what separates the three.
                        listener.onRemoteDataCallBack(2, response.getData());
                    }
                });
    }

    /**
     * 获取服务商审核数据
     */
    public void loadProviderAuditDetail(int id) {
        HttpService.getInstance().getProviderAuditDetail(id).compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<ServiceBean>>(lifecycle, context) {
                    @Override
                    public void onSuccess(ObjectEty<ServiceBean> response) {
                        listener.onRemoteDataCallBack(2, response.getData());
                    }
                });
    }

    /***
     * 设置服务商分销数据
     * requestParams  commission
     * callback   6--保存成功  7--错误码219001
     */
    public void saveCommission(Object requestParams, IPresenterListener callback) {
        // Results go to the callback argument rather than the presenter's listener, so the caller
        // chooses who hears them.
        HttpService.getInstance().settingCommission(requestParams).compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<Object>>(lifecycle, context) {
                    @Override
                    public void showResponseError(ObjectEty<Object> response) {
                        // Code 219001 first sends 7 with a null payload, and then the base
                        // handling runs for every error. For example, code 219001 gives callback 7
                        // followed by super, while any other code gives super alone.
                        if (response.getCode() == 219001) {
                            callback.onRemoteDataCallBack(7, null);
                        }
                        super.showResponseError(response);
                    }

                    @Override
                    public void onSuccess(ObjectEty<Object> response) {
                        callback.onRemoteDataCallBack(6, response.getData());
                    }
                });
    }

    /***
     *获取服务商分销数据
     * callback 5--返回数据
     */
    public void loadSystemCommission(String type, IPresenterListener callback) {
        // type is passed through as given, and code 5 delivers the Integer from the response's
        // data through the callback.
        HttpService.getInstance().getSystemCommission(type).compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<Integer>>(lifecycle, context) {
                    @Override
                    public void onSuccess(ObjectEty<Integer> response) {
                        callback.onRemoteDataCallBack(5, response.getData());
                    }
                });
    }


    /**
     * 解绑玩家
     *
     * @param vipId
     */

    public void unbindPlayer2(String vipId) {
        // Both branches send code 3 with the response code, so the listener must look at that code
        // to tell a failed unbind from a successful one.
        HttpService.getInstance().unbindPlayer(vipId).compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<BaseResponseEntity>(lifecycle, context) {
                    @Override
                    public void showResponseError(BaseResponseEntity response) {
                        listener.onRemoteDataCallBack(3, response.getCode());
                    }

                    @Override
                    public void onSuccess(BaseResponseEntity response) {
                        listener.onRemoteDataCallBack(3, response.getCode());
                    }
                });
    }

    /**
     * 取消解绑玩家
     *
     * @param vipId
     */
    public void cancelUnbindPlayer2(String vipId, IPresenterListener callback) {
        // Follows the same pattern as unbindPlayer2, but reports through the passed callback under
        // code 31.
        HttpService.getInstance().cancelUnbindPlayer(vipId).compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<BaseResponseEntity>(lifecycle, context) {
                    @Override
                    public void showResponseError(BaseResponseEntity response) {
                        callback.onRemoteDataCallBack(31, response.getCode());
                    }

                    @Override
                    public void onSuccess(BaseResponseEntity response) {
                        callback.onRemoteDataCallBack(31, response.getCode());
                    }
                });
    }

    /**
     * 查询店铺营业信息
     */
    public void loadShopBusinessData() {
        HttpService.getInstance().getShopBusinessData().compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<ServiceShopBusinessBean>>(lifecycle, context) {
                    @Override
                    public void onSuccess(ObjectEty<ServiceShopBusinessBean> response) {
                        listener.onRemoteDataCallBack(1, response.getData());
                    }
                });
    }

    /**
     * 店铺分享
     */
    public void loadShopWxShare() {
        HttpService.getInstance().shopWXShare().compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<ServiceShareBean>>(lifecycle, context) {
                    @Override
                    public void onSuccess(ObjectEty<ServiceShareBean> response) {
                        listener.onRemoteDataCallBack(2, response.getData());
                    }
                });
    }


}
