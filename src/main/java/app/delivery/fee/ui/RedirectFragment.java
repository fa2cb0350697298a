/*
 * Lists goods with search, pull-to-refresh and load-more. The type value from the arguments picks
 * both the query's join type and what tapping a row does: type 0 opens a dialog to set price and
 * limits, and other values open a confirmation to stop taking part. The adapter owns the page
 * index: loadData resets it and requestList reads it. Presenter responses arrive in
 * onRemoteDataCallBack, where task 1 is a page of goods and tasks 2 and 3 show a success toast and
 * reload from page 1.
 */
package app.delivery.fee.ui;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.belbeto.store.R;
import com.belbeto.store.manage.adapter.RedirectAdapter;
import com.belbeto.store.manage.entity.PaginationData;
import com.belbeto.store.manage.entity.RedirectGoodsBean;
import com.belbeto.store.manage.entity.dto.AddRedirectGoodsDto;
import com.belbeto.store.manage.entity.dto.RedirectDto;
import com.belbeto.store.manage.view.presenter.RedirectPresenter;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.view.CustomSwipeRefresh;

import app.base.fragment.BaseFragment;
import app.toast.ToastUtils2;
import app.dialog2.JoinSetDialog;
import app.dialog2.MessageDialog;
import app.util.DecimalUtils;

public class RedirectFragment extends BaseFragment implements IPresenterListener, OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {


    private CustomSwipeRefresh refreshView;
    private RedirectAdapter adapter;
    private RecyclerView recyclerView;
    private RedirectPresenter presenter;
    // 0：点击条目设置参与；其他：点击条目退出参与
    private int type;

    /**
     * Sent as the SKU name filter on every request. An empty string is the starting value.
     */
    public String keywords = "";

    public static RedirectFragment newInstance(int param1) {
        RedirectFragment fragment = new RedirectFragment();
        Bundle args = new Bundle();
        args.putInt("param1", param1);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The spinner is switched on by hand because setRefreshing(true) does not call the refresh
     * listener. Before initViews, refreshView and adapter are null, so only the keyword is stored
     * and the first load uses it.
     */
    public void search(String keywords) {
        this.keywords = keywords;
        if (null != refreshView) {
            refreshView.setRefreshing(true);
        }
        onRefresh();
    }

    @Override
    public Object getLayout() {
        return R.layout.frg_withdraw;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getInt("param1");
        }
    }

    @Override
    public void onFirstResume() {
        loadData(true);
    }

    @Override
    public void initViews(View view) {
        presenter = new RedirectPresenter(context, lifecycle, this);
        initRecycler(view);
    }

    private void initRecycler(View view) {
        refreshView = view.findViewById(R.id.swipe);
        refreshView.setRefreshOffset(0, 200);
        refreshView.setOnRefreshListener(this);
        recyclerView = view.findViewById(R.id.recycleView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The second argument is true only for type 1.
        adapter = new RedirectAdapter(5, type == 1);
        adapter.getLoadMoreHelper().setOnLoadMoreListener(this);
        // Only clicks on child views the adapter registers reach onItemChildClick; whole-row
        // clicks have no handler.
        adapter.setOnItemChildClickListener((adapter, view1, position) -> {
            onItemChildClick(adapter, view1, position);
        });
        recyclerView.setAdapter(adapter);
    }


    private void showJoinSetDialog(RedirectGoodsBean bean) {
        JoinSetDialog dialog = JoinSetDialog.newInstance();
        dialog.setListener(new JoinSetDialog.JoinSetListener() {
            @Override
            public void onConfirm(String money, String personal, String door) {
                dialog.dismiss();
                AddRedirectGoodsDto dto = new AddRedirectGoodsDto();
                // The money entered is converted from yuan to fen, and both limits are parsed to
                // int. The banner id is always 1.
                dto.setHotPrice(DecimalUtils.getInstance().yuanToFen(money));
                dto.setVipLimit(DecimalUtils.getInstance().parseInt(personal));
                dto.setShopLimit(DecimalUtils.getInstance().parseInt(door));
                dto.setShopSkuId(bean.getId());
                dto.setSpecialBannerId(1);
                presenter.addRedirectGoods(dto);
            }

            @Override
            public void onCancel() {
                dialog.dismiss();
            }
        });
        dialog.show(getFragmentManager());
    }

    private void showCancelDialog(RedirectGoodsBean bean) {
        // The left button is the one labelled as opting out, so onLeftClick sends the update and
        // onRightClick only closes the dialog.
        MessageDialog messageDialog = MessageDialog.createWithButtons("不参与后，用户无法享受爆款特价，确认不参与？", "", "不参与", "取消");
        messageDialog.setButtonListener(new MessageDialog.MessageButtonListener() {
            @Override
            public void onRightClick() {
                messageDialog.dismiss();
            }

            @Override
            public void onLeftClick() {
                messageDialog.dismiss();
                presenter.updateRedirectGoods(bean.getId());
            }
        });
        messageDialog.show(getFragmentManager());
    }


    private void loadData(boolean isReset) {
        // Does nothing before initRecycler has created the adapter, so a call from onFirstResume
        // depends on initViews having run first.
        if (null == adapter) return;
        // A reset sets the page back to 1. onLoadMore passes false and keeps the page number the
        // adapter holds.
        if (isReset) adapter.setPageIndex(1);
        requestList(type);
    }

    private void requestList(int type) {
        RedirectDto dto = new RedirectDto();
        dto.setJoinType(type);
        dto.setSkuName(keywords);
        dto.setPageNum(adapter.getPageIndex());
        dto.setPageSize(adapter.getPageSize());
        presenter.loadRedirectGoods(dto);
    }

    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (type == 0) {
            showJoinSetDialog(this.adapter.getItem(position));
        } else {
            showCancelDialog(this.adapter.getItem(position));
        }

    }

    @Override
    public void onLoadMore() {
        loadData(false);
    }

    @Override
    public void onRemoteDataCallBack(int taskId, Object response) {
        // Every response stops the spinner, including join and quit results.
        refreshView.setRefreshing(false);
        switch (taskId) {
            case 1:
                PaginationData data = (PaginationData) response;
                adapter.setPageData(data.getList(), data.isHasNextPage(), 3);
                // The list jumps back to the top only when the first page comes back with at least
                // one item.
                if (data.getPageNum() == 1 && null != data.getList() && data.getList().size() != 0)
                    recyclerView.scrollToPosition(0);
                break;
            case 2:
                ToastUtils2.show(getContext(), "退出成功！", 1);
                // After the action succeeds, the list is requested again from page 1.
                loadData(true);
                break;
            case 3:
                ToastUtils2.show(getContext(), "操作成功！", 1);
                loadData(true);
                break;
        }
    }

    @Override
    public void onRefresh() {
        loadData(true);
    }
}
