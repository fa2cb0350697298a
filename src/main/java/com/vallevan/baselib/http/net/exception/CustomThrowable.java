/*
 * Drives the visible side of one request: a loading dialog while it runs, then a hint if it fails.
 * The constructor decides whether dialogs exist: without a Context, showLoadingDialog does nothing
 * and hints fall back to a Toast. The caller passes the request's Disposable through
 * setDisposable, so that cancelling the loading dialog disposes the request. The caller routes
 * errors into setThrowable, which closes the loading dialog, maps the exception to a message,
 * tells the listener and shows that message.
 */
package com.vallevan.baselib.http.net.exception;

import android.content.Context;
import android.text.TextUtils;

import app.common.util.AppContext;
import app.net.callback.ResponseListener;
import app.toast.HintDialog;
import app.toast.LoadingDialog;
import app.toast.ToastUtils2;

import com.google.gson.JsonParseException;

import io.reactivex.disposables.Disposable;

import org.json.JSONException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.ParseException;

import retrofit2.HttpException;

/**
 * 功    能：请求过程中的加载框、提示框与异常处理
 * 有 Context 时显示加载框与提示框，无 Context 时只以 Toast 提示错误
 */
public class CustomThrowable {

    /**
     * May be null; every call on it is null-checked, so a null listener only loses the callbacks.
     */
    private final ResponseListener listener;
    private Context context;
    private String loadingText;
    private LoadingDialog loadingDialog;
    private HintDialog.HintDialogBuilder hintBuilder;
    private HintDialog hintDialog;
    /**
     * Used only by the loading dialog's cancel listener; if it is not set before the user cancels,
     * cancelling just closes the dialog and the request keeps running.
     */
    private Disposable disposable;

    public CustomThrowable(ResponseListener listener) {
        this.listener = listener;
    }

    public CustomThrowable(Context context, ResponseListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public CustomThrowable(Context context, String loadingText, ResponseListener listener) {
        this.context = context;
        this.loadingText = loadingText;
        this.listener = listener;
    }

    public void setDisposable(Disposable disposable) {
        this.disposable = disposable;
    }

    /**
     * 显示加载框，无 Context 时不显示
     */
    public void showLoadingDialog() {
        if (context == null) {
            return;
        }
        // The dialog is built once and reused, so repeated calls do not stack dialogs; loadingText
        // is read only at this first build.
        if (loadingDialog == null) {
            LoadingDialog.LoadingDialogBuilder builder = new LoadingDialog.LoadingDialogBuilder(context);
            if (!TextUtils.isEmpty(loadingText)) {
                builder.setMessage(loadingText);
            }
            loadingDialog = builder.create();
            // 取消加载框即取消请求
            loadingDialog.setOnCancelListener(dialog -> {
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                }
            });
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void closeLoadDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 显示提示框，无 Context 时以 Toast 提示
     */
    public void showHintDialog(String message) {
        if (context == null) {
            // Uses the application context from AppContext because there is no screen context to
            // attach a dialog to.
            ToastUtils2.showText(AppContext.getContext(), message, 1);
            return;
        }
        // The builder is kept alongside the dialog so that later calls pass their message through
        // the same builder instead of creating a second dialog.
        if (hintDialog == null) {
            hintBuilder = new HintDialog.HintDialogBuilder(context);
            hintDialog = hintBuilder.create();
        }
        hintBuilder.setMessage(message);
        if (!hintDialog.isShowing()) {
            hintDialog.show();
        }
    }

    /**
     * 按异常类型给出提示，并通知 listener 请求失败；HTTP 401 按登录失效交给 listener.onFinish()
     */
    public void setThrowable(Throwable e) {
        // Runs first on every path, including the 401 return, so a failed request never leaves the
        // loading dialog up.
        closeLoadDialog();
        String message;
        if (e instanceof HttpException) {
            int code = ((HttpException) e).code();
            // A 401 returns here, so only onFinish is called: there is no onFailure and no hint
            // dialog.
            if (code == 401) {
                if (listener != null) {
                    listener.onFinish();
                }
                return;
            }
            // Only 504 and 408 count as network trouble; any other HTTP code, for example 500,
            // gives "服务器请求失败".
            message = code == 504 || code == 408 ? "当前网络不给力，请检查您的网络" : "服务器请求失败";
        } else if (e instanceof JsonParseException || e instanceof JSONException || e instanceof ParseException) {
            message = "解析异常";
        } else if (e instanceof ConnectException || e instanceof SocketTimeoutException
                || e instanceof UnknownHostException) {
            message = "当前网络不给力，请检查您的网络";
        } else {
            message = "服务器请求失败";
        }
        if (listener != null) {
            listener.onFailure(message);
        }
        showHintDialog(message);
    }
}
