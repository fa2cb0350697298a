/*
 * Lists a shop's out-of-stock products page by page and lets the user restore one through a
 * channel dialog. loadData sends the page number, page size, shop id and isOutStock 1 to
 * loadOrderListMiss. Replies arrive in onRemoteDataCallBack: code 2 fills the list, and code 13
 * marks a finished restore, which shows a toast and reloads page 1. Pull-to-refresh also posts
 * true on the shared refresh channel.
 */
package app.home.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.belbeto.store.R;
import com.belbeto.store.home.adapter.OrderAdapterMiss;
import com.belbeto.store.home.entity.DetailProduct;
import com.belbeto.store.home.entity.ProductEty;
import com.belbeto.store.home.view.OrderPresent;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.network.ObjectEty;
import com.belbeto.store.view.CustomSwipeRefresh;

import app.base.fragment.BaseFragment;
import app.toast.ToastUtils2;
import app.account.AppSession;
import app.dialog2.ProductChannelDialog;
import com.google.gson.JsonObject;

public class OutOfStockFragment extends BaseFragment implements IPresenterListener,
        OnLoadMoreListener, OnItemChildClickListener, SwipeRefreshLayout.OnRefreshListener {
    private CustomSwipeRefresh refreshLayout;
    private OrderAdapterMiss adapter;
    private OrderPresent presenter;

    @Override
    public Object getLayout() {
        return R.layout.frg_home_child;
    }

    @Override
    public void onFirstResume() {
        loadData(true);
    }

    @Override
    public void initViews(View mRootView) {
        // The presenter reports back to this fragment, so product pages and restore results both
        // reach onRemoteDataCallBack.
        presenter = new OrderPresent(context, lifecycle, this);
        refreshLayout = mRootView.findViewById(R.id.swipe);
        refreshLayout.setOnRefreshListener(this);
        initRecycler(mRootView);
    }

    private void initRecycler(View mRootView) {
        RecyclerView recyclerView = mRootView.findViewById(R.id.recycleView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Page size 10 is fixed here; the adapter holds the page index that loadData reads and
        // resets.
        adapter = new OrderAdapterMiss(R.layout.item_order_miss, 10);
        adapter.setEmptyImageAndText(R.drawable.img_empty_order, "暂无数据");
        adapter.getLoadMoreHelper().setOnLoadMoreListener(this);
        adapter.setOnItemChildClickListener(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        // Any child click on a row opens the channel dialog for that product. Confirming sends the
        // dialog id, product id, price and stock to productRestore, and the reply comes back as
        // code 13.
        ProductChannelDialog productChannelDialog = ProductChannelDialog.newInstance(this.adapter.getItem(position), "完成");
        productChannelDialog.setListener(new ProductChannelDialog.ChannelSelectListener() {
            @Override
            public void onConfirm(String dialogId, DetailProduct product, String price, String stock) {
                presenter.productRestore(dialogId, product.getId(), price, stock);
            }
        });
        productChannelDialog.show(getFragmentManager());
    }

    @Override
    public void onLoadMore() {
        loadData(false);
    }

    @Override
    public void onRemoteDataCallBack(int what, Object t) {
        // The spinner stops on every reply, whatever its code.
        refreshLayout.setRefreshing(false);
        if (what == 2) {
            ProductEty productEty = ((ObjectEty<ProductEty>) t).getData();
            // A null data payload returns early and leaves the current rows in place.
            if (productEty == null) return;
            adapter.setPageData(productEty.getList(), productEty.isHasNextPage(), 4);
        } else if (what == 13) {      // 完成补货
            ToastUtils2.show(context, "操作成功", 1);
            loadData(true);
        }
    }

    @Override
    public void onRefresh() {
        // Reloads page 1 and posts true, unlike OrderListFragment, which posts -1 or -2 on the
        // same channel.
        loadData(true);
        LiveEventBus.get("refresh").post(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            pageType = getArguments().getInt("param1");
        }
    }

    private int pageType;

    public static OutOfStockFragment newInstance(int pageType) {
        OutOfStockFragment fragment = new OutOfStockFragment();
        Bundle args = new Bundle();
        args.putInt("param1", pageType);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * A reset sets page 1; load-more keeps the adapter's current page index.
     */
    private void loadData(boolean isReset) {
        if (isReset) {
            adapter.setPageIndex(1);
        }
        JsonObject requestParams = new JsonObject();
        requestParams.addProperty("pageNum", adapter.getPageIndex());
        requestParams.addProperty("pageSize", adapter.getPageSize());
        requestParams.addProperty("shopId", AppSession.getInstance().getShopId());
        requestParams.addProperty("isOutStock", 1);
        presenter.loadOrderListMiss(requestParams);
    }

    public static OrderPresent getPresenter(OutOfStockFragment fragment) {
        return fragment.presenter;
    }
}
