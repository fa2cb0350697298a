/*
 * Plays the live stream for a viewer through the live player SDK. The player is built on first
 * resume; onShowLive then asks for permissions when the bean has no stream id, or posts
 * local_system_msg 1. This fragment's own sticky observer turns that 1 into startPullStream. Group
 * custom data and local messages start or stop playback, pause and resume follow the fragment, and
 * onDestroy releases the player and the group listener. Playback state leaves the fragment only as
 * LiveStateReporter codes.
 */
package app.live.control;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;


import com.jeremyliao.liveeventbus.LiveEventBus;
import com.belbeto.store.R;
import com.belbeto.store.live.bean.LiveSystemMsgBean;
import com.belbeto.store.live.bean.PullStreamUrl;
import com.belbeto.store.live.utils.LiveUtils;
import com.tencent.imsdk.v2.V2TIMGroupListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.live2.V2TXLiveDef;
import com.tencent.live2.V2TXLivePlayer;
import com.tencent.live2.V2TXLivePlayerObserver;
import com.tencent.live2.impl.V2TXLivePlayerImpl;
import com.tencent.rtmp.ui.TXCloudVideoView;

import app.live.util.LiveStateReporter;
import com.blankj.utilcode.util.GsonUtils;
/**
 * <pre>
 *     desc  :  播放器
 * </pre>
 */
public class PlayerFragment extends BaseLiveFragment {

    /**
     * Created only in initPlayer and set to null in onDestroy.
     */
    public V2TXLivePlayer player;
    private TXCloudVideoView videoView;
    private int playStatus = 1;
    private String fallbackStreamId = "201624";
    private V2TIMGroupListener groupListener;

    @Override
    public void initViews(View view) {
        super.initViews(view);
        videoView = view.findViewById(R.id.pusher_tx_cloud_view);
    }

    /**
     * Uses the base class's context field and the view found in initViews.
     */
    private void initPlayer() {
        player = new V2TXLivePlayerImpl(context);

        player.setRenderView(videoView);
        player.setRenderFillMode(V2TXLiveDef.V2TXLiveFillMode.V2TXLiveFillModeFill);
        player.setRenderRotation(V2TXLiveDef.V2TXLiveRotation.V2TXLiveRotation0);
        //SDK会根据用户的当前网络情况自动调整缓存参数：minCache<= Cache <= maxCache。
        player.setCacheParams(1.0f, 1.0f);

        player.setObserver(new V2TXLivePlayerObserver() {
            @Override
            public void onConnected(V2TXLivePlayer player, Bundle extraInfo) {
                super.onConnected(player, extraInfo);
                LiveStateReporter.report(2);
            }

            @Override
            public void onError(V2TXLivePlayer player, int code, String msg, Bundle extraInfo) {
                super.onError(player, code, msg, extraInfo);
                // Codes -8, -7, -6 and 1101 report 9, code 0 reports 3, and every other code
                // reports 8.
                if (code == -8 || code == -7 || code == -6) {
                    LiveStateReporter.report(9);
                } else if (code == 0) {
                    LiveStateReporter.report(3);
                } else if (code == 1101) {
                    LiveStateReporter.report(9);
                } else {
                    LiveStateReporter.report(8);
                }
            }

            @Override
            public void onVideoLoading(V2TXLivePlayer player, Bundle extraInfo) {
                super.onVideoLoading(player, extraInfo);
            }

            @Override
            public void onVideoPlaying(V2TXLivePlayer player, boolean firstPlay, Bundle extraInfo) {
                super.onVideoPlaying(player, firstPlay, extraInfo);
            }

            @Override
            public void onWarning(V2TXLivePlayer player, int code, String msg, Bundle extraInfo) {
                super.onWarning(player, code, msg, extraInfo);
            }
        });
    }

    /**
     * 1 starts pulling, 2 and 3 stop playback, and other values are ignored.
     */
    private void onSystemMessage(Integer type) {
        if (type == null || destroyed) return;
        switch (type) {
            case 1:
                startPullStream();
                break;
            case 2:
            case 3:
                if (null != player) player.stopPlay();
                break;
        }
    }

    @Override
    public void onFirstResume() {
        super.onFirstResume();
        // The player is built before onShowLive, because the pull that onShowLive triggers calls
        // startLivePlay on it.
        initPlayer();
        onShowLive();
    }

    @Override
    public void onShowLive() {
        super.onShowLive();
        // Relies on liveBean having been loaded by the base class's sticky live_data_refresh
        // observer.
        if (TextUtils.isEmpty(liveBean.getStreamId())) {
            //请求权限,开启直播
            LiveEventBus.get("type_permission").post(true);
        } else {
            //请求拉流
            LiveEventBus.get("local_system_msg").post(1);
        }
    }

    /**
     * 从流服务拉流
     */
    public void startPullStream() {
        // The URL played comes from LiveUtils, while the bean's PullStreamUrl object only has to
        // be non-null.
        String pullStreamUrl = LiveUtils.getPullStreamUrl();
        PullStreamUrl pullUrl = liveBean.getPullStreamUrl();
        if (pullUrl == null) {
            LiveStateReporter.report(0);
            return;
        }
        boolean isPlay = false;
        // Example: status 2 reports 8 and returns; status 1 is the only value that plays, and
        // statuses outside -1 to 2 return without reporting.
        switch (liveBean.getStatus()) {
            case -1:
            case 0:
                LiveStateReporter.report(0);
                break;
            case 1:
                isPlay = true;
                break;
            case 2:
                LiveStateReporter.report(8);
                break;
        }
        if (!isPlay) return;

        // A startLivePlay result of 0 reports 2, and any other result reports 8.
        if (player.startLivePlay(pullStreamUrl) == 0) {
            LiveStateReporter.report(2);
        } else {
            LiveStateReporter.report(8);
        }
    }

    @Override
    public Object getLayout() {
        return R.layout.fragment_new_live_play;
    }

    @Override
    public void initObservers() {
        super.initObservers();
        // 处理群组自定义系统消息
        groupListener = new V2TIMGroupListener() {
            private LiveSystemMsgBean systemMsg;
            private String json;

            @Override
            public void onReceiveRESTCustomData(String groupID, byte[] customData) {
                super.onReceiveRESTCustomData(groupID, customData);
                if (destroyed) return;
                if (!LiveUtils.isSameGroup(groupID)) return;
                json = new String(customData);
                if (TextUtils.isEmpty(json)) return;
                systemMsg = GsonUtils.fromJson(json, LiveSystemMsgBean.class);
                if (systemMsg == null) return;
                // 111111 starts pulling, 5, 6 and 7 stop playback, and other types are ignored.
                switch (systemMsg.getType()) {
                    case 111111:
                        startPullStream();
                        break;
                    case 5:
                    case 6:
                    case 7:
                        if (null != player) player.stopPlay();
                        break;
                }
            }
        };
        // Registered on the IM SDK singleton and removed only in onDestroy.
        V2TIMManager.getInstance().addGroupListener(groupListener);
        LiveEventBus.get("local_system_msg", Integer.class).observeSticky(getViewLifecycleOwner(), this::onSystemMessage);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != player) {
            // Playback is stopped and the observer cleared before the view is destroyed and the
            // player dropped.
            player.stopPlay();
            player.setObserver(null);
            videoView.onDestroy();
            player = null;
        }
        V2TIMManager.getInstance().removeGroupListener(groupListener);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (player != null) {
            player.pauseAudio();
            player.pauseVideo();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes only an existing player; playback stopped by a message stays stopped.
        if (player != null) {
            player.resumeAudio();
            player.resumeVideo();
        }
    }
}
