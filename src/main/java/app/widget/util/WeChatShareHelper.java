package app.widget.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belbeto.store.network.VarConfig;
import com.belbeto.store.utils.ImageUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

/**
 * Shares to WeChat through its open SDK: a mini-program card of the member mini program, or an image to
 * the moments. The picture is fetched first (Glide); a card whose picture fails goes without a thumbnail.
 */
public class WeChatShareHelper {
    private static final long THUMB_MAX_BYTES = 122000L;

    public void shareVipMiniProgram(Context context, String imageUrl, String path, String title, String description, IWXAPI api) {
        loadBitmap(context, imageUrl, bitmap -> {
            WXMiniProgramObject miniProgram = new WXMiniProgramObject();
            miniProgram.webpageUrl = "http://www.qq.com";
            miniProgram.miniprogramType = VarConfig.WECHAT_MINI_PROGRAM_TYPE;
            miniProgram.userName = VarConfig.WECHAT_MINI_PROGRAM_NAME_VIP;
            miniProgram.path = path;
            WXMediaMessage msg = new WXMediaMessage(miniProgram);
            msg.title = title;
            msg.description = description;
            if (bitmap != null) {
                msg.thumbData = ImageUtils.compressToBytes(bitmap, THUMB_MAX_BYTES, false);
            }
            send(api, msg, SendMessageToWX.Req.WXSceneSession);
        });
    }

    public void shareImageUrlToTimeline(Context context, String imageUrl, IWXAPI api) {
        loadBitmap(context, imageUrl, bitmap -> {
            if (bitmap == null) {
                return;
            }
            WXMediaMessage msg = new WXMediaMessage(new WXImageObject(bitmap));
            msg.thumbData = ImageUtils.compressToBytes(Bitmap.createScaledBitmap(bitmap, 150, 150, true), THUMB_MAX_BYTES, true);
            send(api, msg, SendMessageToWX.Req.WXSceneTimeline);
        });
    }

    private void send(IWXAPI api, WXMediaMessage msg, int scene) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = scene;
        api.sendReq(req);
    }

    private void loadBitmap(Context context, String url, BitmapCallback callback) {
        Glide.with(context).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                callback.onBitmap(resource);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                callback.onBitmap(null);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    private interface BitmapCallback {
        void onBitmap(Bitmap bitmap);
    }
}
