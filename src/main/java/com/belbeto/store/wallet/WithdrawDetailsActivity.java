/*
 * Shows one withdrawal's number, amount, method, status and progress steps, fetched by an id
 * passed in the launch intent. start puts the id into the intent. initListeners reads it back,
 * builds the presenter and requests the detail. onRemoteDataCallBack then switches between the
 * content layout and the empty view. The empty view's button repeats the same request, so a failed
 * load can be retried.
 */
package com.belbeto.store.wallet;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belbeto.store.R;
import com.belbeto.store.base.StatusBarAct;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.view.PublicEmptyView;
import com.belbeto.store.wallet.adapter.WithdrawProgressAdapter;
import com.belbeto.store.wallet.entity.WithdrawDetailsBean;
import com.belbeto.store.wallet.presenter.WithdrawDetailsPresenter;

import app.util.DecimalUtils;

/**
 * 提现详情
 */
public class WithdrawDetailsActivity extends StatusBarAct implements IPresenterListener {

    /**
     * Extra key shared by start and initListeners. Both must use it for the id to arrive.
     */
    private static final String EXTRA_ID = "id";

    /**
     * 请求提现详情的 ID
     */
    private String withdrawId;

    private RecyclerView recyclerView;
    private View contentLayout;
    private WithdrawProgressAdapter progressAdapter;
    private PublicEmptyView emptyView;
    private WithdrawDetailsPresenter presenter;
    private TextView orderNoText; // 提现单号
    private TextView amountText; // 提现金额
    private TextView bankText; // 提现方式
    private TextView statusText; // 提现状态


    @Override
    public int getLayoutId() {
        return R.layout.activity_withdraw_detail;
    }

    @Override
    public void initListeners() {
        // The id and presenter set here are needed by loadDetails, including the retry wired to
        // the empty view in initViews.
        super.initListeners();
        // 获取上个页面传递过来的参数（ ID ）
        withdrawId = getIntent().getStringExtra(EXTRA_ID);

        // 初始化 Presenter
        presenter = new WithdrawDetailsPresenter(this, getLifecycle(), this);

        // 向后端请求数据
        loadDetails();
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        setToolbarTitle("提现详情");

        contentLayout = findViewById(R.id.layout_content);
        orderNoText = findViewById(R.id.tv_order); // 提现单号
        amountText = findViewById(R.id.tv_amount); // 提现金额
        bankText = findViewById(R.id.tv_bank); // 提现方式
        statusText = findViewById(R.id.tv_status); // 提现状态

        progressAdapter = new WithdrawProgressAdapter();
        contentLayout = findViewById(R.id.layout_content);
        emptyView = findViewById(R.id.empty_view);
        recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(progressAdapter);

        emptyView.setListener(new PublicEmptyView.ClickListener() {
            @Override
            public void onEmptyButtonClick(PublicEmptyView view) {
                loadDetails();
            }
        });
    }


    /**
     * 请求数据
     */
    private void loadDetails() {
        // Sends the id taken from the intent unchanged. It is null when the screen was started
        // without the extra.
        presenter.loadWithdrawDetail(withdrawId);
    }

    /**
     * 显示数据
     */
    private void showDetails(WithdrawDetailsBean withdrawDetailsBean) {
        // A null bean returns early, leaving the labels and progress list as they were, even
        // though the caller has already shown the content layout.
        if (withdrawDetailsBean == null) return;
        // 提现进度
        progressAdapter.setNewInstance(withdrawDetailsBean.getProgressBeans());

        // 提现单号
        orderNoText.setText(withdrawDetailsBean.getWithdrawNo());
        // 提现金额
        String tixianJine = DecimalUtils.getInstance().fenToYuan(withdrawDetailsBean.getAmount());
        // The amount goes through fenToYuan before it is displayed.
        amountText.setText(tixianJine);
        // 提现方式
        switch (withdrawDetailsBean.getWithdrawMethod()) {
            case 1:
            // 微信零钱
            bankText.setText("微信零钱" + "(" +
                    withdrawDetailsBean.getWechatNickname() + ")");
            break;
            case 0:

            case 2:
            //银行卡
            bankText.setText(withdrawDetailsBean.getBankOpening() + "(" +
                    withdrawDetailsBean.getBankCardLast() + ")");
            break;
        }
        // 提现状态
        switch (withdrawDetailsBean.getWithdrawStatus()) {
            case 1:
            // 提现中
            statusText.setText("提现中");
            statusText.setTextColor(Color.parseColor("#00C54B"));
            break;
            case 2:
            // 提现失败
            statusText.setText("提现失败");
            statusText.setTextColor(Color.parseColor("#FF3F30"));
            break;
            case 3:
            // 已提现
            statusText.setText("已提现");
            statusText.setTextColor(Color.parseColor("#333333"));
            break;
        }

    }

    /**
     * Entry point for this screen: it packs the withdrawal id under EXTRA_ID so initListeners can
     * read it.
     */
    public static void start(Context context, String withdrawId) {
        Intent intent = new Intent(context, WithdrawDetailsActivity.class);
        intent.putExtra(EXTRA_ID, withdrawId);
        context.startActivity(intent);
    }

    @Override
    public void onRemoteDataCallBack(int baseCode, Object data) {
        switch (baseCode) {
            // Code 1 means success: the content replaces the empty view before the bean is drawn.
            case 1:
            // 刷新成功，切换主视图和空视图
            emptyView.setVisibility(View.GONE);
            contentLayout.setVisibility(View.VISIBLE);
            showDetails((WithdrawDetailsBean) data);
            break;
            case 2:
            // 刷新失败
            emptyView.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.GONE);
            progressAdapter.setNewInstance(null);
            break;
        }
    }

}
