package com.belbeto.store.base.entity;

/**
 * A failed response handed to a screen: the server's code and message.
 */
public class BaseErrorBean {
    public int code;
    public String msg;

    public BaseErrorBean(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }
}
