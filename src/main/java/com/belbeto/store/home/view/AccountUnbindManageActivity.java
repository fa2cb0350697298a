/*
 * Lists the shops this account is linked under and lets the user release one after confirming in a
 * dialog. initViews creates the presenter and starts loadBindAccounts. Code 5 fills the list and
 * the count header, code 4 confirms a release and reloads, and code 6 reloads. The account's own
 * mobile comes from the launching intent and is sent as childMobile, with the tapped shop as
 * primaryMobile and type 1.
 */
package com.belbeto.store.home.view;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.belbeto.store.R;
import com.belbeto.store.base.StatusBarAct;
import com.belbeto.store.home.adapter.ConnectedAccountAdapter;
import com.belbeto.store.home.entity.ConnectAccountData;
import com.belbeto.store.home.entity.SwitchShopData;
import com.belbeto.store.network.IPresenterListener;

import app.dialog.TipDialog;
import app.util.DensityUtils;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * Description: 解除关联账户管理
 */
public class AccountUnbindManageActivity extends StatusBarAct implements IPresenterListener, OnItemChildClickListener {

    private ConnectedAccountAdapter adapter;
    private ConnectedAccountPresent presenter;
    private RecyclerView recyclerView;
    /**
     * Set from the "mobile" extra in restoreState; AccountManageActivity's clickUnbind supplies
     * it.
     */
    private String mobile;
    /**
     * Created on first use and reconfigured through builder() on every tap, so one instance serves
     * all rows.
     */
    private TipDialog dialog;

    @Override
    public int getLayoutId() {
        return R.layout.act_account_unbind_manage;
    }

    @Override
    public void restoreState(@Nullable Bundle savedInstanceState) {
        super.restoreState(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            // getExtras returns null for an intent started without a bundle, and then this call
            // throws; the screen expects the bundle that clickUnbind builds.
            mobile = intent.getExtras().getString("mobile");
        }
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        presenter = new ConnectedAccountPresent(context, lifecycle, this);
        // The load starts before initRecyclerView sets adapter, and the code-5 handler writes to
        // adapter, so this relies on the response arriving after this method returns.
        presenter.loadBindAccounts();
        initRecyclerView();
    }


    @Override
    public void initListeners() {
        setToolbarTitle("解除关联店铺管理");
    }


    private void initRecyclerView() {
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new ConnectedAccountAdapter(R.layout.item_switch_shop_delete, 2);
        adapter.setOnItemChildClickListener(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adt, @NonNull View view, int position) {
        showUnbindDialog(adapter.getItem(position));
    }

    private void showUnbindDialog(SwitchShopData clickItem) {
        if (dialog == null)
            dialog = new TipDialog(context);
        String shopShort = clickItem.getShopShort();
        dialog.builder()
                .setRootPadding(0, DensityUtils.dpToPx(context, 20), 0, 0)
                .setContentPadding(DensityUtils.dpToPx(context, 20), DensityUtils.dpToPx(context, 12), DensityUtils.dpToPx(context, 20), DensityUtils.dpToPx(context, 24))
                .setTitleStyled("解除关联", Color.parseColor("#333333"), 17.0F, 17, true)
                .setMessageStyled("解除关联后，“" + shopShort + "”将无法再切换关联管理本店铺。是否确认？", Color.parseColor("#666666"), 15.0F, 17, false)
                .setDividersVisible(false, true)
                .setOutsideCancelable(false).setDialogCancelable(true)
                .setLeftButtonWithSize("暂不", Color.parseColor("#333333"), 17, () -> {
            // Both button handlers dismiss the dialog themselves and return true.
            return dismissDialog();
        }).setRightButtonWithSize("确认解除", Color.parseColor("#ff00c54b"), 17, () -> {
            return unbindAccount(clickItem);
        });
        dialog.show();

    }

    private boolean dismissDialog() {
        dialog.dismiss();
        return true;
    }

    private boolean unbindAccount(SwitchShopData clickItem) {
        dialog.dismiss();
        JsonObject params = new JsonObject();
        // Roles are the reverse of the removal in AccountManageActivity: here this account is the
        // child and the tapped shop is the primary.
        params.addProperty("childMobile", mobile);
        params.addProperty("primaryMobile", clickItem.getMobile());
        params.addProperty("type",1);
        presenter.removeAccount2(params);
        return true;
    }

    @Override
    public void onRemoteDataCallBack(int what, Object t) {
        if (what == 4) {
            showToast("解除成功！");
            presenter.loadBindAccounts();
        } else if (what == 5) {
            // Casts without a null check, so code 5 needs a ConnectAccountData payload.
            List<SwitchShopData> shopAccountRelaList = ((ConnectAccountData) t).getShopAccountRelaList();
            // A null list shows the empty view but leaves title2 as it was; an empty list shows
            // the empty view and sets the header to "当前已被关联：0".
            if (shopAccountRelaList == null) {
                adapter.setList(null);
                View view = getLayoutInflater().inflate(R.layout.empty_account_layout, null);
                adapter.setEmptyView(view);
            } else {
                if (shopAccountRelaList.isEmpty()) {
                    adapter.setList(null);
                    View view = getLayoutInflater().inflate(R.layout.empty_account_layout, null);
                    adapter.setEmptyView(view);
                } else {
                    adapter.setList(shopAccountRelaList);
                }
                setViewText(R.id.title2, "当前已被关联：" + shopAccountRelaList.size());
            }

        } else if (what == 6) {
            presenter.loadBindAccounts();
        }
    }
}
