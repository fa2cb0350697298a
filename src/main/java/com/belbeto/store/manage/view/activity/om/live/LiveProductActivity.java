/*
 * Lets the user pick one product to link to an activity. The screen has category labels, two tabs,
 * a search box with suggestions and a paged product list. The label list (callback 1001) arrives
 * first; a synthetic first label is put in front and selected, and only then can product pages
 * (2006) load. Label, tab, search and refresh changes reset the page to 1 and reload. Tapping a
 * row's action asks the presenter whether that product may join (6001 allowed, 6002 refused).
 * Confirming the stock dialog returns the skuId as the result and finishes.
 */
package com.belbeto.store.manage.view.activity.om.live;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.google.android.material.tabs.TabLayout;
import com.belbeto.store.R;
import com.belbeto.store.base.StatusBarAct;
import com.belbeto.store.home.entity.DetailProduct;
import com.belbeto.store.home.entity.ProductEty;
import com.belbeto.store.manage.adapter.FuzzySearchAdapter;
import com.belbeto.store.manage.adapter.LiveProductAdapter;
import com.belbeto.store.manage.adapter.ProductClassifyLabelAdapter;
import com.belbeto.store.manage.entity.LiveProduct;
import com.belbeto.store.manage.entity.ProductClassifyLabel;
import com.belbeto.store.manage.entity.set.CommonPage;
import com.belbeto.store.manage.view.activity.om.OperationsManagerPresenter;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.network.ListEty;
import com.belbeto.store.network.ObjectEty;
import com.belbeto.store.view.ConstraintTabLayout;
import com.belbeto.store.view.CustomSwipeRefresh;
import com.belbeto.store.view.ProductSearchEditTextView;

import app.toast.ToastUtils2;
import app.util.AppUtils;
import app.util.DensityUtils;
import app.account.AppSession;
import app.dialog.TipDialog;

import java.util.List;

/**
 * 选择关联商品
 */
public class LiveProductActivity extends StatusBarAct implements ProductSearchEditTextView.SearchCallback,
        TabLayout.OnTabSelectedListener, SwipeRefreshLayout.OnRefreshListener, IPresenterListener,
        ProductClassifyLabelAdapter.LabelSelectListener, OnLoadMoreListener, OnItemChildClickListener, OnItemClickListener {

    private CustomSwipeRefresh swipeRefresh;
    private ProductSearchEditTextView searchView;
    /**
     * Compared by identity in onLabelSelected. loadProducts does nothing while this is null.
     */
    private ProductClassifyLabel selectedLabel;
    private ProductClassifyLabelAdapter classifyAdapter;
    private ConstraintTabLayout tabLayout;
    /**
     * Read from the launch extras (default 0) and sent with every product request.
     */
    private int activityType = 0;
    /**
     * Passed on unchanged to the editor screen.
     */
    private String industryId;
    private FuzzySearchAdapter searchAdapter;
    private OperationsManagerPresenter presenter;
    private LiveProductAdapter productAdapter;
    /**
     * The row whose join check is in progress. The 6001 callback reads it to build the
     * confirmation.
     */
    private LiveProduct selectedProduct;
    /**
     * Read from the launch extras. It is null when the extra is absent and is sent with every
     * product request.
     */
    private String activityId;
    /**
     * Shared by the message, stock-confirmation and intro dialogs, and created by whichever is
     * shown first.
     */
    private TipDialog messageDialog;

    private void loadProducts(int index) {
        // Tab position is shifted by one: tab 0 sends 1, tab 1 sends 2. Nothing is loaded until
        // selectedLabel is set, and it is first assigned when the label list (type 1001) arrives.
        if (selectedLabel == null) {
            swipeRefresh.setRefreshing(false);
            return;
        }
        // The request also carries the shop type from the current session, the selected label, the
        // search box text and the adapter's page index and size.
        presenter.loadLiveCircleProductList(index + 1, AppSession.getInstance().getShopInfo().getShopType(),
                selectedLabel.getCategoryLabelId(), searchView.getText(),
                activityType, activityId, productAdapter.getPageIndex(), productAdapter.getPageSize());
    }

    private void handleErrorResponse(Object obj) {
        // A null payload shows a generic toast. An ObjectEty is routed by its code. Any other
        // payload type shows nothing.
        if (obj == null) {
            ToastUtils2.show(this, "未知错误", 2);
        } else if (obj instanceof ObjectEty) {
            ObjectEty result = (ObjectEty) obj;
            switch (result.getCode()) {
                // Codes 10101003, 10101004, 10101005 and 10101011 show the server message with the
                // first button text. Code 10101006 uses the second text. Either button refreshes
                // the list through reloadAfterDialog.
                case 10101003:
                    showMessageDialog(result.getMessage(), "重新选择商品");
                    break;
                case 10101004:
                    showMessageDialog(result.getMessage(), "重新选择商品");
                    break;
                case 10101005:
                case 10101011:
                    showMessageDialog(result.getMessage(), "重新选择商品");
                    break;
                case 10101006:
                    showMessageDialog(result.getMessage(), "我知道了");
                    break;
                // Any unlisted code falls back to a toast with the server's message.
                default:
                    ToastUtils2.show(this, result.getMessage(), 2);
                    break;
            }
        }
    }

    private void openEditor(View v) {
        // Opens the editor with 0, an empty string and the industry id passed in at launch.
        LiveProductEditActivity.start(this, 0, "", industryId);
    }

    private void onSearchItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Puts the chosen suggestion's spec name into the search box. clearSearch then hides the
        // suggestions and reloads the list filtered by that text.
        searchView.setTextInternal(searchAdapter.getItem(position).getSpecName(), false);
        clearSearch();
    }


    private boolean reloadAfterDialog() {
        // Reloads page 1 of the current tab when a message dialog's button is pressed.
        onRefresh();
        return true;
    }

    private boolean finishWithSkuId(String skuId) {
        // Hands the chosen skuId back to the screen that launched this one, then closes.
        Intent intent = new Intent();
        intent.putExtra("skuId", skuId);
        setResult(RESULT_OK, intent);
        finish();
        return true;
    }

    private void showMessageDialog(String msg, String titile) {
        // One TipDialog instance serves all three dialogs; each sets the buttons it shows so that
        // those of the previous use do not carry over. If the dialog is already showing, it is
        // reconfigured in place rather than shown twice.
        if (messageDialog == null) {
            messageDialog = new TipDialog(context);
        }
        messageDialog.setRootPadding(0, DensityUtils.dp2px(context, 20), 0, 0)
                .setContentPadding(DensityUtils.dp2px(context, 20), DensityUtils.dp2px(context, 4), DensityUtils.dp2px(context, 20), DensityUtils.dp2px(context, 20))
                .setMessageStyled(msg, getResources().getColor(R.color.gray6), 15.0F, Gravity.CENTER, false)
                .setButtonHeight(50).setAllTextBold(true).setDividersVisible(false, true)
                .hideLeftButton().hideRightButton().setCenterButtonWithSize(titile, getResources().getColor(R.color.ff00c54b), 17, this::reloadAfterDialog);
        if (!messageDialog.isShowing()) {
            messageDialog.show();
        }
    }

    private void showStockConfirmDialog(String skuId) {
        if (messageDialog == null) {
            messageDialog = new TipDialog(context);
        }
        messageDialog.setRootPadding(0, DensityUtils.dp2px(context, 20), 0, 0).setContentPadding(DensityUtils.dp2px(context, 20), DensityUtils.dp2px(context, 8), DensityUtils.dp2px(context, 20), DensityUtils.dp2px(context, 24))
                .hideTitle().setMessageStyled("为保障活动正常进行，您需保证再不影响商品正常售卖的情况下，活动商品库存足够", Color.parseColor("#ff666666"), 15.0F, Gravity.START, false)
                .setButtonHeight(50).setButtonsBold(false, true, false).setDividersVisible(false, true).setButtonDividers(2).hideCenterButton()
                .setLeftButtonWithSize("取消", Color.parseColor("#333333"), 17, () -> true)
                .setRightButtonWithSize("确定", Color.parseColor("#ff00c54b"), 17, () -> finishWithSkuId(skuId));
        if (!messageDialog.isShowing()) {
            messageDialog.show();
        }
    }

    private void showIntroDialog() {
        if (messageDialog == null) {
            messageDialog = new TipDialog(context);
        }
        messageDialog.setRootPadding(0, DensityUtils.dp2px(context, 20), 0, 0).setContentPadding(DensityUtils.dp2px(context, 20), DensityUtils.dp2px(context, 10), DensityUtils.dp2px(context, 20), DensityUtils.dp2px(context, 30))
                .hideTitle().setMessageStyled(getString(R.string.live_product_intro), Color.parseColor("#ff333333"), 14f, Gravity.START, false)
                .setButtonHeight(50).setAllTextBold(true).setDividersVisible(false, true)
                .hideLeftButton().hideRightButton().setCenterButtonWithSize("我知道了", Color.parseColor("#ff00c54b"), 17, () -> true);
        if (!messageDialog.isShowing()) {
            messageDialog.show();
        }
    }

    /**
     * 切换标签后重新加载
     */
    private void reloadTab(int index) {
        productAdapter.setPageIndex(1);
        // Skips loading while the label list is empty, which is the case before callback 1001
        // arrives. After that the list always holds at least the synthetic label. Current rows
        // stay on screen until the new page replaces them.
        if (!classifyAdapter.getData().isEmpty()) {
            loadProducts(index);
        }
    }

    @Override
    public void onLabelSelected(ProductClassifyLabel classifyLabel) {
        // Tapping the already selected label is ignored, so it sends no duplicate request.
        if (selectedLabel == classifyLabel) {
            return;
        }
        selectedLabel = classifyLabel;
        productAdapter.setPageIndex(1);
        loadProducts(tabLayout.getSelectedTabPosition());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_live_product;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        reloadTab(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onSearch(String text) {
        // Submitting a search only reloads the list with the text now in the box.
        clearSearch();
    }

    @Override
    public void onQueryChanged(String s) {
        // An empty query clears and hides the suggestion list and sends no request.
        if (TextUtils.isEmpty(s)) {
            searchAdapter.setList(null);
            setViewVisibility(R.id.rcv_search, View.GONE);
            return;
        }
        setViewVisibility(R.id.rcv_search, View.VISIBLE);
        searchAdapter.setKeyword(s);
        // Unlike loadProducts, the raw tab position is sent here without adding one. The results
        // come back as callback 1003.
        presenter.loadShopGoodsKeywordsPage(s, 0, tabLayout.getSelectedTabPosition(), 1);
    }


    public void clearSearch() {
        searchView.hideKeyboard();
        searchAdapter.setList(null);
        setViewVisibility(R.id.rcv_search, View.GONE);
        productAdapter.setPageIndex(1);
        // Reloads page 1 of the product list, filtered by the current search text.
        loadProducts(tabLayout.getSelectedTabPosition());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A child result with request code 1000 and RESULT_OK is passed on as this screen's own
        // result.
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.tv_intro) {
            showIntroDialog();
        }
    }

    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        if (view.getId() == R.id.tv_action) {
            // Stores the row first, because the answer to the join check comes back later as 6001
            // or 6002.
            selectedProduct = (LiveProduct) productAdapter.getData().get(position);
            presenter.canSkuJoinLifeCircle(selectedProduct.getId());
        }
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
    }

    @Override
    public void onLoadMore() {
        loadProducts(tabLayout.getSelectedTabPosition());
    }

    @Override
    public void onRemoteDataCallBack(int type, Object t) {
        if (type == 1001) {
            // A null payload leaves the labels empty, so no product list loads.
            if (t == null) {
                return;
            }
            List data = ((ListEty) t).getData();
            ProductClassifyLabel label = new ProductClassifyLabel();
            label.setCategoryName("全部商品");
            // The synthetic label is put at index 0 of the list received. It is then selected and
            // set as selectedLabel, which allows the first product load.
            data.add(0, label);
            classifyAdapter.setList(data);
            classifyAdapter.setSelectedPosition(0);
            selectedLabel = label;

            loadProducts(tabLayout.getSelectedTabPosition());
        } else if (type == 2006) {
            // The spinner stops before the null checks, so it stops even when the payload or the
            // list is null. A null list leaves the adapter's rows as they were.
            swipeRefresh.setRefreshing(false);
            if (t == null) {
                return;
            }
            CommonPage page = (CommonPage) ((ObjectEty) t).getData();
            List list = page.getList();
            if (list == null) {
                return;
            }
            productAdapter.setPageData(list, page.isHasNextPage(), productAdapter.getPageSize());
        } else if (type == 1003) {
            ProductEty ety = (ProductEty) ((ObjectEty) t).getData();
            if (ety == null) {
                return;
            }
            // Replaces the suggestions with the products matched by the keyword.
            List<DetailProduct> list = ety.getList();
            searchAdapter.setList(list);
        } else if (type == 2000 && t instanceof String) {
            String msg = (String) t;
            // Only a non-empty String message is shown as a toast.
            if (!TextUtils.isEmpty(msg)) {
                ToastUtils2.show(context, msg, 2);
            }
        } else if (type == 6001) {
            if (t == null) {
                ToastUtils2.show(this, "未知错误", 2);
                return;
            }
            // Any ObjectEty payload counts as permission to join. The stock dialog then opens for
            // the stored row, if there is one.
            if (t instanceof ObjectEty) {
                if (selectedProduct != null) {
                    showStockConfirmDialog(selectedProduct.getId());
                }
            }
        } else if (type == 6002) {
            handleErrorResponse(t);
        }
    }

    @Override
    public void onRefresh() {
        productAdapter.setPageIndex(1);
        loadProducts(tabLayout.getSelectedTabPosition());
    }

    @Override
    public void initListeners() {
        super.initListeners();
        setToolbarTitle("选择关联商品");
        if (getIntent() != null && getIntent().getExtras() != null) {
            Bundle data = getIntent().getExtras();
            // Extras are read before the presenter is created and labels are requested, because
            // every later product request sends activityType and activityId.
            activityType = data.getInt("activityType", 0);
            industryId = data.getString("industryId");
            activityId = data.getString("activityId");
        }
        presenter = new OperationsManagerPresenter(this, getLifecycle(), this);
        tabLayout.setTabText("菜场商品", "惠生活商品");
        // Only the labels are requested here. The first product page follows once callback 1001
        // sets selectedLabel.
        presenter.loadProductClassifyLabel(false);
    }

    @Override
    public void initToolbar() {
        super.initToolbar();
        // Registering these listeners depends on the views and adapters that initViews creates.
        tabLayout.addOnTabSelectedListener(this);
        classifyAdapter.setOnActionListener(this);
        searchView.setCallback(this);
        swipeRefresh.setOnRefreshListener(this);
        findViewById(R.id.tv_intro).setOnClickListener(this);
        AppUtils.setDebouncedClick(findViewById(R.id.tv_live_product), this::openEditor);
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        tabLayout = findViewById(R.id.tab_layout);
        searchView = findViewById(R.id.search);
        swipeRefresh = findViewById(R.id.swipe);
        swipeRefresh.setRefreshOffset(0, 200);
        classifyAdapter = new ProductClassifyLabelAdapter();
        RecyclerView rcvClassify = findViewById(R.id.rcv_classify);
        rcvClassify.setLayoutManager(new LinearLayoutManager(this));
        rcvClassify.setAdapter(classifyAdapter);
        // The product list pages through the adapter. Load-more and row-action taps come back to
        // this activity.
        productAdapter = new LiveProductAdapter(15);
        productAdapter.setEmptyImageAndText(R.drawable.img_empty_order, "暂无商品");
        productAdapter.getLoadMoreHelper().setOnLoadMoreListener(this);
        productAdapter.setOnItemChildClickListener(this);
        productAdapter.setOnItemClickListener(this);

        RecyclerView rcvProduct = findViewById(R.id.rcv_product);
        rcvProduct.setLayoutManager(new LinearLayoutManager(this));
        rcvProduct.setAdapter(productAdapter);
        RecyclerView rcvSearch = findViewById(R.id.rcv_search);
        rcvSearch.setLayoutManager(new LinearLayoutManager(this));
        // The suggestion list stays hidden until onQueryChanged receives non-empty text.
        searchAdapter = new FuzzySearchAdapter(R.layout.item_fuzzy_search, 50);
        rcvSearch.setAdapter(searchAdapter);
        searchAdapter.setOnItemClickListener(this::onSearchItemClick);
    }


}
