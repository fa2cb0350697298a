/*
 * Static helpers that turn relative media paths into absolute URLs by prefixing the session's
 * getAliOss value. They also append image-processing query strings for watermarking or resizing,
 * read one query parameter, and test lists for emptiness.
 */
package app.config2;

import android.text.TextUtils;
import android.webkit.URLUtil;

import com.google.common.base.Splitter;

import app.account.AppSession;

import java.util.List;
import java.util.Map;

public class UrlUtils {
    public static String resolveUrl(String url){
        if(url==null || url.isEmpty())
            return "";
        if (!url.startsWith("http") && !url.startsWith("https")) {
            url = AppSession.getInstance().getAliOss() + url;
        }
        return url;
    }
    public static String addImageWatermark(String url){
        if(url==null || url.isEmpty()){
            return "";
        }
        url = resolveUrl(url);
        // The watermark is added only once, only for the one CDN host checked here, and never for
        // .mp4 links.
        if (!url.contains("?x-oss-process=image/") && url.contains("img.store-cdn.example") && !url.contains(".mp4")) {
            return url + "?x-oss-process=image/watermark,image_d2F0ZXJtYXJrLnBuZw==,g_se,x_30,y_30,resize,h_10,m_lfit";
        }
        return url;
    }
    public static String resolveMediaUrl(String url){
        if(url==null || url.isEmpty())
            return "";
        if (!url.startsWith("http") && !url.startsWith("https")) {
            url = AppSession.getInstance().getAliOss() + url;
        }
        return url;
    }

    public static String resizeImageUrl(String url, int targetW, int targetH){
        if(TextUtils.isEmpty(url))
            return "";
        if(!isHttpUrl(url)){
            url = AppSession.getInstance().getAliOss() + url;
        }
        // Sizes are in density-independent units and are multiplied by the session density. For
        // example, 100 by 50 at density 3 gives "h_150,w_300". A zero for either size leaves the
        // URL unresized.
        if(targetW!=0 && targetH!=0){
            int widthPx =targetW * AppSession.getInstance().getDensity();
            int heightPx =targetH * AppSession.getInstance().getDensity();
            url = url + "?x-oss-process=image/resize,h_"+ (heightPx)+",w_"+(widthPx)+",m_lfit";
        }
        return url;
    }


    public static String getQueryParam(String url, String param){
        String uri = null;
        Map<String, String> queryMap = null;
        try {
            // Without a "?", indexOf yields -1, so the whole string is parsed. A null url, a pair
            // missing "=", or a repeated key throws, and the method returns null.
            uri = url.substring(url.indexOf("?")+1, url.length());
            queryMap = Splitter.on("&").withKeyValueSeparator("=").split(uri);
        }catch (Exception e){
            return null;
        }
        return queryMap.get(param);

    }

    private static boolean isHttpUrl(String url){
        if(URLUtil.isHttpUrl(url)){
            return true;
        }else{
            if(URLUtil.isHttpsUrl(url)){
                return true;
            }
        }
        return false;
    }
    public static boolean isListEmpty(List list){
        if(list ==null){
            return true;
        }else{
            if(list.isEmpty()){
                return true;
            }
        }
        return false;
    }
}
