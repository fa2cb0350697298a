/*
 * Runs the network calls behind the add-goods screen and reports each outcome to the listener
 * through onRemoteDataCallBack with a numeric code. All three requests go through LiveHttpService,
 * run on an IO thread with results delivered on the main thread, and are tied to the presenter's
 * lifecycle through BaseObserver. A search reports code 1 with its list, or code 2 on failure. Add
 * and delete both report success as code 3, with the product or the position as payload, so the
 * listener tells them apart by the payload's type.
 */
package com.belbeto.store.live.presenter;

import android.content.Context;

import androidx.lifecycle.Lifecycle;

import com.belbeto.store.base.BasePresenter;
import com.belbeto.store.live.bean.LiveSearchGoods;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.network.LiveHttpService;
import com.belbeto.store.network.ObjectEty;
import com.vallevan.baselib.http.use.BaseObserver;

import app.common.util.RxSchedulers;

import java.util.List;

public class LiveAddGoodsPresenter extends BasePresenter {

    public LiveAddGoodsPresenter(Context context, Lifecycle lifecycle, IPresenterListener listener) {
        super(context, lifecycle, listener);
    }

    /**
     * 搜索商品
     */
    public void searchProduct(String id, String keyword) {
        LiveHttpService.getInstance()
                .liveSearchProduct(id, keyword)
                .compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<List<LiveSearchGoods>>>(lifecycle, context) {
                    @Override
                    public void showResponseError(ObjectEty<List<LiveSearchGoods>> response) {
                        super.showResponseError(response);
                        // Error code 5111 is reported like a successful search with no data (code
                        // 1 with null); every other error is reported as code 2.
                        if (response.getCode() == 5111) {
                            listener.onRemoteDataCallBack(1, null);
                        } else {
                            listener.onRemoteDataCallBack(2, null);
                        }
                    }

                    @Override
                    public void onSuccess(ObjectEty<List<LiveSearchGoods>> response) {
                        // A non-null response passes its data as code 1, even when that data is
                        // itself null.
                        if (response != null) {
                            listener.onRemoteDataCallBack(1, response.getData());
                        } else {
                            listener.onRemoteDataCallBack(2, null);
                        }
                    }
                });
    }

    /**
     * 添加商品
     */
    public void addProduct(String streamId, LiveSearchGoods product) {
        LiveHttpService.getInstance()
                .liveAddProduct(streamId, product.getSkuId())
                .compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<String>>(lifecycle, context) {
                    @Override
                    public void onSuccess(ObjectEty<String> response) {
                        if (response != null) {
                            // Writes the server-issued id into the caller's own product object, so
                            // the listener receives the same instance it passed in, now carrying
                            // an id.
                            product.setId(response.getData());
                            listener.onRemoteDataCallBack(3, product);
                        }
                    }
                });
    }

    /**
     * 删除商品
     */
    public void deleteProduct(String id, int position) {
        // Neither add nor delete overrides the error hooks, so no path in this class calls the
        // listener when those requests fail.
        LiveHttpService.getInstance()
                .liveDelProduct(id)
                .compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<Object>>(lifecycle, context) {
                    @Override
                    public void onSuccess(ObjectEty<Object> response) {
                        if (response != null) {
                            // Only the Integer given with the request is passed back; the
                            // listener maps it to the product it asked to delete.
                            listener.onRemoteDataCallBack(3, position);
                        }
                    }
                });
    }
}
