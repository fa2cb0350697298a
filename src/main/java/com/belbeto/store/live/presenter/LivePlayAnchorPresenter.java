/*
 * Anchor-side presenter that runs a short network-tips countdown through the type_ui_net_tips
 * event key and stops it when the lifecycle ends.
 */
package com.belbeto.store.live.presenter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import androidx.annotation.CallSuper;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.belbeto.store.network.IPresenterListener;

import app.common.util.RxSchedulers;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import java.util.concurrent.TimeUnit;

import org.reactivestreams.Subscription;
public class LivePlayAnchorPresenter extends LiveBasePresenter {

	private Disposable timerDisposable;

	public LivePlayAnchorPresenter(Context context, Lifecycle lifecycle, IPresenterListener listener) {
		super(context, lifecycle, listener);
	}

	@Override
	@CallSuper
	public void onDestroy(@NonNull LifecycleOwner owner) {
		super.onDestroy(owner);
		// Disposing here keeps a running countdown from posting its completion value after the
		// owner is destroyed.
		if (timerDisposable != null) {
			timerDisposable.dispose();
			timerDisposable = null;
		}
	}

	/* 5秒 */
	public void startNetTipsTimer() {
		// A restart cancels the previous countdown, so two timers never post interleaved tips
		// states.
		if (timerDisposable != null) {
			timerDisposable.dispose();
		}
		// intervalRange(0, 5, 0, 1, SECONDS) ticks 0 to 4, the first at once and then one each
		// second, so state 3 posts on subscribe and state 1 after the last tick at about four
		// seconds.
		timerDisposable = Flowable.intervalRange(0, 5, 0, 1, TimeUnit.SECONDS).compose(RxSchedulers.observableIoToMain()).doOnSubscribe(new Consumer<Subscription>() {
			@Override
			public void accept(Subscription subscription) throws Exception {
				LiveEventBus.get("type_ui_net_tips").post(3);
			}
		}).doOnComplete(new Action() {
			@Override
			public void run() throws Exception {
				LiveEventBus.get("type_ui_net_tips").post(1);
			}
		}).subscribe();
	}


}
