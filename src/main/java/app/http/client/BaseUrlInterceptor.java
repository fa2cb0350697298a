package app.http.client;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.vallevan.baselib.http.utils.ApiConfig;

import j.b0;
import j.h0;

/**
 * 功    能：baseUrl拦截器,用于处理多个BaseUrl的问题
 */
public class BaseUrlInterceptor implements j.j_2.a_2 {


    private final j.j_2.a_2 delegate;


    public BaseUrlInterceptor(j.j_2.a_2 delegate) {
        this.delegate = delegate;
    }

    @NonNull
    @Override
    public j.j_2 a(h0 chain) {
        h0 request;
        String oldUrl = chain.k().toString();
        if (!TextUtils.isEmpty(oldUrl)){
            //substring用于截取一部分字符串
            String url = oldUrl.substring(oldUrl.indexOf(".com/")+5);
            b0 httpUrl = null;
            // Checked in this order, so a path with both "shop/" and "pay/" goes to the base URL.
            if (url.indexOf("shop/")!=-1){
                httpUrl = b0.m(ApiConfig.getBaseUrl()+url);
            }else if (url.indexOf("play/") != -1){
                httpUrl = b0.m(ApiConfig.getPlayUrl()+url);
            }else if (url.indexOf("pay/") != -1){
                httpUrl = b0.m(ApiConfig.getPayUrl()+url);
            }
            // With no match the request is passed on unchanged.
            if (httpUrl != null){
                request = chain.h().s(httpUrl).b();
                return delegate.a(request);
            }
        }
        return delegate.a(chain);
    }
}
