package com.belbeto.store.live.presenter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import b.b.i_2;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.belbeto.store.network.IPresenterListener;

import app.common.util.RxSchedulers;

import f.b.j_2;
import f.b.s0.c_2;
import f.b.v0.a_2;
import f.b.v0.g_2;

import java.util.concurrent.TimeUnit;

import l.e.e_2;

public class LivePlayAnchorPresenter extends LiveBasePresenter {

	private c_2 timerDisposable;

	public LivePlayAnchorPresenter(Context context, Lifecycle lifecycle, IPresenterListener listener) {
		super(context, lifecycle, listener);
	}

	@Override
	@i_2
	public void onDestroy(@NonNull LifecycleOwner owner) {
		super.onDestroy(owner);
		// Disposed and cleared on destroy, so no net-tips event is posted afterwards.
		if (timerDisposable != null) {
			timerDisposable.dispose();
			timerDisposable = null;
		}
	}

	/* 5秒 */
	public void startNetTipsTimer() {
		// A running timer is disposed first, so repeated calls never leave two timers posting.
		if (timerDisposable != null) {
			timerDisposable.dispose();
		}
		// The first handler posts 3 to type_ui_net_tips and the second posts 1. The existing
		// comment puts the span at 5 seconds.
		timerDisposable = j_2.p3(0, 5, 0, 1, TimeUnit.SECONDS).v0(RxSchedulers.observableIoToMain()).d2(new g_2<e_2>() {
			@Override
			public void accept(e_2 subscription) throws Exception {
				LiveEventBus.get("type_ui_net_tips").post(3);
			}
		}).V1(new a_2() {
			@Override
			public void run() throws Exception {
				LiveEventBus.get("type_ui_net_tips").post(1);
			}
		}).c6();
	}


}
