/*
 * Loads, pins and deletes the products attached to the current live stream, reporting through the
 * listener by numeric code. The stream id is read from LiveUtils each time loadGoods runs. Pinning
 * reports only through an event-bus post, not through the listener.
 */
package com.belbeto.store.live.presenter;

import android.content.Context;

import androidx.lifecycle.Lifecycle;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.belbeto.store.base.BasePresenter;
import com.belbeto.store.live.bean.LiveGoods;
import com.belbeto.store.live.utils.LiveUtils;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.network.LiveHttpService;
import com.belbeto.store.network.ObjectEty;
import com.vallevan.baselib.http.use.BaseObserver;

import app.common.util.RxSchedulers;

import java.util.List;

public class LiveManageGoodsPresenter extends BasePresenter {

	public LiveManageGoodsPresenter(Context context, Lifecycle lifecycle, IPresenterListener listener) {
		super(context, lifecycle, listener);
	}


	public void loadGoods() {
		LiveHttpService.getInstance().liveProduct(LiveUtils.getStreamId())
				.compose(RxSchedulers.singleIoToMain()).subscribe(new BaseObserver<ObjectEty<List<LiveGoods>>>(lifecycle, context) {
			@Override
			public void showResponseError(ObjectEty<List<LiveGoods>> body) {
				super.showResponseError(body);
				// After the base error handling, code 5111 still reports code 1 with null data,
				// the same code as a success; any other error reports 2.
				if (body.getCode() == 5111) {
					listener.onRemoteDataCallBack(1, null);
				} else {
					listener.onRemoteDataCallBack(2, null);
				}
			}

			@Override
			public void onSuccess(ObjectEty<List<LiveGoods>> response) {
				if (response != null) {
					// Code 1 is sent even when the response holds a null list.
					listener.onRemoteDataCallBack(1, response.getData());
				} else {
					listener.onRemoteDataCallBack(2, null);
				}
			}
		});
	}

	public void topProduct(String productId) {
		LiveHttpService.getInstance().liveTopProduct(productId).compose(RxSchedulers.singleIoToMain())
				.subscribe(new BaseObserver<ObjectEty<Object>>(lifecycle, context) {
					@Override
					public void onSuccess(ObjectEty<Object> response) {
						// The only signal of success is a null post on the type_goods_reload key.
						LiveEventBus.get("type_goods_reload").post(null);
					}
				});
	}

	public void deleteProduct(String productId, final int position) {
		LiveHttpService.getInstance().liveDelProduct(productId)
				.compose(RxSchedulers.singleIoToMain()).subscribe(new BaseObserver<ObjectEty<Object>>(lifecycle, context) {
			@Override
			public void onSuccess(ObjectEty<Object> response) {
				if (response != null) {
					// Returns the captured row position, not the product id, with code 3.
					listener.onRemoteDataCallBack(3, position);
				}
			}
		});
	}

}
