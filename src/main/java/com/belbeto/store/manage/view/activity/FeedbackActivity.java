/*
 * Collects a feedback message, an optional phone number and up to three images, then submits them.
 * Images go into a horizontal list whose footer is an add button; it opens a single-image gallery
 * picker after a storage permission check. On submit, input is validated. With no images the
 * feedback is sent at once. Otherwise the presenter fetches an upload token, each image path is
 * uploaded, and the returned URLs gather in imageList until their count matches the selected
 * images, which triggers submission. A non-null submit response closes the screen.
 */
package com.belbeto.store.manage.view.activity;

import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.belbeto.store.R;
import com.belbeto.store.base.StatusBarAct;
import com.belbeto.store.base.entity.AliTokenEty;
import com.belbeto.store.manage.adapter.FeedbackAdapter;
import com.belbeto.store.manage.entity.dto.FeedbackDto;
import com.belbeto.store.manage.entity.dto.FeedbackSubDto;
import com.belbeto.store.manage.view.presenter.FeedbackPresent;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.network.ObjectEty;

import app.toast.FileUtils;
import app.toast.PhoneUtils;
import app.util.OssUploader;
import app.util.ListUtils;
import app.dialog2.ProgressDialog2;
import app.product.create.PictureCropEngine;
import app.product.create.PictureCompressEngine;
import app.product.create.PictureGlideEngine;
import app.product.create.MaxSelectTipsListener;
import store.permission.PermissionManager;
import store.permission.PermissionUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

public class FeedbackActivity extends StatusBarAct implements IPresenterListener, OnItemChildClickListener {
    /**
     * Remote URLs of images uploaded during the current submit attempt; toFeedBack clears it, so a
     * retry starts counting again from zero.
     */
    private final List<String> imageList = new ArrayList<>();
    private RecyclerView recyclerView;
    private EditText contentEdit, phoneEdit;
    private String content, phone;
    private TextView submitBtn;
    private FeedbackAdapter adapter;
    private AliTokenEty tokenInfo;
    private FeedbackPresent presenter;
    private OssUploader ossUploader;
    private ProgressDialog2 loadingDialog;

    private String getPicturesDir() {
        return FileUtils.getExternalFilesDirPath(this, Environment.DIRECTORY_PICTURES);
    }

    private void initRecyclerView() {
        recyclerView = findViewById(R.id.recycleView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new FeedbackAdapter();
        adapter.setOnItemChildClickListener(this);
        recyclerView.setAdapter(adapter);
        addAddButton();
    }

    /**
     * Re-adding the footer after a delete restores the add button that ImageResultListener removed
     * at three images; the early return keeps it from being added twice.
     */
    private void addAddButton() {
        if (adapter.hasFooterLayout()) return;
        ConstraintLayout footLayout = (ConstraintLayout) getLayoutInflater().inflate(R.layout.item_feedback_2, recyclerView, false);
        ImageView img = footLayout.findViewById(R.id.img);
        img.setImageResource(R.drawable.img_add_fb);
        img.setOnClickListener(this::checkPermissionAndPick);
        adapter.addFooterView(footLayout);
    }

    /**
     * A cropped path takes priority over a compressed one, and both over the original file path.
     */
    private String getMediaPath(LocalMedia media) {
        if (media.isCut()) {
            return media.getCutPath();
        } else if (media.isCompressed()) {
            return media.getCompressPath();
        } else {
            return media.getRealPath();
        }
    }

    private void checkPermissionAndPick(View view) {
        PermissionManager.getInstance().checkStorage(this, "是否授权存储权限实现选择图片功能", new PermissionManager.PermissionCallback() {
            @Override
            public void onGranted(Object result) {
                openPictureSelector();
            }

            @Override
            public void onDenied() {
                PermissionUtil.requestPermission(this);
            }
        });

    }

    /**
     * Each pick returns one image, with cropping and compression engines attached and no preview
     * or camera entry; the cap of three comes from removing the footer.
     */
    private void openPictureSelector() {
        PictureSelector.create(this).openGallery(SelectMimeType.ofImage())
                .setCropEngine(new PictureCropEngine(context))
                .setCompressEngine(new PictureCompressEngine())
                .setImageEngine(PictureGlideEngine.getInstance())
                .setSelectLimitTipsListener(new MaxSelectTipsListener(1))
                .isPreviewImage(false)
                .setMaxSelectNum(1)
                .isDisplayCamera(false)
                .forResult(new ImageResultListener());
    }

    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        this.adapter.removeAt(position);
        addAddButton();
    }

    @Override
    public void onRemoteDataCallBack(int type, Object response) {
        // 4: feedback submitted, 101: upload token received
        if (type == 4) {
            if (loadingDialog != null && loadingDialog.isVisible()) {
                loadingDialog.dismiss();
            }
            if (response != null) {
                showToast("提交成功");
                finish();
            }
        } else if (type == 101) {
            // The token arrives before any upload starts; each local path in the adapter is then
            // handed to uploadFile in list order.
            tokenInfo = (AliTokenEty) ((ObjectEty) response).getData();
            for (String s : adapter.getData()) {
                uploadFile(new File(s));
            }
        }
    }

    @Override
    public void initListeners() {
        setToolbarTitle("意见反馈");
        // The dialog is built once here and reused by every submit attempt that includes images.
        loadingDialog = ProgressDialog2.newInstance("");
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        presenter = new FeedbackPresent(this, lifecycle, this);
        contentEdit = findViewById(R.id.edt_msg);
        phoneEdit = findViewById(R.id.edt_phone);
        submitBtn = findViewById(R.id.btn);
        setViewText(R.id.tv_image_title, Html.fromHtml(getString(R.string.feedback_tip1)));
        setViewText(R.id.tv_phone_title, Html.fromHtml(getString(R.string.feedback_tip2)));
        contentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter shows the raw length, spaces included; the button is enabled for any
                // non-empty text, while toFeedBack still rejects text that is blank after
                // trimming.
                setViewText(R.id.tv_size, s.length() + "/200字");
                if (contentEdit.getText().toString().length() == 0) {
                    submitBtn.setEnabled(false);
                } else {
                    submitBtn.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        initRecyclerView();
    }

    /**
     * The phone number is optional: an empty field passes, and only a non-empty value must be a
     * valid number.
     */
    public void toFeedBack(View view) throws FileNotFoundException {
        imageList.clear();
        content = contentEdit.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            showToast("请输入内容");
            return;
        }
        phone = phoneEdit.getText().toString().trim();
        if (!TextUtils.isEmpty(phone)) {
            if (!PhoneUtils.isPhoneNumber(phone)) {
                showToast("手机号格式错误");
                return;
            }
        }
        // With images, submission waits for the token callback (type 101) and all uploads; the
        // loading dialog stays up until the submit result or an upload failure.
        if (!adapter.getData().isEmpty()) {
            loadingDialog.show(getSupportFragmentManager());
            presenter.loadStsToken();
        } else {
            submitFeedback();
        }
    }

    /**
     * Attachments use the URLs in the order their upload success callbacks arrived, each tagged
     * with 0, and the source code is fixed at "02".
     */
    private void submitFeedback() {
        FeedbackDto dto = new FeedbackDto();
        dto.setSource("02");
        dto.setMobile(phone);
        dto.setSuggestContent(content);
        ArrayList<FeedbackSubDto> imgs = new ArrayList<>();
        for (int i = 0; i < imageList.size(); i++) {
            imgs.add(new FeedbackSubDto(imageList.get(i), 0));
        }
        dto.setAttachList(imgs);
        presenter.addFeedback(dto);
    }

    /**
     * The uploader is created with the first token and its callback is attached only then; later
     * calls reuse it and just refresh its credentials with the current token.
     */
    private void uploadFile(File file) {
        if (ossUploader == null) {
            ossUploader = new OssUploader(FeedbackActivity.this, tokenInfo.getAccessKeyId(), tokenInfo.getAccessKeySecret(), tokenInfo.getSecurityToken(), "https://oss.store.example", "example-bucket");
            ossUploader.setCallback(new OssUploader.UploadCallback() {
                @Override
                public void onUploadSuccess(String url, String objectKey) {
                    imageList.add(url);
                    // submit once every selected image has been uploaded
                    if (imageList.size() == adapter.getData().size()) {
                        // The success callback may not run on the main thread, so submission is
                        // posted to the UI thread.
                        runOnUiThread(this::notifyUpdate);
                    }
                }

                @Override
                public void onUploadFinished() {
                    showToast("上传失败");
                    if (loadingDialog != null) loadingDialog.dismiss();
                }

                private void notifyUpdate() {
                    submitFeedback();
                }
            });
        } else {
            ossUploader.updateCredentials(tokenInfo.getAccessKeyId(), tokenInfo.getAccessKeySecret(), tokenInfo.getSecurityToken());
        }
        // The file name serves as the object key, and the local path is what gets uploaded.
        ossUploader.uploadFile(file.getName(), file.getPath());
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_feedback;
    }

    public class ImageResultListener implements OnResultCallbackListener<LocalMedia> {

        private ImageResultListener() {
        }

        @Override
        public void onResult(ArrayList<LocalMedia> result) {
            if (!ListUtils.isEmpty(result)) {
                for (LocalMedia media : result) {
                    String path = getMediaPath(media);
                    adapter.addData(path);
                    // On reaching three images the add footer is removed, so no further picks can
                    // be started until an image is deleted.
                    if (adapter.getData().size() == 3) {
                        adapter.removeAllFooterView();
                    }
                }
            }
        }

        @Override
        public void onCancel() {

        }
    }
}
