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
import e.h.a.b_2;
import e.h.a.s.l.n_2;
import e.h.a.s.m.f_2;
import app.common.util.RxSchedulers;
import e.o.d.m_2;
import org.jetbrains.annotations.NotNull;

/**
 * Bottom popup for sharing one live broadcast. The WeChat buttons pass shareMethod 0 or 1
 * unchanged to both the share helper and the share record, and the third button copies the link.
 */
public class LiveShareCustomPopup extends BottomPopupView {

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
        // The link is built from liveBroadcastId. For example, an id of "88" gives a URL ending in
        // "/live?streamId=88".
        shareUrl = VarConfig.H5_BASE_URL + "/live?streamId=" + liveBroadcastId;
        // This must run before any share click, because shareImage hands wxApi to the helper.
        initWxApi();
        shareHelper = new WeChatShareHelper();
        TextView btnWechat = findViewById(R.id.btn_wechat);
        TextView btnWechatFriend = findViewById(R.id.btn_wechat_friend);
        TextView btnCopyUrl = findViewById(R.id.btn_copy_url);
        btnWechat.setOnClickListener(v -> shareImage(0));
        findViewById(R.id.ivClose).setOnClickListener(v -> l0());
        findViewById(R.id.btn_cancel).setOnClickListener(v -> l0());
        btnWechatFriend.setOnClickListener(v -> shareImage(1));
        btnCopyUrl.setOnClickListener(v -> {
            if (TextUtils.isEmpty(shareUrl)) return;
            ClipboardManager cm = (ClipboardManager) getContext().getSystemService(getContext().CLIPBOARD_SERVICE);
            ClipData mClipData = ClipData.newPlainText(null, shareUrl);
            cm.setPrimaryClip(mClipData);
            Toast.makeText(getContext(), "复制成功", Toast.LENGTH_SHORT).show();
        });
        // This is asynchronous and runs last. Until onSuccess stores shareBean, both share buttons
        // do nothing, while copying the link already works.
        loadShareInfo();
    }

    private void loadShareInfo() {
        m_2 params = new m_2();
        params.A("shopId", shopId);
        params.A("liveBroadcastId", liveBroadcastId);
        LiveHttpService.getInstance().liveGetShare(params)
                .q0(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<LiveShareBean>>(getLifecycle(), getContext()) {
                    @Override
                    public void onSuccess(ObjectEty<LiveShareBean> ety) {
                        // This is stored as returned. If getData() is null, sharing stays
                        // disabled.
                        LiveShareCustomPopup.this.shareBean = ety.getData();
                    }
                });
    }

    private void initWxApi() {
        wxApi = WXAPIFactory.createWXAPI(getContext(), VarConfig.WECHAT_APP_ID, true);
        wxApi.registerApp(VarConfig.WECHAT_APP_ID);
    }

    /**
     * Reports the share with the chosen method and the current user id as bizId. shareSource is
     * always 0.
     */
    private void recordShare(int shareMethod) {
        m_2 params = new m_2();
        params.A("bizId", AppSession.getInstance().getUserId());
        params.A("liveBroadcastId", liveBroadcastId);
        params.z("shareMethod", shareMethod);
        params.z("shareSource", 0);
        LiveHttpService.getInstance().liveSaveShare(params)
                .q0(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<BaseResponseEntity>(getLifecycle()) {
                    @Override
                    public void onRequestFinished() {
                        l0();
                    }

                    @Override
                    public void onSuccess(BaseResponseEntity ety) {
                        l0();
                    }
                });
    }

    private void shareImage(int shareMethod) {
        // Checks run in order: data, then URL, then cover. Only a missing cover shows a toast.
        if (shareBean == null) return;
        if (TextUtils.isEmpty(shareUrl)) return;
        if (TextUtils.isEmpty(shareBean.getCover())) {
            Toast.makeText(getContext(), "封面错误", Toast.LENGTH_SHORT).show();
            return;
        }
        // Load the cover as a bitmap, then share it to WeChat and record the share
        b_2.E(getContext()).u()
                .q(ImageUrlUtils.buildUrl(shareBean.getCover()))
                .p1(new n_2<Bitmap>() {
                    @Override
                    public void j(@NotNull Bitmap resource, f_2<? super Bitmap> transition) {
                        // This is reached only once the cover bitmap is ready. The share is
                        // recorded only from here, after the helper call.
                        shareHelper.shareWebpageToScene(shareUrl, shareBean.getShareTile(), shareBean.getTitle(), wxApi, resource, shareMethod);
                        recordShare(shareMethod);
                    }
                });
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_live_share_popup;
    }
}
