/*
 * Fetches cook square content (the cook list, the cart, varieties, labels and the province-city
 * tree) and submits cart additions and invites. Each request runs on IO with the result delivered
 * on the main thread to the inherited listener. Every success callback returns early on a null
 * response, though some still pass null data. The codes are not unique: COOK_SQUARE and
 * GET_COOK_VARIETY are both 1, and COOK_CART and INVITE_COOK are both 2. A listener shared by
 * these calls must therefore separate them by payload type. Every observer here is built with the
 * lifecycle only.
 */
package com.belbeto.store.manage.view.presenter;

import android.content.Context;

import androidx.lifecycle.Lifecycle;

import com.belbeto.store.base.BasePresenter;
import com.belbeto.store.lifecircle.entity.LifeCircleEty;
import com.belbeto.store.manage.entity.CookListBean;
import com.belbeto.store.manage.entity.CookVarietyBean;
import com.belbeto.store.match.entity.MatchFilterBean;
import com.belbeto.store.network.HttpService;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.network.ListEty;
import com.belbeto.store.network.ObjectEty;
import com.vallevan.baselib.http.use.BaseObserver;

import app.common.util.RxSchedulers;
import app.util.CascadeItem;

public class CookSquarePresenter extends BasePresenter {

    public static final int COOK_SQUARE = 1;
    public static final int COOK_CART = 2;
    public static final int ADD_COOK_CART = 3;
    /**
     * Shares the value 2 with COOK_CART. The invite payload is a message String, while the cart
     * payload is a list.
     */
    public static final int INVITE_COOK = 2;

    public static final int QUERY_COOK_LABEL = 4404;

    public static final int GET_PROVINCE_CITY_TREE = 111;
    /**
     * Shares the value 1 with COOK_SQUARE. The variety payload is the inner list, while the square
     * payload is the whole LifeCircleEty.
     */
    public static final int GET_COOK_VARIETY = 1;

    public CookSquarePresenter(Context context, Lifecycle lifecycle, IPresenterListener listener) {
        super(context, lifecycle, listener);
    }

    public void queryCookLabelList2() {
        HttpService.getInstance().queryCookLabelList()
                .compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<ListEty<MatchFilterBean>>(lifecycle) {
                    @Override
                    public void onSuccess(ListEty<MatchFilterBean> result) {
                        if (result == null) return;
                        // Only a null wrapper is filtered out; null data still reaches the
                        // listener under QUERY_COOK_LABEL.
                        getLabelListener(CookSquarePresenter.this).onRemoteDataCallBack(QUERY_COOK_LABEL, result.getData());
                    }
                });
    }

    public void getVarietyList2(Object etys) {
        HttpService.getInstance().getVarietyList(etys)
                .compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<LifeCircleEty<CookVarietyBean>>>(lifecycle) {
                    @Override
                    public void onSuccess(ObjectEty<LifeCircleEty<CookVarietyBean>> response) {
                        // Both wrapper levels are checked here, but the list returned by getList()
                        // may itself still be null.
                        if (response == null || response.getData() == null) return;
                        getVarietyListener(CookSquarePresenter.this).onRemoteDataCallBack(GET_COOK_VARIETY, response.getData().getList());
                    }
                });
    }

    public void getCookSquare2(Object etys) {
        HttpService.getInstance().getCookSquare(etys)
                .compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<LifeCircleEty<CookListBean>>>(lifecycle) {
                    @Override
                    public void onSuccess(ObjectEty<LifeCircleEty<CookListBean>> response) {
                        if (response == null) return;
                        // Unlike getVarietyList2, this passes the whole LifeCircleEty rather than
                        // its list, and does not check the data for null.
                        getCookSquareListener(CookSquarePresenter.this).onRemoteDataCallBack(COOK_SQUARE, response.getData());

                    }
                });
    }

    public void getCookCart2() {
        HttpService.getInstance().getCookCart()
                .compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<ListEty<CookListBean>>(lifecycle) {
                    @Override
                    public void onSuccess(ListEty<CookListBean> response) {
                        if (response == null) return;
                        getCartListener(CookSquarePresenter.this).onRemoteDataCallBack(COOK_CART, response.getData());
                    }
                });
    }

    public void addCookCart2(Object etys) {
        HttpService.getInstance().addCookCart(etys)
                .compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<LifeCircleEty<CookListBean>>(lifecycle) {
                    // The response type here is the LifeCircleEty itself, not wrapped in
                    // ObjectEty, and the whole object becomes the payload.
                    @Override
                    public void onSuccess(LifeCircleEty<CookListBean> response) {
                        if (response == null) return;
                        getCartAddListener(CookSquarePresenter.this).onRemoteDataCallBack(ADD_COOK_CART, response);
                    }
                });
    }

    public void inviteCook3(Object data) {
        HttpService.getInstance().inviteCook(data)
                .compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<CookListBean>>(lifecycle) {
                    @Override
                    public void onSuccess(ObjectEty<CookListBean> result) {
                        if (result == null) return;
                        // Sends the response message, not the CookListBean data.
                        getInviteCookListener(CookSquarePresenter.this).onRemoteDataCallBack(INVITE_COOK, result.getMessage());
                    }
                });
    }

    //获取省和市关联关系树
    public void getProvinceCityTree2() {
        HttpService.getInstance().getProvinceCityTree()
                .compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<ListEty<CascadeItem>>(lifecycle) {
                    @Override
                    public void onSuccess(ListEty<CascadeItem> response) {
                        if (response == null || response.getData() == null) {
                            return;
                        }
                        getProvinceListener(CookSquarePresenter.this).onRemoteDataCallBack(GET_PROVINCE_CITY_TREE, response.getData());
                    }
                });
    }

    /**
     * All seven getters return the same inherited listener field.
     */
    private IPresenterListener getProvinceListener(CookSquarePresenter cookSquarePresenter) {
        return cookSquarePresenter.listener;
    }

    private IPresenterListener getCookSquareListener(CookSquarePresenter cookSquarePresenter) {
        return cookSquarePresenter.listener;
    }

    private IPresenterListener getVarietyListener(CookSquarePresenter cookSquarePresenter) {
        return cookSquarePresenter.listener;
    }

    private IPresenterListener getCartListener(CookSquarePresenter cookSquarePresenter) {
        return cookSquarePresenter.listener;
    }

    private IPresenterListener getCartAddListener(CookSquarePresenter cookSquarePresenter) {
        return cookSquarePresenter.listener;
    }

    private IPresenterListener getInviteCookListener(CookSquarePresenter cookSquarePresenter) {
        return cookSquarePresenter.listener;
    }

    private IPresenterListener getLabelListener(CookSquarePresenter cookSquarePresenter) {
        return cookSquarePresenter.listener;
    }
}
