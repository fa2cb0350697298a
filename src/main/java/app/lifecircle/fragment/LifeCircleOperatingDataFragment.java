/*
 * Shows a shop's operating figures: settled, awaiting-settlement and estimated totals, plus
 * completed-order figures for a date range picked in a DateSelectView. initViews creates the
 * presenter and binds the TextViews, then initListeners wires the date picker and the tap targets.
 * The presenter answers through onRemoteDataCallBack, whose request code chooses which group of
 * TextViews is filled. startTime and endTime hold the range shared between the picker callback and
 * the statistics request.
 */
package app.lifecircle.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.belbeto.store.R;
import com.belbeto.store.lifecircle.entity.SettleTotalData;
import com.belbeto.store.lifecircle.entity.StatisticsBean;
import com.belbeto.store.lifecircle.presenter.LifeCirclePresent;
import com.belbeto.store.lifecircle.view.LifeCircleOrderDataListActivity;
import com.belbeto.store.lifecircle.view.LifeCircleSettlementDataActivity;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.view.DateSelectView;

import app.base.fragment.BaseFragment;
import app.dialog2.CommonTipDialog;
import app.toast.DateUtils2;
import app.util.AppUtils;
import app.toast.Logger;

import java.util.Date;

/**
 * 营业数据
 */
public class LifeCircleOperatingDataFragment extends BaseFragment implements IPresenterListener {

    /**
     * Created in initViews with this fragment as listener, so results of loadShopSettleTotal and
     * loadStatistics both come back through onRemoteDataCallBack.
     */
    public LifeCirclePresent presenter;
    /**
     * Index passed through newInstance and restored in onCreate from the "position" argument.
     */
    public int position;
    public TextView overOrderSumView;
    public TextView overOrderAmountView;
    public TextView settledAmountView;
    public TextView settledSumView;
    public TextView waitSettledAmountView;
    public TextView waitSettledSumView;
    public TextView orderSumView;
    public TextView orderAmountSumView;
    public DateSelectView dateSelectView;

    /**
     * Both bounds are computed once, when the instance is created, and start as today's full day:
     * a date D becomes "D 00:00:00" here and "D 23:59:59" below. A fragment kept past midnight
     * keeps the earlier day until the picker fires.
     */
    private String startTime = DateUtils2.getInstance().formatMillis(new Date().getTime(), "yyyy-MM-dd") + " 00:00:00";
    private String endTime = DateUtils2.getInstance().formatMillis(new Date().getTime(), "yyyy-MM-dd") + " 23:59:59";


    /**
     * The position goes into the argument Bundle under "position", so it survives re-creation of
     * the fragment and onCreate can read it back.
     */
    public static LifeCircleOperatingDataFragment newInstance(int position){
        LifeCircleOperatingDataFragment fragment =new LifeCircleOperatingDataFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Requests only the overall totals; in this class the range statistics are requested only from
     * the date picker callback. presenter must already have been set by initViews.
     */
    @Override
    public void onFirstResume() {
        presenter.loadShopSettleTotal();
    }

    @Override
    public Object getLayout() {
        return R.layout.fragment_life_circle_operating_data;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, position stays 0.
        if (getArguments() != null) position = getArguments().getInt("position");
    }

    @Override
    public void onRemoteDataCallBack(int what, Object t) {
        // Code 2 carries the overall totals, code 1 the statistics of the picked date range.
        if (what == 2) {
            // A null totals result leaves the previous text in place.
            if (t == null) return;
            SettleTotalData settleTotalData = (SettleTotalData) t;
            SettleTotalData.SettleDTO settled = settleTotalData.getSettle();
            SettleTotalData.SettleDTO wait = settleTotalData.getWaitSettle();
            // Amounts get the yuan sign in front and counts are wrapped in labels, e.g. a settled
            // DTO with 12 orders shows "已结算(共12单)".
            settledAmountView.setText("¥" + settled.getSettleAmount());
            settledSumView.setText("已结算(共" +settled.getOrderSum() + "单)");
            waitSettledAmountView.setText("¥" + wait.getSettleAmount());
            waitSettledSumView.setText("待结算(共" +wait.getOrderSum() + "单)");
            orderSumView.setText(settleTotalData.getEstimateOrderSum());
            orderAmountSumView.setText(settleTotalData.getEstimateOrderAmount());
        } else if (what == 1) {
            // The request's finish hook also sends code 1, with null; that keeps the figures shown.
            if (t == null) return;
            StatisticsBean statisticsBean = (StatisticsBean) t;
            overOrderSumView.setText("已完成(共" + statisticsBean.getOverOrderSum() + "单)");
            overOrderAmountView.setText("¥" + statisticsBean.getOverOrderAmountSum());
        }
    }

    @Override
    public void initViews(View view) {
        super.initViews(view);
        // lifecycle and context are inherited fields of BaseFragment.
        presenter = new LifeCirclePresent(context, lifecycle, this);
        overOrderSumView = view.findViewById(R.id.tv_overOrderSum);
        overOrderAmountView = view.findViewById(R.id.tv_overOrderAmountSum);
        settledAmountView = view.findViewById(R.id.tv_settledOrderAmountSum);
        settledSumView = view.findViewById(R.id.tv_settledOrderSum);
        waitSettledAmountView = view.findViewById(R.id.tv_waitSettledOrderAmountSum);
        waitSettledSumView = view.findViewById(R.id.tv_waitSettledOrderSum);
        orderSumView = view.findViewById(R.id.tv_orderSum);
        orderAmountSumView = view.findViewById(R.id.tv_orderAmountSum);
        dateSelectView = view.findViewById(R.id.dateSelectView);

        // Must run after presenter is assigned, because the date callback calls
        // presenter.loadStatistics.
        initListeners(view);
    }

    public void initListeners(View view) {

        dateSelectView.setiDateSelectView(new DateSelectView.OnDateSelectedListener() {
            @Override
            public void onDateSelected(int checkId, String startDate, String endDate) {
                // An empty date clears that bound to an empty string instead of keeping the
                // previous value, and the request is still sent with it.
                if (!TextUtils.isEmpty(startDate)) {
                    startTime = startDate + " 00:00:00";
                } else {
                    startTime = "";
                }
                if (!TextUtils.isEmpty(endDate)) {
                    endTime = endDate + " 23:59:59";
                } else {
                    endTime = "";
                }
                Logger.log("startTime" + startTime);
                Logger.log("endTime" + endTime);
                presenter.loadStatistics(startTime, endTime);
            }
        });
        // Each tap target is registered through AppUtils.setDebouncedClick; both list screens
        // start with a null Bundle, so they receive no date range from here.
        AppUtils.setDebouncedClick(view.findViewById(R.id.fl_order_data), view1 -> openOrderDataList(view1));
        AppUtils.setDebouncedClick(view.findViewById(R.id.fl_settle_data), view1 -> openSettlementData(view1));
        AppUtils.setDebouncedClick(view.findViewById(R.id.tv_orderSum_tag), view1 -> showTotalOrderTip(view1));
        AppUtils.setDebouncedClick(view.findViewById(R.id.tv_orderAmountSum_tag), view1 -> showEstimateAmountTip(view1));
        AppUtils.setDebouncedClick(view.findViewById(R.id.tv_order_data), view1 -> showOrderDataTip(view1));
        AppUtils.setDebouncedClick(view.findViewById(R.id.tv_settle_data), view1 -> showSettleDataTip(view1));

    }

    private void openOrderDataList(View view) {
        startTargetActivity(LifeCircleOrderDataListActivity.class, null);
    }

    private void openSettlementData(View view) {
        startTargetActivity(LifeCircleSettlementDataActivity.class, null);
    }


    /**
     * The long explanation is the first argument and the short heading the second; left gravity
     * aligns the multi-clause text, and the child fragment manager ties the dialog to this
     * fragment.
     */
    private void showTotalOrderTip(View view) {
        CommonTipDialog tipDialog = CommonTipDialog.newInstance("累计预估订单统计拼玩和现场活动报名所有支付成功的订单（不减去退款订单数）", "累计预估订单", "", "我知道了");
        tipDialog.setGravity(Gravity.LEFT);
        tipDialog.show(getChildFragmentManager());
    }

    private void showEstimateAmountTip(View view) {
        CommonTipDialog tipDialog = CommonTipDialog.newInstance("累计预估金额统计拼玩和现场活动报名所有支付成功的订单金额（不减去退款金额，实际金额到账已完成订单为准）", "累计预估金额", "", "我知道了");
        tipDialog.setGravity(Gravity.LEFT);
        tipDialog.show(getChildFragmentManager());

    }

    /**
     * Same dialog pattern as the other tips, with its own explanation and heading.
     */
    private void showOrderDataTip(View view) {
        CommonTipDialog tipDialog = CommonTipDialog.newInstance("当前统计的订单数据为已完成的订单（包括已核销，已失效订单,不包含已退款订单）", "订单数据", "", "我知道了");
        tipDialog.setGravity(Gravity.LEFT);
        tipDialog.show(getChildFragmentManager());

    }

    private void showSettleDataTip(View view) {
        CommonTipDialog tipDialog = CommonTipDialog.newInstance("结算数据统计已完成订单，不统计待核销订单，可查看已核销和待核销的具体订单详情。", "结算数据", "", "我知道了");
        tipDialog.setGravity(Gravity.LEFT);
        tipDialog.show(getChildFragmentManager());

    }


}
