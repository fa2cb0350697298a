/*
 * Screen for setting up a flash-buy activity before its product is chosen. The merchant picks an
 * activity tier by tab, an industry category, a per-person limit, an activity date range and how
 * many days after the end date redemptions expire. Picker dialogs write their choices into fields,
 * and every change of end date or expiry days recomputes the shown expiry time through
 * updatePreInvalidTime. After checking the category and the quantity, it opens a product chooser
 * for a result, then forwards the chosen SKU with all form values to the publish screen and
 * closes. The presenter loads the industry categories, and the category picker reads them directly
 * from it.
 */
package com.belbeto.store.manage.view.activity.om.live;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.android.material.tabs.TabLayout;
import com.belbeto.store.R;
import com.belbeto.store.base.StatusBarAct;
import com.belbeto.store.manage.entity.ClassifyItem;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.view.ConstraintTabLayout;

import app.dialog2.CategoryDialog;
import app.dialog2.CategoryDialog2;
import app.dialog2.DateRangeDialog2;
import app.toast.ClickUtils;
import app.toast.ToastUtils2;
import app.util.AppUtils;
import app.util.DecimalUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Implements IPresenterListener only to receive presenter callbacks, which it ignores. It listens
 * to its own tab layout to switch the activity tier.
 */
public class CreateActiveAvtivity extends StatusBarAct implements IPresenterListener, TabLayout.OnTabSelectedListener {

    private TextView chooseItemText, categoryText;
    private TextView priceLabelText, priceText;
    private TextView limitNumText;
    private TextView startTimeText, endTimeText;
    private TextView preInvalidTimeText;
    private TextView activityNumberText, invalidSetText;

    private ConstraintTabLayout tabLayout;

    /**
     * Set only in onTabSelected, so it keeps its default 0 until a tab selection is reported.
     */
    private int activityType; //活动类型 1、0元抢购 2、1元抢购 3、1折抢购

    /**
     * Inclusive length in days of the activity range. The default 7 puts the end six days after
     * tomorrow's start, and the date pickers replace it with their own count.
     */
    private int totalDays = 7;
    private DateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd");
    private DateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private Date startDate, endDate;//活动时间
    private Date preInvalidDate;//预计核销失效时间

    private DateRangeDialog2 datePicker;
    private CategoryDialog2 industryPicker;
    /**
     * Scratch calendar shared by initListeners, both date pickers and updatePreInvalidTime. Each
     * of them resets it before reading, so one use does not depend on another's contents.
     */
    private Calendar calendar;
    private String limitNumber = "1";//1、限一 0、不限
    /**
     * Redemption expiry in days after the end date, kept as the id of the chosen option ("7", "15"
     * or "30"). updatePreInvalidTime parses it with Integer.parseInt.
     */
    private String daysInvalid = "30";
    /**
     * Second-level category id from the category picker. This is the id passed to the product
     * chooser and to the publish screen.
     */
    private String industryId;
    /**
     * First-level category id. Together with industryId it preselects the picker and is forwarded
     * to the publish screen.
     */
    private String parentCategoryId;
    private CreateActivePresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.act_create_active;
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        // initListeners and updatePreInvalidTime write to the date and expiry views bound here, so
        // these lookups have to happen first.
        super.initViews(savedInstanceState);
        chooseItemText = findViewById(R.id.tvChooseItem);
        categoryText = findViewById(R.id.tvChooseCategory);

        priceLabelText = findViewById(R.id.tvActPriveLabel);
        priceText = findViewById(R.id.tvActPrive);
        limitNumText = findViewById(R.id.tvLimitNum);
        startTimeText = findViewById(R.id.tvActStartTime);
        endTimeText = findViewById(R.id.tvActEndTime);
        preInvalidTimeText = findViewById(R.id.tvPreInvalidTime);
        activityNumberText = findViewById(R.id.tvActNumer);

        tabLayout = findViewById(R.id.tab_layout);
        invalidSetText = findViewById(R.id.tvInvalidSet);

        tabLayout.addOnTabSelectedListener(this);
        // The tab text order fixes the positions that onTabSelected maps to activity types.
        tabLayout.setTabText("0元抢购", "1元抢购", "1折抢购");

        AppUtils.setDebouncedClick(categoryText, view -> CreateActiveAvtivity.this.onCategoryClick(view));
        AppUtils.setDebouncedClick(limitNumText, view -> showLimitNumPicker(view));
        AppUtils.setDebouncedClick(invalidSetText, view -> showDaysInvalidPicker(view));
        // The end-date label opens the picker in end mode (flag 1) and the start-date label opens
        // it in start mode (flag 0).
        AppUtils.setDebouncedClick(endTimeText, view -> showDayRangePicker(view));
        AppUtils.setDebouncedClick(startTimeText, view -> showPeriodPicker(view));
        AppUtils.setDebouncedClick(chooseItemText, view -> CreateActiveAvtivity.this.goToSelectProduct(view));

    }

    @Override
    public void initListeners() {

        setToolbarTitle("创建活动");

        // Truncate to today at 00:00:00, then step one day so the start is tomorrow. Adding
        // totalDays - 1 makes the range inclusive: with 7, the end falls six days after the start.
        calendar = Calendar.getInstance();
        calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
        calendar.add(Calendar.DATE, 1);
        startDate = calendar.getTime();
        calendar.add(Calendar.DATE, totalDays - 1);
        endDate = calendar.getTime();

        startTimeText.setText(dayFormat.format(startDate));
        endTimeText.setText(dayFormat.format(endDate));

        // Needs calendar and endDate from the setup above, so it must come after it.
        updatePreInvalidTime();

        // Category loading starts here. Until it succeeds, the category picker does nothing.
        presenter = new CreateActivePresenter(context, getLifecycle(), this);
        presenter.loadIndustryCategories();
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Position 0 gives type 1, position 1 gives type 2 and position 2 gives type 3. Only the
        // discount tier changes the label from price to discount.
        switch (tab.getPosition()) {
            case 0:
                priceLabelText.setText("活动价格");
                priceText.setText("0元抢购");
                activityType = 1;
                break;
            case 1:
                priceLabelText.setText("活动价格");
                priceText.setText("1元抢购");
                activityType = 2;
                break;
            case 2:
                priceLabelText.setText("活动折扣");
                priceText.setText("1折抢购");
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
    private void onCategoryClick(View v) {
        showCategoryPicker();
    }
    public void showCategoryPicker(){
        // Hides the keyboard, which may still be open from the activity number input.
        ClickUtils.hideSoftInput(activityNumberText);
        // Categories arrive asynchronously from loadIndustryCategories, so a click before they are
        // stored is silently ignored.
        if (presenter.classifyItems == null) {
            return;
        }
        // The dialog is built once and reused, so the category data bound at the first open stays
        // with it.
        if (industryPicker == null) {
            industryPicker = new CategoryDialog2(this);
            industryPicker.setPrimaryData(presenter.classifyItems);
            industryPicker.setCallback(new CategoryDialog2.CategoryListener() {
                @Override public void onEmpty(String msg) {
                    if (!TextUtils.isEmpty(msg)) {
                        ToastUtils2.show(context,msg,2);
                    }
                }

                // first and second are display names, and firstId and secondId are their ids. One
                // confirm sets both ids together.
                @Override public void onConfirm(String first, String firstId, String second, String secondId) {
                    industryId = secondId;
                    parentCategoryId = firstId;
                    categoryText.setText(first + "/" + second);
                }

                @Override public void onCallService() {
                    AppUtils.dialPhone(context, "400-000-0000");
                }
            });
        }
        // Preselects the current choice each time the dialog is shown.
        industryPicker.selectCategory(parentCategoryId, industryId);
        industryPicker.show();
    }
    /** 限购份数 **/
    private void setLimitNum(String id, String text) {
        // id is "1" for a limit of one per person or "0" for unlimited, and it is later forwarded
        // as limitNumber.
        limitNumber = id;
        limitNumText.setText(text);
    }

    private void showLimitNumPicker(View v) {
        // Options are rebuilt on each open. The one whose id matches limitNumber is checked and
        // its index passed, so limitNumber "0" gives index 1. With no match the index stays 0.
        List<ClassifyItem> data = new ArrayList<>();
        data.add(new ClassifyItem("1", "每人限购1份", false));
        data.add(new ClassifyItem("0", "不限", false));
        int index = 0;
        for (int i = 0; i < data.size(); ++i) {
            ClassifyItem item = data.get(i);
            if (item.getId().equals(limitNumber)) {
                item.setChecked(true);
                index = i;
            }
        }
        CategoryDialog picker = CategoryDialog.newInstance(index, data, "限购份数");
        picker.setListener((id, text) -> setLimitNum(id, text));
        picker.show(getSupportFragmentManager());
    }

    private void setDaysInvalid(String id, String text) {
        invalidSetText.setText(text);
        daysInvalid = id;
        // A new expiry length moves the expected expiry time, so the label is recomputed.
        updatePreInvalidTime();
    }

    private void showDaysInvalidPicker(View v) {
        // Same matching as the limit picker: the default "30" is checked and gives index 2.
        List<ClassifyItem> data = new ArrayList<>();
        data.add(new ClassifyItem("7", "7天后失效", false));
        data.add(new ClassifyItem("15", "15天后失效", false));
        data.add(new ClassifyItem("30", "30天后失效", false));
        int index = 0;
        for (int i = 0; i < data.size(); ++i) {
            ClassifyItem item = data.get(i);
            if (item.getId().equals(daysInvalid)) {
                item.setChecked(true);
                index = i;
            }
        }
        CategoryDialog picker = CategoryDialog.newInstance(index, data, "核销失效时间");
        picker.setListener((id, text) -> setDaysInvalid(id, text));
        picker.show(getSupportFragmentManager());
    }

    /**
     * 结束时间
     **/
    private void showDayRangePicker(View v) {
        // The earliest selectable day is today at midnight, and the current start and end are
        // passed as the selection.
        this.calendar = Calendar.getInstance();
        this.calendar.setTimeInMillis(System.currentTimeMillis());
        this.calendar.set(this.calendar.get(Calendar.YEAR), this.calendar.get(Calendar.MONTH), this.calendar.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
        // The callback replaces the whole range and its day count, then refreshes both labels and
        // the expiry time.
        openDatePicker(this.calendar.getTime(), startDate, endDate, 1, (sta, endD, days) -> {
            totalDays = days;
            CreateActiveAvtivity.this.startDate = sta;
            CreateActiveAvtivity.this.endDate = endD;

            startTimeText.setText(dayFormat.format(CreateActiveAvtivity.this.startDate));
            endTimeText.setText(dayFormat.format(CreateActiveAvtivity.this.endDate));
            updatePreInvalidTime();
        });
    }

    /**
     * 开始时间
     **/
    private void showPeriodPicker(View v) {
        this.calendar = Calendar.getInstance();
        this.calendar.setTimeInMillis(System.currentTimeMillis());
        this.calendar.set(this.calendar.get(Calendar.YEAR), this.calendar.get(Calendar.MONTH), this.calendar.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
        // Same as showDayRangePicker except for flag 0, which selects start-time editing.
        openDatePicker(this.calendar.getTime(), startDate, endDate, 0, (sta, endD, days) -> {
            totalDays = days;
            CreateActiveAvtivity.this.startDate = sta;
            CreateActiveAvtivity.this.endDate = endD;
            startTimeText.setText(dayFormat.format(CreateActiveAvtivity.this.startDate));
            endTimeText.setText(dayFormat.format(CreateActiveAvtivity.this.endDate));
            updatePreInvalidTime();
        });

    }
    /**
     * @param start   最早可选日期
     * @param select 默认开始时间
     * @param finishDate    结束时间
     * @param cliFlag 0开始时间,1 结束时间
     * */
    public void openDatePicker(Date start, Date select, Date finishDate, int cliFlag, DateRangeDialog2.DateRangeListener listener) {
        // One dialog is created lazily and shared by both date pickers.
        if(datePicker == null){
            datePicker = new DateRangeDialog2(this);
        }
        datePicker.showWithRange(start, select, finishDate, cliFlag,listener);
    }

    private void goToSelectProduct(View v) {

        // Blocks only when neither category id is set. Since a confirm sets both, either one being
        // set means a category was chosen.
        if (TextUtils.isEmpty(parentCategoryId) && TextUtils.isEmpty(industryId)) {
            ToastUtils2.show(this, "请先选择所属行业", 2);
            return;
        }
        // The count is read from the text view through DecimalUtils. Zero is rejected here and
        // values above 10000 just below, so 10000 passes and 10001 fails.
        if (DecimalUtils.getInstance().parseInt(activityNumberText.getText().toString()) == 0) {
            ToastUtils2.show(this, "请先输入活动份数", 2);
            return;
        }
        if (DecimalUtils.getInstance().parseInt(activityNumberText.getText().toString()) > 10000) {
            ToastUtils2.show(this, "活动份数最大值不能超过10000", 2);
            return;
        }

        Bundle b = new Bundle();
        b.putInt("activityType", activityType);
        b.putString("industryId", industryId);
        // Request code 111 is what onActivityResult matches to continue.
        navigateForResult(LiveProductActivity.class, b, 111);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed product selection continues. Otherwise the form stays as it is.
        if (requestCode == 111 && resultCode == RESULT_OK) {
            String skuId = data.getStringExtra("skuId");

            Bundle b = new Bundle();
            b.putString("skuId", skuId);
            b.putInt("activityType", activityType);
            b.putString("industryCategoryId", industryId);
            b.putString("parentCategoryId", parentCategoryId);
            // The activity number is forwarded as its raw text, not as the value parsed during the
            // checks.
            b.putString("activityNumber", activityNumberText.getText().toString());
            b.putString("limitNumber", limitNumber);
            b.putString("daysInvalid", daysInvalid);
            // The dates travel as Serializable java.util.Date values, and the expiry date is the
            // one last computed by updatePreInvalidTime.
            b.putSerializable("actStartdate", startDate);
            b.putSerializable("actEndDate", endDate);
            b.putSerializable("preInvalidDate", preInvalidDate);
            b.putInt("actTotalDays", totalDays);
            navigateTo(PublishActiveActivity.class, b);
            // Finishing removes the form from the back stack, so going back from the publish
            // screen does not return here.
            finish();
        }
    }

    /**
     * Presenter codes are ignored. The category list is read straight from presenter.classifyItems
     * instead.
     */
    @Override
    public void onRemoteDataCallBack(int what, Object t) {

    }

    /**
     * Expiry is the end date plus daysInvalid days, moved to 23:59:59 of that day. An end date D
     * at midnight with "30" gives D+30 at 23:59:59.
     */
    private void updatePreInvalidTime() {
        calendar.setTime(endDate);
        calendar.add(Calendar.DATE, Integer.parseInt(daysInvalid));
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        preInvalidDate = calendar.getTime();
        String text = "预计核销失效时间：" + dateTimeFormat.format(preInvalidDate);
        preInvalidTimeText.setText(text);
    }
}
