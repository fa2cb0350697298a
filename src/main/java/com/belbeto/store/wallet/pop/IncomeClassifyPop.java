/*
 * Shows a drop-down list anchored under a view and returns the entry the user picks, without any
 * network request. The static show method builds the XPopup with a shadow background and
 * destroy-on-dismiss, then onCreate binds a RecyclerView to an IncomeClassifyAdapter and fills it
 * locally. showType selects the entries: income types for 0, withdrawal statuses for 1. Every
 * entry also carries the caller's type value unchanged. A tap passes that entry to the listener
 * and closes the popup.
 */
package com.belbeto.store.wallet.pop;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.PartShadowPopupView;
import com.lxj.xpopup.interfaces.XPopupCallback;
import com.belbeto.store.R;
import com.belbeto.store.view.PublicEmptyView;
import com.belbeto.store.wallet.adapter.IncomeClassifyAdapter;
import com.belbeto.store.wallet.entity.IncomeClassifyBean;

import e.w.a.callback.SuccessCallback;
import wallet.label.WalletLabels;

import java.util.ArrayList;
import java.util.List;

public class IncomeClassifyPop extends PartShadowPopupView {

    private RecyclerView recyclerView;
    private IncomeClassifyAdapter adapter;
    private PublicEmptyView emptyView;
    private SuccessCallback<IncomeClassifyBean> listener;
    /**
     * Nullable, and it is copied as is into every bean built in getData.
     */
    private Integer type;
    /**
     * Values other than 0 or 1 match no case in getData, so the list holds only the "全部" entry.
     */
    private int showType;

    public IncomeClassifyPop(@NonNull Context context, int showType, Integer type, SuccessCallback<IncomeClassifyBean> listener) {
        super(context);
        this.listener = listener;
        this.type = type;
        this.showType = showType;
    }


    /**
     * Because the popup is destroyed on dismiss, each call builds a new instance and reloads its
     * list. xPopupCallback receives the popup's show and dismiss events.
     */
    public static void show(@NonNull Context context,
                            View view,
                            int showType,
                            Integer type,
                            XPopupCallback xPopupCallback,
                            SuccessCallback<IncomeClassifyBean> listener) {

        new XPopup.Builder(context)
                .hasShadowBg(true)
                .isDestroyOnDismiss(true)
                .atView(view)
                .setPopupCallback(xPopupCallback)
                .asCustom(new IncomeClassifyPop(context, showType, type, listener))
                .show();
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_income_category;
    }

    @Override
    public void onCreate() {
        // The superclass inflates the layout from getImplLayoutId, so the findViewById calls below
        // must come after this call.
        super.onCreate();
        adapter = new IncomeClassifyAdapter();
        adapter.setEmptyImageAndText(R.drawable.img_empty_order, "暂无数据");
        emptyView = findViewById(R.id.empty_view);
        recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        // Retrying rebuilds the same fixed list, because the data never comes from the network.
        emptyView.setListener(new PublicEmptyView.ClickListener() {
            @Override
            public void onEmptyButtonClick(PublicEmptyView emptyView) {
                refreshData();
            }
        });

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> quickAdapter, @NonNull View view, int position) {
                // The chosen bean goes back as is, including the null value of the first entry.
                // The listener is optional, and dismiss runs either way.
                IncomeClassifyBean item = adapter.getItem(position);
                if (listener != null) {
                    listener.onSuccess(item);
                }
                dismiss();
            }
        });
        // This runs last so the adapter is already attached when the first list arrives.
        refreshData();
    }

    private void refreshData() {
        getData();
    }

    private void getData() {
        List<IncomeClassifyBean> list = new ArrayList<>();
        // This entry is always added first with a null value, so the list is never empty.
        list.add(new IncomeClassifyBean("全部", null, type));
        switch (showType) {
            case 0:
                // The income codes are 1, 2, 3 and 5, with no 4. Each label comes from
                // WalletLabels for the same code.
                list.add(new IncomeClassifyBean(WalletLabels.getIncomeTypeName(1), 1, type));
                list.add(new IncomeClassifyBean(WalletLabels.getIncomeTypeName(2), 2, type));
                list.add(new IncomeClassifyBean(WalletLabels.getIncomeTypeName(3), 3, type));
                list.add(new IncomeClassifyBean(WalletLabels.getIncomeTypeName(5), 5, type));
                break;
            case 1:
                // Withdrawal statuses 1 to 3, labelled by WalletLabels.
                list.add(new IncomeClassifyBean(WalletLabels.getWithdrawStatusName(1), 1, type));
                list.add(new IncomeClassifyBean(WalletLabels.getWithdrawStatusName(2), 2, type));
                list.add(new IncomeClassifyBean(WalletLabels.getWithdrawStatusName(3), 3, type));
                break;
        }

        setData(list);
    }

    private void setData(List<IncomeClassifyBean> list) {
        // The whole list is handed over as one page, using the adapter's own page size.
        adapter.setPageData(list, false, adapter.getPageSize());
    }


}
