/*
 * Runs the second step of a merchant join application: it collects a shop name, a map-picked store
 * location, one business area (mart) and one industry type, checks that the agreement is ticked,
 * then sends everything through the presenter. Server replies all return through
 * onRemoteDataCallBack, keyed by request type. Loading the industry list starts the flow. Its
 * reply fills in any earlier audit data and builds the industry popup. The picked location, the
 * mart id list and the industry id list are shared by the pickers, the reverse-geocode callback
 * and the submit check.
 */
package com.belbeto.store.join.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.belbeto.store.R;
import com.belbeto.store.base.CacheHelp;
import com.belbeto.store.base.StatusBarAct;
import com.belbeto.store.base.entity.SortBean;
import com.belbeto.store.join.entity.ApplyJoinSecondaryDto;
import com.belbeto.store.join.entity.BusinessTypeBean;
import com.belbeto.store.join.entity.JoinInfoImageBean2;
import com.belbeto.store.join.entity.MartShopBean;
import com.belbeto.store.join.view.BusinessTypePopup;
import com.belbeto.store.join.view.presenter.ApplyJoinSecondaryPresenter;
import com.belbeto.store.login.LoginActivity;
import com.belbeto.store.login.entity.AuditInfo;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.network.ListEty;
import com.belbeto.store.network.ObjectEty;
import com.belbeto.store.network.VarConfig;
import com.belbeto.store.view.CheckImage;
import com.belbeto.store.web.ActWebViewChrome;

import app.toast.ImageLoader;
import app.toast.ToastUtils2;
import app.util.DensityUtils;
import app.util.ListUtils;
import app.account.AppSession;
import app.dialog2.CommonTipDialog;
import app.dialog2.BusinessRangeDialog;
import app.dialog.TipDialog;
import e.w.a.callback.SuccessCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the presenter's listener for server replies and as the AMap geocode listener, so both
 * kinds of result arrive on this activity.
 */
public class ApplyJoinSecondaryActivity extends StatusBarAct implements IPresenterListener, GeocodeSearch.OnGeocodeSearchListener {

    /**
     * Created in initListeners, so any click handler that uses it assumes initListeners has
     * already run.
     */
    private ApplyJoinSecondaryPresenter presenter;
    /**
     * Phone number from the launching intent; it fills the account field and is sent as both the
     * head mobile and the mobile on submit.
     */
    private String phone;
    /**
     * Earlier application data passed in the intent; when present it pre-fills the form.
     */
    private AuditInfo auditInfo;
    private List<BusinessTypeBean> businessTypes;
    /**
     * Holds at most one id after a popup pick, because the popup handler clears it before adding;
     * audit data may replace the whole list.
     */
    private List<String> industryIds = new ArrayList<>();
    /**
     * Holds the chosen mart id; submit is blocked while it is empty, and a new location clears it
     * through resetMartRange.
     */
    private List<String> martIds = new ArrayList<>();
    /**
     * Store location; it is null until a map pick or audit data sets it, and several actions
     * refuse to proceed while it is null.
     */
    private PoiItem poiItem;
    private GeocodeSearch geocodeSearch;
    /**
     * 可选择的经营区域
     */
    private List<MartShopBean> martShops;
    /**
     * 选择经营区域的下标
     */
    private int selectedPosition;
    /**
     * 行业类型弹窗
     */
    private BusinessTypePopup businessTypePopup;
    /**
     * Mart id passed to the range dialog so it can mark the current choice; it is seeded from the
     * first audit mart id.
     */
    private String selectedMartId;
    private TipDialog tipDialog;
    private TextView accountView;
    private TextView introduceView;
    /**
     * Its checked flag is read only at submit time.
     */
    private CheckImage agreementCheck;

    @Override
    public int getLayoutId() {
        return R.layout.act_apply_join_secondary;
    }

    @Override
    public void restoreState(@Nullable Bundle savedInstanceState) {
        // Both the intent and its extras are null-checked, so opening the screen without extras
        // leaves phone and auditInfo null.
        Intent extras = getIntent();
        if (extras != null) {
            Bundle bundle = extras.getExtras();
            if (bundle != null) {
                phone = bundle.getString("phone");
                // Audit info is read only when an extras bundle exists, even though it is fetched
                // straight from the intent.
                auditInfo = (AuditInfo) getIntent().getSerializableExtra("data");
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only the map picker's request code is handled; other results fall through untouched.
        switch (requestCode) {
            case CacheHelp.MAP_REQUEST_CODE:
                if (resultCode == CacheHelp.MAP_RESULT_CODE && intent != null) {
                    // The new POI replaces any location rebuilt from audit data, so the
                    // province-based address branches in onToSubmit now apply.
                    poiItem = intent.getParcelableExtra("amap");
                    // Asks AMap to reverse-geocode the picked point within a 200 m radius in AMap
                    // coordinates; the answer arrives in onRegeocodeSearched.
                    RegeocodeQuery query = new RegeocodeQuery(poiItem.getLatLonPoint(), 200, "autonavi");//逆编码之后获得RegeocodeAddress对象(逆地址编码异步)
                    geocodeSearch.getFromLocationAsyn(query);
                    // The shown address joins province, city, district, snippet and title with no
                    // separators.
                    setViewText(R.id.store_location, poiItem.getProvinceName() + poiItem.getCityName() + poiItem.getAdName() + poiItem.getSnippet() + poiItem.getTitle());
                    setViewTextColor(R.id.store_location, ContextCompat.getColor(this, R.color.gray3));
                }
                break;
            default:
                break;
        }
    }

    /**
     * If AMap throws while the search object is built, the error is only printed and geocodeSearch
     * stays null.
     */
    private void initGeocodeSearch() {
        try {
            geocodeSearch = new GeocodeSearch(this);//实例化之后设置监听，查询结果回调onRegeocodeSearched
            geocodeSearch.setOnGeocodeSearchListener(this);
        } catch (AMapException e) {
            e.printStackTrace();
        }
    }

    /**
     * Throws if the id does not resolve to a TextView in the current layout.
     */
    private String getTextById(int id) {
        return ((TextView) findViewById(id)).getText().toString();
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
        // A result counts only when the status code is AMap success and the result object is
        // non-null; otherwise the address is treated as missing.
        RegeocodeAddress regeocodeAddress = (i == AMapException.CODE_AMAP_SUCCESS && regeocodeResult != null) ? regeocodeResult.getRegeocodeAddress() : null;
        if (regeocodeAddress != null) {
            // Overwrites the POI's area code with the one from reverse geocoding; submit sends it
            // as areaId and the mart lookup uses it too.
            poiItem.setAdCode(regeocodeAddress.getAdCode());
        }
        // Runs even when geocoding fails, so any mart picked for the old location is always
        // dropped after a new map pick.
        resetMartRange();
    }

    private void bindViews() {
        agreementCheck = findView(R.id.store_check_agreement);
        accountView = findView(R.id.edt_account);
        introduceView = findView(R.id.edt_store_introduce);
        // Fills the account field with the phone from the intent, which may be null.
        accountView.setText(phone);
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        setToolbarTitle("申请入驻商户");
        bindViews();
        initGeocodeSearch();
    }

    private void goToLogin() {
        startActivity(new Intent(ApplyJoinSecondaryActivity.this, LoginActivity.class));
        finish();
    }

    /**
     * Copies audit data into the form and into the shared selection state; it does nothing when no
     * audit info was passed.
     */
    private void fillAuditInfo() {
        if (auditInfo != null) {
            introduceView.setText(auditInfo.getShopName());
            // Latitude and longitude arrive as strings and are parsed here, so a non-numeric value
            // throws NumberFormatException.
            LatLonPoint latLonPoint = new LatLonPoint(Double.parseDouble(auditInfo.getShopLat()), Double.parseDouble(auditInfo.getShopLng()));
            // Builds a bare POI from coordinates only; its province name is unset, which sends
            // onToSubmit to the audit-info address branches.
            poiItem = new PoiItem(null, latLonPoint, null, null);
            poiItem.setAdCode(auditInfo.getAreaId());
            setViewText(R.id.store_location, auditInfo.getShopAddress()); //门店位置
            setViewTextColor(R.id.store_location, ContextCompat.getColor(this, R.color.gray3));
            // The audit lists replace the field lists, and a null list becomes an empty one so
            // later isEmpty and clear calls are safe.
            martIds = auditInfo.getMartIds();
            if (martIds == null) {
                martIds = new ArrayList<>();
            }
            List<String> mart = auditInfo.getMart(); //经营区域
            if (!ListUtils.isEmpty(martIds)) {
                selectedMartId = martIds.get(0);
            }
            if (!ListUtils.isEmpty(mart)) {
                // Several names are shown joined by the separator, while submit still sends every
                // id in martIds.
                setViewText(R.id.store_range, TextUtils.join("、", mart));
                setViewTextColor(R.id.store_range, ContextCompat.getColor(this, R.color.gray3));
            }
            industryIds = auditInfo.getIndustryId();
            if (industryIds == null) {
                industryIds = new ArrayList<>();
            }
            List<String> industry = auditInfo.getIndustry();
            if (!ListUtils.isEmpty(industry)) {
                setViewText(R.id.store_type, TextUtils.join("、", industry));
                setViewTextColor(R.id.store_type, ContextCompat.getColor(this, R.color.gray3));
            }
        }
    }

    /**
     * Clears the mart choice and shows the placeholder again in the lighter gray; selectedMartId
     * is left as it was.
     */
    private void resetMartRange() {
        if (martShops != null) {
            martShops.clear();
        }
        selectedPosition = 0;
        martIds.clear();
        setViewText(R.id.store_range, "请选择经营区域");
        setViewTextColor(R.id.store_range, ContextCompat.getColor(this, R.color.gray9));
    }

    @Override
    public void onRemoteDataCallBack(int requestType, Object response) {
        switch (requestType) {
            // Submit reply: a null response is ignored, otherwise a success dialog leads to the
            // login screen.
            case 1:
                if (response == null) {
                    return;
                }
                CommonTipDialog commonTipDialog = CommonTipDialog.newInstance(getString(R.string.apply_join_success), "", "", "登录店铺");
                commonTipDialog.setListener(new CommonTipDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        goToLogin();
                    }
                });
                commonTipDialog.show(getSupportFragmentManager());
                break;
            // Opens the agreement page only when the reply holds an image bean.
            case 9:
                JoinInfoImageBean2 agreementImage = ((ObjectEty<JoinInfoImageBean2>) response).getData();
                if (agreementImage != null) {
                    AgreementActivity.start(this, agreementImage.getUrl());
                }
                break;
            // Industry list reply, the first load started by initListeners. Audit data is filled
            // in here, before the popup exists.
            case 10: //行业类型
                businessTypes = ((ListEty<BusinessTypeBean>) response).getData();
                fillAuditInfo();
                ArrayList<SortBean> list = new ArrayList<>();
                // Each industry becomes a SortBean of id and name; the popup hands back the id as
                // the flag.
                for (BusinessTypeBean bean : businessTypes) {
                    list.add(new SortBean(bean.getId(), bean.getIndustryName()));
                }
                businessTypePopup = BusinessTypePopup.createPopup(this, list, new SuccessCallback<SortBean>() {
                    @Override
                    public void onSuccess(SortBean response) {
                        // Keeps a single industry: the old id is cleared before the new one is
                        // added.
                        industryIds.clear();
                        industryIds.add(response.getFlag());
                        setViewText(R.id.store_type, response.getContent());
                        setViewTextColor(R.id.store_type, ContextCompat.getColor(ApplyJoinSecondaryActivity.this, R.color.gray3));
                    }
                });
                break;
            // Mart list requested by a range click; it then opens the dialog through the null-view
            // branch of toBusinessRange.
            case 11:  //获取经营区域
                martShops = ((ListEty<MartShopBean>) response).getData();
                toBusinessRange(null);
                break;
            // Stores the mart list and applies audit data again, which replaces martIds and
            // industryIds with the audit values.
            case 12:
                martShops = ((ListEty<MartShopBean>) response).getData();
                fillAuditInfo();
                break;
            // Sends the user to login and closes this screen.
            case 8000:
                startActivity(new Intent(this, LoginActivity.class));
                finish();
                break;
            // Clears the mart choice before showing the server message as a tip.
            case 600200:
                resetMartRange();
                showTipDialog((String) response, "确定");
                break;
            // The reply is an image URL, loaded into the hint view with a placeholder.
            case 802:
                String url = (String) response;
                ImageLoader.loadUrlWithPlaceholder(this, findView(R.id.img_hint), url);
                break;
            default:
                break;
        }
    }

    /**
     * Reuses one TipDialog instance; each call sets its style and text again and shows it only if
     * it is not already showing.
     */
    private void showTipDialog(String content, String confirmText) {
        if (tipDialog == null) {
            tipDialog = new TipDialog(this);
        }
        tipDialog
                .setContentPadding(0, DensityUtils.dp2px(this, 20), 0, 0)
                .setMessagePadding(DensityUtils.dp2px(this, 20), DensityUtils.dp2px(this, 8),
                        DensityUtils.dp2px(this, 20), DensityUtils.dp2px(this, 24))
                .hideTitle()
                .setMessageStyled(content, Color.parseColor("#ff666666"), 15, Gravity.START, false)
                .setButtonHeight(50)
                .setOutsideCancelable(true)
                .setDividersVisible(false, true)
                .hideLeftButton()
                .hideRightButton()
                .setCenterButtonWithSize(confirmText, Color.parseColor("#ff00c54b"), 17, () -> {
                    // The single center button's handler only returns true.
                    return true;
                });
        if (!tipDialog.isShowing()) {
            tipDialog.show();
        }
    }

    /**
     * Checks fields in a fixed order and stops at the first failure with a toast, so only one
     * message shows at a time.
     */
    public void onToSubmit(View view) {
        String introduce = getTextById(R.id.edt_store_introduce);
        if (TextUtils.isEmpty(introduce)) {
            ToastUtils2.show(this, "请输入商户名称", 2);
            return;
        }
        if (poiItem == null) {
            ToastUtils2.show(this, "请选择门店位置", 2);
            return;
        }
        if (martIds.isEmpty()) {
            ToastUtils2.show(this, "请选择经营区域", 2);
            return;
        }
        if (industryIds.isEmpty()) {
            ToastUtils2.show(this, "请选择行业类型", 2);
            return;
        }
        // Reads the custom checkbox's public checked flag directly.
        if (!agreementCheck.checked) {
            ToastUtils2.show(this, "请同意协议", 2);
            return;
        }
        ApplyJoinSecondaryDto applyJoinSecondaryDto = new ApplyJoinSecondaryDto();
        applyJoinSecondaryDto.setHeadMobile(phone);
        applyJoinSecondaryDto.setMobile(phone);
        // A province name exists only when the POI came from the map picker; for example province
        // P, city C, district D becomes the address 中国,P,C,D. Otherwise the audit address is
        // reused.
        if (poiItem.getProvinceName() != null) {
            applyJoinSecondaryDto.setAreaAddress("中国," + poiItem.getProvinceName() + "," + poiItem.getCityName() + "," + poiItem.getAdName());
        } else if (auditInfo != null) {
            applyJoinSecondaryDto.setAreaAddress(auditInfo.getAreaAddress());
        }
        // This is the geocoded area code after a map pick, or the audit area id when the location
        // came from audit data.
        applyJoinSecondaryDto.setAreaId(poiItem.getAdCode());
        applyJoinSecondaryDto.setShopLat(poiItem.getLatLonPoint().getLatitude());
        applyJoinSecondaryDto.setShopLng(poiItem.getLatLonPoint().getLongitude());
        if (poiItem.getProvinceName() != null) {
            applyJoinSecondaryDto.setShopAddress(poiItem.getProvinceName() + poiItem.getCityName() + poiItem.getAdName() + poiItem.getSnippet() + poiItem.getTitle());
        } else if (auditInfo != null) {
            applyJoinSecondaryDto.setShopAddress(auditInfo.getShopAddress());
        }
        applyJoinSecondaryDto.setIndustryIds(industryIds);
        applyJoinSecondaryDto.setMartIds(martIds);
        applyJoinSecondaryDto.setShopShort(introduce);
        String shopId = AppSession.getInstance().getShopId();
        // A session shop id of "0" is sent as an empty string, so a value of "0" never reaches the
        // server.
        if (TextUtils.equals(shopId, "0")) {
            shopId = "";
        }
        applyJoinSecondaryDto.setOldShopId(shopId);
        presenter.saveApplyJoinSecondary(applyJoinSecondaryDto);
    }

    @Override
    public void initListeners() {
        presenter = new ApplyJoinSecondaryPresenter(this, lifecycle, this);
        // Starts the screen's data chain; the reply is request type 10.
        presenter.loadIndustryList();
    }

    /**
     * 进入商户协议
     */
    public void toAgreement(View view) {
        Intent intent = new Intent(this, ActWebViewChrome.class);
        Bundle bundle = new Bundle();
        bundle.putString("url", VarConfig.AGREEMENT_COOPERATION);
        bundle.putString("title", "商户合作协议");
        intent.putExtras(bundle);
        startActivity(intent);
    }


    /**
     * 选择经营区域
     */
    public void toBusinessRange(View midView) {
        // With no location there is nothing to query, so the user is asked to check the store
        // position.
        if (poiItem == null) {
            showTipDialog("当前未查询到可选经营区域，请确认营业位置是否准确。", "我知道了");
            return;
        }
        // A click only starts a request; the dialog opens later when reply 11 calls this again
        // with a null view.
        if (midView != null) {
            presenter.loadMartJoinShopListDefault(poiItem.getAdCode(), poiItem.getLatLonPoint().getLatitude(), poiItem.getLatLonPoint().getLongitude());
        }
        if (midView == null) {
            if (martShops == null) {
                martShops = new ArrayList<>();
            }
            // An empty list gets one fallback entry with mart id "0", whose address is built from
            // the current location, so the dialog always has a choice.
            if (martShops.isEmpty()) {
                MartShopBean martShopBean = new MartShopBean();
                martShopBean.setMartId("0");
                martShopBean.setDistance(0);
                martShopBean.setMartName("联盟王子");
                martShopBean.setMartLogo("00000000/img/mart/martDefaultLogo.png");
                martShopBean.setMartAddress(poiItem.getProvinceName() + poiItem.getCityName() + poiItem.getAdName() + poiItem.getSnippet() + poiItem.getTitle());
                martShops.add(martShopBean);
            }
            //选择经营区域
            BusinessRangeDialog dialog = BusinessRangeDialog.newInstanceById(martShops, selectedMartId, 0);
            // Picking entry i replaces the single mart id and the selected id and shows that
            // mart's name.
            dialog.addOnListener(new BusinessRangeDialog.BusinessRangeListener() {
                @Override
                public void onSelected(int i) {
                    selectedPosition = i;
                    martIds.clear();
                    MartShopBean martShopBean = martShops.get(i);
                    selectedMartId = martShopBean.getMartId();
                    martIds.add(martShopBean.getMartId());

                    setViewText(R.id.store_range, martShopBean.getMartName());
                    setViewTextColor(R.id.store_range, ContextCompat.getColor(ApplyJoinSecondaryActivity.this, R.color.gray3));
                }
            });
            dialog.show(getSupportFragmentManager());
        }
    }

    /**
     * 选择行业
     */
    public void toBusinessType(View midView) {
        // Does nothing until reply 10 has built the popup, or while it is already open.
        if (businessTypePopup != null && !businessTypePopup.isShow()) {
            // Pre-selects the first stored industry id.
            if (!ListUtils.isEmpty(industryIds)) {
                businessTypePopup.setSelectedItem(industryIds.get(0));
            }
            businessTypePopup.show();
        }
    }

    /**
     * 选择定位
     */
    public void toMap(View midView) {
        // Opens the map picker; its result comes back in onActivityResult under the same request
        // code.
        navigateForResult(AddressFromMapActivity.class, null, CacheHelp.MAP_REQUEST_CODE);
    }
}
