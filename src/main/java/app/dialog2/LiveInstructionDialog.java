/*
 * Bottom-anchored dialog for editing a store's live-service instructions: service hours, WiFi,
 * parking, party size, reservation and coupon. Each row is backed by a LiveInstruction from the
 * list given to setInstructions. show matches each list entry to a toggle by its template type,
 * remembers the entry's position, and seeds check states and sub-options. Clicks go through
 * onViewClick, which keeps the sub-option groups and the two pop-up cards for reservation length
 * and party size in step. On confirm, the reservation length is checked, the choices are written
 * back into the same LiveInstruction objects, and the list is passed to the Callback.
 */
package app.dialog2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;

import androidx.cardview.widget.CardView;

import androidx.annotation.NonNull;

import com.belbeto.store.R;
import com.belbeto.store.manage.entity.LiveInstruction;
import com.belbeto.store.view.ImageTextStatusView;

import app.dialog.BaseDialog;
import app.util.DecimalUtils;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class LiveInstructionDialog extends BaseDialog {

    public LiveInstructionDialog(@NonNull @NotNull Context context) {
        this(context, R.style.CommonDialog1);
    }

    public LiveInstructionDialog(@NonNull @NotNull Context context, int themeResId) {
        super(context, themeResId);
    }

    private ImageTextStatusView hourOption;
    private ImageTextStatusView dayOption;
    private ImageTextStatusView manThreeOption;
    private ImageTextStatusView manTwoOption;
    private ImageTextStatusView manOneOption;
    private ImageTextStatusView manNoneOption;
    private ImageTextStatusView manNumOption;
    private ImageTextStatusView planDataOption;
    private ImageTextStatusView couponOption;
    private ImageTextStatusView planOption;
    private ImageTextStatusView manOption;
    private ImageTextStatusView parkOption;
    private ImageTextStatusView wifiOption;
    private ImageTextStatusView timeOption;
    private ImageTextStatusView timeWorkOption;
    private ImageTextStatusView timeAllOption;
    private ImageTextStatusView timeHolidaysOption;
    private View maskView;
    private CardView planDataCard;
    private CardView manCard;
    private EditText planDataEdit;
    /**
     * Holds the caller's LiveInstruction references rather than copies, so every edit made here is
     * visible to the caller.
     */
    private List<LiveInstruction> instructions = new ArrayList<>();
    private Callback callback;
    /**
     * Position in instructions of the entry for each row, set by show. A value of -1 means the
     * list has no entry of that type, and updateInstruction then skips the row.
     */
    private int timeIndex;
    private int wifiIndex;
    private int parkIndex;
    private int manIndex;
    private int planIndex;
    private int couponIndex;
    /**
     * Current sub-option codes, each defaulting to 1. timeType: 1 all hours, 2 working days, 3
     * holidays. manType: 1 to 4, as listed in updateManOptions. planType: 1 hours, 2 days. On
     * confirm each is written as its entry's option value.
     */
    private int timeType = 1;
    private int manType = 1;
    private int planType = 1;

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onViewClick(int id) {
        switch (id) {
            // Tapping the mask closes whichever card is open and unchecks both card toggles, the
            // same close steps that updateManOptions and updatePlanOptions take.
            case R.id.bg_pop:
                planDataOption.setChecked(false);
                manNumOption.setChecked(false);
                planDataCard.setVisibility(View.GONE);
                manCard.setVisibility(View.GONE);
                maskView.setVisibility(View.GONE);
                break;
            case R.id.fl_content:
            case R.id.iv_close:
                dismiss();
                break;
            // Re-applies the stored timeType so the three sub-options follow timeOption's current
            // checked state: checked restores the last choice, unchecked clears all three.
            case R.id.itsv_time:
                updateTimeOptions(timeType);
                break;
            case R.id.itsv_time_work:
                updateTimeOptions(2);
                break;
            case R.id.itsv_time_all:
                updateTimeOptions(1);
                break;
            case R.id.itsv_time_holidays:
                updateTimeOptions(3);
                break;
            case R.id.itsv_man_three:
                updateManOptions(4);
                break;
            case R.id.itsv_man_two:
                updateManOptions(3);
                break;
            case R.id.itsv_man_one:
                updateManOptions(2);
                break;
            case R.id.itsv_man_none:
                updateManOptions(1);
                break;
            // Only one card is open at a time: opening the reservation card closes the party-size
            // card, and the mask behind both catches outside taps.
            case R.id.itsv_plan_data:
                planDataOption.setChecked(true);
                manNumOption.setChecked(false);
                planDataCard.setVisibility(View.VISIBLE);
                manCard.setVisibility(View.GONE);
                maskView.setVisibility(View.VISIBLE);
                break;
            case R.id.itsv_man_num:
                planDataOption.setChecked(false);
                manNumOption.setChecked(true);
                manCard.setVisibility(View.VISIBLE);
                maskView.setVisibility(View.VISIBLE);
                planDataCard.setVisibility(View.GONE);
                break;
            case R.id.itsv_hour:
                updatePlanOptions(1);
                break;
            case R.id.itsv_day:
                updatePlanOptions(2);
                break;
            case R.id.tv_sure:
                // With no callback, nothing is validated or written back and the dialog just
                // closes.
                if (callback != null) {
                    String planData = planDataEdit.getText().toString();
                    // Length limits apply only while reservation is switched on. Example: planType
                    // 1 with "25" exceeds 24, so a warning is sent, the dialog stays open and
                    // nothing is written.
                    if (planOption.isChecked()) {
                        int planLength = DecimalUtils.getInstance().parseInt(planData);
                        if (planType == 1 && planLength < 1) {
                            callback.onWarning("预约小时至少为1小时");
                            return;
                        } else if (planType == 1 && planLength > 24) {
                            callback.onWarning("预约小时不可超过24小时");
                            return;
                        } else if (planType == 2 && planLength < 1) {
                            callback.onWarning("预约天数至少为1天");
                            return;
                        } else if (planType == 2 && planLength > 30) {
                            callback.onWarning("预约天数不可超过30天");
                            return;
                        }
                    }

                    // Each call writes a different index, so the order does not matter. Rows that
                    // pass 0 keep their entry's existing option value, and only the reservation
                    // row carries free text.
                    updateInstruction(timeIndex, timeOption.isChecked(), timeType, "");
                    updateInstruction(wifiIndex, wifiOption.isChecked(), 0, "");
                    updateInstruction(parkIndex, parkOption.isChecked(), 0, "");
                    updateInstruction(manIndex, manOption.isChecked(), manType, "");
                    updateInstruction(planIndex, planOption.isChecked(), planType, planData);
                    updateInstruction(couponIndex, couponOption.isChecked(), 0, "");
                    callback.onConfirm(instructions);
                }
                dismiss();
                break;
            default:
        }
    }

    private void updateTimeOptions(int type) {
        // The type is stored only while service hours is on. Tapping a sub-option while it is off
        // clears all three and leaves timeType unchanged.
        if (timeOption.isChecked()) {
            timeAllOption.setChecked(type == 1);
            timeWorkOption.setChecked(type == 2);
            timeHolidaysOption.setChecked(type == 3);
            this.timeType = type;
        } else {
            timeAllOption.setChecked(false);
            timeWorkOption.setChecked(false);
            timeHolidaysOption.setChecked(false);
        }
    }

    private void updateManOptions(int type) {
        //{1: 不限人数, 2: 1人, 3: 3-5人, 4: 6-10人};
        manType = type;
        manThreeOption.setChecked(type == 4);
        manTwoOption.setChecked(type == 3);
        manOneOption.setChecked(type == 2);
        manNoneOption.setChecked(type == 1);

        // Choosing a size also closes the card and mask, then sets the summary label on
        // manNumOption. A type outside 1 to 4 leaves all four unchecked and the label unchanged.
        planDataOption.setChecked(false);
        manNumOption.setChecked(false);
        planDataCard.setVisibility(View.GONE);
        manCard.setVisibility(View.GONE);
        maskView.setVisibility(View.GONE);

        if (type == 1) {
            manNumOption.setText("不限");
        } else if (type == 2) {
            manNumOption.setText("1人");
        } else if (type == 3) {
            manNumOption.setText("3-5人");
        } else if (type == 4) {
            manNumOption.setText("6-10人");
        }
    }

    private void updatePlanOptions(int type) {
        //{1: 计时(小时), 2: 计天}
        planType = type;
        hourOption.setChecked(type == 1);
        dayOption.setChecked(type == 2);

        planDataOption.setChecked(false);
        manNumOption.setChecked(false);
        planDataCard.setVisibility(View.GONE);
        manCard.setVisibility(View.GONE);
        maskView.setVisibility(View.GONE);

        // The unit label on the reservation row follows the type. Any other code leaves both units
        // unchecked and the label as it was.
        if (type == 1) {
            planDataOption.setText("小时");
        } else if (type == 2) {
            planDataOption.setText("天");
        }
    }

    /**
     * Does nothing for a null list, an out-of-range index or a null entry. templateValue is always
     * set to 1 or 0 from checked. optionValue is set only when positive and dynamicValue only when
     * non-empty, so a 0 or empty argument keeps the stored value.
     */
    private void updateInstruction(int index, boolean checked, int optionValue, String dynamicValue) {
        if (instructions != null && index >= 0 && instructions.size() > index) {
            LiveInstruction instruction = instructions.get(index);
            if (instruction != null) {
                if (optionValue > 0) {
                    instruction.setOptionValue(optionValue);
                }
                instruction.setTemplateValue(checked ? 1 : 0);
                if (!TextUtils.isEmpty(dynamicValue)) {
                    instruction.setDynamicValue(dynamicValue);
                }
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_live_instruction;
    }

    /**
     * Uses views assigned in initViews, so initViews must run first. Hours and the unlimited party
     * size start checked as defaults that show can override.
     */
    @Override
    public void initData() {
        super.initData();
        setGravity(Gravity.BOTTOM);
        findViewById(R.id.iv_close).setOnClickListener(this);
        findViewById(R.id.tv_sure).setOnClickListener(this);
        findViewById(R.id.fl_content).setOnClickListener(this);
        findViewById(R.id.bg_pop).setOnClickListener(this);
        findViewById(R.id.itsv_man_num).setOnClickListener(this);
        findViewById(R.id.itsv_plan_data).setOnClickListener(this);
        hourOption.setOnClickListener(this);
        dayOption.setOnClickListener(this);
        manThreeOption.setOnClickListener(this);
        manTwoOption.setOnClickListener(this);
        manOneOption.setOnClickListener(this);
        manNoneOption.setOnClickListener(this);
        timeAllOption.setOnClickListener(this);
        timeWorkOption.setOnClickListener(this);
        timeHolidaysOption.setOnClickListener(this);
        timeOption.setOnClickListener(this);
        hourOption.setChecked(true);
        manNoneOption.setChecked(true);
    }

    @Override
    public void initViews() {
        super.initViews();
        planDataCard = findViewById(R.id.card_view_plan_data);
        manCard = findViewById(R.id.card_view_man);
        maskView = findViewById(R.id.bg_pop);
        hourOption = findViewById(R.id.itsv_hour);
        dayOption = findViewById(R.id.itsv_day);
        manThreeOption = findViewById(R.id.itsv_man_three);
        manTwoOption = findViewById(R.id.itsv_man_two);
        manOneOption = findViewById(R.id.itsv_man_one);
        manNoneOption = findViewById(R.id.itsv_man_none);
        manNumOption = findViewById(R.id.itsv_man_num);
        planDataOption = findViewById(R.id.itsv_plan_data);
        couponOption = findViewById(R.id.itsv_coupon);
        planOption = findViewById(R.id.itsv_plan);
        manOption = findViewById(R.id.itsv_man);
        parkOption = findViewById(R.id.itsv_park);
        wifiOption = findViewById(R.id.itsv_wifi);
        timeOption = findViewById(R.id.itsv_time);
        timeWorkOption = findViewById(R.id.itsv_time_work);
        timeAllOption = findViewById(R.id.itsv_time_all);
        timeHolidaysOption = findViewById(R.id.itsv_time_holidays);
        planDataEdit = findViewById(R.id.et_plan_data);
    }

    @Override
    public void show() {
        // Every index is reset first, so types missing from the current list stay -1 and no stale
        // position from an earlier show survives.
        super.show();
        timeIndex = wifiIndex = parkIndex = manIndex = planIndex = couponIndex = -1;
        if (instructions != null) {
            int index = 0;
            for (LiveInstruction instruction : instructions) {
                // index counts every entry, including unknown types, so the stored indexes match
                // list positions. With duplicate types, the last entry wins.
                switch (instruction.getTemplateType()) {
                    case 1://服务时间
                        timeIndex = index;
                        timeOption.setChecked(instruction.getTemplateValue() == 1);
                        // timeOption is set first because updateTimeOptions applies the type only
                        // while it is checked.
                        updateTimeOptions(instruction.getOptionValue());
                        break;
                    case 2://WiFi
                        wifiIndex = index;
                        wifiOption.setChecked(instruction.getTemplateValue() == 1);
                        break;
                    case 3://停车
                        parkIndex = index;
                        parkOption.setChecked(instruction.getTemplateValue() == 1);
                        break;
                    case 4://人数
                        manIndex = index;
                        manOption.setChecked(instruction.getTemplateValue() == 1);
                        // An option value of 0 is replaced by 1 in the entry itself, so party size
                        // and reservation get their defaults even if the dialog is later
                        // cancelled.
                        if (instruction.getOptionValue() == 0) {
                            instruction.setOptionValue(1);
                        }
                        updateManOptions(instruction.getOptionValue());
                        break;
                    case 6://预约
                        planIndex = index;
                        planOption.setChecked(instruction.getTemplateValue() == 1);
                        if (instruction.getOptionValue() == 0) {
                            instruction.setOptionValue(1);
                        }
                        updatePlanOptions(instruction.getOptionValue());
                        if (TextUtils.isEmpty(instruction.getDynamicValue())) {
                            // Empty stored text shows "1", the smallest length that passes
                            // validation.
                            planDataEdit.setText("1");
                        } else {
                            planDataEdit.setText(instruction.getDynamicValue());
                        }
                        break;
                    case 5://优惠券
                        couponIndex = index;
                        couponOption.setChecked(instruction.getTemplateValue() == 1);
                        break;
                    default:
                        break;
                }
                index++;
            }
        }
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setInstructions(List<LiveInstruction> data) {
        // Null or empty input leaves the list empty. show then seeds nothing and confirm passes an
        // empty list.
        instructions.clear();
        if (data == null || data.isEmpty()) {
            return;
        }
        instructions.addAll(data);
    }

    public interface Callback {
        void onWarning(String msg);

        void onConfirm(List<LiveInstruction> instructions);
    }
}
