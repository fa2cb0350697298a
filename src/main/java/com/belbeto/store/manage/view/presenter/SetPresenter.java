/*
 * Drives the shop settings screens by sending one HttpService request per method and reporting
 * each outcome to the ShopSettingsView kept from construction. Every method applies the
 * RxSchedulers.singleIoToMain transformer and subscribes a BaseObserver tied to the inherited
 * lifecycle. Each observer overrides the success hook, and some also override the error, finish or
 * token-expired hooks. Most results reach the view through onRemoteDataCallBack with an integer
 * tag, so the view tells responses apart only by that tag: 12 carries the ShopInfo wrapper, 200
 * the DeliveryRange and 28 the logout outcome. Requests are independent of each other, and the
 * presenter keeps no state beyond the view reference.
 */
package com.belbeto.store.manage.view.presenter;

import android.content.Context;

import androidx.lifecycle.Lifecycle;

import com.belbeto.store.base.BasePresenter;
import com.belbeto.store.manage.entity.MerchantUnionBean;
import com.belbeto.store.manage.entity.PushVoiceBean;
import com.belbeto.store.manage.entity.SettingsBean;
import com.belbeto.store.manage.entity.ShopInfo;
import com.belbeto.store.manage.entity.dto.PushSettingDto;
import com.belbeto.store.manage.entity.dto.SetDeliveryDto;
import com.belbeto.store.manage.entity.dto.SetPrintDto;
import com.belbeto.store.manage.entity.set.DeliveryRange;
import com.belbeto.store.manage.entity.set.ShopSetInfo;
import com.belbeto.store.manage.entity.set.StoreAuditHead;
import com.belbeto.store.network.HttpService;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.network.ObjectEty;
import com.vallevan.baselib.http.net.revert.BaseResponseEntity;
import com.vallevan.baselib.http.use.BaseObserver;

import app.common.util.RxSchedulers;
import app.toast.ToastUtils2;
import app.account.AppSession;
import store.manage.view.ShopSettingsView;

/**
 * 设置页管理类
 */
public class SetPresenter extends BasePresenter {

    /**
     * Same object passed to the base constructor as listener, kept with its ShopSettingsView type
     * so that specific callbacks such as onSetResult, showShopSetInfo and onSetSaved can be called
     * on it directly.
     */
    private ShopSettingsView settingsView;


    public SetPresenter(Context context, Lifecycle lifecycle, ShopSettingsView listener) {
        super(context, lifecycle, listener);
        settingsView = listener;
    }


    /**
     * 修改简称
     */
    public void updateShopShort(Object params) {
        // The caller's params go to the server unchanged; the error path reports tag 11 and
        // success tag 10, each with the server message, so the view gets text either way.
        HttpService.getInstance().updateShopShort(params).compose(RxSchedulers.<BaseResponseEntity>singleIoToMain())
                .subscribe(new BaseObserver<BaseResponseEntity>(lifecycle, context) {
                    @Override
                    public void showResponseError(BaseResponseEntity temp) {
                        // Base error handling is kept and runs before the view is told with tag
                        // 11.
                        super.showResponseError(temp);
                        settingsView.onRemoteDataCallBack(11,temp.getMessage());
                    }

                    @Override
                    public void onSuccess(BaseResponseEntity mlt) {
                        settingsView.onRemoteDataCallBack(10, mlt.getMessage());
                    }
                });
    }

    /**
     * 获取店铺信息
     */
    public void loadShopInfo() {
        // Uses the lifecycle-only BaseObserver constructor, while most other methods here also
        // pass the context; the toast below still uses the presenter's context.
        HttpService.getInstance().getShopInfo()
                .compose(RxSchedulers.<ObjectEty<ShopInfo>>singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<ShopInfo>>(lifecycle) {
                    @Override
                    public void onSuccess(ObjectEty<ShopInfo> result) {
                        // A null wrapper or null data is reported only by a toast, so tag 12 is
                        // never delivered for an empty response.
                        if (result == null || result.getData() == null){
                            ToastUtils2.show(context,"无法获取到店铺信息",2);
                            return;
                        }
                        // The whole ObjectEty wrapper is passed, not its data, so the receiver of
                        // tag 12 unwraps it itself.
                        settingsView.onRemoteDataCallBack(12, result);
                    }
                });
    }

    /**
     * 获取店铺头像审核信息
     */
    public void loadAuditHeadLogo() {
        HttpService.getInstance().getAuditHeadLogo()
                .compose(RxSchedulers.<ObjectEty<StoreAuditHead>>singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<StoreAuditHead>>(lifecycle) {
                    @Override
                    public void onSuccess(ObjectEty<StoreAuditHead> result) {
                        // Only the data, not the wrapper, is sent with tag 13, and it is passed on
                        // without a check.
                        settingsView.onRemoteDataCallBack(13, result.getData());

                    }
                });

    }

    /**
     * 修改头像
     */
    public void addStoreHead(String params) {
        HttpService.getInstance().addStoreHead(params)
                .compose(RxSchedulers.<ObjectEty<String>>singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<String>>(lifecycle) {
                    // Overridden without calling super, so this replaces the base finish
                    // behaviour; it sends tag 14 with null, while success sends tag 14 with an
                    // empty string, so only the payload tells the two calls apart.
                    @Override
                    public void onRequestFinished() {
                        settingsView.onRemoteDataCallBack(14, null);
                    }

                    @Override
                    public void onSuccess(ObjectEty<String> result) {
                        settingsView.onRemoteDataCallBack(14, "");

                    }
                });
    }


    /**
     * 修改电话
     */
    public void addStoreMobile(String params) {
        HttpService.getInstance().addStoreMobile(params)
                .compose(RxSchedulers.<BaseResponseEntity>singleIoToMain())
                .subscribe(new BaseObserver<BaseResponseEntity>(lifecycle) {
                    @Override
                    public void onSuccess(BaseResponseEntity result) {
                        // The response body is dropped; tag 15 with null is the only success
                        // signal.
                        settingsView.onRemoteDataCallBack(15, null);

                    }
                });
    }

    /**
     * 添加配送范围
     */
    public void addDeliveryRange(int deliveryRange){
        // The shop id is read from the AppSession singleton at call time, and deliveryRange is
        // echoed back to the view in every callback so it can match the reply to the request.
        HttpService.getInstance().addDeliveryRange( AppSession.getInstance().getShopId(),deliveryRange )
                .compose(RxSchedulers.<ObjectEty<String>>singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<String>>(lifecycle,context) {
                    @Override
                    public void onRequestFinished() {
                        // Super runs first so the base finish handling is kept; then the view is
                        // told of failure with the requested range and an empty message.
                        super.onRequestFinished();
                        settingsView.onSetResult(false,deliveryRange,"");
                    }

                    @Override
                    public void onSuccess(ObjectEty<String> result) {
                        // A null wrapper counts as failure; otherwise the returned data string
                        // goes to the view as the message, with success set to true.
                        if (result == null){
                            settingsView.onSetResult(false,deliveryRange,"");
                            return;
                        }
                        settingsView.onSetResult(true,deliveryRange,result.getData());

                    }
                });
    }

    /**
     * 获取配送范围
     */
    public void loadDeliveryRange(){
        // Same shop id source as addDeliveryRange; the data inside the wrapper goes out under tag
        // 200.
        HttpService.getInstance().getDeliveryRange( AppSession.getInstance().getShopId())
                .compose(RxSchedulers.<ObjectEty<DeliveryRange>>singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<DeliveryRange>>(lifecycle,context) {
                    @Override
                    public void onSuccess(ObjectEty<DeliveryRange> result) {
                        settingsView.onRemoteDataCallBack(200, result.getData());

                    }
                });
    }

    /**
     * 获取店铺设置信息
     */
    public void loadShopSetInfo() {
        HttpService.getInstance().getShopSetInfo()
                .compose(RxSchedulers.<ObjectEty<ShopSetInfo>>singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<ShopSetInfo>>(lifecycle, context) {
                    @Override
                    public void onRequestFinished() {
                        super.onRequestFinished();
                        // An empty message is sent to showSetError here, separate from the fixed
                        // non-empty message used below for missing data.
                        settingsView.showSetError("");
                    }

                    @Override
                    public void onSuccess(ObjectEty<ShopSetInfo> result) {
                        // A null wrapper and null data both count as missing settings and reach
                        // showSetError instead of showShopSetInfo.
                        if (result == null || result.getData() == null){
                            settingsView.showSetError("未获取到设置信息");
                            return;
                        }
                        settingsView.showShopSetInfo(result.getData());

                    }
                });

    }

    /**
     * 获取商家设置信息
     */
    public void loadMerchantShopSetting() {
        HttpService.getInstance().getMerchantShopSetting()
                .compose(RxSchedulers.<ObjectEty<MerchantUnionBean>>singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<MerchantUnionBean>>(lifecycle, context) {

                    @Override
                    public void onSuccess(ObjectEty<MerchantUnionBean> result) {
                        // Only the data is sent, under tag 3.
                        settingsView.onRemoteDataCallBack(3, result.getData());

                    }

                });
    }

    /**
     * 更新商家设置
     */
    public void updateShopSettings(final Object params, final int position) {
        // position is not sent to the server; it is only echoed back with tag 102 so the view can
        // match the reply to the item it came from.
        HttpService.getInstance().updateShopSettings(params)
                .compose(RxSchedulers.<ObjectEty<String>>singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<String>>(lifecycle, context) {

                    @Override
                    public void onSuccess(ObjectEty<String> mlt) {
                        settingsView.onRemoteDataCallBack(102, position);
                    }

                });
    }

    /**
     * 配送设置界面用到的方法
     */
    public void updateDeliverySettings(final SetDeliveryDto params) {
        // Posts to the same updateShopSettings endpoint as updateShopSettings and
        // updatePrintSettings, but reports through onSetFailed and onSetSaved instead of tagged
        // callbacks.
        HttpService.getInstance().updateShopSettings(params)
                .compose(RxSchedulers.<ObjectEty<String>>singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<String>>(lifecycle, context) {
                    @Override
                    public void showResponseError(ObjectEty<String> temp) {
                        // The view hears every error code first; for 600101 and 600102 the method
                        // returns before super, so base handling is skipped and the view's
                        // reaction is the only one. Any other code, for example 500, reaches both.
                        settingsView.onSetFailed(temp.getCode(),temp.getMessage());
                        if (temp.getCode() == 600101 || temp.getCode() == 600102){
                            return;
                        }
                        super.showResponseError(temp);
                    }

                    @Override
                    public void onSuccess(ObjectEty<String> mlt) {
                        // A null wrapper is reported to the view as code -1 with an empty message
                        // rather than as saved.
                        if (mlt == null){
                            settingsView.onSetFailed(-1,"");
                            return;
                        }

                        settingsView.onSetSaved();
                    }

                });
    }

    /**
     * 打印设置界面用到的方法
     */
    public void updatePrintSettings(final SetPrintDto params) {
        HttpService.getInstance().updateShopSettings(params)
                .compose(RxSchedulers.<ObjectEty<String>>singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<String>>(lifecycle, context) {
                    @Override
                    public void showResponseError(ObjectEty<String> temp) {
                        // Same pattern as updateDeliverySettings, but only 600101 skips the base
                        // handling; 600102 here reaches both the view and super.
                        settingsView.onSetFailed(temp.getCode(),temp.getMessage());
                        if (temp.getCode() == 600101){
                            return;
                        }
                        super.showResponseError(temp);
                    }

                    @Override
                    public void onSuccess(ObjectEty<String> mlt) {
                        // A null wrapper is reported as code -1 with an empty message, as in
                        // updateDeliverySettings.
                        if (mlt == null){
                            settingsView.onSetFailed(-1,"");
                            return;
                        }
                        settingsView.onSetSaved();
                    }

                });
    }

    /**
     * 加载打印设置信息
     */
    public void loadPrintConfig() {
        HttpService.getInstance().getPrintConfig()
                .compose(RxSchedulers.<ObjectEty<SettingsBean>>singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<SettingsBean>>(lifecycle, context) {
                    @Override
                    public void onRequestFinished() {
                        super.onRequestFinished();
                        // Mirrors loadShopSetInfo: super runs first, then showSetError gets an
                        // empty message.
                        settingsView.showSetError("");
                    }

                    @Override
                    public void onSuccess(ObjectEty<SettingsBean> result) {
                        // Missing wrapper or data goes to showSetError with the fixed text;
                        // otherwise the SettingsBean goes to showSettings.
                        if (result == null || result.getData() == null){
                            settingsView.showSetError("未获取到设置信息");
                            return;
                        }
                        settingsView.showSettings(result.getData());
                    }

                });
    }


    /**
     * 加载推送语音设置
     */
    public void loadPushSettingList() {
        HttpService.getInstance().getPushSettingList()
                .compose(RxSchedulers.<ObjectEty<PushVoiceBean>>singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<PushVoiceBean>>(lifecycle, context) {

                    // An expired token is reported under the same tag 100 as success, with a null
                    // payload.
                    @Override
                    public void handleTokenExpired(String errorCodeText) {
                        settingsView.onRemoteDataCallBack(100, null);
                    }

                    @Override
                    public void onSuccess(ObjectEty<PushVoiceBean> mlt) {
                        settingsView.onRemoteDataCallBack(100, mlt.getData());

                    }
                });
    }
    /**
     * 推送设置修改同步服务端
     */
    public void updatePushSetting(final PushSettingDto pushSetting, Object params) {
        // Only params goes to the server; pushSetting is echoed back with tag 101 on success,
        // while an expired token gives tag 101 with null.
        HttpService.getInstance().pushSettingUpdate(params)
                .compose(RxSchedulers.<ObjectEty<String>>singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<String>>(lifecycle, context) {
                    @Override
                    public void handleTokenExpired(String errorCodeText) {
                        settingsView.onRemoteDataCallBack(101, null);
                    }

                    @Override
                    public void onSuccess(ObjectEty<String> mlt) {
                        settingsView.onRemoteDataCallBack(101, pushSetting);
                    }
                });
    }

    /**
     * 退出登录
     */
    public void logout() {
        HttpService.getInstance().logout()
                .compose(RxSchedulers.<BaseResponseEntity>singleIoToMain())
                .subscribe(new BaseObserver<BaseResponseEntity>(lifecycle, context) {
                    @Override
                    public void onSuccess(BaseResponseEntity mlt) {
                        // Success passes the whole response with tag 28 and an expired token
                        // passes null under the same tag, so both outcomes arrive under one tag.
                        settingsView.onRemoteDataCallBack(28, mlt);

                    }

                    @Override
                    public void handleTokenExpired(String errorCodeText) {
                        settingsView.onRemoteDataCallBack(28, null);
                    }
                });
    }

    /**
     * Reports to the listener passed in rather than to the stored view, sending tag 102 with null
     * on success; updateShopSettings uses the same number on the view, but the receivers differ.
     */
    public void checkSignUpAct(int id,IPresenterListener listener){
        HttpService.getInstance().signUpActCheck(id)
                .compose(RxSchedulers.<BaseResponseEntity>singleIoToMain())
                .subscribe(new BaseObserver<BaseResponseEntity>(lifecycle, context) {
                    @Override
                    public void onSuccess(BaseResponseEntity mlt) {
                        listener.onRemoteDataCallBack(102, null);
                    }
                });
    }
}
