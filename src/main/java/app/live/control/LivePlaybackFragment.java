/*
 * Plays back a recorded stream with TXVodPlayer. initViews builds the player on the cloud video
 * view with autoplay off, and startPlayback loads LiveUtils.getPlaybackUrl from both onFirstResume
 * and onShowLive. Event-bus posts drive seeking and pause or resume, and player events are turned
 * into LiveStateReporter codes, with progress bundles reposted on type_vod_progress. Fragment
 * pause and resume are passed on to the player, and onDestroy stops it and releases the view.
 */
package app.live.control;

import android.os.Bundle;
import android.view.View;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.belbeto.store.R;
import com.belbeto.store.live.utils.LiveUtils;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXVodPlayConfig;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import app.live.util.LiveStateReporter;

public class LivePlaybackFragment extends BaseLiveFragment {
    /**
     * Set to null in onDestroy; the event handlers check for null before use.
     */
    public TXVodPlayer player;
    private TXCloudVideoView playerView;

    @Override
    public Object getLayout() {
        return R.layout.fragment_new_live_playback;
    }

    @Override
    public void initObservers() {
        super.initObservers();
        LiveEventBus.get("type_vod_seek", float.class).observe(this, this::seekTo);
        LiveEventBus.get("type_vod_start", Boolean.class).observe(this, this::togglePlayback);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (player != null) {
            player.stopPlay(true);
            playerView.onDestroy();
            player = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (player != null) {
            player.pause();
            // A pause from the lifecycle reports the same state 4 as a pause requested through the
            // event bus.
            LiveStateReporter.report(4);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (player != null) player.resume();
    }

    @Override
    public void onShowLive() {
        super.onShowLive();
        startPlayback();
    }

    @Override
    public void initViews(View view) {
        super.initViews(view);
        playerView = view.findViewById(R.id.pusher_tx_cloud_view);
        initPlayer();
    }

    private void togglePlayback(Boolean play) {
        if (play == null || destroyed || player == null) return;
        if (play) {
            player.resume();
        } else {
            player.pause();
            LiveStateReporter.report(4);
        }
    }

    private void initPlayer() {
        player = new TXVodPlayer(context);
        player.setPlayerView(playerView);//设置 View
        player.setRenderRotation(0);//设置角度
        player.setRenderMode(0);
        // Only the connection retry count (5) is changed in the play config.
        TXVodPlayConfig config = new TXVodPlayConfig();//点播播放控制配置
        config.setConnectRetryCount(5);//失败重试次数
        player.setConfig(config);//设置给播放器
        player.setAutoPlay(false);
        player.setVodListener(new ITXVodPlayListener() {//设置listener
            @Override
            public void onPlayEvent(TXVodPlayer txVodPlayer, int event, Bundle bundle) {
                // Each handled event code maps to one reporter code: 2013 and 2014 share code 2,
                // and 2005 only forwards its bundle as progress. Unlisted events are ignored.
                switch (event) {
                    case 2004:
                        LiveStateReporter.report(3);
                        break;
                    case 2005:
                        LiveEventBus.get("type_vod_progress").post(bundle);
                        break;
                    case 2006:
                        LiveStateReporter.report(5);
                        break;
                    case 2007:
                        LiveStateReporter.report(1);
                        break;
                    case 2013:
                    case 2014:
                        LiveStateReporter.report(2);
                        break;
                    case -2301:
                        LiveStateReporter.report(9);
                        break;
                    case -2305:
                        LiveStateReporter.report(8);
                        break;
                }
            }

            @Override
            public void onNetStatus(TXVodPlayer txVodPlayer, Bundle bundle) {
            }
        });
    }

    private void seekTo(Float progress) {
        if (progress == null || destroyed || player == null) return;
        // The float from type_vod_seek is passed to the player unchanged.
        player.seek(progress);
    }

    @Override
    public void onFirstResume() {
        super.onFirstResume();
        startPlayback();
    }

    public void startPlayback() {
        String url = LiveUtils.getPlaybackUrl();
        // A result of 0 reports state 1 and any other value reports 8; this can run more than once
        // because both onFirstResume and onShowLive call it.
        int result = player.startVodPlay(url);
        if (result == 0) {
            LiveStateReporter.report(1);
        } else {
            LiveStateReporter.report(8);
        }
    }
}
