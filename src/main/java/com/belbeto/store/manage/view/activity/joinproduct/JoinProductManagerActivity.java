/*
 * Shows a merchant's products in four status tabs ("在售中", "已售罄", "已下架", "发布中"), with paging, a
 * category filter, search suggestions and per-row actions such as relisting, delisting, deleting,
 * pinning to the top, editing and changing the price. The tab position is kept in mode, and
 * loadProducts builds a different request for each mode. Row actions remember the clicked row in
 * tipPosition and curProduct, then call ManagePresenter. Every reply comes back through
 * onRemoteDataCallBack, keyed by an integer id, and it updates that row or reloads the list.
 * Start-up order matters: the category list must arrive first, and only then is the tab for mode
 * selected and the first page loaded.
 */
package com.belbeto.store.manage.view.activity.joinproduct;

import android.content.Intent;
import android.graphics.Color;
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

import app.toast.ClickUtils;
import app.util.DensityUtils;
import app.toast.SpUtils;
import app.toast.ToastUtils2;
import com.binioter.guideview.Guide;
import com.google.gson.JsonObject;
import app.account.AppSession;
import app.dialog2.CommonTipDialog;
import app.dialog2.ConfirmDialog2;
import app.dialog2.JoinEditProductDialog;
import app.dialog2.MoreFunPopup;
import app.dialog2.MoreMenuPopup;
import app.dialog2.PriceEditDialog;
import app.dialog2.ProductDetailDialog;
import app.util.AppUtils;
import app.guide.PriceChangeGuideStep;
import app.dialog.TipDialog;

import com.binioter.guideview.GuideBuilder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.google.android.material.tabs.TabLayout;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.belbeto.store.R;
import com.belbeto.store.base.StatusBarAct;
import com.belbeto.store.home.entity.DetailProduct;
import com.belbeto.store.home.entity.ProductEty;
import com.belbeto.store.home.entity.SpecDetailEty;
import com.belbeto.store.manage.adapter.FuzzySearchAdapter;
import com.belbeto.store.manage.adapter.JoinProductAdapter;
import com.belbeto.store.manage.adapter.JoinProductCategoryAdapter;
import com.belbeto.store.manage.entity.CommonPageResponse;
import com.belbeto.store.manage.entity.DetailEty;
import com.belbeto.store.manage.entity.JoinProductRequest;
import com.belbeto.store.manage.entity.JoinProductRequest2;
import com.belbeto.store.manage.entity.ProductAuditRequest;
import com.belbeto.store.manage.entity.ShopSettingEty;
import com.belbeto.store.manage.entity.SkuData;
import com.belbeto.store.manage.entity.VendorCategoryBean;
import com.belbeto.store.manage.view.activity.ChannelActivity;
import com.belbeto.store.manage.view.activity.PriceChangedActivity;
import com.belbeto.store.manage.view.activity.PutShelvesActivity;
import com.belbeto.store.manage.view.activity.SetPackFeeActivity;
import com.belbeto.store.manage.view.activity.VendorCategoryManageActivity;
import com.belbeto.store.manage.view.activity.createproduct.CreateProductActivity;
import com.belbeto.store.manage.view.activity.createproduct.EditProductActivity;
import com.belbeto.store.manage.view.presenter.ManagePresenter;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.network.ListEty;
import com.belbeto.store.network.ObjectEty;
import com.belbeto.store.view.CustomSwipeRefresh;
import com.belbeto.store.view.SearchEditText;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 入仓，入驻
 * 在售列表
 */
public class JoinProductManagerActivity extends StatusBarAct implements IPresenterListener, JoinProductCategoryAdapter.OnCategoryListener, OnItemClickListener, TabLayout.OnTabSelectedListener, OnLoadMoreListener, OnItemChildClickListener, SwipeRefreshLayout.OnRefreshListener, JoinEditProductDialog.EditProductListener {

    /**
     * Static, so it can be set without a reference to this activity. onResume clears it and
     * reloads the categories, and the category reply in turn reloads the products.
     */
    public static boolean needRefreshProduct = false;

    /**
     * Static flag checked in onResume. It is cleared before the reload, so one request gives
     * exactly one first-page reload.
     */
    public static boolean needRefreshList = false;

    /**
     * The array order sets the mode values: tab position 0 to 3 is stored in mode and picks the
     * request type in loadProducts.
     */
    private String[] titles = new String[]{"在售中", "已售罄", "已下架", "发布中"};
    /**
     * Category id filter sent with every list request. It holds at most one id, and an empty list
     * means all categories.
     */
    private List<String> categorys = new ArrayList<>();
    /**
     * Adapter position of the row that the last action applies to, or -1 if none. Replies 6, 20,
     * 21 and 25 and onSkuUpdated act on this row.
     */
    private int tipPosition = -1;

    private TextView btnShowMore;
    private MoreFunPopup moreFun;

    private RecyclerView rvcategorysUp;

    private RecyclerView recycleViewProduct;
    /**
     * Copied from the search box on every loadProducts call, so a reload always uses the text
     * currently typed.
     */
    private String searchText = "";
    /**
     * Sold-out filter (1 on the "已售罄" tab, 0 on the "在售中" and "已下架" tabs), sent with list and
     * suggestion requests.
     */
    private int soldOutStoct;
    /**
     * onShelf is 1 only on the "已下架" tab. mode is the selected tab position; it starts from the
     * "index" extra and is changed by onTabSelected.
     */
    private int onShelf, mode = 0;
    private JoinProductAdapter mCommonAdapter;
    /**
     * The price-change guide overlay. It is created in showGuideView and closed by dismiss().
     */
    private Guide dialog;
    private ManagePresenter presenter;
    private TabLayout tabLayout;
    private JoinEditProductDialog editProductDialog;
    private TipDialog draftTipPopup;
    /**
     * Set when a search suggestion is picked, so the setText that follows does not reopen the
     * suggestion list. The text listener resets it once.
     */
    private boolean ignore = false;

    /**
     * The product whose available specs were last requested. It is used when the spec reply
     * arrives and again by toAddSpec.
     */
    private DetailProduct showSpecDetail;

    private CustomSwipeRefresh swipeRefresh;

    private JoinProductCategoryAdapter categoryAdapter;

    private FuzzySearchAdapter searchAdapter;
    private SearchEditText searchInput;
    /**
     * The real categories, without the synthetic "全部商品" entry. They are handed to the edit dialog
     * as choices.
     */
    private List<VendorCategoryBean> vendorCategoryBeans = new ArrayList<>();

    private RecyclerView fuzzySearchRecycleView;
    private ConstraintLayout cl_root;
    private TextView tvPublish;
    /**
     * The row item the latest action or menu refers to. Listeners that fire later (dialogs, the
     * menu, SKU updates) read it.
     */
    private DetailProduct curProduct;

    /**
     * Called by the guide step's own listener. It needs showGuideView to have set dialog first.
     */
    private void dismiss() {
        dialog.dismiss();
    }

    /**
     * Delists curProduct by its row id (skuId). A successful reply arrives as id 6, which removes
     * the row at tipPosition.
     */
    private void deleteProduct() {
        JsonObject params = new JsonObject();
        params.addProperty("skuId", curProduct.getId());
        presenter.productRemove(params);

    }

    /**
     * Handles the row "more" menu. Item 0 pins the product (the reply is id 25). Item 1 asks for
     * confirmation and then delists it. The menu is dismissed in both cases.
     */
    private void change(int position) {
        switch (position) {
            case 0:
                presenter.loadOnSaleTopping(curProduct.getProductSpecId());
                break;
            case 1:
                ConfirmDialog2 confirmDialog2 = ConfirmDialog2.newInstanceWithType(1, "下架后，用户将不可购买，确认下架？", "下架");
                confirmDialog2.setListener((ConfirmDialog2.RightButtonListener) () -> deleteProduct());
                confirmDialog2.show(getSupportFragmentManager());
                break;

        }

        moreMenu.dismiss();
    }

    /**
     * "新建" in the draft prompt: the stored draft flag is cleared before the fresh listing screen
     * opens, so the prompt does not come back for the old draft.
     */
    private boolean createNewDraft() {
        AppSession.getInstance().setProductDraft(false);
        navigateTo(PutShelvesActivity.class, null);
        return true;
    }

    /**
     * "继续编辑" in the draft prompt: opens the create screen in type 0 with an empty product and spec
     * id.
     */
    private boolean editExisting() {
        CreateProductActivity.startCreate(context, 0, "", "");
        return true;
    }

    /**
     * Handles the toolbar "more" popup: 0 opens the pack fee settings, 1 opens channel management,
     * 2 opens the price-changed screen. Any other index only closes the popup.
     */
    private void selectTabMenuItem(int position) {
        switch (position) {
            case 0:
                openPackFeeSetting();
                break;
            case 1:
                openChannelManage();
                break;
            case 2:
                navigateTo(PriceChangedActivity.class, null);
                break;
            default:
        }

        moreFun.dismiss();
    }

    /**
     * Shows the shared edit dialog in mode 1, filled with the available specs from reply 19. The
     * dialog is created once and reused, with this activity as its listener.
     */
    private void injectSkuDetailData(List<SpecDetailEty> datas) {
        if (editProductDialog == null) {
            editProductDialog = new JoinEditProductDialog(this);
            editProductDialog.setListener(this);
        }
        editProductDialog
                .setMode(1)
                .setProductDataWithoutIds(false, showSpecDetail, vendorCategoryBeans, datas);
        if (!editProductDialog.isShowing())
            editProductDialog.show();

    }

    /**
     * Remembers the product, then asks for its available specs. The reply (id 19) either opens the
     * edit dialog or asks the user to add a new spec.
     */
    private void showProduct(DetailProduct item) {
        showSpecDetail = item;
        presenter.loadProductAvailableSpec(item.getProductId());
    }

    /**
     * Query type for search suggestions: 1 on the first three tabs, 2 on "发布中", 3 on "商品库". A tab
     * with no case keeps the previous value.
     */
    private int queryType;

    /**
     * Opens the shared edit dialog for one row, with no spec list. type is 0 on the "在售中" and
     * "已售罄" tabs and 1 on the others, as chosen in onItemChildClick.
     */
    private void injectSpecData(DetailProduct item, int type) {

        if (editProductDialog == null) {
            editProductDialog = new JoinEditProductDialog(this);
            editProductDialog.setListener(this);
        }
        editProductDialog
                .setMode(type)
                .setProductDataWithoutIds(false, item, vendorCategoryBeans, null);

        if (!editProductDialog.isShowing())
            editProductDialog.show();
    }

    /**
     * Shown when reply 19 has no spec left to add. Confirming goes through toAddSpec to the create
     * screen.
     */
    private void showSpecDialog() {
        ConfirmDialog2 confirmDialog2 = ConfirmDialog2.newInstanceWithType(3, "该商品的所有规格已添加，请确认去添加新规格", "提示");
        confirmDialog2.setListener((ConfirmDialog2.RightButtonListener) () -> toAddSpec());
        confirmDialog2.show(getSupportFragmentManager());
    }

    private MoreMenuPopup moreMenu;

    /**
     * Toggles the row menu above the tapped view. The popup is built once, and its clicks go to
     * change().
     */
    private void showMore(View v, DetailProduct item) {
        curProduct = item;

        if (moreMenu == null) {
            moreMenu = new MoreMenuPopup(this);
            moreMenu.setOnItemClickListener(this::change);
        }

        if (moreMenu.isShowing()) {
            moreMenu.dismiss();
        } else
            moreMenu.showAbove(v);

    }

    /**
     * Publish entry point. If the session holds an unpublished draft, the user picks between a new
     * listing and continuing the draft. Otherwise the listing screen opens directly. The popup is
     * built once, but its styling and buttons are reapplied each time.
     */
    private void showDraftPopup() {
        if (AppSession.getInstance().isProductDraft()) {
            if (draftTipPopup == null) {
                draftTipPopup = new TipDialog(this);
            }

            draftTipPopup
                    .setContentPadding(0, DensityUtils.dp2px(this, 12), 0, 0)
                    .setMessagePadding(DensityUtils.dp2px(this, 20), DensityUtils.dp2px(this, 12), DensityUtils.dp2px(this, 20), DensityUtils.dp2px(this, 24)).hideTitle()
                    .setMessageStyled("您当前有尚未发布的商品，是否继续编辑？", Color.parseColor("#666666"), 15.0F, 17, false)
                    .setOutsideCancelable(false).setDialogCancelable(true)
                    .setLeftAndRightButtons("新建", () -> createNewDraft(), "继续编辑", () -> editExisting())
                    .setLeftTextWithSize("新建", Color.parseColor("#333333"), 17).setRightTextWithSize("继续编辑", Color.parseColor("#ff00c54b"), 17);


            if (!draftTipPopup.isShowing()) {
                draftTipPopup.show();
            }
        } else {
            navigateTo(PutShelvesActivity.class, null);
        }

    }

    /**
     * Type 3 of CreateProductActivity adds a spec to an existing product.
     */
    private void startAddSpec(String productId, String specId) {
        CreateProductActivity.startCreate(context, 3, productId, specId);
    }

    /**
     * 搜索
     */
    public void toSearch(View view) {
        // Hides the keyboard and clears and hides the suggestions before reloading page 1.
        // loadProducts then reads the current box text as the query.
        ClickUtils.hideKeyboard(searchInput);
        searchAdapter.setList(null);
        setViewVisibility(R.id.recycleView_search, View.GONE);
        loadProducts(true);

    }

    @Override
    public void onCategorySelected(VendorCategoryBean category) {

        // A null selection leaves the filter and list unchanged.
        if (category == null) {
            return;
        }

        // The "全部商品" entry is built without an id, so it leaves categorys empty, which means no
        // category filter.
        categorys.clear();
        if (!TextUtils.isEmpty(category.getId())) {
            categorys.add(category.getId());
        }
        loadProducts(true);
    }


    @Override
    public void onRefresh() {
        loadProducts(true);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_join_product_manager;
    }

    @Override
    public void restoreState(@Nullable Bundle savedInstanceState) {

        // Only the initial tab comes from the launch intent's "index" extra. savedInstanceState is
        // not read here.
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                mode = bundle.getInt("index");
            }
        }
    }

    @Override
    public void onError(String message, int requestCode) {
        ToastUtils2.show(this, message, requestCode);

    }

    @Override
    public void onSubmit(DetailProduct product, String categoryId, String specId, String price, String stock) {
        // Called by the edit dialog on submit. On the "在售中" tab the restore call gets an extra
        // "shopSkuStockpilingCover" argument; the other tabs use the shorter overload.
        if (mode == 0) {
            presenter.productRestore(categoryId, product.getId(), price, stock, "shopSkuStockpilingCover");
        } else {
            presenter.productRestore(categoryId, product.getId(), price, stock);
        }
    }

    public void onClassManager(View view) {
        navigateTo(VendorCategoryManageActivity.class, null);
    }

    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // Reset first, so actions that do not set it (adding a spec, viewing the rejection reason)
        // leave no stale row for later replies.
        tipPosition = -1;
        curProduct = mCommonAdapter.getItem(position);
        // Relist and restock both open the edit dialog. The result comes back through onSubmit or
        // onUpdate.
        if (view.getId() == R.id.btn_shang || view.getId() == R.id.btn_replenishment) {
            tipPosition = position;
            injectSpecData(curProduct, (mode == 0 || mode == 1) ? 0 : 1);
        } else if (view.getId() == R.id.btn_xiajia) {
            tipPosition = position;
            ConfirmDialog2 confirmDialog2 = ConfirmDialog2.newInstanceWithType(1, "下架后，用户将不可购买，确认下架？", "下架");
            confirmDialog2.setListener(new ConfirmDialog2.RightButtonListener() {
                @Override
                public void onRightClick() {
                    JsonObject params = new JsonObject();
                    params.addProperty("skuId", curProduct.getId());
                    presenter.productRemove(params);
                }
            });
            confirmDialog2.show(getSupportFragmentManager());
        } else if (view.getId() == R.id.btn_more) {
            tipPosition = position;
            showMore(view, curProduct);
        } else if (view.getId() == R.id.btn_del) {
            tipPosition = position;
            // Delete on the "已下架" tab removes the off-shelf product by its row id and warns that
            // it must be published again. Other tabs delete by spec id.
            ConfirmDialog2 confirmDialog2 = ConfirmDialog2.newInstanceWithType(6, mode == 2 ? "删除后，将无法恢复，再次上架需重新发布商品，确认是否删除？" : "删除后将无法恢复，确认要删除？", "");
            confirmDialog2.setListener(new ConfirmDialog2.RightButtonListener() {
                @Override
                public void onRightClick() {
                    if (mode == 2) {
                        presenter.deleteOffShelfProduct(curProduct.getId());
                    } else {
                        presenter.deleteProduct(curProduct.getSpecId());
                    }
                }
            });
            confirmDialog2.show(getSupportFragmentManager());
        } else if (view.getId() == R.id.btn_edt) {
            tipPosition = position;
            EditProductActivity.start(this, curProduct.getProductId(), curProduct.getId());
        } else if (view.getId() == R.id.btn_add_sku) {
            // The spec id falls back from productSpecId to specId when the first is empty.
            // toAddSpec does the same.
            String specId = curProduct.getProductSpecId();
            if (TextUtils.isEmpty(specId)) {
                specId = curProduct.getSpecId();
            }
            CreateProductActivity.startCreate(context, 3, curProduct.getProductId(), specId);
        } else if (view.getId() == R.id.tv_more_spc) {

        } else if (view.getId() == R.id.tv_price_edit) {
            tipPosition = position;
            // The shop setting is loaded first. Its reply (id 20) opens the price dialog for the
            // row at tipPosition.
            presenter.loadShopSetting();//先调用查询价格接口
        } else if (view.getId() == R.id.tv_remark) {// 查看驳回原因
            // Audit status 2 marks a rejected product. Only then is the reason shown.
            if (curProduct.getAuditStatus() == 2) {
                CommonTipDialog.newInstance(curProduct.getReason() + "\n若对此批准有异议，请联系平台客服代理商", "驳回原因", "", "我知道了").show(getSupportFragmentManager());
            }
        }
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // Tabs 0 to 2 load the detail by productSpecId. The "发布中" tab (3) loads the audit detail
        // by row id and spec id, and a rejected item can be reopened for editing from there.
        if (adapter instanceof JoinProductAdapter) {
            DetailProduct item = mCommonAdapter.getItem(position);
            if (mode == 0 || mode == 1 || mode == 2) {
                presenter.loadDetailProduct(item.getProductSpecId());
            } else if (mode == 3) {
                presenter.loadDetail(item.getId(), item.getSpecId());
            }
        }
    }

    @Override
    public void onAddSpec(String productId, String specId) {
        startAddSpec(productId, specId);
    }

    @Override
    public void onUpdate(DetailProduct product, String categoryId, String specId, String price, String stock) {
        JsonObject params = new JsonObject();
        params.addProperty("retailPrice", price);
        params.addProperty("stockNumber", stock);
        params.addProperty("productId", product.getProductId());
        params.addProperty("productSpecId", specId);
        params.addProperty("categoryLabelId", categoryId);

        presenter.addProductSku(params);
    }

    @Override
    public void onLoadMore() {
        loadProducts(false);
    }

    @Override
    public void onRemoteDataCallBack(int id, Object responseData) {
        // Stops the pull-to-refresh spinner for every reply, whatever its id.
        swipeRefresh.setRefreshing(false);
        // Category reply. A "全部商品" entry is put at index 0 and selected, and the category filter
        // is cleared. vendorCategoryBeans is filled before the insert, so it keeps only the real
        // categories.
        if (id == 26) {
            // 分类列表
            if (responseData == null) return;
            List<VendorCategoryBean> data = ((ListEty<VendorCategoryBean>) responseData).getData();
            vendorCategoryBeans.clear();
            VendorCategoryBean allCategoryBean = new VendorCategoryBean();
            allCategoryBean.setLabelName("全部商品");
            categorys.clear();
            categoryAdapter.setSelectedPosition(0);
            if (data != null && !data.isEmpty()) {
                vendorCategoryBeans.addAll(data);
                data.add(0, allCategoryBean);
                categoryAdapter.setList(data);
            } else {
                categoryAdapter.setList(null);
                categoryAdapter.addData(allCategoryBean);
            }
            // If the wanted tab is already selected, reload now. Otherwise selecting it fires
            // onTabSelected, which loads the products. A negative mode is clamped to 0 first.
            if (tabLayout.getSelectedTabPosition() == mode) {
                loadProducts(true);

            } else {
                if (mode < 0) mode = 0;
                tabLayout.getTabAt(mode).select();
            }

        } else if (id == 27) {
            // 商品列表
            if (responseData == null) {
                return;
            }

            // Product page reply. An empty list still replaces the page, but a null list is
            // ignored.
            CommonPageResponse<DetailProduct> ety = ((ObjectEty<CommonPageResponse<DetailProduct>>) responseData).getData();
            List<DetailProduct> t = ety.getList();
            if (t == null) {
                return;
            }
            // Page 1 means a fresh load, so the list scrolls back to the top.
            if (mCommonAdapter.getPageIndex() == 1) {
                recycleViewProduct.scrollToPosition(0);
            }
            // At most one category entry means only "全部商品" exists. The empty view then asks for a
            // category, and its button leads to onPublishClick.
            if (categoryAdapter.getData().size() <= 1) {
                mCommonAdapter.setEmptyTextAndButton("分类为空，请先添加分类", "添加分类");
            } else {
                if (mode == 0) {
                    mCommonAdapter.setEmptyTextAndButton("暂无在售商品", "");
                } else if (mode == 1) {
                    mCommonAdapter.setEmptyTextAndButton("暂无售罄商品", "");
                } else if (mode == 2) {
                    mCommonAdapter.setEmptyTextAndButton("暂无下架商品", "");
                } else if (mode == 3) {
                    mCommonAdapter.setEmptyTextAndButton("暂无发布中商品", "");
                } else if (mode == 4) {
                    mCommonAdapter.setEmptyTextAndButton("暂无可上架商品", "");
                }
            }
            mCommonAdapter.setPageData(t, ety.isHasNextPage(), 4);

            // The price guide appears once, on the "在售中" tab with at least one row, until the
            // dismiss saves the "hasShowedPriceGuide" flag. The one-second delay gives the first
            // row time to lay out before showPriceGuide looks up its view.
            if (mode == 0 && !t.isEmpty() && !((Boolean) SpUtils.getValue("hasShowedPriceGuide", Boolean.FALSE))) {
                // 显示改价引导页
                rvcategorysUp.postDelayed(this::showPriceGuide, 1000L);
            }

        } else if (id == 6) {
            // Generic success for relist, delist, delete and restore. The row at tipPosition is
            // removed in place; without a known row, the list reloads from page 1.
            if (editProductDialog != null && editProductDialog.isShowing()) {
                editProductDialog.dismiss();
            }
            ToastUtils2.show(this, "操作成功", 1);

            if (tipPosition != -1) {
                mCommonAdapter.removeAt(tipPosition);
                tipPosition = -1;
            } else {
                loadProducts(true);
            }

        } else if (id == 19) {
            // Available-spec reply for showSpecDetail. A non-empty list opens the edit dialog; an
            // empty one offers to add a new spec.
            List<SpecDetailEty> data = ((ListEty<SpecDetailEty>) responseData).getData();
            if (data != null && !data.isEmpty()) {
                injectSkuDetailData(data);
            } else {
                showSpecDialog();
            }
        } else if (id == 20) {
            // The shop's change-price value and setting id are copied onto the row item before
            // PriceEditDialog is built from it.
            ShopSettingEty dataEty = ((ObjectEty<ShopSettingEty>) responseData).getData();
            if (dataEty == null) return;
            long changePrice = dataEty.getChangePrice();
            DetailProduct item = mCommonAdapter.getItem(tipPosition);
            item.setChangePrice(changePrice);
            item.setChangePriceId(dataEty.getId());
            PriceEditDialog priceEditDialog = PriceEditDialog.newInstance(item);
            priceEditDialog.addOnListener((oldText, changedText, with, sku) -> updateChangePrice(priceEditDialog, oldText, changedText, with, sku));
            priceEditDialog.show(getSupportFragmentManager());
        } else if (id == 21) {
            // Price change reply. The payload is the new price as a Long; it is written into the
            // row at tipPosition and only that row is redrawn.
            long price = (Long) responseData;
            // 改价成功
            DetailProduct item = mCommonAdapter.getItem(tipPosition);
            item.setRetailPrice(price);
            mCommonAdapter.notifyItemChanged(tipPosition);
        } else if (id == 7) {
            DetailEty dataEty = ((ObjectEty<DetailEty>) responseData).getData();
            if (dataEty == null) return;

            ProductDetailDialog productDetailPopup = ProductDetailDialog.newInstanceFromDetail(dataEty);
            // In the audit detail, confirming a rejected item reopens it for editing through
            // openRejectedProduct.
            productDetailPopup.setConfirmListener(productDetail -> openRejectedProduct(dataEty, productDetail));
            productDetailPopup.show(getSupportFragmentManager());
        } else if (id == 8) {
            DetailProduct dataEty = ((ObjectEty<DetailProduct>) responseData).getData();
            if (dataEty == null) return;
            ProductDetailDialog productDetailPopup = ProductDetailDialog.newInstance(dataEty);
            productDetailPopup.setConfirmListener(productDetail -> {
            });
            productDetailPopup.show(getSupportFragmentManager());
        } else if (id == 24) {
            ProductEty dataEty = ((ObjectEty<ProductEty>) responseData).getData();
            if (dataEty == null) return;
            List<DetailProduct> list = dataEty.getList();
            searchAdapter.setList(list);
        } else if (id == 25) {
            // Pin reply. The row at tipPosition is moved to index 0 without reloading the list.
            DetailProduct product = mCommonAdapter.getItem(tipPosition);
            mCommonAdapter.removeAt(tipPosition);
            mCommonAdapter.addData(0, product);
            ToastUtils2.showText(context, "置顶成功", 2);
        } else if (id == 18) {
            // Channel list reply, requested in initListeners. It is only saved through AppUtils
            // and not shown here.
            AppUtils.saveChannels(((ListEty) responseData).getData());
        }
    }


    private void toAddSpec() {
        String specId = showSpecDetail.getProductSpecId();
        if (TextUtils.isEmpty(specId)) {
            specId = showSpecDetail.getSpecId();
        }
        startAddSpec(showSpecDetail.getProductId(), specId);
    }

    /**
     * Closes the price dialog, then sends two requests with the dialog's values: changeProdPrice
     * with the first text and count, and updateShopSetting with the second.
     */
    private void updateChangePrice(PriceEditDialog dialog, String before, String after, long beforeCount, long afterCount) {
        dialog.dismiss();
        presenter.changeProdPrice(before, beforeCount);
        presenter.updateShopSetting(after, afterCount);
    }

    /**
     * 查看发布中商品详情，驳回的商品可重新编辑
     */
    private void openRejectedProduct(DetailEty detailEty, DetailProduct item) {
        // Type 2 of CreateProductActivity reopens a rejected submission, using the product id and
        // spec id from the audit detail.
        if (item.getAuditStatus() == 2) {// 驳回申请
            CreateProductActivity.startCreate(context, 2, detailEty.getProductDetail().getId(), detailEty.getSpecDetail().getSpecId());
        }
    }

    private void showPriceGuide() {
        // 查找第一个item
        View view = mCommonAdapter.getViewByPosition(0, R.id.ly_price_hold);
        showGuideView(view);
    }

    public void showGuideView(View btnPutOn) {
        GuideBuilder builder = new GuideBuilder();
        // Dims the screen around the target view and rounds the highlight corners by 2 dp.
        builder.setTargetView(btnPutOn)
                .setAlpha(150)
                .setHighTargetCorner(DensityUtils.dp2px(this, 2.0F))
                .setHighTargetPadding(0);
        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onDismiss() {
                // Saved on dismiss, so any way of closing the guide keeps it from showing again.
                SpUtils.putValue("hasShowedPriceGuide", Boolean.TRUE);
            }

            @Override
            public void onShown() {

            }
        });
        PriceChangeGuideStep priceChangeGuideStep = new PriceChangeGuideStep();
        priceChangeGuideStep.setListener(() -> {
            dismiss();
        });
        builder.addComponent(priceChangeGuideStep);
        dialog = builder.createGuide();
        dialog.show(this);

    }

    @Override
    public void onResume() {
        super.onResume();
        // The draft hint is refreshed on every resume, because the draft flag in AppSession can
        // change while other screens are open.
        setViewVisibility(R.id.tv_publish_text_tip, AppSession.getInstance().isProductDraft() ? View.VISIBLE : View.GONE);
        if (needRefreshProduct) {
            needRefreshProduct = false;
            presenter.loadVendorCategories();
        }

        if (needRefreshList) {
            needRefreshList = false;
            loadProducts(true);
        }
    }

    @Override
    public void initListeners() {
        setToolbarTitle("商品管理");
        // Only categories and channels load here. The first product page waits for the category
        // reply, which selects the tab.
        presenter.loadVendorCategories();
        presenter.loadChannels();
    }

    public void toShowMore(View view) {
        // The popup is built once, so the shop-type check that sets its buttons' visibility runs
        // only the first time.
        if (moreFun == null) {
            moreFun = new MoreFunPopup(this);
            boolean b = AppSession.getInstance().isShopTypeOne();
            moreFun.setButtonsVisibility(b ? View.VISIBLE : View.GONE);
            moreFun.setOnItemClickListener(this::selectTabMenuItem);
        }

        if (moreFun.isShowing()) {
            moreFun.dismiss();
        } else {
            moreFun.showAtAnchor(btnShowMore);
        }
    }

    public void openChannelManage() {
        navigateTo(ChannelActivity.class, null);
    }

    public void openPackFeeSetting() {
        navigateTo(SetPackFeeActivity.class, null);
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // The presenter is created before the views are built and before initListeners issues the
        // first requests through it.
        presenter = new ManagePresenter(this, lifecycle, this);
        initViews();
    }

    /**
     * first=true resets to page 1 for refreshes, tab or category changes and searches. Load-more
     * passes false and keeps the adapter's page index.
     */
    private void loadProducts(boolean first) {
        searchText = searchInput.getText().toString();
        if (first) {
            mCommonAdapter.setPageIndex(1);
        }

        mCommonAdapter.setTab(this.mode);
        // "在售中" and "已售罄" send both the on-shelf and sold-out flags. "已下架" uses a request without
        // the sold-out flag. "发布中" sends an audit request with the shop id and the constant 3. Any
        // other mode sends nothing.
        if (mode == 0 || mode == 1) {
            JoinProductRequest productRequest = new JoinProductRequest(this.categorys, mCommonAdapter.getPageSize(), mCommonAdapter.getPageIndex(), this.onShelf, this.soldOutStoct, this.searchText);
            presenter.settleMerchantSku(productRequest);
        } else if (mode == 2) {
            JoinProductRequest2 productRequest = new JoinProductRequest2(this.categorys, mCommonAdapter.getPageSize(), mCommonAdapter.getPageIndex(), this.onShelf, this.searchText);
            presenter.settleMerchantSku(productRequest);
        } else if (mode == 3) {
            ProductAuditRequest request = new ProductAuditRequest(this.categorys, mCommonAdapter.getPageSize(), mCommonAdapter.getPageIndex(), AppSession.getInstance().getShopId(), this.searchText, 3);
            presenter.loadJoinProductAudit(request);
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The warehouse hint is hidden first and shown again only for the "商品库" case.
        setViewVisibility(R.id.hint_warehouse, View.GONE);
        CharSequence text = tab.getText();
        // mode follows the tab position, but the filters are chosen by tab text. The "发布中" case
        // leaves onShelf and soldOutStoct at the previous tab's values.
        mode = tab.getPosition();
        switch (Objects.requireNonNull(text).toString()) {
            case "在售中":
                onShelf = 0;
                soldOutStoct = 0;
                queryType = 1;
                break;
            case "已售罄":
                onShelf = 0;
                soldOutStoct = 1;
                queryType = 1;
                break;
            case "已下架":
                onShelf = 1;
                soldOutStoct = 0;
                queryType = 1;
                break;
            case "发布中":
                queryType = 2;
                break;

            case "商品库":
                queryType = 3;
                setViewVisibility(R.id.hint_warehouse, View.VISIBLE);
                break;
            default:
                break;

        }
        loadProducts(true);


    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }


    private void initProductList() {
        swipeRefresh = findViewById(R.id.swipe);
        swipeRefresh.setRefreshOffset(0, 200);
        swipeRefresh.setOnRefreshListener(this);

        recycleViewProduct = findViewById(R.id.recycleView_product);
        recycleViewProduct.setLayoutManager(new LinearLayoutManager(this));
        // Rows use item_join_product. The empty view's button click is routed to onPublishClick.
        mCommonAdapter = new JoinProductAdapter(R.layout.item_join_product, 10, DensityUtils.dp2px(this, 10.0F));
        mCommonAdapter.setEmptyImageAndText(R.drawable.img_empty_order, "暂无在售商品");
        mCommonAdapter.setEmptyHeight(-1);

        mCommonAdapter.addOnClickListener(view -> {
            onPublishClick(view);
        });
        // Load-more calls onLoadMore, which fetches the next page without resetting the index.
        mCommonAdapter.getLoadMoreHelper().setOnLoadMoreListener(this);
        mCommonAdapter.setOnItemClickListener(this);
        mCommonAdapter.setOnItemChildClickListener(this);
        recycleViewProduct.setAdapter(mCommonAdapter);
    }

    // 分类选择

    private void initCategoryList() {
        rvcategorysUp = findViewById(R.id.recycleView_one);
        rvcategorysUp.setLayoutManager(new LinearLayoutManager(this));
        // The category adapter is given a 46 dp size. Selections come back through
        // onCategorySelected.
        int il = DensityUtils.dp2px(this, 46.0F);
        categoryAdapter = new JoinProductCategoryAdapter(il);
        categoryAdapter.setOnActionListener(this);
        rvcategorysUp.setAdapter(categoryAdapter);


    }

    private void initSearch() {
        searchInput = findViewById(R.id.search_edt);

        fuzzySearchRecycleView = findViewById(R.id.recycleView_search);
        fuzzySearchRecycleView.setLayoutManager(new LinearLayoutManager(this));
        searchAdapter = new FuzzySearchAdapter(R.layout.item_fuzzy_search, 10);
        fuzzySearchRecycleView.setAdapter(searchAdapter);
        // Picking a suggestion sets ignore before writing its spec name into the box, then runs a
        // full search.
        searchAdapter.setOnItemClickListener((adapter, view, position) -> {
            ignore = true;
            searchInput.setText(searchAdapter.getItem(position).getSpecName());
            toSearch(null);
        });
        // Non-empty typed text requests suggestions using the current tab's filters and queryType;
        // the reply (id 24) fills searchAdapter. Empty text, or the one change flagged by ignore,
        // clears and hides the list.
        searchInput.setTextListener(text -> {
            if (!TextUtils.isEmpty(text) && !ignore) {
                setViewVisibility(R.id.recycleView_search, View.VISIBLE);
                searchAdapter.setKeyword(text);
                presenter.loadShopGoodsPage(text, soldOutStoct, onShelf, queryType);
            } else {
                ignore = false;
                searchAdapter.setList(null);
                setViewVisibility(R.id.recycleView_search, View.GONE);
            }
        });
        searchInput.setClearView(findView(R.id.search_clear));
    }

    private void initTabs() {
        initSearch();

        tabLayout = findViewById(R.id.tab_layout);
        // Tabs are added without being selected, so no load starts here. The first selection
        // happens in the category reply.
        tabLayout.addOnTabSelectedListener(this);
        for (String i : titles) {
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setText(i);
            tabLayout.addTab(tab, false);
        }
    }

    private void initViews() {
        // The adapters and tabs must exist before any reply arrives, because onRemoteDataCallBack
        // uses categoryAdapter, mCommonAdapter and tabLayout directly.
        initCategoryList();
        initProductList();
        initTabs();
        observeSkuUpdates();
        btnShowMore = findViewById(R.id.btn_show_more);
        tvPublish = findViewById(R.id.tv_publish);
        cl_root = findViewById(R.id.cl_root);

        // The debounce keeps a quick double tap from opening the draft prompt or listing screen
        // twice.
        AppUtils.setDebouncedClick(findViewById(R.id.tv_publish), this::onPublishButtonClick);

    }

    private void observeSkuUpdates() {
        // Bound to this activity's lifecycle, so events on "update_edit_product" arrive only while
        // it is active.
        LiveEventBus.get("update_edit_product", SkuData.class).observe(this, skuData -> {
            onSkuUpdated(skuData);
        });
    }

    private void onSkuUpdated(SkuData skuData) {
        // Without a current row there is nothing to patch.
        if (curProduct == null) {
            return;
        }
        String categoryLabelId = skuData.getCategoryLabelId();
        // When a category filter is active and the edited SKU has moved to another category, the
        // row no longer belongs in this list and is removed instead of being updated.
        if (!categorys.isEmpty()) {
            if (!TextUtils.equals(categoryLabelId, curProduct.getCategoryLabelId())) {
                // 商品分类发生改变时
                mCommonAdapter.removeAt(tipPosition);
                return;
            }
        }
        // Copies the edited price, stock, channel and color onto the row item in place and redraws
        // only the row at tipPosition.
        curProduct.setRetailPrice(skuData.getRetailPriceCent());
        curProduct.setStockNumber(skuData.getStockNumber());
        curProduct.setProductChannelId(skuData.getProductChannelId());
        curProduct.setProductChannelName(skuData.getProductChannelName());
        curProduct.setColor(skuData.getColor());
        mCommonAdapter.notifyItemChanged(tipPosition);
    }

    private void onPublishClick(View view) {
        List<VendorCategoryBean> data = categoryAdapter.getData();
        // At most one entry means only "全部商品" exists, so the user is sent to create a category
        // before publishing.
        if (data.size() <= 1) {
            navigateTo(VendorCategoryManageActivity.class, null);
        } else {
            showDraftPopup();
        }
    }

    private void onPublishButtonClick(View view) {
        showDraftPopup();
    }
}
