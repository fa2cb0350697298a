/*
 * Lets a merchant edit and resubmit a store join application from an existing audit record, or
 * view it read-only when the audit status is 1. The record passed in the intent fills the text
 * fields, business hours, service range, receiving region and seven attachment slots, and its
 * reject list marks which slots may be replaced. On submit, onToSubmit checks every field, asks
 * the presenter for an STS token if none is held, and runs again from that callback once the token
 * arrives. It then builds the request and passes the attachments to submitImages. Locally picked
 * files are uploaded to OSS one second apart, each tagged with its list index. When the last
 * upload reports back, onUploadSuccess puts the URLs into the request and saves it, and a
 * successful save moves on to JoinBankActivity.
 */
package com.belbeto.store.join.view.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belbeto.store.R;
import com.belbeto.store.base.CacheHelp;
import com.belbeto.store.base.StatusBarAct;
import com.belbeto.store.base.entity.AliTokenEty;
import com.belbeto.store.join.adapter.RangeAdapter;
import com.belbeto.store.join.entity.JoinInfoImageBean;
import com.belbeto.store.join.entity.JoinInfoImageBean2;
import com.belbeto.store.join.entity.JoinInfoRqBean;
import com.belbeto.store.join.entity.ProvinceBean;
import com.belbeto.store.join.entity.ProvinceHelp;
import com.belbeto.store.join.view.presenter.JoinPresenter;
import com.belbeto.store.login.entity.AuditInfo;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.network.ObjectEty;
import com.belbeto.store.network.VarConfig;
import com.belbeto.store.view.CheckImage;
import com.belbeto.store.view.EditTextLayout;
import com.belbeto.store.view.TakeLayout;
import com.belbeto.store.web.ActWebViewChrome;

import app.toast.ToastUtils2;
import app.toast.ClickUtils;
import app.util.OssUploader;
import app.util.ImageUtils2;
import app.guide.FileSizeUtil;
import app.dialog2.TakePhotoDialog;
import app.dialog2.ProgressDialog2;
import app.dialog2.BusinessTimeDialog2;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the listener for slot clicks, presenter results and AMap reverse geocoding, so all three
 * feed the state held in the fields below.
 */
public class JoinInfoUpdateActivity extends StatusBarAct implements TakeLayout.OnTakeClickListener, IPresenterListener, GeocodeSearch.OnGeocodeSearchListener {
    private AuditInfo auditInfo;
    private Bundle extras;
    /**
     * Read from the intent extras, and 0 when the extra is missing. The value 1 makes the screen
     * read-only: slot clicks are not wired, the bottom group is hidden, fields are disabled, and
     * the time, area, map and range handlers return early.
     */
    private int auditStatus;
    /**
     * Replaced by the record's shop type when a record is present, and sent unchanged in the
     * request.
     */
    private int shopType = 1;
    private CheckImage agreementCheck;
    private TakeLayout licenseLayout;
    private TakeLayout organizationLayout;
    private TakeLayout registrationLayout;
    private TakeLayout agreementLayout;
    private TakeLayout handAgreementLayout;
    private TakeLayout doorPhotoLayout;
    private TakeLayout videoLayout;
    private JoinPresenter presenter;
    /**
     * Set only when the user picks a place on the map. While it is null, onToSubmit uses the
     * record's coordinates, area id and addresses instead.
     */
    private PoiItem selectedPoi;
    /**
     * View id of the slot last tapped, recorded by onTakeClick. setLayoutImage writes camera and
     * gallery results into this slot, so it must be set before such a result comes back.
     */
    private int takeParentId;
    /**
     * Rebuilt by checkImages on each submit. A bean's position in this list is its upload tag,
     * which onUploadSuccess parses back to find the bean to update.
     */
    private List<JoinInfoImageBean> imageList = new ArrayList<>();
    private JoinInfoRqBean joinRequest;
    private RangeAdapter rangeAdapter;
    /**
     * Kept as text to match the range adapter's items, and parsed to an int only when the request
     * is built. "3" stays until the record or a range tap replaces it.
     */
    private String serviceRange = "3";
    /**
     * Both hours carry a "1970-01-01 " prefix, whether they come from the record or from the time
     * dialog. Empty or null values block submission.
     */
    private String openStartTime;
    private String openEndTime;
    private GeocodeSearch geocodeSearch;
    private BusinessTimeDialog2 timeDialog;
    private EditTextLayout phoneLayout;
    private ProgressDialog2 loadingDialog;
    private OptionsPickerView areaDialog;
    private ProvinceHelp provinceHelp;
    /**
     * Region ids of the material receiving address, taken from the record or from the area picker.
     * A value of 0 means not chosen and blocks submission.
     */
    private int receiveProvince, receiveCity, receiveArea;
    private OssUploader ossUploader;
    private String shopLogo = "";
    /**
     * STS credentials for the uploader. While it is null, onToSubmit fetches a token instead of
     * submitting, and the uploader's finish callback clears it again after each batch.
     */
    private AliTokenEty aliToken;
    /**
     * 1 when the rg_no option is checked, which also lets checkImages include the organization and
     * registration slots. Otherwise 0.
     */
    private int shopCertificate;
    
    /**
     * Called from the delayed tasks that submitImages schedules, once per local file.
     */
    private void uploadFile(File file, int uploadId) {
        uploadToOss(file, uploadId);
    }
    
    /**
     * An empty path clears the slot, which is how onTakeClick handles clicks other than take,
     * update or play. A non-empty path in the video slot also shows its play button.
     */
    private void setLayoutImage(String filePath) {
        TakeLayout layout = findView(takeParentId);
        layout.setImage(filePath);
        if (takeParentId == R.id.ly_video && !TextUtils.isEmpty(filePath)) {
            layout.showPlayButton();
        }
    }
    
    /**
     * Passes the file's name and path to the uploader, with uploadId as the tag that comes back in
     * the success callback.
     */
    private void uploadToOss(File file, int uploadId) {
        // The uploader is built on the first upload and reused after that. Later calls only
        // replace the credentials, so the callback is set just once. aliToken must be non-null
        // when the uploader is built, which onToSubmit ensures before any upload is scheduled.
        if (ossUploader == null) {
            ossUploader = new OssUploader(this,
                    aliToken.getAccessKeyId(),
                    aliToken.getAccessKeySecret(),
                    aliToken.getSecurityToken(),
                    "https://oss.storage.example",
                    "shop-pro-bucket");
            
            // 设置上传回调
            ossUploader.setCallback(new OssUploader.UploadCallback() {
                @Override
                public void onUploadSuccess(String url, String tag) {
                    // The tag is the list index that was passed in as uploadId, now as a string.
                    JoinInfoUpdateActivity.this.onUploadSuccess(url, tag);
                }
                
                @Override
                public void onUploadFinished() {
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    // Dropping the token means the next onToSubmit goes through loadStsToken again
                    // before any further upload.
                    aliToken = null;
                }
            });
        } else if (aliToken != null) {
            // 更新凭证
            ossUploader.updateCredentials(aliToken.getAccessKeyId(), aliToken.getAccessKeySecret(), aliToken.getSecurityToken());
        }
        // 上传文件
        ossUploader.uploadFileWithTag(file.getName(), file.getPath(), uploadId);
    }
    
    /**
     * Uploads still outstanding in the current batch. submitImages sets it, and onUploadSuccess
     * counts it down and saves the request when it reaches 0.
     */
    private int uploadCount;
    
    /**
     * Counts local files first, then schedules their uploads. Entries that already hold a server
     * URL are sent as they are and need no upload.
     */
    private void submitImages() {
        uploadCount = 0;
        for (JoinInfoImageBean imageBean : imageList) {
            if (!TextUtils.isEmpty(imageBean.getFileUrl()) && imageBean.isLocationImg()) {
                uploadCount++;
            }
        }
        
        // If every attachment is already remote, nothing was replaced, so the user is asked to
        // change something first and no save is made.
        if (uploadCount == 0) {
            ToastUtils2.show(JoinInfoUpdateActivity.this, "请修改后再提交", 2);
            return;
        }
        if (this.loadingDialog == null) {
            this.loadingDialog = ProgressDialog2.newInstance("正在上传...");
        }
        this.loadingDialog.show(getSupportFragmentManager());
        // 本地文件按下标依次延迟 1 秒上传，下标同时作为上传标记
        for (int i = 0; i < imageList.size(); i++) {
            JoinInfoImageBean imageBean = imageList.get(i);
            String fileUrl = imageBean.getFileUrl();
            if (!TextUtils.isEmpty(fileUrl) && imageBean.isLocationImg()) {
                File file = new File(fileUrl);
                if (!file.exists()) continue;
                int uploadId = i;
                // The delay grows with list position, not with the number of local files. For
                // example, local files at indices 1, 2 and 4 start after 1, 2 and 4 seconds, while
                // a local file at index 0 starts at once. Posting on a view runs each task on the
                // main thread.
                licenseLayout.postDelayed(() -> {
                    uploadFile(file, uploadId);
                }, i * 1000);
            }
        }
    }
    
    @Override
    public void restoreState(@Nullable Bundle savedInstanceState) {
        // Only the intent extras are read. The saved-instance bundle is not used, so the status
        // and the record always come from the launching screen.
        Intent intent = getIntent();
        if (intent != null) {
            extras = intent.getExtras();
            if (extras != null) {
                auditStatus = extras.getInt("auditStatus");
                auditInfo = (AuditInfo) extras.getSerializable("data");
            }
        }
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Map pick: stores the POI, shows its full address at once, and starts a reverse geocode
        // whose callback fills in the POI's area code.
        if (requestCode == CacheHelp.MAP_REQUEST_CODE && resultCode == CacheHelp.MAP_RESULT_CODE) {
            if (data != null) {
                selectedPoi = data.getParcelableExtra("amap");
                LatLonPoint latLonPoint = selectedPoi.getLatLonPoint();
                // In AMap's query, 200 is the search radius in meters and "autonavi" names the
                // coordinate system of the point.
                RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, "autonavi");
                geocodeSearch.getFromLocationAsyn(query);
                setViewText(R.id.store_location, selectedPoi.getProvinceName() + selectedPoi.getCityName() + selectedPoi.getAdName() + selectedPoi.getSnippet() + selectedPoi.getTitle());
                setViewTextColor(R.id.store_location, ContextCompat.getColor(this, R.color.gray3));
            }
        } else if (requestCode == 101 && resultCode == 104) {
            if (data != null) {
                setLayoutImage(data.getStringExtra("shoot"));
            }
        } else if (requestCode == 102) {
            if (data != null) {
                Uri uri = data.getData();
                if (FileSizeUtil.Companion.getFileSize(this, uri) > 20 * 1024 * 1024) {
                    ToastUtils2.show(JoinInfoUpdateActivity.this, "文件不能大于20M", 2);
                } else {
                    try {
                        File realPathFromURI = ImageUtils2.copyUriToFile(this, uri);
                        if (realPathFromURI != null) {
                            setLayoutImage(realPathFromURI.getAbsolutePath());
                        }
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
    
    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int i) {
        // On a failure code or an empty result, the POI keeps whatever area code it already had.
        if (i != AMapException.CODE_AMAP_SUCCESS || result == null || result.getRegeocodeAddress() == null) return;
        RegeocodeAddress address = result.getRegeocodeAddress();
        // onToSubmit later sends this code as the request's area id.
        selectedPoi.setAdCode(address.getAdCode());
    }
    
    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
    
    }
    
    /**
     * Dispatches by api code: 101 carries the STS token, 1 the save result, and 9 a record whose
     * URL is opened in AgreementActivity.
     */
    @Override
    public void onRemoteDataCallBack(int api, Object data) {
        if (api == 101) {
            aliToken = (AliTokenEty) ((ObjectEty) data).getData();
            // Runs onToSubmit again now that the token is set, so every check runs a second time
            // before the request is built and uploads start.
            onToSubmit(null);
        } else if (api == 1) {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            // A null save result only closes the dialog and leaves the user on this screen.
            if (data == null) return;
            showToast("提交成功");
            // When the screen was opened without extras, a bundle holding the record is built so
            // JoinBankActivity still receives it under "data".
            if (extras == null) {
                extras = new Bundle();
                extras.putSerializable("data", auditInfo);
            }
            navigateTo(JoinBankActivity.class, extras);
            finish();
        } else if (api == 9) {
            JoinInfoImageBean2 joinInfoImageBean2 = (JoinInfoImageBean2) ((ObjectEty) data).getData();
            if (joinInfoImageBean2 == null) return;
            AgreementActivity.start(this, joinInfoImageBean2.getUrl());
        }
    }
    
    /**
     * Synchronized so overlapping callbacks do not interleave the countdown and the list update.
     * Each call stores one uploaded URL in the bean at the tag's index, and the last call
     * completes and sends the request.
     */
    private synchronized void onUploadSuccess(String url, String tag) {
        uploadCount--;
        imageList.get(Integer.parseInt(tag)).setFileUrl(url);
        if (uploadCount == 0) {
            for (JoinInfoImageBean ee : imageList) {
                // 9 is the door-photo slot's type, so the door photo's URL replaces the logo that
                // onToSubmit copied from the record.
                if (ee.getFileAttribute() == 9) {
                    joinRequest.setShopLogo(ee.getFileUrl());
                    break;
                }
            }
            joinRequest.setAttachList(imageList);
            // The save result comes back through onRemoteDataCallBack as api 1.
            presenter.saveUpdateShop(joinRequest);
        }
    }
    
    @Override
    public int getLayoutId() {
        return R.layout.act_join_info;
    }
    
    /**
     * Takes a View so it can serve as a click handler, and is also called with null from the token
     * callback. Checks run in screen order and stop at the first failure with a toast.
     */
    public void onToSubmit(View view) {
        String shopName = getEditText(R.id.edt_store_name);
        if (TextUtils.isEmpty(shopName)) {
            ToastUtils2.show(JoinInfoUpdateActivity.this, "请输入门店名称", 2);
            return;
        }
        String shopShort = getEditText(R.id.edt_store_introduce);
        if (TextUtils.isEmpty(shopShort)) {
            ToastUtils2.show(JoinInfoUpdateActivity.this, "请输入门店简称", 2);
            return;
        }
        // The record supplies the request id and the fallback location, so submission needs it
        // even after a map place was picked.
        if (auditInfo == null) {
            ToastUtils2.show(JoinInfoUpdateActivity.this, "请选择门店位置", 2);
            return;
        }
        
        String shopArea = getEditText(R.id.edt_store_area);
        if (TextUtils.isEmpty(shopArea)) {
            ToastUtils2.show(JoinInfoUpdateActivity.this, "请输入门店面积", 2);
            return;
        }
        
        // Area must be between 1 and 30000 inclusive. It is checked here as a double, and later
        // truncated to a whole number.
        if (Double.parseDouble(shopArea) < 1) {
            ToastUtils2.show(JoinInfoUpdateActivity.this, "门店面积不能小于1", 2);
            return;
        }
        if (Double.parseDouble(shopArea) > 30000) {
            ToastUtils2.show(JoinInfoUpdateActivity.this, "门店面积不能大于30000", 2);
            return;
        }
        
        if (TextUtils.isEmpty(openStartTime) || TextUtils.isEmpty(openEndTime)) {
            ToastUtils2.show(JoinInfoUpdateActivity.this, "请选择营业时间", 2);
            return;
        }
        
        String store_head = getEditText(R.id.edt_store_person);
        if (TextUtils.isEmpty(store_head)) {
            ToastUtils2.show(JoinInfoUpdateActivity.this, "请输入门店法人", 2);
            return;
        }
        String store_id = getEditText(R.id.edt_store_id);
        if (TextUtils.isEmpty(store_id)) {
            ToastUtils2.show(JoinInfoUpdateActivity.this, "请输入法人身份证", 2);
            return;
        }
        // Only the length is checked: 15 or more characters pass.
        if (store_id.length() < 15) {
            ToastUtils2.show(JoinInfoUpdateActivity.this, "身份证不得少于15位", 2);
            return;
        }
        
        String head_phone = getEditText(R.id.edt_store_phone);
        if (TextUtils.isEmpty(head_phone)) {
            ToastUtils2.show(JoinInfoUpdateActivity.this, "请输入法人手机号", 2);
            return;
        }
        
        String store_phone = getEditText(R.id.edt_store_manager_phone);
        // The manager phone is optional but must differ from the head phone. Since the head phone
        // is non-empty at this point, an empty manager phone never matches it.
        if (TextUtils.equals(head_phone, store_phone)){
    
            ToastUtils2.show(JoinInfoUpdateActivity.this, "负责人和店长手机不能相同", 2);
            return;
        }
        
        // If given, the manager phone must be exactly 11 characters.
        if (!TextUtils.isEmpty(store_phone) && store_phone.length() != 11) {
            ToastUtils2.show(JoinInfoUpdateActivity.this, "店长手机号应为11位", 2);
            return;
        }
        
        String store_business_id = getEditText(R.id.edt_store_business_id);
        if (TextUtils.isEmpty(store_business_id)) {
            ToastUtils2.show(JoinInfoUpdateActivity.this, "请输入营业执照编号", 2);
            return;
        }
        if (store_business_id.length() < 15) {
            ToastUtils2.show(JoinInfoUpdateActivity.this, "营业执照不得少于15位", 2);
            return;
        }
        
        String receiveName = getEditText(R.id.edt_consignee_name);
        if (TextUtils.isEmpty(receiveName)) {
            ToastUtils2.show(JoinInfoUpdateActivity.this, "请输入收货人", 2);
            return;
        }
        
        String receivePhone = getEditText(R.id.edt_consignee_phone);
        if (TextUtils.isEmpty(receivePhone)) {
            ToastUtils2.show(JoinInfoUpdateActivity.this, "请输入收货人手机", 2);
            return;
        }
        if (receivePhone.length() != 11) {
            ToastUtils2.show(JoinInfoUpdateActivity.this, "收货人手机号应为11位", 2);
            return;
        }
        if (receiveProvince == 0 || receiveCity == 0 || receiveArea == 0) {
            ToastUtils2.show(JoinInfoUpdateActivity.this, "请物料收货地区", 2);
            return;
        }
        
        String detail = getEditText(R.id.edt_consignee_detail);
        if (TextUtils.isEmpty(detail)) {
            ToastUtils2.show(JoinInfoUpdateActivity.this, "请输入收货人详细地址", 2);
            return;
        }
        
        // Besides validating, checkImages rebuilds imageList, which submitImages and
        // onUploadSuccess read afterwards.
        if (!checkImages()) return;
        if (!agreementCheck.checked) {
            ToastUtils2.show(JoinInfoUpdateActivity.this, "请同意协议", 2);
            return;
        }
        // On the first pass without a token, this fetches one and stops. The api 101 callback then
        // calls this method again.
        if (aliToken == null) {
            presenter.loadStsToken();
            return;
        }
        // Each full pass makes a new request object, and onUploadSuccess completes whichever one
        // is current when the uploads finish.
        joinRequest = new JoinInfoRqBean();
        joinRequest.setId(auditInfo.getId());
        joinRequest.setShopName(shopName);
        joinRequest.setShopShort(shopShort);
        // Without a map pick, the stored location is reused. With one, the area address is the
        // country name followed by province, city and district, separated by commas. The shop
        // address joins the same parts, plus snippet and title, with no separators.
        if (selectedPoi == null) {
            joinRequest.setShopLat(Double.parseDouble(auditInfo.getShopLat()));
            joinRequest.setShopLng(Double.parseDouble(auditInfo.getShopLng()));
            joinRequest.setAreaId(auditInfo.getAreaId());
            joinRequest.setAreaAddress(auditInfo.getAreaAddress());
            joinRequest.setShopAddress(auditInfo.getShopAddress());
        } else {
            joinRequest.setShopLat(selectedPoi.getLatLonPoint().getLatitude());
            joinRequest.setShopLng(selectedPoi.getLatLonPoint().getLongitude());
            joinRequest.setAreaId(selectedPoi.getAdCode());
            joinRequest.setAreaAddress("中国," + selectedPoi.getProvinceName() + "," + selectedPoi.getCityName() + "," + selectedPoi.getAdName());
            joinRequest.setShopAddress(selectedPoi.getProvinceName() + selectedPoi.getCityName() + selectedPoi.getAdName() + selectedPoi.getSnippet() + selectedPoi.getTitle());
        }
        // For example, "120.9" is sent as 120.
        joinRequest.setShopAcreage((int) Double.parseDouble(shopArea));
        joinRequest.setBusinessNumber(store_business_id);
        joinRequest.setIdentityNumber(store_id);
        joinRequest.setOpenStartDate(openStartTime);
        joinRequest.setOpenEndDate(openEndTime);
        joinRequest.setShopHead(store_head);
        joinRequest.setHeadMobile(head_phone);
        joinRequest.setOwnerAccount(store_phone);
        joinRequest.setServiceRange(Integer.parseInt(serviceRange));
        joinRequest.setReceiveName(receiveName);
        joinRequest.setReceiveTel(receivePhone);
        joinRequest.setReceiveProvince(receiveProvince);
        joinRequest.setReceiveCity(receiveCity);
        joinRequest.setReceiveArea(receiveArea);
        joinRequest.setReceiveAddress(detail);
        joinRequest.setShopCertificate(shopCertificate);
        // The record's logo is only a starting value. onUploadSuccess replaces it with the door
        // photo's URL once the uploads finish.
        joinRequest.setShopLogo(shopLogo);
        joinRequest.setShopType(shopType);
        submitImages();
    }
    
    /**
     * Builds imageList in a fixed order: license; organization and registration only when
     * shopCertificate is 1 and the slot is filled; then agreement, hand agreement, door photo and
     * video. It returns false at the first empty required slot, leaving the list partly built. The
     * order fixes the upload tags. With shopCertificate 0 the door photo is index 3, and with 1
     * and both extra slots filled it is 5.
     */
    private boolean checkImages() {
        imageList.clear();
        if (TextUtils.isEmpty(licenseLayout.getUrl())) {
            ToastUtils2.show(JoinInfoUpdateActivity.this, "请选择营业执照", 2);
            return false;
        }
        imageList.add(new JoinInfoImageBean(licenseLayout.getChildId(), licenseLayout.getType(), licenseLayout.getUrl(), licenseLayout.isLocalImage()));
        if (shopCertificate == 1) {
            if (!TextUtils.isEmpty(organizationLayout.getUrl())) {
                imageList.add(new JoinInfoImageBean(organizationLayout.getChildId(), organizationLayout.getType(), organizationLayout.getUrl(), organizationLayout.isLocalImage()));
            }
            if (!TextUtils.isEmpty(registrationLayout.getUrl())) {
                imageList.add(new JoinInfoImageBean(registrationLayout.getChildId(), registrationLayout.getType(), registrationLayout.getUrl(), registrationLayout.isLocalImage()));
            }
        }
        if (TextUtils.isEmpty(agreementLayout.getUrl())) {
            ToastUtils2.show(JoinInfoUpdateActivity.this, "请选择协议签字", 2);
            return false;
        }
        imageList.add(new JoinInfoImageBean(agreementLayout.getChildId(), agreementLayout.getType(), agreementLayout.getUrl(), agreementLayout.isLocalImage()));
        if (TextUtils.isEmpty(handAgreementLayout.getUrl())) {
            ToastUtils2.show(JoinInfoUpdateActivity.this, "请选择手持协议", 2);
            return false;
        }
        imageList.add(new JoinInfoImageBean(handAgreementLayout.getChildId(), handAgreementLayout.getType(), handAgreementLayout.getUrl(), handAgreementLayout.isLocalImage()));
        if (TextUtils.isEmpty(doorPhotoLayout.getUrl())) {
            ToastUtils2.show(JoinInfoUpdateActivity.this, "请选择门头照片", 2);
            return false;
        }
        imageList.add(new JoinInfoImageBean(doorPhotoLayout.getChildId(), doorPhotoLayout.getType(), doorPhotoLayout.getUrl(), doorPhotoLayout.isLocalImage()));
        if (TextUtils.isEmpty(videoLayout.getUrl())) {
            ToastUtils2.show(JoinInfoUpdateActivity.this, "请选择门店视频", 2);
            return false;
        }
        imageList.add(new JoinInfoImageBean(videoLayout.getChildId(), videoLayout.getType(), videoLayout.getUrl(), 1, videoLayout.isLocalImage()));
        return true;
    }
    
    /**
     * The id must belong to an EditTextLayout, because of the cast.
     */
    private String getEditText(int editTextId) {
        return ((EditTextLayout) findView(editTextId)).getText();
    }
    
    
    /**
     * The picker is built on first use and only shown after that. Its options come from
     * provinceHelp, which initListeners loads one second after setup.
     */
    private void showAreaPicker() {
        if (this.areaDialog != null) {
            this.areaDialog.show();
        } else {
            areaDialog = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    // The three indices address nested lists: the province, then its city list,
                    // then that city's areas. Each picked entry's region id is stored and its name
                    // is joined into the text shown.
                    ProvinceBean provinceBean = provinceHelp.getOptions1Items().get(options1);
                    receiveProvince = provinceBean.getRegionId();
                    String tx = provinceBean.getRegionName() + " " +
                            provinceBean.getCityList().get(option2).getRegionName() + " " +
                            provinceBean.getCityList().get(option2).getArea().get(options3).getRegionName();
                    receiveCity = provinceBean.getCityList().get(option2).getRegionId();
                    receiveArea = provinceBean.getCityList().get(option2).getArea().get(options3).getRegionId();
                    setViewText(R.id.consignee_location, tx);
                    setViewTextColor(R.id.consignee_location, ContextCompat.getColor(JoinInfoUpdateActivity.this, R.color.gray3));
                }
            }).setLayoutRes(R.layout.dialog_choose_area, v -> bindPickerButtons(v))
                    .setBgColor(ContextCompat.getColor(this, R.color.transparent))
                    .setOutSideCancelable(true)
                    .build();
            // Loads the same three option lists that the listener above indexes into.
            areaDialog.setPicker(provinceHelp.getOptions1Items(), provinceHelp.getOptions2Items(), provinceHelp.getOptions3Items());
            areaDialog.show();
        }
    }
    
    /**
     * Results of reverse lookups go to onRegeocodeSearched, since this activity is registered as
     * the listener. A construction error is only printed.
     */
    private void initGeocoder() {
        try {
            geocodeSearch = new GeocodeSearch(this);
            geocodeSearch.setOnGeocodeSearchListener(this);
        } catch (AMapException e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Shows the ranges in a two-column grid filled by addDefaultRanges. Taps go to
     * onRangeItemClick.
     */
    private void initRangeList() {
        RecyclerView rangeRecycler = findViewById(R.id.range_recycler);
        rangeRecycler.setLayoutManager(new GridLayoutManager(this, 2));
        rangeAdapter = new RangeAdapter(R.layout.item_range);
        rangeAdapter.setOnItemClickListener((adapter, view, position) -> onRangeItemClick(adapter, view, position));
        rangeRecycler.setAdapter(rangeAdapter);
        rangeAdapter.addDefaultRanges();
    }
    
    /**
     * Looks up the views, gives each slot its type code, wires slot clicks when the screen is
     * editable, and fills everything from the record when there is one.
     */
    private void initViews() {
        setViewText(R.id.tv_hint10, Html.fromHtml(getString(R.string.join_tips_2)));
        initRangeList();
        TextView remarkView = findView(R.id.tv_remark);
        agreementCheck = findView(R.id.store_check_agreement);
        EditTextLayout storeBusinessId = findView(R.id.edt_store_business_id);
        Group businessIdGroup = findView(R.id.group_three_one);
        RadioGroup businessIdRadioGroup = findView(R.id.rg_three_one);
        // In read-only mode, any change is turned back to the record's choice. Otherwise the
        // checked option sets shopCertificate, shows or hides group_three_one, and changes the
        // business-number hint.
        businessIdRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (auditStatus == 1) {
                    businessIdRadioGroup.check(auditInfo.getShopCertificate() == 1 ? R.id.rg_no : R.id.rg_yes);
                } else {
                    if (checkedId == R.id.rg_no) {
                        shopCertificate = 1;
                        businessIdGroup.setVisibility(View.VISIBLE);
                        storeBusinessId.setHintText("请填写营业执照注册号");
                    } else {
                        shopCertificate = 0;
                        businessIdGroup.setVisibility(View.GONE);
                        storeBusinessId.setHintText("请填写统一社会信用代码");
                    }
                }
            }
        });
        licenseLayout = findView(R.id.ly_business_license);
        organizationLayout = findView(R.id.ly_organization_certificate);
        registrationLayout = findView(R.id.ly_registration_certificate);
        agreementLayout = findView(R.id.ly_agreement);
        handAgreementLayout = findView(R.id.ly_agreement_2);
        doorPhotoLayout = findView(R.id.ly_agreement_photo);
        videoLayout = findView(R.id.ly_video);
        
        // These type codes match the attachment attributes and reject codes handled below, and
        // become each bean's type in checkImages.
        licenseLayout.setImageType(1);
        organizationLayout.setImageType(33);
        registrationLayout.setImageType(34);
        agreementLayout.setImageType(12);
        handAgreementLayout.setImageType(13);
        doorPhotoLayout.setImageType(9);
        videoLayout.setImageType(16);
        
        // In read-only mode the slots get no click listener, so they cannot be changed.
        if (auditStatus != 1) {
            licenseLayout.setClickListener(this);
            organizationLayout.setClickListener(this);
            registrationLayout.setClickListener(this);
            agreementLayout.setClickListener(this);
            handAgreementLayout.setClickListener(this);
            doorPhotoLayout.setClickListener(this);
            videoLayout.setClickListener(this);
        }
        if (auditStatus == 1) {
            setViewVisibility(R.id.group_bottom, View.GONE);
        }
        if (auditInfo != null) {
            if (!TextUtils.isEmpty(auditInfo.getRemark())) {
                remarkView.setVisibility(View.VISIBLE);
                remarkView.setText(String.format("驳回原因：%s", auditInfo.getRemark()));
            }
            
            ((EditTextLayout) findView(R.id.edt_store_name)).setTextWithEnabled(auditInfo.getShopName(), auditStatus != 1);
            ((EditTextLayout) findView(R.id.edt_store_introduce)).setTextWithEnabled(auditInfo.getShopShort(), auditStatus != 1);
            ((EditTextLayout) findView(R.id.edt_store_area)).setTextWithEnabled(auditInfo.getShopAcreage() + "", auditStatus != 1);
            ((EditTextLayout) findView(R.id.edt_store_person)).setTextWithEnabled(auditInfo.getShopHead(), auditStatus != 1);
            ((EditTextLayout) findView(R.id.edt_store_id)).setTextWithEnabled(auditInfo.getIdentityNumber(), auditStatus != 1);
            
            // Kept in a field so toChooseArea can hide the keyboard from it.
            phoneLayout = findView(R.id.edt_store_phone);
            phoneLayout.setTextAndEnabled(auditInfo.getHeadMobile());
            
            ((EditTextLayout) findView(R.id.edt_store_business_id)).setTextWithEnabled(auditInfo.getBusinessNumber(), auditStatus != 1);
            ((EditTextLayout) findView(R.id.edt_consignee_name)).setTextWithEnabled(auditInfo.getReceiveName(), auditStatus != 1);
            ((EditTextLayout) findView(R.id.edt_consignee_phone)).setTextWithEnabled(auditInfo.getReceiveTel(), auditStatus != 1);
            ((EditTextLayout) findView(R.id.edt_store_manager_phone)).setTextWithEnabled(auditInfo.getOwnerAccount(), auditStatus != 1);
            
            setViewText(R.id.store_location, auditInfo.getShopAddress());
            setViewTextColor(R.id.store_location, ContextCompat.getColor(this, R.color.gray3));
            setViewText(R.id.store_time, auditInfo.getOpenStartTime() + "-" + auditInfo.getOpenEndTime());
            setViewTextColor(R.id.store_time, ContextCompat.getColor(this, R.color.gray3));
            
            ((EditTextLayout) findView(R.id.edt_consignee_detail)).setTextWithEnabled(auditInfo.getReceiveAddress(), auditStatus != 1);
            // Uses the same prefix as toChooseTime, so prefilled hours and newly chosen ones are
            // sent in one shape.
            openStartTime = "1970-01-01 " + auditInfo.getOpenStartTime();
            openEndTime = "1970-01-01 " + auditInfo.getOpenEndTime();
            // The record holds the region ids as text, so they are parsed into the int fields that
            // the submit check and the picker text rely on.
            receiveProvince = Integer.parseInt(auditInfo.getReceiveProvince());
            receiveCity = Integer.parseInt(auditInfo.getReceiveCity());
            receiveArea = Integer.parseInt(auditInfo.getReceiveArea());
            serviceRange = String.valueOf(auditInfo.getServiceRange());
            shopLogo = auditInfo.getShopLogo();
            shopType = auditInfo.getShopType();
            // Checking the option runs the listener above, which sets shopCertificate and the
            // group's visibility when the screen is editable.
            businessIdRadioGroup.check(auditInfo.getShopCertificate() == 1 ? R.id.rg_no : R.id.rg_yes);
            rangeAdapter.setSelectedRange(serviceRange);
            rangeAdapter.notifyDataSetChanged();
            // Each attachment goes to the slot with the same type code, and its delete control is
            // hidden in read-only mode. Attachments with other codes are skipped.
            List<JoinInfoImageBean2> shopArrachList = auditInfo.getShopArrachList();
            for (JoinInfoImageBean2 imageBean : shopArrachList) {
                switch (imageBean.getFileAttribute()) {
                    case 1:
                        licenseLayout.setImageUrlWithId(imageBean.getId(), imageBean.getUrl(), auditStatus == 1 ? View.GONE : View.VISIBLE);
                        break;
                    case 33:
                        organizationLayout.setImageUrlWithId(imageBean.getId(), imageBean.getUrl(), auditStatus == 1 ? View.GONE : View.VISIBLE);
                        break;
                    case 34:
                        registrationLayout.setImageUrlWithId(imageBean.getId(), imageBean.getUrl(), auditStatus == 1 ? View.GONE : View.VISIBLE);
                        break;
                    case 12:
                        agreementLayout.setImageUrlWithId(imageBean.getId(), imageBean.getUrl(), auditStatus == 1 ? View.GONE : View.VISIBLE);
                        break;
                    case 13:
                        handAgreementLayout.setImageUrlWithId(imageBean.getId(), imageBean.getUrl(), auditStatus == 1 ? View.GONE : View.VISIBLE);
                        break;
                    case 9:
                        doorPhotoLayout.setImageUrlWithId(imageBean.getId(), imageBean.getUrl(), auditStatus == 1 ? View.GONE : View.VISIBLE);
                        break;
                    case 16:
                        videoLayout.setImageUrlWithId(imageBean.getId(), imageBean.getUrl(), auditStatus == 1 ? View.GONE : View.VISIBLE);
                        break;
                }
            }
            // A comma-separated list of slot type codes. For example, "1,9" shows update and
            // delete on the license and door-photo slots.
            String rejectType = auditInfo.getRejectType();
            if (!TextUtils.isEmpty(rejectType)) {
                String[] splits = rejectType.split(",");
                for (String split : splits) {
                    int i = Integer.parseInt(split);
                    switch (i) {
                        case 1:
                            licenseLayout.showUpdateAndDelete();
                            break;
                        case 33:
                            organizationLayout.showUpdateAndDelete();
                            break;
                        case 34:
                            registrationLayout.showUpdateAndDelete();
                            break;
                        case 12:
                            agreementLayout.showUpdateAndDelete();
                            break;
                        case 13:
                            handAgreementLayout.showUpdateAndDelete();
                            break;
                        case 9:
                            doorPhotoLayout.showUpdateAndDelete();
                            break;
                        case 16:
                            videoLayout.showUpdateAndDelete();
                            break;
                    }
                }
            }
        }
    }
    
    @Override
    public void initListeners() {
        // Sets the title and prepares the region data that the area picker needs.
        setToolbarTitle("申请入驻加盟");
        provinceHelp = new ProvinceHelp();
        // Runs one second later, and reads the receive ids as they stand at that moment.
        // initJsonData loads the region lists and returns text for those ids, which is shown only
        // when a record is present.
        licenseLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                String tx = provinceHelp.initJsonData(JoinInfoUpdateActivity.this, receiveProvince, receiveCity, receiveArea);
                if (auditInfo != null) {
                    setViewText(R.id.consignee_location, tx);
                    setViewTextColor(R.id.consignee_location, ContextCompat.getColor(JoinInfoUpdateActivity.this, R.color.gray3));
                }
            }
        }, 1000);
    }
    
    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        // The presenter is created before the views are filled, and the geocoder is set up last.
        super.initViews(savedInstanceState);
        presenter = new JoinPresenter(this, lifecycle, this);
        initViews();
        initGeocoder();
    }
    
    /**
     * returnData passes the current wheel positions to the select listener in showAreaPicker
     * before the dialog closes.
     */
    private void onAreaConfirm(View view) {
        areaDialog.returnData();
        areaDialog.dismiss();
    }
    
    private void onAreaCancel(View view) {
        areaDialog.dismiss();
    }
    
    /**
     * Opens the cooperation agreement page in the web view screen, passing its URL and title as
     * extras.
     */
    public void toAgreement(View view) {
        Intent intent = new Intent(this, ActWebViewChrome.class);
        Bundle bundle = new Bundle();
        bundle.putString("url", VarConfig.AGREEMENT_COOPERATION);
        bundle.putString("title", "商户合作协议");
        intent.putExtras(bundle);
        startActivity(intent);
    }
    
    private void bindPickerButtons(View view) {
        view.findViewById(R.id.btn_sure).setOnClickListener(this::onAreaConfirm);
        view.findViewById(R.id.btn_cancel).setOnClickListener(this::onAreaCancel);
    }
    
    /**
     * Hides the keyboard from the head-phone field before showing the picker.
     */
    public void toChooseArea(View view) {
        if (auditStatus == 1) return;
        ClickUtils.hideKeyboard(phoneLayout);
        showAreaPicker();
    }
    
    /**
     * The dialog is built once. Its listener stores both hours with the date prefix and shows them
     * as start-end.
     */
    public void toChooseTime(View view) {
        if (auditStatus == 1) return;
        if (timeDialog != null) {
            timeDialog.show(getSupportFragmentManager());
        } else {
            timeDialog = BusinessTimeDialog2.newInstance();
            timeDialog.addOnListener((start, end) -> {
                openStartTime = "1970-01-01 " + start;
                openEndTime = "1970-01-01 " + end;
                setViewText(R.id.store_time, start + "-" + end);
                setViewTextColor(R.id.store_time, ContextCompat.getColor(this, R.color.gray3));
            });
            timeDialog.show(getSupportFragmentManager());
        }
    }
    
    /**
     * The picked place comes back in onActivityResult under MAP_REQUEST_CODE.
     */
    public void toMap(View view) {
        if (auditStatus == 1) return;
        navigateForResult(AddressFromMapActivity.class, null, CacheHelp.MAP_REQUEST_CODE);
    }
    
    
    /**
     * The adapter's item at the tapped position is the range string. It is stored and marked as
     * selected, and the list is redrawn.
     */
    private void onRangeItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (auditStatus == 1) return;
        serviceRange = rangeAdapter.getItem(position);
        rangeAdapter.setSelectedRange(serviceRange);
        rangeAdapter.notifyDataSetChanged();
    }
    
    
    /**
     * Records which slot was tapped, then handles the click by which child view was pressed.
     */
    @Override
    public void onTakeClick(View view, int parentId, String image) {
        takeParentId = parentId;
        if (view.getId() == R.id.take_img || view.getId() == R.id.take_update || view.getId() == R.id.take_play_video_btn) {
            if (TextUtils.isEmpty(image)) {
                // An empty slot opens a capture dialog, and the video slot gets the video version.
                TakePhotoDialog dialog = takeParentId == R.id.ly_video ? TakePhotoDialog.newVideoInstance(true) : TakePhotoDialog.newInstance();
                dialog.show(getSupportFragmentManager());
            } else {
                // A filled slot opens a preview of its content, flagged as video for the video
                // slot.
                PreviewActivity.start(this, image, takeParentId == R.id.ly_video);
            }
        } else {
            // Any other child view clears the slot.
            setLayoutImage("");
        }
    }
}
