package app.http.client;

import android.text.TextUtils;

import app.http.interceptor.HeaderInterceptor;
import app.http.interceptor.LogInterceptorFactory;
import app.common.util.AppContext;

import androidx.annotation.Nullable;

import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;
import com.vallevan.baselib.http.net.transform.NullTypeAdapterFactory;
import com.vallevan.baselib.http.utils.ApiConfig;

import j.f0;

import java.io.File;
import java.net.Proxy;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import o.t;
import o.z.a.a_2;

/**
 * 功    能：创建Retrofit单例对象
 */
public class RetrofitClient {

    private final t.b_2 builder;
    private t retrofit;

    public static class SingletonHolder {
        /**
         * Built on the first get(); class initialisation makes this thread-safe, and AppContext
         * must already hold a context by then.
         */
        private static final RetrofitClient INSTANCE = new RetrofitClient();

        private SingletonHolder() {
        }

        public static RetrofitClient get() {
            return INSTANCE;
        }
    }

    private <T> T checkNotNull(@Nullable T obj, String message) {
        return Objects.requireNonNull(obj, message);
    }

    /**
     * 获取RetrofitClient实例-单例模式
     *
     * @return RetrofitClient
     */
    public static final RetrofitClient getInstance() {
        return SingletonHolder.get();
    }

    /**
     * 创建服务接口实例
     *
     * @param service 服务接口类
     * @return 服务接口实例
     */
    public <T> T create(final Class<T> service) {
        // retrofit stays null when the base URL was empty at construction and is never built
        // later; use createWithBaseUrl in that case.
        checkNotNull(retrofit, "BaseUrl not init,you should init first!");
        return retrofit.g(service);
    }

    /**
     * 通过自定义Url创建服务接口实例
     *
     * @param baseUrl 新的BaseUrl
     * @param service 服务接口类
     * @return 服务接口实例
     */
    public <T> T createWithBaseUrl(String baseUrl, final Class<T> service) {
        // Builds a new instance on every call from the shared builder and does not depend on
        // retrofit.
        return builder.c(baseUrl).f().g(service);
    }


    /**
     * 创建服务接口实例
     */
    private RetrofitClient() {
        //创建缓存
        File cacheFile = new File(AppContext.getContext().getCacheDir(), "HttpCache");
        new j.h_2(cacheFile, 100 * 1024 * 1024);

        //创建OKHttpClient
        f0.b_2 builder = new f0().u();
        //设置超时时长
        builder.C(ApiConfig.getDefaultTimeout(), TimeUnit.MILLISECONDS)
                .i(ApiConfig.getDefaultTimeout(), TimeUnit.MILLISECONDS)
                .a(LogInterceptorFactory.createLoggingInterceptor())
                //添加头拦截器
                .a(new HeaderInterceptor())
                .f(30, TimeUnit.SECONDS)
                .C(30, TimeUnit.SECONDS)
                .i(30, TimeUnit.SECONDS);

        // Https 配置
        if (ApiConfig.getOpenHttps()) {
            builder.G(HttpsUtils.getSslSocketFactory());
            builder.t(HttpsUtils.getHostnameVerifier());
        }

        // Http 配置
        if (!ApiConfig.getOpenHttps()) {
            builder.z(Proxy.NO_PROXY);
        }
        if (ApiConfig.getOpenCookies()) {
            // Cookies are kept in SharedPreferences, so they survive app restarts.
            builder.m(new PersistentCookieJar(new SetCookieCache(),
                    new SharedPrefsCookiePersistor(AppContext.getContext())));
        }

        f0 httpClient = builder.d();

        //配置Gson
        e.o.d.f_2 gsonBuilder = new e.o.d.f_2().r("yyyy-MM-dd HH:mm:ss")
                .n()
                .l(new NullTypeAdapterFactory<>())
                .x()
                .e();
        e.o.d.e_2 gson = gsonBuilder.d();
        this.builder = new t.b_2().j(httpClient)
                .b(a_2.g(gson)) // 服务端数据转换Json工厂
                .a(o.y.a.g_2.d());

        // 设置BaseUrl
        if (!TextUtils.isEmpty(ApiConfig.getBaseUrl())) {
            retrofit = this.builder.c(ApiConfig.getBaseUrl()).f();
        }
    }
}
