/*
 * Drives a form for publishing or re-publishing a group-play ("pin") package. The merchant enters
 * a name, a two-level play type, a price, a suggested head count and a date range, then adds goods
 * from another screen, main and secondary images, purchase notes, tips and an address picked on a
 * map. Image picks are uploaded through OssUploader and then passed to the presenter for
 * detection. All presenter replies come back through onRemoteDataCallBack as integer codes, and
 * each code updates the shared fields the form reads. Tapping publish first checks the name, then
 * submitPackage validates the form and publishes it. initViews reads fromPage, so restoreState
 * must run before it, and initToolbar uses views that initViews finds.
 */
package com.belbeto.store.lifecircle.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import com.google.gson.Gson;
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
import com.belbeto.store.lifecircle.entity.GoodsBean;
import com.belbeto.store.lifecircle.entity.PinTypeBean;
import com.belbeto.store.lifecircle.entity.PublicPackageBean;
import com.belbeto.store.lifecircle.presenter.LifeCirclePresent;
import com.belbeto.store.manage.entity.ProtocolData;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.network.ObjectEty;
import com.vallevan.baselib.http.net.revert.BaseResponseEntity;

import app.toast.ToastUtils2;
import app.toast.NumberUtils;
import app.toast.SpUtils;
import app.util.OssUploader;
import app.util.ImageUtils2;
import app.util.NumberFormatter2;
import app.util.AppUtils;
import app.dialog2.MessageDialog;
import app.dialog2.ProductProtocolDialog;
import app.dialog2.DateRangeDialog2;
import app.lifecircle.adapter.GoodsAdapter;
import app.lifecircle.adapter.PicAdapter;
import app.dialog3.PinTypeDialog;
import app.dialog3.ScenePinDialog;
import app.dialog3.ScenePinIntroDialog;
import app.dialog3.BuyInstructionDialog;
import app.dialog3.BuyInstructionPopup;
import app.product.create.PictureGlideEngine;
import app.product.create.PictureCompressEngine;
import app.product.create.PictureCropEngine;
import app.account.AppSession;
import app.dialog.CheckNumTagHandler;
import app.toast.Logger;
import store.permission.PermissionManager;
import store.permission.PermissionUtil;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;

/**
 * Activity that owns the whole publish form and is also the presenter listener and the
 * reverse-geocode listener, so network and geocoder results land directly in its fields.
 */
public class PublicLifeCirclePackageActivity extends StatusBarAct implements IPresenterListener, GeocodeSearch
        .OnGeocodeSearchListener {
    private EditText tipEdit;
    private LifeCirclePresent presenter;
    public String packageId;
    private EditText nameEdit;
    private EditText pinPriceEdit;
    public TextView packageDetailView;
    private TextView pinTypeView;
    private TextView packageTypeView;
    public CheckBox agreeCheckBox;
    private EditText suggestNumEdit;
    public TextView privacyView;
    public TextView sceneButton;
    private BuyInstructionDialog instructionDialog;
    private TextView startTimeView;
    private TextView endTimeView;
    private TextView addressView;
    private TextView addGoodsView;
    private TextView addGoodsBigView;
    private TextView clearTipView;
    private GoodsAdapter goodsAdapter;
    private PicAdapter mainMediaAdapter;
    private PicAdapter secondMediaAdapter;
    public com.belbeto.store.lifecircle.entity.PublicPackageBean packageBean;
    private LinearLayout buyContentLayout;
    private LinearLayout buyEditLayout;
    private ProductProtocolDialog protocolDialog;
    private AliTokenEty ossToken;
    private OssUploader ossUploader;
    private ProgressDialog uploadDialog;
    private ProtocolData protocolData;
    public BuyInstructionPopup buyInstructionPopup;
    public String fromPage;
    private boolean agreed;
    private DateRangeDialog2 datePickerDialog;
    /**
     * Input filter for the price box that allows at most two digits after the decimal point.
     * Example: with dest "12.34", typing at dstart 5 leaves 5-5=0 characters after the cursor,
     * which is under 3, so the key is dropped; typing at dstart 1 leaves 4, so it is accepted.
     */
    private InputFilter decimalFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart,
                                   int dend) {
            // 如果第一个字符是"."则前面加上"0"
            if (dest.length() == 0 && source.equals(".")) {
                return "0.";
            }

            // 如果存在小数点，则小数点后最多保留两位
            String[] split = dest.toString().split("\\.");
            if (split.length > 1) {
                if (split[1].length() == 2) {
                    // The key is only blocked when the cursor is within the last two characters or
                    // the point, so digits can still be inserted further left in the integer part.
                    if (dest.length() - dstart < 3) {
                        return "";
                    }
                }

            }

            // Returning null keeps the typed characters as they are.
            return null;
        }
    };

    /**
     * Object keys of the secondary images, in display order; submitPackage sends each one with its
     * index as sortNo.
     */
    private ArrayList<String> viceImages = new ArrayList<>();
    private Calendar calendar;
    private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    private Date startDate;
    private Date endDate;
    private Date defaultDate;
    /**
     * Length in days of the default date range; resetDefaultDates ends the range validDays-1 days
     * after today, and the date pickers overwrite it.
     */
    private int validDays = 90;
    /**
     * Goods chosen on the goods screen; updateGoodsPrice totals it, refreshGoodsView picks which
     * add button to show from its size, and it is sent as the package details.
     */
    private List<GoodsBean> goodsList = new ArrayList<>();
    /**
     * Holds at most one key, because each successful main-image detection clears the list before
     * adding.
     */
    private ArrayList<String> mainImages = new ArrayList<>();
    /**
     * Second-level type id; it is cleared whenever a new first-level type is picked, so it must be
     * chosen again.
     */
    private String typeId = "";
    /**
     * First-level play type id; submitPackage blocks publishing while it is empty.
     */
    private String parentTypeId = "";
    private GeocodeSearch geocodeSearch;
    public double addressLat;
    public double addressLng;
    /**
     * Map point last returned from the address picker; onRegeocodeSearched reads it, so it has to
     * be set before a reverse geocode result arrives.
     */
    private PoiItem selectedPoi;
    public String fullAddress = "";
    private List<PinTypeBean> pinTypes = new ArrayList<>();
    private List<PublicPackageBean.ViceMediasDTO> viceMediaList = new ArrayList<>();
    /**
     * Purchase note lines; submitPackage sends them as a JSON array string, and fillFromBean reads
     * that same format back with Gson.
     */
    public List<String> purchaseNotes = new ArrayList<>();
    /**
     * Either "single" or "mul", set when the main or secondary add button is tapped; it decides
     * which list a detected image joins.
     */
    public String mediaMode = "";
    /**
     * Starts true; toggleTemplate flips it and either clears the tips box or fills it from the
     * template string.
     */
    public boolean useTemplate = true;
    public String districtCode = "";
    public String startTime;
    public String endTime;
    /**
     * 0 or 1, set by the scene dialog and sent unchanged with the package.
     */
    public int sceneFlag = 0;

    /**
     * Shown when the name check reply carries no object; only the right button goes on to
     * submitPackage, which still runs every field check.
     */
    private void confirmRepublish() {
        MessageDialog messageDialog = MessageDialog.createWithButtons("该套餐已存在是否继续发布", "",
                "取消"
                , "发布");
        messageDialog.show(getSupportFragmentManager());
        messageDialog.setButtonListener(new MessageDialog.MessageButtonListener() {
            @Override
            public void onRightClick() {
                submitPackage();
            }

            @Override
            public void onLeftClick() {
                messageDialog.dismiss();
            }
        });
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // fromPage comes from restoreState, so the title depends on that method having run first.
        if ("modify".equals(fromPage) || "rePublic".equals(fromPage)) {
            setToolbarTitle("重新发布套餐");
        } else {
            setToolbarTitle("发布生活圈套餐");
        }
        // The geocoder must exist before a map result arrives, because onActivityResult starts a
        // reverse geocode on it.
        initGeocoder();
        presenter = new LifeCirclePresent(this, getLifecycle(), this);
        nameEdit = findViewById(R.id.edit_package_name);
        pinTypeView = findViewById(R.id.tv_pin_type);
        packageTypeView = findViewById(R.id.tv_package_type);
        pinPriceEdit = findViewById(R.id.edit_pin_price);
        // Replaces any earlier filters with the two-decimal limit; initToolbar adds a separate
        // watcher for the value range.
        pinPriceEdit.setFilters(new InputFilter[]{decimalFilter});
        sceneButton = findViewById(R.id.tv_scene_btn);
        packageDetailView = findViewById(R.id.tv_package_detail);
        suggestNumEdit = findViewById(R.id.edit_suggest_num);
        privacyView = findViewById(R.id.tv_privacy);
        agreeCheckBox = findViewById(R.id.iv_check);
        startTimeView = findViewById(R.id.tv_start_time);
        endTimeView = findViewById(R.id.tv_end_time);
        // Fills both date labels with the default range before the user picks anything, so the
        // date checks in submitPackage pass by default.
        resetDefaultDates();
        addGoodsView = findViewById(R.id.tv_add_goods);
        addGoodsBigView = findViewById(R.id.tv_add_goods_big);
        // With the goods list still empty this sets the total to zero and shows the large add
        // button.
        updateGoodsPrice();
        refreshGoodsView();
        initGoodsList();
        initImageLists();
        initBuyInstructions();
        initTipViews();
        initAddress();
        initPrivacy();
    }

    /**
     * Renders the privacy string as HTML; the tag handler runs for the tagged link and opens the
     * protocol without a countdown.
     */
    private void initPrivacy() {
        privacyView.setText(Html.fromHtml(getResources().getString(R.string.product_create_privacy),
                null, new CheckNumTagHandler(new Function1<String, Unit>() {
                    @Override
                    public Unit invoke(String s) {
                        showProtocol(false);
                        // A Kotlin function returning Unit may return null from Java; the result
                        // is not used.
                        return null;
                    }
                })));
        privacyView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Defaults the use address, district code and coordinates to the shop's own values from the
     * session.
     */
    private void initAddress() {
        addressView = findViewById(R.id.tv_address);
        String mService_Address = AppSession.getInstance().getShopInfo().getShopAddress();
        districtCode = AppSession.getInstance().getShopInfo().getAreaId();
        String lat = AppSession.getInstance().getShopInfo().getShopLat();
        // Coordinates are parsed only when present, so a shop without them keeps 0.0 until a map
        // point is picked.
        if (!TextUtils.isEmpty(lat)) {
            addressLat = Double.parseDouble(lat);
        }
        String lng = AppSession.getInstance().getShopInfo().getShopLng();
        if (!TextUtils.isEmpty(lng)) {
            addressLng = Double.parseDouble(lng);
        }
        Logger.log("mAdCode" + districtCode);
        addressView.setText(mService_Address);
    }

    private void initTipViews() {
        clearTipView = findViewById(R.id.tv_clear_tip);
        tipEdit = findViewById(R.id.edit_tip);
    }

    /**
     * Seeds the purchase notes with five default lines, so the notes check in submitPackage passes
     * unless the user clears them.
     */
    private void initBuyInstructions() {
        buyEditLayout = findViewById(R.id.lin_buy_edit);
        buyContentLayout = findViewById(R.id.lin_buy_content);
        List<String> demoInstructions = new ArrayList<>();
        demoInstructions.add("使用时间：不限");
        demoInstructions.add("商家提供免费WiFi");
        demoInstructions.add("停车位收费标准：详情请咨询商家");
        demoInstructions.add("使用前1小时拨打商家电话进行预约");
        demoInstructions.add("活动商品不可与店内其他优惠同享");
        setInstructionList(demoInstructions);
    }

    /**
     * The constructor can throw AMapException; if it does, geocodeSearch stays null.
     */
    private void initGeocoder() {
        try {
            geocodeSearch = new GeocodeSearch(this);
            geocodeSearch.setOnGeocodeSearchListener(this);
        } catch (AMapException e) {
            e.printStackTrace();
        }
    }

    private void initGoodsList() {
        RecyclerView goodsHolder = findViewById(R.id.recycler_goods);
        goodsHolder.setLayoutManager(new LinearLayoutManager(this));
        goodsAdapter = new GoodsAdapter(this);
        goodsHolder.setAdapter(goodsAdapter);
    }

    /**
     * Sets up two four-column image grids that share one flow: tapping add asks for a token if
     * needed, sets mediaMode, checks storage permission and opens the picker for one image.
     */
    private void initImageLists() {
        RecyclerView mainImageHolder = findViewById(R.id.recycler_main);
        mainImageHolder.setLayoutManager(new GridLayoutManager(this, 4));
        mainMediaAdapter = new PicAdapter(this, 1, "package");
        mainImageHolder.setAdapter(mainMediaAdapter);
        mainMediaAdapter.setListener(new PicAdapter.PicActionListener() {
            @Override
            public void onAddRequested() {
                // Token loading is asynchronous, so it starts as early as possible; the token
                // comes back through onRemoteDataCallBack.
                if (ossToken == null) {
                    presenter.loadStsToken();
                }
                // Must be set before the upload completes, because the detection reply reads it to
                // choose the main list.
                mediaMode = "single";
                PermissionManager.getInstance().checkStorage(PublicLifeCirclePackageActivity.this,
                        "是否授权存储权限实现选择图片功能", new PermissionManager.PermissionCallback() {
                            @Override
                            public void onGranted(Object obc) {
                                pickImages(1, new MediaSelectListener());
                            }

                            @Override
                            public void onDenied() {
                                PermissionUtil.requestPermission(this);
                            }
                        });
            }

            @Override
            public void onPreview(String imageUrl, int position) {
                previewImages(mainImages, position);
            }

            // Removes by value, so if the same key was added twice only the first copy is removed.
            @Override
            public void onRemove(String imageUrl) {
                mainImages.remove(imageUrl);
                mainMediaAdapter.setPics(mainImages);
            }
        });
        RecyclerView secondImageHolder = findViewById(R.id.recycler_second);
        secondImageHolder.setLayoutManager(new GridLayoutManager(this, 4));
        secondMediaAdapter = new PicAdapter(this, 8, "package");
        secondImageHolder.setAdapter(secondMediaAdapter);
        secondMediaAdapter.setListener(new PicAdapter.PicActionListener() {
            @Override
            public void onAddRequested() {
                if (ossToken == null) {
                    presenter.loadStsToken();
                }
                // "mul" makes each detected image append to the secondary list instead of
                // replacing the main image.
                mediaMode = "mul";
                PermissionManager.getInstance().checkStorage(PublicLifeCirclePackageActivity.this,
                        "是否授权存储权限实现选择图片功能", new PermissionManager.PermissionCallback() {
                            @Override
                            public void onGranted(Object obc) {
                                pickImages(1, new MediaSelectListener());
                            }

                            @Override
                            public void onDenied() {
                                PermissionUtil.requestPermission(this);
                            }
                        });
            }

            @Override
            public void onPreview(String imageUrl, int position) {
                previewImages(viceImages, position);
            }

            @Override
            public void onRemove(String imageUrl) {
                viceImages.remove(imageUrl);
                secondMediaAdapter.setPics(viceImages);
            }
        });
    }

    /**
     * Reads the package id and origin page from the launching intent; both stay null when the
     * intent has no extras.
     */
    @Override
    public void restoreState(@Nullable Bundle savedState) {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            packageId = bundle.getString("id");
            fromPage = bundle.getString("from");
        }
    }

    /**
     * Any dismissal of the protocol dialog counts as agreement; setChecked also fires the checkbox
     * listener, which sets the same flag.
     */
    private void onProtocolDismissed(DialogInterface dialog) {
        agreed = true;
        agreeCheckBox.setChecked(true);
    }

    /**
     * Handles two results: a map point for the use address, and the edited goods list from the
     * goods screen opened with request code 123.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CacheHelp.MAP_REQUEST_CODE && resultCode == CacheHelp.MAP_RESULT_CODE) {
            if (data != null) {
                selectedPoi = (PoiItem) data.getParcelableExtra("amap");
                // Starts an asynchronous reverse geocode around the point with a 200 radius; its
                // result arrives in onRegeocodeSearched.
                RegeocodeQuery query = new RegeocodeQuery(selectedPoi.getLatLonPoint(), 200.0F, "autonavi");
                geocodeSearch.getFromLocationAsyn(query);
                // The address is built at once from the POI parts, so the label updates without
                // waiting for the geocoder.
                fullAddress = selectedPoi.getProvinceName() + selectedPoi.getCityName() + selectedPoi.getAdName() +
                        selectedPoi.getSnippet() + selectedPoi.getTitle();
                addressLat = selectedPoi.getLatLonPoint().getLatitude();
                addressLng = selectedPoi.getLatLonPoint().getLongitude();
                // Provisional district code from the POI; onRegeocodeSearched replaces it with the
                // geocoder's code when that succeeds.
                districtCode = selectedPoi.getAdCode();
                addressView.setText(selectedPoi.getProvinceName() + selectedPoi.getCityName() + selectedPoi.getAdName() +
                        selectedPoi.getSnippet() + selectedPoi.getTitle());
            }
        } else if (requestCode == 123) {
            // Leaving the goods screen without result data keeps the current list.
            if (data == null) {
                return;
            }
            // The returned list fully replaces the old one, then the total and button visibility
            // are recomputed.
            ArrayList<GoodsBean> addGoodsList = data.getParcelableArrayListExtra("list");
            goodsList.clear();
            goodsList.addAll(addGoodsList);
            goodsAdapter.setData(addGoodsList);
            updateGoodsPrice();
            refreshGoodsView();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (buyInstructionPopup != null) {
            buyInstructionPopup.dismiss();
        }
    }

    /**
     * Exactly one of the two add-goods buttons is visible: the small one once goods exist, the
     * large one while the list is empty.
     */
    private void refreshGoodsView() {
        if (goodsList.size() > 0) {
            addGoodsView.setVisibility(View.VISIBLE);
            addGoodsBigView.setVisibility(View.GONE);
        } else {
            addGoodsView.setVisibility(View.GONE);
            addGoodsBigView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Adds up product prices as doubles. Example: prices "10.5" and "20" give 30.5, which is then
     * formatted into the detail heading. A null or non-numeric price makes parseDouble throw.
     */
    private void updateGoodsPrice() {
        Double sum = 0.0;
        for (int i = 0; i < goodsList.size(); i++) {
            String priceStr = goodsList.get(i).getProductPrice();
            double price = Double.parseDouble(priceStr);
            sum += price;
        }
        packageDetailView.setText("套餐详情（总价：¥" + NumberFormatter2.formatFloor2(sum) + "）");
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
    }

    /**
     * Runs after a successful reverse geocode; any failure code or empty address leaves the
     * POI-based values from onActivityResult.
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
        if (i != AMapException.CODE_AMAP_SUCCESS || regeocodeResult == null
                || regeocodeResult.getRegeocodeAddress() == null) {
            return;
        }
        RegeocodeAddress regeocodeAddress = regeocodeResult.getRegeocodeAddress();
        // Writes the geocoder's district code back onto the POI so it matches districtCode.
        selectedPoi.setAdCode(regeocodeAddress.getAdCode());
        addressLat = selectedPoi.getLatLonPoint().getLatitude();
        addressLng = selectedPoi.getLatLonPoint().getLongitude();
        districtCode = regeocodeAddress.getAdCode();
        fullAddress = selectedPoi.getProvinceName() + selectedPoi.getCityName() + selectedPoi.getAdName() +
                selectedPoi.getSnippet() + selectedPoi.getTitle();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_public_life_circle_package;
    }

    /**
     * Single entry point for presenter replies; each integer code carries a different payload
     * type, and the casts below rely on that pairing.
     */
    @Override
    public void onRemoteDataCallBack(int code, Object object) {
        // Stores the upload token; uploadFile reads it and pushes its credentials into the
        // uploader.
        if (code == 101) {
            ossToken = (AliTokenEty) ((ObjectEty) object).getData();
        } else if (code == 10) {
            if (uploadDialog != null) {
                uploadDialog.dismiss();
            }
            if (object != null) {
                String imagSecondList = (String) object;
                Logger.log("imagSecondList" + imagSecondList);
                if (mediaMode.equals("single")) {
                    mainImages.clear();
                    mainImages.add(imagSecondList);
                    mainMediaAdapter.setPics(mainImages);
                } else if (mediaMode.equals("mul")) {
                    viceImages.add(imagSecondList);
                    secondMediaAdapter.setPics(viceImages);
                }

            }
        } else if (code == 1) {
            // This list only becomes the source of the first-level type dialog; the row has no
            // click action until this reply arrives.
            List<PinTypeBean> list = (List<PinTypeBean>) object;
            AppUtils.setDebouncedClick(findViewById(R.id.lin_pin_type), view -> showPinTypeDialog(list, view));


        } else if (code == 2) {
            // Replaces the second-level types that the package type dialog offers, so stale
            // choices from a former first-level type are dropped.
            pinTypes.clear();
            List<PinTypeBean> list = (List<PinTypeBean>) object;
            pinTypes.addAll(list);
        } else if (code == 3) {
            // Publish succeeded: the caller receives result 123 and the screen closes.
            ToastUtils2.show(this, (String) object, 2);
            setResult(123);
            finish();
        } else if (code == 4) {
            // Keeps the protocol for the privacy link, and auto-opens it with a countdown only the
            // first time, using a stored flag.
            protocolData = (ProtocolData) object;
            boolean showProtocol = (Boolean) SpUtils.getValue("showAddProductProtocol", Boolean.FALSE);
            if (!showProtocol) {
                SpUtils.putValue("showAddProductProtocol", Boolean.TRUE);
                showProtocol(true);
            }
        } else if (code == 5) {
            if (object != null) {
                // Package detail for editing or re-publishing; fillFromBean copies it into the
                // form.
                packageBean = (PublicPackageBean) object;
                fillFromBean();
            }
        } else if (code == 6) {
            // Name check reply: a null payload asks the user whether to publish anyway, while a
            // response with code 200 publishes directly; other codes do nothing.
            if (object == null) {
                confirmRepublish();
            } else {
                BaseResponseEntity entity = (BaseResponseEntity) object;
                if (entity.getCode() == 200) {
                    submitPackage();
                }
            }
        }
    }

    /**
     * Does nothing until the protocol has loaded. The dialog is built once and reused; autoClose
     * only switches the countdown on the agree button.
     */
    private void showProtocol(boolean autoClose) {
        if (protocolData == null) return;
        if (protocolDialog == null) {
            protocolDialog = new ProductProtocolDialog(this);
            protocolDialog.setContent(protocolData.getProductUpAgreement());
            // The dismiss listener is how agreement gets recorded, whichever way the dialog
            // closes.
            protocolDialog.setOnDismissListener(dialog -> onProtocolDismissed(dialog));
        }
        protocolDialog.setAgreeText("我知道了");
        protocolDialog.setCountdownTemplate("我知道了（%d秒）");
        protocolDialog.setShowTimer(autoClose);
        protocolDialog.showPinPlayStyle(true);
        protocolDialog.show();
    }

    /**
     * Validates every field in screen order, showing the first failure as a toast and returning,
     * then builds the bean and publishes it. The agreement check runs last, after the bean is
     * filled.
     */
    private void submitPackage() {
        String name = nameEdit.getText().toString().trim();
        String pinPrice = pinPriceEdit.getText().toString().trim();
        startTime = startTimeView.getText().toString().trim();
        endTime = endTimeView.getText().toString().trim();
        String sugestNum = suggestNumEdit.getText().toString().trim();
        String tipsInput = tipEdit.getText().toString().trim();
        String address = addressView.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtils2.show(this, "套餐名称不可为空", 2);
            return;
        }
        if (TextUtils.isEmpty(parentTypeId)) {
            ToastUtils2.show(this, "请选择拼玩类型", 2);
            return;
        }
        if (TextUtils.isEmpty(typeId)) {
            ToastUtils2.show(this, "请选择套餐类别", 2);
            return;
        }
        if (TextUtils.isEmpty(pinPrice)) {
            ToastUtils2.show(this, "拼团价不可为空", 2);
            return;
        }
        if (TextUtils.isEmpty(sugestNum)) {
            ToastUtils2.show(this, "请输入建议使用人数", 2);
            return;
        }
        // The head count is parsed as a double and must be above 1 and at most 100; for example 1
        // is rejected, 2 and 100 pass, and 101 is rejected.
        if (sugestNum != null) {
            if (Double.parseDouble(sugestNum) <= 1) {
                ToastUtils2.show(this, "请输入大于2的使用人数", 2);
                return;
            }
        }
        if (sugestNum != null) {
            if (Double.parseDouble(sugestNum) > 100) {
                ToastUtils2.show(this, "建议使用人数不可大于100", 2);
                return;
            }
        }
        // Default dates are filled in at start, so these checks fail only if the labels have been
        // emptied.
        if (TextUtils.isEmpty(startTime)) {
            ToastUtils2.show(this, "请选择活动开始日期", 2);
            return;
        }
        if (TextUtils.isEmpty(endTime)) {
            ToastUtils2.show(this, "请选择活动结束日期", 2);
            return;
        }
        if (goodsList.size() == 0) {
            ToastUtils2.show(this, "未添加套餐详情商品", 2);
            return;
        }
        if (mainImages.size() == 0) {
            ToastUtils2.show(this, "套餐主图不可为空", 2);
            return;
        }
        if (purchaseNotes.size() == 0) {
            ToastUtils2.show(this, "购买须知不能为空", 2);
            return;
        }
        if (TextUtils.isEmpty(address)) {
            ToastUtils2.show(this, "使用地址不能为空", 2);
            return;
        }
        // Only "modify" keeps the existing id; a re-publish or a new package sends an empty id.
        PublicPackageBean bean = new PublicPackageBean();
        if ("modify".equals(fromPage)) {
            bean.setId(packageId);
        } else {
            bean.setId("");
        }
        bean.setComboName(name);
        bean.setPlayTypeParentId(parentTypeId);
        bean.setPlayTypeId(typeId);
        bean.setSuggestNum(sugestNum);
        // The date labels hold bare days, so the range is widened to cover the whole first and
        // last day.
        bean.setStartTime(startTime + " 00:00:00");
        bean.setEndTime(endTime + " 23:59:59");
        bean.setSceneFlag(sceneFlag);
        bean.setDetails(goodsList);
        bean.setTips(tipsInput);

        // The price range is checked here as well as by the text watcher, because the watcher only
        // sets an error and does not block submission.
        if (Double.parseDouble(pinPrice) <= 0) {
            ToastUtils2.show(this, "输入的拼团价需大于0", 2);
            return;
        }
        if (Double.parseDouble(pinPrice) >= 10000) {
            ToastUtils2.show(this, "拼团价不可大于10000", 2);
            return;
        }
        // price is sent in cents
        double result = NumberUtils.multiply(Double.parseDouble(NumberFormatter2.formatFloor2(Double.parseDouble(pinPrice))), 100.0);
        // The int cast drops any fraction of the product; for example a product of 1234.0 is sent
        // as the string "1234".
        int pinPriceCents = (int) result;
        bean.setPinPrice(pinPriceCents + "");
        PublicPackageBean.MainMediaDTO mainMediaDTO = new PublicPackageBean.MainMediaDTO();
        mainMediaDTO.setMediaType(1);
        mainMediaDTO.setMediaUrl(mainImages.get(0));
        mainMediaDTO.setSortNo(0);
        mainMediaDTO.setComboMediaType(1);
        bean.setMainMedia(mainMediaDTO);
        // The shared list is cleared first so repeated submits do not pile up duplicate entries;
        // each index becomes that image's sortNo.
        viceMediaList.clear();
        if (viceImages != null && viceImages.size() > 0) {
            for (int i = 0; i < viceImages.size(); i++) {
                PublicPackageBean.ViceMediasDTO viceMediaBean = new
                        PublicPackageBean.ViceMediasDTO();
                viceMediaBean.setComboMediaType(2);
                viceMediaBean.setMediaType(1);
                viceMediaBean.setMediaUrl(viceImages.get(i));
                viceMediaBean.setSortNo(i);
                viceMediaList.add(viceMediaBean);
            }
            bean.setViceMedias(viceMediaList);
        }
        // JSONArray turns the notes into a JSON string array, the same format fillFromBean parses
        // with Gson.
        if (purchaseNotes != null && purchaseNotes.size() > 0) {
            bean.setPurchaseNotes(new JSONArray(purchaseNotes).toString());
        }
        bean.setComboUseAddr(address);
        bean.setDistrictCode(districtCode + "");
        bean.setComboUseAddrLat(addressLat);
        bean.setComboUseAddrLng(addressLng);
        if (!agreed) {
            ToastUtils2.show(this, "请阅读商品上传协议并勾选", 2);
            return;
        }
        presenter.publishPackage(bean);
    }

    /**
     * Opens the gallery for images only with compression, Glide preview and a selection limit of
     * maxCount; createCropEngine(2) returns null, so no crop engine is set.
     */
    private void pickImages(int maxCount, OnResultCallbackListener<LocalMedia> listener) {
        PictureSelector.create(context).openGallery(SelectMimeType.ofImage()).setCropEngine(createCropEngine
                (2))
                .setCompressEngine(new PictureCompressEngine()).setImageEngine(PictureGlideEngine.getInstance())
                .setSelectLimitTipsListener(new OnSelectLimitTipsListener() {
                    @Override
                    public boolean onSelectLimitTips(Context context, @Nullable LocalMedia media, SelectorConfig config, int
                            limitTips) {
                        // Returning true tells the picker that the limit message has been shown
                        // here.
                        ToastUtils.showToast(context, "最多选择" + maxCount + "张");
                        return true;
                    }
                }).isPreviewImage(true).setMaxSelectNum(maxCount).forResult(listener);
    }

    /**
     * Type 2 returns null, which leaves the picker without cropping; any other type gets a crop
     * engine.
     */
    private PictureCropEngine createCropEngine(int type) {
        if (type == 2) {
            return null;
        } else {
            return new PictureCropEngine(context);
        }
    }

    /**
     * Uploads each picked image from the best path the picker offers: the cropped file, then the
     * compressed file, then the original path.
     */
    public class MediaSelectListener implements OnResultCallbackListener<LocalMedia> {
        @Override
        public void onResult(ArrayList<LocalMedia> result) {
            for (LocalMedia media : result) {
                if (media.isCut()) {
                    String cutPath = media.getCutPath();
                    Logger.log("uploadSuccess" + cutPath);
                    uploadFile(new File(cutPath), null);
                } else if (media.isCompressed()) {
                    String compressPath = media.getCompressPath();
                    Logger.log("uploadSuccess" + compressPath);
                    uploadFile(new File(compressPath), null);
                } else {
                    String realPath = media.getRealPath();
                    Logger.log("uploadSuccess" + realPath);
                    // A content URI cannot be opened as a File, so it is uploaded through its Uri.
                    if (realPath.startsWith("content:")) {
                        uploadFile(null, Uri.parse(realPath));
                    } else {
                        uploadFile(new File(realPath), null);
                    }
                }
            }
        }

        @Override
        public void onCancel() {
        }
    }

    /**
     * Uses the same path choice and upload call as MediaSelectListener, minus the log of the
     * original path.
     */
    public class MediaResultListener implements OnResultCallbackListener<LocalMedia> {
        @Override
        public void onResult(ArrayList<LocalMedia> result) {
            for (LocalMedia media : result) {
                if (media.isCut()) {
                    String cutPath = media.getCutPath();
                    Logger.log("uploadSuccess" + cutPath);
                    uploadFile(new File(cutPath), null);
                } else if (media.isCompressed()) {
                    String compressPath = media.getCompressPath();
                    Logger.log("uploadSuccess" + compressPath);
                    uploadFile(new File(compressPath), null);
                } else {
                    String realPath = media.getRealPath();
                    if (realPath.startsWith("content:")) {
                        uploadFile(null, Uri.parse(realPath));
                    } else {
                        uploadFile(new File(realPath), null);
                    }
                }
            }
        }

        @Override
        public void onCancel() {
        }
    }

    /**
     * Upload step between picking and detection. Exactly one of file or uri is non-null. Without a
     * token the call only asks the presenter for one and uploads nothing.
     */
    private void uploadFile(File file, Uri uri) {
        if (ossToken == null) {
            presenter.loadStsToken();
        } else {
            // The progress dialog cannot be cancelled, so the user waits until the detection reply
            // or the upload-finished callback closes it.
            uploadDialog = ProgressDialog.show(context, "", "正在识别");
            uploadDialog.setCancelable(false);
            uploadDialog.setCanceledOnTouchOutside(false);
            // The uploader is created once with the first token; later calls only update its
            // credentials, so its callback stays the same.
            if (ossUploader == null) {
                ossUploader = new OssUploader(context, ossToken.getAccessKeyId(), ossToken.getAccessKeySecret(),
                        ossToken.getSecurityToken(), "https://oss.example",
                        "example-bucket");
                ossUploader.setCallback(new OssUploader.UploadCallback() {
                    @Override
                    public void onUploadSuccess(String imagePath, String tag) {
                        String fullImageUrl = AppSession.getInstance().getAliOss() + imagePath;
                        Logger.log("uploadSuccess" + imagePath);
                        Logger.log("uploadSuccess" + fullImageUrl);
                        // Upload callbacks may come off the main thread, so the presenter call is
                        // posted to the UI thread.
                        runOnUiThread(() -> {
                            detectUpload(fullImageUrl, imagePath);
                        });
                    }

                    @Override
                    public void onUploadFinished() {
                        if (uploadDialog != null) {
                            uploadDialog.dismiss();
                        }
                        runOnUiThread(() -> {
                            refreshToken();
                        });
                    }

                    private void refreshToken() {
                        presenter.loadStsToken();
                    }

                    private void detectUpload(String fullImageUrl, String imagePath) {
                        presenter.detectImage(fullImageUrl, imagePath);
                    }
                });
            } else {
                ossUploader.updateCredentials(ossToken.getAccessKeyId(), ossToken.getAccessKeySecret(),
                        ossToken.getSecurityToken());
            }
            // Files go up by name and path; content URIs go up with a file name resolved from the
            // Uri.
            if (file != null) {
                ossUploader.uploadFile(file.getName(), file.getPath());
            } else {
                ossUploader.uploadImage(uri, ImageUtils2.getFileName(context, uri), null);
            }
        }
    }

    /**
     * Builds preview items from stored keys by prefixing the session's storage base; empty keys
     * are skipped, which can shift positions after the tapped one.
     */
    private void previewImages(ArrayList<String> imgeList, int position) {
        ArrayList<LocalMedia> previewList = new ArrayList<>();
        for (String url : imgeList) {
            if (!TextUtils.isEmpty(url)) {
                LocalMedia media = new LocalMedia();
                Logger.log("previewBigImage" + url);
                String fullPath = AppSession.getInstance().getAliOss() + url;
                media.setPath(fullPath);
                // The same full URL is set as path, crop path and compress path, so the previewer
                // finds the image whichever path it reads.
                media.setCutPath(fullPath);
                media.setCompressPath(fullPath);
                previewList.add(media);
            }
        }
        PictureSelector.create(context).openPreview().setImageEngine(PictureGlideEngine.getInstance())
                .isHidePreviewDownload(false)
                .startActivityPreview(position, false,
                        previewList);
    }

    /**
     * Starts the first loads: the protocol, the first-level types, and the package detail only
     * when an id was passed in.
     */
    @Override
    public void initListeners() {
        presenter.loadProtocol();
        presenter.loadPinTypes("1", "");
        if (packageId != null && !TextUtils.isEmpty(packageId)) {
            presenter.loadPublicPackageDetail(packageId);
        }
    }

    /**
     * Wires the price watcher, every click handler and the agreement flag; it uses views found in
     * initViews, so it must run after it.
     */
    @Override
    public void initToolbar() {
        pinPriceEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString().trim();
                // A leading point clears the box; the range checks below are skipped for that
                // text.
                if (text.startsWith(".")) {
                    pinPriceEdit.setText("");
                }
                // Only marks the field with an error, leaving the value in place; submitPackage
                // enforces the same range of above 0 and below 10000.
                if (!TextUtils.isEmpty(text) && !text.startsWith(".")) {
                    if (Double.parseDouble(text) <= 0) {
                        pinPriceEdit.setError("输入的拼团价需大于0");
                    } else if (Double.parseDouble(text) >= 10000) {
                        pinPriceEdit.setError("拼团价不可大于10000");
                    }
                }
            }
        });
        AppUtils.setDebouncedClick(findViewById(R.id.lin_end_time), view -> showEndDatePicker(view));
        AppUtils.setDebouncedClick(findViewById(R.id.lin_start_time), view -> showStartDatePicker(view));
        AppUtils.setDebouncedClick(sceneButton, view -> showSceneDialog(view));
        AppUtils.setDebouncedClick(findViewById(R.id.img_scene_intro), view -> showSceneIntro(view));
        AppUtils.setDebouncedClick(addGoodsView, view -> openGoodsEditor(view));
        AppUtils.setDebouncedClick(addGoodsBigView, view -> openGoodsEditorFromBig(view));
        AppUtils.setDebouncedClick(buyEditLayout, view -> pickImage(view));
        AppUtils.setDebouncedClick(clearTipView, view -> toggleTemplate(view));
        AppUtils.setDebouncedClick(addressView, view -> openAddressMap(view));
        AppUtils.setDebouncedClick(findViewById(R.id.tv_public), view -> checkPackageName(view));
        AppUtils.setDebouncedClick(findViewById(R.id.lin_package_type), view -> showPackageTypeDialog(view));

        // Copies the initial checkbox state, and the listener keeps agreed in step after that.
        agreed = agreeCheckBox.isChecked();
        agreeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                agreed = isChecked;
            }
        });
    }

    /**
     * Second-level choice; it needs the list from a first-level pick and preselects the current
     * typeId.
     */
    private void showPackageTypeDialog(View view) {
        Logger.log("mPckageTypeList" + pinTypes);
        Logger.log("mPckageTypeList" + pinTypes.size());
        if (pinTypes.size() == 0) {
            ToastUtils2.show(this, "请先选择拼玩类型", 2);
            return;
        }
        PinTypeDialog dialog = PinTypeDialog.newInstance(pinTypes, 2, typeId);
        dialog.setListener(new PinTypeDialog.PinTypeChosenListener() {
            @Override
            public void onPinTypeChosen(PinTypeBean type) {
                packageTypeView.setText(type.getCateName());
                typeId = type.getId();
            }
        });
        dialog.show(getSupportFragmentManager());
    }

    /**
     * The publish button only checks the name here; the full validation in submitPackage runs
     * after the name check reply.
     */
    private void checkPackageName(View view) {
        String text = nameEdit.getText().toString().trim();
        if (text.isEmpty()) {
            ToastUtils2.show(this, "套餐名称不可为空", 2);
            return;
        }
        presenter.checkPackageName2(text);
    }

    private void openAddressMap(View view) {
        navigateForResult(AddressFromMapActivity.class, null, CacheHelp.MAP_REQUEST_CODE);
    }

    /**
     * Alternates the tips box between empty and the template text, and the button label always
     * names the next action.
     */
    private void toggleTemplate(View view) {
        if (useTemplate) {
            useTemplate = false;
            tipEdit.setText("");
            clearTipView.setText("使用模板");
        } else {
            useTemplate = true;
            tipEdit.setText(R.string.instruction);
            clearTipView.setText("清空模版");
        }
    }

    private void pickImage(View v) {
        showImagePicker();
    }

    /**
     * The popup is created once and reused; the listener is set again on each show, and confirming
     * replaces all purchase notes.
     */
    private void showImagePicker() {
        if (buyInstructionPopup == null) {
            buyInstructionPopup = new BuyInstructionPopup(this);
        }
        buyInstructionPopup.setConfirmListener(new BuyInstructionPopup.PopupConfirmListener() {
            @Override
            public void onConfirm(List<String> instructions) {
                setInstructionList(instructions);
                buyInstructionPopup.hide();
            }
        });
        buyInstructionPopup.show();
    }

    /**
     * Passes the current goods so the goods screen can edit them; its result comes back under
     * request code 123.
     */
    private void openGoodsEditor(View v) {
        Intent intent = new Intent(PublicLifeCirclePackageActivity.this, AddPackageGoodsActivity.class);
        intent.putParcelableArrayListExtra("list", (ArrayList) goodsList);
        startActivityForResult(intent, 123);
    }

    private void openGoodsEditorFromBig(View v) {
        Intent intent = new Intent(PublicLifeCirclePackageActivity.this, AddPackageGoodsActivity.class);
        intent.putParcelableArrayListExtra("list", (ArrayList) goodsList);
        startActivityForResult(intent, 123);
    }

    private void showSceneIntro(View view) {
        ScenePinIntroDialog dialog = ScenePinIntroDialog.newInstance();
        dialog.show(getSupportFragmentManager());
    }

    /**
     * The dialog's open and close callbacks set sceneFlag to 1 or 0 and update the button label.
     */
    private void showSceneDialog(View view) {
        ScenePinDialog dialog = ScenePinDialog.newInstance();
        dialog.setListener(new ScenePinDialog.ScenePinListener() {
            @Override
            public void close() {
                sceneFlag = 0;
                sceneButton.setText("已关闭");
            }

            @Override
            public void open() {
                sceneFlag = 1;
                sceneButton.setText("已开启");
            }
        });
        dialog.show(getSupportFragmentManager());
    }

    /**
     * Start is today at 00:00:00 local time, and the end is validDays-1 days later, so with 90 the
     * range covers 90 calendar days counting both ends.
     */
    private void resetDefaultDates() {
        calendar = Calendar.getInstance();
        calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH),
                0, 0, 0);
        startDate = calendar.getTime();
        calendar.add(Calendar.DATE, validDays - 1);
        endDate = calendar.getTime();

        startTimeView.setText(dateFormat.format(startDate));
        endTimeView.setText(dateFormat.format(endDate));
    }

    /**
     * Uses the same replace-all path as the popup; the dialog closes only after the notes are
     * applied.
     */
    private void showInstructionDialog() {
        instructionDialog = BuyInstructionDialog.newInstance("");
        instructionDialog.show(getSupportFragmentManager());
        instructionDialog.setConfirmListener(new BuyInstructionDialog.ConfirmListener() {
            @Override
            public void onConfirm(List<String> instructions) {
                setInstructionList(instructions);
                instructionDialog.dismiss();
            }
        });
    }

    /**
     * Replaces the notes and rebuilds one row per line, so the view list and purchaseNotes always
     * match in count and order.
     */
    private void setInstructionList(List<String> instructions) {
        buyContentLayout.removeAllViews();
        purchaseNotes.clear();
        purchaseNotes.addAll(instructions);
        for (int i = 0; i < purchaseNotes.size(); i++) {
            View itemView = LayoutInflater.from(this).inflate(R.layout.item_buy_instruction, null);
            TextView text = itemView.findViewById(R.id.tv);
            text.setText(purchaseNotes.get(i));
            buyContentLayout.addView(itemView);
        }
    }

    /**
     * The earliest selectable moment is today at 23:59:59; the picker receives the current range
     * and returns a new start, end and day count.
     */
    private void showEndDatePicker(View view) {
        calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH),
                23, 59, 59);
        // picker type 1: end date
        showDatePicker(calendar.getTime(), startDate, endDate, 1, (start, end, days) -> {
            validDays = days;
            startDate = start;
            endDate = end;
            startTimeView.setText(dateFormat.format(start));
            endTimeView.setText(dateFormat.format(endDate));
        });
    }

    /**
     * Same picker flow as the end date, with today at 00:00:00 as the earliest moment and type 0.
     */
    private void showStartDatePicker(View view) {
        calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH),
                0, 0, 0);
        // picker type 0: start date
        showDatePicker(calendar.getTime(), startDate, endDate, 0, (start, end, days) -> {
            validDays = days;
            startDate = start;
            endDate = end;
            startTimeView.setText(dateFormat.format(start));
            endTimeView.setText(dateFormat.format(endDate));
        });
    }

    /**
     * One dialog instance is reused across both pickers; each call passes a new listener and
     * bounds.
     */
    public void showDatePicker(Date minDate, Date startDate, Date endDate, int type,
                               DateRangeDialog2.DateRangeListener listener) {
        if (datePickerDialog == null) {
            datePickerDialog = new DateRangeDialog2(this);
        }
        datePickerDialog.showWithRange(minDate, startDate, endDate, type, listener);
    }

    /**
     * Picking a first-level type resets the second-level choice and reloads its options for the
     * new parent.
     */
    private void showPinTypeDialog(List<PinTypeBean> list, View view) {
        PinTypeDialog dialog = PinTypeDialog.newInstance(list, 1, parentTypeId);
        dialog.setListener(new PinTypeDialog.PinTypeChosenListener() {
            @Override
            public void onPinTypeChosen(PinTypeBean type) {
                pinTypeView.setText(type.getCateName());
                parentTypeId = type.getId();
                packageTypeView.setText("");
                typeId = "";
                presenter.loadPinTypes("3", parentTypeId);
            }
        });
        dialog.show(getSupportFragmentManager());
    }

    /**
     * Copies a loaded package into every form field; it needs fromPage, so detail loaded without
     * an origin page leaves the form as it is.
     */
    private void fillFromBean() {
        if (fromPage == null || packageBean == null) return;
        nameEdit.setText(packageBean.getComboName());
        parentTypeId = packageBean.getPlayTypeParentId();
        pinTypeView.setText(packageBean.getPlayType());
        typeId = packageBean.getPlayTypeId();
        packageTypeView.setText(packageBean.getPlayCategory());
        pinPriceEdit.setText(packageBean.getPinPrice());
        suggestNumEdit.setText(packageBean.getSuggestNum());
        // Reloads the second-level types so the package type dialog works without picking the
        // first level again.
        if (parentTypeId != null && !TextUtils.isEmpty(parentTypeId)) {
            presenter.loadPinTypes("3", parentTypeId);
        }
        // "modify" keeps the saved dates as they come from the bean; "rePublic" starts again from
        // today's default range.
        if (fromPage.equals("modify")) {
            startTime = packageBean.getStartTime();
            endTime = packageBean.getEndTime();
            startTimeView.setText(startTime);
            endTimeView.setText(endTime);
        } else if (fromPage.equals("rePublic")) {
            resetDefaultDates();
        }
        // The list reference is replaced by the bean's own list, so later edits and the goods
        // screen work on that list.
        goodsList = packageBean.getDetails();
        goodsAdapter.setData(goodsList);
        updateGoodsPrice();
        refreshGoodsView();
        PublicPackageBean.MainMediaDTO mainMedia = packageBean.getMainMedia();
        mainImages.clear();
        // Assumes a main media entry is present; its key becomes the only main image.
        mainImages.add(mainMedia.getMediaUrl());
        mainMediaAdapter.setPics(mainImages);
        List<PublicPackageBean.ViceMediasDTO> viceMedias = packageBean.getViceMedias();
        viceImages.clear();
        // Secondary images are restored in the order the bean returns them, which becomes their
        // new sortNo on the next submit.
        for (int i = 0; i < viceMedias.size(); i++) {
            String vimage = viceMedias.get(i).getMediaUrl();
            viceImages.add(vimage);
        }
        secondMediaAdapter.setPics(viceImages);
        if (packageBean.getPurchaseNotes() != null) {
            Gson gson = new Gson();
            // Parses the JSON string array written by submitPackage back into note lines.
            List<String> instructions = gson.fromJson(packageBean.getPurchaseNotes(), List.class);
            setInstructionList(instructions);
        }
        tipEdit.setText(packageBean.getTips());
        addressView.setText(packageBean.getComboUseAddr());
        // Restores the saved coordinates, but districtCode keeps its value from the shop info or
        // from a later map pick.
        addressLat = packageBean.getComboUseAddrLat();
        addressLng = packageBean.getComboUseAddrLng();
    }
}
