/*
 * Lets the shop search for products and put their specs on the shelf under one of its own
 * categories. A keyword confirmed with the keyboard's search action asks the presenter for
 * matching categories. These arrive in showClassifyList, which selects the first category and
 * searches products filtered by its second-level category ids. Product pages come back as code 1
 * and fill the adapter, and load-more appends to them. Putting a spec on the shelf first needs the
 * vendor categories delivered as code 26, then a category picked in StoreCategoryDialog; code 2
 * confirms success. selectedCategoryIds and currentCategoryPosition are shared by the category
 * clicks, the search requests and showClassifyList.
 */
package com.belbeto.store.manage.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.account.AppSession;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.belbeto.store.R;
import com.belbeto.store.base.StatusBarAct;
import com.belbeto.store.dialog.StoreCategoryDialog;
import com.belbeto.store.manage.adapter.NewProductCategoryAdapter;
import com.belbeto.store.manage.adapter.PutShelvesAdapter;
import com.belbeto.store.manage.entity.ClassifyItemNew;
import com.belbeto.store.manage.entity.PutShelvesSearchBean;
import com.belbeto.store.manage.entity.SecondProductCategoryList;
import com.belbeto.store.manage.entity.VendorCategoryBean;
import com.belbeto.store.manage.entity.dto.OptionalPageDto;
import com.belbeto.store.manage.view.activity.createproduct.CreateProductActivity;
import com.belbeto.store.manage.view.activity.joinproduct.JoinProductManagerActivity;
import com.belbeto.store.manage.view.presenter.PutShelvesPresenter;
import com.belbeto.store.network.ListEty;
import com.belbeto.store.view.CustomSwipeRefresh;
import com.belbeto.store.view.SearchEditText;

import store.manage.view.ClassifyView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class PutShelvesActivity extends StatusBarAct implements ClassifyView, OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener, OnItemClickListener {
    public PutShelvesPresenter presenter;
    private PutShelvesAdapter adapter;

    private RecyclerView searchRecycler;
    private TextView searchTipView;
    private SearchEditText searchEdit;
    private CustomSwipeRefresh swipeRefresh;
    private RecyclerView categoryRecycler;
    private NewProductCategoryAdapter categoryAdapter;

    /**
     * Filled by callback 26. While it is null, putProduct does nothing.
     */
    private List<VendorCategoryBean> vendorCategories;
    /**
     * Second-level category ids sent with each product search. They are replaced only when a newly
     * selected category has a non-empty second-level list; otherwise the previous ids stay.
     */
    private List<String> selectedCategoryIds = new ArrayList<>();
    /**
     * Index of the first-level category now checked in categoryRecycler. onItemClick uses it to
     * uncheck and collapse the old row.
     */
    private int currentCategoryPosition;
    private int selectedPosition = 0;

    /**
     * Reads the system default input method setting, which has the form "package/class", and keeps
     * the package part. A match with the hard-coded package makes the search box single-line; any
     * other package makes it multi-line. If the setting is empty, the box is left unchanged and
     * null is returned.
     */
    private String detectInputMethod(Context context) {
        String defaultInputMethodId = null;
        String defaultIme = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD);
        if (!TextUtils.isEmpty(defaultIme)) {
            defaultInputMethodId = defaultIme.split("/")[0];
            if (defaultInputMethodId.contains("com.baidu.input")) {
                searchEdit.setSingleLine(true);
            } else {
                searchEdit.setSingleLine(false);
            }
        }
        return defaultInputMethodId;
    }

    private void searchProducts(boolean isRefresh, Context context) {
        if (isRefresh) {
            // A refresh restarts at page 1. Otherwise the adapter's current index is used, which
            // load-more relies on.
            adapter.setPageIndex(1);
        }
        Editable text = searchEdit.getText();
        // requireNonNull throws if the EditText returns no Editable. The keyword is trimmed, so
        // surrounding spaces never reach the query.
        String keyword = Objects.requireNonNull(text).toString().trim();
        // The request combines the page, the session's shop id, the selected second-level category
        // ids and the keyword.
        OptionalPageDto optionalPageDto = new OptionalPageDto(adapter.getPageIndex(), AppSession.getInstance().getShopId(), selectedCategoryIds, keyword);
        presenter.searchProducts(optionalPageDto, context);
    }

    @Override
    public void onLoadMore() {
        searchProducts(false, this);
    }

    private void initCategoryList() {
        categoryRecycler = findViewById(R.id.recycleView_one);
        categoryRecycler.setLayoutManager(new LinearLayoutManager(this));
        // The adapter's own CategoryClickListener is left empty. Row clicks reach onItemClick
        // through setOnItemClickListener instead.
        categoryAdapter = new NewProductCategoryAdapter(R.layout.item_classify, 0, new NewProductCategoryAdapter.CategoryClickListener() {
            @Override
            public void onCategorySelected(int position) {
            }
        });
        categoryAdapter.setOnItemClickListener(this);
        categoryRecycler.setAdapter(categoryAdapter);
    }

    /**
     * Uses searchEdit, searchRecycler and searchTipView, which initViews finds, so it must run
     * after initViews.
     */
    private void initProductList() {
        swipeRefresh = findViewById(R.id.swipe);
        swipeRefresh.setRefreshOffset(0,200);
        swipeRefresh.setOnRefreshListener(this);
        searchEdit.setClearView(findView(R.id.search_clear));

        searchRecycler.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PutShelvesAdapter(10, new PutShelvesAdapter.IChildClickListener() {
            @Override
            public void toastWarn() {
                ToastUtils.showShort("商品价格必须介于0到99999.99");
            }

            @Override
            public void toastNull() {
                ToastUtils.showLong("商品价格不可为空");
            }

            @Override
            public void putProduct(@NonNull PutShelvesSearchBean.ListBean.AvailableSpecList availableSpecListBean, @NonNull String img, int position) {
                // Without the vendor categories from callback 26 there is nothing to choose from
                // in the dialog, so the tap is dropped.
                if (vendorCategories == null) {
                    return;
                }
                StoreCategoryDialog newInstance = StoreCategoryDialog.newInstance(vendorCategories);
                newInstance.setOnCategorySelectListener(new StoreCategoryDialog.OnCategorySelectListener() {
                    @Override
                    public void onCategorySelected(String selectedCategoryIds) {
                        presenter.putProductSpec(availableSpecListBean, img, selectedCategoryIds);
                        selectedPosition = position;
                    }
                });
                newInstance.show(getSupportFragmentManager());
            }
        });
        adapter.getLoadMoreHelper().setOnLoadMoreListener(this);
        searchRecycler.setAdapter(adapter);

        // The empty view offers an underlined link to QuickLaunchActivity for when a search finds
        // no products.
        View emptyView = PutShelvesActivity.this.getLayoutInflater().inflate(R.layout.include_put_recycle_empty, null);
        adapter.setEmptyView(emptyView);
        TextView quickPut = emptyView.findViewById(R.id.quickPut);
        quickPut.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        quickPut.setOnClickListener(view -> onQuickLaunchClick(view));
        // The text listener only clears state when the box becomes empty. Typing alone never
        // starts a search; the keyboard's search action does.
        searchEdit.setTextListener(text -> onSearchTextChanged(text));

        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only IME_ACTION_SEARCH is consumed. Other actions return false so the default
                // handling still applies.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String s = searchEdit.getText().toString().trim();
                    showSearchTip(s, 0);
                    return true;
                }
                return false;
            }
        });
        searchTipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = searchEdit.getText().toString().trim();
                // Tapping the tip creates a new product named after the trimmed keyword, and this
                // screen is closed.
                CreateProductActivity.startCreateWithName(context, 0, "", "", s);
                finish();
            }
        });
    }

    private void onSearchTextChanged(String text) {
        // Emptying the box clears the products and hides both the tip and the category list, but
        // keeps selectedCategoryIds and the page index.
        if (TextUtils.isEmpty(text)) {
            adapter.setList(null);
            searchEdit.setHint("请输入商品名称");
            searchTipView.setVisibility(View.GONE);
            categoryRecycler.setVisibility(View.GONE);
        }
    }

    /**
     * An empty keyword shows nothing and sends no request. whichCategory does not affect the
     * result.
     */
    public void showSearchTip(String s, int whichCategory) {
        if (s.isEmpty()) {
            return;
        }
        // The keyword is escaped so that it is shown as plain text inside the HTML markup
        searchTipView.setText(Html.fromHtml(String.format("直接使用<font color=\"#00C54B\">%s</font> 去上架", "“" + TextUtils.htmlEncode(s) + "”")));
        searchTipView.setVisibility(View.VISIBLE);
        // The category search answers through showClassifyList or showClassifyError.
        presenter.searchCategories(s);
    }


    private void onQuickLaunchClick(View view) {
        startActivity(new Intent(this, QuickLaunchActivity.class));
    }


    @Override
    public void onRemoteDataCallBack(int be, Object data) {
        switch (be) {
            case 26:
                // A null payload leaves vendorCategories as it was.
                if (data == null) {return;}
                vendorCategories = ((ListEty) data).getData();
                break;
            case 2:
                // Sets a static flag on JoinProductManagerActivity so that screen knows its
                // product list is out of date.
                JoinProductManagerActivity.needRefreshProduct = true;
                ToastUtils.showLong("上架成功");
                adapter.upAdapterUi();
                break;
            case 1:
                // The refresh spinner stops here for a successful product page. showClassifyList
                // and showClassifyError stop it on the other paths.
                swipeRefresh.setRefreshing(false);
                PutShelvesSearchBean tmpData = (PutShelvesSearchBean) data;
                adapter.setPageDataQuiet(tmpData.list, tmpData.hasNextPage, 10);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so a keyboard changed while the screen was hidden is picked up.
        detectInputMethod(this);
    }

    @Override
    public void onRefresh() {
        Editable text = searchEdit.getText();
        String trim = Objects.requireNonNull(text).toString().trim();
        // With no keyword there is nothing to refresh, so the spinner is stopped at once.
        if (trim.isEmpty()) {
            swipeRefresh.setRefreshing(false);
            return;
        }
        // Refresh re-runs the category search rather than the product search. Through
        // showClassifyList it resets to the first category and loads page 1.
        presenter.searchCategories(trim);
    }

    @Override
    public void initListeners() {
        super.initListeners();
        // The presenter must exist before loadVendorCategories is called. Callback 26 touches only
        // vendorCategories, so it doesn't need the lists built below.
        presenter = new PutShelvesPresenter(this, lifecycle, this);
        presenter.loadVendorCategories();
        initProductList();

        initCategoryList();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_put_shelves;
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        setToolbarTitle("上架商品");
        searchTipView = findViewById(R.id.searchTV);
        searchEdit = findViewById(R.id.search_edt);
        searchRecycler = findViewById(R.id.recycleView_search);
    }

    @Override
    public void showClassifyList(ArrayList<ClassifyItemNew> data) {
        // The position is reset before the null check, so even a failed result sets the selection
        // back to the first row.
        currentCategoryPosition = 0;
        if (data == null) {swipeRefresh.setRefreshing(false); return;}
        if (!data.isEmpty()) {
            categoryRecycler.setVisibility(View.VISIBLE);
            data.get(0).setChecked(true);
            data.get(0).setExpand(true);
            List<SecondProductCategoryList> secondProductCategoryList = data.get(0).getSecondProductCategoryList();
            // Example: if the first category has second-level ids a and b, selectedCategoryIds
            // becomes [a, b] and page 1 is searched with them. If its second-level list is empty,
            // the old ids are searched instead.
            if (secondProductCategoryList != null && !secondProductCategoryList.isEmpty()) {
                selectedCategoryIds.clear();
                for (SecondProductCategoryList secondProductCategory : secondProductCategoryList) {
                    selectedCategoryIds.add(secondProductCategory.getCategoryId());
                }
            }
            searchProducts(true, this);
        } else {
            // No matching categories: the spinner stops, products are cleared and the category
            // column is hidden, but the empty list is still set on the adapter below.
            swipeRefresh.setRefreshing(false);
            adapter.setList(null);
            categoryRecycler.setVisibility(View.GONE);
        }

        categoryAdapter.setList(data);
    }

    @Override
    public void onClassifySaved() {
        // Resets the product list, hint and tip the same way an emptied search box does, but
        // leaves the category column as it is.
        adapter.setList(null);
        searchEdit.setHint("请输入商品名称");
        searchTipView.setVisibility(View.GONE);
    }

    @Override
    public void onClassifyRefreshed() {
        // Shows a failure toast only; the product list is not changed.
        ToastUtils.showLong("上架失败");
    }

    @Override
    public void showClassifyError(String msg) {
        // Stops the spinner only; msg is not shown.
        swipeRefresh.setRefreshing(false);
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adt, @NonNull View itemView, int position) {
        // Only clicks from the category adapter are handled. Product-row clicks come through
        // PutShelvesAdapter's own listener.
        if (adt instanceof NewProductCategoryAdapter) {
            //1现将上次选中的一级取消选中状态  清空二级
            categoryAdapter.getItem(currentCategoryPosition).setChecked(false);
            // The old row's second-level entries are all unchecked, so only the new row can show
            // checked children.
            List<SecondProductCategoryList> secondCategories = categoryAdapter.getItem(currentCategoryPosition).getSecondProductCategoryList();
            if (secondCategories != null) {
                for (SecondProductCategoryList secondProductCategoryListBean : secondCategories) {
                    secondProductCategoryListBean.setChecked(false);
                }
            }
            categoryAdapter.notifyItemChanged(currentCategoryPosition);

            //2在设置新选中的状态
            ClassifyItemNew classifyItemNew = categoryAdapter.getItem(position);
            classifyItemNew.setChecked(true);
            // Clicking a row toggles its expanded state. Clicking the already selected row
            // therefore collapses or expands it: step 1 unchecks it and step 2 checks it again.
            classifyItemNew.setExpand(!classifyItemNew.isExpand());
            List<SecondProductCategoryList> secondProductCategoryList = classifyItemNew.getSecondProductCategoryList();
            // The ids are replaced only when the new row has second-level entries, the same rule
            // as in showClassifyList.
            if (secondProductCategoryList != null && !secondProductCategoryList.isEmpty()) {
                selectedCategoryIds.clear();
                for (SecondProductCategoryList secondProductCategory : secondProductCategoryList) {
                    selectedCategoryIds.add(secondProductCategory.getCategoryId());
                }
            }
            categoryAdapter.notifyItemChanged(position);
            categoryRecycler.scrollToPosition(position);
            // A new search runs only when the selection moves to another row. Example: with row 0
            // current, clicking row 2 collapses row 0, checks row 2 and loads page 1 with row 2's
            // ids. Clicking row 0 again only toggles its expansion.
            if (currentCategoryPosition != position) {
                //选择之前的收起其展开的
                categoryAdapter.getItem(currentCategoryPosition).setExpand(false);
                searchProducts(true, this);
            }
            // Recorded last, so step 1 above has used the previous position.
            currentCategoryPosition = position;
        }
    }
}
