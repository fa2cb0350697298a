/*
 * Base RxJava observer for API calls whose responses extend BaseResponseEntity. A CustomThrowable
 * helper, created in each constructor, shows a loading dialog when the subscription starts and
 * closes it on onNext, onError or onComplete. Each response is routed by its own flags to the
 * subclass's onSuccess, to invalid-token handling, or to a toast of the server message.
 * Invalid-token events from all subscribers share counter and lastTimestamp in AppState, so quit
 * broadcasts are throttled across them.
 */
package app.http.client;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import app.net.callback.ResponseListener;
import app.common.util.AppContext;
import app.common.util.AppState;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.vallevan.baselib.http.net.exception.CustomThrowable;
import com.vallevan.baselib.http.net.revert.BaseResponseEntity;
import com.vallevan.baselib.http.utils.ApiConfig;

import io.reactivex.observers.DisposableObserver;

/**
 * 功    能：基类的Subscriber，方法·可以进行重载，以达到更精准的控制
 */
public abstract class ApiSubscriber<T extends BaseResponseEntity>
        extends DisposableObserver<T>
        implements ResponseListener {

    /**
     * Receives this subscriber as its listener, plus the context and loading text in the other
     * constructors; every show, hide, hint and error step is delegated to it.
     */
    private CustomThrowable dialogHelper;

    /**
     * 构造方法-无参数
     */
    public ApiSubscriber() {
        super();
        dialogHelper = new CustomThrowable(this);
    }


    /**
     * 构造方法-带上下文
     *
     * @param context 上下文
     */
    public ApiSubscriber(Context context) {
        dialogHelper = new CustomThrowable(context, this);
    }

    /**
     * 构造方法-带上下文和加载框提示内容
     *
     * @param context     上下文
     * @param loadingText 提示内容
     */
    public ApiSubscriber(Context context, String loadingText) {
        dialogHelper = new CustomThrowable(context, loadingText, this);
    }

    /**
     * 请求开始，显示加载框
     */
    @Override
    public void onStart(){
        super.onStart();
        showLoading();
    }

    @Override
    public void onProgress(int loadedMill) {

    }

    /**
     * 关闭加载框
     */
    private void hideLoading() {
        if (dialogHelper != null) {
            dialogHelper.closeLoadDialog();
        }
    }

    /**
     * 显示错误信息
     *
     * @param data BaseResponseEntity
     */
    private void showErrorMessage(T data) {
        // An empty or null server message falls back to a fixed generic failure text, so a
        // non-null response always produces a toast.
        if (data == null) return;
        String responseMessage = data.getMessage();
        if (TextUtils.isEmpty(responseMessage)){
            Toast.makeText(AppContext.getContext(),"服务器返回数据失败",Toast.LENGTH_LONG).show();
        }else {
            Toast.makeText(AppContext.getContext(),responseMessage,Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Sends an in-process local broadcast whose action comes from ApiConfig, with extra
     * token_invalid set to quit_app, for whichever receiver registered that filter.
     */
    private void sendQuitBroadcast() {
        Intent quitBtCast = new Intent();
        quitBtCast.setAction(ApiConfig.getQuitBroadcastReceiverFilter());
        quitBtCast.putExtra("token_invalid", "quit_app");
        LocalBroadcastManager.getInstance(AppContext.getContext()).sendBroadcast(quitBtCast);
    }

    /**
     * 显示正在加载框
     */
    private void showLoading() {
        if (dialogHelper != null) {
            dialogHelper.showLoadingDialog();
        }
    }

    /**
     * The first invalid-token event broadcasts at once; later ones broadcast only if more than
     * 2000 ms passed since the previous event. Example: events at 0, 1500 and 4000 ms broadcast at
     * 0 and 4000, because the 1500 ms event resets the timestamp and 4000 - 1500 = 2500 is over
     * the limit.
     */
    private void handleTokenInvalid() {
        AppState.counter++;
        if (1 == AppState.counter) {
            sendQuitBroadcast();
        } else if (AppState.counter > 1 && System.currentTimeMillis() - AppState.lastTimestamp > 2000L) {
            sendQuitBroadcast();
        }
        // 只要出现了登录失败，就重置记录时间
        AppState.lastTimestamp = System.currentTimeMillis();
    }


    /**
     * 收到数据时回调
     *
     * @param data 收到的数据
     */
    public abstract void onSuccess(T data);

    /**
     * 数据请求失败
     *
     * @param errorMsg 错误的内容
     */
    @Override
    public void onFailure(String errorMsg) {

    }

    /**
     * 显示提示信息
     */
    public void onHintMessage(String data){
        if (dialogHelper!=null){
            dialogHelper.showHintDialog(data);
        }
    }



    /**
     * 数据请求结束，关闭加载框
     */
    @Override
    public void onNext(T data) {
        hideLoading();

        // RxJava 2 never emits null, so data is non-null here; success is tested first, so a
        // response reporting both flags counts as success.
        if (data.success()) {
            // 正常
            onSuccess(data);
        } else if (data.tokenInvalid()) {
            // token无效
            handleTokenInvalid();
        } else {

            // 服务器返回错误信息
            showErrorMessage(data);
        }
    }

    @Override
    public void onError(@org.jetbrains.annotations.NotNull Throwable e) {
        hideLoading();
        // The throwable goes to the helper only after the loading dialog is closed.
        if (dialogHelper!=null){
            dialogHelper.setThrowable(e);
        }
    }

    @Override
    public void onComplete() {
        hideLoading();
    }

    /**
     * 处理token失效
     */
    @Override
    public void onFinish() {
        // The ResponseListener finish callback counts as an invalid-token event and goes through
        // the same shared throttle.
        handleTokenInvalid();
    }
}
