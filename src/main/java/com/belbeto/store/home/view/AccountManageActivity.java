/*
 * Shows the signed-in shop account and the accounts linked to it, and lets the user remove a link
 * or open screens to add or release links. initListeners creates the presenter and loads the data
 * with the session token. onRemoteDataCallBack fills the header and list on code 1 and reloads on
 * codes 4 and 6. The link count and this account's mobile from the last response are kept in
 * fields for clickUnbind and the remove request, and any return from a screen started with request
 * code 1 reloads.
 */
package com.belbeto.store.home.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.belbeto.store.login.UserInfo;
import com.belbeto.store.network.IPresenterListener;

import app.toast.ImageLoader;
import app.account.AppSession;
import app.dialog2.ShopUnbindDialog;
import com.google.gson.JsonObject;

import java.text.MessageFormat;
import java.util.List;

/**
 * Description: 关联账户管理
 */
public class AccountManageActivity extends StatusBarAct implements IPresenterListener, OnItemChildClickListener {

    private ImageView shopLogo;
    private TextView titleText;
    private TextView subTitleText;
    private TextView numTitleText;
    private ConnectedAccountAdapter adapter;
    private ConnectedAccountPresent presenter;
    /**
     * This account's mobile from the last code-1 response. It stays null until a response with
     * account info arrives, and it is sent as primaryMobile on removal and as the extra for the
     * unbind screen.
     */
    private String mobile;
    /**
     * Link count from the last response; it starts at 0, and while it is 0 clickUnbind refuses to
     * open the unbind screen.
     */
    private int relaNumber;
    private RecyclerView recyclerView;
    /**
     * Session token captured once in initListeners and reused for every reload; it stays null if
     * no user was logged in.
     */
    private String token;
    public String shopId;

    @Override
    public int getLayoutId() {
        return R.layout.act_account_manage;
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        shopLogo = findViewById(R.id.img);
        titleText = findViewById(R.id.title);
        subTitleText = findViewById(R.id.sub_title);
        numTitleText = findViewById(R.id.num_title);
        initRecyclerView();
    }

    @Override
    public void initListeners() {
        setToolbarTitle("关联店铺管理");
        UserInfo info = AppSession.getInstance().getLoginUser();
        // The presenter is created before the login check, so onActivityResult and the callbacks
        // can reach it even when no user is logged in, though no load starts in that case.
        presenter = new ConnectedAccountPresent(context, lifecycle,this);
        if (info != null) {
            token = info.getToken();
            shopId = AppSession.getInstance().getMobile();
            presenter.loadShopAccounts(token);
        }
    }



    private void initRecyclerView() {
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new ConnectedAccountAdapter(R.layout.item_switch_shop_delete, 1);
        adapter.setOnItemChildClickListener(this);
        recyclerView.setAdapter(adapter);
    }

    private void showEmptyView() {
        setViewVisibility(R.id.title3, View.GONE);
        // Rows are cleared before setting the empty view, since the adapter shows the empty view
        // only when it holds no data.
        adapter.setList(null);
        View emptyView = getLayoutInflater().inflate(R.layout.empty_account_layout, null);
        adapter.setEmptyView(emptyView);
    }

    public void clickAddAccount(View view) {
        navigateForResult(ConnectedAccountActivity.class, null, 1);
    }

    public void clickUnbind(View view) {
        if (relaNumber == 0) {
            showToast("当前无被关联信息，无需解除关联");
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("mobile", mobile);
        navigateForResult(AccountUnbindManageActivity.class, bundle, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads for request code 1 whatever the resultCode, so even a cancelled add or unbind
        // screen refreshes the list.
        if (requestCode == 1) {
            presenter.loadShopAccounts(token);
        }
    }

    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adt, @NonNull View view, int position) {
        SwitchShopData shopData = adapter.getItem(position);
        ShopUnbindDialog shopDialog = new ShopUnbindDialog(context);
        // The listener ignores its shop argument and uses the row captured as shopData: the tapped
        // account goes out as childMobile and this account as primaryMobile, with type 0.
        shopDialog.setListener(new ShopUnbindDialog.OnShopConfirmListener() {
            @Override
            public void onConfirm(SwitchShopData shop) {
                shopDialog.dismiss();
                JsonObject params = new JsonObject();
                params.addProperty("childMobile", shopData.getMobile());
                params.addProperty("primaryMobile", mobile);
                params.addProperty("type",0);
                presenter.removeAccount2(params);
            }
        });
        shopDialog.showShopInfo(shopData, 2);

    }


    @Override
    public void onRemoteDataCallBack(int what, Object t) {

        // Code 1 carries ConnectAccountData; a null payload returns early and leaves the screen as
        // it was.
        if (what == 1) {
            if (t == null)
                return;
            ConnectAccountData data = (ConnectAccountData) t;
            SwitchShopData myShopAccountInfo = data.getMyShopAccountInfo();
            List<SwitchShopData> shopAccountRelaList = data.getShopAccountRelaList();
            // Without account info, relaNumber and mobile keep their earlier values, but the list
            // below is still refreshed.
            if (myShopAccountInfo != null) {
                relaNumber = data.getRelaNumber();
                mobile = myShopAccountInfo.getMobile();
                numTitleText.setText(MessageFormat.format("当前已被关联：{0}", relaNumber));
                titleText.setText(myShopAccountInfo.getShopShort());
                subTitleText.setText(String.format("当前身份：%s  账号：%s", myShopAccountInfo.getUserType(), myShopAccountInfo.getMobile()));
                ImageLoader.loadUrlWithPlaceholder(this,shopLogo, AppSession.getInstance().getAliOss() + myShopAccountInfo.getShopLogo());
            }

            // A null list and an empty list both lead to the empty view, with the title3 header
            // hidden.
            if (shopAccountRelaList == null)
                showEmptyView();
            else {
                if (shopAccountRelaList.isEmpty()) {
                    showEmptyView();
                } else {
                    setViewVisibility(R.id.title3, View.VISIBLE);
                    adapter.setList(shopAccountRelaList);
                }
            }
        } else if (what == 4) {
            showToast("删除成功！");
            presenter.loadShopAccounts(token);
        } else if (what == 6) {
            presenter.loadShopAccounts(token);
        }

    }
}
