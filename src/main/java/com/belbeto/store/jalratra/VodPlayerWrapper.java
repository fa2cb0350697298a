/*
 * Wraps a single TXVodPlayer, keeping its own TxVodStatus next to the player and relaying chosen
 * player events to one VodChangeListener. A caller sets a URL with loadUrl, which starts a preload
 * and stops current playback, then calls resumePlay, which uses the tracked status to choose
 * between starting from the URL and resuming. pause, stop and stopIfPlaying update the status
 * along with the player call. onPlayEvent sets it for events 2013 and 2006 and forwards others to
 * the listener. The status is null until loadUrl or a status change assigns it.
 */
package com.belbeto.store.jalratra;

import android.content.Context;
import android.os.Bundle;

import com.belbeto.store.base.NjApplication;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXPlayerGlobalSetting;
import com.tencent.rtmp.TXVodPlayConfig;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.downloader.ITXVodPreloadListener;
import com.tencent.rtmp.downloader.TXVodPreloadManager;
import com.tencent.rtmp.ui.TXCloudVideoView;

import app.toast.Logger;

public class VodPlayerWrapper implements ITXVodPlayListener {


    private final static String TAG = "VodPlayerWrapper";

    public enum TxVodStatus {
        //未加载
        TX_VIDEO_PLAYER_STATUS_UNLOAD,
        //准备完毕
        TX_VIDEO_PLAYER_STATUS_PREPARED,
        //加载中
        TX_VIDEO_PLAYER_STATUS_LOADING,
        //正在播放
        TX_VIDEO_PLAYER_STATUS_PLAYING,
        //暂停播放
        TX_VIDEO_PLAYER_STATUS_PAUSED,
        //播放结束
        TX_VIDEO_PLAYER_STATUS_ENDED,
        //停止
        TX_VIDEO_PLAYER_STATUS_STOPPED,

        TX_VIDEO_PLAYER_STATUS_RELEASE,
    }

    public interface VodChangeListener {
        void onPlayProgress(Bundle param);

        void onVideoSizeChanged(int width, int height);

        void onFirstFrame();

        void onBufferingChanged(boolean isStart);
    }

    private TXVodPlayer player;
    private String videoUrl;
    private TxVodStatus status;
    private TXVodPlayConfig config;
    /**
     * Read only by resumePlay's log and the 2013 branch of onPlayEvent.
     */
    private boolean startOnPrepare;
    private VodChangeListener listener;

    /**
     * Playback loops. The 500 ms progress interval matches the view's own 500 ms throttle.
     */
    public VodPlayerWrapper(Context context) {
        player = new TXVodPlayer(context);
        player.setVodListener(this);
        player.setLoop(true);
        player.setRenderMode(1);
        config = new TXVodPlayConfig();
        config.setProgressInterval(500);
        config.setSmoothSwitchBitrate(true);
        config.setMaxBufferSize(5);
        config.setPreferredResolution(1920 * 1080);
        // The cache folder is a process-wide setting; it is set only when none is configured, so
        // the first wrapper built decides it, under the app's external files directory plus
        // "/vcache".
        if (TXPlayerGlobalSetting.getCacheFolderPath() == null || TXPlayerGlobalSetting.getCacheFolderPath().equals("")) {
            TXPlayerGlobalSetting.setCacheFolderPath(context.getExternalFilesDir(null).getPath() + "/vcache");
            TXPlayerGlobalSetting.setMaxCacheSize(2048);
        }
        player.setConfig(config);
    }

    /**
     * Uses the application context from NjApplication; the preload listener only logs the outcome.
     */
    private void preloadVideo(String playUrl) {
        TXVodPreloadManager.getInstance(NjApplication.getContext())
                .startPreload(playUrl, 2, 1920 * 1080, new ITXVodPreloadListener() {
                    @Override
                    public void onComplete(int taskID, String url) {
                        Logger.logLong(TAG, "preload: onComplete: url: " + url);
                    }

                    @Override
                    public void onError(int taskID, String url, int code, String msg) {
                        Logger.logLong(TAG, "preload: onError: url: " + url + ", code: " + code + ", msg: " + msg);
                    }
                });
    }

    private void setStatus(TxVodStatus txVodStatus) {
        status = txVodStatus;
        Logger.logLong(TAG, " [playerStatusChanged] mVodPlayer" + player.hashCode() + " mStatus " + status);
    }

    /**
     * Only detaches the listener and drops the player reference; the status is left unchanged, and
     * markReleased sets it separately.
     */
    public void release() {
        player.setVodListener(null);
        player = null;
    }

    public TxVodStatus getStatus() {
        return status;
    }

    public String getUrl() {
        return videoUrl;
    }

    public TXVodPlayer getPlayer() {
        return player;
    }

    /**
     * Asks the player directly rather than the tracked status, so it can differ from getStatus.
     */
    public boolean isPlaying() {
        return player.isPlaying();
    }

    public boolean isReleased(){
        return status == TxVodStatus.TX_VIDEO_PLAYER_STATUS_RELEASE;
    }

    public void pause() {
        player.pause();
        setStatus(TxVodStatus.TX_VIDEO_PLAYER_STATUS_PAUSED);
    }

    /**
     * Assigns status directly rather than through setStatus, so no status log is written here. The
     * URL is stored before stopPlay, ready for resumePlay's start branch.
     */
    public void loadUrl(String url) {
        preloadVideo(url);
        videoUrl = url;
        status = TxVodStatus.TX_VIDEO_PLAYER_STATUS_UNLOAD;
        player.stopPlay(true);
    }

    public void markReleased(){
        setStatus(TxVodStatus.TX_VIDEO_PLAYER_STATUS_RELEASE);
    }

    /**
     * Right after loadUrl the status is UNLOAD and playback starts from the URL. After pause
     * (PAUSED) or a 2013 event (PREPARED), the player is resumed. After stop (STOPPED), and for
     * ENDED, RELEASE or null, playback starts again from the URL.
     */
    public void resumePlay() {
        Logger.logLong(TAG, "[resumePlay] , startOnPrepare， "+ startOnPrepare + " mVodPlayer "+ player.hashCode() + " url " + videoUrl);
        if (isPlaying()) {
            return;
        }

        if (status == TxVodStatus.TX_VIDEO_PLAYER_STATUS_STOPPED) {
            player.setAutoPlay(true);
            player.startVodPlay(videoUrl);
            setStatus(TxVodStatus.TX_VIDEO_PLAYER_STATUS_PLAYING);
        } else if (status == TxVodStatus.TX_VIDEO_PLAYER_STATUS_PREPARED || status == TxVodStatus.TX_VIDEO_PLAYER_STATUS_PAUSED) {
            player.resume();
            setStatus(TxVodStatus.TX_VIDEO_PLAYER_STATUS_PLAYING);
        } else {

            player.setAutoPlay(true);
            player.startVodPlay(videoUrl);
            setStatus(TxVodStatus.TX_VIDEO_PLAYER_STATUS_PLAYING);
        }
    }

    /**
     * Passes the value through unchanged; the view supplies milliseconds divided by 1000.
     */
    public void seekTo(float time) {
        player.seek(time);
    }

    public void setPlayerView(TXCloudVideoView txCloudVideoView) {
        player.setPlayerView(txCloudVideoView);
    }

    public void setUrl(String url) {
        videoUrl = url;
    }

    @Override
    public void onPlayEvent(TXVodPlayer txVodPlayer, int event, Bundle bundle) {
        // 2005 is the code forwarded to onPlayProgress and is kept out of the log.
        if (event != 2005) {
            Logger.logLong(TAG, "[onPlayEvent] , event，" + event);
        }

        // 2013 is handled before the switch and returns, so it is never forwarded to the listener.
        if (event == 2013) {
            setStatus(TxVodStatus.TX_VIDEO_PLAYER_STATUS_PREPARED);
            if (startOnPrepare) {
                player.resume();
                startOnPrepare = false;
                setStatus(TxVodStatus.TX_VIDEO_PLAYER_STATUS_PLAYING);
            }
            return;
        }
        switch (event) {
            case 2005:
                if (listener != null) listener.onPlayProgress(bundle);
                break;
            case 2003:
                if (listener != null) listener.onFirstFrame();
                break;
            case 2006:
                setStatus(TxVodStatus.TX_VIDEO_PLAYER_STATUS_ENDED);
                break;
            case 2007:
            case 2103:
                if (listener != null) listener.onBufferingChanged(true);
                break;
            case 2004:
            case 2014:
                if (listener != null) listener.onBufferingChanged(false);
                break;
        }
    }

    @Override
    public void onNetStatus(TXVodPlayer txVodPlayer, Bundle bundle) {
    }

    /**
     * Acts only when the tracked status is PLAYING; a PAUSED or ENDED player is left loaded.
     */
    public void stopIfPlaying() {
        if (status == TxVodStatus.TX_VIDEO_PLAYER_STATUS_PLAYING) {
            player.stopPlay(true);
            setStatus(TxVodStatus.TX_VIDEO_PLAYER_STATUS_STOPPED);
        }
    }

    /**
     * Stops unconditionally, so a later resumePlay starts again from the stored URL.
     */
    public void stop() {
        player.stopPlay(true);
        setStatus(TxVodStatus.TX_VIDEO_PLAYER_STATUS_STOPPED);
    }

    public void setVodChangeListener(VodChangeListener vodChangeListener) {
        listener = vodChangeListener;
    }
}
