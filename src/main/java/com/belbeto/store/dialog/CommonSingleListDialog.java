/*
 * Shows a single-choice list of SortBean entries, by default as a bottom sheet, and reports the
 * tapped entry through onSure. The constructor copies the given list, inflates the layout and
 * builds the adapter at once, so setters work before show. The index currPosi holds the chosen
 * row; setSelectedItem, setListData and show reapply it to the adapter, so the highlight survives
 * data changes and re-showing. The close icon calls the cancel listener and then dismisses the
 * dialog.
 */
package com.belbeto.store.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.util.Preconditions;
import com.belbeto.store.R;
import com.belbeto.store.base.entity.SortBean;
import com.belbeto.store.dialog.adapter.SingleListDialogAdapter;
import com.vallevan.baselib.tools.MaxHeightRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class CommonSingleListDialog extends Dialog {

    private Context mContext;
    private View contentView;
    private SingleListDialogListener listener;
    private SingleListDialogCancleListener cancleListener;
    private MaxHeightRecyclerView rvList;
    private ImageView ivClose;
    private TextView tvTitleName;
    private RelativeLayout rlTitle;
    /**
     * Own copy of the entries; clearing or changing the caller's list later does not affect it.
     */
    List<SortBean> mDatas = new ArrayList<>();
    private int currPosi = 0;
    SingleListDialogAdapter singleAdapter;

    public CommonSingleListDialog(Context context, List<SortBean> mDatas) {
        super(context, R.style.public_dialog_no_padding);
        this.mContext = context;
        this.mDatas.clear();
        this.mDatas.addAll(mDatas);
        // contentView is always null here, so the default layout is always inflated.
        if (contentView == null) {
            contentView = LayoutInflater.from(mContext).inflate(R.layout.public_dialog_single_list, null);
        }
        ivClose = contentView.findViewById(R.id.dialog_close);
        rlTitle = contentView.findViewById(R.id.rl_title);
        rvList = contentView.findViewById(R.id.rv_list);
        tvTitleName = contentView.findViewById(R.id.tv_title_name);
        // The null checks let a layout without a close icon or list still build; initList runs
        // only when the list view exists.
        if (ivClose != null) {
            ivClose.setOnClickListener(v -> {
                if (null != cancleListener) {
                    cancleListener.onCancel();
                }
                dismiss();
            });
        }
        if (rvList != null) {
            initList();
        }

    }

    public void setListener(SingleListDialogListener listener) {
        this.listener = listener;
    }

    public void setListener(SingleListDialogCancleListener listener) {
        this.cancleListener = listener;
    }

    public void setTitleName(String titleName) {
        // Rejects a null title with an exception before touching the view.
        Preconditions.checkNotNull(titleName);
        if (tvTitleName != null) {
            tvTitleName.setText(titleName);
        }
    }


    public void hideTitleView(boolean hideTitleView) {
        if (hideTitleView) {
            rlTitle.setVisibility(View.GONE);
            // Hiding also zeroes the list padding; showing the title again does not restore it.
            rvList.setPadding(0, 0, 0, 0);
        } else {
            rlTitle.setVisibility(View.VISIBLE);
        }
    }

    public void setBottomShow() {
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.public_dialogBottom);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(contentView);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);
        // Always ends up bottom-aligned with the bottom slide animation.
        setBottomShow();
    }

    public void initList() {
        singleAdapter = new SingleListDialogAdapter();
        rvList.setLayoutManager(new LinearLayoutManager(mContext));
        singleAdapter.addData(mDatas);
        rvList.setAdapter(singleAdapter);
        // Dismisses first, then records and highlights the tapped position, so the same row is
        // highlighted when the dialog opens again.
        singleAdapter.setOnItemClickListener((adapter, view, position) -> {
            CommonSingleListDialog.this.dismiss();
            currPosi = position;
            singleAdapter.setSelectedPosition(position);
            SortBean item = singleAdapter.getItem(position);
            if (listener != null) {
                listener.onSure(item);
            }
        });
        singleAdapter.setSelectedPosition(currPosi);
    }

    public void setListData(List<SortBean> mData) {
        if (singleAdapter == null) {
            return;
        }
        // A null or empty list keeps the current entries; in either case the stored index is
        // reapplied unchanged.
        if (mData != null && mData.size() != 0) {
            mDatas.clear();
            mDatas.addAll(mData);
            singleAdapter.getData().clear();
            singleAdapter.getData().addAll(mData);
            singleAdapter.notifyDataSetChanged();
        }
        singleAdapter.setSelectedPosition(currPosi);
    }

    public void setSelectedItem(int currPosi) {
        // The index is stored even when it is out of range or there is no adapter yet; it is
        // highlighted only when it fits the current data.
        if (singleAdapter != null && singleAdapter.getData().size() > currPosi) {
            singleAdapter.setSelectedPosition(currPosi);
        }
        this.currPosi = currPosi;

    }

    public void setSelectedItem(String content) {
        if (singleAdapter == null || singleAdapter.getData().size() <= 0) return;
        // The loop does not stop at a match, so with duplicate contents the last one wins. For
        // "A","B","A" and "A", index 2 is selected; no match leaves the selection unchanged.
        for (int i = 0; i < singleAdapter.getData().size(); i++) {
            if (TextUtils.equals(content, singleAdapter.getData().get(i).getContent())) {
                currPosi = i;
                singleAdapter.setSelectedPosition(i);
            }

        }
    }

    @Override
    public void show() {
        // Reapplies the stored index on every show, so the highlight matches the last selection.
        singleAdapter.setSelectedPosition(currPosi);
        super.show();
    }

    public View getContentView() {
        return contentView;
    }


    public interface SingleListDialogListener {
        void onSure(SortBean recordsBean);
    }

    public interface SingleListDialogCancleListener {
        void onCancel();
    }


}
