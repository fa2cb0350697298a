/*
 * Builds a bottom sheet of live-room settings, shown as a four-column grid. From it an item either
 * opens another popup or toggles the anchor's microphone mute. show() reads LiveUtils.getStatus()
 * to choose between the waiting item set (the _UN variants) and the live item set. The same flag
 * picks the background color and is passed to LiveSetAdapter. Clicking the mute item calls
 * editMute(), which swaps the first list entry once the server confirms; the other items open
 * their popup and queue dismissLater() so this sheet closes shortly after. The Handler ties those
 * delayed closes to the popup's life, and onDestroy() drops any still pending.
 */
package com.belbeto.store.live.pop;

import android.graphics.Color;
import android.os.Handler;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lxj.xpopup.core.BottomPopupView;
import com.belbeto.store.R;
import com.belbeto.store.live.adapter.LiveSetAdapter;
import com.belbeto.store.live.bean.LiveSetBean;
import com.belbeto.store.live.utils.LiveUtils;
import com.belbeto.store.network.LiveHttpService;
import com.vallevan.baselib.http.net.revert.BaseResponseEntity;
import com.vallevan.baselib.http.use.BaseObserver;

import app.util.DensityUtils;
import app.common.util.RxSchedulers;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.util.XPopupUtils;
import java.util.ArrayList;
import java.util.List;

/**
 * 直播设置
 */
public class LiveSetPop extends BottomPopupView {

    /**
     * Host fragment. It supplies the context and the lifecycle for network observers, and is
     * handed on to the popups opened from the grid.
     */
    private Fragment fragment;
    private RecyclerView recyclerView;
    private GridLayoutManager layoutManager;
    private LiveSetAdapter adapter;
    /**
     * Carries the delayed closes queued by dismissLater(); onDestroy() clears it.
     */
    private Handler handler = new Handler();
    /**
     * True when the live status was 0 at show() time. It stays fixed for the popup's life and
     * decides the item set, the background and the click handling.
     */
    private boolean isWait;

    public LiveSetPop(@NonNull Fragment fragment, boolean isWait) {
        super(fragment.getContext());
        this.fragment = fragment;
        this.isWait = isWait;
    }

    public static void show(@NonNull Fragment fragment) {
        // A status of 0 means the waiting state; any other value gives the live item set.
        boolean wait = LiveUtils.getStatus() == 0;
        // isDestroyOnDismiss(true) makes onDestroy() run after the sheet closes, which clears
        // queued delayed dismisses; customHostLifecycle ties the popup to the fragment's
        // lifecycle.
        new XPopup.Builder(fragment.getContext())
                .hasShadowBg(false)
                .isDestroyOnDismiss(true)
                .moveUpToKeyboard(false)
                .borderRadius(DensityUtils.dp2px(fragment.getContext(), 8))
                .customHostLifecycle(fragment.getLifecycle())
                .asCustom(new LiveSetPop(fragment, wait)).show();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Rounds only the top two corners, using the builder's border radius. The waiting color is
        // opaque, while the live color carries an alpha component, so the sheet is partly
        // see-through.
        getPopupImplView().setBackground(XPopupUtils.createDrawable(Color.parseColor(isWait ? "#1A1F26" : "#E61A1F26"), popupInfo.borderRadius, popupInfo.borderRadius, 0, 0));
        recyclerView = findViewById(R.id.recyclerview);
        layoutManager = new GridLayoutManager(getContext(), 4);
        recyclerView.setLayoutManager(layoutManager);
        // getAdapter() creates the adapter lazily, so the adapter field is already set when
        // setNewInstance below uses it directly.
        recyclerView.setAdapter(getAdapter());

        List<LiveSetBean> liveSetBeans = new ArrayList<>();
        // The mute item is added first and only for anchors. editMute() depends on this because
        // it replaces position 0.
        if (isWait) {
            if (LiveUtils.isAnchor()) {
                liveSetBeans.add(LiveSetBean.MUTE_UN);
            }
            liveSetBeans.add(LiveSetBean.USER_BAN_UN);
            liveSetBeans.add(LiveSetBean.SEND_UN);
            liveSetBeans.add(LiveSetBean.NOTICE_UN);
            liveSetBeans.add(LiveSetBean.INTRODUCE_UN);
        } else {
            if (LiveUtils.isAnchor()) {
                // The icon mirrors the stored mute state: MUTE2 when already muted, so a click
                // unmutes, and MUTE otherwise, so a click mutes.
                if (LiveUtils.isMute()) {
                    liveSetBeans.add(LiveSetBean.MUTE2);
                } else {
                    liveSetBeans.add(LiveSetBean.MUTE);
                }
            }
            liveSetBeans.add(LiveSetBean.USER_BAN);
            liveSetBeans.add(LiveSetBean.SEND);
            liveSetBeans.add(LiveSetBean.NOTICE);
            liveSetBeans.add(LiveSetBean.INTRODUCE);
        }
        adapter.setNewInstance(liveSetBeans);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {
                LiveSetBean setBean = adapter.getItem(position);
                // While waiting, only the introduce item reacts to clicks
                if (setBean != null && !isWait || LiveSetBean.INTRODUCE_UN == setBean || LiveSetBean.INTRODUCE == setBean) {
                    // MUTE stands for the unmuted state, so clicking it asks the server to mute;
                    // MUTE2 does the reverse. The sheet stays open in both cases, so the icon
                    // change is visible.
                    if (LiveSetBean.MUTE == setBean) {
                        editMute(true);
                    } else if (LiveSetBean.MUTE2 == setBean) {
                        editMute(false);
                    } else if (LiveSetBean.USER_BAN == setBean) {
                        LiveBannedListPop.show(fragment);
                        // Each navigating item opens its popup first and closes this sheet after
                        // the delay rather than at once.
                        dismissLater();
                    } else if (LiveSetBean.SEND == setBean) {
                        LiveSendImPop.show(getContext());
                        dismissLater();
                    } else if (LiveSetBean.NOTICE == setBean) {
                        LiveNoticePop.show(fragment);
                        dismissLater();
                    } else if (LiveSetBean.INTRODUCE == setBean || LiveSetBean.INTRODUCE_UN == setBean) {
                        LiveIntroducePop.show(fragment);
                        dismissLater();
                    }
                }
            }
        });
    }

    /**
     * Lazily creates the adapter with the waiting flag; onCreate() calls this before it reads the
     * adapter field.
     */
    public LiveSetAdapter getAdapter() {
        if (adapter == null) {
            adapter = new LiveSetAdapter(isWait);
        }
        return adapter;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_new_live_set;
    }

    /**
     * Waits 320 ms, then runs dismiss() only if isShow() still holds at that moment.
     */
    private void dismissLater() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Skips dismiss() when the sheet was already closed during the 320 ms wait.
                if (LiveSetPop.this.isShow()) LiveSetPop.this.dismiss();
            }
        }, 320);
    }

    /**
     * The list and LiveUtils change only after the server reports success. On failure the item
     * keeps its old state. Position 0 is the mute item, per the list order built in onCreate().
     */
    private void editMute(boolean mute) {
        // Sends the current stream id. The observer is bound to the fragment's lifecycle, not to
        // this popup's.
        LiveHttpService.getInstance().editMute(LiveUtils.getStreamId(), mute).compose(RxSchedulers.singleIoToMain()).subscribe(new BaseObserver<BaseResponseEntity>(fragment.getLifecycle(), fragment.getContext()) {
            @Override
            public void onSuccess(BaseResponseEntity response) {
                if (mute) {
                    // Replaces the item and refreshes only that cell. For example, after muting,
                    // MUTE becomes MUTE2, so the next click unmutes.
                    adapter.getData().set(0, LiveSetBean.MUTE2);
                    adapter.notifyItemChanged(0);
                    LiveUtils.setMute(true);
                } else {
                    adapter.getData().set(0, LiveSetBean.MUTE);
                    adapter.notifyItemChanged(0);
                    LiveUtils.setMute(false);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A null token removes every pending callback and message, so no queued dismiss runs on a
        // destroyed popup.
        handler.removeCallbacksAndMessages(null);
    }
}
