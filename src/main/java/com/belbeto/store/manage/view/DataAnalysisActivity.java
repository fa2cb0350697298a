/*
 * Shows the current shop's order statistics for a chosen time range and lets the user change that
 * range. initListeners sets the range to the whole current day and asks PinOrderPresent for data.
 * Picking a range in the dialog opened from the time label replaces it, in day or month mode, and
 * reloads. The presenter's reply arrives in onRemoteDataCallBack, which fills four sections of the
 * layout: overview, in-order, finish and fail. The other text view only opens a separate
 * PinDataAnalysisDialog.
 */
package com.belbeto.store.manage.view;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.belbeto.store.R;
import com.belbeto.store.base.StatusBarAct;
import com.belbeto.store.home.entity.OrderAnalysisBean;
import com.belbeto.store.home.view.PinOrderPresent;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.network.ObjectEty;

import app.toast.DateUtils2;
import app.account.AppSession;
import app.dialog2.PinDataAnalysisDialog;
import app.dialog2.DateRangeDialog;

import java.util.Calendar;
import java.util.Date;

public class DataAnalysisActivity extends StatusBarAct implements IPresenterListener {

    private TextView filterTimeView;
    private DateRangeDialog filterDialog;
    /**
     * Created on first use by showDatePicker and then reused, so the same dialog instance is shown
     * each time.
     */
    public PinDataAnalysisDialog datePickerFragment;
    /**
     * Built in initListeners; every load goes through it, and its replies come back to this
     * activity as listener.
     */
    private PinOrderPresent presenter;
    /**
     * Range last sent to the presenter; first set to the current date with 00:00:00 and 23:59:59,
     * later rebuilt from each dialog result.
     */
    private String startTime;
    private String endTime;

    /**
     * 时间筛选类型
     */
    private int filterType = 1; // 0: 按月 1: 按天

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        setToolbarTitle("数据分析");
        filterTimeView = findViewById(R.id.tv_filt_time);
        findViewById(R.id.tvDataReView).setOnClickListener(this::onFilterClick);
        filterTimeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFilterDialog();
            }
        });
    }

    @Override
    public void initListeners() {
        super.initListeners();
        // Uses filterTimeView, which initViews assigns, so initViews must have run before this
        // method.
        presenter = new PinOrderPresent(this, lifecycle, this);
        // The label shows the current day in the Chinese day pattern, while the query covers the
        // same day from 00:00:00 to 23:59:59, matching the default day mode.
        String currentTime = DateUtils2.getInstance().formatMillis(new Date().getTime(), "yyyy年MM月dd日");
        filterTimeView.setText(currentTime);
        startTime = DateUtils2.getInstance().formatMillis(new Date().getTime(), "yyyy-MM-dd") + " 00:00:00";
        endTime = DateUtils2.getInstance().formatMillis(new Date().getTime(), "yyyy-MM-dd") + " 23:59:59";
        presenter.loadPinAnalysis(AppSession.getInstance().getShopId(), startTime, endTime);
    }

    private void onFilterClick(View view) {
        showDatePicker();
    }

    private void showFilterDialog() {
        // The arrow points up while the dialog is open; onClose and onResult both turn it back
        // down.
        updateArrow(false);
        // A new dialog is built on each open and seeded with the current mode through applyMode,
        // where true means month mode.
        filterDialog = new DateRangeDialog(this);
        Calendar startCalendar = Calendar.getInstance();
        startCalendar.set(2022, Calendar.JANUARY, 1);
        filterDialog.applyMode(filterType == 0);
        filterDialog.setResultListener(new DateRangeDialog.OnDateRangeListener() {
            @Override
            public void onClose() {
                updateArrow(true);
            }

            @Override
            public void onResult(String startTime, String endTime, int SelectType) {
                updateArrow(true);
                filterType = SelectType;
                // Month mode shows only the start month; day mode shows a single day when start
                // and end match and "start-end" otherwise.
                if (filterType == 0) {
                    filterTimeView.setText(startTime);
                } else {
                    if (startTime.equals(endTime)) {
                        filterTimeView.setText(startTime);
                    } else {
                        filterTimeView.setText(startTime + "-" + endTime);
                    }
                }

                // The dialog's strings are converted into query strings by DateUtils2, using the
                // month pattern in month mode and the day pattern in day mode.
                if (filterType == 0) {
                    DataAnalysisActivity.this.startTime = DateUtils2.getInstance().chineseMonthToDateTime(startTime);
                    DataAnalysisActivity.this.endTime = DateUtils2.getInstance().getMonthEndDateTime(endTime, "yyyy年MM月");
                } else {
                    DataAnalysisActivity.this.startTime = DateUtils2.getInstance().chineseDateToDateTime(startTime);
                    DataAnalysisActivity.this.endTime = DateUtils2.getInstance().getDayEndString(endTime, "yyyy年MM月dd日");
                }
                presenter.loadPinAnalysis(AppSession.getInstance().getShopId(), DataAnalysisActivity.this.startTime, DataAnalysisActivity.this.endTime);
            }
        });
        filterDialog.show();
    }

    private void showDatePicker() {
        if (datePickerFragment == null) {
            datePickerFragment = PinDataAnalysisDialog.newInstance();
        }
        datePickerFragment.show(getSupportFragmentManager());
    }

    /**
     * 更新下箭头状态
     */
    private void updateArrow(boolean isDown) {
        // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
        // intrinsic size; without bounds it would not show.
        Drawable arrowRightDrawable = getResources().getDrawable(R.drawable.icon_down_48);
        if (isDown) {
            arrowRightDrawable = getResources().getDrawable(R.drawable.icon_down_48);
        } else {
            arrowRightDrawable = getResources().getDrawable(R.drawable.icon_up_48);
        }
        arrowRightDrawable.setBounds(0, 0, arrowRightDrawable.getIntrinsicWidth(), arrowRightDrawable.getIntrinsicHeight());
        filterTimeView.setCompoundDrawables(null, null, arrowRightDrawable, null);
    }

    @Override
    public void onRemoteDataCallBack(int requestId, Object data) {
        // Only request id 1302 is handled, with the payload an ObjectEty wrapping an
        // OrderAnalysisBean; other ids are ignored.
        if (1302 == requestId) {
            OrderAnalysisBean analysisBean = (OrderAnalysisBean)((ObjectEty)data).getData();
            setViewText(R.id.tvOverViewAll, analysisBean.getOverview().getAll());
            setViewText(R.id.tvOverViewPartic, analysisBean.getOverview().getParticipantNum());
            setViewText(R.id.tvOverViewCancel, analysisBean.getOverview().getCancelNum());
            setViewText(R.id.tvOverViewTradeAmount, analysisBean.getOverview().getTradeAmount());
            setViewText(R.id.tvOverViewActualAmount, analysisBean.getOverview().getActualAmount());
            setViewText(R.id.tvOverViewRefundAmount, analysisBean.getOverview().getRefundAmount());

            setViewText(R.id.tvInOrderAll, analysisBean.getInOrder().getAll());
            setViewText(R.id.tvInOrderPartic, analysisBean.getInOrder().getParticipantNum());
            setViewText(R.id.tvInOrderCancel, analysisBean.getInOrder().getCancelNum());
            setViewText(R.id.tvInOrderTradeAmount, analysisBean.getInOrder().getTradeAmount());
            setViewText(R.id.tvInOrderActualAmount, analysisBean.getInOrder().getActualAmount());
            setViewText(R.id.tvInOrderRefundAmount, analysisBean.getInOrder().getRefundAmount());

            setViewText(R.id.tvFinishAll, analysisBean.getFinish().getAll());
            setViewText(R.id.tvFinishPartic, analysisBean.getFinish().getParticipantNum());
            setViewText(R.id.tvFinishCancel, analysisBean.getFinish().getCancelNum());
            setViewText(R.id.tvFinishTradeAmount, analysisBean.getFinish().getTradeAmount());
            setViewText(R.id.tvFinishActualAmount, analysisBean.getFinish().getActualAmount());
            setViewText(R.id.tvFinishRefundAmount, analysisBean.getFinish().getRefundAmount());

            // The fail section fills only three fields: total, cancelled count and refund amount.
            setViewText(R.id.tvFailAll, analysisBean.getFail().getAll());
            setViewText(R.id.tvFailCancel, analysisBean.getFail().getCancelNum());
            setViewText(R.id.tvFailRefundAmount, analysisBean.getFail().getRefundAmount());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_data_analysis;
    }
}
