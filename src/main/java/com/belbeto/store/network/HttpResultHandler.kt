/*
 * Turns any request failure into an HttpThrowable that carries a category code and a message for
 * the user. handlerHttpFailure tests the throwable's type in a fixed order. Both
 * handlderHttpResponse overloads wrap server-reported values and send them through that same
 * function, so every path returns an HttpThrowable.
 */
package com.belbeto.store.network

import android.net.ParseException

import com.google.gson.JsonParseException
import com.google.gson.stream.MalformedJsonException

import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

import javax.net.ssl.SSLException

import org.apache.http.conn.ConnectTimeoutException
import org.json.JSONException

import retrofit2.HttpException

object HttpResultHandler {
    /**
     * The checks run from top to bottom and the first match wins. A throwable that is already an
     * HttpResponseException or an HttpThrowable comes back unchanged, keeping its own code and
     * message.
     */
    fun handlerHttpFailure(throwable: Throwable, ety: ObjectEty<Any>? = null): HttpThrowable {
        val ex = if (throwable is HttpException) {
            HttpThrowable(throwable, HttpCode.HTTP_ERROR).apply {
                // Only a 504 or a 408 status gets the poor-network message. For example, a 500
                // gets the generic server-failure message. The code stays HTTP_ERROR in both
                // cases.
                msg = if (throwable.code() == HttpCode.GATEWAY_TIMEOUT || throwable.code() == HttpCode.REQUEST_TIMEOUT) "当前网络不给力，请检查您的网络"
                else "服务器请求失败"
            }
        } else if (throwable is JsonParseException
            || throwable is JSONException
            || throwable is ParseException
            || throwable is MalformedJsonException
        ) {
            HttpThrowable(throwable, HttpCode.PARSE_ERROR).apply {
                msg = "解析异常"
            }
        } else if (throwable is ConnectException) {
            HttpThrowable(throwable, HttpCode.NETWORK_ERROR).apply {
                msg = "当前网络不给力，请检查您的网络"
            }
        } else if (throwable is SSLException) {
            HttpThrowable(throwable, HttpCode.SSL_ERROR).apply {
                msg = "服务器请求失败"
            }
        } else if (throwable is ConnectTimeoutException) {
            HttpThrowable(throwable, HttpCode.TIMEOUT_ERROR).apply {
                msg = "当前网络不给力，请检查您的网络"
            }
        } else if (throwable is SocketTimeoutException) {

            HttpThrowable(throwable, HttpCode.TIMEOUT_ERROR).apply {
                msg = "当前网络不给力，请检查您的网络"
            }
        } else if (throwable is UnknownHostException) {
            // An unresolved host is treated like a timeout, so it shares TIMEOUT_ERROR with
            // connect and socket timeouts.
            HttpThrowable(throwable, HttpCode.TIMEOUT_ERROR).apply {
                msg = "当前网络不给力，请检查您的网络"
            }
        } else if (throwable is HttpResponseException) {
            // A server-reported failure keeps its type, code and message, so that BaseViewModel can
            // tell an expired token (402/403) from other failures.
            throwable
        } else if (throwable is HttpThrowable) {
            throwable
        } else {
            // Any type not matched above falls here and is reported as SERVER_ERROR_CODE with the
            // generic server-failure message.
            HttpThrowable(throwable, HttpCode.SERVER_ERROR_CODE).apply {
                msg = "服务器请求失败"
            }
        }

        return ex
    }

    fun handlderHttpResponse(code: Int, msg: String): HttpThrowable {
        // The server-reported code and message become the HttpResponseException that
        // BaseViewModel handles.
        return handlerHttpFailure(HttpResponseException(code, msg))
    }

    fun handlderHttpResponse(code: Int, errorCode: Int, msg: String): HttpThrowable {
        // Builds an HttpThrowable from code, errorCode and msg around a new empty Throwable.
        // handlerHttpFailure then returns it as it is, because one of its pass-through branches
        // matches.
        return handlerHttpFailure(HttpThrowable(Throwable(), code,errorCode, msg))
    }

}
