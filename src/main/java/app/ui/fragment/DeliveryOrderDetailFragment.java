/*
 * Lists delivery orders for one delivery id and type within a date range, with a header showing
 * the order count and fee total for that range. initViews builds the presenter, the paged adapter
 * and the header. onFirstResume, pull-to-refresh, load-more and date picking all issue the same
 * two presenter requests, built from the shared startTime and endTime fields. Results come back
 * through onRemoteDataCallBack, where code 1 carries a page of orders and code 2 the statistics
 * bean. The range starts as the current month, and selectType switches it between month and day
 * granularity.
 */
package app.ui.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.google.gson.JsonObject;
import com.belbeto.store.R;
import com.belbeto.store.delivery.DeliveryOrderAdapter;
import com.belbeto.store.delivery.DeliveryOrderDetailctivity;
import com.belbeto.store.delivery.bean.DeliveryOrderListStatisticsBean;
import com.belbeto.store.manage.view.presenter.DeliveryManagePresenter;
import com.belbeto.store.network.IPresenterListener;

import app.base.fragment.BaseFragment;
import app.toast.DateUtils2;
import app.account.AppSession;
import app.dialog2.DateRangeDialog;
import app.util.DecimalUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DeliveryOrderDetailFragment extends BaseFragment implements IPresenterListener, OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Argument keys: a delivery id string, and an int that is stored as type and sent as the type
     * field of both requests.
     */
    private static final String ARG_PARAM1 = "id";
    private static final String ARG_PARAM2 = "pos";
    RecyclerView recyclerView;


    private String deliveryId;
    private int type;
    private DeliveryOrderAdapter adapter;
    private DeliveryManagePresenter presenter;
    private TextView totalNumView;
    private TextView totalFeeView;
    private TextView dateView;
    private DateRangeDialog dateDialog;
    /**
     * The last mode picked in the dialog. It decides how the dialog opens, how the label is
     * written and how the range strings are built.
     */
    private int selectType = 0;  //0是按月  1是按天
    /**
     * These defaults cover the current month, which matches the month label set in initDateView,
     * so the first load and the header agree.
     */
    private String startTime = DateUtils2.getInstance().getMonthStart();
    private String endTime = DateUtils2.getInstance().getMonthEnd();


    private void initDateView(View headerView) {
        dateView = headerView.findViewById(R.id.tv_data);
        // Uses the same year-month pattern that is passed to getMonthEndDateTime for month-mode
        // results.
        String format = DateUtils2.getInstance().formatMillis(new Date().getTime(), "yyyy年MM月");
        dateView.setText(format);
        dateView.setOnClickListener(v -> {
            showDatePicker();
        });
    }

    public DeliveryOrderDetailFragment() {

    }

    /**
     * postion becomes the type field, which is sent as "type" in both the list and the statistics
     * requests.
     */
    public static DeliveryOrderDetailFragment newInstance(String id, int postion) {
        DeliveryOrderDetailFragment fragment = new DeliveryOrderDetailFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, id);
        args.putInt(ARG_PARAM2, postion);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * A new dialog is built on each open. It allows dates from 1 January 2021 up to now and opens
     * in month mode when selectType is 0.
     */
    private void showDatePicker() {
        updateDateIcon(false);
        dateDialog = new DateRangeDialog(getContext());
        Calendar startCal = Calendar.getInstance();
        // Calendar.getInstance() starts at the current moment, so setting only year, month and day
        // keeps the current time of day.
        startCal.set(2021, Calendar.JANUARY, 1);
        Calendar endCal = Calendar.getInstance();
        dateDialog.setCalendarRange(startCal, endCal);
        dateDialog.applyMode(selectType == 0);
        dateDialog.setResultListener(new DateRangeDialog.OnDateRangeListener() {
            @Override
            public void onResult(String startDate, String endDate, int type) {
                updateDateIcon(true);
                selectType = type;
                if (selectType == 0) {
                    dateView.setText(startDate);
                } else {
                    // In day mode, picking a single day shows one date; a span shows "start-end".
                    if (startDate.equals(endDate)) {
                        dateView.setText(startDate);
                    } else {
                        dateView.setText(startDate + "-" + endDate);
                    }
                }
                // Month mode runs from the start of startDate's month to the end of endDate's
                // month, while day mode runs from the start of startDate to the end of endDate.
                // Each end string is parsed with the pattern the dialog's result is written in.
                if (selectType == 0) {
                    startTime = DateUtils2.getInstance().chineseMonthToDateTime(startDate);
                    endTime = DateUtils2.getInstance().getMonthEndDateTime(endDate, "yyyy年MM月");
                } else {
                    startTime = DateUtils2.getInstance().chineseDateToDateTime(startDate);
                    endTime = DateUtils2.getInstance().getDayEndString(endDate, "yyyy年MM月dd日");
                }
                // Resetting to page 1 first makes the list request ask for the first page of the
                // new range.
                adapter.setPageIndex(1);
                loadOrderList(startTime, endTime);
                loadStatistics(startTime, endTime);
            }

            @Override
            public void onClose() {
                updateDateIcon(true);
            }
        });
        dateDialog.show();
    }


    /**
     * Puts the arrow drawable to the right of the date label. setBounds is needed because
     * setCompoundDrawables uses the bounds already on the drawable instead of measuring it.
     */
    private void updateDateIcon(boolean down) {
        Drawable downIcon = getResources().getDrawable(R.drawable.ic_arrow_down);
        Drawable upIcon;
        if (down) {
            upIcon = getResources().getDrawable(R.drawable.ic_arrow_down);
        } else {
            upIcon = getResources().getDrawable(R.drawable.ic_arrow_down);
        }
        upIcon.setBounds(0, 0, upIcon.getIntrinsicWidth(), upIcon.getIntrinsicHeight());
        dateView.setCompoundDrawables(null, null, upIcon, null);
    }

    @Override
    public void onFirstResume() {
        loadData(true);
    }

    /**
     * Statistics are requested on every call. The list request reads the adapter's page size and
     * index, so it is skipped until initViews creates the adapter. When isRefresh is false, the
     * list request uses whatever page index the adapter holds.
     */
    public void loadData(boolean isRefresh) {
        loadStatistics(startTime, endTime);
        if (adapter == null) return;
        if (isRefresh) adapter.setPageIndex(1);
        loadOrderList(startTime, endTime);
    }

    @Override
    public Object getLayout() {
        return R.layout.fragment_delivery_order_detail_item;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() == null) {
            return;
        }
        Bundle args = getArguments();
        deliveryId = args.getString(ARG_PARAM1);
        type = args.getInt(ARG_PARAM2);
    }

    @Override
    public void onLoadMore() {
        loadData(false);
    }

    @Override
    public void onRemoteDataCallBack(int what, Object t) {
        // The cast requires the host activity to be DeliveryOrderDetailctivity. Its refresh
        // indicator is stopped on every callback, including null results, which then return
        // without touching the list or the header.
        DeliveryOrderDetailctivity activity = (DeliveryOrderDetailctivity) getActivity();
        if (activity != null) {
            activity.stopRefreshing();
        }
        if (t == null) return;
        if (what == 1) {
            // The page goes to the adapter with the has-next flag set to false and with the
            // adapter's own page size.
            adapter.setPageData((List) t, false, adapter.getPageSize());
        } else if (what == 2) {
            DeliveryOrderListStatisticsBean bean = (DeliveryOrderListStatisticsBean) t;
            // Html.fromHtml turns the font tag into a span, so only the value after the label is
            // colored.
            Spanned num = Html.fromHtml(String.format("累计配送：<font color='#333333'>" + bean.getDeliveryNum() + "单</font>"));
            totalNumView.setText(num);
            // The fee sum is converted from fen to yuan before display; for example, 1250 fen is
            // 12.5 yuan.
            Spanned fee = Html.fromHtml(String.format("配送费：<font color='#333333'>¥" + DecimalUtils.getInstance().fenToYuan(bean.getDeliveryFeeSum()) + "</font>"));
            totalFeeView.setText(fee);
        }
    }

    @Override
    public void onRefresh() {
        loadData(true);
    }

    @Override
    public void initViews(View view) {
        presenter = new DeliveryManagePresenter(getContext(), getLifecycle(), this);
        recyclerView = view.findViewById(R.id.recycler_view);
        // A page size of 10 is read back through getPageSize by every list request and every
        // setPageData call.
        adapter = new DeliveryOrderAdapter(10);
        adapter.setEmptyContentWithButton(R.layout.empty_delivery_order, R.drawable.img_empty_order, "暂无配送订单", "");
        adapter.getLoadMoreHelper().setOnLoadMoreListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

        // The header is inflated against the RecyclerView without attaching it, so it gets list
        // layout params. Enabling header-with-empty keeps the totals and the date picker visible
        // when there are no orders.
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.head_delivery_order_detail, recyclerView, false);
        totalNumView = headerView.findViewById(R.id.tv_total_distribution_num);
        totalFeeView = headerView.findViewById(R.id.tv_total_distribution_fee);
        initDateView(headerView);
        adapter.addHeaderView(headerView);
        adapter.setHeaderWithEmptyEnable(true);
    }


    /**
     * pageNum is whatever index the adapter holds, which is 1 after any refresh or date change.
     */
    private void loadOrderList(String startTime, String endTime) {
        JsonObject params = new JsonObject();
        params.addProperty("pageSize", adapter.getPageSize());
        params.addProperty("pageNum", adapter.getPageIndex());
        params.addProperty("deliveryId", deliveryId);
        params.addProperty("type", type);
        params.addProperty("startTime", startTime);
        params.addProperty("endTime", endTime);
        presenter.loadDeliveryOrderList(params);
    }

    private void loadStatistics(String startTime, String endTime) {
        JsonObject params = new JsonObject();
        params.addProperty("deliveryId", deliveryId);
        params.addProperty("startTime", startTime);
        params.addProperty("endTime", endTime);
        // Only the statistics request adds the shop id from AppSession; the list request filters
        // by deliveryId alone.
        params.addProperty("shopId", AppSession.getInstance().getShopId());
        params.addProperty("type", type);
        presenter.loadDeliveryOrderStatistics(params);
    }
}
