/*
 * Sends shop-app network requests through the shared HttpService singleton and reports each result
 * to one IPresenterListener as an integer code plus a payload. Every request is composed with
 * RxSchedulers.singleIoToMain() and subscribed with a BaseObserver built from the stored
 * lifecycle, so results arrive through observer callbacks rather than as return values. The caller
 * supplies context, lifecycle and listener once in the constructor, and all methods share them; a
 * few methods take their own context or callback instead. Some codes are shared by more than one
 * method, so the listener tells results apart by code and payload type together.
 */
package com.belbeto.store.base;

import android.content.Context;

import androidx.lifecycle.Lifecycle;

import com.belbeto.store.R;
import com.belbeto.store.base.entity.AliTokenEty;
import com.belbeto.store.base.module.GlobalEty;
import com.belbeto.store.manage.entity.VerifyBankEty;
import com.belbeto.store.network.HttpService;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.network.ObjectEty;
import com.belbeto.store.pin.bean.PinActShareBean;
import com.belbeto.store.pin.bean.ShopSkuBean;
import com.vallevan.baselib.http.net.revert.BaseResponseEntity;
import com.vallevan.baselib.http.use.BaseObserver;

import app.common.util.RxSchedulers;
import com.google.gson.JsonObject;

import org.jetbrains.annotations.NotNull;

/**
 * 功能：公共请求接口
 */
public class BasePresenter {
    public Lifecycle lifecycle;
    /**
     * Read when each callback fires, not when the request starts, because the anonymous observers
     * reach it through the enclosing instance; replacing it redirects results of requests already
     * in flight.
     */
    public IPresenterListener listener;
    /**
     * Used by loadGlobal for its error text, and handed to the observers of loadShopSku and
     * loadPinActShare.
     */
    public Context context;

    public BasePresenter(Context mContext, Lifecycle lifecycle, IPresenterListener listener) {
        this.context = mContext;
        this.lifecycle = lifecycle;
        this.listener = listener;
    }

    public void verify(Object verifyBean) {
        // Reports code 104 with the raw response on success; no error hook is overridden, so
        // failures are left to BaseObserver.
        HttpService.getInstance().abcVerify(verifyBean).compose(RxSchedulers.singleIoToMain()).subscribe(new BaseObserver<BaseResponseEntity>(lifecycle) {
            @Override
            public void onSuccess(BaseResponseEntity bean) {
                listener.onRemoteDataCallBack(104, bean);
            }
        });
    }


    public void shareDailySpecials(int id) {
        // The request body carries the id as shareType alongside a fixed shareChannel property.
        JsonObject params = new JsonObject();
        params.addProperty("shareType", id);
        params.addProperty("shareChannel", "");
        HttpService.getInstance().dailySpecialsShare(params).compose(RxSchedulers.singleIoToMain()).subscribe(new BaseObserver<BaseResponseEntity>(lifecycle) {

            // Reports 106 with a null payload from the observer's finish hook, separately from the
            // 105 success report below.
            @Override
            public void onRequestFinished() {
                listener.onRemoteDataCallBack(106, null);
            }

            @Override
            public void onSuccess(BaseResponseEntity bean) {
                listener.onRemoteDataCallBack(105, bean);
            }
        });
    }

    public void loadGlobal() {
        HttpService.getInstance().getGlobal().compose(RxSchedulers.singleIoToMain()).subscribe(new BaseObserver<ObjectEty<GlobalEty>>(lifecycle) {
            // super.onError runs first so BaseObserver's own error handling still happens; then
            // the listener gets code 101 with the localized network-error text from the stored
            // context.
            @Override
            public void onError(@NotNull Throwable e) {
                super.onError(e);
                listener.onRemoteDataCallBack(101, context.getString(R.string.rcy_network_error));
            }

            @Override
            public void onSuccess(ObjectEty<GlobalEty> bean) {
                // On success, code 100 carries the whole ObjectEty envelope, not the unwrapped
                // GlobalEty.
                listener.onRemoteDataCallBack(100, bean);
            }
        });
    }

    public void shareShopHome(String shopId) {
        // Uses the same codes 105 and 106 as shareDailySpecials, but the shop id is passed
        // directly instead of as a JSON body.
        HttpService.getInstance().getShopHomeShare(shopId).compose(RxSchedulers.singleIoToMain()).subscribe(new BaseObserver<BaseResponseEntity>(lifecycle) {
            @Override
            public void onRequestFinished() {
                listener.onRemoteDataCallBack(106, null);
            }

            @Override
            public void onSuccess(BaseResponseEntity bean) {
                listener.onRemoteDataCallBack(105, bean);
            }
        });
    }


    /**
     * 请求商品详情
     *
     * @param shopSkuId
     */
    public void loadShopSku(String shopSkuId) {
        // This observer also receives the context field, unlike the lifecycle-only observers
        // above.
        HttpService.getInstance().getShopSku(shopSkuId).compose(RxSchedulers.singleIoToMain()).subscribe(new BaseObserver<ObjectEty<ShopSkuBean>>(lifecycle, context) {
            // Both the error path and the success path report code 801; the error path passes
            // null, so a null payload under 801 is how the listener sees a failed lookup.
            @Override
            public void showResponseError(ObjectEty<ShopSkuBean> responseBean) {
                super.showResponseError(responseBean);
                if (listener != null) listener.onRemoteDataCallBack(801, null);
            }

            @Override
            public void onSuccess(ObjectEty<ShopSkuBean> bean) {
                // Success hands over bean.getData(), the unwrapped ShopSkuBean.
                if (listener != null)
                    listener.onRemoteDataCallBack(801, bean.getData());
            }
        });
    }

    /**
     * 获取开关短信验证码
     */
    public void loadSmsMessage() {
        HttpService.getInstance().getSmsMessage().compose(RxSchedulers.singleIoToMain()).subscribe(new BaseObserver<BaseResponseEntity>(lifecycle) {
            @Override
            public void onSuccess(BaseResponseEntity bean) {
                // Code 103 with the raw response; errors are left to BaseObserver.
                listener.onRemoteDataCallBack(103, bean);
            }
        });
    }

    /**
     * 获取开关短信验证码
     */
    public void loadSmsVerify() {
        // With a null context and a null callback, only the listener field is notified, and it
        // receives the whole envelope under code 102.
        loadSmsVerifyWith(null, null);
    }

    /**
     * 获取开关短信验证码
     */
    public void loadSmsVerifyWith(Context context, IPresenterListener callback) {
        // The context parameter shadows the field, so this observer gets the caller's context, or
        // null when called from loadSmsVerify.
        HttpService.getInstance().getSmsVerify().compose(RxSchedulers.singleIoToMain()).subscribe(new BaseObserver<ObjectEty<VerifyBankEty>>(lifecycle, context) {
            @Override
            public void onSuccess(ObjectEty<VerifyBankEty> bean) {
                // Both receivers use code 102 but get different payloads: the callback gets the
                // unwrapped VerifyBankEty and the listener field gets the whole ObjectEty. Each is
                // skipped when null.
                if (callback != null)
                    callback.onRemoteDataCallBack(102, bean.getData());
                if (listener != null)
                    listener.onRemoteDataCallBack(102, bean);
            }
        });
    }

    /**
     * 获取上传图片的token
     */
    public void loadStsToken() {
        HttpService.getInstance().getStsToken().compose(RxSchedulers.singleIoToMain()).subscribe(new BaseObserver<ObjectEty<AliTokenEty>>(lifecycle) {
            @Override
            public void onSuccess(ObjectEty<AliTokenEty> bean) {
                // Code 101 with the token envelope; the payload is an ObjectEty, whereas
                // loadGlobal's 101 carries a String.
                listener.onRemoteDataCallBack(101, bean);
            }
        });
    }

    /**
     * 获取上传图片的token
     */
    public void loadStsTokenWithContext(Context context) {
        // Same as loadStsToken except that the observer is also given the context parameter, which
        // shadows the field.
        HttpService.getInstance().getStsToken().compose(RxSchedulers.singleIoToMain()).subscribe(new BaseObserver<ObjectEty<AliTokenEty>>(lifecycle, context) {
            @Override
            public void onSuccess(ObjectEty<AliTokenEty> bean) {
                listener.onRemoteDataCallBack(101, bean);
            }
        });
    }

    /**
     * 获取上传图片的token
     */
    public void loadStsTokenWithListener(Context context, IPresenterListener callback) {
        // Results go only to the callback argument, not to the listener field, and this observer
        // is built from the lifecycle alone.
        HttpService.getInstance().getStsToken().compose(RxSchedulers.singleIoToMain()).subscribe(new BaseObserver<ObjectEty<AliTokenEty>>(lifecycle) {
            @Override
            public void onSuccess(ObjectEty<AliTokenEty> bean) {
                callback.onRemoteDataCallBack(101, bean);
            }
        });
    }

    public void loadPinActShare(String actId) {
        // Same shape as loadShopSku, using code 701: null on a response error, the unwrapped
        // PinActShareBean on success.
        HttpService.getInstance().pinActShare(actId).compose(RxSchedulers.singleIoToMain()).subscribe(new BaseObserver<ObjectEty<PinActShareBean>>(lifecycle, context) {

            @Override
            public void showResponseError(ObjectEty<PinActShareBean> responseBean) {
                super.showResponseError(responseBean);
                if (listener != null) listener.onRemoteDataCallBack(701, null);
            }

            @Override
            public void onSuccess(ObjectEty<PinActShareBean> bean) {
                if (listener != null)
                    listener.onRemoteDataCallBack(701, bean.getData());
            }
        });
    }

    /**
     * 查询key-value
     */
    public void queryDictValue(String typeCode, String key) {
        // Only success is forwarded, as code 802 with the string value; errors produce no listener
        // call from here.
        HttpService.getInstance().queryKeyValue(typeCode, key).compose(RxSchedulers.singleIoToMain()).subscribe(new BaseObserver<ObjectEty<String>>(lifecycle) {
            @Override
            public void onSuccess(ObjectEty<String> bean) {
                if (listener != null) listener.onRemoteDataCallBack(802, bean.getData());
            }
        });
    }

    public void updateShopToast2(int status) {
        // The response is ignored; no listener is notified either way.
        HttpService.getInstance().updateShopToast(status).compose(RxSchedulers.singleIoToMain()).subscribe(new BaseObserver<BaseResponseEntity>(lifecycle) {
            @Override
            public void onSuccess(BaseResponseEntity bean) {
            }
        });
    }

    /**
     * Empty here, so calling it on a plain BasePresenter has no effect; subclasses can override
     * it.
     */
    public void onShopChanged(String shopId) {

    }
}
