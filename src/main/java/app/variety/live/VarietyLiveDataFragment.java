/*
 * Shows an activity's live statistics: a header with totals and single/all session tabs, above a
 * list of per-session rows. When status is 3, initViews asks the presenter for the activity
 * totals. Callback code 1 binds them and then selects the all tab, which clears the list and
 * requests all-session data, and callback code 3 fills the list. Tab clicks repeat that request
 * for either scope, and for any other status no request is made. isAll is shared between the tab
 * switch and updateEmptyState, and the adapter and presenter are created lazily and reused.
 */
package app.variety.live;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belbeto.store.R;
import com.belbeto.store.live.view.workbench.BaseEmptyLayout;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.variety.adapter.VarietyLiveDataAdapter;
import com.belbeto.store.variety.bean.VarietyActStatistics;
import com.belbeto.store.variety.pop.LiveDataIntroPopup;
import com.belbeto.store.variety.presenter.VarietyLiveDataPresenter;
import com.ruffian.library.widget.RConstraintLayout;

import app.base.fragment.BaseFragment;
import app.toast.DateUtils2;
import app.util.DensityUtils;
import app.util.ListUtils;
import app.toast.NumberUtils;

import java.util.List;

public class VarietyLiveDataFragment extends BaseFragment implements IPresenterListener {
    private static final String ARG_TYPE = "type";
    private static final String ARG_ACT_ID = "actId";
    private static final String ARG_STATUS = "status";
    private String actId;
    private RecyclerView recyclerView;
    private VarietyLiveDataPresenter presenter;
    private VarietyLiveDataAdapter adapter;
    /**
     * Only the value 3 starts loading; any other value leaves the list empty.
     */
    private int status;
    /**
     * Type 2 switches the join label to the invitation count; every other value shows the sign-up
     * count.
     */
    private int type;
    private View singleTab, allTab;
    /**
     * Which tab is selected; set by switchStatisticsType before updateEmptyState reads it to hide
     * liveDataView.
     */
    private boolean isAll;
    private TextView tipsView, timeView, renewTimeView;
    private ImageView questionView;
    private TextView joinLabelView, joinView, guestsView, incomeView, dateView;
    private RConstraintLayout liveDataLayout;
    private View liveDataView;
    private BaseEmptyLayout emptyLayout;

    public static VarietyLiveDataFragment newInstance(String actId, int status, int type) {
        VarietyLiveDataFragment fragment = new VarietyLiveDataFragment();
        Bundle args = new Bundle();
        args.putString(ARG_ACT_ID, actId);
        args.putInt(ARG_STATUS, status);
        args.putInt(ARG_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Object getLayout() {
        return R.layout.fragment_variety_live_data;
    }

    @Override
    public void initVariables(Bundle arguments) {
        super.initVariables(arguments);
        // Without arguments actId stays null and status stays 0, so nothing is requested.
        if (getArguments() != null) {
            actId = getArguments().getString(ARG_ACT_ID);
            status = getArguments().getInt(ARG_STATUS);
            type = getArguments().getInt(ARG_TYPE);
        }
    }

    @Override
    public void initViews(View v) {
        super.initViews(v);
        recyclerView = v.findViewById(R.id.recycleView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(getLiveDataAdapter());
        // The summary and tabs live in a header view of the adapter, so they scroll with the list;
        // initViews2 binds the header's views before the request below, so the callbacks find them
        // set.
        View head = getLayoutInflater().inflate(R.layout.head_variety_live_data, recyclerView, false);
        getLiveDataAdapter().addHeaderView(head);
        getLiveDataAdapter().setEmptyImageAndText(R.drawable.img_empty_operation, "暂无数据");
        initViews2(head);
        if (status == 3) {
            getLiveDataPresenter().loadActStatistics(actId);
        } else {
            getLiveDataAdapter().setPageData(null, false, Integer.MAX_VALUE);
        }
    }

    @Override
    public void onRemoteDataCallBack(int i, Object o) {
        switch (i) {
            case 1:
                if (o instanceof VarietyActStatistics) {
                    VarietyActStatistics bean = (VarietyActStatistics) o;
                    bindStatistics(bean);
                }
                // Runs even when the result is not a VarietyActStatistics, so every code 1
                // callback moves on to the all-session request.
                switchStatisticsType(true);
                break;
            case 3:
                // The refresh label shows the device time at the moment the list arrives, in
                // yyyy-MM-dd HH:mm.
                renewTimeView.setVisibility(View.VISIBLE);
                timeView.setText(DateUtils2.getInstance().formatMillis(System.currentTimeMillis(), "yyyy-MM-dd HH:mm"));
                if (o instanceof List) {
                    List dataList = (List) o;
                    // updateEmptyState clears the adapter with setNewInstance(null), so it must
                    // run before the new list is set or it would wipe it.
                    updateEmptyState(ListUtils.isEmpty(dataList), true);
                    getLiveDataAdapter().setNewInstance(dataList);
                } else {
                    // A result that is not a List is shown as a finished empty load, with the
                    // empty layout visible.
                    updateEmptyState(true, true);
                }
                break;
            default:
                break;
        }
    }

    private void bindStatistics(VarietyActStatistics bean) {
        if (bean == null) return;
        joinLabelView.setText(type == 2 ? "邀请人数" : "报名人数");
        joinView.setText(String.valueOf(bean.getJoinNum()));
        guestsView.setText(String.valueOf(bean.getSelectGuests()));
        incomeView.setText(NumberUtils.parseFenToYuanFormatted(String.valueOf(bean.getTotalIncome())));
        // Renders the range as sign-up start and hold time, each turned from yyyy-MM-dd into
        // yyyy.MM.dd and joined by a dash.
        dateView.setText(DateUtils2.getInstance().convertFormat
                (bean.getSignUpStartTime(), "yyyy-MM-dd", "yyyy.MM.dd") + "-" +
                DateUtils2.getInstance().convertFormat(bean.getHoldTime(), "yyyy-MM-dd", "yyyy.MM.dd"));

    }

    /**
     * isEmpty shapes the card: empty gives 8dp rounded bottom corners and 10dp bottom padding,
     * non-empty gives square bottom corners and no padding, while the top corners stay at 8dp.
     * result marks a finished load, so the empty layout shows only when both flags are true;
     * switchStatisticsType passes (true, false) to show a cleared, rounded card without the empty
     * message while waiting. liveDataView is hidden on the all tab or when empty, and the adapter
     * data is cleared on every call.
     */
    private void updateEmptyState(boolean isEmpty, boolean result) {
        liveDataView.setVisibility(isAll || isEmpty ? View.GONE : View.VISIBLE);
        getLiveDataAdapter().setNewInstance(null);
        liveDataLayout.getHelper().setCornerRadiusBottomLeft(DensityUtils.dp2px(getContext(), isEmpty ? 8 : 0));
        liveDataLayout.getHelper().setCornerRadiusBottomRight(DensityUtils.dp2px(getContext(), isEmpty ? 8 : 0));
        liveDataLayout.getHelper().setCornerRadiusTopLeft(DensityUtils.dp2px(getContext(), 8));
        liveDataLayout.getHelper().setCornerRadiusTopRight(DensityUtils.dp2px(getContext(), 8));
        liveDataLayout.setPadding(liveDataLayout.getPaddingLeft(), liveDataLayout.getPaddingTop(), liveDataLayout.getPaddingRight(), DensityUtils.dp2px(getContext(), isEmpty ? 10 : 0));
        emptyLayout.setVisibility(isEmpty && result ? View.VISIBLE : View.GONE);
        if (isEmpty && result) {
            emptyLayout.setBindView(null);
            emptyLayout.setImage(R.drawable.img_empty_operation, 0, 90, 90);
            emptyLayout.setText("暂无数据", "#999999", 14, 18);
        }
    }

    private void initViews2(View head) {
        joinLabelView = head.findViewById(R.id.tv_join_str);
        joinView = head.findViewById(R.id.tv_join);
        guestsView = head.findViewById(R.id.tv_guests);
        incomeView = head.findViewById(R.id.tv_total_income);
        dateView = head.findViewById(R.id.tv_statistics_date);
        liveDataLayout = head.findViewById(R.id.layout_live_data);
        liveDataView = head.findViewById(R.id.v_live);

        singleTab = head.findViewById(R.id.tv_single_statistics);
        allTab = head.findViewById(R.id.tv_all_statistics);
        timeView = head.findViewById(com.vallevan.baselib.R.id.tv_time);
        renewTimeView = head.findViewById(R.id.tv_time_renew);
        questionView = head.findViewById(R.id.tv_question);
        tipsView = head.findViewById(R.id.tv_tips);
        emptyLayout = head.findViewById(R.id.empty_layout);
        singleTab.setOnClickListener(this::onSingleTabClick);
        allTab.setOnClickListener(this::onAllTabClick);
        questionView.setOnClickListener(this::showIntroPopup);
    }

    private void onSingleTabClick(View tv) {
        switchStatisticsType(false);
    }

    private void onAllTabClick(View tv) {
        switchStatisticsType(true);
    }

    /**
     * isAll is stored first because updateEmptyState reads it. The list is then cleared into the
     * waiting state before the request for the chosen scope is sent. The tips line is shown only
     * on the all tab.
     */
    private void switchStatisticsType(boolean isAll) {
        this.isAll = isAll;
        updateEmptyState(true, false);
        tipsView.setVisibility(isAll ? View.VISIBLE : View.GONE);
        if (isAll) {
            singleTab.setSelected(false);
            allTab.setSelected(true);
        } else {
            singleTab.setSelected(true);
            allTab.setSelected(false);
        }
        if (isAll) {
            getLiveDataPresenter().loadLiveStatisticsAll(actId);
        } else {
            getLiveDataPresenter().loadLiveStatisticsSingle(actId);
        }

    }

    /**
     * Created on first use and then reused, so initViews and the callbacks share one adapter.
     */
    private VarietyLiveDataAdapter getLiveDataAdapter() {
        if (adapter == null) {
            adapter = new VarietyLiveDataAdapter();
        }
        return adapter;
    }

    /**
     * Built on first use, tied to the fragment's lifecycle, with this fragment as its listener.
     */
    private VarietyLiveDataPresenter getLiveDataPresenter() {
        if (presenter == null) {
            presenter = new VarietyLiveDataPresenter(getContext(), getLifecycle(), this);
        }
        return presenter;
    }

    private void showIntroPopup(View v) {
        LiveDataIntroPopup.show(getContext());
    }
}
