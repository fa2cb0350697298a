/*
 * Offers the same purchase-notice form as a constructor-built dialog, and adds range checks on the
 * booking lead time. The constructor keeps the Context for toasts. initData places the window at
 * the bottom, and initViews binds the widgets. The radio groups and spinner keep useTimeNote,
 * parkingNote and timeUnit current, and the spinner's two-unit list is built locally inside
 * initViews. The confirm button runs confirm, which builds the note list, validates the booking
 * time and, only on success, calls the listener and hides the keyboard. The listener is called
 * without a null check, so setConfirmListener must come before confirm.
 */
package app.dialog3;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belbeto.store.R;
import com.belbeto.store.view.XRadioGroup;

import app.toast.Logger;
import app.toast.ClickUtils;
import app.toast.ToastUtils2;
import app.util.AppUtils;
import app.dialog.BaseDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 购买须知
 */

public class BuyInstructionPopup extends BaseDialog {


    public CheckBox useTimeCheckBox;
    public CheckBox wifiCheckBox;
    public CheckBox parkingCheckBox;
    public CheckBox bookingCheckBox;
    public CheckBox couponsCheckBox;


    private PopupConfirmListener confirmListener;

    private List<String> selectedItems = new ArrayList<>();

    /**
     * The context given to the constructor; every validation toast in confirm uses it.
     */
    private Context appContext;

    /**
     * Bound in initViews; confirm reads the booking time from it and hides the keyboard through
     * it.
     */
    public EditText timeEditText;

    public BuyInstructionPopup(@NonNull Context context) {
        super(context);
        appContext = context;
    }

    public String useTimeNote, parkingNote, timeUnit;

    private void onCloseClicked(View view) {
        dismiss();
    }

    private void onConfirmClicked(View view) {
        confirm();
    }

    /**
     * Stores the note for the checked use-time radio id. Unmatched ids, including no selection,
     * leave useTimeNote as it was.
     */
    private void updateUseTime(int useTimerCbID) {
        switch (useTimerCbID) {
            case R.id.rb_unlimited:
                useTimeNote = "使用时间：不限";
                break;
            case R.id.rb_work:
                useTimeNote = "使用时间：工作日(周一至周五)";
                break;
            case R.id.rb_weekend:
                useTimeNote = "使用时间：节假日(周末双休)";
                break;
        }
    }

    /**
     * Stores the note for the checked parking radio id. Other ids keep the previous value, which
     * is null until one of the two buttons is checked.
     */
    private void updateParking(int parkCbID) {
        switch (parkCbID) {
            case R.id.rb_consultation:
                parkingNote = "停车位收费标准：请咨询商家";
                break;
            case R.id.rb_park_free:
                parkingNote = "停车位收费标准：免费停车";
                break;
        }
    }

    /**
     * Collects the checked options in a fixed order (use time, wifi, parking, booking, coupons)
     * before any validation. A failed check returns with the list filled but the listener not
     * called.
     */
    private void confirm() {
        selectedItems.clear();
        if (useTimeCheckBox.isChecked()) {
            selectedItems.add(useTimeNote);
        }
        if (wifiCheckBox.isChecked()) {
            selectedItems.add(wifiCheckBox.getText().toString());
        }
        if (parkingCheckBox.isChecked()) {
            selectedItems.add(parkingNote);
        }
        String time = timeEditText.getText().toString();
        if (bookingCheckBox.isChecked()) {
            // For example, time "1.5" with unit "小时" becomes "使用前1.5小时拨打商家电话进行预约".
            selectedItems.add("使用前" + time + timeUnit + "拨打商家电话进行预约");
        }
        if (couponsCheckBox.isChecked()) {
            selectedItems.add(couponsCheckBox.getText().toString());
        }
        // Validation runs only when booking is ticked. The text must be non-empty and parse as a
        // double; blank and non-numeric input both get the same "enter a time" toast.
        if (bookingCheckBox.isChecked()) {
            if (TextUtils.isEmpty(time)) {
                ToastUtils2.show(appContext, "请输入预约时间", 2);
                return;
            }
            try {
                Double.parseDouble(time);
            } catch (NumberFormatException e) {
                ToastUtils2.show(appContext, "请输入预约时间", 2);
                return;
            }
            // The bounds are inclusive, 0.5 to 24 for hours and 0.5 to 30 for days. For example,
            // "0.3" hours fails the minimum, "36" hours fails the maximum, and "36" days fails the
            // day maximum. "24" hours and "30" days pass.
            if (timeUnit.equals("小时") && Double.parseDouble(time) < 0.5) {
                ToastUtils2.show(appContext, "预约小时最少为0.5小时", 2);
                return;
            }
            if (timeUnit.equals("天") && Double.parseDouble(time) < 0.5) {
                ToastUtils2.show(appContext, "预约天数最少为0.5天", 2);
                return;
            }
            if (timeUnit.equals("小时") && Double.parseDouble(time) > 24.0) {
                ToastUtils2.show(appContext, "预约小时不可超过24小时", 2);
                return;
            }
            if (timeUnit.equals("天") && Double.parseDouble(time) > 30.0) {
                ToastUtils2.show(appContext, "预约的天数不可超过30天", 2);
                return;
            }
        }
        // Reached only when booking is unticked or the time passed every bound.
        Logger.log("confirm" + selectedItems);
        confirmListener.onConfirm(selectedItems);
        // The keyboard is hidden only on success, so it stays open while the user corrects a
        // rejected time.
        ClickUtils.hideKeyboard(timeEditText);
    }


    public void setConfirmListener(PopupConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    @Override
    public void initData() {
        // Asks the base dialog to place the window at the bottom.
        setGravity(Gravity.BOTTOM);
    }


    @Override
    public void initViews() {
        // The local list is captured by both the adapter and the selection listener. Position 0 is
        // hours and position 1 is days, and confirm's bound checks compare timeUnit against these
        // two strings.
        List<String> timeUnits = new ArrayList<>();
        timeUnits.add("小时");
        timeUnits.add("天");
        AppUtils.setDebouncedClick(findViewById(R.id.iv_close), view -> onCloseClicked(view));
        useTimeCheckBox = findViewById(R.id.cb_user_time);
        XRadioGroup rgUseTime = findViewById(R.id.xrg_usetime);
        // Seeds useTimeNote from the layout's default before the listener is attached, so an
        // untouched group still yields a note.
        updateUseTime(rgUseTime.getCheckedRadioButtonId());
        rgUseTime.setOnCheckedChangeListener(new XRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(XRadioGroup group, int checkedId) {
                updateUseTime(checkedId);
            }
        });
        wifiCheckBox = findViewById(R.id.cb_wifi);
        parkingCheckBox = findViewById(R.id.cb_parking);
        RadioGroup rgParking = findViewById(R.id.rg_parking);
        // Same seeding for parkingNote from the parking group's default check.
        updateParking(rgParking.getCheckedRadioButtonId());
        rgParking.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                updateParking(checkedId);
            }
        });
        timeEditText = findViewById(R.id.edit_time);
        // Puts the cursor at the length of the trimmed text: the end of any prefilled value
        // without trailing blanks, or 0 for an empty field.
        timeEditText.setSelection(timeEditText.getText().toString().trim().length());
        bookingCheckBox = findViewById(R.id.cb_booking);
        Spinner spinner = findViewById(R.id.spinner);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(), R.layout.item_select, timeUnits) {
            @Override
            public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
                // Inflates a new row on each call instead of reusing convertView.
                final View v =
                        LayoutInflater.from(getContext()).inflate(R.layout.item_dropdown, (ViewGroup) parent.getParent(), false);
                TextView tvItem = v.findViewById(R.id.tv_item);
                ImageView img = v.findViewById(com.vallevan.baselib.R.id.img);
                tvItem.setText(timeUnits.get(position));
                // Marks only the row equal to the spinner's current position; for example,
                // selection 0 shows the image on row 0 and hides it on row 1.
                int pos = spinner.getSelectedItemPosition();
                if (pos == 0 && position == 0) {
                    img.setVisibility(View.VISIBLE);

                } else if (pos == 1 && position == 1) {
                    img.setVisibility(View.VISIBLE);

                } else {
                    img.setVisibility(View.GONE);
                }
                return v;
            }
        };
        adapter.setDropDownViewResource(R.layout.item_dropdown);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The only place timeUnit is set; it stays null until the spinner reports a
                // selection.
                timeUnit = timeUnits.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        couponsCheckBox = findViewById(R.id.cb_coupons);
        AppUtils.setDebouncedClick(findViewById(com.vallevan.baselib.R.id.tv_confirm), view -> onConfirmClicked(view));

    }


    @Override
    public int getLayoutId() {
        return R.layout.dialog_buy_instruction;
    }


    public interface PopupConfirmListener {
        void onConfirm(List<String> selectedItems);
    }
}
