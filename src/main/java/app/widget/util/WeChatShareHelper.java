package app.widget.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.belbeto.store.network.VarConfig;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.io.ByteArrayOutputStream;

/** Sends pictures and mini-program cards to a WeChat chat through the WeChat SDK. */
public class WeChatShareHelper {
    private static final int THUMB_SIZE = 150;

    /** Shares a picture into a chat. */
    public void shareImageToSession(Bitmap bitmap, IWXAPI wxApi) {
        if (bitmap == null || wxApi == null) {
            return;
        }
        WXMediaMessage msg = new WXMediaMessage(new WXImageObject(bitmap));
        msg.thumbData = toThumbBytes(bitmap);
        send(msg, "img", wxApi);
    }

    public void shareImage(Bitmap bitmap, IWXAPI wxApi) {
        shareImageToSession(bitmap, wxApi);
    }

    /** Shares a mini-program page into a chat, with the picture at imageUrl as its cover. */
    public void shareMiniProgram(Context context, String imageUrl, final String path, final String title,
                                 final String desc, final String userName, final IWXAPI wxApi) {
        Glide.with(context).asBitmap().load(imageUrl).into(new CustomTarget<Bitmap>(THUMB_SIZE * 2, THUMB_SIZE * 2) {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                sendMiniProgram(resource, path, title, desc, userName, wxApi);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                sendMiniProgram(null, path, title, desc, userName, wxApi);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    private void sendMiniProgram(Bitmap cover, String path, String title, String desc, String userName, IWXAPI wxApi) {
        if (wxApi == null) {
            return;
        }
        WXMiniProgramObject miniProgram = new WXMiniProgramObject();
        miniProgram.webpageUrl = "http://www.qq.com";
        miniProgram.miniprogramType = VarConfig.WECHAT_MINI_PROGRAM_TYPE;
        miniProgram.userName = userName;
        miniProgram.path = path;
        WXMediaMessage msg = new WXMediaMessage(miniProgram);
        msg.title = title;
        msg.description = desc;
        if (cover != null) {
            msg.thumbData = toThumbBytes(cover);
        }
        send(msg, "miniProgram", wxApi);
    }

    private void send(WXMediaMessage msg, String type, IWXAPI wxApi) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = type + System.currentTimeMillis();
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        wxApi.sendReq(req);
    }

    private static byte[] toThumbBytes(Bitmap bitmap) {
        Bitmap thumb = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE * bitmap.getHeight() / Math.max(1, bitmap.getWidth()), true);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        thumb.compress(Bitmap.CompressFormat.JPEG, 85, out);
        return out.toByteArray();
    }
}
