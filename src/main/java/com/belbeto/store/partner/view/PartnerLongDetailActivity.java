/*
 * Shows the detail of one long-term on-site service sign: the shop header plus a list of service
 * records. `start()` packs `signId` and `serviceType` into the intent. `initView` reads them,
 * creates the presenter with this activity as its default listener, and builds the list.
 * `initData` then asks for the sign detail, which arrives in `onRemoteDataCallBack` and fills the
 * header and rows. Row buttons use their own one-off listeners, so confirm and rating results
 * never reach `onRemoteDataCallBack`; they patch the clicked row and set a refresh flag instead.
 */
package com.belbeto.store.partner.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import app.toast.ImageLoader;
import app.toast.ToastUtils2;
import com.belbeto.store.R;
import com.belbeto.store.base.StatusBarAct;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.partner.adapter.PartnerLongAdapter;
import com.belbeto.store.partner.adapter.PartnerPresenter;
import com.belbeto.store.partner.bean.PartnerServiceBean;
import com.belbeto.store.partner.fragment.ServiceRecordFragment;
import app.util.ImageUrlUtils;
import com.ruffian.library.widget.RTextView;

/**
 * 长期上门服务详情
 */
public class PartnerLongDetailActivity extends StatusBarAct implements IPresenterListener {

    private PartnerLongAdapter adapter;
    /**
     * Defaults to 0 when the extra is missing. It is handed to the adapter and picks the role
     * icon: 1 gives `ic_partner_tag`, any other value gives `ic_partner_tag2`.
     */
    private int serviceType;
    private String signId;
    private PartnerPresenter presenter;

    public static void start(Context context, String id, int serviceType) {
        Intent intent = new Intent(context, PartnerLongDetailActivity.class);
        intent.putExtra("serviceType", serviceType);
        intent.putExtra("signId", id);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_long_detail;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            serviceType = intent.getIntExtra("serviceType", 0);
            signId = intent.getStringExtra("signId");
        }
        // Must run before `initData`, which calls `presenter.fetchSignDetail`.
        presenter = new PartnerPresenter(this, lifecycle, this);
        //设置 RecyclerView

        setupRecycler();
    }

    private void setupRecycler() {
        RecyclerView recycler = findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(context));
        adapter = new PartnerLongAdapter(serviceType);

        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Reads the row through the outer typed field rather than the raw `adapter`
                // parameter, so the result is already a `PartnerServiceBean`.
                PartnerServiceBean bean = PartnerLongDetailActivity.this.adapter.getItem(position);
                int id = view.getId();
                if (id == R.id.button) {
                    RTextView textView = (RTextView) view;
                    //确认上门 或评价
                    if (TextUtils.equals(textView.getText(), "确认")) {
                        // A dedicated listener keeps this result out of the activity's
                        // `onRemoteDataCallBack`, which treats every object as sign detail.
                        presenter.confirmCompleteService(false, bean.getServiceId(), new IPresenterListener() {
                            @Override
                            public void onRemoteDataCallBack(int what, Object t) {
                                //修改状态
                                ToastUtils2.show(getContext(), "您已确认上门服务", 2);
                                // The row is patched locally to status 2 instead of refetching,
                                // and only that row is redrawn. The flag makes
                                // the 服务 list (LongServiceFragment) reload.
                                bean.setServiceStatus(2);
                                PartnerLongDetailActivity.this.adapter.notifyItemChanged(position);
                                ServiceRecordFragment.needRefresh = true;
                            }
                        });
                    }
                    if (TextUtils.equals(textView.getText(), "评价")) {
                        presenter.chooseRatingAndEvaluate(false, bean.getServiceId(), new IPresenterListener() {
                            @Override
                            public void onRemoteDataCallBack(int what, Object t) {

                                // A rated record becomes status 3, one step past the 2 set on
                                // confirmation.
                                bean.setServiceStatus(3);
                                // The callback object is taken as the chosen rating and stored on
                                // the row beside the new status.
                                bean.setEvaluate((Integer) t);
                                PartnerLongDetailActivity.this.adapter.notifyItemChanged(position);
                                ServiceRecordFragment.needRefresh = true;
                            }
                        });

                    }
                }
            }
        });

        recycler.setAdapter(adapter);
    }

    @Override
    public void initData() {
        setToolbarTitle("详细信息");
        // `signId` is null here if the intent had no `signId` extra.
        presenter.fetchSignDetail(signId, serviceType);
    }

    @Override
    public void onRemoteDataCallBack(int what, Object t) {
        // Every result delivered to this listener is cast as sign detail, whatever `what` is.
        PartnerServiceBean data = (PartnerServiceBean) t;
        ImageLoader.load(getContext(), getViewById(R.id.iv_shop), ImageUrlUtils.getFullUrl(data.getShopLogo()));
        setText(R.id.tv_shop, data.getShopShort());
        setText(R.id.tv_address, data.getShopAddress());
        setText(R.id.tv_distance, data.getDistance());
        // Replaces all rows with the fetched records.
        adapter.setList(data.getServiceRecordList());
        ((CallPhoneButton) getViewById(R.id.btn_call)).setPhone(data.getShopMobile());
        // Repeats the role choice made for the adapter: `serviceType` 1 shows the first tag icon.
        setImageResource(R.id.iv_role_type, serviceType == 1 ? R.drawable.ic_partner_tag : R.drawable.ic_partner_tag2);

    }
}
