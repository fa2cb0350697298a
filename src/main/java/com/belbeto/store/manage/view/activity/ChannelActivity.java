/*
 * Manages the products shown in recommended channels. Channel loading yields code 18, which
 * becomes tabs, and selecting a tab stores that channel's id and reloads the first page of
 * products. loadProducts sends the search text, the page index and the channel id; code 5 pages
 * the result into ProductAdapter2, and load-more requests the next page with the same filters.
 * Products can be checked one by one or all at once through checkAll. onRemove gathers the checked
 * ones into selectedItems and, after confirmation, sends a delete, while each item's button opens
 * a dialog that restores that product into a chosen channel. Code 6 shows a success toast, clears
 * checkAll and reloads from page 1.
 */
package com.belbeto.store.manage.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.google.android.material.tabs.TabLayout;
import com.belbeto.store.R;
import com.belbeto.store.base.StatusBarAct;
import com.belbeto.store.home.entity.DetailProduct;
import com.belbeto.store.home.entity.ProductEty;
import com.belbeto.store.manage.adapter.ProductAdapter2;
import com.belbeto.store.manage.entity.ChannelBean;
import com.belbeto.store.manage.view.presenter.ManagePresenter;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.network.ListEty;
import com.belbeto.store.network.ObjectEty;
import com.belbeto.store.view.CheckImage;
import com.belbeto.store.view.SearchEditText;

import app.dialog2.ConfirmDialog2;
import app.dialog2.ProductChannelDialog;
import app.toast.ClickUtils;
import app.toast.ToastUtils2;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页推荐
 */
public class ChannelActivity extends StatusBarAct implements TabLayout.OnTabSelectedListener, IPresenterListener
        , OnLoadMoreListener, OnItemClickListener, OnItemChildClickListener
        , CompoundButton.OnCheckedChangeListener {

    private ManagePresenter presenter;
    private TabLayout tabLayout;
    private SearchEditText searchEdt;
    private ProductAdapter2 adapter;
    private CheckImage checkAll;
    /**
     * Null until the first tab is selected; it is sent as is in every product request.
     */
    private String productChannelId;
    private List<ChannelBean> channels;
    /**
     * Empty until toSearch runs, then kept across tab changes and paging, so each later load uses
     * the last searched text.
     */
    private String goodsName = "";
    /**
     * Holds one JsonObject per checked product; rebuilt on each onRemove and read by the confirm
     * callback when the user confirms.
     */
    private List<Object> selectedItems = new ArrayList<>();


    @Override
    public int getLayoutId() {
        return R.layout.act_edt_channel;
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        presenter = new ManagePresenter(this, lifecycle, this);
        searchEdt = findViewById(R.id.search_edt);
        searchEdt.setClearView(findView(R.id.search_clear));
        checkAll = findViewById(R.id.cb_all);
        checkAll.addOnCheckChangeListener(this);
        initProductList();
    }

    @Override
    public void initListeners() {
        setToolbarTitle("首页推荐");
        // Products are first fetched from onTabSelected, which needs channels and sets productChannelId.
        presenter.loadChannels();
    }

    /**
     * 加载商品
     *
     * @param refresh 是否重新加载
     */
    private void loadProducts(boolean refresh) {
        // A refresh resets paging to page 1; otherwise the index the adapter currently holds is
        // sent, which is how load-more requests later pages.
        if (refresh) {
            adapter.setPageIndex(1);
        }
        JsonObject params = new JsonObject();
        params.addProperty("pageNum", adapter.getPageIndex());
        // The standDown and isOutStock filters are always 0.
        params.addProperty("standDown", 0);
        params.addProperty("goodsName", goodsName);
        params.addProperty("isOutStock", 0);
        params.addProperty("productChannelId", productChannelId);
        presenter.loadProductChannel(params);
    }

    public void toSearch(View view) {
        // The text is stored in goodsName so that later tab changes and load-more requests keep
        // the same filter.
        goodsName = searchEdt.getText().toString();
        ClickUtils.hideKeyboard(searchEdt);
        loadProducts(true);
    }

    private void initProductList() {
        RecyclerView listView = findViewById(R.id.recycleView_product);
        listView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ProductAdapter2(R.layout.item_channel, 10);
        // Empty-state image and text shown when a page comes back with no products.
        adapter.setEmptyImageAndText(R.drawable.img_empty_product, "暂无商品");
        adapter.getLoadMoreHelper().setOnLoadMoreListener(this);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
        listView.setAdapter(adapter);
    }

    /**
     * 加载推荐频道
     *
     * @param listEty
     */
    private void showChannelTabs(ListEty<ChannelBean> listEty) {
        // A null result adds no tabs. Tabs are added in the same order as channels, which onTabSelected relies
        // on when indexing with tab.getPosition().
        if (listEty == null) {
            return;
        }
        // channels is assigned before the tabs are added, because adding the first tab can already
        // trigger onTabSelected, which indexes into this list.
        channels = listEty.getData();
        tabLayout = findViewById(R.id.tab_layout);
        // The listener is registered before any tab is added. TabLayout selects the first tab it
        // receives, so the first channel's products load without a user tap.
        tabLayout.addOnTabSelectedListener(this);
        TabLayout.Tab tab;
        for (ChannelBean channel : channels) {
            tab = tabLayout.newTab();
            tab.setText(channel.getChannelName());
            tabLayout.addTab(tab);
        }

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Guards against selection events arriving before any channel data exists.
        if (channels == null || channels.isEmpty()) {
            return;
        }
        //根据选择的商品分类，筛选商品
        productChannelId = channels.get(tab.getPosition()).getId();
        loadProducts(true);
        // Clears check-all so the previous channel's selection does not carry over to the new
        // list.
        checkAll.setChecked(false);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Applies the flag to every loaded product, including rows from earlier pages, then
        // redraws the whole list.
        List<DetailProduct> list = adapter.getData();
        for (DetailProduct product : list) {
            product.setCheck(isChecked);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        // Reads from the field adapter; the parameter of the same name is not used.
        DetailProduct product = this.adapter.getItem(position);
        if (view.getId() == R.id.checkbox) {
            // The checkbox toggles only this product's flag and redraws only its row.
            product.setCheck(!product.isCheck());
            this.adapter.notifyItemChanged(position);
        } else if (view.getId() == R.id.btn) {
            ProductChannelDialog dialog = ProductChannelDialog.newInstance(product,"完成");
            dialog.setListener(new ProductChannelDialog.ChannelSelectListener() {
                @Override
                public void onConfirm(String channelId, DetailProduct product, String zkePrice, String memberPrice) {
                    // Sends the channel chosen in the dialog with its two price strings for this
                    // product; the last argument is a fixed value.
                    presenter.productChannelRestore(channelId, product.getId(), zkePrice, memberPrice, "shopSkuStockpilingCover");
                }
            });
            dialog.show(getSupportFragmentManager());
        }
    }

    @Override
    public void onLoadMore() {
        loadProducts(false);
    }

    @Override
    public void onRemoteDataCallBack(int requestCode, Object objs) {
        if (requestCode == 5) {
            // The response is cast without a type check; a response with no data leaves the list
            // unchanged.
            ObjectEty<ProductEty> objectEty = (ObjectEty<ProductEty>) objs;
            ProductEty productEty = objectEty.getData();
            if (productEty == null) {
                return;
            }
            // The hasNextPage flag from the response tells the adapter whether more pages can be
            // loaded.
            adapter.setPageData(productEty.getList(), productEty.isHasNextPage(), 6);
        } else if (requestCode == 6) {
            ToastUtils2.show(this, "操作成功", 1);
            checkAll.setChecked(false);
            loadProducts(true);

        }
        // Checked by its own if statement, separate from the 5/6 chain; code 18 carries the
        // channel list.
        if (requestCode == 18) {//推荐频道
            ListEty<ChannelBean> listEty = (ListEty<ChannelBean>) objs;
            showChannelTabs(listEty);
        }
    }

    public void onRemove(View view) {
        selectedItems.clear();
        List<DetailProduct> products = adapter.getData();
        for (DetailProduct product : products) {
            if (product.isCheck()) {
                // Each checked product becomes {"skuId": product id, "channelId": 0}.
                JsonObject params = new JsonObject();
                params.addProperty("skuId", product.getId());
                params.addProperty("channelId", 0);
                selectedItems.add(params);
            }
        }
        // With nothing checked, only a toast is shown and no request is made.
        if (selectedItems.isEmpty()) {
            ToastUtils2.show(this, "请选择商品", 2);
            return;
        }
        ConfirmDialog2 dialog = ConfirmDialog2.newInstanceWithType(0, "确认移出推荐？", "移出");
        dialog.setListener(new ConfirmDialog2.LeftButtonListener() {
            @Override
            public void onLeftClick() {
                // Sends selectedItems as it stands at the moment of confirmation.
                presenter.deleteProductChannel(selectedItems);
            }
        });
        dialog.show(getSupportFragmentManager());
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {

    }
}
