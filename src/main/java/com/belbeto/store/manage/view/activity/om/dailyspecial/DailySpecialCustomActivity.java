/*
 * Runs an Android screen where a merchant sets up a daily special for the products passed to
 * start(). The merchant picks a price or discount, weekdays, a date range, a customer scope and an
 * order limit, and gives either one value for the whole day or values for chosen time slots.
 * initViews reads the extras and works out the allowed value range, and initListeners applies the
 * defaults and asks the presenter for the time slots, which onRemoteDataCallBack then sorts into
 * morning, afternoon and night lists. The set button runs the checks in onClick and opens the
 * confirm dialog, whose confirm action builds the request and sends it through the presenter. On
 * success the result screen opens with the matching products; error codes lead to dialogs or
 * toasts.
 */
package com.belbeto.store.manage.view.activity.om.dailyspecial;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.belbeto.store.R;
import com.belbeto.store.base.StatusBarAct;
import com.belbeto.store.manage.adapter.DailySpecialTimeSetAdapter;
import com.belbeto.store.manage.entity.DailySpecialCustomRequest;
import com.belbeto.store.manage.entity.DailySpecialRequest;
import com.belbeto.store.manage.entity.DailySpecialTime;
import com.belbeto.store.manage.entity.DailySpecialTimeList;
import com.belbeto.store.manage.entity.ProductClassifyData;
import com.belbeto.store.manage.entity.WrapSkuIdBean;
import com.belbeto.store.manage.view.activity.om.OperationsManagerPresenter;
import com.belbeto.store.manage.view.activity.setting.BusinessDayAdapter;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.network.ObjectEty;
import com.belbeto.store.network.VarConfig;
import com.belbeto.store.view.ImageTextStatusView;
import com.belbeto.store.view.StatusTextView;
import com.belbeto.store.web.ActWebViewChrome;
import com.vallevan.baselib.http.net.revert.BaseResponseEntity;

import app.toast.ToastUtils2;
import app.dialog2.DailySpecialConfirmDialog;
import app.dialog2.DateRangeDialog2;
import app.dialog2.TimePickerDialog2;
import app.util.DecimalUtils;
import app.util.DensityUtils;
import app.util.PriceInputFilter;
import app.dialog.CheckNumTagHandler;
import app.dialog.TipDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Implements ItemChangeListener so the slot adapter reports checks and typed values, and
 * IPresenterListener so every presenter reply comes back through onRemoteDataCallBack with an
 * integer id.
 */
public class DailySpecialCustomActivity extends StatusBarAct implements DailySpecialTimeSetAdapter.ItemChangeListener, IPresenterListener {

    private EditText priceEdit;
    private RecyclerView weekRecycler;
    private BusinessDayAdapter weekAdapter;
    private StatusTextView morningView, afternoonView, nightView;
    private TextView priceLabelView;
    private TextView dateToView, startDateView, endDateView;
    private TextView dateView;
    private TextView limitNumView;
    private ImageTextStatusView assignTimeView, allTimeView, allCustomerView, newCustomerView, nullLimitView, customLimitView;
    private RecyclerView timeRecycler;
    private DailySpecialTimeSetAdapter timeSetAdapter;
    private ImageTextStatusView checkView;
    private TextView privacyText;
    private DailySpecialConfirmDialog batchDialog;
    /**
     * toClient and timeType start at 0 (TO_CLIENT_ALL and TIME_TYPE_ASSIGN) and limitType at
     * LIMIT_NONE; initListeners then sets all three to the screen's defaults.
     */
    private int toClient, timeType, limitType = DailySpecialCustomActivity.LIMIT_NONE;

    /**
     * Per-order quantity for LIMIT_CUSTOM. The minus button never lets it drop below 1, and
     * buildRequest sends -1 instead when LIMIT_NONE is chosen.
     */
    private int orderLimit = 1;
    /**
     * Formats startDate and endDate both for the date labels and for the request, so the two
     * always show the same day strings.
     */
    private final DateFormat yyyyMMdd = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Day span shown as "共N天" and passed to the confirm dialog; it is replaced by the span that
     * the date picker reports.
     */
    private int dayCount = 30;

    public static final int TIME_TYPE_ALL = 1;
    public static final int TIME_TYPE_ASSIGN = 0;

    public static final int LIMIT_NONE = 0;
    public static final int LIMIT_CUSTOM = 1;

    public static final int TO_CLIENT_ALL = 0;
    public static final int TO_CLIENT_NEW = 1;

    public static final int DEFAULT_DAY_COUNT = 30;

    /**
     * The three slot lists are filled by the 1006 reply and shown one at a time by selectTimeTab.
     * showBatchDialog reads the first three entries of each one.
     */
    private final List<DailySpecialTime> morningList = new ArrayList<>();
    private final List<DailySpecialTime> afternoonList = new ArrayList<>();
    private final List<DailySpecialTime> nightList = new ArrayList<>();

    /**
     * Slots the merchant has checked, collected from all three tabs through onItemCheckChanged.
     * Membership uses the contains and indexOf of DailySpecialTime.
     */
    private final List<DailySpecialTime> selectedTimes = new ArrayList<>();

    /**
     * Products received from the intent. buildRequest turns them into sku entries, and the 1008
     * reply matches returned sku ids against them.
     */
    private List<ProductClassifyData> productList;
    /**
     * Rebuilt by showBatchDialog for TIME_TYPE_ALL as copies of nine slots, all carrying the
     * single price typed in priceEdit.
     */
    private final List<DailySpecialTime> allTimeList = new ArrayList<>();
    private TimePickerDialog2 timePickerDialog;
    private DateRangeDialog2 datePicker;
    private Calendar calendar;
    private Date startDate;
    private Date endDate;
    private OperationsManagerPresenter presenter;
    private DailySpecialCustomRequest request;
    private int discountType;
    private String inputPrice;
    /**
     * Starts true to match checkView, which initViews sets to checked.
     */
    private boolean agreementChecked = true;
    private TipDialog tipDialog;
    /**
     * The checked slots whose last value was not above zero; the submit check in onClick refuses
     * to go on while this list is not empty.
     */
    private final List<DailySpecialTime> invalidTimes = new ArrayList<>();


    /**
     * Retail price of the single product converted by fenToYuan; it stays "0" unless initViews
     * takes the single-product price branch.
     */
    public String retailPriceText = "0";
    private String maxPriceText = "0";
    private String minPriceText = "0";

    /**
     * Used by start() and checked in onActivityResult.
     */
    public static final int REQUEST_CODE = 10000;

    /**
     * Puts the discount type and product list under the keys "type" and "list" that initViews
     * reads back, then starts the screen for a result.
     */
    public static void start(Activity activity, int type, ArrayList<ProductClassifyData> list) {
        Intent intent = new Intent(activity, DailySpecialCustomActivity.class);
        intent.putExtra("type", type);
        intent.putParcelableArrayListExtra("list", list);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_daily_special_custom;
    }

    /**
     * Reads the extras before anything else because the price bounds, hint and adapter mode all
     * depend on discountType and productList.
     */
    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        if (getIntent() != null) {
            discountType = getIntent().getIntExtra("type", 0);
            productList = getIntent().getParcelableArrayListExtra("list");
        }
        // Sets a cancelled result by default, so leaving without a successful submit reports
        // RESULT_CANCELED. The 1008 reply switches it to RESULT_OK.
        setResult(RESULT_CANCELED);
        priceEdit = findViewById(R.id.et_set_price);
        weekRecycler = findViewById(R.id.recyclerWeek);
        morningView = findViewById(R.id.tv_morning);
        afternoonView = findViewById(R.id.tv_afternoon);
        nightView = findViewById(R.id.tv_night);
        privacyText = findViewById(R.id.tv_privacy);
        allTimeView = findViewById(R.id.iv_all_time_interval);
        assignTimeView = findViewById(R.id.iv_assign_time_interval);
        allCustomerView = findViewById(R.id.itsv_all_customer);
        newCustomerView = findViewById(R.id.itsv_new_customer);
        nullLimitView = findViewById(R.id.itsv_null_limit);
        customLimitView = findViewById(R.id.itsv_custom_limit);
        checkView = findViewById(R.id.itsv_check);
        dateView = findViewById(R.id.tv_date);
        dateToView = findViewById(R.id.tv_date_to);
        priceLabelView = findViewById(R.id.tv_price_label);
        dateToView.setOnClickListener(this);
        startDateView = findViewById(R.id.tv_date_start);
        endDateView = findViewById(R.id.tv_date_end);
        limitNumView = findViewById(R.id.tv_limit_num);
        timeRecycler = findViewById(R.id.rcv_activate_time);
        timeSetAdapter = new DailySpecialTimeSetAdapter();
        timeSetAdapter.setPricingMode(discountType);
        timeSetAdapter.setListener(this);

        // Price mode with exactly one product takes its bounds from that product's retail price;
        // discount mode uses the fixed range 1 to 9.8. In any other case both bounds keep their
        // initial "0".
        if(discountType == 0 && null != productList && productList.size() == 1)
        {
//            增加售价
            timeSetAdapter.setMaxPrice(DecimalUtils.getInstance().fenToYuan(productList.get(0).getRetailPrice()));
            retailPriceText = DecimalUtils.getInstance().fenToYuan(productList.get(0).getRetailPrice());
            minPriceText = calcMinPrice(productList.get(0).getRetailPrice());
            maxPriceText = calcMaxPrice(productList.get(0).getRetailPrice());
            timeSetAdapter.setMinValueLimit(minPriceText);
            timeSetAdapter.setMaxValueLimit(maxPriceText);
        }else if(discountType == 1)
        {
            minPriceText = "1";
            maxPriceText = "9.8";
            timeSetAdapter.setMinValueLimit(minPriceText);
            timeSetAdapter.setMaxValueLimit(maxPriceText);
        }

        // 元 marks a price and 折 marks a discount; the hint shows the matching range.
        priceLabelView.setText(discountType == 0 ? "元" : "折");
        priceEdit.setFilters(new InputFilter[]{new PriceInputFilter()});
        priceEdit.setHint(discountType == 0 ? String.format("请输入价格¥%s~¥%s元",minPriceText,maxPriceText) : "请输入1~9.8折的值");
        // The watcher only rejects values above the maximum, clearing the field right away. Values
        // below the minimum, or an empty field, are caught later by the submit check in onClick.
        priceEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                // inputPrice mirrors the field, so the submit check reads the latest text.
                // Clearing the field runs this again with an empty string, which skips the range
                // check.
                inputPrice = text;
                if(!TextUtils.isEmpty(text))
                {
                    // Example: in discount mode, typing "9.9" is above "9.8", so a toast shows the
                    // 1~9.8 range and the field is cleared.
                    if(DecimalUtils.getInstance().parseDouble(text) > DecimalUtils.getInstance().parseDouble(maxPriceText))
                    {
                        Toast.makeText(DailySpecialCustomActivity.this,String.format(discountType == 0 ? "请输入价格¥%s~¥%s元" : "请输入%s~%s折的值",minPriceText,maxPriceText),Toast.LENGTH_SHORT).show();
                        priceEdit.setText("");
                    }
                }
            }
        });
        timeRecycler.setAdapter(timeSetAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // stackFromEnd makes the slot list start from its bottom when it is shorter than the view.
        layoutManager.setStackFromEnd(true);
        timeRecycler.setLayoutManager(layoutManager);
        checkView.setChecked(true);
        // Builds the weekday grid; the set button later reads weekAdapter, so this must run before
        // any tap.
        initWeekList();
    }


    @Override
    public void initListeners() {
        super.initListeners();
        setToolbarTitle("高级设置");
        // The presenter needs this activity as its listener so that its replies reach
        // onRemoteDataCallBack.
        presenter = new OperationsManagerPresenter(this, getLifecycle(), this);
        // Defaults are a custom limit (orderLimit 1), one value for all times, and all customers.
        setLimitType(LIMIT_CUSTOM);
        setTimeType(TIME_TYPE_ALL);
        setToClient(TO_CLIENT_ALL);
        refreshLimitNum();
        calendar = Calendar.getInstance();
        // Moves the calendar to today at 00:00:00. Adding 24 × 30 hours and then taking away one
        // second gives 23:59:59 on the 29th day after today, a 30-day span that matches dayCount.
        calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE), 0, 0, 0);
        startDate = calendar.getTime();
        calendar.add(Calendar.HOUR_OF_DAY, 24 * DEFAULT_DAY_COUNT);
        calendar.add(Calendar.SECOND, -1);
        endDate = calendar.getTime();
        startDateView.setText(yyyyMMdd.format(startDate));
        endDateView.setText(yyyyMMdd.format(endDate));
        dateView.setText(String.format("共%d天", dayCount));
        // Asks for the slot lists; the reply with id 1006 fills them and shows the morning tab.
        presenter.loadDailySpecialCustomSetTime();
    }

    @Override
    public void initToolbar() {
        super.initToolbar();
        findViewById(R.id.tv_set).setOnClickListener(this);
        findViewById(R.id.iv_limit_add).setOnClickListener(this);
        findViewById(R.id.iv_limit_sub).setOnClickListener(this);
        assignTimeView.setOnClickListener(this);
        allTimeView.setOnClickListener(this);
        allCustomerView.setOnClickListener(this);
        newCustomerView.setOnClickListener(this);
        customLimitView.setOnClickListener(this);
        nullLimitView.setOnClickListener(this);
        morningView.setOnClickListener(this);
        afternoonView.setOnClickListener(this);
        nightView.setOnClickListener(this);
        startDateView.setOnClickListener(this);
        endDateView.setOnClickListener(this);
        // The HTML agreement text sends its tag clicks through CheckNumTagHandler. The callback
        // ignores its argument and opens the agreement page in ActWebViewChrome with a fixed
        // title.
        privacyText.setText(Html.fromHtml(getResources().getString(R.string.daily_special_activate_privacy), null, new CheckNumTagHandler(new Function1<String, Unit>() {
            @Override
            public Unit invoke(String checkNum) {
                Intent intent = new Intent(context, ActWebViewChrome.class);
                Bundle bbb = new Bundle();
                bbb.putString("url", VarConfig.AGREEMENT_SHOP_BUSINESS);
                bbb.putString("title", "商家自营销协议");
                intent.putExtras(bbb);
                startActivity(intent);
                return null;
            }
        })));
        // LinkMovementMethod is needed for clicks on the tagged span to reach the handler.
        privacyText.setMovementMethod(LinkMovementMethod.getInstance());
        // Keeps agreementChecked in step with the checkbox so the submit check sees the current
        // state.
        checkView.setOnCheckChangeListener(isChecked -> setAgreementChecked(isChecked));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_set:
                // The checks run in order and only the first failure shows a toast. The confirm
                // dialog opens only when none applies.
                if (TextUtils.isEmpty(weekAdapter.getSelectedDaysText())) {
                    ToastUtils2.show(context, "请选择频率", 2);
                } else if (allTimeView.isChecked() && DecimalUtils.getInstance().parseDouble(priceEdit.getText().toString()) <= 0) {
                    ToastUtils2.show(context, "请输入大于0的数值", 2);
                } else if (assignTimeView.isChecked() && selectedTimes.isEmpty()) {
                    ToastUtils2.show(context, "请设置活动时间段", 2);
                } else if (assignTimeView.isChecked() && !invalidTimes.isEmpty())
                {
                    ToastUtils2.show(context, "请输入大于0的数值", 2);
                } else if (!agreementChecked) {
                    ToastUtils2.show(context, "请先勾选协议", 2);
                } else if(timeType == TIME_TYPE_ALL && (TextUtils.isEmpty(inputPrice) || DecimalUtils.getInstance().parseDouble(inputPrice) > DecimalUtils.getInstance().parseDouble(maxPriceText) || DecimalUtils.getInstance().parseDouble(inputPrice) < DecimalUtils.getInstance().parseDouble(minPriceText))){
                    ToastUtils2.show(context, String.format(discountType == 0 ? "请输入价格¥%s~¥%s元" : "请输入%s~%s折的值",minPriceText,maxPriceText), 2);
                }else if(timeType == TIME_TYPE_ASSIGN && hasInvalidTime())
                {
                    ToastUtils2.show(context, String.format(discountType == 0 ? "请输入价格¥%s~¥%s元" : "请输入%s~%s折的值",minPriceText,maxPriceText), 2);
                }
                else {
                    showBatchDialog();
                }
                break;
            // Plus and minus act only when the custom limit is chosen, so the count cannot change
            // while "no limit" is shown.
            case R.id.iv_limit_add:
                if (limitType == LIMIT_CUSTOM) {
                    orderLimit += 1;
                    refreshLimitNum();
                }
                break;
            case R.id.iv_limit_sub:
                if (limitType == LIMIT_CUSTOM && orderLimit > 1) {
                    orderLimit -= 1;
                    refreshLimitNum();
                }
                break;
            case R.id.iv_assign_time_interval:
                setTimeType(TIME_TYPE_ASSIGN);
                break;
            case R.id.iv_all_time_interval:
                setTimeType(TIME_TYPE_ALL);
                break;
            case R.id.itsv_all_customer:
                setToClient(TO_CLIENT_ALL);
                break;
            case R.id.itsv_new_customer:
                setToClient(TO_CLIENT_NEW);
                break;
            case R.id.itsv_custom_limit:
                setLimitType(LIMIT_CUSTOM);
                break;
            case R.id.itsv_null_limit:
                setLimitType(LIMIT_NONE);
                break;
            case R.id.tv_morning:
                selectTimeTab(0);
                break;
            case R.id.tv_afternoon:
                selectTimeTab(1);
                break;
            case R.id.tv_night:
                selectTimeTab(2);
                break;
            // The start label and the "to" label both open the picker at today midnight with tag
            // 0, which makes today the earliest start.
            case R.id.tv_date_start:
            case R.id.tv_date_to:
                calendar.setTimeInMillis(System.currentTimeMillis());
                calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE), 0, 0, 0);
                showDatePicker(0);
                break;
            // The end label opens the picker at 23:59:59 on the chosen start day with tag 1.
            case R.id.tv_date_end:
                calendar.setTime(startDate);
                calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE), 23, 59, 59);
                showDatePicker(1);
                break;
        }
    }

    /**
     * Builds the label text by string concatenation, since setText with a plain int would be read
     * as a resource id.
     */
    private void refreshLimitNum() {
        limitNumView.setText("" + orderLimit);
    }

    /***TimePicker***/

    public void showTimePicker(Date currentTime, Date startDate, boolean isShowMinute, int duration, TimePickerDialog2.OnTimeSelectListener listener) {
        // One picker instance is created on first use and reused for every later call.
        if (timePickerDialog == null) {
            timePickerDialog = new TimePickerDialog2(this);
        }
        timePickerDialog.showWithDuration(currentTime, startDate, isShowMinute, duration, listener);
    }

    /**
     * Variant with a single centre button: confirming closes the screen and posts the failure
     * event through finishAndNotifyFail.
     */
    private void showErrorDialog(String errorMsg) {
        if (null == tipDialog) {
            tipDialog = new TipDialog(context);
        }
        // The padding values are given in dp and turned into pixels for the current screen density
        // by DensityUtils.
        tipDialog.setRootPadding(0, DensityUtils.dp2px(context, 20), 0, 0).setContentPadding(DensityUtils.dp2px(context, 20), DensityUtils.dp2px(context, 8), DensityUtils.dp2px(context, 20), DensityUtils.dp2px(context, 24)).hideTitle().setMessageStyled(errorMsg, Color.parseColor("#ff666666"), 15, Gravity.START, false)
                .setButtonHeight(50).setButtonsBold(false, true, false).setDividersVisible(false, true).setButtonDividers(2).hideLeftButton().hideRightButton()
                .setCenterButtonWithSize("知道了，并重新选择商品", getResources().getColor(R.color.ff00c54b), 17, () -> finishAndNotifyFail());
        // Showing only when the dialog is not already visible keeps a repeated error from opening
        // it twice.
        if (!tipDialog.isShowing()) {
            tipDialog.show();
        }
    }

    /**
     * Variant with two buttons. Close only returns true, while "重新选择商品" closes the screen and
     * posts the same failure event.
     */
    private void showErrorDialogWithReselect(String errorMsg) {
        if (null == tipDialog) {
            tipDialog = new TipDialog(context);
        }
        // The same TipDialog instance serves both error layouts; each sets the buttons it shows, so
        // the other variant's do not carry over. The isShowing check keeps a second show from stacking.
        tipDialog.setTitleBold("", false).setRootPadding(0, DensityUtils.dp2px(context, 20), 0, 0).setContentPadding(DensityUtils.dp2px(context, 20), DensityUtils.dp2px(context, 8), DensityUtils.dp2px(context, 20), DensityUtils.dp2px(context, 24)).hideTitle().setMessageStyled(errorMsg, Color.parseColor("#ff666666"), 15, Gravity.START, false)
                .setButtonHeight(50).setButtonsBold(false, true, false).setDividersVisible(false, true).setButtonDividers(2).hideCenterButton()
                .setLeftButtonWithSize("关闭", Color.parseColor("#333333"), 17, () -> true)
                .setRightButtonWithSize("重新选择商品", Color.parseColor("#ff00c54b"), 17, () -> finishAndNotifyFailReselect());
        if (!tipDialog.isShowing()) {
            tipDialog.show();
        }
    }

    /**
     * Sorts server error codes into three groups. The first set of codes opens the two-button
     * dialog, 600201 and 10101006 open the one-button dialog, and every other code just shows the
     * message in a toast.
     */
    private void handleErrorCode(int code, String msg) {
        switch (code) {
            case 600212:
            case 10101011:
            case 600202:
            case 600203:
            case 600204:
            case 10101003:
            case 10101004:
            case 10101005:
                showErrorDialogWithReselect(msg);
                break;
            case 600201:
            case 10101006:
                showErrorDialog(msg);
                break;
            default:
                ToastUtils2.show(this, msg, 2);
                break;
        }
    }

    /**
     * A null reply shows a generic toast. A reply of either entity type has its code and message
     * passed to handleErrorCode, and any other type is ignored.
     */
    private void handleResponse(Object t) {
        if (t == null) {
            ToastUtils2.show(this, "未知错误", 2);
        } else {
            if (t instanceof BaseResponseEntity) {
                BaseResponseEntity ety = (BaseResponseEntity) t;
                handleErrorCode(ety.getCode(), ety.getMessage());
            }else if (t instanceof ObjectEty) {
                // This assignment compiles only because ObjectEty is a BaseResponseEntity.
                BaseResponseEntity ety = (ObjectEty) t;
                handleErrorCode(ety.getCode(), ety.getMessage());
            }
        }
    }

    @Override
    public void onRemoteDataCallBack(int url, Object t) {
        // Reply to loadDailySpecialCustomSetTime. It carries a DailySpecialTimeList and replaces
        // every slot list.
        if (url == 1006) {
            ObjectEty ety = (ObjectEty) t;
            morningList.clear();
            afternoonList.clear();
            nightList.clear();
            // Checked, invalid and copied slots are cleared together with the source lists, so no
            // old selection refers to slots that are gone.
            selectedTimes.clear();
            allTimeList.clear();
            invalidTimes.clear();
            DailySpecialTimeList list = (DailySpecialTimeList) ety.getData();
            morningList.addAll(list.getMorning());
            afternoonList.addAll(list.getAfternoon());
            nightList.addAll(list.getNight());
            // Showing the morning tab again gives the adapter the new morningList.
            selectTimeTab(0);
        }else if (url == 1008) {
            // The submit succeeded. Its data is a WrapSkuIdBean whose sku ids pick which products
            // go to the result screen.
            ObjectEty ety = (ObjectEty) t;
            if (batchDialog != null) {
                batchDialog.dismiss();
            }
            // RESULT_OK is set before the result screen opens, so the caller sees success even if
            // this screen is closed later through onActivityResult.
            setResult(RESULT_OK);
            // With no ids returned, the result screen gets an empty list. In both branches it also
            // gets the first slot of the active list as a sample of the values.
            if(((WrapSkuIdBean) ety.getData()).getSkuIdList() == null || ((WrapSkuIdBean) ety.getData()).getSkuIdList().size() == 0)
            {
                DailySpecialResultActivity.start(DailySpecialCustomActivity.this, discountType, timeType == TIME_TYPE_ALL ? allTimeList.get(0) : selectedTimes.get(0),new ArrayList<>());
            }else
            {
                ArrayList<ProductClassifyData> arrayList = new ArrayList<>();
                // Each returned id is compared with every product's sku id, and each product that
                // matches is added in the order of the returned ids.
                for(String id:((WrapSkuIdBean) ety.getData()).getSkuIdList())
                {
                    for(ProductClassifyData item:productList)
                    {
                        if(id.equals(item.getSkuId()))
                        {
                            arrayList.add(item);
                        }
                    }
                }
                DailySpecialResultActivity.start(DailySpecialCustomActivity.this, discountType, timeType == TIME_TYPE_ALL ? allTimeList.get(0) : selectedTimes.get(0),arrayList);
            }

        } else if (url == 6001) {
            // 接口无数据
            if(t == null) {
                ToastUtils2.show(this, "未知错误", 2);
            }else {
                // An ObjectEty reply sends the stored request through submitRequest; any other
                // non-null reply is ignored.
                if (t instanceof ObjectEty) {
                    submitRequest();
                }
            }
        } else if (url == 6002) {
            // Replies with this id carry an error entity that handleErrorCode routes.
            handleResponse(t);
        } else if (url == 2000) {
            // Only a non-empty string reply is shown, as a toast.
            if(t instanceof String) {
                String msg = (String) t;
                if(!TextUtils.isEmpty(msg))
                    ToastUtils2.show(context, msg, 2);
            }
        }
    }

    /**
     * Runs as the confirm action of the batch dialog, so allTimeList has already been rebuilt by
     * showBatchDialog when all-time mode is on.
     */
    private void buildRequest() {
        request = new DailySpecialCustomRequest();
        request.setStartDate(yyyyMMdd.format(startDate));
        request.setStopDate(yyyyMMdd.format(endDate));
        // -1 marks "no limit" in the request; the confirm dialog shows 0 instead.
        request.setOrderQuantity(limitType == LIMIT_NONE ? -1 : orderLimit);
        request.setToClient(toClient);
        List<DailySpecialRequest.SkuList> list = new ArrayList<>();
        for (ProductClassifyData data : productList) {
            list.add(new DailySpecialRequest.SkuList(data.getSkuId(), data.getParentCategoryId()));
        }
        request.setSkuListParamList(list);
        List<DailySpecialRequest.TimeList> timeList = new ArrayList<>();
        // Only the list for the active mode goes into the request. Each value is multiplied by 100
        // through multiplyToLongString, so a value of "9.8" is sent as "980".
        if (timeType == TIME_TYPE_ALL) {
            for (DailySpecialTime time : allTimeList) {
                timeList.add(new DailySpecialRequest.TimeList(time.getBeginTime(), time.getEndTime(), DecimalUtils.getInstance().multiplyToLongString(time.getValue(), "100")));
            }
            request.setTimeList(timeList);
        } else {
            for (DailySpecialTime time : selectedTimes) {
                timeList.add(new DailySpecialRequest.TimeList(time.getBeginTime(), time.getEndTime(), DecimalUtils.getInstance().multiplyToLongString(time.getValue(), "100")));
            }
            request.setTimeList(timeList);
        }
        request.setTimeType(timeType);
        // Sends the tags of the selected weekday items; the set button has already made sure at
        // least one day is selected.
        List<Integer> weeks = new ArrayList<>();
        for (BusinessDayAdapter.DayItem item : weekAdapter.getData()) {
            if (item.selected) {
                weeks.add(item.getTag());
            }
        }
        request.setWeekList(weeks);
        // The special id comes from the first slot of the active list, so that list must not be
        // empty at this point.
        request.setSpecialId((timeType == TIME_TYPE_ALL ? allTimeList : selectedTimes).get(0).getSpecialId());
        request.setDiscountType(discountType);
        // With at most one product the request goes out through submitRequest; otherwise the
        // presenter is called directly. Both paths end in the same presenter call.
        if(null != productList && productList.size() <= 1)
        {
            ProductClassifyData data = productList.get(0);
            submitRequest();
        }else
        {
            presenter.setLifeCircleActivateDailyManagement(request);
        }
    }

    /**
     * The dialog, its discount type, its products and its confirm action are set once on first
     * creation; every later call refreshes only the settings that can change.
     */
    private void showBatchDialog() {
        if (batchDialog == null) {
            batchDialog = new DailySpecialConfirmDialog(this);
            batchDialog.setType(discountType);
            batchDialog.setProducts(productList);
            batchDialog.setListener(() -> buildRequest());
        }
        batchDialog.setFrequency(weekAdapter.getData());
        batchDialog.setCustomerType(toClient);
        batchDialog.setLimitNum(limitType == LIMIT_NONE ? 0 : orderLimit);
        batchDialog.setActivateTime(yyyyMMdd.format(startDate), yyyyMMdd.format(endDate), dayCount);
        // In all-time mode it reads entries 0 to 2 of each band, so each band must hold at least
        // three slots. The copies are made so that checking them and setting the shared price does
        // not change the slots shown in the tabs.
        if (timeType == TIME_TYPE_ALL) {
            allTimeList.clear();
            allTimeList.add(morningList.get(0).copyNewInstance());
            allTimeList.add(morningList.get(1).copyNewInstance());
            allTimeList.add(morningList.get(2).copyNewInstance());
            allTimeList.add(afternoonList.get(0).copyNewInstance());
            allTimeList.add(afternoonList.get(1).copyNewInstance());
            allTimeList.add(afternoonList.get(2).copyNewInstance());
            allTimeList.add(nightList.get(0).copyNewInstance());
            allTimeList.add(nightList.get(1).copyNewInstance());
            allTimeList.add(nightList.get(2).copyNewInstance());
            // Every copy is checked and given the raw text of the price field, which buildRequest
            // then multiplies by 100.
            for (DailySpecialTime time : allTimeList) {
                time.setCheck(true);
                time.setValue(priceEdit.getText().toString());
            }
        }
        batchDialog.setTimeType(timeType);
        // The dialog shows the same list that buildRequest will send.
        batchDialog.setTimeList(timeType == TIME_TYPE_ALL ? allTimeList : selectedTimes);
        batchDialog.show();
    }

    /**
     * Gives the adapter the chosen band's list and marks its tab. The outer tabs keep a grey
     * outline while not chosen, and the middle tab has an outline only when it is chosen.
     */
    private void selectTimeTab(int index) {
        morningView.setSelected(index == 0);
        afternoonView.setSelected(index == 1);
        nightView.setSelected(index == 2);
        switch (index) {
            case 0:
                timeSetAdapter.setList(morningList);
                morningView.setBackgroundResource(R.drawable.shape_transparent_stroke_00c548_2dp_14);
                afternoonView.setBackground(null);
                nightView.setBackgroundResource(R.drawable.shape_transparent_stroke_d8d8d8_2dp_23);
                break;
            case 1:
                timeSetAdapter.setList(afternoonList);
                morningView.setBackground(null);
                afternoonView.setBackgroundResource(R.drawable.shape_transparent_stroke_00c548);
                nightView.setBackground(null);
                break;
            case 2:
                timeSetAdapter.setList(nightList);
                morningView.setBackgroundResource(R.drawable.shape_transparent_stroke_d8d8d8_2dp_14);
                afternoonView.setBackground(null);
                nightView.setBackgroundResource(R.drawable.shape_transparent_stroke_00c548_2dp_23);
                break;
        }
    }

    /**
     * Keeps the two customer options exclusive and stores the choice that the dialog and the
     * request read.
     */
    private void setToClient(int type) {
        toClient = type;
        allCustomerView.setChecked(type == TO_CLIENT_ALL);
        newCustomerView.setChecked(type == TO_CLIENT_NEW);
    }

    /**
     * The picker is created once and reused. It opens on the calendar date that onClick prepared,
     * with the current range and a limit of 90 days, and passes the choice to onDateRangeSelected.
     */
    private void showDatePicker(int tag) {
        if (datePicker == null) {
            datePicker = new DateRangeDialog2(this);
        }
        datePicker.showWithMaxRange(calendar.getTime(), startDate, endDate, tag, 90, (startDate, endDate, spanDays) -> {
            onDateRangeSelected(startDate, endDate, spanDays);
        });
    }

    /**
     * Takes the span from the picker rather than computing it, so dayCount matches what the picker
     * counted.
     */
    private void onDateRangeSelected(Date startDate, Date endDate, int spanDays) {
        dayCount = spanDays;
        dateView.setText(String.format("共%d天", dayCount));
        this.startDate = startDate;
        this.endDate = endDate;
        startDateView.setText(yyyyMMdd.format(startDate));
        endDateView.setText(yyyyMMdd.format(this.endDate));
    }

    /**
     * Only the flag and the two radio-style views change; orderLimit is kept, so going back to the
     * custom limit restores the earlier count.
     */
    private void setLimitType(int type) {
        limitType = type;
        nullLimitView.setChecked(type == LIMIT_NONE);
        customLimitView.setChecked(type == LIMIT_CUSTOM);
    }

    /**
     * Apart from the two options, also switches which input group is visible: the per-slot group
     * or the single-price field.
     */
    private void setTimeType(int type) {
        timeType = type;
        allTimeView.setChecked(type == TIME_TYPE_ALL);
        assignTimeView.setChecked(type == TIME_TYPE_ASSIGN);
        findViewById(R.id.assignTimeGroup).setVisibility(type == TIME_TYPE_ASSIGN ? View.VISIBLE : View.GONE);
        findViewById(R.id.allTimeGroup).setVisibility(type == TIME_TYPE_ALL ? View.VISIBLE : View.GONE);
    }

    @SuppressLint("NotifyDataSetChanged")
    private void initWeekList() {
        // Seven columns show one row of weekdays. selectAllDays selects every day at the start, so
        // the frequency check passes unless the merchant clears all days.
        weekRecycler.setLayoutManager(new GridLayoutManager(this, 7));
        weekAdapter = new BusinessDayAdapter(R.layout.item_business_day);
        weekAdapter.setOnItemClickListener((adapter, view, position) -> onWeekItemClick(adapter, view, position));
        weekRecycler.setAdapter(weekAdapter);
        weekAdapter.selectAllDays();
    }

    /**
     * Toggles the tapped day and redraws the whole grid.
     */
    private void onWeekItemClick(BaseQuickAdapter adapter, View view, int position) {
        BusinessDayAdapter.DayItem item = weekAdapter.getItem(position);
        item.selected = !item.selected;
        weekAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemCheckChanged(int position, DailySpecialTime item, boolean checked) {
        // A slot is added once, however many times check events arrive, and unchecking removes it
        // from both lists.
        if (checked && !selectedTimes.contains(item)) {
            selectedTimes.add(item);
            // A newly checked slot counts as invalid until onValueChanged gets a value above
            // zero for it. This is why the submit check on invalidTimes can fire before any price
            // is typed.
            invalidTimes.add(item);
        } else if (!checked && selectedTimes.contains(item)) {
            selectedTimes.remove(item);
            invalidTimes.remove(item);
        }
    }

    /**
     * Values typed for slots that are not checked are ignored. A checked slot moves out of
     * invalidTimes only when its value parses above zero, and moves back in when it drops to zero
     * or below.
     */
    @Override
    public void onValueChanged(int position, DailySpecialTime item, String value) {
        int pos = selectedTimes.indexOf(item);
        if (pos >= 0) {
            selectedTimes.get(pos).setValue(value);
            if(DecimalUtils.getInstance().parseDouble(value) <= 0 && !invalidTimes.contains(item))
                invalidTimes.add(item);
            else if(DecimalUtils.getInstance().parseDouble(value) > 0)
                invalidTimes.remove(item);
        }
    }

    /**
     * Does nothing until buildRequest has made a request; after that the stored request can be
     * sent again, as the 6001 reply does.
     */
    private void submitRequest() {
        if(null == this.request)
            return;
        presenter.setLifeCircleActivateDailyManagement(this.request);
    }

    private void setAgreementChecked(boolean checked) {
        agreementChecked = checked;
    }

    /**
     * Works on the retail price string, which is in fen. Example: "1000" gives 100.0 as the lower
     * bound before fenToYuan converts it; an empty price gives "0".
     */
    private String calcMinPrice(String price) {
        if(TextUtils.isEmpty(price))
            return "0";
        return DecimalUtils.getInstance().fenToYuan(""+Double.parseDouble(price)*0.1);
    }

    /**
     * Upper bound at 98% of the retail price. Example: "1000" gives 980.0 before the fenToYuan
     * conversion.
     */
    private String calcMaxPrice(String price) {
        if(TextUtils.isEmpty(price))
            return "0";
        return DecimalUtils.getInstance().fenToYuan(""+Double.parseDouble(price)*0.98);
    }

    /**
     * Closes the screen and posts an empty string on the "DAILY_SPECIAL_CUSTOM_JOIN_FAIL" key of
     * LiveEventBus so that observers of that key are told. The true result is handed back to the
     * dialog button.
     */
    private boolean finishAndNotifyFail() {
        finish();
        LiveEventBus.get("DAILY_SPECIAL_CUSTOM_JOIN_FAIL", String.class).post("");
        return true;
    }

    /**
     * Does the same as finishAndNotifyFail; it is the action of the reselect button in the
     * two-button dialog.
     */
    private boolean finishAndNotifyFailReselect() {
        finish();
        LiveEventBus.get("DAILY_SPECIAL_CUSTOM_JOIN_FAIL", String.class).post("");
        return true;
    }

    /**
     * A public method taking a View, with an empty body.
     */
    public void onNullClick(View v) {
        // do nothing
    }

    /**
     * Returns true on the first checked slot that is empty or outside [minPriceText,
     * maxPriceText], and false when every slot is in range or none is checked.
     */
    private boolean hasInvalidTime() {
        for (DailySpecialTime time : selectedTimes) {
            String value = time.getValue();
            if (TextUtils.isEmpty(value)
                    || DecimalUtils.getInstance().parseDouble(value) > DecimalUtils.getInstance().parseDouble(maxPriceText)
                    || DecimalUtils.getInstance().parseDouble(value) < DecimalUtils.getInstance().parseDouble(minPriceText)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When the screen started with REQUEST_CODE reports RESULT_OK, this screen closes as well.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            finish();
        }
    }
}
