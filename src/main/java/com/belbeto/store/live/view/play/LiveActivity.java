/*
 * Hosts a live-stream screen with two fragment slots: a play slot and an interaction slot. One of
 * three static launchers packs intent extras. initListeners reads them back, preferring a
 * serialized LiveAnchorInfoBean over loose extras, and requestLiveData then asks the lazily
 * created LivePresenter for either a playback or a live session. This activity is the presenter's
 * listener, and onRemoteDataCallBack turns a request-code-1 LiveBean's status and role into the
 * fragment classes that switchFragments puts in the slots. A "type_reload" bus event reruns the
 * same request, so the slots can be refreshed or swapped without restarting the activity.
 */
package com.belbeto.store.live.view.play;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.belbeto.store.R;
import com.belbeto.store.base.StatusBarAct;
import com.belbeto.store.live.bean.LiveAnchorInfoBean;
import com.belbeto.store.live.bean.LiveBean;
import com.belbeto.store.live.presenter.LivePresenter;
import com.belbeto.store.live.utils.LiveUtils;
import com.belbeto.store.network.IPresenterListener;

import com.google.common.collect.Lists;
import app.util.ClickThrottle;
import app.im.session.ImLoginHelper;
import app.live.control.BaseLiveFragment;
import app.live.control.AnchorPushFragment;
import app.live.control.PlayerFragment;
import app.live.control.LivePlaybackFragment;
import app.live.control.LiveAnchorFragment;
import app.live.control.LiveControlRoom;
import app.live.control.LivePlaybackFragment2;

public class LiveActivity extends StatusBarAct implements IPresenterListener {
    private LivePresenter presenter;
    private String streamId;
    private String bizId;
    private String anchorId;
    private String nickName;
    private String avatar;
    /**
     * Either the extras' string array or a one-element array holding the anchor info's shop user
     * id; null when the launcher passed neither, as startPlayback does.
     */
    private String[] assistantIds;
    private String videoUrl;
    private boolean isPlayback;
    private LiveAnchorInfoBean anchorInfo;
    /**
     * Current occupants of the two slots; switchFragments compares their exact class with the
     * requested one to choose between refreshing and replacing.
     */
    private BaseLiveFragment playFragment;
    private BaseLiveFragment interactionFragment;

    /**
     * Extra keys shared by the launchers and initListeners; writer and reader must agree on type,
     * so KEY_ASSISTANT_ID holds a String array and KEY_DATA a Serializable LiveAnchorInfoBean.
     */
    public static final String KEY_STREAM_ID = "id";
    public static final String KEY_DATA = "data";
    public static final String KEY_ANCHOR_ID = "anchor_id";
    public static final String KEY_BIZ_ID = "biz_id";
    public static final String KEY_ASSISTANT_ID = "assistant_id";
    public static final String KEY_VIDEO_URL = "video_url";
    public static final String KEY_IS_PLAYBACK = "is_playback";

    @Override
    public boolean isStatusBarLightMode() {
        return false;
    }

    /**
     * Each call begins a new transaction with alpha in/out animations; switchFragments takes one
     * per slot so each slot commits on its own.
     */
    private FragmentTransaction createFadeTransaction() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.setCustomAnimations(R.anim.anim_alpha_in, R.anim.anim_alpha_out);
        return ft;
    }

    /**
     * Created on first use and set to null in onDestroy, so a call after that builds a fresh
     * presenter.
     */
    public LivePresenter getPresenter() {
        if (presenter == null) {
            presenter = new LivePresenter(this, getLifecycle(), this);
        }
        return presenter;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Set on the window before super.onCreate runs, so the flag covers the screen's whole
        // life.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);//保持屏幕常亮
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_live;
    }

    @Override
    public void onDestroy() {
        // Logs out of IM whenever this activity is destroyed, passing no completion callback.
        super.onDestroy();
        ImLoginHelper.logout(null);
        presenter = null;
    }

    @Override
    public void onRemoteDataCallBack(int requestCode, Object data) {
        // A null result is ignored and leaves the current fragments as they are.
        if (data == null) {
            return;
        }

        // Only request code 1 carrying a LiveBean is handled; other codes, other types and status
        // values missing from the switch change nothing.
        if (1 == requestCode && data instanceof LiveBean) {
            LiveBean liveBean = (LiveBean) data;
            switch (liveBean.getStatus()) {
                case 0:
                case 1:
                case 2:
                case 10001:
                    //按角色选择播放页和互动页
                    switch (liveBean.getRole()) {
                        // Role 1 gets the push fragment with the anchor panel, role 2 the player
                        // with the control room, and any other role the player with a null
                        // interaction class.
                        case 1:
                            switchFragments(AnchorPushFragment.class, LiveAnchorFragment.class);
                            break;
                        case 2:
                            switchFragments(PlayerFragment.class, LiveControlRoom.class);
                            break;
                        default:
                            switchFragments(PlayerFragment.class, null);
                            break;
                    }
                    break;

                case 3: {//直播已结束
                    // The confirm dialog's button finishes the activity; the fragments already on
                    // screen are left untouched while it shows.
                    new XPopup.Builder(this)
                            .asConfirm("本场直播已结束", "", "", "我知道了", new OnConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    finish();
                                }
                            }, null, true, R.layout.dialog_live_confim_popup)
                            .show();
                    break;
                }

                // Status 10000 fills both slots with the playback fragments, whatever the role.
                case 10000:
                    switchFragments(LivePlaybackFragment.class, LivePlaybackFragment2.class);
                    break;
            }
        }
    }

    @Override
    public void initListeners() {
        super.initListeners();

        LiveUtils.init(this);
        // streamId is read in every launch mode because both the live and the playback request
        // need it.
        streamId = getIntent().getStringExtra(KEY_STREAM_ID);

        // A non-null anchor bean wins: its biz id, id and shop user id replace the loose extras,
        // and only it supplies nickname and avatar, which otherwise stay null.
        anchorInfo = (LiveAnchorInfoBean) getIntent().getSerializableExtra(KEY_DATA);
        if (anchorInfo == null) {
            bizId = getIntent().getStringExtra(KEY_BIZ_ID);
            anchorId = getIntent().getStringExtra(KEY_ANCHOR_ID);
            assistantIds = getIntent().getStringArrayExtra(KEY_ASSISTANT_ID);
        } else {
            bizId = anchorInfo.getBizId();
            anchorId = anchorInfo.getId();
            assistantIds = new String[]{anchorInfo.getShopUserId()};
            nickName = anchorInfo.getNickName();
            avatar = anchorInfo.getAvatar();
        }

        // A missing playback flag defaults to false, so only startPlayback leads to the playback
        // request.
        videoUrl = getIntent().getStringExtra(KEY_VIDEO_URL);
        isPlayback = getIntent().getBooleanExtra(KEY_IS_PLAYBACK, false);

        requestLiveData();//请求直播业务数据
    }

    @Override
    public void initToolbar() {
        super.initToolbar();

        // Bound to this activity's lifecycle; any non-null Boolean posted here, true or false,
        // reruns requestLiveData.
        LiveEventBus.get("type_reload", Boolean.class).observe(
                this,
                (Boolean reload) -> onReloadEvent(reload)
        );
    }

    private void onReloadEvent(Boolean reload) {
        // Only null is filtered; the Boolean's value itself is never checked.
        if (null == reload) {
            return;
        }
        requestLiveData();
    }

    /**
     * Chooses between the two presenter calls from isPlayback. A reload calls it again with the
     * same fields, so the presenter can receive repeated requests for one streamId.
     */
    private void requestLiveData() {
        if (isPlayback) {//录播回放
            getPresenter().showPlayback(streamId, videoUrl);
        } else {//正常直播流程
            // The assistant array is copied into a mutable Guava ArrayList, or passed as null when
            // no array was given; an empty varargs launch yields an empty list.
            getPresenter().startLive(
                    streamId,
                    nickName,
                    avatar,
                    anchorId,
                    bizId,
                    assistantIds == null ? null : Lists.newArrayList(assistantIds)
            );
        }
    }

    /**
     * Each slot is handled alike. If its fragment is already of the requested class, it only gets
     * onShowLive and keeps its state. Otherwise a new instance is built through the no-argument
     * constructor and replaces the slot with a fade. Example: a role-2 result followed by status
     * 10000 replaces PlayerFragment and LiveControlRoom, while two role-2 results in a row only
     * call onShowLive on both the second time.
     */
    private void switchFragments(Class<? extends BaseLiveFragment> playClass, Class<? extends BaseLiveFragment> interactionClass) {
        FragmentTransaction ft = createFadeTransaction();
        if (playFragment != null && playFragment.getClass() == playClass) {
            playFragment.onShowLive();
        } else {
            try {
                // Reflection needs an accessible no-argument constructor; if creation throws, the
                // exception is printed and playFragment keeps its previous value.
                playFragment = playClass.newInstance();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (playFragment != null) {
                ft.replace(R.id.fragment_play, playFragment);
                ft.commit();
            }
        }

        // A separate transaction, so the interaction slot commits independently of the play slot.
        FragmentTransaction interactionTransaction = createFadeTransaction();
        if (interactionFragment != null && interactionFragment.getClass() == interactionClass) {
            interactionFragment.onShowLive();
        } else {
            try {
                interactionFragment = interactionClass.newInstance();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (interactionFragment != null) {
                interactionTransaction.replace(R.id.fragment_interaction, interactionFragment);
                interactionTransaction.commit();
            }
        }
    }

    /**
     * Each launcher returns without starting anything when ClickThrottle reports a fast click.
     */
    public static void startLive(Context context, String streamId, LiveAnchorInfoBean anchorInfo) {
        if (ClickThrottle.isFastClick()) {
            return;
        }
        Intent intent = new Intent(context, LiveActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(KEY_STREAM_ID, streamId);
        bundle.putSerializable(KEY_DATA, anchorInfo);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * The varargs ids are stored as a String array extra, matching getStringArrayExtra in
     * initListeners.
     */
    public static void startLiveWithAssistants(Context context, String streamId, String anchorId, String bizId, String... assistantIds) {
        if (ClickThrottle.isFastClick()) {
            return;
        }
        Intent intent = new Intent(context, LiveActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(KEY_STREAM_ID, streamId);
        bundle.putString(KEY_ANCHOR_ID, anchorId);
        bundle.putString(KEY_BIZ_ID, bizId);
        bundle.putStringArray(KEY_ASSISTANT_ID, assistantIds);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Sets the flag that makes requestLiveData call showPlayback instead of startLive; no anchor
     * data is passed.
     */
    public static void startPlayback(Context context, String streamId, String videoUrl) {
        if (ClickThrottle.isFastClick()) {
            return;
        }
        Intent intent = new Intent(context, LiveActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(KEY_STREAM_ID, streamId);
        bundle.putString(KEY_VIDEO_URL, videoUrl);
        bundle.putBoolean(KEY_IS_PLAYBACK, true);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
}
