/*
 * Wraps another Call.Factory and, before each call, rewrites the request URL by the service
 * segment in its path, sending it to the shop, play or pay base URL from ApiConfig; any other
 * request passes through unchanged.
 */
package app.http.client;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.vallevan.baselib.http.utils.ApiConfig;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.Request;

/**
 * 功    能：baseUrl拦截器,用于处理多个BaseUrl的问题
 */
public class BaseUrlInterceptor implements Call.Factory {


    private final Call.Factory delegate;


    public BaseUrlInterceptor(Call.Factory delegate) {
        this.delegate = delegate;
    }

    @NonNull
    @Override
    public Call newCall(Request originalRequest) {
        Request request;
        String oldUrl = originalRequest.url().toString();
        if (!TextUtils.isEmpty(oldUrl)){
            //substring用于截取一部分字符串
            String url = oldUrl.substring(oldUrl.indexOf(".com/")+5);
            HttpUrl httpUrl = null;
            if (url.indexOf("shop/")!=-1){
                httpUrl = HttpUrl.parse(ApiConfig.getBaseUrl()+url);
            }else if (url.indexOf("play/") != -1){
                httpUrl = HttpUrl.parse(ApiConfig.getPlayUrl()+url);
            }else if (url.indexOf("pay/") != -1){
                httpUrl = HttpUrl.parse(ApiConfig.getPayUrl()+url);
            }
            // A null result, from no match or an unparseable URL, falls back to the original
            // request.
            if (httpUrl != null){
                request = originalRequest.newBuilder().url(httpUrl).build();
                return delegate.newCall(request);
            }
        }
        return delegate.newCall(originalRequest);
    }
}
