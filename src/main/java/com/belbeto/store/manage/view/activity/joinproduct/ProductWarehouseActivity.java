/*
 * Lists products from a shared product library that the shop can put on sale, filtered by category
 * and search keyword, and lets the user add a spec of a chosen product. initViews creates the
 * presenter and the category, product and suggestion lists. initListeners then requests categories
 * and vendor categories. Every reply arrives in onRemoteDataCallBack keyed by request code, and
 * the category reply triggers the first product page. All product requests go through
 * loadProducts, which combines the search box text with the shared categoryIds list. Tapping a
 * product fetches its specs and then opens either a confirm prompt or the spec dialog, whose
 * update submits a SKU.
 */
package com.belbeto.store.manage.view.activity.joinproduct;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.belbeto.store.R;
import com.belbeto.store.base.StatusBarAct;
import com.belbeto.store.home.entity.DetailProduct;
import com.belbeto.store.home.entity.ProductEty;
import com.belbeto.store.home.entity.SpecDetailEty;
import com.belbeto.store.manage.adapter.FuzzySearchAdapter;
import com.belbeto.store.manage.adapter.ProductAdapter;
import com.belbeto.store.manage.adapter.ProductCategoryAdapter;
import com.belbeto.store.manage.entity.CategoryData;
import com.belbeto.store.manage.entity.ClassifyItem;
import com.belbeto.store.manage.entity.ProductAvailableRequest;
import com.belbeto.store.manage.entity.VendorCategoryBean;
import com.belbeto.store.manage.view.activity.ProductEdit2Activity;
import com.belbeto.store.manage.view.presenter.ManagePresenter;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.network.ListEty;
import com.belbeto.store.network.ObjectEty;
import com.belbeto.store.view.CustomSwipeRefresh;
import com.belbeto.store.view.SearchEditText;

import app.dialog2.ConfirmDialog2;
import app.dialog2.JoinEditProductDialog;
import app.toast.ClickUtils;
import app.toast.DensityUtils;
import app.toast.ToastUtils2;

import com.google.gson.JsonObject;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述:
 * 商品库
 */
public class ProductWarehouseActivity extends StatusBarAct implements IPresenterListener, SwipeRefreshLayout.OnRefreshListener,
        OnLoadMoreListener, OnItemClickListener, OnItemChildClickListener
        , ProductAdapter.OnRecyclerClickListener {
    private RecyclerView categoryRecycler;
    private ProductCategoryAdapter categoryAdapter;
    private RecyclerView productRecycler;
    private ProductAdapter productAdapter;
    private ManagePresenter presenter;
    private CustomSwipeRefresh refreshLayout;
    /**
     * Adapter index of the checked first-level category row. It starts at 0, which is the
     * prepended "all" row once categories load.
     */
    private int selectedCategory;
    /**
     * searchType becomes 3 when categories arrive. All three values are passed unchanged to each
     * suggestion request.
     */
    private int searchType, searchPageSize, searchPageIndex;
    /**
     * Category filter sent with every product request. It is replaced on each category tap and
     * cleared for row 0.
     */
    private List<String> categoryIds = new ArrayList<>();
    private String keyword = "";
    private DetailProduct selectedProduct;
    private SearchEditText searchEdit;
    private RecyclerView searchRecycler;
    private FuzzySearchAdapter searchAdapter;
    private String vendorCategoryId;
    private String vendorCategory;
    private List<VendorCategoryBean> vendorCategories;
    private JoinEditProductDialog specDialog;
    /**
     * Set when a suggestion is picked, so the next text callback takes the hide branch instead of
     * requesting suggestions again. That callback resets it.
     */
    private boolean fromSearchPick;

    /**
     * Static accessors used by the anonymous dialog listener in showSpecDialog to reach the
     * presenter and the editor.
     */
    public static ManagePresenter getPresenter(ProductWarehouseActivity activity) {
        return activity.presenter;
    }

    public static void openProductEdit(ProductWarehouseActivity fragment, String productId, String productSpecId) {
        fragment.openEditActivity(productId, productSpecId);
    }

    /**
     * With first=true the adapter is reset to page 1. Otherwise the adapter's current page index
     * is requested as is. Refresh and load-more pass null as the second argument, while
     * user-driven loads pass the activity.
     */
    private void loadProducts(boolean first, Context layerDialog) {
        keyword = searchEdit.getText().toString();
        if (first) {
            productAdapter.setPageIndex(1);
        }
        ProductAvailableRequest request = new ProductAvailableRequest(
                categoryIds,
                productAdapter.getPageSize(),
                productAdapter.getPageIndex(),
                keyword);
        presenter.loadAvailableProducts(request, layerDialog);
    }

    private void initProductRecycler() {
        refreshLayout = findViewById(R.id.swipe);
        // Opens the editor with type 1 and shopType 3 in the bundle.
        refreshLayout.setRefreshOffset(0, 200);
        refreshLayout.setOnRefreshListener(this);
        productRecycler = findViewById(R.id.recycleView_product);
        productRecycler.setLayoutManager(new LinearLayoutManager(this));
        int pageSize = 10;
        // Ten rows per page, with 10dp converted to pixels for the adapter.
        productAdapter = new ProductAdapter(R.layout.item_product, pageSize, DensityUtils.dpToPx(this, 10.0F));
        productAdapter.setEmptyImageAndText(R.drawable.img_empty_order, "暂无可上架商品");
        // The same value 4 is passed again to setPageData when a page arrives, so the two should
        // stay in step.
        productAdapter.setTabType(4);
        productAdapter.getLoadMoreHelper().setOnLoadMoreListener(this);
        productAdapter.setOnItemChildClickListener(this);
        productAdapter.setOnRecyclerClickListener(this);
        productRecycler.setAdapter(productAdapter);
    }

    private void initCategoryRecycler() {
        categoryRecycler = findViewById(R.id.recycleView_one);
        categoryRecycler.setLayoutManager(new LinearLayoutManager(this));
        int itemHeight = DensityUtils.dpToPx(this, 46.0F);
        // The adapter calls back with the index of a tapped second-level item inside the selected
        // row.
        categoryAdapter = new ProductCategoryAdapter(R.layout.item_classify, itemHeight, this::loadCategoryProducts);
        categoryAdapter.setOnItemClickListener(this);
        categoryRecycler.setAdapter(categoryAdapter);
    }

    private void initSearch() {
        searchEdit = findViewById(R.id.search_edt);
        searchRecycler = findViewById(R.id.recycleView_search);
        searchRecycler.setLayoutManager(new LinearLayoutManager(this));
        int pageSize = 10;
        searchAdapter = new FuzzySearchAdapter(R.layout.item_fuzzy_search, pageSize);
        searchRecycler.setAdapter(searchAdapter);
        searchAdapter.setOnItemClickListener(this::onSearchItemClick);
        searchEdit.setTextListener(this::onSearchTextChanged);
        searchEdit.setClearView(findView(R.id.search_clear));
    }

    /**
     * The filter is narrowed to that single child id and reloaded from page 1. For example, with
     * row 2 selected and index 1, categoryIds becomes [id of row 2's second child].
     */
    private void loadCategoryProducts(int index) {
        CategoryData secondary = categoryAdapter.getItem(selectedCategory)
                .getSecondaryVolist().get(index);
        categoryIds.clear();
        String id = secondary.getId();
        categoryIds.add(id);
        loadProducts(true, this);
    }

    /**
     * Putting the suggestion's spec name into the box and then searching runs a full page-1
     * product load with that text as the keyword.
     */
    private void onSearchItemClick(@NonNull @NotNull BaseQuickAdapter<?, ?> adapter,
                                   @NonNull @NotNull View view, int position) {
        fromSearchPick = true;
        String specName = searchAdapter.getItem(position).getSpecName();
        searchEdit.setText(specName);
        toSearch(null);
    }

    /**
     * Non-empty typed text shows the suggestion list and requests matches. Empty text, or text set
     * by a pick, clears and hides the list.
     */
    private void onSearchTextChanged(String name) {
        if (!TextUtils.isEmpty(name) && !fromSearchPick) {
            setViewVisibility(R.id.recycleView_search, View.VISIBLE);
            searchAdapter.setKeyword(name);
            presenter.loadShopGoodsPage(name, searchPageIndex, searchPageSize, searchType);
        } else {
            fromSearchPick = false;
            searchAdapter.setList(null);
            setViewVisibility(R.id.recycleView_search, View.GONE);
        }
    }

    /**
     * Uses productSpecId when present and falls back to specId when it is empty.
     */
    private void openEditForNewSpec() {
        String productSpecId = selectedProduct.getProductSpecId();
        if (TextUtils.isEmpty(productSpecId)) {
            productSpecId = selectedProduct.getSpecId();
        }
        openEditActivity(selectedProduct.getProductId(), productSpecId);
    }

    /**
     * Does nothing until the vendor-category reply (code 26) has supplied a non-empty list. One
     * dialog is reused across products, with its data and listener replaced on each call.
     */
    private void showSpecDialog(List<SpecDetailEty> data) {
        if (vendorCategories != null && !vendorCategories.isEmpty()) {
            if (specDialog == null) {
                specDialog = new JoinEditProductDialog(this);
            }
            specDialog.setMode(1)
                    .setProductData(
                            vendorCategoryId,
                            vendorCategory,
                            true,
                            selectedProduct,
                            vendorCategories, data)
                    .setListener(new JoinEditProductDialog.EditProductListener() {
                        @Override
                        public void onSubmit(DetailProduct product, String vendorCategoryId, String vendorCategory, String productName, String description) {

                        }

                        @Override
                        public void onUpdate(DetailProduct product,
                                             String categoryId, String specId,
                                             String price, String productCount) {
                            // The price, stock and ids chosen in the dialog are sent as one JSON
                            // object to addProductSku.
                            JsonObject params = new JsonObject();
                            params.addProperty("retailPrice", price);
                            params.addProperty("stockNumber", productCount);
                            params.addProperty("productId", product.getProductId());
                            params.addProperty("productSpecId", specId);
                            params.addProperty("categoryLabelId", categoryId);
                            ProductWarehouseActivity.getPresenter(ProductWarehouseActivity.this).addProductSku(params);
                        }

                        @Override
                        public void onAddSpec(String productId, String productSpecId) {
                            ProductWarehouseActivity.openProductEdit(ProductWarehouseActivity.this, productId, productSpecId);
                        }

                        @Override
                        public void onError(String errorMsg, int errorCode) {
                            ToastUtils2.show(ProductWarehouseActivity.this, errorMsg, errorCode);
                        }
                    });
            // Skips show when the reused dialog is already on screen.
            if (!specDialog.isShowing()) {
                specDialog.show();
            }
        }
    }

    /**
     * Keeps the product so that the spec dialog or the new-spec editor, reached from the code 19
     * reply, act on it.
     */
    private void selectProduct(DetailProduct product) {
        selectedProduct = product;
        presenter.loadProductAvailableSpec(product.getProductId());
    }

    /**
     * Shown when a product has no spec left to add. Confirming opens the editor for a new spec of
     * the selected product.
     */
    private void showAddSpecConfirm() {
        ConfirmDialog2 confirmDialog = ConfirmDialog2.newInstanceWithType(3,
                "该商品的所有规格已添加，请确认去添加新规格", "提示");
        confirmDialog.setListener((ConfirmDialog2.RightButtonListener) this::openEditForNewSpec);
        confirmDialog.show(getSupportFragmentManager());
    }

    private void openEditActivity(String productId, String productSpecId) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", 1);
        bundle.putString("specId", productSpecId);
        bundle.putString("productId", productId);
        bundle.putInt("shopType", 3);
        navigateTo(ProductEdit2Activity.class, bundle);
    }

    @Override
    public void onProductSelected(DetailProduct product) {
        // A row whose spec equals this literal label opens the editor directly, with no spec
        // request.
        if (TextUtils.equals(product.getSpec(), "添加新规格")) {
            openEditActivity(product.getProductId(), product.getSpecId());
        } else {
            selectProduct(product);
        }
    }

    @Override
    public void restoreState(@Nullable Bundle savedState) {
        // vendorCategoryId and vendorCategory come from the intent extras, not from savedState,
        // and are only passed on to the spec dialog.
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                vendorCategoryId = bundle.getString("vendorCategoryId");
                vendorCategory = bundle.getString("vendorCategory");
            }
        }
    }

    @Override
    public void onItemChildClick(@NonNull @NotNull BaseQuickAdapter adapter, @NonNull @NotNull View view, int position) {
        DetailProduct product = productAdapter.getItem(position);
        // Only the more-specs view is handled; it flips that row's expansion and redraws just that
        // row.
        if (view.getId() == R.id.tv_more_spc) {
            product.setExpansion(!product.isExpansion());
            productAdapter.notifyItemChanged(position);
        }
    }

    /**
     * First unchecks the previous row and all its children, then checks the tapped row and toggles
     * its expansion. The filter becomes every child id, or the row's own id if it has no children;
     * row 0 clears it. Products reload only when the row changed, so tapping the same row again
     * just toggles expansion. For example, moving to row 3 with children a and b sends [a, b] for
     * page 1 and collapses the old row.
     */
    @Override
    public void onItemClick(@NonNull @NotNull BaseQuickAdapter<?, ?> adapter, @NonNull @NotNull View view, int position) {
        categoryAdapter.getItem(selectedCategory).setChecked(false);
        for (CategoryData child : categoryAdapter.getItem(selectedCategory).getSecondaryVolist()) {
            child.setChecked(false);
        }
        categoryAdapter.notifyItemChanged(selectedCategory);
        ClassifyItem item = categoryAdapter.getItem(position);
        item.setChecked(true);
        item.setExpand(!item.isExpand());
        List<CategoryData> secondaryList = item.getSecondaryVolist();
        if (secondaryList != null && !secondaryList.isEmpty()) {
            categoryIds.clear();
            for (CategoryData data : secondaryList) {
                categoryIds.add(data.getId());
            }
        } else {
            categoryIds.clear();
            categoryIds.add(item.getId());
        }
        if (position == 0) {
            categoryIds.clear();
        }
        categoryAdapter.notifyItemChanged(position);
        categoryRecycler.scrollToPosition(position);
        if (selectedCategory != position) {
            categoryAdapter.getItem(selectedCategory).setExpand(false);
            loadProducts(true, this);
        }
        selectedCategory = position;
    }

    @Override
    public void onLoadMore() {
        // Requests the adapter's current page index rather than resetting it to 1.
        loadProducts(false, null);
    }

    @Override
    public void onRemoteDataCallBack(int requestCode, Object result) {
        // Refreshing is stopped for every reply. Each branch casts result to the type its code
        // carries, so a mismatched type throws here.
        refreshLayout.setRefreshing(false);
        if (requestCode == 2) {
            refreshLayout.setRefreshing(false);
            if (result == null) {
                return;
            }
            ProductEty prodEty = (ProductEty) ((ObjectEty<ProductEty>) result).getData();
            if (prodEty == null) {
                return;
            }
            int pageIndex = productAdapter.getPageIndex();
            // A first page scrolls the list back to the top. Later pages are appended at the
            // current position, with hasNextPage controlling further loading.
            if (pageIndex == 1) {
                productRecycler.scrollToPosition(0);
            }
            productAdapter.setPageData(prodEty.getList(), prodEty.isHasNextPage(), 4);
        } else if (requestCode == 26) {
            vendorCategories = ((ListEty<VendorCategoryBean>) result).getData();
        } else if (requestCode == 1) {
            List<ClassifyItem> data = ((ListEty<ClassifyItem>) result).getData();
            // The "all" row is prepended only to a non-empty list. The first product page loads
            // either way.
            if (data != null && !data.isEmpty()) {
                data.add(0, new ClassifyItem("", "全部商品", true));
            }
            categoryAdapter.setList(data);
            searchType = 3;
            loadProducts(true, this);
        } else if (requestCode == 19) {
            List<SpecDetailEty> data = ((ListEty<SpecDetailEty>) result).getData();
            // A null or empty spec list means nothing is left to add, so the user is asked to
            // create a new spec instead.
            if (data == null || data.isEmpty()) {
                showAddSpecConfirm();
            } else {
                showSpecDialog(data);
            }
        } else if (requestCode == 24) {
            ProductEty productEty = ((ObjectEty<ProductEty>) result).getData();
            if (productEty == null) {
                return;
            }
            List<DetailProduct> list = productEty.getList();
            searchAdapter.setList(list);
        } else if (requestCode == 6) {
            // After success the list reloads from page 1 and any open spec dialog closes.
            ToastUtils2.show(this, "操作成功", 1);
            loadProducts(true, this);
            if (specDialog != null) {
                if (specDialog.isShowing()) {
                    specDialog.dismiss();
                }
            }
        }
    }

    @Override
    public void onRefresh() {
        loadProducts(true, null);
    }

    @Override
    public void initListeners() {
        super.initListeners();
        setToolbarTitle("商品库上架");
        // Relies on initViews having created the presenter. Each reply is handled by
        // onRemoteDataCallBack.
        presenter.loadCategories();
        presenter.loadVendorCategories();
    }

    @Override
    public void initToolbar() {
        super.initToolbar();
    }

    @Override
    public void initViews(@Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // Created before the lists are built so that any callback reaching loadProducts finds a
        // presenter.
        presenter = new ManagePresenter(this, lifecycle, this);
        initCategoryRecycler();
        initProductRecycler();
        initSearch();
    }

    /**
     * Called with a null view from a suggestion pick. It hides the keyboard and suggestions, then
     * reloads page 1 using the box text as the keyword.
     */
    public void toSearch(View view) {
        ClickUtils.hideKeyboard(searchEdit);
        searchAdapter.setList(null);
        setViewVisibility(R.id.recycleView_search, View.GONE);
        loadProducts(true, this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_product_warehouse;
    }
}
