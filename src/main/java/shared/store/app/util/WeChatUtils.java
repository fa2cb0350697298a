package shared.store.app.util;

import android.content.Context;

import com.belbeto.store.network.VarConfig;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat sign-in for binding a withdrawal account: the app's WeChat API object, and the auth request whose
 * SendAuth.Resp the WeChat callback screen posts under COMMAND_SENDAUTH.
 */
public final class WeChatUtils {
    private WeChatUtils() {
    }

    private static IWXAPI api(Context context) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, VarConfig.WECHAT_APP_ID, true);
        api.registerApp(VarConfig.WECHAT_APP_ID);
        return api;
    }

    public static boolean isWeChatInstalled(Context context) {
        return api(context).isWXAppInstalled();
    }

    public static void sendWeChatAuth(Context context) {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_bind";
        api(context).sendReq(req);
    }
}
