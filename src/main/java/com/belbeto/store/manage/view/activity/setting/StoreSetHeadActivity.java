/*
 * Lets the user pick one image, uploads it to object storage with temporary credentials, and
 * submits the resulting URL as the shop's new avatar for review. The credentials come from
 * presenter.loadStsToken, which answers as token 101 and fills aliToken; both choosing and
 * uploading wait for it. The picker stores the chosen file in cropFile and previews it,
 * clickSubmit uploads that file, and the upload callback passes the URL to addStoreHead. A
 * non-null reply on token 14 closes the screen. After each upload a new token is requested, and
 * the next upload feeds it to the existing uploader.
 */
package com.belbeto.store.manage.view.activity.setting;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.belbeto.store.R;
import com.belbeto.store.base.StatusBarAct;
import com.belbeto.store.base.entity.AliTokenEty;
import com.belbeto.store.manage.entity.SettingsBean;
import com.belbeto.store.manage.entity.set.ShopSetInfo;
import com.belbeto.store.manage.view.presenter.SetPresenter;
import com.belbeto.store.network.ObjectEty;

import app.account.AppSession;
import app.dialog2.ExamplesDialog;
import app.product.create.MaxSelectTipsListener;
import app.product.create.PictureCompressEngine;
import app.product.create.PictureCropEngine;
import app.product.create.PictureGlideEngine;
import store.manage.view.ShopSettingsView;
import store.permission.PermissionManager;
import store.permission.PermissionUtil;
import app.util.ImageUtils2;
import app.util.OssUploader;
import app.dialog.CheckNumTagHandler;
import app.toast.ImageLoader;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

import java.io.File;
import java.util.ArrayList;



/**
 * 修改店铺头像
 */
public class StoreSetHeadActivity extends StatusBarAct implements ShopSettingsView {

    private ImageView storeHeadView;
    /**
     * Relative logo path from the intent, prefixed with the session's OSS base before display.
     */
    private String logoUrl;
    private SetPresenter presenter;
    private OssUploader ossUploader;
    private ProgressDialog uploadDialog;
    private Uri cropUri;
    /**
     * File chosen in the picker; each new result replaces it.
     */
    private File cropFile;
    /**
     * Temporary credentials from token 101. While this is null, clickChoose ignores taps and
     * uploadImage only requests a new token.
     */
    private AliTokenEty aliToken;

    @Override
    public void onSetFailed(int result, String message) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_store_set_head;
    }

    /**
     * 从 Intent 读取原头像地址
     */
    @Override
    public void restoreState(@Nullable Bundle savedInstanceState) {
        super.restoreState(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            // Reads the logo extra that StoreSetActivity puts in its bundle. initListeners uses
            // logoUrl, so this must run first.
            logoUrl = intent.getExtras().getString("logo");
        }
    }

    public void clickStoreHead(View v) {

    }

    public void clickChoose(View v) {
        // Ignores taps until token 101 has set aliToken.
        if (aliToken == null) {
            return;
        }
        PermissionManager.getInstance().checkStorage(this, "是否授权存储权限实现选择图片功能", new PermissionManager.PermissionCallback() {
            @Override
            public void onGranted(Object obc) {
                openPictureSelector();
            }

            @Override
            public void onDenied() {
                PermissionUtil.requestPermission(this);
            }
        });
    }

    private void openPictureSelector() {
        // Limits the selection to one image and attaches the crop and compress engines; the result
        // comes back to PictureResultListener.
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setCropEngine(new PictureCropEngine(this))
                .setCompressEngine(new PictureCompressEngine())
                .setImageEngine(PictureGlideEngine.getInstance())
                .setSelectLimitTipsListener(new MaxSelectTipsListener(1)) // 监听最大选择事件
                .isPreviewImage(false) // 是否可预览图片 true or false
                .setMaxSelectNum(1) // 最大图片选择数量 int
                .forResult(new PictureResultListener());
    }

    public class PictureResultListener implements OnResultCallbackListener<LocalMedia> {

        private PictureResultListener() {
        }

        @Override
        public void onResult(ArrayList<LocalMedia> result) {
            // For each item, the cut path wins over the compressed path, which wins over the
            // original. Each item overwrites cropFile, so the last one is what gets uploaded.
            for (LocalMedia localMedia : result) {
                // 裁剪
                if (localMedia.isCut()) {
                    String cutPath = localMedia.getCutPath();
                    cropFile = new File(cutPath);
                    ImageLoader.loadUrlRoundedPlaceholder(StoreSetHeadActivity.this, storeHeadView, cutPath, 4);
                    continue;
                }

                // 压缩
                if (localMedia.isCompressed()) {
                    String comPath = localMedia.getCompressPath();
                    cropFile = new File(comPath);
                    ImageLoader.loadUrlRoundedPlaceholder(StoreSetHeadActivity.this, storeHeadView, comPath, 4);
                    continue;
                }

                // 原图...
                String realPath = localMedia.getRealPath();
                cropFile = new File(realPath);
                ImageLoader.loadUrlRoundedPlaceholder(StoreSetHeadActivity.this, storeHeadView, realPath, 4);
            }
        }

        @Override
        public void onCancel() {

        }
    }


    public void clickSubmit(View v) {
        uploadImage(cropFile, cropUri);
    }

    private void uploadImage(File cropFile, Uri uri) {
        // With no token yet, this only requests one and returns, so the user must tap submit again
        // after token 101 arrives.
        if (aliToken == null) {
            presenter.loadStsToken();
            return;
        }
        // Blocking progress dialog: neither back nor an outside tap closes it. It is dismissed
        // when the upload finishes or when token 14 arrives.
        uploadDialog = ProgressDialog.show(context, "", "正在上传");
        uploadDialog.setCancelable(false); // 不可取消
        uploadDialog.setCanceledOnTouchOutside(false); // 点击屏幕不消失

        // The uploader is built once, with the first credentials and the callback; later calls
        // only swap in the current token.
        if (ossUploader == null) {
            ossUploader = new OssUploader(context,
                    aliToken.getAccessKeyId(),
                    aliToken.getAccessKeySecret(),
                    aliToken.getSecurityToken(),
                    "https://oss.upload.example",
                    "sample-pro-bucket");

            ossUploader.setCallback(new OssUploader.UploadCallback() {
                @Override
                public void onUploadSuccess(String url, String tag) {
                    // The URL goes to the presenter on the main thread, and its answer comes back
                    // as token 14.
                    runOnUiThread(() -> {
                        saveHeadUrl(url);
                    });
                }

                @Override
                public void onUploadFinished() {
                    if (uploadDialog != null) uploadDialog.dismiss();
                    runOnUiThread(() -> {
                        // A fresh token is fetched after every upload, so a repeated submit passes
                        // new credentials to updateCredentials.
                        requestUploadToken();
                    });
                }
            });
        } else {
            ossUploader.updateCredentials(aliToken.getAccessKeyId(),
                    aliToken.getAccessKeySecret(),
                    aliToken.getSecurityToken());
        }

        if (cropFile != null) {
            // A picked file is uploaded under its own file name.
            ossUploader.uploadFile(cropFile.getName(), cropFile.getPath());
        } else {
            ossUploader.uploadImage(uri, ImageUtils2.getFileName(context, uri), null);
        }
    }

    private void requestUploadToken() {
        presenter.loadStsToken();
    }

    private void saveHeadUrl(String url) {
        presenter.addStoreHead(url);
    }

    @Override
    public void onSetResult(boolean success, int what, String message) {

    }

    @Override
    public void showSettings(SettingsBean settingsBean) {

    }

    @Override
    public void showSetError(String message) {

    }

    @Override
    public void showShopSetInfo(ShopSetInfo setInfo) {

    }

    @Override
    public void onSetSaved() {

    }

    @Override
    public void onRemoteDataCallBack(int token, Object results) {
        switch (token) {
            case 14:
                if (uploadDialog != null) {
                    uploadDialog.dismiss();
                }
                // A null reply leaves the screen open with the dialog gone, so submit can be tried
                // again.
                if (results != null) {
                    showToast("提交成功，预计2个工作日内审核通过！");
                    finish();
                }
                break;
            case 101:
                // Unchecked cast; the data inside becomes the credentials that clickChoose and
                // uploadImage wait for.
                ObjectEty<AliTokenEty> ty = (ObjectEty<AliTokenEty>) results;
                aliToken = ty.getData();
                break;
        }
    }

    @Override
    public void initListeners() {
        super.initListeners();

        setToolbarTitle("修改店铺头像");
        presenter = new SetPresenter(this,lifecycle,this);
        // The token request starts as soon as the presenter exists, before any image is chosen.
        presenter.loadStsToken();

        // Shows the current avatar, using the path read in restoreState.
        ImageLoader.loadUrlRoundedPlaceholder(this, storeHeadView, AppSession.getInstance().getAliOss() + logoUrl, 4);
    }

    @Override
    public void initViews(@org.jetbrains.annotations.Nullable @Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        storeHeadView = findViewById(R.id.store_head);
        TextView view = findViewById(R.id.content);
        // The tip string is HTML; the tag handler's callback opens the example dialog.
        view.setText(Html.fromHtml(getString(R.string.set_store_head_tip),
                null,
                new CheckNumTagHandler(new Function1<String, Unit>() {
                    @Override
                    public Unit invoke(String s) {
                        ExamplesDialog dlg = ExamplesDialog.newInstance(1);
                        dlg.show(getSupportFragmentManager());
                        return null;
                    }
                })));
        // Clickable spans in the text only receive taps with LinkMovementMethod set, and the
        // transparent highlight hides the press color.
        view.setMovementMethod(LinkMovementMethod.getInstance());
        view.setHighlightColor(Color.TRANSPARENT);
    }

}
