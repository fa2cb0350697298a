/*
 * Shows a shop's opening hours and lets the user change them. The presenter loads a BusinessTime
 * record into onTimeLoaded, which sets whether the time row is editable, fills the hint texts and
 * shows either the pending or the current range. Tapping the row opens a picker; a selection is
 * stored in startTime/endTime and reveals the confirm layout, and confirming sends both times to
 * setBusinessTime2. A successful save reaches onSuccess, which sets awaitingSuccess and reloads,
 * so the next onTimeLoaded shows a success dialog; conflict code 660001 shows an edit-limit dialog
 * instead.
 */
package com.belbeto.store.manage.view.activity.setting;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.gson.JsonObject;
import app.account.AppSession;
import app.dialog2.BusinessTimeDialog2;
import app.util.AppUtils;
import app.util.DensityUtils;
import app.dialog.TipDialog;

import com.belbeto.store.R;
import com.belbeto.store.base.StatusBarAct;
import com.belbeto.store.manage.entity.set.BusinessTime;
import com.belbeto.store.manage.view.presenter.setting.BusinessTimePresenter;

public class BusinessTimeActivity extends StatusBarAct implements BusinessTimePresenter.BusinessTimeListener {

    private ConstraintLayout timeClickArea;
    private TextView timeText;
    private TextView hintText;
    private TextView hintText2;
    private ConstraintLayout sureLayout;
    private BusinessTimePresenter presenter;
    private BusinessTimeDialog2 timePickerDialog;
    /**
     * Set by onSuccess and cleared by the next onTimeLoaded, so the success dialog appears only
     * for the reload that follows a save. A null record returns before the clear, leaving the flag
     * set for the following load.
     */
    private boolean awaitingSuccess = false;
    /**
     * Both are assigned only by the picker callback and read by submitTime; they stay null until
     * the user picks a range.
     */
    private String startTime;
    private String endTime;
    private TipDialog tipDialog;

    /**
     * Keeps at most the first five characters, e.g. "09:30:00" becomes "09:30"; null or empty
     * gives "", and shorter strings pass through unchanged.
     */
    private String trimTime(String data) {
        if (TextUtils.isEmpty(data)) {
            return "";
        }
        return data.length() > 5 ? data.substring(0, 5) : data;
    }

    private void onEditClick(View view) {
        showTimePicker();
    }

    private void onSureClick(View view) {
        submitTime();
    }

    // =========================
    // 功能函数
    // =========================

    private void onTimeSelected(String start, String end) {
        // The confirm layout is shown only while there is an unsaved selection; onTimeLoaded hides
        // it again after every load.
        sureLayout.setVisibility(View.VISIBLE);
        startTime = start;
        endTime = end;
        showTimeRange(start, end);
    }

    private void showTimeRange(String start, String end) {
        timeText.setText(String.format("%s-%s", trimTime(start), trimTime(end)));
    }

    // 未设置状态
    private void showUnsetHint(String unit, int count) {
        // The resource text goes through Html.fromHtml, so markup in it is rendered rather than
        // shown literally.
        hintText.setText(Html.fromHtml(getString(R.string.business_time_set)));

        // The unit and count come from the record's openTimeUnit and openTimeNumber, passed in by
        // onTimeLoaded.
        hintText2.setText(
                String.format(
                        getString(R.string.business_time_set_hint),
                        unit,
                        count
                )
        );
    }

    // 设置成功状态
    private void showSuccessHint(String startTime, String endTime) {

        hintText.setText(
                Html.fromHtml(
                        String.format(
                                getString(R.string.business_time_set_success),
                                startTime
                        )
                )
        );

        hintText2.setText(
                Html.fromHtml(
                        String.format(
                                getString(R.string.business_time_set_success_hint),
                                endTime
                        )
                )
        );

    }

    /**
     * Shares the single tipDialog field with showSuccessDialog; each call reconfigures the same
     * instance and only calls show when it is not already visible.
     */
    private void showEditLimitDialog() {
        if (tipDialog == null) {
            tipDialog = new TipDialog(this);
        }
        tipDialog
                .setContentPadding(0, DensityUtils.dp2px(this, 20), 0, 0)
                .setMessagePadding(DensityUtils.dp2px(this, 20), DensityUtils.dp2px(this, 12), DensityUtils.dp2px(this, 20), DensityUtils.dp2px(this, 24))
                .hideTitle()
                .setMessageStyled(getString(R.string.business_time_order_limit), Color.parseColor("#666666"), 15f, Gravity.START, false)
                .setOutsideCancelable(false).setDialogCancelable(true)
                .setSingleButton("我知道了", () -> true).setCenterTextWithSize("我知道了", Color.parseColor("#ff00c54b"), 17);

        if (!tipDialog.isShowing()) {
            tipDialog.show();
        }
    }

    /**
     * Same reuse as showEditLimitDialog, differing only in the message, which embeds the given
     * time, and a 32dp bottom padding instead of 24dp.
     */
    private void showSuccessDialog(String time) {
        if (tipDialog == null) {
            tipDialog = new TipDialog(this );
        }
        tipDialog
                .setContentPadding(0, DensityUtils.dp2px(this, 20), 0, 0)
                .setMessagePadding(DensityUtils.dp2px(this, 20), DensityUtils.dp2px(this, 12), DensityUtils.dp2px(this, 20), DensityUtils.dp2px(this, 32))
                .hideTitle()
                .setMessageStyled(String.format(getString(R.string.business_time_success), time), Color.parseColor("#666666"), 15f, Gravity.START, false)
                .setOutsideCancelable(false).setDialogCancelable(true)
                .setSingleButton("我知道了", () -> true).setCenterTextWithSize("我知道了", Color.parseColor("#ff00c54b"), 17);

        if (!tipDialog.isShowing()) {
            tipDialog.show();
        }

    }

    private void submitTime() {

        JsonObject params = new JsonObject();
        params.addProperty("shopId", AppSession.getInstance().getShopId());
        // The picker supplies hours and minutes, so ":00" appends seconds, e.g. "09:30" is sent as
        // "09:30:00".
        params.addProperty("openStartTime", startTime + ":00");
        params.addProperty("openEndTime", endTime + ":00");

        presenter.setBusinessTime2(params);

    }

    // =========================
    // 弹窗
    // =========================

    public void showTimePicker() {

        // Reuses the existing dialog, whose listener was attached when it was first created, so
        // selections keep routing to onTimeSelected.
        if (timePickerDialog != null) {
            timePickerDialog.show(getSupportFragmentManager());
            return;
        }

        timePickerDialog = BusinessTimeDialog2.newInstance();

        timePickerDialog.addOnListener((startTime, endTime) -> {
            onTimeSelected(startTime, endTime);
        });

        timePickerDialog.show(getSupportFragmentManager());
    }

    // =========================
    // 接口回调
    // =========================

    @Override
    public void onCreateTimeLoaded(String time) {
    }

    @Override
    public void onSuccess(String time) {

        // The time argument is ignored; reloading makes the success dialog use the server's fresh
        // record.
        awaitingSuccess = true;

        presenter.loadBusinessTime();

    }

    @Override
    public void onTimeLoaded(BusinessTime info) {

        // Hides the confirm layout on every load, including a null record, so any unsaved
        // selection is visually discarded.
        sureLayout.setVisibility(View.GONE);

        if (info == null) return;

        if (awaitingSuccess) {
            // Removes a midnight "00:00:00" part and surrounding spaces, so only the date portion
            // of the start time is shown.
            showSuccessDialog(info.getStartTime().replace("00:00:00", "").trim());
        }

        awaitingSuccess = false;

        // 是否可以编辑
        timeClickArea.setClickable(info.getIsCanEdit() == 0);

        if (info.getIsCanEdit() == 0) {
            Drawable drawable = getResources().getDrawable(R.drawable.img_arrow);
            // setCompoundDrawables draws using the drawable's own bounds, so they must be set to
            // the intrinsic size or the arrow would not appear.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            timeText.setCompoundDrawables(null, null, drawable, null);
        } else {
            timeText.setCompoundDrawables(null, null, null, null);
        }

        // 有生效时间
        if (info.getStatus() == 0 && !TextUtils.isEmpty(info.getAfterStartTime())) {

            // With status 0 and a non-empty pending start, the pending range is shown along with
            // the effective date and createTime in the success hints.
            showTimeRange(info.getAfterStartTime(), info.getAfterStopTime());
            showSuccessHint(info.getStartTime().replace("00:00:00", "").trim(), info.getCreateTime());

        } else {

            // Otherwise the current range is shown with the unset hint built from the record's
            // unit and count.
            showUnsetHint(info.getOpenTimeUnit(), info.getOpenTimeNumber());
            showTimeRange(info.getBeforeStartTime(), info.getBeforeStopTime());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_business_time;
    }

    @Override
    public void initViews(@Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        timeClickArea = findViewById(R.id.cl_time);
    }

    @Override
    public void initToolbar() {
        super.initToolbar();
        // Needs initViews to have assigned timeClickArea first; both buttons use debounced clicks
        // to avoid double submits.
        AppUtils.setDebouncedClick(timeClickArea, view -> onEditClick(view));
        AppUtils.setDebouncedClick(findViewById(R.id.tv_sure), view -> onSureClick(view));
    }

    @Override
    public void initListeners() {

        setToolbarTitle("营业时间");

        // The presenter is built before the views are looked up, but the load is issued last, so
        // the views are ready when onTimeLoaded runs.
        presenter = new BusinessTimePresenter(this, lifecycle, this);

        timeText = findViewById(R.id.tv_time);
        sureLayout = findViewById(R.id.cl_sure);
        hintText = findViewById(R.id.tv_hint);
        hintText2 = findViewById(R.id.tv_hint2);

        presenter.loadBusinessTime();
    }

    @Override
    public void onConflict(int code, String message) {
        // Code 660001 gets the dedicated limit dialog; any other conflict shows the server message
        // as a toast, or nothing if it is empty.
        if (code == 660001) {
            showEditLimitDialog();
        } else {
            if (!TextUtils.isEmpty(message)) {
                Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
            }
        }
    }

}
