/*
 * Drives the screen for creating a group-buy promotion for one shop SKU. initDBView reads the SKU
 * id and republish flag from the intent, wires the clicks and the three input watchers, then asks
 * PinPresenter for the SKU. Results come back through onRemoteDataCallBack: 801 binds the SKU and
 * requests the settings, 401 applies limits and defaults, 601 opens the result screen, and 502
 * reports errors. A publish tap and callback 501 both run validateAndBuildRequest, which fills the
 * shared pinAddReq from the form and from the date, group and deadline fields the pickers keep.
 */
package com.belbeto.store.pin;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.RequiresApi;

import com.belbeto.store.R;
import com.belbeto.store.base.BaseDBActivity;
import com.belbeto.store.databinding.ActivityPinCreateBinding;
import com.belbeto.store.manage.entity.PublishActBean;
import com.belbeto.store.manage.view.activity.om.live.PublishActResultActivity;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.network.ObjectEty;
import com.belbeto.store.pin.bean.ActSettingsInfoBean;
import com.belbeto.store.pin.bean.PinAddReq;
import com.belbeto.store.pin.bean.PinpageActListBean;
import com.belbeto.store.pin.bean.ShopSkuBean;
import com.belbeto.store.view.PublicEmptyView;
import com.vallevan.baselib.http.utils.NetworkUtils;

import app.toast.DateUtils2;
import app.toast.ImageLoader;
import app.toast.ToastUtils2;
import app.account.AppSession;
import app.dialog2.DateRangeDialog2;
import app.pin.dialog.SelectConditionDialog;
import app.util.DecimalUtils;
import app.util.DensityUtils;
import app.util.ImageUrlUtils;
import app.util.PriceFormatter;
import app.util.TimeUtils;
import app.dialog.TipDialog;
import com.blankj.utilcode.util.StringUtils;

import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class PinCreateActivity extends BaseDBActivity<ActivityPinCreateBinding> implements IPresenterListener {

    /**
     * Percent bounds for the discount rate. These defaults hold until applySettings replaces them
     * with server values, and both validateAndBuildRequest and checkInputRange read them.
     */
    public int maxDiscountRate = 98;
    public int minDiscountRate = 10;

    /**
     * Percent bounds for the sharer commission rate, replaced by applySettings like the discount
     * bounds.
     */
    public int maxShareScale = 50;
    public int minShareScale = 0;

    /**
     * Initial value of selectedPickerType; onDateRangeSelected overwrites it with whatever type
     * the date dialog reports.
     */
    private static final int PICKER_TYPE_MANY_DAY = 7;

    private DateRangeDialog2 datePicker;
    private SelectConditionDialog optionPicker;
    private TipDialog tipDialog;
    private PinPresenter presenter;
    /**
     * Replaced on each showDatePicker call, so its value only matters inside that method.
     */
    private Calendar calendar = Calendar.getInstance();

    private int selectedPickerType = PICKER_TYPE_MANY_DAY;

    /**
     * Date-only pattern; validateAndBuildRequest appends the time of day itself when it builds the
     * request strings.
     */
    private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Set to today by initListeners unless already set, and later by the date dialog; it must not
     * be null when validateAndBuildRequest formats it.
     */
    private Date startDate;

    /**
     * Defaults to 29 days after today in initListeners; together with startDate it bounds the
     * activity in whole days.
     */
    private Date endDate;

    private Date tempDate;

    /**
     * Id of the SKU to load, from the "shopSkuId" intent extra; loadSku sends it again on every
     * retry.
     */
    private String shopSkuId;
    /**
     * Virtual grouping starts enabled with 1 virtual member out of 2 participants; when enabled,
     * validation requires the virtual count to stay below the participant count.
     */
    private boolean virtualGroupEnabled = true;
    private int groupSuccessNum = 2, virtualGroupSuccessNum = 1;
    /**
     * Null until callback 801 delivers the SKU; publish taps are ignored while it is null, and
     * buildPublishBean dereferences it without a check.
     */
    private ShopSkuBean selectedSku;

    /**
     * One request object reused across attempts: validateAndBuildRequest writes it, addActPin
     * sends it, and buildPublishBean later reads actNum and the times back from it.
     */
    private PinAddReq pinAddReq = new PinAddReq();

    /**
     * Group lifetime in hours, kept as digits only; the deadline picker strips the unit from its
     * label before storing it here.
     */
    private String actLifeHour = "12";
    private String fallbackGroupNum = "2";
    /**
     * When true, the form is filled from the "actListBean" extra, and applySettings leaves the
     * server defaults out.
     */
    private boolean isAgainPublish;
    private PinpageActListBean actListBean;

    @Override
    public void initDBView() {
        shopSkuId = getIntent().getStringExtra("shopSkuId");
        isAgainPublish = getIntent().getBooleanExtra("isAginPublish", false);
        presenter = new PinPresenter(this, lifecycle, this);

        getBinding().tvOnlyBuyPrice.setOnClickListener(this);
        getBinding().tvActStartTime.setOnClickListener(this);
        getBinding().tvActEndTime.setOnClickListener(this);
        getBinding().flPinNumPark.setOnClickListener(this);
        getBinding().flPinDeadLine.setOnClickListener(this);
        getBinding().flSimulateNum.setOnClickListener(this);
        getBinding().ivSimulate.setOnClickListener(this);
        getBinding().tvPublish.setOnClickListener(this);

        // Type codes 0, 1 and 2 stand for discount rate, activity count and commission rate;
        // checkInputRange uses the same codes.
        bindInputWatcher(getBinding().etDiscoutRate, 0);
        bindInputWatcher(getBinding().etActivateNum, 1);
        bindInputWatcher(getBinding().etChargeRate, 2);

        setupEmptyView();

        loadSku();
    }

    private void loadSku() {
        presenter.loadShopSku(shopSkuId);
    }

    private void bindInputWatcher(EditText editText, int type) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Empty text is passed on as "0" so the BigDecimal parsing downstream receives a
                // number. Clearing the discount field therefore prices the group offer at 0
                // percent of the base price.
                if (editable == null) {
                    return;
                }
                String data = editable.toString();
                if (data.isEmpty()) {
                    data = "0";
                }

                switch (type) {
                    case 0:
                        onDiscountRateChanged(data);
                        break;
                    case 1:
                        onActivateNumChanged(data);
                        break;
                    case 2:
                        onChargeRateChanged(data);
                        break;
                }
            }

        });

        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // On gaining focus the cursor is moved to the end of any existing text; empty
                // fields are skipped.
                if (hasFocus) {
                    Editable edit = editText.getText();
                    if (edit == null) {
                        return;
                    }
                    String data = edit.toString();
                    if (data.isEmpty()) {
                        return;
                    }
                    // move the cursor to the end once the field has focus
                    editText.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            editText.setSelection(data.length());
                        }
                    }, 50);
                } else {
                    // On losing focus the value is range-checked. An empty field counts as 0, so
                    // an emptied count field shows the "≥100" toast.
                    String data = ((EditText) view).getText().toString();
                    if (StringUtils.isEmpty(data)) {
                        data = "0";
                    }
                    // longValue drops any fraction, so "12.9" is checked as 12.
                    long num = new BigDecimal(data).longValue();

                    String logText = "onFocusChange: " + view.getId();
                    switch (view.getId()) {
                        case R.id.etDiscoutRate:
                            checkInputRange(num, 0);
                            break;
                        case R.id.etActivateNum:
                            checkInputRange(num, 1);
                            break;
                        case R.id.etChargeRate:
                            checkInputRange(num, 2);
                            break;
                    }
                }
            }
        });
    }

    /**
     * The empty view's button reloads the SKU. The view is shown at once when there is no network,
     * and bindSku hides it once a SKU arrives.
     */
    private void setupEmptyView() {
        getBinding().emptyView.setListener(new PublicEmptyView.ClickListener() {
            @Override
            public void onEmptyButtonClick(PublicEmptyView view) {
                loadSku();
            }
        });

        if (!NetworkUtils.isConnected(context)) {
            getBinding().emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pin_create;
    }

    @Override
    public void onRemoteDataCallBack(int what, Object object) {
        switch (what) {
            case 401://拼单的各种配置项
                // A null settings result is ignored, so the default bounds and hints stay in
                // place.
                if (object == null) {
                    return;
                }
                if (object instanceof ActSettingsInfoBean) {
                    applySettings((ActSettingsInfoBean) object);
                }
                break;

            case 801:
                // A null SKU result shows the empty view so the user can retry through loadSku.
                if (object == null) {
                    getBinding().emptyView.setVisibility(View.VISIBLE);
                    return;
                }
                if (object instanceof ShopSkuBean) {
                    bindSku((ShopSkuBean) object);
                }
                break;

            case 601:
                // The String here is the new activity id. The result screen receives a
                // PublishActBean built from the current form, and this screen finishes so back
                // does not return to it.
                if (object instanceof String) {
                    Bundle bundle = new Bundle();

                    bundle.putSerializable("publishActBean", buildPublishBean((String) object));
                    navigateTo(PublishActResultActivity.class, bundle);
                    finish();
                }
                break;
            case 502:
                handleResponseError(object);
                break;
            case 501:
                //判断所有参数 都过关了， 然后执行添加拼单
                if (validateAndBuildRequest()) {
                    presenter.addActPin(pinAddReq);
                }
                break;
        }
    }

    private void handleResponseError(Object object) {
        // A null error gets a generic toast; results of any other type than ObjectEty are dropped
        // without feedback.
        if (object == null) {
            ToastUtils2.show(this, "未知错误", 2);
            return;
        }
        if (!(object instanceof ObjectEty)) {
            return;
        }
        ObjectEty exception = (ObjectEty) object;
        // Four codes open the two-button fail dialog and 10101006 opens the single-button retry
        // dialog; every other code only shows the server message as a toast.
        switch (exception.getCode()) {
            case 10101003:
            case 10101004:
            case 10101005:
            case 10101011:
                showFailDialog(exception.getMessage());
                break;
            case 10101006:
                showRetryDialog(exception.getMessage());
                break;
            default:
                ToastUtils2.show(this, exception.getMessage(), 2);
                break;
        }
    }

    /**
     * Relies on a successful validateAndBuildRequest, because actNum and the times are read back
     * from pinAddReq and parsed; an unfilled actNum would make Integer.parseInt throw.
     */
    private PublishActBean buildPublishBean(String activityId) {
        PublishActBean bean = new PublishActBean();
        bean.setActivityId(activityId);
        bean.setActivityType(4);
        bean.setSkuId(selectedSku.id);
        bean.setPicUrl(selectedSku.picUrl);
        if (!selectedSku.skuName.isEmpty()) {
            bean.setSkuName(selectedSku.skuName);
        }

        // The displayed group price is converted to cents, e.g. "12.34" × 100 = 1234; any digits
        // past two decimals are truncated by longValue.
        bean.setPrice(new BigDecimal(binding.tvPinPrice.getText().toString())
                .multiply(new BigDecimal(100)).longValue());

        bean.setActivityNumber(Integer.parseInt(pinAddReq.actNum));
        bean.setStartTime(TimeUtils.parseDateTime(pinAddReq.actStartTime));
        bean.setEndTime(TimeUtils.parseDateTime(pinAddReq.actEndTime));
        bean.setShopId(AppSession.getInstance().getShopId());

        // The title puts the displayed group price in front of the SKU name, and that name is
        // appended even when it is empty.
        bean.setTitle("【拼单价 ¥" + binding.tvPinPrice.getText().toString() + "】 " + selectedSku.skuName);
        return bean;
    }

    /**
     * Checks run in a fixed order and stop at the first failure with a toast: discount, count,
     * commission, then the virtual group count. pinAddReq is written only after every check
     * passes.
     */
    private boolean validateAndBuildRequest() {
        String originPriceText = getBinding().tvOnlyBuyPrice.getText().toString();

        String discountRate = getBinding().etDiscoutRate.getText().toString();
        if (discountRate.isEmpty()) {
            ToastUtils2.show(this, "请输入折扣率", 2);
            return false;
        }
        // The range check uses the truncated whole number, but the raw text goes into the request,
        // so "10.9" passes as 10 and is sent as "10.9".
        long discountRateNum = new BigDecimal(discountRate).longValue();
        if (discountRateNum < minDiscountRate) {
            ToastUtils2.show(this, "请输入≥" + minDiscountRate + "的折扣率", 2);
            return false;
        }
        if (discountRateNum > maxDiscountRate) {
            ToastUtils2.show(this, "请输入≤" + maxDiscountRate + "的折扣率", 2);
            return false;
        }

        String activateNum = getBinding().etActivateNum.getText().toString();
        if (activateNum.isEmpty()) {
            ToastUtils2.show(this, "请输入活动份数", 2);
            return false;
        }
        long activateNumNum = new BigDecimal(activateNum).longValue();
        // The activity count bounds are fixed at 100 to 9999 and, unlike the rates, do not come
        // from the server settings.
        if (activateNumNum < 100) {
            ToastUtils2.show(this, "请输入≥100的份数", 2);
            return false;
        }
        if (activateNumNum > 9999) {
            ToastUtils2.show(this, "请输入≤9999的份数", 2);
            return false;
        }

        String chargeRate = getBinding().etChargeRate.getText().toString();
        if (chargeRate.isEmpty()) {
            ToastUtils2.show(this, "请输入分享者佣金比例", 2);
            return false;
        }
        long chargeRateNum = new BigDecimal(chargeRate).longValue();
        if (chargeRateNum > maxShareScale) {
            ToastUtils2.show(this, "请输入≤" + maxShareScale + "的值", 2);
            return false;
        }
        if (chargeRateNum < minShareScale) {
            ToastUtils2.show(this, "请输入≥" + minShareScale + "的值", 2);
            return false;
        }
        if (virtualGroupEnabled) {
            // Equal counts are rejected too, e.g. 2 virtual out of 2 participants; the option
            // picker accepts that pair, so it is caught here.
            if (virtualGroupSuccessNum >= groupSuccessNum) {
                ToastUtils2.showText(this, "请选择小于参团人数的值", 2);
                return false;
            }
        }

        // The dates become inclusive whole days: the start at 00:00:00 of its day and the end at
        // 23:59:59 of its day.
        String strStartTime = dateFormat.format(startDate) + " 00:00:00";
        String strStopTime = dateFormat.format(endDate) + " 23:59:59";
        pinAddReq.actStartTime = strStartTime;
        pinAddReq.actEndTime = strStopTime;
        pinAddReq.actLifeHour = actLifeHour;//拼单有效时间
        pinAddReq.actNum = activateNum;//拼单活动份数
        pinAddReq.discountRate = discountRate;//拼单折扣率
        pinAddReq.discountRate = discountRate;
        pinAddReq.groupSuccessNum = groupSuccessNum + "";
        pinAddReq.virtualGroupFlag = virtualGroupEnabled ? "1" : "0";
        // When virtual grouping is off, virtualGroupSuccessNum is not written, so the reused
        // pinAddReq keeps any value from an earlier call.
        if (virtualGroupEnabled) {
            pinAddReq.virtualGroupSuccessNum = virtualGroupSuccessNum + "";
        }
        pinAddReq.shopSkuId = selectedSku.id;//商品id
        pinAddReq.shareScale = chargeRate;//分享奖励
        pinAddReq.singlePrice = selectedSku.retailPrice;
        return true;
    }

    /**
     * Recomputes the commission amount shown in tvCharge from the commission rate field and the
     * displayed group price, with empty values taken as "0".
     */
    private void calcChargeAmount() {
        String chargeAmount;

        String chargeRate = getBinding().etChargeRate.getText().toString();
        if (chargeRate.isEmpty()) {
            chargeRate = "0";
        }
        String price = getBinding().tvPinPrice.getText().toString();
        if (price.isEmpty()) {
           price = "0";
        }
        chargeAmount = DecimalUtils.getInstance().percentOf(chargeRate, price);
        getBinding().tvCharge.setText(chargeAmount);
    }

    @Override
    public void initListeners() {
        setToolbarTitle("创建拼购活动");
        // Defaults apply only when no dates are set yet: today through 29 days later, which makes
        // a 30-day inclusive range.
        if (startDate == null) {
            startDate = new Date();
        }
        if (endDate == null) {
            endDate = DateUtils2.getInstance().getDateAfterDays(29);
        }
        getBinding().tvActStartTime.setText(dateFormat.format(startDate));
        getBinding().tvActEndTime.setText(dateFormat.format(endDate));
    }

    @Override
    @RequiresApi(api = 30)
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // The single-purchase price comes from the SKU and cannot be edited; tapping it only
            // shows a toast.
            case R.id.tvOnlyBuyPrice:
                ToastUtils2.show(this, "不可修改", 2);
                break;
            // The type argument tells the date dialog which end is being edited: 0 for the start,
            // 1 for the end.
            case R.id.tvActStartTime:
                showDatePicker(0);
                break;
            case R.id.tvActEndTime:
                showDatePicker(1);
                break;
            // The first argument of showOptionPicker picks the branch in its listener: 0
            // participants, 1 deadline, 2 virtual members.
            case R.id.flPinNumPark:
                showOptionPicker(0, "选择参团人数", getParticipantOptions());
                break;
            case R.id.flPinDeadLine:
                showOptionPicker(1, "拼单截止时间", getTimeOptions());
                break;
            case R.id.flSimulateNum:
                showOptionPicker(2, "选择参团人数", getVirtualNumOptions());
                break;
            case R.id.ivSimulate:
                toggleSimulate();
                break;
            case R.id.tvPublish:
                // Publishing is ignored until a SKU has loaded, because validation and the
                // presenter call both use selectedSku.id.
                if (selectedSku == null) return;

                if (validateAndBuildRequest()) {
                    presenter.validateShopSku(selectedSku.id, false);
                }
                break;
        }
    }

    private List<String> getParticipantOptions() {
        List<String> options = new ArrayList<>();
        options.add("2");
        options.add("3");
        options.add("4");
        options.add("5");
        options.add("6");
        options.add("7");
        options.add("8");
        options.add("9");
        options.add("10");
        return options;
    }

    /**
     * Labels carry a unit that the deadline branch of showOptionPicker strips, e.g. "12 小时"
     * becomes "12".
     */
    private List<String> getTimeOptions() {
        List<String> options = new ArrayList<>();
        options.add("3 小时");
        options.add("6 小时");
        options.add("9 小时");
        options.add("12 小时");
        return options;
    }

    private List<String> getVirtualNumOptions() {
        List<String> options = new ArrayList<>();
        options.add("1");
        options.add("2");
        options.add("3");
        options.add("4");
        options.add("5");
        options.add("6");
        options.add("7");
        options.add("8");
        options.add("9");
        options.add("10");
        return options;
    }

    /**
     * Flips the flag and keeps the checkbox image and the virtual-count row in step with it;
     * fillFromActList relies on this by setting the opposite flag first.
     */
    private void toggleSimulate() {
        virtualGroupEnabled = !virtualGroupEnabled;
        if (virtualGroupEnabled) {
            getBinding().ivSimulate.setImageResource(R.drawable.img_cb_checked);
            getBinding().flSimulateNum.setVisibility(View.VISIBLE);
        } else {
            getBinding().ivSimulate.setImageResource(R.drawable.img_cb_unchecked);
            getBinding().flSimulateNum.setVisibility(View.GONE);
        }
    }

    /**
     * The server bounds replace the defaults and are shown as hints. The default values are then
     * written to the fields, and those writes fire the text watchers as well.
     */
    private void applySettings(ActSettingsInfoBean info) {
        maxShareScale = info.maxShareScale;
        minShareScale = info.minShareScale;
        maxDiscountRate = info.maxDiscountRate;
        minDiscountRate = info.minDiscountRate;

        binding.etDiscoutRate.setHint("请输入" + info.minDiscountRate + "～" + info.maxDiscountRate + "的数值");
        binding.etChargeRate.setHint("请输入" + info.minShareScale + "～" + info.maxShareScale + "的数值");

        // When republishing, this return keeps the values that fillFromActList loaded from being
        // overwritten by server defaults.
        if (isAgainPublish) {
            return;
        }

        binding.etDiscoutRate.setText("" + info.defaultDiscountRate);
        binding.etChargeRate.setText("" + info.defaultShareScale);
        onDiscountRateChanged("" + info.defaultDiscountRate);
    }

    private void bindSku(ShopSkuBean sku) {
        getBinding().emptyView.setVisibility(View.GONE);
        selectedSku = sku;
        // Besides showing the SKU, tvOnlyBuyPrice holds the base price that onDiscountRateChanged
        // reads back as text, so it is filled before any discount is applied.
        ImageLoader.loadUrlWithPlaceholder(this, binding.ivGoodsPic, ImageUrlUtils.buildUrl(sku.picUrl));
        binding.tvGoodsDesc.setText(sku.skuName);
        binding.tvPriceOrigin.setText(PriceFormatter.formatYuan(sku.retailPrice));
        binding.tvOnlyBuyPrice.setText(PriceFormatter.formatFen(sku.retailPrice));

        // Settings are requested only after a SKU arrives, so the bounds stay at their defaults
        // until then.
        presenter.loadActSettingsInfo();

        if (isAgainPublish) {
            actListBean = getIntent().getParcelableExtra("actListBean");
            fillFromActList(actListBean);
        }
    }

    private void fillFromActList(PinpageActListBean bean) {
        // Each setText fires the field's watcher, so the group price and commission are recomputed
        // from the loaded values.
        binding.etChargeRate.setText(bean.shareScale + "");
        binding.etDiscoutRate.setText(bean.discountRate + "");
        binding.etActivateNum.setText(bean.actNum + "");
        groupSuccessNum = bean.groupSuccessNum;
        binding.tvPinNumPark.setText(groupSuccessNum + "人");
        virtualGroupSuccessNum = bean.virtualGroupSuccessNum;
        binding.tvSimulateNum.setText(bean.virtualGroupSuccessNum + "人才可模拟成团");
        // set to the opposite so that toggling restores the saved flag
        virtualGroupEnabled = !(bean.virtualGroupFlag == 1);
        toggleSimulate();
        // The stored lifetime becomes the digits-only string that validateAndBuildRequest sends as
        // actLifeHour.
        actLifeHour = bean.actLifeHour + "";//拼单有效时间
        binding.tvPinDeadLine.setText(actLifeHour + "小时");
    }

    /**
     * Computes the group price from the whole-percent discount and the base price text, then
     * refreshes the commission, which depends on that price.
     */
    private void onDiscountRateChanged(String discountRate) {
        long discountRateNum = new BigDecimal(discountRate).longValue();
        String price = DecimalUtils.getInstance().percentOf(discountRateNum + "", getBinding().tvOnlyBuyPrice.getText().toString());
        getBinding().tvPinPrice.setText(price);
        // The argument passed here only goes through the parse step; calcChargeAmount reads the
        // rate from etChargeRate itself.
        onChargeRateChanged(binding.tvCharge.getText().toString());
    }

    private void onActivateNumChanged(String num) {
    }

    private void onChargeRateChanged(String rate) {
        // parsed only to reject a non-numeric value
        new BigDecimal(rate).longValue();
        calcChargeAmount();
    }

    /**
     * Uses the same bounds as validateAndBuildRequest but only shows a toast; it neither edits the
     * field nor blocks publishing.
     */
    private void checkInputRange(long value, int type) {
        if (type == 0) {
            if (value < minDiscountRate) {
                ToastUtils2.show(this, "请输入≥" + minDiscountRate + "的折扣率", 2);
            }
            if (value > maxDiscountRate) {
                ToastUtils2.show(this, "请输入≤" + maxDiscountRate + "的折扣率", 2);
            }
        } else if (type == 1) {
            if (value < 100) {
                ToastUtils2.show(this, "请输入≥100的份数", 2);
            }
            if (value > 9999) {
                ToastUtils2.show(this, "请输入≤9999的份数", 2);
            }
        } else {
            if (value > maxShareScale) {
                ToastUtils2.show(this, "请输入≤" + maxShareScale + "的值", 2);
            }
            if (value < minShareScale) {
                ToastUtils2.show(this, "请输入≥" + minShareScale + "的值", 2);
            }
        }
    }

    /**
     * Both reselect paths open the goods selection screen and close this one; the boolean goes
     * back to TipDialog's button callback.
     */
    private boolean reselectGoodsFromRetry() {
        navigateTo(PinSelectGoodsActivity.class, null);
        finish();
        return true;
    }

    private boolean reselectGoodsFromClose() {
        navigateTo(PinSelectGoodsActivity.class, null);
        finish();
        return true;
    }

    private void showOptionPicker(int type, String title, List<String> options) {
        // A new dialog is built on every tap, so each listener captures the type it was opened
        // with.
        optionPicker = new SelectConditionDialog(this);

        SelectConditionDialog.OnConditionSelectListener listener = new SelectConditionDialog.OnConditionSelectListener() {
            @Override
            public void onConditionSelected(int position, String optionItem) {
                switch (type) {
                    case 0:
                        int num = Integer.parseInt(optionItem);
                        groupSuccessNum = num;
                        getBinding().tvPinNumPark.setText(optionItem + "人");
                        break;
                    case 1:
                        // Removes the unit and spaces so only the hour digits remain, e.g. "3 小时"
                        // becomes "3".
                        String time = optionItem.replaceAll("小时", "").replaceAll(" ", "").trim();
                        actLifeHour = time;
                        getBinding().tvPinDeadLine.setText(optionItem);
                        break;
                    case 2:
                        int virtualNum = Integer.parseInt(optionItem);
                        // Only larger values are refused here, e.g. 3 virtual members out of 3
                        // participants is accepted. Lowering the participant count later does not
                        // reset this value, so validation makes the final check.
                        if (virtualNum > groupSuccessNum) {
                            ToastUtils2.showText(PinCreateActivity.this, "请选择小于参团人数的值", 2);
                        } else {
                            virtualGroupSuccessNum = virtualNum;
                            getBinding().tvSimulateNum.setText(optionItem + "人才可模拟成团");
                        }
                        break;
                }
            }

            @Override
            public void onCancel() {

            }
        };

        optionPicker.showWithOptions(title, options, listener);
    }

    private void showDatePicker(int type) {
        // Today at 00:00 is passed to the dialog together with the current range; the dialog
        // instance is created once and reused.
        calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), 0, 0, 0);

        if (datePicker == null) {
            datePicker = new DateRangeDialog2(this);
        }

        datePicker.showWithMaxRange(calendar.getTime(), startDate, endDate, type, 90,
                (start, end, pickerType) -> onDateRangeSelected(start, end, pickerType));
    }

    /**
     * Both ends are replaced together and the labels refreshed; these are the dates
     * validateAndBuildRequest turns into request times.
     */
    private void onDateRangeSelected(Date startDate, Date endDate, int pickerType) {
        selectedPickerType = pickerType;
        this.startDate = startDate;
        this.endDate = endDate;
        getBinding().tvActStartTime.setText(dateFormat.format(this.startDate));
        getBinding().tvActEndTime.setText(dateFormat.format(this.endDate));
    }

    private void showRetryDialog(String message) {
        if (tipDialog == null) {
            tipDialog = new TipDialog(context);
        }

        // One TipDialog instance serves both the retry and fail variants; each shows or hides every
        // button, which keeps the other variant's buttons from carrying over.
        tipDialog
                .setRootPadding(0, DensityUtils.dp2px(context, 20), 0, 0)
                .setMessagePadding(DensityUtils.dp2px(context, 20),
                        DensityUtils.dp2px(context, 8),
                        DensityUtils.dp2px(context, 20),
                        DensityUtils.dp2px(context, 24))
                .hideTitle()
                .setMessageStyled(message, Color.parseColor("#ff666666"), 15.0F, Gravity.START, false)
                .setButtonHeight(50)
                .setButtonsBold(false, true, false)
                .setDividersVisible(false, true)
                .setButtonDividers(2)
                .hideLeftButton()
                .hideRightButton()
                .setCenterButtonWithSize("知道了，并重新选择商品", getResources().getColor(R.color.ff00c54b), 17,
                        () -> reselectGoodsFromRetry());

        // show is called only when the dialog is hidden; otherwise the content just set updates
        // the dialog already on screen.
        if (!tipDialog.isShowing()) {
            tipDialog.show();
        }
    }

    private void showFailDialog(String message) {
        if (tipDialog == null) {
            tipDialog = new TipDialog(context);
        }

        // Same layout as the retry dialog, but with two buttons: "关闭" only dismisses, and the
        // right button leads to goods reselection.
        tipDialog
                .setRootPadding(0, DensityUtils.dp2px(context, 20), 0, 0)
                .setMessagePadding(DensityUtils.dp2px(context, 20),
                        DensityUtils.dp2px(context, 8),
                        DensityUtils.dp2px(context, 20),
                        DensityUtils.dp2px(context, 24))
                .hideTitle()
                .setMessageStyled(message, Color.parseColor("#ff666666"), 15.0F, Gravity.START, false)
                .setButtonHeight(50)
                .setButtonsBold(false, true, false)
                .setDividersVisible(false, true)
                .setButtonDividers(2)
                .hideCenterButton()
                .setLeftButtonWithSize("关闭", Color.parseColor("#333333"), 17, () -> true)
                .setRightButtonWithSize("重新选择商品", Color.parseColor("#ff00c54b"), 17,
                        () -> reselectGoodsFromClose());


        // As in the retry dialog, show is skipped when the shared dialog is already visible.
        if (!tipDialog.isShowing()) {
            tipDialog.show();
        }
    }
}
