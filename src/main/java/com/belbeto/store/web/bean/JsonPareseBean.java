package com.belbeto.store.web.bean;

/**
 * 网页通过 JS 传来的 JSON 参数
 */
public class JsonPareseBean {
    public String momentId;
    public String vipId;
    public String orderId;
    public int orderType;
}
