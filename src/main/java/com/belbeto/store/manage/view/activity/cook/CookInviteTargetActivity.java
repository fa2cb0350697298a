/*
 * Shows the guests currently in the invite cart, lets the user tick some, and passes the ticked
 * ones to CookVarietyChooseDialog, which sends the invitation. The cart is loaded through
 * getCookCart2 in initListeners and again on pull to refresh, and onRemoteDataCallBack replaces
 * cooks with the result. Selection lives on each CookListBean, so updateSelectedCount and
 * onChooseClick both rescan cooks. initToolbar attaches the row listener to cookAdapter, so it
 * needs initViews to have run first.
 */
package com.belbeto.store.manage.view.activity.cook;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.belbeto.store.R;
import com.belbeto.store.base.StatusBarAct;
import com.belbeto.store.manage.adapter.CookSquareAdapter;
import com.belbeto.store.manage.adapter.HLineItemDecoration;
import com.belbeto.store.manage.entity.CookListBean;
import com.belbeto.store.manage.view.dialog.CookVarietyChooseDialog;
import com.belbeto.store.manage.view.presenter.CookSquarePresenter;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.view.SuperSwipeRefreshLayout;
import com.ruffian.library.widget.RCheckBox;
import com.ruffian.library.widget.RTextView;

import app.util.DensityUtils;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 邀请对象页面
 */
public class CookInviteTargetActivity extends StatusBarAct implements IPresenterListener, SwipeRefreshLayout.OnRefreshListener {


    public CookSquareAdapter cookAdapter;
    public TextView selectNumText;
    public RTextView chooseButton;
    public SuperSwipeRefreshLayout refreshLayout;
    public CookSquarePresenter presenter;
    /**
     * Backing list handed to the adapter; it is refilled in place on each load.
     */
    public List<CookListBean> cooks = new ArrayList<>();
    public int selectedCount;
    /**
     * Rebuilt from the checked rows each time the choose button is tapped.
     */
    public List<String> selectedIds = new ArrayList<>();
    public List<CookListBean> selectedCooks = new ArrayList<>();

    private void updateSelectedCount() {
        selectedCount = 0;
        for (int i = 0; i < cooks.size(); i++) {
            if (cooks.get(i).isSelect()) {
                selectedCount++;
            }
        }
        showSelectedCount(selectedCount);
    }

    private void showSelectedCount(int selectedCount) {
        SpanUtils.with(selectNumText)
                .append("已选")
                .append(selectedCount + "")
                .setForegroundColor(getResources().getColor(R.color.color_ee7521))
                .append("位嘉宾").create();
        // The choose button is enabled only while at least one guest is selected.
        chooseButton.setEnabled(selectedCount > 0);
    }

    private void onChooseClick(View v) {
        // Cleared first so that repeated taps do not add the same guest twice.
        selectedIds.clear();
        selectedCooks.clear();
        for (int i = 0; i < cooks.size(); i++) {
            CookListBean entity = cooks.get(i);
            if (entity.isSelect()) {
                selectedIds.add(entity.getId());
                selectedCooks.add(entity);
            }
        }
        // Once the dialog reports the invitation as sent, this screen returns result code 123 and
        // closes.
        CookVarietyChooseDialog.show3(this, selectedIds, selectedCooks, new CookVarietyChooseDialog.InviteCallback() {
            @Override
            public void onInviteSent() {
                setResult(123);
                finish();
            }
        });
    }

    @Override
    public void onRemoteDataCallBack(int requestCode, Object mData) {
        // The refresh spinner stops for any response, whatever its request code.
        refreshLayout.setRefreshing(false);
        // Only responses with request code 2 replace the list.
        if (requestCode == 2) {
            cooks.clear();
            List<CookListBean> list = (List<CookListBean>) mData;
            cooks.addAll(list);
            // The whole cart is shown as a single page with no next page.
            cookAdapter.setPageData(cooks, false, cookAdapter.getPageSize());
        }
    }

    public CookSquarePresenter getPresenter() {
        if (presenter == null) {
            presenter = new CookSquarePresenter(this, getLifecycle(), this);
        }
        return presenter;
    }


    @Override
    public void onRefresh() {
        getPresenter().getCookCart2();
    }

    @Override
    public void initListeners() {
        super.initListeners();
        // First load of the cart list.
        getPresenter().getCookCart2();
    }

    @Override
    public void initToolbar() {
        super.initToolbar();
        cookAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                if (view.getId() == R.id.check_cook) {
                    CookListBean entity = cookAdapter.getItem(position);
                    if (view instanceof RCheckBox) {
                        RCheckBox rCheckBox = (RCheckBox) view;
                        // The checkbox state is copied to the row as it is; no row here is
                        // protected from unchecking.
                        entity.setSelect(rCheckBox.isChecked());
                    }
                    updateSelectedCount();
                }
            }
        });
        selectedIds.clear();
        selectedCooks.clear();
        AppUtils.setDebouncedClick(findViewById(R.id.tv_choose_variety), this::onChooseClick);
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        setToolbarTitle("邀请对象");
        selectNumText = findViewById(R.id.tv_select_num);
        chooseButton = findViewById(R.id.tv_choose_variety);
        // Starts at zero, which also disables the choose button until a row is checked.
        showSelectedCount(0);
        refreshLayout = findViewById(R.id.swipe_view);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.color_ee7521));
        refreshLayout.setOnRefreshListener(this);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        cookAdapter = new CookSquareAdapter(true);
        // The empty view's button just closes this screen.
        cookAdapter.setEmptyContentWithClick(R.layout.empty_cook_layout, R.drawable.ic_empty_cook, "暂无邀请厨娘", "前往广场", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        recyclerView.setAdapter(cookAdapter);
        int border = DensityUtils.dp2px(this, 10.0F);
        //设置分割线
        HLineItemDecoration decoration = new HLineItemDecoration(border, Color.parseColor("#F4F5FB"), HLineItemDecoration.LineType.Center);
        recyclerView.addItemDecoration(decoration);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cook_invite_target;
    }
}
