/*
 * Builds the operations-activity menu screen from two grids of OperationsMenu tiles, one for
 * new-customer tools and one for order-promotion tools, whose contents depend on the shop type in
 * AppSession. initListeners fills both grids and asks the presenter for the daily-special status
 * and, outside type-three shops, the free-order list. The replies come back through
 * onRemoteDataCallBack, which records the daily-special state and rebuilds the promotion grid once
 * a usable free-order activity exists. Tapping a tile dispatches on its menu id to another screen,
 * or shows a tip when the user or shop state does not allow entry.
 */
package com.belbeto.store.manage.view.activity.om;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.belbeto.store.R;
import com.belbeto.store.base.StatusBarAct;
import com.belbeto.store.manage.adapter.OperationsManagerAdapter;
import com.belbeto.store.manage.entity.ActivateMenuAction;
import com.belbeto.store.manage.entity.FreeBean;
import com.belbeto.store.manage.entity.OperationsMenu;
import com.belbeto.store.manage.entity.PaginationData;
import com.belbeto.store.manage.view.activity.InvitedCouponActivity;
import com.belbeto.store.manage.view.activity.NewUserCouponActivity;
import com.belbeto.store.manage.view.activity.OperationFreeListActivity;
import com.belbeto.store.manage.view.activity.VendorSetMicroAdActivity;
import com.belbeto.store.manage.view.activity.group.GroupActivity;
import com.belbeto.store.manage.view.activity.om.dailyspecial.DailySpecialHomeActivity;
import com.belbeto.store.manage.view.activity.om.flashsale.FlashSaleHomeActivity;
import com.belbeto.store.manage.view.activity.om.live.LiveHomeActivity;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.network.ObjectEty;
import com.belbeto.store.pin.PinListActivity;

import app.account.AppSession;
import app.util.DensityUtils;
import app.dialog.TipDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class OperationsManagerActivity extends StatusBarAct implements OnItemClickListener, IPresenterListener {
    /**
     * Menu ids are both the switch keys in onItemClick and the sort keys in loadPromoteOrderMenus;
     * the 1xxx range belongs to the new-customer grid and the 2xxx range to the promotion grid.
     */
    private static final int menuIdInvitedCoupon = 1001;
    private static final int menuIdNewUserCoupon = 1002;

    private static final int menuIdGroup = 2001;
    private static final int menuIdMicroAd = 2002;
    private static final int menuIdFlashSale = 2003;
    private static final int menuIdDailySpecial = 2004;
    private static final int menuIdFreeList = 2005;
    private static final int menuIdLive = 2006;
    private static final int menuIdPin = 2007;

    private Group newCustomerGroup;
    private Group promoteOrderGroup;

    private OperationsManagerAdapter newCustomerAdapter;
    private OperationsManagerAdapter promoteOrderAdapter;

    private OperationsManagerPresenter presenter;

    //提示弹框
    private TipDialog tipDialog;
    //-1:未请求 0:未开启 1:已开启
    private int dailySpecialStatus = -1;
    /**
     * Filled only when the daily-special reply carries data, and shown as the tip when that tile
     * is tapped while the status is 1.
     */
    private String disableReason;

    /**
     * Set only by the 2005 reply when the first activity's status is neither 0 nor 3; its presence
     * adds the free-order tile, and it is sent to the free-order screen as the "CurrFree" extra.
     */
    private FreeBean freeBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_operations_manager;
    }

    @Override
    public void initListeners() {
        super.initListeners();
        presenter = new OperationsManagerPresenter(this, getLifecycle(), this);
        setToolbarTitle("运营活动");
        // These calls use the groups and adapters bound in initViews, so initViews must run first.
        loadNewCustomerMenus();
        loadPromoteOrderMenus();
        presenter.loadSpecialShopByShopId(0);
        // Matches loadPromoteOrderMenus, which offers the free-order tile only outside type-three
        // shops.
        if (!AppSession.getInstance().isShopTypeThree()) {
            presenter.loadFreeList();
        }
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        newCustomerGroup = findViewById(R.id.group_new_customer);
        promoteOrderGroup = findViewById(R.id.group_promote_order);
        RecyclerView rcvNewCustomer = findViewById(R.id.rcv_new_customer);
        RecyclerView rcvPromoteOrder = findViewById(R.id.rcv_promote_order);
        newCustomerAdapter = new OperationsManagerAdapter();
        // Each grid shows two tiles per row, and both adapters report clicks to this activity.
        rcvNewCustomer.setLayoutManager(new GridLayoutManager(this, 2));
        rcvNewCustomer.setAdapter(newCustomerAdapter);
        newCustomerAdapter.setOnItemClickListener(this);
        promoteOrderAdapter = new OperationsManagerAdapter();
        rcvPromoteOrder.setLayoutManager(new GridLayoutManager(this, 2));
        rcvPromoteOrder.setAdapter(promoteOrderAdapter);
        promoteOrderAdapter.setOnItemClickListener(this);
    }

    private void loadNewCustomerMenus() {
        // Type-three shops get an empty new-customer list with the section hidden.
        newCustomerGroup.setVisibility(AppSession.getInstance().isShopTypeThree() ? View.GONE : View.VISIBLE);
        List<OperationsMenu> menus = new ArrayList<>();
        if (!AppSession.getInstance().isShopTypeThree()) {
            menus.add(new OperationsMenu(menuIdInvitedCoupon, R.drawable.img_opr_invite, "拉新助力得券", "快速裂变，开店必备"));
            menus.add(new OperationsMenu(menuIdNewUserCoupon, R.drawable.img_opr_coupon, "新用户优惠券", "引客下单，促成交"));
        }
        newCustomerAdapter.setList(menus);
    }

    private void loadPromoteOrderMenus() {
        promoteOrderGroup.setVisibility(View.GONE);
        List<OperationsMenu> menus = new ArrayList<>();
        // Type-three shops get the micro-ad tile and never the free-order tile; other shops get
        // the free-order tile only after freeBean is set.
        if (AppSession.getInstance().isShopTypeThree()) {
            menus.add(new OperationsMenu(menuIdMicroAd, R.drawable.img_opr_ad, "门店微广告", "引流进店，促成交"));
            //有免单才显示
        } else if (freeBean != null) {
            menus.add(new OperationsMenu(menuIdFreeList, R.drawable.img_opr_free, "天天免单", "提高复购"));
        }
        menus.add(new OperationsMenu(menuIdDailySpecial, R.drawable.img_opr_daily_special, "天天特价", "拉新促活，提升客单"));
        menus.add(new OperationsMenu(menuIdGroup, R.drawable.img_opr_group, "人人团长", "团长引流，快速获客"));
        menus.add(new OperationsMenu(menuIdLive, R.drawable.img_opr_live, "惠生活", "获客引流，促留客"));
        menus.add(new OperationsMenu(menuIdPin, R.drawable.ic_pin, "拼购", "海量分销客轻松助力"));
        if (!menus.isEmpty()) {
            promoteOrderGroup.setVisibility(View.VISIBLE);
            // Sorting by id fixes the tile order whatever the insertion order: for a
            // non-type-three shop with freeBean, ids 2005, 2004, 2001, 2006, 2007 become 2001,
            // 2004, 2005, 2006, 2007, so the group tile comes first and the free-order tile
            // follows daily special.
            Collections.sort(menus, (o1, o2) -> o1.getId() - o2.getId());
        }
        // setList replaces the whole list, so calling this again after freeBean changes rebuilds
        // the grid rather than appending to it.
        promoteOrderAdapter.setList(menus);
    }

    /**
     * Removes only the first tile with the given id, re-reading getData on each pass; an id that
     * is not present leaves the list unchanged.
     */
    private void removeNewCustomerMenu(int menuId) {
        for (int i = 0; i < newCustomerAdapter.getData().size(); i++) {
            if (newCustomerAdapter.getData().get(i).getId() == menuId) {
                newCustomerAdapter.removeAt(i);
                break;
            }
        }
    }

    /**
     * Same first-match removal, applied to the promotion grid.
     */
    private void removePromoteOrderMenu(int menuId) {
        for (int i = 0; i < promoteOrderAdapter.getData().size(); i++) {
            if (promoteOrderAdapter.getData().get(i).getId() == menuId) {
                promoteOrderAdapter.removeAt(i);
                break;
            }
        }
    }

    /**
     * 弹框
     *
     * @param tips
     */
    private void showTipDialog(String tips) {
        // The dialog is created once and reconfigured on every call.
        if (tipDialog == null) {
            tipDialog = new TipDialog(context);
        }
        // Padding values are given in dp and converted to pixels; the centre button is the only
        // one left visible.
        tipDialog.setRootPadding(0, DensityUtils.dp2px(context, 20), 0, 0).setContentPadding(DensityUtils.dp2px(context, 26), DensityUtils.dp2px(context, 4), DensityUtils.dp2px(context, 26), DensityUtils.dp2px(context, 20)).setTitleHeight(48).setTitleStyled("温馨提示", Color.parseColor("#333333"), 17f, Gravity.CENTER, true).setMessageStyled(tips, Color.parseColor("#666666"), 15f, Gravity.CENTER, false).setButtonHeight(50).setAllTextBold(true).setDividersVisible(false, true).hideLeftButton().hideRightButton().setCenterButtonWithSize("我知道了", Color.parseColor("#ff00c54b"), 17, () -> true);
        // A repeat call while the dialog is open only replaces its text instead of showing the
        // dialog a second time.
        if (!tipDialog.isShowing()) {
            tipDialog.show();
        }
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // Both adapters share this listener, so the tapped item is read from whichever adapter
        // raised the click.
        OperationsMenu menu = (OperationsMenu) adapter.getItem(position);
        switch (menu.getId()) {
            case menuIdInvitedCoupon:
                navigateTo(InvitedCouponActivity.class, null);
                break;
            case menuIdNewUserCoupon:
                navigateTo(NewUserCouponActivity.class, null);
                break;
            case menuIdGroup:
                navigateTo(GroupActivity.class, null);
                break;
            case menuIdMicroAd:
                navigateTo(VendorSetMicroAdActivity.class, null);
                break;
            case menuIdFlashSale:
                navigateTo(FlashSaleHomeActivity.class, null);
                break;
            case menuIdFreeList:
                Intent intent = new Intent(this, OperationFreeListActivity.class);
                intent.putExtra("CurrFree", freeBean);
                startActivity(intent);
                break;
            case menuIdDailySpecial: {
                // Users who are not type one are stopped with a tip before any status check; the
                // same gate guards the live and pin tiles.
                if (!AppSession.getInstance().isUserTypeOne()) {
                    showTipDialog("您好！该功能只对老板开放设置，给您造成的不便请谅解!");
                    return;
                }

                // While the status is still -1 because no reply has arrived, or when it is 1 with
                // an empty reason, the tap does nothing.
                if (dailySpecialStatus == 0) {
                    //未开启
                    navigateTo(DailySpecialHomeActivity.class, null);
                } else if (dailySpecialStatus == 1) {
                    //已开启，提示原因
                    if (!TextUtils.isEmpty(disableReason)) showTipDialog(disableReason);
                }
            }
            break;
            case menuIdLive: {
                if (!AppSession.getInstance().isUserTypeOne()) {
                    showTipDialog("您好！该功能只对老板开放设置，给您造成的不便请谅解!");
                    return;
                }
                // Shop status 2 and 4 each block entry with a tip; every other value opens the
                // live screen.
                int shopStatus = AppSession.getInstance().getShopInfo().getShopStatus();
                if (shopStatus == 2) {
                    showTipDialog("店铺已终止营业，无法使用该功能。");
                } else if (shopStatus == 4) {
                    showTipDialog("店铺待营业，该功能暂未开放。");
                } else {
                    navigateTo(LiveHomeActivity.class, null);
                }
            }
            break;
            case menuIdPin: {
                if (!AppSession.getInstance().isUserTypeOne()) {
                    showTipDialog("您好！该功能只对老板开放设置，给您造成的不便请谅解!");
                    return;
                }
                int shopStatus = AppSession.getInstance().getShopInfo().getShopStatus();
                if (shopStatus == 2) {
                    // Same status rules as the live tile, but reported with a toast instead of the
                    // tip dialog.
                    showToast("店铺已终止营业，无法使用该功能。");
                } else if (shopStatus == 4) {
                    showToast("店铺待营业，该功能暂未开放。");
                } else {
                    navigateTo(PinListActivity.class, null);
                }
            }
            break;
        }
    }

    @Override
    public void onRemoteDataCallBack(int what, Object t) {
        if (what == 2003) {
            // Unchecked cast; a 2003 reply is assumed to wrap an ActivateMenuAction.
            ObjectEty<ActivateMenuAction> ety = (ObjectEty<ActivateMenuAction>) t;
            ActivateMenuAction data = ety.getData();
            if (data == null) {
                //没活动，未开启
                dailySpecialStatus = 0;
            } else {
                //已开启
                dailySpecialStatus = 1;
                disableReason = data.getDisableReason();
            }
        } else if (what == 2005) {
            // Cleared first, so an empty or non-qualifying reply leaves no earlier bean in place;
            // the grid is rebuilt only when a qualifying bean is found.
            freeBean = null;
            if (t != null) {
                PaginationData<FreeBean> ety = (PaginationData<FreeBean>) t;
                if (ety.getList() != null && !ety.getList().isEmpty()) {
                    FreeBean bean = ety.getList().get(0);
                    // Only the first activity is checked. A status of 1, for example, keeps it and
                    // rebuilds the grid with the free-order tile, while 0 or 3 leaves freeBean
                    // null.
                    if (bean.getActStatus() != 0 && bean.getActStatus() != 3) {
                        freeBean = bean;
                        loadPromoteOrderMenus();
                    }
                }
            }
        }
    }
}
