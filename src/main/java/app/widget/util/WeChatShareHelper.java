package app.widget.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belbeto.store.network.VarConfig;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.io.ByteArrayOutputStream;

/** Sends the app's shares to WeChat: mini-program cards and web pages, each with a small thumbnail. */
public class WeChatShareHelper {

    private static final int THUMB_SIZE = 150;

    /** A card of the member mini program. */
    public void shareVipMiniProgram(Context context, String imageUrl, String path, String title, String description, IWXAPI api) {
        shareUrlMiniProgram(context, imageUrl, path, title, description, VarConfig.WECHAT_MINI_PROGRAM_NAME_VIP, api);
    }

    /** A mini-program card whose thumbnail is loaded from imageUrl first. */
    public void shareUrlMiniProgram(Context context, String imageUrl, String path, String title, String description,
                                    String userName, IWXAPI api) {
        Glide.with(context).asBitmap().load(imageUrl).into(new CustomTarget<Bitmap>(THUMB_SIZE, THUMB_SIZE) {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                WXMiniProgramObject miniProgram = new WXMiniProgramObject();
                miniProgram.webpageUrl = VarConfig.H5_SHOP_BASE_URL;
                miniProgram.miniprogramType = VarConfig.WECHAT_MINI_PROGRAM_TYPE;
                miniProgram.userName = userName;
                miniProgram.path = path;
                send(api, new WXMediaMessage(miniProgram), title, description, resource, SendMessageToWX.Req.WXSceneSession);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    /** A web page to a chat (scene 0) or to Moments (scene 1). */
    public void shareWebpageToScene(String url, String title, String description, IWXAPI api, Bitmap thumb, int scene) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        send(api, new WXMediaMessage(webpage), title, description, thumb, scene);
    }

    private void send(IWXAPI api, WXMediaMessage message, String title, String description, Bitmap thumb, int scene) {
        message.title = title;
        message.description = description;
        if (thumb != null) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            Bitmap.createScaledBitmap(thumb, THUMB_SIZE, THUMB_SIZE, true).compress(Bitmap.CompressFormat.JPEG, 80, out);
            message.thumbData = out.toByteArray();
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = message;
        req.scene = scene;
        api.sendReq(req);
    }
}
