/*
 * Drives the store home screen. It builds a six-page ViewPager2 of order lists with a matching tab
 * strip and loads today's figures, shop info, stats, pending write-off detail and the out-of-stock
 * list through OrderPresent. Every presenter reply comes back into onRemoteDataCallBack, which
 * branches on an integer request code and updates views, the AppSession cache or dialogs.
 * LiveEventBus events ("refresh", "push_key", "home:switch_tab") re-issue loads, select tabs or
 * refresh the child page found under the "f" + position tag. A write-off code comes from a camera
 * scan or manual input, is looked up by VerifyOrderPresent and is confirmed in a dialog. The
 * presenters and wxApi are created in initViews, so every later load or send relies on it having
 * run first.
 */
package app.home.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import cn.jpush.android.api.NotificationMessage;

import com.google.android.material.appbar.AppBarLayout;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.belbeto.store.R;
import com.belbeto.store.base.NjApplication;
import com.belbeto.store.delivery.DeliveryRecommendActivity;
import com.belbeto.store.home.entity.OpenDoorDto;
import com.belbeto.store.home.entity.OrderStatusNum;
import com.belbeto.store.home.entity.ProductEty;
import com.belbeto.store.home.view.ConnectedAccountActivity;
import com.belbeto.store.home.view.EmptyActivity;
import com.belbeto.store.home.view.HomeTabLayout;
import com.belbeto.store.home.view.OrderPresent;
import com.belbeto.store.home.view.SwitchShopListDialog;
import com.belbeto.store.insurance.view.ActivityInsuranceNotice;
import com.belbeto.store.join.view.activity.ImproveInfoActivity;
import com.belbeto.store.join.view.activity.JoinHallActivity;
import com.belbeto.store.join.view.activity.SettledVerifyActivity;
import com.belbeto.store.login.LoginActivity;
import com.belbeto.store.login.LoginPresenter;
import com.belbeto.store.login.entity.AuditInfo;
import com.belbeto.store.manage.entity.DeliveryFeeMessageBean;
import com.belbeto.store.manage.entity.ShopInfo;
import com.belbeto.store.manage.entity.WriteOffDetailBean;
import com.belbeto.store.manage.view.activity.OrderManageActivity;
import com.belbeto.store.manage.view.activity.SetDeliveryFeeActivity;
import com.belbeto.store.manage.view.activity.joinproduct.JoinProductManagerActivity;
import com.belbeto.store.manage.view.presenter.VerifyOrderPresent;
import com.belbeto.store.message.entity.MessageBean;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.network.ObjectEty;
import com.belbeto.store.network.VarConfig;
import com.belbeto.store.push.entity.PushNotifyEty;
import com.belbeto.store.utils.AppBarStateChangeListener;
import com.belbeto.store.utils.ImageUtils;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.yzq.zxinglibrary.bean.ZxingConfig;

import app.base.fragment.BaseFragment;
import app.toast.ToastUtils2;
import app.toast.JsonUtils;
import app.toast.StatusBarUtil;
import app.util.AppUtils;
import app.util.DensityUtils;
import app.account.AppSession;
import app.dialog.TipDialog;
import app.dialog2.MessageDialog;
import app.dialog2.NoSpaceInputDialog;
import app.dialog2.CommonTipDialog;
import app.dialog2.VerifyOrderDialog;
import app.home.adapter.TypedTabFragmentAdapter;
import store.overview.DeliveryOverview;
import store.permission.PermissionManager;
import app.voice.VoicePlayer;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.Objects;

/**
 * Implements IPresenterListener so that all three presenters report back through the one
 * onRemoteDataCallBack switch, which casts each payload by request code.
 */
public class HomeFragment extends BaseFragment implements IPresenterListener {

    /**
     * Bundle key that newInstance writes and onCreate reads back into argParam.
     */
    private static final String ARG_PARAM1 = "param1";
    /**
     * The scanner result is read only when a returning activity carries both this code and
     * RESULT_OK.
     */
    private static final int scanRequestCode = 111;
    /**
     * Request code for ConnectedAccountActivity; whatever result it returns, onActivityResult
     * reopens the switch-shop dialog.
     */
    private final int switchShopRequestCode = 112;
    public ViewPager2 viewPager;
    private HomeTabLayout tabLayout;
    private String argParam;
    /**
     * Holds the last code sent for write-off lookup, from a scan or manual entry.
     * showWriteOffDialog checks its prefix, so it must be set before that lookup's reply arrives.
     */
    public String scanCode;
    private TypedTabFragmentAdapter pagerAdapter;
    //订单列表数据操作
    private OrderPresent orderPresenter;
    private LoginPresenter loginPresenter;
    private VerifyOrderPresent verifyPresenter;
    private IWXAPI wxApi;
    /**
     * Sets the pager order. Each entry holds a title and a number split by a comma, and the same
     * array feeds both the adapter and the tab layout so positions line up. For example, position
     * 1 is the page that selectTab(1, n) and the "f1" lookup in the status-count branch address.
     */
    private String[] tabTitles = new String[]{"待拣货,201", "进行中,300", "待核销,112", "取消单,204", "拼购单,199", "综艺单,400"};
    /**
     * Keeps checkAutoPickUp to a single jump per fragment instance, so later shop-info reloads
     * don't keep forcing the pager to position 1.
     */
    private boolean autoPickUpChecked;
    private ImageView qrCodeView;
    private Toolbar toolbar;
    private TextView titleView;
    /**
     * Genre of the order last shown in the write-off dialog; the success toast reads it, and 1
     * selects the pickup wording.
     */
    private int orderGenre;
    /**
     * Created lazily and shared by the shop-status prompt and the income tip, so whichever one
     * builds last sets its content.
     */
    private TipDialog orderHintDialog;
    private TipDialog auditDialog;
    private TipDialog messageDialog;

    /**
     * The argument goes into the arguments bundle so it survives fragment recreation; onCreate
     * copies it into argParam.
     */
    public static HomeFragment newInstance(String param1) {
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Object getLayout() {
        return R.layout.frg_home;
    }

    @Override
    public void onFirstResume() {
        orderPresenter.loadHomeToday(AppSession.getInstance().getShopId());
        orderPresenter.loadShopInfo();
        orderPresenter.loadShopStats(AppSession.getInstance().getShopId());
        orderPresenter.loadVerifyOrderDetail(AppSession.getInstance().getShopId());
        loadOrderList();
    }

    @Override
    public void initViews(View rootView) {
        // Each presenter gets this fragment as its listener, so all responses land in
        // onRemoteDataCallBack.
        orderPresenter = new OrderPresent(this.context, this.lifecycle, this);
        loginPresenter = new LoginPresenter(this.context, this.lifecycle, this);
        verifyPresenter = new VerifyOrderPresent(this.context, this.lifecycle, this);

        toolbar = rootView.findViewById(R.id.tool_bar);
        titleView = rootView.findViewById(com.vallevan.baselib.R.id.tv_title);
        qrCodeView = rootView.findViewById(R.id.qrcodeVerification);

        StatusBarUtil.setStatusBarPadding(toolbar, context);
        // Registers the app with WeChat before anything can call wxApi.sendReq from
        // openMiniProgram or shareInviteToWeChat.
        registerWeChat();
        bindClicks(rootView);
        initPager(rootView);
        bindAppBar(rootView);
        // Observers are bound to this fragment as lifecycle owner, so the handlers only receive
        // events while it is active.
        observeEvents();
    }

    private void bindClicks(View rootView) {
        // All clicks are debounced. The QR button first requests camera permission, and scanning
        // starts only from the grant callback.
        AppUtils.setDebouncedClick(qrCodeView, this::requestCameraPermission);
        AppUtils.setDebouncedClick(rootView.findViewById(R.id.tv), this::openIncomeTip);
        AppUtils.setDebouncedClick(rootView.findViewById(R.id.tv2), this::showOrderCountTip);
        // The store-tool entry starts an audit check. Its reply decides between a termination
        // notice and launching the WeChat mini program.
        AppUtils.setDebouncedClick(rootView.findViewById(R.id.home_tv_to_store), this::openStoreTool);
        AppUtils.setDebouncedClick(rootView.findViewById(R.id.notify_miss_bg), this::openJoinProduct);
        // 搜索点击
        AppUtils.setDebouncedClick(rootView.findViewById(R.id.home_search), this::openOrderManage);
        AppUtils.setDebouncedClick(rootView.findViewById(R.id.tv_insurance), this::openInsuranceNotice);

        // Tapping the title, which carries the switch-shop icon added by showShopName, opens the
        // shop switcher.
        AppUtils.setDebouncedClick(rootView.findViewById(com.vallevan.baselib.R.id.tv_title), this::onSwitchShopClick);

    }

    private void initPager(View rootView) {
        viewPager = rootView.findViewById(R.id.view_pager2);
        tabLayout = rootView.findViewById(R.id.tab_layout);
        pagerAdapter = new TypedTabFragmentAdapter(this, tabTitles);
        // Swiping is disabled, so pages change only through tab selection in the tab layout or in
        // selectTab.
        viewPager.setUserInputEnabled(false);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithTitles(Arrays.asList(tabTitles), viewPager);

    }


    private void bindAppBar(View rootView) {
        AppBarLayout appBarLayout = rootView.findViewById(R.id.appbar);
        // Recolors the title as the app bar moves: expanded and collapsed use gray3, and any state
        // in between uses gray9.
        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state, float offsetFraction) {
                if (state == State.EXPANDED) {
                    getTitleView(HomeFragment.this).setTextColor(ContextCompat.getColor(contextForExpanded(HomeFragment.this), R.color.gray3));
                } else if (state == State.COLLAPSED) {
                    getTitleView(HomeFragment.this).setTextColor(ContextCompat.getColor(contextForCollapsed(HomeFragment.this), R.color.gray3));
                } else {
                    getTitleView(HomeFragment.this).setTextColor(ContextCompat.getColor(contextForOther(HomeFragment.this), R.color.gray9));
                }
            }

        });
    }

    /**
     * Finds the child page by the "f" + position tag and refreshes it. A page that doesn't exist
     * yet is skipped, and tabIndex only matters for delivery pages.
     */
    private void refreshChildFragment(int pagerIndex, int tabIndex) {
        // A pagerIndex of -1 means no page is targeted.
        if (pagerIndex == -1) {
            return;
        }
        Fragment fragment = getChildFragmentManager().findFragmentByTag("f" + pagerIndex);
        if (fragment == null) return;
        if (fragment instanceof OrderListFragment) {
            OrderListFragment orderFragment = (OrderListFragment) fragment;
            // A resumed list reloads at once. Otherwise it is only flagged through setNeedRefresh,
            // leaving the reload to the list itself.
            if (orderFragment.isResumed()) {
                orderFragment.onFirstResume();
            } else {
                orderFragment.setNeedRefresh(true);
            }
        } else if (fragment instanceof DeliveryOrderFragment) {
            DeliveryOrderFragment deliveryFragment = (DeliveryOrderFragment) fragment;
            // Delivery pages receive the inner tab index and refresh that sub-tab themselves.
            deliveryFragment.refreshChildFragment(tabIndex);
        }
    }

    /**
     * Called only after the audit reply allows it and WeChat is installed. The path embeds the
     * current shop id, e.g. shop 42 yields pages/shopHome/index?type=app&shopId=42.
     */
    private void openMiniProgram() {
        ShopInfo shopInfo = AppSession.getInstance().getShopInfo();
        // Shop info is cached by the shop-info reply. Until then a toast is shown and nothing is
        // launched.
        if (shopInfo == null) {
            ToastUtils2.show(context, "无法获取到店铺信息", 2);
            return;
        }
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = VarConfig.WECHAT_MINI_PROGRAM_NAME_VIP;
        OpenDoorDto dto = new OpenDoorDto();
        dto.setShopId(AppSession.getInstance().getShopId());
        dto.setShopLat(shopInfo.getShopLat());
        dto.setShopLng(shopInfo.getShopLng());
        dto.setShopAddress(shopInfo.getShopAddress());
        req.path = "pages/shopHome/index?type=app&shopId=" + AppSession.getInstance().getShopId();
        req.miniprogramType = VarConfig.WECHAT_MINI_PROGRAM_TYPE;
        String pathInfo = "Info :" + req.path;
        wxApi.sendReq(req);
    }

    private void registerWeChat() {
        wxApi = WXAPIFactory.createWXAPI(context, VarConfig.WECHAT_APP_ID, true);
        wxApi.registerApp(VarConfig.WECHAT_APP_ID);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including returns from other screens, so the tab counts stay
        // current.
        orderPresenter.loadOrderStatusNumber(AppSession.getInstance().getShopId());
    }

    private void onScanClick(Object view) {
        startScanActivity();
    }


    /**
     * Manual entry point for a write-off code. It is also reached when the scanner hands back the
     * literal "input".
     */
    public void showManualVerifyDialog() {
        NoSpaceInputDialog dialog = NoSpaceInputDialog.newInstanceWithHint(
                "",
                "手动核销",
                20,
                "",
                "请输入核销码"
        );
        dialog.setListener(s -> submitWriteOffCode(s));
        dialog.show(getChildFragmentManager());
    }

    /**
     * Blank or whitespace-only input is rejected with a toast. Otherwise the untrimmed text
     * becomes scanCode and is sent for lookup, and showWriteOffDialog later reads its prefix.
     */
    private void submitWriteOffCode(String s) {
        if (TextUtils.isEmpty(s.trim())) {
            ToastUtils2.show(requireContext(), "请输入正确的内容", 2);
        } else {
            scanCode = s;
            verifyPresenter.loadWriteOffDetail(scanCode);
        }
    }

    private void loadOrderList() {
        // Asks for the first page of 10 rows for this shop with isOutStock set to 1; the reply
        // controls the out-of-stock banner.
        JsonObject params = new JsonObject();
        params.addProperty("pageNum", 1);
        params.addProperty("pageSize", 10);
        params.addProperty("shopId", AppSession.getInstance().getShopId());
        params.addProperty("isOutStock", 1);
        orderPresenter.loadOrderListMiss(params);
    }

    /**
     * Handles the "refresh" event. -1 reloads every home figure plus the status counts, but only
     * while the fragment is visible. -2 reloads just the pending write-off detail, and any other
     * value does nothing. This fragment posts -2 itself after a successful write-off.
     */
    private void refresh(Integer tag) {
        if (tag == -1 && isVisible()) {
            orderPresenter.loadHomeToday(AppSession.getInstance().getShopId());
            orderPresenter.loadShopStats(AppSession.getInstance().getShopId());
            orderPresenter.loadVerifyOrderDetail(AppSession.getInstance().getShopId());
            loadOrderList();
            orderPresenter.loadOrderStatusNumber(AppSession.getInstance().getShopId());
        }

        if (tag == -2) {
            orderPresenter.loadVerifyOrderDetail(AppSession.getInstance().getShopId());
        }
    }

    @Override
    public void onRemoteDataCallBack(int requestCode, Object data) {
        if (requestCode == 2) {
            ObjectEty<ProductEty> objectEty = (ObjectEty<ProductEty>) data;
            // A non-empty list shows the group_notify_miss banner; an empty or null list hides it.
            if (objectEty.getData().getList() != null && !objectEty.getData().getList().isEmpty()) {
                setViewVisibility(R.id.group_notify_miss, View.VISIBLE);
            } else {
                setViewVisibility(R.id.group_notify_miss, View.GONE);
            }
        } else if (requestCode == 3) {
            if (data == null) return;
            ObjectEty<AuditInfo> objectEty = (ObjectEty<AuditInfo>) data;
            // Any cooperation value other than 1 blocks the launch with a notice. When the reply
            // holds no AuditInfo, the WeChat path is taken.
            if (objectEty.getData() != null && objectEty.getData().getCooperation() != 1) {
                CommonTipDialog dialog = CommonTipDialog.newInstance("老板好，门店已终止合作，暂不能打开。", "", "", "我知道了");
                dialog.show(getChildFragmentManager());
            } else {
                if (wxApi.isWXAppInstalled()) {
                    openMiniProgram();
                } else {
                    Toast.makeText(getContext(), "请先安装微信", Toast.LENGTH_LONG).show();
                }
            }

        } else if (requestCode == 4) {
            ObjectEty<ShopInfo> objectEty = (ObjectEty) data;
            ShopInfo info = objectEty.getData();
            // A null payload leaves the income and order labels unchanged.
            if (info == null) return;
            setText(R.id.today_money, info.getTodayIncomeAmount());
            setText(R.id.today_order, info.getTodayOrderNumber());
        } else if (requestCode == 5) {
            ObjectEty<ShopInfo> objectEty = (ObjectEty<ShopInfo>) data;
            ShopInfo info = objectEty.getData();
            if (info == null) return;
            // The shop info is cached before anything else, because checkAutoPickUp, the push
            // handlers and the invite share read it back from AppSession.
            AppSession.getInstance().setShopInfo(info);
            showShopName(info.getShopShortForShow(), info.getShopStatus());

            MessageBean rejectShopChange = info.getBindChangeMessage();
            if (rejectShopChange != null) {
                rejectShopChange.getType();
            }

            if (info.getShopType() == 3 && TextUtils.isEmpty(info.getMartId())) {
            }

            //自动接单处理
            info.getAutoPickUpMessage();
            // Must run after the cache above is set, since it reads getShopAutoPickUp from
            // AppSession.
            checkAutoPickUp();

            //配送费设置提醒
            DeliveryFeeMessageBean deliveryFeeBean = info.getDeliveryFeeMessage();
            if (deliveryFeeBean != null) {
                deliveryFeeBean.getType();
            }


        } else if (requestCode == 15) {
            ObjectEty<OrderStatusNum> typedObj = (ObjectEty<OrderStatusNum>) data;
            OrderStatusNum num = typedObj.getData();
            // The counts go to the tab layout and also to the page tagged "f1" when that page is a
            // delivery page.
            tabLayout.setOrderStatusNums(num);
            Fragment fragment = getChildFragmentManager().findFragmentByTag("f1");
            if (fragment instanceof DeliveryOrderFragment) {
                DeliveryOrderFragment deliveryFragment = (DeliveryOrderFragment) fragment;
                deliveryFragment.updateOrderStatus(num);
            }
        } else if (requestCode == 105) {
            DeliveryOverview dto = (DeliveryOverview) ((ObjectEty<?>) data).getData();
            // The order count is stored as the session's insurance status. The insurance label
            // appears only when a name is present and the delivery count is exactly 1, and then
            // shows that name.
            AppSession.getInstance().setInsuranceStatus(dto.getOrderCount());
            if (!TextUtils.isEmpty(dto.getName()) && dto.getDeliveryCount() == 1) {
                setViewVisibility(R.id.tv_insurance, View.VISIBLE);
                setText(R.id.tv_insurance, dto.getName());
            } else {
                setViewVisibility(R.id.tv_insurance, View.GONE);
            }
        } else if (requestCode == 5001) {
            ObjectEty<WriteOffDetailBean> objectEty = (ObjectEty<WriteOffDetailBean>) data;
            showWriteOffDialog(objectEty.getData());
        } else if (requestCode == 5002) {
            // The toast wording follows the genre saved by showWriteOffDialog. The two events then
            // reload this fragment's write-off detail (refresh -2) and send 112 to "pin_refresh"
            // observers.
            if (orderGenre == 1) {
                ToastUtils2.show(context, "已提货成功", 1);
            } else {
                ToastUtils2.show(context, "已核销成功", 1);
            }
            LiveEventBus.get("refresh").post(-2);
            LiveEventBus.get("pin_refresh").post(112);
        } else if (requestCode == 5101) {
            // In this branch data is a plain message string, not an ObjectEty, and it is shown in
            // a one-button notice.
            CommonTipDialog dialog = CommonTipDialog.newInstance((String) data, "", "", "我知道了");
            dialog.show(getChildFragmentManager());
        }
    }


    /**
     * Empty names leave the title as is. For "ABC" (length 3) the builder holds "ABC" plus three
     * spaces, and the icon span covers index 4 to 5, the middle space, which leaves one space of
     * gap on each side.
     */
    private void showShopName(String name, int status) {
        if (TextUtils.isEmpty(name)) return;
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(name).append("   ");
        // 插入Span
        ImageSpan imageSpan = new ImageSpan(context, R.mipmap.img_switch_shop, 2);
        builder.setSpan(imageSpan, name.length() + 1, name.length() + 2, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        titleView.setText(builder);
    }

    /**
     * One-shot: the first time shop info arrives, a shop with getShopAutoPickUp() == 1 is moved to
     * pager position 1 with its inner tab left unchanged. Shop info must already be cached in
     * AppSession.
     */
    private void checkAutoPickUp() {
        if (autoPickUpChecked) return;
        autoPickUpChecked = true;
        if (AppSession.getInstance().getShopInfo().getShopAutoPickUp() == 1) {
            switchTab(1);
        }
    }

    /**
     * Chooses a prompt from getIndexToast: 0 invites putting products on sale, 2 asks to redo bank
     * collection verification, and 3 offers inviting a delivery rider. Any other value returns
     * without showing anything. Every button reports a value through updateShopToast2, and some
     * also navigate.
     */
    private void showShopStatusDialog() {
        ShopInfo shopInfo = AppSession.getInstance().getShopInfo();
        if (shopInfo == null) return;

        if (orderHintDialog == null) {
            orderHintDialog = new TipDialog(context);
        }

        int indexToast = shopInfo.getIndexToast();

        switch (indexToast) {
            case 0:
                orderHintDialog.builder()
                        .setRootPadding(0, DensityUtils.dp2px(context, 20), 0, 0)
                        .setMessagePadding(DensityUtils.dp2px(context, 20), DensityUtils.dp2px(context, 12), DensityUtils.dp2px(context, 20), DensityUtils.dp2px(context, 24))
                        .setMessageStyled("恭喜成功开店！您的店铺现没有商品售卖，快去上架商品吧！", Color.parseColor("#666666"), 15, Gravity.CENTER, false)
                        .setOutsideCancelable(false)
                        .setDialogCancelable(true)
                        .setLeftButtonWithSize("稍后前往", Color.parseColor("#333333"), 17, () -> openAllOrders())
                        .setRightButtonWithSize("立即前往", Color.parseColor("#ff00c54b"), 17, () -> openOrdersTab());
                break;
            case 2:
                orderHintDialog.builder()
                        .setRootPadding(0, DensityUtils.dp2px(context, 20), 0, 0)
                        .setMessagePadding(DensityUtils.dp2px(context, 20), DensityUtils.dp2px(context, 8), DensityUtils.dp2px(context, 20), DensityUtils.dp2px(context, 24))
                        .setTitleStyled("银行收款认证未通过", Color.parseColor("#333333"), 17, Gravity.CENTER, true)
                        .setMessageStyled("为尽快正式营业，请前往重新认证。", Color.parseColor("#666666"), 15, Gravity.CENTER, false)
                        .setOutsideCancelable(false)
                        .setDialogCancelable(true)
                        .setLeftButtonWithSize("稍后完善", Color.parseColor("#333333"), 17, () -> openFinishedTab())
                        .setRightButtonWithSize("立即完善", Color.parseColor("#ff00c54b"), 17, () -> openSettleActivity(shopInfo));
                break;
            case 3:
                orderHintDialog.builder()
                        .setRootPadding(DensityUtils.dp2px(context, 20), DensityUtils.dp2px(context, 32), DensityUtils.dp2px(context, 20), 0)
                        .setMessagePadding(0, DensityUtils.dp2px(context, 18), 0, DensityUtils.dp2px(context, 24))
                        .setTitleStyled("当前无配送员无法支持送货上门，售卖商品仅支持自提，是否邀请配送员？", Color.parseColor("#666666"), 15, Gravity.CENTER, false)
                        .setMessageStyled("注：可邀请亲朋好友、兼职配送跑腿、附近商家等成为自家骑士。", Color.parseColor("#ff3f30"), 12, Gravity.CENTER, false)
                        .setOutsideCancelable(false)
                        .setDialogCancelable(true)
                        .setLeftButtonWithSize("稍后邀请", Color.parseColor("#333333"), 17, () -> openShipmentTab())
                        .setRightButtonWithSize("立即邀请", Color.parseColor("#ff00c54b"), 17, () -> inviteDeliveryMan());
                break;
            default:
                return;
        }
        // The isShowing guard keeps a repeated call from showing the rebuilt dialog a second time.
        if (!orderHintDialog.isShowing()) {
            orderHintDialog.show();
        }
    }

    /**
     * Left button of prompt 0: reports 0 and does not navigate.
     */
    private boolean openAllOrders() {
        orderPresenter.updateShopToast2(0);
        return true;
    }

    private boolean openOrdersTab() {
        // Right button of prompt 0: asks the host, through "main:switch_tab", to move to its tab
        // 3, then reports 0.
        LiveEventBus.get("main:switch_tab").post(3);
        orderPresenter.updateShopToast2(0);
        return true;
    }

    /**
     * Left button of prompt 3: reports 3 only.
     */
    private boolean openShipmentTab() {
        orderPresenter.updateShopToast2(3);
        return true;
    }

    /**
     * Right button of prompt 3: reports 3, then shares the rider invitation card to a WeChat chat.
     */
    private boolean inviteDeliveryMan() {
        orderPresenter.updateShopToast2(3);
        shareInviteToWeChat();
        return true;
    }

    /**
     * Builds a mini-program card whose title is the delivery_man_invite string formatted with the
     * cached shop name. The thumbnail is the invite drawable passed through
     * ImageUtils.compressToBytes. Shop info must be cached in AppSession first.
     */
    private void shareInviteToWeChat() {
        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = "http://www.qq.com";
        miniProgramObj.miniprogramType = 0;
        miniProgramObj.userName = VarConfig.WECHAT_MINI_PROGRAM_NAME_STORE;
        miniProgramObj.path = "pages/knightDownload/knightDownload";
        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        msg.title = getResources().getString(R.string.delivery_man_invite, AppSession.getInstance().getShopInfo().getShopName());
        msg.description = "加入我们，成为骑士";
        Bitmap bitmap = BitmapFactory.decodeResource(
                getResources(),
                R.drawable.img_invite_delivery_man
        );
        msg.thumbData = ImageUtils.compressToBytes(bitmap, 122000L, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction id is the current time in milliseconds.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession; // session 会话
        wxApi.sendReq(req);
    }

    /**
     * Left button of prompt 2: reports 2 only.
     */
    private boolean openFinishedTab() {
        orderPresenter.updateShopToast2(2);
        return true;
    }

    /**
     * Right button of prompt 2: reports 2, then a type-3 shop goes to SettledVerifyActivity with
     * its auditStatus, and any other type goes to JoinHallActivity with its auditDeputy.
     */
    private boolean openSettleActivity(ShopInfo shopInfo) {
        orderPresenter.updateShopToast2(2);
        Bundle bundle = new Bundle();
        if(shopInfo.getShopType() == 3){
            bundle.putInt("auditStatus",shopInfo.getAuditStatus());
            startTargetActivity(SettledVerifyActivity.class,bundle);
        }else{
            bundle.putInt("auditDeputy",shopInfo.getAuditDeputy());
            startTargetActivity(JoinHallActivity.class,bundle);
        }
        return true;
    }

    /**
     * Clears the session, opens login and calls finishAffinity, which closes this activity and
     * those below it with the same affinity, so back can't return here.
     */
    private boolean logout() {
        AppSession.getInstance().logout();
        startTargetActivity(LoginActivity.class, null);
        getHostActivity().finishAffinity();
        return true;
    }

    private boolean openImproveInfo() {
        startTargetActivity(ImproveInfoActivity.class, null);
        return true;
    }


    /**
     * Shows at most one prompt, in priority order. Audit status 11 gives a rejection notice whose
     * only button logs out. A type-3 shop without a mart id is sent to complete its identity info.
     * Otherwise the shop-status prompt decides.
     */
    private void checkShopAudit(ShopInfo shopInfo) {
        if (shopInfo == null) return;
        if (auditDialog == null) {
            auditDialog = new TipDialog(context);
        }
        if (shopInfo.getAuditStatus() == 11) {
            auditDialog
                    .builder()
                    .setRootPadding(0, DensityUtils.dp2px(context, 20), 0, 0)
                    .setMessagePadding(DensityUtils.dp2px(context, 20), DensityUtils.dp2px(context, 12), DensityUtils.dp2px(context, 20), DensityUtils.dp2px(context, 24))
                    .setMessageStyled("老板您好，很抱歉您店铺入驻申请被驳回，请退出重新申请。", Color.parseColor("#666666"), 15, Gravity.CENTER, false)
                    .setOutsideCancelable(false)
                    .setDialogCancelable(true)
                    .setSingleButton("确定", () -> logout())
                    .setCenterTextWithSize("确定", Color.parseColor("#ff00c54b"), 17);
            if (!auditDialog.isShowing()) {
                auditDialog.show();
            }
            return;
        }


        if (shopInfo.getShopType() == 3 && TextUtils.isEmpty(shopInfo.getMartId())) {
            auditDialog
                    .builder()
                    .setRootPadding(0, DensityUtils.dp2px(context, 20), 0, 0)
                    .setMessagePadding(DensityUtils.dp2px(context, 20), DensityUtils.dp2px(context, 12), DensityUtils.dp2px(context, 20), DensityUtils.dp2px(context, 24))
                    .setTitleStyled("恭喜您成为入驻商户！", Color.parseColor("#333333"), 17, Gravity.CENTER, true)
                    .setMessageStyled("为不影响店铺正常营业，你还需前往完善商户身份信息", Color.parseColor("#666666"), 15, Gravity.CENTER, false)
                    .setOutsideCancelable(false)
                    .setDialogCancelable(true)
                    .setSingleButton("完善信息", () -> openImproveInfo())
                    .setCenterTextWithSize("完善信息", Color.parseColor("#ff00c54b"), 17);
            if (!auditDialog.isShowing()) {
                auditDialog.show();
            }
            return;
        }
        showShopStatusDialog();
    }

    private void openInsuranceNotice(View view) {
        startTargetActivity(ActivityInsuranceNotice.class, null);
    }

    //配送费通知
    private void showDeliveryFeeMessage(DeliveryFeeMessageBean bean){
        // Title and button labels are fixed; only the content comes from the bean, and its id is
        // what gets marked read.
        MessageDialog dialog = MessageDialog.createDialog(bean.getContent(), "系统通知", "", "我知道了", "去设置");
        // The message dialog is shown left-aligned with two buttons. Both buttons mark the
        // message as read, and only the right one opens delivery fee settings at position 1.
        dialog.setGravity(Gravity.LEFT);
        dialog.setButtonListener(new MessageDialog.MessageButtonListener() {
            @Override
            public void onLeftClick() {
                dialog.dismiss();
                orderPresenter.readSingleMessage(bean.getId());
            }

            @Override
            public void onRightClick() {
                startActivity(new Intent(getActivity(), SetDeliveryFeeActivity.class).putExtra("pos", 1));
                orderPresenter.readSingleMessage(bean.getId());
            }
        });
        dialog.show(getChildFragmentManager());
    }

    private void openOrderManage(View view) {
        startTargetActivity(OrderManageActivity.class, null);
    }

    /**
     * Besides title taps, this also reopens after returning from ConnectedAccountActivity.
     */
    private void showSwitchShopDialog() {
        SwitchShopListDialog dialog = SwitchShopListDialog.newInstance();
        dialog.addOnClickListener((which) -> onSwitchShopSelected(dialog, which));
        dialog.show(getChildFragmentManager());
    }

    // 点击选择切换店铺
    private void onSwitchShopSelected(SwitchShopListDialog dialog, int which) {
        if (which == 1) {
            dialog.dismiss();
            startTargetActivityForResult(ConnectedAccountActivity.class, null, switchShopRequestCode);
        } else if (which == 2) {
            dialog.dismiss();
            startTargetActivity(EmptyActivity.class, null);
            finishActivity();
        } else if (which == 3) {
            AppSession.getInstance().logout();
            startTargetActivity(LoginActivity.class, null);
            finishActivity();
        }
    }


    private void onSwitchShopClick(View view) {
        showSwitchShopDialog();
    }

    /**
     * Reuses one lazily built TipDialog. The body is start-aligned, unlike the centered status
     * prompts.
     */
    private void showMessageDialog(String messageId, String title, String content, String btn) {
        if (messageDialog == null) {
            messageDialog = new TipDialog(context);
        }
        messageDialog
                .builder()
                .setRootPadding(0, DensityUtils.dp2px(context, 20), 0, 0)
                .setMessagePadding(DensityUtils.dp2px(context, 20), DensityUtils.dp2px(context, 12), DensityUtils.dp2px(context, 20), DensityUtils.dp2px(context, 24))
                .setTitleStyled(title, Color.parseColor("#333333"), 17, Gravity.CENTER, true)
                .setMessageStyled(content, Color.parseColor("#666666"), 15, Gravity.START, false)
                .setOutsideCancelable(false)
                .setDialogCancelable(true)
                .setSingleButton(btn, () -> onMessageAction(btn, messageId))
                .setCenterTextWithSize(btn, Color.parseColor("#ff00c54b"), 17);
        if (!messageDialog.isShowing()) {
            messageDialog.show();
        }
    }

    /**
     * The button label selects the action: only "立刻前往邀请" opens DeliveryRecommendActivity. Every
     * label then marks messageId read.
     */
    private boolean onMessageAction(String btn, String messageId) {
        if (TextUtils.equals("立刻前往邀请", btn)) {
            startTargetActivity(DeliveryRecommendActivity.class, null);
        }
        orderPresenter.readSingleMessage(messageId);
        return true;
    }

    private void openStoreTool(View view) {
        loginPresenter.checkShopAudit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            argParam = getArguments().getString(ARG_PARAM1);
        }
    }

    private void openJoinProduct(View view) {
        Bundle bundle = new Bundle();
        bundle.putInt("index", 1);
        // Opens product management with index 1 in the bundle; it is reached from the out-of-stock
        // banner.
        startTargetActivity(JoinProductManagerActivity.class,bundle);
    }

    /**
     * Parses notificationExtras as PushNotifyEty and its data field as nested JSON for
     * PushNotifyEty.Data. A null message, unparsable extras, or empty or unparsable data ends
     * handling. Push type "13" plays pushContent directly, while other types speak only when
     * voiceFlag is "1" and the content is non-empty.
     */
    private void onPushMessage(NotificationMessage message) {
        if (message == null) return;
        String extra = message.notificationExtras;
        PushNotifyEty pushNotifyEty = JsonUtils.getInstance().fromJson(extra, PushNotifyEty.class);
        if (pushNotifyEty == null) return;
        String data = pushNotifyEty.getData();
        //自定义播放语音
        if ("13".equals(pushNotifyEty.getPushType())) {
            if (!TextUtils.isEmpty(data)) {
                PushNotifyEty.Data d = JsonUtils.getInstance().fromJson(data, PushNotifyEty.Data.class);
                if (d == null) {
                    return;
                }
                VoicePlayer.getInstance(NjApplication.getContext()).play(d.getPushContent());
            }
        } else {
            if (!TextUtils.isEmpty(data)) {
                PushNotifyEty.Data d = JsonUtils.getInstance().fromJson(data, PushNotifyEty.Data.class);
                if (d == null) {
                    return;
                }
                if (TextUtils.equals(d.getVoiceFlag(), "1")) {
                    String pushContent = d.getPushContent();
                    if (!TextUtils.isEmpty(pushContent)) {
                        VoicePlayer.getInstance(NjApplication.getContext()).play(pushContent);
                    }
                }
                // Type "1" reloads the pending write-off detail and the lists. With auto pickup it
                // refreshes inner tabs 0 to 2 of page 1; otherwise it refreshes page 0, an order
                // list for which the -1 tab index is ignored.
                if ("1".equals(pushNotifyEty.getPushType())) {
                    orderPresenter.loadVerifyOrderDetail(AppSession.getInstance().getShopId());
                    if (AppSession.getInstance().getShopInfo().getShopAutoPickUp() == 1) {
                        refreshChildFragment(1, 0);
                        refreshChildFragment(1, 1);
                        refreshChildFragment(1, 2);
                    } else {
                        refreshChildFragment(0, -1);
                    }
                }
            }
        }
    }

    private void observeEvents() {
        LiveEventBus.get("refresh", Integer.class).observe(this, this::refresh);
        LiveEventBus.get("push_key", NotificationMessage.class).observe(this, this::onPushMessage);
        // The event carries only a pager position; onSwitchTabEvent always pairs it with inner tab
        // 4.
        LiveEventBus.get("home:switch_tab", Integer.class).observe(this, this::onSwitchTabEvent);
    }

    private void onSwitchTabEvent(Integer flag) {
        selectTab(flag, 4);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the VoicePlayer obtained with the application context, the one the push handler
        // plays through.
        VoicePlayer.getInstance(NjApplication.getContext()).release();
    }


    /**
     * Shows a rationale when asking for camera permission. The callback receives this fragment so
     * it can act once the user answers.
     */
    private void requestCameraPermission(View view) {
        PermissionManager.getInstance().checkCamera(
                getContext(),
                "是否授权摄像头权限实现扫一扫功能",
                new PermissionGrantCallback(this)
        );
    }

    /**
     * Opens the ZXing capture screen with a non-fullscreen scan area and no album button. The
     * result returns to onActivityResult under scanRequestCode.
     */
    public void startScanActivity() {
        Intent intent = new Intent(context, CaptureActivity.class);
        ZxingConfig config = new ZxingConfig();
        config.setScanLineColor(com.vallevan.baselib.R.color.main);
        config.setFullScreenScan(false);
        config.setShowAlbum(false);//是否显示相册按钮
        intent.putExtra("zxingConfig", config);
        //扫描完成， 请求又回到了这里
        this.startActivityForResult(intent, scanRequestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On a successful scan, "codedContent" holds the decoded text. Empty text shows an error
        // toast, the literal "input" opens manual entry, and anything else becomes scanCode and is
        // looked up. A cancelled scan or a null intent does nothing.
        if (requestCode == scanRequestCode && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String content = data.getStringExtra("codedContent");
                if (TextUtils.isEmpty(content)) {
                    ToastUtils2.show(getContext(), "数据出错", 2);
                } else {
                    if (TextUtils.equals("input", content)) {
                        showManualVerifyDialog();
                    } else {
                        scanCode = content;
                        verifyPresenter.loadWriteOffDetail(scanCode);
                    }
                }
            }
        } else if (requestCode == switchShopRequestCode) {
            showSwitchShopDialog();
        }
    }


    /**
     * Saves the genre for the success toast, then tags codes starting with "111" or "112" as
     * "pinPlay". For example, "1120034" is tagged pinPlay and "2100" gets an empty type. scanCode
     * must be non-null here. Confirming submits the order id for write-off.
     */
    public void showWriteOffDialog(WriteOffDetailBean bean) {
        orderGenre = bean.getOrderGenre();
        VerifyOrderDialog dialog = VerifyOrderDialog.newInstance(bean, bean.getOrderGenre());
        if (scanCode.startsWith("111") || scanCode.startsWith("112")) {
            dialog.setOrderType("pinPlay");
        } else {
            dialog.setOrderType("");
        }
        dialog.setListener(new VerifyOrderDialog.VerifyOrderListener() {
            @Override
            public void onConfirm() {
                verifyPresenter.writeOff(bean.getOrderId());
            }

            @Override
            public void onReject() {

            }
        });
        dialog.show(getChildFragmentManager());
    }

    private void openIncomeTip(View view) {
        showTodayIncomeTip();
    }

    private void showOrderCountTip(View view) {
        CommonTipDialog dialog = CommonTipDialog.newInstance(
                "本页仅统计所有交易完成的订单数。\n（拼购订单数按参与拼单人的下单数来统计。）",
                "",
                "",
                "我知道了"
        );
        dialog.show(getChildFragmentManager());
    }

    /**
     * Shares orderHintDialog with the shop-status prompt. The single button only returns true, so
     * it triggers no action.
     */
    private void showTodayIncomeTip() {
        if (orderHintDialog == null) {
            orderHintDialog = new TipDialog(context);
        }
        orderHintDialog.builder()
                .setRootPadding(0, DensityUtils.dp2px(context, 20), 0, 0)
                .setMessagePadding(DensityUtils.dp2px(context, 20), DensityUtils.dp2px(context, 4), DensityUtils.dp2px(context, 20), DensityUtils.dp2px(context, 20))
                .setTitleStyled("今日预估收入", Color.parseColor("#333333"), 17, Gravity.CENTER, true)
                .setMessageStyled("会员支付的订单收入，未扣除其他费用，实际收入已到账为准。", Color.parseColor("#666666"), 15, Gravity.START, false)
                .setOutsideCancelable(false)
                .setDialogCancelable(true)
                .setSingleButton("我知道了", () -> true)
                .setCenterTextWithSize("我知道了", Color.parseColor("#ff00c54b"), 17);
        if (!orderHintDialog.isShowing()) {
            orderHintDialog.show();
        }
    }

    /**
     * Selects the tab at pagerIndex, then acts on the page at the pager's current item. Order
     * lists and variety pages reload through onFirstResume. Together and delivery pages switch to
     * inner tab tabIndex unless it is -1. requireNonNull throws when pagerIndex is outside the tab
     * count.
     */
    private void selectTab(int pagerIndex, int tabIndex) {
        Objects.requireNonNull(tabLayout.getTabAt(pagerIndex)).select();
        Fragment fragment = getChildFragmentManager().findFragmentByTag("f" + viewPager.getCurrentItem());
        if (fragment instanceof OrderListFragment) {
            ((OrderListFragment) fragment).onFirstResume();
        } else if (fragment instanceof TogetherOrderFragment) {
            TogetherOrderFragment togetherFragment = (TogetherOrderFragment) fragment;
            if (tabIndex == -1) return;
            togetherFragment.selectTab(tabIndex);
        } else if (fragment instanceof VarietyOrderFragment) {
            ((VarietyOrderFragment) fragment).onFirstResume();
        }
        if (fragment instanceof DeliveryOrderFragment) {
            DeliveryOrderFragment deliveryFragment = (DeliveryOrderFragment) fragment;
            if (tabIndex == -1) return;
            deliveryFragment.selectTab(tabIndex);
        }
    }

    private void switchTab(int tab) {
        // An inner tab of -1 leaves the target page's own sub-tab where it is.
        selectTab(tab, -1);
    }


    /**
     * Maps a push type to a destination. "1" goes to page 1 inner tab 0 when auto pickup is on,
     * otherwise to page 0. "2" and "3" go to page 3, "4" to page 1 tab 2, "8" to page 1 tab 4 and
     * "14" to page 4 tab 1. Any other type is ignored.
     */
    public void onPushTypeSelected(String type) {
        switch (type) {
            case "1":
                if (AppSession.getInstance().getShopInfo().getShopAutoPickUp() == 1) {
                    selectTab(1, 0);
                } else {
                    switchTab(0);
                }
                break;
            case "2":
            case "3":
                switchTab(3);
                break;
            case "4":
                selectTab(1, 2);
                break;
            case "8":
                selectTab(1, 4);
                break;
            case "14":
                selectTab(4, 1);
                break;
        }
    }

    /**
     * Static accessors expose private fields to code that only holds a HomeFragment reference,
     * such as the anonymous app-bar listener above.
     */
    public static OrderPresent getOrderPresenter(HomeFragment homeFragment) {
        return homeFragment.orderPresenter;
    }

    /**
     * The three context accessors all return the same fragment context; the app-bar listener picks
     * one per state.
     */
    public static Context contextForCollapsed(HomeFragment homeFragment) {
        return homeFragment.context;
    }

    public static Context contextForExpanded(HomeFragment homeFragment) {
        return homeFragment.context;
    }

    public static TextView getTitleView(HomeFragment homeFragment) {
        return homeFragment.titleView;
    }

    public static Context contextForOther(HomeFragment homeFragment) {
        return homeFragment.context;
    }

    public static VerifyOrderPresent getVerifyPresenter(HomeFragment homeFragment) {
        return homeFragment.verifyPresenter;
    }
}
