/*
 * Drives a finance screen: two totals, a list of settlements for a chosen date range, a
 * 7-day/30-day switch and three explanatory dialogs. initViews binds the views, sets the default
 * date range and its label, and wires the listeners. onFirstResume creates the presenter and
 * requests both totals and the list for the default range. Every presenter response arrives in
 * onRemoteDataCallBack, keyed by task id: 1 fills the count and price, 2 fills the settled summary
 * and 3 replaces the list. Choosing a range in the dialog overwrites startTime/endTime and reloads
 * only the list, while pull-to-refresh reloads only the totals.
 */
package app.delivery.fee.ui;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.belbeto.store.R;
import com.belbeto.store.manage.adapter.FinanceAdapter;
import com.belbeto.store.manage.entity.FinanceSettleBean;
import com.belbeto.store.manage.entity.SettleBean;
import com.belbeto.store.manage.view.activity.SettledActivity;
import com.belbeto.store.manage.view.activity.UnsettledActivity;
import com.belbeto.store.manage.view.presenter.FinancePresenter;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.network.ListEty;
import com.belbeto.store.view.CustomSwipeRefresh;
import com.ruffian.library.widget.RLinearLayout;
import com.vallevan.baselib.widget.NoDoubleClickTextView;

import app.base.fragment.BaseFragment;
import app.toast.DateUtils2;
import app.dialog2.CustomDialog;
import app.dialog2.DateRangeDialog;
import app.dialog.TipDialog;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class FinanceFragment extends BaseFragment implements IPresenterListener, SwipeRefreshLayout.OnRefreshListener {

    public int position;

    /**
     * The dash pattern builds the request strings in onFirstResume. The slash pattern builds the
     * visible range label in initViews.
     */
    private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    private DateFormat slashDateFormat = new SimpleDateFormat("yyyy/MM/dd");

    private RLinearLayout topLayout;
    private TextView orderCountView;
    private TextView priceView;
    private RLinearLayout headLayout;
    private TextView detailView;
    private TextView settledView;
    private TextView allView;
    private TextView orderMoneyView;
    private TextView costView;
    private TextView unSettledView;
    private TextView settledDetailView;
    private RadioGroup timeGroup;
    private RadioButton sevenDayButton;
    private RadioButton thirtyDayButton;
    private RecyclerView recyclerView;
    private CustomSwipeRefresh refreshView;
    private FinanceAdapter adapter;
    /**
     * Set only when still null in initViews, so a recreated view reuses the dates held by this
     * fragment instance.
     */
    private Date startDate;
    private Date endDate;
    public NoDoubleClickTextView filterTimeView;
    private FinancePresenter presenter;
    /**
     * Hold the full date-time bounds of the last range picked in the dialog. The default range
     * sent by onFirstResume is built separately and never stored here.
     */
    private String startTime;
    private String endTime;
    private TipDialog tipDialog;
    private TextView totalSettledView;
    /**
     * Passed back to the dialog through applyMode, so reopening the dialog starts in the mode
     * chosen last time.
     */
    private int dateType = 1; // 0=月份, 1=日期

    public static FinanceFragment newInstance(int position) {
        FinanceFragment fragment = new FinanceFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Object getLayout() {
        return R.layout.fragment_finance_re;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            position = getArguments().getInt("position");
        }
    }

    /**
     * 显示自定义日期范围选择弹窗
     */
    private void showDateRangeDialog() {
        // The arrow points up while the dialog is open. Both onResult and onClose turn it back
        // down.
        updateFilterArrow(false);
        DateRangeDialog dialog = new DateRangeDialog(getContext());
        java.util.Calendar minCal = java.util.Calendar.getInstance();
        // The hour and minute keep the current time from getInstance.
        minCal.set(2020, java.util.Calendar.DECEMBER, 1); // 2020年12月
        // The upper bound passed to the dialog is the current moment, and the lower bound is
        // minCal.
        java.util.Calendar maxCal = java.util.Calendar.getInstance();
        dialog.setCalendarRange(minCal, maxCal);
        // 应用上次的选择模式
        dialog.applyMode(dateType == 0);
        // 启用日期范围限制
        dialog.enableRangeLimit();
        dialog.setResultListener(new DateRangeDialog.OnDateRangeListener() {
            @Override
            public void onResult(String startTime, String endTime, int type) {
                updateFilterArrow(true);
                // Month mode labels the filter with the start month only. Its bounds run from the
                // start month converted to a date-time up to the end of the month named by
                // endTime.
                dateType = type;
                if (dateType == 0) {
                    // 月份模式
                    filterTimeView.setText(DateUtils2.getInstance().chineseMonthToSlashMonth(startTime));
                    FinanceFragment.this.startTime = DateUtils2.getInstance().chineseMonthToDateTime(startTime);
                    FinanceFragment.this.endTime = DateUtils2.getInstance().getMonthEndDateTime(endTime, "yyyy年MM月");
                } else {
                    // 日期模式
                    FinanceFragment.this.startTime = DateUtils2.getInstance().chineseDateToDateTime(startTime);
                    FinanceFragment.this.endTime = DateUtils2.getInstance().getDayEndString(endTime, "yyyy年MM月dd日");
                    // Compares the dialog's raw strings. A one-day range gets a single slash date,
                    // and any longer range gets "start-end".
                    if (startTime.equals(endTime)) {
                        String slashDate = DateUtils2.getInstance().chineseDateToSlashDate(startTime);
                        filterTimeView.setText(slashDate);
                    } else {
                        String slashStart = DateUtils2.getInstance().chineseDateToSlashDate(startTime);
                        String slashEnd = DateUtils2.getInstance().chineseDateToSlashDate(endTime);
                        filterTimeView.setText(slashStart + "-" + slashEnd);
                    }
                }
                // Only the list is reloaded for the new range; the totals are left as they were.
                presenter.loadSettleList(FinanceFragment.this.startTime, FinanceFragment.this.endTime);
            }

            @Override
            public void onClose() {
                updateFilterArrow(true);
            }
        });
        dialog.show();
    }

    /**
     * isDown true shows the down icon, false the up icon, in the right-hand compound slot.
     * setBounds is needed because setCompoundDrawables draws using the drawable's existing bounds,
     * which start empty.
     */
    private void updateFilterArrow(boolean isDown) {
        getResources().getDrawable(R.drawable.icon_down_48);
        Drawable drawable;
        if (isDown) {
            drawable = getResources().getDrawable(R.drawable.icon_down_48);
        } else {
            drawable = getResources().getDrawable(R.drawable.icon_up_48);
        }
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        filterTimeView.setCompoundDrawables(null, null, drawable, null);
    }

    @Override
    public void onFirstResume() {
        // The presenter is created here and not in initViews. The listeners that call it (radio
        // group, date dialog, refresh) therefore rely on this having run first.
        presenter = new FinancePresenter(getContext(), lifecycle, this);
        // Two total requests, with arguments 0 and 1. Their answers come back as tasks 1 and 2 in
        // onRemoteDataCallBack.
        presenter.loadSettleTotal(0);
        presenter.loadSettleTotal(1);
        // The default range is padded to whole days: from the start of startDate's day to the last
        // second of endDate's day.
        String start = dateFormat.format(startDate) + " 00:00:00";
        String end = dateFormat.format(endDate) + " 23:59:59";
        presenter.loadSettleList(start, end);
    }

    /**
     * Fills the settled block from task 2. The count and the two amounts are wrapped in fixed
     * Chinese label text.
     */
    public void updateSettledSummary(FinanceSettleBean bean) {
        settledView.setText(bean.getPrice());
        allView.setText("共 " + bean.getOrderCount() + " 单");
        orderMoneyView.setText("交易金额：¥" + bean.getOrderPrice());
        costView.setText("费用支出：¥" + bean.getCostPrice());
    }

    public void updateSettleCount(FinanceSettleBean bean) {
        orderCountView.setText(bean.getOrderCount());
        priceView.setText(bean.getPrice());
    }

    /**
     * The library's empty view layout is shown whenever the list holds no rows.
     */
    public void initRecycler() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new FinanceAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setEmptyView(R.layout.financial_empty_item);
    }

    public void initListeners() {
        filterTimeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDateRangeDialog();
            }
        });
        detailView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startTargetActivity(UnsettledActivity.class, null);
            }
        });
        // Button A requests 7 and button B requests 30. The listener fires only when the checked
        // button changes, so tapping the checked button again sends nothing.
        timeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.groupButtonA:
                        presenter.loadIsSettleList(7);
                        break;
                    case R.id.groupButtonB:
                        presenter.loadIsSettleList(30);
                        break;
                }
            }
        });
        // The row's settle time goes out under the key "SettleTime". ArrivePayOrderFragment reads
        // that same key from its host activity's extras to limit its query to that day.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                SettleBean settleBean = FinanceFragment.this.adapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putString("SettleTime", settleBean.getSettleTime());
                startTargetActivity(SettledActivity.class, bundle);
            }
        });
        // All three info dialogs inflate the same layout and differ only in title and text. Each
        // one's button closes it through CustomDialog.dismissCurrent.
        unSettledView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View inflate = getLayoutInflater().inflate(R.layout.dialog_pay_code_e, null);
                CustomDialog.showDialog(getContext(), inflate);

                TextView dialogTitleTv = inflate.findViewById(R.id.dialogTitleTv);
                TextView dialogWarnTv = inflate.findViewById(R.id.dialogWarnTv);
                dialogTitleTv.setText("待结算账单");
                dialogWarnTv.setText("待结算账单为订单已完成，还未结算的订单\n（核销订单已完成包括已核销和已失效订单，拼购订单以团订单下的子订单都已完成才进入结算。）");
                inflate.findViewById(R.id.doTV).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CustomDialog.dismissCurrent();
                    }
                });
            }
        });
        settledDetailView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View inflate = getLayoutInflater().inflate(R.layout.dialog_pay_code_e, null);
                CustomDialog.showDialog(getContext(), inflate);

                TextView dialogTitleTv = inflate.findViewById(R.id.dialogTitleTv);
                TextView dialogWarnTv = inflate.findViewById(R.id.dialogWarnTv);
                dialogTitleTv.setText("已结算账单");
                dialogWarnTv.setText("已结算账户为订单已完成并结算，可查看所有历史结算详情，但一次性查看时间范围不能超过31天。");
                inflate.findViewById(R.id.doTV).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CustomDialog.dismissCurrent();
                    }
                });
            }
        });
        totalSettledView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View inflate = getLayoutInflater().inflate(R.layout.dialog_pay_code_e, null);
                CustomDialog.showDialog(getContext(), inflate);
                TextView dialogTitleTv = inflate.findViewById(R.id.dialogTitleTv);
                TextView dialogWarnTv = inflate.findViewById(R.id.dialogWarnTv);
                dialogTitleTv.setText("累计已结算金额");
                dialogWarnTv.setText("商户累计已结算金额，包含收取的配送服务费金额。");
                inflate.findViewById(R.id.doTV).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CustomDialog.dismissCurrent();
                    }
                });
            }
        });
    }

    @Override
    public void onRemoteDataCallBack(int taskId, Object response) {
        // Any response stops the refresh spinner, whichever task it answers. A pull-to-refresh
        // therefore ends at the first of its two total responses.
        if (refreshView.isRefreshing()) {
            refreshView.setRefreshing(false);
        }
        switch (taskId) {
            case 1:
                FinanceSettleBean countBean = (FinanceSettleBean) response;
                updateSettleCount(countBean);
                break;
            case 2:
                FinanceSettleBean settleBean = (FinanceSettleBean) response;
                updateSettledSummary(settleBean);
                break;
            case 3:
                ListEty settleListBean = (ListEty) response;
                // Task 3 replaces the whole list with the returned data; there is no paging here.
                adapter.setNewInstance(settleListBean.getData());
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Refresh reloads the two totals only; the list keeps its current range.
        presenter.loadSettleTotal(0);
        presenter.loadSettleTotal(1);
    }

    @Override
    public void initViews(View view) {
        super.initViews(view);
        topLayout = view.findViewById(R.id.topLin);
        orderCountView = view.findViewById(R.id.orderTV);
        priceView = view.findViewById(R.id.moneyTV);
        headLayout = view.findViewById(R.id.headLin);
        detailView = view.findViewById(R.id.detailTV);
        settledView = view.findViewById(R.id.settledTV);
        allView = view.findViewById(R.id.allTV);
        orderMoneyView = view.findViewById(R.id.orderMoneyTV);
        costView = view.findViewById(R.id.costTV);
        unSettledView = view.findViewById(R.id.unSeleTV);
        settledDetailView = view.findViewById(R.id.seleTV);
        timeGroup = view.findViewById(R.id.groupRadio);
        sevenDayButton = view.findViewById(R.id.groupButtonA);
        thirtyDayButton = view.findViewById(R.id.groupButtonB);
        // This view's id comes from the base library's resources, not the app's own R.
        recyclerView = view.findViewById(com.vallevan.baselib.R.id.recyclerView);
        refreshView = view.findViewById(R.id.refreshView);
        refreshView.setOnRefreshListener(this);
        initRecycler();
        totalSettledView = view.findViewById(R.id.tvTotalSettled);
        filterTimeView = view.findViewById(R.id.tv_filt_time);
        // 初始化默认日期范围
        if (endDate == null) {
            endDate = new Date();
        }
        if (startDate == null) {
            startDate = DateUtils2.getInstance().getDateAfterDays(-6);
        }
        filterTimeView.setText(slashDateFormat.format(startDate) + "-" + slashDateFormat.format(endDate));
        // Must come after initRecycler, because initListeners sets a click listener on the adapter
        // that initRecycler creates.
        initListeners();
    }

}
