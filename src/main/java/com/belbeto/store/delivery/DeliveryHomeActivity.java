/*
 * Shows the delivery management home screen: a header of delivery statistics above a paged list of
 * delivery orders, with swipe-to-refresh and load-more. loadData sends up to two presenter
 * requests, and both answers come back through onRemoteDataCallBack. Code 1 carries the statistics
 * that fill the header views, and code 2 carries one page of orders for the adapter. A reload
 * resets the adapter's page index to 1 and refetches the statistics. Load-more reuses the
 * adapter's current paging values. The screen also shares a WeChat mini-program invite and shows
 * two info dialogs.
 */
package com.belbeto.store.delivery;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.google.gson.JsonObject;
import com.belbeto.store.R;
import com.belbeto.store.base.StatusBarAct;
import com.belbeto.store.delivery.bean.DeliveryManage;
import com.belbeto.store.manage.entity.DeliveryStatisticsInfo;
import com.belbeto.store.manage.entity.set.CommonPage;
import com.belbeto.store.manage.view.activity.SetDeliveryFeeActivity;
import com.belbeto.store.manage.view.presenter.DeliveryManagePresenter;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.network.VarConfig;
import com.blankj.utilcode.util.ImageUtils;
import com.belbeto.store.view.CustomSwipeRefresh;
import com.belbeto.store.view.ImageTextStatusView;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.toast.SpUtils;
import app.toast.StatusBarUtil;
import app.toast.ToastUtils2;
import app.dialog2.CommonTipDialog;
import app.account.AppSession;
import app.util.AppUtils;
import app.util.DecimalUtils;
import app.util.DensityUtils;
import app.dialog.TipDialog;

/**
 * 配送管理页
 */
public class DeliveryHomeActivity extends StatusBarAct implements OnLoadMoreListener,
        SwipeRefreshLayout.OnRefreshListener, IPresenterListener {
    /**
     * Holds the order list; the header inflated in initViews is added to its adapter, so the
     * statistics views scroll with the orders.
     */
    private RecyclerView recyclerView;
    /**
     * Owns the paging state (page index and size) that requestStatistics sends to the server.
     */
    private DeliveryManageAdapter adapter;

    private CustomSwipeRefresh swipeRefresh;
    /**
     * Created in initListeners; loadData dereferences it, so no load may start before that.
     */
    private DeliveryManagePresenter presenter;

    private TextView deliveryManText;
    private TextView deliveryOrderText;
    private TextView deliveryFeeText;
    private TextView deliveryManNumText;
    private TextView withdrawNumText;
    private TextView insureNumText;
    private ImageTextStatusView moreStatusView;

    /**
     * Created and registered in initWxApi; onInviteClick uses it to check for the app and send the
     * share.
     */
    private IWXAPI wxApi;
    /**
     * Created lazily and then reused by showDistributionFeeDialog, so repeat taps never stack a
     * second instance.
     */
    private TipDialog tipDialog;
    private TextView distributionFeeText;
    private LinearLayout tipLayout;

    @Override
    public int getLayoutId() {
        return R.layout.activity_delivery_home;
    }

    @Override
    public boolean isStatusBarLightMode() {
        return false;
    }

    @Override
    public boolean isImmersiveEnabled() {
        return false;
    }


    @Override
    public void initToolbar() {
        super.initToolbar();
        // The bottom background view acts as the invite button; the debounced click keeps a double
        // tap from sending two shares.
        AppUtils.setDebouncedClick(findViewById(R.id.view_bottom_bg), this::onInviteClick);
    }

    /**
     * Shows the fee-notice banner only to type-one shops that have not yet confirmed the notice.
     */
    private void initTipView() {
        tipLayout = findViewById(R.id.lin_tip);
        TextView tvLookTip = findViewById(R.id.tv_look_tip);
        // 显示 TIP 框
        boolean showTip = (boolean) SpUtils.getValue("show", false);
        if (!showTip && AppSession.getInstance().isShopTypeOne()) {
            tipLayout.setVisibility(View.VISIBLE);
        } else {
            tipLayout.setVisibility(View.GONE);
        }
        AppUtils.setDebouncedClick(tvLookTip, this::onTipLookClick);
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        StatusBarUtil.fitStatusBar(findView(R.id.tool_bg), this);
        initTipView();
        recyclerView = findViewById(R.id.recycler_view);
        // A page size of 10 is sent as pageSize with every list request.
        adapter = new DeliveryManageAdapter(10);
        // The empty-state layout takes over when a page callback delivers no rows.
        adapter.setEmptyContentWithButton(R.layout.empty_delivery_order, R.drawable.img_empty_order, "暂无配送订单", "");
        adapter.getLoadMoreHelper().setOnLoadMoreListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        View header = LayoutInflater.from(this).inflate(R.layout.header_delivery_home, recyclerView, false);
        adapter.addHeaderView(header);
        // Keeps the statistics header visible even while the empty layout is displayed.
        adapter.setHeaderWithEmptyEnable(true);

        deliveryManText = header.findViewById(R.id.tv_delivery_man);
        deliveryOrderText = header.findViewById(R.id.tv_delivery_order);
        deliveryFeeText = header.findViewById(R.id.tv_delivery_fee);
        deliveryManNumText = header.findViewById(R.id.tv_delivery_man_num);
        withdrawNumText = header.findViewById(R.id.tv_delivery_withdraw_num);
        insureNumText = header.findViewById(R.id.tv_delivery_insure_num);
        moreStatusView = header.findViewById(R.id.itsv_more);
        distributionFeeText = header.findViewById(R.id.tv_distribution_fee);
        // The pending-fee line starts visible for type-one shops; the statistics callback later
        // hides it again when the amount is zero.
        if (AppSession.getInstance().isShopTypeOne()) {
            distributionFeeText.setVisibility(View.VISIBLE);
        } else {
            distributionFeeText.setVisibility(View.GONE);
        }

        moreStatusView.setOnClickListener(v -> onMoreClick(v));
        header.findViewById(R.id.set_delivery_fee).setOnClickListener(v -> onSetFeeClick(v));
        header.findViewById(R.id.set_delivery_man).setOnClickListener(v -> onSetManClick(v));
        header.findViewById(R.id.set_delivery_withdraw).setOnClickListener(v -> onWithdrawClick(v));
        header.findViewById(R.id.set_delivery_insure).setOnClickListener(v -> onInsureClick(v));
        header.findViewById(R.id.tv_delivery_man_tag).setOnClickListener(v -> onManTagClick(v));

        swipeRefresh = findViewById(R.id.swipe);
        // The two numbers are passed unchanged to the custom refresh view's offset setter.
        swipeRefresh.setRefreshOffset(0, 200);
        swipeRefresh.setOnRefreshListener(this);
    }

    /**
     * Caps badge text at two digits: 5 gives "5", 99 gives "99", and 100 or more gives "99+".
     */
    private String formatCount(int count) {
        return count < 100 ? count + "" : "99+";
    }

    /**
     * A refresh first resets paging to page 1 and reloads the statistics, then asks for the list.
     * A load-more only asks for the list, using the adapter's current page index.
     */
    private void loadData(boolean isRefresh) {
        if (isRefresh) {
            adapter.setPageIndex(1);
            presenter.loadDeliveryStatisticsInfo();
        }
        requestStatistics();
    }

    /**
     * Despite its name, this requests the paged delivery order list, whose answer arrives as
     * callback code 2.
     */
    private void requestStatistics() {
        JsonObject params = new JsonObject();
        // With the initial setup, a refresh sends pageNum 1 and pageSize 10.
        params.addProperty("pageNum", adapter.getPageIndex());
        params.addProperty("pageSize", adapter.getPageSize());
        presenter.loadDeliveryFeeList(params);
    }

    @Override
    public void initListeners() {
        super.initListeners();
        setToolbarTitle("配送管理");
        initWxApi();
        // The activity is both lifecycle owner and result listener, so answers are routed into
        // onRemoteDataCallBack.
        presenter = new DeliveryManagePresenter(this, getLifecycle(), this);
        setItemClickListener();
    }

    private void setItemClickListener() {
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The callback's adapter parameter shadows the field; the item is read from the
                // data list at the given position.
                DeliveryManage item = (DeliveryManage) adapter.getData().get(position);
                // A null entry is ignored rather than opening a detail screen without an id.
                if (item == null) {
                    return;
                }
                Intent intent = new Intent(DeliveryHomeActivity.this, DeliveryOrderDetailctivity.class);
                // The detail screen receives the delivery id under the extra key "id".
                intent.putExtra("id", item.getDeliveryId());
                startActivity(intent);
            }
        });
    }


    private void onTipLookClick(View v) {
        showWarnDialog();
    }

    private void onInviteClick(View v) {
        // Without WeChat installed the share cannot be sent, so the user is told to install it
        // instead.
        if (wxApi.isWXAppInstalled()) {
            shareMiniProgram();
        } else {
            showToast("请先安装微信");
        }
    }

    private void onMoreClick(View v) {
        navigateTo(DeliveryOrderActivity.class, null);
    }

    private void onSetFeeClick(View v) {
        navigateTo(SetDeliveryFeeActivity.class, null);
    }

    private void onSetManClick(View v) {
        // Only shops of type 1 may manage riders; others just see a toast.
        if (AppSession.getInstance().getShopInfo().getShopType() == 1) {
            navigateTo(DeliveryManListActivity.class, null);
        } else {
            ToastUtils2.show(this, "非菜市场管理者无需管理骑士", 2);
        }
    }

    private void onWithdrawClick(View v) {
        navigateTo(DeliveryWithdrawActivity.class, null);
    }

    private void onInsureClick(View v) {
        // Both branches only show a toast; neither shop type opens an insurance screen.
        if (AppSession.getInstance().getShopInfo().getShopType() == 1) {
            ToastUtils2.show(this, "当前保险功能正在升级", 2);
        } else {
            ToastUtils2.show(this, "非菜市场管理者无需购买保险", 2);
        }
    }

    private void onManTagClick(View v) {
        showDistributionFeeDialog();
    }

    private void initWxApi() {
        // The third argument turns on WeChat's signature check, and registering the app id is
        // needed before sendReq can reach WeChat.
        wxApi = WXAPIFactory.createWXAPI(this, VarConfig.WECHAT_APP_ID, true);
        wxApi.registerApp(VarConfig.WECHAT_APP_ID);
    }

    private void shareMiniProgram() {
        // 初始化一个WXMiniProgramObject对象
        WXMiniProgramObject miniProgramObject = new WXMiniProgramObject();
        // 低版本后台配置的链接
        miniProgramObject.webpageUrl = "http://www.qq.com";
        //正式版
        miniProgramObject.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;
        // 原始微信小程序ID
        miniProgramObject.userName = VarConfig.WECHAT_MINI_PROGRAM_NAME_STORE;
        //小程序页面路径
        miniProgramObject.path = "pages/knightDownload/knightDownload";
        // 用WXMiniProgramObject对象初始化一个WXMediaMessage对象
        WXMediaMessage msg = new WXMediaMessage(miniProgramObject);
        // The title is a string resource formatted with the shop's short name.
        msg.title = getResources().getString(R.string.delivery_man_invite, AppSession.getInstance().getShopInfo().getShopShort());
        msg.description = "加入我们，成为骑士";
        // The invite image is decoded and compressed to at most 122,000 bytes; the true flag lets
        // the library recycle the decoded bitmap.
        msg.thumbData = ImageUtils.compressByQuality(BitmapFactory.decodeResource(getResources(),
                R.drawable.img_invite_delivery_man), 122 * 1000, true);
        // 构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds serves as the request's transaction tag.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        // WXSceneSession sends the card to a chat conversation, not to the timeline.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        // 调用api接口，发送数据到微信
        wxApi.sendReq(req);
    }

    private void showDistributionFeeDialog() {
        if (tipDialog == null) {
            tipDialog = new TipDialog(context);
        }
        // builder() runs on every call, so the reused dialog is reconfigured each time: no title,
        // styled centered message, a single center button, and it closes on an outside tap.
        tipDialog.builder().setRootPadding(0, DensityUtils.dp2px(context, 20), 0, 0)
                .setContentPadding(DensityUtils.dp2px(context, 24), DensityUtils.dp2px(context, 12), DensityUtils.dp2px(context, 24), DensityUtils.dp2px(context, 24)).hideTitle()
                .setMessageStyled("骑士数量是统计您绑定的菜市场下总的骑士数量，指派配送员（骑士）以实际可指派为准。",
                        Color.parseColor("#666666"), 15f, Gravity.CENTER, false).setButtonHeight(48).setOutsideCancelable(true).setDividersVisible(false, true).hideLeftButton().hideRightButton()
                .setCenterButtonWithSize("我知道了", Color.parseColor("#ff00c54b"), 17, () -> true);
        // The check avoids calling show on a dialog that is already visible.
        if (!tipDialog.isShowing()) {
            tipDialog.show();
        }
    }

    private void showWarnDialog() {
        // Builds a new dialog on each call, unlike the cached tipDialog.
        CommonTipDialog commonTipDialog = CommonTipDialog
                .newInstance("即日起，骑士配送费将按照各商户配送费设置比例，由平台进行统一收取并进行结算。", "温馨提示", "", "我知道了");
        commonTipDialog.show(getSupportFragmentManager());
        commonTipDialog.setListener(new CommonTipDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                // Confirming stores the flag that initTipView reads, then closes the dialog and
                // hides the banner at once without a reload.
                SpUtils.putValue("show", true);
                commonTipDialog.dismiss();
                tipLayout.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onLoadMore() {
        // Passing false keeps the current page index and skips reloading the statistics.
        loadData(false);
    }

    @Override
    public void onRemoteDataCallBack(int code, Object body) {
        // Both answers to a refresh stop the spinner, so whichever arrives first ends it.
        switch (code) {
            case 1:
                swipeRefresh.setRefreshing(false);
                if (body != null) {
                    DeliveryStatisticsInfo info = (DeliveryStatisticsInfo) body;
                    deliveryManText.setText(info.getTotalDeliveryNumber() + "");
                    deliveryOrderText.setText(info.getTotalDeliveryOrderNum() + "");
                    // Amounts come in cents and are shown as yuan.
                    deliveryFeeText.setText(DecimalUtils.getInstance().centsToYuan(info.getTotalDeliveryFee()));
                    deliveryManNumText.setText(formatCount(info.getMyDeliveryNum()));
                    withdrawNumText.setText(formatCount(info.getTotalDeliveryCashNum()));
                    // Each badge is hidden when its count is zero, so "0" is never shown.
                    deliveryManNumText.setVisibility(info.getMyDeliveryNum() > 0 ? View.VISIBLE : View.GONE);
                    withdrawNumText.setVisibility(info.getTotalDeliveryCashNum() > 0 ? View.VISIBLE : View.GONE);
                    // For type-one shops the pending-fee line is reshown or hidden according to
                    // the amount, overriding the choice made in initViews.
                    if (AppSession.getInstance().isShopTypeOne()) {
                        distributionFeeText.setVisibility(info.getTotalCanWithdrawSum() > 0 ? View.VISIBLE : View.GONE);
                        distributionFeeText.setText("累计待提现配送费：¥" + DecimalUtils.getInstance().centsToYuan(info.getTotalCanWithdrawSum()));
                    }
                }
                break;
            case 2:
                swipeRefresh.setRefreshing(false);
                if (body != null) {
                    CommonPage<DeliveryManage> data = (CommonPage<DeliveryManage>) body;
                    // The adapter receives the rows and the has-next-page flag, which decides
                    // whether load-more stays active.
                    adapter.setPageData(data.getList(), data.isHasNextPage(), adapter.getPageSize());
                } else {
                    // A null page is handed on as no rows and no next page, which ends paging for
                    // this load.
                    adapter.setPageData(null, false, adapter.getPageSize());
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 1 every time the screen returns to the foreground, so changes made on
        // the screens opened from here are shown.
        loadData(true);
    }

    @Override
    public void onRefresh() {
        loadData(true);
    }
}
