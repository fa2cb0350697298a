/*
 * Unchecked exception that carries a numeric code, an optional second errorCode and a message,
 * either with or without a wrapped cause.
 */
package com.belbeto.store.network;

public class HttpThrowable extends RuntimeException {
    public int code;
    public int errorCode;
    /**
     * msg is kept only in this field and is never passed to RuntimeException, so getMessage() does
     * not return it. errorCode stays 0 and msg stays null in constructors that omit them.
     */
    public String msg;

    public HttpThrowable(int code, String msg){
        this.code = code;
        this.msg = msg;
    }

    public HttpThrowable(Throwable throwable, int code) {
        super(throwable);
        this.code = code;
    }

    public HttpThrowable(Throwable throwable, int code, String msg) {
        super(throwable);
        this.code = code;
        this.msg = msg;
    }

    public HttpThrowable(int code, int errorCode, String msg) {
        this.code = code;
        this.errorCode = errorCode;
        this.msg = msg;
    }

    public HttpThrowable(Throwable throwable, int code, int errorCode, String msg) {
        super(throwable);
        this.code = code;
        this.errorCode = errorCode;
        this.msg = msg;
    }

}
