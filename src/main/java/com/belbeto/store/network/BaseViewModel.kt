/*
 * Runs repository calls in viewModelScope and routes failures. HttpResponseException codes 402 and
 * 403 start logout handling, code 1160001 posts to the "api_error" event bus, and all other
 * failures go to the caller's onError. Logout notices go out through LocalBroadcastManager, and
 * they are limited by AppState.counter and AppState.lastTimestamp, which are shared by every
 * instance.
 */
package com.belbeto.store.network

import android.content.Intent
import android.text.TextUtils
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.lifecycle.viewModelScope
import app.common.util.AppContext
import app.common.util.AppState
import com.blankj.utilcode.util.ToastUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.vallevan.baselib.http.utils.ApiConfig
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

abstract class BaseViewModel<R : BaseRepository> : BaseParentViewModel<R>() {
    /**
     * 特殊情况错误处理
     */
    private fun dealHttpResponseException(e: HttpResponseException, onError: (e: HttpThrowable) -> Unit) {
        // Codes not listed here go to the caller's onError like any other failure.
        when(e.code){
            402,403 -> tokenInvalidEvent(e.msg)
            // Posts true on the "api_error" channel, and onError is not called for this code.
            1160001->LiveEventBus.get<Boolean>("api_error").post(true)
            else -> onError(e)
        }
    }


    fun launch(
        request: suspend () -> Unit,
        onError: (e: HttpThrowable) -> Unit = {},
        onComplete: () -> Unit = {}
    ): Job {
        return viewModelScope.launch {
            try {
                request()
            } catch (throwable: HttpThrowable) {
                throwable.printStackTrace()
                // An expired token (402/403) takes the logout path instead of onError.
                if (throwable is HttpResponseException) {
                    dealHttpResponseException(throwable, onError)
                } else {
                    onError(throwable)
                }
            } finally {
                // Runs after success, after a handled HttpThrowable, and also when the job is
                // cancelled or another exception escapes.
                onComplete()
            }
        }
    }


    open fun sendBroadcast() {
        val intent = Intent()
        intent.action = ApiConfig.getQuitBroadcastReceiverFilter()
        intent.putExtra("token_invalid", "quit_app")
        LocalBroadcastManager.getInstance(AppContext.getContext()).sendBroadcast(intent)
    }

    open fun sendBroadcast403(msg:String?) {
        val intent = Intent()
        intent.action = ApiConfig.getQuitBroadcastReceiverFilter()
        intent.putExtra("token_invalid", "quit_app_dialog")
        intent.putExtra("quit_app_msg", msg)
        LocalBroadcastManager.getInstance(AppContext.getContext()).sendBroadcast(intent)
    }

    /**
     * 登录失效处理
     */
    open fun tokenInvalidEvent(msg: String?) {
        // The default expiry toast appears only when the response has no message, and it is not
        // throttled the way the broadcasts are.
        if (TextUtils.isEmpty(msg)) {
            ToastUtils.showLong("登录信息已过期，请重新登录")
        }

        AppState.counter++
        if (1 == AppState.counter) {
            // 只有第一次才发送
            if(TextUtils.isEmpty(msg)){
                sendBroadcast()
            }else{
                sendBroadcast403(msg)
            }
        } else if (AppState.counter > 1) {
            // After the first event, a broadcast goes out only if more than 5000 ms have passed
            // since the previous event. For example, events at 0, 3000 and 9000 ms broadcast at 0
            // and at 9000.
            if (System.currentTimeMillis() - AppState.lastTimestamp > 5000) {
                if(TextUtils.isEmpty(msg)){
                    sendBroadcast()
                }else{
                    sendBroadcast403(msg)
                }
            }
        }
        // This is updated on every call, whether or not a broadcast was sent, so events arriving
        // less than 5 s apart keep suppressing the broadcast.
        AppState.lastTimestamp = System.currentTimeMillis()
    }
}
