/*
 * Shows a paged list of the current shop's out-of-stock products and lets the user restore one.
 * OrderPresent loads each page with isOutStock set to 1 and reports back through
 * onRemoteDataCallBack: code 2 carries a page of products, and code 13 shows a toast and reloads
 * from page 1. A full reload happens in normalLoad, after an item's restore dialog reports code
 * 13, and when a true "refresh" event arrives while the fragment is visible. Scrolling to the end
 * asks for the next page through onLoadMore.
 */
package com.belbeto.store.home.view;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.google.gson.JsonObject;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.belbeto.store.R;
import com.belbeto.store.base.CacheHelp;
import com.belbeto.store.dialog.PutDialog;
import com.belbeto.store.home.adapter.OrderAdapterMiss;
import com.belbeto.store.home.entity.DetailProduct;
import com.belbeto.store.home.entity.ProductEty;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.network.ObjectEty;
import com.vallevan.baselib.base.BaseFragment;
import app.toast.ToastUtils2;

public class FrgHomeChildMiss extends BaseFragment implements IPresenterListener, OnLoadMoreListener, OnItemChildClickListener {

    /**
     * Filled from the "param1" argument in onCreate, and stays 0 when the fragment has no
     * arguments.
     */
    private int mParam;
    private OrderPresent present;
    private OrderAdapterMiss adapter;

    public static FrgHomeChildMiss newInstance(int type) {
        FrgHomeChildMiss fragment = new FrgHomeChildMiss();
        Bundle args = new Bundle();
        args.putInt("param1", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam = getArguments().getInt("param1");
        }
    }

    @Override
    protected Object getContentLayout() {
        return R.layout.frg_home_child;
    }

    @Override
    protected void initView(View view) {
        // Passing this as the listener routes every server reply to onRemoteDataCallBack, so the
        // presenter must exist before any getData call.
        present = new OrderPresent(mContext, mLifecycle, this);
        initRecycler(view);
        initEvent();
    }

    private void initRecycler(View view) {
        RecyclerView recyclerView = view.findViewById(R.id.recycleView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new OrderAdapterMiss(R.layout.item_order_miss, 10);
        adapter.setEmptyImageAndText(R.drawable.img_empty_order, "暂无数据");
        // Reaching the end of the list calls onLoadMore, which requests the page the adapter
        // currently holds without resetting it.
        adapter.getLoadMoreHelper().setOnLoadMoreListener(this);
        adapter.setOnItemChildClickListener(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void normalLoad() {
        getData(true);
    }

    @Override
    public void onLoadMore() {
        getData(false);
    }

    private void getData(boolean refresh) {
        // Only a refresh rewinds to page 1, while a load-more sends the adapter's current index
        // unchanged, so the adapter's own paging state decides which page follows.
        if (refresh) adapter.setPageIndex(1);
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("pageNum", adapter.getPageIndex());
        jsonObject.addProperty("pageSize", adapter.getPageSize());
        jsonObject.addProperty("shopId", CacheHelp.instance().getShopId());
        jsonObject.addProperty("isOutStock", 1);
        present.loadOrderListMiss(jsonObject);
    }

    @Override
    public void onRemoteDataCallBack(int what, Object rsp) {
        if (what == 2) {
            ObjectEty<ProductEty> ob = (ObjectEty<ProductEty>) rsp;
            ProductEty data = ob.getData();
            // A reply without data returns early, leaving the list and its load-more state as they
            // were.
            if (data == null) return;

            // The hasNextPage flag goes to the adapter so it can tell whether further load-more
            // requests should follow.
            adapter.setPageData(data.getList(), data.isHasNextPage(), 4);
        } else if (what == 13) {
            ToastUtils2.show(mContext, "操作成功", Toast.LENGTH_LONG);
            getData(true);
        }
    }

    private void initEvent() {
        // The observer is bound to the fragment's lifecycle, and it reloads only on a true value
        // while the fragment is visible, so hidden pages ignore the event.
        LiveEventBus.get("refresh", Boolean.class).observe(this, aBoolean -> {
                    if (aBoolean && isVisible())
                        getData(true);
                }
        );
    }

    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        // The item comes from the adapter field, not from the callback's adapter parameter, which
        // shadows it here.
        PutDialog build = PutDialog.newInstance(this.adapter.getItem(position), "完成");
        build.addOnDialogClickListener(new PutDialog.IDialogClickListener() {
            @Override
            public void onBtnTwo(String type, DetailProduct detailProduct, String name, String sku) {
                // The list is not changed here; it is reloaded only when the presenter later
                // reports code 13.
                present.productRestore(type, detailProduct.getId(), name, sku);
            }
        });
        build.show(getFragmentManager());
    }
}
