/*
 * Centered dialog that sets a daily special, either as a fixed price for one product or as a
 * discount for several. showPriceInput or showDiscountInput loads the products, the mode and the
 * allowed min and max, then shows the dialog. The text watcher keeps priceText current and clears
 * any entry above the max. A collapsible list of time slots, filled through setActivateTimes,
 * supplies selectedTime, and the agreement checkbox drives agreementChecked. On confirm the values
 * are checked in order and passed to Callback.onConfirm; validation messages and the two setting
 * links go to the same Callback.
 */
package app.dialog2;

import android.content.Context;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belbeto.store.R;
import com.belbeto.store.manage.adapter.DailySpecialTimeAdapter;
import com.belbeto.store.manage.entity.DailySpecialTime;
import com.belbeto.store.manage.entity.ProductClassifyData;
import com.belbeto.store.view.ImageTextStatusView;

import app.dialog.BaseDialog;
import app.dialog.CheckNumTagHandler;
import app.util.DecimalUtils;
import app.util.PriceInputFilter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 设置每日特价弹框
 */
public class DailySpecialDialog extends BaseDialog implements TextWatcher, ImageTextStatusView.OnCheckChangeListener {

    /**
     * Products the next confirm applies to; each show call replaces them, with one product in
     * price mode and one or more in discount mode.
     */
    private List<ProductClassifyData> selectedProducts = new ArrayList<>();

    private CheckedTextView activateTimeView;
    private EditText priceInput;
    private TextView priceTagView;
    private TextView ruleView;
    private ImageTextStatusView checkView;
    private TextView privacyView;
    private RecyclerView timeRecycler;
    private Group timeGroup;

    private DailySpecialTimeAdapter timeAdapter;
    /**
     * Time slot picked from the list; null until a row is tapped, and reset whenever a new slot
     * list arrives.
     */
    private DailySpecialTime selectedTime;

    /**
     * Latest text of the price input, kept current by afterTextChanged.
     */
    private String priceText;

    /**
     * Bounds for the range check and the hint, held as strings: amounts in price mode, discount
     * figures 1 and 9.8 in discount mode.
     */
    private String unitPrice = "0";
    private String maxPrice = "0";
    private String minPrice = "0";
    /**
     * Starts true to match checkView.setChecked(true) in initViews.
     */
    private boolean agreementChecked = true;
    private int mode = Callback.MODE_PRICE;
    private Callback listener;

    public void setListener(Callback listener) {
        this.listener = listener;
    }


    /**
     * Needs initViews and initData to have run, since it touches activateTimeView and timeAdapter;
     * clearing selectedTime forces a fresh pick from the new list.
     */
    public void setActivateTimes(List<DailySpecialTime> times) {
        selectedTime = null;
        activateTimeView.setText("");
        timeAdapter.setList(times);
    }

    public void showPriceInput(ProductClassifyData product) {
        // A null product does nothing and the dialog is not shown.
        if (product != null) {
            priceText = "";
            mode = Callback.MODE_PRICE;
            selectedProducts.clear();
            selectedProducts.add(product);
            // orZero keeps unitPrice at "0" when the conversion yields an empty string.
            unitPrice = orZero(DecimalUtils.getInstance().fenToYuan(selectedProducts.get(0).getRetailPrice()));
            // Bounds are 10% and 98% of the retail price string, each passed through fenToYuan.
            minPrice = calcTenthPrice(selectedProducts.get(0).getRetailPrice());
            maxPrice = calcMaxDiscountPrice(selectedProducts.get(0).getRetailPrice());
            priceInput.setHint(String.format("请输入价格¥%s~¥%s元", minPrice, maxPrice));
            priceInput.setText("");
            priceTagView.setText("元");
            show();
        }
    }

    /**
     * Discount bounds are fixed at 1 to 9.8 whatever the products cost; a null or empty list
     * leaves the dialog unshown.
     */
    public void showDiscountInput(List<ProductClassifyData> products) {
        if (products != null && !products.isEmpty()) {
            priceText = "";
            mode = Callback.MODE_DISCOUNT;
            selectedProducts.clear();
            selectedProducts.addAll(products);
            unitPrice = "9.8";
            minPrice = "1";
            maxPrice = "9.8";
            priceInput.setHint("请输入1~9.8折的值");
            priceInput.setText("");
            priceTagView.setText("折");
            show();
        }
    }

    @Override
    public void initData() {
        super.initData();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        // DAY_OF_WEEK runs from SUNDAY=1 to SATURDAY=7, so the only value left unmatched, SUNDAY,
        // falls through to 周日.
        String text =
                Calendar.MONDAY == dayOfWeek ? "周一" :
                        Calendar.TUESDAY == dayOfWeek ? "周二" :
                                Calendar.WEDNESDAY == dayOfWeek ? "周三" :
                                        Calendar.THURSDAY == dayOfWeek ? "周四" :
                                                Calendar.FRIDAY == dayOfWeek ? "周五" :
                                                        Calendar.SATURDAY == dayOfWeek ? "周六" : "周日";

        // The rule line shows the weekday at the time initData runs and is not refreshed
        // afterwards.
        ruleView.setText("面向全部用户；" + "不限份；" + text);

        priceInput.setFilters(new InputFilter[]{new PriceInputFilter()});

        findViewById(com.vallevan.baselib.R.id.tv_cancel).setOnClickListener(this);
        findViewById(R.id.tv_sure).setOnClickListener(this);
        // Taps on the content area collapse the time list; see onViewClick.
        findViewById(R.id.content_view).setOnClickListener(this);
        findViewById(R.id.tv_customer_set).setOnClickListener(this);
        activateTimeView.setOnClickListener(this);

        timeAdapter = new DailySpecialTimeAdapter();
        timeRecycler.setAdapter(timeAdapter);
        timeRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        // Row taps go to onTimeItemSelected, which records the slot and collapses the list.
        timeAdapter.setOnItemClickListener((adapter, view, position) -> onTimeItemSelected(adapter, view, position));

        setGravity(Gravity.CENTER);
    }

    private void onTimeItemSelected(BaseQuickAdapter adapter, View view, int position) {
        this.selectedTime = timeAdapter.getItem(position);
        // Shows the slot as begin~end, using the bean's own formatting.
        activateTimeView.setText(selectedTime.formatBeginTime() + "~" + selectedTime.formatEndTime());
        timeGroup.setVisibility(View.GONE);
        activateTimeView.setChecked(false);
    }

    private String orZero(String value) {
        return TextUtils.isEmpty(value) ? "0" : value;
    }

    /**
     * 最小1折
     */
    private String calcTenthPrice(String price) {
        // An empty price yields "0" without parsing; non-numeric text would make
        // Double.parseDouble throw NumberFormatException.
        if (TextUtils.isEmpty(price)) {
            return "0";
        } else {
            // E.g. "1000" gives 100.0, whose string "100.0" goes to fenToYuan.
            double result = Double.parseDouble(price) * 0.1;
            return DecimalUtils.getInstance().fenToYuan(result + "");
        }
    }

    /**
     * 最大9.8折
     */
    private String calcMaxDiscountPrice(String price) {
        if (TextUtils.isEmpty(price)) {
            return "0";
        } else {
            // E.g. "1000" gives 980.0; the double becomes a string before conversion.
            double result = Double.parseDouble(price) * 0.98;
            return DecimalUtils.getInstance().fenToYuan(result + "");
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.dialog_daily_special_default;
    }

    @Override
    public void onViewClick(int viewId) {
        switch (viewId) {
            case com.vallevan.baselib.R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_sure:
                // Without a listener the confirm tap does nothing, not even validation.
                if (listener != null) {
                    // Checks run in a fixed order and the first failure sends one message and
                    // stops: agreement, time slot, positive value, then range.
                    if (! agreementChecked) {
                        listener.onMessage("请先勾选协议");
                        return;
                    }
                    if (selectedTime == null) {
                        listener.onMessage("请选择活动时间段");
                        return;
                    }
                    // Values at or below 0 stop here, before the range check.
                    if (DecimalUtils.getInstance().parseDouble(priceText) <= 0) {
                        listener.onMessage("请输入大于0的数值");
                        return;
                    }
                    // The range is inclusive: in discount mode 1 and 9.8 pass, while 0.5 and 9.9
                    // fail.
                    if (TextUtils.isEmpty(priceText)
                            || DecimalUtils.getInstance().parseDouble(priceText) > DecimalUtils.getInstance().parseDouble(maxPrice)
                            || DecimalUtils.getInstance().parseDouble(priceText) < DecimalUtils.getInstance().parseDouble(minPrice)) {
                        listener.onMessage(String.format(mode == Callback.MODE_PRICE ? "请输入价格¥%s~¥%s元" : "请输入%s~%s折的值", minPrice, maxPrice));
                        return;
                    }
                    // The dialog is not dismissed here; after a valid confirm it stays open unless
                    // the listener closes it.
                    hideSoftInput();
                    listener.onConfirm(mode, priceText, selectedTime, selectedProducts);
                }
                break;
            case R.id.tv_customer_set:
                if (listener != null) {
                    // Index 0 stands for this button; the link in the privacy text passes 1.
                    listener.onCustomSetting(0, mode, selectedProducts);
                }
                break;
            case R.id.tv_activate_time:
                // The checked state of the time view tracks whether the slot list is open.
                activateTimeView.setChecked(true);
                timeGroup.setVisibility(View.VISIBLE);
                break;
            case R.id.content_view:
                activateTimeView.setChecked(false);
                timeGroup.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void initViews() {
        super.initViews();
        activateTimeView = findViewById(R.id.tv_activate_time);
        priceInput = findViewById(R.id.et_activate_price);
        priceTagView = findViewById(R.id.tv_price_tag);
        ruleView = findViewById(R.id.tv_rule_content);
        checkView = findViewById(R.id.itsv_check);
        privacyView = findViewById(R.id.tv_privacy);
        timeRecycler = findViewById(R.id.rcv_activate_time);
        timeGroup = findViewById(R.id.group_rcv);

        checkView.setOnCheckChangeListener(this);
        checkView.setChecked(true);
        priceInput.addTextChangedListener(this);
        // CheckNumTagHandler handles a custom tag in the HTML string, and its click reports index
        // 1 to onCustomSetting; LinkMovementMethod below makes the text clickable.
        privacyView.setText(Html.fromHtml(getContext().getString(R.string.daily_special_activate_privacy), null, new CheckNumTagHandler(itemText -> {
            if (listener != null) {
                listener.onCustomSetting(1, mode, selectedProducts);
            }
            return null;
        })));
        privacyView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        this.priceText = editable.toString();
        if (! TextUtils.isEmpty(priceText)) {
            // Only the upper bound is checked while typing; values under the minimum are caught on
            // confirm. The field is cleared only when a listener is set, and clearing re-enters
            // this method with empty text, which skips the check. E.g. 9.9 in discount mode is
            // over 9.8 and gets cleared.
            if (DecimalUtils.getInstance().parseDouble(priceText) > DecimalUtils.getInstance().parseDouble(maxPrice)) {
                if (listener != null) {
                    listener.onMessage(String.format(mode == Callback.MODE_PRICE ? "请输入价格¥%s~¥%s元" : "请输入%s~%s折的值", minPrice, maxPrice));
                    priceInput.setText("");
                }
            }
        }
    }

    @Override
    public void onCheckChanged(boolean checked) {
        // Mirrors the checkbox; the confirm check reads it.
        this.agreementChecked = checked;
    }

    /**
     * MODE_PRICE and MODE_DISCOUNT are the values passed as activityType.
     */
    public interface Callback {
        public final static int MODE_PRICE = 0;
        public final static int MODE_DISCOUNT = 1;

        void onConfirm(int activityType, String param, DailySpecialTime time, List<ProductClassifyData> products);

        void onCustomSetting(int index, int activityType, List<ProductClassifyData> products);

        void onMessage(String message);
    }

    public DailySpecialDialog(@NonNull @NotNull Context context) {
        super(context);
    }

    public DailySpecialDialog(@NonNull @NotNull Context context, int themeResId) {
        super(context, themeResId);
    }
}
