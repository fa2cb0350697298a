/*
 * Lists a shop's managers with pull-to-refresh and paging, and lets the owner invite, edit or
 * remove them through dialogs. initListeners builds the ShopManagerPresenter and the adapter,
 * fetches the maximum commission rate and loads page 1. The presenter answers through the listener
 * methods, which fill the list, close dialogs and update rows. currentPage is shared by refresh,
 * load-more and the reload after adding a manager. The tip dialogs share one TipDialog that is
 * reconfigured on each show, while the invite and edit dialogs are built once with their callbacks
 * and reused.
 */
package com.belbeto.store.manage.view.activity.setting;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.annotation.Nullable;

import com.belbeto.store.R;
import com.belbeto.store.base.StatusBarAct;
import app.dialog2.AuthCodeDialog;
import app.dialog2.CommissionEditDialog;
import com.belbeto.store.manage.adapter.ShopManagerAdapter;
import com.belbeto.store.manage.entity.set.Manager;
import com.belbeto.store.manage.view.presenter.setting.ShopManagerPresenter;
import app.util.AppUtils;
import app.util.DensityUtils;
import com.belbeto.store.view.CustomSwipeRefresh;
import app.dialog.TipDialog;

import app.toast.ToastUtils2;

import java.util.ArrayList;
import java.util.List;



public class ShopManagerActivity extends StatusBarAct implements ShopManagerPresenter.ShopManagerListener, SwipeRefreshLayout.OnRefreshListener {

    private CustomSwipeRefresh swipeRefresh;
    private RecyclerView recyclerView;
    private ShopManagerAdapter adapter;
    /**
     * The last page requested. It is reset to 1 on refresh or after an add and raised by one on
     * each load-more.
     */
    private int currentPage;
    private TipDialog tipDialog;
    private AuthCodeDialog inviteDialog;
    private CommissionEditDialog managerSettingDialog;
    private ShopManagerPresenter presenter;
    /**
     * Raw value from onMaxCommissionLoaded, divided by 100 each time the edit dialog opens; it
     * stays 0 until the value arrives.
     */
    public int maxCommissionRate;

    @Override
    public void onNoticeUpdated() {

    }

    @Override
    public void onSmsFinished() {

    }

    @Override
    public void onManagerInfoLoaded() {

    }

    @Override
    public void onManagerListLoaded(int pageNum, int pageCount, List<Manager> managers) {
        // The refresh spinner stops for every page, not only the first.
        swipeRefresh.setRefreshing(false);
        // Page 1 replaces the whole list, using an empty list when nothing came back so the empty
        // view can show. Later pages only append, and an empty later page adds nothing.
        if (pageNum == 1) {
            if (managers != null && managers.size() > 0) adapter.setList(managers);
            else adapter.setList(new ArrayList<>());
        } else {
            if (managers != null && managers.size() > 0) adapter.addData(managers);
        }
        // More pages remain only while pageNum is below pageCount. For example, page 2 of 3 allows
        // another load, and page 3 of 3 ends loading.
        if (pageNum < pageCount) adapter.getLoadMoreModule().loadMoreComplete();
        else adapter.getLoadMoreModule().loadMoreEnd();
    }

    @Override
    public void onSmsSent(String phone) {
    }

    @Override
    public void onManagerAdded(String name, String mobile, String contact) {
        // Closes the invite dialog and shows the success tip, then reloads from page 1 so the new
        // manager appears in the list.
        if (inviteDialog != null) inviteDialog.dismiss();
        showAddManagerSuccessDialog(name, mobile);
        currentPage = 1;
        loadManagers(currentPage);
    }

    @Override
    public void onMaxCommissionLoaded(long percent) {
        // The long is narrowed to int, and the edit dialog reads it only when it opens.
        maxCommissionRate = (int) percent;
    }

    @Override
    public void onManagerEdited(int position, String realName, int voicePushFlag, String result, int commission) {
        if (managerSettingDialog != null) managerSettingDialog.dismiss();
        if (!TextUtils.isEmpty(result)) showToast(result);
        // The row at position is updated in place from the values passed back instead of reloading
        // the list.
        adapter.updateManager(position, realName, voicePushFlag, commission);
    }

    @Override
    public void onManagerDeleted(Manager manager, String result) {
        if (!TextUtils.isEmpty(result)) showToast(result);
        // The adapter removes the manager object itself, not a position.
        adapter.remove(manager);
    }

    /**
     * 加载店长列表
     */
    private void loadManagers(int pageNum) {
        presenter.loadManagerList(pageNum);
    }

    @Override
    public void onRefresh() {
        currentPage = 1;
        loadManagers(currentPage);
    }

    /**
     * 加载下一页
     */
    private void loadNextPage() {
        // Advances the page before the request, so a later refresh starts again from 1.
        currentPage += 1;
        loadManagers(currentPage);
    }

    @Override
    public void initListeners() {
        setToolbarTitle("店长管理");
        swipeRefresh.setRefreshOffset(0, 200);
        presenter = new ShopManagerPresenter(this, getLifecycle(), this);
        presenter.loadMaxCommissionRate();
        adapter = new ShopManagerAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.setEmptyView(R.layout.empty_shop_manager);
        // Load-more asks for the page after currentPage.
        adapter.getLoadMoreModule().setOnLoadMoreListener(this::loadNextPage);

        // Row actions from the adapter open the remove confirmation or the edit dialog.
        adapter.setCallback(new ShopManagerAdapter.ManagerActionListener() {
            @Override
            public void onRemove(Manager manager, int position) {
                showRemoveManagerDialog(manager);
            }

            @Override
            public void onEdit(Manager manager, int position) {
                showManagerSettingDialog(manager, position);
            }
        });
        // The first load runs after the adapter and its load-more listener are in place.
        currentPage = 1;
        loadManagers(1);
    }

    /**
     * 添加店长点击事件
     *
     * @param view 点击的视图
     */
    private void onAddManagerClick(View view) {
        showInviteDialog();
    }


    /**
     * 移除店长的方法
     *
     * @param manager 要移除的店长
     */
    private boolean removeManager(Manager manager) {
        // Runs from the remove dialog's right button. The list changes only when onManagerDeleted
        // arrives.
        presenter.deleteManager(manager);
        return true;
    }

    /**
     * 显示邀请对话框
     */
    private void showInviteDialog() {
        // Built once: errors show a toast, while send-code and submit go to the presenter;
        // onManagerAdded closes the dialog.
        if (inviteDialog == null) {
            inviteDialog = new AuthCodeDialog(this);
            inviteDialog.setCallback(new AuthCodeDialog.AuthCodeListener() {
                @Override
                public void onError(String msg) {
                    ToastUtils2.show(ShopManagerActivity.this, msg, 2);
                }

                @Override
                public void onSubmit(String realName, String mobile, String smsCode) {
                    presenter.addManager(realName, mobile, smsCode);
                }

                @Override
                public void onSendCode(String mobile) {
                    presenter.sendSmsCode(mobile);
                }
            });
        }
        if (!inviteDialog.isShowing()) inviteDialog.show();
    }


    /**
     * 显示店长设置对话框
     *
     * @param manager  店长信息
     * @param position 店长位置
     */
    private void showManagerSettingDialog(Manager manager, int position) {
        // The callback uses the position that the dialog hands back to onConfirm, not this
        // method's argument, so the reused dialog edits the row it was last shown for.
        if (managerSettingDialog == null) {
            managerSettingDialog = new CommissionEditDialog(this);
            managerSettingDialog.setCallback(new CommissionEditDialog.CommissionListener() {
                @Override
                public void onNameEmpty(String msg) {
                    ToastUtils2.show(ShopManagerActivity.this, msg, 2);
                }

                @Override
                public void onConfirm(String remark, boolean switchOn, String id, int position, int commission) {
                    presenter.editManager(id, remark, switchOn ? 1 : 0, position, commission);
                }
            });
        }
        // This uses integer division, e.g. 1550 gives 15. The rate is read on every open, so a
        // rate that arrives after the first open is used from the next open on.
        managerSettingDialog.setMaxCommissionRate(maxCommissionRate / 100);
        if (!managerSettingDialog.isShowing()) {
            // The name field is blank when realName is empty or equal to the mobile. The push
            // switch starts on only for flag 1.
            managerSettingDialog.showData(!TextUtils.isEmpty(manager.getRealName()) && !TextUtils.equals(manager.getRealName(), manager.getMobile()) ? manager.getRealName() : "", manager.getVoicePushFlag() == 1, manager.getId(), position, manager.getCreatorCommissionRate());
        }
    }

    /**
     * 显示推送权限对话框
     */
    private void showPushPermissionDialog() {
        // The shared TipDialog is configured even when it is already showing; only the show call
        // is skipped then.
        if (tipDialog == null) tipDialog = new TipDialog(this);
        tipDialog
                .setContentPadding(0, DensityUtils.dpToPx(this, 20), 0, 0)
                .setMessagePadding(DensityUtils.dpToPx(this, 20), DensityUtils.dpToPx(this, 8), DensityUtils.dpToPx(this, 20), DensityUtils.dpToPx(this, 24))
                .setTitleStyled("开启推送通知权限说明", Color.parseColor("#333333"), 17.0F, 17, true)
                .setMessageStyled(getString(R.string.notice_help_info), Color.parseColor("#ff666666"), 15.0F, Gravity.START, false)
                .setDialogCancelable(true)
                .setOutsideCancelable(false).setDialogCancelable(true)
                .setSingleButton("我知道了", () -> true).setCenterTextWithSize("我知道了", Color.parseColor("#ff00c54b"), 17);
        if (!tipDialog.isShowing()) tipDialog.show();
    }

    /**
     * 显示推送权限结果对话框
     *
     * @param enabled 是否开启
     */
    private void showPushPermissionResultDialog(boolean enabled) {
        if (tipDialog == null) tipDialog = new TipDialog(this);
        // The message depends on enabled, and this method sets no title of its own.
        tipDialog
                .setContentPadding(0, DensityUtils.dpToPx(this, 20), 0, 0)
                .setMessagePadding(DensityUtils.dpToPx(this, 20), DensityUtils.dpToPx(this, 8), DensityUtils.dpToPx(this, 20), DensityUtils.dpToPx(this, 24))
                .setMessageStyled(enabled ? "权限通知已开启，所有店长皆可接收订单推送提醒，实时管理订单。" : "权限通知已关闭，所有店长将无法在接收订单推送提醒。", Color.parseColor("#ff666666"), 15.0F, Gravity.START, false)
                .setDialogCancelable(true)
                .setOutsideCancelable(false).setDialogCancelable(true)
                .setSingleButton("我知道了", () -> true).setCenterTextWithSize("我知道了", Color.parseColor("#ff00c54b"), 17);
        if (!tipDialog.isShowing()) tipDialog.show();
    }

    /**
     * 显示添加店长成功的对话框
     *
     * @param name  店长姓名
     * @param phone 店长手机号
     */
    private void showAddManagerSuccessDialog(String name, String phone) {
        if (tipDialog == null) tipDialog = new TipDialog(this);
        tipDialog
                .setContentPadding(0, DensityUtils.dpToPx(this, 20), 0, 0)
                .setMessagePadding(DensityUtils.dpToPx(this, 20), DensityUtils.dpToPx(this, 8), DensityUtils.dpToPx(this, 20), DensityUtils.dpToPx(this, 24))
                .setMessageStyled(String.format(getString(R.string.shop_manager_add), name, phone), Color.parseColor("#ff666666"), 15.0F, Gravity.START, false)
                .setDialogCancelable(true)
                .setOutsideCancelable(false).setDialogCancelable(true)
                .setSingleButton("我知道了", () -> true).setCenterTextWithSize("我知道了", Color.parseColor("#ff00c54b"), 17);
        if (!tipDialog.isShowing()) tipDialog.show();
    }

    /**
     * 显示移除店长的对话框
     *
     * @param manager 要移除的店长
     */
    private void showRemoveManagerDialog(Manager manager) {
        if (tipDialog == null) tipDialog = new TipDialog(this);
        tipDialog
                .setContentPadding(0, DensityUtils.dpToPx(this, 20), 0, 0)
                .setMessagePadding(DensityUtils.dpToPx(this, 20), DensityUtils.dpToPx(this, 4), DensityUtils.dpToPx(this, 20), DensityUtils.dpToPx(this, 24))
                .setTitleStyled("是否移除", Color.parseColor("#333333"), 17.0F, 17, true)
                .setMessageStyled("已移除的店长将无法再协助老板管理店铺。", Color.parseColor("#ff666666"), 15.0F, Gravity.START, false)
                .setOutsideCancelable(false).setDialogCancelable(true)
                .setLeftAndRightButtons("取消", () -> true, "移除", () -> removeManager(manager))
                .setLeftTextWithSize("取消", Color.parseColor("#333333"), 17).setRightTextWithSize("移除", Color.parseColor("#EE7521"), 17);
        if (!tipDialog.isShowing()) tipDialog.show();
    }


    @Override
    public void initToolbar() {
        super.initToolbar();
        // swipeRefresh must already be found by initViews before this runs.
        swipeRefresh.setOnRefreshListener(this);
        AppUtils.setDebouncedClick(findViewById(R.id.tv_add_manage), this::onAddManagerClick);
    }

    @Override
    public void initViews(@Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // initListeners and initToolbar both use these two views.
        recyclerView = findViewById(R.id.recycler_view);
        swipeRefresh = findViewById(R.id.swipe_view);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_shop_manager;
    }

}
