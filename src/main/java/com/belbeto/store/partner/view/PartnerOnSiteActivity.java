/*
 * Collects and submits an on-site service record: a description, with a length counter shown
 * against 1000, and up to 9 images picked from the gallery. The images sit in a 4-column grid that
 * ends with an empty-string placeholder acting as the add tile. Submitting clears earlier results,
 * captures the text, shows a progress dialog and requests an upload token. The token result
 * (`what` 101) starts one upload per image, tagged with its index. Each successful upload stores
 * its URL by index; once the count equals the number of images, `submit()` posts `bizId`,
 * `bizType`, `desc` and the ordered URLs. The post's result (`what` 5) closes the dialog, sets
 * other screens' refresh flags and finishes on success, or shows a failure toast.
 */
package com.belbeto.store.partner.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cc.shinichi.library.ImagePreview;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.belbeto.store.R;
import com.belbeto.store.base.StatusBarAct;
import com.belbeto.store.base.entity.AliTokenEty;
import app.dialog2.ProgressDialog3;
import app.product.create.PictureGlideEngine;
import app.product.create.PictureCompressEngine;
import app.product.create.MaxSelectTipsListener;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.network.ObjectEty;
import com.belbeto.store.partner.adapter.OnSiteAdapter;
import com.belbeto.store.partner.adapter.PartnerPresenter;
import com.belbeto.store.partner.fragment.ServiceRecordFragment;
import com.belbeto.store.partner.fragment.SingleServiceFragment;
import app.util.ListUtils;
import app.util.OssUploader;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.TreeMap;

public class PartnerOnSiteActivity extends StatusBarAct implements IPresenterListener, OnItemChildClickListener {
    private String partnerId;
    private EditText editText;
    private TextView submitButton;
    private OnSiteAdapter adapter;
    private RecyclerView recyclerView;
    private String desc;
    private ProgressDialog3 loadingDialog;
    /**
     * Created lazily on the first token result and reused afterwards; later submissions only swap
     * in fresh credentials.
     */
    private OssUploader uploader;
    private String bizId;
    private int bizType;
    private PartnerPresenter presenter;
    private AliTokenEty tokenEty;
    private boolean submitting;
    /**
     * Keys are the image indexes, so `values()` follows selection order whatever order uploads
     * finish in. For example, uploads finishing as 2, 0, 1 still submit URLs 0, 1, 2.
     */
    private final TreeMap<Integer, String> uploadedUrls = new TreeMap<>();

    public static void start(Context context, int type, String id) {
        Intent intent = new Intent(context, PartnerOnSiteActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("bizType", type);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_partner_on_site;
    }

    /**
     * The caller passes the remaining capacity, for example 9 - 3 = 6 when three images are
     * already chosen.
     */
    private void openGallery(int maxSelectedSize) {
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setCompressEngine(new PictureCompressEngine())
                .setImageEngine(PictureGlideEngine.getInstance())
                .setSelectLimitTipsListener(new MaxSelectTipsListener(maxSelectedSize))
                .isPreviewImage(false)
                .setMaxSelectNum(maxSelectedSize)
                .isDisplayCamera(false)
                .forResult(new MediaResultCallback());
    }

    public void onSubmitClick() {
        // Clearing here stops a retry from mixing in URLs from an earlier attempt, and restarts
        // the completion count checked in `onUploadSuccess`.
        uploadedUrls.clear();
        desc = editText.getText().toString().trim();
        loadingDialog.show(getSupportFragmentManager());
        // Uploading begins only when the token arrives in `onRemoteDataCallBack` with `what` 101.
        presenter.loadStsToken();

    }

    private void uploadFile(File file, int index) {
        if (uploader == null) {
            // The single callback registered below stays attached for the uploader's lifetime,
            // because later calls only refresh credentials.
            uploader = new
                    OssUploader(this, tokenEty.getAccessKeyId(), tokenEty.getAccessKeySecret(), tokenEty.getSecurityToken(),
                    "https://oss.example", "demo-bucket");
            uploader.setCallback(new OssUploader.UploadCallback() {
                @Override
                public void onUploadSuccess(String url, String tag) {
                    // 多图上传使用，所有文件都返回后再调用结果接口。
                    uploadedUrls.put(Integer.valueOf(tag), url);
                    // The count is compared with the current number of images. With 3 images,
                    // `submit()` runs after the third success.
                    if (uploadedUrls.size() == adapter.getNonEmptyUris().size()) {
                        // Hands off to the UI thread before calling the presenter.
                        PartnerOnSiteActivity.this.runOnUiThread(() -> submitAfterUpload());
                    }
                }

                @Override
                public void onUploadFinished() {
                    // On this path the dialog is closed and a failure toast is shown; `submit()`
                    // is not called from here.
                    showToast("上传失败");
                    if (loadingDialog != null)
                        loadingDialog.dismiss();
                }

                private void submitAfterUpload() {
                    submit();
                }
            });
        } else {
            uploader.updateCredentials(tokenEty.getAccessKeyId(), tokenEty.getAccessKeySecret(), tokenEty.getSecurityToken());
        }
        uploader.uploadFileWithTag(file.getName(), file.getPath(), index);
    }

    private void submit() {
        Collection<String> images = uploadedUrls.values();
        JSONObject params = new JSONObject();
        params.put("bizId", bizId);
        params.put("bizType", bizType);
        params.put("desc", desc);
        // Taken from the `TreeMap` values, so the array is ordered by image index.
        params.put("images", images.toArray());
        presenter.uploadServiceRecord2(params);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.btn)
            onSubmitClick();
    }

    public class MediaResultCallback implements OnResultCallbackListener<LocalMedia> {
        private MediaResultCallback() {
        }

        @Override
        public void onResult(ArrayList<LocalMedia> result) {
            if (!ListUtils.isEmpty(result)) {
                // Drops the placeholder first so new images go before it; `refreshImages` then
                // appends a fresh placeholder at the end if there is still room.
                adapter.remove("");
                for (LocalMedia media : result) {
                    adapter.addData(getImagePath(media));
                }
                refreshImages();
            }
        }

        @Override
        public void onCancel() {
        }
    }

    /**
     * 刷新图片数据，控制当前显示的添加图标。以及控制提交按钮显示状态
     */
    private void refreshImages() {
        updateSubmitButton();
        // At 9 images no add tile is shown. Removing one leaves 8, and a placeholder is appended
        // again. The `hasEmptyItem` check stops a second placeholder from being added.
        if (adapter.getNonEmptyUris().size() < 9 && !adapter.hasEmptyItem()) {
            adapter.addData("");
        }

    }

    private void updateSubmitButton() {
        String content = getViewText(R.id.edit_text);
        // Submitting needs both a non-empty description and at least one image.
        boolean enable = !TextUtils.isEmpty(content) && !adapter.getNonEmptyUris().isEmpty();
        setEnabled(R.id.btn, enable);
    }

    private String getImagePath(LocalMedia media) {
        // Prefers the cropped file, then the compressed file, then the original path.
        if (media.isCut()) {
            return media.getCutPath();
        }
        if (media.isCompressed()) {
            return media.getCompressPath();
        }
        return media.getRealPath();
    }

    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        if (view.getId() == R.id.img_add)
            openGallery(9 - this.adapter.getNonEmptyUris().size());

        if (view.getId() == R.id.img)
            previewImages(this, position, this.adapter.getNonEmptyUris());

        if (view.getId() == R.id.img_del) {
            // After a removal, the refresh can bring the add tile back and may disable submitting.
            this.adapter.removeAt(position);
            refreshImages();
        }
    }

    @Override
    public void initData() {
        setToolbarTitle("上门服务");
        loadingDialog = ProgressDialog3.newInstance("");
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            bizId = intent.getStringExtra("id");
            bizType = intent.getIntExtra("bizType", 0);
        }
        addClickListener(R.id.btn);
        presenter = new PartnerPresenter(this, lifecycle, this);
        editText = findViewById(R.id.edit_text);
        submitButton = findViewById(R.id.btn);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the current length against 1000, for example "12/1000".
                setText(R.id.tv_size, s.length() + "/1000");
                // `afterTextChanged` runs after this and calls `updateSubmitButton`, so the button
                // ends up enabled only when images are present as well.
                if (editText.getText().toString().length() == 0) {
                    submitButton.setEnabled(false);
                } else {
                    submitButton.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateSubmitButton();
            }
        });
        setupKeyboardScroll();
        setupRecycler();
    }

    private void setupKeyboardScroll() {
        //设置滚动父布局
        final View root = findViewById(R.id.root_layout);
        final NestedScrollView scrollView = findViewById(R.id.nested_scrollview);
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                root.getWindowVisibleDisplayFrame(r);
                int screenHeight = root.getRootView().getHeight();
                //如果屏幕高度和Window可见区域高度差值大于整个屏幕高度的0.15，则表示键盘弹出。
                int heightDifference = screenHeight - r.bottom;
                if (heightDifference > screenHeight * 0.15) {
                    // The 200 ms delay lets the layout settle before the scroll view moves to y =
                    // 200.
                    scrollView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            scrollView.scrollTo(0, 200);
                        }
                    }, 200);
                }
            }
        });
    }

    private void setupRecycler() {
        recyclerView = findViewById(R.id.recycleView);
        // Four images per row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new OnSiteAdapter();


        adapter.setOnItemChildClickListener(this);
        recyclerView.setAdapter(adapter);
        // The list starts empty, so this adds the first add tile and leaves submitting disabled.
        refreshImages();

    }

    private void previewImages(Context context, int position, List<String> data) {
        ImagePreview.getInstance().setContext(context).setIndex(position).setShowDownButton(false).setImageList(data)
                .setErrorPlaceHolder(R.drawable.ic_play_avater_default)
                .start();
    }

    @Override
    public void onRemoteDataCallBack(int what, Object t) {
        // `what` 5 is the record submission result; a null result counts as failure.
        if (what == 5) {
            if (loadingDialog != null && loadingDialog.isVisible()) {
                loadingDialog.dismiss();
            }
            if (t != null) {
                // These static flags tell the single-visit detail, the shop visits list and the
                // "my" list to reload.
                PartnerSingleDetailActivity.needRefresh = true;  //刷新单次上门详情
                ServiceRecordFragment.needRefresh = true;        //刷新 商户上门
                SingleServiceFragment.needRefresh = true;        //刷新 我的
                showToast("提交成功");
                finish();
            } else {
                showToast("提交失败");
            }
        }

        if (what == 101) {
            ObjectEty ety = (ObjectEty) t;
            tokenEty = (AliTokenEty) ety.getData();
            // Each loop index becomes the upload tag, and so the image's slot in `uploadedUrls`.
            List<String> files = adapter.getNonEmptyUris();
            for (int i = 0; i < files.size(); i++) {
                String path = files.get(i);
                File f = new File(path);
                uploadFile(f, i);
            }
        }
    }
}
