/*
 * Backs the live goods list: it loads the stream's products, sends an introduce flag for one
 * product, and fetches a product's detail. Each result reaches the listener through
 * onRemoteDataCallBack with a code: 1 for the list, 2 for a failed load, 3 with the position after
 * the introduce call, and 8 with the whole detail response. The list load and the introduce call
 * use LiveHttpService with the stream id from LiveUtils, while the detail call goes to HttpService
 * by SKU id.
 */
package com.belbeto.store.live.presenter;

import android.content.Context;

import androidx.lifecycle.Lifecycle;

import com.belbeto.store.base.BasePresenter;
import com.belbeto.store.home.entity.DetailProduct;
import com.belbeto.store.live.bean.LiveGoods;
import com.belbeto.store.live.utils.LiveUtils;
import com.belbeto.store.network.HttpService;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.network.LiveHttpService;
import com.belbeto.store.network.ObjectEty;
import com.vallevan.baselib.http.use.BaseObserver;

import app.common.util.RxSchedulers;

import java.util.List;

public class LiveGoodsPresenter extends BasePresenter {

    public LiveGoodsPresenter(Context context, Lifecycle lifecycle, IPresenterListener listener) {
        super(context, lifecycle, listener);
    }


    public void loadProducts() {
        LiveHttpService.getInstance()
                .liveProduct(LiveUtils.getStreamId())
                .compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<List<LiveGoods>>>(lifecycle, context) {
                    @Override
                    public void showResponseError(ObjectEty<List<LiveGoods>> response) {
                        super.showResponseError(response);
                        // As in the add-goods search, error 5111 is reported as code 1 with null
                        // data; any other error is reported as code 2.
                        if (response.getCode() == 5111) {
                            listener.onRemoteDataCallBack(1, null);
                        } else {
                            listener.onRemoteDataCallBack(2, null);
                        }
                    }

                    @Override
                    public void onSuccess(ObjectEty<List<LiveGoods>> response) {
                        if (response != null) {
                            listener.onRemoteDataCallBack(1, response.getData());
                        } else {
                            listener.onRemoteDataCallBack(2, null);
                        }
                    }
                });
    }

    /**
     * Sends the introduce flag for the product id; the position is only echoed back to the
     * listener on success.
     */
    public void introduceProduct(String id, boolean introduce, int position) {
        LiveHttpService.getInstance()
                .liveIntroduceProduct(id, introduce)
                .compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<Object>>(lifecycle, context) {
                    @Override
                    public void onSuccess(ObjectEty<Object> response) {
                        if (response != null) {
                            // Code 3 carries the position the caller passed, which tells it which
                            // row the change applies to.
                            listener.onRemoteDataCallBack(3, position);
                        }
                    }
                });
    }

    public void loadDetail(String skuId) {
        HttpService.getInstance()
                .getDetail2(skuId)
                .compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<DetailProduct>>(lifecycle, context) {
                    @Override
                    public void onSuccess(ObjectEty<DetailProduct> response) {
                        // Passes the whole ObjectEty rather than its data, so the listener unwraps
                        // it itself.
                        listener.onRemoteDataCallBack(8, response);
                    }
                });
    }
}
