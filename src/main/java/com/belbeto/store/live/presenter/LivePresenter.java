/*
 * Prepares the live-room state for a live start or a playback and publishes it to both LiveUtils
 * and the listener. startLive first fills and caches liveBean from its arguments, then fetches.
 * Without a stream id it looks up the anchor's broadcast and, if one exists, that broadcast's
 * detail; with a stream id it fetches the detail directly. Either way the server's bean replaces
 * liveBean, and the caller's anchor, biz and assistant values are written back onto it. The
 * presenter registers itself on the given lifecycle and unregisters on destroy.
 */
package com.belbeto.store.live.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.belbeto.store.base.BasePresenter;
import com.belbeto.store.live.bean.LiveBean;
import com.belbeto.store.live.bean.LiveBroadcast;
import com.belbeto.store.live.utils.LiveUtils;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.network.LiveHttpService;
import com.belbeto.store.network.ObjectEty;
import com.vallevan.baselib.http.use.BaseObserver;
import com.vallevan.baselib.http.utils.ApiConfig;

import app.common.util.RxSchedulers;
import app.toast.DateUtils2;

import app.live.util.LiveStateReporter;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.Observable;
import java.util.List;

public class LivePresenter extends BasePresenter implements DefaultLifecycleObserver {

	private Lifecycle boundLifecycle;
	/** 当前直播间数据 */
	public LiveBean liveBean;

	public LivePresenter(Context context, Lifecycle lifecycle, IPresenterListener listener) {
		super(context, lifecycle, listener);
		this.boundLifecycle = lifecycle;
		// A null lifecycle skips registration, and onDestroy then has nothing to remove.
		if (boundLifecycle != null) {
			this.boundLifecycle.addObserver(this);
		}
		liveBean = new LiveBean();
	}

	public void startLive(String assistantId, String assistantNickName, String assistantAvatar,
	                      String assistantUserCode, String bizId, List<String> beanAssistantIds) {
		liveBean.setAnchorNickName(assistantNickName);
		liveBean.setAnchorAvatar(assistantAvatar);
		liveBean.setStreamId(assistantId);
		liveBean.setAnchorId(assistantUserCode);
		liveBean.setBizId(bizId);
		liveBean.setAssistantIds(beanAssistantIds);
		/* 本地缓存 */
		LiveUtils.setLiveBean(liveBean);
		// LiveUtils already holds these argument values before either request below finishes, even
		// if it fails; a null or empty id takes the broadcast lookup.
		if (TextUtils.isEmpty(assistantId)) {
			LiveHttpService.getInstance().getBroadcast(assistantUserCode).flatMap(new Function<ObjectEty<LiveBroadcast>, ObservableSource<ObjectEty<Pair<LiveBroadcast, LiveBean>>>>() {
				@Override
				public ObservableSource<ObjectEty<Pair<LiveBroadcast, LiveBean>>> apply(final ObjectEty<LiveBroadcast> broadcast) throws Exception {
					final ObjectEty<Pair<LiveBroadcast, LiveBean>> result = new ObjectEty<>();
					result.setCode(ApiConfig.getSucceedCode());
					// The broadcast's server time is kept on the combined result because onSuccess
					// derives liveTime from it.
					result.setTime(broadcast.getTime());
					// No broadcast, or one without an id, skips the detail call and pairs it with
					// the local bean set to status 0; null broadcast data then ends in code 2,
					// while an id-less broadcast reaches code 1 with this local bean.
					if (broadcast.getData() == null || TextUtils.isEmpty(broadcast.getData().getId())) {
						liveBean.setStatus(0);
						result.setData(new Pair<>(broadcast.getData(), liveBean));
						return Observable.just(result);
					}
					return LiveHttpService.getInstance().getLiveDetail(broadcast.getData().getId()).map(new Function<ObjectEty<LiveBean>, ObjectEty<Pair<LiveBroadcast, LiveBean>>>() {
						@Override
						public ObjectEty<Pair<LiveBroadcast, LiveBean>> apply(ObjectEty<LiveBean> response) throws Exception {
							final Pair<LiveBroadcast, LiveBean> pair = new Pair<>(broadcast.getData(), response.getData());
							result.setData(pair);
							return result;
						}
					});
				}
			}).compose(RxSchedulers.singleIoToMain()).subscribe(new BaseObserver<ObjectEty<Pair<LiveBroadcast, LiveBean>>>(lifecycle, context) {
				@Override
				public void onRequestFinished() {
					super.onRequestFinished();
					LiveStateReporter.report(8);
				}

				@Override
				public void onSuccess(ObjectEty<Pair<LiveBroadcast, LiveBean>> response) {
					// Both halves must be present; the broadcast supplies id, title, intro and
					// cover, overriding those fields of the detail bean.
					if (response != null && response.getData() != null && response.getData().first != null && response.getData().second != null) {
						liveBean = response.getData().second;
						liveBean.setStreamId(response.getData().first.getId());
						liveBean.setTitle(response.getData().first.getTitle());
						liveBean.setIntro(response.getData().first.getIntro());
						liveBean.setCover(response.getData().first.getCover());
						try {
							// A time that fails to convert or parse only prints the stack trace
							// and leaves liveTime unchanged.
							liveBean.setLiveTime(Long.parseLong(DateUtils2.getInstance().dateStringToMillis(response.getTime())));
						} catch (Exception e) {
							e.printStackTrace();
						}
						// These come from the arguments because the server bean replaced the one
						// filled at the start.
						liveBean.setAnchorId(assistantUserCode);
						liveBean.setBizId(bizId);
						liveBean.setAssistantIds(beanAssistantIds);
						/* 本地缓存 */
						LiveUtils.setLiveBean(liveBean);
						if (listener != null) {
							listener.onRemoteDataCallBack(1, liveBean);
						}
					} else {
						listener.onRemoteDataCallBack(2, null);
					}
				}
			});
		} else {
			LiveHttpService.getInstance().getLiveDetail(assistantId).map(new Function<ObjectEty<LiveBean>, ObjectEty<LiveBean>>() {
				@Override
				public ObjectEty<LiveBean> apply(ObjectEty<LiveBean> response) throws Exception {
					final LiveBean detail = response.getData();
					if (detail == null) {
						// Throwing sends the stream to the observer's error path, so onSuccess
						// never receives missing detail.
						throw new IllegalStateException("live detail data is null");
					}
					liveBean = detail;
					liveBean.setAnchorId(assistantUserCode);
					liveBean.setBizId(bizId);
					liveBean.setAssistantIds(beanAssistantIds);
					try {
						liveBean.setLiveTime(Long.parseLong(DateUtils2.getInstance().dateStringToMillis(response.getTime())));
					} catch (Exception e) {
						e.printStackTrace();
					}
					// Only the code is copied; the server time has already been turned into
					// liveTime.
					final ObjectEty<LiveBean> result = new ObjectEty<>();
					result.setCode(response.getCode());
					result.setData(liveBean);
					return result;
				}
			}).compose(RxSchedulers.singleIoToMain())
					.subscribe(new BaseObserver<ObjectEty<LiveBean>>(lifecycle, context) {
						@Override
						public void onRequestFinished() {
							super.onRequestFinished();
							LiveStateReporter.report(8);
						}

						@Override
						public void onSuccess(ObjectEty<LiveBean> response) {
							if (response != null) {
								/* 本地 缓存 */
								LiveUtils.setLiveBean(response.getData());
								listener.onRemoteDataCallBack(1, response.getData());
							} else {
								LiveStateReporter.report(8);
							}
						}
					});
		}
	}

	/**
	 * Changes the current liveBean in place without any request, so fields from an earlier
	 * startLive stay unless overwritten here; the listener gets code 1 before this returns.
	 */
	public void showPlayback(String replayId, String playUrl) {
		/* playUrl 回播地址 */
		liveBean.setStreamId(replayId);
		/* 回播 状态 */
		liveBean.setStatus(10000);
		liveBean.setPlaybackUrl(playUrl);
		LiveUtils.setLiveBean(liveBean);
		listener.onRemoteDataCallBack(1, liveBean);
	}

	@Override
	public void onDestroy(@NonNull LifecycleOwner owner) {
		DefaultLifecycleObserver.super.onDestroy(owner);
		// Removing itself stops the lifecycle from referencing this presenter once destroyed.
		if (boundLifecycle != null) {
			boundLifecycle.removeObserver(this);
		}
	}

}
