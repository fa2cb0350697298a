/*
 * Collects seven certification images and one video for a shop, each in its own TakeLayout tagged
 * with an attachment type, and submits them as one audit request. auditDeputy from the launching
 * intent decides whether the layouts are editable (10 or 5) and whether saved attachments are
 * loaded (any value but 10); loaded attachments are routed back to layouts by matching type.
 * Tapping an empty layout opens a capture dialog, and the result returns through onActivityResult
 * as a file path. onImagePicked then fetches a storage token when needed before showImage uploads
 * the file. currentLayoutId links each tap to the layout that later receives the uploaded URL.
 */
package com.belbeto.store.join.view.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.belbeto.store.R;
import com.belbeto.store.base.StatusBarAct;
import com.belbeto.store.base.entity.AliTokenEty;
import com.belbeto.store.join.entity.CertificationRqBean;
import com.belbeto.store.join.entity.JoinInfoImageBean;
import com.belbeto.store.join.entity.JoinInfoImageBean2;
import com.belbeto.store.join.view.presenter.JoinPresenter;
import com.belbeto.store.manage.entity.ShopInfo;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.network.ObjectEty;
import com.belbeto.store.network.VarConfig;
import com.belbeto.store.view.TakeLayout;
import com.belbeto.store.web.ActWebViewChrome;

import app.toast.ToastUtils2;
import app.util.OssUploader;
import app.util.ImageUtils2;
import app.account.AppSession;
import app.dialog2.TakePhotoDialog;
import app.dialog2.ProgressDialog2;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

/**
 * desc   :用户服务认证
 */
public class JoinCertificationActivity extends StatusBarAct implements TakeLayout.OnTakeClickListener, IPresenterListener {
    private TakeLayout storeOwnerLayout, deliveryLayout, posterLayout, otherMaterialLayout1,
            otherMaterialLayout2, agreementLayout, handAgreementLayout, videoLayout;
    private JoinPresenter presenter;
    /**
     * View id of the TakeLayout last tapped; the token reply and the upload callback both use it
     * to find the layout to update.
     */
    private int currentLayoutId;
    /**
     * Rebuilt from scratch on every validation and sent as the attachment list of the audit
     * request.
     */
    private List<JoinInfoImageBean> imageList = new ArrayList<>();
    private int auditDeputy;

    private ProgressDialog2 loadingDialog;
    private long lastTokenTime;
    /**
     * Path of the file waiting for upload; an empty string means the tapped layout should be
     * cleared instead.
     */
    private String imagePath;

    // 回显图片时传给 TakeLayout 的可见性
    private int remarkVisibility = View.GONE;

    @Override
    public void restoreState(@Nullable Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            // initViews and initListeners both branch on auditDeputy, so it has to be read from
            // the extras before they run.
            auditDeputy = intent.getExtras().getInt("auditDeputy");
        }
    }


    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        presenter = new JoinPresenter(this, lifecycle, this);
        storeOwnerLayout = findViewById(R.id.ly_sk_bj);
        deliveryLayout = findViewById(R.id.ly_dz_ps);
        posterLayout = findViewById(R.id.ly_md_hb);
        otherMaterialLayout1 = findViewById(R.id.ly_qt_01);
        otherMaterialLayout2 = findViewById(R.id.ly_qt_02);
        agreementLayout = findViewById(R.id.ly_agreement);
        handAgreementLayout = findViewById(R.id.ly_agreement_2);
        videoLayout = findViewById(R.id.ly_video);

        // These type numbers are the same values the shop-info reply uses as fileAttribute, which
        // is how saved attachments find their layout.
        storeOwnerLayout.setImageType(17);
        deliveryLayout.setImageType(10);
        posterLayout.setImageType(18);
        otherMaterialLayout1.setImageType(19);
        otherMaterialLayout2.setImageType(20);
        agreementLayout.setImageType(12);
        handAgreementLayout.setImageType(13);
        videoLayout.setImageType(16);
        // Only for auditDeputy 10 or 5 do the layouts get click listeners; for any other value
        // they just display what was loaded.
        if (auditDeputy == 10 || auditDeputy == 5) {
            remarkVisibility = View.VISIBLE;
            setViewVisibility(R.id.group, View.VISIBLE);
            storeOwnerLayout.setClickListener(this);
            deliveryLayout.setClickListener(this);
            posterLayout.setClickListener(this);
            otherMaterialLayout1.setClickListener(this);
            otherMaterialLayout2.setClickListener(this);
            agreementLayout.setClickListener(this);
            handAgreementLayout.setClickListener(this);
            videoLayout.setClickListener(this);
        }

    }

    public void toAgreement(View view) {
        Intent intent = new Intent(this, ActWebViewChrome.class);
        Bundle bundle = new Bundle();
        bundle.putString("url", VarConfig.AGREEMENT_COOPERATION);
        bundle.putString("title", "商户合作协议");
        intent.putExtras(bundle);
        startActivity(intent);
    }

    public void toSubmit(View view) {
        if (!validateImages()) return;
        // The request carries the session shop id, the fixed value 4 and the list that
        // validateImages just filled.
        CertificationRqBean bean = new CertificationRqBean(AppSession.getInstance().getShopId(), 4, imageList);
        presenter.certifyAudit(bean);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_certification;
    }

    @Override
    public void initListeners() {
        setToolbarTitle("用户服务认证");
        // With auditDeputy 10 there is nothing to show, so the saved shop info is not requested.
        if (auditDeputy != 10) {
            presenter.loadShopInfo();
        }
    }

    private boolean validateImages() {
        // A token exists only once one has been fetched for a pick, so submitting is refused until
        // at least one layout has been changed.
        if (aliToken == null) {
            ToastUtils2.show(this, "请修改后再提交", 2);
            return false;
        }
        // Clearing first stops a repeated submit from appending duplicate entries.
        imageList.clear();
        // Layouts are checked in a fixed order; the first empty one stops validation with a toast,
        // and earlier entries stay in the list.
        if (TextUtils.isEmpty(storeOwnerLayout.getUrl())) {
            ToastUtils2.show(this, "请选择店长与配送员", 2);
            return false;
        }
        imageList.add(new JoinInfoImageBean(storeOwnerLayout.getChildId(), storeOwnerLayout.getType(), storeOwnerLayout.getUrl(), storeOwnerLayout.isLocalImage()));

        if (TextUtils.isEmpty(deliveryLayout.getUrl())) {
            ToastUtils2.show(this, "请选择门店海报", 2);
            return false;
        }
        imageList.add(new JoinInfoImageBean(deliveryLayout.getChildId(), deliveryLayout.getType(), deliveryLayout.getUrl(), deliveryLayout.isLocalImage()));

        if (TextUtils.isEmpty(posterLayout.getUrl())) {
            ToastUtils2.show(this, "请选择门店海报", 2);
            return false;
        }
        imageList.add(new JoinInfoImageBean(posterLayout.getChildId(), posterLayout.getType(), posterLayout.getUrl(), posterLayout.isLocalImage()));

        if (TextUtils.isEmpty(otherMaterialLayout1.getUrl())) {
            ToastUtils2.show(this, "请选择打单机", 2);
            return false;
        }
        imageList.add(new JoinInfoImageBean(otherMaterialLayout1.getChildId(), otherMaterialLayout1.getType(), otherMaterialLayout1.getUrl(), otherMaterialLayout1.isLocalImage()));

        if (TextUtils.isEmpty(otherMaterialLayout2.getUrl())) {
            ToastUtils2.show(this, "请选择其他物料", 2);
            return false;
        }
        imageList.add(new JoinInfoImageBean(otherMaterialLayout2.getChildId(), otherMaterialLayout2.getType(), otherMaterialLayout2.getUrl(), otherMaterialLayout2.isLocalImage()));

        if (TextUtils.isEmpty(agreementLayout.getUrl())) {
            ToastUtils2.show(this, "请选择协议签字", 2);
            return false;
        }
        imageList.add(new JoinInfoImageBean(agreementLayout.getChildId(), agreementLayout.getType(), agreementLayout.getUrl(), agreementLayout.isLocalImage()));

        if (TextUtils.isEmpty(handAgreementLayout.getUrl())) {
            ToastUtils2.show(this, "请选择手持协议", 2);
            return false;
        }
        imageList.add(new JoinInfoImageBean(handAgreementLayout.getChildId(), handAgreementLayout.getType(), handAgreementLayout.getUrl(), handAgreementLayout.isLocalImage()));

        if (TextUtils.isEmpty(videoLayout.getUrl())) {
            ToastUtils2.show(this, "请选择门店视频", 2);
            return false;
        }
        // The video entry uses the constructor with the extra value 1, unlike the image entries.
        imageList.add(new JoinInfoImageBean(videoLayout.getChildId(), videoLayout.getType(), videoLayout.getUrl(), 1, videoLayout.isLocalImage()));
        return true;
    }


    @Override
    public void onTakeClick(View view, int parentId, String urls) {
        // Saved before anything else so the later token and upload callbacks update this layout.
        currentLayoutId = parentId;
        if (view.getId() == R.id.take_img) {
            // 已经有图片
            if (!TextUtils.isEmpty(urls)) {
                // A layout that already has content opens a preview, in video mode for the video
                // layout.
                PreviewActivity.start(JoinCertificationActivity.this, urls, currentLayoutId == R.id.ly_video);
                return;
            }
            // 拍照
            if (currentLayoutId == R.id.ly_video) {
                TakePhotoDialog.newVideoInstance(true).show(getSupportFragmentManager());
            } else {
                TakePhotoDialog.newInstance().show(getSupportFragmentManager());
            }
        } else {
            // Any other view inside the layout sends an empty path, which showImage turns into
            // clearing that layout's image without an upload.
            onImagePicked("");
        }
    }

    // AliToken缓存
    private AliTokenEty aliToken;
    private OssUploader ossClient;

    @Override
    public void onRemoteDataCallBack(int what, Object t) {
        if (what == 101) {
            ObjectEty<AliTokenEty> aliETY = (ObjectEty<AliTokenEty>) t;
            // Stores the token, then continues the pick that triggered the request through
            // showImage.
            aliToken = aliETY.getData();
            showImage();
        } else if (what == 7) {
            // A non-null reply to the audit submission shows a toast and closes the activity with
            // result 1.
            if (t != null) {
                showToast("提交成功");
                setResult(1);
                finish();
            }
        } else if (what == 8) {
            ObjectEty<ShopInfo> objectEty = (ObjectEty<ShopInfo>) t;
            ShopInfo shopInfo = objectEty.getData();
            if (shopInfo != null) {
                // Each saved attachment goes to the layout whose image type equals its
                // fileAttribute; unmatched attributes are ignored. remarkVisibility is VISIBLE
                // only when the layouts are editable.
                for (JoinInfoImageBean2 bean2 : shopInfo.getShopArrachList()) {
                    switch (bean2.getFileAttribute()) {
                        case 10:
                            deliveryLayout.setImageUrlWithId(bean2.getId(), bean2.getUrl(), remarkVisibility);
                            break;
                        case 12:
                            agreementLayout.setImageUrlWithId(bean2.getId(), bean2.getUrl(), remarkVisibility);
                            break;
                        case 13:
                            handAgreementLayout.setImageUrlWithId(bean2.getId(), bean2.getUrl(), remarkVisibility);
                            break;
                        case 16:
                            videoLayout.setImageUrlWithId(bean2.getId(), bean2.getUrl(), remarkVisibility);
                            break;
                        case 17:
                            storeOwnerLayout.setImageUrlWithId(bean2.getId(), bean2.getUrl(), remarkVisibility);
                            break;
                        case 18:
                            posterLayout.setImageUrlWithId(bean2.getId(), bean2.getUrl(), remarkVisibility);
                            break;
                        case 19:
                            otherMaterialLayout1.setImageUrlWithId(bean2.getId(), bean2.getUrl(), remarkVisibility);
                            break;
                        case 20:
                            otherMaterialLayout2.setImageUrlWithId(bean2.getId(), bean2.getUrl(), remarkVisibility);
                            break;
                    }
                }
                // auditDeputy 5 also shows the rejection state and the remark from the shop info
                // as the reason.
                if (auditDeputy == 5) {
                    setViewVisibility(R.id.group_remark, View.VISIBLE);
                    setViewText(R.id.tv_remark_result, "未通过");
                    setViewText(R.id.tv_remark, "原因：" + shopInfo.getRemark());
                }
            }
        } else if (what == 9) {
            ObjectEty<JoinInfoImageBean2> objectEty = (ObjectEty<JoinInfoImageBean2>) t;
            JoinInfoImageBean2 agreementImage = objectEty.getData();
            if (agreementImage != null) {
                // Opens the agreement screen with the URL of the returned agreement image.
                AgreementActivity.start(JoinCertificationActivity.this, agreementImage.getUrl());
            }
        }
    }

    /**
     * 选择图片或其他
     */
    private void onImagePicked(String path) {
        imagePath = path;

        // 凭证为空或超过两分钟时重新获取
        if (aliToken == null
                || System.currentTimeMillis() - lastTokenTime > 120000L) {
            lastTokenTime = System.currentTimeMillis();
            presenter.loadStsToken();
        } else {
            showImage();
        }
    }

    /**
     * These static helpers read the activity's fields at call time, so the upload callback sees
     * the current dialog and layout rather than the ones at registration.
     */
    private static ProgressDialog2 getLoadingDialog(JoinCertificationActivity activity) {
        return activity.loadingDialog;
    }

    private static AliTokenEty setAliToken(JoinCertificationActivity activity, AliTokenEty aliToken) {
        return activity.aliToken = aliToken;
    }

    private static int getCurrentLayoutId(JoinCertificationActivity activity) {
        return activity.currentLayoutId;
    }

    private void showImage() {
        TakeLayout takeLayout;
        // Resolves the layout that was tapped last, by its saved view id.
        takeLayout = findView(currentLayoutId);
        if (TextUtils.isEmpty(imagePath)) {
            takeLayout.setImage(imagePath);
        }
        if (!TextUtils.isEmpty(imagePath) && new File(imagePath).exists()) {
            File file = new File(imagePath);
            // The upload is tagged with the layout's image type, set in initViews.
            uploadImage(file, takeLayout.getType());
        }
    }

    private void uploadImage(File file, int type) {
        // One loading dialog is created lazily and reused for every upload.
        if (loadingDialog == null) {
            loadingDialog = ProgressDialog2.newInstance("正在上传...");
        }
        loadingDialog.show(getSupportFragmentManager());
        if (ossClient == null) {
            // Built once from the first token; the single callback registered here serves all
            // later uploads.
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
                        if (getLoadingDialog(JoinCertificationActivity.this) != null) {
                            getLoadingDialog(JoinCertificationActivity.this).dismiss();
                        }
                        // 更新UI时使用最新的布局ID
                        TakeLayout takeLayout = findView(getCurrentLayoutId(JoinCertificationActivity.this));
                        takeLayout.setImageRemote(url);
                        if (getCurrentLayoutId(JoinCertificationActivity.this) == R.id.ly_video) {
                            takeLayout.showPlayButton();
                        }
                    });
                }

                @Override
                public void onUploadFinished() {
                    if (getLoadingDialog(JoinCertificationActivity.this) != null) {
                        getLoadingDialog(JoinCertificationActivity.this).dismiss();
                    }
                    // Resetting the request time forces a fresh token before the next upload. The
                    // token itself is kept because validateImages checks this field.
                    lastTokenTime = 0L;
                }
            });
        } else {
            // Later uploads keep the same client and callback but swap in the newly fetched
            // credentials.
            ossClient.updateCredentials(aliToken.getAccessKeyId(), aliToken.getAccessKeySecret(), aliToken.getSecurityToken());
        }
        ossClient.uploadFileWithTag(file.getName(), file.getPath(), type);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 101 && resultCode == 104) {
            // The camera result is passed on unchecked; showImage uploads it only if the file
            // exists.
            if (data == null) return;
            onImagePicked(data.getStringExtra("shoot"));
        } else if (requestCode == 102) {
            // 相册选择
            if (data == null) return;
            Uri originaluri = data.getData();
            try {
                // The gallery URI is copied into a local file because the upload works from a file
                // path; if the copy fails, the stack trace is printed and nothing is uploaded.
                File file = ImageUtils2.copyUriToFile(this, originaluri);
                if (file != null) {
                    onImagePicked(file.getAbsolutePath());
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
    }
}
