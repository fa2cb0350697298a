/*
 * Shows a bottom sheet where the user ticks purchase-notice options and returns the ticked ones as
 * a list of display strings. initViews binds the checkboxes and keeps three fields current from
 * the widgets: useTimeNote and parkingNote from the two radio groups, and timeUnit from the
 * spinner. Before the views are built, onCreate fills timeUnits, which the spinner adapter and its
 * listener share. The confirm button runs confirm, which reads those fields and the time text and
 * passes the result to the ConfirmListener. That listener is called without a null check, so
 * setConfirmListener must be called before confirm can be pressed.
 */
package app.dialog3;

import android.os.Bundle;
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
import app.toast.BaseDialog;
import app.toast.ToastUtils2;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class BuyInstructionDialog extends BaseDialog {

    public CheckBox couponsCheckBox;
    public CheckBox bookingCheckBox;
    public CheckBox parkingCheckBox;
    public CheckBox wifiCheckBox;
    public CheckBox useTimeCheckBox;
    public String useTimeNote, parkingNote, timeUnit;
    /**
     * Cleared and refilled by every confirm, and the same instance is handed to the listener each
     * time.
     */
    private List<String> selectedItems = new ArrayList<>();


    private ConfirmListener confirmListener;
    /**
     * Filled by onCreate with two units, at positions 0 and 1; initViews later uses it for the
     * spinner adapter and for timeUnit lookups.
     */
    private List<String> timeUnits=new ArrayList<>();

    /**
     * Builds the notes in a fixed order: use time, wifi, parking, booking, coupons. The wifi and
     * coupon entries are the checkbox labels themselves. The use-time and parking entries are
     * whatever the radio listeners last stored.
     */
    private void confirm(View view) {
        selectedItems.clear();
        if (useTimeCheckBox.isChecked()) {
            selectedItems.add(useTimeNote);
        }
        if (wifiCheckBox.isChecked()) {
            selectedItems.add(wifiCheckBox.getText().toString());
        } if (parkingCheckBox.isChecked()) {
            selectedItems.add(parkingNote);
        }

        // Looks the field up from the root view that initViews passed to the click handler,
        // because this class keeps no field for it.
        String time = ((EditText) view.findViewById(R.id.edit_time)).getText().toString();
        if (bookingCheckBox.isChecked()) {
            // With time "2" and the first spinner unit selected, this builds "使用前2小时拨打商家电话进行预约".
            // An empty time still produces a note here.
            selectedItems.add("使用前" + time + timeUnit + "拨打商家电话进行预约");
        } if (couponsCheckBox.isChecked()) {
            selectedItems.add(couponsCheckBox.getText().toString());
        }
        // This check runs after the list has been built. On an empty booking time, the toast is
        // shown and the listener is not called; the partly filled list is cleared on the next
        // confirm.
        if (bookingCheckBox.isChecked() && TextUtils.isEmpty(time)) {
            ToastUtils2.show(getContext(), "请输入预约时间", 2);
            return;
        }
        Logger.log("confirm" + selectedItems);
        // Passes the field itself, so a listener that keeps the reference will see it change on
        // later confirms.
        confirmListener.onConfirm(selectedItems);
    }

    private void onCloseClicked(View view) {
        dismiss();
    }

    private void onConfirmClicked(View view, View v) {
        confirm(view);
    }



    /**
     * Maps the checked parking radio id to its note. Any other id leaves parkingNote unchanged,
     * including the -1 that RadioGroup reports when nothing is checked. In that case parkingNote
     * stays null until a button is checked.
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

    public static BuyInstructionDialog newInstance(String purchaseNotes) {
        Bundle args = new Bundle();
        BuyInstructionDialog fragment = new BuyInstructionDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_buy_instruction;
    }


    @Override
    public void initViews(View view) {
        AppUtils.setDebouncedClick(view.findViewById(R.id.iv_close), v -> onCloseClicked(v));
        useTimeCheckBox = view.findViewById(R.id.cb_user_time);
        XRadioGroup xrgUseTime = view.findViewById(R.id.xrg_usetime);
        // Seeds useTimeNote from the layout's initially checked button before the listener is
        // attached; otherwise the note would stay null until the user changes the selection.
        updateUseTime(xrgUseTime.getCheckedRadioButtonId());
        xrgUseTime.setOnCheckedChangeListener(new XRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(XRadioGroup group, int checkedId) {
                updateUseTime(checkedId);
            }
        });
        wifiCheckBox = view.findViewById(R.id.cb_wifi);
        parkingCheckBox = view.findViewById(R.id.cb_parking);
        RadioGroup rgParking = view.findViewById(R.id.rg_parking);
        // Same seeding for parkingNote, so confirm sees the layout's default parking choice even
        // if the user never touches the group.
        updateParking(rgParking.getCheckedRadioButtonId());
        rgParking.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                updateParking(checkedId);
            }
        });
        bookingCheckBox = view.findViewById(R.id.cb_booking);
        Spinner spinner = view.findViewById(R.id.spinner);
        // Shows timeUnits in the closed spinner with item_select and builds its own dropdown rows
        // below.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(), R.layout.item_select, timeUnits) {
            @Override
            public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
                // Inflates a new row on every call and does not reuse convertView. It attaches to
                // the parent's parent only for layout params (attachToRoot is false).
                final View v =
                        LayoutInflater.from(getContext()).inflate(R.layout.item_dropdown, (ViewGroup) parent.getParent(), false);
                TextView tvItem = v.findViewById(R.id.tv_item);
                ImageView img = v.findViewById(com.vallevan.baselib.R.id.img);
                tvItem.setText(timeUnits.get(position));
                int pos = spinner.getSelectedItemPosition();
                // Shows the check image only on the row that matches the spinner's current
                // position. For example, with the second unit selected (pos 1), row 1 is VISIBLE
                // and row 0 is GONE. Only positions 0 and 1 are handled, matching the two units in
                // timeUnits.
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
                // timeUnit is written only here, so it stays null until the spinner reports a
                // selection.
                timeUnit = timeUnits.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        couponsCheckBox = view.findViewById(R.id.cb_coupons);
        // Passes the root view rather than the clicked view so that confirm can find edit_time.
        AppUtils.setDebouncedClick(view.findViewById(com.vallevan.baselib.R.id.tv_confirm), v -> {
            onConfirmClicked(view, v);
        });

    }

    /**
     * Maps the checked use-time radio id to its note. An unmatched id, such as -1 for no
     * selection, keeps the previous value.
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

    public void setConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // The order matters: position 0 is hours and position 1 is days. Both the dropdown check
        // image and onItemSelected index into this list.
        timeUnits.add("小时");
        timeUnits.add("天");
    }


    @Override
    public int getWindowHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public boolean handleBackKey() {
        return false;
    }

    @Override
    public boolean isCanceledOnTouchOutside() {
        return true;
    }

    @Override
    public int getWindowWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }


    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public int getWindowAnimations() {
        return R.style.DialogAnimations;
    }

    /**
     * Receives the ordered notes built by confirm; it is reached only when the booking time check
     * passes or booking is unticked.
     */
    public interface ConfirmListener {
        void onConfirm(List<String> selectedItems);
    }
}
