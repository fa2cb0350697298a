/*
 * Collects one product's flash-sale entry: a date range, a sale price, a per-person limit and an
 * optional store-wide limit. bindData resets the state from the product, sets default dates and
 * shows the dialog. Text watchers and the plus/minus views keep priceText, limitNum and shopLimit
 * in step with the inputs and report broken rules through the callback's onError. Picked dates
 * pass through setStartDate or setEndDate, whose call to updateDuration pulls the range back into
 * bounds. The confirm view checks every rule again before handing formatted dates, the scaled
 * price, both limits and the product to onSubmit.
 */
package app.dialog2;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.belbeto.store.R;
import com.belbeto.store.manage.entity.ProductClassifyData;

import app.dialog.BaseDialog;
import app.util.DecimalUtils;
import app.util.PriceInputFilter;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class  FlashSaleJoinDialog extends BaseDialog {

    private TextView startDateView;
    private TextView endDateView;

    private EditText limitNumEdit;
    private EditText priceEdit;
    private EditText shopLimitEdit;
    /**
     * Created on first use by showDatePicker and then reused for both the start and the end
     * picker.
     */
    private TimePickerDialog2 datePicker;
    /**
     * Shared scratch calendar, first created in initDefaultDates; updateDuration and both date
     * clicks reuse it, so bindData has to run before either date view is tapped.
     */
    private Calendar calendar;

    /**
     * Used both for the labels and for the strings passed to onSubmit, so the time of day in
     * startDate and endDate is dropped on submit.
     */
    private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    private String priceText;
    /**
     * Per-person limit; starts at 3 and bindData resets it to 3.
     */
    private int limitNum = 3;
    /**
     * Store-wide limit, -1 while its field is empty. The plus button treats a negative value as no
     * cap, while the confirm check compares it directly with limitNum, so -1 fails that check.
     */
    private int shopLimit = -1;
    /**
     * Retail price in yuan as text, set by bindData; the sale price must stay below it.
     */
    private String maxPrice;

    /**
     * Longest allowed range in days; updateDuration shortens longer ranges, and the end-date
     * picker receives it as its max argument.
     */
    public static final int MAX_RANGE_DAYS = 30;
    private Date startDate;
    private Date endDate;
    private int durationDays = 1;
    private FlashSaleJoinCallback callback;
    private ProductClassifyData productData;

    public FlashSaleJoinDialog(@NonNull @org.jetbrains.annotations.NotNull Context context) {
        super(context);
    }

    public FlashSaleJoinDialog(@NonNull @org.jetbrains.annotations.NotNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_flash_sale_join;
    }

    @Override
    public void initData() {
        super.initData();
        priceEdit.setFilters(new InputFilter[]{new PriceInputFilter()});
        findViewById(com.vallevan.baselib.R.id.tv_cancel).setOnClickListener(this);
        findViewById(R.id.tv_sure).setOnClickListener(this);
        findViewById(R.id.iv_limit_sub).setOnClickListener(this);
        findViewById(R.id.iv_limit_add).setOnClickListener(this);
        startDateView.setOnClickListener(this);
        endDateView.setOnClickListener(this);
        setGravity(Gravity.CENTER);
    }

    /**
     * Re-derives the range length after a date changes and repairs the end date when the length is
     * out of bounds. A length of 0 (end before start, or less than half a day after it) moves the
     * end to 23:59:59 on the start's day, which computeDays rounds to 1. More than MAX_RANGE_DAYS
     * moves it to 15 days after the start minus one second, which rounds to 15. The repaired end
     * is also written to its label.
     */
    private void updateDuration() {
        int days = computeDays();
        // 时间应大于一天
        if (days <= 0) {
            calendar.setTime(startDate);
            // Midnight of the start's day; adding 24 hours and taking off one second gives
            // 23:59:59 on that same day.
            calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
            calendar.add(Calendar.HOUR_OF_DAY, 24);
            calendar.add(Calendar.SECOND, -1);
            endDate = calendar.getTime();
            days = computeDays();
            endDateView.setText(dateFormat.format(endDate));
        }
        // 时间应该在一定范围内
        else if (days > MAX_RANGE_DAYS) {
            calendar.setTime(startDate);
            // A range longer than the maximum falls back to 15 days, not to MAX_RANGE_DAYS.
            calendar.add(Calendar.DAY_OF_MONTH, 15);
            calendar.add(Calendar.SECOND, -1);
            endDate = calendar.getTime();
            days = computeDays();
            endDateView.setText(dateFormat.format(endDate));
        }
        durationDays = days;
    }

    /**
     * Falls back to "0" when the converted retail price is null or empty, so maxPrice never holds
     * empty text.
     */
    private String defaultPrice(String maxPrice) {
        return TextUtils.isEmpty(maxPrice) ? "0" : maxPrice;
    }

    // 两个日期相差的天数
    private int computeDays() {
        // An end before the start counts as 0 days, which updateDuration treats as too short.
        if (endDate.getTime() < startDate.getTime()) {
            return 0;
        }
        long day = endDate.getTime() - startDate.getTime();
        // Rounds to the nearest whole day in float math, so an end one second before a day
        // boundary counts as that whole day: 4 days 23:59:59 is about 4.99999 days and gives 5.
        return Math.round(day * 1.0f / (24 * 60 * 60 * 1000));
    }

    /**
     * Starts the range at today's midnight and ends it at 23:59:59 four days later, which
     * computeDays rounds to 5, so the following updateDuration leaves it unchanged.
     */
    private void initDefaultDates() {
        calendar = Calendar.getInstance();
        calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
        startDate = calendar.getTime();
        calendar.add(Calendar.DAY_OF_YEAR, 5);
        calendar.add(Calendar.SECOND, -1);
        endDate = calendar.getTime();
        startDateView.setText(dateFormat.format(startDate));
        endDateView.setText(dateFormat.format(endDate));
        updateDuration();
    }

    /**
     * If the new start lies after the current end, updateDuration moves the end to the close of
     * the start's day.
     */
    private void setStartDate(Date date) {
        startDate = date;
        startDateView.setText(dateFormat.format(date));
        updateDuration();
    }

    /**
     * updateDuration then repairs a range that is too short or longer than MAX_RANGE_DAYS.
     */
    private void setEndDate(Date date) {
        endDate = date;
        endDateView.setText(dateFormat.format(date));
        updateDuration();
    }

    @Override
    public void initViews() {
        super.initViews();
        startDateView = findViewById(R.id.tv_date_start);
        endDateView = findViewById(R.id.tv_date_end);
        limitNumEdit = findViewById(R.id.et_limit_num);
        priceEdit = findViewById(R.id.et_activate_price);
        shopLimitEdit = findViewById(R.id.et_shop_limit);
        // Only warns: a price at or above maxPrice is reported through onError on each change,
        // while priceText keeps the entered value and the check is repeated on confirm.
        priceEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                priceText = s.toString();
                if (!TextUtils.isEmpty(priceText)) {
                    if (DecimalUtils.getInstance().parseDouble(priceText) >= DecimalUtils.getInstance().parseDouble(maxPrice)) {
                        if (callback != null) {
                            callback.onError("抢购价格不可大于或等于零售价格");
                        }
                    }
                }
            }
        });
        shopLimitEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the field goes back to -1, which the plus button reads as no store cap.
                if (TextUtils.isEmpty(s.toString())) {
                    shopLimit = -1;
                } else {
                    shopLimit = DecimalUtils.getInstance().parseInt(s.toString());
                    // Compared with the per-person limit as it stands while typing; a later change
                    // to limitNum is not checked here.
                    if (shopLimit < limitNum) {
                        if (callback != null) {
                            callback.onError("门店限购不可小于单人限购数");
                        }
                    }
                }
            }
        });
        limitNumEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit, including setText from the plus/minus views and from bindData,
                // re-reads limitNum from the field.
                limitNum = DecimalUtils.getInstance().parseInt(s.toString());
            }
        });
    }

    @Override
    public void onViewClick(int viewId) {
        // Upper bound for the plus button only; typed values are not capped here.
        int addMax = 999;
        switch (viewId) {
            case R.id.iv_limit_add:
                // Raising is allowed while there is no store cap or limitNum is still below it,
                // and limitNum is below addMax; the inner break skips the error messages. Example:
                // shopLimit 5 and limitNum 4 raises to 5, and the next tap fails the first test
                // and reports the store-limit message.
                if (shopLimit < 0 || limitNum < shopLimit) {
                    if (limitNum < addMax) {
                        limitNum++;
                        limitNumEdit.setText("" + limitNum);
                        // Places the cursor after the new digits.
                        limitNumEdit.setSelection(String.valueOf(limitNum).length());
                        break;
                    }
                }
                if (limitNum >= addMax) {
                    if (callback != null) {
                        callback.onError("单人限购数不可大于" + addMax);
                    }
                } else {
                    if (callback != null) {
                        callback.onError("单人限购数不可大于门店限购数");
                    }
                }
                break;
            case R.id.iv_limit_sub:
                // Lowering stops at 1.
                if (limitNum > 1) {
                    limitNum--;
                    limitNumEdit.setText("" + limitNum);
                    limitNumEdit.setSelection(String.valueOf(limitNum).length());
                } else {
                    if (callback != null) {
                        callback.onError("限购数不可小于1");
                    }
                }
                break;
            case R.id.tv_sure:
                // Without a callback no check or submit runs; the dialog is not dismissed here,
                // even after a successful submit.
                if (callback != null) {
                    // Checks run in order and stop at the first failure: price above 0, price
                    // below the retail price, limit at least 1, and store limit not below the
                    // per-person limit.
                    if (DecimalUtils.getInstance().parseDouble(priceText) <= 0) {
                        callback.onError("抢购价格应大于0");
                        return;
                    }
                    if (DecimalUtils.getInstance().parseDouble(priceText) >= DecimalUtils.getInstance().parseDouble(maxPrice)) {
                        callback.onError("抢购价格不可大于或等于零售价格");
                        return;
                    }
                    if (limitNum <= 0) {
                        callback.onError("限购数不可小于1");
                        return;
                    }
                    if (shopLimit < limitNum) {
                        callback.onError("门店限购不可小于单人限购数");
                        return;
                    }
                    hideSoftInput();
                    // The price goes out as priceText multiplied by 100 through
                    // multiplyToLongString, and the dates go out as yyyy-MM-dd text.
                    callback.onSubmit(dateFormat.format(startDate), dateFormat.format(endDate),
                            DecimalUtils.getInstance().multiplyToLongString(priceText, "100"), limitNum, shopLimit, productData);
                }
                break;
            case R.id.tv_date_start:
                // The start picker's minimum is today's midnight, with the current start
                // preselected.
                calendar.setTimeInMillis(System.currentTimeMillis());
                calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
                showDatePicker(calendar.getTime(), startDate, false, 0, date -> {
                    setStartDate(date);
                });
                break;
            case R.id.tv_date_end:
                calendar.setTime(startDate);
                // The end picker's minimum is 23:59:59 on the start's day, and MAX_RANGE_DAYS goes
                // in as its max argument.
                calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), 23, 59, 59);
                showDatePicker(calendar.getTime(), endDate, false, MAX_RANGE_DAYS, date -> {
                    setEndDate(date);
                });
                break;
            case com.vallevan.baselib.R.id.tv_cancel:
                dismiss();
                break;
        }
    }

    /**
     * Builds one picker lazily and reuses it; minDate, inputDate, showTime and max are handed
     * unchanged to showWithDuration.
     */
    public void showDatePicker(Date minDate, Date inputDate, boolean showTime, int max, TimePickerDialog2.OnTimeSelectListener listener) {
        if (datePicker == null) {
            datePicker = new TimePickerDialog2(getContext());
        }
        datePicker.showWithDuration(minDate, inputDate, showTime, max, listener);
    }

    public void setCallback(FlashSaleJoinCallback callback) {
        this.callback = callback;
    }

    /**
     * A null product is ignored and the dialog stays hidden. Otherwise the state is reset before
     * the fields are cleared, so the watchers fired by setText see fresh values: the empty price
     * is skipped, the empty store field sets -1, and "3" sets limitNum to 3. Default dates are set
     * next, which also creates the calendar, and then the dialog is shown.
     */
    public void bindData(ProductClassifyData data) {
        if (data != null) {
            this.priceText = "";
            this.limitNum = 3;
            this.shopLimit = -1;
            this.productData = data;
            // Converted with fenToYuan so it can be compared with the typed price.
            this.maxPrice = defaultPrice(DecimalUtils.getInstance().fenToYuan(data.getRetailPrice()));
            priceEdit.setText("");
            shopLimitEdit.setText("");
            limitNumEdit.setText(limitNum + "");
            initDefaultDates();
            show();
        }
    }

    /**
     * Receives the validated entry, or through onError the text of a broken rule.
     */
    public interface FlashSaleJoinCallback {
        void onSubmit(String startDate, String endDate, String price, int singleLimit, int shopLimit, ProductClassifyData data);

        void onError(String message);
    }
}
