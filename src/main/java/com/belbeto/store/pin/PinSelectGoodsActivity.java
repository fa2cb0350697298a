/*
 * Lets the user browse shop products by category label, narrow them with a search box, and pick
 * one row to publish through PinCreateActivity. Requests go out through
 * OperationsManagerPresenter, and answers come back to onRemoteDataCallBack, which branches on the
 * request code to fill the label list, the paged product list, the search dropdown or a dialog.
 * onResume reloads labels; a 1001 label result prepends an all-products label and calls
 * requestProducts, which combines the selected label, the search text and the adapter's page
 * index. Tapping a row's submit button stores the row in selectedData and asks the presenter to
 * validate it; a 6001 result opens the publish dialog, whose confirm button starts
 * PinCreateActivity with that row's id.
 */
package com.belbeto.store.pin;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.belbeto.store.R;
import com.belbeto.store.base.BaseDBActivity;
import com.belbeto.store.base.MainActivity;
import com.belbeto.store.databinding.ActivityPinSelectGoodsBinding;
import com.belbeto.store.home.entity.DetailProduct;
import com.belbeto.store.home.entity.ProductEty;
import com.belbeto.store.manage.adapter.FuzzySearchAdapter;
import com.belbeto.store.manage.adapter.ProductClassifyDataAdapter;
import com.belbeto.store.manage.adapter.ProductClassifyLabelAdapter;
import com.belbeto.store.manage.entity.DailySpecialHelp;
import com.belbeto.store.manage.entity.ProductClassifyData;
import com.belbeto.store.manage.entity.ProductClassifyLabel;
import com.belbeto.store.manage.entity.set.CommonPage;
import com.belbeto.store.manage.view.activity.joinproduct.JoinProductManagerActivity;
import com.belbeto.store.manage.view.activity.om.OperationsManagerPresenter;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.network.ListEty;
import com.belbeto.store.network.ObjectEty;
import com.belbeto.store.view.ProductSearchEditTextView;

import app.toast.ToastUtils2;
import app.util.DensityUtils;
import app.dialog.TipDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity is its own listener for paging, checkbox changes, row buttons, search input,
 * presenter results, label taps and pull-to-refresh, so those events arrive at the methods below.
 */
public class PinSelectGoodsActivity extends BaseDBActivity<ActivityPinSelectGoodsBinding> implements
        OnLoadMoreListener, ProductClassifyDataAdapter.CheckChangeListener, OnItemChildClickListener,
        ProductSearchEditTextView.SearchCallback, IPresenterListener, ProductClassifyLabelAdapter.LabelSelectListener, SwipeRefreshLayout.OnRefreshListener {
    private ProductClassifyLabelAdapter labelAdapter;
    private OperationsManagerPresenter presenter;
    private ProductClassifyDataAdapter dataAdapter;
    private FuzzySearchAdapter searchAdapter;
    private ProductClassifyLabel selectedLabel;
    /**
     * Rows ticked in check mode, capped at 10 by onCheckChanged and read back by shouldCheck;
     * cleared on a 1001 label result and after a 1007 result.
     */
    private final List<ProductClassifyData> selectedList = new ArrayList<>();
    /**
     * Row whose submit button was tapped last; onCreateConfirm reads its id, and a 1005 result
     * sets it back to null.
     */
    private ProductClassifyData selectedData;
    /**
     * Created lazily and reused by showPublishDialog and showMessageDialog.
     */
    private TipDialog dialog;

    /**
     * Turns a 6002 result into feedback: null data gives a generic toast, codes 10101003 to
     * 10101005 open the message dialog with a re-select button, 10101006 and 10101011 open it with
     * an acknowledge button, and any other code toasts the server message. Non-null data that is
     * not an ObjectEty shows nothing. Either dialog button reloads page 1 through
     * onRefreshConfirm.
     */
    private void handleError(Object data) {
        if (data == null) {
            ToastUtils2.show(this, "未知错误", 2);
            return;
        }
        if (data instanceof ObjectEty) {
            ObjectEty entity = (ObjectEty) data;
            switch (entity.getCode()) {
                default:
                    ToastUtils2.show(this, entity.getMessage(), 2);
                    break;
                case 10101003:
                    showMessageDialog(entity.getMessage(), "重新选择商品");
                    break;
                case 10101004:
                    showMessageDialog(entity.getMessage(), "重新选择商品");
                    break;
                case 10101005:
                    showMessageDialog(entity.getMessage(), "重新选择商品");
                    break;
                case 10101006:
                case 10101011:
                    showMessageDialog(entity.getMessage(), "我知道了");
                    break;
            }
        }
    }

    /**
     * Copies the chosen suggestion's spec name into the search box, passing false to
     * setTextInternal, then resetSearch closes the dropdown and reloads page 1 filtered by that
     * text.
     */
    private void onSearchItemClick(BaseQuickAdapter adapter, View view, int position) {
        ((ActivityPinSelectGoodsBinding) getBinding()).search.setTextInternal(searchAdapter.getItem(position).getSpecName(), false);
        resetSearch();
    }

    /**
     * 开拼发布
     */
    private boolean onCreateConfirm() {
        // Requires selectedData to have been set by onItemChildClick; the row id goes out as
        // shopSkuId, with isAginPublish false.
        Intent intent = new Intent(PinSelectGoodsActivity.this, PinCreateActivity.class);
        intent.putExtra("isAginPublish", false);
        intent.putExtra("shopSkuId", selectedData.id);
        startActivity(intent);
        return true;
    }

    /**
     * Handler for the message dialog's button: reloads the list from page 1 so the user picks
     * again from fresh data.
     */
    private boolean onRefreshConfirm() {
        onRefresh();
        return true;
    }

    /**
     * Shows or hides the full-page empty container; while it is shown, one button opens
     * JoinProductManagerActivity and the other returns to MainActivity, and both listeners are
     * attached again on each call.
     */
    private void showEmptyView(boolean isEmtpy) {
        if (isEmtpy) {
            ((ActivityPinSelectGoodsBinding) binding).clAllEmtpty.setVisibility(View.VISIBLE);
            ((ActivityPinSelectGoodsBinding) binding).tvGotoCreate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    navigateTo(JoinProductManagerActivity.class, null);
                }
            });
            ((ActivityPinSelectGoodsBinding) binding).tvBackHome.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    navigateTo(MainActivity.class, null);
                    // Posts 0 on the main:switch_tab LiveEventBus channel right after MainActivity
                    // is started.
                    LiveEventBus.get("main:switch_tab").post(0);
                }
            });
        } else {
            ((ActivityPinSelectGoodsBinding) binding).clAllEmtpty.setVisibility(View.GONE);
        }
    }

    private void showPublishDialog() {
        // One TipDialog is shared by the publish and message dialogs; each shows or hides every
        // button, so the other dialog's do not carry over.
        if (dialog == null) {
            dialog = new TipDialog(context);
        }
        dialog
                .setRootPadding(0, DensityUtils.dp2px(context, 20), 0, 0)
                .setContentPadding(DensityUtils.dp2px(context, 20), DensityUtils.dp2px(context, 8), DensityUtils.dp2px(context, 20), DensityUtils.dp2px(context, 24))
                .hideTitle()
                .setMessageStyled("为保障活动正常进行，您需保证再不影响商品正常售卖的情况下，活动商品库存足够。",
                        Color.parseColor("#ff666666"), 15, Gravity.START, false)
                .setButtonHeight(50).setButtonsBold(false, true, false).setDividersVisible(false, true)
                .setButtonDividers(2).hideCenterButton().setLeftButtonWithSize("取消", Color.parseColor("#333333"), 17, () -> true)
                .setRightButtonWithSize("确定", Color.parseColor("#ff00c54b"), 17, () -> onCreateConfirm());
        // Showing only when hidden lets a repeated 6001 result restyle the visible dialog instead
        // of calling show on it again.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * 商品说明
     * @param content 说明
     */
    private void showGoodsExplain(String content) {
        // Passes the explanation through the base class's showCommonDialog with an empty first
        // argument and the app name resource; the callback returns null.
        showCommonDialog("", R.string.app_name, content, () -> null);
    }

    /**
     * Same builder steps as showPublishDialog, but centered text and only the center button,
     * labelled with cancelText; left and right buttons are hidden so the publish dialog's buttons
     * do not remain.
     */
    private void showMessageDialog(String content, String cancelText) {
        if (dialog == null) {
            dialog = new TipDialog(context);
        }
        dialog
                .setRootPadding(0, DensityUtils.dp2px(context, 20), 0, 0)
                .setContentPadding(DensityUtils.dp2px(context, 20), DensityUtils.dp2px(context, 4), DensityUtils.dp2px(context, 20), DensityUtils.dp2px(context, 20))
                .setMessageStyled(content, getResources().getColor(R.color.gray6), 15, Gravity.CENTER, false)
                .setButtonHeight(50).setAllTextBold(true).setDividersVisible(false, true)
                .hideLeftButton().hideRightButton().setCenterButtonWithSize(cancelText, getResources().getColor(R.color.ff00c54b), 17, () -> onRefreshConfirm());
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pin_select_goods;
    }

    @Override
    public void initListeners() {
        // The presenter gets this activity as both context and IPresenterListener and is bound to
        // its lifecycle; requestProducts, onQueryChanged and onResume all call it.
        presenter = new OperationsManagerPresenter(this, getLifecycle(), this);
    }

    @Override
    public void initDBView() {
        setToolbarTitle("选择商品");
        ((ActivityPinSelectGoodsBinding) getBinding()).tvCreateGoods.setOnClickListener(this);
        ((ActivityPinSelectGoodsBinding) getBinding()).tvGoodsExplain.setOnClickListener(this);
        labelAdapter = new ProductClassifyLabelAdapter();
        ((ActivityPinSelectGoodsBinding) getBinding()).rcvClassify.setLayoutManager(new LinearLayoutManager(this));
        ((ActivityPinSelectGoodsBinding) getBinding()).rcvClassify.setAdapter(labelAdapter);

        // Empty state, load-more, checkbox changes and child-button taps of the product list all
        // report back to this activity.
        dataAdapter = new ProductClassifyDataAdapter(15);
        dataAdapter.setEmptyImageAndText(R.drawable.img_empty_order, "暂无商品");
        dataAdapter.getLoadMoreHelper().setOnLoadMoreListener(this);
        dataAdapter.setOnCheckChangedListener(this);
        dataAdapter.setOnItemChildClickListener(this);
        RecyclerView rcvProduct = findViewById(R.id.rcv_product);
        rcvProduct.setLayoutManager(new LinearLayoutManager(this));
        rcvProduct.setAdapter(dataAdapter);
        labelAdapter.setOnActionListener(this);

        RecyclerView searchItemRecyclerView = findViewById(R.id.rcv_search);
        searchItemRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        searchAdapter = new FuzzySearchAdapter(R.layout.item_fuzzy_search, 50);
        searchItemRecyclerView.setAdapter(searchAdapter);
        searchAdapter.setOnItemClickListener((adapter, view, position) ->
                onSearchItemClick(adapter, view, position)
        );
        ((ActivityPinSelectGoodsBinding) getBinding()).search.setCallback(this);
        ((ActivityPinSelectGoodsBinding) getBinding()).swipe.setOnRefreshListener(this);
    }

    @Override
    public void onSearch(String keyword) {
        resetSearch();
    }

    @Override
    public void onQueryChanged(String keyword) {
        // An empty query clears and hides the dropdown without a request, so old suggestions do
        // not linger.
        if (TextUtils.isEmpty(keyword)) {
            searchAdapter.setList(null);
            setViewVisibility(R.id.rcv_search, View.GONE);
            return;
        }
        setViewVisibility(R.id.rcv_search, View.VISIBLE);
        searchAdapter.setKeyword(keyword);
        // A 1003 result fills searchAdapter with the returned items; the arguments 0, 0 and 1 are
        // passed as they stand.
        presenter.loadShopGoodsKeywordsPage(keyword, 0, 0, 1);
    }

    @Override
    public void onCheckChanged(int position, ProductClassifyData entity) {
        // Only a newly ticked row counts toward the limit, and the contains check keeps a row from
        // being added twice. Example: with 10 rows already held, an eleventh tick shows the limit
        // toast, clears that row's check flag and redraws it so its box appears unticked.
        if (entity.isCheck()) {
            if (!selectedList.contains(entity)) {
                if (selectedList.size() >= 10) {
                    ToastUtils2.show(context, "每次最多选择10个商品", 2);
                    entity.setCheck(false);
                    dataAdapter.notifyItemChanged(position);
                } else {
                    selectedList.add(entity);
                }
            }
        } else {
            // Unticking removes the row; removing one that is not held changes nothing.
            selectedList.remove(entity);
        }
    }

    /**
     * Shared by onSearch and onSearchItemClick; the page index returns to 1 before the request so
     * the search text applies from the first page.
     */
    public void resetSearch() {
        ((ActivityPinSelectGoodsBinding) getBinding()).search.hideKeyboard();
        searchAdapter.setList(null);
        setViewVisibility(R.id.rcv_search, View.GONE);
        dataAdapter.setPageIndex(1);
        requestProducts();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tvCreateGoods:
                navigateTo(JoinProductManagerActivity.class, null);
                break;
            case R.id.tvGoodsExplain:
                showGoodsExplain(getString(R.string.pin_goods_explain));
                break;
        }
    }

    @Override
    public boolean shouldCheck(int position, ProductClassifyData entity) {
        // A row counts as ticked by its membership in selectedList, compared with equals, not by
        // its own check flag.
        if (selectedList.contains(entity)) {
            return true;
        }
        return false;
    }

    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        switch (view.getId()) {
            case R.id.tv_action_submit:
                // Only the submit button is handled; the row is stored before validShopSku so that
                // a later 6001 result's dialog publishes this same row.
                ProductClassifyData entity = dataAdapter.getItem(position);
                selectedData = entity;
                presenter.validShopSku(entity.id);
                break;
        }
    }

    @Override
    public void onLabelSelected(ProductClassifyLabel bean) {
        // Labels are compared by reference, so tapping the already selected label does not reload;
        // a different label restarts at page 1.
        if (selectedLabel != bean) {
            selectedLabel = bean;
            dataAdapter.setPageIndex(1);
            requestProducts();
        }
    }

    @Override
    public void onLoadMore() {
        // Requests the adapter's current page index; every page-1 reset elsewhere calls
        // setPageIndex before requesting.
        requestProducts();
    }

    @Override
    public void onRemoteDataCallBack(int requestCode, Object data) {
        // A null label result is ignored; otherwise ticked rows are dropped, and a new label
        // titled 全部商品 is put in front, selected in the adapter and stored as selectedLabel before
        // products are requested.
        if (requestCode == 1001) {
            if (data == null) {
                return;
            }
            selectedList.clear();
            List<ProductClassifyLabel> list = ((ListEty<ProductClassifyLabel>) data).getData();
            ProductClassifyLabel allLabel = new ProductClassifyLabel();
            allLabel.setCategoryName("全部商品");
            list.add(0, allLabel);
            labelAdapter.setList(list);
            labelAdapter.setSelectedPosition(0);
            selectedLabel = allLabel;
            requestProducts();
        } else if (requestCode == 601) {
            ((ActivityPinSelectGoodsBinding) getBinding()).swipe.setRefreshing(false);
            if (data == null) {
                return;
            }
            CommonPage page = ((ObjectEty<CommonPage<ProductClassifyData>>) data).getData();
            List<ProductClassifyData> datas = page.getList();
            if (datas == null) {
                return;
            }
            // Hands the rows and the hasNextPage flag to the adapter together with the adapter's
            // own page size.
            dataAdapter.setPageData(datas, page.isHasNextPage(), dataAdapter.getPageSize());
        } else if (requestCode == 602
                || requestCode == 603) {
            if (data == null) {
                return;
            }
            CommonPage page = ((ObjectEty<CommonPage<ProductClassifyData>>) data).getData();
            List<ProductClassifyData> datas = page.getList();
            // 602 only decides the empty view, with a null or empty list showing it, and leaves
            // the product adapter alone; 603 fills the adapter like 601 but does not stop the
            // refresh spinner.
            if (requestCode == 602) {
                if (datas == null || datas.size() == 0) {
                    showEmptyView(true);
                } else {
                    showEmptyView(false);
                }
            } else {
                dataAdapter.setPageData(datas, page.isHasNextPage(), dataAdapter.getPageSize());
            }
        } else if (requestCode == 1003) {
            ProductEty entity = ((ObjectEty<ProductEty>) data).getData();
            // A null entity keeps the current suggestions.
            if (entity == null) {
                return;
            }
            List<DetailProduct> datas = entity.getList();
            searchAdapter.setList(datas);
        } else if (requestCode == 1005) {
            ListEty<?> result = (ListEty<?>) data;
            selectedData = null;
        } else if (requestCode == 1004) {
            String message = (String) data;
            // A non-empty message is toasted and the list reloads from page 1; an empty or null
            // message does nothing.
            if (!TextUtils.isEmpty(message)) {
                ToastUtils2.show(context, message, 1);
                dataAdapter.setPageIndex(1);
                requestProducts();
            }
        } else if (requestCode == 1007) {
            // Resets selection state: ticked rows are dropped, check mode is turned off and page 1
            // is requested.
            ToastUtils2.show(context, "参与成功", 1);
            selectedList.clear();
            dataAdapter.setCheckMode(false);
            dataAdapter.setPageIndex(1);
            requestProducts();
        } else if (requestCode == 2000 && data instanceof String) {
            // For code 2000, only String data is handled; other types match no later branch and
            // are ignored.
            String msg = (String) data;
            if (!TextUtils.isEmpty(msg)) {
                ToastUtils2.show(context, msg, 2);
            }
        } else if (requestCode == 2002) {
            DailySpecialHelp entity = ((ObjectEty<DailySpecialHelp>) data).getData();
        } else if (requestCode == 6001) {
            // Null data shows the generic toast, an ObjectEty opens the publish confirmation, and
            // any other type is ignored.
            if (data == null) {
                ToastUtils2.show(this, "未知错误", 2);
                return;
            }
            if (data instanceof ObjectEty) {
                showPublishDialog();
            }
        } else if (requestCode == 6002) {
            handleError(data);
        }
    }

    @Override
    public void onRefresh() {
        // Both pull-to-refresh and the message dialog's button land here; the spinner is turned
        // off in the 601 branch.
        dataAdapter.setPageIndex(1);
        requestProducts();
    }

    /**
     * 请求列表数据
     */
    private void requestProducts() {
        // Until a label tap or the 1001 callback sets selectedLabel, a label with no category id
        // (all products) is used; the search text is always sent, so label and keyword filter together.
        presenter.loadPageShopSku((selectedLabel == null ? new ProductClassifyLabel() : selectedLabel).getCategoryLabelId(), ((ActivityPinSelectGoodsBinding) getBinding()).search.getText(), dataAdapter.getPageIndex(), dataAdapter.getPageSize());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the return from PinCreateActivity or
        // JoinProductManagerActivity; the page index is reset so the product request made after a
        // 1001 label result starts at page 1.
        dataAdapter.setPageIndex(1);
        presenter.loadProductClassifyLabel(true);
    }
}
