/*
 * Bottom popup for picking one or more identity labels from a four-column grid. The caller's
 * MatchFilterBean list is shown as given; tapping a cell flips that bean's isSelected flag, and
 * confirm gathers every flagged bean and hands them to the SuccessCallback. Cancel closes without
 * calling back. getAdapter creates the adapter lazily, so onCreate and confirmSelection work on
 * the same instance.
 */
package com.belbeto.store.manage.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lxj.xpopup.core.BottomPopupView;
import com.belbeto.store.R;
import com.belbeto.store.match.adapter.CookLabelAdapter;
import com.belbeto.store.match.entity.MatchFilterBean;

import e.w.a.callback.SuccessCallback;
import app.toast.ToastUtils2;

import com.google.common.collect.Lists;
import com.lxj.xpopup.XPopup;

import java.util.List;

public class CookLabelPopup extends BottomPopupView {
    /**
     * Filled only in confirmSelection and stays null until the first confirm.
     */
    private List<MatchFilterBean> selectedItems;
    private List<MatchFilterBean> initialItems;
    private SuccessCallback<List<MatchFilterBean>> listener;

    private RecyclerView recyclerView;
    private CookLabelAdapter adapter;


    public CookLabelPopup(@NonNull Context context, List<MatchFilterBean> list, SuccessCallback<List<MatchFilterBean>> stringSuccessCallback) {
        super(context);
        this.listener = stringSuccessCallback;
        this.initialItems = list;
    }

    private void onConfirmClick(View view) {
        confirmSelection();
    }

    private void onCancelClick(View view) {
        dismissPopup();
    }

    private void dismissPopup() {
        dismiss();
    }

    /**
     * Selection lives on the beans themselves, so it is read back from the adapter data rather
     * than tracked separately. With nothing selected, a toast asks for at least one choice and the
     * popup stays open; otherwise the list goes to the listener, if set, and the popup closes.
     */
    private void confirmSelection() {
        if (selectedItems == null) {
            selectedItems = Lists.newArrayList();
        }
        List<MatchFilterBean> data = getAdapter().getData();
        for (MatchFilterBean item : data) {
            if (item.isSelected) {
                selectedItems.add(item);
            }
        }
        if (selectedItems.size() == 0) {
            ToastUtils2.show(getContext(), "请至少选择一项", 2);
            return;
        }
        if (listener != null) {
            listener.onSuccess(selectedItems);
        }
        dismiss();
    }



    /**
     * 显示弹框
     */
    public static void show(Context context, List<MatchFilterBean> list, SuccessCallback<List<MatchFilterBean>> stringSuccessCallback) {

        new XPopup.Builder(context)
                .hasShadowBg(Boolean.TRUE)
                .isDestroyOnDismiss(true)
                .moveUpToKeyboard(Boolean.FALSE)
                .asCustom(new CookLabelPopup(context, list, stringSuccessCallback))
                .show();
    }


    @Override
    public void onCreate() {
        super.onCreate();
        TextView tv_title = findViewById(R.id.tv_title);
        // The popup_match_skill layout is retitled here to choose identity.
        tv_title.setText("选择身份");
        recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        recyclerView.setAdapter(getAdapter());
        getAdapter().setNewInstance(initialItems);
        getAdapter().setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int pos) {
                List<MatchFilterBean> list = getAdapter().getData();
                list.get(pos).isSelected = !list.get(pos).isSelected;
                getAdapter().notifyItemChanged(pos);
            }
        });
        findViewById(R.id.tv_confirm).setOnClickListener(this::onConfirmClick);
        findViewById(R.id.tv_cancel).setOnClickListener(this::onCancelClick);
    }

    public CookLabelAdapter getAdapter() {
        if (adapter == null) {
            adapter = new CookLabelAdapter();
        }
        return adapter;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_match_skill;
    }
}
