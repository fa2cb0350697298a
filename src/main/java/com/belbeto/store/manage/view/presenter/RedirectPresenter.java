/*
 * Presenter for redirect goods: it adds one from a DTO, updates one by shopSkuId and loads a paged
 * list. Results go to the inherited IPresenterListener through onRemoteDataCallBack, with tag 3
 * for add, 2 for update and 1 for the list. Update and list errors are also shown with ToastUtils2
 * using the presenter's context. The static getters at the end return the inherited listener or
 * context and are how the inner observers reach the enclosing presenter.
 */
package com.belbeto.store.manage.view.presenter;

import android.content.Context;

import androidx.lifecycle.Lifecycle;

import com.belbeto.store.base.BasePresenter;
import com.belbeto.store.manage.entity.PaginationData;
import com.belbeto.store.manage.entity.RedirectGoodsBean;
import com.belbeto.store.manage.entity.dto.AddRedirectGoodsDto;
import com.belbeto.store.network.HttpService;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.network.ObjectEty;
import com.vallevan.baselib.http.use.BaseObserver;

import app.common.util.RxSchedulers;
import app.toast.ToastUtils2;

public class RedirectPresenter extends BasePresenter {
    public RedirectPresenter(Context context, Lifecycle lifecycle, IPresenterListener listener) {
        super(context, lifecycle, listener);
    }

    /**
     * 添加跳转商品
     */
    public void addRedirectGoods(AddRedirectGoodsDto request){
        HttpService.getInstance().redirectAdd(request)
                .compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<String>>(lifecycle,context) {
                    @Override
                    public void onRequestFinished() {
                        super.onRequestFinished();
                    }

                    // Both hooks only delegate, so add failures get BaseObserver's default
                    // handling alone.
                    @Override
                    public void showResponseError(ObjectEty<String> response) {
                        super.showResponseError(response);
                    }

                    @Override
                    public void onSuccess(ObjectEty<String> response) {
                        // The DTO's response is forwarded whole under tag 3.
                        getAddListener(RedirectPresenter.this).onRemoteDataCallBack(3,response);
                    }
                });
    }

    /**
     * 更新跳转商品
     */
    public void updateRedirectGoods(String shopSkuId){
        HttpService.getInstance().redirectUpdate(shopSkuId)
                .compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<String>>(lifecycle,context) {
                    @Override
                    public void onRequestFinished() {
                        super.onRequestFinished();
                    }

                    @Override
                    public void showResponseError(ObjectEty<String> response) {
                        super.showResponseError(response);
                        // After the base handling, the server message is also shown with
                        // ToastUtils2 using the presenter's context.
                        ToastUtils2.show(getUpdateToastContext(RedirectPresenter.this),response.getMessage(),2);
                    }

                    @Override
                    public void onSuccess(ObjectEty<String> response) {
                        // shopSkuId is the only request argument; the full response is forwarded
                        // under tag 2.
                        getUpdateListener(RedirectPresenter.this).onRemoteDataCallBack(2,response);
                    }
                });
    }

    /**
     * 跳转商品列表
     */
    public void loadRedirectGoods(Object object){
        HttpService.getInstance().getRedirectGoodsList(object)
                .compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<PaginationData<RedirectGoodsBean>>>(lifecycle) {
                    @Override
                    public void showResponseError(ObjectEty<PaginationData<RedirectGoodsBean>> response) {
                        super.showResponseError(response);
                        ToastUtils2.show(getToastContext(RedirectPresenter.this),response.getMessage(),2);
                    }

                    @Override
                    public void onSuccess(ObjectEty<PaginationData<RedirectGoodsBean>> response) {
                        // A null response or null data produces no callback at all, so the
                        // listener hears nothing for an empty result.
                        if (response != null && response.getData() != null){
                            getListListener(RedirectPresenter.this).onRemoteDataCallBack(1,response.getData());
                        }
                    }
                });
    }

    public static IPresenterListener getAddListener(RedirectPresenter e) {
        return e.listener;
    }

    public static IPresenterListener getUpdateListener(RedirectPresenter e) {
        return e.listener;
    }

    /**
     * Returns the context inherited from BasePresenter; getToastContext returns the same field.
     */
    public static Context getUpdateToastContext(RedirectPresenter view) {
        return view.context;
    }

    /**
     * Returns the same inherited listener as getAddListener and getUpdateListener, used for the
     * list result.
     */
    public static IPresenterListener getListListener(RedirectPresenter view) {
        return view.listener;
    }

    public static Context getToastContext(RedirectPresenter e) {
        return e.context;
    }



}
