/*
 * Shows one tab of a shop's paged order list and turns taps on each order's buttons into
 * confirmation dialogs and presenter requests. The construction arguments set a status label, a
 * numeric status and a caller tag. loadOrders picks one of two request builders from the status,
 * and every presenter reply returns through onRemoteDataCallBack, keyed by a numeric code.
 * Item-child taps record the clicked position, and for some buttons an action type, before the
 * request goes out; the reply with code 10 reads those fields to pick its toast and to decide
 * whether to drop the row or reload. A needRefresh flag, cleared by every load, decides whether
 * onResume reloads.
 */
package app.home.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.belbeto.store.R;
import com.belbeto.store.home.adapter.OrderAdapter2;
import com.belbeto.store.home.entity.OrderBaseEty;
import com.belbeto.store.home.entity.OrderData;
import com.belbeto.store.home.entity.OrderEty;
import com.belbeto.store.home.view.ActOrderDetail;
import com.belbeto.store.home.view.OrderPresent;
import com.belbeto.store.home.view.ReceivableOrderDetailActivity;
import com.belbeto.store.home.view.StoreMapActivity;
import com.belbeto.store.home.view.VerificationOrderDetailActivity;
import com.belbeto.store.insurance.view.ActivityInsuranceNotice;
import com.belbeto.store.manage.entity.DeliveryManEty;
import com.belbeto.store.manage.entity.ShopInfo;
import com.belbeto.store.manage.view.activity.OrderManageActivity;
import com.belbeto.store.manage.view.activity.VerificationOrderManageActivity;
import com.belbeto.store.manage.view.activity.setting.FuncSetActivity;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.network.ObjectEty;
import com.belbeto.store.view.CustomSwipeRefresh;

import app.base.fragment.BaseFragment;
import app.toast.ToastUtils2;
import app.toast.SpUtils;
import app.util.DensityUtils;
import app.dialog.TipDialog;
import app.account.AppSession;
import app.dialog2.ConfirmDialog2;
import app.dialog2.ContactUsDialog;
import app.dialog2.DeliveryManDialog;
import app.dialog2.MessageDialog;
import com.google.gson.JsonObject;

public class OrderListFragment extends BaseFragment implements IPresenterListener,
        OnLoadMoreListener, OnItemClickListener, OnItemChildClickListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Caller tag from the "from" argument. "order" shifts the refresh indicator. "home" selects
     * the home list endpoint and also posts an extra refresh event on pull-to-refresh.
     */
    private String from;
    private CustomSwipeRefresh refreshLayout;
    private OrderAdapter2 adapter;
    private OrderPresent presenter;
    /**
     * Set to the fragment's context in initViews and handed to every loadOrderList call as its
     * third argument.
     */
    private Context dialogContext;
    /**
     * Parsed from the second half of param2; it stays 0 when param2 is empty or does not split
     * into exactly two parts. The adapter is built with whatever value this holds when
     * initRecycler runs.
     */
    private int orderStatus;
    /**
     * First half of param2. It is compared against fixed labels to choose in-place row removal
     * after an action and to add the orderStatus 111 filter.
     */
    private String statusText;
    /**
     * Order id kept between the queryDeliveryList request and the rider dialog's confirm, because
     * that callback receives only the rider id.
     */
    private String deliveryOrderId;
    /**
     * Adapter position of the last item-child tap; the code 10 reply removes the row at this index
     * on the 待拣货 tab.
     */
    private int clickedPosition;
    /**
     * Starts true so the first onResume loads. Every loadOrders call sets it false, so later
     * resumes reload only after setNeedRefresh(true).
     */
    private boolean needRefresh = true;
    private int actionType = 1; // 用于标记操作类型 1指派 2转派 3拣货 4确认收货

    /**
     * param1 goes to the type field, and param3 is the caller tag. param2 is expected as
     * "label,number": for example "待提货,203" gives statusText 待提货 and orderStatus 203.
     */
    public static OrderListFragment newInstance(int param1, String param2, String param3) {
        OrderListFragment fragment = new OrderListFragment();
        Bundle args = new Bundle();
        args.putInt("param1", param1);
        args.putString("param2", param2);
        args.putString("from", param3);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Object getLayout() {
        return R.layout.frg_home_child;
    }

    @Override
    public void onFirstResume() {
        // Loads page 1 the first time the fragment resumes.
        loadOrders(true);
    }

    @Override
    public void initViews(View mRootView) {
        dialogContext = context;
        // The presenter is given this fragment as its listener, so every reply arrives in
        // onRemoteDataCallBack.
        presenter = new OrderPresent(context, lifecycle, this);
        refreshLayout = mRootView.findViewById(R.id.swipe);
        refreshLayout.setOnRefreshListener(this);
        initRecycler(mRootView);
    }

    private void initRecycler(View mRootView) {
        RecyclerView recyclerView = mRootView.findViewById(R.id.recycleView);
        // Only the order-management caller gets a shifted refresh-indicator offset.
        if (TextUtils.equals(from, "order")) {
            refreshLayout.setRefreshOffset(0, 200);
        }
        // A 10 dp top padding with clipToPadding off leaves a gap above the first card, but rows
        // still scroll through that gap.
        recyclerView.setPadding(0, DensityUtils.dipToPx(context, 10), 0, 0);
        recyclerView.setClipToPadding(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Page size 10 is fixed here; both load builders read pageSize and pageIndex back from the
        // adapter.
        adapter = new OrderAdapter2(10, orderStatus);
        adapter.setEmptyImageAndText(R.drawable.img_empty_order, "暂无数据");
        // Reaching the end of the list calls onLoadMore, which fetches the next page without
        // resetting the page index.
        adapter.getLoadMoreHelper().setOnLoadMoreListener(this);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // orderType 2 opens the verification detail, 3 opens the receivable detail, and any other
        // value opens the general detail. Each screen receives only the order id.
        OrderData item = this.adapter.getItem(position);
        Bundle bundle = new Bundle();
        item.getOrderStatus();
        if (item.getOrderType() == 2) {
            bundle.putString("orderId", item.getOrderId());
            startTargetActivity(VerificationOrderDetailActivity.class, bundle);
        } else if (item.getOrderType() == 3) {
            bundle.putString("orderId", item.getOrderId());
            startTargetActivity(ReceivableOrderDetailActivity.class, bundle);
        } else {
            bundle.putString("orderId", item.getOrderId());
            startTargetActivity(ActOrderDetail.class, bundle);
        }
    }

    @Override
    public void onLoadMore() {
        loadOrders(false);
    }

    @Override
    public void onRemoteDataCallBack(int what, Object t) {
        // The refresh spinner is stopped on every reply, whatever its code.
        refreshLayout.setRefreshing(false);
        // Codes 1 and 17 both carry a page of orders. A null at any layer (t, OrderBaseEty,
        // OrderEty) returns early and leaves the list as it was.
        if (what == 1 || what == 17) {
            if (t == null) return;
            OrderBaseEty baseEty = ((ObjectEty<OrderBaseEty>) t).getData();
            if (baseEty == null) return;
            OrderEty orderEty = baseEty.getData();
            if (orderEty == null) return;
            adapter.setPageData(orderEty.getList(), orderEty.isHasNextPage(), 3);
        } else if (what == 14) {// 完单
            // The toast appears only when the reply has no payload. In every case the list reloads
            // from page 1 and -2 is posted on the shared refresh channel.
            if (t == null) {
                Toast.makeText(getContext(), "订单已完成", Toast.LENGTH_LONG).show();
            }
            loadOrders(true);
            LiveEventBus.get("refresh").post(-2);
        } else if (what == 10) {
            // actionType still holds the value set by the tap that sent the request, so the toast
            // names that action. Nothing resets it afterwards.
            if (actionType == 1) {
                ToastUtils2.show(context, "已指派、待骑士确认", 1);
            } else if (actionType == 2) {
                ToastUtils2.show(context, "已转派、待骑士确认", 1);
            } else if (actionType == 3) {
                ToastUtils2.show(context, "确认拣货成功", 1);
            } else if (actionType == 4) {
                ToastUtils2.show(context, "确认收货成功", 1);
            }
            // On the tab labelled 待拣货 the handled row is removed in place using clickedPosition;
            // every other tab reloads from page 1.
            if (TextUtils.equals("待拣货", statusText)) {
                adapter.removeAt(clickedPosition);
            } else {
                loadOrders(true);
            }
            LiveEventBus.get("refresh").post(-2);
        } else if (what == 11) {  // 指派
            // Code 11 carries the rider list from queryDeliveryList. A missing or empty list shows
            // a toast and opens no dialog.
            DeliveryManEty deliveryManEty = ((ObjectEty<DeliveryManEty>) t).getData();
            if (deliveryManEty == null || deliveryManEty.getList() == null || deliveryManEty.getList().size() == 0) {
                ToastUtils2.show(getContext(), "当前暂无骑士可转派", 2);
                return;
            }
            DeliveryManDialog deliveryManDialog = DeliveryManDialog.newInstance(deliveryManEty);
            deliveryManDialog.setListener(new DeliveryManDialog.OnDeliveryManConfirmListener() {
                @Override
                public void onConfirm(String id) {
                    // actionType tells the presenter whether this is a first assignment (1) or a
                    // reassignment (2). deliveryOrderId names the order picked before the list was
                    // fetched.
                    presenter.assignDelivery2(deliveryOrderId, id, actionType);
                }
            });
            deliveryManDialog.show(getChildFragmentManager());
        } else if (what == 50104) {
            // Code 50104 carries a message string, which is shown in the tip dialog; the button
            // callback returns true.
            showTipDialog((String) t, "我知道了", () -> {
                return true;
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // After the first load this reloads only if setNeedRefresh(true) was called while the
        // fragment was away.
        if (needRefresh) {
            loadOrders(true);
        }
    }

    @Override
    public void onRefresh() {
        // Clearing dialogContext means this load and every later one pass null to loadOrderList. Only
        // loads before the first pull-to-refresh or reloadAll pass the context.
        dialogContext = null;
        loadOrders(true);
        // Only the home caller posts -1 on the shared refresh channel when the user pulls to
        // refresh.
        if (TextUtils.equals(from, "home")) {
            LiveEventBus.get("refresh").post(-1);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // If param2's second part is not an integer, parseInt throws NumberFormatException and
            // the fragment fails in onCreate.
            type = getArguments().getInt("param1");
            String param2 = getArguments().getString("param2");
            if (!TextUtils.isEmpty(param2)) {
                String[] split = param2.split(",");
                if (split.length == 2) {
                    statusText = split[0];
                    orderStatus = Integer.parseInt(split[1]);
                }
            }
            from = getArguments().getString("from");
        }
    }

    private int type;

    /**
     * Clears dialogContext in the same way onRefresh does, then loads page 1. The needRefresh
     * assignment is undone at once because loadOrders sets it false.
     */
    public void reloadAll() {
        dialogContext = null;
        needRefresh = true;
        loadOrders(true);
    }

    /**
     * Reloads page 1. The load builders read the date range from the host activity, not from these
     * arguments.
     */
    public void reloadForDateRange(String startTime, String endTime) {
        needRefresh = true;
        loadOrders(true);
    }

    public void setNeedRefresh(boolean needRefresh) {
        this.needRefresh = needRefresh;
    }

    /**
     * Each of these wraps one presenter call with the order id; the reply comes back through
     * onRemoteDataCallBack.
     */
    private void cancelOrder(OrderData data) {
        presenter.agreeCancel(data.getOrderId());
    }

    private void rejectOrder(OrderData data) {
        presenter.refuseCancelOrder2(data.getOrderId());
    }

    private void pickUpOrder(OrderData data) {
        presenter.pickOrder2(data.getOrderId());
    }

    // 确认发出
    private void confirmShipped(OrderData data) {
        presenter.confirmPickUp(data.getOrderId());
    }

    private TipDialog tipDialog;

    /**
     * One TipDialog is created lazily and reused. Each call rebuilds its title, message and single
     * button, and show is called only when the dialog is not already showing.
     */
    public void showTipDialog(String content, String btnContent, TipDialog.DialogClickListener buttonListener) {
        if (tipDialog == null) {
            tipDialog = new TipDialog(context);
        }
        tipDialog.builder()
                .setRootPadding(0, DensityUtils.dp2px(context, 20), 0, 0)
                .setContentPadding(DensityUtils.dp2px(context, 26), DensityUtils.dp2px(context, 4), DensityUtils.dp2px(context, 26), DensityUtils.dp2px(context, 20))
                .setTitleStyled("温馨提示", Color.parseColor("#333333"), 17, Gravity.CENTER, true)
                .setMessageStyled(content, Color.parseColor("#666666"), 15, Gravity.START, false)
                .setButtonHeight(50)
                .setDialogCancelable(true)
                .setOutsideCancelable(false).setDialogCancelable(true)
                .hideLeftButton()
                .hideRightButton()
                .setSingleButton(btnContent, buttonListener)
                .setCenterTextWithSize(btnContent, Color.parseColor("#ff00c54b"), 17);
        if (!tipDialog.isShowing()) {
            tipDialog.show();
        }
    }

    /**
     * 检查保险状态
     */
    private void checkInsurance(OrderData data) {
        // Goes straight to the pick-up dialog when the insurance status is 2 or the stored prompt
        // flag is already true. Otherwise it stores the flag first and then shows the insurance
        // prompt, so the prompt appears at most once while that preference is kept.
        boolean alreadyPrompted = (boolean) SpUtils.getValue("insurance_status", false);
        boolean show_alert = AppSession.getInstance().getInsuranceStatus() == 2;
        // 展示弹窗
        if (show_alert) {
            showPickUpDialog(data);
        } else if (alreadyPrompted) {
            showPickUpDialog(data);
        } else {
            SpUtils.putValue("insurance_status", true);
            ConfirmDialog2 dialog = ConfirmDialog2.newInstanceWithType(4,
                    "门店尚未购买保险，请尽快购买以免影响接单。", "");
            dialog.setListener(new ConfirmDialog2.DualButtonListener() {
                @Override
                public void onLeftClick() {
                    // The left button continues to the pick-up dialog; the right button opens the
                    // insurance notice instead.
                    confirmPickUp(OrderListFragment.this, data);
                }

                @Override
                public void onRightClick() {
                    startTargetActivity(ActivityInsuranceNotice.class, null);
                }
            });
            dialog.show(getChildFragmentManager());
        }
    }

    // 拣货 弹窗
    private void showPickUpDialog(OrderData data) {
        // Confirming runs pickUpOrder. For isUserTypeOne sessions a red tip is added when the
        // platform auto pick-up setting is 1 and the shop's is 0; tapping the tip opens the
        // function settings.
        ConfirmDialog2 dialog = ConfirmDialog2.newInstanceWithType(3, "是否确认完成拣货", "拣货确认");
        dialog.setListener((ConfirmDialog2.RightButtonListener) () -> {
            pickUpOrder(data);
        });
        ShopInfo info = AppSession.getInstance().getShopInfo();
        // 平台已开启自动拣货、门店未开启时提示
        if (AppSession.getInstance().isUserTypeOne()) {
            if (info.getPlatformAutoPickUp() == 1 && info.getShopAutoPickUp() == 0) {
                dialog.setRedTipContent("老板您好，自动拣货功能已上线啦~", () -> {
                    openFuncSet(info);
                });
            }
        }
        dialog.show(getChildFragmentManager());
    }

    /**
     * Passes the shop's short name and logo to the settings screen.
     */
    private void openFuncSet(ShopInfo info) {
        Bundle bundle = new Bundle();
        bundle.putString("name", info.getShopShort());
        bundle.putString("logo", info.getShopLogo());
        startTargetActivity(FuncSetActivity.class, bundle);
    }

    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        // The position is stored before any branch so that a later code 10 reply can remove this
        // row. Buttons are told apart by view id and then by the exact text they currently show.
        clickedPosition = position;
        OrderData orderData = this.adapter.getItem(position);
        if (view.getId() == R.id.btn_print) {
            TextView textView = (TextView) view;
            if (TextUtils.equals("打印订单", textView.getText())) {
                ConfirmDialog2 dialog = ConfirmDialog2.newInstanceWithType(2, "确定打印订单详情吗？", "提示");
                dialog.setListener(new ConfirmDialog2.RightButtonListener() {
                    @Override
                    public void onRightClick() {
                        presenter.printOrder2(orderData.getOrderId());
                    }
                });
                dialog.show(getChildFragmentManager());
            } else if (TextUtils.equals("驳回", textView.getText())) {
                ConfirmDialog2 dialog = ConfirmDialog2.newInstanceWithType(3, "是否确认驳回该订单", "订单驳回确认");
                dialog.setListener((ConfirmDialog2.RightButtonListener) () -> {
                    rejectOrder(orderData);
                });
                dialog.show(getChildFragmentManager());
            }
        } else if (view.getId() == R.id.btn) {
            TextView textView = (TextView) view;
            if (TextUtils.equals("拣货", textView.getText())) {
                // actionType is set before the dialog opens so that the code 10 toast says
                // picking. Picking goes through showPickUpDialog and its auto-pick-up tip.
                actionType = 3;
                showPickUpDialog(orderData);
            } else if (TextUtils.equals("确认收货", textView.getText())) {
                actionType = 4;
                ConfirmDialog2 dialog = ConfirmDialog2.newInstanceWithType(2, "请确认：取消的订单，已退货到门店？", "确认收货");
                dialog.setListener(new ConfirmDialog2.RightButtonListener() {
                    @Override
                    public void onRightClick() {
                        presenter.receiptOrder2(orderData.getOrderId());
                    }
                });
                dialog.show(getChildFragmentManager());
            } else if (TextUtils.equals("指派配送员", textView.getText())) {
                actionType = 1;
                // Assignment takes two requests: this one fetches the rider list (reply code 11),
                // and then the chosen rider is sent together with this stored order id.
                this.deliveryOrderId = orderData.getOrderId();
                presenter.queryDeliveryList(deliveryOrderId);
            } else if (TextUtils.equals("确认取消", textView.getText())) {
                ConfirmDialog2 dialog = ConfirmDialog2.newInstanceWithType(3, "是否确认取消该订单", "订单取消确认");
                dialog.setListener((ConfirmDialog2.RightButtonListener) () -> {
                    cancelOrder(orderData);
                });
                dialog.show(getChildFragmentManager());
            } else if (TextUtils.equals("确认出货", textView.getText())) {
                ConfirmDialog2 dialog = ConfirmDialog2.newInstanceWithType(3, "是否确认订单已出货", "出货确认");
                dialog.setListener((ConfirmDialog2.RightButtonListener) () -> {
                    confirmShipped(orderData);
                });
                dialog.show(getChildFragmentManager());
            } else if (TextUtils.equals("转派配送员", textView.getText())) {
                actionType = 2;
                this.deliveryOrderId = orderData.getOrderId();
                presenter.queryDeliveryList(deliveryOrderId);
            }
        } else if (view.getId() == R.id.tv_call) {
            // An empty or null customer phone shows a toast instead of the contact dialog.
            if (TextUtils.isEmpty(orderData.getMobile())) {
                ToastUtils2.show(context, "号码错误", 2);
                return;
            }
            ContactUsDialog.newInstanceWithPhone(orderData.getMobile()).show(getChildFragmentManager());
        } else if (view.getId() == R.id.deliveryman_call) {
            if (TextUtils.isEmpty(orderData.getDeliveryMobile())) {
                ToastUtils2.show(context, "号码错误", 2);
                return;
            }
            ContactUsDialog.newInstanceWithPhone(orderData.getDeliveryMobile()).show(getChildFragmentManager());
        } else if (view.getId() == R.id.btn_finish) {
            // Confirming sends finishOrder, whose reply (code 14) reloads the list. The left
            // button has no action.
            MessageDialog messageDialog = MessageDialog.createWithButtons("请保证该订单已送达，以免产生不必要的纠纷", "提示", "取消", "确认送达");
            messageDialog.setButtonListener(new MessageDialog.MessageButtonListener() {
                @Override
                public void onLeftClick() {

                }

                @Override
                public void onRightClick() {
                    presenter.finishOrder(orderData.getOrderId());
                }
            });
            messageDialog.show(getChildFragmentManager());
        } else if (view.getId() == R.id.tv_address) {
            // Opens the map with the order's coordinates, delivery distance, address, avatar and
            // delivery number.
            StoreMapActivity.start(context, orderData.getAddressLat(), orderData.getAddressLng(), orderData.getDeliveryDistance(), orderData.getVipAddress(), orderData.getAvatar(), orderData.getDeliveryNo());
        }
    }

    /**
     * A reset sets the page to 1; otherwise the adapter's current page index is sent unchanged.
     * The five listed codes use the verification request and all others use the status-filtered
     * list. For example, -10 takes the verification path and is sent as 0.
     */
    private void loadOrders(boolean isReset) {
        if (isReset) {
            adapter.setPageIndex(1);
        }
        needRefresh = false;
        if (orderStatus == -10 ||
                orderStatus == 112 ||
                orderStatus == 106 ||
                orderStatus == 113 ||
                orderStatus == 105) {
            loadVerificationOrders();
        } else {
            loadOrdersByStatus(orderStatus);
        }
    }

    /**
     * These static accessors expose private fragment state and actions to callers that hold a
     * fragment reference.
     */
    public static String getDeliveryOrderId(OrderListFragment orderListFragment) {
        return orderListFragment.deliveryOrderId;
    }

    public static int getActionType(OrderListFragment orderListFragment) {
        return orderListFragment.actionType;
    }

    public static OrderPresent getPresenter(OrderListFragment orderListFragment) {
        return orderListFragment.presenter;
    }

    /**
     * Opens the pick-up dialog for the given order; the insurance prompt's left button uses this.
     */
    public static void confirmPickUp(OrderListFragment orderListFragment, OrderData orderData) {
        orderListFragment.showPickUpDialog(orderData);
    }

    private void loadVerificationOrders() {
        JsonObject requestParams = new JsonObject();
        requestParams.addProperty("pageNum", adapter.getPageIndex());
        requestParams.addProperty("pageSize", adapter.getPageSize());
        requestParams.addProperty("shopId", AppSession.getInstance().getShopId());
        requestParams.addProperty("requestSource", 2);
        int statusTemp = orderStatus;
        // Only -10 is rewritten, to 0; the other four verification codes are sent as they are.
        if (orderStatus == -10) {
            statusTemp = 0;
        }
        requestParams.addProperty("orderStatus", statusTemp);
        // Search text is added only when the fragment's context is a
        // VerificationOrderManageActivity. Start and end dates are added only when the host
        // activity is one.
        if (context instanceof VerificationOrderManageActivity) {
            String searchText = ((VerificationOrderManageActivity) context).getSearchText();
            requestParams.addProperty("mobileOrUserName", searchText);
        }
        if (getActivity() instanceof VerificationOrderManageActivity) {
            VerificationOrderManageActivity activity = (VerificationOrderManageActivity) getActivity();
            requestParams.addProperty("startDate", activity.getStartTime());
            requestParams.addProperty("endDate", activity.getEndTime());
        }

        presenter.loadVerifyShopOrderPage2(requestParams);
    }

    /**
     * The status is sent as pickingStatus, with requestSource fixed at 2.
     */
    private void loadOrdersByStatus(int pickingStatus) {
        JsonObject requestParams = new JsonObject();
        requestParams.addProperty("pageNum", adapter.getPageIndex());
        requestParams.addProperty("pageSize", adapter.getPageSize());
        requestParams.addProperty("shopId", AppSession.getInstance().getShopId());
        requestParams.addProperty("requestSource", 2);
        requestParams.addProperty("pickingStatus", pickingStatus);

        // 手机号或用户名搜索
        if (context instanceof OrderManageActivity) {
            String searchText = ((OrderManageActivity) context).getSearchText();
            requestParams.addProperty("mobileOrUserName", searchText);
        }
        // 待提货单独请求
        if (orderStatus == 203 && TextUtils.equals("待提货", statusText)) {
            requestParams.addProperty("orderStatus", 111);
        }
        // 这两种状态的列表需要排序
        if (orderStatus == 0 || orderStatus == 204) {
            requestParams.addProperty("collation", 1);
        }
        // The home caller uses queryOrderAndProductPageList with no dates. Any other caller uses
        // queryShopOrderPage and adds dates when the host is an OrderManageActivity.
        if (TextUtils.equals(from, "home")) {
            presenter.loadOrderList("queryOrderAndProductPageList", requestParams, dialogContext);
        } else {
            // 日期
            if (getActivity() instanceof OrderManageActivity) {
                OrderManageActivity activity = (OrderManageActivity) getActivity();
                requestParams.addProperty("startDate", activity.getStartTime());
                requestParams.addProperty("endDate", activity.getEndTime());
            }
            presenter.loadOrderList("queryShopOrderPage", requestParams, dialogContext);
        }
    }
}
