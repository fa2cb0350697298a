/*
 * Shows the shop's current pause request and lets the user cancel it while it is pending or
 * restore business otherwise. initListeners asks BusinessPauseApplyPresenter for the record, and
 * onApplyLoaded stores it, fills in the dates, days and reason, and sets the button text, hint and
 * headline date by status. The button opens a shared confirm dialog whose OK action sends the
 * record back through presenter.updateRecord. onSaved then sets RESULT_OK and closes.
 */
package com.belbeto.store.manage.view.activity.setting;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.belbeto.store.R;
import com.belbeto.store.base.StatusBarAct;
import com.belbeto.store.manage.entity.set.BusinessPauseApply;
import com.belbeto.store.manage.entity.set.BusinessPauseReason;
import com.belbeto.store.manage.view.presenter.setting.BusinessPauseApplyPresenter;

import app.util.AppUtils;
import app.util.DensityUtils;
import app.dialog.CheckNumTagHandler;
import app.dialog.TipDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;



public class BusinessPauseResultActivity extends StatusBarAct implements BusinessPauseApplyPresenter.BusinessPauseApplyListener {
    public static final String KEY_STATUS = "status";
    /**
     * Status 0 is treated as pending by each check here; any other value, not only STATUS_PAUSED,
     * leads to the restore state.
     */
    public static final int STATUS_PENDING = 0;
    public static final int STATUS_PAUSED = 1;

    private TextView applyTimeView;
    private TextView timeView;
    private TextView startTimeView;
    private TextView endTimeView;
    private TextView reasonView;
    private TextView sureButton;
    private TextView hintView;
    private TextView reasonShortView;

    private BusinessPauseApplyPresenter presenter;
    private TipDialog dialog;

    /**
     * Record from the presenter. It is null until onApplyLoaded runs, and the button does nothing
     * while it is null.
     */
    private BusinessPauseApply apply;
    private Calendar calendar;
    /**
     * Display format for the start and end dates. Methods that parse server times declare a local
     * format with the same name, so this one is reached as this.dateFormat.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd");


    @Override
    public int getLayoutId() {
        return R.layout.activity_business_pause_result;
    }

    @Override
    public void initViews(@Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        applyTimeView = findViewById(R.id.tv_apply_time);
        timeView = findViewById(R.id.tv_time);
        startTimeView = findViewById(R.id.tv_start_time);
        endTimeView = findViewById(R.id.tv_end_time);
        reasonView = findViewById(R.id.tv_reason);
        reasonShortView = findViewById(R.id.tv_reason_1);
        sureButton = findViewById(R.id.tv_sure);
        hintView = findViewById(R.id.tv_hint2);
    }

    @Override
    public void initListeners() {
        setToolbarTitle("暂停营业申请");
        presenter = new BusinessPauseApplyPresenter(this, getLifecycle(), this);
        // The result stays 0 (RESULT_CANCELED) until onSaved sets RESULT_OK.
        setResult(0);
        calendar = Calendar.getInstance();
        presenter.loadPauseRecord();
    }

    @Override
    public void initToolbar() {
        super.initToolbar();
        // The confirm button's click is wired during toolbar setup, not in initListeners.
        AppUtils.setOnClick(findViewById(R.id.tv_sure), this::onSureClick);
    }

    private void onSureClick(View view) {
        if (apply == null) {
            return;
        }
        // Status 0 leads to cancelling the request; every other status leads to restoring
        // business.
        if (apply.getStatus() == STATUS_PENDING) {
            confirmCancel();
        } else {
            confirmRestore();
        }
    }

    private void showApplyDetails() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            // Server times are parsed as yyyy-MM-dd HH:mm:ss, then the start is set to 00:00:00
            // and the stop to 23:59:59 for display. A null parse result throws
            // NullPointerException. A ParseException is caught below, and the views after the
            // failing step stay unfilled.
            calendar.setTime(Objects.requireNonNull(dateFormat.parse(apply.getOpenStartTime())));
            calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
            Date startDate = calendar.getTime();

            calendar.setTime(Objects.requireNonNull(dateFormat.parse(apply.getOpenStopTime())));
            calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), 23, 59, 59);
            Date endDate = calendar.getTime();

            startTimeView.setText(this.dateFormat.format(startDate));
            endTimeView.setText(this.dateFormat.format(endDate));
            // The day count is taken from the record as stored, not computed from the parsed
            // dates.
            timeView.setText(Html.fromHtml(String.format(getString(R.string.business_time_pause_time), apply.getTotalDays())));
            // Reasons over 16 characters switch to the second reason layout. For example, a
            // 17-character reason goes into reasonShortView, with cl_reason_1 hidden and
            // cl_reason_2 shown.
            if (apply.getApplyReason().length() > 16) {
                reasonShortView.setText(apply.getApplyReason());
                setViewVisibility(R.id.cl_reason_1, View.GONE);
                setViewVisibility(R.id.cl_reason_2, View.VISIBLE);
            } else {
                setViewVisibility(R.id.cl_reason_1, View.VISIBLE);
                setViewVisibility(R.id.cl_reason_2, View.GONE);
                reasonView.setText(apply.getApplyReason());
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    private void showCancelState() {
        sureButton.setText("撤销申请");
        hintView.setVisibility(View.GONE);
        // Removing 00:00:00 leaves only the date part of the start time. Html.fromHtml calls
        // CheckNumTagHandler for any tag in the resource that it does not handle itself.
        applyTimeView.setText(Html.fromHtml(String.format(getResources().getString(R.string.business_time_pause_apply_time), apply.getOpenStartTime().replace("00:00:00", "").trim()), null, new CheckNumTagHandler()));
    }

    private void showRestoreState() {
        sureButton.setText("恢复营业");
        hintView.setVisibility(View.VISIBLE);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            // The recovery date is the day after the stop date, at midnight, formatted as
            // yyyy-MM-dd. If parsing fails, the calendar keeps its earlier time, and that date is
            // the one shown.
            calendar.setTime(Objects.requireNonNull(dateFormat.parse(apply.getOpenStopTime())));
            calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        SimpleDateFormat dateFormat2 = new SimpleDateFormat("yyyy-MM-dd");
        applyTimeView.setText(Html.fromHtml(String.format(getResources().getString(R.string.business_time_pause_recovery_time), dateFormat2.format(calendar.getTime())), null, new CheckNumTagHandler()));
    }

    /**
     * Rounds the span to the nearest whole day. For example, 00:00:00 to 23:59:59 on the same day
     * is 86399 seconds, which gives 1; an end before the start gives 0.
     */
    private int calculateDays(Date startDate, Date endDate) {
        if (endDate.getTime() < startDate.getTime()) {
            return 0;
        }
        float floatValue = (endDate.getTime() - startDate.getTime()) * 1.0f;
        float dayValue = 24 * 60 * 60 * 1000 * 1.0f;
        return Math.round(floatValue / dayValue);
    }

    private void confirmCancel() {
        showConfirmDialog("是否确认要撤销已提交的暂停营业申请", this::cancelRecord);
    }

    private void confirmRestore() {
        showConfirmDialog("店铺将立即恢复营业状态，开始接收订单，是否确认", this::restoreRecord);
    }

    private boolean cancelRecord() {
        // Sends the loaded record unchanged; restoreRecord makes the same call. Returns true to
        // the dialog, as the cancel button's handler does.
        presenter.updateRecord(apply);
        return true;
    }

    private boolean restoreRecord() {
        presenter.updateRecord(apply);
        return true;
    }


    /**
     * The dialog is shared, so each call sets its content and buttons again.
     */
    private void showConfirmDialog(String message, TipDialog.DialogClickListener callback) {
        if (dialog == null) {
            dialog = new TipDialog(this);
        }
        dialog
                .setContentPadding(0, DensityUtils.dp2px(this, 20), 0, 0)
                .setMessagePadding(DensityUtils.dp2px(this, 20), DensityUtils.dp2px(this, 4), DensityUtils.dp2px(this, 20), DensityUtils.dp2px(this, 24))
                .setTitleStyled("是否确认修改", Color.parseColor("#333333"), 17f, Gravity.CENTER, true)
                .setMessageStyled(message, Color.parseColor("#ff333333"), 15f, Gravity.CENTER, false)
                .setOutsideCancelable(false).setDialogCancelable(true)
                .setLeftAndRightButtons("取消", () -> true, "确定", callback)
                .setLeftTextWithSize("取消", Color.parseColor("#333333"), 17).setRightTextWithSize("确定", Color.parseColor("#ff00c54b"), 17);
        // show() is called only when the dialog is not already visible, so a second call just
        // updates the open dialog.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    @Override
    public void onApplyLoaded(BusinessPauseApply item) {
        apply = item;
        // A null record leaves the screen unfilled, and onSureClick then returns early.
        if (null != item) {
            showApplyDetails();
            if (apply.getStatus() == STATUS_PENDING) {
                showCancelState();
            } else {
                showRestoreState();
            }
        }
    }

    @Override
    public void onResult(int code, String message, String date) {

    }

    @Override
    public void onReasonsLoaded(List<BusinessPauseReason> data) {

    }

    @Override
    public void onSaved(String id) {
        setResult(Activity.RESULT_OK);
        finish();
    }
}
