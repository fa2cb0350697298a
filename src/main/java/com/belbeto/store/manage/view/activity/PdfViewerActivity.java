/*
 * Shows either the shop sign template or the shop code material and shares its download link to
 * WeChat. The "type" extra selects the request: "sign" calls loadShopSignPdf, and any other value,
 * including a missing one, calls loadShopCodePdf. The presenter answers through
 * onRemoteDataCallBack. Id 1 shows a single image and id 3 fills a scrolling column with one image
 * per page. Both store a share URL built from the AppSession OSS base. The toolbar subtitle opens
 * a ShareDialog, and choosing to share sends shareUrl as a WeChat webpage message.
 */
package com.belbeto.store.manage.view.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.belbeto.store.R;
import com.belbeto.store.base.StatusBarAct;
import com.belbeto.store.manage.entity.DownloadTemplateBean;
import com.belbeto.store.manage.view.presenter.DownloadShopSignPresenter;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.network.ObjectEty;
import com.belbeto.store.network.VarConfig;
import com.belbeto.store.utils.ImageUtils;
import com.belbeto.store.view.PublicEmptyView;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.toast.ImageLoader;
import app.toast.ToastUtils2;
import app.account.AppSession;
import app.dialog2.ProgressDialog2;
import app.dialog2.ShareDialog;
import app.manage.permission.PdfViewerPermission;
import app.util.AppUtils;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class PdfViewerActivity extends StatusBarAct implements IPresenterListener {
    public String placeholder = "";
    private ImageView pdfImageView;
    private LinearLayout pdfContainer;
    private String type;
    private NestedScrollView scrollView;
    private PublicEmptyView emptyView;
    private DownloadShopSignPresenter presenter;
    private String title;
    /**
     * This starts empty and is replaced only when a result with id 1 or id 3 arrives.
     */
    private String shareUrl = "";
    private IWXAPI wxApi;
    private ProgressDialog2 loadingDialog;

    private void dismissLoading() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_pdf_viewer;
    }

    private void onShareClick(View v) {
        showShareDialog();
    }

    @Override
    public void initListeners() {
        Intent intent = getIntent();
        if (intent != null){
            Bundle bundle = intent.getExtras();
            if (bundle != null){
                // The title and type stay null when the Intent has no extras. The null title is
                // then passed straight to setToolbarTitle.
                title = bundle.getString("title");
                type = bundle.getString("type");
            }
        }
        setToolbarTitle(title);
        setToolbarSubtitle("分享");

        pdfContainer = findViewById(R.id.line_pdf_parent);
        scrollView = findViewById(R.id.nestedScrollview);
        pdfImageView = findViewById(R.id.pdfView);
        emptyView = findViewById(R.id.empty_view);


        presenter = new DownloadShopSignPresenter(this, lifecycle, this);

        // TextUtils.equals is null-safe, so a missing type takes the shop code branch instead of
        // throwing.
        if (TextUtils.equals("sign",  type)){
            presenter.loadShopSignPdf();
        }else {
            presenter.loadShopCodePdf();
        }

        // wxApi must be created here before any share, because shareToWeChat calls it without a
        // null check.
        registerWeChat();
        AppUtils.setDebouncedClick(findViewById(R.id.tool_subtitle), this::onShareClick);
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
    }
    
    /**
     * 注册微信分享
     */
    private void registerWeChat() {
        // The third argument asks the WeChat SDK to check the app signature. registerApp has to
        // run before sendReq can reach WeChat.
        wxApi = WXAPIFactory.createWXAPI(this, VarConfig.WECHAT_APP_ID, true);
        wxApi.registerApp(VarConfig.WECHAT_APP_ID);
    }

    /**
     * 选择分享后分享到微信
     */
    private void onShareChosen() {
        shareToWeChat();
    }

    /**
     * 显示分享对话框
     */
    private void showShareDialog() {
        ShareDialog shareDialog = ShareDialog.newInstance();
        shareDialog.addOnListener(() -> onShareChosen());
        shareDialog.show(getSupportFragmentManager());
    }

    /**
     * 分享到微信
     */
    private void shareToWeChat() {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = shareUrl;
        
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        // The description is chosen by whether type equals "code".
        msg.description = TextUtils.equals("code", type)? "点击下载素材":"点击下载店招模板";
        
        // 使用应用内logo作为封面图
        Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.img_app_logo_right_angle);
        // The logo bitmap is converted by ImageUtils.toThumbBytes into the byte array that WeChat
        // shows as the card's cover.
        msg.thumbData = ImageUtils.toThumbBytes(bmp);
        
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds gives each send its own transaction string.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        
        wxApi.sendReq(req);
    }

    @NeedsPermission({Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS})
    public void setShareUrl(String shareUrl) {
        // The stored path is appended to the OSS base. For example, a base ending in "/" plus
        // "sign/a.pdf" gives the full download link.
        this.shareUrl = AppSession.getInstance().getAliOss() + shareUrl;
    }

    @OnPermissionDenied({Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS})
    public void requestStoragePermission() {
        ToastUtils2.show(this, "必须要读写权限才可以下载店招", 2);
    }

    @Override
    public void onRemoteDataCallBack(int id, Object ety) {
        if (id == 1){
            // A null payload is ignored, which leaves the layout's default visibility and the old
            // share URL in place.
            if (ety == null) {
                return;
            }
            pdfImageView.setVisibility(View.VISIBLE);
            scrollView.setVisibility(View.GONE);
            ObjectEty<DownloadTemplateBean> templateEty = (ObjectEty<DownloadTemplateBean>) ety;
            // For id 1 the share link comes from getUrl. The image shown is a fixed address, not
            // one taken from the result.
            setShareUrl(templateEty.getData().getUrl());
            ImageLoader.loadUrlWithPlaceholder(this, pdfImageView,"https://oss.store.example/00000000/shop/common/dian_zhao.png");
        }else if (id == 3){
            if (ety == null) {
                return;
            }
            pdfImageView.setVisibility(View.GONE);
            scrollView.setVisibility(View.VISIBLE);
            ObjectEty<DownloadTemplateBean> templateEty = (ObjectEty<DownloadTemplateBean>) ety;
            // For id 3 the share link comes from getPdfUrl, while the images come from
            // getImageUrls.
            setShareUrl(templateEty.getData().getPdfUrl());
            // Clearing the container first keeps a repeated result from adding a second copy of
            // every page.
            pdfContainer.removeAllViews();
            for (int i = 0; i < templateEty.getData().getImageUrls().size(); i++) {
                final View itemView = LayoutInflater.from(PdfViewerActivity.this).inflate(R.layout.item_pdfview, null);
                ImageView imageView = itemView.findViewById(R.id.pdfview);
                // Each page address is relative and gets the same OSS base prefix as the share
                // link.
                ImageLoader.loadUrlWithPlaceholder(this, imageView, AppSession.getInstance().getAliOss() + templateEty.getData().getImageUrls().get(i));
                pdfContainer.addView(itemView);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Storage permission results are handed to PdfViewerPermission together with this
        // activity.
        PdfViewerPermission.handleRequestPermissionsResult(PdfViewerActivity.this, requestCode, grantResults);
    }

}
