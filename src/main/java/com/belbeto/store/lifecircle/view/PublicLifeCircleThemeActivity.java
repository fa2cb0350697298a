/*
 * Lets a shop publish a themed activity by collecting a name, an intro, up to nine uploaded
 * images, a place, a start and end time and the linked packages, then sending them in one publish
 * request. The place defaults to the shop's stored address and coordinates, and a map pick
 * replaces it, first from the picked POI and again after an AMap reverse geocode returns. Picked
 * images are uploaded to OSS with a temporary token, then passed to the presenter for detection.
 * The presenter answers through onRemoteDataCallBack with an integer code per request, and those
 * answers drive the flow. Times must be chosen before packages can be queried, and a successful
 * publish fetches a QR-code poster that can be saved or shared to WeChat.
 */
package com.belbeto.store.lifecircle.view;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.blankj.utilcode.util.ImageUtils;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectorConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.interfaces.OnSelectLimitTipsListener;
import com.luck.picture.lib.utils.ToastUtils;
import com.belbeto.store.R;
import com.belbeto.store.base.CacheHelp;
import com.belbeto.store.base.StatusBarAct;
import com.belbeto.store.base.entity.AliTokenEty;
import com.belbeto.store.join.view.activity.AddressFromMapActivity;
import com.belbeto.store.lifecircle.adapter.AdapterThemeDetail;
import com.belbeto.store.lifecircle.entity.LifeCirclePackageBean;
import com.belbeto.store.lifecircle.entity.PackageListFilter;
import com.belbeto.store.lifecircle.entity.PublicThemeBean;
import com.belbeto.store.lifecircle.entity.ThemeQrCodeBean;
import com.belbeto.store.lifecircle.presenter.LifeCirclePresent;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.network.ObjectEty;
import com.belbeto.store.network.VarConfig;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.toast.ToastUtils2;
import app.toast.DateUtils2;
import app.util.AppUtils;
import app.util.ImageUtils2;
import app.util.OssUploader;
import app.account.AppSession;
import app.widget.util.GalleryUtil;
import app.widget.util.WeChatShareHelper;
import app.lifecircle.adapter.PicAdapter;
import app.dialog3.LinkPackageDialog;
import app.dialog3.PosterDialog;
import app.dialog3.TimeRangeDialog;
import app.product.create.PictureCompressEngine;
import app.product.create.PictureCropEngine;
import app.product.create.PictureGlideEngine;
import store.permission.PermissionManager;
import store.permission.PermissionUtil;
import app.toast.Logger;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Receives presenter replies through IPresenterListener and AMap reverse-geocode replies through
 * OnGeocodeSearchListener, so both kinds of async result come back into this activity.
 */
public class PublicLifeCircleThemeActivity extends StatusBarAct implements IPresenterListener, GeocodeSearch.OnGeocodeSearchListener {
    private LifeCirclePresent presenter;
    private GeocodeSearch geocodeSearch;
    private TextView addressView;
    private TextView startTimeView;
    private TextView endTimeView;
    public TextView introCountView;
    public TextView emptyView;
    public EditText introEdit;
    public EditText themeNameEdit;
    public PicAdapter imageAdapter;
    public AdapterThemeDetail packageAdapter;
    private PoiItem poiItem;
    private IWXAPI wxApi;
    public TimeRangeDialog timePicker;
    private OssUploader ossUploader;
    private ProgressDialog recognizeDialog;
    private AliTokenEty aliToken;
    /**
     * Filled only by the code-10 callback after detection; previewImages prefixes each entry with
     * AppSession's OSS base, and submitTheme sends the entries as they are.
     */
    private ArrayList<String> imagePaths = new ArrayList<>();
    /**
     * Both lists are cleared and refilled on each code-1 reply, then handed to LinkPackageDialog.
     */
    public List<LifeCirclePackageBean> agreePackages = new ArrayList<>();
    public List<LifeCirclePackageBean> disagreePackages = new ArrayList<>();
    /**
     * An empty string means "not picked yet"; submitTheme and queryPackagesByTime both test for
     * it, and a picked value uses the yyyy-MM-dd HH:mm:ss format.
     */
    private String startTime = "";
    private String endTime = "";
    public long startTimeMillis;
    public long endTimeMillis;
    /**
     * Starts as the shop's area id and is replaced by the picked POI's adCode; submitTheme sends
     * it as both areaId and districtCode.
     */
    public String areaId = "";
    public String address = "";
    /**
     * Stays 0.0 when the shop has no stored coordinates and no place has been picked on the map.
     */
    public double placeLng;
    public double placeLat;
    public List<String> comboIds = new ArrayList<>();
    public List<PublicThemeBean.MediasDTO> medias = new ArrayList<>();
    /**
     * Passed into LinkPackageDialog so it can show the current choice, and replaced as a whole on
     * each confirm.
     */
    public List<LifeCirclePackageBean> selectedPackages = new ArrayList<>();
    public ProgressDialog saveProgressDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_public_life_circle_theme;
    }

    @Override
    public void initToolbar() {
        //关联套餐
        AppUtils.setDebouncedClick(findViewById(R.id.lin_link_package), view -> {
            onQueryPackagesClick(view);
        });

        //选择地址
        AppUtils.setDebouncedClick(addressView, view -> {
            onAddressClick(view);//选择地址
        });
        //开始时间
        AppUtils.setDebouncedClick(startTimeView, view -> {
            onStartTimeClick(view);
        });
        //结束时间
        AppUtils.setDebouncedClick(endTimeView, view -> {
            onEndTimeClicked(view);
        });
        //发布
        AppUtils.setDebouncedClick(findViewById(R.id.tv_confirm_create), view -> {
            onCreateClicked(view);
        });

        // The counter shows the trimmed length, so surrounding spaces are not counted: "  hi "
        // shows 2/500. The 500 is only displayed here and is not enforced.
        introEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String trim = s.toString().trim();
                introCountView.setText(trim.length() + "/500");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        setToolbarTitle("主题活动");
        // The presenter is bound to this activity's lifecycle, and its replies come back through
        // onRemoteDataCallBack.
        presenter = new LifeCirclePresent(this, this.getLifecycle(), this);
        registerWechat();
        // The geocoder must exist before a map result arrives, because onActivityResult starts a
        // reverse geocode with it.
        initGeocoder();
        addressView = findViewById(R.id.tv_address);//选择地址
        startTimeView = findViewById(R.id.tv_start_time);//开始时间
        endTimeView = findViewById(R.id.tv_end_time);//结束时间
        introEdit = findViewById(R.id.edit_intro);
        introCountView = findViewById(R.id.tv_intro_num);
        themeNameEdit = findViewById(R.id.edit_theme_name);
        // Defaults the place to the shop's own address and area, so an activity can be published
        // without opening the map.
        address = AppSession.getInstance().getShopInfo().getShopAddress();
        areaId = AppSession.getInstance().getShopInfo().getAreaId();
        String shopLatitude = AppSession.getInstance().getShopInfo().getShopLat();
        if (!TextUtils.isEmpty(shopLatitude)) {
            // Parses the stored text with parseDouble, which throws NumberFormatException if the
            // value is not numeric; an empty value leaves the coordinate at 0.0.
            placeLat = Double.parseDouble(shopLatitude);
        }
        String shopLongitude = AppSession.getInstance().getShopInfo().getShopLng();
        if (!TextUtils.isEmpty(shopLongitude)) {
            placeLng = Double.parseDouble(shopLongitude);
        }
        addressView.setText(address);
        initImageList();
        initPackageList();
    }

    /**
     * Validates in a fixed order: name, images, address, start time, end time, linked packages.
     * The first failure shows a toast and returns without sending anything, and a full pass sends
     * one publish request whose reply comes back as code 2.
     */
    private void submitTheme() {
        String intro = introEdit.getText().toString().trim();
        String themeName = themeNameEdit.getText().toString().trim();
        PublicThemeBean publicThemeBean = new PublicThemeBean();
        publicThemeBean.setThemeName(themeName);

        if (themeName.isEmpty()) {
            ToastUtils2.show(this, "主题活动名称不可为空", 2);
            return;
        }
        if (imagePaths == null || imagePaths.size() == 0) {
            ToastUtils2.show(this, "请添加场景展示", 2);
            return;
        }
        // Rebuilt on every attempt so repeated taps do not duplicate entries; sortNo follows list
        // order and every item gets mediaType 1, so three images get sortNo 0, 1 and 2.
        medias.clear();
        for (int i = 0; i < imagePaths.size(); i++) {
            PublicThemeBean.MediasDTO mediasDTO = new PublicThemeBean.MediasDTO();
            mediasDTO.setMediaUrl(imagePaths.get(i));
            mediasDTO.setSortNo(i);
            mediasDTO.setMediaType(1);
            medias.add(mediasDTO);
        }

        publicThemeBean.setMedias(medias);
        if (address.isEmpty()) {
            ToastUtils2.show(this, "请选择活动地址", 2);
            return;
        }
        if (startTime.isEmpty()) {
            ToastUtils2.show(this, "请选择活动开始时间", 2);
            return;
        }
        if (endTime.isEmpty()) {
            ToastUtils2.show(this, "请选择活动结束时间", 2);
            return;
        }
        publicThemeBean.setActEndTime(endTime);
        publicThemeBean.setActStartTime(startTime);
        Logger.log("mAddress" + address);
        publicThemeBean.setActIntro(intro);
        publicThemeBean.setActPlaceLat(placeLat);
        publicThemeBean.setActPlaceLng(placeLng);
        publicThemeBean.setAreaId(areaId);
        publicThemeBean.setDistrictCode(areaId);
        publicThemeBean.setActPlaceName(address);
        // Package ids come from the adapter's list, which showPackageDialog sets from the
        // confirmed selection.
        List<LifeCirclePackageBean> data = packageAdapter.getData();
        if (data == null || data.size() == 0) {
            ToastUtils2.show(this, "未关联活动套餐", 2);
            return;
        }
        long currentTimeMillis = System.currentTimeMillis();
        comboIds.clear();
        // comboIds is cleared first, then filled in adapter order; two linked packages with ids a
        // and b give [a, b].
        for (int i = 0; i < data.size(); i++) {
            LifeCirclePackageBean lifeCirclePackageBean = data.get(i);
            String comboId = lifeCirclePackageBean.getId();
            comboIds.add(comboId);
        }
        publicThemeBean.setComboIds(comboIds);
        presenter.publishTheme(publicThemeBean);
    }

    private void onCreateClicked(View view) {
        submitTheme();
    }

    private void onEndTimeClicked(View view) {
        pickEndTime();
    }

    private void registerWechat() {
        // Registers the WeChat app id, so wxApi can check for the app and share the poster later.
        wxApi = WXAPIFactory.createWXAPI(this, VarConfig.WECHAT_APP_ID, true);
        wxApi.registerApp(VarConfig.WECHAT_APP_ID);
    }

    private void initGeocoder() {
        // The GeocodeSearch constructor can throw AMapException; if it does, the error is only
        // printed and geocodeSearch stays null.
        try {
            geocodeSearch = new GeocodeSearch(this);
            geocodeSearch.setOnGeocodeSearchListener(this);
        } catch (AMapException e) {
            e.printStackTrace();
        }
    }

    private void initImageList() {
        RecyclerView rv = findViewById(R.id.recycler_image);
        // Three columns per row; the adapter is given a limit of nine pictures.
        rv.setLayoutManager(new GridLayoutManager(this, 3));
        imageAdapter = new PicAdapter(this, 9, "theme");
        rv.setAdapter(imageAdapter);

        imageAdapter.setListener(new PicAdapter.PicActionListener() {
            @Override
            public void onAddRequested() {
                // Fetches the OSS token early while the user picks. If it has not arrived by
                // upload time, uploadImage requests it again and drops that image, so the user
                // must pick it again.
                if (aliToken == null) {
                    presenter.loadStsToken();
                }
                PermissionManager.getInstance().checkStorage(PublicLifeCircleThemeActivity.this, "是否授权存储权限实现选择图片功能", new PermissionManager.PermissionCallback() {
                    @Override
                    public void onGranted(Object obc) {
                        // Opens the picker for one image at a time; each selection goes through
                        // MediaResultCallback.
                        launchImagePicker(1, new MediaResultCallback());
                    }

                    @Override
                    public void onDenied() {
                        PermissionUtil.requestPermission(this);
                    }
                });
            }

            @Override
            public void onPreview(String url, int position) {
                previewImages(imagePaths, position);
            }

            @Override
            public void onRemove(String url) {
                // Removes by value, so only the first matching entry goes, and then the adapter is
                // refreshed from the same list.
                imagePaths.remove(url);
                imageAdapter.setPics(imagePaths);
            }
        });
    }

    private void initPackageList() {
        emptyView = findViewById(R.id.tv_empty);
        RecyclerView rv = findViewById(R.id.recycler_link);
        rv.setLayoutManager(new LinearLayoutManager(this));
        packageAdapter = new AdapterThemeDetail(R.layout.item_package_list_check,50);
        packageAdapter.setListType("public");
        // Shown while the adapter has no items, until a package selection is confirmed.
        packageAdapter.setEmptyContentWithButton(R.layout.empty_delivery_order, R.drawable.img_empty_order, "未关联套餐", "");
        rv.setAdapter(packageAdapter);
    }


    private void onQueryPackagesClick(View view) {
        queryPackagesByTime();
    }

    private void onAddressClick(View view) {
        // Opens the map picker; the result is handled in onActivityResult only when both the
        // request code and the result code match.
        navigateForResult(AddressFromMapActivity.class, null, CacheHelp.MAP_REQUEST_CODE);
    }

    private void onStartTimeClick(View view) {
        pickStartTime();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == CacheHelp.MAP_REQUEST_CODE && resultCode == CacheHelp.MAP_RESULT_CODE) {
            if (data != null) {
                // Applies the picked POI at once so the UI updates without waiting. The reverse
                // geocode, with a 200 m radius in AMap coordinates, then fills in the adCode in
                // onRegeocodeSearched.
                poiItem = data.getParcelableExtra("amap");
                //逆向地址解析
                RegeocodeQuery query = new RegeocodeQuery(poiItem.getLatLonPoint(), 200f, "autonavi");
                geocodeSearch.getFromLocationAsyn(query);
                placeLat = poiItem.getLatLonPoint().getLatitude();
                placeLng = poiItem.getLatLonPoint().getLongitude();
                areaId = poiItem.getAdCode();
                // Joins province, city, district, snippet and POI title with no separators, and
                // that text is both shown and sent as the place name.
                address = poiItem.getProvinceName() + poiItem.getCityName() + poiItem.getAdName() + poiItem.getSnippet() + poiItem.getTitle();
                addressView.setText(address);

            }
        }

    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {

        // A failed or empty geocode is ignored, which keeps the values set in onActivityResult.
        if (i != AMapException.CODE_AMAP_SUCCESS || regeocodeResult == null || regeocodeResult.getRegeocodeAddress() == null) {
            return;
        }
        RegeocodeAddress regeocodeAddress = regeocodeResult.getRegeocodeAddress();
        String adCode = regeocodeAddress.getAdCode();
        // Writes the geocoded district code back into poiItem, so areaId below becomes that code.
        poiItem.setAdCode(adCode);
        placeLat = poiItem.getLatLonPoint().getLatitude();
        placeLng = poiItem.getLatLonPoint().getLongitude();
        areaId = poiItem.getAdCode();
        address = poiItem.getProvinceName() + poiItem.getCityName() + poiItem.getAdName() + poiItem.getSnippet() + poiItem.getTitle();
        addressView.setText(address);
    }

    @Override
    public void onRemoteDataCallBack(int what, Object object) {
        // Dispatches on the presenter's request code: 101 carries the OSS token, 10 the detected
        // image, 1 the filtered packages, 2 the new theme id and 3 the QR-code data.
        if (what == 101) {
            ObjectEty o = (ObjectEty) object;
            // Cached for uploadImage; a later code-101 reply, such as one from refreshStsToken,
            // replaces it.
            aliToken = (AliTokenEty) o.getData();
        } else if (what == 10) {
            if (recognizeDialog != null) {
                recognizeDialog.dismiss();
            }
            // A null object means the upload or detection failed; the dialog is already dismissed
            // and no image is added.
            if (object == null) {//上传失败
                return;
            } else {
                String imageUrl = (String) object;
                imagePaths.add(imageUrl);
                imageAdapter.setPics(imagePaths);
            }
        } else if (what == 1) {
            // Cleared before refilling so repeated queries do not pile up; the dialog opens only
            // when a filter object arrives.
            agreePackages.clear();
            disagreePackages.clear();
            PackageListFilter packageListFilter = (PackageListFilter) object;
            if (packageListFilter != null) {
                List<LifeCirclePackageBean> agreeList = packageListFilter.getAgreeList();
                List<LifeCirclePackageBean> disagreeList = packageListFilter.getDisagreeList();
                // addAll needs both lists to be non-null and throws NullPointerException
                // otherwise.
                agreePackages.addAll(agreeList);
                disagreePackages.addAll(disagreeList);
                showPackageDialog();
            }

        } else if (what == 2) {
            String themeId = (String) object;
            // An empty id ends the flow; otherwise the QR code is requested and comes back as code
            // 3.
            if (themeId == null || TextUtils.isEmpty(themeId)) {
                return;
            }
            presenter.loadThemeQrCode(themeId);
        } else if (what == 3) {
            ThemeQrCodeBean themeQrCodeBean = (ThemeQrCodeBean) object;
            if (themeQrCodeBean != null) {
                showQrCodeDialog((ThemeQrCodeBean) object);
            }
        }


    }

    private void showPackageDialog() {
        // The dialog gets both package lists plus the current selection. Confirming replaces the
        // selection, toggles the empty hint and sets the adapter's list, which submitTheme later
        // reads.
        LinkPackageDialog dialog = LinkPackageDialog.newInstance(agreePackages, disagreePackages, selectedPackages);
        dialog.show(getSupportFragmentManager());
        dialog.setListener(new LinkPackageDialog.LinkPackageListener() {
            @Override
            public void onConfirm(List<LifeCirclePackageBean> selectList) {
                selectedPackages.clear();
                selectedPackages.addAll(selectList);
                if (selectList.size() > 0) {
                    emptyView.setVisibility(View.GONE);
                } else {
                    emptyView.setVisibility(View.VISIBLE);
                }
                packageAdapter.setList(selectList);
            }
        });
    }

    private void showQrCodeDialog(ThemeQrCodeBean themeQrCodeBean) {
        PosterDialog posterDialog = PosterDialog.newInstance(themeQrCodeBean);
        posterDialog.setListener(new PosterDialog.PosterListener() {
            @Override
            public void onDownloadClick(View contentView) {
                // Saves only when storage access is already granted. Otherwise
                // checkStoragePermission asks for it and this tap does nothing. The earlier
                // view2Bitmap result only decides whether to go on; the saved bytes come from
                // captureViewBytes.
                if (checkStoragePermission(PublicLifeCircleThemeActivity.this)) {
                    Bitmap bitmap = ImageUtils.view2Bitmap(contentView);
                    if (bitmap == null) {
                        return;
                    }
                    byte[] posterBytes = captureViewBytes(contentView);
                    saveImageToAlbum(posterBytes);
                }
            }

            @Override
            public void onShareClick(View view) {
                // Sharing needs the WeChat app installed; without it only a toast is shown.
                boolean wxappInstalled = wxApi.isWXAppInstalled();
                if (wxappInstalled) {
                    shareBitmapToWechat(view);
                } else {
                    showToast("请先安装微信");
                }
            }

            @Override
            public void onCloseClick() {
                // Closing the poster returns result code 666 to the caller and ends this screen.
                setResult(666);
                finish();
            }
        });
        posterDialog.show(getSupportFragmentManager());
    }

    private void pickStartTime() {
        // 设置时间范围
        Calendar start = Calendar.getInstance();
        // Calendar.set keeps the current time of day, so the range runs from that time on 1 Feb
        // 2021 up to the same moment one year from now.
        start.set(2021, Calendar.FEBRUARY, 1);
        Calendar end = Calendar.getInstance();
        end.add(Calendar.YEAR, 1);
        // One TimeRangeDialog is created lazily and shared by both pickers; only the mode argument
        // differs, 0 here and 1 in pickEndTime.
        if (timePicker == null) {
            timePicker = new TimeRangeDialog(PublicLifeCircleThemeActivity.this);
        }
        timePicker.showWithRange(start.getTime(), end.getTime(), 0, new TimeRangeDialog.TimeSelectListener() {
            @Override
            public void onTimeSelected(Date selectedTime, String formattedTime) {
                // The label drops the seconds, while the stored value keeps them in yyyy-MM-dd
                // HH:mm:ss, the format sent in the publish request and the package query.
                String date = DateUtils2.getInstance().formatMillis(selectedTime.getTime(), "yyyy-MM-dd HH:mm");
                startTime = DateUtils2.getInstance().formatMillis(selectedTime.getTime(), "yyyy-MM-dd HH:mm:ss");
                Logger.log("currDate===" + startTime);
                startTimeMillis = selectedTime.getTime();
                startTimeView.setText(date);
            }
        });
    }

    private void pickEndTime() {
        // 设置时间范围
        Calendar start = Calendar.getInstance();
        start.set(2021, Calendar.FEBRUARY, 1);
        Calendar end = Calendar.getInstance();
        end.add(Calendar.YEAR, 1);
        if (timePicker == null) {
            timePicker = new TimeRangeDialog(PublicLifeCircleThemeActivity.this);
        }

        // Uses the same range as the start picker with mode 1; the chosen end time is stored in
        // the same way.
        timePicker.showWithRange(start.getTime(), end.getTime(), 1, new TimeRangeDialog.TimeSelectListener() {
            @Override
            public void onTimeSelected(Date selectedTime, String formattedTime) {
                String date = DateUtils2.getInstance().formatMillis(selectedTime.getTime(), "yyyy-MM-dd HH:mm");
                endTime = DateUtils2.getInstance().formatMillis(selectedTime.getTime(), "yyyy-MM-dd HH:mm:ss");
                Logger.log("currDate===" + endTime);
                endTimeMillis = selectedTime.getTime();
                endTimeView.setText(date);
            }
        });
    }


    /**
     * Expects exactly one of picFile and imageUri to be set. Without a token it only asks for one
     * and drops this image. The uploader is built once with the token's credentials, and later
     * calls only swap in fresh credentials.
     */
    private void uploadImage(File picFile, Uri imageUri) {
        if (aliToken == null) {
            presenter.loadStsToken();
            return;
        }
        recognizeDialog = ProgressDialog.show(context, "", "正在识别");
        recognizeDialog.setCancelable(false);
        recognizeDialog.setCanceledOnTouchOutside(false);
        if (ossUploader == null) {
            ossUploader = new OssUploader(context, aliToken.getAccessKeyId(), aliToken.getAccessKeySecret(), aliToken.getSecurityToken(), "https://oss.store-app.example", "store-pro-bucket");
            ossUploader.setCallback(new OssUploader.UploadCallback() {
                @Override
                public void onUploadSuccess(String fileName, String base) {
                    // The uploaded file name is joined to AppSession's OSS base to form the URL
                    // the presenter checks.
                    String imagePath = AppSession.getInstance().getAliOss() + fileName;
                    Logger.log("uploadSuccess" + fileName);
                    Logger.log("uploadSuccess" + imagePath);
                    // Upload callbacks may arrive off the main thread, so the presenter call is
                    // posted to the UI thread.
                    runOnUiThread(() -> detectUploadedImage(imagePath, fileName));
                }

                @Override
                public void onUploadFinished() {
                    if (recognizeDialog != null) {
                        recognizeDialog.dismiss();
                    }
                    // A new token is requested after each upload finishes, so the next upload goes
                    // through updateCredentials with fresh values.
                    runOnUiThread(() -> refreshStsToken());
                }
            });
        } else {
            ossUploader.updateCredentials(aliToken.getAccessKeyId(), aliToken.getAccessKeySecret(), aliToken.getSecurityToken());
        }
        if (picFile != null) {
            ossUploader.uploadFile(picFile.getName(), picFile.getPath());
        } else {
            // Used for content: URIs, which have no direct file path; the name is read from the
            // URI through the context.
            String fileName = ImageUtils2.getFileName(context, imageUri);
            ossUploader.uploadImage(imageUri, fileName, null);
        }

    }

    private void refreshStsToken() {
        presenter.loadStsToken();
    }

    private void detectUploadedImage(String imagePath, String fileName) {
        // The detection reply comes back as code 10, and only then is the image added to the list.
        presenter.detectImage(imagePath, fileName);  //识别图片
    }

    /**
     * Below Android M, permissions are granted at install and this returns true, as it does from
     * Android 13, where the legacy storage permissions are never granted. Otherwise it
     * requests read and write with request code 1 and returns false. The save is not repeated
     * after a grant, so the user must tap save again.
     */
    public static boolean checkStoragePermission(Activity activity) {
        //先判断有没有权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            if (activity.checkSelfPermission(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED) {
                //没有权限就去申请读和写的权限
                activity.requestPermissions(
                        new String[]{
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                        },
                        1
                );
                //返回false说没有权限
                return false;
            }
        }

        return true;
    }

    /**
     * Opens an image-only gallery with compression and Glide loading. createCropEngine(2) returns
     * null, so no crop engine is set. The limit callback shows a toast with the maximum count and
     * returns true, which suppresses the selector's own tip.
     */
    private void launchImagePicker(int maxSelect, OnResultCallbackListener<LocalMedia> listener) {
        PictureSelector.create(context)
                .openGallery(SelectMimeType.ofImage())
                .setCropEngine(createCropEngine(2))
                .setCompressEngine(new PictureCompressEngine())
                .setImageEngine(PictureGlideEngine.getInstance())
                .setSelectLimitTipsListener(new OnSelectLimitTipsListener() {
                    @Override
                    public boolean onSelectLimitTips(Context context, @Nullable LocalMedia result, SelectorConfig config, int limitType) {
                        int ceilingNumber = maxSelect;
                        ToastUtils.showToast(context, "最多选择" + ceilingNumber + "张");
                        return true;
                    }
                })
                .isPreviewImage(true)//预览图片
                .setMaxSelectNum(maxSelect)
                .forResult(listener);
    }

    private PictureCropEngine createCropEngine(int acType) {
        // Any acType other than 2 gets a crop engine; 2 gets null.
        return acType != 2 ? new PictureCropEngine(context) : null;
    }

    private void queryPackagesByTime() {
        // The packages are filtered by the chosen time window, so both times must be picked first;
        // the reply comes back as code 1.
        if (startTime.isEmpty() || endTime.isEmpty()) {
            ToastUtils2.show(this, "请先选择活动时间", 2);
            return;
        }
        presenter.loadPackageListFilter(startTime, endTime);
    }


    private byte[] captureViewBytes(View itemView) {
        // Draws the view into an ARGB_8888 bitmap at its current size. createBitmap throws
        // IllegalArgumentException if the view has not been laid out and its width or height is 0.
        Bitmap bitmap = Bitmap.createBitmap(itemView.getWidth(), itemView.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bitmap);
        itemView.draw(c);
        if (bitmap != null) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // Encoded as JPEG at quality 90, which gives the bytes saveImageToAlbum writes to the
            // gallery.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, baos);
            return baos.toByteArray();
        }
        return null;
    }


    private void shareBitmapToWechat(View contentView) {
        // Shares the rendered poster as an image to a WeChat chat through the registered wxApi.
        Bitmap bitmap = ImageUtils.view2Bitmap(contentView);
        WeChatShareHelper weChatShareHelper = new WeChatShareHelper();
        weChatShareHelper.shareImageToSession(bitmap, wxApi);
    }

    public void saveImageToAlbum(byte[] posterBytes) {
        // The save runs on the calling thread, so the progress dialog is shown and dismissed
        // within this one call. The toast appears only when GalleryUtil reports success.
        saveProgressDialog = ProgressDialog.show(this, "", "正在保存图片...");
        saveProgressDialog.setCancelable(false);
        saveProgressDialog.setCanceledOnTouchOutside(false);
        if (GalleryUtil.saveImageToGalleryForResult(posterBytes,this)) {
            ToastUtils2.show(this, "图片已保存到本地相册", 2);
        }
        if (saveProgressDialog != null) {
            saveProgressDialog.dismiss();
        }
    }

    /**
     * Uploads each picked item separately, preferring the cropped file, then the compressed file,
     * then the original.
     */
    public class MediaResultCallback implements OnResultCallbackListener<LocalMedia> {

        private MediaResultCallback() {
        }

        @Override
        public void onResult(ArrayList<LocalMedia> result) {
            for (LocalMedia media : result) {
                if (media.isCut()) {//是否裁剪成功
                    String path = media.getCutPath();
                    Logger.log("uploadSuccess" + path);
                    uploadImage(new File(path), null);
                } else if (media.isCompressed()) {//是否压缩成功
                    String path = media.getCompressPath();
                    Logger.log("uploadSuccess" + path);
                    uploadImage(new File(path), null);
                } else {//上传原图
                    String realPath = media.getRealPath();
                    Logger.log("uploadSuccess==" + realPath);
                    // A path with the content: scheme is not a file path, so it is uploaded
                    // through its Uri instead of a File.
                    if (realPath.startsWith("content:")) {
                        uploadImage(null, Uri.parse(realPath));
                    } else {
                        uploadImage(new File(realPath), null);
                    }
                }
            }
        }

        @Override
        public void onCancel() {
        }
    }

    /**
     * Empty entries are skipped. Each remaining entry gets the OSS base prefix, and that URL is
     * set as the path, compress path and cut path, so the preview finds it whichever field it
     * reads.
     */
    private void previewImages(ArrayList<String> imagList, int currPst) {
        ArrayList<LocalMedia> medias = new ArrayList<>();
        for (String data : imagList) {
            if (!TextUtils.isEmpty(data)) {
                LocalMedia localMedia = new LocalMedia();
                String path = AppSession.getInstance().getAliOss() + data;
                localMedia.setPath(path);
                localMedia.setCompressPath(path);
                localMedia.setCutPath(path);
                medias.add(localMedia);
            }
        }
        // Opens the selector's preview at currPst, with its download button left visible.
        PictureSelector.create(context)
                .openPreview()
                .setImageEngine(PictureGlideEngine.getInstance())
                .isHidePreviewDownload(false)
                .startActivityPreview(currPst, false, medias);
    }


}
