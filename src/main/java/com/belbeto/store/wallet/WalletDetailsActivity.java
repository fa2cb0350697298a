/*
 * Shows wallet balance history in two tabs, income and withdrawals, each a DateRangeFragment in a
 * ViewPager2 linked to a TabLayout. The activity owns one shared filter: a category type, where
 * null means none, plus a start date, an end date and a time type. Two dropdown labels above the
 * pager open popups, and a choice updates that shared state. refreshAll then pushes the state into
 * both fragments and reloads the visible one. Switching tabs clears every filter and pushes the
 * cleared state without reloading, and callers enter through start or startAt with the tab to open
 * and an optional initial category.
 */
package com.belbeto.store.wallet;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.lxj.xpopup.core.BasePopupView;
import com.belbeto.store.R;
import com.belbeto.store.base.StatusBarAct;
import com.belbeto.store.dialog.SelectStartEndTimePop;
import com.belbeto.store.dialog.entity.SelectStartEndTimeBean;
import com.belbeto.store.wallet.entity.IWalletType;
import com.belbeto.store.wallet.entity.IncomeClassifyBean;
import com.belbeto.store.wallet.entity.TimeRangClassifyBean;
import com.belbeto.store.wallet.pop.IncomeClassifyPop;
import com.belbeto.store.wallet.pop.TimeRangPop;

import com.lxj.xpopup.interfaces.SimpleCallback;
import app.account.FragmentListAdapter;
import wallet.fragment.DateRangeFragment;
import wallet.fragment.IncomeListFragment;
import wallet.fragment.WithdrawListFragment;
import wallet.label.WalletLabels;
import app.dialog2.DateRangeDialog2;
import app.picker.date.DateRangeListener;
import e.w.a.callback.SuccessCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 钱包余额明细
 */
public class WalletDetailsActivity extends StatusBarAct {
    /**
     * Intent keys read back in initViews: the tab index as an int, and the initial category as a
     * Serializable Integer.
     */
    public static final String EXTRA_POSITION = "position";
    public static final String EXTRA_TYPE = "type";

    /**
     * Indexed by tab position, so the order must match the fragments list built in setupPager,
     * which puts income first.
     */
    private String[] tabTitles = new String[]{"收益明细", "提现明细"};

    private TabLayout tabLayout;
    private ViewPager2 viewPager;

    private TextView incomeCategoryView;
    private ImageView incomeCategorySign;

    private TextView timeFrameView;
    private ImageView timeFrameSign;

    private View categoryLayout;

    /**
     * Holds the two pages; refreshAll walks every entry, and the label methods choose their text
     * by checking which fragment sits at a position.
     */
    private List<DateRangeFragment> fragments;
    private FragmentListAdapter pagerAdapter;
    /**
     * Kept so finish can unregister it.
     */
    private ViewPager2.OnPageChangeCallback pageChangeCallback;

    //分类类型
    private Integer type;

    //时间范围筛选
    private DateRangeDialog2 timePicker;
    private Date startDate;
    private Date endDate;
    /**
     * 0 after a reset and 1 after a custom month range is picked. showTimeRangePop hands it back
     * to the popup, and with value 1 also sends the current label text.
     */
    private @IWalletType.TimeType
    int timeType;

    /**
     * Called from initViews with the tab index from the intent, which must be 0 or 1 because it
     * indexes fragments and tabTitles. On this call both dates are still unset, so the fragments
     * start with at most the category filter.
     */
    private void setupPager(int position) {
        fragments = new ArrayList<>();
        fragments.add(IncomeListFragment.newInstance(type, startDate, endDate));
        fragments.add(WithdrawListFragment.newInstance(type, startDate, endDate));

        //绑定适配器
        pagerAdapter = new FragmentListAdapter(this, fragments);
        viewPager.setAdapter(pagerAdapter);

        //指定可以预加载的页面个数
        viewPager.setOffscreenPageLimit(fragments.size());

        //关联TabLayout
        TabLayoutMediator linker = new TabLayoutMediator(tabLayout, viewPager,
                new TabLayoutMediator.TabConfigurationStrategy() {
                    @Override
                    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                        tab.setText(tabTitles[position]);
                    }
                }
        );
        // attach creates one tab per page, titled from tabTitles by position.
        linker.attach();

        viewPager.setCurrentItem(position, false);

        // An incoming category shows its name on the label; without one the label shows the tab's
        // default text.
        if (type == null) {
            resetIncomeCategory(position);
        } else {
            updateIncomeCategoryLabel(position);
        }

        resetTimeFrame();
        // Every tab change after this point clears both filters and pushes the empty filter to all
        // fragments without forcing a reload.
        viewPager.registerOnPageChangeCallback(pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                resetIncomeCategory(position);
                resetTimeFrame();
                refreshAll(false);
            }
        });
    }

    /**
     * Clears the category and restores the idle color, down arrow and default text for the tab at
     * position, with one text for the income page and another for the withdrawal page.
     */
    private void resetIncomeCategory(int position) {
        type = null;
        incomeCategoryView.setTextColor(Color.parseColor("#333333"));
        incomeCategorySign.setImageResource(R.drawable.icon_bottom_arrow);
        if (fragments.get(position) instanceof IncomeListFragment) {
            incomeCategoryView.setText("收入类型");
        } else {
            incomeCategoryView.setText("提现状态");
        }
    }

    /**
     * Puts the time filter back to type 0 with no dates, and returns its label and arrow to idle.
     */
    private void resetTimeFrame() {
        timeType = 0;
        startDate = null;
        endDate = null;
        timeFrameView.setTextColor(Color.parseColor("#333333"));
        timeFrameSign.setImageResource(R.drawable.icon_bottom_arrow);
        timeFrameView.setText("时间范围");
    }

    /**
     * Every fragment receives the same filter, so both tabs agree; only with forceRefresh is the
     * visible fragment also told to refresh, while the other one just gets setFilter.
     */
    private void refreshAll(boolean forceRefresh) {
        for (DateRangeFragment fragment : fragments) {
            fragment.setFilter(type, startDate, endDate);
        }

        if (forceRefresh) {
            int currentItem = viewPager.getCurrentItem();
            DateRangeFragment fragment = fragments.get(currentItem);
            fragment.refresh();
        }
    }

    /**
     * 更新收益/提现筛选文字
     */
    private void updateIncomeCategoryLabel(int position) {
        incomeCategoryView.setTextColor(Color.parseColor("#333333"));
        // The name lookup depends on the page: income type names for the income fragment,
        // withdrawal status names otherwise, both keyed by the current type.
        if (fragments.get(position) instanceof IncomeListFragment) {
            incomeCategoryView.setText(WalletLabels.getIncomeTypeName(type));
        } else {
            incomeCategoryView.setText(WalletLabels.getWithdrawStatusName(type));
        }
    }

    /**
     * The popup gets the current tab index and category. While it is open the label turns green
     * with an up arrow, and dismissal restores gray and the down arrow.
     */
    private void showIncomeCategoryPop() {
        IncomeClassifyPop.show(this, categoryLayout, viewPager.getCurrentItem(), type,
                new SimpleCallback() {
                    @Override
                    public void onShow(BasePopupView popupView) {
                        super.onShow(popupView);
                        getIncomeCategoryView(WalletDetailsActivity.this).setTextColor(Color.parseColor("#00C54B"));
                        getIncomeCategorySign(WalletDetailsActivity.this).setImageResource(R.drawable.icon_up_arrow);

                    }

                    @Override
                    public void onDismiss(BasePopupView popupView) {
                        getIncomeCategoryView(WalletDetailsActivity.this).setTextColor(Color.parseColor("#333333"));
                        getIncomeCategorySign(WalletDetailsActivity.this).setImageResource(R.drawable.icon_bottom_arrow);
                    }
                },
                new SuccessCallback<IncomeClassifyBean>() {
                    @Override
                    public void onSuccess(IncomeClassifyBean data) {
                        if (data == null) return;

                        // A choice whose type is null means no category, so the label falls back
                        // to the tab default; otherwise it shows the chosen name. Either way both
                        // tabs get the filter and the visible one reloads.
                        type = data.getType();
                        if (getType(WalletDetailsActivity.this) == null) {
                            resetIncomeCategoryAt(WalletDetailsActivity.this,getViewPager(WalletDetailsActivity.this).getCurrentItem());
                        } else {
                            getIncomeCategoryView(WalletDetailsActivity.this).setText(data.getName());
                        }

                        refreshAll(true);
                    }
                }
        );
    }

    /**
     * For a custom range (time type 1), the current label text holding the chosen months is passed
     * along with the time type.
     */
    private void showTimeRangePop() {
        TimeRangPop.show(this, categoryLayout, timeType,
                timeType == 1 ? timeFrameView.getText().toString() : null,
                new SimpleCallback() {
                    @Override
                    public void onShow(BasePopupView popupView) {
                        super.onShow(popupView);
                        getTimeFrameView(WalletDetailsActivity.this).setTextColor(Color.parseColor("#00C54B"));
                        getTimeFrameSign(WalletDetailsActivity.this).setImageResource(R.drawable.icon_up_arrow);
                    }

                    @Override
                    public void onDismiss(BasePopupView popupView) {
                        getTimeFrameView(WalletDetailsActivity.this).setTextColor(Color.parseColor("#333333"));
                        getTimeFrameSign(WalletDetailsActivity.this).setImageResource(R.drawable.icon_bottom_arrow);
                    }
                },
                new SuccessCallback<TimeRangClassifyBean>() {
                    @Override
                    public void onSuccess(TimeRangClassifyBean data) {
                        if (data == null) return;
                        // Type 1 only opens the month picker, and the filter changes once a range
                        // is picked there. Any other choice clears the dates and label through
                        // resetTimeFrame and reloads the visible tab.
                        if (data.getType() == 1) {
                            showCustomTimePicker(data.getType());
                        } else {
                            timeType = data.getType();
                            resetTimeFrame();
                            refreshAll(true);
                        }
                    }
                }
        );
    }

    //从哪个tab进来
    public static void startAt(Context context, int position) {
        // Opens at the given tab with no category filter.
        start(context, position, null);
    }

    /**
     * tag becomes the initial category. A null tag still writes the key, and initViews reads it
     * back as null, meaning no filter.
     */
    public static void start(Context context, int position, Integer tag) {
        Intent intent = new Intent(context, WalletDetailsActivity.class);
        intent.putExtra(EXTRA_POSITION, position);
        intent.putExtra(EXTRA_TYPE, tag);
        context.startActivity(intent);
    }

    @Override
    public void finish() {
        super.finish();
        // The pager teardown runs after super.finish(); the null checks cover a finish before
        // initViews has built the pager.
        if (viewPager != null && pageChangeCallback != null) {
            viewPager.unregisterOnPageChangeCallback(pageChangeCallback);
        }
        if (pagerAdapter != null) {
            pagerAdapter.destroy();
        }
        if (viewPager != null) {
            viewPager.setAdapter(null);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_wallet_detail;
    }

    @Override
    public void initListeners() {
        super.initListeners();
    }

    @Override
    public void initToolbar() {
        super.initToolbar();
        // The label and its arrow share one handler per dropdown. These fields are assigned only
        // in initViews, which must have run before this.
        incomeCategoryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openIncomeCategoryPop(WalletDetailsActivity.this);
            }
        });
        incomeCategorySign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openIncomeCategoryPop(WalletDetailsActivity.this);
            }
        });

        timeFrameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openTimeRangePop(WalletDetailsActivity.this);
            }
        });
        timeFrameSign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openTimeRangePop(WalletDetailsActivity.this);
            }
        });
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);

        // Defaults to the first tab when the extra is missing; the category stays null unless
        // start passed one.
        int position = getIntent().getIntExtra(EXTRA_POSITION, 0);
        type = (Integer) getIntent().getSerializableExtra(EXTRA_TYPE);
        setToolbarTitle("钱包余额明细");
        categoryLayout = findViewById(R.id.layout_category);
        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.view_pager2);
        incomeCategoryView = findViewById(R.id.tv_income_category);
        incomeCategorySign = findViewById(R.id.tv_income_category_sign);
        timeFrameView = findViewById(R.id.tv_time_frame);
        timeFrameSign = findViewById(R.id.tv_time_frame_sign);

        findViewById(R.id.tool_line).setVisibility(View.GONE);
        // Must come after all the lookups above, because setupPager writes to the label views.
        setupPager(position);

    }

    /**
     * The parameter is the time type chosen in the range popup (1 when called from
     * showTimeRangePop). It shadows the category field, so setTimeType below stores the time type
     * and not the category.
     */
    public void showCustomTimePicker(int type) {
        // The lower bound is January 1 of a fixed year at the current time of day; the upper bound
        // and the default start are now.
        Calendar minDate = Calendar.getInstance();
        minDate.set(Calendar.YEAR, 2020);
        minDate.set(Calendar.MONTH, Calendar.JANUARY);
        minDate.set(Calendar.DATE, 1);
        Calendar currentDate = Calendar.getInstance();
        currentDate.setTimeInMillis(System.currentTimeMillis());
        Calendar maxDate = Calendar.getInstance();
        maxDate.setTimeInMillis(System.currentTimeMillis());
        if (timePicker == null) {
            timePicker = new DateRangeDialog2(this);
        }

        // The picker reopens on the previous range: a missing start falls back to now, while a
        // null end is passed on as is.
        SelectStartEndTimeBean bean = new SelectStartEndTimeBean(
                minDate.getTime(),
                startDate == null ? currentDate.getTime() : startDate,
                maxDate.getTime(), endDate
        );
        // Only the first two columns are shown, matching the year-and-month format.
        bean.showLabel = new boolean[]{true, true, false, false, false, false};
        bean.format = "yyyy年MM月";
        bean.title = "指定时间范围";

        SelectStartEndTimePop.show(this, bean, new DateRangeListener() {
            @Override
            public void onRangeSelected(Date startDate, Date endDate, int days) {
                // The static setters are used because the listener's parameters shadow the date
                // fields.
                setStartDate(WalletDetailsActivity.this,startDate);
                setEndDate(WalletDetailsActivity.this,endDate);
                // The label becomes two year/month parts joined by a hyphen, and showTimeRangePop
                // hands this text back to the popup while the time type is 1.
                SimpleDateFormat format = new SimpleDateFormat("yyyy/MM");
                getTimeFrameView(WalletDetailsActivity.this).setText(format.format(startDate) + "-" + format.format(endDate));
                setTimeType(WalletDetailsActivity.this,type);
                refreshAll(true);
            }

            @Override
            public boolean isRangeEnabled() {
                // true would keep the pop's confirm button from taking the range
                return false;
            }
        });
    }



    /**
     * The static accessors let the anonymous callbacks reach the views and shared state; each
     * setter returns the value it assigns.
     */
    public static TextView getIncomeCategoryView(WalletDetailsActivity activity){
        return activity.incomeCategoryView;
    }

    public static ImageView getIncomeCategorySign(WalletDetailsActivity activity){
        return activity.incomeCategorySign;
    }

    public static Integer getType(WalletDetailsActivity activity){
        return activity.type;
    }

    public static Integer setType(WalletDetailsActivity activity, Integer type){
        return activity.type = type;
    }

    public static ViewPager2 getViewPager(WalletDetailsActivity activity){
        return activity.viewPager;
    }

    public static String[] getTabTitles(WalletDetailsActivity activity){
        return activity.tabTitles;
    }

    public static void resetIncomeCategoryAt(WalletDetailsActivity activity,int position){
        activity.resetIncomeCategory(position);
    }

    public static TextView getTimeFrameView(WalletDetailsActivity activity) {
        return activity.timeFrameView;
    }

    public static ImageView getTimeFrameSign(WalletDetailsActivity activity) {
        return activity.timeFrameSign;
    }

    public static int setTimeType(WalletDetailsActivity activity, @IWalletType.TimeType int timeType){
        return activity.timeType = timeType;
    }

    public static Date setStartDate(WalletDetailsActivity activity, Date startDate){
        return activity.startDate = startDate;
    }

    public static Date setEndDate(WalletDetailsActivity activity, Date endDate){
        return activity.endDate = endDate;
    }

    public static void resetTimeFrameOf(WalletDetailsActivity activity){
        activity.resetTimeFrame();
    }

    public static void refreshAllOf(WalletDetailsActivity activity, boolean forceRefresh){
        activity.refreshAll(forceRefresh);
    }

    public static void openIncomeCategoryPop(WalletDetailsActivity activity) {
         activity.showIncomeCategoryPop();
    }

    public static void openTimeRangePop(WalletDetailsActivity activity) {
        activity.showTimeRangePop();
    }

}
