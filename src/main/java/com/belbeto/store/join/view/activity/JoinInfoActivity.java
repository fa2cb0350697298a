/*
 * Collects a merchant's store details for a join application and checks each field. It then
 * uploads the chosen certificate, agreement and storefront photos and the store video to object
 * storage one file at a time, and submits the whole request through JoinPresenter. Inputs arrive
 * from form fields read by getEditText, map and photo results in onActivityResult, the
 * business-hours dialog, the region picker and the range grid, and are held in fields until
 * onToSubmit reads them. Submitting needs an upload token: with none held, onToSubmit asks the
 * presenter for one and returns, and the token callback in onRemoteDataCallBack calls onToSubmit
 * again. Uploads chain through onFileUploaded, which starts the next file until every entry of
 * imageBeans has a remote URL and then sends the request; a successful reply moves on to
 * JoinBankActivity.
 */
package com.belbeto.store.join.view.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.network.ObjectEty;
import com.belbeto.store.network.VarConfig;
import com.belbeto.store.view.CheckImage;
import com.belbeto.store.view.EditTextLayout;
import com.belbeto.store.view.TakeLayout;
import com.belbeto.store.web.ActWebViewChrome;

import app.toast.ClickUtils;
import app.toast.NumberUtils;
import app.toast.ToastUtils2;
import app.util.ImageUtils2;
import app.util.OssUploader;
import app.guide.FileSizeUtil;
import app.dialog2.BusinessTimeDialog2;
import app.dialog2.ProgressDialog2;
import app.dialog2.TakePhotoDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

/**
 * 商户入驻-门店资料
 */
@Deprecated
public class JoinInfoActivity extends StatusBarAct implements TakeLayout.OnTakeClickListener, IPresenterListener, GeocodeSearch.OnGeocodeSearchListener {

    /**
     * Number of files uploaded in the current run; startUpload resets it to 0, and onFileUploaded
     * increments it and also uses it as the index of the next file to send.
     */
    private int uploadedCount;
    private ProgressDialog2 loadingDialog;
    /**
     * Id of the TakeLayout last tapped; photo and video results from onActivityResult are written
     * into whichever layout this names.
     */
    private int currentLayoutId;//当前的布局id

    /**
     * Region ids filled by the area picker; 0 means not yet chosen and blocks submit.
     */
    private int receiveProvince;//省id(物料收件)
    private int receiveCity;//市id(物料收件)
    private int receiveArea;//区镇id(物料收件)
    /**
     * Selected range item as text, parsed to an int only when the request is built; it stays "3"
     * until a grid item is tapped.
     */
    private String serviceRange = "3";//服务范围
    /**
     * Null until a place is picked on the map, which onToSubmit requires; its adCode may later be
     * replaced by the reverse-geocode result.
     */
    private PoiItem location;//门店位置
    private GeocodeSearch geocodeSearch;//地址转码
    /**
     * Built fresh by each onToSubmit pass that has a token, then finished in onFileUploaded with
     * the uploaded attachment list and logo URL.
     */
    private JoinInfoRqBean joinRequest;//提交入驻信息
    /**
     * Upload credentials; null makes onToSubmit fetch new ones, and the upload finish callback
     * clears it again once a run ends.
     */
    private AliTokenEty aliToken;//ali_token凭证
    private JoinPresenter presenter;
    private ProvinceHelp provinceHelp;
    private OssUploader ossUploader;
    private String phone;//申请人手机号
    /**
     * Set by the certificate radio group; only value 1 lets the organization and registration
     * photos into the attachment list.
     */
    private int certificateType;//0:三证合一 1:非三证合一

    /**
     * Date-time strings built by the hours dialog; both must be non-empty to submit.
     */
    private String openStartDate;//营业时间
    private String openEndDate;
    private TakeLayout businessLicenseLayout;//营业执照
    private TakeLayout organizationLayout;//组织机构代码证
    private TakeLayout registrationLayout;//税务登记证
    private TakeLayout agreementLayout;//合作协议照片
    private TakeLayout handAgreementLayout;//手持合作协议照片
    private TakeLayout doorPhotoLayout;//门头照片
    private TakeLayout videoLayout;//门店视频
    /**
     * Sent as the initial shop logo, then replaced in onFileUploaded by the uploaded URL of the
     * attribute-9 entry.
     */
    private String shopLogo = "";//门头照片地址
    private EditTextLayout phoneLayout;//法人手机号
    private BusinessTimeDialog2 timeDialog;//时间选择器
    private OptionsPickerView areaPicker;//省市区
    /**
     * True only between choosing video capture and the result arriving, so setTakenImage knows to
     * show the play button.
     */
    private boolean videoPending;
    /**
     * Sent unchanged with every request; nothing in this class changes it.
     */
    private int shopType = 1;//商家类型
    private CheckImage agreementCheck;//协议
    /**
     * Attachments in upload order; each entry's list index is the tag passed to the uploader and
     * read back to find the entry. Holds local paths after collectImages and remote URLs once each
     * upload succeeds.
     */
    private List<JoinInfoImageBean> imageBeans = new ArrayList<>();

    /**
     * Loads the province, city and area data the region picker shows; posted with a delay from
     * initListeners and removed in onDestroy so it cannot run after the activity is gone.
     */
    private final Runnable initDataRunnable = new Runnable() {
        @Override
        public void run() {
            provinceHelp.initJsonData(JoinInfoActivity.this, 0, 0, 0);
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.act_join_info;
    }

    /**
     * Reads the applicant phone from the launch extras; this must run before initViews, since
     * bindViews puts the value into the phone field and locks it.
     */
    @Override
    public void restoreState(@Nullable Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                phone = extras.getString("phone");
            }
        }
    }

    /**
     * Handles three kinds of result: a map pick, a captured file path under requestCode 101 with
     * resultCode 104, and a gallery Uri under requestCode 102, which is accepted whatever its
     * result code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CacheHelp.MAP_REQUEST_CODE && resultCode == CacheHelp.MAP_RESULT_CODE) {
            if (data != null) {
                // The picked PoiItem is shown at once; the reverse-geocode query uses a 200 radius
                // in AMap coordinates, and its callback later overwrites the adCode sent as
                // areaId.
                location = data.getParcelableExtra("amap");
                // 地址转码
                RegeocodeQuery query = new RegeocodeQuery(location.getLatLonPoint(), 200, "autonavi");
                geocodeSearch.getFromLocationAsyn(query);
                setViewText(R.id.store_location, location.getProvinceName() + location.getCityName() + location.getAdName() + location.getSnippet() + location.getTitle());
                setViewTextColor(R.id.store_location, ContextCompat.getColor(this, R.color.gray3));
            }
        } else if (requestCode == 101 && resultCode == 104) {
            //拍照
            if (data != null) {
                // The path under the shoot extra goes into the layout named by currentLayoutId.
                setTakenImage(data.getStringExtra("shoot"));
            }
        } else if (requestCode == 102) {
            if (data != null) {
                Uri photoUri = data.getData();
                long fileSize = FileSizeUtil.Companion.getFileSize(this, photoUri);
                // 20971520 is 20 × 1024 × 1024 bytes; a larger file is refused with a toast and
                // never copied.
                if (fileSize > 20971520L) {
                    ToastUtils2.show(this, "文件不能大于20M", 2);
                    return;
                }
                try {
                    //应用内拷贝一份
                    File app = ImageUtils2.copyUriToFile(this, photoUri);
                    // The picked file is copied into app storage so the upload works from a plain
                    // file path; a null copy ends the handling silently, and a missing source is
                    // only logged.
                    if (app == null) {
                        return;
                    }
                    setTakenImage(app.getAbsolutePath());
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Creates the presenter before the views are bound, then the geocoder whose callbacks land in
     * onRegeocodeSearched.
     */
    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        presenter = new JoinPresenter(this, lifecycle, this);
        bindViews();
        initGeocodeSearch();
    }

    /**
     * Relies on initViews having assigned businessLicenseLayout, which serves only as a handler to
     * post the one-second-delayed data load.
     */
    @Override
    public void initListeners() {
        setToolbarTitle("申请入驻加盟");
        provinceHelp = new ProvinceHelp();
        businessLicenseLayout.postDelayed(initDataRunnable, 1000L);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        businessLicenseLayout.removeCallbacks(initDataRunnable);
    }

    /**
     * An AMapException from the constructor is only logged, leaving geocodeSearch null.
     */
    private void initGeocodeSearch() {
        try {
            geocodeSearch = new GeocodeSearch(this);
            geocodeSearch.setOnGeocodeSearchListener(this);
        } catch (AMapException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the service ranges in a two-column grid; a tap stores the tapped item's text in
     * serviceRange, marks it selected and redraws the whole list.
     */
    private void initRangeList() {
        RecyclerView recyclerView = findViewById(R.id.range_recycler);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(layoutManager);
        RangeAdapter rangeAdapter = new RangeAdapter(R.layout.item_range);
        rangeAdapter.setOnItemClickListener((adapter, view, position) -> {
            serviceRange = rangeAdapter.getItem(position);
            rangeAdapter.setSelectedRange(serviceRange);
            rangeAdapter.notifyDataSetChanged();
        });
        recyclerView.setAdapter(rangeAdapter);
        rangeAdapter.addDefaultRanges();
    }

    /**
     * Wires the form: the certificate radio group switches certificateType, the extra certificate
     * group's visibility and the business-number hint, and every TakeLayout reports taps back to
     * onTakeClick.
     */
    private void bindViews() {
        setViewText(R.id.tv_hint10, Html.fromHtml(getString(R.string.join_tips_2)));
        initRangeList();
        EditTextLayout edtBusinessId = findView(R.id.edt_store_business_id);
        agreementCheck = findView(R.id.store_check_agreement);
        Group threeOneGroup = findView(R.id.group_three_one);
        RadioGroup threeOneRg = findView(R.id.rg_three_one);
        threeOneRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Choosing the no option gives type 1 and shows the extra certificate slots; any
                // other checked id gives type 0 and hides them.
                if (checkedId == R.id.rg_no) {
                    certificateType = 1;
                    threeOneGroup.setVisibility(View.VISIBLE);
                    edtBusinessId.setHintText("请填写营业执照注册号");
                } else {
                    certificateType = 0;
                    threeOneGroup.setVisibility(View.GONE);
                    edtBusinessId.setHintText("请填写统一社会信用代码");
                }
            }
        });
        businessLicenseLayout = findView(R.id.ly_business_license);
        organizationLayout = findView(R.id.ly_organization_certificate);
        registrationLayout = findView(R.id.ly_registration_certificate);
        agreementLayout = findView(R.id.ly_agreement);
        handAgreementLayout = findView(R.id.ly_agreement_2);
        doorPhotoLayout = findView(R.id.ly_agreement_photo);
        videoLayout = findView(R.id.ly_video);
        phoneLayout = findView(R.id.edt_store_phone);
        phoneLayout.setTextAndEnabled(phone);
        businessLicenseLayout.setClickListener(this);
        organizationLayout.setClickListener(this);
        registrationLayout.setClickListener(this);
        agreementLayout.setClickListener(this);
        handAgreementLayout.setClickListener(this);
        doorPhotoLayout.setClickListener(this);
        videoLayout.setClickListener(this);
    }

    /**
     * 商户合作协议
     */
    public void toAgreement(View view) {
        // Opens the cooperation agreement page in the in-app web view, passing the url and title
        // extras.
        Intent intent = new Intent(JoinInfoActivity.this, ActWebViewChrome.class);
        Bundle bundle = new Bundle();
        bundle.putString("url", VarConfig.AGREEMENT_COOPERATION);
        bundle.putString("title", "商户合作协议");
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * 物料收货地区 省市区
     */
    public void toChooseArea(View view) {
        // Hides the keyboard first so it does not cover the picker.
        ClickUtils.hideKeyboard(phoneLayout);
        showAreaPicker();
    }

    /**
     * 营业时间
     */
    public void toChooseTime(View view) {
        // The dialog is built once and reused; later taps just show it again with the same
        // listener.
        if (timeDialog != null) {
            timeDialog.show(getSupportFragmentManager());
            return;
        }
        timeDialog = BusinessTimeDialog2.newInstance();
        timeDialog.addOnListener(new BusinessTimeDialog2.OnTimeSelectedListener() {
            @Override
            public void onTimeSelected(String start, String end) {
                // Each chosen time gets a fixed date prefix to form the strings sent at submit;
                // for example start 09:00 and end 21:00 give 1970-01-01 09:00 and 1970-01-01
                // 21:00, and the label reads 09:00-21:00.
                openStartDate = "1970-01-01 " + start;
                openEndDate = "1970-01-01 " + end;
                setViewText(R.id.store_time, start + "-" + end);
                setViewTextColor(R.id.store_time, ContextCompat.getColor(JoinInfoActivity.this, R.color.gray3));
            }
        });
        timeDialog.show(getSupportFragmentManager());
    }

    /**
     * 地图
     */
    public void toMap(View view) {
        // The map screen's result comes back in onActivityResult under CacheHelp.MAP_REQUEST_CODE.
        navigateForResult(AddressFromMapActivity.class, null, CacheHelp.MAP_REQUEST_CODE);
    }

    /**
     * Records which layout was tapped, then opens capture, previews, or clears. A tap on the image
     * or the play button opens capture when the layout has no file and a preview when it has one;
     * any other view id clears the layout's file.
     */
    @Override
    public void onTakeClick(View v, int id, String file) {
        videoPending = false;
        currentLayoutId = id;
        //拍摄或播放 选择照片
        if (v.getId() == R.id.take_img || v.getId() == R.id.take_play_video_btn) {
            // Only the video layout uses the video capture dialog and sets videoPending, so its
            // later result also gets a play button.
            if (TextUtils.isEmpty(file)) {
                if (currentLayoutId == R.id.ly_video) {
                    videoPending = true;
                    TakePhotoDialog.newVideoInstance(true).show(getSupportFragmentManager());
                } else {
                    TakePhotoDialog.newInstance().show(getSupportFragmentManager());
                }
            } else {
                PreviewActivity.start(JoinInfoActivity.this, file, currentLayoutId == R.id.ly_video);
            }
        } else {
            //删除
            setTakenImage("");
        }
    }

    //门店图片数据处理
    private boolean collectImages() {
        // Rebuilds imageBeans from the TakeLayouts and stops at the first missing required file
        // with a toast. The licence, signed agreement, hand-held agreement, storefront photo and
        // video are required; the two extra certificates are added only when present and
        // certificateType is 1. The list therefore holds five entries for type 0 and five to seven
        // for type 1, with the video added last and flagged by the extra constructor argument.
        imageBeans.clear();
        
        if (TextUtils.isEmpty(businessLicenseLayout.getUrl())) {
            ToastUtils2.show(this, "请选择营业执照", 2);
            return false;
        }
        imageBeans.add(new JoinInfoImageBean(1, businessLicenseLayout.getUrl()));
        if(certificateType == 1){
            if (!TextUtils.isEmpty(organizationLayout.getUrl())) {
                imageBeans.add(new JoinInfoImageBean(33, organizationLayout.getUrl()));
            }
            if (!TextUtils.isEmpty(registrationLayout.getUrl())) {
                imageBeans.add(new JoinInfoImageBean(34, registrationLayout.getUrl()));
            }
        }
        if (TextUtils.isEmpty(agreementLayout.getUrl())) {
            ToastUtils2.show(this, "请选择协议签字", 2);
            return false;
        }
        imageBeans.add(new JoinInfoImageBean(12, agreementLayout.getUrl()));
        if (TextUtils.isEmpty(handAgreementLayout.getUrl())) {
            ToastUtils2.show(this, "请选择手持协议", 2);
            return false;
        }
        imageBeans.add(new JoinInfoImageBean(13, handAgreementLayout.getUrl()));
        if (TextUtils.isEmpty(doorPhotoLayout.getUrl())) {
            ToastUtils2.show(this, "请选择门头照片", 2);
            return false;
        }
        imageBeans.add(new JoinInfoImageBean(9, doorPhotoLayout.getUrl()));
        if (TextUtils.isEmpty(videoLayout.getUrl())) {
            ToastUtils2.show(this, "请选择门店视频", 2);
            return false;
        }
        imageBeans.add(new JoinInfoImageBean(16, videoLayout.getUrl(), 1));
        return true;
    }

    /**
     * 提交
     */
    public void onToSubmit(View view) {
        // Checks the form in screen order and stops at the first failure with a toast, then
        // ensures an upload token, builds joinRequest and starts uploading. It also runs from
        // onRemoteDataCallBack with a null view once a token arrives, so every check runs a second
        // time on the same form.
        String shopName = getEditText(R.id.edt_store_name);
        if (TextUtils.isEmpty(shopName)) {
            ToastUtils2.show(this, "请输入门店名称", 2);
            return;
        }
        String shopIntroduction = getEditText(R.id.edt_store_introduce);
        if (TextUtils.isEmpty(shopIntroduction)) {
            ToastUtils2.show(this, "请输入门店简称", 2);
            return;
        }
        if (location == null) {
            ToastUtils2.show(this, "请选择门店位置", 2);
            return;
        }
        String area = getEditText(R.id.edt_store_area);
        if (TextUtils.isEmpty(area)) {
            ToastUtils2.show(this, "请输入门店面积", 2);
            return;
        }
        // The area must lie between 1 and 30000 inclusive; it is parsed again at build time and
        // truncated, so 120.7 is sent as 120.
        if (Double.parseDouble(area) < 1) {
            ToastUtils2.show(this, "门店面积不能小于1", 2);
            return;
        }
        if (Double.parseDouble(area) > 30000) {
            ToastUtils2.show(this, "门店面积不能大于30000", 2);
            return;
        }
        if (TextUtils.isEmpty(openStartDate) || TextUtils.isEmpty(openEndDate)) {
            ToastUtils2.show(this, "请选择营业时间", 2);
            return;
        }
        String shopPerson = getEditText(R.id.edt_store_person);
        if (TextUtils.isEmpty(shopPerson)) {
            ToastUtils2.show(this, "请输入门店法人", 2);
            return;
        }
        String id = getEditText(R.id.edt_store_id);
        if (TextUtils.isEmpty(id)) {
            ToastUtils2.show(this, "请输入法人身份证", 2);
            return;
        } else {
            // ID and business numbers need at least 15 characters; only their length is checked.
            if (id.length() < 15) {
                ToastUtils2.show(this, "身份证不得少于15位", 2);
                return;
            }
        }
        // This local phone is the text now in the legal-person phone field, not the field read
        // from the launch extras.
        String phone = getEditText(R.id.edt_store_phone);
        if (TextUtils.isEmpty(phone)) {
            ToastUtils2.show(this, "请输入法人手机号", 2);
            return;
        }
        String businessId = getEditText(R.id.edt_store_business_id);
        if (TextUtils.isEmpty(businessId)) {
            ToastUtils2.show(this, "请输入营业执照编号", 2);
            return;
        } else {
            if (businessId.length() < 15) {
                ToastUtils2.show(this, "营业执照不得少于15位", 2);
                return;
            }
        }
        String managerPhone = getEditText(R.id.edt_store_manager_phone);
        // The manager phone is optional, but if filled it must be exactly 11 characters, the same
        // rule as the consignee phone below.
        if (!TextUtils.isEmpty(managerPhone) && managerPhone.length() != 11) {
            ToastUtils2.show(this, "店长手机号应为11位", 2);
            return;
        }
        String consigneeName = getEditText(R.id.edt_consignee_name);
        if (TextUtils.isEmpty(consigneeName)) {
            ToastUtils2.show(this, "请输入收货人", 2);
            return;
        }
        String consigneeTel = getEditText(R.id.edt_consignee_phone);
        if (TextUtils.isEmpty(consigneeTel)) {
            ToastUtils2.show(this, "请输入收货人手机", 2);
            return;
        } else {
            if (consigneeTel.length() != 11) {
                ToastUtils2.show(this, "收货人手机号应为11位", 2);
                return;
            }
        }
        // The three ids stay 0 until a region is confirmed in the area picker.
        if (receiveProvince == 0 || receiveCity == 0 || receiveArea == 0) {
            ToastUtils2.show(this, "请选择物料收货地区", 2);
            return;
        }
        String detail = getEditText(R.id.edt_consignee_detail);
        if (TextUtils.isEmpty(detail)) {
            ToastUtils2.show(this, "请输入收货人详细地址", 2);
            return;
        }
        //图片
        if (!collectImages()) {
            return;
        }
        // Images are checked before the agreement box, so missing files are reported first.
        if (!agreementCheck.checked) {
            ToastUtils2.show(this, "请同意协议", 2);
            return;
        }

        // Without a token the presenter fetches one and this pass ends; the reply re-enters this
        // method.
        if (aliToken == null) {
            presenter.loadStsTokenWithContext(this);
            return;
        }
        //门店信息
        joinRequest = new JoinInfoRqBean();
        // Latitude, longitude and adCode come from the map pick; adCode may already hold the
        // reverse-geocode value.
        joinRequest.setShopName(shopName);
        joinRequest.setShopShort(shopIntroduction);
        joinRequest.setShopLat(location.getLatLonPoint().getLatitude());
        joinRequest.setShopLng(location.getLatLonPoint().getLongitude());
        joinRequest.setAreaId(location.getAdCode());
        // areaAddress joins country, province, city and district with commas, while shopAddress is
        // the same plain concatenation shown under the store location.
        joinRequest.setAreaAddress("中国," + location.getProvinceName() + "," + location.getCityName() + "," + location.getAdName());
        joinRequest.setShopAddress(location.getProvinceName() + location.getCityName() + location.getAdName() + location.getSnippet() + location.getTitle());
        joinRequest.setShopAcreage((int) Double.parseDouble(area));
        joinRequest.setBusinessNumber(businessId);
        joinRequest.setIdentityNumber(id);
        joinRequest.setOpenStartDate(openStartDate);//营业时间
        joinRequest.setOpenEndDate(openEndDate);
        joinRequest.setShopHead(shopPerson);
        joinRequest.setHeadMobile(phone);
        joinRequest.setOwnerAccount(managerPhone);
        joinRequest.setServiceRange(Integer.parseInt(serviceRange));
        joinRequest.setReceiveName(consigneeName);
        joinRequest.setReceiveTel(consigneeTel);
        joinRequest.setReceiveProvince(receiveProvince);
        joinRequest.setReceiveCity(receiveCity);
        joinRequest.setReceiveArea(receiveArea);
        joinRequest.setReceiveAddress(detail);
        joinRequest.setShopCertificate(certificateType);
        joinRequest.setShopLogo(shopLogo);
        joinRequest.setShopType(shopType);

        // At this point imageBeans holds local paths, which the upload replaces one by one.
        startUpload();
    }

    /**
     * Runs for each successful upload. It updates progress on the UI thread and records the remote
     * URL on the entry whose index came back as seq. It then either starts the next index or,
     * after the last one, copies the storefront photo URL into the shop logo, attaches the list
     * and submits. For example with five entries, the third success sets uploadedCount to 3,
     * reports 3 of 5 and uploads index 3.
     */
    private synchronized void onFileUploaded(String url, String seq) {
        uploadedCount++;
        double pct =  NumberUtils.divideTenDigits(uploadedCount, imageBeans.size());
        runOnUiThread(() -> updateUploadProgress(pct));
        // seq is the index passed to uploadFileWithTag, so it points back to the entry that was
        // sent.
        JoinInfoImageBean bean = imageBeans.get(Integer.parseInt(seq));
        bean.setFileUrl(url);
        if (uploadedCount == imageBeans.size()) {
            for (JoinInfoImageBean b : imageBeans){
                // Attribute 9 is the storefront photo added in collectImages; its URL becomes the
                // shop logo.
                if (b.getFileAttribute() == 9) {
                    joinRequest.setShopLogo(b.getFileUrl());
                    break;
                }
            }
            joinRequest.setAttachList(imageBeans);
            presenter.saveUpdateShop(joinRequest);
        } else {
            // 继续处理下一个待上传文件
            uploadImageAt(uploadedCount);
        }
    }

    /**
     * Reads the text of the EditTextLayout with the given id; every form field in onToSubmit goes
     * through here.
     */
    private String getEditText(int viewId) {
        EditTextLayout view = findView(viewId);
        return view.getText();
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    /**
     * Only a successful result code i is used. The adCode that comes back replaces the one on
     * location, and that value is sent as areaId at submit.
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
        if (i != AMapException.CODE_AMAP_SUCCESS || regeocodeResult == null || regeocodeResult.getRegeocodeAddress() == null) {
            return;
        }
        RegeocodeAddress address = regeocodeResult.getRegeocodeAddress();
        location.setAdCode(address.getAdCode());
    }

    /**
     * 结果回调
     */
    @Override
    public void onRemoteDataCallBack(int id, Object data) {
        // Id 101 carries the upload token and resubmits; id 1 is the submit reply; id 9 carries an
        // agreement page URL.
        if (id == 101) {
            aliToken = (AliTokenEty) ((ObjectEty) data).getData();
            onToSubmit(null);
        } else if (id == 1) {
            // The upload dialog is dismissed whether or not the reply has data; null data leaves
            // the user on this screen.
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            if (data == null) {
                return;
            }
            showToast("提交成功");
            navigateTo(JoinBankActivity.class, null);
            finish();
        } else if (id == 9) {
            ObjectEty<JoinInfoImageBean2> obj = (ObjectEty<JoinInfoImageBean2>) data;
            JoinInfoImageBean2 bean = obj.getData();
            if (bean != null) {
                AgreementActivity.start(this, bean.getUrl());
            }
        }
    }

    /**
     * 物料收货地区选择
     */
    private void showAreaPicker() {
        // Built once and reused, with the three region lists from provinceHelp handed over on
        // first build.
        if (areaPicker != null) {
            areaPicker.show();
            return;
        }
        areaPicker = new OptionsPickerBuilder(
                JoinInfoActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int option1, int option2, int option3, View v) {
                // The three wheel positions index nested lists: for example 0, 1, 2 select the
                // first province, its second city and that city's third area, and both names and
                // ids are taken from those entries.
                ProvinceBean provinceBean = provinceHelp.getOptions1Items().get(option1);
                receiveProvince = provinceBean.getRegionId();//省id
                String province = provinceBean.getRegionName();//省名
                String city = provinceBean.getCityList().get(option2).getRegionName();//市名
                receiveCity = provinceBean.getCityList().get(option2).getRegionId();//市id
                String area = provinceBean.getCityList().get(option2).getArea().get(option3).getRegionName();//区
                receiveArea = provinceBean.getCityList().get(option2).getArea().get(option3).getRegionId();//区id
                setViewText(R.id.consignee_location, province + " " + city + " " + area);
                setViewTextColor(R.id.consignee_location, ContextCompat.getColor(JoinInfoActivity.this, R.color.gray3));
            }
        })
                .setLayoutRes(R.layout.dialog_choose_area, layout -> {
                    // The custom confirm button calls returnData, which reports the wheel
                    // positions to the select listener above, then closes the picker; cancel only
                    // closes it.
                    layout.findViewById(R.id.btn_sure).setOnClickListener(sureView -> {
                        areaPicker.returnData();
                        areaPicker.dismiss();
                    });
                    layout.findViewById(R.id.btn_cancel).setOnClickListener(cancelView -> areaPicker.dismiss());
                }).setBgColor(ContextCompat.getColor(this, R.color.transparent))
                .setOutSideCancelable(true).build();
        areaPicker.setPicker(provinceHelp.getOptions1Items(), provinceHelp.getOptions2Items(), provinceHelp.getOptions3Items());
        areaPicker.show();
    }

    /**
     * Starts a fresh run from index 0 with the progress dialog shown; the dialog is created once
     * and reused.
     */
    private void startUpload() {
        uploadedCount = 0;
        if (loadingDialog == null) {
            loadingDialog = ProgressDialog2.newInstance("正在上传...");
        }
        loadingDialog.show(getSupportFragmentManager());
        uploadImageAt(uploadedCount);
    }

    /**
     * Sets or clears the file on the layout named by currentLayoutId, adding the play button only
     * when videoPending is set.
     */
    private void setTakenImage(String file) {
        ((TakeLayout) findView(currentLayoutId)).setImage(file);
        if (videoPending) {
            ((TakeLayout) findView(currentLayoutId)).showPlayButton();
        }
    }
    /**
     * Progress is a fraction scaled to a whole percent by truncation, so 0.6 shows 60 and 0.333
     * shows 33.
     */
    private void updateUploadProgress(double progress) {
        if (loadingDialog != null) {
            loadingDialog.updateProgress((int) (progress * 100));
        }
    }
    /**
     * Sends the entry at index only when its path is non-empty and the file exists on disk.
     */
    private void uploadImageAt(int index) {
        String path = imageBeans.get(index).getFileUrl();
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            if (file.exists()) {
                uploadFile(file, index);
            }
        }
    }
    /**
     * The uploader is created once with the first token and afterwards only given new credentials,
     * so each run uses the token fetched just before it. The file's index is the upload tag that
     * comes back in onUploadSuccess.
     */
    private void uploadFile(File file, int index) {
        if (ossUploader == null) {
            ossUploader = new OssUploader(this, aliToken.getAccessKeyId(), aliToken.getAccessKeySecret(), aliToken.getSecurityToken(), "https://oss.store.example", "store-pro-bucket");
            ossUploader.setCallback(new OssUploader.UploadCallback() {
                @Override
                public void onUploadSuccess(String url, String sequence) {
                    onFileUploaded(url, sequence);
                }

                // The finish callback dismisses the dialog and drops the token, so the next submit
                // must fetch a new one.
                @Override
                public void onUploadFinished() {
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    aliToken = null;
                }
            });
        } else {
            ossUploader.updateCredentials(aliToken.getAccessKeyId(), aliToken.getAccessKeySecret(), aliToken.getSecurityToken());
        }
        ossUploader.uploadFileWithTag(file.getName(), file.getPath(), index);
    }


}
