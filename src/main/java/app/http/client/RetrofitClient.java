/*
 * Holds one app-wide Retrofit setup: the constructor builds an OkHttp client with logging and
 * header interceptors, timeouts, optional HTTPS, proxy and cookie settings, plus a Gson converter
 * and an RxJava 2 call adapter. When ApiConfig has a base URL, a Retrofit for it is built once and
 * serves create; createWithBaseUrl builds a new Retrofit from the same builder for another URL.
 * The constructor reads ApiConfig only once, so it must be set up before first use.
 */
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

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import java.io.File;
import java.net.Proxy;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * 功    能：创建Retrofit单例对象
 */
public class RetrofitClient {

    private final Retrofit.Builder builder;
    private Retrofit retrofit;

    /**
     * The JVM initialises the holder class on first use, so the client is built lazily and once,
     * without locking.
     */
    public static class SingletonHolder {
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
        // Throws NullPointerException with this message when the constructor found no base URL.
        checkNotNull(retrofit, "BaseUrl not init,you should init first!");
        return retrofit.create(service);
    }

    /**
     * 通过自定义Url创建服务接口实例
     *
     * @param baseUrl 新的BaseUrl
     * @param service 服务接口类
     * @return 服务接口实例
     */
    public <T> T createWithBaseUrl(String baseUrl, final Class<T> service) {
        // baseUrl changes the shared builder, so later calls start from the last URL given; the
        // retrofit used by create is already built and unaffected.
        return builder.baseUrl(baseUrl).build().create(service);
    }


    /**
     * 创建服务接口实例
     */
    private RetrofitClient() {
        //创建缓存
        File cacheFile = new File(AppContext.getContext().getCacheDir(), "HttpCache");
        new Cache(cacheFile, 100 * 1024 * 1024);

        //创建OKHttpClient
        OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
        //设置超时时长
        builder.readTimeout(ApiConfig.getDefaultTimeout(), TimeUnit.MILLISECONDS)
                .connectTimeout(ApiConfig.getDefaultTimeout(), TimeUnit.MILLISECONDS)
                .addInterceptor(LogInterceptorFactory.createLoggingInterceptor())
                //添加头拦截器
                .addInterceptor(new HeaderInterceptor())
                .callTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .connectTimeout(30, TimeUnit.SECONDS);

        // Https 配置
        if (ApiConfig.getOpenHttps()) {
            builder.sslSocketFactory(HttpsUtils.getSslSocketFactory());
            builder.hostnameVerifier(HttpsUtils.getHostnameVerifier());
        }

        // Http 配置
        if (!ApiConfig.getOpenHttps()) {
            // Without HTTPS, requests bypass any system proxy and connect directly.
            builder.proxy(Proxy.NO_PROXY);
        }
        if (ApiConfig.getOpenCookies()) {
            // Cookies are cached in memory and persisted to SharedPreferences, so they survive
            // restarts.
            builder.cookieJar(new PersistentCookieJar(new SetCookieCache(),
                    new SharedPrefsCookiePersistor(AppContext.getContext())));
        }

        // Logging runs before the header interceptor, so logged requests lack the added headers;
        // read and connect timeouts are set twice, and the 30-second values, set last, apply.
        OkHttpClient httpClient = builder.build();

        //配置Gson
        GsonBuilder gsonBuilder = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss")
                .serializeNulls()
                .registerTypeAdapterFactory(new NullTypeAdapterFactory<>())
                .setPrettyPrinting()
                .disableHtmlEscaping();
        // Null fields are written rather than skipped, and dates use the yyyy-MM-dd HH:mm:ss
        // pattern.
        Gson gson = gsonBuilder.create();
        this.builder = new Retrofit.Builder().client(httpClient)
                .addConverterFactory(GsonConverterFactory.create(gson)) // 服务端数据转换Json工厂
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create());

        // 设置BaseUrl
        if (!TextUtils.isEmpty(ApiConfig.getBaseUrl())) {
            // With an empty base URL retrofit stays null and only createWithBaseUrl works.
            retrofit = this.builder.baseUrl(ApiConfig.getBaseUrl()).build();
        }
    }
}
