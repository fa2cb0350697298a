/*
 * Shows one paged, pull-to-refresh list of orders for a tab of the home or order screen, and runs
 * the per-order actions: print, pick, confirm a return receipt and assign a courier. The three
 * arguments choose the query: mParam and mKey select between the unfinished-status query and a
 * picking-status query, and mFrom selects the endpoint and a few display rules. List and action
 * requests go through OrderPresent and return to onRemoteDataCallBack by code. A row action first
 * stores its position and order id in fields that later callbacks read, so only the most recent
 * action's row is tracked.
 */
package com.belbeto.store.home.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.google.gson.JsonObject;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.belbeto.store.R;
import com.belbeto.store.base.CacheHelp;
import com.belbeto.store.dialog.CommonTipDialog;
import com.belbeto.store.dialog.DeliveryDialog;
import com.belbeto.store.dialog.InterruptDialog;
import com.belbeto.store.home.adapter.OrderAdapter;
import com.belbeto.store.home.entity.OrderBaseEty;
import com.belbeto.store.home.entity.OrderData;
import com.belbeto.store.home.entity.OrderEty;
import com.belbeto.store.home.entity.OrderRequest;
import com.belbeto.store.manage.entity.DeliveryManEty;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.network.ObjectEty;
import com.belbeto.store.view.CustomSwipeRefresh;
import com.vallevan.baselib.base.BaseFragment;
import app.toast.SpUtils;

import java.util.List;

public class FrgHomeChild extends BaseFragment implements IPresenterListener, OnLoadMoreListener, OnItemClickListener, OnItemChildClickListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * A value of 0 makes finished actions reload the whole list and lets any row open its detail;
     * other values remove the acted-on row instead.
     */
    private int mParam;
    /**
     * With mParam 0, a value of -1 selects the unfinished-status query; otherwise the value is
     * sent as pickingStatus.
     */
    private int mKey;

    /**
     * "home" selects queryOrderAndProductPageList, and "order" enables row taps and a refresh
     * offset; any other value uses queryShopOrderPage.
     */
    private String mFrom;

    private CustomSwipeRefresh swipeRefresh;

    private OrderAdapter adapter;
    private OrderPresent present;

    public static FrgHomeChild newInstance(int param1, int param2, String from) {
        FrgHomeChild fragment = new FrgHomeChild();
        Bundle args = new Bundle();
        args.putInt("param1", param1);
        args.putInt("param2", param2);
        args.putString("from", from);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam = getArguments().getInt("param1");
            mKey = getArguments().getInt("param2");
            mFrom = getArguments().getString("from");
        }
    }

    @Override
    protected Object getContentLayout() {
        return R.layout.frg_home_child;
    }

    @Override
    protected void initView(View v) {
        present = new OrderPresent(mContext, mLifecycle, this);
        swipeRefresh = v.findViewById(R.id.swipe);
        swipeRefresh.setOnRefreshListener(this);
        if (TextUtils.equals(mFrom, "order")) {
            // The refresh indicator offset changes only on the order screen.
            swipeRefresh.setRefreshOffset(0, 200);
        }
        initRecycler(v);
    }

    //初始化
    private void initRecycler(View v) {
        RecyclerView recyclerView = v.findViewById(R.id.recycleView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new OrderAdapter(10);
        adapter.setEmptyImageAndText(R.drawable.img_empty_order,"暂无数据");
        // Load-more and both click callbacks are routed to this fragment's interface methods.
        adapter.getLoadMoreHelper().setOnLoadMoreListener(this);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void normalLoad() {
        getData(true);
    }

    @Override
    public void onLoadMore() {
        // The page index is not reset here, so the next page number comes from the adapter's
        // paging state.
        getData(false);
    }

    //获取数据
    private void getData(boolean isReset) {
        // Resetting first means pageNum 1 is sent; without it a refresh would request whatever
        // page was loaded last.
        if (isReset) adapter.setPageIndex(1);
        // Example: mParam 0 with mKey -1 queries statuses 101 to 104, while mParam 0 with mKey
        // 201, or mParam 1 with any key, queries by pickingStatus mKey.
        if (mParam == 0) {
            if (mKey == -1) {
                getUnDoneData();
            } else {
                getOtherData(mKey);
            }
        } else {
            getOtherData(mKey);
        }
    }

    /**
     * 获取未完成的数据
     */
    private void getUnDoneData() {
        // Built from the unfinished status array, the adapter's page size and index, a constant 2
        // and the shop id; case 1 parses the paged reply.
        OrderRequest req = new OrderRequest(list, adapter.getPageSize(), adapter.getPageIndex(), 2, CacheHelp.instance().getShopId());
        present.loadOrderList("orderAccordingStatePage", req, mContext);
    }

    private void getOtherData(int pickingStatus) {
        JsonObject object = new JsonObject();
        object.addProperty("pageNum", adapter.getPageIndex());
        object.addProperty("pageSize", adapter.getPageSize());
        object.addProperty("shopId", CacheHelp.instance().getShopId());
        object.addProperty("requestSource", 2);
        object.addProperty("pickingStatus", pickingStatus);
        if (TextUtils.equals(mFrom, "home")) {//首页获取数据
            present.loadOrderList("queryOrderAndProductPageList", object, mContext);
        } else {
            present.loadOrderList("queryShopOrderPage", object, mContext);
        }
    }


    @Override
    public void onRemoteDataCallBack(int code, Object jsonBase) {
        // Runs for every reply code, so the spinner stops even when a branch below returns early
        // on null data.
        swipeRefresh.setRefreshing(false);
        switch (code) {
            case 1:
                ObjectEty<OrderBaseEty> spEty = (ObjectEty<OrderBaseEty>) jsonBase;
                OrderBaseEty baseEty = spEty.getData();
                // A null at either level returns without touching the adapter, leaving the current
                // rows in place.
                if (null == baseEty) return;
                OrderEty orderEty = baseEty.getData();
                if (null == orderEty) return;
                List<OrderData> datas = orderEty.getList();
                // hasNextPage is passed along with the rows so the adapter can tell whether more
                // pages exist.
                adapter.setPageData(datas, orderEty.isHasNextPage(), 3);
                break;
            case 10://修改订单后
                // With mParam 0 the whole list reloads from page 1; otherwise the row at
                // mPosition, saved by the last child click, is removed locally.
                if (mParam == 0) {
                    getData(true);
                } else {
                    adapter.removeAt(mPosition);
                }
                break;
            case 11://获取配送员列表
                ObjectEty<DeliveryManEty> deliveryManResult = (ObjectEty<DeliveryManEty>) jsonBase;
                DeliveryManEty manEty = deliveryManResult.getData();
                if (null == manEty) return;
                DeliveryDialog dialog = DeliveryDialog.newInstance(manEty);
                dialog.addOnDialogClickListener(new DeliveryDialog.IBaseListener() {
                    @Override
                    public void onBtnRight(String holderId) {
                        // orderId is the field set by the assign-courier click, not a value
                        // captured when this dialog was built.
                        present.assignDelivery2(orderId, holderId, null);
                    }
                });
                dialog.show(getFragmentManager());
                break;
            case 12:
                if (mParam == 0) {
                    getData(true);
                } else {
                    adapter.removeAt(mPosition);
                }
                break;

        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        OrderData item = this.adapter.getItem(position);
        // Rows open the detail screen only on the order screen or when mParam is 0.
        if (TextUtils.equals(mFrom, "order") || mParam == 0) {
            Bundle b = new Bundle();
            b.putString("orderId", item.getOrderId());
            startActivity(ActOrderDetail.class, b);
        }
    }

    /**
     * Row of the most recent child click; cases 10 and 12 remove this row.
     */
    private int mPosition;

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Saved before any request is sent, so the reply can remove the right row.
        this.mPosition = position;
        OrderData item = this.adapter.getItem(position);
        if (view.getId() == R.id.btn_print) {//打印订单
            // Flag written by FrgHome after a bind or device lookup; it reads as false when it was
            // never set.
            if ((Boolean) SpUtils.getValue("DeviceConnectState", false)) {
                InterruptDialog exit = InterruptDialog.newInstance(2,
                        "确定打印订单吗？", "打印订单");
                exit.addOnDialogClickListener(new InterruptDialog.IDialogRightClickListener() {
                    @Override
                    public void onBtnRight() {
                        present.printOrder2(item.getOrderId());
                    }
                });
                exit.show(getFragmentManager());
            } else {
                CommonTipDialog.newInstance("请先“捆绑打单机”", "", "", "我知道了")
                        .show(getChildFragmentManager());
            }
        } else if (view.getId() == R.id.btn) {
            TextView btn = (TextView) view;
            // Actions are chosen by the button's displayed text, so any change to that text must
            // be matched in these comparisons.
            if (TextUtils.equals("打单拣货", btn.getText())) {
                // The print request goes out at once; the order is marked picked only after the
                // confirm button is pressed.
                present.printOrder2(item.getOrderId());
                InterruptDialog exit = InterruptDialog.newInstance(2,
                        "请确认：完成拣货，并配好单据。", "打单拣货");
                exit.addOnDialogClickListener(new InterruptDialog.IDialogRightClickListener() {
                    @Override
                    public void onBtnRight() {
                        present.pickOrder2(item.getOrderId());
                    }
                });
                exit.show(getFragmentManager());
            } else if (TextUtils.equals("确认收货", btn.getText())) {
                InterruptDialog exit = InterruptDialog.newInstance(2,
                        "请确认：取消的订单，已退货到门店？", "确认收货");
                exit.addOnDialogClickListener(new InterruptDialog.IDialogRightClickListener() {
                    @Override
                    public void onBtnRight() {
                        present.receiptOrder2(item.getOrderId());
                    }
                });
                exit.show(getFragmentManager());
            }else if (TextUtils.equals("指派配送员", btn.getText())) {
                // Stored in the field so that the courier dialog from case 11 assigns to this
                // order.
                orderId=item.getOrderId();
                JsonObject object = new JsonObject();
                object.addProperty("isCheck", 1);
                object.addProperty("pageNum", 1);
                object.addProperty("pageSize", 1000);
                // Only orderId is sent, and the courier list reply opens DeliveryDialog in case
                // 11.
                present.queryDeliveryList(orderId);
            }
        }
    }

    private String orderId;

    //未完成列表查询的订单状态
    private final int[] list = new int[]{101, 102, 103, 104};

    @Override
    public void onRefresh() {
        getData(true);
        // On the home screen a refresh also posts "refresh", so FrgHome reloads today's figures
        // and device state while it is visible.
        if (TextUtils.equals(mFrom, "home")) {
            LiveEventBus.get("refresh").post(true);
        }
    }
}
