/*
 * Lets the user pick at most one signed player from a paged list in a bottom sheet. Tapping a row,
 * or its check view, toggles that row and clears every other row, tracking the chosen vip id. The
 * confirm button passes the first selected item, or null when none is selected, to the listener
 * and then closes. Pages are requested from the presenter on create and on load-more, and they
 * return through onRemoteDataCallBack.
 */
package com.belbeto.store.manage.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.lxj.xpopup.core.BottomPopupView;
import com.belbeto.store.R;
import com.belbeto.store.live.presenter.LiveWorkbenchPresenter;
import com.belbeto.store.manage.adapter.SelectAnchorAdapter;
import com.belbeto.store.manage.entity.AnchorInfoBean;
import com.belbeto.store.manage.entity.set.CommonPage;
import com.belbeto.store.network.IPresenterListener;

import com.lxj.xpopup.XPopup;

public class SelectAnchorPopup extends BottomPopupView implements OnLoadMoreListener, IPresenterListener {
    private RecyclerView recyclerView;
    private SelectAnchorAdapter adapter;
    private LiveWorkbenchPresenter presenter;
    /**
     * Vip id of the row currently toggled on, null after it is toggled off; it starts as the
     * constructor argument until setNewSelect overwrites it.
     */
    public String selectedVipId;
    /**
     * May be null; confirmSelection checks it before calling.
     */
    public OnAnchorSelectListener listener;

    public interface OnAnchorSelectListener {
        void onSelected(AnchorInfoBean anchor);
    }

    public SelectAnchorPopup(@NonNull Context context, String selectVipId, OnAnchorSelectListener listener) {
        super(context);
        this.selectedVipId = selectVipId;
        this.listener = listener;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ((TextView) findViewById(R.id.tv_title)).setText("选择艺人");
        findViewById(R.id.ivBack).setOnClickListener(this::onBackClick);
        findViewById(R.id.tvSure).setOnClickListener(this::onSureClick);
        recyclerView = findViewById(R.id.recyclerAnchor);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new SelectAnchorAdapter(20);
        recyclerView.setAdapter(adapter);
        adapter.getLoadMoreModule().setOnLoadMoreListener(this);
        adapter.setEmptyImageAndText(R.drawable.ic_empty_anchor, "暂无绑定艺人");
        adapter.setOnItemClickListener(this::onItemClick);
        // Child clicks are forwarded too, but only the check view reacts, so tapping the box
        // behaves like tapping the row.
        adapter.setOnItemChildClickListener(this::onItemChildClick);
        presenter = new LiveWorkbenchPresenter(getContext(), getLifecycle(), this);
        // Loads the first page with the adapter's own index and size; the reply is handled under
        // action 270.
        presenter.loadSignPlayers(adapter.getPageIndex(), adapter.getPageSize());
    }

    private void onBackClick(View view) {
        dismissSelf();
    }

    private void onSureClick(View view) {
        confirmSelection();
    }

    private void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
        setNewSelect(position);
    }

    private void onItemChildClick(BaseQuickAdapter quickAdapter, View view, int postion) {
        if (view.getId() == R.id.itsv_check) {
            setNewSelect(postion);
        }
    }

    private void dismissSelf() {
        dismiss(); // 关闭弹窗
    }

    private void confirmSelection() {
        // Stays null when no row is selected, and the listener then receives null.
        AnchorInfoBean selectedAnchor = null;
        for (AnchorInfoBean anchor : adapter.getData()) {
            if(anchor.isSelect){
                selectedAnchor = anchor;
                break;
            }
        }
        if (listener != null) {
            listener.onSelected(selectedAnchor);
        }
        // Dismisses whether or not a listener was set.
        dismiss();
    }

    public static void showSelectAnchorPopup(Context context, String selectedVipId, OnAnchorSelectListener listener) {
        // With moveUpToKeyboard(false), the sheet keeps its position when a soft keyboard appears.
        new XPopup.Builder(context).hasShadowBg(true).isDestroyOnDismiss(true).moveUpToKeyboard(false).asCustom(new SelectAnchorPopup(context, selectedVipId, listener)).show();
    }

    private void setNewSelect(int position) {
        // Single-choice toggle: with row 1 selected, tapping row 2 clears row 1 and selects row 2,
        // storing its vip id; tapping row 2 again leaves every row cleared and the id null.
        for (int i = 0; i < adapter.getData().size(); i++) {
            AnchorInfoBean bean = adapter.getData().get(i);
            if(i == position){
                bean.isSelect = !bean.isSelect;
                if(bean.isSelect){
                    selectedVipId = bean.getVipId();
                }else {
                    selectedVipId = null;
                }
            }else {
                bean.isSelect = false;
            }
        }
        // Refreshes every row, because the previously selected row may sit anywhere in the list.
        adapter.notifyDataSetChanged();
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.select_anchor_pop;
    }

    @Override
    public void onLoadMore() {
        presenter.loadSignPlayers(adapter.getPageIndex(), adapter.getPageSize());
    }

    @Override
    public void onRemoteDataCallBack(int action, Object data) {
        // Only action 270 is handled; the data is cast to CommonPage and its list is appended as
        // the next page.
        if(action == 270){
            CommonPage commonPage = (CommonPage) data;
            adapter.setPageData(commonPage.getList(), commonPage.isHasNextPage(),  adapter.getPageSize());
        }
    }
}
