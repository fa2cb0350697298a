/*
 * Runs the store certification screen, where a shop supplies five photos and one video, each held
 * in a TakeLayout slot whose image type (11, 21–25) is also the upload tag and the server file
 * attribute. A chosen or shot file goes from onActivityResult to onImagePathChosen, which fetches
 * a short-lived credential through the presenter when needed, then to showChosenImage and
 * uploadImage. The upload callback writes the remote URL back into the slot last tapped. toSubmit
 * gathers every slot URL into a request, and presenter replies arrive in onRemoteDataCallBack,
 * keyed by task number.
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
import app.guide.FileSizeUtil;
import app.account.AppSession;
import app.dialog2.TakePhotoDialog;
import app.dialog2.ProgressDialog2;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

/**
 * 门店商户认证
 */
public class JoinCertificationActivity2 extends StatusBarAct implements
    TakeLayout.OnTakeClickListener , IPresenterListener {

  private JoinPresenter presenter;
  private TakeLayout frontPhoto;
  private TakeLayout sidePhoto;
  private TakeLayout wholeShopPhoto;
  private TakeLayout invoicePhoto;
  private TakeLayout interiorPhoto;
  private TakeLayout videoLayout;
  /**
   * Read from the "auditDeputy" extra; 6 and 8 make the slots editable, 8 also shows the rejection
   * remark, and any value but 6 loads existing shop images.
   */
  private int auditType; //8 审核不通过

  /**
   * Mode passed to setImageUrlWithId for server images; initViews sets it to 0 in the editable
   * states 6 and 8.
   */
  private int imageMode = 8; //默认不允许修改

  @Override
  public void restoreState(@Nullable Bundle savedInstanceState) {
    Intent intent = getIntent();
    if(intent != null) {
      auditType = intent.getExtras().getInt("auditDeputy");
    }
  }

  private ProgressDialog2 progressDialog;


  /**
   * Id of the slot last tapped; every later result (dialog, upload, preview) is routed to this
   * slot.
   */
  private int currentLayoutId;
  /**
   * Credential for OssUploader; cleared after each upload finishes, so the next upload fetches a
   * fresh one.
   */
  private AliTokenEty aliToken;
  private OssUploader ossClient;
  /**
   * Rebuilt on each validation in slot order, so it never keeps entries from an earlier failed
   * submit.
   */
  private List<JoinInfoImageBean> imageBeans = new ArrayList<>();
  private long tokenFetchTime;
  /**
   * Path waiting for a credential; showChosenImage reads it once the token arrives through task
   * 101.
   */
  private String pendingPath;

  /**
   * Reuses the credential only if it exists and was fetched at most 120 000 ms (two minutes) ago;
   * otherwise it stamps the fetch time and asks for a new token, and task 101 later resumes with
   * showChosenImage.
   */
  private void onImagePathChosen(String path) {
    pendingPath = path;
    if (aliToken != null && System.currentTimeMillis() - tokenFetchTime <= 120_000) {
      showChosenImage();
    } else {
      tokenFetchTime = System.currentTimeMillis();
      presenter.loadStsToken();
    }
  }

  private void showChosenImage() {
    TakeLayout currentLayout = findView(currentLayoutId);
    // An empty path is passed to setImage; a non-empty path to an existing file is uploaded
    // instead, and the slot shows the remote URL only after the upload succeeds.
    if (TextUtils.isEmpty(pendingPath)) {
      currentLayout.setImage(pendingPath);
    }
    if (!TextUtils.isEmpty(pendingPath)) {
      File file = new File(pendingPath);
      if (file.exists()) {
        uploadImage(file, currentLayout.getType());
      }
    }
  }

  /**
   * Shows a progress dialog while uploading; the first call builds the uploader from the current
   * credential and later calls swap in the newer credential, so aliToken must be non-null here.
   */
  private void uploadImage(File file, int fileAttribute){
    if (progressDialog == null) {
      progressDialog = ProgressDialog2.newInstance("正在上传...");
    }
    progressDialog.show(getSupportFragmentManager());
    if(ossClient == null) {
      ossClient = new OssUploader(
          this,
          aliToken.getAccessKeyId(),
          aliToken.getAccessKeySecret(),
          aliToken.getSecurityToken(),
          "https://oss.shop.example",
          "example-bucket");
      ossClient.setCallback(new OssUploader.UploadCallback() {
        private void onUploadedUrl(String s) {
          if (progressDialog != null) progressDialog.dismiss();
          // Looks up the slot when the upload completes, not when it starts, so a tap on another
          // slot in between sends the URL to that other slot.
          TakeLayout currentLayout = findView(currentLayoutId);
          currentLayout.setImageRemote(s);

          if (currentLayoutId == R.id.ly_video) {
            currentLayout.showPlayButton();
          }
        }
        @Override
        public void onUploadSuccess(String s, String tag) {
          runOnUiThread(() -> onUploadedUrl(s));
        }
        @Override
        public void onUploadFinished() {
          // Runs on the UI thread because the uploader reports from its own thread; clearing
          // aliToken forces a new token for the next file.
          runOnUiThread(() -> {
            if (progressDialog != null) progressDialog.dismiss();
            aliToken = null;
          });
        }
      });
    } else {
      ossClient.updateCredentials(
          aliToken.getAccessKeyId(),
          aliToken.getAccessKeySecret(),
          aliToken.getSecurityToken()
      );
    }
    // The slot type (for example 25 for the video) travels as the upload tag.
    ossClient.uploadFileWithTag( file.getName(), file.getPath() ,fileAttribute);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Request 101 with result 104 returns a shot file path under "shoot"; request 102 returns a
    // picked Uri.
    if (requestCode == 101 && resultCode == 104) { // 拍摄结果回传
      if (data != null) {
        String path = data.getStringExtra("shoot");
        onImagePathChosen(path);
      }
    } else if (requestCode == 102) {
      if (data != null) {
        Uri selectedFile = data.getData();
        // 20971520 bytes is 20 × 1024 × 1024, the 20M limit named in the toast; larger files are
        // rejected before copying.
        if (FileSizeUtil.Companion.getFileSize(this,selectedFile) > 20971520) {
          ToastUtils2.show(this, "文件不能大于20M", 2);
          return;
        }
        File file = null;
        try {
          // Copies the picked content into a local File so the uploader can read it by path; a
          // missing source is only logged.
          file = ImageUtils2.copyUriToFile(this,selectedFile);
          if (file != null) {
            String path = file.getAbsolutePath();
            onImagePathChosen(path);
          }
        } catch (FileNotFoundException e) {
          e.printStackTrace();
        }
      }
    }
  }

  @Override
  public void onRemoteDataCallBack(int task, Object obj) {
    if(task == 101){ //STS 获取
      aliToken = (AliTokenEty) ((ObjectEty) obj).getData();
      showChosenImage();
    }else if(task == 7){
      if(progressDialog != null){
        progressDialog.dismiss();
      }
      if(obj != null){
        showToast("提交成功");
        setResult(1);
        finish();
      }
    }else if(task == 8){
      ShopInfo data = (ShopInfo)((ObjectEty) obj).getData();
      if(data != null){
        // Fills each slot whose fileAttribute matches its image type; attributes outside 11 and
        // 21–25 are ignored.
        for (JoinInfoImageBean2 infoImageBean2 : data.getShopArrachList()) {
          switch (infoImageBean2.getFileAttribute()){
            case 11:
              frontPhoto.setImageUrlWithId(infoImageBean2.getId(),infoImageBean2.getUrl(),imageMode);
              break;
            case 21:
              sidePhoto.setImageUrlWithId(infoImageBean2.getId(),infoImageBean2.getUrl(),imageMode);
              break;
            case 22:
              wholeShopPhoto.setImageUrlWithId(infoImageBean2.getId(),infoImageBean2.getUrl(),imageMode);
              break;
            case 23:
              invoicePhoto.setImageUrlWithId(infoImageBean2.getId(),infoImageBean2.getUrl(),imageMode);
              break;
            case 24:
              interiorPhoto.setImageUrlWithId(infoImageBean2.getId(),infoImageBean2.getUrl(),imageMode);
              break;
            case 25:
              videoLayout.setImageUrlWithId(infoImageBean2.getId(),infoImageBean2.getUrl(),imageMode);
              break;
          }
        }
        //显示备注信息
        if(auditType == 8) {
          setViewVisibility(R.id.group_remark,View.VISIBLE);
          setViewText(R.id.tv_remark_result,"未通过");
          setViewText(R.id.tv_remark,"原因：" + data.getRemark());
        }
      }
    }else if(task == 9){ //协议
      // Task 9 opens the agreement page at the URL the server returned.
      JoinInfoImageBean2 data = (JoinInfoImageBean2) ((ObjectEty)obj).getData();
      if(data != null){
        AgreementActivity.start(this,data.getUrl());
      }
    }
  }

  @Override
  public int getLayoutId() {
    return R.layout.act_certification2;
  }

  @Override
  public void initListeners() {
    setToolbarTitle("服务规范认证");
    // State 6 has no saved images to show, so shop info is loaded only for other states.
    if(auditType != 6) {
      presenter.loadShopInfo();
    }
  }

  @Override
  public void initViews(@Nullable Bundle savedInstanceState) {
    super.initViews(savedInstanceState);
    presenter = new JoinPresenter(this,lifecycle,this);

    frontPhoto = findViewById(R.id.ly_zx_xx);
    sidePhoto = findViewById(R.id.ly_wl_bj_01);
    wholeShopPhoto = findViewById(R.id.ly_wl_bj_02);
    invoicePhoto = findViewById(R.id.ly_md_zp_01);
    interiorPhoto = findViewById(R.id.ly_md_zp_02);
    videoLayout = findViewById(R.id.ly_video);

    frontPhoto.setImageType(11);
    sidePhoto.setImageType(21);
    wholeShopPhoto.setImageType(22);
    invoicePhoto.setImageType(23);
    interiorPhoto.setImageType(24);
    videoLayout.setImageType(25);

    // In any other state the slots get no click listener and stay read-only, showing server images
    // in mode 8.
    if(auditType == 6 || auditType == 8){
      imageMode = 0;
      setViewVisibility(R.id.group,View.VISIBLE);

      frontPhoto.setClickListener(this);
      sidePhoto.setClickListener(this);
      wholeShopPhoto.setClickListener(this);
      invoicePhoto.setClickListener(this);
      interiorPhoto.setClickListener(this);
      videoLayout.setClickListener(this);
    }

  }

  /**
   * Opens the cooperation agreement from a fixed config URL in the web view screen, with a fixed
   * title.
   */
  public void toAgreement(View view){
    Intent intent = new Intent(this, ActWebViewChrome.class);
    Bundle bundle = new Bundle();
    bundle.putString("url", VarConfig.AGREEMENT_COOPERATION);
    bundle.putString("title", "商户合作协议");
    intent.putExtras(bundle);
    startActivity(intent);
  }

  /**
   * 校验数据
   */
  private boolean validateAndCollectImages() {
    // Checks slots in a fixed order and stops at the first required one with no URL, showing its
    // toast; front, side, whole-shop, invoice and video are required, and interior is optional.
    imageBeans.clear();
    if (TextUtils.isEmpty(frontPhoto.getUrl())) {
      ToastUtils2.show(this, "请选择门头照正面", 2);
      return false;
    } else {
      imageBeans.add(new JoinInfoImageBean(frontPhoto.getChildId(), frontPhoto.getType(), frontPhoto.getUrl(), frontPhoto.isLocalImage()));
    }

    if (TextUtils.isEmpty(sidePhoto.getUrl())) {
      ToastUtils2.show(this, "请选择门头照侧面", 2);
      return false;
    } else {
      imageBeans.add(new JoinInfoImageBean(sidePhoto.getChildId(), sidePhoto.getType(), sidePhoto.getUrl(), sidePhoto.isLocalImage()));
    }

    if (TextUtils.isEmpty(wholeShopPhoto.getUrl())) {
      ToastUtils2.show(this, "请选择新招牌的门店整体照", 2);
      return false;
    } else {
      imageBeans.add(new JoinInfoImageBean(wholeShopPhoto.getChildId(), wholeShopPhoto.getType(), wholeShopPhoto.getUrl(), wholeShopPhoto.isLocalImage()));
    }

    if (TextUtils.isEmpty(invoicePhoto.getUrl())) {
      ToastUtils2.show(this, "请选择店招制作发票", 2);
      return false;
    } else {
      imageBeans.add(new JoinInfoImageBean(invoicePhoto.getChildId(), invoicePhoto.getType(), invoicePhoto.getUrl(), invoicePhoto.isLocalImage()));
    }

    if (!TextUtils.isEmpty(interiorPhoto.getUrl())) {
      imageBeans.add(new JoinInfoImageBean(interiorPhoto.getChildId(), interiorPhoto.getType(), interiorPhoto.getUrl(), interiorPhoto.isLocalImage()));
    }

    if (TextUtils.isEmpty(videoLayout.getUrl())) {
      ToastUtils2.show(this, "请选择门店视频", 2);
      return false;
    } else {
      // The video entry is the only one built with the extra argument 1.
      imageBeans.add(new JoinInfoImageBean(videoLayout.getChildId(), videoLayout.getType(), videoLayout.getUrl(), 1, videoLayout.isLocalImage()));
    }
    return true;
  }

  /**
   * Sends the shop id from the session, the value 7 and the collected image list; nothing is sent
   * if validation fails.
   */
  public void toSubmit(View view) {
    if(!validateAndCollectImages()) return;
    String shopId = AppSession.getInstance().getShopId();
    CertificationRqBean certificationRqBean = new CertificationRqBean(shopId,7,imageBeans);
    presenter.certifyAudit(certificationRqBean);
  }


  @Override
  public void onTakeClick(View view, int id, String path) {
    // Recorded before any branch so the dialog, preview or upload that follows knows which slot it
    // serves.
    currentLayoutId = id;
    if (view.getId() == R.id.take_img || view.getId() == R.id.take_play_video_btn) {
      if (TextUtils.isEmpty(path)) {
        // An empty slot opens the capture dialog, in video form for the video slot; a filled slot
        // opens the preview, flagged as video for the video slot.
        TakePhotoDialog dialogFragment = (id == R.id.ly_video)
            ? TakePhotoDialog.newVideoInstance(true)
            : TakePhotoDialog.newInstance();
        dialogFragment.show(getSupportFragmentManager());
      } else {
        PreviewActivity.start(this, path, id == R.id.ly_video);
      }
    } else {
      // Any other child view sends an empty path through the normal choose flow, which may fetch a
      // token first and then passes the empty path to setImage.
      onImagePathChosen("");
    }
  }
}
