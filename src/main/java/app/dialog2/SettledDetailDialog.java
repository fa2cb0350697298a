/*
 * Full-screen dialog that shows one settlement record. The caller hands the record to
 * setSettleOrder before the view exists. onViewCreated looks up the views, and bindSettleData
 * copies the fields into them. A status of 0 shows the pending label with the predicted settlement
 * time, and any other status shows the settled label with the actual time. The submit button
 * notifies SubmitListener, if one is set, and closes the dialog.
 */
package app.dialog2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belbeto.store.R;
import com.belbeto.store.manage.entity.SettleOrderBean;

import app.toast.dialog.BaseBottomDialog;

public class SettledDetailDialog extends BaseBottomDialog implements View.OnClickListener {
    private TextView statusView, tradeView, settledMoneyView, serviceMoneyView, settledTimeTipView, settledTimeView,
            accountNameView, accountNumView, accountOrderView, payTimeView, submitView;

    private SettleOrderBean settleOrder;

    /**
     * Returns "" for null or empty input and returns input shorter than six characters whole, so
     * "12345" stays "12345". Otherwise it keeps the last four characters, so "1234567890" becomes
     * "7890".
     */
    private String maskCardNumber(String cardNumber) {
        if (null == cardNumber || cardNumber.isEmpty()) {
            return "";

        }
        if (cardNumber.length() < 6) {
            return cardNumber;
        }
        return cardNumber.substring(cardNumber.length() - 4, cardNumber.length());
    }

    /**
     * settleOrder lives only in a field, not in the fragment arguments. A fragment recreated by
     * the system therefore has no record, and its views keep their layout defaults.
     */
    private void bindSettleData() {
        if (null == settleOrder) {
            return;
        }
        if(settleOrder.getSettleStatus()==0){
            statusView.setText("待结算");
            settledTimeView.setText(settleOrder.getPredictSettleTime());
            settledTimeTipView.setText("预计结算时间：");
        }else{
            statusView.setText("已结算");
            settledTimeTipView.setText("结算时间：");
            settledTimeView.setText(settleOrder.getSettleTime());
        }
        // Each amount is the getter's value joined to "￥" with no number formatting. The bank line
        // is the bank opening name followed by the masked card in parentheses, for example
        // "X(7890)".
        tradeView.setText("￥"+settleOrder.getTradeAmount());
        settledMoneyView.setText("￥"+settleOrder.getSettleAmount());
        serviceMoneyView.setText("￥"+settleOrder.getSharingPropAmount());

        accountNameView.setText(settleOrder.getBankUsername());
        accountNumView.setText(settleOrder.getBankOpening()+"("+maskCardNumber(settleOrder.getBankCard())+")");
        accountOrderView.setText(settleOrder.getOrderNo());
        payTimeView.setText(settleOrder.getPayTime());

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        statusView = view.findViewById(R.id.tv_settled_status);
        tradeView = view.findViewById(R.id.tv_trade_money);
        settledMoneyView = view.findViewById(R.id.tv_settled_money);
        serviceMoneyView = view.findViewById(R.id.tv_service_money);
        settledTimeTipView=view.findViewById(R.id.tv_settled_time_tip);
        settledTimeView = view.findViewById(R.id.tv_settled_time);
        accountNameView = view.findViewById(R.id.tv_account_name);
        accountNumView = view.findViewById(R.id.tv_acount_num);
        accountOrderView = view.findViewById(R.id.tv_acount_order);
        payTimeView = view.findViewById(R.id.tv_pay_time);
        submitView = view.findViewById(R.id.tv_submit);
        submitView.setOnClickListener(this);
        bindSettleData();
    }


    /**
     * Must be called before onViewCreated. Setting a record afterwards does not refresh the views.
     */
    public void setSettleOrder(SettleOrderBean settleOrder) {
        this.settleOrder = settleOrder;
    }

    public interface SubmitListener {
        void onSubmit();
    }

    private SubmitListener submitListener;

    public void setOnSubmitListener(SubmitListener submitListener) {
        this.submitListener = submitListener;
    }

    @Override
    public void onClick(View v) {
        // The dialog closes after a submit tap whether or not a listener is registered.
        if (v.getId() == R.id.tv_submit) {
            if (submitListener != null) {
                submitListener.onSubmit();
            }
            dismiss();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to be called in onCreate, because the dialog is created after that and
        // reads the style then.
        setStyle(STYLE_NO_TITLE, R.style.dialog_app);
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_settled_detail, container);
    }

    @Override
    public void onStart() {
        super.onStart();
        // 获取对话框的窗口对象
        Window window = getDialog().getWindow();
        // 设置窗口的宽和高
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setCancelable(true);
    }
}
