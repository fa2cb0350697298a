/*
 * Builds an OkHttp logging interceptor at BODY level, which passes every request and response
 * line, headers and bodies included, through JsonFormatter to Logger.
 */
package app.http.interceptor;

import app.common.util.JsonFormatter;
import app.toast.Logger;

import okhttp3.logging.HttpLoggingInterceptor;

public class LogInterceptorFactory {
    public static HttpLoggingInterceptor createLoggingInterceptor() {
        HttpLoggingInterceptor mLoggingInterceptor = new HttpLoggingInterceptor(message -> Logger.logChunked("-->", JsonFormatter.format(message)));
        mLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        return mLoggingInterceptor;
    }
}
