/*
 * Base for the live fragments: it registers observers once the view exists and keeps a copy of the
 * live bean with its group and stream ids. It also marks itself destroyed for subclass handlers to
 * check, and forwards activity results onto the event bus.
 */
package app.live.control;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;


import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.belbeto.store.base.entity.ActivityResultBus;
import com.belbeto.store.live.bean.LiveBean;
import com.belbeto.store.live.utils.LiveUtils;

import app.base.fragment.BaseFragment;

public abstract class BaseLiveFragment extends BaseFragment {
    public LiveBean liveBean;
    public String groupId;
    public String streamId;
    public boolean destroyed;

    /**
     * Any non-null value, false included, reloads the bean from LiveUtils, and the group and
     * stream ids are read from it at that moment.
     */
    private void onLiveDataRefresh(Boolean refresh) {
        if (refresh == null) return;
        liveBean = LiveUtils.getLiveBean();
        groupId = liveBean.getGroupId();
        streamId = liveBean.getStreamId();
    }

    @CallSuper
    public void initObservers() {
        // The observer is sticky, so the last posted value is delivered on registration. It is
        // bound to the fragment's view lifecycle, so it is removed when the view is destroyed.
        LiveEventBus.get("live_data_refresh", Boolean.class).observeSticky(getViewLifecycleOwner(), this::onLiveDataRefresh);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The key is the host activity's simple class name plus a suffix, so an activity class
        // named LiveActivity posts on LiveActivity_activity_result.
        LiveEventBus.get(getActivity().getClass().getSimpleName() + "_activity_result").post(new ActivityResultBus(requestCode, resultCode, data));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyed = true;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Observers are registered here because they use getViewLifecycleOwner, which exists only
        // once the view is created.
        initObservers();
    }

    @Override
    public void initViews(View view) {
        super.initViews(view);
    }

    @CallSuper
    public void onShowLive() {
    }
}
