/*
 * Shows a dialog for editing a delivery service fee against a limit held in a
 * DeliveryServiceFeeBean. The bean comes from the constructor or from setFeeData, which also fills
 * the hint texts and presets the price. While the user types, afterTextChanged scales the amount
 * by 100 and compares it with the bean's limit. If the amount is over, the formatted limit goes
 * back into the field and the listener hears about the overrun. Confirming passes the raw
 * non-empty text to the listener, hides the keyboard and closes.
 */
package app.dialog2;

import android.content.Context;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.TextView;
import android.widget.Toast;

import java.math.BigDecimal;

import androidx.annotation.NonNull;

import com.belbeto.store.manage.entity.DeliveryServiceFeeBean;
import com.belbeto.store.view.PriceEditText;
import com.vallevan.baselib.R;

import org.jetbrains.annotations.NotNull;

import app.dialog.BaseDialog;

public class ServiceFeeDialog extends BaseDialog implements TextWatcher {

    private TextView hintView2;
    private TextView hintView;
    private TextView sureLimitView;
    private ServiceFeeListener listener;
    private PriceEditText priceEdit;
    /**
     * Must be set before any non-empty text reaches afterTextChanged, which reads its limit.
     */
    private DeliveryServiceFeeBean feeBean;

    public ServiceFeeDialog(@NonNull @NotNull Context context, DeliveryServiceFeeBean feeBean) {
        super(context);
        this.feeBean = feeBean;
    }

    /**
     * Leaves feeBean unset, so setFeeData has to run before the price field is edited.
     */
    public ServiceFeeDialog(@NonNull @NotNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public int getLayoutId() {
        return com.belbeto.store.R.layout.dialog_edit_service_fee;
    }

    @Override
    public void initViews() {
        super.initViews();
        priceEdit = findViewById(com.belbeto.store.R.id.edt_price);
        hintView = findViewById(com.belbeto.store.R.id.tv_hint);
        hintView2 = findViewById(com.belbeto.store.R.id.tv_hint2);
        sureLimitView = findViewById(com.belbeto.store.R.id.tv_sure_limit);
    }

    @Override
    public void initData() {
        super.initData();
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        findViewById(com.belbeto.store.R.id.ll_sure).setOnClickListener(this);
        // The dialog itself is the watcher, so once this is registered every change is checked
        // against the limit, including setText from setFeeData.
        priceEdit.addTextChangedListener(this);
    }

    @Override
    public void onViewClick(int id) {
        switch (id) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case com.belbeto.store.R.id.ll_sure:
                String price = priceEdit.getText().toString();
                // Empty input shows a long toast and keeps the dialog open.
                if (TextUtils.isEmpty(price)) {
                    Toast.makeText(getContext(), "请输入配送服务费", Toast.LENGTH_LONG).show();
                    return;
                }
                if (listener != null) {
                    // The price is sent as the typed text, neither parsed nor scaled.
                    listener.onConfirm(price);
                }
                hideSoftInput();
                dismiss();
                break;
            default:
                break;
        }
    }

    public void setListener(ServiceFeeListener listener) {
        this.listener = listener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String content = s.toString();
        // The input is read as a decimal and shifted two places before the comparison, so the
        // limit is kept in hundredths. For example, with a limit of 500, "5.01" gives 501 > 500
        // and the field is reset, while "5" gives 500 and passes.
        if (!TextUtils.isEmpty(content) && BigDecimal.valueOf(Double.parseDouble(content)).movePointRight(2)
                .compareTo(BigDecimal.valueOf(feeBean.getServiceFeeLimit())) > 0) {
            // This setText runs the watcher again with the limit text. The cursor then moves to
            // the end so further typing appends.
            priceEdit.setText(feeBean.getServiceFeeLimitFormat());
            priceEdit.setSelection(priceEdit.getText().toString().length());
            if (listener != null) {
                listener.onLimitExceeded("配送服务费最大值不可大于" + feeBean.getServiceFeeLimitFormat() + "元");
            }
        }
    }

    /**
     * 配送费设置弹框
     *
     * @param feeBean 配送费相关信息
     */
    public void showWithFeeData(DeliveryServiceFeeBean feeBean) {
        setFeeData(feeBean);
        this.show();
    }

    /**
     * Uses hintView and the other views, so initViews must have run. The string resources take the
     * limit count and the remaining times as format arguments.
     */
    public void setFeeData(DeliveryServiceFeeBean feeBean) {
        this.feeBean = feeBean;
        hintView.setText(Html.fromHtml(getContext().getString(com.belbeto.store.R.string.set_delivery_service_fee)));
        hintView2.setText(getContext().getString(com.belbeto.store.R.string.set_delivery_service_fee2, feeBean.getLimitNum()));
        sureLimitView.setText(getContext().getString(com.belbeto.store.R.string.set_delivery_service_remain_times, feeBean.getRemainingTimes()));
        priceEdit.setText(feeBean.getSettledMerchantDeliveryFeeFormat());
    }

    public interface ServiceFeeListener {
        /**
         * 金额超出限制
         *
         * @param errorMsg 错误提示信息
         */
        void onLimitExceeded(String errorMsg);

        /**
         * 金额确认
         *
         * @param price 金额
         */
        void onConfirm(String price);
    }
}
