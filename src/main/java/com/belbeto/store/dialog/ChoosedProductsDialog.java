/*
 * Shows a bottom sheet listing the goods already chosen, with pull-to-refresh and paged loading, a
 * header with the chosen count, and buttons to remove all or put them on shelf. The dialog never
 * loads data itself: it asks its callback for a page number, and the host pushes results back
 * through setInitData, getDataSuccess and removePosition. The callback must be set before onCreate
 * runs, because initRecycler calls it without a null check to request page 1. Views are found in
 * the constructor, so header updates work before the dialog is shown. The adapter exists only
 * after onCreate.
 */
package com.belbeto.store.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.belbeto.store.R;
import com.belbeto.store.manage.adapter.QlSelectedGoodsAdapter;
import com.belbeto.store.manage.entity.PaginationData;
import com.belbeto.store.manage.entity.QlGoodsBeanNew;
import com.belbeto.store.view.CustomSwipeRefresh;

import java.util.ArrayList;

public class ChoosedProductsDialog extends Dialog implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener {

    private OnCheckDialogCallback mListener;
    private Context mContext;
    private View contentView;
    private TextView btnChoosedProducts, btnToAdd, btnRemoveAll, btnPutOn;
    private FrameLayout fl_content;
    private LinearLayout llEmptyView;
    private RecyclerView rvList;
    private QlSelectedGoodsAdapter mAdapter;
    private CustomSwipeRefresh swipeRefresh;
    /**
     * Number shown in the header text; it is formatted into an HTML string resource.
     */
    private int count = 0;

    public ChoosedProductsDialog(Context context, ArrayList<QlGoodsBeanNew> dataList, int count, OnCheckDialogCallback listener) {
        // Uses the bottom-dialog style and passes a null view, so the default layout is inflated.
        this(context, R.style.public_dialog_bottom, null);
        this.mListener = listener;
        this.count = count;
    }

    public ChoosedProductsDialog(Context context, int theme, View v) {
        super(context, theme);
        this.mContext = context;
        this.contentView = v;
        // A caller-supplied view is used as is; any view lookups below that fail in it leave those
        // fields null.
        if (null == contentView) {
            contentView = LayoutInflater.from(context).inflate(R.layout.dialog_selected_goods, null);
        }

        btnChoosedProducts = (TextView) contentView.findViewById(R.id.tv_choosed_items);
        fl_content = (FrameLayout) contentView.findViewById(R.id.fl_content);
        llEmptyView = (LinearLayout) contentView.findViewById(R.id.ll_empty_view);
        btnToAdd = (TextView) contentView.findViewById(R.id.tv_to_add);
        rvList = (RecyclerView) contentView.findViewById(R.id.rv_door_list);
        btnRemoveAll = (TextView) contentView.findViewById(R.id.btn_remove_all);
        btnPutOn = (TextView) contentView.findViewById(R.id.tv_put_on);
        swipeRefresh = (CustomSwipeRefresh) contentView.findViewById(R.id.swipe);
    }

    public View getContentView() {
        return contentView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(contentView);
        // Full screen width and content height, pinned to the bottom with a slide animation.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.public_dialogBottom);
        btnChoosedProducts.setText(Html.fromHtml(mContext.getResources().getString(R.string.quick_launch_added, count)));
        fl_content.setOnClickListener(v -> {
            dismiss();
        });
        btnChoosedProducts.setOnClickListener(v -> {
            dismiss();
        });
        btnToAdd.setOnClickListener(v -> {
            dismiss();

        });

        // Remove-all and put-on-shelf only notify the listener and leave the dialog open, so the
        // host can reply with setInitData or removePosition.
        btnRemoveAll.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onClickRemoveAll();
            }

        });

        btnPutOn.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onClickPutOnShelve();
            }

        });
        initRecycler();
    }

    /**
     * Replaces the whole list: old rows are cleared before the new page is set, and the empty
     * state is chosen from the new list. Before onCreate the adapter is still null, so only the
     * header count changes.
     */
    public void setInitData(PaginationData<QlGoodsBeanNew> data, int newAddedCount) {
        swipeRefresh.setRefreshing(false);
        this.count = newAddedCount;
        if (mAdapter != null) {
            mAdapter.getData().clear();
            mAdapter.setPageData(data.getList(), data.isHasNextPage(),3);
            resetUIState(data.getList() != null && data.getList().size() != 0);
        }
        if (btnChoosedProducts != null) {
            btnChoosedProducts.setText(Html.fromHtml(mContext.getResources().getString(R.string.quick_launch_added, newAddedCount)));
        }

    }

    private void initRecycler() {
        swipeRefresh.setRefreshOffset(0, 200);
        swipeRefresh.setOnRefreshListener(this);
        rvList.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new QlSelectedGoodsAdapter(10);

        mAdapter.getLoadMoreHelper().setOnLoadMoreListener(this);
        rvList.setAdapter(mAdapter);

        // Row child clicks ask the host to remove that row's item by its spec id. The row stays
        // until the host calls removePosition with the same position.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            mListener.onClickRemoveItem(mAdapter.getItem(position).getSpecId(), position);
        });
        mListener.onNeedRequestData(1);
    }

    /**
     * True shows content: the empty view is hidden, remove-all is visible and put-on-shelf is
     * enabled. False reverses all three.
     */
    private void resetUIState(boolean b) {
        if (b) {
            llEmptyView.setVisibility(View.GONE);
            btnRemoveAll.setVisibility(View.VISIBLE);
            btnPutOn.setEnabled(true);
        } else {
            llEmptyView.setVisibility(View.VISIBLE);
            btnRemoveAll.setVisibility(View.GONE);
            btnPutOn.setEnabled(false);
        }

    }

    public void removePosition(int positiong) {
        if (mAdapter == null || mAdapter.getData().size() < positiong) return;
        // A position of -1 switches to the empty state without touching the rows. Otherwise the
        // row is removed, and the empty state appears once the last row is gone.
        if (positiong == -1) {
            resetUIState(false);
        } else {
            mAdapter.removeAt(positiong);
            mAdapter.notifyItemRemoved(positiong);
            if (mAdapter.getData().size() == 0) {
                resetUIState(false);
            }
        }
    }

    /**
     * Appends a page from the host. A page index of 1 means a first load or a refresh, so the list
     * jumps back to the top first.
     */
    public void getDataSuccess(PaginationData<QlGoodsBeanNew> data) {
        swipeRefresh.setRefreshing(false);
        if (mAdapter.getPageIndex() == 1) {
            rvList.scrollToPosition(0);
        }
        mAdapter.setPageData(data.getList(), data.isHasNextPage(),3);

        mAdapter.notifyDataSetChanged();
    }

    public void setNewAddedCount(int newAddedCount) {
        this.count = newAddedCount;
        btnChoosedProducts.setText(Html.fromHtml(mContext.getResources().getString(R.string.quick_launch_added, newAddedCount)));
    }


    public interface OnCheckDialogCallback {

        void onClickRemoveAll();

        void onClickPutOnShelve();

        void onClickRemoveItem(String skuId, int position);

        void onNeedRequestData(int pageNum);

    }

    public void addOnDialogClickListener(OnCheckDialogCallback listener) {
        this.mListener = listener;
    }

    @Override
    public void onLoadMore() {
        // Requests whatever page index the adapter currently holds; the adapter tracks paging.
        mListener.onNeedRequestData(mAdapter.getPageIndex());

    }

    @Override
    public void onRefresh() {
        // Resets the index before requesting, so the reply takes the scroll-to-top branch in
        // getDataSuccess.
        mAdapter.setPageIndex(1);
        mListener.onNeedRequestData(1);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.btn_close:
                dismiss();
                break;

            default:
                break;
        }
    }


}
