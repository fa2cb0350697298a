/*
 * Shows one linked player's commission data: a total amount, a paged list of commission records,
 * and a card with the player's signing state and commission rates. restoreState builds the
 * presenter and copies the intent extras into fields. initViews reads those fields and binds the
 * views and the adapter. initToolbar wires the date picker, click handlers and the rate-update
 * event. initListeners sends the first total, list and player requests. Every reply comes back
 * through onRemoteDataCallBack, keyed by its what code. The beginDate and endDate fields are
 * shared by the total and list requests, so a new date range changes both.
 */
package com.belbeto.store.manage.view.activity.service;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.belbeto.store.R;
import com.belbeto.store.base.StatusBarAct;
import com.belbeto.store.lifecircle.entity.LifeCircleEty;
import com.belbeto.store.manage.entity.ServicePlayerListBean;
import com.belbeto.store.manage.view.presenter.ServicePresenter;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.view.CustomSwipeRefresh;
import com.belbeto.store.view.DateSelectView;
import com.ruffian.library.widget.RTextView;

import app.toast.DateUtils2;
import app.toast.NumberUtils;
import app.util.NumberFormatter2;
import app.account.AppSession;
import app.dialog2.MessageDialog;
import app.util.AppUtils;
import com.google.gson.JsonObject;

import java.util.List;

public class ServiceCommissionDetailActivity extends StatusBarAct implements IPresenterListener, OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {


    /**
     * Assigned in initViews; initToolbar registers its listener, so the views must be bound before
     * initToolbar runs.
     */
    private DateSelectView dateSelectView;
    public String vipId;
    /**
     * Filled from intent extras in restoreState; initViews shows name, mobile and the two times as
     * the header before the server's player data arrives.
     */
    public String name, mobile, startTime, endTime;
    public TextView phoneView, nicknameView, signTimeView, totalAmountView, terminationView;
    private TextView cancelYueView;
    private RTextView editCommissionView;
    public CustomSwipeRefresh swipeRefresh;
    public AdapterCommissionDetail adapter;
    public ServicePresenter presenter;

    /**
     * Intent value; 1 shows the terminate button and only the start time, and any other value
     * shows a start-to-end range.
     */
    public int status;
    /**
     * Null until the first what-4 reply with data; onEditCommissionClick does nothing while it is
     * null.
     */
    private ServicePlayerListBean playerBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_service_commission;
    }

    @Override
    public void restoreState(@Nullable Bundle savedInstanceState) {
        // The presenter is created here with this activity as its listener, so every request reply
        // goes to onRemoteDataCallBack.
        presenter = new ServicePresenter(this, getLifecycle(), this);
        Intent intent = getIntent();
        if (null != intent) {
            // getExtras can be null when the intent carries no extras, so this step assumes the
            // caller always passes them.
            Bundle extras = intent.getExtras();
            status = extras.getInt("status");
            vipId = extras.getString("vipId");
            name = extras.getString("name");
            mobile = extras.getString("mobile");
            startTime = extras.getString("startTime");
            endTime = extras.getString("endTime");
        }
    }


    @Override
    public void onLoadMore() {
        requestList(false);
    }

    @Override
    public void onRemoteDataCallBack(int what, Object t) {
        // Stops the pull-to-refresh spinner on every reply, whichever request it answers.
        swipeRefresh.setRefreshing(false);
        switch (what) {
            case 1:
                // The reply is a numeric string divided by 100 at two decimals, so "12345" becomes
                // 123.45 before formatFloor2 formats it for the label.
                double amount = NumberUtils.divideScale(Double.parseDouble((String) t), 100.0, 2);
                totalAmountView.setText("汇总金额：￥" + NumberFormatter2.formatFloor2(amount));
                break;
            case 2:
                LifeCircleEty ety = (LifeCircleEty) t;
                List list = ety.getList();
                // The server's total count sets the item count, and hasNextPage tells the adapter
                // whether load-more can ask for another page.
                adapter.setItemCount(ety.getTotal());
                adapter.setPageData(null == list ? null : list, ety.getHasNextPage(), adapter.getPageSize());
                break;
            case 3:
                // Reloads the player card so its signing state is redrawn after this reply.
                presenter.loadSignPlayerData(vipId);
                break;
            case 4:
                // An empty player reply leaves the card as it is and keeps any earlier playerBean.
                if (null == t) return;
                playerBean = (ServicePlayerListBean) t;
                boolean artistFlag = playerBean.getArtistFlag();
                // Only artists get the fee block with the four commission rates, each shown as the
                // raw rate plus a percent sign.
                if (artistFlag) {
                    setViewVisibility(R.id.clFee, View.VISIBLE);
                    setViewText(R.id.tvEnrollNum, playerBean.getSignUpCommissionRate() + "%");
                    setViewText(R.id.tvSaleNum, playerBean.getAnchorSalesCommissionRate() + "%");
                    setViewText(R.id.tvInteraNum, playerBean.getAnchorInteractionCommissionRate() + "%");
                    setViewText(R.id.tvVarietyNum, playerBean.getLiveTaskCommissionRate() + "%");
                } else {
                    setViewVisibility(R.id.clFee, View.GONE);
                }

                setViewText(R.id.tv_nickname, playerBean.getNickname());
                setViewText(R.id.tv_phone, playerBean.getMobile());
                setViewText(R.id.tv_sign_time, "签约时间：" + playerBean.getSignBegin());

                // The sign notice starts hidden, so only flag 3 with a non-empty estimated unbind
                // time can show it.
                setViewVisibility(R.id.tvSingView, View.GONE);
                // Flag 3 shows the cancel-unbind button and hides editing. Flag 1 shows the edit
                // row, with the rate-edit button only for artists. Any other flag hides both.
                if (playerBean.getSignFlag() == 3) {
                    setViewVisibility(R.id.tvCancleYue, View.VISIBLE);
                    setViewVisibility(R.id.llEditSign, View.GONE);
                    setViewVisibility(R.id.tvSingView, View.VISIBLE);
                    if (TextUtils.isEmpty(playerBean.getEstimUnbindTime())) {
                        setViewVisibility(R.id.tvSingView, View.GONE);
                    } else {
                        setViewVisibility(R.id.tvSingView, View.VISIBLE);
                        setViewText(R.id.tvSingView, String.format("将于%s 完成解约", playerBean.getEstimUnbindTime()));
                    }
                } else if (playerBean.getSignFlag() == 1) {
                    setViewVisibility(R.id.llEditSign, View.VISIBLE);

                    if (playerBean.getArtistFlag()) {
                        setViewVisibility(R.id.tvEditCommission, View.VISIBLE);
                    } else {
                        setViewVisibility(R.id.tvEditCommission, View.GONE);
                    }
                    setViewVisibility(R.id.tvCancleYue, View.GONE);
                } else {
                    setViewVisibility(R.id.llEditSign, View.GONE);
                    setViewVisibility(R.id.tvCancleYue, View.GONE);
                }
                break;
        }

    }

    @Override
    public void onRefresh() {
        // A pull-to-refresh reloads the total and goes back to page one.
        requestTotal();
        requestList(true);
    }

    @Override
    public void initListeners() {
        requestTotal();
        requestList(true);
        // The player card request runs here, apart from the two date-filtered requests.
        presenter.loadSignPlayerData(vipId);
    }

    /**
     * These stay empty strings until the date picker reports a range, so the first requests send
     * them empty.
     */
    public String beginDate = "";
    public String endDate = "";

    @Override
    public void initToolbar() {
        super.initToolbar();
        dateSelectView.setiDateSelectView(new DateSelectView.OnDateSelectedListener() {
            @Override
            public void onDateSelected(int type, String startTime, String endTime) {
                // The picker's range replaces both fields, and then the total and page one are
                // reloaded with the new range.
                beginDate = startTime;
                ServiceCommissionDetailActivity.this.endDate = endTime;
                refreshTotal(ServiceCommissionDetailActivity.this);
                refreshList(ServiceCommissionDetailActivity.this, true);
            }
        });
        AppUtils.setDebouncedClick(terminationView, view -> onTerminateClick(view));
        AppUtils.setDebouncedClick(editCommissionView, view -> onEditCommissionClick(view));
        AppUtils.setDebouncedClick(cancelYueView, view -> onCancelYueClick(view));

        // Reloads the player card whenever the rate-update event is posted. The observer is bound
        // to this activity's lifecycle, so it stops with the activity.
        LiveEventBus.get("event_update_play_commonsion_rate", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                if (null != presenter) presenter.loadSignPlayerData(vipId);
            }
        });
    }

    private void onTerminateClick(View view) {
        showTerminateDialog();
    }

    private void onEditCommissionClick(View view) {
        if (null == playerBean) return;
        // Opens rate settings only after the player data has loaded.
        ServiceRateSettingActivity.start(this, vipId);
    }

    private void onCancelYueClick(View view) {
        // Any reply to the cancel-unbind call reloads the player card, whatever its what code.
        presenter.cancelUnbindPlayer2(vipId, new IPresenterListener() {
            @Override
            public void onRemoteDataCallBack(int what, Object t) {
                presenter.loadSignPlayerData(vipId);
            }
        });

    }

    private void showTerminateDialog() {
        // Tomorrow's date as yyyy-MM-dd; the message states that termination takes effect at 23:59
        // on that day.
        String s = DateUtils2.getInstance().formatDate(DateUtils2.getInstance().getDateAfterDays(1), "yyyy-MM-dd");
        MessageDialog dialog = MessageDialog.createWithButtons(String.format("确认与艺人%s解约吗？ 提交申请后解约将于%s 23:59 生效。在此之前可以取消解约。", name, s), "确认解约", "取消", "确认");
        dialog.show(getSupportFragmentManager());
        dialog.setButtonListener(new MessageDialog.MessageButtonListener() {
            @Override
            public void onRightClick() {
                // The confirm button sends the unbind request for this player.
                presenter.unbindPlayer2(vipId);
            }

            @Override
            public void onLeftClick() {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        setToolbarTitle("玩家详情");
        nicknameView = findViewById(R.id.tv_nickname);
        phoneView = findViewById(R.id.tv_phone);
        signTimeView = findViewById(R.id.tv_sign_time);
        nicknameView.setText(name);
        phoneView.setText(mobile);
        swipeRefresh = findViewById(R.id.swipe_view);
        swipeRefresh.setOnRefreshListener(this);
        totalAmountView = findViewById(R.id.tv_total_amount);
        editCommissionView = findViewById(R.id.tvEditCommission);
        cancelYueView = findViewById(R.id.tvCancleYue);
        terminationView = findViewById(R.id.tv_termination);
        // Status 1 shows only the association start time. Otherwise each time is cut to its date
        // part, and "0000-00-00" is shown for any missing extra.
        if (status == 1) {
            terminationView.setVisibility(View.VISIBLE);
            signTimeView.setText("关联时间：" + startTime);
        } else {
            terminationView.setVisibility(View.GONE);
            String aTime = "0000-00-00";
            String eTime = "0000-00-00";
            if (startTime != null)
                aTime = DateUtils2.getInstance().dateTimeToDate(startTime);
            if (endTime != null) eTime = DateUtils2.getInstance().dateTimeToDate(endTime);
            signTimeView.setText("关联时间：" +
                    aTime + "至" + eTime);
        }
        dateSelectView = findViewById(R.id.dateSelectView);
        // The date picker is put in cycle mode before its listener is attached in initToolbar.
        dateSelectView.enableCycleMode();
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AdapterCommissionDetail();
        adapter.setEmptyImageAndText(R.drawable.img_empty_player_detail, "暂无数据");
        // The adapter's load-more calls onLoadMore, which asks for the next page without resetting
        // the index.
        adapter.getLoadMoreModule().setOnLoadMoreListener(this);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Static entry points used by the date-picker listener to trigger the instance requests.
     */
    public static void refreshTotal(ServiceCommissionDetailActivity activity) {
        activity.requestTotal();
    }

    public static void refreshList(ServiceCommissionDetailActivity activity, boolean refresh) {
        activity.requestList(refresh);
    }

    /**
     * Asks for the total for this player and shop over the current beginDate to endDate range; the
     * reply arrives as what 1.
     */
    private void requestTotal() {
        JsonObject params = new JsonObject();
        params.addProperty("beginDate", beginDate);
        params.addProperty("endDate", endDate);
        params.addProperty("searchCountFlag", 0);
        params.addProperty("shopId", AppSession.getInstance().getShopId());
        params.addProperty("vipId", vipId);
        presenter.loadCommissionAmount(params);
    }

    private void requestList(boolean isRefresh) {
        // Sends nothing if the adapter does not exist yet, for example before initViews.
        if (null == adapter) return;
        // A refresh resets the page index to 1. Otherwise the adapter's current index is sent with
        // its page size.
        if (isRefresh) adapter.setPageIndex(1);
        JsonObject params = new JsonObject();
        params.addProperty("beginDate", beginDate);
        params.addProperty("endDate", endDate);
        params.addProperty("pageNum", adapter.getPageIndex());
        params.addProperty("pageSize", adapter.getPageSize());
        params.addProperty("searchCountFlag", 0);
        params.addProperty("shopId", AppSession.getInstance().getShopId());
        params.addProperty("vipId", vipId);
        presenter.loadCommissionDetailPage(params);
    }

}
