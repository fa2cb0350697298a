/*
 * Drives the merchant management home screen: it builds four tool lists, loads shop, statistics,
 * banner and setting data through ManagePresenter, and renders each reply in onRemoteDataCallBack,
 * which switches on an integer result code. Tool taps are routed by the fixed numeric id of each
 * OtherToolItem to activities or dialogs. Many of these routes are gated on the user type and shop
 * status held in the shopInfo field. Life-circle taps store selectedToolId before requesting the
 * open status, and the reply under code 123 is dispatched by handleLifeStatus using that stored
 * id. After the first shop reply, a chain of five spotlight guides runs in a fixed order, each
 * started from the previous guide's dismiss callback. The chain ends in an agreement prompt whose
 * show count and date are kept in shared preferences.
 */
package app.delivery.fee.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.appcompat.app.AlertDialog;

import com.binioter.guideview.GuideBuilder;
import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.belbeto.store.R;
import com.belbeto.store.base.NewCommonPopup;
import com.belbeto.store.delivery.DeliveryHomeActivity;
import com.belbeto.store.home.view.AccountManageActivity;
import com.belbeto.store.invite.InviteThreeActivity;
import com.belbeto.store.join.view.activity.JoinCashierActivity;
import com.belbeto.store.join.view.activity.JoinHallActivity;
import com.belbeto.store.join.view.activity.JoinOptimizeActivity;
import com.belbeto.store.join.view.activity.SettledVerifyActivity;
import com.belbeto.store.lifecircle.entity.OpenLiveBean;
import com.belbeto.store.lifecircle.entity.OpenStatusBean;
import com.belbeto.store.lifecircle.presenter.LifeCirclePresent;
import com.belbeto.store.lifecircle.view.LifeCircleOrderDataListActivity;
import com.belbeto.store.lifecircle.view.LifeCirclePackageManageActivity;
import com.belbeto.store.lifecircle.view.LifeCircleThemeListActivity;
import com.belbeto.store.lifecircle.view.OpenLifeActivity;
import com.belbeto.store.live.view.shows.ShowEventsManageActivity;
import com.belbeto.store.live.view.workbench.LiveAssistantActivity;
import com.belbeto.store.live.view.workbench.LiveWebCustomPopup;
import com.belbeto.store.live.view.workbench.LiveWorkbenchActivity;
import com.belbeto.store.login.LoginActivity;
import com.belbeto.store.login.UserInfo;
import com.belbeto.store.manage.adapter.LifeToolsAdapter;
import com.belbeto.store.manage.adapter.OtherToolsAdapter;
import com.belbeto.store.manage.entity.BannerByType;
import com.belbeto.store.manage.entity.MartInfo;
import com.belbeto.store.manage.entity.MerchantUnionBean;
import com.belbeto.store.manage.entity.OtherToolItem;
import com.belbeto.store.manage.entity.ShopInfo;
import com.belbeto.store.manage.entity.VerifyBankEty;
import com.belbeto.store.manage.entity.set.ShopSetInfo;
import com.belbeto.store.manage.view.activity.AboutActivity;
import com.belbeto.store.manage.view.activity.AnchorManagerActivity;
import com.belbeto.store.manage.view.activity.DownloadMerchantCodeActivity;
import com.belbeto.store.manage.view.activity.DownloadShopSignActivity;
import com.belbeto.store.manage.view.activity.FinanceReActivity;
import com.belbeto.store.manage.view.activity.FranchiseeVendorManageActivity;
import com.belbeto.store.manage.view.activity.FranchiseeVendorManageActivity2;
import com.belbeto.store.manage.view.activity.HelpAndFeedbackActivity;
import com.belbeto.store.manage.view.activity.MainOrderManageActivity;
import com.belbeto.store.manage.view.activity.MyCashCodeActivity;
import com.belbeto.store.manage.view.activity.OrderPrinterListActivity;
import com.belbeto.store.manage.view.activity.PayAtStoreActivity;
import com.belbeto.store.manage.view.activity.RealNameCertificationActivity;
import com.belbeto.store.manage.view.activity.SiteOrdersActivity;
import com.belbeto.store.manage.view.activity.codePay.ApplyOpenCodeActivity;
import com.belbeto.store.manage.view.activity.cook.CookSquareActivity;
import com.belbeto.store.manage.view.activity.joinproduct.JoinProductManagerActivity;
import com.belbeto.store.manage.view.activity.newInfoVerify.VerifyRewardActivity;
import com.belbeto.store.manage.view.activity.om.OperationsManagerActivity;
import com.belbeto.store.manage.view.activity.service.ServiceActivity;
import com.belbeto.store.manage.view.activity.service.ServiceOpenActivity;
import com.belbeto.store.manage.view.activity.setting.FuncSetActivity;
import com.belbeto.store.manage.view.activity.union.MerchantAgreementActivity;
import com.belbeto.store.manage.view.activity.union.MerchantUnionActivity;
import com.belbeto.store.manage.view.presenter.ManagePresenter;
import com.belbeto.store.message.entity.MessageBean;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.network.ObjectEty;
import com.belbeto.store.network.VarConfig;
import com.belbeto.store.view.CustomSwipeRefresh;
import com.belbeto.store.wallet.WalletHomeActivity;

import app.base.fragment.BaseFragment;
import app.toast.ToastUtils2;
import app.toast.ImageLoader;
import app.toast.SpUtils;
import app.toast.StatusBarUtil;
import app.toast.DateUtils2;
import app.toast.NumberUtils;
import app.util.AppUtils;
import app.util.ClickThrottle;
import app.util.DensityUtils;
import app.util.ImageUrlUtils;
import app.guide.GridSpaceItemDecoration;
import app.guide.ButtonTextGuideStep;
import app.guide.TextButtonGuideStep;
import app.guide.ManagerGuideStep;
import app.dialog.TipDialog;
import app.account.AppSession;
import app.account.Callback;
import app.dialog2.ShopNameDialog;
import app.dialog2.ShareDialog2;
import app.dialog2.ExitDialog;
import app.dialog2.CommonTipDialog;
import app.dialog2.VerifyBankDialog;
import app.dialog2.ContactUsDialog;
import app.dialog2.VerifyAuthCodeDialog;
import app.dialog2.PermissionCheckDialog;
import app.dialog2.GuestCountDialog;
import app.dialog2.MerchantAgreementDialog;
import app.dialog2.MessageDialog;
import app.match.ShopStatusManager;
import store.overview.DeliveryOverview;
import com.binioter.guideview.Guide;
import com.google.gson.JsonObject;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnInputConfirmListener;

/**
 * 店铺商家主界面：管理功能入口，负责展示管理列表界面
 */
public class HomeManageFragment extends BaseFragment implements IPresenterListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Bundle key that newInstance writes the argument under and onCreate reads back into
     * param1Value; both sides must use this same key.
     */
    private static final String ARG_PARAM1 = "param1";
    private String param1Value;
    /**
     * Filled by the code 333 reply. When it is present, the code 12 handler also redraws the shop
     * name line from it, so whichever of the two replies arrives last draws the status label.
     */
    public ShopSetInfo shopSetInfo;
    /**
     * Every call to onRemoteDataCallBack stops this spinner first, so it must be assigned in
     * initRefresh before any presenter reply can arrive.
     */
    private CustomSwipeRefresh refreshView;

    private ManagePresenter managePresenter;
    private LifeCirclePresent lifeCirclePresenter;
    /**
     * Filled by the code 102 reply, which updateManageToast requests when the notice button type
     * is 5. Until that reply lands it stays null, and a tap on the type 5 button does nothing.
     */
    private VerifyBankEty verifyBank;
    /**
     * One TipDialog instance shared by the message popup, the put-on success popup and the total
     * amount tip. Each caller refills the builder with its own content and calls show only when
     * the dialog is not already showing.
     */
    private TipDialog tipPopup;
    private MessageBean tipMessage;
    /**
     * Set by the code 30 reply. The invite tool (id 41) needs both this and shopInfo to be
     * non-null before it opens anything.
     */
    private BannerByType banner;
    private TextView viewTipsView;
    public OpenLiveBean openLiveBean;
    /**
     * Set by the code 3 reply. checkDailyPrompt does nothing unless it equals 1, and
     * onMerchantUnionClick opens the union screen only for 1 or 2.
     */
    public int unionStatus;
    public int settingStatus = 0;
    private ShopNameDialog storeNameDialog;
    /**
     * Used by the shows tool (id 38) to run the live-opening check before ShowEventsManageActivity
     * is started.
     */
    private ShopStatusManager authHelper;
    public TextView storeNameText;
    /**
     * Inflated without a parent and never added to the screen. captureView turns it into a bitmap,
     * which is appended as an image span after the shop short name; shopStatusText is the text
     * view inside it.
     */
    public View statusLabelView;
    public TextView shopStatusText;
    /**
     * Latest shop from the code 12 reply. onManageToolClick, showBottomTips and the code 105
     * branch read it without a null check, so they rely on a code 12 reply having arrived first.
     */
    private ShopInfo shopInfo;
    /**
     * Together with showDate, this mirrors the "times" and "date" preference entries.
     * checkDailyPrompt loads them, and showGuideDialog increments and saves them.
     */
    private int showCount = 0;
    private String showDate = "";
    /**
     * Agreement dialog opened by showGuideDialog. The code 1 reply dismisses it if it is still
     * set.
     */
    public MerchantAgreementDialog progressDialog;
    public ImageView bannerView;
    /**
     * The five spotlight guides in chain order: help, life circle, manage help, other tools,
     * final. Each is kept so that its dismiss helper and static getter can reach it from
     * callbacks. The first two also gate whether the code 12 handler schedules checkGuideShown
     * again.
     */
    private Guide helpGuide;
    private Guide lifeCircleGuide;
    private Guide manageHelpGuide;
    private Guide otherToolsGuide;
    private Guide finalGuide;
    /* ======== 数据 ======== */
    private ShopInfo visitorInfo;
    /**
     * Last life-circle open status, stored by handleLifeStatus before it branches on getStatus.
     */
    public OpenStatusBean openStatus;
    /**
     * Written by onLifeToolClick just before the status request. The code 123 handler and
     * handleLifeStatus read it to know which tool the reply belongs to. If two taps happen before
     * the reply arrives, the later id wins.
     */
    public int selectedToolId;

    /**
     * Its scroll offset drives the title background fade in onScrollChanged. The guide chain also
     * scrolls it to the top of each highlighted section.
     */
    public NestedScrollView scrollView;
    /* ======== 布局 ======== */
    public LinearLayout marketLine, lifeCircleLine, manageHelpLine, otherToolsLine;

    /**
     * The header and title heights set the scroll distance over which titleBg fades in.
     */
    public ImageView headBg, titleBg;

    /* ======== 适配器 ======== */
    public OtherToolsAdapter marketAdapter;
    /**
     * Life-circle tools use LifeToolsAdapter in a horizontal row. The other three sections use
     * OtherToolsAdapter in four-column grids.
     */
    public LifeToolsAdapter lifeCircleAdapter;
    public OtherToolsAdapter manageHelpAdapter;
    public OtherToolsAdapter otherToolAdapter;

    /* ======== 列表 ======== */
    public RecyclerView marketRecycler;
    public RecyclerView lifeCircleRecycler;
    public RecyclerView otherToolRecycler;
    public RecyclerView manageHelpRecycler;


    public HomeManageFragment() {
    }

    /**
     * Puts param1 into the arguments Bundle rather than a field, so the platform hands it back to
     * onCreate when it recreates the fragment.
     */
    public static HomeManageFragment newInstance(String param1) {
        HomeManageFragment fragment = new HomeManageFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Object getLayout() {
        return R.layout.frg_home_manage;
    }

    public void showMiniProgramTypeDialog() {
        // 弹出小程序环境类型选择
        final String[] selectedType = {"0"};
        // Each label starts with its numeric state and a colon. Confirming parses that prefix
        // back: picking "2:体验版" gives split(":")[0] = "2", so AppSession.sCurrentState becomes 2.
        String[] stateNames = new String[]{"0:正式版", "1:开发版", "2:体验版"};
        new AlertDialog.Builder(context).setTitle("小程序类型")
                .setSingleChoiceItems(stateNames, AppSession.sCurrentState, (dialog, which) -> selectedType[0] = stateNames[which])
                .setPositiveButton("确定", (dialog, which) -> {
                    // selectedType is a one-element array because the lambdas can only capture
                    // effectively final locals, yet the choice listener must update the value that
                    // the confirm button later reads.
                    AppSession.sCurrentState = Integer.parseInt(selectedType[0].split(":")[0]);
                }).create().show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is null when the fragment was built with the bare constructor instead of
        // newInstance, and param1Value then stays null.
        if (getArguments() != null) {
            param1Value = getArguments().getString(ARG_PARAM1);
        }
    }

    /**
     * Single sink for replies from both presenters built with this fragment as listener. The what
     * code decides how object is cast: codes 12, 13, 14, 31, 102 and 105 wrap their data in
     * ObjectEty, codes 30, 123, 3 and 333 pass the bean directly, and codes 1, 10 and 11 pass a
     * String. The spinner is stopped first whatever the code.
     */
    @Override
    public void onRemoteDataCallBack(int what, Object object) {
        refreshView.setRefreshing(false);
        // Shop info reply. It is stored in the fragment and in the session, drives the header
        // views and the notice, rebuilds three of the tool lists, and may start the guide chain.
        if (what == 12) {
            shopInfo = (ShopInfo) ((ObjectEty) object).getData();
            AppSession.getInstance().setShopInfo(shopInfo);
            // The specialty row is shown and filled only for shops where isShopTypeThree is true;
            // for other shops it is hidden.
            setViewVisibility(R.id.store_specilize, AppSession.getInstance().isShopTypeThree() ? View.VISIBLE : View.GONE);
            if (AppSession.getInstance().isShopTypeThree()) {
                setText(R.id.store_specilize, shopInfo.getMajorInfo());
            }
            // updateManageToast below sets store_notify again in both of its branches, so that
            // later call decides this view's final visibility.
            setViewVisibility(R.id.store_notify, shopInfo.getAuditStatus() == 2 ? View.GONE : View.VISIBLE);
            setText(R.id.store_sn, "店号:" + AppUtils.orDash(shopInfo.getShopNo()));

            // The logo URL is the session's OSS prefix joined directly to the shop's stored logo
            // path.
            ImageLoader.loadCouponImage(context, (ImageView) findView(R.id.store_logo), AppSession.getInstance().getAliOss() + shopInfo.getShopLogo());
                // A putOnToast of 0 opens the put-on success popup. Both of its buttons send
                // updateShopToast2(1) to the presenter.
                if (shopInfo != null && shopInfo.getPutOnToast() == 0) {
                    showPutOnSuccessPopup();
                }

            updateManageToast();
            // 填充并绑定各工具列表
            bindMarketClick();
            bindOtherToolsClick();
            bindManageHelpClick();

            if (shopInfo.getShopMessage() != null) {
                showBottomTips(shopInfo.getShopMessage());
            } else {
                setViewVisibility(R.id.ll_bottom_tips, View.GONE);
            }

            // The check is posted to run 200 ms later on the main thread. Once the first two
            // guides exist, later shop replies no longer schedule it. If the guide flag is already
            // set the guides stay null, so each reply reaches checkDailyPrompt again, and its
            // count and date checks limit how often the prompt shows.
            if (helpGuide == null && lifeCircleGuide == null) {
                refreshView.postDelayed(() -> checkGuideShown(), 200);
            }

            // The name line is the short name followed by a bitmap of the status label. This is
            // redone here and under code 333 because either reply may arrive second.
            if (shopSetInfo != null) {
                shopStatusText.setText(getShopStatusText(shopSetInfo.getShopStatus()));
                SpanUtils.with(storeNameText)
                        .append(shopInfo.getShopShort())
                        .appendImage(captureView(statusLabelView), 2)
                        .create();
            }

        } else if (what == 13) {
            // Visitor and sales statistics. A null payload leaves the previous numbers on screen
            // and keeps showVisitorInfo disabled.
            visitorInfo = (ShopInfo) ((ObjectEty) object).getData();
            if (visitorInfo == null) return;
            setText(R.id.store_sum, visitorInfo.getTotalAmount());
            setText(R.id.store_order, visitorInfo.getTotalOrderNum());
            setText(R.id.store_average, visitorInfo.getAvgBuyerAmount());
            setText(R.id.user_num, visitorInfo.getTotalVipNum());
        } else if (what == 14) {
            if ((ShopInfo) ((ObjectEty) object).getData() == null) return;
        } else if (what == 102) {
            verifyBank = (VerifyBankEty) ((ObjectEty) object).getData();
            if (verifyBank == null) return;
        } else if (what == 105) {
            // A delivery overview with a non-empty name and a delivery count of exactly 1 replaces
            // the notice text and hides its button. Otherwise the notice is hidden only when the
            // audit status is 2, and is left as updateManageToast set it for any other status.
            DeliveryOverview deliveryOverview = (DeliveryOverview) ((ObjectEty) object).getData();
            if (!TextUtils.isEmpty(deliveryOverview.getName()) && deliveryOverview.getDeliveryCount() == 1) {
                setViewVisibility(R.id.store_notify_btn, View.GONE);
                setViewVisibility(R.id.store_notify, View.VISIBLE);
                setViewVisibility(R.id.llNotify, View.VISIBLE);
                setText(R.id.store_notify, deliveryOverview.getName());
            } else {
                if (shopInfo.getAuditStatus() == 2) {
                    setViewVisibility(R.id.store_notify_btn, View.GONE);
                    setViewVisibility(R.id.store_notify, View.GONE);
                    setViewVisibility(R.id.llNotify, View.GONE);
                }
            }
        } else if (what == 28) {
            // The session is cleared before the login screen opens. finishAffinity then closes the
            // host activity and the activities below it in the same task, so Back cannot return to
            // this screen.
            AppSession.getInstance().logout();
            // 打开登录页面
            startTargetActivity(LoginActivity.class, null);
            getHostActivity().finishAffinity();
        } else if (what == 30) {
            if (object != null) {
                // The banner is hidden when its image URL is empty. A tap posts tab index 0 on the
                // "main:switch_tab" LiveEventBus channel instead of opening a page.
                banner = (BannerByType) object;
                bannerView.setVisibility(banner.getImageUrl().isEmpty() ? View.GONE : View.VISIBLE);
                ImageLoader.loadUrlRoundedPlaceholder(getActivity(), bannerView, ImageUrlUtils.toFullUrl(banner.getImageUrl()), 8);
                bannerView.setOnClickListener(v -> LiveEventBus.get("main:switch_tab", Integer.class).post(0));
            }
        } else if (what == 31) {
            // Mart info requested by the market tool id 14 for shop type 1, passed as a
            // Serializable extra named "data".
            MartInfo martInfo = (MartInfo) ((ObjectEty) object).getData();
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", martInfo);
            startTargetActivity(FranchiseeVendorManageActivity.class, bundle);
        } else if (what == 10 || what == 11) {
            // Both codes show the message as a toast. Code 10 also closes the rename dialog and
            // reloads the shop, so the header picks up the new short name.
            String msg = (String) object;
            ToastUtils2.show(getContext(), msg, 2);
            if (what == 10) {
                if (storeNameDialog != null) storeNameDialog.dismiss();
                managePresenter.loadShopInfo();
            }
        } else if (what == 123) {
            // Replies arriving before any shop info are dropped. Tool 24 is kept for the owner
            // (user type 1); everyone else gets the owner-only tip.
            if (shopInfo == null) return;
            if (selectedToolId == 24 && shopInfo.getUserType() != 1) {
                showTipDialog("温馨提示", R.string.function_only_open_by_owner_tip);
            } else {
                handleLifeStatus((OpenStatusBean) object);
            }
        } else if (what == 1) {
            // The agreement dialog is closed and the shop setting is reloaded after the success
            // dialog is shown.
            CommonTipDialog.newInstance((String) object, "开通成功", "", "好的").show(getChildFragmentManager());
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            managePresenter.loadMerchantShopSetting();
        } else if (what == 3) {
            // Stores the union status that checkDailyPrompt and onMerchantUnionClick read later.
            MerchantUnionBean merchantUnionBean = (MerchantUnionBean) object;
            settingStatus = merchantUnionBean.getSettingStatus();
            unionStatus = merchantUnionBean.getStatus();
        } else if (what == 333) {
            if (object != null) {
                // The shop setting carries the status shown in the off-screen label. The name line
                // is rebuilt only when shop info already exists; otherwise the code 12 handler
                // does it on arrival.
                shopSetInfo = (ShopSetInfo) object;
                shopStatusText.setText(getShopStatusText(shopSetInfo.getShopStatus()));
                if (shopInfo != null)
                    SpanUtils.with(storeNameText)
                            .append(shopInfo.getShopShort())
                            .appendImage(captureView(statusLabelView), 2)
                            .create();
            }
        }
    }


    /**
     * Every return to this screen reissues all six requests, so the header, statistics, banner and
     * setting reflect changes made in the screens opened from here.
     */
    @Override
    public void onResume() {
        super.onResume();
        managePresenter.loadMerchantShopSetting();
        managePresenter.loadShopInfo();
        managePresenter.loadShopVipInfo();
        managePresenter.loadShopNumInfo();
        managePresenter.loadBanners(17);
        managePresenter.loadShopSetInfo();
    }

    /**
     * Requests the same six loads as onResume. onRefresh reuses this method, so a pull-to-refresh
     * reloads the same data.
     */
    @Override
    public void onLazyLoad() {
        managePresenter.loadMerchantShopSetting();
        managePresenter.loadShopInfo();
        managePresenter.loadShopVipInfo();
        managePresenter.loadShopNumInfo();
        managePresenter.loadBanners(17);
        managePresenter.loadShopSetInfo();
    }

    @Override
    public void onRefresh() {
        onLazyLoad();
    }

    /**
     * 初始化所有视图
     */
    @Override
    public void initViews(View view) {
        // The status label is inflated with a null parent, so it has no layout params from a
        // container. captureView measures it with UNSPECIFIED specs to get its natural size.
        shopStatusText = (statusLabelView = LayoutInflater.from(getContext()).inflate(R.layout.layout_label_store_status, null)).findViewById(R.id.tvShopStatus);
        StatusBarUtil.adjustTitleBar(findView(R.id.title), context);
        storeNameText = view.findViewById(R.id.store_name);
        viewTipsView = view.findViewById(R.id.tv_view_tips);
        scrollView = view.findViewById(R.id.nestedScrollview);
        marketLine = view.findViewById(R.id.line_market);
        lifeCircleLine = view.findViewById(R.id.line_life_circle);
        manageHelpLine = view.findViewById(R.id.line_manage_help);
        otherToolsLine = view.findViewById(R.id.line_other_tools);
        headBg = view.findViewById(R.id.img_head_bg);
        titleBg = view.findViewById(R.id.img_title_bg);
        bannerView = view.findViewById(R.id.img_banner);
        // Both presenters receive this fragment as listener, so their replies come back through
        // onRemoteDataCallBack. authHelper is created here too, before any tool can be tapped.
        managePresenter = new ManagePresenter(context, lifecycle, this);
        lifeCirclePresenter = new LifeCirclePresent(context, getLifecycle(), this);
        authHelper = new ShopStatusManager(context, getLifecycle());

        // 初始化各板块
        initMarketView(view);
        initLifeCircleView(view);
        initManageHelpView(view);
        initOtherToolsView(view);
        bindClicks(view);
        initRefresh(view);
        // 设置公司版本信息
        setText(R.id.tv_company_version, getString(R.string.manage_company_version_info, AppUtils.getVersionName(context) + "."
                + AppUtils.getVersionCode(context)));

        bindScrollListener();
    }


    /* ---------------------------------------------------------
     *  初始化各板块（Market / LifeCircle / ManageHelp / OtherTools）
     * ---------------------------------------------------------*/
    private void initMarketView(@NonNull View view) {
        // A four-column grid. Its items are added later by addMarketItems on each shop reply.
        marketRecycler = view.findViewById(R.id.recycler_market);
        marketAdapter = new OtherToolsAdapter();
        marketRecycler.setLayoutManager(new GridLayoutManager(context, 4));
        marketRecycler.setAdapter(marketAdapter);
    }

    private void initLifeCircleView(@NonNull View view) {
        lifeCircleRecycler = view.findViewById(R.id.recycler_life_circle);
        lifeCircleAdapter = new LifeToolsAdapter();
        lifeCircleRecycler.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        // Adds 12 dp on the right of every item, including the last one, to space out the
        // horizontal row.
        lifeCircleRecycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.right = DensityUtils.dp2px(view.getContext(), 12);
            }
        });
        lifeCircleRecycler.setAdapter(lifeCircleAdapter);

        // 为生活圈添加数据
        addLifeCircleItems();
        bindLifeCircleClick();
    }

    private void initManageHelpView(@NonNull View view) {
        manageHelpRecycler = view.findViewById(R.id.recycler_manage_help);
        manageHelpAdapter = new OtherToolsAdapter();
        manageHelpRecycler.setLayoutManager(new GridLayoutManager(context, 4));
        manageHelpRecycler.addItemDecoration(new GridSpaceItemDecoration(4, DensityUtils.dp2px(context, 10.0F), DensityUtils.dp2px(context, 0.0F)));
        manageHelpRecycler.setAdapter(manageHelpAdapter);
    }

    private void initOtherToolsView(@NonNull View view) {
        otherToolRecycler = view.findViewById(R.id.recycler_other_tool);
        otherToolAdapter = new OtherToolsAdapter();
        otherToolRecycler.setLayoutManager(new GridLayoutManager(context, 4));
        otherToolRecycler.addItemDecoration(new GridSpaceItemDecoration(4, DensityUtils.dp2px(context, 20.0F), DensityUtils.dp2px(context, 2.0F)));
        otherToolRecycler.setAdapter(otherToolAdapter);
    }

    /* ---------------------------------------------------------
     *  绑定逻辑
     * ---------------------------------------------------------*/
    private void initRefresh(@NonNull View view) {
        // The spinner started here is stopped at the top of onRemoteDataCallBack when any reply
        // arrives.
        refreshView = view.findViewById(R.id.refreshView);
        refreshView.setRefreshOffset(0, 200);
        refreshView.setOnRefreshListener(this);
    }

    private void bindClicks(@NonNull View view) {
        // 累计营业额
        AppUtils.setDebouncedClick(view.findViewById(R.id.ll_store_amount), this::onStoreAmountClick);
        // 会员数
        AppUtils.setDebouncedClick(view.findViewById(R.id.ll_user_guest), this::onVisitorClick);
        //订单数
        AppUtils.setDebouncedClick(view.findViewById(R.id.ll_store_order_num), this::onOrderCountClick);
        // 今日游客统计
        AppUtils.setDebouncedClick(view.findViewById(R.id.user_num), this::onUserNumClick);
        // 退出登录
        AppUtils.setDebouncedClick(view.findViewById(R.id.exit), this::onExitClick);
        // 去认证
        AppUtils.setDebouncedClick(view.findViewById(R.id.dtv_to_identification), this::onIdentificationClick);
        // 运营通知
        AppUtils.setDebouncedClick(view.findViewById(R.id.store_notify_btn), this::onStoreNotifyClick);
    }

    /**
     * Shows the notice text and picks the button label from btnType: 1 完善, 2 认证, 3 and 4 查看, 5 验证,
     * 6 上传. An unknown type keeps the old label while the button stays visible. Type 5 also
     * requests the verification data (reply code 102) that handleManageToastClick needs. With no
     * toast text, all three notice views are hidden.
     */
    private void updateManageToast() {
        ShopInfo.ShopManageToast shopManageToast = shopInfo == null ? null : shopInfo.getShopManageToast();
        if (shopManageToast != null && !TextUtils.isEmpty(shopManageToast.getManageToast())) {
            setViewVisibility(R.id.store_notify, View.VISIBLE);
            setViewVisibility(R.id.store_notify_btn, View.VISIBLE);
            setViewVisibility(R.id.llNotify, View.VISIBLE);
            setText(R.id.store_notify, shopManageToast.getManageToast());
            //弹窗.1完善2，认证 3 查看 4 也是查看,5.验证，6.上传
            switch (shopManageToast.getBtnType()) {
                case 1:
                    setText(R.id.store_notify_btn, "完善");
                    break;
                case 2:
                    setText(R.id.store_notify_btn, "认证");
                    break;
                case 3:
                case 4:
                    setText(R.id.store_notify_btn, "查看");
                    break;
                case 5:
                    setText(R.id.store_notify_btn, "验证");
                    managePresenter.loadSmsVerify();
                    break;
                case 6:
                    setText(R.id.store_notify_btn, "上传");
                    break;
            }
        } else {
            setViewVisibility(R.id.store_notify, View.GONE);
            setViewVisibility(R.id.store_notify_btn, View.GONE);
            setViewVisibility(R.id.llNotify, View.GONE);
        }
    }

    /**
     * Refills the list and then sets the listener. Running again on each shop reply installs a new
     * listener in place of the old one.
     */
    private void bindMarketClick() {
        addMarketItems();
        marketAdapter.setOnItemClickListener((adapter, view, position) -> onMarketItemClick(adapter, view, position));
    }

    private void bindLifeCircleClick() {
        // 设置点击事件
        lifeCircleAdapter.setOnItemClickListener((adapter, view, position) -> onLifeItemClick(adapter, view, position));
    }

    private void bindManageHelpClick() {
        addManageHelpItems();
        manageHelpAdapter.setOnItemClickListener((adapter, view, position) -> onManageItemClick(adapter, view, position));
    }

    private void bindOtherToolsClick() {
        addOtherToolItems();
        otherToolAdapter.setOnItemClickListener((adapter, view, position) -> onOtherToolItemClick(adapter, view, position));
    }

    /**
     * The cast selects NestedScrollView's own listener type. Without it the lambda would be
     * ambiguous with View's setOnScrollChangeListener.
     */
    private void bindScrollListener() {
        scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> onScrollChanged(v, scrollX, scrollY, oldScrollX, oldScrollY));
    }

    /* ---------------------------------------------------------
     *  添加数据
     * ---------------------------------------------------------*/
    private void addMarketItems() {
        // Clearing with setList(null) first keeps repeated calls from doubling the list. Ids 11 to
        // 14 are the keys that onMarketToolClick switches on.
        marketAdapter.setList(null);
        marketAdapter.addData(new OtherToolItem(11, "商品管理", R.drawable.icon_manage_merchant));
        marketAdapter.addData(new OtherToolItem(12, "配送管理", R.drawable.icon_manage_delivery));
        marketAdapter.addData(new OtherToolItem(13, "步行街订单", R.drawable.icon_manage_order));
        marketAdapter.addData(new OtherToolItem(14, "经营区域", R.drawable.icon_manage_market_manage));
    }

    /**
     * Ids 21 to 24 are the keys onLifeToolClick stores into selectedToolId.
     */
    private void addLifeCircleItems() {
        lifeCircleAdapter.setList(null);
        lifeCircleAdapter.addData(new OtherToolItem(21, "套餐管理", R.drawable.icon_manage_pack_manage));
        lifeCircleAdapter.addData(new OtherToolItem(22, "主题拼玩", R.drawable.icon_manage_theme));
        lifeCircleAdapter.addData(new OtherToolItem(23, "拼玩订单", R.drawable.icon_manage_pinplay_order));
        lifeCircleAdapter.addData(new OtherToolItem(24, "运营商", R.drawable.icon_manage_service));
    }

    /**
     * Ids 31 to 34, 36 and 38 are shown here and routed by onManageToolClick.
     */
    private void addManageHelpItems() {
        manageHelpAdapter.setList(null);
        manageHelpAdapter.addData(new OtherToolItem(31, "财务对账", R.drawable.icon_manage_finance_data));
        manageHelpAdapter.addData(new OtherToolItem(32, "钱包管理", R.drawable.icon_manage_wallet_manage));
        manageHelpAdapter.addData(new OtherToolItem(33, "到店收款", R.drawable.icon_manage_pay_at_store));
        manageHelpAdapter.addData(new OtherToolItem(34, "运营活动", R.drawable.icon_manage_operate_activities));
        manageHelpAdapter.addData(new OtherToolItem(36, "直播带货", R.drawable.ic_zbdh));
        manageHelpAdapter.addData(new OtherToolItem(38, "综艺管理", R.drawable.ic_manage_zygl));
    }

    /**
     * Ids 41 to 51 are routed by onOtherToolClick. Id 48, multi-account management, is added only
     * when the logged-in user's mobile equals the session mobile, so the list's length and
     * positions differ between accounts.
     */
    private void addOtherToolItems() {
        otherToolAdapter.setList(null);
        otherToolAdapter.addData(new OtherToolItem(41, "邀请有礼", R.drawable.icon_manage_invite_gifts_line));
        otherToolAdapter.addData(new OtherToolItem(42, "联系客服", R.drawable.icon_manage_customer_service));
        otherToolAdapter.addData(new OtherToolItem(43, "帮助与反馈", R.drawable.icon_manage_help_feedback));
        otherToolAdapter.addData(new OtherToolItem(44, "下载店招", R.drawable.icon_manage_download));
        otherToolAdapter.addData(new OtherToolItem(45, "店铺设置", R.drawable.icon_manage_set));
        otherToolAdapter.addData(new OtherToolItem(46, "打单机管理", R.drawable.icon_manage_printer_line));
        UserInfo userInfo = AppSession.getInstance().getLoginUser();
        // getLoginVipVo is dereferenced without a check, so a logged-in user must carry a VIP
        // object here.
        if (userInfo != null && TextUtils.equals(userInfo.getLoginVipVo().getMobile(), AppSession.getInstance().getMobile())) {
            otherToolAdapter.addData(new OtherToolItem(48, "多账号管理", R.drawable.icon_manage_multi_shop));
        }
        otherToolAdapter.addData(new OtherToolItem(49, "分享店铺", R.drawable.icon_manage_share));
        otherToolAdapter.addData(new OtherToolItem(50, "下载商户码", R.drawable.icon_merchant_code));
        otherToolAdapter.addData(new OtherToolItem(51, "关于我们", R.drawable.icon_manage_about));
    }

    /* ---------------------------------------------------------
     *  事件处理
     * ---------------------------------------------------------*/

    private void onMarketItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Items are looked up by adapter position. The switch then uses the item's id, so
        // reordering the list does not change what a tap opens.
        onMarketToolClick(marketAdapter.getItem(position));
    }

    private void onLifeItemClick(BaseQuickAdapter adapter, View view, int position) {
        onLifeToolClick(lifeCircleAdapter.getItem(position));
    }

    /**
     * Management and other-tool taps are throttled by ClickThrottle; market and life-circle taps
     * are not.
     */
    private void onManageItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (ClickThrottle.isFastClick()) return;
        // 处理管理助手点击
        onManageToolClick(manageHelpAdapter.getItem(position));
    }


    private void onOtherToolItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (ClickThrottle.isFastClick()) return;
        onOtherToolClick(otherToolAdapter.getItem(position));
    }

    /**
     * Dispatches by item id. Ids without a case do nothing.
     */
    private void onOtherToolClick(OtherToolItem item) {
        switch (item.getId()) {
            case 41:
                // 邀请有礼
                if (shopInfo != null && banner != null) {
                    NumberUtils.addWithScale(banner.getMerchantRatio(), banner.getPlatformRatio(), 2);
                    InviteThreeActivity.startFromContext(context);
                }
                break;
            case 42:
                // 联系客服
                ContactUsDialog.newInstance().show(getChildFragmentManager());
                break;
            case 43:
                startActivity(new Intent(context, HelpAndFeedbackActivity.class));
                break;
            case 44:
                // A missing shop shows a toast and returns. The sign screen receives the shop
                // number and the short name, which falls back to the full name through orDefault.
                if (shopInfo == null) {
                    ToastUtils2.show(context, "无法获取到店铺信息", 2);
                    return;
                }
                // 下载店招：传递店号和店铺名称
                Intent intent = new Intent(context, DownloadShopSignActivity.class);
                intent.putExtra("ShopNo", shopInfo.getShopNo());
                intent.putExtra("ShopName", AppUtils.orDefault(shopInfo.getShopShort(), shopInfo.getShopName()));
                startActivity(intent);
                break;
            case 45:
                // 店铺设置
                if (shopInfo != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("name", shopInfo.getShopShort());
                    bundle.putString("logo", shopInfo.getShopLogo());
                    startTargetActivity(FuncSetActivity.class, bundle);
                }
                break;
            case 46:
                startTargetActivity(OrderPrinterListActivity.class, null);
                break;
            case 47:
                onMerchantUnionClick();
                break;
            case 48:
                // 多账号管理
                startTargetActivity(AccountManageActivity.class, null);
                break;
            case 49:
                // 分享店铺
                ShareDialog2 shareDialog = new ShareDialog2(context);
                shareDialog.setShareInfoSimple(2, AppSession.getInstance().getShopId());
                shareDialog.show();
                break;
            case 50:
                startTargetActivity(DownloadMerchantCodeActivity.class, null);
                break;
            case 51:
                // 关于我们
                startTargetActivity(AboutActivity.class, null);
                break;
            case 52:
                managePresenter.enterLive(AppSession.getInstance().getUserId(), AppSession.getInstance().getShopId(), (what, o) -> {
                    onWorkbenchResult(what, o);
                });
                break;
        }
    }

    private void onMarketToolClick(OtherToolItem item) {
        // Dispatches market tools by id; only id 14 has a gate.
        switch (item.getId()) {
            case 11:
                startTargetActivity(JoinProductManagerActivity.class, null);
                break;
            case 12:
                startTargetActivity(DeliveryHomeActivity.class, null);
                break;
            case 13:
                // 订单管理
                startTargetActivity(MainOrderManageActivity.class, null);
                break;
            case 14:
                // 经营区域
                if (shopInfo != null) {
                    if (shopInfo.getUserType() != 1) {
                        showTipDialog("温馨提示", R.string.function_only_open_by_owner_tip);
                    } else {
                        if (shopInfo.getShopType() == 3) {
                            startTargetActivity(FranchiseeVendorManageActivity2.class, null);
                        } else if (shopInfo.getShopType() == 1) {
                            managePresenter.loadShopJoinMartInfo();
                        }
                    }
                }
                break;
        }
    }

    private void onManageToolClick(OtherToolItem item) {
        // Ids 31 and 32 are owner-only and show the owner tip to other user types. These branches
        // dereference shopInfo directly.
        switch (item.getId()) {
            case 31:
                // 财务对账
                if (shopInfo.getUserType() != 1) {
                    showTipDialog("温馨提示", R.string.function_only_open_by_owner_tip);
                    return;
                }
                startTargetActivity(FinanceReActivity.class, null);
                break;
            case 32:
                // 钱包管理
                if (shopInfo.getUserType() != 1) {
                    showTipDialog("温馨提示", R.string.function_only_open_by_owner_tip);
                    return;
                }
                startTargetActivity(WalletHomeActivity.class, null);
                break;
            case 33:
                // 到店收款
                onPayAtStoreClick();
                break;
            case 34:
                // 运营活动
                startTargetActivity(OperationsManagerActivity.class, null);
                break;
            case 35:
                if (shopInfo.getLiveFlag() == 0) {
                    showLiveNotOpenTip();
                    return;
                }
                AnchorManagerActivity.start(getContext());
                break;
            case 36:    //直播带货
                checkLiveAccess();
                break;
            case 37: {
                // Shop statuses 0 and 1 pass; every other status shows the not-open popup and
                // returns.
                if (shopInfo.getShopStatus() != 1 && shopInfo.getShopStatus() != 0) {
                    new NewCommonPopup.Builder(getActivity())
                            .setDialogType(3)
                            .setTitleAndContent("温馨提示", "当前处于未营业状态，暂时无法使用该功能，请在开启营业状态之后重新尝试")
                            .setButtonTexts("", "我知道了")
                            .show();
                    return;
                }
                startTargetActivity(CookSquareActivity.class, null);
                break;
            }
            case 38:
                // The live-opening check runs first, and the shows management screen is started
                // from its callback.
                authHelper.checkOpenLive(getChildFragmentManager(), new Callback<Boolean>() {
                    @Override
                    public void accept(Boolean val) {
                        ShowEventsManageActivity.start(getContextOf(HomeManageFragment.this));
                    }
                });
                break;
        }
    }

    /**
     * When no shop is cached, it loads one and stores it in the session before continuing.
     * handleLiveStatus reads the session copy, not the shopInfo field.
     */
    private void checkLiveAccess() {
        if (shopInfo == null) {
            managePresenter.loadShopInfoWithListener((what, body) -> {
                onShopInfoLoaded(what, body);
            });
        } else {
            fetchLiveInfo();
        }
    }

    private void onShopInfoLoaded(int what, Object object) {
        // A null reply ends the chain without any message. Only the session is updated here; the
        // fragment's shopInfo field stays as it was.
        if (object == null) return;
        AppSession.getInstance().setShopInfo((ShopInfo) ((ObjectEty) object).getData());
        // 调用直播信息接口
        fetchLiveInfo();
    }


    private void fetchLiveInfo() {
        // The listener is a fresh anonymous one, so these replies do not pass through the
        // fragment's main dispatcher. Code 5120 carries a message String; any other non-null reply
        // is cast to OpenLiveBean.
        lifeCirclePresenter.checkShopOpenLive(new IPresenterListener() {
            @Override
            public void onRemoteDataCallBack(int what, Object body) {
                if (body == null) return;
                if (what == 5120) {
                    String message = (String) body;
                    new NewCommonPopup.Builder(getHostActivity())
                            .setDialogType(3)
                            .setTitleAndContent("温馨提示", message)
                            .setButtonTexts("", "知道了")
                            .show();
                } else {
                    openLiveBean = (OpenLiveBean) body;
                    applyLiveBean(HomeManageFragment.this, openLiveBean);
                }
            }
        });

    }

    private void showLiveNotOpenTip() {
        // The popup's 去开通 button re-enters checkLiveAccess, which fetches the live status again.
        new NewCommonPopup.Builder(getHostActivity())
                .setDialogType(3)
                .setTitleAndContent("温馨提示", "直播功能未开通，请先开通后，\n再使用该功能")
                .setButtonTexts("", "去开通")
                .setConfirmListener(new NewCommonPopup.ConfirmListener() {
                    @Override
                    public void onClick() {
                        checkLiveAccessFrom(HomeManageFragment.this);
                    }
                })
                .show();
    }

    /**
     * Static entry point used by anonymous listeners to call the private checkLiveAccess on a
     * given fragment.
     */
    public static void checkLiveAccessFrom(HomeManageFragment fragment) {
        fragment.checkLiveAccess();
    }


    public static void applyLiveBean(HomeManageFragment fragment, OpenLiveBean openLiveBean) {
        fragment.handleLiveStatus(openLiveBean);
    }

    /**
     * 根据直播开通与认证状态决定下一步
     */
    private void handleLiveStatus(OpenLiveBean liveBean) {
        // Because && binds tighter than ||, the flow continues when live is both opened and
        // certified, or when the shop status is neither 2 nor 4. For example, a shop with status 1
        // and no live opening continues, while a shop with status 4 and no live opening gets the
        // "must be open for business" popup.
        ShopInfo info = AppSession.getInstance().getShopInfo();
        if (liveBean.openLiveFlag && liveBean.certifyFlag
                || info.getShopStatus() != 2 && info.getShopStatus() != 4) {
            // User type 2 cannot complete the opening steps and is told to contact the owner. The
            // owner continues to the agreement or the real-name step.
            if (info.getUserType() == 2 && (!liveBean.openLiveFlag || !liveBean.certifyFlag)) {
                new NewCommonPopup.Builder(getHostActivity())
                        .setDialogType(3)
                        .setTitleAndContent("温馨提示", "功能暂未开通，请联系老板开通，感谢您的支持!")
                        .setButtonTexts("", "知道了")
                        .show();
                return;
            }
            // The two flags are checked in order: agreement first, then real-name certification.
            // Only when both are set does the assistant page open with the session token and vipId
            // in its query.
            if (!liveBean.openLiveFlag) {
                showLiveAgreement(liveBean);
                return;
            }
            if (!liveBean.certifyFlag) {
                showRealNameTip(liveBean);
                return;
            }
            LiveAssistantActivity.start3(getContext(), "",
                    VarConfig.SITE_ACT_WEB_URL + "?token=" + AppSession.getInstance().getToken() + "&vipId=" + liveBean.vipId);
            return;
        }
        new NewCommonPopup.Builder(getHostActivity())
                .setDialogType(3)
                .setTitleAndContent("温馨提示", "营业中的店铺才可开启直播，快去开店营业吧！")
                .setButtonTexts("", "知道了")
                .show();
    }

    /**
     * The popup shows the live authorization agreement. Confirming calls openLive, and its
     * callback then branches on the certify flag of the liveBean captured before opening.
     */
    private void showLiveAgreement(OpenLiveBean liveBean) {
        LiveWebCustomPopup popup = new LiveWebCustomPopup(context, VarConfig.AGREEMENT_LIVE_AUTHORIZATION,
                "用户服务协议和隐私政策概要", "不同意并退出", "同意", null, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String text) {
                managePresenter.openLive(AppSession.getInstance().getUserId(), AppSession.getInstance().getShopId(), (what, body) -> {
                    if (!liveBean.certifyFlag) {
                        showRealNameTip(liveBean);
                    } else {
                        LiveAssistantActivity.start3(getContext(), "",
                                VarConfig.SITE_ACT_WEB_URL + "?token=" + AppSession.getInstance().getToken() + "&vipId=" + liveBean.vipId);
                    }
                });
            }
        });
        new XPopup.Builder(context).asCustom(popup).show();
    }

    /**
     * Offers real-name certification and starts it for a result with request code 122. The later
     * button simply closes the dialog.
     */
    private void showRealNameTip(OpenLiveBean liveBean) {
        PermissionCheckDialog dialog = PermissionCheckDialog.newInstance(1);
        dialog.setListener(new PermissionCheckDialog.CheckDialogListener() {
            @Override
            public void onOpen() {
                RealNameCertificationActivity.startForResult(requireActivity(), 0, liveBean.vipId, 122);
            }

            @Override
            public void onLater() {
            }
        });
        dialog.show(getChildFragmentManager());
    }

    /**
     * Forwards to showMerchantAgreement; showGuideDialog calls it when the user disagrees.
     */
    private void showMerchantAgreementFrom() {
        showMerchantAgreement();
    }

    /**
     * Builds a one-button popup whose message is looked up from a string resource.
     */
    private void showTipDialog(String title, @StringRes int msgRes) {
        new NewCommonPopup.Builder(getActivity())
                .setDialogType(3)
                .setTitleAndContent(title, getString(msgRes))
                .setButtonTexts("", "我知道了")
                .show();
    }

    private void onMerchantUnionClick() {
        // The owner check reads the session shop rather than the fragment's shopInfo field.
        // Statuses 1 and 2 open the union screen, and every other status gets the same coming-soon
        // toast.
        if (AppSession.getInstance().getShopInfo().getUserType() != 1) {
            CommonTipDialog.newInstance("您好！该功能只对老板开放，\n给您造成的不便，敬请谅解！", "温馨提示", "", "我知道了")
                    .show(getChildFragmentManager());
            return;
        }
        if (unionStatus == 1 || unionStatus == 2) {
            startTargetActivity(MerchantUnionActivity.class, null);
        } else if (unionStatus == 3) {
            ToastUtils2.show(getActivity(), "即将上线，敬请期待", 2);
        } else {
            ToastUtils2.show(getActivity(), "即将上线，敬请期待", 2);
        }
    }

    /**
     * A null result is ignored and a String is shown as a notice. Anything else is cast to
     * boolean, and only true opens the workbench, so a result of another type would fail that
     * cast.
     */
    private void onWorkbenchResult(int what, Object o) {
        if (o == null) return;
        if (o instanceof String) {
            showConfirmDialog("温馨提示", (String) o, "", "我知道了");
            return;
        }
        if ((boolean) o) {
            LiveWorkbenchActivity.start(context);
        }
    }


    /**
     * 检查老板身份后开通
     */
    public static void onCheckOwnerAccess(HomeManageFragment fragment) {
        // Static entry point the agreement dialogs use to reach the private owner check.
        fragment.checkOwnerAccess();
    }

    /**
     * 老板身份才可开通，否则提示
     */
    private void checkOwnerAccess() {
        // Only the owner (user type 1) triggers effectShop; everyone else gets the owner-only
        // dialog. The user type is read from the session shop.
        if (AppSession.getInstance().getShopInfo().getUserType() == 1) {
            managePresenter.effectShop();
        } else {
            CommonTipDialog.newInstance("您好！该功能只对老板开放，\n给您造成的不便，敬请谅解！", "温馨提示", "", "我知道了")
                    .show(getChildFragmentManager());
        }
    }

    private void showMerchantAgreement() {
        // The HTML content marks the notice title in green. Tapping the content opens the
        // agreement page, and the right button closes the dialog and runs the owner check.
        MessageDialog dialog = MessageDialog.createWithButtons("阅读并同意<font color=\"#00C54B\">《聚合配送服务须知》</font>可继续开通",
                "温馨提示", "取消", "同意开通");
        dialog.show(getChildFragmentManager());
        dialog.setContentListener(new MessageDialog.MessageContentListener() {
            @Override
            public void onContentClick() {
                startTargetActivity(MerchantAgreementActivity.class, null);
            }
        });
        dialog.setButtonListener(new MessageDialog.MessageButtonListener() {
            @Override
            public void onRightClick() {
                dialog.dismiss();
                onCheckOwnerAccess(HomeManageFragment.this);
            }

            @Override
            public void onLeftClick() {
                dialog.dismiss();
            }
        });
    }

    private void showConfirmDialog(CharSequence title, CharSequence content, CharSequence cancel, CharSequence confirm) {
        // No confirm or cancel listener is passed, so the dialog only informs. It uses the custom
        // dialog_live_confim_popup layout.
        new XPopup.Builder(context).asConfirm(title, content, cancel, confirm, null, null, true, R.layout.dialog_live_confim_popup).show();
    }

    /**
     * 点击生活圈具体工具后的处理
     */
    private void onLifeToolClick(OtherToolItem item) {
        // Every case stores the tool id and then requests the open status. The id must be set
        // before the request because the code 123 reply reads it.
        switch (item.getId()) {
            case 21: // 套餐管理
                selectedToolId = 21;
                managePresenter.loadOpenLifeCircleStatus();
                break;
            case 22: // 主题拼玩
                selectedToolId = 22;
                managePresenter.loadOpenLifeCircleStatus();
                break;
            case 23: // 拼玩订单
                selectedToolId = 23;
                managePresenter.loadOpenLifeCircleStatus();
                break;
            case 24: // 运营商
                selectedToolId = 24;
                managePresenter.loadOpenLifeCircleStatus();
                break;
            case 25: // 建站订单
                selectedToolId = 25;
                managePresenter.loadOpenLifeCircleStatus();
                break;
        }
    }

    private void onExitClick(View v) {
        // Confirming the exit dialog calls reloadData, which asks the presenter to log out.
        ExitDialog exitDialog = new ExitDialog(context);
        exitDialog.addOnListener(this::reloadData);
        exitDialog.show();
    }

    private void showRenameDialog(String shopName) {
        // The dialog is kept in storeNameDialog so that the code 10 reply can close it. An empty
        // name shows a toast and leaves the dialog open.
        storeNameDialog = ShopNameDialog.newInstance(shopName);
        storeNameDialog.setListener(new ShopNameDialog.OnShopNameListener() {
            @Override
            public void onConfirm(String name) {
                if (TextUtils.isEmpty(name)) {
                    ToastUtils2.show(getActivityContext(HomeManageFragment.this), "请先输入店铺名称", 2);
                    return;
                }
                saveShopName(HomeManageFragment.this, AppSession.getInstance().getShopId(), name);
            }
        });
        storeNameDialog.show(getChildFragmentManager());
    }

    public static void saveShopName(HomeManageFragment fragment, String shopId, String name) {
        fragment.updateShopShort(shopId, name);
    }

    private void updateShopShort(String shopId, String shopShort) {
        // Sends a JSON body of the form {"shopId": ..., "shopShort": ...} to the presenter.
        JsonObject params = new JsonObject();
        params.addProperty("shopId", shopId);
        params.addProperty("shopShort", shopShort);
        managePresenter.updateShopShort(params);
    }


    /**
     * 开启引导
     */
    private void checkGuideShown() {
        // On first use the guide chain starts at the identification button. Its final dismiss also
        // calls checkDailyPrompt, so the agreement prompt follows the guides rather than
        // overlapping them.
        boolean guideShown = (boolean) SpUtils.getValue("hasShowedManageGuide", false);
        if (!guideShown) {
            showMarketGuide(findView(R.id.dtv_to_identification));
        } else {
            checkDailyPrompt();
        }
    }

    /**
     * Static accessor giving anonymous listeners the fragment's context.
     */
    public static Context getActivityContext(HomeManageFragment fragment) {
        return fragment.context;
    }

    public static Context getContextOf(HomeManageFragment fragment) {
        return fragment.context;
    }

    private void showMessagePopup(MessageBean bean) {
        // A null message shows nothing. Both the single button and the centre button run
        // onMessageConfirm, which hides the bottom tip and marks the message read.
        if (bean == null) return;
        if (tipPopup == null) tipPopup = new TipDialog(context);
        tipPopup.builder()
                .setRootPadding(0, DensityUtils.dp2px(context, 20), 0, 0)
                .setContentPadding(
                        DensityUtils.dp2px(context, 20),
                        DensityUtils.dp2px(context, 4),
                        DensityUtils.dp2px(context, 20),
                        DensityUtils.dp2px(context, 20)
                )
                .setTitleHeight(48)
                .setTitleStyled(bean.getTitle(), Color.parseColor("#333333"), 17, Gravity.CENTER, true)
                .setMessageStyled(bean.getContent(), Color.parseColor("#666666"), 15, Gravity.START, false)
                .setButtonHeight(50)
                .setOutsideCancelable(true)
                .setDividersVisible(false, true)
                .setSingleButton("我知道了", () -> onMessageConfirm(bean))
                .setCenterButtonWithSize("我知道了", Color.parseColor("#ff00c54b"), 17, () -> onMessageConfirm(bean));
        if (!tipPopup.isShowing()) {
            tipPopup.show();
        }
    }

    private void showBottomTips(MessageBean tips) {
        // Type 26 is shown only to the owner and offers 修改, which opens the rename dialog with the
        // full shop name. Any other type is shown to everyone with 查看, which opens the message
        // popup.
        tipMessage = tips;
        setText(R.id.tv_tips, tips.getContent());
        if (shopInfo.getShopMessage().getType() == 26) { //店铺改名
            if (shopInfo.getUserType() == 1) {
                setViewVisibility(R.id.ll_bottom_tips, View.VISIBLE);
            } else {
                setViewVisibility(R.id.ll_bottom_tips, View.GONE);
            }
            viewTipsView.setText("修改");
            // Re-binding on each shop reply replaces the earlier click handler, so the button
            // always acts on the latest message.
            AppUtils.setDebouncedClick(viewTipsView, v -> onModifyShopName(v));
        } else {
            setViewVisibility(R.id.ll_bottom_tips, View.VISIBLE);
            viewTipsView.setText("查看");
            AppUtils.setDebouncedClick(viewTipsView, v -> onMessageViewClick(tips, v));
        }
    }

    private void onMessageViewClick(MessageBean tips, View v) {
        showMessagePopup(tips);
    }

    private void onModifyShopName(View v) {
        showRenameDialog(shopInfo.getShopName());
    }

    private boolean onStatusConfirm() {
        // Sends the same updateShopToast2(1) as onJoinOptimize, so either button of the put-on
        // popup sends it.
        managePresenter.updateShopToast2(1);
        return true;
    }

    private boolean onMessageConfirm(MessageBean tips) {
        setViewVisibility(R.id.ll_bottom_tips, View.GONE);
        managePresenter.readMessage(tips);
        return true;
    }

    private void handleManageToastClick() {
        // Routes the notice button by btnType. Types 1 and 6 open the completion or upload
        // screens. Type 2 picks the verification screen by shop type, the same way
        // onIdentificationClick does. Type 3 opens the reward screen, and type 4 only shows a tip.
        ShopInfo.ShopManageToast shopManageToast = shopInfo == null ? null : shopInfo.getShopManageToast();
        if (shopManageToast != null && !TextUtils.isEmpty(shopManageToast.getManageToast())) {
            Bundle bundle = new Bundle();
            // 1完善 2认证 3 查看 4 也是查看
            switch (shopManageToast.getBtnType()) {
                case 1:
                    bundle.putSerializable("bankChannel", 3);
                    bundle.putSerializable("shopType", shopInfo.getShopType());
                    startTargetActivity(JoinOptimizeActivity.class, bundle);
                    break;
                case 2:
                    if (shopInfo.getShopType() == 3) {
                        bundle.putInt("auditStatus", shopInfo.getAuditStatus());
                        startTargetActivity(SettledVerifyActivity.class, bundle);
                    } else {
                        bundle.putInt("auditDeputy", shopInfo.getAuditDeputy());
                        startTargetActivity(JoinHallActivity.class, bundle);
                    }
                    break;
                case 3:
                    startTargetActivity(VerifyRewardActivity.class, null);
                    break;
                case 4:
                    showRewardTips();
                    break;
                case 5: //短信验证
                    // Runs only once the code 102 reply has arrived and SMS verification is not
                    // yet done. Verify type 1 opens the code dialog and type 2 the bank dialog;
                    // both hide the notice when they finish, and any other type does nothing.
                    if (verifyBank != null && !verifyBank.isSmsVefiryFlag()) {
                        if (verifyBank.getVerifyType() == 1) {
                            VerifyAuthCodeDialog codeDialog = VerifyAuthCodeDialog.newInstance(verifyBank);
                            codeDialog.setListener(() -> hideNotify());
                            codeDialog.show(getChildFragmentManager());
                        } else if (verifyBank.getVerifyType() == 2) {
                            VerifyBankDialog dialog = VerifyBankDialog.newInstance(verifyBank);
                            dialog.setDismissListener(() -> hideStoreNotify());
                            dialog.show(getChildFragmentManager());
                        }
                    }
                    break;
                case 6:  //上传资料
                    startTargetActivity(JoinCashierActivity.class, null);
                    break;
            }
        }
    }

    private void hideNotify() {
        setViewVisibility(R.id.store_notify, View.GONE);
        setViewVisibility(R.id.store_notify_btn, View.GONE);
        setViewVisibility(R.id.llNotify, View.GONE);
    }

    private void hideStoreNotify() {
        setViewVisibility(R.id.store_notify, View.GONE);
        setViewVisibility(R.id.store_notify_btn, View.GONE);
        setViewVisibility(R.id.llNotify, View.GONE);
    }

    private void onStoreNotifyClick(View v) {
        handleManageToastClick();
    }

    private void onIdentificationClick(View v) {
        // Shop type 3 opens SettledVerifyActivity with the audit status. Every other type opens
        // JoinHallActivity with the audit deputy value. The tap is ignored until shop info has
        // loaded.
        if (shopInfo != null) {
            Bundle bundle = new Bundle();
            if (shopInfo.getShopType() == 3) {
                bundle.putInt("auditStatus", shopInfo.getAuditStatus());
                startTargetActivity(SettledVerifyActivity.class, bundle);
            } else {
                bundle.putInt("auditDeputy", shopInfo.getAuditDeputy());
                startTargetActivity(JoinHallActivity.class, bundle);
            }
        }
    }

    private void reloadData() {
        managePresenter.logout2();
    }

    /**
     * 弹出开通提示，并记录弹出次数与日期
     */
    private void showGuideDialog() {
        // The count and today's date are saved before the dialog opens, so the show is counted
        // even if the dialog is dismissed at once. Agreeing runs the owner check, and disagreeing
        // opens the second agreement dialog.
        showCount++;
        SpUtils.putValue("times", showCount);
        SpUtils.putValue("date", DateUtils2.getInstance().getToday());
        progressDialog = new MerchantAgreementDialog();
        progressDialog.show(getChildFragmentManager());
        progressDialog.setListener(new MerchantAgreementDialog.AgreementListener() {
            @Override
            public void onAgreed() {
                onCheckOwnerAccess(HomeManageFragment.this);
            }

            @Override
            public void onDisagreed() {
                showMerchantAgreementFrom();
            }
        });
    }

    /**
     * Measuring with UNSPECIFIED specs gives the label its natural size, and layout uses that size
     * before it is drawn into an ARGB_8888 bitmap. A label measuring zero in either direction
     * would make Bitmap.createBitmap throw IllegalArgumentException.
     */
    private Bitmap captureView(View view) {
        // 设置视图的宽高
        view.measure(View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED));
        int width = view.getMeasuredWidth();
        int height = view.getMeasuredHeight();

        // 设置视图的布局
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());

        // 创建位图
        Bitmap resultView = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(resultView);

        // 将视图绘制到画布上
        view.draw(canvas);
        canvas.save();
        return resultView;
    }

    private void onScrollChanged(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // The fade distance is the header height minus the title height minus 15 dp. For a 600 px
        // header, a 200 px title and 15 dp = 45 px, the distance is 355, so a scrollY of 142 gives
        // alpha 0.4. If the distance is 0 or less, the alpha jumps from 0 straight to 1.
        int dp15 = DensityUtils.dp2px(getActivity(), 15);
        int height = headBg.getHeight() - titleBg.getHeight() - dp15;
        if (scrollY <= 0) {
            titleBg.setAlpha(0f);
        } else if (scrollY > 0 && scrollY < height) {
            float percent = (float) scrollY / height;
            titleBg.setAlpha(1 * percent);
        } else {
            titleBg.setAlpha(1f);
        }
    }

    private void showPutOnSuccessPopup() {
        // Reuses the shared tipPopup with the title hidden and two buttons. Both buttons send
        // updateShopToast2(1); the right one also opens the bank information screen.
        if (tipPopup == null) tipPopup = new TipDialog(context);
        tipPopup.builder()
                .setRootPadding(0, DensityUtils.dp2px(context, 20), 0, 0)
                .setContentPadding(
                        DensityUtils.dp2px(context, 20),
                        DensityUtils.dp2px(context, 12),
                        DensityUtils.dp2px(context, 20),
                        DensityUtils.dp2px(context, 24))
                .hideTitle()
                .setMessageStyled("上架商品成功，您离营业仅差一步，快速完善银行收款信息。", Color.parseColor("#666666"), 15, Gravity.CENTER, false)
                .setButtonHeight(48)
                .setButtonsBold(false, true, false)
                .setDividersVisible(false, true)
                .setButtonDividers(LinearLayout.SHOW_DIVIDER_MIDDLE)
                .hideCenterButton()
                .setLeftButtonWithSize("稍后完善", Color.parseColor("#333333"), 17, () -> onStatusConfirm())
                .setRightButtonWithSize("立即完善", Color.parseColor("#ff00c54b"), 17, () -> onJoinOptimize());
        if (!tipPopup.isShowing()) {
            tipPopup.show();
        }
    }

    private boolean onJoinOptimize() {
        // The bank information screen receives bankChannel 3 and the shop type. When shop info is
        // missing, only the presenter call is made.
        managePresenter.updateShopToast2(1);
        if (shopInfo != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("bankChannel", 3);
            bundle.putSerializable("shopType", shopInfo.getShopType());
            startTargetActivity(JoinOptimizeActivity.class, bundle);
        }
        return true;
    }

    private String getShopStatusText(int shopStatus) {
        // A code outside -1, 0, 1, 2 and 4 returns null, which a TextView shows as empty text.
        switch (shopStatus) {
            case -1:
                return "未开通";
            case 0:
                return "暂停营业";
            case 1:
                return "营业中";
            case 2:
                return "营业终止";
            case 4:
                return "待营业";
        }
        return null;
    }

    private void showTextDialog(String text) {
        CommonTipDialog tipDialog = CommonTipDialog.newInstance(text, "", "", "我知道了");
        tipDialog.show(getChildFragmentManager());
    }

    private void onStoreAmountClick(View v) {
        showTotalAmountTips();
    }

    private void showTotalAmountTips() {
        // Fills the shared tipPopup with the total turnover explanation. Its buttons return true
        // without any other action.
        if (tipPopup == null) tipPopup = new TipDialog(context);
        tipPopup.builder()
                .setRootPadding(0, DensityUtils.dp2px(context, 20), 0, 0)
                .setContentPadding(
                        DensityUtils.dp2px(context, 20),
                        DensityUtils.dp2px(context, 4),
                        DensityUtils.dp2px(context, 20),
                        DensityUtils.dp2px(context, 20)
                )
                .setTitleHeight(48)
                .setTitleStyled("累计营业额", Color.parseColor("#333333"), 17, Gravity.CENTER, true)
                .setMessageStyled(getString(R.string.store_amount_tips), Color.parseColor("#666666"), 15, Gravity.START, false)
                .setButtonHeight(50)
                .setOutsideCancelable(true)
                .setDividersVisible(false, true)
                .setSingleButton("我知道了", () -> true)
                .setCenterButtonWithSize("我知道了", Color.parseColor("#ff00c54b"), 17, () -> true);
        if (!tipPopup.isShowing()) {
            tipPopup.show();
        }
    }

    private void onOrderCountClick(View v) {
        // The notice says only completed orders are counted, and group orders are counted by each
        // participant's order.
        CommonTipDialog.newInstance("本页仅统计所有交易完成的订单数。\n（拼购订单数按参与拼单人的下单数来统计。）"
                , "", "", "我知道了").show(getChildFragmentManager());
    }

    private void onVisitorClick(View v) {
        showVisitorInfo();
    }

    private void onUserNumClick(View v) {
        showVisitorInfo();
    }

    /**
     * The member count and the visitor count both open the same dialog. Nothing happens until the
     * code 13 reply has set visitorInfo.
     */
    private void showVisitorInfo() {
        if (visitorInfo == null) return;
        GuestCountDialog guestCountDialog = GuestCountDialog.newInstance(visitorInfo.getTotalShopVisitorNum(), visitorInfo.getTotalVipNum());
        guestCountDialog.show(getChildFragmentManager());
    }

    private void onPayAtStoreClick() {
        // Receipt code status 1 or 2 opens the collection page: PayAtStoreActivity for the owner,
        // MyCashCodeActivity for staff. Any other status sends the owner to apply for a code and
        // shows staff a not-opened tip.
        if (shopInfo == null) return;
        if (shopInfo.getUserType() == 1) {
            if (shopInfo.getReceiptCodeStatus() == 1) {
                startTargetActivity(PayAtStoreActivity.class, null);
            } else if (shopInfo.getReceiptCodeStatus() == 2) {
                startTargetActivity(PayAtStoreActivity.class, null);
            } else {
                startTargetActivity(ApplyOpenCodeActivity.class, null);
            }
        } else {
            if (shopInfo.getReceiptCodeStatus() == 1) {
                startTargetActivity(MyCashCodeActivity.class, null);
            } else if (shopInfo.getReceiptCodeStatus() == 2) {
                startTargetActivity(MyCashCodeActivity.class, null);
            } else {
                showCashCodeTips();
            }
        }
    }

    private void showCashCodeTips() {
        new NewCommonPopup.Builder(getActivity())
                .setDialogType(3)
                .setTitleAndContent("温馨提示", getString(R.string.cash_code_unopen_tip))
                .setButtonTexts("", "我知道了")
                .show();
    }

    private void showRewardTips() {
        new NewCommonPopup.Builder(getActivity())
                .setDialogType(3)
                .setTitleAndContent("温馨提示", getString(R.string.verify_reward_apply_tips))
                .setButtonTexts("", "我知道了")
                .show();
    }

    public void showMarketGuide(View btnPutOn) {
        // First guide, centred on the identification button. Its dismiss callback saves the shown
        // flag and starts the next guide on marketLine.
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(btnPutOn)
                .setAlpha(180)
                .setHighTargetCorner(0).setHighTargetPadding(0);
        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {

            @Override
            public void onDismiss() {
                getHelpGuide(HomeManageFragment.this).dismiss();
                // The flag is saved in every guide's dismiss callback, so leaving the chain
                // partway still marks the guide as seen and it is not shown again.
                SpUtils.putValue("hasShowedManageGuide", true);
                showLifeCircleGuide(marketLine);
            }

            @Override
            public void onShown() {

            }
        });

        ManagerGuideStep managerStep = new ManagerGuideStep();

        // The step's button dismisses the guide, which triggers onDismiss and so moves the chain
        // forward.
        managerStep.setListener(() -> dismissHelpGuide());

        builder.addComponent(managerStep);
        helpGuide = builder.createGuide();
        helpGuide.show(getActivity());
    }

    /**
     * Static accessor that lets the anonymous dismiss listener reach the private guide field.
     */
    public static Guide getHelpGuide(HomeManageFragment fragment) {
        return fragment.helpGuide;
    }


    private void dismissHelpGuide() {
        helpGuide.dismiss();
    }

    /**
     * Highlights the view it is given, which is marketLine. Its dismiss callback scrolls to
     * lifeCircleLine and passes that section to showManageHelpGuide.
     */
    public void showLifeCircleGuide(View btnPutOn) {
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(btnPutOn)
                .setAlpha(180)
                .setHighTargetCorner(20).setHighTargetPadding(0);
        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {

            @Override
            public void onDismiss() {
                getLifeCircleGuide(HomeManageFragment.this).dismiss();
                SpUtils.putValue("hasShowedManageGuide", true);
                // Scrolling before the next guide is built brings the section that guide will
                // highlight into view.
                scrollView.scrollTo(0, lifeCircleLine.getTop());
                guideLifeCircleNext(HomeManageFragment.this,lifeCircleLine);
            }

            @Override
            public void onShown() {

            }
        });
        TextButtonGuideStep textStep = new TextButtonGuideStep(R.drawable.icon_guide_manager_text2, R.drawable.icon_guide_manager_btn_next, 4);
        textStep.setListener(() -> dismissLifeCircleGuide());
        builder.addComponent(textStep);
        lifeCircleGuide = builder.createGuide();
        lifeCircleGuide.show(getActivity());
    }

    /**
     * Static bridge from the anonymous listener to the private showManageHelpGuide.
     */
    public static void guideLifeCircleNext(HomeManageFragment fragment, View view) {
        fragment.showManageHelpGuide(view);
    }

    public static Guide getLifeCircleGuide(HomeManageFragment fragment) {
        return fragment.lifeCircleGuide;
    }


    private void dismissLifeCircleGuide() {
        lifeCircleGuide.dismiss();
    }


    /**
     * Highlights lifeCircleLine. Its dismiss callback scrolls to manageHelpLine and hands that
     * section to showOtherToolsGuide.
     */
    private void showManageHelpGuide(View btnPutOn) {
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(btnPutOn)
                .setAlpha(180)
                .setHighTargetCorner(20).setHighTargetPadding(0);
        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {

            @Override
            public void onDismiss() {
                getManageHelpGuide(HomeManageFragment.this).dismiss();
                SpUtils.putValue("hasShowedManageGuide", true);
                scrollView.scrollTo(0, manageHelpLine.getTop());
                guideOtherToolsNext(HomeManageFragment.this,manageHelpLine);
            }

            @Override
            public void onShown() {

            }
        });


        ButtonTextGuideStep guideStep=new ButtonTextGuideStep(R.drawable.icon_guide_manager_text3, R.drawable.icon_guide_manager_btn_next, 2);
        guideStep.setListener(() -> dismissManageHelpGuide());
        builder.addComponent(guideStep);

        manageHelpGuide = builder.createGuide();
        manageHelpGuide.show(getActivity());
    }

    public static void guideOtherToolsNext(HomeManageFragment fragment, View view) {
        fragment.showOtherToolsGuide(view);
    }

    public static Guide getManageHelpGuide(HomeManageFragment fragment) {
        return fragment.manageHelpGuide;
    }


    private void dismissManageHelpGuide() {
        manageHelpGuide.dismiss();
    }

    /**
     * Highlights manageHelpLine. Its dismiss callback scrolls to otherToolsLine and hands that
     * section to showFinalGuide.
     */
    private void showOtherToolsGuide(View btnPutOn) {
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(btnPutOn)
                .setAlpha(180)
                .setHighTargetCorner(20).setHighTargetPadding(0);
        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {

            @Override
            public void onDismiss() {
                getOtherToolsGuide(HomeManageFragment.this).dismiss();
                SpUtils.putValue("hasShowedManageGuide", true);
                scrollView.scrollTo(0, otherToolsLine.getTop());
                guideFinalNext(HomeManageFragment.this,otherToolsLine);
            }

            @Override
            public void onShown() {

            }
        });

        ButtonTextGuideStep guideStep=new ButtonTextGuideStep(R.drawable.icon_guide_manager_text4, R.drawable.icon_guide_manager_btn_next, 2);
        guideStep.setListener(() -> dismissOtherToolsGuide());
        builder.addComponent(guideStep);

        otherToolsGuide = builder.createGuide();
        otherToolsGuide.show(getActivity());
    }

    private void dismissOtherToolsGuide() {
        otherToolsGuide.dismiss();
    }

    /**
     * Static bridge from the anonymous listener to the private showFinalGuide.
     */
    public static void guideFinalNext(HomeManageFragment fragment, View view) {
        fragment.showFinalGuide(view);
    }

    public static Guide getOtherToolsGuide(HomeManageFragment fragment) {
        return fragment.otherToolsGuide;
    }

    /**
     * Static bridge that lets the final guide's dismiss callback reach the private
     * checkDailyPrompt.
     */
    public static void showDailyPromptFrom(HomeManageFragment fragment) {
        fragment.checkDailyPrompt();
    }

    private void checkDailyPrompt() {
        // Runs only while the fragment is visible and the union status is 1. The saved date
        // defaults to today, so a missing date counts as already shown today.
        if (!isVisible() || unionStatus != 1) return;
        showCount = (int) SpUtils.getValue("times", 0);
        showDate = (String) SpUtils.getValue("date", DateUtils2.getInstance().getToday());
        boolean today = DateUtils2.getInstance().isTodaySafe(showDate);
        //从来没显示过，直接显示
        if (showCount == 0) {
            // Count 0 always shows the prompt. After that it shows only while the count is below 3
            // and the saved date is not today: count 2 with yesterday's date shows it and raises
            // the count to 3, after which it never shows again.
            showGuideDialog();
        } else {
            //显示次数少于三次，并且当天没有显示过
            if (showCount < 3 && !today) {
                showGuideDialog();
            }
        }
    }


    /**
     * Last guide, on otherToolsLine, with a different button image. Its dismiss callback saves the
     * flag and then runs the daily prompt check.
     */
    private void showFinalGuide(View btnPutOn) {
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(btnPutOn)
                .setAlpha(180)
                .setHighTargetCorner(20).setHighTargetPadding(0);
        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {

            @Override
            public void onDismiss() {
                getFinalGuide(HomeManageFragment.this).dismiss();
                SpUtils.putValue("hasShowedManageGuide", true);
                showDailyPromptFrom(HomeManageFragment.this);
            }

            @Override
            public void onShown() {

            }
        });

        ButtonTextGuideStep guideStep=new ButtonTextGuideStep(R.drawable.icon_guide_manager_text5, R.drawable.icon_guide_manager_btn_know, 2);
        guideStep.setListener(() -> dismissFinalGuide());
        builder.addComponent(guideStep);

        finalGuide = builder.createGuide();
        finalGuide.show(getActivity());
    }

    /**
     * Static accessor for the final guide, used by its own dismiss callback.
     */
    public static Guide getFinalGuide(HomeManageFragment fragment) {
        return fragment.finalGuide;
    }


    private void dismissFinalGuide() {
        finalGuide.dismiss();
    }

    private void handleLifeStatus(OpenStatusBean openStatusBean) {
        // Shop statuses 0 and 1 route by the open status. Status 2 still allows orders (tool 23)
        // and, for providers, the service page (tool 24) when the open status is 1, and shows the
        // termination tip otherwise. Any other shop status shows the not-open-for-business tip.
        openStatus = openStatusBean;
        if (shopInfo.getShopStatus() != 1 && shopInfo.getShopStatus() != 0) {
            if (shopInfo.getShopStatus() == 2) {
                if (selectedToolId == 23 && openStatus.getStatus() == 1) {
                    startTargetActivity(LifeCircleOrderDataListActivity.class, null);
                } else if (selectedToolId == 24 && openStatus.getStatus() == 1 && shopInfo.getProviderFlag() == 1) {
                    startTargetActivity(ServiceActivity.class, null);
                } else {
                    CommonTipDialog tipDialog = CommonTipDialog.newInstance(getResources().getString(R.string.terminate_business), "温馨提示", "", "我知道了");
                    tipDialog.setGravity(Gravity.LEFT);
                    tipDialog.show(getChildFragmentManager());
                }
            } else {
                CommonTipDialog tipDialog = CommonTipDialog.newInstance(getResources().getString(R.string.un_business), "温馨提示", "", "我知道了");
                tipDialog.setGravity(Gravity.LEFT);
                tipDialog.show(getChildFragmentManager());
            }
        } else if (openStatus.getStatus() == 1) {
            // Reached only with shop status 0 or 1 and open status 1. Tool 24 opens the service
            // page for providers (provider flag 1) and the opening page for everyone else.
            switch (selectedToolId) {
                case 21: //套餐管理
                    startTargetActivity(LifeCirclePackageManageActivity.class, null);
                    break;
                case 22:
                    startTargetActivity(LifeCircleThemeListActivity.class, null);
                    break;
                case 23:
                    startTargetActivity(LifeCircleOrderDataListActivity.class, null);
                    break;
                case 24:
                    if (shopInfo.getProviderFlag() == 1) {
                        startTargetActivity(ServiceActivity.class, null);
                    } else {
                        startTargetActivity(ServiceOpenActivity.class, null);
                    }
                    break;
                case 25:  //建站订单
                    SiteOrdersActivity.start(getContext());
                    break;
            }
        } else {
            // Any open status other than 1 opens the life-circle opening screen with that status.
            // The audit reason is added only when it is not null.
            Intent intent = new Intent(getHostActivity(), OpenLifeActivity.class);
            intent.putExtra("status", openStatus.getStatus());
            if (openStatus.getAuditReason() != null) {
                intent.putExtra("reason", openStatus.getAuditReason());
            }
            getHostActivity().startActivity(intent);
        }
    }

}
