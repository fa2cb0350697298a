/*
 * Loads a shop's operation data through OperationManagePresenter and shows either a redirect
 * banner group or an empty group. initData binds views, creates the presenter and fetches only
 * when the network is connected; otherwise it shows the empty view, whose tap retries the fetch.
 * onRemoteDataCallBack handles action 1 with the loaded bean and 10001 for a network error. Each
 * click target opens RedirectGoodsActivity.
 */
package com.belbeto.store.manage.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import com.belbeto.store.R;
import com.belbeto.store.base.CacheHelp;
import com.belbeto.store.base.StatusBarAct;
import com.belbeto.store.manage.entity.OperationManageBean;
import com.belbeto.store.manage.entity.RedirectBean;
import com.belbeto.store.manage.view.presenter.OperationManagePresenter;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.network.ObjectEty;
import app.util.AppUtils;
import com.belbeto.store.view.PublicEmptyView;
import com.vallevan.baselib.http.utils.NetworkUtils;
import com.vallevan.baselib.tools.GlideUtil;

public class OperationManageActivity extends StatusBarAct implements IPresenterListener {
    private OperationManagePresenter mPresenter;

    private Group groupRedirect, groupEmpty;

    // 引流爆款时的控件
    private ImageView ivRedirect;

    private TextView btnToSet;


    private PublicEmptyView emptyView;

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_operation_manage;
    }

    @Override
    protected void initData() {
        setToolBar("运营管理");
        initUI();
        // Created after initUI, but the retry listener set there reads mPresenter only when
        // tapped, so it uses this instance.
        mPresenter = new OperationManagePresenter(this, mLifecycle, this);
        if (NetworkUtils.isConnected(this)) {
            setVisibility(R.id.empty_view, View.GONE);
            mPresenter.getOperationData();
        } else {
            setVisibility(R.id.empty_view, View.VISIBLE);
        }
    }

    private void initUI() {
        groupRedirect = findViewById(R.id.group_redirect);
        groupEmpty = findViewById(R.id.group_empty);
        ivRedirect = findViewById(R.id.iv_redirect);
        btnToSet = findViewById(R.id.tv_to_set);
        emptyView = findViewById(R.id.empty_view);
        emptyView.setListener(v -> mPresenter.getOperationData());
        // The image, the valid-date text and the set button all open RedirectGoodsActivity with no
        // extras.
        AppUtils.setDebouncedClick(findViewById(R.id.iv_redirect), v -> {
            navigateTo(RedirectGoodsActivity.class, null);
        });
        AppUtils.setDebouncedClick(findViewById(R.id.tv_valid_date), v -> {
            navigateTo(RedirectGoodsActivity.class, null);
        });
        AppUtils.setDebouncedClick(findViewById(R.id.tv_to_set), v -> {
            navigateTo(RedirectGoodsActivity.class, null);
        });
    }

    @Override
    public void onRemoteDataCallBack(int action, Object object) {
        // Hidden first on every callback so that a success after a retry clears an earlier error
        // tip; case 10001 shows it again.
        setVisibility(R.id.empty_view, View.GONE);
        switch (action) {
            case 1:
                // Expects action 1 to carry an ObjectEty whose data is an OperationManageBean; any
                // other payload type throws ClassCastException here.
                OperationManageBean bean = (OperationManageBean) ((ObjectEty) object).getData();
                // A missing bean and a bean with no banner are both treated as empty: the redirect
                // group is hidden and the empty group is shown.
                if (bean == null || bean.getShopSpecialBannerVO() == null) {
                    groupRedirect.setVisibility(View.GONE);
                    groupEmpty.setVisibility(View.VISIBLE);
                } else {
                    groupEmpty.setVisibility(View.GONE);
                    groupRedirect.setVisibility(View.VISIBLE);
                    if (bean == null || bean.getShopSpecialBannerVO() == null) {
                        btnToSet.setEnabled(false);
                    } else {
                        RedirectBean redirectBean = bean.getShopSpecialBannerVO();
                        // The image address is the base string from CacheHelp joined with the
                        // relative bgImage path; an empty path leaves the image view unchanged.
                        if (!TextUtils.isEmpty(redirectBean.getBgImage()))
                            GlideUtil.load(this, ivRedirect, CacheHelp.instance().getAliOss() + redirectBean.getBgImage());
                    }
                }
                break;
            // 网络错误
            case 10001:
                // Only the network-error code brings the empty view back; other action codes leave
                // it hidden.
                setVisibility(R.id.empty_view, View.VISIBLE);
                emptyView.setTipsContent(getString(R.string.rcy_network_error));
                break;

        }

    }

}
