/*
 * Shows the sub-orders of one group order for a given tab. initViews reads mainId and tabStatus
 * from the arguments and creates the adapter and presenter, and onFirstResume then requests the
 * detail. The reply with code 1224 goes to the host activity, fills a refund summary line on tab
 * 5, and puts the whole sub-order list into the adapter as a single page. Row buttons copy an
 * order number or dial the row's mobile number.
 */
package app.delivery.fee.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belbeto.store.R;
import com.belbeto.store.home.entity.PinOrderData;
import com.belbeto.store.home.view.PinOrderPresent;
import com.belbeto.store.manage.adapter.TogetherOrderDetailAdapter;
import com.belbeto.store.manage.view.activity.TogetherOrderDetailActivity;
import com.belbeto.store.network.IPresenterListener;

import app.base.fragment.BaseFragment;
import app.util.DensityUtils;
import app.toast.ToastUtils2;
import app.util.AppUtils;

public class TogetherOrderDetailFragment extends BaseFragment implements IPresenterListener {

    private static final String ARG_PARAM2 = "param2";
    private TogetherOrderDetailAdapter orderDetailAdapter;
    private String mainId;
    private int tabStatus;
    private TextView statisticsView;
    private RecyclerView recycleView;

    public TogetherOrderDetailFragment() {
        // Required empty public constructor
    }

    public PinOrderPresent pinOrderPresenter;

    /**
     * Looks up the tapped row by position. sn_copy puts its order number on the clipboard and
     * shows a success toast, tv_call dials its mobile number, and any other child view does
     * nothing.
     */
    private void handleChildClick(BaseQuickAdapter adt, View view, int position) {

        PinOrderData.OrderPinListBean bean = (PinOrderData.OrderPinListBean) orderDetailAdapter.getData().get(position);
        if (view.getId() == R.id.sn_copy) {
            ClipboardManager cmb = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setPrimaryClip(ClipData.newPlainText("Label", bean.getOrderSn()));
            ToastUtils2.show(getContext(), "复制成功", 1);
        } else if (view.getId() == R.id.tv_call) {
            AppUtils.dialPhone(getContext(), bean.getMobile());
        }
    }

    /**
     * The arguments are read in initViews, not onCreate, so mainId and tabStatus are set only once
     * the view exists.
     */
    public static TogetherOrderDetailFragment newInstance(int tabStatus, String mainId) {
        TogetherOrderDetailFragment fragment = new TogetherOrderDetailFragment();
        Bundle args = new Bundle();
        args.putString("mainId", mainId);
        args.putInt("tabStatus", tabStatus);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Hiding the summary also sets the list's top margin to 12 dp; showing it leaves the margin
     * unchanged.
     */
    private void setStatisticsVisible(boolean isVisble) {
        if (isVisble) {
            statisticsView.setVisibility(View.VISIBLE);
        } else {
            statisticsView.setVisibility(View.GONE);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) recycleView.getLayoutParams();
            params.topMargin = DensityUtils.dpToPx(12);
            recycleView.setLayoutParams(params);
        }
    }

    @Override
    public void onFirstResume() {
        super.onFirstResume();
        refreshData();
    }

    @Override
    public Object getLayout() {
        return R.layout.fragment_together_order_detail;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onRemoteDataCallBack(int what, Object object) {
        // Only code 1224 is handled. The host receives the data only when it is a
        // TogetherOrderDetailActivity; under any other host, only the list and summary are
        // updated.
        if (1224 == what) {
            PinOrderData orderData = (PinOrderData) (object);
            if (getActivity() instanceof TogetherOrderDetailActivity) {
                ((TogetherOrderDetailActivity) getActivity()).bindOrderData(orderData);
            }
            // On tab 5, the summary shows only when cancelNum is non-zero; on every other tab it
            // is hidden.
            if (tabStatus == 5) {
                if (0 == orderData.cancelNum) {
                    setStatisticsVisible(false);
                } else {
                    setStatisticsVisible(true);
                }
                // Builds one styled line with three parts: the refunding count, the refunded count
                // and the total refund amount. Each label's separator is set in 10-size text, and
                // each value is drawn in the color_ff3f30 color.
                SpanUtils.with(statisticsView)
                        .append("退款中").append("：  ").setFontSize(10, true).append(orderData.getRefundingNum() + "").setForegroundColor(getResources().getColor(R.color.color_ff3f30)).append("单    ").append("已退款").append("：  ").setFontSize(10, true).append(orderData.getRefundedNum() + "").setForegroundColor(getResources().getColor(R.color.color_ff3f30)).append("单   ").append("合计退款").append("：  ").setFontSize(10, true).append("¥" + orderData.getCancelSum()).setForegroundColor(getResources().getColor(R.color.color_ff3f30))
                        .create();
            } else {
                setStatisticsVisible(false);
            }
            // hasNextPage is passed as false because the whole list arrives in one reply, so
            // load-more is never offered.
            orderDetailAdapter.setPageData(orderData.getOrderPinList(), false, orderDetailAdapter.getPageSize());
        }
    }

    public void refreshData() {
        // The adapter exists only after initViews, so before then the request is skipped. The
        // presenter is created in that same method.
        if (null == orderDetailAdapter) return;
        pinOrderPresenter.loadPinOrderDetail(mainId, tabStatus);
    }


    @Override
    public void initViews(View view) {
        super.initViews(view);
        if (getArguments() != null) {
            mainId = getArguments().getString("mainId");
            tabStatus = getArguments().getInt("tabStatus");
        }
        statisticsView = view.findViewById(R.id.tvTopStatistics);
        recycleView = view.findViewById(R.id.recycleView);
        recycleView.setLayoutManager(new LinearLayoutManager(context));
        // The adapter is built with tabStatus, so the arguments must be read above this line.
        orderDetailAdapter = new TogetherOrderDetailAdapter(10, tabStatus);
        orderDetailAdapter.setEmptyContentWithButton(R.layout.empty_delivery_order,
                R.drawable.img_empty_order, "暂无数据", "");
        orderDetailAdapter.setOnItemChildClickListener((adt, view1, position) ->
                handleChildClick(adt, view1, position));
        recycleView.setAdapter(orderDetailAdapter);
        pinOrderPresenter = new PinOrderPresent(context, lifecycle, this);
    }
}
