/*
 * Uploads a live-room cover image to OSS and saves the room's intro details, reporting results to
 * the listener by numeric code. uploadFile and saveLive both start from uploadImage. With no file,
 * uploadImage returns a ready success result; otherwise it chains fetchStsToken into
 * UploadFunction, whose OssUploadSource reads the token back through getStsToken. The stsToken
 * field is that shared cache: fetchStsToken must store it before the upload subscribes, and later
 * uploads reuse it without a network call. saveLive then feeds the uploaded path, or the existing
 * cover, into the save request.
 */
package com.belbeto.store.live.presenter;

import android.content.Context;

import androidx.lifecycle.Lifecycle;

import com.belbeto.store.R;
import com.belbeto.store.base.BasePresenter;
import com.belbeto.store.base.entity.AliTokenEty;
import com.belbeto.store.live.bean.LiveBean;
import com.belbeto.store.live.bean.LiveBroadcast;
import com.belbeto.store.network.HttpService;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.network.LiveHttpService;
import com.belbeto.store.network.ObjectEty;
import com.vallevan.baselib.http.use.BaseObserver;
import com.vallevan.baselib.http.utils.ApiConfig;

import app.common.util.RxSchedulers;
import app.toast.ToastUtils2;
import app.util.ImageUrlUtils;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.Observable;
import java.io.File;

public class LiveIntroducePresenter extends BasePresenter {
	/** 内存中保留的阿里云 oss stsToken */
	private AliTokenEty stsToken;

	public LiveIntroducePresenter(Context context, Lifecycle lifecycle, IPresenterListener listener) {
		super(context, lifecycle, listener);
	}

	public void uploadFile(File file) {
		// With a null file the result carries no data, so the listener receives code 1002 with
		// null.
		uploadImage(file).compose(RxSchedulers.singleIoToMain())
				.subscribe(new BaseObserver<ObjectEty<String>>(lifecycle) {
					@Override
					public void onSuccess(ObjectEty<String> response) {
						/* 上传图片完成 客户端回调接口 */
						listener.onRemoteDataCallBack(1002, response.getData());
					}
				});
	}

	/** 上传图片 */
	private Observable<ObjectEty<String>> uploadImage(File file) {
		if (file == null) {
			/* 未更换封面 */
			ObjectEty<String> imageResult = new ObjectEty<>();
			// Only the code is set, so downstream sees success with null data and saveLive keeps
			// the existing cover.
			imageResult.setCode(ApiConfig.getSucceedCode());
			return Observable.just(imageResult);
		} else {
			/* 更换封面了 */
			return fetchStsToken().flatMap(new UploadFunction(this, file));
		}
	}

	public void loadLiveDetail(String liveId, final IPresenterListener listener) {
		LiveHttpService.getInstance().getLiveDetail(liveId)
				.compose(RxSchedulers.singleIoToMain())
				.subscribe(new BaseObserver<ObjectEty<LiveBean>>(lifecycle) {
					@Override
					public void onSuccess(ObjectEty<LiveBean> response) {
						listener.onRemoteDataCallBack(1, response.getData());
					}
				});
	}

	public void saveLive(File file, String title, String contentUrl, String intro, String goods) {
		uploadImage(file).compose(RxSchedulers.singleIoToIo()).flatMap(new Function<ObjectEty<String>, ObservableSource<ObjectEty<LiveBroadcast>>>() {
			@Override
			public ObservableSource<ObjectEty<LiveBroadcast>> apply(ObjectEty<String> imageResult) throws Exception {
				// Only null data keeps contentUrl; the empty string set by onUploadFinished is
				// non-null and still goes through toImageUrl.
				String coverUrl = contentUrl;
				if (imageResult != null && imageResult.getData() != null) {
					/* 上传文件 成功 直接使用 新图片 */
					coverUrl = ImageUrlUtils.toImageUrl(imageResult.getData());
				}
				return LiveHttpService.getInstance().liveSave(coverUrl, title, intro,
						goods);
			}
		}).compose(RxSchedulers.singleIoToMain()).subscribe(new BaseObserver<ObjectEty<LiveBroadcast>>(lifecycle, context) {
			@Override
			public void onSuccess(ObjectEty<LiveBroadcast> response) {
				// Code 3 is sent only when the saved broadcast data is present; otherwise only the
				// error toast appears.
				if (response != null && response.getData() != null) {
					ToastUtils2.showResId(context, R.string.save_succeed, 1);
					if (listener != null) {
						/* 保存成功 客户端回调接口 */
						listener.onRemoteDataCallBack(3, response.getData());
					}
				} else {
					ToastUtils2.showResId(context, R.string.unknown_error, 2);
				}
			}
		});
	}

	private Observable<ObjectEty<AliTokenEty>> fetchStsToken() {
		// On the first call the map step stores the token as the response passes through, so the
		// later upload can read it; a response without data leaves the cache empty.
		if (stsToken == null) {
			return HttpService.getInstance().getStsToken().map(new Function<ObjectEty<AliTokenEty>,
					ObjectEty<AliTokenEty>>() {
				@Override
				public ObjectEty<AliTokenEty> apply(ObjectEty<AliTokenEty> response) throws Exception {
					if (response != null && response.getData() != null) {
						stsToken = response.getData();
					}
					return response;
				}
			});
		} else {
			// The cached path wraps the token in a built success response, so callers get the same
			// shape as a network reply.
			ObjectEty<AliTokenEty> tokenEtyEty = new ObjectEty<>();
			tokenEtyEty.setData(stsToken);
			tokenEtyEty.setCode(ApiConfig.getSucceedCode());
			return Observable.just(tokenEtyEty);
		}
	}

	public Context contextForToast() {
		return context;
	}

	public AliTokenEty getStsToken() {
		return stsToken;
	}
}
