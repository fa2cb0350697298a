/*
 * Shows one applicant's details, looked up by the "PastMasterID" intent extra, and lets the shop
 * approve or reject that applicant. Startup sends two requests, one for the detail and one for an
 * upload token. Results for both, and for the audit submission, come back through
 * onRemoteDataCallBack, which switches on the action ID. A photo goes from the TakePhotoDialog
 * result in onActivityResult, through Luban compression in compressImage, to uploadToOss, which
 * sets picUrl. Approval requires a non-empty picUrl, and an upload only proceeds once the token
 * callback has arrived.
 */
package com.belbeto.store.manage.view.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.belbeto.store.R;
import com.belbeto.store.base.CacheHelp;
import com.belbeto.store.base.StatusBarAct;
import com.belbeto.store.base.entity.AliTokenEty;
import com.belbeto.store.manage.entity.PastMasterDetailInfo;
import com.belbeto.store.manage.entity.dto.AuditPastMasterDto;
import com.belbeto.store.manage.view.presenter.FacilitateAuditPresenter;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.network.ObjectEty;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import app.toast.FileUtils;
import app.toast.ImageLoader;
import app.toast.StatusBarUtil;
import app.toast.ToastUtils2;
import app.util.AppUtils;
import app.util.ImageUtils2;
import app.util.OssUploader;
import app.account.AppSession;
import app.dialog2.ProgressDialog2;
import app.dialog2.RejectReasonDialog;
import app.dialog2.TakePhotoDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;
import top.zibin.luban.OnRenameListener;

public class FacilitateAuditActivity extends StatusBarAct implements IPresenterListener {

    private ImageView avatarView;
    private ImageView idCardFrontView;
    private ImageView idCardBackView;
    private TagFlowLayout skillLayout;
    private ImageView picView;
    private ImageView picDeleteView;

    private FacilitateAuditPresenter presenter;
    private ProgressDialog2 loadingDialog;
    /**
     * Created on the first upload with that moment's token credentials, then reused for every
     * later upload.
     */
    private OssUploader ossUploader;

    /**
     * Set only by the action 101 callback; while it is null, uploadToOss closes the progress
     * dialog and uploads nothing.
     */
    private AliTokenEty aliToken;
    private PastMasterDetailInfo detailInfo;

    /**
     * Empty means no uploaded photo, which blocks approval; a successful upload sets it and the
     * delete button clears it.
     */
    private String picUrl = "";
    /**
     * Read from the intent in initListeners and sent as the ID in both the approve and the reject
     * submission.
     */
    private String pastMasterId = "";
    /**
     * Operation codes written into AuditPastMasterDto: 1 for approve and 2 for reject.
     */
    private final int opTypePass = 1;
    private final int opTypeReject = 2;

    @Override
    public int getLayoutId() {
        return R.layout.act_facilitate_audit;
    }

    @Override
    public boolean isImmersiveEnabled() {
        return false;
    }

    @Override
    public boolean isStatusBarLightMode() {
        return false;
    }

    @Override
    public void initToolbar() {
        super.initToolbar();
        AppUtils.setDebouncedClick(findViewById(R.id.btn_reject), this::onRejectClick);
        AppUtils.setDebouncedClick(findViewById(R.id.btn_approve), this::onApproveClick);
        AppUtils.setDebouncedClick(findViewById(R.id.iv_pic), this::onPicClick);
        AppUtils.setDebouncedClick(findViewById(R.id.iv_pic_delete), this::onPicDeleteClick);
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        View statusBarBg = findView(R.id.tool_bg);
        StatusBarUtil.applyStatusBarPadding(statusBarBg, this);
        setToolbarTitle("达人管理");

        skillLayout = findViewById(R.id.tfl_skill_in);
        avatarView = findViewById(R.id.iv_avatar);
        idCardFrontView = findViewById(R.id.iv_idcard_front);
        idCardBackView = findViewById(R.id.iv_idcard_back);
        picView = findViewById(R.id.iv_pic);
        picDeleteView = findViewById(R.id.iv_pic_delete);
    }

    @Override
    public void initListeners() {
        // The activity is passed in as the listener, so the presenter's results arrive in
        // onRemoteDataCallBack.
        presenter = new FacilitateAuditPresenter(this, lifecycle, this);
        pastMasterId = getIntent().getStringExtra("PastMasterID");
        // The detail and token requests are sent together with no ordering, so the user can pick a
        // photo before the token has arrived.
        presenter.getPastMasterDetail2(pastMasterId);
        presenter.loadStsToken();
    }

    private void onRejectClick(View view) {
        showRejectDialog();
    }

    private void onApproveClick(View view) {
        // The approval gate: an empty picUrl, either never uploaded or deleted, stops the
        // submission with a long toast.
        if (TextUtils.isEmpty(picUrl)) {
            Toast.makeText(this, "老板好，必须达人到门店现场拍照方可通过", Toast.LENGTH_LONG).show();
            return;
        }
        // This toast appears before the request is sent; the real result comes later through
        // action 2.
        ToastUtils2.show(this, "通过", 1);
        AuditPastMasterDto auditPastMasterDto = new AuditPastMasterDto();
        auditPastMasterDto.setId(pastMasterId);
        auditPastMasterDto.setOperationType(opTypePass);
        auditPastMasterDto.setAuditPic(picUrl);
        // An approval carries an empty refuse reason, while a rejection carries the dialog text.
        auditPastMasterDto.setRefuseReason("");
        presenter.auditPastMaster2(auditPastMasterDto);
    }

    private void onPicClick(View view) {
        TakePhotoDialog.newInstance().show(getSupportFragmentManager());
    }

    private void onPicDeleteClick(View view) {
        // Resets the photo state so that approval is blocked again, and shows the add-image
        // placeholder in place of the preview.
        picUrl = "";
        picView.setImageResource(R.drawable.img_facilitate_add_image);
        picDeleteView.setVisibility(View.GONE);
    }

    private void submitReject(String reason) {
        AuditPastMasterDto auditPastMasterDto = new AuditPastMasterDto();
        auditPastMasterDto.setId(pastMasterId);
        auditPastMasterDto.setOperationType(opTypeReject);
        // A rejection sends whatever picUrl holds, which may be empty, because a photo is not
        // required to reject.
        auditPastMasterDto.setAuditPic(picUrl);
        auditPastMasterDto.setRefuseReason(reason);
        presenter.auditPastMaster2(auditPastMasterDto);
    }

    @Override
    public void onRemoteDataCallBack(int actionID, Object extraData) {
        // Action 1 is the detail request. A null result closes the screen, since fillDetail needs
        // detailInfo.
        if (actionID == 1) { // 达人详情
            if (extraData == null) {
                ToastUtils2.show(this, "获取不到达人详情", 2);
                this.finish();
                return;
            }
            ObjectEty<PastMasterDetailInfo> objectEty = (ObjectEty<PastMasterDetailInfo>) extraData;
            detailInfo = objectEty.getData();
            fillDetail();
        } else if (actionID == 2) { // 审核完成
            // Action 2 is the audit result. Only a true value closes the screen; false leaves it
            // open so the user can try again.
            ObjectEty<Boolean> objectEty = (ObjectEty<Boolean>) extraData;
            if (objectEty.getData()) {
                ToastUtils2.show(this, "审核完成", 1);
                this.finish();
            } else {
                ToastUtils2.show(this, "审核失败", 2);
            }
        } else if (actionID == 101) { // AliToken
            ObjectEty<AliTokenEty> objectEty = (ObjectEty<AliTokenEty>) extraData;
            aliToken = objectEty.getData();
        }
    }

    private void fillDetail() {
        // String concatenation turns each value into text, so a null field would show as the word
        // "null".
        setViewText(R.id.tv_nickname, "" + detailInfo.getNickName());
        setViewText(R.id.tv_realname, "" + detailInfo.getRealName());
        setViewText(R.id.tv_mobile, "" + detailInfo.getMobile());
        setViewText(R.id.tv_desc, "" + detailInfo.getIntro());
        // A gender of 0 maps to the female label, and any other value maps to the male label.
        setViewText(R.id.tv_gender, detailInfo.getGender() == 0 ? "女" : "男");
        // A head picture path that contains "https" is used as it is. Any other path, such as
        // "a/b.jpg", gets the OSS base from AppSession put in front of it.
        if (detailInfo.getHeadPic().contains("https")) {
            ImageLoader.loadRounded(this, avatarView, detailInfo.getHeadPic(), 25);
        } else {
            ImageLoader.loadRounded(this, avatarView, AppSession.getInstance().getAliOss() + detailInfo.getHeadPic(), 25);
        }

        String tag = "URL=" + AppSession.getInstance().getAliOss() + detailInfo.getPositiveIdCard();
        // The ID card paths are always prefixed with the OSS base, and the placeholder drawable
        // shows until they load.
        ImageLoader.loadRoundedWithPlaceholder(this, idCardFrontView, AppSession.getInstance().getAliOss() + detailInfo.getPositiveIdCard(), 10,R.drawable.img_default_idcard);
        ImageLoader.loadRoundedWithPlaceholder(this, idCardBackView, AppSession.getInstance().getAliOss() + detailInfo.getReverseIdCard(), 10,R.drawable.img_default_idcard);
        if (!TextUtils.isEmpty(detailInfo.getCategoryNames())) {
            setViewVisibility(R.id.tfl_skill_in, View.VISIBLE);
            setViewVisibility(R.id.tv_skill_in_empty, View.GONE);
            // A comma-separated string such as "Cooking,Repair" becomes two tags. With an empty
            // string, the other branch shows the empty-skill text instead.
            String[] split = detailInfo.getCategoryNames().split(",");
            ArrayList<String> titles = new ArrayList<>();
            for (int i = 0; i < split.length; i++) {
                titles.add(split[i]);
            }
            setupSkillTags(skillLayout, titles);
        } else {
            setViewVisibility(R.id.tfl_skill_in, View.GONE);
            setViewVisibility(R.id.tv_skill_in_empty, View.VISIBLE);
        }
    }

    private void setupSkillTags(TagFlowLayout tagLayout, ArrayList<String> titles) {
        tagLayout.setAdapter(new TagAdapter<String>(titles) {

            @Override
            public View getView(FlowLayout parent, int position, String item) {
                View view = getLayoutInflater().inflate(R.layout.item_skill_tag, tagLayout, false);
                TextView tvname = view.findViewById(R.id.tv_name);
                tvname.setText(item);
                // Positions 0 to 3 each get their own background and text colour; from position 4
                // on, tags keep the item layout's default style.
                switch (position) {
                    case 0:
                        tvname.setBackgroundResource(R.drawable.shape_pure_1a00c548_side);
                        tvname.setTextColor(ContextCompat.getColor(FacilitateAuditActivity.this, R.color.main));
                        break;
                    case 1:
                        tvname.setBackgroundResource(R.drawable.shape_pure_1af99700_side);
                        tvname.setTextColor(ContextCompat.getColor(FacilitateAuditActivity.this, R.color.color_f99700));
                        break;
                    case 2:
                        tvname.setBackgroundResource(R.drawable.shape_pure_1a77b3eb_side);
                        tvname.setTextColor(ContextCompat.getColor(FacilitateAuditActivity.this, R.color.color_77b3eb));
                        break;
                    case 3:
                        tvname.setBackgroundResource(R.drawable.shape_pure_1aeb7777_side);
                        tvname.setTextColor(ContextCompat.getColor(FacilitateAuditActivity.this, R.color.color_eb7777));
                        break;
                }
                return view;
            }
        });
    }

    private void showRejectDialog() {
        RejectReasonDialog rejectReasonDialog = RejectReasonDialog.newInstance(200);
        // The entered reason goes straight into a rejection submission; nothing here checks its
        // content.
        rejectReasonDialog.setListener(reason -> submitReject(reason));
        rejectReasonDialog.show(getSupportFragmentManager());
    }

    private String getPicturesDir() {
        // Compressed output goes into the app's external Pictures directory.
        return FileUtils.getExternalFilesDirPath(this, Environment.DIRECTORY_PICTURES);
    }

    /**
     * Feeds the picked or shot file through the Luban chain. Its success callback hands the
     * resulting file to uploadToOss.
     */
    private void compressImage(final File sourceFile) {
        // ignoreBy(200) makes Luban skip compressing files under about 200 KB. The filter also
        // excludes empty paths and ".gif" files.
        Luban.with(this)
                .load(sourceFile.getAbsolutePath())
                .ignoreBy(200)
                .setTargetDir(getPicturesDir())
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        // Returns false for empty paths and GIFs so that they are not compressed;
                        // every other path returns true.
                        return TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif") ? false : true;
                    }
                })
                .setRenameListener(new OnRenameListener() {
                    @Override
                    public String rename(String filePath) {
                        // The output keeps the source file's name, which uploadToOss then uses as
                        // the upload object name.
                        return sourceFile.getName();
                    }
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        // The dialog is stored in a field so that the compress error, the missing
                        // token case, or either upload callback can close it.
                        loadingDialog = ProgressDialog2.newInstance("正在识别...");
                        loadingDialog.show(getSupportFragmentManager());
                    }

                    @Override
                    public void onSuccess(int index, File zipFile) {
                        uploadToOss(zipFile);
                    }

                    @Override
                    public void onError(int index, Throwable error) {
                        // A compression failure only closes the dialog; picUrl and the preview set
                        // by onActivityResult stay as they were.
                        if (loadingDialog != null)
                            loadingDialog.dismiss();
                    }
                })
                .launch();
    }

    private void uploadToOss(File imageFile) {
        // Without a token there are no credentials, so the upload is dropped and picUrl stays
        // empty.
        if (null == aliToken) {
            if (loadingDialog != null)
                loadingDialog.dismiss();
            return;
        }
        if (null == ossUploader) {
            ossUploader = new OssUploader(this,
                    aliToken.getAccessKeyId(),
                    aliToken.getAccessKeySecret(),
                    aliToken.getSecurityToken(),
                    "https://oss.store.example",
                    "example-pro-bucket");
            ossUploader.setCallback(new OssUploader.UploadCallback() {
                @Override
                public void onUploadSuccess(String fileUrl, String objectKey) {
                    // The stored URL is the OSS base followed by the returned file URL, and this
                    // is the value sent with the audit.
                    picUrl = AppSession.getInstance().getAliOss() + fileUrl;
                    // The toast is posted with runOnUiThread, while the dialog is closed directly
                    // from the callback.
                    runOnUiThread(() -> showUploadSuccess());
                    if (loadingDialog != null)
                        loadingDialog.dismiss();
                }

                @Override
                public void onUploadFinished() {
                    if (loadingDialog != null)
                        loadingDialog.dismiss();
                    runOnUiThread(() -> showUploadFailed());
                }
            });
        }

        // The object name and the local path both come from the compressed file.
        ossUploader.uploadFile(imageFile.getName(), imageFile.getPath());
    }

    private void showUploadSuccess() {
        ToastUtils2.show(this, "图片上传成功", 1);
    }

    private void showUploadFailed() {
        showToast("图片上传失败");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On a camera result the path arrives in the "shoot" extra. Compression and upload start,
        // and the preview and delete button appear at once from the local file, before the upload
        // finishes.
        if (requestCode == CacheHelp.TAKE_PHOTO_TAG) {
            if (resultCode == CacheHelp.SHOOT_RESULT_CODE) {
                if (data != null) {
                    String shootImgpath = data.getStringExtra("shoot");
                    File f = new File(shootImgpath);
                    handleShotFile(f);
                    ImageLoader.loadPath(this, picView, shootImgpath);
                    picDeleteView.setVisibility(View.VISIBLE);
                }
            }
        } else if (requestCode == CacheHelp.OPEN_ALBUM_TAG) { // 相册
            if (data != null) {
                Uri selectedImage = data.getData();
                handleGalleryUri(selectedImage);
                ImageLoader.loadUri(this, picView, selectedImage);
                picDeleteView.setVisibility(View.VISIBLE);
            }
        }
    }

    private void handleGalleryUri(Uri selectedImage) {
        File f = null;
        try {
            // If the copy throws, nothing is compressed or uploaded, but the caller still shows
            // the preview from the Uri.
            f = ImageUtils2.copyUriToFile(this, selectedImage);
            compressImage(f);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    private void handleShotFile(File f) {
        compressImage(f);
    }
}
