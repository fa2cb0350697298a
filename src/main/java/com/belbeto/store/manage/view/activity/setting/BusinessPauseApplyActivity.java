/*
 * Lets the shop apply to pause business for a span of whole days: the user picks a start date and
 * an end date, chooses a reason, and on confirmation the request goes out through
 * BusinessPauseApplyPresenter. The dates default to tomorrow from 00:00:00 to 23:59:59. The first
 * setup and each picker selection go through updateDurationDisplay, which keeps the span between 1
 * and 15 days and stores it in totalDays for the confirm dialog. The presenter reports back
 * through the listener methods: onReasonsLoaded fills the reason list, onSaved sets RESULT_OK and
 * closes, and onResult shows an error dialog or a toast.
 */
package com.belbeto.store.manage.view.activity.setting;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.Nullable;

import com.belbeto.store.R;
import com.belbeto.store.base.StatusBarAct;
import com.belbeto.store.manage.adapter.HLineItemDecoration;
import com.belbeto.store.manage.adapter.ReasonAdapter;
import com.belbeto.store.manage.entity.set.BusinessPauseApply;
import com.belbeto.store.manage.entity.set.BusinessPauseReason;
import com.belbeto.store.manage.view.presenter.setting.BusinessPauseApplyPresenter;

import app.util.DensityUtils;
import app.dialog2.TimePickerDialog2;
import app.account.AppSession;
import app.util.AppUtils;
import app.dialog.TipDialog;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;



public class BusinessPauseApplyActivity extends StatusBarAct implements BusinessPauseApplyPresenter.BusinessPauseApplyListener {
    private RecyclerView recyclerView;
    private EditText reasonInput;
    private TextView sureButton;
    private TextView startTimeView;
    private TextView endTimeView;
    private TextView timeView;
    private TextView hintView;

    private TimePickerDialog2 timePicker;
    private BusinessPauseApplyPresenter presenter;
    private TipDialog dialog;

    /**
     * Scratch calendar shared by the date calculations; each method sets its time before reading
     * from it.
     */
    private Calendar calendar;
    /**
     * Reason sent on submit. It is null until a reason is chosen, and updateSureButton treats null
     * as empty.
     */
    private String reason;
    private Date startDate;
    private Date endDate;
    /**
     * Dates are shown on screen with dots; apiFormat sends the same dates to the server with
     * dashes and no time part.
     */
    private DateFormat displayFormat = new SimpleDateFormat("yyyy.MM.dd");
    private DateFormat apiFormat = new SimpleDateFormat("yyyy-MM-dd");
    private ReasonAdapter reasonAdapter;

    /**
     * Span from the last updateDurationDisplay run, used in the confirm dialog's title. It starts
     * at 1 to match the default one-day span.
     */
    private int totalDays = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_business_pause_apply;
    }

    @Override
    public void initViews(@Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        recyclerView = findViewById(R.id.recycler_view);
        reasonInput = findViewById(R.id.et_reason);
        sureButton = findViewById(R.id.tv_sure);
        startTimeView = findViewById(R.id.tv_start_time);
        endTimeView = findViewById(R.id.tv_end_time);
        timeView = findViewById(R.id.tv_time);
        hintView = findViewById(R.id.tv_hint2);
    }

    @Override
    public void initListeners() {
        setToolbarTitle("暂停营业申请");
        presenter = new BusinessPauseApplyPresenter(this, getLifecycle(), this);
        hintView.setText(Html.fromHtml(getString(R.string.business_pause_apply_hint_1)));
        calendar = Calendar.getInstance();
        // 计算开始日期
        calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
        // Today's date at 00:00:00, moved one day ahead, gives the default start of tomorrow at
        // midnight.
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        startDate = calendar.getTime();

        // 计算明天结束日期
        calendar.add(Calendar.HOUR_OF_DAY, 24);
        // Adding 24 hours and taking off one second puts the end at tomorrow 23:59:59.
        // calculateDays rounds that 86399-second span to 1 day.
        calendar.add(Calendar.SECOND, -1);
        endDate = calendar.getTime();

        startTimeView.setText(displayFormat.format(startDate));
        endTimeView.setText(displayFormat.format(endDate));
        updateDurationDisplay();

        reasonAdapter = new ReasonAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(reasonAdapter);
        recyclerView.addItemDecoration(new HLineItemDecoration(DensityUtils.dp2px(this, 1.0F), Color.parseColor("#fff5f5f5"), HLineItemDecoration.LineType.Center));
        bindListeners();
        presenter.loadReasonList();
        // The result stays 0 (RESULT_CANCELED) unless onSaved replaces it with RESULT_OK, so the
        // caller sees success only after a save.
        setResult(0);
    }

    /**
     * 绑定监听
     */
    private void bindListeners() {
        AppUtils.setOnClick(findViewById(R.id.tv_sure), this::onSureClick);
        AppUtils.setOnClick(findViewById(R.id.cl_start_time), this::onStartTimeClick);
        AppUtils.setOnClick(findViewById(R.id.cl_end_time), this::onEndTimeClick);

        reasonAdapter.setListener(new ReasonAdapter.ReasonSelectListener() {
            @Override
            public void onReasonSelected(BusinessPauseReason reason) {
                hideKeyboard();
                reasonInput.setVisibility(View.GONE);
                // A preset reason replaces any typed text: the input is hidden and the preset's
                // label becomes the reason, so the button is enabled without checking.
                BusinessPauseApplyActivity.this.reason = reason.getDictLabel();
                sureButton.setEnabled(true);
            }

            @Override
            public void onOtherSelected() {
                reasonInput.setVisibility(View.VISIBLE);
                // Switching back to a custom reason reuses whatever is already typed. This value
                // is not trimmed until the next text change.
                reason = reasonInput.getText().toString();
                updateSureButton();
            }
        });

        reasonInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimming means a reason made only of spaces counts as empty and keeps the button
                // disabled.
                reason = s.toString().trim();
                updateSureButton();
            }
        });
    }


    private void hideKeyboard() {
        //隐藏键盘
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden only when it is serving the reason input.
        if (imm.isActive(reasonInput)) {
            imm.hideSoftInputFromWindow(reasonInput.getWindowToken(), 0);
        }
    }


    private void updateSureButton() {
        if (TextUtils.isEmpty(reason)) {
            sureButton.setEnabled(false);
        } else {
            sureButton.setEnabled(true);
        }
    }


    private void onSureClick(View view) {
        showSubmitDialog();
    }

    private void onStartTimeClick(View view) {
        // The start picker is based on today at midnight, with canSelectDate true and 0 passed as
        // its duration.
        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
        showTimePicker(calendar.getTime(), startDate, true, 0, this::onStartDateSelected);
    }

    private void onStartDateSelected(Date date) {
        startDate = date;
        startTimeView.setText(displayFormat.format(date));
        updateDurationDisplay();
    }

    private void onEndTimeClick(View view) {
        calendar.setTime(startDate);
        // The end picker is anchored to the start day's 23:59:59, with canSelectDate false and 15
        // passed, the same limit that updateDurationDisplay enforces.
        calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), 23, 59, 59);
        showTimePicker(calendar.getTime(), endDate, false, 15, this::onEndDateSelected);
    }

    private void onEndDateSelected(Date date) {
        endDate = date;
        endTimeView.setText(displayFormat.format(date));
        updateDurationDisplay();
    }


    private void updateDurationDisplay() {
        int days = calculateDays();
        // Zero days results when the end is before the start, or when rounding turns a gap of
        // under half a day into 0. The end is then reset to the start day's 23:59:59, which gives
        // 1 day.
        if (days <= 0) {
            calendar.setTime(startDate);
            calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
            calendar.add(Calendar.HOUR_OF_DAY, 24);
            calendar.add(Calendar.SECOND, -1);
            endDate = calendar.getTime();
            days = calculateDays();
            endTimeView.setText(displayFormat.format(endDate));
        } else if (days > 15) {
            calendar.setTime(startDate);
            calendar.add(Calendar.DAY_OF_MONTH, 15);
            calendar.add(Calendar.SECOND, -1);
            endDate = calendar.getTime();
            days = calculateDays();
            endTimeView.setText(displayFormat.format(endDate));
        }
        totalDays = days;
        // The string resource receives the clamped day count, so the screen never shows a span
        // outside 1 to 15.
        timeView.setText(Html.fromHtml(String.format(getString(R.string.business_time_pause_time), days)));
    }

    private int calculateDays() {
        if (endDate.getTime() < startDate.getTime()) {
            return 0;
        }
        // The gap in milliseconds is divided by 86,400,000 and rounded to the nearest day. For
        // example, 00:00:00 on one day to 23:59:59 three days later is about 3.99999 days, which
        // rounds to 4, so both end days are counted. An end before the start returns 0, never a
        // negative number.
        float floatValue = (endDate.getTime() - startDate.getTime()) * 1.0f;
        float dayValue = 24 * 60 * 60 * 1000 * 1.0f;
        return Math.round(floatValue / dayValue);
    }

    private boolean submitApply() {
        BusinessPauseApply apply = new BusinessPauseApply();
        apply.setShopId(AppSession.getInstance().getShopId());
        apply.setApplyReason(reason);
        apply.setOpenStartTime(apiFormat.format(startDate));
        apply.setOpenStopTime(apiFormat.format(endDate));
        // The day count is computed again from the current dates rather than read from totalDays;
        // both come from calculateDays on the same dates.
        apply.setTotalDays(calculateDays());
        presenter.saveRecord(apply);
        // Returns true to the dialog in every case, as the cancel button's handler does. The
        // outcome arrives later through onSaved or onResult.
        return true;
    }

    private void showSubmitDialog() {
        // The same dialog serves both the submit confirmation and the order error, so each call
        // sets its content and buttons again.
        if (dialog == null) {
            dialog = new TipDialog(this);
        }
        dialog
                .setContentPadding(0, DensityUtils.dp2px(this, 20), 0, 0)
                .setMessagePadding(DensityUtils.dp2px(this, 20), DensityUtils.dp2px(this, 4), DensityUtils.dp2px(this, 20), DensityUtils.dp2px(this, 20))
                .setTitleStyled(String.format(getString(R.string.business_time_pause_success_title), totalDays), Color.parseColor("#333333"), 17f, Gravity.CENTER, true)
                .setMessageStyled(String.format(getString(R.string.business_time_pause_success), displayFormat.format(startDate), displayFormat.format(endDate), displayFormat.format(startDate)), Color.parseColor("#666666"), 15f, Gravity.START, false)
                .setOutsideCancelable(false).setDialogCancelable(true)
                .setLeftAndRightButtons("取消", () -> true, "确定", this::submitApply)
                .setLeftTextWithSize("取消", Color.parseColor("#333333"), 17).setRightTextWithSize("确定", Color.parseColor("#ff00c54b"), 17);
        // show() is called only when the dialog is not already visible, so a repeated tap just
        // refreshes the open dialog.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Reuses the shared dialog without a title and with a single button. The date from the
     * presenter is placed into the message.
     */
    private void showOrderErrorDialog(String date) {
        if (dialog == null) {
            dialog = new TipDialog(this);
        }
        dialog
                .setContentPadding(0, DensityUtils.dp2px(this, 20), 0, 0)
                .setMessagePadding(DensityUtils.dp2px(this, 20), DensityUtils.dp2px(this, 12), DensityUtils.dp2px(this, 20), DensityUtils.dp2px(this, 24))
                .hideTitle()
                .setMessageStyled(String.format(getString(R.string.business_time_order_error), date), Color.parseColor("#666666"), 15f, Gravity.START, false)
                .setOutsideCancelable(false).setDialogCancelable(true)
                .setSingleButton("我知道了", () -> true).setCenterTextWithSize("我知道了", Color.parseColor("#ff00c54b"), 17);
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    @Override
    public void onApplyLoaded(BusinessPauseApply data) {

    }

    @Override
    public void onResult(int code, String message, String date) {
        // Code 660001 is the only one with its own dialog, which shows the date from the
        // presenter. Any other code shows the message as a toast, or nothing when the message is
        // empty.
        if (code == 660001) {
            showOrderErrorDialog(date);
        } else {
            if (!TextUtils.isEmpty(message)) {
                Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onReasonsLoaded(List<BusinessPauseReason> data) {
        // A null or empty list leaves the adapter's current items in place.
        if (data != null && data.size() > 0) {
            reasonAdapter.setList(data);
        }
    }

    @Override
    public void onSaved(String id) {
        setResult(Activity.RESULT_OK);
        finish();
    }

    public void showTimePicker(Date now, Date defaultDate, boolean canSelectDate, int pauseDays, TimePickerDialog2.OnTimeSelectListener listener) {
        // One picker is created on first use and reused for both the start and end dates.
        if (timePicker == null) {
            timePicker = new TimePickerDialog2(this);
        }
        timePicker.showWithDuration(now, defaultDate, canSelectDate, pauseDays, listener);
    }
}
