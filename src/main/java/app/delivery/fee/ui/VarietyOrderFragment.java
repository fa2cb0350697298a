/*
 * Shows a paged, pull-to-refresh list of orders of one type, lets the user call a customer or
 * confirm a shipment, and scans codes with the camera. onCreate reads orderType from the
 * arguments, and it is parsed as an int on every page request, so it must be a numeric string.
 * loadData picks the page index and asks pinOrderPresenter for a page. Page results and shipment
 * outcomes come back through onRemoteDataCallBack, which fills the adapter or reloads. needRefresh
 * is cleared by every load and set by reload, filterByTime and setNeedRefresh, so the next
 * onResume starts again from page one.
 */
package app.delivery.fee.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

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
import com.belbeto.store.home.entity.VarietyOrderData;
import com.belbeto.store.home.view.OrderPresent;
import com.belbeto.store.home.view.PinOrderPresent;
import com.belbeto.store.manage.adapter.VarietyOrderAdapter;
import com.belbeto.store.manage.entity.CommonPageResponse;
import com.belbeto.store.manage.view.presenter.VerifyOrderPresent;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.view.CustomSwipeRefresh;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.yzq.zxinglibrary.bean.ZxingConfig;

import app.base.fragment.BaseFragment;
import app.toast.ToastUtils2;
import app.util.AppUtils;
import app.dialog2.ConfirmDialog2;
import app.toast.DensityUtils;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

/**
 * Camera permission requests and results go through CameraPermissionHelper2, which calls back into
 * openScanner, onCameraNeverAskAgain and onCameraPermissionDenied, so those methods must stay
 * public.
 */
@RuntimePermissions
public class VarietyOrderFragment extends BaseFragment implements IPresenterListener, OnLoadMoreListener, OnItemClickListener, OnItemChildClickListener, SwipeRefreshLayout.OnRefreshListener {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Ties the scanner launched in openScanner to the result check in onActivityResult.
     */
    private final int REQUEST_SCAN = 111;
    private String orderType;
    private String extraParam;
    private VarietyOrderAdapter adapter;
    private OrderPresent orderPresenter;
    private PinOrderPresent pinOrderPresenter;
    private CustomSwipeRefresh swipeRefreshLayout;
    /**
     * Starts true so the first onResume loads data; loadData clears it.
     */
    private boolean needRefresh = true;
    private VerifyOrderPresent verifyPresenter;
    private Context currentContext;
    private String cachedString;
    private View contentView;
    private LinearLayout emptyLayout;

    /**
     * Builds an adapter with a page size of 10 and routes load-more, item clicks and child clicks
     * to this fragment. Top padding with setClipToPadding(false) leaves a gap above the first row
     * that scrolls away with the list.
     */
    private void initRecycler(View view) {
        RecyclerView recycleView = view.findViewById(R.id.recycleView);
        recycleView.setPadding(0, DensityUtils.dp2px(context, 10.0F), 0, 0);
        recycleView.setClipToPadding(false);
        recycleView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new VarietyOrderAdapter(10, orderType);
        adapter.setEmptyImageAndText(R.drawable.img_empty_order, "暂无数据");
        adapter.getLoadMoreHelper().setOnLoadMoreListener(this);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
        recycleView.setAdapter(adapter);
        adapter.removeAllHeaderView();
    }


    /**
     * A reset sets the page to 1; otherwise the adapter's current page index is used.
     * Integer.parseInt throws NumberFormatException if orderType is null or not numeric. Posts -1
     * on the refresh channel before each request.
     */
    private void loadData(boolean isReset) {
        if (isReset) {
            adapter.setPageIndex(1);
        }
        needRefresh = false;
        LiveEventBus.get("refresh").post(-1);
        pinOrderPresenter.loadVarietyOrderPage(2, Integer.parseInt(orderType), adapter.getPageIndex(), adapter.getPageSize(), getContext());
    }

    /**
     * Acts only when the event is 112 and this fragment's orderType is "2"; the Integer is unboxed
     * for the comparison.
     */
    private void onPinRefreshEvent(Integer event) {
        if (event == 112 && "2".equals(this.orderType)) {
            onRefresh();
        }

    }

    /**
     * Asks the presenter to confirm pickup for this order; the outcome comes back through
     * onRemoteDataCallBack.
     */
    private void shipOrder(VarietyOrderData item) {
        orderPresenter.confirmPickUpVarietyOrder2(item.getOrderId());
    }

    public VarietyOrderFragment() {
        // Required empty public constructor
    }

    /**
     * @param orderType 订单类型
     * @return A new instance of fragment VarietyOrderFragment.
     */

    public static VarietyOrderFragment newInstance(String orderType, String param2) {
        VarietyOrderFragment fragment = new VarietyOrderFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, orderType);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Called by CameraPermissionHelper2 when the system will no longer prompt for the camera.
     */
    @OnNeverAskAgain("android.permission.CAMERA")
    public void onCameraNeverAskAgain() {
        ToastUtils2.show(context, "必须同意相机权限才能使用扫一扫", 2);

    }

    @Override
    public void onFirstResume() {
        // Before the view exists the adapter and presenters are still null, so loading is skipped.
        if (isViewCreated == false) {
            return;
        }
        loadData(true);
    }

    public void reload() {
        // Sets needRefresh and reloads from page one.
        currentContext = null;
        needRefresh = true;
        loadData(true);
    }

    public void filterByTime(String beginTime, String endTime) {
        needRefresh = true;
        loadData(true);
    }

    @OnPermissionDenied("android.permission.CAMERA")
    public void onCameraPermissionDenied() {
        ToastUtils2.show(context, "必须同意相机权限才能使用扫一扫", 2);
    }

    public void setNeedRefresh(boolean needRefresh) {
        this.needRefresh = needRefresh;
    }

    @NeedsPermission("android.permission.CAMERA")
    public void openScanner() {
        Intent intent = new Intent(context, CaptureActivity.class);
        ZxingConfig config = new ZxingConfig();
        config.setScanLineColor(com.vallevan.baselib.R.color.main);
        config.setFullScreenScan(false);
        config.setShowAlbum(false);
        intent.putExtra("zxingConfig", config);
        startActivityForResult(intent, REQUEST_SCAN);
    }

    @Override
    public Object getLayout() {
        return R.layout.fragment_together;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other requests, cancelled scans and missing data are ignored.
        if (requestCode != REQUEST_SCAN || resultCode != Activity.RESULT_OK) {
            return;
        }
        if (data == null) {
            return;
        }
        // An empty or missing scanned text shows an error toast; otherwise the text goes to
        // verifyPresenter to load the write-off detail.
        String content = data.getStringExtra("codedContent");
        if (TextUtils.isEmpty(content)) {
            ToastUtils2.show(getContext(), "数据出错", 2);
        } else {
            verifyPresenter.loadWriteOffDetail(content);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            orderType = getArguments().getString(ARG_PARAM1);
            extraParam = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        // The row is read from the typed field adapter, not the parameter. tvContact dials the
        // row's mobile number; btnSure asks for confirmation before shipping.
        final VarietyOrderData item = (VarietyOrderData) this.adapter.getData().get(position);
        if (view.getId() == R.id.tvContact) {
            AppUtils.dialPhone(getContext(), item.getMobile());
        } else if (view.getId() == R.id.btnSure){
            ConfirmDialog2 dialog = ConfirmDialog2.newInstanceWithType(3, "是否确认订单已出货", "出货确认");
            // item is captured when clicked, so the dialog ships that row even if the list reloads
            // while it is open.
            dialog.setListener((ConfirmDialog2.RightButtonListener) () -> shipOrder(item));
            dialog.show(getChildFragmentManager());
        }
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
    }

    @Override
    public void onLoadMore() {
        loadData(false);
    }

    @Override
    public void onRemoteDataCallBack(int what, Object obj) {
        // The refresh spinner is stopped for every callback code, including those not handled
        // below.
        swipeRefreshLayout.setRefreshing(false);
        if (12023 == what) {
            // Code 12023 is a page of orders. A null response is applied as an empty page with no
            // next page; otherwise the list and its hasNextPage flag go to the adapter.
            CommonPageResponse<VarietyOrderData> data = obj == null ? null : (CommonPageResponse<VarietyOrderData>) obj;
            if (data == null) {
                adapter.setPageData(null, false, adapter.getPageSize());
            } else {
                adapter.setPageData(data.getList(), data.isHasNextPage(), adapter.getPageSize());
            }

        }
        else if (what == 14) {
            if (obj == null) {
                Toast.makeText(getContext(), "订单已完成", Toast.LENGTH_LONG).show();
            } else {
                String msg = (String) obj;
                Toast.makeText(getContext(), msg, Toast.LENGTH_LONG).show();
            }

            loadData(true);
            LiveEventBus.get("refresh").post(-2);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the answer so CameraPermissionHelper2 can open the scanner or report the
        // denial.
        CameraPermissionHelper2.onPermissionResult(this, requestCode, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads only when flagged; because loadData clears the flag, later resumes do not reload
        // unless something sets it again.
        if (needRefresh) {
            loadData(true);
        }
    }

    @Override
    public void onRefresh() {
        currentContext = null;
        loadData(true);

    }

    @Override
    public void initViews(View rootView) {
        // Presenters are created here, so any call that reaches loadData before initViews would
        // hit null presenters.
        currentContext = context;
        orderPresenter = new OrderPresent(context, lifecycle, this);
        pinOrderPresenter = new PinOrderPresent(context, lifecycle, this);
        verifyPresenter = new VerifyOrderPresent(context, lifecycle, this);
        swipeRefreshLayout = rootView.findViewById(R.id.swipe);
        swipeRefreshLayout.setOnRefreshListener(this);
        initRecycler(rootView);
                // observe(this, ...) ties the pin_refresh subscription to this fragment's
                // lifecycle.
                LiveEventBus.get("pin_refresh", Integer.class).observe(this, event -> onPinRefreshEvent(event));

    }


}
