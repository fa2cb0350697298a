/*
 * Shows one anchor's summary card and a paged list of their live records, loaded through
 * AnchorManagerPresenter. The anchor arrives as the Serializable "data" extra, which start puts
 * there. initViews reads it, and every request and the card fields filled in initListeners depend
 * on it. All presenter results come back through onRemoteDataCallBack, which handles each one by
 * its what code: record pages feed the adapter, the maximum commission rate is stored, and
 * commission updates either post an event or refetch the limit. Refresh and the first load go
 * through loadPage(1), while load-more asks for the adapter's current page.
 */
package com.belbeto.store.manage.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.belbeto.store.R;
import com.belbeto.store.base.NewCommonPopup;
import com.belbeto.store.base.StatusBarAct;
import com.belbeto.store.manage.adapter.LiveHistoryAdapter;
import com.belbeto.store.manage.entity.AnchorLiveRecord;
import com.belbeto.store.manage.entity.AnchorMrgBean;
import com.belbeto.store.manage.entity.PaginationData;
import com.belbeto.store.manage.view.presenter.AnchorManagerPresenter;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.view.CustomSwipeRefresh;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RFrameLayout;

import app.util.AppUtils;
import app.toast.ImageLoader;
import app.toast.NumberUtils;
import app.toast.ToastUtils2;

public class LiveHistoryActivity extends StatusBarAct implements OnLoadMoreListener, IPresenterListener {
    private RConstraintLayout anchorCard;
    private RFrameLayout avatarFrame;
    private ImageView avatarView;
    private TextView nameView;
    private ImageView callPhoneView;
    private TextView liveStartTimeView;
    private TextView liveEndTimeView;
    private TextView liveTimesView;
    private TextView liveIncomeView;
    private TextView commissionView;
    public  LiveHistoryAdapter adapter;
    public CustomSwipeRefresh refreshLayout;
    public AnchorMrgBean anchor;
    public AnchorManagerPresenter presenter;
    /**
     * Refetched on every loadPage call, and again when a commission update replies with the
     * integer 6000.
     */
    public long commissionLimit;

    private RecyclerView recyclerView;

    /**
     * Forwards to loadPage, giving the refresh listener and initListeners a single entry point.
     */
    public static void refreshPage( final LiveHistoryActivity activity,final int pageIndex){
        activity.loadPage(pageIndex);
    }

    private void loadPage( int pageIndex) {

        // Only page 1 resets the adapter's index; any other page number is requested without
        // changing it.
        if (pageIndex == 1){
            adapter.setPageIndex(pageIndex);
        }
        // Each call asks for 10 records of the given page and also refetches the commission limit.
        presenter.getAnchorLiveRecords2(anchor.getId(),anchor.getVipId(),10,pageIndex);
        presenter.getMaxCommissionRate2();
    }


    private void initAdapter(){
        adapter = new LiveHistoryAdapter();
        adapter.getLoadMoreHelper().setOnLoadMoreListener(this);
        // The empty state shows layout_live_empty with its icon and text.
        adapter.setEmptyContentWithClick(R.layout.layout_live_empty, R.drawable.ic_live_empty, "暂无记录", null, null);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((quickAdapter, itemView, position) -> onItemClick(quickAdapter, itemView, position));
    }

    private void onItemClick(BaseQuickAdapter quickAdapter, View itemView, int position) {
        // The position indexes the adapter's data, whose items must be AnchorLiveRecord for this
        // cast to succeed.
        final AnchorLiveRecord record = (AnchorLiveRecord) adapter.getData().get(position);
        // The detail screen receives the record's sign-up activity id as a string.
        SiteEventDetailActivity.start(this,String.valueOf(record.getSignUpActId()));
    }

    public static void start(Context context, AnchorMrgBean anchorMrgBean){
        context.startActivity(new Intent(context, LiveHistoryActivity.class)
                .putExtra("data",anchorMrgBean));
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_live_history;
    }

    @Override
    public void onRemoteDataCallBack(int what, Object t) {

        if(what==AnchorManagerPresenter.ANCHOR_LIVE_RECORD){
            PaginationData<AnchorLiveRecord>page= (PaginationData<AnchorLiveRecord>) t;
            refreshLayout.setRefreshing(false);
            // Uses the adapter's own page size for the page data, and stops the refresh spinner
            // whichever way the page was requested.
            adapter.setPageData(page.getList(),page.isHasNextPage(),adapter.getPageSize());

        }

        // Code 10 carries the maximum commission rate, kept in commissionLimit.
        if(what==AnchorManagerPresenter.GET_MAX_COMMISSION_RATE){
            // t must be a boxed Long, or this cast throws.
            commissionLimit = (long) t;
        }

        if(what==AnchorManagerPresenter.UPDATE_COMMISSION_RATE){
            // A Boolean result means the update went through. Observers of "update_anchor_manage"
            // are notified and a success toast is shown.
            if(t instanceof Boolean) {
                LiveEventBus.get("update_anchor_manage").post(true);

                ToastUtils2.showText(this,"分佣比例设置成功",1);
            }else if(t instanceof Integer&&((Integer) t).intValue()==6000){
                presenter.getMaxCommissionRate2();
            }
        }
    }

    @Override
    public void onLoadMore() {
        // Requests the page index the adapter currently holds, with the adapter's page size.
        presenter.getAnchorLiveRecords2(anchor.getId(),anchor.getVipId(),adapter.getPageSize(),adapter.getPageIndex());
    }

    @Override
    public void initListeners() {
        super.initListeners();
        // The presenter must exist before refreshPage, because loadPage calls it right away.
        presenter = new AnchorManagerPresenter(this,getLifecycle(),this);
        refreshPage(this, 1);
        ImageLoader.loadCouponImage(avatarView.getContext(), avatarView, anchor.getAvatar());
        nameView.setText(anchor.getNickName());
        // An empty last broadcast time is shown as "-".
        liveStartTimeView.setText(TextUtils.isEmpty(anchor.getLastBroadcastTime())?"-":anchor.getLastBroadcastTime());
        // This view shows the anchor's createTime.
        liveEndTimeView.setText(anchor.getCreateTime());
        liveTimesView.setText(anchor.getLiveCount()+"");
        // Income is in cents and divided as a float. For example, 0 shows "0", 500 shows "5.0" and
        // 12345 shows "123.45".
        liveIncomeView.setText(anchor.getLiveIncome()/(float)100==0?"0":(anchor.getLiveIncome()/(float)100)+"");
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        setToolbarTitle("直播记录");
        // anchor is null if the activity was started without the "data" extra, and every later use
        // of it relies on start having supplied it.
        anchor = (AnchorMrgBean) getIntent().getSerializableExtra("data");

        anchorCard = findViewById(R.id.anchor_card);
        avatarFrame = findViewById(R.id.fl_avatar);
        avatarView = findViewById(R.id.iv_avatar);
        nameView = findViewById(R.id.tv_name);
        callPhoneView = findViewById(R.id.iv_call_phone);
        liveStartTimeView = findViewById(R.id.tv_live_start_time);
        liveEndTimeView = findViewById(R.id.tv_live_end_time);
        liveTimesView = findViewById(R.id.tv_live_times);
        liveIncomeView = findViewById(R.id.tv_live_income);
        commissionView = findViewById(R.id.tv_commission);

        // Both clicks are routed through this activity's onClick.
        findViewById(R.id.tv5).setOnClickListener(this);
        callPhoneView.setOnClickListener(this);

        recyclerView = findViewById(R.id.rv_act);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        refreshLayout = findViewById(R.id.refreshlayout);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads from page 1 through the same path as the first load.
                LiveHistoryActivity.refreshPage(LiveHistoryActivity.this,1);
            }
        });

        initAdapter();

        // Cash income is formatted from cents by fenToYuanNonNegative.
        commissionView.setText(NumberUtils.fenToYuanNonNegative(anchor.getCashIncome()));


    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The call icon dials the anchor's mobile number; tv5 opens a popup that explains other
        // income.
        switch (v.getId()){
            case R.id.iv_call_phone:
                AppUtils.dialPhone(this,anchor.getMobile());
                break;
            case R.id.tv5:
                new NewCommonPopup.Builder(this)
                        .setDialogType(3)
                        .setTitleAndContent("其他收入说明","其他收入是艺人获得的非直播间分佣收入，包括商家给艺人的付费任务、在艺人主页下单的现金收入等")
                        .setButtonTexts("","知道了")
                        .show();

                break;
        }
    }
}
