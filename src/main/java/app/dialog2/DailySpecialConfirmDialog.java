/*
 * Bottom-sheet summary shown before a daily-special promotion is confirmed. Callers fill it
 * through setters: some write text lines for frequency, audience, per-order limit, activation time
 * and product count, and others pass products, time slots, time type and pricing mode to a list
 * adapter. initViews finds the text views and the list, and initData creates the adapter, so both
 * must have run before any setter is called, because every setter dereferences those fields. The
 * close icon and the backdrop dismiss the dialog; the confirm button only notifies
 * OnConfirmListener and leaves it open.
 */
package app.dialog2;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.Gravity;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import com.belbeto.store.R;
import com.belbeto.store.manage.adapter.DailySpecialAddProductAdapter;
import com.belbeto.store.manage.adapter.HLineItemDecoration;
import com.belbeto.store.manage.entity.DailySpecialTime;
import com.belbeto.store.manage.entity.ProductClassifyData;
import com.belbeto.store.manage.view.activity.setting.BusinessDayAdapter;

import app.dialog.BaseDialog;
import app.dialog.CheckNumTagHandler;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class DailySpecialConfirmDialog extends BaseDialog {

    private TextView frequencyText;
    private RecyclerView productList;
    private DailySpecialAddProductAdapter productAdapter;
    private OnConfirmListener listener;
    private TextView activateTimeText;
    private TextView customerSetText;
    private TextView limitSetText;
    private TextView productNumText;

    /**
     * Joins the labels of selected days with the Chinese enumeration comma and trims the trailing
     * one. For example, selecting Mon and Wed builds "Mon、Wed、" and returns "Mon、Wed". Exactly
     * seven selected returns "每天" (every day) instead, and nothing selected returns an empty
     * string.
     */
    private String formatFrequency(List<BusinessDayAdapter.DayItem> dataFreq) {
        String freq = "";
        int num = 0;
        for (BusinessDayAdapter.DayItem dayItem : dataFreq) {
            if (dayItem.selected) {
                num++;
                freq += dayItem.label + "、";
            }
        }
        if (num == 7) {
            return "每天";
        }
        return freq.isEmpty() ? freq : freq.substring(0, freq.length() - 1);
    }

    public DailySpecialConfirmDialog(@NonNull @NotNull Context context) {
        this(context, R.style.CommonDialog1);
    }

    public DailySpecialConfirmDialog(@NonNull @NotNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public void setListener(OnConfirmListener listener) {
        this.listener = listener;
    }

    public void setTimeList(List<DailySpecialTime> list) {
        productAdapter.setTimes(list);
    }

    public void setCustomerType(int customerType) {
        // 0 means all users, and any other value is shown as new store customers.
        customerSetText.setText(customerType == 0 ? "面向用户：全部用户" : "面向用户：门店新客");
    }

    public void setLimitNum(int num) {
        // A zero or negative limit is shown as no purchase limit.
        limitSetText.setText(num > 0 ? "每单限购：" + num : "每单限购：不限购");
    }

    public void setProducts(List<ProductClassifyData> products) {
        productAdapter.setList(products);
        // The count is read back from the adapter after setList, so it matches what the list
        // actually holds.
        productNumText.setText(String.format("已选择%d件", productAdapter.getData().size()));
    }

    public void setTimeType(int timeType) {
        productAdapter.setTimeType(timeType);
    }

    public void setType(int type) {
        productAdapter.setPricingMode(type);
    }

    public void setFrequency(List<BusinessDayAdapter.DayItem> dataFreq) {
        frequencyText.setText("频率：" + formatFrequency(dataFreq));
    }

    @Override
    public void initData() {
        super.initData();
        setGravity(Gravity.BOTTOM);
        findViewById(R.id.iv_close).setOnClickListener(this);
        findViewById(R.id.tv_sure).setOnClickListener(this);
        findViewById(R.id.fl_content).setOnClickListener(this);
        productAdapter = new DailySpecialAddProductAdapter();
        productList.setAdapter(productAdapter);
        productList.setLayoutManager(new LinearLayoutManager(getContext()));
        // Draws a separator one dp_1 dimension thick in light grey between product rows.
        productList.addItemDecoration(new HLineItemDecoration((int) getContext().getResources().getDimension(com.vallevan.baselib.R.dimen.dp_1), Color.parseColor("#F5F5F5"), HLineItemDecoration.LineType.Center));
        productAdapter.setOnItemClickListener((adapter, view, i) -> {
        });
    }

    @Override
    public void initViews() {
        super.initViews();
        frequencyText = findViewById(R.id.tv_frequency);
        productList = findViewById(R.id.rcv_product);
        activateTimeText = findViewById(R.id.tv_activate_time);
        customerSetText = findViewById(R.id.tv_customer_set);
        limitSetText = findViewById(R.id.tv_limit_set);
        productNumText = findViewById(R.id.tv_product_num);
    }

    @Override
    public void onViewClick(int id) {
        switch (id) {
            case R.id.iv_close:
            case R.id.fl_content:
                dismiss();
                break;
            case R.id.tv_sure:
                if (listener != null) {
                    // Confirm does not dismiss; closing the dialog is left to the listener.
                    listener.onConfirm();
                }
                break;
        }
    }

    @Override
    public void show() {
        super.show();
        // Rebinds every row each time the dialog opens, so adapter settings changed by setters
        // while hidden show up.
        productAdapter.notifyDataSetChanged();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_daily_special_confirm;
    }

    public void setActivateTime(String startTime, String endTime, int num) {
        // The resource format string takes the start time, the end time and the count, and the
        // result is rendered as HTML with CheckNumTagHandler handling its custom tags.
        activateTimeText.setText(Html.fromHtml(String.format(getContext().getString(R.string.daily_special_activate_time), startTime, endTime, num), null, new CheckNumTagHandler()));
    }

    public interface OnConfirmListener {
        void onConfirm();
    }
}
