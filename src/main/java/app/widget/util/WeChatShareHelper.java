/*
 * Turns a URL, a bitmap or a mini-program path into a WXMediaMessage and sends it through the
 * IWXAPI the caller passes in. Remote images go through Glide first and are shared only in
 * onResourceReady, while resource and ready bitmaps are used at once. Every path ends in send,
 * which wraps the message in a SendMessageToWX.Req, and thumbnails become JPEG bytes through
 * toBytes.
 */
package app.widget.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belbeto.store.network.VarConfig;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.io.ByteArrayOutputStream;

/** Builds the WeChat share requests (web page, mini program, image) and sends them through the app's IWXAPI. */
public class WeChatShareHelper {
    /**
     * Edge length in pixels of the square thumbnail made for web page and image shares.
     */
    private static final int THUMB_SIZE = 150;

    public void shareWebpage(String url, String title, IWXAPI api, Bitmap thumb) {
        // Sends with no description to the chat scene. thumb may be null, in which case no
        // thumbnail is attached.
        shareWebpageToScene(url, title, null, api, thumb, SendMessageToWX.Req.WXSceneSession);
    }

    /** A web page to a chat (scene 0) or to Moments (scene 1). */
    public void shareWebpageToScene(String url, String title, String description, IWXAPI api, Bitmap thumb, int scene) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        if (thumb != null) {
            // The thumbnail is scaled to exactly 150×150 whatever the source shape, so a 300×150
            // bitmap has its width halved and its height kept.
            msg.thumbData = toBytes(Bitmap.createScaledBitmap(thumb, THUMB_SIZE, THUMB_SIZE, true));
        }
        send(api, msg, "webpage", scene);
    }

    /** A card of the member mini program. */
    public void shareVipMiniProgram(Context context, String imageUrl, String path, String title, String description, IWXAPI api) {
        shareUrlMiniProgram(context, imageUrl, path, title, description, VarConfig.WECHAT_MINI_PROGRAM_NAME_VIP, api);
    }

    public void shareResMiniProgram(Context context, int imageId, String path, String title, String desc, String username, IWXAPI api) {
        // decodeResource returns null if the resource can't be decoded as a bitmap;
        // shareMiniProgram then sends the card without a thumbnail.
        shareMiniProgram(BitmapFactory.decodeResource(context.getResources(), imageId), path, title, desc, username, api);
    }

    public void shareUrlMiniProgram(Context context, String imageUrl, String path, String title, String desc, String username, IWXAPI api) {
        // The share runs later, when Glide delivers the bitmap. If loading fails or Glide clears
        // the request first, onResourceReady never runs and nothing is sent.
        Glide.with(context).asBitmap().load(imageUrl).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                shareMiniProgram(resource, path, title, desc, username, api);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    public void shareImageToSession(Bitmap bitmap, IWXAPI api) {
        shareImage(bitmap, api, SendMessageToWX.Req.WXSceneSession);
    }

    /** A picture from imageUrl to Moments. */
    public void shareImageUrlToTimeline(Context context, String imageUrl, IWXAPI api) {
        Glide.with(context).asBitmap().load(imageUrl).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                shareImage(resource, api, SendMessageToWX.Req.WXSceneTimeline);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    private void shareImage(Bitmap bitmap, IWXAPI api, int scene) {
        WXMediaMessage msg = new WXMediaMessage(new WXImageObject(bitmap));
        // There is no null check on this path: bitmap must not be null, as createScaledBitmap
        // would throw.
        msg.thumbData = toBytes(Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true));
        send(api, msg, "img", scene);
    }

    private void shareMiniProgram(Bitmap thumb, String path, String title, String desc, String username, IWXAPI api) {
        WXMiniProgramObject program = new WXMiniProgramObject();
        program.webpageUrl = path;
        program.userName = username;
        program.path = path;
        program.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;
        WXMediaMessage msg = new WXMediaMessage(program);
        msg.title = title;
        msg.description = desc;
        if (thumb != null) {
            // Unlike the other paths, the mini-program thumbnail is compressed at its full size,
            // not scaled to THUMB_SIZE first.
            msg.thumbData = toBytes(thumb);
        }
        send(api, msg, "miniProgram", SendMessageToWX.Req.WXSceneSession);
    }

    private static void send(IWXAPI api, WXMediaMessage msg, String type, int scene) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // A per-request tag made of the type word plus the current time in milliseconds; "img" and
        // 12345 give "img12345".
        req.transaction = type + System.currentTimeMillis();
        req.message = msg;
        req.scene = scene;
        api.sendReq(req);
    }

    private static byte[] toBytes(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Compresses as JPEG at quality 85; JPEG has no alpha channel, so transparent areas of the
        // bitmap are not kept.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
        return out.toByteArray();
    }
}
