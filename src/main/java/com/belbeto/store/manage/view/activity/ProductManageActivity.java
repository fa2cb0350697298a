/*
 * Runs a product-management screen: five status tabs (on sale, sold out, off shelf, publishing,
 * warehouse), a category list and a search box together filter a paged product list, and row
 * buttons and popups shelve, unshelve, delete, edit, reprice or add specs. Selecting a tab sets
 * the filter fields, and loadProducts turns them, the chosen category IDs, the keyword and the
 * adapter's paging into one of three request types for ManagePresenter. Every server reply returns
 * through onRemoteDataCallBack, which switches on an integer apiType to fill adapters or open
 * dialogs. A click stores its context in actionPosition, selectedProduct or menuProduct, and the
 * later reply reads that field back.
 */
package com.belbeto.store.manage.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.binioter.guideview.GuideBuilder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.google.android.material.tabs.TabLayout;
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
import com.belbeto.store.manage.entity.DetailEty;
import com.belbeto.store.manage.entity.ProductAuditRequest;
import com.belbeto.store.manage.entity.ProductAvailableRequest;
import com.belbeto.store.manage.entity.ProductRequest;
import com.belbeto.store.manage.entity.ShopSettingEty;
import com.belbeto.store.manage.view.activity.createproduct.CreateProductActivity;
import com.belbeto.store.manage.view.activity.createproduct.EditProductActivity;
import com.belbeto.store.manage.view.presenter.ManagePresenter;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.network.ListEty;
import com.belbeto.store.network.ObjectEty;
import com.belbeto.store.view.CustomSwipeRefresh;
import com.belbeto.store.view.SearchEditText;

import app.toast.ClickUtils;
import app.toast.DensityUtils;
import app.toast.SpUtils;
import app.toast.ToastUtils2;
import com.binioter.guideview.Guide;
import com.google.gson.JsonObject;
import app.util.AppUtils;
import app.guide.PriceChangeGuideStep;
import app.account.AppSession;
import app.dialog2.CommonTipDialog;
import app.dialog2.ConfirmDialog2;
import app.dialog2.MoreFunPopup;
import app.dialog2.MoreMenuPopup;
import app.dialog2.ProductChannelDialog;
import app.dialog2.ProductDetailDialog;
import app.dialog2.PriceEditDialog;
import app.dialog2.PutSpecDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Manages product listing, tabs, search, and product operations.
 */
@Deprecated
public class ProductManageActivity  extends StatusBarAct implements IPresenterListener, OnItemClickListener,
        TabLayout.OnTabSelectedListener, OnLoadMoreListener, OnItemChildClickListener,
        SwipeRefreshLayout.OnRefreshListener, ProductAdapter.OnRecyclerClickListener {
    
    // ========== View References ==========
    private ConstraintLayout rootLayout;
    private CustomSwipeRefresh swipeRefresh;
    private RecyclerView categoryRecycler;
    private RecyclerView productRecycler;
    private RecyclerView searchRecycler;
    private TabLayout tabLayout;
    private SearchEditText searchEdit;
    private TextView showMoreButton;
    
    // ========== Adapters ==========
    private ProductCategoryAdapter categoryAdapter;
    private ProductAdapter productAdapter;
    private FuzzySearchAdapter searchAdapter;
    
    // ========== Popups & Dialogs ==========
    private MoreFunPopup showMorePopup;
    private MoreMenuPopup productMenu;
    private Guide guideView;
    
    // ========== Tab Configuration ==========
    private String[] tabNames = {"在售中", "已售罄", "已下架", "发布中", "商品库"};
    /**
     * Tab position read from the launching intent's "index" extra; it is 0 when the extra is
     * missing, and it must be 0 to 4 or initTabs fails to find the tab.
     */
    private int initialTab;
    /**
     * Position of the selected tab, 0 to 4 in tabNames order; loadProducts, the callbacks and the
     * click handlers all branch on it.
     */
    private int currentTab;
    /**
     * productType, shelfStatus and soldOut are set by onTabSelected and sent with fuzzy-search
     * requests; the publishing and warehouse tabs set only productType and leave the other two at
     * the last values.
     */
    private int productType;
    private int shelfStatus;
    private int soldOut;
    
    // ========== Data State ==========
    private ManagePresenter presenter;
    /**
     * An empty list means no category filter, which is the state after picking the "all products"
     * entry at position 0.
     */
    private List<String> selectedCategoryIds = new ArrayList<>();  // Currently selected category IDs
    /**
     * Index into categoryAdapter of the checked primary category; it starts at 0, the first entry.
     */
    private int selectedCategoryPosition; // Currently selected category index
    /**
     * Re-read from the search field on every loadProducts call, so page loads and refreshes keep
     * the typed filter.
     */
    private String keyword = "";                                   // Search keyword
    
    /** Product whose specifications are being added */
    private DetailProduct selectedProduct;
    
    /** Product selected for menu operations */
    private DetailProduct menuProduct;
    
    /** Position of product being processed (for list refresh optimization) */
    private int actionPosition = -1;
    
    // ========== State Flags ==========
    /** Set when a suggestion was picked, so the text change it causes does not search again */
    private boolean searching;
    
    /** Whether onResume has already run once (for data refresh logic) */
    private boolean resumed = false;
    
    @Override
    public int getLayoutId() {
        return R.layout.act_product_manage;
    }
    
    @Override
    public void restoreState(@Nullable Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // Bundle.getInt returns 0 for a missing key, so a missing extra opens the first
                // tab.
                int tab = bundle.getInt("index");
                initialTab = tab;
            }
        }
    }
    
    /**
     * The presenter must exist before initViews() runs, because selecting the initial tab fires
     * onTabSelected, which calls loadProducts and then the presenter.
     */
    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // Initialize presenter
        presenter = new ManagePresenter(this, this.lifecycle, this);
        // Initialize UI components
        initViews();
        // Channel data is requested once, when the screen is created.
        presenter.loadChannels();
    }
    
    /**
     * The category and product lists are built before initTabs, because initTabs selects a tab,
     * and that loads products through productAdapter and reads searchEdit.
     */
    private void initViews() {
        initCategoryList();
        initProductList();
        initTabs();
        showMoreButton = findViewById(R.id.btn_show_more);
        rootLayout = findViewById(R.id.cl_root);
        
        // Quick launch button - opens the put-on-shelves screen
        AppUtils.setDebouncedClick(findViewById(R.id.btn_quick_launch), this::onQuickLaunchClick);
        
        // Publish button - opens the product editor
        AppUtils.setDebouncedClick(findViewById(R.id.tv_publish), this::onPublishClick);
    }
    
    /**
     * initSearch runs first because the tab selection below calls loadProducts, which reads
     * searchEdit's text. Tabs are added with setSelected false, so the explicit select() is the
     * one selection that fires onTabSelected and the first load.
     */
    private void initTabs() {
        initSearch();
        tabLayout = findViewById(R.id.tab_layout);
        tabLayout.addOnTabSelectedListener(this);
        
        // Add all tabs to the tab layout
        for (String tabName : tabNames) {
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setText(tabName);
            tabLayout.addTab(tab, false);
        }
        
        // Select initially specified tab
        tabLayout.getTabAt(initialTab).select();
    }
    
    private void initProductList() {
        swipeRefresh = findViewById(R.id.swipe);
        swipeRefresh.setRefreshOffset(0, 200);
        swipeRefresh.setOnRefreshListener(this);
        
        productRecycler = findViewById(R.id.recycleView_product);
        productRecycler.setLayoutManager(new LinearLayoutManager(this));
        
        productAdapter = new ProductAdapter(R.layout.item_product, 10, DensityUtils.dp2px(this, 10.0F));
        productAdapter.setEmptyImageAndText(R.drawable.img_empty_order, "暂无数据");
        
        // Empty-view button switches to the warehouse tab
        productAdapter.addOnClickListener(this::onStockTabClick);
        
        // Set up load more listener
        productAdapter.getLoadMoreHelper().setOnLoadMoreListener(this);
        // Item clicks, child-button clicks and onProductSelected from the product rows all come
        // back to this activity; category clicks share onItemClick and are told apart by adapter
        // type.
        productAdapter.setOnItemClickListener(this);
        productAdapter.setOnItemChildClickListener(this);
        productAdapter.setOnRecyclerClickListener(this);
        
        productRecycler.setAdapter(productAdapter);
    }
    
    private void initCategoryList() {
        categoryRecycler = findViewById(R.id.recycleView_one);
        categoryRecycler.setLayoutManager(new LinearLayoutManager(this));
        
        categoryAdapter = new ProductCategoryAdapter(R.layout.item_classify, DensityUtils.dp2px(this, 46.0F),
                new ProductCategoryAdapter.CategorySelectListener() {
            @Override
            public void onCategorySelected(int position) {
                // position indexes the sub-categories of the currently checked primary category.
                // Picking one narrows the filter to that single ID: if the primary holds subs A, B
                // and C, clicking it sends [A, B, C], and then picking B sends [B].
                CategoryData category = categoryAdapter.getItem(selectedCategoryPosition)
                        .getSecondaryVolist().get(position);
                selectedCategoryIds.clear();
                selectedCategoryIds.add(category.getId());
                loadProducts(true, ProductManageActivity.this);
            }
        });
        
        categoryAdapter.setOnItemClickListener(this);
        categoryRecycler.setAdapter(categoryAdapter);
    }
    
    private void initSearch() {
        searchEdit = findViewById(R.id.search_edt);
        searchRecycler = findViewById(R.id.recycleView_search);
        searchRecycler.setLayoutManager(new LinearLayoutManager(this));
        
        searchAdapter = new FuzzySearchAdapter(R.layout.item_fuzzy_search, 10);
        searchRecycler.setAdapter(searchAdapter);
        
        searchAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The flag is set before setText because setText fires the text listener. The flag
                // sends that call to the else branch, which hides the suggestions without starting
                // another fuzzy search.
                ProductManageActivity.this.searching = true;
                String specName = searchAdapter.getItem(position).getSpecName();
                searchEdit.setText(specName);
                toSearch(null);
            }
        });
        
        searchEdit.setTextListener(new SearchEditText.TextChangeListener() {
            @Override
            public void onSearchTextChanged(String text) {
                // Only text typed by the user, and not empty, queries suggestions, using the
                // current tab's soldOut, shelfStatus and productType; empty text or a picked
                // suggestion hides the list.
                if (!TextUtils.isEmpty(text) && !searching) {
                    setViewVisibility(R.id.recycleView_search, View.VISIBLE);
                    searchAdapter.setKeyword(text);
                    presenter.loadShopGoodsPage(text, soldOut, shelfStatus, productType);
                } else {
                    // Clearing the flag here makes the next typed character search again.
                    searching = false;
                    searchAdapter.setList(null);
                    setViewVisibility(R.id.recycleView_search, View.GONE);
                }
            }
        });
        
        searchEdit.setClearView(findView(R.id.search_clear));
    }
    
    /**
     * Swipe to refresh - reload products
     */
    @Override
    public void onRefresh() {
        // Pull-to-refresh always restarts at page 1 with the current tab, category and keyword
        // filters, and passes no Context.
        loadProducts(true, null);
    }
    
    private void onStockTabClick(View view) {
        // Tab index 4 is the warehouse tab; this is the empty-state button shown on the on-sale
        // tab.
        tabLayout.getTabAt(4).select();
    }
    
    private void onQuickLaunchClick(View view) {
        navigateTo(PutShelvesActivity.class, null);
    }
    
    private void onPublishClick(View view) {
        navigateTo(ProductEdit2Activity.class, null);
    }
    
    public void toSearch(View view) {
        // Hides the keyboard and the suggestion list, then reloads page 1 using the field's
        // current text as the keyword.
        ClickUtils.hideSoftInput(searchEdit);
        searchAdapter.setList(null);
        setViewVisibility(R.id.recycleView_search, View.GONE);
        loadProducts(true, this);
    }
    
    public void toShowMore(View view) {
        showMorePopup = new MoreFunPopup(this);
        showMorePopup.setOnItemClickListener(index -> onShowMoreClick(index));
        if (showMorePopup.isShowing()) {
            showMorePopup.dismiss();
        } else {
            showMorePopup.showAtAnchor(showMoreButton);
        }
    }
    
    /**
     * Index 0 opens SetPackFeeActivity, 1 ChannelActivity and 2 PriceChangedActivity; any other
     * index only dismisses the popup.
     */
    private void onShowMoreClick(int index) {
        switch (index) {
            case 0:
                openSetPackFeeActivity();
                break;
            case 1:
                openChannelActivity();
                break;
            case 2:
                navigateTo(PriceChangedActivity.class, null);
                break;
            default:
                break;
        }
        showMorePopup.dismiss();
    }
    
    /**
     * The single reply entry point for every presenter request. It branches on apiType and casts
     * result to the shape that branch expects; types not listed only stop the refresh spinner.
     */
    @Override
    public void onRemoteDataCallBack(int apiType, Object result) {
        // Stopping the spinner first means any reply, even one that opens a dialog, ends a
        // pull-to-refresh.
        swipeRefresh.setRefreshing(false);
        
        if (apiType == 1) {
            // Load category list
            ListEty<ClassifyItem> categoryList = (ListEty<ClassifyItem>) result;
            List<ClassifyItem> categories = categoryList.getData();
            // An "all products" entry with an empty id, already checked, is put at position 0, but
            // only when the server returned categories; onItemClick treats position 0 as "clear
            // the filter".
            if (categories != null && !categories.isEmpty()) {
                categories.add(0, new ClassifyItem("", "全部商品", true));
            }
            categoryAdapter.setList(categories);
            
        } else if (apiType == 2) {
            // Load product list
            swipeRefresh.setRefreshing(false);
            if (result == null) {
                return;
            }
            ObjectEty<ProductEty> productEty = (ObjectEty<ProductEty>) result;
            ProductEty productData = productEty.getData();
            if (productData == null) {
                return;
            }
            
            // Page index 1 means a fresh load (new tab, category, search or refresh), so the list
            // jumps back to the top.
            if (productAdapter.getPageIndex() == 1) {
                productRecycler.scrollToPosition(0);
            }
            
            // Set different empty states based on tab
            if (currentTab == 0) {
                // Only the on-sale empty state has a button; it is wired to onStockTabClick, which
                // switches to the warehouse tab.
                productAdapter.setEmptyTextAndButton("暂无在售商品", "去上架商品");
            } else if (currentTab == 1) {
                productAdapter.setEmptyTextAndButton("暂无售罄商品", "");
            } else if (currentTab == 2) {
                productAdapter.setEmptyTextAndButton("暂无下架商品", "");
            } else if (currentTab == 3) {
                productAdapter.setEmptyTextAndButton("暂无发布中商品", "");
            } else if (currentTab == 4) {
                productAdapter.setEmptyTextAndButton("暂无可上架商品", "");
            }
            
            productAdapter.setPageData(productData.getList(), productData.isHasNextPage(), 4);
            
            // Show the price guide once when on-sale products exist
            if (currentTab == 0 && productData.getList() != null && !productData.getList().isEmpty()) {
                // The flag is read with default false and written only when the guide is
                // dismissed. Until then, every on-sale reply with items schedules the guide again.
                // The one-second delay gives the recycler time to bind row 0, whose price view
                // showPriceGuide looks up.
                Object guideShown = SpUtils.getValue("hasShowedPriceGuide", false);
                if (!(boolean) guideShown) {
                    categoryRecycler.postDelayed(() -> showPriceGuide(), 1000);
                }
            }
            
        } else if (apiType == 6) {
            // Operation succeeded
            ToastUtils2.show(this, "操作成功", 1);
            // A value other than -1 means a row button started this operation, so that row is
            // removed locally, for example after unshelving row 3 on the on-sale tab. Otherwise
            // the whole list reloads from page 1. The reset makes the next success default to a
            // reload.
            if (actionPosition != -1) {
                productAdapter.removeAt(actionPosition);
                actionPosition = -1;
            } else {
                loadProducts(true, this);
            }
            
        } else if (apiType == 7) {
            // Product detail for the publishing tab
            ObjectEty<DetailEty> detailEtyObject = (ObjectEty<DetailEty>) result;
            DetailEty detailEty = detailEtyObject.getData();
            if (detailEty == null) return;
            
            // Detail dialog for the publishing tab. Confirming reopens creation in mode 2 with the
            // product and spec IDs only when auditStatus is 2, the status that the remark button
            // treats as rejected.
            ProductDetailDialog dialog = ProductDetailDialog.newInstanceFromDetail(detailEty);
            dialog.setConfirmListener(new ProductDetailDialog.OnProductConfirmListener() {
                @Override
                public void onConfirm(DetailProduct product) {
                    if (product.getAuditStatus() == 2) {
                        CreateProductActivity.startCreate(ProductManageActivity.this.context, 2,
                                detailEty.getProductDetail().getId(),
                                detailEty.getSpecDetail().getSpecId());
                    }
                }
            });
            dialog.show(getSupportFragmentManager());
            
        } else if (apiType == 8) {
            // Product detail for on-sale, sold-out and off-shelf tabs
            ObjectEty<DetailProduct> detailProductObjectEty = (ObjectEty<DetailProduct>) result;
            DetailProduct detailProduct = detailProductObjectEty.getData();
            if (detailProduct == null) {
                return;
            }
            // For the on-sale, sold-out and off-shelf tabs the dialog only displays; its confirm
            // listener does nothing.
            ProductDetailDialog dialog = ProductDetailDialog.newInstance(detailProduct);
            dialog.setConfirmListener(new ProductDetailDialog.OnProductConfirmListener() {
                @Override
                public void onConfirm(DetailProduct product) {
                }
            });
            dialog.show(getSupportFragmentManager());
            
        } else if (apiType == 18) {
            // Cache channel data
            ListEty channels = (ListEty) result;
            AppUtils.saveChannels(channels.getData());
            
        } else if (apiType == 19) {
            // Load specification options for adding new product
            ListEty<SpecDetailEty> specList = (ListEty<SpecDetailEty>) result;
            // Specs that can still be added to selectedProduct. A non-empty list opens the picker;
            // an empty one shows the prompt to create a new spec.
            List<SpecDetailEty> specs = specList.getData();
            if (specs != null && !specs.isEmpty()) {
                showSpecDialog(specs);
            } else {
                showAddSpecPrompt();
            }
            
        } else if (apiType == 20) {
            // Load price adjustment settings
            ObjectEty<ShopSettingEty> settingEty = (ObjectEty<ShopSettingEty>) result;
            ShopSettingEty setting = settingEty.getData();
            // The row comes from actionPosition, which the price-edit button sets before
            // requesting the shop setting. The shop's change-price value and setting ID are copied
            // onto that row's product before the dialog shows it.
            long priceAdjustment = setting.getChangePrice();
            DetailProduct product = productAdapter.getItem(actionPosition);
            product.setChangePrice(priceAdjustment);
            product.setChangePriceId(setting.getId());
            
            PriceEditDialog dialog = PriceEditDialog.newInstance(product);
            dialog.addOnListener(new PriceEditDialog.PriceConfirmListener() {
                @Override
                public void onConfirm(String skuId, String priceId, long originalPrice, long adjustment) {
                    // The dialog closes first, then two separate requests go out: the SKU's new
                    // price and the shop-wide price adjustment setting.
                    dialog.dismiss();
                    presenter.changeProdPrice(skuId, originalPrice);
                    presenter.updateShopSetting(priceId, adjustment);
                }
            });
            dialog.show(getSupportFragmentManager());
            
        } else if (apiType == 21) {
            // Product price changed - refresh list
            loadProducts(true, this);
            
        } else if (apiType == 24) {
            // Load search results
            ObjectEty<ProductEty> searchResult = (ObjectEty<ProductEty>) result;
            ProductEty productData = searchResult.getData();
            if (productData == null) {
                return;
            }
            // Suggestion results replace the previous suggestion list entirely.
            List<DetailProduct> results = productData.getList();
            searchAdapter.setList(results);
        }
    }
    
    @Override
    public void initListeners() {
        // Categories are requested here; the reply fills the category list and adds the "all
        // products" entry.
        setToolbarTitle("商品管理");
        // Load category list
        this.presenter.loadCategories();
    }
    
    /**
     * Load product list based on current filters
     */
    private void loadProducts(boolean resetPage, Context context) {
        keyword = searchEdit.getText().toString();
        // With resetPage false (load more) the adapter's current page index is sent as it is; true
        // restarts at page 1.
        if (resetPage) {
            productAdapter.setPageIndex(1);
        }
        // Keeps the adapter's tab type in step with the request sent below.
        productAdapter.setTabType(currentTab);
        
        // Tabs 0 to 2 send shelfStatus and soldOut (sold out is shelfStatus 0, soldOut 1); tab 3
        // sends the session's shop ID; tab 4 sends only categories, paging and keyword.
        if (currentTab == 0 || currentTab == 1 || currentTab == 2) {
            // On sale, sold out, or offline tabs
            ProductRequest request = new ProductRequest(selectedCategoryIds,
                    productAdapter.getPageSize(), productAdapter.getPageIndex(),
                    shelfStatus, soldOut, keyword);
            this.presenter.loadMissedOrders(request, context);
            
        } else if (currentTab == 3) {
            // Publishing products tab
            ProductAuditRequest request = new ProductAuditRequest(selectedCategoryIds,
                    productAdapter.getPageSize(), productAdapter.getPageIndex(),
                    AppSession.getInstance().getShopId(), keyword);
            this.presenter.loadProductAudit(request, context);
            
        } else if (currentTab == 4) {
            // Product warehouse tab
            ProductAvailableRequest request = new ProductAvailableRequest(selectedCategoryIds,
                    productAdapter.getPageSize(), productAdapter.getPageIndex(), keyword);
            this.presenter.loadAvailableProducts(request, context);
        }
    }
    
    @Override
    public void onLoadMore() {
        // Loads the next page with the same filters and no Context.
        loadProducts(false, null);
    }
    
    @Override
    public void onResume() {
        super.onResume();
        // Reload the list when coming back to this screen
        if (resumed && currentTab == tabLayout.getSelectedTabPosition()) {
            loadProducts(true, this);
        }
        resumed = true;
    }
    
    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        if (adapter instanceof ProductAdapter) {
            // Clicked product item - load details
            DetailProduct product = productAdapter.getItem(position);
            // Tabs 0 to 2 fetch detail by productSpecId, tab 3 by id plus specId; a click on the
            // warehouse tab does nothing.
            if (currentTab == 0 || currentTab == 1 || currentTab == 2) {
                // On-sale, sold-out and off-shelf tabs
                this.presenter.loadDetailProduct(product.getProductSpecId());
            } else if (currentTab == 3) {
                // Publishing tab
                this.presenter.loadDetail(product.getId(), product.getSpecId());
            }
            
        } else {
            // Clicked category item
            categoryAdapter.getItem(selectedCategoryPosition).setChecked(false);
            
            // Uncheck the previous category's sub-categories
            for (CategoryData category : categoryAdapter.getItem(selectedCategoryPosition).getSecondaryVolist()) {
                category.setChecked(false);
            }
            // The previous category is unchecked along with all its sub-categories, and redrawn
            // before the new one is marked.
            categoryAdapter.notifyItemChanged(selectedCategoryPosition);
            
            ClassifyItem category = categoryAdapter.getItem(position);
            category.setChecked(true);
            // Each click toggles expansion, so a second click on the same category collapses it
            // without reloading, because the load below runs only when the position changes.
            category.setExpand(!category.isExpand());
            
            List<CategoryData> subCategories = category.getSecondaryVolist();
            selectedCategoryIds.clear();
            // A category with sub-categories filters by all of their IDs; one without filters by
            // its own ID.
            if (subCategories != null && !subCategories.isEmpty()) {
                for (CategoryData subCat : subCategories) {
                    selectedCategoryIds.add(subCat.getId());
                }
            } else {
                selectedCategoryIds.add(category.getId());
            }
            // Position 0 is the "all products" entry, so its filter becomes empty whatever was
            // added above.
            if (position == 0) {
                selectedCategoryIds.clear();
            }
            categoryAdapter.notifyItemChanged(position);
            categoryRecycler.scrollToPosition(position);
            
            // When moving to another category, the old one is collapsed and page 1 is loaded; the
            // index is updated last because the lines above still need the old one.
            if (selectedCategoryPosition != position) {
                categoryAdapter.getItem(selectedCategoryPosition).setExpand(false);
                loadProducts(true, this);
            }
            selectedCategoryPosition = position;
        }
    }
    
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Handle tab selection
        setViewVisibility(R.id.hint_warehouse, View.GONE);
        // currentTab takes the position, but the filter fields are chosen by the tab's text, so
        // tab titles must match the tabNames entries exactly.
        CharSequence tabTitle = tab.getText();
        currentTab = tab.getPosition();
        
        switch (tabTitle.toString()) {
            case "在售中":  // On sale
                shelfStatus = 0;
                soldOut = 0;
                productType = 1;
                break;
            case "已售罄":  // Sold out
                shelfStatus = 0;
                soldOut = 1;
                productType = 1;
                break;
            case "已下架":  // Offline
                shelfStatus = 1;
                soldOut = 0;
                productType = 1;
                break;
            case "发布中":  // Publishing
                productType = 2;
                break;
            case "商品库":  // Warehouse
                productType = 3;
                // The warehouse hint is hidden at the start of every selection and shown again
                // only for this tab.
                setViewVisibility(R.id.hint_warehouse, View.VISIBLE);
                break;
            default:
                break;
        }
        
        loadProducts(true, this);
    }
    
    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
    
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }
    
    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        // actionPosition is reset on every child click and kept only for buttons whose success
        // should remove the row. Others, such as restock or top, get -1 and a full reload.
        actionPosition = -1;
        if (view.getId() == R.id.btn_shang || view.getId() == R.id.btn_more || view.getId() == R.id.btn_del) {
            actionPosition = position;
        }
        
        DetailProduct product = productAdapter.getItem(position);
        
        if (view.getId() == R.id.btn_shang || view.getId() == R.id.btn_replenishment) {
            // Put on shelf or restock
            int safeTab = currentTab;
            // The channel dialog's confirm label depends on the tab: one text for on-sale and
            // sold-out, another for the rest.
            String confirmLabel = (safeTab == 0 || safeTab == 1) ? "完成" : "上架";
            ProductChannelDialog channelDialog = ProductChannelDialog.newInstance(product, confirmLabel);
            channelDialog.setListener(new ProductChannelDialog.ChannelSelectListener() {
                @Override
                public void onConfirm(String channelId, DetailProduct product, String price, String stock) {
                    // currentTab is read when the user confirms. The warehouse tab adds a new SKU
                    // from channel, price, stock, product ID and spec ID; the on-sale tab restores
                    // with the extra "shopSkuStockpilingCover" argument; other tabs call the plain
                    // restore.
                    if (currentTab == 4) {
                        JsonObject params = new JsonObject();
                        params.addProperty("productChannelId", channelId);
                        params.addProperty("retailPrice", price);
                        params.addProperty("stockNumber", stock);
                        params.addProperty("productId", product.getProductId());
                        params.addProperty("productSpecId", product.getId());
                        ProductManageActivity.this.presenter.addProductSku(params);
                    } else if (currentTab == 0){
                        ProductManageActivity.this.presenter.productChannelRestore(channelId, product.getId(), price, stock, "shopSkuStockpilingCover");
                    } else {
                        ProductManageActivity.this.presenter.productChannelRestore(channelId, product.getId(), price, stock);
                    }

                }
            });
            channelDialog.show(getSupportFragmentManager());
            
        } else if (view.getId() == R.id.btn_edt) {
            // Edit product
            EditProductActivity.start(this, product.getProductId(), product.getId());
            
        } else if (view.getId() == R.id.btn_more) {
            // More options menu
            actionPosition = position;
            showProductMenu(view, product);
            
        } else if (view.getId() == R.id.btn_xiajia) {
            // Put off shelf
            actionPosition = position;
            // The unshelve request sends the product's id as skuId; on success the row at
            // actionPosition is removed.
            ConfirmDialog2 confirmDialog = ConfirmDialog2.newInstanceWithType(1,
                    "下架后，用户将不可购买，确认下架？", "下架");
            confirmDialog.setListener(new ConfirmDialog2.RightButtonListener() {
                @Override
                public void onRightClick() {
                    JsonObject params = new JsonObject();
                    params.addProperty("skuId", product.getId());
                    presenter.productRemove(params);
                }
            });
            confirmDialog.show(getSupportFragmentManager());
            
        } else if (view.getId() == R.id.btn_del) {
            // Delete product
            actionPosition = position;
            ConfirmDialog2 confirmDialog = ConfirmDialog2.newInstanceWithType(6,
                    "删除后将无法恢复，确认要删除？", "");
            confirmDialog.setListener(new ConfirmDialog2.RightButtonListener() {
                @Override
                public void onRightClick() {
                    // Delete sends the product's specId, not its id.
                    presenter.deleteProduct(product.getSpecId());
                }
            });
            confirmDialog.show(getSupportFragmentManager());
            
        } else if (view.getId() == R.id.btn_add_sku) {
            // Add new specification to product
            String specId = product.getProductSpecId();
            if (TextUtils.isEmpty(specId)) {
                specId = product.getSpecId();
            }
            CreateProductActivity.startCreate(this.context, 3, product.getProductId(), specId);
            
        } else if (view.getId() == R.id.tv_more_spc) {
            // Toggle expanded SKU list
            product.setExpansion(!product.isExpansion());
            productAdapter.notifyItemChanged(position);
            
        } else if (view.getId() == R.id.tv_price_edit) {
            // Edit product price
            actionPosition = position;
            this.presenter.loadShopSetting();
            
        } else if (view.getId() == R.id.tv_remark && product.getAuditStatus() == 2) {
            // View rejection reason
            CommonTipDialog.newInstance(product.getReason() + "\n若对此批准有异议，请联系平台客服代理商",
                    "驳回原因", "", "我知道了")
                    .show(getSupportFragmentManager());
        }
    }
    
    /**
     * The menu popup is created once and reused; menuProduct keeps the row's product for whichever
     * menu item is picked.
     */
    private void showProductMenu(View anchor, DetailProduct product) {
        menuProduct = product;
        if (productMenu == null) {
            productMenu = new MoreMenuPopup(this);
            productMenu.setOnItemClickListener(index -> onProductMenuClick(index));
        }
        if (productMenu.isShowing()) {
            productMenu.dismiss();
        } else {
            productMenu.showAbove(anchor);
        }
    }
    
    private void onProductMenuClick(int index) {
        switch (index) {
            // Index 0 tops the product and clears actionPosition so success reloads the whole
            // list. Index 1 asks before unshelving; actionPosition still holds the row set by the
            // more button, so success removes that row.
            case 0:
                actionPosition = -1;
                this.presenter.loadOnSaleTopping(menuProduct.getProductSpecId());
                break;
            case 1:
                // Put off shelf
                ConfirmDialog2 confirmDialog = ConfirmDialog2.newInstanceWithType(1,
                        "下架后，用户将不可购买，确认下架？", "下架");
                confirmDialog.setListener(new ConfirmDialog2.RightButtonListener() {
                    @Override
                    public void onRightClick() {
                        putOffShelf();
                    }
                });
                confirmDialog.show(getSupportFragmentManager());
                break;
        }
        productMenu.dismiss();
    }
    
    private void putOffShelf() {
        JsonObject params = new JsonObject();
        // Uses menuProduct, the product whose more button opened the menu.
        params.addProperty("skuId", menuProduct.getId());
        this.presenter.productRemove(params);
    }
    
    @Override
    public void onProductSelected(DetailProduct product) {
        // The row entry labelled "add new spec" goes straight to creation; any other entry first
        // asks which specs are still available.
        if (TextUtils.equals(product.getSpec(), "添加新规格")) {
            openCreateProduct(product.getProductId(), product.getSpecId());
        } else {
            selectProduct(product);
        }
    }
    
    private void selectProduct(DetailProduct product) {
        // Stored before the request because both the spec picker and the add-spec prompt read it
        // when the reply arrives.
        selectedProduct = product;
        this.presenter.loadProductAvailableSpec(product.getProductId());
    }
    
    private void openCreateProduct(String productId, String specId) {
        // Mode 3 opens the creation screen to add a spec to an existing product.
        CreateProductActivity.startCreate(this.context, 3, productId, specId);
    }
    
    private void showSpecDialog(List<SpecDetailEty> specs) {
        PutSpecDialog dialog = PutSpecDialog.newInstance(selectedProduct, specs);
        dialog.setListener(new PutSpecDialog.SpecSelectListener() {
            @Override
            public void onSpecChosen(String productId, String specId) {
                openCreateProduct(productId, specId);
            }
            
            @Override
            public void onSpecSaved() {
                // Saving a spec from the picker reloads page 1 so the new spec appears.
                loadProducts(true, ProductManageActivity.this);
            }
        });
        dialog.show(getSupportFragmentManager());
    }
    
    /**
     * Show the price guide on the first product item
     */
    private void showPriceGuide() {
        // Targets the price container of the first row; it only exists once row 0 has been bound.
        View priceView = productAdapter.getViewByPosition(0, R.id.ly_price_hold);
        showGuideView(priceView);
    }
    
    /**
     * Highlight the given view with the price guide
     */
    public void showGuideView(View anchor) {
        GuideBuilder guideBuilder = new GuideBuilder();
        guideBuilder.setTargetView(anchor)
                .setAlpha(150)
                .setHighTargetCorner(DensityUtils.dp2px(this, 2.0F))
                .setHighTargetPadding(0);
        guideBuilder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {
            }
            
            @Override
            public void onDismiss() {
                // This is the only place the flag is written, so the guide counts as seen only
                // once it is dismissed.
                SpUtils.putValue("hasShowedPriceGuide", true);
            }
        });
        PriceChangeGuideStep guideStep = new PriceChangeGuideStep();
        // The step's own close action dismisses the guide, which fires onDismiss and records the
        // flag.
        guideStep.setListener(() -> dismissGuide());
        guideBuilder.addComponent(guideStep);
        guideView = guideBuilder.createGuide();
        guideView.show(this);
    }
    
    private void dismissGuide() {
        // guideView is assigned in showGuideView, which must run before this is called.
        guideView.dismiss();
    }
    
    private void showAddSpecPrompt() {
        ConfirmDialog2 confirmDialog = ConfirmDialog2.newInstanceWithType(3,
                "该商品的所有规格已添加，请确认去添加新规格", "提示");
        confirmDialog.setListener(new ConfirmDialog2.RightButtonListener() {
            @Override
            public void onRightClick() {
                String specId = selectedProduct.getProductSpecId();
                if (TextUtils.isEmpty(specId)) {
                    specId = selectedProduct.getSpecId();
                }
                openCreateProduct(selectedProduct.getProductId(), specId);
            }
        });
        confirmDialog.show(getSupportFragmentManager());
    }
    
    public void openChannelActivity() {
        navigateTo(ChannelActivity.class, null);
    }
    
    public void openSetPackFeeActivity() {
        navigateTo(SetPackFeeActivity.class, null);
    }
    
}
