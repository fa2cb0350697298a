/*
 * Edits or creates an invitation coupon plan. The user picks a required invite count from tags 2,
 * 3 and 5, coupons from a three-column grid, and a start and end date, then submits. The
 * COUPON_TYPE extra (default 3) shapes the form: type 3 hides the invite-count and show-time rows
 * and allows several coupons, while other types show those rows and keep one coupon at a time.
 * initListeners loads the saved settings, and showCouponSettings fills the form and then loads the
 * coupon grid, whose checks are restored from selectedCoupons. onSubmitClick updates the plan when
 * the loaded status is 1 and creates one otherwise.
 */
package com.belbeto.store.manage.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.belbeto.store.R;
import com.belbeto.store.base.StatusBarAct;
import com.belbeto.store.manage.adapter.CouponAmountAdapter;
import com.belbeto.store.manage.entity.CouponSettingsInfo;
import com.belbeto.store.manage.entity.OptionalCouponBean;
import com.belbeto.store.manage.entity.dto.CreateCouponDto;
import com.belbeto.store.manage.view.presenter.InviteOprModifyPresenter;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import app.toast.DateUtils2;
import app.util.AppUtils;
import app.util.DecimalUtils;
import app.account.AppSession;
import store.manage.view.OptionalCouponView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class InviteOprModifyModifyActivity extends StatusBarAct implements OptionalCouponView, OnItemChildClickListener {

    private TagFlowLayout tagLayout;
    private RecyclerView couponAmountList;
    private CouponAmountAdapter couponAmountAdapter;
    private InviteOprModifyPresenter presenter;
    private TimePickerView startTimePicker;
    private TimePickerView endTimePicker;
    private TextView startDateView;
    private TextView endDateView;
    /**
     * Invite counts offered as tags. selectedTagIndex indexes into this list.
     */
    private ArrayList<Integer> tagOptions;
    /**
     * -1 means no invite count is chosen, which submit refuses when the coupon type is 4.
     */
    private int selectedTagIndex = -1;
    /**
     * Sent as the needed new-user count only when the coupon type is 4.
     */
    private int inviteNum = 0;
    /**
     * Both dates are replaced in initViews: the start becomes now and the end becomes 90 days
     * later.
     */
    private Date startDate = new Date();//默认是当前时间
    private Date endDate = new Date();
    //已选优惠券
    private List<OptionalCouponBean> selectedCoupons = new ArrayList<>();
    /**
     * Stays empty unless a loaded plan has status 1, which supplies its id.
     */
    private String planId = "";
    private int couponType = 3;
    /**
     * Null until the settings arrive. Submit treats null like any status other than 1 and creates
     * a new plan.
     */
    private CouponSettingsInfo settingsInfo;//回显信息

    @Override
    public void initListeners() {
        couponType = getIntent().getIntExtra("COUPON_TYPE", 3);
        // Type 3 hides the invite-count and show-time rows and shows the coupon amount tag. Every
        // other type does the reverse.
        setViewVisibility(R.id.tv_invite_num_set, couponType == 3 ? View.GONE : View.VISIBLE);
        setViewVisibility(R.id.tfl_invite_num, couponType == 3 ? View.GONE : View.VISIBLE);
        setViewVisibility(R.id.tv_showtime_title, couponType == 3 ? View.GONE : View.VISIBLE);
        setViewVisibility(R.id.tv_showtime, couponType == 3 ? View.GONE : View.VISIBLE);
        setViewVisibility(R.id.tv_coupon_amount_tag, couponType == 3 ? View.VISIBLE : View.GONE);
        //开始初始化数据
        presenter = new InviteOprModifyPresenter(this, lifecycle, this);
        // Starts the load chain. showCouponSettings or showCouponError follows, and each of them
        // then loads the optional coupons.
        presenter.loadCouponSettings(couponType);
    }

    @Override
    public void initToolbar() {
        super.initToolbar();
        AppUtils.setDebouncedClick(findViewById(R.id.tv_date_start), v -> onStartDateClick(v));
        AppUtils.setDebouncedClick(findViewById(R.id.tv_date_end), v -> onEndDateClick(v));
        AppUtils.setDebouncedClick(findViewById(R.id.tv_modify), v -> onSubmitClick(v));
    }


    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        setToolbarTitle("活动设置");
        tagLayout = findViewById(R.id.tfl_invite_num);
        couponAmountList = findViewById(R.id.rcv_coupon_amount);
        startDateView = findViewById(R.id.tv_date_start);
        endDateView = findViewById(R.id.tv_date_end);
        //生成tag列表
        tagOptions = new ArrayList<>();
        tagOptions.add(2);
        tagOptions.add(3);
        tagOptions.add(5);
        setupTagLayout(tagOptions);
        //初始化日期选择
        Calendar current = Calendar.getInstance();
        Calendar after = Calendar.getInstance();
        // Default range: for example, opening the screen today shows today as the start and the
        // day 90 days later as the end.
        after.add(Calendar.DAY_OF_YEAR, 90);
        startDate = current.getTime();
        endDate = after.getTime();
        String formatStartDate = DateUtils2.getInstance().formatMillis(startDate.getTime(), "yyyy-MM-dd");
        startDateView.setText(formatStartDate);
        String formatEndDate = DateUtils2.getInstance().formatMillis(endDate.getTime(), "yyyy-MM-dd");
        endDateView.setText(formatEndDate);
        //初始化优惠券Group
        couponAmountList.setLayoutManager(new GridLayoutManager(this, 3));
        couponAmountAdapter = new CouponAmountAdapter();
        couponAmountList.setAdapter(couponAmountAdapter);
        couponAmountAdapter.setOnItemChildClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_invited_opr_modify;
    }

    public void setupTagLayout(ArrayList<Integer> tags) {
        // A new adapter is built on each call, so the selected style is redrawn simply by calling
        // this again after the selection changes.
        tagLayout.setAdapter(new TagAdapter<Integer>(tags) {
            @Override
            public View getView(FlowLayout parent, int position, Integer item) {
                View tagItem = getLayoutInflater().inflate(R.layout.item_opr_set_tag, tagLayout, false);
                TextView tagName = tagItem.findViewById(R.id.tv_name);
                tagName.setText(AppUtils.orDash(item + "人"));
                // The selected tag gets the green fill and white text. All others get the grey
                // outline and grey text.
                if (selectedTagIndex == position) {
                    tagName.setBackgroundResource(R.drawable.shape_pure_00c548_4dp);
                    tagName.setTextColor(ContextCompat.getColor(InviteOprModifyModifyActivity.this, R.color.white));
                } else {
                    tagName.setBackgroundResource(R.drawable.shape_transparent_stroke_d8d8d8_4dp);
                    tagName.setTextColor(ContextCompat.getColor(InviteOprModifyModifyActivity.this, R.color.gray6));
                }
                tagName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Stores both the index and the count, then rebuilds the tags so the
                        // highlight moves.
                        selectedTagIndex = position;
                        inviteNum = item;
                        setupTagLayout(tagOptions);
                    }
                });
                return tagItem;
            }
        });
    }

    @Override
    public void onRemoteDataCallBack(int type, Object data) {

    }

    @Override
    public void showOptionalCoupons(ArrayList<OptionalCouponBean> tags) {
        //更新check状态
        if (tags != null) {
            for (OptionalCouponBean coupon : tags) {
                if (selectedCoupons.contains(coupon)) {
                    coupon.setCheck(true);
                } else {
                    coupon.setCheck(false);
                }
            }
        }
        couponAmountAdapter.setList(tags);
    }

    @Override
    public void showOptionalError(String err) {

    }

    public void showCoupons(ArrayList<OptionalCouponBean> tags) {

    }

    @Override
    public void showSettingsError(String err) {
    }

    @Override
    public void showCouponError(String err) {
        //加载优惠券失败
        presenter.loadOptionalCoupons(couponType);
    }

    @Override
    public void showCouponSettings(CouponSettingsInfo settingsInfo) {
        // A total of -1 is shown as the unlimited label instead of a number.
        setViewText(R.id.tv_num, settingsInfo.getPutTotalPersonNum() == -1 ? "不限" : settingsInfo.getPutTotalPersonNum() + "");
        //设置其他默认次数据
        setViewText(R.id.tv_other_rule, AppUtils.orDash(settingsInfo.getActivityRule()));
        // The selection is cleared first so that settings loaded again do not add duplicates.
        selectedCoupons.clear();
        this.settingsInfo = settingsInfo;
        // Only status 1 prefills coupons, plan id, invite count and dates. The same status makes
        // submit call updateCoupon.
        if (settingsInfo.getPlanStatus() == 1) {
            //在已创建的信息中能获取到的优惠券面额列表
            //将已选的优惠券列表展示在界面上
            if (settingsInfo.getShopCouponList() != null)
                selectedCoupons.addAll(settingsInfo.getShopCouponList());
            planId = settingsInfo.getCouponPlanId();
            //邀人条件
            inviteNum = settingsInfo.getNeedNewUserNum();
            // If the saved count is 3, index 1 is selected. A count not in 2, 3 or 5 leaves
            // selectedTagIndex as it was, and inviteNum keeps the saved value.
            for (int i = 0; i < tagOptions.size(); i++) {
                if (tagOptions.get(i) == inviteNum) {
                    selectedTagIndex = i;
                    inviteNum = tagOptions.get(i);
                }
            }
            setupTagLayout(tagOptions);
            //展示时间
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            try {
                // If parsing fails, startDate and endDate keep their defaults while the labels
                // below still show the saved strings.
                startDate = dateFormat.parse(settingsInfo.getPlanStartTime());
                endDate = dateFormat.parse(settingsInfo.getPlanEndTime());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            startDateView.setText(settingsInfo.getPlanStartTime());
            endDateView.setText(settingsInfo.getPlanEndTime());
        }
        refreshValidateText();
        // Status 1 labels the button as saving changes, and statuses 2 to 4 label it as creating.
        // Any other status leaves the label from the layout.
        switch (settingsInfo.getPlanStatus()) {
            case 1:
                setViewText(R.id.tv_modify, "保存修改");
                break;
            case 2:
            case 3:
            case 4:
                setViewText(R.id.tv_modify, "立即创建");
                break;
        }
        // Requested after selectedCoupons is filled, so showOptionalCoupons can restore the saved
        // checks.
        presenter.loadOptionalCoupons(couponType);
        // The rules section appears only for an existing plan with status 1.
        setViewVisibility(R.id.cl_rules, settingsInfo.getPlanStatus() == 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onCouponToggled(boolean isCreate) {
        showToast(isCreate ? "创建成功" : "修改成功");
        // Notifies listeners of update_activity_set before closing, so other screens can refresh
        // the plan.
        LiveEventBus.get("update_activity_set").post(true);
        finish();
    }

    /**
     * 开始日期点击
     *
     * @param v
     */
    private void onStartDateClick(View v) {
        showStartDatePicker();
    }

    /**
     * 结束日期点击
     *
     * @param v
     */
    private void onEndDateClick(View v) {
        showEndDatePicker();
    }

    /**
     * The picker offers dates from now to one year ahead. It is built on the first open and reused
     * after that, so the date and range computed here are applied only when it is built.
     */
    private void showStartDatePicker() {
        Calendar selectedDate = Calendar.getInstance();
        selectedDate.setTime(startDate);
        Calendar rangeStart = Calendar.getInstance();
        Calendar rangeEnd = Calendar.getInstance();
        rangeEnd.add(Calendar.YEAR, 1);
        if (startTimePicker == null) {
            startTimePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    //选中后，结束时间设为开始时间的后一天
                    startDate = date;
                    // Choosing a start moves the end to the following day. For example, a start on
                    // the 10th sets the end to the 11th, replacing any end chosen earlier.
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(date);
                    calendar.add(Calendar.DAY_OF_YEAR, 1);
                    endDate = calendar.getTime();
                    String startDateStr = DateUtils2.getInstance().formatMillis(date.getTime(), "yyyy-MM-dd");
                    String endDateStr = DateUtils2.getInstance().formatMillis(endDate.getTime(), "yyyy-MM-dd");
                    startDateView.setText(startDateStr);
                    endDateView.setText(endDateStr);
                }
            }).setDate(selectedDate)
                    .setRangDate(rangeStart, rangeEnd)
                    .setLayoutRes(R.layout.dialog_choose_time2, this::bindStartDatePickerView)
                    .setContentTextSize(18)
                    .setType(new boolean[]{true, true, true, false, false, false})
                    .setLabel("年", "月", "日", "", "", "")
                    .setLineSpacingMultiplier(2.5f)
                    .isCenterLabel(false)
                    .setDividerColor(0)
                    .build();
        }
        startTimePicker.show();
    }

    private void showEndDatePicker() {
        Calendar selectedDate = Calendar.getInstance();
        selectedDate.setTime(endDate);
        Calendar rangeStart = Calendar.getInstance();
        Calendar rangeEnd = Calendar.getInstance();
        rangeEnd.add(Calendar.YEAR, 1);
        if (endTimePicker == null) {
            endTimePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    //结束日期需晚于开始日期，否则弹出toast提示
                    if (date.compareTo(startDate) < 1) {
                        showToast("活动结束时间至少大于开始时间1天");
                        return;
                    }
                    endDate = date;
                    String endDateStr = DateUtils2.getInstance().formatMillis(date.getTime(), "yyyy-MM-dd");
                    endDateView.setText(endDateStr);
                }
            }).setDate(selectedDate)
                    .setRangDate(rangeStart, rangeEnd)
                    .setLayoutRes(R.layout.dialog_choose_time2, this::bindEndDatePickerView)
                    .setContentTextSize(18)
                    .setType(new boolean[]{true, true, true, false, false, false})
                    .setLabel("年", "月", "日", "", "", "")
                    .setLineSpacingMultiplier(2.5f)
                    .isCenterLabel(false)
                    .setDividerColor(0)
                    .build();
        }
        endTimePicker.show();
    }

    private void onSubmitClick(View v) {
        // Type 4 plans must have an invite count chosen from the tags.
        if (couponType == 4 && selectedTagIndex == -1) {
            showToast("请选择邀请人数");
            return;
        }
        if (selectedCoupons.isEmpty()) {
            showToast("请选择优惠券面额");
            return;
        }
        CreateCouponDto dto = new CreateCouponDto();
        // The invite count is sent only for type 4, matching the rows that initListeners shows.
        if (couponType == 4)
            dto.setNeedNewUserNum(inviteNum);
        String[] couponPlanIds = new String[selectedCoupons.size()];
        // Coupon ids are sent in the order they appear in selectedCoupons.
        for (int i = 0; i < selectedCoupons.size(); i++) {
            couponPlanIds[i] = selectedCoupons.get(i).getCouponId();
        }
        dto.setCouponIds(couponPlanIds);
        dto.setCouponPlanId(planId);
        dto.setPlanType(couponType);
        //yyyy-MM-dd HH:mm:ss
        String formatStartDate = DateUtils2.getInstance().formatMillis(startDate.getTime(), "yyyy-MM-dd HH:mm:ss");
        String formatEndDate = DateUtils2.getInstance().formatMillis(endDate.getTime(), "yyyy-MM-dd HH:mm:ss");
        dto.setPlanStartTime(formatStartDate);
        dto.setPlanEndTime(formatEndDate);
        dto.setShopId(AppSession.getInstance().getShopId());
        //调用update接口
        if (settingsInfo != null && settingsInfo.getPlanStatus() == 1) {
            presenter.updateCoupon(dto);
        } else {
            //调用create接口
            presenter.createCoupon2(dto);
        }
    }

    /**
     * 结束时间选择确定
     *
     * @param v
     */
    private void onEndDateConfirm(View v) {
        // returnData hands the wheel's current value to the OnTimeSelectListener, where the end
        // date is validated, before the dialog closes.
        endTimePicker.returnData();
        endTimePicker.dismiss();
    }

    private void onEndDateCancel(View v) {
        endTimePicker.dismiss();
    }

    /**
     * Wires the custom dialog layout's confirm and cancel buttons, which replace the picker's own
     * buttons.
     */
    private void bindEndDatePickerView(View v) {
        v.findViewById(R.id.btn_sure).setOnClickListener(v1 -> onEndDateConfirm(v1));
        v.findViewById(R.id.btn_cancel).setOnClickListener(v1 -> onEndDateCancel(v1));
        TextView title = v.findViewById(R.id.tv_title);
        title.setText("选择结束时间");
    }

    private void onStartDateConfirm(View v) {
        startTimePicker.returnData();
        startTimePicker.dismiss();
    }

    private void onStartDateCancel(View v) {
        startTimePicker.dismiss();
    }

    /**
     * The start picker's layout gets the same wiring, with confirm passing the chosen date to the
     * start listener.
     */
    private void bindStartDatePickerView(View v) {
        v.findViewById(R.id.btn_sure).setOnClickListener(v1 -> onStartDateConfirm(v1));
        v.findViewById(R.id.btn_cancel).setOnClickListener(v1 -> onStartDateCancel(v1));
        TextView title = v.findViewById(R.id.tv_title);
        title.setText("选择开始时间");
    }

    @Override
    public void onItemChildClick(@NonNull @org.jetbrains.annotations.NotNull BaseQuickAdapter adapter, @NonNull @org.jetbrains.annotations.NotNull View view, int position) {
        if (view.getId() == R.id.tv_name) {
            //更新数据
            OptionalCouponBean c = (OptionalCouponBean) adapter.getData().get(position);
            // Type 3 toggles each coupon independently and rebuilds the selection from the check
            // flags. Other types switch to the single tapped coupon.
            if (couponType == 3) {
                c.setCheck(!c.isCheck());
                adapter.notifyItemChanged(position);
                updateSelectedCoupons(adapter.getData());
            } else {
                // In single-choice mode, tapping the coupon that is already checked does nothing,
                // so one coupon always stays selected.
                if (!c.isCheck())
                    selectCoupon(adapter.getData(), c);
            }

        }
    }

    private void selectCoupon(List<OptionalCouponBean> totalList, OptionalCouponBean selectedItem) {
        if (totalList != null) {
            // Clears every check, checks only the tapped coupon, and redraws the grid, so exactly
            // one coupon is checked.
            for (OptionalCouponBean c : totalList) {
                c.setCheck(false);
            }
        }
        selectedItem.setCheck(true);
        couponAmountAdapter.setList(totalList);
        selectedCoupons.clear();
        selectedCoupons.add(selectedItem);
        refreshValidateText();
    }

    private void updateSelectedCoupons(List<OptionalCouponBean> totalList) {
        // The selection is rebuilt from the grid's check flags, in grid order.
        selectedCoupons.clear();
        if (totalList != null) {
            for (OptionalCouponBean c : totalList) {
                if (c.isCheck()) {
                    selectedCoupons.add(c);
                }
            }
        }
        refreshValidateText();
    }

    private void refreshValidateText() {
        StringBuffer validateStr = new StringBuffer();
        // Writes one line per selected coupon, joined by newlines. Each line has the condition and
        // coupon amounts converted from cents to yuan, then the valid-days text. An empty
        // selection clears the label.
        if (!selectedCoupons.isEmpty()) {
            for (OptionalCouponBean c : selectedCoupons) {
                if (validateStr.length() > 0) {
                    validateStr.append("\n");
                }
                validateStr.append(getString(R.string.set_invited_info_coupon, DecimalUtils.getInstance().centsToYuanStripped(c.getConditionPrice()), DecimalUtils.getInstance().centsToYuanStripped(c.getCouponPrice())));
                validateStr.append("，");
                validateStr.append(getString(R.string.set_invited_info_validate, c.getDayTypeValidDays()));
            }
        }
        setViewText(R.id.tv_validate, validateStr.toString());
    }
}
