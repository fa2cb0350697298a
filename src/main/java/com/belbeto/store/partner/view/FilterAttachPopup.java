/*
 * Drop-down filter panel with two three-column option grids, one for order status and one for fee
 * range, each preselected from the FilterBean passed in. Taps only move the highlighted choice
 * inside each adapter, and the bean stays untouched while the user picks. The confirm button
 * copies both selected indices into the bean, hands that same bean to the callback and dismisses.
 * The reset button returns both grids to their first option without applying or closing.
 */
package com.belbeto.store.partner.view;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lxj.xpopup.impl.PartShadowPopupView;
import com.belbeto.store.R;
import com.belbeto.store.partner.adapter.PartnerFilterAdapter;
import com.belbeto.store.partner.bean.FilterBean;

import app.store.core.callback.ValueCallback;

public class FilterAttachPopup extends PartShadowPopupView {
    /**
     * Shared with the caller: confirming writes into this very object, not into a new one.
     */
    private FilterBean bean;
    private ValueCallback<FilterBean> callBack;

    public FilterAttachPopup(@NonNull Context context, FilterBean bean, ValueCallback<FilterBean> callBack) {
        super(context);
        this.bean = bean;
        this.callBack = callBack;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        RecyclerView recycler_1 = findViewById(R.id.recycler_1);
        RecyclerView recycler_2 = findViewById(R.id.recycler_2);
        recycler_1.setLayoutManager(new GridLayoutManager(getContext(), 3));
        recycler_2.setLayoutManager(new GridLayoutManager(getContext(), 3));
        PartnerFilterAdapter st_adp = new PartnerFilterAdapter();
        PartnerFilterAdapter fee_adp = new PartnerFilterAdapter();
        // The selection is set before any labels are added, so the stored index is simply a
        // position in the label order below. For example, status 3 is the fourth status label and
        // fee 4 is the last fee label.
        st_adp.setSelectedPosition(bean.filter_status);
        fee_adp.setSelectedPosition(bean.filter_fee);
        st_adp.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                st_adp.setSelectedPosition(position);
            }
        });
        fee_adp.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                fee_adp.setSelectedPosition(position);
            }
        });

        recycler_1.setAdapter(st_adp);
        recycler_2.setAdapter(fee_adp);
        st_adp.addData("全部");
        st_adp.addData("待支付");
        st_adp.addData("未开始");
        st_adp.addData("进行中");
        st_adp.addData("待确认");
        st_adp.addData("已完成");
        st_adp.addData("已取消");
        fee_adp.addData("全部");
        fee_adp.addData("0~1000");
        fee_adp.addData("1000~3000");
        fee_adp.addData("3000~10000");
        fee_adp.addData("10000以上");

        // Reset only changes what is highlighted; the bean and the callback are left alone until
        // confirm is pressed.
        findViewById(R.id.button_2).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                st_adp.setSelectedPosition(0);
                fee_adp.setSelectedPosition(0);
            }
        });
        findViewById(R.id.button_1).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both indices are copied only here, so a popup closed any other way leaves the
                // bean's earlier choices as they were.
                bean.filter_status = st_adp.getSelectedPosition();
                bean.filter_fee = fee_adp.getSelectedPosition();
                callBack.onResult(bean);
                dismiss();
            }
        });

    }

    @Override
    public int getImplLayoutId() {
        return R.layout.custom_attach_filter;
    }
}
