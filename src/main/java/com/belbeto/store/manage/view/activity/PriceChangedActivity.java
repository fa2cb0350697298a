/*
 * Shows a paged list of price-change records for one chosen day, with a date label and a total
 * count. The day is kept in selectedTime, which starts at the current time when listeners are set
 * up. Every fetch goes through loadPage, which formats that day, shows it and asks the presenter
 * for one page. Results come back through onRemoteDataCallBack and fill the adapter. Scrolling to
 * the end requests the adapter's next page, while picking a new day in the time picker restarts
 * from page 1.
 */
package com.belbeto.store.manage.view.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.toast.DateUtils2;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.belbeto.store.R;
import com.belbeto.store.base.StatusBarAct;
import com.belbeto.store.manage.adapter.PriceChangedAdapter;
import com.belbeto.store.manage.entity.ChangPriceHistoryEty;
import com.belbeto.store.manage.view.presenter.ManagePresenter;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.network.ObjectEty;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.util.Calendar;
import java.util.Date;

public class PriceChangedActivity extends StatusBarAct implements IPresenterListener, OnLoadMoreListener {
    private ManagePresenter presenter;
    private PriceChangedAdapter adapter;
    private TimePickerView timePicker;
    /**
     * Epoch milliseconds of the day being viewed. Only its yyyy-MM-dd part reaches the presenter,
     * so any time of day within the same date gives the same query.
     */
    private long selectedTime;

    @Override
    public int getLayoutId() {
        return R.layout.act_price_changed;
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        setupRecyclerView();
    }

    /**
     * Takes a View so it can act as a click handler; it only opens the picker.
     */
    public void toChooseTime(View view) {
        showTimePicker();
    }

    @Override
    public void onLoadMore() {
        // Reuses the adapter's current page index without resetting it, so the selected day stays
        // the same while pages are appended.
        loadPage(adapter.getPageIndex());
    }

    @Override
    public void onRemoteDataCallBack(int be, Object data) {
        switch (be) {
            case 23:
                // Callback code 23 carries an ObjectEty whose payload is the history page. Its
                // list, next-page flag and total fill the adapter and the count label.
                ChangPriceHistoryEty mData = (ChangPriceHistoryEty) ((ObjectEty) data).getData();
                adapter.setPageData(mData.getList(), mData.isHasNextPage(), 6);
                setViewText(R.id.tv_num, "改价商品：" + mData.getTotal());
                break;
        }
    }

    @Override
    public void initListeners() {
        setToolbarTitle("改价记录");
        presenter = new ManagePresenter(this, lifecycle, this);
        selectedTime = System.currentTimeMillis();
        // The adapter is created in initViews, so this relies on initViews having run first. The
        // value returned by setPageIndex(1) is used as the page to load.
        int pageIndex = adapter.setPageIndex(1);
        loadPage(pageIndex);
    }

    private void setupRecyclerView() {
        RecyclerView recycleView = findViewById(R.id.recycleView);
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PriceChangedAdapter(R.layout.item_price_changed, 10);
        adapter.getLoadMoreHelper().setOnLoadMoreListener(this);
        adapter.setEmptyImageAndText(R.drawable.img_empty_price_history, "暂无改价记录");
        recycleView.setAdapter(adapter);
    }

    private void loadPage(int page) {
        // The formatted date is sent to the presenter as is. It is also split on "-" into exactly
        // three parts (year, month, day), which are relabelled for display.
        String time = DateUtils2.getInstance().formatMillis(selectedTime, "yyyy-MM-dd");
        String[] split = time.split("-");
        setViewText(R.id.tv_date, split[0] + "年" + split[1] + "月" + split[2] + "日");
        presenter.changePriceFlow(time, page);

    }

    private void showTimePicker() {
        final Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.set(2019, 1, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.setTimeInMillis(System.currentTimeMillis());
        // The picker is built only once. Its initial date (now) and its allowed range are taken
        // from that first call, and later calls reuse the same instance.
        if (timePicker == null) {
            timePicker = new TimePickerBuilder(PriceChangedActivity.this, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    selectedTime = date.getTime();
                    // A new day always restarts paging at page 1.
                    loadPage(adapter.setPageIndex(1));
                }
            }).setDate(selectedDate).setRangDate(startDate, endDate).setLayoutRes(R.layout.dialog_choose_time2, v -> bindPickerViews(v))
                    .setContentTextSize(18).setType(new boolean[]{true, true, true, false, false, false}).setLabel("", "", "", "", "", "").setLineSpacingMultiplier(2.5f).isCenterLabel(false).setDividerColor(0).build();
        }
        timePicker.show();
    }

    private void bindPickerViews(View v) {
        View btnSure = v.findViewById(R.id.btn_sure);
        View btnCancel = v.findViewById(R.id.btn_cancel);
        btnSure.setOnClickListener(view -> PriceChangedActivity.this.onTimeConfirm(view));
        btnCancel.setOnClickListener(view -> PriceChangedActivity.this.onTimeCancel(view));
    }

    private void onTimeCancel(View v) {
        timePicker.dismiss();
    }

    private void onTimeConfirm(View v) {
        // With a custom layout, confirming is done by hand: returnData passes the wheel's date to
        // the OnTimeSelectListener above, which reloads, and then the dialog is closed.
        timePicker.returnData();
        timePicker.dismiss();
    }
}
