/*
 * Searches for artists by keyword. A text watcher keeps keyword in step with the input. Typing
 * alone never queries: only the search button or the keyboard's search action calls search.
 * LiveWorkbenchPresenter replies through onRemoteDataCallBack with code 112, which either fills
 * the adapter or shows an empty view. The anchorFlag read from the launching intent is sent with
 * every query. Tapping a result opens MatchAnchorMainActivity as either an anchor page or a
 * personal page, depending on isAnchor.
 */
package com.belbeto.store.site.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.belbeto.store.R;
import com.belbeto.store.base.StatusBarAct;
import com.belbeto.store.live.presenter.LiveWorkbenchPresenter;
import com.belbeto.store.manage.entity.SearchAnchorBean;
import com.belbeto.store.match.MatchAnchorMainActivity;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.site.adapter.SearchAnchorAdapter;

import app.toast.ClickUtils;
import app.toast.ToastUtils2;
import app.util.AppUtils;

import java.util.List;

public class SearchAnchorActivity extends StatusBarAct implements IPresenterListener, OnLoadMoreListener {
    private ImageView backIcon;
    private TextView searchButton;
    private EditText searchInput;
    private ImageView clearIcon;
    private RecyclerView resultList;
    private SearchAnchorAdapter adapter;
    /**
     * Starts as "" and afterwards always holds the trimmed input text, so searching before typing
     * only shows the toast.
     */
    private String keyword = "";
    private LiveWorkbenchPresenter presenter;
    /**
     * Stays 0 when the intent has no anchorFlag extra.
     */
    private int anchorFlag;

    private void search() {
        // Because keyword is trimmed, input made only of spaces also lands here. The toast is
        // shown and no request is sent.
        if(TextUtils.isEmpty(keyword)){
            ToastUtils2.showText(this, "请输入艺人名称、手机号、艺人ID", 2);
            return;
        }
        presenter.searchAnchors(keyword, anchorFlag);
    }

    private void onBackClicked(View view) {
        finish();
    }

    private void onClearClicked(View view) {
        // Setting empty text fires afterTextChanged, which does the clearing: it cancels the
        // request, empties the list and hides this icon.
        searchInput.setText("");
    }

    private void onSearchClicked(View view) {
        search();
    }

    /**
     * An isAnchor value of exactly 1 opens the anchor page with vipId, anchorId and "1". Any other
     * value opens the personal page. The cast assumes every row is a SearchAnchorBean.
     */
    private void onItemClicked(BaseQuickAdapter adapter, View view, int position) {
        SearchAnchorBean item = (SearchAnchorBean) adapter.getItem(position);
        if(item.getIsAnchor() == 1){
            MatchAnchorMainActivity.startAnchorMain(this, item.getVipId(), item.getAnchorId(), "1");
        }else{
            MatchAnchorMainActivity.startPersonalMain(this, item.getVipId(), true);
        }
    }

    /**
     * anchorFlag travels in a Bundle. restoreState reads it back, defaulting to 0.
     */
    public static void start(Context context, int anchorFlag) {
        Bundle bundle = new Bundle();
        bundle.putInt("anchorFlag", anchorFlag);
        Intent intent = new Intent(context, SearchAnchorActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public void restoreState(@Nullable Bundle savedInstanceState) {
        Intent intent = getIntent();
        if(intent != null){
            Bundle extras = intent.getExtras();
            if(extras != null){
                anchorFlag = extras.getInt("anchorFlag", 0);
            }
        }
    }

    @Override
    public void onRemoteDataCallBack(int what, Object t) {
        // Only code 112 is handled, and replies with any other code are ignored. A null or empty
        // result clears the old rows before showing the empty view, so an earlier search's results
        // do not stay on screen.
        if(what == 112){
            List<SearchAnchorBean> beans = (List<SearchAnchorBean>) t;
            if(beans == null || beans.isEmpty()){//搜索到空数据
                // Inflated against resultList without attaching it, so the RecyclerView's layout
                // params apply to the empty view.
                View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_search_anchor, resultList, false);
                adapter.setList(null);
                adapter.setEmptyView(emptyView);
            }else{
                adapter.setList(beans);
            }
        }
    }

    @Override
    public void initListeners() {
        super.initListeners();
        // Passing this as the listener is what routes search results to onRemoteDataCallBack.
        presenter = new LiveWorkbenchPresenter(this, getLifecycle(), this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_search_anchor;
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        backIcon = findViewById(R.id.icBack);
        AppUtils.setDebouncedClick(backIcon, v -> onBackClicked(v));
        searchButton = findViewById(R.id.tvSearch);
        clearIcon = findViewById(R.id.ivClear);
        AppUtils.setDebouncedClick(clearIcon, v -> onClearClicked(v));
        AppUtils.setDebouncedClick(searchButton, v -> onSearchClicked(v));
        resultList = findViewById(R.id.recycler_view);
        resultList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SearchAnchorAdapter();
        // The lambda's adapter parameter hides the field. It is the adapter that was clicked.
        adapter.setOnItemClickListener((adapter, view, position) -> onItemClicked(adapter, view, position));
        resultList.setAdapter(adapter);
        searchInput = findViewById(R.id.edit_search);
        ClickUtils.setupInput(searchInput);
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the trimmed text from the field, so "  abc " becomes "abc". The adapter
                // receives the new keyword on every change, even though no search is sent.
                keyword = searchInput.getText().toString().trim();
                adapter.setKeyWord(keyword);
                // When the input becomes empty, disposeRequest is called on the presenter before
                // the list is emptied and the clear icon is hidden.
                if (TextUtils.isEmpty(keyword)) {
                    presenter.disposeRequest();
                    adapter.setList(null);
                    clearIcon.setVisibility(View.GONE);
                } else {
                    clearIcon.setVisibility(View.VISIBLE);
                }
            }
        });
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returns true only for the search action, consuming it. Any other action returns
                // false so the default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onLoadMore() {

    }
}
