/*
 * Pairs an int key with an arbitrary value as a small message object. createFollow turns it into a
 * follow-state notice: it sets key 4 and a JSON string with vipId and follow fields, replacing any
 * earlier key and value.
 */
package com.belbeto.store.jalratra.bean;

import com.alibaba.fastjson.JSONObject;

import com.alibaba.fastjson.JSON;
public class NotyFragmentBean {
    private int    key;
    private Object value;

    public NotyFragmentBean() {
    }

    public NotyFragmentBean(int key) {
        this.key = key;
    }

    public NotyFragmentBean(int key, Object value) {
        this.key = key;
        this.value = value;
    }

    public void createFollow(String vipId, boolean follow) {
        this.key = 4;
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("vipId", vipId);
        jsonObject.put("follow", follow);
        this.value = JSON.toJSONString(jsonObject);
    }

    public int getKey() {
        return key;
    }

    public Object getValue() {
        return value;
    }

    public void setKey(int key) {
        this.key = key;
    }

    public void setValue(Object value) {
        this.value = value;
    }
}
