/*
 * Shows a two-entry drop-down for picking a time range and returns the entry the user picks. The
 * static show method builds the XPopup anchored under a view, with a shadow, destroy-on-dismiss
 * and 8dp rounded corners. onCreate binds a TimeRangAdapter and fills it locally. The entries are
 * "全部" with id 0 and a specified range with id 1, and the entry whose id equals timeType is
 * flagged. A tap passes the bean to the listener, if there is one, and dismisses the popup.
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
import com.belbeto.store.wallet.adapter.TimeRangAdapter;
import com.belbeto.store.wallet.entity.IWalletType;
import com.belbeto.store.wallet.entity.TimeRangClassifyBean;

import e.w.a.callback.SuccessCallback;
import app.util.DensityUtils;

import java.util.ArrayList;
import java.util.List;

//时间范围选择
public class TimeRangPop extends PartShadowPopupView {

    private RecyclerView recyclerView;
    private TimeRangAdapter adapter;
    private PublicEmptyView emptyView;
    private SuccessCallback<TimeRangClassifyBean> listener;
    /**
     * Compared against 0 and 1 in getData to choose which entry is flagged.
     */
    private @IWalletType.TimeType
    int timeType;
    /**
     * Shown on the second entry as its text value. It may be null, and it is passed on unchanged.
     */
    private String timeStr;

    public TimeRangPop(@NonNull Context context, @IWalletType.TimeType int timeType, String timeStr, SuccessCallback<TimeRangClassifyBean> listener) {
        super(context);
        this.listener = listener;
        this.timeType = timeType;
        this.timeStr = timeStr;
    }


    public static void show(@NonNull Context context,
                            View view,
                            @IWalletType.TimeType int timeType,
                            String timeStr,
                            XPopupCallback xPopupCallback,
                            SuccessCallback<TimeRangClassifyBean> listener) {

        new XPopup.Builder(context)
                .hasShadowBg(true)
                .isDestroyOnDismiss(true)
                .atView(view)
                .setPopupCallback(xPopupCallback)
                .borderRadius(DensityUtils.dp(context, 8))
                .asCustom(new TimeRangPop(context, timeType, timeStr, listener))
                .show();
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_income_category;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        adapter = new TimeRangAdapter();
        // The empty state can never show in practice, because getData always supplies two entries.
        adapter.setEmptyImageAndText(R.drawable.img_empty_order, "暂无数据");
        emptyView = findViewById(R.id.empty_view);
        recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        emptyView.setListener(new PublicEmptyView.ClickListener() {
            @Override
            public void onEmptyButtonClick(PublicEmptyView emptyView) {
                refreshData();
            }
        });

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> quickAdapter, @NonNull View view, int position) {
                TimeRangClassifyBean item = adapter.getItem(position);
                if (listener != null) {
                    listener.onSuccess(item);
                }
                dismiss();
            }
        });
        // This runs after the adapter is set so the two entries appear on first display.
        refreshData();
    }

    private void refreshData() {
        getData();
    }

    private void getData() {
        List<TimeRangClassifyBean> list = new ArrayList<>();
        // The last argument is true only when timeType is 0. If timeType is neither 0 nor 1,
        // neither entry is flagged.
        list.add(new TimeRangClassifyBean("全部", null, 0, timeType == 0));
        // This entry carries timeStr as its value and id 1, and is flagged when timeType is 1.
        list.add(new TimeRangClassifyBean("指定时间范围", timeStr, 1, timeType == 1));
        setData(list);
    }

    private void setData(List<TimeRangClassifyBean> list) {
        // Both entries go to the adapter as a single page.
        adapter.setPageData(list, false, adapter.getPageSize());
    }


}
