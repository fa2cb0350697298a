/*
 * Drives the anchor's camera and microphone push to an RTMP stream, taking commands from
 * LiveEventBus keys, from group custom data sent through the IM SDK and from the fragment's own
 * lifecycle. A full permission grant leads to initPusher followed by startPush, and
 * requestPermissions is reached from first resume, show-live, push actions and resume messages;
 * initPusher alone only rebuilds capture. The pusher observer turns nonzero errors and disconnects
 * into a local_system_msg value of 3. onSystemMessage handles that value by stopping and, unless
 * isStopped is set, rebuilding the pusher. The isStopped flag is set in onStop, cleared in
 * onResume, and read by that handler and by the group listener.
 */
package app.live.control;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Lifecycle;

import androidx.annotation.Nullable;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.belbeto.store.R;
import com.belbeto.store.live.bean.LiveSystemMsgBean;
import com.belbeto.store.live.presenter.LivePlayAnchorPresenter;
import com.belbeto.store.live.utils.LiveUtils;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMGroupListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.live2.V2TXLiveDef;
import com.tencent.live2.V2TXLivePusher;
import com.tencent.live2.V2TXLivePusherObserver;
import com.tencent.live2.impl.V2TXLivePusherImpl;
import com.tencent.rtmp.ui.TXCloudVideoView;

import app.toast.Logger;
import app.live.util.LiveStateReporter;
import app.util.ListUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import java.util.List;

/**
 * <pre>
 *     desc  :  推流控制器
 * </pre>
 */
public class AnchorPushFragment extends BaseLiveFragment {

    public static final int BUFFER_SIZE = 4096;
    private final String tag = getClass().getSimpleName();
    private TXCloudVideoView videoView;
    /**
     * Replaced by every initPusher call and set to null in onDestroy.
     */
    private V2TXLivePusher pusher;
    private LivePlayAnchorPresenter presenter;
    private V2TIMAdvancedMsgListener advancedMsgListener;
    private V2TIMGroupListener groupListener;
    /**
     * isStopped is set by stopPusher and cleared at the end of onResume; while it is set, a type 3
     * message stops the push without rebuilding. isActive is written only by onLifecycleChanged.
     */
    private boolean isStopped, isActive;
    private int pushStatus = 1;
    private String pushUrl = "";
    private boolean cameraEnabled = true;
    /**
     * Read by initPusher, which pairs this resolution with portrait mode.
     */
    private V2TXLiveDef.V2TXLiveVideoResolution videoResolution = V2TXLiveDef.V2TXLiveVideoResolution.V2TXLiveVideoResolution1920x1080;

    /**
     * Only CREATED and DESTROYED act; other states are ignored. On DESTROYED the pusher is rebuilt
     * and startPush is called, which still returns early unless LiveUtils reports a push URL and
     * status 1.
     */
    private void onLifecycleChanged(Lifecycle.State state) {
        if (state == null || destroyed) return;
        if (Lifecycle.State.CREATED == state) {
            isActive = true;
        } else if (Lifecycle.State.DESTROYED == state) {
            isActive = false;
            resumePusher(true);
        }
    }

    /**
     * Any posted value, false included, re-runs the permission request; the argument is not read.
     */
    private void onPermissionDialog(Boolean refresh) {
        requestPermissions();
    }

    /**
     * true goes through the permission path, so pushing restarts only on a full grant; false stops
     * the push but leaves camera and microphone running.
     */
    private void onPushAction(Boolean action) {
        if (action == null || destroyed) return;
        if (action) {
            requestPermissions();
        } else {
            if (null != pusher) pusher.stopPush();
        }
    }

    /**
     * The mute choice lives only in the current pusher; the next initPusher sets the microphone
     * from LiveUtils.isMute instead.
     */
    private void onPushMute(Boolean mute) {
        if (mute == null || destroyed) return;
        if (mute) {
            pusher.stopMicrophone();
        } else {
            pusher.startMicrophone();
        }
    }

    /**
     * The posted value only has to be non-null. The flag is passed as the SDK's front-camera
     * argument, so each event switches between front and rear and the flag survives into later
     * initPusher calls.
     */
    private void onPushCamera(Boolean front) {
        if (front == null || destroyed) return;
        cameraEnabled = !cameraEnabled;
        pusher.startCamera(cameraEnabled);
    }

    /**
     * Values arrive on the sticky local_system_msg key. 1 sets the live bean's status to 1 so that
     * startPush passes its status check; 2 only stops; 3 stops and rebuilds. Example: an onError
     * code of -7 posts 3, so the push stops and, unless onStop has run, initPusher builds a new
     * pusher with capture running but no push started.
     */
    private void onSystemMessage(Integer type) {
        if (type == null || destroyed) return;
        switch (type) {
            case 1:
                //恢复推流
                LiveUtils.getLiveBean().setStatus(1);
                requestPermissions();
                break;
            case 2:
                if (null != pusher) pusher.stopPush();
                break;
            case 3:
                //断流
                if (null != pusher) pusher.stopPush();
                if (!isStopped) {
                    initPusher();
                }
                break;
        }
    }

    private void initPusher() {
        // Each call creates a new pusher and replaces the field, after stopping the previous one.
        // Camera and microphone start here, but pushing does not.
        if (pusher != null) {
            // The old observer is detached before stopping so that the teardown cannot reach its
            // status callback, whose disconnect branch posts type 3 and would lead back here.
            pusher.setObserver(null);
            pusher.stopCamera();
            pusher.stopMicrophone();
            pusher.stopPush();
        }
        // getContext is used, so this must run while the fragment is attached.
        pusher = new V2TXLivePusherImpl(getContext(), V2TXLiveDef.V2TXLiveMode.TXLiveMode_RTMP);
        pusher.setAudioQuality(V2TXLiveDef.V2TXLiveAudioQuality.V2TXLiveAudioQualityDefault);
        V2TXLiveDef.V2TXLiveVideoEncoderParam encoderParam = new V2TXLiveDef.V2TXLiveVideoEncoderParam(videoResolution);
        //竖屏
        encoderParam.videoResolutionMode = V2TXLiveDef.V2TXLiveVideoResolutionMode.V2TXLiveVideoResolutionModePortrait;
        pusher.setVideoQuality(encoderParam);
        pusher.setRenderView(videoView);
        pusher.startCamera(cameraEnabled);
        // Microphone state comes from LiveUtils.isMute, not from earlier type_push_mute events.
        if (LiveUtils.isMute()) {
            pusher.stopMicrophone();
        } else {
            pusher.startMicrophone();
        }

        setPusherObserver();
    }

    private void setPusherObserver() {
        pusher.setObserver(new V2TXLivePusherObserver() {
            @Override
            public int onProcessVideoFrame(V2TXLiveDef.V2TXLiveVideoFrame srcFrame, V2TXLiveDef.V2TXLiveVideoFrame dstFrame) {
                return 0;
            }

            @Override
            public void onCaptureFirstVideoFrame() {
                LiveStateReporter.report(2);//摄像开*
            }

            @Override
            public void onError(int i, String s, Bundle bundle) {
                Logger.logChunked("live_push", "推流onError: " + i + "_msg: " + s);
                super.onError(i, s, bundle);
                // Every nonzero code posts 3, so the listed codes and all others take the same
                // route; only code 0 reports the push as live.
                if (i == -8 || i == -7 || i == -6) {
                    LiveEventBus.get("local_system_msg").post(3);
                } else if (i != 0) {
                    LiveEventBus.get("local_system_msg").post(3);
                } else {
                    LiveStateReporter.report(3);//推流成功
                }
            }

            @Override
            public void onWarning(int i, String s, Bundle bundle) {
                Logger.logChunked("live_push", "推流onWarning: " + i + "_msg: " + s);
                super.onWarning(i, s, bundle);
                // Warning 1101 starts the presenter's network tips timer, creating the presenter
                // on first use.
                if (i == 1101) {
                    getPresenter().startNetTipsTimer();
                }
            }

            @Override
            public void onGLContextDestroyed() {

            }

            @Override
            public void onPushStatusUpdate(V2TXLiveDef.V2TXLivePushStatus status, String s, Bundle bundle) {
                Logger.logChunked("live_push", "推流onPushStatusUpdate: _msg:" + s);
                super.onPushStatusUpdate(status, s, bundle);
                // A disconnect triggers the type 3 stop-and-rebuild path, and that rebuild does
                // not start pushing by itself.
                if (V2TXLiveDef.V2TXLivePushStatus.V2TXLivePushStatusDisconnected == status) {
                    LiveEventBus.get("local_system_msg").post(3);//断流
                    LiveEventBus.get("type_ui_net_tips").post(2);//在线不佳
                } else if (V2TXLiveDef.V2TXLivePushStatus.V2TXLivePushStatusConnecting == status) {
                    LiveStateReporter.report(1);
                    LiveEventBus.get("type_ui_net_tips").post(0);//开启缓冲
                } else if (V2TXLiveDef.V2TXLivePushStatus.V2TXLivePushStatusConnectSuccess == status) {
                    LiveStateReporter.report(3); //推流成功
                    LiveEventBus.get("type_ui_net_tips").post(1);//在线良好
                } else if (V2TXLiveDef.V2TXLivePushStatus.V2TXLivePushStatusReconnecting == status) {
                    LiveEventBus.get("type_ui_net_tips").post(0);//开启缓冲
                }
            }
        });
    }

    /**
     * 恢复推流
     */
    private void resumePusher(boolean needPush) {
        // initPusher always assigns a new pusher, so the resume calls act on that fresh instance.
        initPusher();
        if (pusher != null) {
            pusher.resumeAudio();
            pusher.resumeVideo();
        }
        if (needPush) {
            startPush();
        }
    }

    /**
     * 开始推流
     */
    private void startPush() {
        // Pushing needs both a URL and live status 1; otherwise nothing is reported and capture
        // keeps running without a push. A startPush result of 0 reports state 1, and any other
        // result reports 8.
        String pushUrl = LiveUtils.getPushUrl();
        if (pushUrl == null || LiveUtils.getStatus() != 1)
            return;
        int pushCode = pusher.startPush(pushUrl);
        if (pushCode == 0) {
            LiveStateReporter.report(1);
        } else {
            LiveStateReporter.report(8);//推流系统报错
        }
        Logger.logChunked("live_push", "开始推流" + pushCode);
    }

    /**
     * 停止推流
     */
    private void stopPusher() {
        // Set first, so any type 3 raised here or arriving later stops without rebuilding.
        isStopped = true;
        if (pusher != null) {
            pusher.stopCamera();
        }

        // The type 3 posted here reaches onSystemMessage, which stops again and, because isStopped
        // is set, does not rebuild.
        if (pusher != null && pusher.isPushing() == 1) {
            pusher.stopPush();
            LiveEventBus.get("local_system_msg").post(3);
        }
    }

    /**
     * Created lazily and bound to the fragment lifecycle; onDestroy drops the reference.
     */
    public LivePlayAnchorPresenter getPresenter() {
        if (presenter == null) {
            presenter = new LivePlayAnchorPresenter(getContext(), getLifecycle(), null);
        }
        return presenter;
    }

    @Override
    public void onFirstResume() {
        super.onFirstResume();
        requestPermissions();
    }

    /**
     * Camera and microphone are requested together; only a grant of both builds the pusher, starts
     * the push and posts type_permission true.
     */
    public void requestPermissions() {
        XXPermissions.with(this).permission("android.permission.CAMERA", "android.permission.RECORD_AUDIO").request(new OnPermissionCallback() {

            @Override
            public void onDenied(List<String> deniedList, boolean never) {
                // never true means a permission was permanently denied, so confirming opens the
                // settings page for the denied list.
                if (never) {
                    new XPopup.Builder(getActivityContext(AnchorPushFragment.this)).asConfirm("开启相机、麦克风权限", "你还没有开启直播相关权限，开启后即可开播?", "以后再说", "继续", new OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            XXPermissions.startPermissionActivity(getContext(), deniedList);
                        }
                    }, null, false, R.layout.dialog_live_confim_popup).show();
                } else {
                    // Otherwise only the first denied entry picks the dialog: with both denied and
                    // CAMERA first, only the camera dialog shows, though confirming opens settings
                    // for the whole list.
                    if (!ListUtils.isEmpty(deniedList)) {
                        if (deniedList.get(0).equals("android.permission.CAMERA")) {
                            new XPopup.Builder(getContext()).asConfirm("开启相机权限", "你还没有开启相机权限，开启后即可拍照或录像", "以后再说", "继续", new OnConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    XXPermissions.startPermissionActivity(getContext(), deniedList);
                                }
                            }, null, false, R.layout.dialog_live_confim_popup).show();
                        } else if (deniedList.get(0).equals("android.permission.RECORD_AUDIO")) {
                            new XPopup.Builder(getContext()).asConfirm("开启麦克风权限", "你还没有开启麦克风权限，开启后即可收录音", "以后再说", "继续", new OnConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    XXPermissions.startPermissionActivity(getContext(), deniedList);
                                }
                            }, null, false, R.layout.dialog_live_confim_popup).show();
                        }
                    }
                }
            }

            @Override
            public void onGranted(List<String> grantedList, boolean isAll) {
                // A partial grant does nothing here.
                if (!isAll) return;
                initPusher();
                startPush();
                LiveEventBus.get("type_permission").post(true);
            }
        });
    }

    @Override
    public Object getLayout() {
        return R.layout.fragment_new_live_play_anchor;
    }

    @Override
    public void initObservers() {
        super.initObservers();
        // These five observers follow the fragment's lifecycle, unlike the sticky local_system_msg
        // observer below, which follows the view's.
        LiveEventBus.get("CAMERA_VIEW_ACTIVITY_LIFECYCLE", Lifecycle.State.class).observe(this, this::onLifecycleChanged);
        LiveEventBus.get("type_permission_dialog", Boolean.class).observe(this, this::onPermissionDialog);
        LiveEventBus.get("type_push_action", Boolean.class).observe(this, this::onPushAction);
        LiveEventBus.get("type_push_mute", Boolean.class).observe(this, this::onPushMute);
        LiveEventBus.get("type_push_camera", Boolean.class).observe(this, this::onPushCamera);

        // 处理群组自定义系统消息
        groupListener = new V2TIMGroupListener() {
            // Hold the last payload and its parsed message, overwritten on each callback.
            private LiveSystemMsgBean systemMsg;
            private String json;

            @Override
            public void onReceiveRESTCustomData(String groupID, byte[] customData) {
                super.onReceiveRESTCustomData(groupID, customData);
                // Dropped in order: after onDestroy, for other groups, for empty payloads and for
                // JSON that parses to null.
                if (destroyed) return;
                if (!LiveUtils.isSameGroup(groupID)) return;
                // Decoded with the platform default charset.
                json = new String(customData);
                if (TextUtils.isEmpty(json)) return;
                systemMsg = GsonUtils.fromJson(json, LiveSystemMsgBean.class);
                if (systemMsg == null) return;
                // 111111 mirrors local type 1, 5 and 6 mirror type 2, and 7 mirrors type 3; other
                // types are ignored.
                switch (systemMsg.getType()) {
                    case 111111:
                        LiveUtils.getLiveBean().setStatus(1);
                        requestPermissions();
                        break;
                    case 5:
                    case 6:
                        if (null != getPusher(AnchorPushFragment.this))
                            getPusher(AnchorPushFragment.this).stopPush();
                        break;
                    case 7:
                        if (null != getPusher(AnchorPushFragment.this))
                            getPusher(AnchorPushFragment.this).stopPush();
                        if (!isStopped(AnchorPushFragment.this)) {
                            initPusher();
                        }
                        break;
                }
            }
        };
        // Registered on the IM SDK singleton, so it outlives the view and is removed only in
        // onDestroy.
        V2TIMManager.getInstance().addGroupListener(groupListener);
        // This is sticky, so the last posted type is replayed when the fragment registers. It is
        // bound to the view lifecycle, so it is removed when the view is destroyed.
        LiveEventBus.get("local_system_msg", Integer.class).observeSticky(getViewLifecycleOwner(), this::onSystemMessage);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != pusher) {
            pusher.stopCamera();
            pusher.stopMicrophone();
            // Clearing the observer before dropping the pusher keeps later SDK callbacks from
            // posting bus events for a destroyed fragment.
            pusher.setObserver(null);
            videoView.onDestroy();
            pusher = null;
        }
        if (presenter != null) {
            presenter = null;
        }
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(advancedMsgListener);
        V2TIMManager.getInstance().removeGroupListener(groupListener);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (pusher != null) {
            // Pausing keeps the pusher; onResume resumes it unless onStop ran in between.
            pusher.pauseVideo();
            pusher.pauseAudio();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // After onStop the full permission, build and push path runs again. Otherwise an existing
        // pusher is resumed, or a missing one is built but not pushed. The flag is reset either way.
        if (isStopped) {
            requestPermissions();
        } else if (pusher != null) {
            pusher.resumeVideo();
            pusher.resumeAudio();
        } else {
            initPusher();
        }
        isStopped = false;
    }

    @Override
    public void onStop() {
        super.onStop();
        // After this, the next onResume takes the full permission path again.
        stopPusher();
    }

    @Override
    public void onShowLive() {
        super.onShowLive();
        requestPermissions();
    }

    @Override
    public void initViews(View view) {
        super.initViews(view);
        // Must be found before initPusher, which sets it as the render view.
        videoView = view.findViewById(R.id.pusher_tx_cloud_view);
    }

    /**
     * These static accessors expose the context, pusher, stop flag and private init and push steps
     * to code holding an instance; the group listener uses getPusher, isStopped and this one.
     */
    public static Context getActivityContext(AnchorPushFragment anchorPushFragment) {
        return anchorPushFragment.context;
    }

    public static void doInitPusher(AnchorPushFragment anchorPushFragment) {
        anchorPushFragment.initPusher();
    }

    public static void doStartPush(AnchorPushFragment anchorPushFragment) {
        anchorPushFragment.startPush();
    }

    public static V2TXLivePusher getPusher(AnchorPushFragment pushFragment) {
        return pushFragment.pusher;
    }

    public static boolean isStopped(AnchorPushFragment anchorPushFragment) {
        return anchorPushFragment.isStopped;
    }
}
