/*
 * Common envelope fields of a server reply. success and tokenInvalid compare code against
 * ApiConfig's constants, so a code of 200 reads as success and 402 reads as an invalid login.
 */
package com.vallevan.baselib.http.net.revert;

import com.vallevan.baselib.http.utils.ApiConfig;

/**
 * 功    能：服务端返回数据的基类，code 为 ApiConfig.getSucceedCode() 表示成功
 */
public class BaseResponseEntity {

    /**
     * Stays 0 when the reply carries no code, and 0 matches neither success nor tokenInvalid.
     */
    private int code;
    private String message;
    private String time;

    public boolean success() {
        return code == ApiConfig.getSucceedCode();
    }

    /**
     * 登录信息失效
     */
    public boolean tokenInvalid() {
        return code == ApiConfig.getInvalidateToken();
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
