/*
 * Loads one page of merchant orders for an untyped request body and hands the PaginationData to a
 * VendorOrderView. A server error response goes to showOrderError with the server's message, and
 * the override skips super, so the base handling is bypassed. Thrown errors are left to the base
 * observer, since onError is not overridden.
 */
package com.belbeto.store.manage.view.presenter;

import android.content.Context;

import androidx.lifecycle.Lifecycle;

import com.belbeto.store.base.BasePresenter;
import com.belbeto.store.manage.entity.PaginationData;
import com.belbeto.store.manage.entity.VendorOrderBean;
import com.belbeto.store.network.HttpService;
import com.belbeto.store.network.ObjectEty;
import com.vallevan.baselib.http.use.BaseObserver;

import app.common.util.RxSchedulers;
import store.manage.view.VendorOrderView;

/**
 * <p>
 * 描述：  商户订单相关
 */
public class FranchiseeVendorOrderListPresenter extends BasePresenter {

    /**
     * Same object as the base listener, held as VendorOrderView so its order methods can be
     * called.
     */
    private VendorOrderView viewListener;

    public FranchiseeVendorOrderListPresenter(Context context, Lifecycle lifecycle, VendorOrderView listener) {
        super(context, lifecycle, listener);
        viewListener = listener;
    }

    /**
     * 商户订单
     */
    public void loadVendorOrders(Object request) {
        HttpService.getInstance().getVendorOrder(request)
                .compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<PaginationData<VendorOrderBean>>>(lifecycle, context) {

                    @Override
                    public void showResponseError(ObjectEty<PaginationData<VendorOrderBean>> response) {
                        viewListener.showOrderError(response.getMessage());
                    }

                    @Override
                    public void onSuccess(ObjectEty<PaginationData<VendorOrderBean>> response) {
                        // getData() is passed without a null check, so showOrderPage receives
                        // whatever the response holds, null included.
                        viewListener.showOrderPage(response.getData());
                    }
                });
    }
}
