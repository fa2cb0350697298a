/*
 * Lists group orders for one tab, either on the home page or on the group order screen, with pull
 * to refresh, paging and a scan-to-verify flow. onCreate takes the tab and page type from the
 * arguments. initViews creates three presenters, the list and a pin_refresh subscription.
 * loadOrders sends the requests for the current page type, and every reply comes back through
 * onRemoteDataCallBack, keyed by an integer code. The shipment button leads through camera
 * permission to a scan; the scanned text is looked up as a write-off detail, and confirming it
 * performs the write-off, which broadcasts refresh events.
 */
package app.delivery.fee.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.belbeto.store.R;
import com.belbeto.store.home.entity.OrderData;
import com.belbeto.store.home.entity.PinOrderData;
import com.belbeto.store.home.view.OrderPresent;
import com.belbeto.store.home.view.PinOrderPresent;
import com.belbeto.store.insurance.view.ActivityInsuranceNotice;
import com.belbeto.store.manage.adapter.TogetherOrderAdapter;
import com.belbeto.store.manage.entity.PinOrderSummaryBean;
import com.belbeto.store.manage.entity.WriteOffDetailBean;
import com.belbeto.store.manage.entity.set.CommonPage;
import com.belbeto.store.manage.view.activity.TogetherOrderActivity;
import com.belbeto.store.manage.view.activity.TogetherOrderDetailActivity;
import com.belbeto.store.manage.view.activity.TogetherPickedOrderActivity;
import com.belbeto.store.manage.view.presenter.VerifyOrderPresent;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.network.ObjectEty;
import com.belbeto.store.view.CustomSwipeRefresh;
import com.ruffian.library.widget.RTextView;
import com.vallevan.baselib.http.net.revert.BaseResponseEntity;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.yzq.zxinglibrary.bean.ZxingConfig;

import app.base.fragment.BaseFragment;
import app.dialog2.CommonTipDialog;
import app.dialog2.ConfirmDialog2;
import app.dialog2.MessageDialog;
import app.dialog2.VerifyOrderDialog;
import app.account.AppSession;
import app.toast.DensityUtils;
import app.toast.SpUtils;
import app.toast.ToastUtils2;

import java.util.List;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class TogetherOrderFragment extends BaseFragment implements IPresenterListener, OnLoadMoreListener, OnItemClickListener, OnItemChildClickListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * ARG_PARAM1 carries the tab status and ARG_PARAM2 the page type, as read in onCreate.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private TextView totalOrderText;
    private TextView pinSumText;
    private TextView actualPayText;
    private LinearLayout headerLayout;
    private View headerView;
    /**
     * True when the next onResume must reload page 1; every loadOrders call clears it.
     */
    private boolean needRefresh = true;
    /**
     * Kept as a string, but the list reply parses it with Integer.parseInt, so it must hold a
     * plain integer.
     */
    private String tabStatus;
    private String pageType;
    private String text;
    private TogetherOrderAdapter togetherOrderAdapter;
    private int currentPage = 1;
    private VerifyOrderPresent verifyPresenter;
    private final int REQUEST_CODE_SCAN = 111;
    /**
     * Genre of the order in the last write-off dialog; it picks the success toast text when the
     * write-off reply arrives.
     */
    private int orderGenre;
    private PinOrderPresent pinOrderPresenter;
    private OrderPresent orderPresenter;
    private Context cachedContext;

    public TogetherOrderFragment() {

    }


    /**
     * Handles pin_refresh broadcasts: 114 reloads only a tab "2" list and 112 only a tab "3" list,
     * and other values are ignored. A successful write-off posts 112, so tab "3" lists reload
     * after it.
     */
    private void onPinEvent(Integer msg) {
        if (msg == 114 && "2".equals(tabStatus)) {
            onRefresh();
        } else if (msg == 112 && "3".equals(tabStatus)) {
            onRefresh();
        }
    }

    private CustomSwipeRefresh swipeRefresh;

    private void confirmDelivery(OrderData order) {

        orderPresenter.pickOrder2(order.getOrderId());
    }


    public static TogetherOrderFragment newInstance(String param1, String param2) {
        TogetherOrderFragment fragment = new TogetherOrderFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_PARAM1, param1);
        bundle.putString(ARG_PARAM2, param2);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The type 3 confirm dialog acts only on its right button, which sends the pick request for
     * this order's id.
     */
    private void showConfirmDeliveryDialog(OrderData order) {
        ConfirmDialog2 dialog = ConfirmDialog2.newInstanceWithType(3, "是否确认完成拣货", "拣货确认");
        dialog.setListener((ConfirmDialog2.RightButtonListener) () -> confirmDelivery(order));
        dialog.show(getChildFragmentManager());
    }

    /**
     * 初始化列表
     *
     * @param view
     */
    private void initRecycler(View view) {
        RecyclerView recycleView = view.findViewById(R.id.recycleView);
        // A 10 dp top padding with clipToPadding off lets rows scroll through the padding area
        // instead of being cut at its edge.
        recycleView.setPadding(0, DensityUtils.dpToPx(context, 10),
                0, 0);
        recycleView.setClipToPadding(false);
        recycleView.setLayoutManager(new LinearLayoutManager(context));
        togetherOrderAdapter = new TogetherOrderAdapter(10, pageType, tabStatus);
        togetherOrderAdapter.setEmptyImageAndText(R.drawable.img_empty_order, "暂无数据");
        togetherOrderAdapter.getLoadMoreHelper().setOnLoadMoreListener(this);
        togetherOrderAdapter.setOnItemClickListener(this);
        togetherOrderAdapter.setOnItemChildClickListener(this);
        recycleView.setAdapter(togetherOrderAdapter);
        togetherOrderAdapter.removeAllHeaderView();
        // Only pages other than the home page get the summary header. On the home page,
        // headerLayout and the three text views stay null, and the summary that fills them is
        // requested only for the togetherOrder page type.
        if (!pageType.equals("HomeTogetherOrder")) {
            headerView = LayoutInflater.from(context).inflate(R.layout.head_together_order, null);
            headerLayout = headerView.findViewById(R.id.lin_head);
            totalOrderText = headerView.findViewById(R.id.tvTotalOrderSum);
            pinSumText = headerView.findViewById(R.id.tvPinSum);
            actualPayText = headerView.findViewById(R.id.tvActualPay);
            togetherOrderAdapter.addHeaderView(headerView);
        }
    }

    /**
     * These static accessors are called by the anonymous listeners below, which pass
     * TogetherOrderFragment.this to reach private members.
     */
    public static VerifyOrderPresent getVerifyPresenter(TogetherOrderFragment fragment) {
        return fragment.verifyPresenter;
    }

    public static PinOrderPresent getPinOrderPresenter(TogetherOrderFragment fragment) {
        return fragment.pinOrderPresenter;
    }

    public static void showDeliveryDialog(TogetherOrderFragment fragment, OrderData orderData) {
        fragment.showConfirmDeliveryDialog(orderData);
    }

    /**
     * Caps header counts for display: 999 stays "999", while 1000 and above become "999+".
     */
    private String formatCount(int count) {
        if (count > 999) {
            return "999+";
        }
        return String.valueOf(count);
    }

    /**
     * With reset, the adapter goes back to page 1; otherwise, as for load-more, the adapter's
     * current page index is requested. Clearing needRefresh stops the next onResume from loading
     * again. Page types other than the two named ones send no request.
     */
    private void loadOrders(boolean reset) {
        if (reset)
            togetherOrderAdapter.setPageIndex(1);
        needRefresh = false;
        if ("HomeTogetherOrder".equals(pageType)) {
            pinOrderPresenter.loadPinMainOrderList(togetherOrderAdapter.getPageIndex(), togetherOrderAdapter.getPageSize(),
                    AppSession.getInstance().getShopId(), tabStatus, getContext());
            // After each home list request, -1 is posted on the refresh channel.
            LiveEventBus.get("refresh").post(-1);
        } else if ("togetherOrder".equals(pageType)) {
            // The "togetherOrder" page must be hosted by TogetherOrderActivity. The summary and
            // the page use its search text and date range.
            TogetherOrderActivity activity = (TogetherOrderActivity) getActivity();
            // The header summary and the page list are requested separately with the same filters,
            // and their replies arrive under different codes.
            pinOrderPresenter.loadPinOrderSummary(activity.getSearchText(),
                    activity.getStartTime(),
                    activity.getEndTime(),
                    AppSession.getInstance().getShopId(),
                    tabStatus);

            pinOrderPresenter.loadPinOrderPageList(activity.getSearchText(),
                    activity.getStartTime(),
                    activity.getEndTime(),
                    togetherOrderAdapter.getPageIndex(),
                    togetherOrderAdapter.getPageSize(),
                    AppSession.getInstance().getShopId(),
                    tabStatus, getContext());
        }
    }

    /**
     * If the store's insurance status is 2, the pick dialog opens at once. Otherwise the notice
     * shows only while the stored flag is false; the flag is saved before the notice opens, so
     * later taps go straight to the pick dialog. The notice's left button continues to the pick
     * dialog, and its right button opens the insurance notice screen.
     */
    private void checkInsuranceAndConfirm(OrderData orderData) {
        boolean noticeShown = (boolean) SpUtils.getValue("insurance_status", false);
        if (AppSession.getInstance().getInsuranceStatus() == 2) {
            showConfirmDeliveryDialog(orderData);
        } else {
            if (noticeShown) {
                showConfirmDeliveryDialog(orderData);
            } else {
                SpUtils.putValue("insurance_status", true);
                final ConfirmDialog2 dialog = ConfirmDialog2.newInstanceWithType(4, "门店尚未购买保险，请尽快购买以免影响接单。", "");
                dialog.setListener(new ConfirmDialog2.DualButtonListener() {
                    @Override
                    public void onLeftClick() {
                        showDeliveryDialog(TogetherOrderFragment.this, orderData);
                    }

                    @Override
                    public void onRightClick() {
                        startTargetActivity(ActivityInsuranceNotice.class, null);
                    }
                });
                dialog.show(getChildFragmentManager());
            }
        }
    }

    @Override
    public void onFirstResume() {
        // Skipped until the view exists, because loadOrders uses the adapter and presenters that
        // initViews creates.
        if (!isViewCreated) return;
        loadOrders(true);
    }

    @Override
    public Object getLayout() {
        return R.layout.fragment_together;
    }


    @NeedsPermission("android.permission.CAMERA")
    public void startScanner() {
        // Opens the QR scanner with full-screen scan and album picking turned off; the result
        // comes back to onActivityResult under request code 111.
        Intent intent = new Intent(context, CaptureActivity.class);
        ZxingConfig config = new ZxingConfig();
        config.setScanLineColor(com.vallevan.baselib.R.color.main);
        config.setFullScreenScan(false);
        config.setShowAlbum(false);
        intent.putExtra("zxingConfig", config);
        startActivityForResult(intent, REQUEST_CODE_SCAN);
    }

    @OnNeverAskAgain("android.permission.CAMERA")
    public void onCameraNeverAskAgain() {
        ToastUtils2.show(context, "必须同意相机权限才能使用扫一扫", 2);

    }

    @OnPermissionDenied("android.permission.CAMERA")
    public void onCameraDenied() {
        ToastUtils2.show(context, "必须同意相机权限才能使用扫一扫", 2);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful scan that returns data is handled. Empty decoded text shows an error
        // toast; any other text is sent for a write-off detail lookup, whose reply arrives as code
        // 5001.
        if (requestCode == REQUEST_CODE_SCAN && resultCode == Activity.RESULT_OK) {
            if (null != data) {
                String resultString = data.getStringExtra("codedContent");

                if (TextUtils.isEmpty(resultString)) {
                    ToastUtils2.show(getContext(), "数据出错", 2);
                    return;
                }

                verifyPresenter.loadWriteOffDetail(resultString);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            tabStatus = getArguments().getString(ARG_PARAM1);
            pageType = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adt, @NonNull View view, int position) {
        // The tapped row's order is read before the button is identified, because every branch
        // needs its id.
        PinOrderData order = togetherOrderAdapter.getData().get(position);
        if (view.getId() == R.id.formGroup) {
            // Only the right button of this prompt acts, by asking the presenter to complete the
            // group; the left button runs nothing.
            MessageDialog dialog = MessageDialog.createWithButtons("当前拼团人数还未满足设定的参团人数，是否确定助TA立即成团？", "", "取消", "确定");
            dialog.setButtonListener(new MessageDialog.MessageButtonListener() {
                @Override
                public void onRightClick() {
                    getPinOrderPresenter(TogetherOrderFragment.this).confirmPinHelpSuccess(order.getId());
                }

                @Override
                public void onLeftClick() {

                }
            });
            dialog.show(getChildFragmentManager());
            return;
        }
        if (view.getId() == R.id.picking) {
            RTextView textView = (RTextView) view;
            // The picking button's label decides its action. The "确认出货" label starts the camera
            // permission and scan flow; any other label opens the picked-order screen for this
            // group order.
            if (textView.getText().toString().equals("确认出货")) {
                CameraPermissionHelper.requestCameraPermission(this);
            } else {
                Bundle bundle = new Bundle();
                bundle.putSerializable("pinMainId", order.getId());
                startTargetActivity(TogetherPickedOrderActivity.class, bundle);
            }
        } else if (view.getId() == R.id.tvPrint) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("pinMainId", order.getId());
            startTargetActivity(TogetherPickedOrderActivity.class, bundle);
        }
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adt, @NonNull View view, int position) {
        Bundle bundle = new Bundle();
        bundle.putString("mainId", togetherOrderAdapter.getData().get(position).getId());
        bundle.putInt("pinResult", togetherOrderAdapter.getData().get(position).getPinResult());
        startTargetActivity(TogetherOrderDetailActivity.class, bundle);
    }


    @Override
    public void onLoadMore() {
        // Does not reset, so the request uses whatever page index the adapter currently holds.
        loadOrders(false);
    }

    @Override
    public void onRemoteDataCallBack(int what, Object object) {
        // Every reply stops the refresh spinner, whatever its code.
        swipeRefresh.setRefreshing(false);
        // Codes 1212 and 1235 both carry a page of orders, and each item is tagged with this tab's
        // number before display. A null page passes a null list with no next page.
        if (1212 == what || 1235 == what) {
            CommonPage<PinOrderData> order = (CommonPage<PinOrderData>) object;
            if (order != null &&
                    order.getList() != null) {
                for (PinOrderData orderData : order.getList()) {
                    orderData.setTabStatus(Integer.parseInt(tabStatus));
                }
            }
            togetherOrderAdapter.setPageData(order == null ? null : order.getList(),
                    order != null && order.isHasNextPage(), togetherOrderAdapter.getPageSize());
        } else if (1239 == what) {
            // A missing summary hides the header with INVISIBLE, which keeps its space and leaves
            // the old numbers in the text views.
            PinOrderSummaryBean summaryBean = (PinOrderSummaryBean) object;
            if (summaryBean != null) {
                headerLayout.setVisibility(View.VISIBLE);
            } else {
                headerLayout.setVisibility(View.INVISIBLE);
            }
            if (summaryBean != null) {
                totalOrderText.setText(formatCount(summaryBean.getMainNum()));
                pinSumText.setText(formatCount(summaryBean.getOrderNum()));
                actualPayText.setText("¥" + summaryBean.getOrderSum());
            }
        } else if (5001 == what) {
            // The write-off detail is taken from the reply's data field and shown in the confirm
            // dialog.
            ObjectEty entity = (ObjectEty) object;
            showWriteOffDialog((WriteOffDetailBean) entity.getData());

        } else if (5002 == what) {
            // 核销成功
            if (orderGenre == 1) {
                ToastUtils2.show(context, "已提货成功", 1);
            } else {
                ToastUtils2.show(context, "已核销成功", 1);
            }
            // Both broadcasts are sent whatever the genre; the pin_refresh value 112 reloads tab
            // "3" lists through onPinEvent.
            LiveEventBus.get("refresh").post(-2);
            LiveEventBus
                    .get("pin_refresh")
                    .post(112);
        } else if (what == 5101) {
            // The message is shown in a tip dialog, and the list reloads at once without waiting
            // for the dialog to close.
            CommonTipDialog.newInstance((String) object, "", "", "我知道了").show(getChildFragmentManager());
            onRefresh();
        } else if (1669 == what) {
            // The list reloads either way; on failure, the server's message is shown instead of
            // the success toast.
            BaseResponseEntity objectBaseResponseEntity = (ObjectEty) object;
            if (objectBaseResponseEntity.success()) {
                ToastUtils2.show(context, "帮他成团成功", 1);
            } else {
                ToastUtils2.show(context, objectBaseResponseEntity.getMessage(), 2);
            }
            onRefresh();
        }
    }


    public void showWriteOffDialog(WriteOffDetailBean bean) {
        // orderGenre is stored before the dialog opens, so the later code 5002 reply can choose
        // its toast.
        orderGenre = bean.getOrderGenre();
        VerifyOrderDialog dialog = VerifyOrderDialog.newInstance(bean, bean.getOrderGenre());
        dialog.setListener(new VerifyOrderDialog.VerifyOrderListener() {
            @Override
            public void onConfirm() {
                // 确认核销
                getVerifyPresenter(TogetherOrderFragment.this).writeOff(bean.getOrderId());
            }

            @Override
            public void onReject() {

            }
        });
        dialog.show(getChildFragmentManager());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // The helper acts only on its own camera request code, so any other request code passes
        // through it with no effect.
        CameraPermissionHelper.handlePermissionResult(this, requestCode, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads only while needRefresh is set, and loadOrders clears it, so this path reloads at
        // most once until the flag is set again.
        if (needRefresh) {
            loadOrders(true);
        }
    }

    @Override
    public void onRefresh() {
        cachedContext = null;
        loadOrders(true);
    }

    public void reloadOrders() {
        cachedContext = null;
        // The flag set here is cleared again by loadOrders in the same call, so it is false when
        // this returns.
        needRefresh = true;
        loadOrders(true);
    }

    /**
     * The range used comes from the host activity, which loadOrders reads for the togetherOrder
     * page.
     */
    public void reloadByDateRange(String beginDate, String endDate) {
        needRefresh = true;
        loadOrders(true);
    }

    /**
     * Lets the host force a page-1 reload on the next onResume.
     */
    public void setNeedRefresh(boolean needRefresh) {
        this.needRefresh = needRefresh;
    }

    @Override
    public void initViews(View view) {
        // The presenters are created before initRecycler so that any load started after view
        // creation finds them; cachedContext is assigned in the same step.
        orderPresenter = new OrderPresent(cachedContext = context, lifecycle, this);
        pinOrderPresenter = new PinOrderPresent(context, lifecycle, this);
        verifyPresenter = new VerifyOrderPresent(context, lifecycle, this);
        swipeRefresh = view.findViewById(R.id.swipe);
        swipeRefresh.setOnRefreshListener(this);
        initRecycler(view);
        LiveEventBus
                .get("pin_refresh", Integer.class).observe(this, msg -> onPinEvent(msg));
    }
}
