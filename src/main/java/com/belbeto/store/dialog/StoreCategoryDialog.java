/*
 * Implements a bottom dialog that lists vendor categories for a single choice, together with a
 * "select all" checkbox. Picking a row unchecks the box and stores that row's id. Checking the box
 * clears the stored id, so the listener then receives an empty id for "all". The category list
 * comes from the fragment arguments when they hold one, and otherwise from the constructor.
 */
package com.belbeto.store.dialog;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbeto.store.R;
import com.belbeto.store.manage.entity.VendorCategoryBean;

import app.toast.BaseDialog;
import app.toast.ToastUtils2;

import java.util.ArrayList;
import java.util.List;

public class StoreCategoryDialog extends BaseDialog implements View.OnClickListener {
    private CheckBox selectAllBox;
    private Adapter adapter;
    /**
     * Holds the id of the chosen row. It is set to empty whenever the select-all box changes, and
     * for a checked box it stays empty.
     */
    private String selectedId;
    private OnCategorySelectListener listener;
    private List<VendorCategoryBean> categories;

    /**
     * 回调函数的接口
     */
    public interface OnCategorySelectListener {
        void onCategorySelected(String selectedId);
    }

    public static StoreCategoryDialog newInstance(List<VendorCategoryBean> categories) {
        Bundle args = new Bundle();
        // The list goes in the arguments, so that a fragment the system recreates lists it again.
        args.putSerializable("categories", new ArrayList<>(categories));
        StoreCategoryDialog fragment = new StoreCategoryDialog();
        fragment.setArguments(args);
        return fragment;
    }

    // 提供设置回调的方法
    public void setOnCategorySelectListener(OnCategorySelectListener listener) {
        this.listener = listener;
    }

    public StoreCategoryDialog() {
    }

    public StoreCategoryDialog(List<VendorCategoryBean> data) {
        this.categories = data;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments take priority over a list passed to the constructor, and replace it when
        // present.
        if (getArguments() != null && getArguments().containsKey("categories")) {
            categories = (List<VendorCategoryBean>) getArguments().getSerializable("categories");
        }
    }

    @Override
    public void initViews(View view) {
        selectAllBox = view.findViewById(R.id.title);
        selectAllBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Runs on both check and uncheck, so any change to the box clears the current id.
                // Only a check also clears the row highlight.
                selectedId = "";
                if (b) {
                    adapter.setSelectedId(selectedId);
                    adapter.notifyDataSetChanged();
                }
            }
        });

        view.findViewById(R.id.submit).setOnClickListener(this);
        view.findViewById(R.id.btn_close).setOnClickListener(this);
        RecyclerView recyclerView = view.findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new Adapter(R.layout.item_category2);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The adapter passed to the callback is typed with wildcards, so the item is taken
                // from the typed field instead.
                VendorCategoryBean item = StoreCategoryDialog.this.adapter.getItem(position);
                // The order matters: unchecking fires the box listener, which empties selectedId.
                // The row's id must be assigned after that, or it would be wiped.
                selectAllBox.setChecked(false);
                selectedId = item.getId();
                StoreCategoryDialog.this.adapter.setSelectedId(selectedId);
                StoreCategoryDialog.this.adapter.notifyDataSetChanged();
            }
        });
        recyclerView.setAdapter(adapter);
        // The list is given to the adapter after views are built, so categories must already be
        // set by onCreate or the constructor.
        adapter.setList(categories);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_store_category;
    }

    @Override
    public int getWindowWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public int getWindowHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public boolean isCanceledOnTouchOutside() {
        return true;
    }

    @Override
    public boolean handleBackKey() {
        return false;
    }

    @Override
    public int getWindowAnimations() {
        return R.style.DialogAnimations;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.submit) {
            if (listener != null) {
                // Submit does nothing without a listener, and the dialog stays open. With one, it
                // needs either the box checked or a row id. A checked box passes an empty id.
                if (!selectAllBox.isChecked() && TextUtils.isEmpty(selectedId)) {
                    ToastUtils2.showText(this.context, "请选择", 2);
                } else {
                    listener.onCategorySelected(selectedId);
                    dismiss();
                }
            }
        }  else if (v.getId() == R.id.btn_close) {
            dismiss();
        }
    }


    /**
     * Marks the row whose id matches selectedId, using TextUtils.equals, so a null or empty
     * selectedId marks no row with a real id.
     */
    public static class Adapter extends BaseQuickAdapter<VendorCategoryBean, BaseViewHolder> {

        public String selectedId;

        public void setSelectedId(String id) {
            this.selectedId = id;
        }

        public Adapter(int layoutId) {
            super(layoutId);
        }

        @Override
        public void convert(@NonNull BaseViewHolder baseViewHolder, VendorCategoryBean categoryBean) {
            // Label category 1 or 2 adds a red HTML prefix before the name. Any other value shows
            // the plain name.
            if (categoryBean.getLabelCategory() == 1) {
                baseViewHolder.setText(R.id.title, Html.fromHtml("<font color='#FF3F30'>(必点)</font>" + categoryBean.getLabelName()));
            } else if (categoryBean.getLabelCategory() == 2) {
                baseViewHolder.setText(R.id.title, Html.fromHtml("<font color='#FF3F30'>(可单点)</font>" + categoryBean.getLabelName()));
            } else {
                baseViewHolder.setText(R.id.title, categoryBean.getLabelName());
            }

            if (TextUtils.equals(selectedId, categoryBean.getId())) {
                baseViewHolder.setImageResource(R.id.img, R.drawable.img_cb_selected);
            } else {
                baseViewHolder.setImageResource(R.id.img, R.drawable.img_cb_un);
            }
        }
    }
}
