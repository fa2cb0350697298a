/*
 * Lets a store copy products from a reference shop into its own catalogue. Startup loads the
 * reference shops and the vendor categories. The shop result fixes shopId and requests the
 * category tree. The category result checks the first top-level category and fills
 * selectedCategoryIds, which filters every product search into the paged QuickPutAdapter. Priced
 * specs and whole categories are added through the presenter, and the added goods are browsed and
 * removed in a lazily built SelectedGoodsDialog. Publishing first needs vendorCategories, then a
 * vendor category choice, then a confirmation before putGoodsOnShelves runs.
 */
package com.belbeto.store.manage.view.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.binioter.guideview.GuideBuilder;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.belbeto.store.R;
import com.belbeto.store.base.StatusBarAct;
import com.belbeto.store.dialog.StoreCategoryDialog;
import com.belbeto.store.manage.adapter.NewProductCategoryAdapter;
import com.belbeto.store.manage.adapter.QuickPutAdapter;
import com.belbeto.store.manage.entity.ClassifyItem;
import com.belbeto.store.manage.entity.ClassifyItemNew;
import com.belbeto.store.manage.entity.PaginationData;
import com.belbeto.store.manage.entity.PutShelvesSearchBean;
import com.belbeto.store.manage.entity.QlGoodsBean;
import com.belbeto.store.manage.entity.QlGoodsBeanNew;
import com.belbeto.store.manage.entity.ReferenceShopBean;
import com.belbeto.store.manage.entity.ReferenceShopsInfo;
import com.belbeto.store.manage.entity.SecondProductCategoryList;
import com.belbeto.store.manage.entity.VendorCategoryBean;
import com.belbeto.store.manage.entity.dto.OptionalPageDto;
import com.belbeto.store.manage.entity.dto.QlRemoveAllGoodsDto;
import com.belbeto.store.manage.view.activity.joinproduct.JoinProductManagerActivity;
import com.belbeto.store.manage.view.presenter.QuickLaunchPresenter;
import com.belbeto.store.network.ListEty;
import com.belbeto.store.view.CustomSwipeRefresh;
import com.vallevan.baselib.http.net.revert.BaseResponseEntity;

import com.binioter.guideview.Guide;
import app.account.AppSession;
import app.dialog2.ConfirmDialog;
import app.dialog2.DoorChoosePopup;
import app.dialog2.MessageDialog;
import app.dialog2.NoReferenceShopDialog;
import app.dialog2.QuickLaunchGuideDialog;
import app.dialog2.SelectedGoodsDialog;
import app.guide.QuickLoginGuideStep;
import store.manage.view.ProductListView;
import app.toast.DensityUtils;
import app.toast.SpUtils;
import app.toast.ToastUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * 快速上架页面
 */
public class QuickLaunchActivity extends StatusBarAct implements ProductListView, OnItemClickListener, OnLoadMoreListener,
        OnItemChildClickListener, SwipeRefreshLayout.OnRefreshListener {

    // 布局
    private TextView doorInfoText, categoryNameText, choosedItemsText, putOnText, tipsText;
    /**
     * noReferenceShopView is revealed when no reference shop exists, and lineView is the anchor
     * the shop-switch popup drops down from.
     */
    private View noReferenceShopView, lineView;
    /**
     * Points up while the shop popup is open; resetDoorArrow turns it back down on any dismissal.
     */
    private ImageView doorArrow;
    /**
     * Pull-to-refresh reloads product page 1; the spinner is stopped in both showPutShelves and
     * showShelvesLoadError.
     */
    private CustomSwipeRefresh swipeRefresh;

    // 分类列表
    private NewProductCategoryAdapter categoryAdapter;
    private RecyclerView categoryRecycler;
    /**
     * Filled only by onRemoteDataCallBack with type 26; while it is still null, toPublish returns
     * without opening anything.
     */
    private List<VendorCategoryBean> vendorCategories;
    /**
     * Category filter sent with every product search and with addQlCategories: either all child
     * ids of the checked top-level category or a single second-level id.
     */
    private List<String> selectedCategoryIds = new ArrayList<>();
    /**
     * Index of the checked top-level category in categoryAdapter; reset to 0 whenever a new
     * category list arrives.
     */
    private int categoryPosition;

    /**
     * Loaded in initViews and released in onDestroy.
     */
    private Animation marqueeAnimation;
    /**
     * Count of added goods, set by onGoodsCountChanged and adjusted locally on removals; it feeds
     * the publish prompt, the success toast and the enabled state of putOnText.
     */
    private int selectedCount = 0;
    // 选中的二级分类位置，-1 表示未选择
    public int selectedPosition = -1;

    // presenter
    private QuickLaunchPresenter presenter;
    /**
     * Current reference shop id, empty until showReferenceShops runs; the shop popup uses it to
     * mark the current shop, and the remove-all request uses it as the source shop.
     */
    private String shopId = "";
    /**
     * Replaced by the list from showReferenceShops and handed to DoorChoosePopup.
     */
    private ArrayList<ReferenceShopBean> shopList = new ArrayList<>();

    // 引导操作图
    private Guide guideView;
    // 商品列表
    private QuickPutAdapter productAdapter;
    private RecyclerView productRecycler;
    /**
     * Built on the first showGoodsNewPage and reused after that, so later pages refresh or extend
     * the same dialog.
     */
    private SelectedGoodsDialog selectDialog;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the animation reference so the activity no longer holds it after destruction.
        if (marqueeAnimation != null) {
            marqueeAnimation = null;
        }
    }

    @Override
    public void showGoodsError(String message) {
        // Any goods-loading error takes the no-reference-shop path, whose dialog finishes the
        // activity.
        showNoReferenceShop();
    }

    @Override
    public void showGoodsPage(PaginationData<QlGoodsBean> data) {

    }

    @Override
    public void showGoodsNewPage(PaginationData<QlGoodsBeanNew> data) {
        if (selectDialog != null) {
            // Page 1 replaces the dialog contents together with the current count; later pages are
            // appended. For example, pageNum 1 calls refreshData(data, selectedCount) and pageNum
            // 2 calls setData(data).
            if (data.getPageNum() == 1) {
                // refresh
                selectDialog.refreshData(data, selectedCount);
            } else {
                // loadmore
                selectDialog.setData(data);
            }
            // Shows the dialog only if it is hidden, so a load-more while it is open does not
            // reopen it.
            if (!selectDialog.isShowing())
                selectDialog.show();
        } else {

            // On the first page the list is cast to ArrayList, so getList must return one here.
            selectDialog = new SelectedGoodsDialog(this, (ArrayList<QlGoodsBeanNew>) data.getList(), selectedCount, new SelectedGoodsDialog.SelectedGoodsListener() {
                @Override
                public void onRemoveAll() {
                    // Asks for confirmation before removing every added item.
                    MessageDialog dialog = MessageDialog.createWithButtons("全部移除后，需要再次添加方可上架！", "", "取消", "移除");
                    dialog.setButtonListener(new MessageDialog.MessageButtonListener() {
                        @Override
                        public void onRightClick() {
                            // 移除全部
                            selectDialog.getGoods().clear();
                            // The request carries no id list, and position -1 is the value
                            // onGoodsShelved treats as a full removal.
                            JsonObject requestParams = new JsonObject();

                            presenter.removeQlGoods2(requestParams, -1);
                        }

                        @Override
                        public void onLeftClick() {
                            dialog.dismiss();
                        }
                    });
                    dialog.show(getSupportFragmentManager());
                }

                @Override
                public void onLoadPage(int pageIndex) {

                    // Loads the requested page of added goods, with no category filter, and
                    // refreshes the count at the same time.
                    loadProductPage(pageIndex);
                    presenter.loadSelectedQuantity(QuickLaunchActivity.this);
                }

                @Override
                public void onDeleteItem(String skuId, int posi) {
                    // 单个移除
                    JsonObject requestParams = new JsonObject();
                    // Wraps the single skuId in the specIdList array; posi lets onGoodsShelved
                    // remove that row from the dialog.
                    JsonArray ids = new JsonArray();
                    ids.add(skuId);
                    requestParams.add("specIdList", ids);
                    presenter.removeQlGoods2(requestParams, posi);
                }

                @Override
                public void onPutOn() {
                    // Closes the list and starts the same publish flow as the button, with a null
                    // view.
                    selectDialog.dismiss();
                    toPublish(null);
                }
            });
            selectDialog.show();
        }
    }

    @Override
    public void showShelvesError(String msg) {

    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // Only category rows react here; clicks on the product list do nothing.
        if (adapter instanceof NewProductCategoryAdapter) {
            // Unchecks the previous top-level category and all its second-level children before
            // the new one is checked.
            categoryAdapter.getItem(categoryPosition).setChecked(false);
            List<SecondProductCategoryList> previousList = categoryAdapter.getItem(categoryPosition).getSecondProductCategoryList();
            if (previousList != null) {
                for (SecondProductCategoryList previous : previousList) {
                    previous.setChecked(false);
                }
            }

            categoryAdapter.notifyItemChanged(categoryPosition);

            ClassifyItemNew item = categoryAdapter.getItem(position);
            categoryNameText.setText(getString(R.string.quick_launch_choosed_category, item.getCategoryName()));

            // 点了第一级分类
            item.setChecked(true);
            // Tapping the same top-level row toggles it. For example, tapping the expanded row 2
            // again collapses it, and because categoryPosition is still 2 no reload happens.
            item.setExpand(!item.isExpand());
            List<SecondProductCategoryList> secondlist = item.getSecondProductCategoryList();
            // Collects every child id so that the search covers the whole top-level category.
            if (secondlist != null && !secondlist.isEmpty()) {
                selectedCategoryIds.clear();
                for (SecondProductCategoryList second : secondlist) {
                    selectedCategoryIds.add(second.getCategoryId());
                }
            }
            categoryAdapter.notifyItemChanged(position);
            categoryRecycler.scrollToPosition(position);

            // Only a change of top-level category collapses the old row and reloads products from
            // page 1.
            if (categoryPosition != position) {
                categoryAdapter.getItem(categoryPosition).setExpand(false);
                loadProducts(true, this);
            }

            categoryPosition = position;
            // A new top-level click clears any second-level choice.
            selectedPosition = -1;
        }
    }

    @Override
    public void onLoadMore() {
        // Requests the adapter's current page index with the same filter and no context.
        loadProducts(false, null);
    }

    @Override
    public void onShelvesDone() {
        // Repeats the search for the current page index with the current category filter.
        OptionalPageDto dto = new OptionalPageDto(productAdapter.getPageIndex(), AppSession.getInstance().getShopId(), selectedCategoryIds);
        presenter.searchQlProducts(dto, this);
    }

    @Override
    public void setLoading(boolean isCategory) {
        // Marks JoinProductManagerActivity for a product refresh, shows a toast, re-reads the
        // added count, then updates the adapter's UI.
        JoinProductManagerActivity.needRefreshProduct = true;
        ToastUtils2.show(this, "已添加", 1);
        presenter.loadSelectedQuantity(this);
        productAdapter.upAdapterUI();
    }

    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.act_quick_launch;
    }

    @Override
    public void initListeners() {
        setToolbarTitle("快速上架");
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // The activity acts as the presenter's view, and every result comes back through the
        // callbacks below.
        presenter = new QuickLaunchPresenter(this, lifecycle, this);

        // Lists and views must exist before the two loads start, because their callbacks write
        // into these widgets and adapters.
        initCategoryList();
        initProductList();
        initViews();

        // 加载逻辑
        presenter.loadReferenceShops();
        presenter.loadVendorCategoriesForQl();
    }

    private void initViews() {
        doorInfoText = findViewById(R.id.tv_door_info);
        noReferenceShopView = findViewById(R.id.view_no_reference_shop);
        categoryNameText = findViewById(R.id.tv_category_name);
        choosedItemsText = findViewById(R.id.tv_choosed_items);
        putOnText = findViewById(R.id.tv_put_on);
        lineView = findViewById(R.id.line);
        doorArrow = findViewById(R.id.iv_door_arrow);
        tipsText = findViewById(R.id.tv_tips);
        // Only loaded here; nothing in this class starts the animation.
        marqueeAnimation = AnimationUtils.loadAnimation(this, R.anim.marquee);
    }

    private void closeActivity() {
        finish();
    }

    @Override
    public void onRefresh() {
        loadProducts(true, null);
    }

    private void initProductList() {
        swipeRefresh = findViewById(R.id.swipe);
        swipeRefresh.setRefreshOffset(0, 200);
        swipeRefresh.setOnRefreshListener(this);

        productRecycler = findViewById(R.id.recycleView_product);
        productRecycler.setLayoutManager(new LinearLayoutManager(this));
        // The same 10 is passed to setPageData in showPutShelves.
        productAdapter = new QuickPutAdapter(10);
        productAdapter.setEmptyImageAndText(R.drawable.img_empty_product, "暂无可选择商品");
        productAdapter.setEmptyBackgroundColor(getResources().getColor(R.color.line));
        // Reaching the list end calls onLoadMore.
        productAdapter.getLoadMoreHelper().setOnLoadMoreListener(this);
        productAdapter.setOnItemClickListener(this);
        productAdapter.setOnItemChildClickListener(this);
        productAdapter.setListener(new QuickPutAdapter.IChildClickListener() {
            @Override
            public void onDismissGuideView() {
                // guideView stays set after its first creation, so the guide over putOnText
                // appears at most once per activity instance.
                if (guideView == null) {
                    showGuideView(putOnText);
                }
            }

            @Override
            public void toastWarn() {
                // Shown when the adapter rejects a price outside 0 to 99999.99; an empty price
                // triggers toastNull instead.
                ToastUtils.showShort("商品价格必须介于0到99999.99");
            }

            @Override
            public void toastNull() {
                ToastUtils.showShort("商品价格不可为空");
            }

            @Override
            public void putProduct(@NonNull PutShelvesSearchBean.ListBean.AvailableSpecList model, @NonNull String price) {
                // Sends the spec's productId and specId with the price typed in the row.
                presenter.addQlSpec(model.productId, model.specId, price);
            }
        });
        productRecycler.setAdapter(productAdapter);
    }

    /**
     * 加载已添加商品的分页数据
     */
    private void loadProductPage(int pageIndex) {
        // Reads the added-goods list rather than the searchable products, so no category filter is
        // passed.
        OptionalPageDto dto = new OptionalPageDto(pageIndex, AppSession.getInstance().getShopId(), null);
        presenter.loadQlAddedList(dto, this);
    }

    private void resetDoorArrow() {
        doorArrow.setImageResource(R.drawable.img_down);
    }

    /**
     * The popup closes first; the new shop takes effect only after confirmSwitchShop's dialog is
     * accepted.
     */
    private void onShopSelected(DoorChoosePopup popup, ReferenceShopBean selected) {
        popup.dismiss();
        confirmSwitchShop(selected);
    }

    private void showNoReferenceShop() {
        noReferenceShopView.setVisibility(View.VISIBLE);
        // The page cannot work without a reference shop, so the dialog's listener finishes the
        // activity.
        NoReferenceShopDialog dialog = NoReferenceShopDialog.newInstance();
        dialog.setListener(() -> {
            closeActivity();
        });
        dialog.show(getSupportFragmentManager());
    }

    private void showIntroDialog() {
        // The flag is written only when the dialog is confirmed, so dismissing it another way lets
        // it appear again.
        boolean hasShowedQuickLaunch = (boolean) SpUtils.getValue("hasShowedQuickLaunch", false);
        if (!hasShowedQuickLaunch) {
            ConfirmDialog dialog = ConfirmDialog.newInstanceFull("快速上架，是复制参照门店的商品，1分钟内即可上架2000个商品。", "一键上架-功能介绍", "仅需2步操作：先添加商品，再一键上架！", "我知道了");
            dialog.setConfirmListener(() -> SpUtils.putValue("hasShowedQuickLaunch", true));
            dialog.show(getSupportFragmentManager());
        }
    }

    /**
     * A refresh resets the adapter to page 1; otherwise the adapter's current page index is
     * requested with the active filter.
     */
    private void loadProducts(boolean isRefresh, Context context) {
        if (isRefresh) {
            productAdapter.setPageIndex(1);
        }
        OptionalPageDto dto = new OptionalPageDto(productAdapter.getPageIndex(), AppSession.getInstance().getShopId(), selectedCategoryIds);

        presenter.searchQlProducts(dto, context);
    }

    private void initCategoryList() {
        categoryRecycler = findViewById(R.id.recycleView_one);
        categoryRecycler.setLayoutManager(new LinearLayoutManager(this));
        // Converts 46dp to pixels for the category adapter's width limit.
        int maxWidth = DensityUtils.dpToPx(this, 46.0F);
        categoryAdapter = new NewProductCategoryAdapter(R.layout.item_classify, maxWidth, new NewProductCategoryAdapter.CategoryClickListener() {
            @Override
            public void onCategorySelected(int position) {

                selectedPosition = position;
                // position indexes the children of the checked top-level category. For example, if
                // row 0 has children [A, B, C], tapping 1 reads B.
                SecondProductCategoryList item = categoryAdapter.getItem(categoryPosition).getSecondProductCategoryList().get(selectedPosition);
                // 点了第二级分类
                selectedCategoryIds.clear();
                // A second-level pick narrows the filter to that single id.
                selectedCategoryIds.add(item.getCategoryId());

                categoryNameText.setText(QuickLaunchActivity.this.getString(R.string.quick_launch_choosed_category, item.getCategoryName()));
                // Reloads products from page 1 for the new filter.
                loadProducts(true, QuickLaunchActivity.this);
            }
        });
        categoryAdapter.setOnItemClickListener(this);
        categoryRecycler.setAdapter(categoryAdapter);
    }

    public void showGuideView(View target) {
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(target)
                .setAlpha(150)
                .setHighTargetCorner(20)
                .setHighTargetPadding(10);

        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {

            }

            @Override
            public void onDismiss() {
                // Records that the guide was seen once it is dismissed.
                SpUtils.putValue("hasShowedQuickLaunchGuide", true);
            }
        });
        QuickLoginGuideStep step = new QuickLoginGuideStep();
        // The step's own action closes the guide; guideView is assigned below before the guide is
        // shown.
        step.setListener(() -> {
            dismissGuide();
        });
        builder.addComponent(step);
        guideView = builder.createGuide();
        guideView.show(this);
    }

    private void dismissGuide() {
        guideView.dismiss();
    }

    public void toAddCategory(View view) {
        // After confirmation, every product in the current selectedCategoryIds is added at once.
        MessageDialog dialog = MessageDialog.createWithButtons("确定一次性全部添加本分类所有商品？", "", "我再想想", "确定");
        dialog.setButtonListener(new MessageDialog.MessageButtonListener() {
            @Override
            public void onRightClick() {
                presenter.addQlCategories(selectedCategoryIds);
                dialog.dismiss();
            }

            @Override
            public void onLeftClick() {
                dialog.dismiss();
            }
        });
        // Styles the left button "我再想想" with the main colour and the right button "确定" with gray3.
        dialog.setLeftTextColor(ContextCompat.getColor(this, R.color.main));
        dialog.setRightTextColor(ContextCompat.getColor(this, R.color.gray3));
        dialog.show(getSupportFragmentManager());
    }

    /**
     * 选了商品后点申请上架
     */
    public void toPublish(View view) {

        // vendorCategories stays null until the type-26 callback delivers non-null data.
        if (vendorCategories == null) {
            return;
        }
        StoreCategoryDialog dialog = StoreCategoryDialog.newInstance(vendorCategories);
        // The chosen vendor category id is passed on as showPutOnConfirm's goodsIds.
        dialog.setOnCategorySelectListener(categoryId -> {
            showPutOnConfirm(categoryId);
        });
        dialog.show(getSupportFragmentManager());
    }

    public void toShowChoosed(View view) {
        // 显示已添加的商品
        OptionalPageDto dto = new OptionalPageDto(1, AppSession.getInstance().getShopId(), null);

        presenter.loadQlAddedList(dto, this);
    }

    public void toShowIntro(View view) {
        QuickLaunchGuideDialog dialog = QuickLaunchGuideDialog.newInstance();
        dialog.show(getSupportFragmentManager());
    }

    public void toSwitchDoor(View view) {
        // The current shopId lets the popup mark which reference shop is active.
        DoorChoosePopup popup = new DoorChoosePopup(this, this, shopList, shopId);
        popup.setOnItemClickListener(selected -> onShopSelected(popup, selected));
        // The arrow is reset however the popup closes, whether or not a shop was picked.
        popup.setOnDismissListener(this::resetDoorArrow);
        popup.showAsDropDown(lineView);
        doorArrow.setImageResource(R.drawable.img_up);
    }

    @Override
    public void onRemoteDataCallBack(int type, Object data) {
        // Only type 26 is handled; its data is read as a ListEty, and a null payload leaves
        // vendorCategories unchanged.
        if (type == 26) {
            if (data == null) {
                return;
            }
            vendorCategories = ((ListEty) data).getData();
        }
    }

    private void showPutOnConfirm(String goodsIds) {
        // The prompt embeds selectedCount, so it reflects the last value set on this activity.
        MessageDialog dialog = MessageDialog.createWithButtons(getString(R.string.quick_launch_check_tip, selectedCount), "", "再选选", "上架");
        dialog.setButtonListener(new MessageDialog.MessageButtonListener() {
            @Override
            public void onRightClick() {
                // When publishing from the goods dialog, that dialog is closed as well.
                if (selectDialog != null)
                    selectDialog.dismiss();
                presenter.putGoodsOnShelves(goodsIds);
            }

            @Override
            public void onLeftClick() {
                dialog.dismiss();
            }
        });
        dialog.show(getSupportFragmentManager());
    }

    private void confirmSwitchShop(ReferenceShopBean shop) {
        MessageDialog dialog = MessageDialog.createWithButtons(getString(R.string.quick_launch_switch_door_tip), "", "取消", "确认");
        dialog.setButtonListener(new MessageDialog.MessageButtonListener() {
            @Override
            public void onRightClick() {
                // Sends the current shopId with the store's own id; shopId is replaced only later,
                // in onReferenceShopChanged when mustToView is false.
                presenter.removeAllQlGoods(new QlRemoveAllGoodsDto(shopId, AppSession.getInstance().getShopId()), false, shop);
            }

            @Override
            public void onLeftClick() {
                dialog.dismiss();
            }
        });
        dialog.show(getSupportFragmentManager());
    }

    /**
     * 更新已添加商品数量
     */
    @Override
    public void onGoodsCountChanged(int data) {
        this.selectedCount = data;
        // The string resource is rendered as HTML, with the count substituted in.
        choosedItemsText.setText(Html.fromHtml(getResources().getString(R.string.quick_launch_added, data)));
        // Publishing is possible only with at least one added item. For example, a count of 0
        // disables putOnText.
        putOnText.setEnabled(selectedCount != 0);
        if (selectDialog != null) {
            selectDialog.setCount(selectedCount);
        }
    }

    @Override
    public void onResponse(BaseResponseEntity response) {
        // Only code 200 counts as success; either way the added count is re-read afterwards.
        if (response.getCode() != 200) {
            ToastUtils2.show(this, "上架失败", 0);
        } else {
            JoinProductManagerActivity.needRefreshProduct = true;
            ToastUtils2.show(this, "成功添加" + selectedCount + "个商品", 0);
        }
        presenter.loadSelectedQuantity(this);
    }

    @Override
    public void showReferenceShops(ReferenceShopsInfo shops) {
        // A null info, a missing list or an empty list all mean there is no reference shop.
        if (shops == null || shops.getShopFlagInfoVos() == null || shops.getShopFlagInfoVos().size() == 0) {
            showNoReferenceShop();
        } else {
            // Prefers the shop reported as existing and falls back to the first shop in the list.
            shopId = shops.getExistingShopId();
            if (TextUtils.isEmpty(shopId) && (shops.getShopFlagInfoVos() != null && shops.getShopFlagInfoVos().size() != 0)) {
                shopId = shops.getShopFlagInfoVos().get(0).getShopId();
            }

            presenter.searchQlCategories("");
            presenter.loadSelectedQuantity(this);

            // The cast requires getShopFlagInfoVos to return an ArrayList.
            shopList = (ArrayList<ReferenceShopBean>) shops.getShopFlagInfoVos();
            for (int i = 0; i < shops.getShopFlagInfoVos().size(); i++) {
                ReferenceShopBean bean = shops.getShopFlagInfoVos().get(i);
                // The header is written for the shop whose id matches; if none matches, it keeps
                // its previous text.
                if (TextUtils.equals(shopId, bean.getShopId())) {
                    doorInfoText.setText(getString(R.string.quick_launch_shop_info, bean.getShopShort(), bean.getCategoryNumber(), bean.getSkuNumber()));
                }
            }
        }
    }

    @Override
    public void onReferenceShopChanged(int position, boolean mustToView, ReferenceShopBean selected) {
        // 1、更新底部数据
        // 2、更新已选数量
        // 3、更新门店名、分类名、商品数量
        loadProducts(true, this);
        // mustToView true is the removal branch, which zeroes the count and updates the open
        // dialog; false switches to the selected shop and reloads its categories.
        if (mustToView) {
            ToastUtils2.show(this, "已移除", 1);
            selectedCount = 0;
            if (selectDialog != null) {
                selectDialog.removeItem(position);
                selectDialog.setCount(selectedCount);
            }
        } else {
            // 切换到新的参照门店
            shopId = selected.getShopId();
            doorInfoText.setText(getString(R.string.quick_launch_shop_info, selected.getShopShort(), selected.getCategoryNumber(), selected.getSkuNumber()));

            presenter.searchQlCategories("");
        }
        presenter.loadSelectedQuantity(this);

    }

    @Override
    public void onGoodsShelved(int position) {
        // -1 matches the position onRemoveAll passes, so the count drops to 0; any other position
        // removes one row and decrements the count by one.
        if (position == -1) {
            ToastUtils2.show(this, "已移除", 1);
            selectedCount = 0;
            if (selectDialog != null) {
                selectDialog.removeItem(position);
                selectDialog.setCount(selectedCount);
            }
        } else {
            ToastUtils2.show(this, "已移除", 1);
            selectedCount--;
            if (selectDialog != null) {
                selectDialog.removeItem(position);
                selectDialog.setCount(selectedCount);
            }
        }
        // After any removal, products reload from page 1 and the server count replaces the local
        // one.
        loadProducts(true, this);
        presenter.loadSelectedQuantity(this);
    }

    @Override
    public void showPutShelves(PutShelvesSearchBean data) {
        // Stops the spinner, and scrolls to the top only when page 1 arrives.
        swipeRefresh.setRefreshing(false);
        if (productAdapter.getPageIndex() == 1) {
            productRecycler.scrollToPosition(0);
        }
        productAdapter.setPageData(data.list, true, 10);
    }

    @Override
    public void showShelvesLoadError(String msg) {
        swipeRefresh.setRefreshing(false);
    }

    @Override
    public void showClassifyNewList(ArrayList<ClassifyItemNew> list) {
        // Reset even for an empty list. A non-empty list auto-checks and expands the first
        // category and loads its products.
        categoryPosition = 0;
        if (list != null && list.size() != 0) {

            categoryNameText.setText(getString(R.string.quick_launch_choosed_category, list.get(0).getCategoryName()));
            list.get(0).setChecked(true);
            list.get(0).setExpand(true);

            List<SecondProductCategoryList> secondList = list.get(0).getSecondProductCategoryList();
            if (secondList != null && !secondList.isEmpty()) {
                selectedCategoryIds.clear();
                for (SecondProductCategoryList second : secondList) {
                    selectedCategoryIds.add(second.getCategoryId());
                }
            }
            loadProducts(true, this);
        }
        // Runs after the first item's state is set, so the adapter shows it checked and expanded.
        categoryAdapter.setList(list);
    }

    @Override
    public void showPutShelvesError(String message) {

    }

    @Override
    public void showClassifyItems(ArrayList<ClassifyItem> data) {

    }
}
