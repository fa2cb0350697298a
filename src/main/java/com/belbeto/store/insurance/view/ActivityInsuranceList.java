/*
 * Shows the shop's policy details: a header with policy fields, one row per insured delivery
 * person, and a footer with two tappable hotline numbers. initViews builds the presenter and
 * adapter, and initListeners requests the data for the current shop. The id 3 callback inflates
 * and fills the header and footer, loads the rows, and posts the footer sizing until after layout.
 */
package com.belbeto.store.insurance.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.Nullable;

import com.belbeto.store.R;
import com.belbeto.store.base.StatusBarAct;
import com.belbeto.store.insurance.adapter.InsuranceAdapter;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.network.ObjectEty;
import com.belbeto.store.view.ColorTextView;

import app.account.AppSession;
import store.overview.DeliveryOverview;
import app.util.AppUtils;
import app.toast.DensityUtils;
import app.toast.StatusBarUtil;

public class ActivityInsuranceList extends StatusBarAct implements IPresenterListener {

    private RecyclerView recyclerView;
    private InsuranceAdapter adapter;
    private View headView, footView;
    private InsurancePresenter presenter;
    /**
     * Number of delivery rows. It stays 0 when the list is null, so the footer sizing then counts
     * the header alone.
     */
    private int insuranceCount;

    @Override
    public int getLayoutId() {
        return R.layout.act_insurance_list;
    }

    private void initRecyclerView() {
        recyclerView = findViewById(R.id.recycleView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new InsuranceAdapter(R.layout.item_insurance_user);
        recyclerView.setAdapter(adapter);
    }

    private void updateFooter() {
        // Estimates where the content ends by assuming each row is 88dp tall below the header. If
        // the space left above the bottom, minus the status bar, is at least 100dp, the footer is
        // stretched to fill it. Example: with bottom 2000px, header 400px, density 3 and 3 rows
        // (792px), and a 72px status bar, 736px is left. That is above 300px, so the footer
        // becomes 736px tall; below 300px it keeps its layout height.
        int top = headView.getHeight() + DensityUtils.dp2px(this, 88.0F) * insuranceCount;
        if (recyclerView.getBottom() - top - StatusBarUtil.getStatusBarHeight(this) >= DensityUtils.dp2px(this, 100.0F)) {
            // The cast holds because the footer was inflated with recyclerView as parent, which
            // gives it RecyclerView layout params.
            ViewGroup.LayoutParams layoutParams = (RecyclerView.LayoutParams) footView.getLayoutParams();
            layoutParams.height = recyclerView.getBottom() - top - StatusBarUtil.getStatusBarHeight(this);
            footView.setLayoutParams(layoutParams);
        }
        adapter.addFooterView(footView);
    }

    private void dialPhone(String phone, View v) {
        AppUtils.dialPhone(ActivityInsuranceList.this, phone);
    }

    private void postFooterUpdate() {
        // Posted so it runs after the next layout pass, when the newly added header has a real
        // height instead of 0.
        recyclerView.post(() -> updateFooter());
    }

    private void bindClickableText(int viewId, String label, String phone) {
        // An empty number leaves the view with its layout text and no click handler.
        if (TextUtils.isEmpty(phone)) return;
        ColorTextView view = footView.findViewById(viewId);
        view.setOnClickListener(v -> dialPhone(phone, v));
        // Shows the label followed by the number, passing the number and R.color.main to
        // applyColorById; tapping the view dials the number.
        view.applyColorById(label + phone, phone, R.color.main);
    }

    private void setHeadText(int viewId, String text) {
        ((TextView) headView.findViewById(viewId)).setText(text);
    }

    @Override
    public void onRemoteDataCallBack(int id, Object data) {
        if (id == 3) {
            DeliveryOverview ety = ((ObjectEty<DeliveryOverview>) data).getData();
            // A null payload skips the whole update, leaving the list with no header, rows or
            // footer.
            if (ety == null) return;
            headView = getLayoutInflater().inflate(R.layout.item_insurance_head, recyclerView, false);
            footView = getLayoutInflater().inflate(R.layout.item_insurance_foot, recyclerView, false);

            setHeadText(R.id.insuranceName, ety.getPhone());
            setHeadText(R.id.insurance_shop_name, ety.getAvatar());
            setHeadText(R.id.insurance_shop_user, ety.getAddress());
            setHeadText(R.id.insurance_shop_num, ety.getStatus() + "人");
            setHeadText(R.id.insurance_shop_time, ety.getCode() + " 至 " + ety.getShortName());
            bindClickableText(R.id.phone, "24小时理赔热线：", ety.getRegion());
            bindClickableText(R.id.phone2, "服务专员热线：", ety.getRemark());
            // The header is added before the rows are set. The footer is added later in
            // updateFooter, once its height is settled.
            adapter.addHeaderView(headView);
            adapter.setList(ety.getDeliveryMans());
            if (ety.getDeliveryMans() != null) {
                insuranceCount = ety.getDeliveryMans().size();
            }
            postFooterUpdate();
        }
    }

    @Override
    public void initListeners() {
        setToolbarTitle("保单详情");
        presenter.loadInsuranceInfo(AppSession.getInstance().getShopId());
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // The presenter must exist before initListeners calls loadInsuranceInfo.
        presenter = new InsurancePresenter(this, lifecycle, this);
        initRecyclerView();
    }
}
