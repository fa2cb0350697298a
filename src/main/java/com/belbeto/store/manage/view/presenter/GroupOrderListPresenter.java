/*
 * Requests one page of group orders for a GroupOrderView and passes either the page or the
 * server's message back to it. The request uses the shared HttpService, the singleIoToMain
 * composition and a BaseObserver bound to the lifecycle and context.
 */
package com.belbeto.store.manage.view.presenter;

import android.content.Context;

import androidx.lifecycle.Lifecycle;

import com.belbeto.store.base.BasePresenter;
import com.belbeto.store.manage.entity.GroupOrderBean;
import com.belbeto.store.manage.entity.PaginationData;
import com.belbeto.store.network.HttpService;
import com.belbeto.store.network.ObjectEty;
import com.vallevan.baselib.http.use.BaseObserver;

import app.common.util.RxSchedulers;
import store.manage.view.GroupOrderView;

/**
 * Presenter for group orders. groupOrderView is the view given to the base class, kept with its
 * GroupOrderView type.
 */
public class GroupOrderListPresenter extends BasePresenter {
    private GroupOrderView groupOrderView;

    public GroupOrderListPresenter(Context context, Lifecycle lifecycle, GroupOrderView listener) {
        super(context, lifecycle, listener);
        this.groupOrderView = listener;
    }

    /**
     * requestParams and count go straight to getGroupOrder, so their meaning is set by that
     * service method.
     */
    public void loadGroupOrders(Object requestParams, int count) {
        HttpService.getInstance().getGroupOrder(requestParams, count).compose(RxSchedulers.singleIoToMain()).subscribe(new BaseObserver<ObjectEty<PaginationData<GroupOrderBean>>>(lifecycle, context) {
            @Override
            public void showResponseError(ObjectEty<PaginationData<GroupOrderBean>> response) {
                // This override does not call super, so only the view's error callback runs, and
                // it receives the server message.
                groupOrderView.showGroupOrderError(response.getMessage());
            }

            @Override
            public void onSuccess(ObjectEty<PaginationData<GroupOrderBean>> response) {
                // The data goes to the view without a null check, so a response with no data gives
                // showGroupOrderPage a null page.
                groupOrderView.showGroupOrderPage(response.getData());
            }
        });
    }
}
