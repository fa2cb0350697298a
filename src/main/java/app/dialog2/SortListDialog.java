/*
 * A full-width, bottom-anchored dialog listing SortBean entries with one marked as selected. The
 * constructor copies the items, inflates the layout, wires the close button and builds the
 * adapter. selectedIndex is the dialog's own record of the choice. It is pushed to the adapter at
 * setup, on refresh, on every selection call and just before show. Tapping a row dismisses,
 * records and marks that position, and passes its item to the sort listener. The close button
 * calls the cancel listener and then dismisses.
 */
package app.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belbeto.store.R;
import com.belbeto.store.base.entity.SortBean;
import com.belbeto.store.dialog.adapter.SingleListDialogAdapter;
import com.vallevan.baselib.tools.MaxHeightRecyclerView;

import com.bumptech.glide.util.Preconditions;

import java.util.ArrayList;
import java.util.List;

public class SortListDialog extends Dialog {
    private Context context;
    public List<SortBean> items = new ArrayList<>();
    public SingleListDialogAdapter adapter;
    private View contentView;
    /**
     * -1 matches no row, so nothing is marked until a selection is made.
     */
    private int selectedIndex = -1;
    private MaxHeightRecyclerView listView;
    private RelativeLayout titleBar;
    private ImageView closeButton;
    private TextView titleView;
    private OnSortSelectListener sortListener;
    private OnCancelListener cancelListener;


    public SortListDialog(Context context, List<SortBean> datas) {
        super(context, R.style.public_dialog_no_padding);
        this.context = context;
        // Copies the entries into the dialog's own list; a null list throws here.
        items.clear();
        items.addAll(datas);
        if (this.contentView == null) {
            contentView = LayoutInflater.from(this.context).inflate(R.layout.public_dialog_single_list, null);
        }
        closeButton = contentView.findViewById(R.id.dialog_close);
        titleBar = contentView.findViewById(R.id.rl_title);
        listView = contentView.findViewById(R.id.rv_list);
        titleView = contentView.findViewById(R.id.tv_title_name);
        if (closeButton != null) {
            closeButton.setOnClickListener(view -> onCloseClicked(view));
        }

        // The adapter is created only when the list view exists. refreshData and
        // setSelectedPosition check for a null adapter; show does not.
        if (listView != null) {
            setupList();
        }

    }

    private void onItemClicked(BaseQuickAdapter quickAdapter, View view, int position) {
        // The dialog is dismissed before the selection is recorded and reported, so the listener
        // runs with the dialog already closing.
        this.dismiss();
        selectedIndex = position;
        adapter.setSelectedPosition(selectedIndex);
        SortBean sortItem = adapter.getItem(selectedIndex);

        if (sortListener != null) {
            sortListener.onSortSelected(sortItem);
        }
    }

    private void onCloseClicked(View view) {
        if (cancelListener != null) {
            cancelListener.onCancel();
        }
        dismiss();
    }

    public View getContentView() {
        return this.contentView;
    }

    /**
     * Hiding the title bar also strips the list's padding. Showing it again does not restore that
     * padding.
     */
    public void setTitleHidden(boolean hidden) {
        if (hidden) {
            titleBar.setVisibility(View.GONE);
            listView.setPadding(0, 0, 0, 0);
        } else {
            titleBar.setVisibility(View.VISIBLE);
        }

    }

    public void setupList() {
        adapter = new SingleListDialogAdapter();
        listView.setLayoutManager(new LinearLayoutManager(context));
        adapter.addData(items);
        listView.setAdapter(this.adapter);
        adapter.setOnItemClickListener((quickAdapter, view, position) -> onItemClicked(quickAdapter, view, position));
        adapter.setSelectedPosition(selectedIndex);
    }

    public void setWindowStyle() {
        Window mWindow = this.getWindow();
        mWindow.setGravity(Gravity.BOTTOM);
        mWindow.setWindowAnimations(R.style.public_dialogBottom);
    }

    /**
     * A null or empty list keeps the current rows, but the stored selection is still reapplied.
     * Otherwise the adapter's data list is replaced in place and fully redrawn.
     */
    public void refreshData(List<SortBean> datas) {
        if (adapter == null) return;
        if (datas != null && datas.size() != 0) {
            items.clear();
            items.addAll(datas);
            adapter.getData().clear();
            adapter.getData().addAll(items);
            adapter.notifyDataSetChanged();
        }
        adapter.setSelectedPosition(selectedIndex);

    }

    public void setCancelListener(OnCancelListener cancleListener) {
        this.cancelListener = cancleListener;
    }

    public void setSortListener(OnSortSelectListener listener) {
        this.sortListener = listener;
    }

    /**
     * The index is always stored, even if out of range. The adapter is updated at once only when
     * the index fits; show pushes it later regardless. Example: with 3 rows, 5 is stored but not
     * applied now.
     */
    public void setSelectedPosition(int posi) {
        if (adapter != null && adapter.getData().size() > posi) {
            adapter.setSelectedPosition(posi);
        }
        this.selectedIndex = posi;
    }

    /**
     * There is no break, so with duplicate flags the last match wins. For example, flags a,b,a
     * with "a" selects index 2. With no match the selection is unchanged.
     */
    public void selectByFlag(String flag) {
        if (TextUtils.isEmpty(flag)) return;
        if (adapter != null && adapter.getData().size() > 0) {
            for (int i = 0; i < adapter.getData().size(); i++) {
                if (TextUtils.equals(flag, adapter.getData().get(i).getFlag())) {
                    selectedIndex = i;
                    adapter.setSelectedPosition(selectedIndex);
                }
            }
        }
    }


    public void setTitle(String title) {
        // Glide's checkNotNull throws NullPointerException for a null title before the text is
        // touched.
        Preconditions.checkNotNull(title);
        if (titleView != null) {
            titleView.setText(title);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window attributes are set after setContentView, giving full width and content
        // height. setWindowStyle then pins the dialog to the bottom with its slide animation.
        this.setContentView(this.contentView);
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        this.getWindow().setAttributes(lp);
        this.setWindowStyle();
    }

    @Override
    public void show() {
        // Reapplies the stored index each time, so the marked row matches selectedIndex even if
        // the adapter changed since.
        adapter.setSelectedPosition(selectedIndex);
        super.show();
    }

    public interface OnSortSelectListener {
        void onSortSelected(SortBean sortBean);
    }

    public interface OnCancelListener {
        void onCancel();
    }

}
