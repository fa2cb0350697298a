/*
 * Shows a paged, searchable list of goods for one join type, taken from the isChecked argument.
 * Pull-to-refresh, normalLoad and refreshListData restart at page 1, while load-more asks for the
 * adapter's current page. All of them go through getData and getOtherData, which build a
 * RedirectDto from isChecked, the keyword and the adapter's paging fields. Tapping an item child
 * opens a setup dialog when isChecked is 0 and a confirmation dialog otherwise. Both dialogs send
 * requests through RedirectPresenter, and every reply returns through onRemoteDataCallBack.
 */
package com.belbeto.store.manage.view.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.belbeto.store.R;
import com.belbeto.store.dialog.CommonCheckDialog;
import com.belbeto.store.dialog.JoinSetDialog;
import com.belbeto.store.manage.adapter.RedirectAdapter;
import com.belbeto.store.manage.entity.PaginationData;
import com.belbeto.store.manage.entity.RedirectGoodsBean;
import com.belbeto.store.manage.entity.dto.AddRedirectGoodsDto;
import com.belbeto.store.manage.entity.dto.RedirectDto;
import com.belbeto.store.manage.view.presenter.RedirectPresenter;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.utils.BigDecimalUtil;
import com.belbeto.store.view.CustomSwipeRefresh;
import com.vallevan.baselib.base.BaseFragment;
import app.toast.ToastUtils2;

public class RedirectListFragment extends BaseFragment implements IPresenterListener, OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Defaults to 0 when there are no arguments. It sets the request's join type, the adapter's
     * flag and which dialog a tap opens.
     */
    private int isChecked;
    private RedirectAdapter mAdapter;
    private RedirectPresenter mPresenter;
    private RecyclerView recyclerView;
    private CustomSwipeRefresh swipeRefresh;
    /**
     * Kept between loads, so load-more pages use the same search filter as the first page.
     */
    String keyword = "";

    public static RedirectListFragment newInstance(int isChecked) {
        RedirectListFragment fragment = new RedirectListFragment();
        Bundle args = new Bundle();
        args.putInt("param1", isChecked);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            isChecked = getArguments().getInt("param1");
        }
    }

    /**
     * May be called before the view exists. The keyword is still stored, and getData returns early
     * while mAdapter is null, so the first real load uses this keyword.
     */
    public void refreshListData(String keyword) {
        this.keyword = keyword;
        if (swipeRefresh != null)
            swipeRefresh.setRefreshing(true);
        onRefresh();
    }

    @Override
    protected Object getContentLayout() {
        return R.layout.frg_withdraw;
    }

    @Override
    protected void initView(View view) {
        mPresenter = new RedirectPresenter(this.mContext, this.mLifecycle, this);
        initRecycler(view);
    }

    private void initRecycler(View view) {
        swipeRefresh = view.findViewById(R.id.swipe);
        swipeRefresh.setRefreshOffset(0, 200);
        swipeRefresh.setOnRefreshListener(this);
        recyclerView = view.findViewById(R.id.recycleView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new RedirectAdapter(5, isChecked == 1);
        mAdapter.getLoadMoreHelper().setOnLoadMoreListener(this);
        // Any nonzero isChecked goes to the confirmation dialog, not only 1.
        mAdapter.setOnItemChildClickListener((baseQuickAdapter, childView, position) -> {
            if (isChecked == 0) {
                showJoinSetDialog(mAdapter.getItem(position));
            } else {
                showOurCheckDialog(mAdapter.getItem(position));
            }
        });
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onRefresh() {
        getData(true);
    }

    private void showOurCheckDialog(RedirectGoodsBean item) {
        CommonCheckDialog commonCheckDialog = CommonCheckDialog.newInstance("不参与后，用户无法享受爆款特价，确认不参与？", "", "不参与", "取消");
        commonCheckDialog.addOnDialogClickListener(new CommonCheckDialog.OnCheckDialogCallback() {
            @Override
            public void onClickLeftBtn() {
                commonCheckDialog.dismiss();
                // The dialog is dismissed before the request; the outcome arrives later in
                // onRemoteDataCallBack.
                mPresenter.updateRedirectGoods(item.getId());
            }

            @Override
            public void onClickRightBtn() {
                commonCheckDialog.dismiss();
            }
        });
        commonCheckDialog.show(getFragmentManager());
    }

    private void showJoinSetDialog(RedirectGoodsBean item) {
        JoinSetDialog joinSetDialog = JoinSetDialog.newInstance();
        joinSetDialog.addOnDialogClickListener(new JoinSetDialog.OnCheckDialogCallback() {
            @Override
            public void onClickLeftBtn() {
                joinSetDialog.dismiss();
            }

            @Override
            public void onClickRightBtn(String price, String vipLimit, String peopleLimit) {
                joinSetDialog.dismiss();
                AddRedirectGoodsDto addRedirectGoodsDto = new AddRedirectGoodsDto();
                // The dialog's text inputs are converted by BigDecimalUtil before being sent;
                // specialBannerId is always 1 here.
                addRedirectGoodsDto.setHotPrice(BigDecimalUtil.getInstance().getServicePrice(price));
                addRedirectGoodsDto.setVipLimit(BigDecimalUtil.getInstance().getIntValue(vipLimit));
                addRedirectGoodsDto.setShopLimit(BigDecimalUtil.getInstance().getIntValue(peopleLimit));
                addRedirectGoodsDto.setShopSkuId(item.getId());
                addRedirectGoodsDto.setSpecialBannerId(1);
                mPresenter.addRedirectGoods(addRedirectGoodsDto);
            }
        });
        joinSetDialog.show(getFragmentManager());
    }

    @Override
    protected void normalLoad() {
        // Starts at page 1, like pull-to-refresh.
        getData(true);
    }

    @Override
    public void onLoadMore() {
        // Nothing here advances the page; the request uses whatever page index the adapter holds.
        getData(false);
    }

    private void getData(boolean isRefresh) {
        // Guards calls that arrive before initRecycler has created the adapter.
        if (mAdapter == null)
            return;
        if (isRefresh) {
            // The page is reset only on refresh, so a load-more keeps the adapter's current index.
            mAdapter.setPageIndex(1);
        }
        getOtherData(isChecked);
    }

    private void getOtherData(int joinType) {
        RedirectDto redirectDto = new RedirectDto();
        redirectDto.setJoinType(joinType);
        redirectDto.setSkuName(keyword);
        redirectDto.setPageNum(mAdapter.getPageIndex());
        redirectDto.setPageSize(mAdapter.getPageSize());
        mPresenter.loadRedirectGoods(redirectDto);
    }


    @Override
    public void onRemoteDataCallBack(int what, Object obj) {
        // Stopped on every reply, including the success codes that start a new load.
        swipeRefresh.setRefreshing(false);
        if (what == 1) {
            PaginationData<RedirectGoodsBean> data = (PaginationData<RedirectGoodsBean>) obj;
            mAdapter.setPageData(data.getList(), data.isHasNextPage(), 3);
            // Scrolls to the top only for a non-empty first page, so appended pages keep the
            // user's position.
            if (data.getPageNum() == 1 && data.getList() != null && data.getList().size() != 0) {
                recyclerView.scrollToPosition(0);

            }
        } else if (what == 2) {
            ToastUtils2.show(getContext(), "退出成功！", 1);
            // After a successful change, the list reloads from page 1 so the item's new state is
            // shown.
            getData(true);
        } else if (what == 3) {
            ToastUtils2.show(getContext(), "操作成功！", 1);
            // Same reload as code 2, after the add request succeeds.
            getData(true);
        }
    }
}
