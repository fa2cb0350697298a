/*
 * Lets a shop upload one image for its cashier app code and submit it for review. initListeners
 * creates the presenter and requests the saved record, which arrives in onRemoteDataCallBack and
 * fills in the shop name, address, rejection remark and any current image. A picked or shot image
 * goes through uploadFile. When no storage token is cached, or the last request is over two
 * minutes old, uploadFile stores the file in fields, requests a token and resumes once the token
 * callback arrives. A finished upload writes the returned path into cashierBean, which onToSubmit
 * then sends; the success reply opens a dialog whose button finishes the activity with result 1.
 */
package com.belbeto.store.join.view.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.belbeto.store.R;
import com.belbeto.store.base.StatusBarAct;
import com.belbeto.store.base.entity.AliTokenEty;
import com.belbeto.store.join.entity.JoinCashierBean;
import com.belbeto.store.join.view.presenter.JoinPresenter;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.network.ObjectEty;

import app.toast.ToastUtils2;
import app.toast.ImageLoader;
import app.util.OssUploader;
import app.util.AppUtils;
import app.util.ImageUtils2;
import app.util.DensityUtils;
import app.guide.FileSizeUtil;
import app.dialog.TipDialog;
import app.dialog.CheckNumTagHandler;
import app.account.AppSession;
import app.dialog2.TakePhotoDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.io.File;

/**
 * desc   :收银台APP码上传
 */
public class JoinCashierActivity extends StatusBarAct implements IPresenterListener {
    private ImageView cashierImage;
    private JoinPresenter presenter;
    /**
     * Filled by the load callback and null until it arrives; onCall and onToSubmit check for null
     * before using it.
     */
    private JoinCashierBean cashierBean;

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        cashierImage = findViewById(R.id.img_cashier);
        // The contact string is parsed as HTML. The tag handler's callback receives a string and
        // dials it, and returning null satisfies the Kotlin Unit signature.
        setViewText(R.id.tv_contact, Html.fromHtml(getString(R.string.txt_lxkf), null, new CheckNumTagHandler(new Function1<String, Unit>() {
            @Override
            public Unit invoke(String s) {
                AppUtils.dialPhone(JoinCashierActivity.this, s);
                return null;
            }
        })));
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_join_cashier;
    }

    @Override
    public void initListeners() {
        setToolbarTitle("收银台APP码上传");
        // The presenter must exist before loadCashierInfo is called, and its results come back
        // through this activity as the IPresenterListener.
        presenter = new JoinPresenter(this, lifecycle, this);
        presenter.loadCashierInfo();
        // The dialog is created only once, here; showUploadSuccessDialog uses it without a null
        // check.
        if (confirmDialog == null) {
            confirmDialog = new TipDialog(this);
        }
    }

    public void onCall(View view) {
        // Dialing is skipped until the record has loaded with a non-empty head mobile number.
        if (cashierBean == null || TextUtils.isEmpty(cashierBean.getHeadMobile())) {
            return;
        }
        AppUtils.dialPhone(this, cashierBean.getHeadMobile());
    }

    public void onDelete(View view) {
        // Clearing fileUrl makes onToSubmit refuse to submit until a new image is uploaded, and
        // the placeholder add image takes the preview's place.
        cashierBean.setFileUrl("");
        setViewVisibility(R.id.btn_img_delete, View.GONE);
        setViewVisibility(R.id.take_update, View.GONE);
        ImageLoader.loadImageRes(this, cashierImage, R.drawable.img_img_add);
    }

    // AliToken缓存
    private AliTokenEty aliToken;
    /**
     * Time in milliseconds at which the last token request was sent; uploadFile compares it with
     * the 120000 ms limit.
     */
    private long lastTokenTime;
    private ProgressDialog progressDialog;
    private TipDialog confirmDialog;

    @Override
    public void onRemoteDataCallBack(int what, Object t) {
        if (what == 14) {
            // With code 14 the payload is the saved cashier record wrapped in ObjectEty.
            ObjectEty<JoinCashierBean> resultTest = (ObjectEty<JoinCashierBean>) t;
            cashierBean = resultTest.getData();
            // A non-empty remark shows the delete and re-upload buttons and, further down, the
            // remark text itself.
            if (!TextUtils.isEmpty(cashierBean.getRemark())){
                setViewVisibility(R.id.btn_img_delete, View.VISIBLE);
                setViewVisibility(R.id.take_update, View.VISIBLE);
            }
            setViewText(R.id.shop_name, cashierBean.getMartName());
            setViewText(R.id.shop_address, cashierBean.getMartAddress());
            if (!TextUtils.isEmpty(cashierBean.getRemark())){
                setViewVisibility(R.id.tv_error, View.VISIBLE);
                setViewText(R.id.tv_error, cashierBean.getRemark());
            }
            if (!TextUtils.isEmpty(cashierBean.getFileUrl())) {
                // Stored paths are relative, so the session's AliOss base is prefixed to build the
                // address that is loaded.
                ImageLoader.loadImage(this, cashierImage, AppSession.getInstance().getAliOss() + cashierBean.getFileUrl());
            }
        } else if (what == 15) {
            showUploadSuccessDialog();
        } else if (what == 101) {
            // Stores the new token and retries the upload held in fileUri and fileName.
            // lastTokenTime was set when the request went out, so a reply within two minutes takes
            // the upload branch of uploadFile.
            ObjectEty<AliTokenEty> aliETY = (ObjectEty<AliTokenEty>) t;
            aliToken = aliETY.getData();
            uploadFile(fileUri, fileName);
        }
    }

    public void onToSubmit(View view) {
        if (cashierBean == null || TextUtils.isEmpty(cashierBean.getFileUrl())) {
            ToastUtils2.show(this, "请选择图片", 2);
            return;
        }
        // The shop id comes from the session, not the loaded record, and is set just before
        // sending.
        cashierBean.setShopId(AppSession.getInstance().getShopId());
        presenter.uploadAppCodeImage(cashierBean);
    }

    public void onUpdate(View view) {
        TakePhotoDialog.newInstance().show(getSupportFragmentManager());
    }

    private Uri fileUri;
    private String fileName;
    private OssUploader ossClient;

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Camera result: the path arrives in the "shoot" extra and is uploaded only when that file
        // exists.
        if (requestCode == 101 && resultCode == 104) {
            // 拍照
            if (data == null) {
                return;
            }
            String path = data.getStringExtra("shoot");
            if (!TextUtils.isEmpty(path) && new File(path).exists()) {
                File file = new File(path);
                uploadFile(Uri.fromFile(file), file.getName());
            }
        } else if (requestCode == 102) {
            // 相册选择
            if (data == null) {
                return;
            }
            Uri imageUri = data.getData();
            if (ImageUtils2.isGifFile(this, imageUri)) {
                ToastUtils2.show(this, "不支持动态图片", 2);
                return;
            }
            // The limit is 20 × 1024 × 1024 bytes. For example, a 25 MB file is 26214400 bytes,
            // which exceeds 20971520, so it is rejected with a toast and nothing is uploaded.
            if (FileSizeUtil.INSTANCE.getFileSize(this, imageUri) > 20971520L) {
                ToastUtils2.show(this, "文件不能大于20M", 2);
                return;
            }
            uploadFile(imageUri, ImageUtils2.getFileName(this, imageUri));
        }
    }

    private void uploadFile(Uri fileUri, String fileName) {
        // The target is kept in fields so the token callback can resume this same upload.
        this.fileUri = fileUri;
        this.fileName = fileName;
        // 凭证为空或超过两分钟时重新获取
        if (aliToken == null
                || System.currentTimeMillis() - lastTokenTime > 120000L) {
            lastTokenTime = System.currentTimeMillis();
            presenter.loadStsTokenWithContext(this);
        } else {
            progressDialog = ProgressDialog.show(this, "", "正在上传...");
            if (ossClient == null) {
                // The uploader is built once, with the first token's credentials and a single
                // callback; later calls only refresh its credentials.
                ossClient = new OssUploader(
                        this,
                        aliToken.getAccessKeyId(),
                        aliToken.getAccessKeySecret(),
                        aliToken.getSecurityToken(),
                        "https://oss.store-cdn.example",
                        "nijia-pro-bucket"
                );
                ossClient.setCallback(new OssUploader.UploadCallback() {
                    @Override
                    public void onUploadSuccess(String url, String tag) {
                        runOnUiThread(() -> {
                            if (progressDialog != null) {
                                progressDialog.dismiss();
                            }
                            // Storing the returned path in the record is what lets onToSubmit pass
                            // its check.
                            cashierBean.setFileUrl(url);
                            ImageLoader.loadImage(JoinCashierActivity.this, cashierImage, AppSession.getInstance().getAliOss() + url);
                            setViewVisibility(R.id.btn_img_delete, View.VISIBLE);
                            setViewVisibility(R.id.take_update, View.GONE);
                            setViewVisibility(R.id.tv_error, View.GONE);
                        });
                    }

                    @Override
                    public void onUploadFinished() {
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        // Dropping the token makes every later upload request a fresh one.
                        aliToken = null;
                    }
                });
            } else {
                ossClient.updateCredentials(aliToken.getAccessKeyId(), aliToken.getAccessKeySecret(), aliToken.getSecurityToken());
            }
            ossClient.uploadImage(fileUri, fileName, 0);
        }
    }

    private void showUploadSuccessDialog() {
        confirmDialog
                .setContentPadding(0, DensityUtils.dp2px(this, 20), 0, 0)
                .setMessagePadding(DensityUtils.dp2px(this, 20), DensityUtils.dp2px(this, 12), DensityUtils.dp2px(this, 20), DensityUtils.dp2px(this, 20))
                .setTitleHeight(48)
                .setTitleStyled("上传成功", Color.parseColor("#333333"), 17, Gravity.CENTER, true)
                .setMessageStyled("我们预计3个工作日内会完成审核，请耐心等待！", Color.parseColor("#666666"), 15, Gravity.CENTER, false)
                .setButtonHeight(50)
                .setOutsideCancelable(true)
                .setDividersVisible(false, true)
                .hideLeftButton()
                .hideRightButton()
                .setCenterButtonWithSize("我知道了", Color.parseColor("#ff00c54b"), 17, () -> {
                    return finishWithSuccess();
                });
        // Prevents a second show if the success reply arrives while the dialog is already open.
        if (!confirmDialog.isShowing()) {
            confirmDialog.show();
        }
    }

    private boolean finishWithSuccess() {
        // Result 1 tells the caller the code was submitted.
        setResult(1);
        finish();
        return true;
    }
}
