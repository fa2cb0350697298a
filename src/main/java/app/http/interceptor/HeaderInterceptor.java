/*
 * Adds fixed headers and any configured headers to each outgoing request before passing it on.
 */
package app.http.interceptor;

import android.os.Build;

import app.common.util.JsonFormatter;
import app.toast.Logger;

import com.vallevan.baselib.http.utils.ApiConfig;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;
import java.util.Map;
import java.util.function.BiConsumer;

/**
 * 功    能：添加请求头信息
 */
public class HeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Map<String, String> heads = ApiConfig.getHeads();
        ApiConfig.getToken();
        // header replaces an existing Content-type, while addHeader appends, so a configured key
        // already present is sent twice.
        Request.Builder builder = request
                .newBuilder()
                .header("Content-type", "application/json;charset=UTF-8")
                .addHeader("Connection", "close")
                .addHeader("Accept-Encoding", "identity");
        // A null map adds nothing beyond the fixed headers.
        if (heads!=null){
            // Map.forEach exists from API 24, but this test requires above it, so API 24 and
            // earlier take the loop; only the forEach path logs each header.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N){
                heads.forEach(new BiConsumer<String, String>() {
                    @Override
                    public void accept(String key, String value) {
                        //添加header信息
                        Logger.logChunked( "-->" + key, JsonFormatter.format(value));
                        builder.addHeader(key,value);
                    }
                });
            }else {
                for(Map.Entry<String,String> entry : heads.entrySet()){
                    builder.addHeader(entry.getKey(),entry.getValue());
                }
            }
        }

        return chain.proceed(builder.build());
    }
}
