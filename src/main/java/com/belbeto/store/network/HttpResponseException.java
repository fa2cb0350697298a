/*
 * Carries a business error code and message taken from the server response, passed on to
 * HttpThrowable as given.
 */
package com.belbeto.store.network;

/**
 * 服务端返回的业务错误：code 与 msg 取自返回数据
 */
public class HttpResponseException extends HttpThrowable {

    public HttpResponseException(int code, String msg) {
        super(code, msg);
    }
}
