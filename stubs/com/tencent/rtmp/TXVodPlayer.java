// Stand-in for Tencent LiteAV player (com.tencent.rtmp): an on-demand player on Android's MediaPlayer, reporting the SDK's play events
// (2013 prepared, 2004 begin, 2003 first frame, 2005 progress, 2007/2014 loading start/end, 2006 end, -2301 error).
package com.tencent.rtmp;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXVodPlayer {
    private static final int PLAY_EVT_RCV_FIRST_I_FRAME = 2003;
    private static final int PLAY_EVT_PLAY_BEGIN = 2004;
    private static final int PLAY_EVT_PLAY_PROGRESS = 2005;
    private static final int PLAY_EVT_PLAY_END = 2006;
    private static final int PLAY_EVT_PLAY_LOADING = 2007;
    private static final int PLAY_EVT_VOD_PLAY_PREPARED = 2013;
    private static final int PLAY_EVT_VOD_LOADING_END = 2014;
    private static final int PLAY_ERR_NET_DISCONNECT = -2301;

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private MediaPlayer mediaPlayer;
    private ITXVodPlayListener listener;
    private TXVodPlayConfig config = new TXVodPlayConfig();
    private TXCloudVideoView view;
    private Surface surface;
    private boolean loop, autoPlay = true, mute, prepared;
    private int renderMode = 1;
    private int rotation;
    private int videoWidth, videoHeight;
    private final Runnable progress = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer == null || !prepared) return;
            if (mediaPlayer.isPlaying()) {
                Bundle b = new Bundle();
                int pos = mediaPlayer.getCurrentPosition();
                int dur = mediaPlayer.getDuration();
                b.putInt("EVT_PLAY_PROGRESS", pos / 1000);
                b.putInt("EVT_PLAY_DURATION", dur / 1000);
                b.putInt("EVT_PLAY_PROGRESS_MS", pos);
                b.putInt("EVT_PLAY_DURATION_MS", dur);
                event(PLAY_EVT_PLAY_PROGRESS, b);
            }
            main.postDelayed(this, config.progressInterval);
        }
    };

    public TXVodPlayer(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setVodListener(ITXVodPlayListener listener) {
        this.listener = listener;
    }

    public void setConfig(TXVodPlayConfig config) {
        this.config = config;
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
        if (mediaPlayer != null) mediaPlayer.setLooping(loop);
    }

    /** Start as soon as prepared (true) or wait for resume() (false). */
    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    /** 0: fill the view (cropping), 1: fit the video in the view. */
    public void setRenderMode(int mode) {
        renderMode = mode;
        if (view != null) view.setVideoSize(videoWidth, videoHeight, renderMode == 0);
    }

    public void setRenderRotation(int rotation) {
        this.rotation = rotation;
        if (view != null) view.setRenderRotation(rotation);
    }

    public void setMute(boolean mute) {
        this.mute = mute;
        if (mediaPlayer != null) mediaPlayer.setVolume(mute ? 0 : 1, mute ? 0 : 1);
    }

    public void setPlayerView(TXCloudVideoView view) {
        if (this.view == view) return;
        if (this.view != null) this.view.attach(null);
        this.view = view;
        if (view == null) {
            setSurface(null);
            return;
        }
        view.setRenderRotation(rotation);
        view.setVideoSize(videoWidth, videoHeight, renderMode == 0);
        view.attach(this::setSurface);
    }

    private void setSurface(Surface surface) {
        this.surface = surface;
        if (mediaPlayer != null) mediaPlayer.setSurface(surface);
    }

    /** 0 when the play has started, -1 for an empty url. */
    public int startVodPlay(String playUrl) {
        stopPlay(true);
        if (playUrl == null || playUrl.isEmpty()) return -1;
        MediaPlayer mp = new MediaPlayer();
        mediaPlayer = mp;
        prepared = false;
        mp.setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MOVIE).build());
        mp.setLooping(loop);
        mp.setVolume(mute ? 0 : 1, mute ? 0 : 1);
        if (surface != null) mp.setSurface(surface);
        mp.setOnPreparedListener(p -> {
            prepared = true;
            event(PLAY_EVT_VOD_PLAY_PREPARED, new Bundle());
            if (autoPlay) resume();
        });
        mp.setOnVideoSizeChangedListener((p, w, h) -> {
            videoWidth = w;
            videoHeight = h;
            if (view != null) view.setVideoSize(w, h, renderMode == 0);
        });
        mp.setOnInfoListener((p, what, extra) -> {
            if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) event(PLAY_EVT_RCV_FIRST_I_FRAME, new Bundle());
            else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) event(PLAY_EVT_PLAY_LOADING, new Bundle());
            else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) event(PLAY_EVT_VOD_LOADING_END, new Bundle());
            return false;
        });
        mp.setOnCompletionListener(p -> {
            if (!loop) event(PLAY_EVT_PLAY_END, new Bundle());
        });
        mp.setOnErrorListener((p, what, extra) -> {
            // Every MediaPlayer error, whatever its cause, is reported here as the
            // network-disconnect code, whereas the SDK reports other failures with their own
            // codes.
            event(PLAY_ERR_NET_DISCONNECT, new Bundle());
            return true;
        });
        try {
            mp.setDataSource(context, android.net.Uri.parse(playUrl));
            mp.prepareAsync();
        } catch (Exception e) {
            main.post(() -> event(PLAY_ERR_NET_DISCONNECT, new Bundle()));
        }
        return 0;
    }

    public void pause() {
        if (mediaPlayer != null && prepared && mediaPlayer.isPlaying()) mediaPlayer.pause();
    }

    public void resume() {
        if (mediaPlayer == null || !prepared || mediaPlayer.isPlaying()) return;
        mediaPlayer.start();
        event(PLAY_EVT_PLAY_BEGIN, new Bundle());
        main.removeCallbacks(progress);
        main.post(progress);
    }

    /** Seconds. */
    public void seek(float time) {
        if (mediaPlayer != null && prepared) mediaPlayer.seekTo((int) (time * 1000));
    }

    public boolean isPlaying() {
        return mediaPlayer != null && prepared && mediaPlayer.isPlaying();
    }

    /** Stops and frees the media; clearLastFrame is kept for the SDK's signature. */
    public int stopPlay(boolean clearLastFrame) {
        main.removeCallbacks(progress);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        prepared = false;
        return 0;
    }

    private void event(int event, Bundle bundle) {
        if (listener != null) listener.onPlayEvent(this, event, bundle);
    }
}
