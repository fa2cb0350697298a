/*
 * Lists recommended riders page by page, with a checkbox on each row and a select-all box, and
 * sends invitations either for the checked riders or for a single row. selectedIds mirrors which
 * loaded rows are checked. Row events arrive through the adapter's InviteListener, and the
 * select-all box drives setAllChecked. Server results arrive as actions 10 and 11. A refresh,
 * including the one after a successful invitation, reloads from page 1 and clears the selection.
 */
package com.belbeto.store.delivery;

import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.belbeto.store.R;
import com.belbeto.store.base.StatusBarAct;
import com.belbeto.store.delivery.bean.DeliveryInvitor;
import com.belbeto.store.manage.entity.set.CommonPage;
import com.belbeto.store.manage.view.presenter.DeliveryManagePresenter;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.view.ImageTextStatusView;

import app.toast.ToastUtils2;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class DeliveryRecommendActivity extends StatusBarAct
        implements OnLoadMoreListener, IPresenterListener, DeliveryRecommendAdapter.InviteListener {
    private RecyclerView recyclerView;
    private DeliveryRecommendAdapter adapter;
    private DeliveryManagePresenter presenter;
    private Group emptyGroup;
    private ImageTextStatusView checkAllView;
    /**
     * Holds the ids of checked rows. onCheckChanged adds an id only if it is absent, and
     * setAllChecked rebuilds the list from scratch.
     */
    private List<String> selectedIds = new ArrayList<>();

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        emptyGroup = findViewById(R.id.group);
        checkAllView = findViewById(R.id.itsv_check);
        recyclerView = findViewById(R.id.recycler_view);
        adapter = new DeliveryRecommendAdapter(10);
        adapter.setEmptyImageAndText(R.drawable.img_empty_delivery_man, "暂无推荐骑士");
        adapter.getLoadMoreHelper().setOnLoadMoreListener(this);
        adapter.setCallback(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Starts the list from an empty page until the first response arrives.
        adapter.setPageData(null, false, adapter.getPageSize());
    }

    @Override
    public void initToolbar() {
        super.initToolbar();
        checkAllView.setOnCheckChangeListener(this::setAllChecked);
        AppUtils.setDebouncedClick(findViewById(R.id.tv_sure), this::onSureClick);
    }

    @Override
    public void initListeners() {
        super.initListeners();
        setToolbarTitle("推荐骑士");
        presenter = new DeliveryManagePresenter(this, getLifecycle(), this);
        loadInvitors(true);
    }

    private void loadInvitors(boolean refresh) {
        // Every load clears the select-all box, since new rows arrive unchecked.
        checkAllView.applyChecked(false,false);
        if (refresh) {
            // A refresh replaces all rows, so the old selection is dropped; load-more keeps it.
            selectedIds.clear();
            adapter.setPageIndex(1);
        }
        presenter.loadInvitorList(adapter.getPageIndex(), adapter.getPageSize());
    }

    /**
     * Sets the flag on every loaded row and rebuilds selectedIds to match. The rebind from
     * notifyDataSetChanged does not call back, because convert detaches each row's listener before
     * restoring its state.
     */
    private void setAllChecked(boolean checked) {
        selectedIds.clear();
        for (DeliveryInvitor invitor : adapter.getData()) {
            invitor.setCheck(checked);
            if(checked) {
                selectedIds.add(invitor.getId());
            }
        }
        adapter.notifyDataSetChanged();
    }

    private void onSureClick(View view) {
        // With nothing selected the array is empty and inviteDeliveryMen returns without a
        // request.
        inviteDeliveryMen(selectedIds.toArray(new String[]{}));
    }

    private void inviteDeliveryMen(String[] ids) {
        if(ids == null || ids.length == 0) return;
        presenter.setMartChangeInvite2(ids);
    }

    @Override
    public void onCheckChanged(DeliveryInvitor data, boolean check) {
        // Unchecking removes the id; checking adds it only when absent, so an id never appears
        // twice.
        if(!check) {
            selectedIds.remove(data.getId());
            checkAllView.applyChecked(false, false);
        }else if (!selectedIds.contains(data.getId())){
            selectedIds.add(data.getId());
        }
        // Keep the "select all" box in sync with the item selection
        if(selectedIds.size() == adapter.getData().size()){
            checkAllView.applyChecked(true, false);
        }else{
            checkAllView.applyChecked(false, false);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_delivery_recommend;
    }

    @Override
    public void onLoadMore() {
        loadInvitors(false);
    }

    @Override
    public void onRemoteDataCallBack(int action, Object obj) {
        // 10: invitor page loaded, 11: invitation sent
        if (action == 10) {
            if (obj != null) {
                CommonPage<DeliveryInvitor> page = (CommonPage<DeliveryInvitor>) obj;
                adapter.setPageData(page.getList(), page.isHasNextPage(), adapter.getPageSize());
            } else {
                adapter.setPageData(null, false, adapter.getPageSize());
            }
            // The group is shown only when the list has rows, and hidden when it is empty.
            if (adapter.getData().isEmpty()) {
                emptyGroup.setVisibility(View.GONE);
            } else {
                emptyGroup.setVisibility(View.VISIBLE);
            }
        } else if (action == 11) {
            // A non-null result shows a toast and reloads from page 1, which also clears the
            // selection.
            if (obj != null) {
                ToastUtils2.show(this, "邀请成功", 1);
                loadInvitors(true);
            }

        }
    }

    @Override
    public void onInvite(DeliveryInvitor data) {
        // A single-row invite sends just that id and leaves selectedIds untouched.
        inviteDeliveryMen(new String[]{data.getId()});
    }
}
