/*
 * Makes OkHttp serve from cache when offline and rewrites response Cache-Control headers to match;
 * connectivity is checked before and after the call, so each check picks its branch on its own.
 */
package app.http.interceptor;

import app.common.util.AppContext;

import com.vallevan.baselib.http.utils.NetworkUtils;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

public class CacheInterceptor implements Interceptor {
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        if (!NetworkUtils.isConnected(AppContext.getContext())) {
            //无网强制使用缓存
            request = request.newBuilder()
                    .cacheControl(CacheControl.FORCE_CACHE)
                    .build();
        }
        Response response = chain.proceed(request);

        if (NetworkUtils.isConnected(AppContext.getContext())) {
            //在线时，沿用请求的缓存策略
            String cacheControl = request.cacheControl().toString();
            return response.newBuilder()
                    .header("Cache-Control", cacheControl)
                    .removeHeader("Pragma").build();
        } else {
            //设置无网络可用缓存有效时长为四周
            int maxStale = 60 * 60 * 24 * 7 * 4;
            // maxStale is 60*60*24*7*4 = 2,419,200 seconds, four weeks, so cached responses that
            // far past expiry may still be used offline.
            return response.newBuilder()
                    .header("Cache-Control", "public, only-if-cached, max-stale=" + maxStale) //无网络，只使用缓存，缓存保留时间为maxStale
                    .removeHeader("Pragma").build();
        }
    }
}
