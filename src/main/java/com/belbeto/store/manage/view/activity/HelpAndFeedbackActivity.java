/*
 * Shows a horizontal strip of help categories above a vertical list of solutions, and lets the
 * user mark each solution solved or unsolved. initListeners creates the presenter and asks for the
 * categories. A callback of type 1 fills the strip, selects its first entry and requests that
 * entry's solutions, and a callback of type 2 fills the lower list with its first row expanded.
 * Tapping a category repeats the solution request for the tapped id. The callbacks work only on
 * the adapters that initLists builds.
 */
package com.belbeto.store.manage.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.belbeto.store.R;
import com.belbeto.store.base.StatusBarAct;
import com.belbeto.store.manage.adapter.FeedbackSecondAdapter;
import com.belbeto.store.manage.adapter.FeedbackTopAdapter;
import com.belbeto.store.manage.entity.SolusionBean;
import com.belbeto.store.manage.entity.SolutionCategoryBean;
import com.belbeto.store.manage.entity.dto.SolveDto;
import com.belbeto.store.manage.view.presenter.HelpAndFeedbackPresenter;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.network.ListEty;

import app.util.AppUtils;

import java.util.ArrayList;

public class HelpAndFeedbackActivity extends StatusBarAct implements IPresenterListener, OnItemChildClickListener {

    /**
     * Holds the categories and remembers which one is highlighted.
     */
    private FeedbackTopAdapter topAdapter;
    private FeedbackSecondAdapter secondAdapter;
    private HelpAndFeedbackPresenter presenter;
    /**
     * Kept as a field so scrollToTop can reach the same list that initLists configured.
     */
    private RecyclerView secondList;
    private ImageView backToTopView;

    private void initLists() {
        RecyclerView topList = findViewById(R.id.rv_top_list);
        topList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        secondList = findViewById(R.id.rv_second_list);
        LinearLayoutManager secondListLayout = new LinearLayoutManager(this);
        secondList.setLayoutManager(secondListLayout);
        topAdapter = new FeedbackTopAdapter();
        topAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Marks the tapped category, requests its solutions, then redraws every row so the
                // old highlight clears as well as the new one.
                topAdapter.setSelectedPosition(position);
                presenter.loadSolutions(topAdapter.getItem(position).getId());
                topAdapter.notifyDataSetChanged();
            }
        });
        secondAdapter = new FeedbackSecondAdapter();
        secondAdapter.setOnItemChildClickListener(this);
        topList.setAdapter(topAdapter);
        secondList.setAdapter(secondAdapter);

        secondList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The arrow shows once the list is scrolled 500 or more from the top and hides
                // again below that.
                if (recyclerView.computeVerticalScrollOffset() >= 500) {
                    backToTopView.setVisibility(View.VISIBLE);
                } else {
                    backToTopView.setVisibility(View.GONE);
                }
            }
        });
    }

    private void openFeedback(View view) {
        startActivity(new Intent(this, FeedbackActivity.class));
    }

    private void scrollToTop(View view) {
        if (secondList != null) {
            secondList.smoothScrollToPosition(0);
        }
    }

    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        SolusionBean item = secondAdapter.getItem(position);
        if (view.getId() == R.id.tv_solved) {
            // A local status of 0 means the user has not answered yet. A solved tap sets 1 and an
            // unsolved tap sets 2. Any non-zero status ignores further taps, so each loaded item
            // takes one answer.
            if (item.getLocalSolveStatus() != 0) {
                return;
            }
            presenter.markSolved(new SolveDto(true, item.getId()), position);
            // The status is set right after the request is sent, without waiting for a reply, so
            // the row updates at once.
            secondAdapter.getItem(position).setLocalSolveStatus(1);
            secondAdapter.notifyItemChanged(position);
        } else if (view.getId() == R.id.tv_unsolved) {
            if (item.getLocalSolveStatus() != 0) {
                return;
            }
            presenter.markSolved(new SolveDto(false, item.getId()), position);
            secondAdapter.getItem(position).setLocalSolveStatus(2);
            secondAdapter.notifyItemChanged(position);
        } else if (view.getId() == R.id.view_mask) {
            // Tapping the expanded row collapses it (-1). Tapping another row expands that one
            // instead. Redrawing the whole list also collapses the row that was open before.
            if (secondAdapter.getExpandedPosition() == position) {
                secondAdapter.setExpandedPosition(-1);
            } else {
                secondAdapter.setExpandedPosition(position);
            }
            secondAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRemoteDataCallBack(int type, Object data) {
        if (type == 1) {
            if (data == null) {
                return;
            }
            ArrayList<SolutionCategoryBean> list = (ArrayList<SolutionCategoryBean>) ((ListEty<SolutionCategoryBean>) data).getData();
            // The list is set before the empty check, so an empty or missing result also clears
            // the strip.
            topAdapter.setNewInstance(list);
            if (list == null || list.isEmpty() || list.size() == 0) {
                return;
            }
            topAdapter.setSelectedPosition(0);
            // With a non-empty result, the first category becomes selected and its solutions are
            // loaded, which produces the type 2 callback.
            presenter.loadSolutions(list.get(0).getId());
        } else if (type == 2) {
            if (data == null) {
                return;
            }
            ArrayList<SolusionBean> list = (ArrayList<SolusionBean>) ((ListEty<SolusionBean>) data).getData();
            secondAdapter.setNewInstance(list);
            if (list == null || list.size() == 0) {
                return;
            }
            // The first solution opens expanded whenever the list has items.
            secondAdapter.setExpandedPosition(0);
        }
    }

    @Override
    public void initListeners() {
        // The presenter reports back to this activity through onRemoteDataCallBack.
        presenter = new HelpAndFeedbackPresenter(this, lifecycle, this);
        presenter.loadHelpCategories();
    }

    @Override
    public void initToolbar() {
        super.initToolbar();
        // Debounced so that repeated quick taps don't open the feedback screen several times.
        AppUtils.setDebouncedClick(findViewById(R.id.tv_bottom_bg), view -> openFeedback(view));
        AppUtils.setDebouncedClick(findViewById(R.id.iv_back_to_top), view -> scrollToTop(view));
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        setToolbarTitle("帮助与反馈");
        initLists();
        backToTopView = findViewById(R.id.iv_back_to_top);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_help_and_feedback;
    }
}
