/*
 * Runs a merchant screen for entering shop products into a daily special-price promotion, with one
 * tab for products that can still join and one for products already joined. Startup asks for the
 * category labels and the activity info. The label reply adds an "all products" entry and starts
 * the first paged product load; label, tab, search, refresh and load-more events then all go
 * through loadProducts. Every server reply comes back through onRemoteDataCallBack, keyed by an
 * integer flag. Choosing one item's action, or a checked batch, fetches time slots that open the
 * special dialog, whose confirm builds recommendRequest and sends it.
 */
package com.belbeto.store.manage.view.activity.om.dailyspecial;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.google.android.material.tabs.TabLayout;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.belbeto.store.R;
import com.belbeto.store.base.StatusBarAct;
import com.belbeto.store.home.entity.DetailProduct;
import com.belbeto.store.home.entity.ProductEty;
import com.belbeto.store.manage.adapter.FuzzySearchAdapter;
import com.belbeto.store.manage.adapter.ProductClassifyDataAdapter;
import com.belbeto.store.manage.adapter.ProductClassifyLabelAdapter;
import com.belbeto.store.manage.entity.DailySpecialHelp;
import com.belbeto.store.manage.entity.DailySpecialRecommendRequest;
import com.belbeto.store.manage.entity.DailySpecialRequest;
import com.belbeto.store.manage.entity.DailySpecialTime;
import com.belbeto.store.manage.entity.ProductClassifyData;
import com.belbeto.store.manage.entity.ProductClassifyLabel;
import com.belbeto.store.manage.entity.set.CommonPage;
import com.belbeto.store.manage.view.activity.om.OperationsHelpActivity;
import com.belbeto.store.manage.view.activity.om.OperationsManagerPresenter;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.network.ListEty;
import com.belbeto.store.network.ObjectEty;
import com.belbeto.store.network.VarConfig;
import com.belbeto.store.view.ConstraintTabLayout;
import com.belbeto.store.view.CustomSwipeRefresh;
import com.belbeto.store.view.ProductSearchEditTextView;
import com.belbeto.store.web.ActWebViewChrome;
import com.vallevan.baselib.http.net.revert.BaseResponseEntity;

import app.account.AppSession;
import app.dialog.CheckNumTagHandler;
import app.dialog.TipDialog;
import app.dialog2.DailySpecialDialog;
import app.dialog2.MoreOptionsPopup;
import app.dialog2.ShareDialog2;
import app.toast.ToastUtils2;
import app.util.DecimalUtils;
import app.util.DensityUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class DailySpecialHomeActivity extends StatusBarAct implements ProductSearchEditTextView.SearchCallback, TabLayout.OnTabSelectedListener, SwipeRefreshLayout.OnRefreshListener, IPresenterListener,
        ProductClassifyLabelAdapter.LabelSelectListener, OnLoadMoreListener, ProductClassifyDataAdapter.CheckChangeListener, OnItemChildClickListener {

    private ConstraintTabLayout tabLayout;
    private ProductSearchEditTextView searchView;
    /**
     * Shown alternately with selectGroup: entering check mode shows selectGroup and hides this
     * group, and cancelling, a successful join or a tab switch reverses that.
     */
    private Group setGroup;
    private Group selectGroup;
    private View footerBg;
    private TextView moreView;
    private TextView setView;
    private TextView cancelView;
    private TextView nextView;
    private TextView selectNumView;
    private ImageView shareView;
    private TextView tipsView;
    private CustomSwipeRefresh swipeRefresh;

    private ProductClassifyLabelAdapter labelAdapter;
    private ProductClassifyDataAdapter productAdapter;
    private FuzzySearchAdapter fuzzySearchAdapter;

    private OperationsManagerPresenter presenter;
    /**
     * Null until the label list arrives on flag 1001, and loadProducts does nothing while it is
     * null. onLabelSelected compares it by reference, so only a different label object triggers a
     * reload.
     */
    private ProductClassifyLabel selectedLabel;
    /**
     * Batch selection made in check mode, capped at 10 by onCheckChanged. It is cleared on cancel,
     * tab switch, label reload and a successful join, and it is the product source for the
     * discount dialog when pendingItem is null.
     */
    private final List<ProductClassifyData> selectedProducts = new ArrayList<>();
    /**
     * Single product whose action button was tapped. Flag 1005 reads it to open the dialog and
     * then always resets it to null, so a later Next press takes the batch path.
     */
    private ProductClassifyData pendingItem;
    /**
     * Created lazily on first use and reused afterwards. Success, error handling, the join-fail
     * event and a successful custom-setting result all dismiss it.
     */
    private DailySpecialDialog dailySpecialDialog;
    private TipDialog tipDialog;
    private MoreOptionsPopup moreOptionsPopup;
    /**
     * The last request built by the dialog's confirm. It is kept in this field so that a flag 6001
     * reply carrying an ObjectEty can send the same request again.
     */
    private DailySpecialRecommendRequest recommendRequest;

    @Override
    public int getLayoutId() {
        return R.layout.activity_daily_special_home;
    }

    @Override
    public void initToolbar() {
        super.initToolbar();
        // Every view and adapter used here is assigned in initViews, so this method must run after
        // it or these calls hit null fields.
        tabLayout.addOnTabSelectedListener(this);
        labelAdapter.setOnActionListener(this);
        searchView.setCallback(this);
        swipeRefresh.setOnRefreshListener(this);
        moreView.setOnClickListener(this);
        setView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
        nextView.setOnClickListener(this);
        shareView.setOnClickListener(this);
        // The event observer is bound to this activity's lifecycle, so it is registered once here
        // and does not need removing by hand.
        observeJoinFail();
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        tabLayout = findViewById(R.id.tab_layout);
        searchView = findViewById(R.id.search);
        setGroup = findViewById(R.id.group_set);
        selectGroup = findViewById(R.id.group_select);
        footerBg = findViewById(R.id.bg_footer);
        moreView = findViewById(R.id.tv_more);
        setView = findViewById(R.id.tv_set);
        cancelView = findViewById(R.id.tv_cancel);
        nextView = findViewById(R.id.tv_next);
        selectNumView = findViewById(R.id.tv_select_num);
        shareView = findViewById(R.id.iv_share);
        tipsView = findViewById(R.id.tv_tips);

        swipeRefresh = findViewById(R.id.swipe);
        swipeRefresh.setRefreshOffset(0, 200);

        labelAdapter = new ProductClassifyLabelAdapter();
        RecyclerView rcvClassify = findViewById(R.id.rcv_classify);
        rcvClassify.setLayoutManager(new LinearLayoutManager(this));
        rcvClassify.setAdapter(labelAdapter);

        productAdapter = new ProductClassifyDataAdapter(15);
        productAdapter.setEmptyImageAndText(R.drawable.img_empty_order, "暂无商品");
        productAdapter.getLoadMoreHelper().setOnLoadMoreListener(this);
        productAdapter.setOnCheckChangedListener(this);
        productAdapter.setOnItemChildClickListener(this);

        RecyclerView rcvProduct = findViewById(R.id.rcv_product);
        rcvProduct.setLayoutManager(new LinearLayoutManager(this));
        rcvProduct.setAdapter(productAdapter);

        RecyclerView rcvSearch = findViewById(R.id.rcv_search);
        rcvSearch.setLayoutManager(new LinearLayoutManager(this));
        fuzzySearchAdapter = new FuzzySearchAdapter(R.layout.item_fuzzy_search, 50);
        rcvSearch.setAdapter(fuzzySearchAdapter);
        fuzzySearchAdapter.setOnItemClickListener((adapter, v, position) -> onFuzzyItemClick(adapter, v, position));

        // Formats the selection count into the check_num_tips resource and renders it as HTML,
        // with CheckNumTagHandler handling the tags. The same three-step rendering is repeated
        // wherever the count changes.
        selectNumView.setText(Html.fromHtml(String.format(getResources().getString(R.string.check_num_tips), 0), null, new CheckNumTagHandler()));
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Click handling shared by the footer, more and share views, all of which were registered
        // with this activity as their listener in initToolbar.
        switch (v.getId()) {
            case R.id.tv_more:
                toggleMoreOptions();
                break;
            case R.id.tv_set:
                // Entering check mode redraws the counter with whatever is already in
                // selectedProducts before the checkboxes appear.
                selectNumView.setText(Html.fromHtml(String.format(getResources().getString(R.string.check_num_tips), selectedProducts.size()), null, new CheckNumTagHandler()));
                selectGroup.setVisibility(View.VISIBLE);
                setGroup.setVisibility(View.GONE);
                productAdapter.setCheckMode(true);
                break;
            case R.id.tv_cancel:
                // Cancel drops the selection without redrawing the counter; the tv_set branch
                // redraws it the next time check mode is entered.
                selectedProducts.clear();
                selectGroup.setVisibility(View.GONE);
                setGroup.setVisibility(View.VISIBLE);
                productAdapter.setCheckMode(false);
                break;
            case R.id.tv_next:
                // Next does nothing with an empty selection. Otherwise the time-slot reply arrives
                // with pendingItem null, which makes showSpecialDialog open the batch discount
                // input.
                if (!selectedProducts.isEmpty()) {
                    presenter.loadDailySpecialRecommendSetTime();
                }
                break;
            case R.id.iv_share:
                ShareDialog2 dialog = new ShareDialog2(this);
                dialog.setShareInfoSimple(0, "");
                dialog.show();
                break;
        }
    }

    @Override
    public void initListeners() {
        super.initListeners();
        setToolbarTitle("天天特价");
        // The presenter is created here and tied to the activity lifecycle, so it exists only
        // after this method has run.
        presenter = new OperationsManagerPresenter(this, getLifecycle(), this);
        tabLayout.setTabText("可参与", "已参与");
        // Products are not loaded here. loadProducts needs selectedLabel, which is first set when
        // the label list arrives as flag 1001, and that handler starts the first product load.
        presenter.loadProductClassifyLabel(false);
        presenter.loadActivityInfo(0);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        int position = tab.getPosition();
        onTabSwitched(position);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void onLabelSelected(ProductClassifyLabel bean) {
        // Re-tapping the current label is ignored. A new label restarts at page 1 on the current
        // tab and keeps the current search text.
        if (selectedLabel != bean) {
            selectedLabel = bean;
            productAdapter.setPageIndex(1);
            loadProducts(tabLayout.getSelectedTabPosition());
        }
    }

    @Override
    public void onSearch(String query) {
        // Submitting a search only closes the suggestions and reloads page 1; loadProducts reads
        // the query straight from searchView.
        resetSearch();
    }

    @Override
    public void onQueryChanged(String query) {
        // An empty query clears and hides the suggestion list. Any other text shows the list, sets
        // the keyword on the adapter and requests suggestions for the current tab, which come back
        // on flag 1003.
        if (TextUtils.isEmpty(query)) {
            fuzzySearchAdapter.setList(null);
            setViewVisibility(R.id.rcv_search, View.GONE);
        } else {
            setViewVisibility(R.id.rcv_search, View.VISIBLE);
            fuzzySearchAdapter.setKeyword(query);
            //显示联想列表
            presenter.loadShopGoodsKeywordsPage(query, 0, tabLayout.getSelectedTabPosition(), 1);
        }
    }

    @Override
    public void onRefresh() {
        productAdapter.setPageIndex(1);
        loadProducts(tabLayout.getSelectedTabPosition());
    }

    @Override
    public boolean shouldCheck(int position, ProductClassifyData data) {
        // Lets the adapter restore a row's check state when it is bound again, for example after
        // paging, by testing membership in selectedProducts.
        return selectedProducts.contains(data);
    }

    @Override
    public void onCheckChanged(int position, ProductClassifyData data) {
        // Example: with 10 products already selected, checking an 11th shows a toast, clears that
        // item's check flag and redraws its row, so the list stays at 10. Checking a product that
        // is already selected adds nothing, and unchecking removes it.
        if (data.isCheck()) {
            if (!selectedProducts.contains(data)) {
                if (selectedProducts.size() >= 10) {
                    ToastUtils2.show(context, "每次最多选择10个商品", 2);
                    data.setCheck(false);
                    productAdapter.notifyItemChanged(position);
                } else {
                    selectedProducts.add(data);
                }
            }
        } else {
            selectedProducts.remove(data);
        }
        selectNumView.setText(Html.fromHtml(String.format(getResources().getString(R.string.check_num_tips), selectedProducts.size()), null, new CheckNumTagHandler()));
    }

    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        // The cancel action opens the withdrawal confirmation. The submit action remembers the row
        // in pendingItem before fetching time slots, and the flag 1005 reply then opens the
        // single-price input for it.
        switch (view.getId()) {
            case R.id.tv_action_cancel: //取消报名
                showNotJoinDialog(productAdapter.getItem(position));
                break;
            case R.id.tv_action_submit: //设置活动
                pendingItem = productAdapter.getItem(position);
                //获取设置活动天数
                presenter.loadDailySpecialRecommendSetTime();
                break;
        }
    }

    @Override
    public void onLoadMore() {
        // Unlike refresh, this keeps the adapter's current page index instead of resetting it to
        // 1.
        loadProducts(tabLayout.getSelectedTabPosition());
    }

    @Override
    public void onRemoteDataCallBack(int flag, Object object) {
        if (flag == 1001) {//一级分类
            // A null label reply leaves the screen unchanged, and selectedLabel stays null.
            if (object == null) return;
            selectedProducts.clear();
            List<ProductClassifyLabel> data = ((ListEty) object).getData();
            // A synthetic "all products" label with no ids set is placed at index 0, then
            // preselected and made the current label before the first product load.
            ProductClassifyLabel firstLevel = new ProductClassifyLabel();
            firstLevel.setCategoryName("全部商品");
            data.add(0, firstLevel);
            labelAdapter.setList(data);
            labelAdapter.setSelectedPosition(0);
            selectedLabel = firstLevel;
            loadProducts(tabLayout.getSelectedTabPosition());

        } else if (flag == 1002) {
            // Stops the spinner before the null checks, so an empty or failed page reply does not
            // leave it running.
            swipeRefresh.setRefreshing(false);
            if (object == null) return;
            CommonPage pageEty = (CommonPage) ((ObjectEty) object).getData();
            List list = pageEty.getList();
            if (list == null) return;
            // hasNextPage together with the adapter's page size decides whether load-more stays
            // enabled for later pages.
            productAdapter.setPageData(list, pageEty.isHasNextPage(), productAdapter.getPageSize());
        } else if (flag == 1003) {//联想商品列表
            ProductEty ety = (ProductEty) ((ObjectEty) object).getData();
            if (ety == null) return;
            List<DetailProduct> list = ety.getList();
            fuzzySearchAdapter.setList(list);
        } else if (flag == 1005) {//设置活动时间
            // The dialog opens only when at least one time slot came back. pendingItem is cleared
            // even when no slot is returned.
            List<DailySpecialTime> timeList = ((ListEty) object).getData();
            if (timeList != null && !timeList.isEmpty()) {
                showSpecialDialog(timeList, pendingItem, selectedProducts);
            }
            pendingItem = null;
        } else if (flag == 1004) {//取消活动
            // The list is reloaded from page 1 only when the withdrawal reply carries a non-empty
            // message.
            String msg = (String) object;
            if (!TextUtils.isEmpty(msg)) {
                ToastUtils2.show(context, msg, 1);
                productAdapter.setPageIndex(1);
                loadProducts(tabLayout.getSelectedTabPosition());
            }
        } else if (flag == 1007) {//参与活动
            // A successful join closes the dialog, drops the selection, leaves check mode and
            // reloads page 1 on the current tab.
            if (dailySpecialDialog != null) {
                dailySpecialDialog.dismiss();
            }
            ToastUtils2.show(context, "参与成功", 1);
            selectedProducts.clear();
            selectGroup.setVisibility(View.GONE);
            setGroup.setVisibility(View.VISIBLE);
            productAdapter.setCheckMode(false);
            productAdapter.setPageIndex(1);
            loadProducts(tabLayout.getSelectedTabPosition());

        } else if (flag == 2000 && object instanceof String) {//错误信息
            String errorMsg = (String) object;
            if (!TextUtils.isEmpty(errorMsg)) {
                ToastUtils2.show(context, errorMsg, 2);
            }
        } else if (flag == 2002) {
            // The tip line appears only when help data is present and its show flag is set, with
            // showNumber formatted into the text; otherwise it is hidden.
            DailySpecialHelp data = (DailySpecialHelp) ((ObjectEty) object).getData();
            if (data != null && data.isShowFlag()) {
                tipsView.setVisibility(View.VISIBLE);
                tipsView.setText(String.format("每个分类中的%d个商品将在天天特价专栏展示", data.getShowNumber()));
            } else {
                tipsView.setVisibility(View.GONE);
            }
        } else if (flag == 6001) {
            // A null 6001 payload shows an unknown-error toast. An ObjectEty payload sends the
            // stored recommendRequest again, and any other type does nothing.
            if (object == null) {
                ToastUtils2.show(DailySpecialHomeActivity.this, "未知错误", 2);
            } else if (object instanceof ObjectEty) {
                sendRecommendRequest();
            }
        } else if (flag == 6002) {
            handleError(object);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful return from the custom-setting screen closes the dialog and selects the
        // joined tab. If that tab is already selected, onTabReselected runs instead, and it is
        // empty, so nothing reloads.
        if (requestCode == DailySpecialCustomActivity.REQUEST_CODE && resultCode == RESULT_OK) {
            if (dailySpecialDialog != null) {
                dailySpecialDialog.dismiss();
            }
            Objects.requireNonNull(tabLayout.getTabAt(1)).select();
        }
    }

    private void loadProducts(int position) {
        // Clears the spinner, because a refresh can start before the labels have loaded and
        // nothing would stop it otherwise.
        if (selectedLabel == null) {
            swipeRefresh.setRefreshing(false);
            return;
        }
        // Tab 0 queries by shop type and the label's categoryLabelId. The joined tab queries by
        // the label's parentCategoryId instead. Both send the current search text and the
        // adapter's page index and size.
        if (position == 0) {
            presenter.loadProductClassifyData(AppSession.getInstance().getShopInfo().getShopType(),
                    selectedLabel.getCategoryLabelId(), searchView.getText(), productAdapter.getPageIndex(), productAdapter.getPageSize());
        } else {
            presenter.loadJoinProductClassifyData(0, selectedLabel.getParentCategoryId(), searchView.getText(), productAdapter.getPageIndex(), productAdapter.getPageSize());
        }
    }

    public void resetSearch() {
        // Shared by search submit and suggestion taps: it hides the keyboard, empties and hides
        // the suggestions, then reloads page 1 with the text now in the search box.
        searchView.hideKeyboard();
        fuzzySearchAdapter.setList(null);
        setViewVisibility(R.id.rcv_search, View.GONE);
        productAdapter.setPageIndex(1);
        loadProducts(tabLayout.getSelectedTabPosition());
    }

    private void observeJoinFail() {
        // Any string posted on this key closes the special dialog and reloads page 1; the string
        // itself is not used.
        LiveEventBus.get("DAILY_SPECIAL_CUSTOM_JOIN_FAIL", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                if (dailySpecialDialog != null) {
                    dailySpecialDialog.dismiss();
                }
                onRefresh();
            }
        });
    }

    private void handleError(Object object) {
        // The dialog is dismissed first, so every error path closes it, even one whose payload is
        // of an unknown type and shows nothing.
        if (dailySpecialDialog != null) {
            dailySpecialDialog.dismiss();
        }
        if (object == null) {
            ToastUtils2.show(DailySpecialHomeActivity.this, "未知错误", 2);
            return;
        }
        // The two type checks are separate if statements, so each recognised entity type is mapped
        // through its own code and message.
        if (object instanceof BaseResponseEntity) {
            BaseResponseEntity entity = (BaseResponseEntity) object;
            handleErrorCode(entity.getCode(), entity.getMessage());
        }
        if (object instanceof ObjectEty) {
            ObjectEty objectEty = (ObjectEty) object;
            handleErrorCode(objectEty.getCode(), objectEty.getMessage());
        }
    }

    private void onFuzzyItemClick(BaseQuickAdapter adapter, View view, int position) {
        DetailProduct item = fuzzySearchAdapter.getItem(position);
        // Puts the suggestion's spec name into the search box, then runs the same reload as a
        // submitted search.
        searchView.setTextInternal(item.getSpecName(), false);
        resetSearch();
    }

    /**
     * Button action for the error dialog: it reloads page 1 so the user can choose products again
     * from fresh data.
     */
    private boolean onRetryDone() {
        onRefresh();
        return true;
    }

    private boolean confirmOutOfActivate(ProductClassifyData item) {
        // Sends the withdrawal for this row's discount type and SKU.
        presenter.outOfActivate(item.getDiscountType(), item.getSkuId());
        return true;
    }

    private void onMoreOptionSelected(int position) {
        // Position 0 opens the management-effect screen and position 1 opens the help screen with
        // type 0; any other position does nothing.
        if (position == 1) {
            Bundle bundle = new Bundle();
            bundle.putInt("type", 0);
            navigateTo(OperationsHelpActivity.class, bundle);
        } else if (position == 0) {
            navigateTo(DailySpecialManagementEffectActivity.class, null);
        }
    }

    private void sendRecommendRequest() {
        // Does nothing until the dialog's confirm has built a request at least once.
        if (recommendRequest == null) return;
        presenter.setLifeCircleActivateDailyManagement(recommendRequest);
    }

    private void showErrorDialog(String msg, String name) {
        // This TipDialog is shared with showNotJoinDialog; each sets the title and buttons it
        // shows before reuse.
        if (tipDialog == null) {
            tipDialog = new TipDialog(context);
        }
        tipDialog
                .hideTitle()
                .setRootPadding(0, DensityUtils.dp2px(context, 20), 0, 0)
                .setContentPadding(DensityUtils.dp2px(context, 20), DensityUtils.dp2px(context, 4), DensityUtils.dp2px(context, 20), DensityUtils.dp2px(context, 20))
                .setMessageStyled(msg, getResources().getColor(R.color.gray6), 15.0F, Gravity.CENTER, false)
                .setButtonHeight(50)
                .setAllTextBold(true)
                .setDividersVisible(false, true)
                .hideLeftButton()
                .hideRightButton()
                .setCenterButtonWithSize(name, getResources().getColor(R.color.ff00c54b), 17, () -> onRetryDone());
        // If the dialog is already open, the builder calls above have updated it in place, so it
        // is not shown a second time.
        if (!tipDialog.isShowing()) {
            tipDialog.show();
        }
    }

    private void showNotJoinDialog(ProductClassifyData item) {
        if (tipDialog == null) {
            tipDialog = new TipDialog(context);
        }
        // The left button sends the withdrawal and the right button only closes the dialog.
        tipDialog
                .setRootPadding(0, DensityUtils.dp2px(context, 20), 0, 0)
                .setContentPadding(DensityUtils.dp2px(context, 26), DensityUtils.dp2px(context, 4), DensityUtils.dp2px(context, 26), DensityUtils.dp2px(context, 20))
                .setTitleHeight(48)
                .setTitleStyled("确定不参与？", Color.parseColor("#333333"), 17.0F, Gravity.CENTER, true)
                .setMessageStyled("不参与后，用户无法享受该商品的特价优惠。", Color.parseColor("#666666"), 15.0F, Gravity.CENTER, false)
                .setButtonHeight(50)
                .setButtonsBold(false, true, false)
                .setDividersVisible(false, true)
                .setButtonDividers(2)
                .hideCenterButton()
                .setLeftButtonWithSize("确定", Color.parseColor("#333333"), 17, () -> confirmOutOfActivate(item))
                .setRightButtonWithSize("取消", Color.parseColor("#ff00c54b"), 17, () -> true);
        if (!tipDialog.isShowing()) {
            tipDialog.show();
        }
    }

    private void showSpecialDialog(List<DailySpecialTime> timeList, ProductClassifyData item, List<ProductClassifyData> list) {
        // The listener is attached only when the dialog is created, so every later confirm writes
        // to the same recommendRequest field.
        if (dailySpecialDialog == null) {
            dailySpecialDialog = new DailySpecialDialog(this);
            dailySpecialDialog.setListener(new DailySpecialDialog.Callback() {
                @Override
                public void onMessage(String msg) {
                    ToastUtils2.show(context, msg, 2);
                }

                @Override
                public void onConfirm(int action, String price, DailySpecialTime time, List<ProductClassifyData> list) {
                    recommendRequest = new DailySpecialRecommendRequest();
                    recommendRequest.setDiscountType(action);
                    // The typed price string is scaled by 100 through DecimalUtils before it is
                    // stored in the request.
                    recommendRequest.setDiscountPrice(DecimalUtils.getInstance().multiplyToLongString(price, "100"));
                    recommendRequest.setStartTime(time.getBeginTime());
                    recommendRequest.setStopTime(time.getEndTime());
                    recommendRequest.setSpecialId(time.getSpecialId());
                    List<DailySpecialRequest.SkuList> skuList = new ArrayList<>();
                    // Each product from the dialog becomes one SKU entry made of its skuId and
                    // parentCategoryId.
                    for (ProductClassifyData item : list) {
                        skuList.add(new DailySpecialRequest.SkuList(item.getSkuId(), item.getParentCategoryId()));
                    }
                    recommendRequest.setSkuListParamList(skuList);
                    sendRecommendRequest();
                }

                @Override
                public void onCustomSetting(int action, int type, List<ProductClassifyData> list) {
                    // Action 1 opens the business agreement page in the web view. Action 0 opens
                    // the custom-setting screen, whose OK result is handled in onActivityResult.
                    if (action == 1) {
                        //跳转协议
                        Intent intent = new Intent(context, ActWebViewChrome.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("url", VarConfig.AGREEMENT_SHOP_BUSINESS);
                        bundle.putString("title", "商家自营销协议");
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else if (action == 0) {
                        DailySpecialCustomActivity.start(DailySpecialHomeActivity.this, type, (ArrayList<ProductClassifyData>) list);
                    }
                }
            });
        }
        // The time slots are replaced on every call, because the dialog instance is reused.
        dailySpecialDialog.setActivateTimes(timeList);
        // Choosing the mode: a single item with no batch opens price input, and no item with a
        // non-empty batch opens discount input. Example: if an item was tapped while 3 products
        // were checked, neither branch runs and the dialog is not opened.
        if (item != null && (list == null || list.isEmpty())) {
            dailySpecialDialog.showPriceInput(item);
        } else if (item == null && list != null && !list.isEmpty()) {
            dailySpecialDialog.showDiscountInput(list);
        }
    }

    private void toggleMoreOptions() {
        // The popup is built once and then toggled: a tap while it is open closes it.
        if (moreOptionsPopup == null) {
            moreOptionsPopup = new MoreOptionsPopup(this);
            moreOptionsPopup.setOnItemClickListener(this::onMoreOptionSelected);
        }
        if (moreOptionsPopup.isShowing()) {
            moreOptionsPopup.dismiss();
        } else {
            moreOptionsPopup.showAtParent(moreView);
        }
    }

    private void handleErrorCode(int code, String message) {
        // Codes listed here open the blocking error dialog, whose button label is "我知道了" or
        // "重新选择商品". Either button reloads page 1 through onRetryDone. All other codes show the
        // server message as a toast.
        switch (code) {
            case 600201:
            case 10101006:
                showErrorDialog(message, "我知道了");
                break;
            case 600202:
            case 600204:
            case 10101005:
                showErrorDialog(message, "重新选择商品");
                break;
            case 600203:
            case 600212:
            case 10101003:
            case 10101004:
                showErrorDialog(message, "重新选择商品");
                break;
            case 10101011:
                showErrorDialog(message, "重新选择商品");
                break;
            default:
                ToastUtils2.show(DailySpecialHomeActivity.this, message, 2);
                break;
        }
    }

    private void onTabSwitched(int position) {
        // Switching tabs drops any selection and leaves check mode. The footer background and set
        // controls are shown only on tab 0 and the share icon only on tab 1, and the adapter is
        // told whether it is showing joined items.
        selectedProducts.clear();
        selectNumView.setText(Html.fromHtml(String.format(getResources().getString(R.string.check_num_tips), selectedProducts.size()), null, new CheckNumTagHandler()));
        footerBg.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        setGroup.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        selectGroup.setVisibility(View.GONE);
        shareView.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        productAdapter.setCheckMode(false);
        productAdapter.setJoined(position != 0);
        productAdapter.setPageIndex(1);//切换默认刷新

        // Skipped until labels have loaded, because selectedLabel is still null before the 1001
        // callback, which loads the products itself.
        if (!labelAdapter.getData().isEmpty()) {
            loadProducts(tabLayout.getSelectedTabPosition());
        }
    }
}
