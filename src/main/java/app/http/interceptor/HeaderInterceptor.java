package app.http.interceptor;

import android.os.Build;

import app.common.util.JsonFormatter;
import app.toast.Logger;

import com.vallevan.baselib.http.utils.ApiConfig;

import j.c0;
import j.h0;
import j.j0;

import java.io.IOException;
import java.util.Map;
import java.util.function.BiConsumer;

/**
 * 功    能：添加请求头信息
 */
public class HeaderInterceptor implements c0 {

    @Override
    @j.o0.g.a_2
    public j0 a(c0.a_2 chain) throws IOException {
        h0 request = chain.S();
        Map<String, String> heads = ApiConfig.getHeads();
        ApiConfig.getToken();
        // Fixed headers go on first, then each entry of ApiConfig.getHeads() in the map's
        // iteration order; a null map leaves only the fixed ones.
        h0.a_2 builder = request
                .h()
                .h("Content-type", "application/json;charset=UTF-8")
                .a("Connection", "close")
                .a("Accept-Encoding", "identity");
        if (heads!=null){
            // API levels above N take the forEach path, which also logs each header. N and below
            // add the same headers without logging.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N){
                heads.forEach(new BiConsumer<String, String>() {
                    @Override
                    public void accept(String key, String value) {
                        //添加header信息
                        Logger.logChunked( "-->" + key, JsonFormatter.format(value));
                        builder.a(key,value);
                    }
                });
            }else {
                for(Map.Entry<String,String> entry : heads.entrySet()){
                    builder.a(entry.getKey(),entry.getValue());
                }
            }
        }

        return chain.d(builder.b());
    }
}
