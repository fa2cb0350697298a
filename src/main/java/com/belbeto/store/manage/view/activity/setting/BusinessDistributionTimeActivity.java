/*
 * Shows and edits a shop's business hours, its business days and up to three delivery ranges, then
 * sends them to BusinessTimePresenter. initViews and initListeners set up the widgets and ask the
 * presenter for settings by pageType; onTimeLoaded then fills wholeDayRange, the day grid and the
 * two range lists. Time pickers, the add and delete buttons and the day grid change that shared
 * state, and each edit is checked against the business hours and the other ranges. clickSave
 * checks everything again and builds a BusinessTimeRqDto; onSuccess and onConflict report the
 * result in a single shared TipDialog.
 */
package com.belbeto.store.manage.view.activity.setting;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.belbeto.store.R;
import com.belbeto.store.base.StatusBarAct;
import com.belbeto.store.dialog.entity.BusinessDistributionBean;
import com.belbeto.store.manage.entity.set.BusinessTime;
import com.belbeto.store.manage.entity.set.BusinessTimeRqDto;
import com.belbeto.store.manage.view.presenter.setting.BusinessTimePresenter;
import com.belbeto.store.player.VideoPlayer;
import com.ruffian.library.widget.RTextView;

import app.toast.DateUtils2;
import app.util.DensityUtils;
import app.dialog.CheckNumTagHandler;
import app.account.AppSession;
import app.dialog2.DistributionTimeRangeDialog;
import app.dialog2.BusinessTimeDialog;
import app.dialog.TipDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.List;



public class BusinessDistributionTimeActivity extends StatusBarAct implements BusinessTimePresenter.BusinessTimeListener {
    private BusinessTimePresenter presenter;
    /**
     * Read from the "type" extra in restoreState and 0 when absent; 0 shows the create-time hint
     * and loads it, while clickDetail opens a second copy of this screen with 1.
     */
    private int pageType;
    /**
     * Set only in onTimeLoaded and read by onCreateTimeLoaded and buildCreateTimeHint, so the hint
     * is only built once a load has arrived.
     */
    private BusinessTime businessTime;

    private RTextView startTimeView;
    private RTextView endTimeView;
    private RecyclerView distributionRecyclerView;
    private BusinessDistributionAdapter distributionAdapter;
    private RecyclerView dayRecyclerView;
    private BusinessDayAdapter dayAdapter;
    private RadioGroup dayRadioGroup;
    /**
     * Holds only wholeDayRange, the list shown while the all-day option is checked.
     */
    private final List<BusinessDistributionBean> allDistributions = new ArrayList<>();
    /**
     * Custom delivery ranges shown while the custom option is checked; addDistribution stops at
     * three entries.
     */
    private final List<BusinessDistributionBean> timeDistributions = new ArrayList<>();

    private RadioGroup distributionRadioGroup;

    /**
     * Business start and end time; the all-day range and every new custom range are taken from it.
     */
    private BusinessDistributionBean wholeDayRange = new BusinessDistributionBean();

    /**
     * Index of the range being edited in the time picker, or -1 when the picker edits the business
     * hours themselves.
     */
    private int selectedPosition;
    /**
     * Cleared in applyEditable when the server disallows editing; the tap handlers, add button and
     * back handling all check it.
     */
    private boolean editable = true;


    private void initDayRadioGroup() {
        dayRadioGroup = findViewById(R.id.rg_business_day);
        dayRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // The day grid is shown only while the custom-days button is checked; the all-days
                // choice hides it without changing the selection.
                dayRecyclerView.setVisibility(i == R.id.rb_business_day ? View.VISIBLE : View.GONE);

            }
        });
    }

    @SuppressLint("NotifyDataSetChanged")
    private void initDayRecycler() {
        // Seven columns so the week fits on one row.
        dayRecyclerView.setLayoutManager(new GridLayoutManager(BusinessDistributionTimeActivity.this, 7));
        dayAdapter = new BusinessDayAdapter(R.layout.item_business_day);
        dayAdapter.setOnItemClickListener((new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if (!editable) return;
                // Counts the selected days first, so the last selected day can't be cleared: with
                // only one day on, tapping that day shows a toast and returns.
                int selectCount = 0;
                for (BusinessDayAdapter.DayItem tag : dayAdapter.getData()) {
                    if (tag.selected) {
                        selectCount++;
                    }
                }
                final BusinessDayAdapter.DayItem tag = dayAdapter.getItem(position);
                if (selectCount == 1 && tag.selected) {
                    showToast("请至少选择一个营业日。");
                    return;
                }
                tag.selected = !tag.selected;
                dayAdapter.notifyDataSetChanged();


            }
        }));
        dayRecyclerView.setAdapter(dayAdapter);
        // New screens start with every day selected; applyAfterDays later replaces this with the
        // loaded days.
        dayAdapter.selectAllDays();
    }

    private void initDistributionRecycler() {
        distributionRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        distributionAdapter = new BusinessDistributionAdapter(R.layout.item_distribution_range);
        distributionAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Recorded before either branch so that showTimePicker's callback knows which
                // range it is replacing.
                selectedPosition = position;
                if (view.getId() == R.id.delete) {
                    distributionAdapter.removeAt(position);
                    // The same index is also removed from timeDistributions, the list that setList
                    // shows again when custom mode is checked.
                    timeDistributions.remove(position);
                    // After a delete there are fewer than three ranges, so the add button comes
                    // back.
                    setViewVisibility(R.id.distribution_add, View.VISIBLE);
                    // A single remaining range gets no delete button, so the custom list never
                    // becomes empty by deleting.
                    if (distributionAdapter.getData().size() == 1) {
                        distributionAdapter.setDeleteGone(true);
                    }
                } else {
                    final BusinessDistributionBean bean = distributionAdapter.getItem(position);
                    // Choose type 1 marks a delivery range for the picker dialog, as opposed to 0
                    // set by chooseBusinessTime for business hours.
                    bean.setChooseType(1);
                    showTimePicker(view, bean);

                }
            }
        });
        distributionRecyclerView.setAdapter(distributionAdapter);
    }


    private void initDistributionRadioGroup() {
        distributionRadioGroup = findViewById(R.id.rg_distribution_time);
        distributionRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Checking the all-day option shows allDistributions in mode 0 and hides the add
                // button; any other id, including the -1 that clearCheck sends, shows the custom
                // list in mode 1.
                if (i == R.id.distribution_all) {
                    distributionAdapter.setMode(0);
                    setViewVisibility(R.id.distribution_add, View.GONE);
                    distributionAdapter.setList(allDistributions);
                } else {
                    distributionAdapter.setMode(1);
                    distributionAdapter.setList(timeDistributions);
                    // The add button shows only while there are fewer than three ranges and
                    // editing is allowed.
                    if (distributionAdapter.getData().size() < 3 && editable) {
                        setViewVisibility(R.id.distribution_add, View.VISIBLE);
                    }
                    if (distributionAdapter.getData().size() == 1) {
                        distributionAdapter.setDeleteGone(true);
                    }
                }
            }
        });
    }


    /**
     * Called from the layout; a new range starts as a copy of the business hours, so it passes
     * isWithinBusinessHours until the user changes it.
     */
    public void addDistribution(View view) {
        if (!editable) return;
        final BusinessDistributionBean sectionBean = new BusinessDistributionBean();
        sectionBean.setStartTimeHours(wholeDayRange.getStartTimeHours());
        sectionBean.setStartTimeMin(wholeDayRange.getStartTimeMin());
        sectionBean.setEndTimeHours(wholeDayRange.getEndTimeHours());
        sectionBean.setEndTimeMin(wholeDayRange.getEndTimeMin());
        distributionAdapter.addData(sectionBean);
        timeDistributions.add(sectionBean);
        // Reaching three ranges hides the add button; deleting one shows it again.
        if (distributionAdapter.getData().size() == 3) {
            setViewVisibility(R.id.distribution_add, View.GONE);
        }
        // With two or more ranges each one can be deleted again.
        distributionAdapter.setDeleteGone(false);


    }


    /**
     * Reached through the link that CheckNumTagHandler builds in the hint text in initViews; an
     * empty list opens no dialog.
     */
    public void showDistributionPreview() {
        if (distributionAdapter.getData().isEmpty()) {
            return;
        } else {
            // Tells the preview whether it is showing the all-day entry or the custom ranges.
            boolean isAll = distributionRadioGroup.getCheckedRadioButtonId() == R.id.distribution_all;
            final DistributionTimeRangeDialog dialog = DistributionTimeRangeDialog.newInstance(distributionAdapter.getData(), isAll);
            dialog.showAllowingStateLoss(getSupportFragmentManager());
        }
    }

    private void showTimePicker(View view, BusinessDistributionBean bean) {
        // The tapped view decides whether the picker opens on the start (type 0) or the end (type
        // 1) of the range.
        bean.setType((view.getId() == R.id.title_start) ? 0 : 1);
        final BusinessTimeDialog dialog = BusinessTimeDialog.newInstance(bean);
        dialog.addOnListener(new BusinessTimeDialog.BusinessTimeListener() {
            @Override
            public void onSelected(BusinessDistributionBean bean) {
                if (selectedPosition == -1) {//选择业务时段
                    // For business hours the dialog always closes first, and an unchanged
                    // start-to-end string then leaves every list untouched.
                    dialog.dismiss();
                    if (TextUtils.equals(wholeDayRange.getStart2End(), bean.getStart2End())) {
                        return;
                    }

                    // The picked bean replaces wholeDayRange, so allDistributions and
                    // timeDistributions below are rebuilt around the new object.
                    wholeDayRange = bean;
                    startTimeView.setText(wholeDayRange.getTimeStr(wholeDayRange.getStartTimeHours(), wholeDayRange.getStartTimeMin()));
                    endTimeView.setText(wholeDayRange.getTimeStr(wholeDayRange.getEndTimeHours(), wholeDayRange.getEndTimeMin()));
                    //全天配送
                    distributionRadioGroup.clearCheck();
                    showToast("设置成功，可配送时段已更新为【全天配送】");
                    allDistributions.clear();
                    allDistributions.add(wholeDayRange);
                    timeDistributions.clear();
                    timeDistributions.add(wholeDayRange);
                    // clearCheck first makes sure this check really changes the id, since
                    // RadioGroup.check does not notify the listener when the id is already
                    // checked; the listener then reloads the adapter with the new single range.
                    distributionRadioGroup.check(R.id.distribution_all);
                } else {
                    // For a delivery range the dialog stays open on a failed check, so the user
                    // can correct the time; both the business-hours test and the overlap test must
                    // pass.
                    if (!isWithinBusinessHours(bean)) {
                        showToast("可配送时段需在营业时间内");
                        return;
                    }
                    // The range being edited is skipped by passing selectedPosition, so a range
                    // never overlaps with itself.
                    final String msg = checkOverlapMessage(bean, selectedPosition);
                    if (!TextUtils.isEmpty(msg)) {
                        showToast(msg);
                        return;
                    }
                    dialog.dismiss();
                    // The list and the adapter row at the same index are both replaced with the
                    // picked bean.
                    timeDistributions.set(selectedPosition, bean);
                    distributionAdapter.setData(selectedPosition, bean);
                }
            }
        });

        dialog.showAllowingStateLoss(getSupportFragmentManager());
    }


    /**
     * Called from the layout; selectedPosition -1 makes the picker callback take the
     * business-hours branch.
     */
    public void chooseBusinessTime(View view) {
        if (!editable) return;
        selectedPosition = -1;
        wholeDayRange.setChooseType(0);
        showTimePicker(view, wholeDayRange);

    }

    public void clickDetail(View view) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", 1);
        // Opens this screen again with type 1, which sets another toolbar title and loads settings
        // by that type.
        navigateTo(BusinessDistributionTimeActivity.class, bundle);
    }

    public void clickSave(View view) {
        // afterDayType stays 0 and day2Str stays empty when the all-days button is checked.
        int afterDayType = 0;//营业天大类型  0：默认周一至周日 1：自定义
        String day2Str = "";//营业日
        int afterPeriodType = 0;//可配送时段类型 0：默认全天(取营业时间) 1：自定义
        List<BusinessTime.Data> mDistributionTimes = null;//可配送时段

        if (dayRadioGroup.getCheckedRadioButtonId() == R.id.rb_business_day) {
            day2Str = getSelectedDaysString();
            if (TextUtils.isEmpty(day2Str)) {
                showToast("请至少选择一个营业日。");
                return;
            }
            // Custom days count as type 1 only when fewer than seven are picked; for example
            // "2,3,4" splits into 3 parts, giving 1, while picking all seven sends type 0.
            afterDayType = (day2Str.split(",").length != 7) ? 1 : 0;
        }
        // The custom ranges are sent only in custom mode; in all-day mode mDistributionTimes stays
        // null and period type stays 0.
        if (distributionRadioGroup.getCheckedRadioButtonId() == R.id.distribution_time) {
            afterPeriodType = 1;
            mDistributionTimes = buildTimeDataList();
            if (mDistributionTimes == null) {
                showToast("请选择时段的时间。");
                return;
            }
            // Every range is checked against every other range again before saving, because the
            // picker only checked the range being edited.
            for (int i = 0; i < distributionAdapter.getData().size(); i++) {
                final String msg = checkOverlapMessage(distributionAdapter.getItem(i), i);
                if (!TextUtils.isEmpty(msg)) {
                    showToast(msg);
                    return;
                }
            }
        }
        // Shown times are extended with ":00" seconds for the request, e.g. a shown "09:30" is
        // sent as "09:30:00".
        String startStr = startTimeView.getText().toString() + ":00";
        String endStr = endTimeView.getText().toString() + ":00";
        final BusinessTimeRqDto dto = new BusinessTimeRqDto(AppSession.getInstance().getShopId(),
                startStr,
                endStr,
                day2Str,
                afterDayType,
                afterPeriodType, mDistributionTimes);
        presenter.setBusinessTime2(dto);
    }

    /**
     * Joins the tags of selected days with commas, e.g. tags 2 and 5 give "2,5"; with no selection
     * it returns "".
     */
    private String getSelectedDaysString() {
        final StringBuilder stringBuffer = new StringBuilder();
        for (BusinessDayAdapter.DayItem item : dayAdapter.getData()) {
            if (item.selected) {
                stringBuffer.append(item.getTag());
                stringBuffer.append(",");
            }
        }
        if (stringBuffer.length() == 0) {
            return "";
        }
        // Drops the trailing comma left by the loop.
        return stringBuffer.substring(0, stringBuffer.length() - 1);
    }

    /**
     * Returns null as soon as any range has an unset hour (-1), which clickSave turns into a
     * toast; otherwise each range becomes a start and end with ":00" seconds added.
     */
    private List<BusinessTime.Data> buildTimeDataList() {
        final List<BusinessTime.Data> list = new ArrayList<>();
        for (BusinessDistributionBean data : distributionAdapter.getData()) {
            if (data.getStartTimeHours() == -1 || data.getEndTimeHours() == -1) return null;
            final BusinessTime.Data timeData = new BusinessTime.Data();
            timeData.setStartTime(data.getTimeStr(data.getStartTimeHours(), data.getStartTimeMin()) + ":00");
            timeData.setEndTime(data.getTimeStr(data.getEndTimeHours(), data.getEndTimeMin()) + ":00");
            list.add(timeData);
        }
        return list;
    }

    private long getEndTimestamp(BusinessDistributionBean range) {
        return range.getEndTimeHours() < range.getStartTimeHours() ? parseNextDayTimestamp(range.getTimeStr(range.getEndTimeHours(), range.getEndTimeHours())) : parseTimestamp(range.getTimeStr(range.getEndTimeHours(), range.getEndTimeMin()));
    }

    private long getStartTimestamp(BusinessDistributionBean range) {
        return parseTimestamp(range.getTimeStr(range.getStartTimeHours(), range.getStartTimeMin()));
    }

    private long parseTimestamp(String time) {
        return DateUtils2.getInstance().parseToMillis("2020-01-01 " + time, "yyyy-MM-dd HH:mm") / 1000;
    }

    private long parseNextDayTimestamp(String time) {
        return DateUtils2.getInstance().parseToMillis("2020-01-02 " + time, "yyyy-MM-dd HH:mm") / 1000;
    }

    @Override
    public void restoreState(@Nullable Bundle savedInstanceState) {
        super.restoreState(savedInstanceState);
        final Intent intent = getIntent();
        // Without an intent or extras pageType stays at its default of 0.
        if (intent == null) return;
        final Bundle bundle = intent.getExtras();
        if (bundle == null) return;
        pageType = bundle.getInt("type", 0);
    }

    @Override
    public void onBackPressed() {
        // While editable, back asks for confirmation first, because unsaved changes are lost on
        // exit.
        if (editable) {
            showExitConfirmDialog();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * One TipDialog is shared by the exit, success and limit prompts, and each call sets its
     * content and buttons again.
     */
    private TipDialog dialog;

    /**
     * Resets padding, message and both buttons each time, because the shared dialog may last have
     * shown the success or limit text.
     */
    private void showExitConfirmDialog() {
        if (dialog == null) {
            dialog = new TipDialog(context);
        }
        dialog
                .setContentPadding(0, DensityUtils.dp2px(context, 20), 0, 0)
                .setMessagePadding(DensityUtils.dp2px(context, 20), DensityUtils.dp2px(context, 8), DensityUtils.dp2px(context, 20), DensityUtils.dp2px(context, 24))
                .hideTitle()
                .setMessageStyled("退出后，已修改的营业设置将不会保存。是否确认", Color.parseColor("#ff666666"), 15.0F, Gravity.LEFT | Gravity.START, false)
                .setOutsideCancelable(false).setDialogCancelable(true)
                .setLeftAndRightButtons("取消", () -> true, "确认", this::onCancelConfirmed)
                .setLeftTextWithSize("取消", Color.parseColor("#333333"), 17).setRightTextWithSize("确认", Color.parseColor("#ff00c54b"), 17);

        // Showing is skipped if the dialog is already up, so repeated back presses don't stack it.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Returning true lets the dialog dismiss itself after the finish call.
     */
    private boolean onCancelConfirmed() {
        finish();
        return true;
    }

    /**
     * Returns the first overlap message found, naming the other range by its 1-based place and
     * times; an empty string means no overlap.
     */
    private String checkOverlapMessage(BusinessDistributionBean targetRange, int currentIndex) {
        List<BusinessDistributionBean> ranges = distributionAdapter.getData();
        for (int i = 0; i < ranges.size(); i++) {
            if (i == currentIndex) continue;
            BusinessDistributionBean otherRange = ranges.get(i);
            if (isOverlapping(otherRange, targetRange)) {
                return "此时段与时段" + (i + 1) + "(" + otherRange.getTimeStr(otherRange.getStartTimeHours(), otherRange.getStartTimeMin()) + "~" +
                        otherRange.getTimeStr(otherRange.getEndTimeHours(), otherRange.getEndTimeMin()) + ")重叠";
            }
        }
        return "";
    }


    /**
     * Only range1 is tested for an unset hour (-1); an unset range1 never counts as overlapping.
     */
    private boolean isOverlapping(BusinessDistributionBean range1, BusinessDistributionBean range2) {
        if (range1.getStartTimeHours() == -1 ||
                range1.getEndTimeHours() == -1) {
            return false;
        }
        int start1 = range1.getStartInt();
        int end1 = range1.getEndInt();
        int start2 = range2.getStartInt();
        int end2 = range2.getEndInt();

        // A start greater than its end marks a range that wraps past midnight; two wrapping ranges
        // always share midnight, so they overlap.
        if (start1 > end1) {
            if (start2 > end2) {
                return true;
            } else {
                // A plain range2 avoids a wrapping range1 only if it lies wholly in the gap from
                // end1 to start1; e.g. range1 2200 to 600 and range2 900 to 1700 do not overlap.
                if (start2 >= end1 && end2 <= start1) {
                    return false;
                } else {
                    return true;
                }
            }
        } else {
            if (start2 > end2) {
                // Same gap test with the roles turned: the plain range1 must lie between the
                // wrapping range2's end and start.
                if (start2 >= end1 && end2 <= start1) {
                    return false;
                } else {
                    return true;
                }
            } else {
                // Two plain ranges are apart when one ends at or before the other starts, so
                // ranges that only touch do not overlap; e.g. 900 to 1200 and 1200 to 1500.
                if (start2 >= end1 || end2 <= start1) {
                    return false;
                } else {
                    return true;
                }
            }
        }
    }


    @Override
    public void onClick(View v) {
        // The toolbar back button goes through onBackPressed so it gets the same exit
        // confirmation.
        if (v.getId() == R.id.tool_back) {
            onBackPressed();
        }
    }

    @Override
    public void onSuccess(String destroyTimeStr) {
        // The presenter's time string fills the success message in showSuccessDialog.
        showSuccessDialog(destroyTimeStr);
    }

    @Override
    public void onTimeLoaded(BusinessTime businessTime) {
        if (businessTime == null) return;
        this.businessTime = businessTime;
        // Editable must be set before applyPeriods, because the radio listener that applyPeriods
        // sets off reads it to decide on the add button.
        applyEditable(businessTime);
        setViewVisibility(R.id.tv_hint, pageType == 0 ? View.VISIBLE : View.GONE);
        setViewVisibility(R.id.toDetail, View.GONE);
        // wholeDayRange is filled before the days, texts and ranges, since applyPeriods puts that
        // same object into both lists.
        fillBeanFromTimes(wholeDayRange, businessTime, businessTime.getAfterStartTime(), businessTime.getAfterStopTime());
        applyAfterDays(businessTime);
        refreshTimeTexts();
        applyPeriods(businessTime);
        // Only the main page loads the create time; onCreateTimeLoaded then builds the hint.
        if (pageType == 0) {
            presenter.loadCreateTime();
        }


    }

    private void refreshTimeTexts() {
        startTimeView.setText(wholeDayRange.getTimeStr(wholeDayRange.getStartTimeHours(), wholeDayRange.getStartTimeMin()));
        endTimeView.setText(wholeDayRange.getTimeStr(wholeDayRange.getEndTimeHours(), wholeDayRange.getEndTimeMin()));
    }

    private void applyAfterDays(BusinessTime businessTime) {
        // The loaded day type chooses the button first; a day list of seven entries below switches
        // it back to all days.
        dayRadioGroup.check(businessTime.getAfterDayType() == 0 ? R.id.rb_business_day_all : R.id.rb_business_day);
        String days = businessTime.getAfterBusinessDay();
        if (!TextUtils.isEmpty(days)) {
            dayAdapter.clearSelection();
            String[] split = days.split(",");
            for (String day : split) {
                // Each entry is parsed as an int, 1 goes to the last cell and others to d - 2;
                // e.g. "2,4" selects cells 0 and 2.
                int d = Integer.parseInt(day);
                // day 1 is Sunday and sits last in the grid
                if (d == 1) {
                    dayAdapter.getItem(6).setSelected(true);
                } else {
                    dayAdapter.getItem(d - 2).setSelected(true);
                }
            }
            if (split.length == 7) {
                dayRadioGroup.check(R.id.rb_business_day_all);
            }
        }
    }

    /**
     * Puts the single business-hours range in both lists; clearCheck before check forces the
     * listener to run even if all-day was already checked.
     */
    private void resetToAllDay(boolean showTip) {
        distributionRadioGroup.clearCheck();
        if (showTip) {
            showToast("设置成功，可配送时段已更新为【全天配送】");
        }
        allDistributions.clear();
        allDistributions.add(wholeDayRange);
        timeDistributions.clear();
        timeDistributions.add(wholeDayRange);
        distributionRadioGroup.check(R.id.distribution_all);
    }

    private void applyPeriods(BusinessTime businessTime) {
        if (businessTime.getAfterPeriodType() == 0) {
            resetToAllDay(false);
        } else {
            // In custom mode the all-day list still gets wholeDayRange, so switching to the
            // all-day option shows the business hours.
            allDistributions.clear();
            allDistributions.add(wholeDayRange);
            timeDistributions.clear();
            List<BusinessTime.Data> list = businessTime.getPeriods();
            // Each server range becomes a new bean filled by fillBeanFromTimes.
            for (BusinessTime.Data item : list) {
                BusinessDistributionBean bean = new BusinessDistributionBean();
                fillBeanFromTimes(bean, businessTime, item.getStartTime(), item.getEndTime());
                timeDistributions.add(bean);
            }

            // Cleared first so the following check always reaches the listener and loads
            // timeDistributions into the adapter.
            distributionRadioGroup.clearCheck();
            distributionRadioGroup.check(businessTime.getAfterPeriodType() == 0 ? R.id.distribution_all : R.id.distribution_time);
        }
    }

    private void applyEditable(BusinessTime businessTime) {
        // Editing is allowed only when the server sends 0 here.
        editable = businessTime.getIsCanEdit() == 0;
        if (!editable) {
            setViewVisibility(R.id.tv_sure, View.GONE);
            // Each radio button of both groups is disabled, and the time fields lose their
            // drawables, so the page becomes read-only.
            for (int i = 0; i < distributionRadioGroup.getChildCount(); i++) {
                distributionRadioGroup.getChildAt(i).setEnabled(false);
            }
            for (int i = 0; i < dayRadioGroup.getChildCount(); i++) {
                dayRadioGroup.getChildAt(i).setEnabled(false);
            }
            distributionAdapter.setEditable(false);
            startTimeView.setEnabled(false);
            endTimeView.setEnabled(false);
            startTimeView.setCompoundDrawables(null, null, null, null);
            endTimeView.setCompoundDrawables(null, null, null, null);
            setViewVisibility(R.id.distribution_add, View.GONE);
        } else {
            setViewVisibility(R.id.tv_sure, View.VISIBLE);
        }

    }

    private void fillBeanFromTimes(BusinessDistributionBean bean, BusinessTime businessTime, String start, String end) {
        // Hours and minutes are read from the time strings by BusinessTime's own helpers.
        bean.setStartTimeHours(businessTime.getHourTime(start));
        bean.setStartTimeMin(businessTime.getMinuteTime(start));
        bean.setEndTimeHours(businessTime.getHourTime(end));
        bean.setEndTimeMin(businessTime.getMinuteTime(end));
    }

    private boolean isWithinBusinessHours(BusinessDistributionBean range) {
        int businessStart = wholeDayRange.getStartInt();
        int businessEnd = wholeDayRange.getEndInt();
        int rangeStart = range.getStartInt();
        int rangeEnd = range.getEndInt();

        // Equal business start and end accept any range.
        if (businessStart == businessEnd) {
            return true;
        } else if (businessStart > businessEnd) {
            if (rangeStart > rangeEnd) {
                return rangeStart >= businessStart && rangeEnd <= businessEnd;
            } else {
                return (rangeStart >= businessStart && rangeEnd <= 2359) || (rangeStart >= 0 && rangeEnd <= businessEnd);
            }
        } else {
            // With plain business hours, e.g. 900 to 2100, a wrapping range is always rejected and
            // a plain one must fit wholly inside, so 1000 to 2000 passes and 800 to 1000 fails.
            if (rangeStart > rangeEnd) {
                return false;
            } else {
                return rangeStart >= businessStart && rangeEnd <= businessEnd;
            }
        }
    }

    private void showSuccessDialog(String time) {
        if (dialog == null) {
            dialog = new TipDialog(this);
        }
        // Like the exit dialog, every setting is applied again because the TipDialog is shared.
        dialog
                .setContentPadding(0, DensityUtils.dp2px(this, 20), 0, 0)
                .setMessagePadding(DensityUtils.dp2px(this, 20), DensityUtils.dp2px(this, 12), DensityUtils.dp2px(this, 20), DensityUtils.dp2px(this, 32))
                .hideTitle()
                .setMessageStyled(String.format(getString(R.string.business_time_success), time), Color.parseColor("#666666"), 15.0F, Gravity.LEFT | Gravity.START, false)
                .setOutsideCancelable(false).setDialogCancelable(true)
                .setSingleButton("我知道了", new TipDialog.DialogClickListener() {
                    @Override
                    public boolean shouldDismiss() {
                        // Closing the success message reloads the settings of type 0, so the
                        // screen shows what the server now holds.
                        presenter.loadBusinessTimeByType(0);
                        return true;
                    }
                }).setCenterTextWithSize("我知道了", Color.parseColor("#ff00c54b"), 17);
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    private void showOrderLimitDialog(String unit) {
        if (dialog == null) {
            dialog = new TipDialog(this);
        }
        dialog
                .setContentPadding(0, DensityUtils.dp2px(this, 20), 0, 0)
                .setMessagePadding(DensityUtils.dp2px(this, 20), DensityUtils.dp2px(this, 12), DensityUtils.dp2px(this, 20), DensityUtils.dp2px(this, 24))
                .hideTitle()
                .setMessageStyled(String.format(getString(R.string.business_time_order_limit), unit), Color.parseColor("#666666"), 15.0F, Gravity.LEFT | Gravity.START, false)
                .setOutsideCancelable(false).setDialogCancelable(true)
                .setSingleButton("我知道了", () -> true).setCenterTextWithSize("我知道了", Color.parseColor("#ff00c54b"), 17);
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }


    public void clickVideo(View view) {
        navigateTo(VideoPlayer.class, null);
    }

    @Override
    public void onCreateTimeLoaded(String createTime) {
        // A create time that arrives before any settings load is ignored.
        if (businessTime != null) {
            businessTime.setCreateTime(createTime);
            setViewText(R.id.tv_hint, buildCreateTimeHint());
        }


    }

    private CharSequence buildCreateTimeHint() {
        String period = "";
        // If the detail flag is 1, the detail link appears and the hint gives the create time;
        // this branch returns before the limit checks.
        if (businessTime.getIsShowDetail() == 1) {
            setViewVisibility(R.id.toDetail, View.VISIBLE);
            return Html.fromHtml(String.format("已于<font color=\"#FF3F30\">%s</font>设置成功，将于次日生效。", businessTime.getCreateTime()));
        } else if (businessTime.getOpenTimeNumber() - businessTime.getAlreadyNumber() <= 0) {
            if (TextUtils.equals(businessTime.getOpenTimeUnit(), "天")) {
                period = "今天";
            } else {
                period = "本" + businessTime.getOpenTimeUnit();
            }
            return Html.fromHtml(String.format(period + "营业设置已变更过<font color=\"#FF3F30\">%s</font>次，暂时无法再进行设置。", businessTime.getAlreadyNumber()));
        } else {
            // Otherwise the hint says changes take effect the next day and gives the allowed count
            // per period unit.
            return Html.fromHtml(String.format("营业设置完成后将于次日生效，且每%s仅限修改<font color=\"#FF3F30\">%s</font>次。", businessTime.getOpenTimeUnit(), businessTime.getOpenTimeNumber()));

        }
    }


    @Override
    public void initListeners() {
        if (pageType == 0) {
            setToolbarTitle("营业设置");
        }
        if (pageType == 1) {
            setToolbarTitle("生效后营业设置");
        }
        // The presenter is created here and loads straight away, so onTimeLoaded comes after
        // initViews has found every view.
        presenter = new BusinessTimePresenter(this, lifecycleProvider, this);
        presenter.loadBusinessTimeByType(pageType);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_business_distribution_time;
    }

    @Override
    public void initViews(@Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        distributionRecyclerView = findViewById(R.id.distribution_content);
        dayRecyclerView = findViewById(R.id.recycler);
        startTimeView = findViewById(R.id.time_start);
        endTimeView = findViewById(R.id.time_end);
        final TextView dialogView = findViewById(R.id.tv_distribution_hint);
        // The hint text is HTML whose custom tag CheckNumTagHandler turns into a clickable span
        // that opens the range preview; LinkMovementMethod below makes that span tappable.
        Spanned dialogTxt = Html.fromHtml(getString(R.string.distribution_time_show), null, new CheckNumTagHandler(new Function1<String, Unit>() {
            @Override
            public Unit invoke(String s) {
                showDistributionPreview();
                return null;
            }
        }));
        dialogView.setText(dialogTxt);
        dialogView.setMovementMethod(LinkMovementMethod.getInstance());
        // The radio listeners are set before the adapters exist, but they only use
        // distributionAdapter on a check, which first happens in onTimeLoaded.
        initDayRadioGroup();
        initDistributionRadioGroup();
        initDayRecycler();
        initDistributionRecycler();
    }

    @Override
    public void onConflict(int code, String message) {
        // Only this code opens the limit dialog, with the server message used as the unit in its
        // text; other conflict codes are ignored here.
        if (code == 660001) {
            showOrderLimitDialog(message);
        }
    }

    // a range whose start is not before its end wraps past midnight
    public boolean isTimeInRange(int set, int start, int end) {
        // For a wrapping range, e.g. start 2200 and end 600, only values strictly between 600 and
        // 2200 are outside, so 2300 and 600 are in range.
        if (start >= end) {
            return !(set > end && set < start);
        }
        return !(set < start || set > end);
    }
}
