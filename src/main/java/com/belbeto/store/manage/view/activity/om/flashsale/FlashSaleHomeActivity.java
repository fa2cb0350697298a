/*
 * Manages flash-sale enrolment of shop products, with a category list, a paged product list split
 * into "can join" and "joined" tabs, a keyword suggestion dropdown, and join and cancel actions.
 * initListeners requests the category labels. The 1001 reply adds a synthetic all-products label
 * at the front and selects it, which triggers the first product load. Each list request is built
 * from selectedLabel, the current tab and the adapter's page index. Every reload except load-more
 * resets the page to 1 first. Joining runs in order: the join dialog's onSubmit sends validShopSku
 * and stores activateReq, the 6001 reply submits that request, and handleActivateResult reacts to
 * the 6002 outcome.
 */
package com.belbeto.store.manage.view.activity.om.flashsale;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.google.android.material.tabs.TabLayout;
import com.belbeto.store.R;
import com.belbeto.store.base.StatusBarAct;
import com.belbeto.store.home.entity.DetailProduct;
import com.belbeto.store.home.entity.ProductEty;
import com.belbeto.store.manage.adapter.FuzzySearchAdapter;
import com.belbeto.store.manage.adapter.ProductClassifyDataAdapter;
import com.belbeto.store.manage.adapter.ProductClassifyLabelAdapter;
import com.belbeto.store.manage.entity.DailySpecialHelp;
import com.belbeto.store.manage.entity.ProductClassifyData;
import com.belbeto.store.manage.entity.ProductClassifyLabel;
import com.belbeto.store.manage.entity.set.CommonPage;
import com.belbeto.store.manage.view.activity.om.OperationsHelpActivity;
import com.belbeto.store.manage.view.activity.om.OperationsManagerPresenter;
import com.belbeto.store.manage.view.activity.om.flashsale.bean.FlashSaleActivateReqBean;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.network.ListEty;
import com.belbeto.store.network.ObjectEty;
import com.belbeto.store.view.ConstraintTabLayout;
import com.belbeto.store.view.CustomSwipeRefresh;
import com.belbeto.store.view.ProductSearchEditTextView;
import com.vallevan.baselib.http.net.revert.BaseResponseEntity;

import app.account.AppSession;
import app.dialog.TipDialog;
import app.dialog2.FlashSaleJoinDialog;
import app.toast.ToastUtils2;
import app.util.DensityUtils;

import java.util.List;

/**
 * 限量抢购
 */
public class FlashSaleHomeActivity extends StatusBarAct implements
         ProductSearchEditTextView.SearchCallback, TabLayout.OnTabSelectedListener,
         SwipeRefreshLayout.OnRefreshListener, IPresenterListener, ProductClassifyLabelAdapter.LabelSelectListener, OnLoadMoreListener, OnItemChildClickListener {

    private ConstraintTabLayout tabLayout;
    private ProductSearchEditTextView searchView;
    private ProductClassifyDataAdapter productAdapter;
    private ProductClassifyLabelAdapter labelAdapter;
    private OperationsManagerPresenter presenter;
    private CustomSwipeRefresh refreshLayout;
    /**
     * Stays null until the 1001 label reply arrives. loadList does nothing while it is null.
     */
    private ProductClassifyLabel selectedLabel;
    private FuzzySearchAdapter searchAdapter;
    /**
     * One dialog instance is shared by the error prompt and the cancel prompt, and each
     * reconfigures it before showing.
     */
    private TipDialog tipDialog;
    private FlashSaleJoinDialog activateDialog;
    private TextView tipsText;
    /**
     * Join request built in onSubmit and kept so the 6001 validation reply can send it.
     */
    private FlashSaleActivateReqBean activateReq;

    @Override
    public void onRefresh() {
        // Pull-to-refresh always restarts from page 1 for the current tab and label.
        productAdapter.setPageIndex(1);
        loadList(tabLayout.getSelectedTabPosition());
    }

    @Override
    public void initListeners() {
        super.initListeners();
        setToolbarTitle("限量抢购");
        presenter = new OperationsManagerPresenter(this, getLifecycle(), this);
        tabLayout.setTabText("可参与", "已参与");
        // The product list is not loaded here because loadList needs a label. The first load
        // happens in the 1001 branch.
        presenter.loadProductClassifyLabel(false);
        presenter.loadActivityInfo(1);
    }

    @Override
    public void initToolbar() {
        super.initToolbar();
        tabLayout.addOnTabSelectedListener(this);
        labelAdapter.setOnActionListener(this);
        searchView.setCallback(this);
        refreshLayout.setOnRefreshListener(this);
        findViewById(R.id.tv_help).setOnClickListener(this);
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        tabLayout = findViewById(R.id.tab_layout);
        searchView = findViewById(R.id.search);
        tipsText = findViewById(R.id.tv_tips);
        refreshLayout = findViewById(R.id.swipe);
        refreshLayout.setRefreshOffset(0, 200);
        labelAdapter = new ProductClassifyLabelAdapter();
        RecyclerView rcvClassify = findViewById(R.id.rcv_classify);
        rcvClassify.setLayoutManager(new LinearLayoutManager(this));
        rcvClassify.setAdapter(labelAdapter);
        productAdapter = new ProductClassifyDataAdapter(15,1);
        productAdapter.setEmptyImageAndText(R.drawable.img_empty_order, "暂无商品");
        // Load-more calls onLoadMore, which reloads without resetting the page index.
        productAdapter.getLoadMoreHelper().setOnLoadMoreListener(this);
        productAdapter.setOnItemChildClickListener(this);
        RecyclerView rcvProduct = findViewById(R.id.rcv_product);
        rcvProduct.setLayoutManager(new LinearLayoutManager(this));
        rcvProduct.setAdapter(productAdapter);
        RecyclerView rcvSearch = findViewById(R.id.rcv_search);
        rcvSearch.setLayoutManager(new LinearLayoutManager(this));
        searchAdapter = new FuzzySearchAdapter(R.layout.item_fuzzy_search, 50);
        rcvSearch.setAdapter(searchAdapter);
        // Tapping a suggestion copies its spec name into the search box and reruns the list query.
        searchAdapter.setOnItemClickListener((adapter, view, position) -> onSearchItemClick(adapter, view, position));
    }

    /**
     * Nothing is loaded until selectedLabel is set. Tab 0 filters by the label's categoryLabelId and the
     * shop type. Tab 1 filters by its parentCategoryId, with a fixed first argument of 1.
     */
    private void loadList(int position) {
        // The refresh spinner is also stopped here, so a pull before the labels arrive does not
        // spin forever.
        if (selectedLabel == null) {
            refreshLayout.setRefreshing(false);
            return;
        }
        if (position == 0) {
            presenter.loadProductClassifyData(AppSession.getInstance().getShopInfo().getShopType(),
                    selectedLabel.getCategoryLabelId(), searchView.getText(), productAdapter.getPageIndex(), productAdapter.getPageSize());
        } else {
            presenter.loadJoinProductClassifyData(1, selectedLabel.getParentCategoryId(),
                    searchView.getText(), productAdapter.getPageIndex(), productAdapter.getPageSize());
        }
    }

    @Override
    public void onRemoteDataCallBack(int requestCode, Object object) {
        if (requestCode == 1001) {
            if (object == null) return;
            // The label list from the reply is changed in place: a new label with only its name
            // set is inserted at index 0. Tab 0 and tab 1 then read its category and parent ids as
            // they are.
            List<ProductClassifyLabel> labelList = ((ListEty<ProductClassifyLabel>) object).getData();
            ProductClassifyLabel all = new ProductClassifyLabel();
            all.setCategoryName("全部商品");
            labelList.add(0, all);
            labelAdapter.setList(labelList);
            labelAdapter.setSelectedPosition(0);
            // The synthetic label becomes the selection, and the first page loads for whichever
            // tab is showing.
            selectedLabel = all;
            loadList(tabLayout.getSelectedTabPosition());
        } else if (requestCode == 1002) {
            // The spinner is stopped before the null checks, so every 1002 reply ends it, even an
            // empty one.
            refreshLayout.setRefreshing(false);
            if (object == null) return;
            ObjectEty response = (ObjectEty) object;
            CommonPage<ProductClassifyData> data = (CommonPage<ProductClassifyData>) response.getData();
            if (data == null) return;
            List<ProductClassifyData> list = data.getList();
            if (list == null) return;
            // hasNextPage from the page object tells the adapter whether load-more can fire again.
            productAdapter.setPageData(list, data.isHasNextPage(), productAdapter.getPageSize());
        } else if (requestCode == 1003) {
            // A 1003 reply carries a ProductEty whose list replaces the suggestion dropdown
            // contents. A null ProductEty leaves the dropdown unchanged.
            ObjectEty<ProductEty> response = (ObjectEty<ProductEty>) object;
            ProductEty productEty = response.getData();
            if (productEty == null) return;
            List<DetailProduct> list = productEty.getList();
            searchAdapter.setList(list);
        } else if (requestCode == 1004) {
            // An empty or null message is ignored with no reload. Otherwise the message is shown
            // and the list reloads from page 1.
            String result = (String) object;
            if (TextUtils.isEmpty(result)) return;
            ToastUtils2.show(context, result, 1);
            productAdapter.setPageIndex(1);
            loadList(tabLayout.getSelectedTabPosition());
        } else if (requestCode == 1009) {
            // The join dialog is dismissed if it exists. A success toast follows, then a reload
            // from page 1.
            if (activateDialog != null) {
                activateDialog.dismiss();
            }
            ToastUtils2.show(context, "参与成功", 1);
            productAdapter.setPageIndex(1);
            loadList(tabLayout.getSelectedTabPosition());
        } else if (requestCode == 2000 && object instanceof String) {
            String message = (String) object;
            if (!TextUtils.isEmpty(message)) {
                ToastUtils2.show(context, message, 2);
            }
        } else if (requestCode == 2002) {
            DailySpecialHelp help = ((ObjectEty<DailySpecialHelp>) object).getData();
            // The tip line shows only when help exists and its show flag is set. The count from
            // getShowNumber is formatted into the text through %d.
            if (help != null && help.isShowFlag()) {
                tipsText.setVisibility(View.VISIBLE);
                tipsText.setText(String.format("每个分类中的%d个商品将在限量抢购专栏展示", help.getShowNumber()));
            } else {
                tipsText.setVisibility(View.GONE);
            }
        } else if (requestCode == 6001) {
            // A null reply reports an unknown error. An ObjectEty reply sends the stored
            // activateReq, if there is one. Any other object is ignored.
            if (object == null) {
                ToastUtils2.show(this,"未知错误",2);
                return;
            }
            if (object instanceof ObjectEty) {
                if (activateReq != null) this.presenter.setFlashSaleActivate(activateReq);
            }
        } else if (requestCode == 6002) {
            handleActivateResult(object);
        }
    }

    private void handleActivateResult(Object object) {
        // The join dialog is closed before the reply is inspected, so it closes on every outcome.
        if (activateDialog != null) {
            activateDialog.dismiss();
        }
        if (object == null) {
            ToastUtils2.show(this,"未知错误",2);
            return;
        }
        if (object instanceof ObjectEty) {
            BaseResponseEntity temp = (ObjectEty) object;
            // The listed codes open a modal with the server message. The first four use the
            // reselect-product button text and 10101006 uses an acknowledge text. Any other code
            // is shown only as a toast.
            switch (temp.getCode()) {
                case 10101003:
                case 10101004:
                    showErrorDialog(temp.getMessage(), "重新选择商品");
                    break;
                case 10101005:
                case 10101011:
                    showErrorDialog(temp.getMessage(), "重新选择商品");
                    break;
                case 10101006:
                    showErrorDialog(temp.getMessage(), "我知道了");
                    break;
                default:
                    ToastUtils2.show(this,temp.getMessage(),2);
                    break;
            }
        }
    }

    private void showErrorDialog(String info, String action) {
        if (tipDialog == null) {
            tipDialog = new TipDialog(context);
        }
        // Because the cancel prompt also configures tipDialog, every setting is applied again
        // here, including the title, the paddings and which buttons are hidden.
        tipDialog.setTitleBold("", false)
                .setRootPadding(0, DensityUtils.dpToPx(context, 20), 0, 0)
                .setContentPadding(DensityUtils.dpToPx(context, 20), DensityUtils.dpToPx(context, 4), DensityUtils.dpToPx(context, 20), DensityUtils.dpToPx(context, 20))
                .setMessageStyled(info, getResources().getColor(R.color.gray6), 15, Gravity.CENTER, false)
                .setButtonHeight(50)
                .setAllTextBold(true)
                .setDividersVisible(false, true)
                .hideLeftButton().hideRightButton().setCenterButtonWithSize(action, getResources().getColor(R.color.ff00c54b), 17, () -> onRetryClick());
        // The show call is skipped when the shared dialog is already visible; the new content is
        // applied to it in place.
        if (!tipDialog.isShowing()) tipDialog.show();
    }

    /**
     * The single error button reruns onRefresh, which reloads page 1 for the current tab and
     * label.
     */
    private boolean onRetryClick() {
        onRefresh();
        return true;
    }

    @Override
    public void onLabelSelected(ProductClassifyLabel label) {
        // The labels are compared by identity, so tapping the label that is already selected does
        // not reload.
        if (selectedLabel != label) {
            selectedLabel = label;
            productAdapter.setPageIndex(1);
            loadList(tabLayout.getSelectedTabPosition());
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        switchTab(tab.getPosition());
    }

    @Override
    public void onSearch(String keywords) {
        // The keywords argument is not used. loadList reads the query text from searchView itself.
        resetSearch();
    }

    @Override
    public void onQueryChanged(String keywords) {
        // Clearing the query empties and hides the dropdown without reloading the product list.
        if (TextUtils.isEmpty(keywords)) {
            searchAdapter.setList(null);
            setViewVisibility(R.id.rcv_search, View.GONE);
            return;
        }
        setViewVisibility(R.id.rcv_search, View.VISIBLE);
        searchAdapter.setKeyword(keywords);
        // The current tab position is sent with the keywords, so suggestions follow the visible
        // tab.
        presenter.loadShopGoodsKeywordsPage(keywords, 0, tabLayout.getSelectedTabPosition(), 1);
    }

    private void onSearchItemClick(BaseQuickAdapter adapter, View view, int position) {
        DetailProduct item = searchAdapter.getItem(position);
        // The text is set with the flag false, then resetSearch runs the list query with that spec
        // name.
        searchView.setTextInternal(item.getSpecName(), false);
        resetSearch();
    }

    /**
     * Hides the keyboard and the dropdown, then reloads page 1 with whatever text is in the search
     * box.
     */
    public void resetSearch() {
        searchView.hideKeyboard();
        searchAdapter.setList(null);
        setViewVisibility(R.id.rcv_search, View.GONE);
        productAdapter.setPageIndex(1);
        loadList(tabLayout.getSelectedTabPosition());
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        super.onClick(v);
        int viewId = v.getId();
        if (viewId == R.id.tv_help) {
            Bundle bundle = new Bundle();
            // The help screen is opened with type 1.
            bundle.putInt("type", 1);
            navigateTo(OperationsHelpActivity.class, bundle);
        }
    }

    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        // Only the cancel and submit buttons inside a product row react. The row at the given
        // position is passed to the matching dialog.
        switch (view.getId()) {
            case R.id.tv_action_cancel:
                showCancelDialog(productAdapter.getItem(position));
                break;
            case R.id.tv_action_submit:
                showActivateDialog(productAdapter.getItem(position));
                break;
        }
    }

    @Override
    public void onLoadMore() {
        // Uses the page index the adapter currently holds; this is the only reload path that does
        // not set it to 1.
        loadList(tabLayout.getSelectedTabPosition());
    }

    private void showCancelDialog(ProductClassifyData data) {
        if (tipDialog == null) {
            tipDialog = new TipDialog(context);
        }
        // The shared TipDialog is set up as a two-button confirmation with the center button
        // hidden. Confirm calls cancelParticipation and cancel only returns true.
        tipDialog.setRootPadding(0, DensityUtils.dpToPx(context, 20), 0, 0)
                .setContentPadding(DensityUtils.dpToPx(context, 26), DensityUtils.dpToPx(context, 4), DensityUtils.dpToPx(context, 26), DensityUtils.dpToPx(context, 20))
                .setTitleHeight(48)
                .setTitleStyled("确定不参与？", Color.parseColor("#333333"), 17, Gravity.CENTER, true)
                .setMessageStyled("不参与后，用户无法享受该商品的特价优惠。", Color.parseColor("#666666"), 15, Gravity.CENTER, false)
                .setButtonHeight(50)
                .setButtonsBold(false, true, false)
                .setDividersVisible(false, true)
                .setButtonDividers(2)
                .hideCenterButton()
                .setRightButtonWithSize("确定", Color.parseColor("#333333"), 17, () -> cancelParticipation(data))
                .setLeftButtonWithSize("取消", Color.parseColor("#ff00c54b"), 17, () -> {
                    return true;
                });
        if (!tipDialog.isShowing()) tipDialog.show();
    }

    private boolean cancelParticipation(ProductClassifyData data) {
        // The product's discount type and sku id identify the enrolment for outOfActivate.
        this.presenter.outOfActivate(data.getDiscountType(), data.getSkuId());
        return true;
    }

    private void showActivateDialog(ProductClassifyData productClassifyData) {
        // The dialog and its callback are created once. Later taps only rebind the product, and
        // the callback works on the product it is handed.
        if (activateDialog == null) {
            activateDialog = new FlashSaleJoinDialog(this);
            activateDialog.setCallback(new FlashSaleJoinDialog.FlashSaleJoinCallback() {
                @Override
                public void onError(String msg) {
                    ToastUtils2.show(context, msg, 2);
                }

                @Override
                public void onSubmit(String startTime, String endTime, String discountPrice, int limited,
                                     int limitedLogin, ProductClassifyData data) {
                    // The validation request goes out first, and activateReq is then built in the
                    // same call. The 6001 reply later submits this object, so the field must hold
                    // the latest submission.
                    presenter.validShopSku(data.getSkuId());
                    activateReq = new FlashSaleActivateReqBean();
                    activateReq.shopSkuId = data.getSkuId();
                    activateReq.parentCategoryId = data.getParentCategoryId();
                    activateReq.startDate = startTime;
                    activateReq.stopDate = endTime;
                    activateReq.discountPrice = discountPrice;
                    activateReq.discountPrice = discountPrice;
                    activateReq.singleQuantity = limited;
                    activateReq.shopQuantity = limitedLogin;
                }
            });
        }
        activateDialog.bindData(productClassifyData);
    }

    private void switchTab(int position) {
        // Check mode is turned off on every tab change, and the joined flag is true for any tab
        // other than 0.
        productAdapter.setCheckMode(false);
        productAdapter.setJoined(position != 0);
        productAdapter.setPageIndex(1);
        // Reloads only when labels exist. Before the 1001 reply the list is empty, and the label
        // callback does the first load instead.
        if (!labelAdapter.getData().isEmpty()) {
            loadList(tabLayout.getSelectedTabPosition());
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {}

    @Override
    public void onTabReselected(TabLayout.Tab tab) {}

    @Override
    public int getLayoutId() {
        return R.layout.activity_flash_sale_home;
    }
}
