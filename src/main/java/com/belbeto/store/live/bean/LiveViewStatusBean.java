/*
 * Pairs a view status code, limited by lint to ILiveType.IViewStatus, with a message.
 */
package com.belbeto.store.live.bean;

public class LiveViewStatusBean {
    @ILiveType.IViewStatus
    private int status;

    private String msg;

    public String getMsg() {
        return msg;
    }

    @ILiveType.IViewStatus
    public int getStatus() {
        return status;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStatus(@ILiveType.IViewStatus int status) {
        this.status = status;
    }
}
