package app.im.session;

import android.content.Context;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;

/** Signs the user in to and out of the instant-messaging service that carries the live rooms' chat. */
public class ImLoginHelper {

    public static void initAndLogin(Context context, int sdkAppId, String userId, String userSig, V2TIMCallback callback) {
        V2TIMManager.getInstance().login(userId, userSig, callback);
    }

    public static void logout(V2TIMCallback callback) {
        V2TIMManager.getInstance().logout(callback);
    }
}
