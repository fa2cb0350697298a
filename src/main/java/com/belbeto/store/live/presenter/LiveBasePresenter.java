/*
 * Base presenter for live screens that keeps the group id, the stream id and the LiveBean in step
 * with LiveUtils. The constructor registers the presenter on the given lifecycle and subscribes to
 * the sticky "live_data_refresh" event. Because the event is sticky, a value posted earlier is
 * delivered right away, and each later post reloads the fields. On destroy the presenter sets
 * isDestroyed and unregisters itself from the lifecycle; subclasses can read that flag.
 */
package com.belbeto.store.live.presenter;

import android.content.Context;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.belbeto.store.base.BasePresenter;
import com.belbeto.store.live.bean.LiveBean;
import com.belbeto.store.live.utils.LiveUtils;
import com.belbeto.store.network.IPresenterListener;

public class LiveBasePresenter extends BasePresenter implements DefaultLifecycleObserver {

    public String groupId;
    public String streamId;
    public LiveBean liveBean;
    public boolean isDestroyed;
    /**
     * Kept so that onDestroy can remove the observer from the same lifecycle it was added to.
     */
    public Lifecycle observedLifecycle;

    public LiveBasePresenter(Context context, Lifecycle lifecycle, IPresenterListener listener) {
        super(context, lifecycle, listener);
        this.observedLifecycle = lifecycle;
        if (lifecycle != null) {
            lifecycle.addObserver(this);
        }
        observeRefresh();
    }

    @Override
    @CallSuper
    public void onDestroy(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onDestroy(owner);
        isDestroyed = true;
        if (observedLifecycle != null) {
            observedLifecycle.removeObserver(this);
        }
    }

    @CallSuper
    public void observeRefresh() {
        // Casts context to LifecycleOwner, so the presenter must be built with a lifecycle-owning
        // context such as an activity; otherwise construction throws ClassCastException.
        LiveEventBus.get("live_data_refresh", Boolean.class)
                .observeSticky((LifecycleOwner) context, this::refreshLiveInfo);
    }

    private void refreshLiveInfo(Boolean refresh) {
        // Any non-null value, true or false, triggers the reload; only null is ignored.
        if (refresh == null) return;
        // The ids are read from the bean currently held by LiveUtils, not from the event payload.
        LiveBean bean = LiveUtils.getLiveBean();
        this.liveBean = bean;
        this.groupId = bean.getGroupId();
        this.streamId = bean.getStreamId();
    }
}
