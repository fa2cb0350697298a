/*
 * Shows a bottom sheet of selected goods with pull-to-refresh and paging, and forwards every data
 * request and action to a SelectedGoodsListener rather than loading anything itself. The
 * constructor inflates the layout and finds the views. onCreate wires the window, the clicks and
 * the adapter, and setupList then asks the listener for page 1. The caller answers with setData to
 * add a page, refreshData to replace the list, or removeItem after a delete. A header shows the
 * count through a formatted HTML string resource.
 */
package app.dialog2;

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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.belbeto.store.R;
import com.belbeto.store.manage.adapter.QlSelectedGoodsAdapter;
import com.belbeto.store.manage.entity.PaginationData;
import com.belbeto.store.manage.entity.QlGoodsBeanNew;
import com.belbeto.store.view.CustomSwipeRefresh;

import java.util.ArrayList;
import java.util.List;

public class SelectedGoodsDialog extends Dialog implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener {
    private View contentView;
    private SelectedGoodsListener listener;
    private FrameLayout contentFrame;
    private LinearLayout emptyView;
    private TextView addButton;
    private RecyclerView recyclerView;
    private TextView removeAllButton;
    private TextView putOnButton;
    private CustomSwipeRefresh swipeRefresh;
    private TextView addedCountText;
    /**
     * Count shown in the header. It is kept in sync by setCount and refreshData.
     */
    private int count = 0;
    private QlSelectedGoodsAdapter adapter;
    private Context context;

    public interface SelectedGoodsListener {
        void onLoadPage(int index);

        void onDeleteItem(String specId, int position);

        void onRemoveAll();

        void onPutOn();
    }

    /**
     * Delegates to the three-argument constructor with a null view so the default layout is
     * inflated, then stores the listener and count.
     */
    public SelectedGoodsDialog(Context context, ArrayList<QlGoodsBeanNew> mList, int count, SelectedGoodsListener mListener) {
        this(context, R.style.public_dialog_bottom, null);
        this.listener = mListener;
        this.count = count;
    }

    /**
     * Runs from onCreate, so the adapter is null until the dialog is first created. removeItem and
     * refreshData check for that, while getGoods, setData and onLoadMore rely on it existing.
     */
    private void setupList() {
        swipeRefresh.setRefreshOffset(0, 200);
        swipeRefresh.setOnRefreshListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new QlSelectedGoodsAdapter(10);
        adapter.getLoadMoreHelper().setOnLoadMoreListener(this);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            onItemChildClick(adapter1, view, position);

        });
        // The first page request is made here without a null check, so a listener must be set
        // before the dialog is shown.
        listener.onLoadPage(1);
    }

    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the spec id and position are passed out. The row stays in the list until the caller
        // calls removeItem.
        listener.onDeleteItem(this.adapter.getItem(position).getSpecId(), position);
    }

    private void onCloseClick(View view) {
        this.dismiss();
    }

    private void onCancelClick(View view) {
        this.dismiss();
    }

    private void onDismissClick(View view) {
        this.dismiss();
    }

    private void onRemoveAllClick(View view) {
        if (listener != null) {
            listener.onRemoveAll();
        }
    }

    private void onPutOnClick(View view) {
        if (listener != null) {
            listener.onPutOn();
        }
    }

    /**
     * With no items, the empty view shows, the remove-all button is hidden and put-on is disabled.
     * Otherwise the reverse applies.
     */
    private void updateListVisibility(boolean isShowList) {
        if (isShowList) {
            emptyView.setVisibility(View.GONE);
            removeAllButton.setVisibility(View.VISIBLE);
            putOnButton.setEnabled(true);
        } else {
            emptyView.setVisibility(View.VISIBLE);
            removeAllButton.setVisibility(View.GONE);
            putOnButton.setEnabled(false);
        }
    }

    /**
     * A non-null view is used as given, while null inflates dialog_selected_goods. The views are
     * looked up here, so setCount and refreshData can reach them even before onCreate.
     */
    public SelectedGoodsDialog(Context context, int themeResId, View mContentView) {
        super(context, themeResId);
        this.context = context;
        contentView = mContentView;
        if (contentView == null) {
            contentView = LayoutInflater.from(context).inflate(R.layout.dialog_selected_goods, null);
        }
        addedCountText = contentView.findViewById(R.id.tv_choosed_items);
        contentFrame = contentView.findViewById(R.id.fl_content);
        emptyView = contentView.findViewById(R.id.ll_empty_view);
        addButton = contentView.findViewById(R.id.tv_to_add);
        recyclerView = contentView.findViewById(R.id.rv_door_list);
        removeAllButton = contentView.findViewById(R.id.btn_remove_all);
        putOnButton = contentView.findViewById(R.id.tv_put_on);
        swipeRefresh = contentView.findViewById(R.id.swipe);
    }

    public void setListener(SelectedGoodsListener mListener) {
        this.listener = mListener;
    }

    public View getContentView() {
        return contentView;
    }

    public List<QlGoodsBeanNew> getGoods() {
        return adapter.getData();
    }

    public void setData(PaginationData<QlGoodsBeanNew> data) {
        swipeRefresh.setRefreshing(false);
        // Only page 1 scrolls back to the top, so loading later pages keeps the scroll position.
        if (adapter.getPageIndex() == 1) {
            recyclerView.scrollToPosition(0);
        }
        adapter.setPageData(data.getList(), data.isHasNextPage(), 3);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_close) {
            dismiss();

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Attaches the view built in the constructor, then sets the window to full width, content
        // height and bottom gravity.
        setContentView(contentView);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(layoutParams);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.public_dialogBottom);
        // The count string resource is formatted with count and parsed as HTML, so markup in the
        // resource styles the number.
        addedCountText.setText(Html.fromHtml(context.getResources().getString(R.string.quick_launch_added, count)));
        contentFrame.setOnClickListener(v -> onCloseClick(v));
        addedCountText.setOnClickListener(v -> onCancelClick(v));
        addButton.setOnClickListener(v -> onDismissClick(v));
        removeAllButton.setOnClickListener(v -> onRemoveAllClick(v));
        putOnButton.setOnClickListener(v -> onPutOnClick(v));
        setupList();
    }


    @Override
    public void onLoadMore() {
        // Requests the page index the adapter holds at this moment.
        listener.onLoadPage(adapter.getPageIndex());
    }


    @Override
    public void onRefresh() {
        // A pull resets the adapter to page 1 before the request, so the following setData scrolls
        // to the top.
        adapter.setPageIndex(1);
        listener.onLoadPage(1);
    }

    public void removeItem(int index) {
        // An index of -1 only switches to the empty state without touching the data. Any other
        // index removes that row, and if this empties the list, the empty state is shown.
        if (adapter != null && adapter.getData().size() >= index) {
            if (index == -1) {
                updateListVisibility(false);
            } else {
                adapter.removeAt(index);
                adapter.notifyItemRemoved(index);
                if (adapter.getData().size() == 0) {
                    updateListVisibility(false);
                }
            }
        }
    }

    public void refreshData(PaginationData<QlGoodsBeanNew> data, int count) {
        swipeRefresh.setRefreshing(false);
        this.count = count;
        if (adapter != null) {
            // Clears the existing rows before adding the new page, so this replaces the list. The
            // empty state is shown when the new list is null or empty.
            adapter.getData().clear();
            adapter.setPageData(data.getList(), data.isHasNextPage(), 3);
            updateListVisibility(data.getList() != null && data.getList().size() != 0);
        }
        if (addedCountText != null) {
            addedCountText.setText(Html.fromHtml(context.getResources().getString(R.string.quick_launch_added, count)));
        }
    }

    public void setCount(int count) {
        this.count = count;
        addedCountText.setText(Html.fromHtml(context.getResources().getString(R.string.quick_launch_added, count)));
    }
}
