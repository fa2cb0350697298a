/*
 * Holds the integer codes the network layer shares. Values from 1000 up are local failure
 * categories that HttpResultHandler assigns, and the three-digit values match standard HTTP status
 * codes.
 */
package com.belbeto.store.network

object HttpCode {
    // 未知错误
    const val UNKNOWN = 1000

    // 解析错误
    const val PARSE_ERROR = 1001

    // 网络错误
    const val NETWORK_ERROR = 1002

    // 协议错误
    const val HTTP_ERROR = 1003

    // 证书错误
    const val SSL_ERROR = 1005

    // 连接超时
    const val TIMEOUT_ERROR = 1006

    // 服务器错误
    const val SERVER_ERROR_CODE = 1007

    // 请求超时
    const val REQUEST_TIMEOUT = 408

    const val SERVICE_UNAVAILABLE = 503

    const val INTERNAL_SERVER_ERROR = 500

    const val GATEWAY_TIMEOUT = 504

    // 服务器禁止
    const val FORBIDDEN = 403

    const val UNAUTHORIZED = 401

    const val NOT_FOUND = 404
}
