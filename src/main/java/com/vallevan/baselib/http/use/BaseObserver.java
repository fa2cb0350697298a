/*
 * Base RxJava observer for requests whose responses extend BaseResponseEntity: it shows a loading
 * dialog on subscribe and closes it on a result, an error, completion or a UI stop. Successful
 * responses go to the subclass's onSuccess. Failed ones are sorted into token expiry, a 403, one
 * code posted on the event bus, or a toast. When given a Lifecycle, it registers itself on
 * subscribe so that ON_DESTROY disposes the request. Login-expiry handling shares a static counter
 * and timestamp in AppState with every other observer to throttle quit broadcasts.
 */
package com.vallevan.baselib.http.use;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.vallevan.baselib.http.net.exception.CustomThrowable;
import com.vallevan.baselib.http.net.revert.BaseResponseEntity;
import com.vallevan.baselib.http.utils.ApiConfig;

import app.net.callback.ResponseListener;
import app.common.util.AppContext;
import app.common.util.AppState;
import app.toast.ToastUtils2;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.jetbrains.annotations.NotNull;

public abstract class BaseObserver<T extends BaseResponseEntity> implements Observer<T>, ResponseListener,
        LifecycleObserver {
    /**
     * Created by every constructor; the observer hands it the Disposable, errors, and all loading
     * and hint dialog calls.
     */
    private CustomThrowable throwable;
    private Disposable disposable;
    /**
     * Null with the no-arg constructor, so such an observer never joins a lifecycle and is not
     * disposed on destroy.
     */
    private Lifecycle lifecycle;
    /** The code of the last failed response (0 when the request itself failed). */
    public int code;

    public BaseObserver(Lifecycle lifecycle) {
        this.lifecycle = lifecycle;
        throwable = new CustomThrowable(this);
    }

    public BaseObserver(Lifecycle lifecycle, Context context) {
        this.lifecycle = lifecycle;
        throwable = new CustomThrowable(context, this);
    }

    public BaseObserver(Lifecycle lifecycle, Context context, String loadingMsg) {
        this.lifecycle = lifecycle;
        throwable = new CustomThrowable(context, loadingMsg, this);
    }

    public BaseObserver() {
        throwable = new CustomThrowable(this);
    }

    public abstract void onSuccess(T data);

    @Override
    public void onSubscribe(@NotNull Disposable disposable) {
        showLoadingDialog();
        this.disposable = disposable;
        throwable.setDisposable(this.disposable);
        // Registering on subscribe ties the lifecycle hookup to a live request; ON_DESTROY then
        // removes the observer and disposes that request.
        if (lifecycle != null) {
            lifecycle.addObserver(this);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroyFromUi() {
        // The observer unregisters first so the lifecycle no longer holds it, then cancels the
        // request only if it is still running.
        if (lifecycle != null) {
            lifecycle.removeObserver(this);
        }
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onNext(T response) {
        closeLoadingDialog();
        // onSuccess receives the whole response entity, not just its payload.
        if (response.success()) {
            onSuccess(response);
        } else {
            // Stored in the public field so subclasses can read which code failed, for example in
            // onFailure or onRequestFinished.
            code = response.getCode();
            // 首先是 token 过期
            if (response.tokenInvalid()) {
                handleTokenExpired(null);
                onRequestFinished();
            }
            else if (response.getCode() == 403) {
                handleTokenExpired(response.getMessage());
                onFailure(response.getMessage());
                onRequestFinished();
            }
            else if (response.getCode() == 1160001) {
                LiveEventBus.get("api_error").post(true);
            }
            else {
                showResponseError(response);
                onRequestFinished();
            }
        }
    }

    @Override
    public void onProgress(int total) {
    }

    @Override
    public void onSuccess(String data) {
        if (throwable != null) {
            throwable.showHintDialog(data);
        }
    }

    /**
     * 对 登录信息已过期 做处理
     */
    public void handleTokenExpired(String content) {
        if (TextUtils.isEmpty(content)) {
            showToast("登录信息已过期，请重新登录");
        }
        // AppState.counter and lastTimestamp are static and shared by all observers, which
        // throttles bursts of expiries. The call that brings counter to 1 always broadcasts; later
        // calls broadcast only if more than 5 s passed since the previous call. The timestamp is
        // refreshed on every call. Example: calls at 0, 2 s and 9 s broadcast at 0 and 9 s,
        // because 2−0=2 is not over 5 but 9−2=7 is.
        AppState.counter++;
        if (1 == AppState.counter) {
            if (TextUtils.isEmpty(content)) {
                quitApp();
            } else {
                quitAppWithMessage(content);
            }
        } else if (AppState.counter > 1 && System.currentTimeMillis() - AppState.lastTimestamp > 5 * 1000) {
            if (TextUtils.isEmpty(content)) {
                quitApp();
            } else {
                quitAppWithMessage(content);
            }
        }
        AppState.lastTimestamp = System.currentTimeMillis();
    }

    private void quitApp() {
        // Both quit helpers send a local broadcast on the action taken from ApiConfig; the
        // "token_invalid" extra tells the plain quit apart from the one carrying quit_app_msg.
        Intent data = new Intent();
        data.setAction(ApiConfig.getQuitBroadcastReceiverFilter());
        data.putExtra("token_invalid", "quit_app");
        LocalBroadcastManager.getInstance(AppContext.getContext()).sendBroadcast(data);
    }

    private void quitAppWithMessage(String msg) {
        Intent data = new Intent();
        data.setAction(ApiConfig.getQuitBroadcastReceiverFilter());
        data.putExtra("token_invalid", "quit_app_dialog");
        data.putExtra("quit_app_msg", msg);
        LocalBroadcastManager.getInstance(AppContext.getContext()).sendBroadcast(data);
    }

    @Override
    public void onFinish() {
        // onFinish takes the same throttled quit path with no message, so it also shows the
        // default expiry toast.
        handleTokenExpired(null);
    }

    @Override
    public void onComplete() {
        closeLoadingDialog();
    }

    @Override
    public void onError(@NotNull Throwable error) {
        closeLoadingDialog();
        // Errors go to the helper rather than to onFailure; onRequestFinished still runs
        // afterwards.
        if (throwable != null) {
            throwable.setThrowable(error);
        }
        onRequestFinished();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStopFromUi() {
        // Only the dialog is closed on stop; the request keeps running until ON_DESTROY.
        closeLoadingDialog();
    }

    @Override
    public void onFailure(String errorMessage) {
    }

    /**
     * Empty hook run after token-expiry, 403 and toast failures and after onError; it is not run
     * after success or for the event-bus code.
     */
    public void onRequestFinished() {
    }

    private void showLoadingDialog() {
        if (throwable != null) {
            throwable.showLoadingDialog();
        }
    }

    public void closeLoadingDialog() {
        if (throwable != null) {
            throwable.closeLoadDialog();
        }
    }

    public void showResponseError(T response) {
        if (response == null) {
            return;
        }
        String msg = response.getMessage();
        // A null or empty server message falls back to a generic default toast.
        if (TextUtils.isEmpty(msg)) {
            showToast("服务器返回数据失败");
        } else {
            showToast(msg);
        }
    }

    private void showToast(String message) {
        ToastUtils2.showText(AppContext.getContext(), message, 1);
    }
}
