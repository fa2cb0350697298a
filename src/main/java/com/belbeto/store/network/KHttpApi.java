package com.belbeto.store.network;

/**
 * 走 HTTP_BASE_URL 的接口；目前所有请求都在 ShopApi 中
 */
public interface KHttpApi {
}
