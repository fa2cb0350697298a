/*
 * Shows a paged, single-choice list of MatchActAssignBean entries in a bottom popup and reports
 * the one chosen. onCreate builds a MatchPresenter tied to the popup's lifecycle, wires the list
 * adapter and requests the first page; load-more requests further pages through the same
 * requestData path. Each request sends the adapter's page index and page size plus the session's
 * shop id, and the result comes back to onDataLoaded, which passes it to the adapter's paging.
 * Selection is kept in each bean's isSelected flag, which both the item click handler and the
 * confirm button read.
 */
package com.belbeto.store.match.popup;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSONObject;
import com.lxj.xpopup.core.BottomPopupView;
import com.belbeto.store.R;
import com.belbeto.store.manage.entity.set.CommonPage;
import com.belbeto.store.match.adapter.MatchVarietySelectAdapter;
import com.belbeto.store.match.entity.MatchActAssignBean;
import com.belbeto.store.match.presenter.MatchPresenter;
import com.belbeto.store.network.IPresenterListener;

import com.lxj.xpopup.XPopup;
import app.account.AppSession;

import java.util.List;

public class MatchVarietySelectPopup extends BottomPopupView implements View.OnClickListener, IPresenterListener {

    public RecyclerView recyclerView;
    public MatchVarietySelectAdapter adapter;
    private MatchPresenter presenter;
    private VarietySelectListener listener;

    public MatchVarietySelectPopup(@NonNull Context context, VarietySelectListener listener) {
        super(context);
        this.listener = listener;
    }

    public static void show(Context context, VarietySelectListener listener) {
        MatchVarietySelectPopup popup = new MatchVarietySelectPopup(context, listener);
        new XPopup.Builder(context)
                .hasShadowBg(true).isDestroyOnDismiss(true).moveUpToKeyboard(false)
                .asCustom(popup).show();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        presenter = new MatchPresenter(getContext(), getLifecycle(), this);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        adapter = new MatchVarietySelectAdapter();
        recyclerView.setAdapter(adapter);

        findViewById(R.id.ivClose).setOnClickListener(this);
        findViewById(R.id.btnSure).setOnClickListener(this);

        adapter.setEmptyImageAndText(R.drawable.icon_variety_empty, "暂无数据");
        // The loop clears every flag, including the tapped item's, before the toggle. Tapping
        // therefore always leaves exactly the tapped item selected, even if it was already
        // selected.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            MatchActAssignBean item = (MatchActAssignBean) adapter.getItem(position);
            for (int i = 0; i <  adapter.getData().size(); i++) {
                MatchActAssignBean matchActBean1 = (MatchActAssignBean) adapter.getItem(i);
                matchActBean1.isSelected = false;
            }
            item.isSelected = !item.isSelected;
            adapter.notifyDataSetChanged();
        });
        // Requests a page without resetting the index, so it sends whatever page index the adapter
        // holds at that moment.
        adapter.getLoadMoreHelper().setOnLoadMoreListener(() -> loadMore());
        requestData(true);

    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_match_variety_select;
    }

    private void loadMore() {
        requestData(false);
    }

    /**
     * A null result is ignored. Otherwise the page's list and its hasNextPage flag go to
     * setPageData, which decides whether more pages can load.
     */
    private void onDataLoaded(int task, Object data) {
        if (data == null) {
            return;
        }
        CommonPage<MatchActAssignBean> commonPage = (CommonPage<MatchActAssignBean>) data;
        List<MatchActAssignBean> matchBeans = commonPage.getList();
        adapter.setPageData(matchBeans, commonPage.isHasNextPage(), adapter.getPageSize());

    }

    private void requestData(boolean isRefresh) {
        // A refresh restarts at page 1; a load-more keeps the adapter's current index.
        if (isRefresh) {
            adapter.setPageIndex(1);
        }
        JSONObject object = new JSONObject();
        object.put("pageNum", adapter.getPageIndex());
        object.put("pageSize", adapter.getPageSize());
        object.put("shopId", AppSession.getInstance().getShopId());
        // The result is delivered to onDataLoaded through this method reference.
        presenter.loadSignUpActList(object,this::onDataLoaded);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ivClose) {
            dismiss();
        } else if (id == R.id.btnSure) {
            MatchActAssignBean selectedBean = null;
            List<MatchActAssignBean> listData = adapter.getData();
            // Scans the whole list; if more than one flag were set, the last one found would be
            // the one reported.
            for (int i = 0; i < listData.size(); i++) {
                MatchActAssignBean bean = listData.get(i);
                if (bean.isSelected) {
                    selectedBean = bean;
                }
            }
            // With nothing selected the button does nothing, and the popup stays open.
            if (selectedBean == null){
                return;
            }
            listener.onSelected(selectedBean);
            dismiss();
        }
    }

    @Override
    public void onDestroy() {
        // Drops the presenter reference before the base class tears the popup down.
        presenter = null;
        super.onDestroy();
    }

    /**
     * Left empty; this popup handles its list results in onDataLoaded.
     */
    @Override
    public void onRemoteDataCallBack(int requestCode, Object data) {

    }

    public interface VarietySelectListener {
        void onSelected(MatchActAssignBean selectedBean);
    }

}
