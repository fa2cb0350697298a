/*
 * Collects a merchant's join application: shop name, a shop location picked on the map, an
 * optional partner market and agreement consent, then submits it through ApplyJoinPresenter. The
 * phone number and optional earlier AuditInfo come from the launching intent; the AuditInfo
 * prefills the name and location. A picked location is reverse-geocoded for its area code, and
 * that code plus the coordinates drive loadBlankMartList. The presenter answers through
 * onRemoteDataCallBack with a numeric what code. The market list it returns decides whether
 * choosing a market is required before submitting.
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
import com.belbeto.store.join.entity.ApplyJoinDto;
import com.belbeto.store.join.entity.MartShopBean;
import com.belbeto.store.join.view.presenter.ApplyJoinPresenter;
import com.belbeto.store.login.LoginActivity;
import com.belbeto.store.login.entity.AuditInfo;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.network.ListEty;
import com.belbeto.store.network.VarConfig;
import com.belbeto.store.view.CheckImage;
import com.belbeto.store.web.ActWebViewChrome;

import app.toast.ImageLoader;
import app.toast.ToastUtils2;
import app.util.DensityUtils;
import app.account.AppSession;
import app.dialog2.CommonTipDialog;
import app.dialog2.BusinessRangeDialog;
import app.dialog.TipDialog;

import java.util.ArrayList;
import java.util.List;

public class ApplyJoinActivity extends StatusBarAct implements IPresenterListener, GeocodeSearch.OnGeocodeSearchListener {
    private String phone;
    private GeocodeSearch geocodeSearch;
    private ApplyJoinPresenter presenter;
    private TextView accountView;
    private TextView introView;
    private CheckImage agreementCheck;
    private AuditInfo auditInfo;

    /**
     * Comes either from the map picker or from fillAuditInfo. The audit-built one has only
     * coordinates and an area code, and no province. That is why onToSubmit falls back to the
     * audit addresses.
     */
    private PoiItem selectedPoi;
    /**
     * Null until the first market list arrives. An empty list hides the market row and makes the
     * market choice optional.
     */
    private List<MartShopBean> martShops;
    /**
     * Index into martShops. It is reset to 0 whenever a new list arrives, and the range dialog
     * opens at this position.
     */
    private int selectedMarket = 0;
    public ApplyJoinDto submitDto;
    private TipDialog tipDialog;
    /**
     * Holds at most one id: selectMarket clears it before adding, and each new list clears it too.
     */
    private List<String> martIds = new ArrayList<>();

    private String getTextById(int viewId) {
        return ((TextView) findViewById(viewId)).getText().toString();
    }

    /**
     * The GeocodeSearch constructor declares AMapException. Here the exception is only printed.
     */
    private void setupGeocoder() {
        try {
            this.geocodeSearch = new GeocodeSearch(this);
            this.geocodeSearch.setOnGeocodeSearchListener(this);
        } catch (AMapException e) {
            e.printStackTrace();
        }
    }

    private void goLogin() {
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

    /**
     * Prefills the form from an earlier application by parsing its latitude and longitude strings
     * into a PoiItem with no id, title or snippet. The stored address text is shown as is.
     */
    private void fillAuditInfo() {
        if (auditInfo == null) {
            return;
        }
        introView.setText(auditInfo.getShopName());
        LatLonPoint latLonPoint = new LatLonPoint(Double.parseDouble(auditInfo.getShopLat()), Double.parseDouble(auditInfo.getShopLng()));
        PoiItem poiItem = new PoiItem(null, latLonPoint, null, null);
        poiItem.setAdCode(auditInfo.getAreaId());
        selectedPoi = poiItem;
        setViewText(R.id.store_location, auditInfo.getShopAddress());
        setViewTextColor(R.id.store_location, ContextCompat.getColor(this, R.color.gray3));
    }


    @Override
    public void restoreState(@Nullable Bundle cache) {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                this.phone = bundle.getString("phone");
                auditInfo = (AuditInfo) getIntent().getSerializableExtra("data");
            }
        }
    }

    @Override
    public void initListeners() {
        setToolbarTitle("申请入驻加盟");
        // The presenter is created before fillAuditInfo so later callbacks have a target.
        presenter = new ApplyJoinPresenter(this, lifecycle, this);
        fillAuditInfo();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Accepts only the picker's request and result codes. The returned PoiItem is shown
        // immediately as province, city, district, snippet and title concatenated. A reverse
        // geocode within 200 meters is also started; its answer triggers the market reload.
        if (requestCode == CacheHelp.MAP_REQUEST_CODE && resultCode == CacheHelp.MAP_RESULT_CODE) {
            if (data != null) {
                selectedPoi = data.getParcelableExtra("amap");
                RegeocodeQuery query = new RegeocodeQuery(selectedPoi.getLatLonPoint(), 200, GeocodeSearch.AMAP);
                this.geocodeSearch.getFromLocationAsyn(query);
                setViewText(R.id.store_location, selectedPoi.getProvinceName() + selectedPoi.getCityName() + selectedPoi.getAdName() + selectedPoi.getSnippet() + selectedPoi.getTitle());
                setViewTextColor(R.id.store_location, ContextCompat.getColor(this, R.color.gray3));
            }
        }
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        agreementCheck = findView(R.id.store_check_agreement);
        accountView = findView(R.id.edt_account);
        introView = findView(R.id.edt_store_introduce);
        accountView.setText(phone);
        setupGeocoder();
    }


    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
        // A failed or empty reverse geocode keeps the picker's own area code and skips the market
        // reload.
        if (i != AMapException.CODE_AMAP_SUCCESS || regeocodeResult == null || regeocodeResult.getRegeocodeAddress() == null) {
            return;
        }
        RegeocodeAddress regeocodeAddress = regeocodeResult.getRegeocodeAddress();
        // The geocoder's area code replaces the picker's before markets are requested for it.
        selectedPoi.setAdCode(regeocodeAddress.getAdCode());// 获取当前定位的城市
        presenter.loadBlankMartList(selectedPoi.getAdCode(), selectedPoi.getLatLonPoint().getLatitude(), selectedPoi.getLatLonPoint().getLongitude());
    }


    @Override
    public void onRemoteDataCallBack(int what, Object obj) {
        // Code 1 is the submit reply: a null result reloads the market list, and anything else
        // shows the success dialog that leads to login. Code 9 delivers the market list and clears
        // any earlier choice, so a stale market id cannot be submitted. Code 8000 goes to login.
        // Code 600200 reloads markets and shows the message text. Code 802 loads the hint image
        // from the given address.
        if (what == 1) {
            if (obj == null) {
                presenter.loadBlankMartList(selectedPoi.getAdCode(), selectedPoi.getLatLonPoint().getLatitude(), selectedPoi.getLatLonPoint().getLongitude());
            } else {
                CommonTipDialog tipDialog = CommonTipDialog.newInstance(getString(R.string.apply_join_success), "", "", "登录店铺");
                tipDialog.setListener(() -> {
                    goLogin();
                });
                tipDialog.show(getSupportFragmentManager());
            }
        } else if (what == 9) {
            martShops = ((ListEty) obj).getData();
            selectedMarket = 0;
            martIds.clear();
            if (martShops == null || martShops.isEmpty()) {
                setViewVisibility(R.id.group_market, View.GONE);
            } else {
                setViewVisibility(R.id.group_market, View.VISIBLE);
                setViewText(R.id.store_range, "选择经营加盟菜市场");
                setViewTextColor(R.id.store_range, ContextCompat.getColor(this, R.color.gray9));
            }
        } else if (what == 8000) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        } else if (what == 600200) {
            presenter.loadBlankMartList(selectedPoi.getAdCode(), selectedPoi.getLatLonPoint().getLatitude(), selectedPoi.getLatLonPoint().getLongitude());

            showTipDialog((String) obj, "确定");
        } else if (what == 802) {
            ImageLoader.loadUrlWithPlaceholder(this, findView(R.id.img_hint), (String) obj);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_apply_join;
    }

    public void toAgreement(View view) {
        Intent agreeIntent = new Intent(this, ActWebViewChrome.class);
        Bundle bundle = new Bundle();
        bundle.putString("url", VarConfig.AGREEMENT_COOPERATION);
        bundle.putString("title", "商户合作协议");
        agreeIntent.putExtras(bundle);
        startActivity(agreeIntent);
    }

    public void toBusinessRange(View view) {
        // Does nothing until a market list has arrived.
        if (martShops == null) {
            return;
        }
        BusinessRangeDialog businessRangeDialog = BusinessRangeDialog.newInstanceByPosition(martShops, selectedMarket, 1);
        businessRangeDialog.addOnListener(new BusinessRangeDialog.BusinessRangeListener() {
            @Override
            public void onSelected(int position) {
                selectMarket(position);
            }
        });
        businessRangeDialog.show(getSupportFragmentManager());
    }

    /**
     * Records the index, keeps only this market's id and shows its name in the darker selected
     * color.
     */
    private void selectMarket(int selectedMarket) {
        this.selectedMarket = selectedMarket;
        MartShopBean items = martShops.get(selectedMarket);
        martIds.clear();
        martIds.add(items.getMartId());
        setViewText(R.id.store_range, items.getMartName());
        setViewTextColor(R.id.store_range, ContextCompat.getColor(this, R.color.gray3));
    }

    public void toMap(View view) {
        navigateForResult(AddressFromMapActivity.class, null, CacheHelp.MAP_REQUEST_CODE);
    }

    /**
     * The checks run in this order: name, location, market, agreement, and the first failure shows
     * a toast and stops. The market is required only when a non-empty list was loaded and nothing
     * is chosen; for example, 3 markets with none picked stops here. The area address joins the
     * literal 中国 prefix, province, city and district with commas, while the shop address
     * concatenates them with snippet and title. A shop id of "0" is sent as an empty string.
     */
    public void onToSubmit(View view) {
        String store = getTextById(R.id.edt_store_introduce);
        if (TextUtils.isEmpty(store)) {
            ToastUtils2.show(this, "请输入商户名称", 2);
            return;
        }
        if (selectedPoi == null) {
            ToastUtils2.show(this, "请选择门店位置", 2);
            return;
        }
        if (martShops != null && !martShops.isEmpty() && martIds.isEmpty()) {
            ToastUtils2.show(this, "请选择加盟菜市场", 2);
            return;
        }
        if (!agreementCheck.checked) {
            ToastUtils2.show(this, "请同意协议", 2);
            return;
        }
        submitDto = new ApplyJoinDto();
        submitDto.setShopShort(store);
        submitDto.setShopLat(selectedPoi.getLatLonPoint().getLatitude());
        submitDto.setShopLng(selectedPoi.getLatLonPoint().getLongitude());
        submitDto.setAreaId(selectedPoi.getAdCode());
        if (selectedPoi.getProvinceName() != null) {
            submitDto.setAreaAddress("中国," + selectedPoi.getProvinceName() + "," + selectedPoi.getCityName() + "," + selectedPoi.getAdName());
        } else if (auditInfo != null) {
            submitDto.setAreaAddress(auditInfo.getAreaAddress());
        }
        if (selectedPoi.getProvinceName() != null) {
            submitDto.setShopAddress(selectedPoi.getProvinceName() + selectedPoi.getCityName() + selectedPoi.getAdName() + selectedPoi.getSnippet() + selectedPoi.getTitle());
        } else if (auditInfo != null) {
            submitDto.setShopAddress(auditInfo.getShopAddress());
        }
        submitDto.setHeadMobile(phone);
        String shopId = AppSession.getInstance().getShopId();
        if (TextUtils.equals(shopId, "0")) {
            shopId = "";
        }
        submitDto.setOldShopId(shopId);
        if (!martIds.isEmpty()) {
            // Only the single chosen id is sent.
            submitDto.setMartIds(martIds.get(0));
        }
        presenter.saveApplyJoin(submitDto);
    }


    /**
     * Reuses one TipDialog and sets its padding, message and single button on every call. It is shown
     * only if it is not already showing.
     */
    private void showTipDialog(String tip, String content) {
        if (tipDialog == null) {
            tipDialog = new TipDialog(this);
        }
        // Paddings are given in dp and converted to pixels. The message is left-aligned gray
        // 15-size text, and only the center button is shown.
        tipDialog
                .setContentPadding(0, DensityUtils.dp2px(this, 20), 0, 0)
                .setMessagePadding(DensityUtils.dp2px(this, 20), DensityUtils.dp2px(this, 8), DensityUtils.dp2px(this, 20), DensityUtils.dp2px(this, 24))
                .hideTitle()
                .setMessageStyled(tip, Color.parseColor("#ff666666"), 15.0F, Gravity.START, false)
                .setButtonHeight(50)
                .setOutsideCancelable(true)
                .setDividersVisible(false, true)
                .hideLeftButton()
                .hideRightButton()
                .setCenterButtonWithSize(content, Color.parseColor("#ff00c54b"), 17, () -> {
                    return true;
                });
        // Skipping show when it is already visible avoids stacking the same dialog.
        if (!tipDialog.isShowing()) {
            tipDialog.show();
        }
    }
}
