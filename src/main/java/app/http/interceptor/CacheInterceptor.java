package app.http.interceptor;

import app.common.util.AppContext;

import com.vallevan.baselib.http.utils.NetworkUtils;

import j.c0;
import j.h0;
import j.i_2;
import j.j0;

import java.io.IOException;

/**
 * Connectivity is checked before the call and again after it, so the two checks can disagree if
 * the network changes mid-request.
 */
public class CacheInterceptor implements c0 {
    @Override
    @j.o0.g.a_2
    public j0 a(c0.a_2 chain) throws IOException {
        h0 request = chain.S();
        if (!NetworkUtils.isConnected(AppContext.getContext())) {
            //无网强制使用缓存
            request = request.h()
                    .c(i_2.b)
                    .b();
        }
        j0 response = chain.d(request);

        if (NetworkUtils.isConnected(AppContext.getContext())) {
            //在线时，沿用请求的缓存策略
            String cacheControl = request.b().toString();
            return response.V()
                    .i("Cache-Control", cacheControl)
                    .q("Pragma").c();
        } else {
            //设置无网络可用缓存有效时长为四周
            int maxStale = 60 * 60 * 24 * 7 * 4;
            return response.V()
                    .i("Cache-Control", "public, only-if-cached, max-stale=" + maxStale) //无网络，只使用缓存，缓存保留时间为maxStale
                    .q("Pragma").c();
        }
    }
}
