/*
 * Shows a bottom sheet that shares one live broadcast to WeChat or copies its link. onCreate
 * builds the share URL from the broadcast id, registers the WeChat API, wires the buttons and then
 * requests share details from the server in the background. The two WeChat buttons stay inert
 * until that reply fills shareBean. A share click loads the cover image through Glide, passes the
 * bitmap to the share helper with the chosen scene, then posts a share record and closes the popup
 * when that request calls back.
 */
package com.belbeto.store.live.view.workbench;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BottomPopupView;
import com.belbeto.store.R;
import com.belbeto.store.live.bean.LiveShareBean;
import com.belbeto.store.network.LiveHttpService;
import com.belbeto.store.network.ObjectEty;
import com.belbeto.store.network.VarConfig;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.vallevan.baselib.http.net.revert.BaseResponseEntity;
import com.vallevan.baselib.http.use.BaseObserver;

import app.account.AppSession;
import app.widget.util.WeChatShareHelper;
import app.util.ImageUrlUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import app.common.util.RxSchedulers;
import com.google.gson.JsonObject;
import org.jetbrains.annotations.NotNull;

public class LiveShareCustomPopup extends BottomPopupView {

    /**
     * Both ids are stored before the popup is shown because onCreate reads them to build the URL
     * and the request bodies.
     */
    public LiveShareCustomPopup(@NonNull Context context, String shopId, String liveBroadcastId) {
        super(context);
        this.shopId = shopId;
        this.liveBroadcastId = liveBroadcastId;
    }

    public String shopId;
    public String liveBroadcastId;
    private String shareUrl;
    private LiveShareBean shareBean;
    private IWXAPI wxApi;
    private WeChatShareHelper shareHelper;

    @Override
    public void onCreate() {
        super.onCreate();
        // For example, an id of "123" gives H5_BASE_URL + "/live?streamId=123"; a null id is
        // concatenated as the text "null".
        shareUrl = VarConfig.H5_BASE_URL + "/live?streamId=" + liveBroadcastId;
        // Runs before any listener is attached, so wxApi is already set when a share button is
        // clicked.
        initWxApi();
        shareHelper = new WeChatShareHelper();
        TextView btnWechat = findViewById(R.id.btn_wechat);
        TextView btnWechatFriend = findViewById(R.id.btn_wechat_friend);
        TextView btnCopyUrl = findViewById(R.id.btn_copy_url);
        // The value 0 here and 1 for the friend button is passed as shareMethod, both to the
        // helper's scene argument and to the share record.
        btnWechat.setOnClickListener(v -> shareImage(0));
        findViewById(R.id.ivClose).setOnClickListener(v -> dismiss());
        findViewById(R.id.btn_cancel).setOnClickListener(v -> dismiss());
        btnWechatFriend.setOnClickListener(v -> shareImage(1));
        btnCopyUrl.setOnClickListener(v -> {
            if (TextUtils.isEmpty(shareUrl)) return;
            ClipboardManager cm = (ClipboardManager) getContext().getSystemService(getContext().CLIPBOARD_SERVICE);
            // The label argument is null; only the URL text goes on the clipboard.
            ClipData mClipData = ClipData.newPlainText(null, shareUrl);
            cm.setPrimaryClip(mClipData);
            Toast.makeText(getContext(), "复制成功", Toast.LENGTH_SHORT).show();
        });
        // Called last, so until onSuccess assigns shareBean, shareImage returns at its first check
        // and clicks do nothing.
        loadShareInfo();
    }

    private void loadShareInfo() {
        JsonObject params = new JsonObject();
        params.addProperty("shopId", shopId);
        params.addProperty("liveBroadcastId", liveBroadcastId);
        // singleIoToMain runs the request off the main thread and delivers onSuccess on the main
        // thread, where the click handlers also read shareBean.
        LiveHttpService.getInstance().liveGetShare(params)
                .compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<LiveShareBean>>(getLifecycle(), getContext()) {
                    @Override
                    public void onSuccess(ObjectEty<LiveShareBean> ety) {
                        LiveShareCustomPopup.this.shareBean = ety.getData();
                    }
                });
    }

    private void initWxApi() {
        // The final true asks the SDK to check the app signature; registerApp then registers the
        // configured app id with WeChat.
        wxApi = WXAPIFactory.createWXAPI(getContext(), VarConfig.WECHAT_APP_ID, true);
        wxApi.registerApp(VarConfig.WECHAT_APP_ID);
    }

    /**
     * Sends the current user id as bizId, with shareSource fixed at 0, and closes the popup from
     * either observer callback.
     */
    private void recordShare(int shareMethod) {
        JsonObject params = new JsonObject();
        params.addProperty("bizId", AppSession.getInstance().getUserId());
        params.addProperty("liveBroadcastId", liveBroadcastId);
        params.addProperty("shareMethod", shareMethod);
        params.addProperty("shareSource", 0);
        LiveHttpService.getInstance().liveSaveShare(params)
                .compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<BaseResponseEntity>(getLifecycle()) {
                    @Override
                    public void onRequestFinished() {
                        dismiss();
                    }

                    @Override
                    public void onSuccess(BaseResponseEntity ety) {
                        dismiss();
                    }
                });
    }

    /**
     * If the cover fails to load, onResourceReady never runs, so nothing is shared or recorded and
     * the popup stays open.
     */
    private void shareImage(int shareMethod) {
        if (shareBean == null) return;
        if (TextUtils.isEmpty(shareUrl)) return;
        if (TextUtils.isEmpty(shareBean.getCover())) {
            Toast.makeText(getContext(), "封面错误", Toast.LENGTH_SHORT).show();
            return;
        }
        // Load the cover as a bitmap, then share it to WeChat and record the share
        Glide.with(getContext()).asBitmap()
                .load(ImageUrlUtils.buildUrl(shareBean.getCover()))
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NotNull Bitmap resource, Transition<? super Bitmap> transition) {
                        // Uses getShareTile and getTitle as they stand, with the link, the loaded
                        // cover bitmap and the scene value from the clicked button.
                        shareHelper.shareWebpageToScene(shareUrl, shareBean.getShareTile(), shareBean.getTitle(), wxApi, resource, shareMethod);
                        // Recorded only after the helper has been handed the share, so no record
                        // is posted unless the cover bitmap has loaded.
                        recordShare(shareMethod);
                    }
                });
    }

    @Override
    public int getImplLayoutId() {
        // This layout must contain every view id that onCreate looks up, or findViewById returns
        // null there.
        return R.layout.dialog_live_share_popup;
    }
}
