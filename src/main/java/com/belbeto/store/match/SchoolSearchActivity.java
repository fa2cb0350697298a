/*
 * Searches school content by keyword, in one of two modes chosen by the words extra. With no
 * words, the keyboard opens, results go to linkRecyclerView, and the presenter's text watcher runs
 * a search as the user types. With words, the box is prefilled, results go to recyclerView, and a
 * hold view is shown that closes the screen when tapped. In both modes the search button searches
 * the current text, and tapping a result opens SchoolDetailActivity with the result's id.
 */
package com.belbeto.store.match;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.belbeto.store.R;
import com.belbeto.store.base.StatusBarAct;
import com.belbeto.store.match.adapter.SchoolListAdapter;
import com.belbeto.store.match.entity.SchoolBean;
import com.belbeto.store.match.presenter.SchoolPresenter;
import com.belbeto.store.network.IPresenterListener;

import app.toast.ClickUtils;
import app.toast.ToastUtils2;

import java.util.List;

public class SchoolSearchActivity extends StatusBarAct {
    private ImageView backButton;
    private ImageView clearButton;
    private RecyclerView recyclerView;
    private RecyclerView linkRecyclerView;
    private EditText searchEdit;
    private View holdView;
    private TextView searchButton;
    private SchoolListAdapter adapter;
    private SchoolPresenter presenter;
    /**
     * Last searched key: first taken from the extra, then from the text watcher or the search
     * button.
     */
    private String words;

    /**
     * The presenter's watcher reports the typed text through the listener given here, and it must
     * exist before addTextChangedListener reads presenter.textWatcher.
     */
    private void bindSearchWatcher() {
        presenter.createTextWatcher(new IPresenterListener() {
            @Override
            public void onRemoteDataCallBack(int requestCode, Object data) {
                words = (String) data;
                search(words);
            }
        });
        searchEdit.addTextChangedListener(presenter.textWatcher);
    }

    /**
     * A null or empty key resets the screen: the running search is cancelled, the list cleared,
     * the empty view removed and the clear button hidden. Any other key resets the page index to 1
     * before the request is sent.
     */
    private void search(String key) {
        if (TextUtils.isEmpty(key)) {
            presenter.cancelSearch();
            ensureAdapter().setList(null);
            ensureAdapter().removeEmptyView();
            clearButton.setVisibility(View.GONE);
            return;
        }
        clearButton.setVisibility(View.VISIBLE);
        ensureAdapter().setPageIndex(1);
        presenter.searchSchool(key, new IPresenterListener() {
            @Override
            public void onRemoteDataCallBack(int requestCode, Object data) {
                List<SchoolBean> beans = (List<SchoolBean>) data;
                ensureAdapter().setPageData(beans, false, 6);
            }
        });
    }

    public static void startSchoolSearch(Context context, String words) {
        Intent intent = new Intent(context, SchoolSearchActivity.class);
        intent.putExtra("words", words);
        context.startActivity(intent);
    }

    /**
     * Builds the one adapter lazily, with an empty-result layout and an item click handler; both
     * recycler views use this instance, but only the view for the current mode is attached.
     */
    public SchoolListAdapter ensureAdapter() {
        if (adapter == null) {
            adapter = new SchoolListAdapter(R.layout.item_school_list,10);
            adapter.setEmptyContent(R.layout.empty_search_anchor,R.drawable.ic_search_empty,"未找到相关结果");
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    // The callback parameter is a wildcard adapter, so the item is read through
                    // ensureAdapter to get a SchoolBean.
                    SchoolBean item = ensureAdapter().getItem(position);
                    SchoolDetailActivity.startSchoolDetail(SchoolSearchActivity.this, item.getId());
                }
            });
        }
        return adapter;
    }

    @Override
    public void restoreState(@Nullable Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            words = intent.getStringExtra("words");
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        }
        if (v.getId() == R.id.view_hold) {
            finish();
            // Removes the exit animation for this path only; the back arrow keeps the default
            // animation.
            overridePendingTransition(0, 0);
        }
        if (v.getId() == R.id.iv_del) {
            // Clearing the text fires any registered text watcher, which in typing mode is the
            // presenter's.
            searchEdit.setText("");
        }
        if (v.getId() == R.id.tv_search) {
            // words takes the text currently in the search box.
            words = searchEdit.getText().toString();
            // An empty box shows a prompt toast and sends no request, while an empty key from the
            // watcher resets the results instead.
            if (TextUtils.isEmpty(words)) {
                ToastUtils2.showText(SchoolSearchActivity.this, "请输入", 1);
                return;
            }
            search(words);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches the watcher added in bindSearchWatcher.
        searchEdit.removeTextChangedListener(presenter.textWatcher);
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // The presenter gets no listener; results reach this screen through the listeners passed
        // to createTextWatcher and searchSchool.
        presenter = new SchoolPresenter(this, lifecycle, null);
        holdView = findViewById(R.id.view_hold);
        backButton = findViewById(R.id.iv_back);
        clearButton = findViewById(R.id.iv_del);
        searchEdit = findViewById(R.id.et_search);
        searchButton = findViewById(R.id.tv_search);
        recyclerView = findViewById(R.id.recyclerview);
        linkRecyclerView = findViewById(R.id.recyclerview_link);
        backButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        holdView.setOnClickListener(this);
        // words is read here, so restoreState must have filled it before initViews runs.
        if (TextUtils.isEmpty(words)) {
            ClickUtils.showKeyboard(searchEdit);
            linkRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
            linkRecyclerView.setAdapter(ensureAdapter());
            linkRecyclerView.setVisibility(View.VISIBLE);
            bindSearchWatcher();
        } else {
            // No watcher is bound in this mode, so prefilling the text starts no search; a search
            // runs when the search button is tapped.
            searchEdit.setText(words);
            ClickUtils.hideKeyboard(searchEdit);
            recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
            recyclerView.setAdapter(ensureAdapter());
            recyclerView.setVisibility(View.VISIBLE);
            holdView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_school_search;
    }

    @Override
    public void initListeners() {
    }
}
