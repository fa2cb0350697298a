/*
 * Turns image paths into full URLs under many method names. Each of the eleven single-argument
 * methods returns UrlUtils.resolveUrl(url) as it is, so their handling of null or relative input
 * is whatever that method does. extractParam forwards to UrlUtils.getQueryParam.
 */
package app.util;

import app.config2.UrlUtils;

/**
 * 图片地址：相对路径补全为 OSS 完整地址（见 UrlUtils.resolveUrl）
 */
public class ImageUrlUtils {

    /**
     * These aliases are independent copies: changing one of them leaves the others calling
     * resolveUrl.
     */
    public static String getImageUrl(String url) {
        return UrlUtils.resolveUrl(url);
    }

    public static String toFullUrl(String url) {
        return UrlUtils.resolveUrl(url);
    }

    public static String getFullUrl(String url) {
        return UrlUtils.resolveUrl(url);
    }

    public static String toImageUrl(String url) {
        return UrlUtils.resolveUrl(url);
    }

    public static String resolveUrl(String url) {
        return UrlUtils.resolveUrl(url);
    }

    public static String fullUrl(String url) {
        return UrlUtils.resolveUrl(url);
    }

    public static String buildUrl(String url) {
        return UrlUtils.resolveUrl(url);
    }

    public static String formatUrl(String url) {
        return UrlUtils.resolveUrl(url);
    }

    public static String resolveImageUrl(String url) {
        return UrlUtils.resolveUrl(url);
    }

    public static String resolve(String url) {
        return UrlUtils.resolveUrl(url);
    }

    public static String toAbsoluteUrl(String url) {
        return UrlUtils.resolveUrl(url);
    }

    /**
     * 取链接里某个参数的值，没有时返回 null
     */
    public static String extractParam(String url, String param) {
        return UrlUtils.getQueryParam(url, param);
    }
}
