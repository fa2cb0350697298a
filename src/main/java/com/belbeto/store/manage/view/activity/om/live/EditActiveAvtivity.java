/*
 * Lets a user set up a live-sale activity and then either publish it or save edits to an existing
 * one. The settings are the price tier, industry category, share count, per-person limit, start
 * and end dates, and the number of days before redemption expires. restoreState reads state from
 * the intent extras, initViews binds the views, and initListeners creates the presenter and either
 * renders the extras directly or asks the presenter for the stored activity. Presenter results
 * come back through onRemoteDataCallBack by numeric code: 303 fills the fields, 300 ticks the
 * current category in the loaded tree, and 304 closes the screen after a save. Publishing passes
 * every field on to PublishActiveActivity in a Bundle, under the same keys restoreState reads.
 */
package com.belbeto.store.manage.view.activity.om.live;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.android.material.tabs.TabLayout;
import com.belbeto.store.R;
import com.belbeto.store.base.StatusBarAct;
import com.belbeto.store.manage.entity.ActInEditInfo;
import com.belbeto.store.manage.entity.CategoryData;
import com.belbeto.store.manage.entity.ClassifyItem;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.network.ObjectEty;
import com.belbeto.store.view.ConstraintTabLayout;

import app.toast.ToastUtils2;
import app.util.AppUtils;
import app.util.DecimalUtils;
import app.util.DensityUtils;
import app.dialog2.CategoryDialog;
import app.dialog2.CategoryDialog2;
import app.dialog2.DateRangeDialog2;
import app.dialog.TipDialog;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class EditActiveAvtivity extends StatusBarAct implements IPresenterListener, TabLayout.OnTabSelectedListener {
    /**
     * Screen mode. 1 and 5 render dates from the extras. 2 and 3 load an existing activity, hide
     * the tabs and save it. 4 loads an activity and resets its dates to a fresh 7-day window. 5 is
     * turned into 4 at the end of initListeners.
     */
    private int fromType = 1; //页面来源类型
    /**
     * Shared scratch calendar: refreshExpireTime overwrites its time, and the date pickers and the
     * republish branch replace it with a new instance, so nothing kept here survives between
     * calls.
     */
    private Calendar calendar = Calendar.getInstance();
    private TextView submitText, chooseItemText, categoryText, priceLabel, priceText, limitNumText;
    private TextView startTimeText, endTimeText, preInvalidTimeText, invalidSetText, activityNumberText;
    private ConstraintTabLayout tabLayout;
    /**
     * Tab mapping is 1 to tab 0, 2 to tab 1 and 3 to tab 2; refreshViews and onTabSelected keep
     * the two in step.
     */
    private int activityType;//活动类型，1免单，2一元，3一折
    private String industryCategoryId; //单个品类id
    private String parentCategoryId;
    private Date startDate;//活动开始时间
    private Date endDate;//活动结束时间
    private Date preInvalidDate;//预计核销失效时间
    /**
     * Overwritten by the day count the date picker returns, and forwarded when publishing.
     */
    private int actTotalDays = 7;//天数，默认7天
    /**
     * Kept as a String id matching the picker items "1" and "0"; saveActivity turns it into an int
     * with Integer.parseInt.
     */
    private String limitNumber = "1"; //限购数量
    /**
     * Holds one of the numeric strings the picker offers ("7", "15" or "30"); refreshExpireTime
     * and saveActivity both call Integer.parseInt on it.
     */
    private String daysInvalid = "30";//核销失效天数
    /**
     * Kept current by the TextWatcher in initViews, and re-read from the text view before each
     * validation.
     */
    private String activityNumber; //活动份数
    private String skuId;
    /**
     * Day-only pattern for the date labels and for the dates sent by saveActivity. dateTimeFormat
     * parses server times and shows the expiry down to the second.
     */
    private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    private DateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Created on first use in showCategoryPicker and reused afterwards, so its primary data is set
     * only once.
     */
    private CategoryDialog2 categoryPicker;
    private String activityId;
    /**
     * Created in initListeners; refreshViews, saveActivity and showCategoryPicker all use it, so
     * none of them can run before that.
     */
    private CreateActivePresenter presenter;

    /**
     * Exit confirmation, built lazily and restyled on each back press.
     */
    private TipDialog dialog;

    @Override
    public int getLayoutId() {
        return R.layout.act_edit_active;
    }

    @Override
    public void onBackPressed() {
        // Back never leaves directly; the confirm dialog decides, and only its right button
        // finishes the screen, with RESULT_CANCELED.
        showExitConfirm();
    }

    @Override
    public void onClick(View v) {
        // Only the toolbar back id is handled, and it goes through the same confirmation as the
        // system back key.
        if (v.getId() == R.id.tool_back) onBackPressed();
    }

    @Override
    public void onRemoteDataCallBack(int what, Object obj) {
        // Code 303 carries the stored activity for modes 2, 3 and 4; the fields are overwritten
        // from it before the views are refreshed.
        if (what == 303 && obj != null) {
            //编辑信息回调
            ObjectEty ety = (ObjectEty) obj;
            ActInEditInfo info = (ActInEditInfo) ety.getData();
            skuId = info.getSkuId();
            activityType = info.getActivityType();
            parentCategoryId = info.getParentIndustryCategoryId();
            industryCategoryId = info.getIndustryCategoryId();
            // Numbers become strings with + "" so they match the String fields and the picker ids
            // compared in refreshViews.
            activityNumber = info.getActivityNumber() + "";
            limitNumber = info.getLimitNumber() + "";
            daysInvalid = info.getInvalidDays() + "";
            // End and start times arrive in the full date-time pattern. On a ParseException the
            // trace is printed and the date fields keep what they held before.
            try {
                endDate = dateTimeFormat.parse(info.getEndTime());
                startDate = dateTimeFormat.parse(info.getStartTime());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Edit modes show the stored dates unchanged.
            if (fromType == 3 || fromType == 2) {
                startTimeText.setText(dateFormat.format(startDate));
                endTimeText.setText(dateFormat.format(endDate));
            } else if (fromType == 4) {//再次发布

                actTotalDays = 7; //固定7天
                calendar = Calendar.getInstance();
                // Worked example: with today as day D, start becomes D+1 at 00:00:00. Adding
                // actTotalDays - 1 = 6 gives D+7, which is then forced to 23:59:59, so the window
                // covers seven whole calendar days.
                calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
                calendar.add(Calendar.DAY_OF_MONTH, 1);//开始时间设置成明天
                startDate = calendar.getTime();
                calendar.add(Calendar.DAY_OF_MONTH, actTotalDays - 1);
                calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), 23, 59, 59);
                endDate = calendar.getTime();
                startTimeText.setText(dateFormat.format(startDate));
                endTimeText.setText(dateFormat.format(endDate));
            }
            refreshViews();
            if (fromType != 1) {
                presenter.loadIndustryCategories();
            }
        } else if (what == 300 && obj != null) {
            // Code 300 means presenter.classifyItems now holds the category tree; obj is only
            // checked for null. The loop ticks the parent whose id equals parentCategoryId, then
            // the matching child in its secondary list, so the picker opens with the current
            // choice marked.
            String categoryName = null;
            String cateName = null;
            for (ClassifyItem item : presenter.classifyItems) {
                if (item.getId().equals(parentCategoryId)) {
                    item.setChecked(true);
                    categoryName = item.getCategoryName();
                    List<CategoryData> cates = item.getSecondaryVolist();
                    for (CategoryData category : cates) {
                        if (category.getId().equals(industryCategoryId)) {
                            category.setChecked(true);
                            cateName = category.getCategoryName();
                        }
                    }
                    // Stops at the first parent with a matching id; later parents are not visited.
                    break;
                }
            }
            // Label format is parent name, a slash, then child name, the same form onConfirm
            // writes.
            categoryText.setText(categoryName + "/" + cateName);
        } else if (what == 304 && obj != null) {
            // Code 304 follows a successful saveActivity. RESULT_OK replaces the RESULT_CANCELED
            // set in initListeners, so the caller can tell the save happened.
            ToastUtils2.showText(EditActiveAvtivity.this, "保存活动成功", 2);
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void initListeners() {
        // Reads fromType before mode 5 is folded into 4 at the end of this method, so mode 5 still
        // gets the edit title.
        setToolbarTitle(fromType == 4 ? "再次发布" : "编辑活动");
        // Default result, so leaving by any path other than a save or publish reports
        // cancellation.
        setResult(RESULT_CANCELED);
        presenter = new CreateActivePresenter(context, getLifecycle(), this);
        // Modes 1 and 5 take startDate and endDate straight from the extras, so those must be
        // non-null Dates for dateFormat.format.
        if (fromType == 1) {
            startTimeText.setText(dateFormat.format(startDate));
            endTimeText.setText(dateFormat.format(endDate));
            refreshViews();
        } else if (fromType == 3 || fromType == 2 || fromType == 4) {
            //调取编辑信息
            presenter.loadEditActivity(activityId);
        } else if (fromType == 5) {
            startTimeText.setText(dateFormat.format(startDate));
            endTimeText.setText(dateFormat.format(endDate));
            refreshViews();
        }

        // From here on, mode 5 behaves as 4 everywhere, including when publishing forwards mFrom.
        if (fromType == 5)
            fromType = 4;
    }

    @Override
    public void initViews(@Nullable Bundle state) {
        // The code below reads fromType, which restoreState must already have filled, to choose
        // the submit action and whether the tabs show.
        super.initViews(state);
        submitText = findViewById(R.id.tvSubmit);
        chooseItemText = findViewById(R.id.tvChooseItem);
        categoryText = findViewById(R.id.tvChooseCategory);
        priceLabel = findViewById(R.id.tvActPriveLabel);
        priceText = findViewById(R.id.tvActPrive);
        limitNumText = findViewById(R.id.tvLimitNum);
        startTimeText = findViewById(R.id.tvActStartTime);
        endTimeText = findViewById(R.id.tvActEndTime);
        preInvalidTimeText = findViewById(R.id.tvPreInvalidTime);
        activityNumberText = findViewById(R.id.tvActNumer);
        // Shows the count passed in the extras; the watcher below keeps the field in step with
        // later typing.
        activityNumberText.setText(activityNumber);
        activityNumberText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                activityNumber = s.toString().trim();
            }
        });
        invalidSetText = findViewById(R.id.tvInvalidSet);
        tabLayout = findViewById(R.id.tab_layout);
        // Tab order fixes the mapping to activityType used in onTabSelected and refreshViews.
        tabLayout.setTabText("0元抢购", "1元抢购", "1折抢购");
        tabLayout.addOnTabSelectedListener(this);
        // Publish modes forward to PublishActiveActivity. Edit modes call the presenter and hide
        // the tabs, so the price tier stays as stored.
        if (fromType == 1 || fromType == 4 || fromType == 5) {
            submitText.setText("发布活动");
            AppUtils.setDebouncedClick(submitText, this::publishActivity);
        } else if (fromType == 3 || fromType == 2) {
            submitText.setText("保存活动");
            tabLayout.setVisibility(View.GONE);
            AppUtils.setDebouncedClick(submitText, this::saveActivity);
        }

        AppUtils.setDebouncedClick(categoryText, this::chooseCategory);
        AppUtils.setDebouncedClick(limitNumText, this::pickLimitNumber);
        AppUtils.setDebouncedClick(invalidSetText, this::pickInvalidDays);
        AppUtils.setDebouncedClick(endTimeText, this::pickEndDate);
        AppUtils.setDebouncedClick(startTimeText, this::pickStartDate);
        AppUtils.setDebouncedClick(chooseItemText, this::chooseLiveProduct);

    }

    /**
     * Callback of the start-date picker. Stores the range and day count it returns, shows both
     * dates, then recomputes the expiry from the new end date.
     */
    private void applyStartDateRange(Date start, Date end, int minDays) {
        this.actTotalDays = minDays;
        startDate = start;
        endDate = end;
        startTimeText.setText(dateFormat.format(startDate));
        endTimeText.setText(dateFormat.format(endDate));
        //根据结束时间和预设核销天数，计算得到核销日期
        refreshExpireTime();
    }

    /**
     * Expiry is endDate plus daysInvalid days, moved to 23:59:59 that day; e.g. an end on day E
     * with "15" gives E+15 at 23:59:59. It needs endDate set and daysInvalid parsable, since
     * Integer.parseInt throws NumberFormatException otherwise.
     */
    private void refreshExpireTime() {
        calendar.setTime(endDate);
        calendar.add(Calendar.DAY_OF_MONTH, Integer.parseInt(daysInvalid));
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        preInvalidDate = calendar.getTime();
        preInvalidTimeText.setText("预计核销失效时间：" + dateTimeFormat.format(preInvalidDate));
    }

    /**
     * Right-button handler of the exit dialog; it finishes first, then returns true to the dialog.
     */
    private boolean finishWithCancel() {
        setResult(RESULT_CANCELED);
        finish();
        return true;
    }

    private void showExitConfirm() {
        // One TipDialog per activity; the builder calls below reapply the same styling each time.
        if (dialog == null) {
            dialog = new TipDialog(context);
        }
        dialog.setRootPadding(0, DensityUtils.dp2px(context, 20), 0, 0)
                .setContentPadding(DensityUtils.dp2px(context, 20), DensityUtils.dp2px(context, 8), DensityUtils.dp2px(context, 20), DensityUtils.dp2px(context, 24))
                .hideTitle()
                .setMessageStyled("退出后，将不会对您已编辑的信息进行保存。是否确认",
                        Color.parseColor("#ff666666"), 15f, Gravity.START,
                        false)
                .setButtonHeight(50).setButtonsBold(false, true, false)
                .setDividersVisible(false, true).setButtonDividers(2)
                .hideCenterButton()
                .setLeftButtonWithSize("取消", Color.parseColor("#333333"), 17, () -> {
                    return true;
                })
                .setRightButtonWithSize("确定", Color.parseColor("#ff00c54b"), 17, () -> finishWithCancel());
        // Keeps a second back press from showing the dialog again while it is already open.
        if (!dialog.isShowing()) dialog.show();
    }

    //根据当前数据刷新界面
    private void refreshViews() {
        // Requests the category tree so that code 300 can tick and label the current category.
        presenter.loadIndustryCategories();
        // Selecting a tab also fires onTabSelected, which sets the same labels and activityType.
        // An activityType outside 1 to 3 leaves the tab and labels untouched.
        switch (activityType) {
            case 1:
                //免单模式
                tabLayout.getTabAt(0).select();
                priceLabel.setText("活动价格");
                priceText.setText("0元抢购");
                break;
            case 2:
                //一元模式
                tabLayout.getTabAt(1).select();
                priceLabel.setText("活动价格");
                priceText.setText("1元抢购");
                break;
            case 3:
                //一折模式
                tabLayout.getTabAt(2).select();
                priceLabel.setText("活动折扣");
                priceText.setText("1折抢购");
                break;
        }
        activityNumberText.setText(activityNumber);
        // Only "0" shows as unlimited; any other value shows the one-per-person text.
        limitNumText.setText(limitNumber.equals("0") ? "不限" : "每人限购1份");
        // "30" and "15" get their own text; every other value shows the 7-day text.
        invalidSetText.setText(daysInvalid.equals("30") ? "30天后失效" : daysInvalid.equals("15") ? "15天后失效" : "7天后失效");
        // Runs last, so the expiry reflects the daysInvalid just applied.
        refreshExpireTime();
    }

    @Override
    public void restoreState(@Nullable Bundle savedInstanceState) {
        // State comes from the launch intent's extras rather than savedInstanceState. The keys
        // must match those written by publishActivity and onActivityResult, including the spelling
        // "actStartdate".
        super.restoreState(savedInstanceState);
        Bundle bundle;
        Intent intent = getIntent();
        if (intent != null && (bundle = intent.getExtras()) != null) {
            // A missing mode defaults to 1. Missing activityType and actTotalDays become 0, and
            // missing strings or dates come back null.
            fromType = bundle.getInt("mFrom", 1);
            skuId = bundle.getString("skuId");
            activityType = bundle.getInt("activityType");
            industryCategoryId = bundle.getString("industryCategoryId");
            parentCategoryId = bundle.getString("parentCategoryId");
            activityNumber = bundle.getString("activityNumber");
            limitNumber = bundle.getString("limitNumber");
            daysInvalid = bundle.getString("daysInvalid");
            startDate = (Date) bundle.getSerializable("actStartdate");
            endDate = (Date) bundle.getSerializable("actEndDate");
            preInvalidDate = (Date) bundle.getSerializable("preInvalidDate");
            actTotalDays = bundle.getInt("actTotalDays");
            activityId = bundle.getString("activityId");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 111 is the product picker started by chooseLiveProduct; the chosen skuId is
        // taken from its result Intent.
        if (requestCode == 111 && resultCode == RESULT_OK) {
            skuId = data.getStringExtra("skuId");
            // The count is re-read and checked as in publishActivity: a value that parses to 0 or
            // to more than 10000 shows a toast and stops.
            activityNumber = activityNumberText.getText().toString();
            if (DecimalUtils.getInstance().parseInt(activityNumber) == 0) {
                ToastUtils2.show(context, "请先输入活动份数", 2);
                return;
            }
            if (DecimalUtils.getInstance().parseInt(activityNumber) > 10000) {
                ToastUtils2.show(context, "活动份数最大值不能超过10000", 2);
                return;
            }
            // Same Bundle as publishActivity, but carrying the newly chosen skuId; this screen
            // then finishes with RESULT_OK.
            Bundle bundle = new Bundle();
            bundle.putString("skuId", skuId);
            bundle.putInt("activityType", activityType);
            bundle.putString("industryCategoryId", industryCategoryId);
            bundle.putString("parentCategoryId", parentCategoryId);
            bundle.putString("activityNumber", activityNumber);
            bundle.putString("limitNumber", limitNumber);
            bundle.putString("daysInvalid", daysInvalid);
            bundle.putSerializable("actStartdate", startDate);
            bundle.putSerializable("actEndDate", endDate);
            bundle.putSerializable("preInvalidDate", preInvalidDate);
            bundle.putInt("actTotalDays", actTotalDays);
            bundle.putInt("mFrom", fromType);
            bundle.putString("activityId", activityId);
            navigateTo(PublishActiveActivity.class, bundle);
            setResult(RESULT_OK);
            finish();
        }
    }


    //计算有效天数
    private int calcValidDays() {
        if (endDate.getTime() < startDate.getTime()) return 0;
        return Math.round((endDate.getTime() - startDate.getTime()) * 1f / (24 * 3600 * 1000));
    }


    //发布活动
    private void publishActivity(View v) {
        // The count is taken from the text view, not the field. A value that parses to 0 or to
        // more than 10000 is refused with a toast.
        activityNumber = activityNumberText.getText().toString();
        if (DecimalUtils.getInstance().parseInt(activityNumber) == 0) {
            ToastUtils2.show(context, "请先输入活动份数", 2);
            return;
        }
        if (DecimalUtils.getInstance().parseInt(activityNumber) > 10000) {
            ToastUtils2.show(context, "活动份数最大值不能超过10000", 2);
            return;
        }
        // Keys mirror restoreState, so PublishActiveActivity, or another launch of this screen,
        // reads the same state; for a screen started in mode 5, mFrom is already 4 here.
        Bundle bundle = new Bundle();
        bundle.putString("skuId", skuId);
        bundle.putInt("activityType", activityType);
        bundle.putString("industryCategoryId", industryCategoryId);
        bundle.putString("parentCategoryId", parentCategoryId);
        bundle.putString("activityNumber", activityNumberText.getText().toString());
        bundle.putString("limitNumber", limitNumber);
        bundle.putString("daysInvalid", daysInvalid);
        bundle.putSerializable("actStartdate", startDate);
        bundle.putSerializable("actEndDate", endDate);
        bundle.putSerializable("preInvalidDate", preInvalidDate);
        bundle.putInt("actTotalDays", actTotalDays);
        bundle.putInt("mFrom", fromType);
        bundle.putString("activityId", activityId);
        navigateTo(PublishActiveActivity.class, bundle);
        setResult(RESULT_OK);
        // This screen closes right after starting the next one, with RESULT_OK as its result.
        finish();
    }

    //保存活动
    private void saveActivity(View v) {
        activityNumber = activityNumberText.getText().toString();
        if (DecimalUtils.getInstance().parseInt(activityNumber) == 0) {
            ToastUtils2.show(context, "请先输入活动份数", 2);
            return;
        }
        if (DecimalUtils.getInstance().parseInt(activityNumber) > 10000) {
            ToastUtils2.show(context, "活动份数最大值不能超过10000", 2);
            return;
        }
        // Unlike publishing, the counts and days go as ints via Integer.parseInt and the dates as
        // day-only strings; success comes back as code 304.
        presenter.saveActivity(activityId, industryCategoryId, Integer.parseInt(activityNumber),
                Integer.parseInt(limitNumber), dateFormat.format(startDate), dateFormat.format(endDate), Integer.parseInt(daysInvalid));
    }

    //选择开始时间
    private void pickStartDate(View v) {
        // The picker's earliest date is today at 00:00:00. Type 0 and the current range are passed
        // along, and the chosen range comes back through applyStartDateRange.
        calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
        showDatePicker(calendar.getTime(), startDate, endDate, 0, (startTime, endTime, days) -> applyStartDateRange(startTime, endTime, days));
    }

    private void chooseLiveProduct(View v) {
        // Refused only when both category ids are empty; one of them is enough to continue.
        if (TextUtils.isEmpty(parentCategoryId) && TextUtils.isEmpty(industryCategoryId)) {
            ToastUtils2.show(this, "请先选择所属行业", 2);
            return;
        }
        activityNumber = activityNumberText.getText().toString();
        if (DecimalUtils.getInstance().parseInt(activityNumber) == 0) {
            ToastUtils2.show(context, "请先输入活动份数", 2);
            return;
        }
        if (DecimalUtils.getInstance().parseInt(activityNumber) > 10000) {
            ToastUtils2.show(context, "活动份数最大值不能超过10000", 2);
            return;
        }
        // The product picker gets the tier, the child category and the activity id; its result
        // returns under request code 111 to onActivityResult.
        Bundle b = new Bundle();
        b.putInt("activityType", activityType);
        b.putString("industryId", industryCategoryId);
        b.putString("activityId", activityId);
        navigateForResult(LiveProductActivity.class, b, 111);
    }

    private void chooseCategory(View v) {
        showCategoryPicker();
    }

    //选择限购数量
    private void pickLimitNumber(View view) {
        // Ids "1" and "0" are the values stored in limitNumber and sent as the limit.
        List<ClassifyItem> classifyItems = new ArrayList<>();
        classifyItems.add(new ClassifyItem("1", "每人限购1份", false));
        classifyItems.add(new ClassifyItem("0", "不限", false));

        // Stays at the first entry when limitNumber matches neither id.
        int checkedIndex = 0;
        for (int i = 0; i < classifyItems.size(); i++) {
            ClassifyItem item = classifyItems.get(i);
            if (item.getId().equals(limitNumber)) {
                item.setChecked(true);
                checkedIndex = i;
            }
        }

        CategoryDialog dialog = CategoryDialog.newInstance(checkedIndex, classifyItems, "限购份数");
        dialog.setListener((id, title) -> {
            // The chosen id becomes the new limit and its title becomes the label.
            limitNumber = id;
            limitNumText.setText(title);
        });
        dialog.show(getSupportFragmentManager());
    }

    //选择核销天数
    private void pickInvalidDays(View view) {
        List<ClassifyItem> classifyItems = new ArrayList<>();
        classifyItems.add(new ClassifyItem("7", "7天后失效", false));
        classifyItems.add(new ClassifyItem("15", "15天后失效", false));
        classifyItems.add(new ClassifyItem("30", "30天后失效", false));

        // With no match, index 0, the 7-day entry, is preselected.
        int checkedIndex = 0;
        for (int i = 0; i < classifyItems.size(); i++) {
            ClassifyItem item = classifyItems.get(i);
            if (item.getId().equals(daysInvalid)) {
                item.setChecked(true);
                checkedIndex = i;
            }
        }

        CategoryDialog dialog = CategoryDialog.newInstance(checkedIndex, classifyItems, "核销失效时间");
        dialog.setListener((id, title) -> {
            invalidSetText.setText(title);
            daysInvalid = id;
            // Recomputes the expiry at once from the new day count.
            refreshExpireTime();
        });
        dialog.show(getSupportFragmentManager());
    }

    /**
     * Callback of the end-date picker, with the same effect as applyStartDateRange.
     */
    private void applyEndDateRange(Date start, Date end, int minDays) {
        this.actTotalDays = minDays;
        startDate = start;
        endDate = end;
        startTimeText.setText(dateFormat.format(startDate));
        endTimeText.setText(dateFormat.format(endDate));
        refreshExpireTime();
    }

    //选择截止日期
    private void pickEndDate(View view) {
        calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
        // Same as pickStartDate, but passes type 1 and returns through applyEndDateRange.
        showDatePicker(calendar.getTime(), startDate, endDate, 1, (startTime, endTime, days) -> applyEndDateRange(startTime, endTime, days));
    }

    private DateRangeDialog2 datePicker;

    /**
     * Reuses one DateRangeDialog2. start is the earliest allowed date; selectdate and finishDate
     * are the current range.
     */
    public void showDatePicker(Date start, Date selectdate, Date finishDate, int currentType, DateRangeDialog2.DateRangeListener listener) {
        if (datePicker == null) datePicker = new DateRangeDialog2(this);
        datePicker.showWithRange(start, selectdate, finishDate, currentType, listener);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Edit modes hide the tabs and keep the stored tier, so tab events change nothing there.
        if (fromType == 3 || fromType == 2) {
            return;
        }
        // Each case sets the labels and the activityType that publishing forwards.
        switch (tab.getPosition()) {
            case 0:
                if (priceLabel != null) priceLabel.setText("活动价格");
                if (priceText != null) priceText.setText("0元抢购");
                activityType = 1;
                break;
            case 1:
                if (priceLabel != null) priceLabel.setText("活动价格");
                if (priceText != null) priceText.setText("1元抢购");
                activityType = 2;
                break;
            case 2:
                if (priceLabel != null) priceLabel.setText("活动折扣");
                if (priceText != null) priceText.setText("1折抢购");
                activityType = 3;
                break;
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    public void showCategoryPicker() {
        hideKeyboard();
        // Does nothing until the presenter has loaded the category tree.
        if (presenter.classifyItems == null) {
            return;
        }
        // Listener and data are attached once; later opens reuse them.
        if (categoryPicker == null) {
            categoryPicker = new CategoryDialog2(this);
            categoryPicker.setPrimaryData(presenter.classifyItems);
            categoryPicker.setCallback(new CategoryDialog2.CategoryListener() {

                @Override
                public void onEmpty(String tip) {
                    // Shows the dialog's tip only when it has text.
                    if (!TextUtils.isEmpty(tip)) {
                        ToastUtils2.show(context, tip, 2);
                    }
                }

                @Override
                public void onConfirm(String categoryName, String categoryCode, String cateName, String cateCode) {
                    // The child code becomes industryCategoryId and the parent code becomes
                    // parentCategoryId, the same ids code 300 looks up.
                    industryCategoryId = cateCode;
                    parentCategoryId = categoryCode;
                    categoryText.setText(categoryName + "/" + cateName);
                }

                @Override
                public void onCallService() {
                    AppUtils.dialPhone(context, "400-0000-000");
                }

            });
        }
        // Reselects the current ids on every open, so a choice made elsewhere shows when the
        // picker reopens.
        categoryPicker.selectCategory(parentCategoryId, industryCategoryId);
        categoryPicker.show();
    }

    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard only when the input method is active and a focused view with a window
        // token exists.
        if (imm.isActive() && getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
