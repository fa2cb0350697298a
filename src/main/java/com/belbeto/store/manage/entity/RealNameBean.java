package com.belbeto.store.manage.entity;

/**
 * 实名认证信息，页面只判断是否返回
 */
public class RealNameBean {
}
