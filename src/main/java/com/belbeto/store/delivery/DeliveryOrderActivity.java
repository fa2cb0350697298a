/*
 * Shows one month's delivery orders in a paged list, with that month's total delivery fee above
 * it. The selected month drives every query. initListeners creates the presenter and applies the
 * current month, which starts the first load. Picking a date, pulling to refresh and scrolling to
 * the end all go through loadOrders. A refresh resets the adapter to page 1 and also asks for the
 * month total. Both kinds of result come back through onRemoteDataCallBack, told apart by action
 * code.
 */
package com.belbeto.store.delivery;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.belbeto.store.R;
import com.belbeto.store.base.StatusBarAct;
import com.belbeto.store.delivery.bean.DeliveryOrderDetail;
import com.belbeto.store.manage.entity.set.CommonPage;
import com.belbeto.store.manage.view.presenter.DeliveryManagePresenter;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.view.CustomSwipeRefresh;
import com.belbeto.store.view.ImageTextStatusView;

import app.dialog2.DatePickerDialog2;
import app.util.DecimalUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DeliveryOrderActivity extends StatusBarAct
        implements OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener, DatePickerDialog2.OnDateSelectedListener, IPresenterListener {
    private CustomSwipeRefresh swipeRefresh;
    private ImageTextStatusView dateView;
    /**
     * The label format gives the month without padding, while queryFormat pads it to two digits
     * for the server, so month 3 shows as "3" but is sent as "03".
     */
    private SimpleDateFormat displayFormat = new SimpleDateFormat("yyyy年M月");
    private SimpleDateFormat queryFormat = new SimpleDateFormat("yyyy-MM");
    /**
     * Stays null until applySelectedDate runs, and loadOrders formats it, so no load may start
     * before a date has been applied.
     */
    private Date selectedDate;
    /**
     * Created on first use and kept, so the listener is registered only once however often the
     * picker opens.
     */
    private DatePickerDialog2 datePickerDialog;
    private DeliveryOrderAdapter adapter;
    private DeliveryManagePresenter presenter;


    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        dateView = findViewById(R.id.itv_date);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        // Page size 10; the adapter also holds the current page index that loadOrders sends.
        adapter = new DeliveryOrderAdapter(10);
        adapter.setEmptyContentWithButton(R.layout.empty_delivery_order, R.drawable.img_empty_order, "暂无订单数据", "");
        adapter.getLoadMoreHelper().setOnLoadMoreListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        swipeRefresh = findViewById(R.id.swipe);
        swipeRefresh.setRefreshOffset(0, 200);
        swipeRefresh.setOnRefreshListener(this);
    }

    @Override
    public void initToolbar() {
        super.initToolbar();
        findViewById(R.id.itv_date).setOnClickListener(view -> openDatePicker(DeliveryOrderActivity.this));
    }

    /**
     * Static entry point used by the click handler; it only forwards to the private
     * showDatePicker.
     */
    public static void openDatePicker(DeliveryOrderActivity activity) {
        activity.showDatePicker();
    }

    // A null date falls back to the current month
    private void applySelectedDate(Date date) {
        if (date == null) {
            date = Calendar.getInstance().getTime();
        }
        selectedDate = date;
        dateView.setText(displayFormat.format(selectedDate));
        // Any change of month reloads from page 1 together with the total.
        loadOrders(true);
    }

    private void showDatePicker() {
        if (datePickerDialog == null) {
            datePickerDialog = new DatePickerDialog2(DeliveryOrderActivity.this);
            datePickerDialog.addOnListener(this);
        }
        datePickerDialog.show();
    }

    @Override
    public void initListeners() {
        super.initListeners();
        setToolbarTitle("配送订单");
        presenter = new DeliveryManagePresenter(this, getLifecycle(), this);
        // Passing null selects the current month and triggers the first load, so the presenter
        // must be created on the line before.
        applySelectedDate(null);
    }

    /**
     * With refresh true, the page index goes back to 1 and the total fee is requested as well.
     * With false, it asks for whatever page index the adapter currently holds, for the same month.
     */
    public void loadOrders(boolean refresh) {
        if (refresh) {
            adapter.setPageIndex(1);
            presenter.loadTotalDeliveryFee(queryFormat.format(selectedDate));
        }
        presenter.queryShopDeliveryOrderPage2(queryFormat.format(selectedDate), adapter.getPageIndex(), adapter.getPageSize());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_delivery_order;
    }

    @Override
    public void onLoadMore() {
        loadOrders(false);
    }

    @Override
    public void onDateSelected(Date date) {
        applySelectedDate(date);
    }

    /**
     * Action 3 carries the month total as a fen string, shown in yuan after a ¥ sign. Action 4
     * ends the refresh spinner and, with a page, puts it into the list. Other actions are ignored here.
     */
    @Override
    public void onRemoteDataCallBack(int action, Object obj) {
        if (action == 3) {
            // Either response stops the spinner, so during a refresh it can stop before the other
            // request has returned.
            swipeRefresh.setRefreshing(false);
            String amount = (String) obj;
            setViewText(R.id.tv_amount, String.format("¥%s", DecimalUtils.getInstance().fenToYuan(amount)));
        } else if (action == 4) {
            swipeRefresh.setRefreshing(false);
            // A null page leaves the list as it was, but the spinner is still stopped above.
            if (obj != null) {
                CommonPage<DeliveryOrderDetail> page = (CommonPage<DeliveryOrderDetail>) obj;
                adapter.setPageData(page.getList(), page.isHasNextPage(), adapter.getPageSize());
            }
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads the same month from page 1.
        loadOrders(true);
    }
}
