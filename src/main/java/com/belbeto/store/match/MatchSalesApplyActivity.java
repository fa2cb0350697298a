/*
 * Collects an after-sales refund request for one merchant task. The user picks one of five fixed
 * reasons, may add a remark, and submits. The task id comes from the "liveMerchantTaskId" extra
 * written by start. The reasons are loaded into the adapter at startup, a tap marks exactly one of
 * them selected, and the submit button reads that choice back from the adapter data. Once the
 * presenter answers, the page shows a notice, notifies other pages through LiveEventBus and
 * closes.
 */
package com.belbeto.store.match;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSONObject;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.belbeto.store.R;
import com.belbeto.store.base.StatusBarAct;
import com.belbeto.store.match.adapter.MatchSalesApplyAdapter;
import com.belbeto.store.match.entity.MatchSalesApplyBean;
import com.belbeto.store.match.presenter.MatchPresenter;
import com.belbeto.store.network.IPresenterListener;

import app.toast.ToastUtils2;

import java.util.ArrayList;
import java.util.List;

public class MatchSalesApplyActivity extends StatusBarAct implements IPresenterListener {
    private MatchPresenter presenter;
    private String liveMerchantTaskId;
    private RecyclerView recyclerView;
    private MatchSalesApplyAdapter adapter;
    private EditText remarkEdit;

    @Override
    public void restoreState(@Nullable Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null && intent.getExtras() != null) {
            liveMerchantTaskId = intent.getExtras().getString("liveMerchantTaskId");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sales_apply_match;
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        presenter = new MatchPresenter(this, getLifecycle(), this);
        setOnClickListeners(R.id.tvSure);
        setToolbarTitle("售后申请");
        remarkEdit = findViewById(R.id.edtRemark);
        recyclerView = findViewById(R.id.recyclerView);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        adapter = new MatchSalesApplyAdapter();
        recyclerView.setAdapter(adapter);
        // Single choice: clear every item's flag, set the tapped one, then redraw the whole list
        // so earlier checks disappear.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            for (Object bean : adapter.getData()) {
                ((MatchSalesApplyBean) bean).isSelected = false;
            }
            MatchSalesApplyBean item = (MatchSalesApplyBean) adapter.getItem(position);
            item.isSelected = true;
            adapter.notifyDataSetChanged();
        });

        loadRefundReasons();

    }

    private void loadRefundReasons() {
        List<MatchSalesApplyBean> list = new ArrayList<>();
        // The ids "1" to "5" are what the request sends as refundReason; the text is for display.
        list.add(new MatchSalesApplyBean("1","不想要了"));
        list.add(new MatchSalesApplyBean("2","想换艺人"));
        list.add(new MatchSalesApplyBean("3","艺人违约，超时未到现场"));
        list.add(new MatchSalesApplyBean("4","艺人违约，不直播"));
        list.add(new MatchSalesApplyBean("5","其他"));
        adapter.setNewInstance(list);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tvSure:

                // id stays empty unless an item is selected, and the first selected item wins. An
                // empty id stops the submit with a prompt to pick a reason.
                String id = "";
                List<MatchSalesApplyBean> list = adapter.getData();
                for (MatchSalesApplyBean bean : list) {
                    if (bean.isSelected) {
                        id = bean.id;
                        break;
                    }
                }
                if (TextUtils.isEmpty(id)) {
                    ToastUtils2.showText(this, "请选择退款理由", 2);
                    return;
                }

                // The remark is trimmed and may be empty; it is sent as it is.
                String remark = remarkEdit.getText().toString().trim();
                JSONObject json = new JSONObject();
                // The request body keys are merchantTaskId, refundReason and remark.
                json.put("merchantTaskId", liveMerchantTaskId);
                json.put("refundReason", id);
                json.put("remark", remark);
                presenter.refundTask(json, (what, t) -> onRefundResult(what, t));
                break;
        }
    }

    public static void start(Context context, String liveMerchantTaskId) {
        Bundle bundle = new Bundle();
        bundle.putString("liveMerchantTaskId", liveMerchantTaskId);
        Intent intent = new Intent(context, MatchSalesApplyActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void onRemoteDataCallBack(int what, Object t) {

    }

    /**
     * Runs whenever the presenter invokes this callback; its arguments are not read. Posting true
     * on "update_match_task" makes observers such as MatchOrderPayDetailActivity reload their
     * data.
     */
    private void onRefundResult(int what, Object t) {
        ToastUtils2.showText(this, "退款申请已提交，请耐心等待平台处理", 2);
        //通知列表刷新数据
        LiveEventBus.get("update_match_task", Object.class).post(true);
        finish();
    }
}
