/*
 * Builds one video item around a TXCloudVideoView and drives a VodPlayerWrapper that is handed in
 * through setTXVodPlayer. It inflates player_item_base_view and registers itself as the click
 * listener and the seek bar listener. Between startPlay and stopPlayer or stopForPlaying it is
 * also the wrapper's VodChangeListener, so progress, first-frame and buffering callbacks update
 * the seek bar, time labels, cover and loading image. isSeeking and lastUpdateTime are shared by
 * player progress updates and user drags so the two do not fight over the thumb. Orientation is
 * read once at construction, and layout behaviour branches on it.
 */
package com.belbeto.store.jalratra;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.core.content.res.ResourcesCompat;

import com.belbeto.store.R;
import com.tencent.rtmp.ui.TXCloudVideoView;

import app.util.DensityUtils;
import app.toast.ImageLoader;
import app.toast.Logger;
import app.toast.NumberUtils;
import com.blankj.utilcode.util.SizeUtils;

import java.util.Locale;

public class VodPlayerBaseView extends RelativeLayout implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, VodPlayerWrapper.VodChangeListener {

    private final static String TAG = "VodPlayerBaseView";

    private AppCompatSeekBar seekBar;
    private ImageView pauseButton;
    private ImageView landscapePauseButton;
    private ImageView coverImage;
    private TXCloudVideoView videoView;
    private LinearLayout progressTimeLayout;
    private TextView currTimeText;
    private TextView totalTimeText;
    private TextView portraitCurrTimeText;
    private TextView portraitTotalTimeText;
    /**
     * 窗口放大缩小
     */
    private ImageView rotateButton;
    private View rootView;
    //是否是全屏
    private boolean isLandscape;
    /**
     * Receives the video tap in landscape and the rotate button tap, and is told "skb_start" and
     * "skb_stop" around a drag; onStartTrackingTouch, onStopTrackingTouch and the landscape tap
     * call it without a null check, so it must be set first.
     */
    private ControlListener controlListener;
    /**
     * Stays null until setTXVodPlayer; most methods check for null, but release and
     * setControlsVisibility do not.
     */
    private VodPlayerWrapper player;
    private ImageView loadingImage;
    private RelativeLayout videoLayout;

    public VodPlayerBaseView(Context context) {
        super(context);
        initView(context);
    }

    public VodPlayerBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public VodPlayerBaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * True from onStartTrackingTouch until onStopTrackingTouch; while it is set, updateProgress
     * drops player progress so the thumb stays under the user's finger.
     */
    public boolean isSeeking = false;

    /**
     * The bundle carries both second and millisecond values: the seek bar works in milliseconds
     * and the labels are built from whole seconds.
     */
    private void updateProgress(Bundle param) {

        if (isSeeking) {
            return;
        }

        int playProgress = param.getInt("EVT_PLAY_PROGRESS");
        int playDuration = param.getInt("EVT_PLAY_DURATION");
        int progress = param.getInt("EVT_PLAY_PROGRESS_MS");
        int duration = param.getInt("EVT_PLAY_DURATION_MS");

        // Throttles updates to one per 500 ms; with lastUpdateTime at 10000, an event at 10300 is
        // dropped and one at 10600 is applied. onStopTrackingTouch resets the timestamp, so a
        // stale position cannot snap the thumb back right after a seek.
        long currentTime = System.currentTimeMillis();
        if (Math.abs(currentTime - lastUpdateTime) < 500) {
            return;
        }
        lastUpdateTime = currentTime;

        if (seekBar != null) {
            seekBar.setMax(duration);
            seekBar.setProgress(progress);

        }

        if (progressTimeLayout != null) {
            // Minutes are not folded into hours: playProgress 125 and playDuration 3725 give
            // "02:05/62:05".
            setProgressTimeColor(String.format(Locale.CHINA, "%02d:%02d/%02d:%02d", playProgress / 60, playProgress % 60,
                    playDuration / 60, playDuration % 60));
        }
    }

    private void initView(Context context) {
        rootView = LayoutInflater.from(context).inflate(R.layout.player_item_base_view, null);
        addView(rootView);
        seekBar = rootView.findViewById(R.id.seekbar_short_video);
        seekBar.setOnSeekBarChangeListener(this);
        coverImage = rootView.findViewById(R.id.iv_cover);
        pauseButton = rootView.findViewById(R.id.iv_pause);
        pauseButton.setOnClickListener(this);
        videoView = rootView.findViewById(R.id.tcv_video_view);
        videoView.setOnClickListener(this);


        progressTimeLayout = rootView.findViewById(R.id.tv_progress_time);
        portraitCurrTimeText = rootView.findViewById(R.id.tv_curr_time_P);
        portraitTotalTimeText = rootView.findViewById(R.id.tv_total_time_p);
        rotateButton = rootView.findViewById(R.id.iv_rotate);
        landscapePauseButton = rootView.findViewById(R.id.iv_pause_landscape);
        landscapePauseButton.setOnClickListener(this);
        currTimeText = rootView.findViewById(R.id.tv_curr_time);
        totalTimeText = rootView.findViewById(R.id.tv_total_time);
        rotateButton.setOnClickListener(this);
        videoLayout = rootView.findViewById(R.id.video_layout);




        loadingImage = rootView.findViewById(R.id.iv_seekbar_load);


        // Fills all four time labels before any progress event arrives.
        setProgressTimeColor("00:00/00:00");
        // Must run after every findViewById above, because it touches seekBar and
        // progressTimeLayout.
        setFull(context);
    }

    /**
     * isLandscape is set only here, from the orientation at construction time. In landscape the
     * seek bar starts hidden but is already given the large thumb and side padding for when
     * setControlsVisibility shows it.
     */
    private void setFull(Context context) {
        isLandscape = context.getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE;
        if (isLandscape) { // 全屏
            seekBar.setVisibility(GONE);
            progressTimeLayout.setVisibility(GONE);
            if (Build.VERSION.SDK_INT >= 29) {
                seekBar.setMaxHeight(SizeUtils.dp2px(5));
            }
            Drawable thumb = ResourcesCompat.getDrawable(getResources(), R.drawable.tik_tok_thumb, null);
            seekBar.setThumb(thumb);

            seekBar.setPadding(SizeUtils.dp2px(12), 0, SizeUtils.dp2px(16), 0);
        }
    }

    /**
     * Splits on the single '/' and writes both the landscape and the portrait labels;
     * "02:05/62:05" puts "02:05" in the current-time labels and "62:05" in the total-time labels.
     */
    private void setProgressTimeColor(String timeStr) {
        String[] times = timeStr.split("/");
        currTimeText.setText(times[0]);
        totalTimeText.setText(times[1]);
        portraitCurrTimeText.setText(times[0]);
        portraitTotalTimeText.setText(times[1]);
    }


    /**
     * onViewClick gets the tapped view; onCall gets the strings "skb_start" and "skb_stop" from
     * the drag handlers.
     */
    public interface ControlListener {
        void onViewClick(View view);

        void onCall(Object object);
    }

    @Override
    public void onPlayProgress(Bundle param) {
        updateProgress(param);
    }

    @Override
    public void onVideoSizeChanged(int width, int height) {
    }

    @Override
    public void onFirstFrame() {
        Logger.logLong(TAG, "onRcvFirstFrame");
        // The cover stays up until the first frame is rendered; stopForPlaying shows it again.
        coverImage.setVisibility(GONE);
    }

    @Override
    public void onBufferingChanged(boolean isStart) {
        // In landscape, seek bar visibility is left to setControlsVisibility, so buffering changes
        // are ignored.
        if (isLandscape) {
            return;
        }

        // While buffering, the loading image takes the seek bar's place; INVISIBLE keeps the bar's
        // space so the layout does not shift.
        if (isStart) {
            if (loadingImage.getVisibility() == GONE) {
                loadingImage.setVisibility(VISIBLE);
            }
            if (seekBar.getVisibility() == VISIBLE) {
                seekBar.setVisibility(INVISIBLE);
            }
        } else {
            if (loadingImage.getVisibility() == VISIBLE) {
                loadingImage.setVisibility(GONE);
            }
            if (seekBar.getVisibility() == INVISIBLE || seekBar.getVisibility() == GONE) {
                seekBar.setVisibility(VISIBLE);
            }
        }

    }

    public void setControlListener(ControlListener controlListener) {
        this.controlListener = controlListener;
    }

    /**
     * Destroys the video surface and only marks the wrapper as released; the underlying player is
     * detached only by VodPlayerWrapper.release.
     */
    public void release() {
        videoView.onDestroy();
        player.markReleased();
    }

    /**
     * flag is a View visibility constant; the landscape icon is ic_bf2 while playing and
     * ic_player_pause otherwise, the same pairing onClick uses.
     */
    public void setControlsVisibility(int flag) {
        seekBar.setVisibility(flag);
        currTimeText.setVisibility(flag);
        totalTimeText.setVisibility(flag);
        landscapePauseButton.setVisibility(flag);
        landscapePauseButton.setImageResource(player.isPlaying() ? (R.drawable.ic_bf2) : R.drawable.ic_player_pause);
    }

    /**
     * Only landscape-shaped video (width > height) changes the layout: the video area becomes 70%
     * of the screen height. For example, a 2000 px screen gives 1400, and a videoHeight of 720
     * puts the rotate button's bottom margin at 700 − 360 = 340.
     */
    public void showCover(String coverUrl, int videoWidth, int videoHeight) {

        if (videoWidth > videoHeight) {
            int videoLayoutHeight = (int) NumberUtils.multiply(DensityUtils.getScreenHeight(getContext()), 0.7);
            videoLayout.getLayoutParams().height = videoLayoutHeight;

            int rotateMargin = videoLayoutHeight / 2 - videoHeight / 2;
            RelativeLayout.LayoutParams layoutParams = (LayoutParams) rotateButton.getLayoutParams();
            layoutParams.setMargins(0, 0, 0, rotateMargin);
            rotateButton.setVisibility(VISIBLE);
        }
        // A fixed processing query is appended to coverUrl before it is loaded with a placeholder;
        // the loading animation is prepared at the same time.
        ImageLoader.loadUrlWithPlaceholder(getContext(), coverImage, coverUrl + "?x-oss-process=video/snapshot,t_0,f_jpg,w_0,h_0,m_fast,ar_auto");
        ImageLoader.loadResourceImage(getContext(), loadingImage, R.drawable.ic_seek_loading);
    }

    public void pausePlayback() {
        if (player != null) {
            player.pause();
        }
    }

    /**
     * Moves the thumb and the player back to the start, then pauses, without changing the pause
     * icon.
     */
    public void resetProgress() {
        if (player != null) {
            seekBar.setProgress(0);
            player.seekTo(0);
            player.pause();
        }
    }

    /**
     * Registers this view before resuming so the first progress and first-frame events reach it.
     */
    public void startPlay() {
        if (player != null) {

            if (pauseButton.getVisibility() == View.VISIBLE) {
                pauseButton.setVisibility(View.GONE);
            }

            player.setVodChangeListener(this);
            player.resumePlay();
            Logger.logLong(TAG, "[startPlay] url" + player.getUrl());
        }
    }

    /**
     * Stops the player only when the wrapper's tracked status is PLAYING, but always unregisters
     * and shows the cover again.
     */
    public void stopForPlaying(){
        if (player != null) {
            player.stopIfPlaying();
            player.setVodChangeListener(null);
            Logger.logLong(TAG, "[stopForPlaying] url" + player.getUrl());
            if (pauseButton.getVisibility() == View.VISIBLE) {
                pauseButton.setVisibility(View.GONE);
            }
            coverImage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // The landscape check comes first, so in landscape a tap on the video goes to the listener
        // instead of toggling playback.
        int id = v.getId();

        if (id == R.id.tcv_video_view && isLandscape) { //全屏点击
            controlListener.onViewClick(v);
            return;
        }

        if (id == R.id.tcv_video_view || id == R.id.iv_pause) {
            if (player == null) {
                return;
            }
            // In portrait, the pause icon is visible exactly while paused.
            if (!player.isPlaying()) {
                player.resumePlay();
                pauseButton.setVisibility(View.GONE);
            } else {
                pausePlayback();
                pauseButton.setVisibility(View.VISIBLE);
            }
        }

        if (id == R.id.iv_pause_landscape) {
            if (player == null) {
                return;
            }
            if (!player.isPlaying()) {
                player.resumePlay();
                landscapePauseButton.setImageResource(R.drawable.ic_bf2);
            } else {
                pausePlayback();
                landscapePauseButton.setImageResource(R.drawable.ic_player_pause);
            }
        }

        if (id == R.id.iv_rotate) {
            if (controlListener != null) {
                controlListener.onViewClick(v);
            }
        }
    }

    /**
     * Runs for user drags and for setProgress from updateProgress; the seek bar holds
     * milliseconds, so 125000 of 3725000 shows "02:05/62:05".
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (progressTimeLayout != null) {
            setProgressTimeColor(String.format(java.util.Locale.CHINA,
                    "%02d:%02d/%02d:%02d", progress / 1000 / 60, progress / 1000 % 60,
                    seekBar.getMax() / 1000 / 60, seekBar.getMax() / 1000 % 60));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        isSeeking = true;
        // Stops parent views from taking the horizontal drag as their own scroll gesture.
        getParent().requestDisallowInterceptTouchEvent(true);
        // isSeeking is set in every case, but only a portrait drag with the time layout hidden
        // enlarges the bar and notifies "skb_start".
        if (isLandscape || progressTimeLayout.getVisibility() != GONE) {
            return;
        }
        progressTimeLayout.setVisibility(VISIBLE);
        controlListener.onCall("skb_start");

        this.seekBar.setPadding(0, 0, 0, 0);
        if (Build.VERSION.SDK_INT >= 29) {
            this.seekBar.setMaxHeight(SizeUtils.dp2px(5));
        }
        this.seekBar.setThumb(ResourcesCompat.getDrawable(getResources(), R.drawable.tik_tok_thumb, null));
    }

    /**
     * Time of the last applied progress update or seek, used by the 500 ms throttle in
     * updateProgress.
     */
    private long lastUpdateTime = 0;

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        getParent().requestDisallowInterceptTouchEvent(false);
        if (player != null) {
            Logger.logLong(TAG, "[onStopTrackingTouch] seekBar.getProgress() " + seekBar.getProgress());
            // Converts milliseconds to the player's time unit: 125000 becomes 125.0.
            player.seekTo(seekBar.getProgress() / 1000f);
        }
        lastUpdateTime = System.currentTimeMillis();
        isSeeking = false;

        controlListener.onCall("skb_stop");

        // Landscape keeps the enlarged bar; portrait restores the thin 1 dp bar, top padding and
        // flat thumb set before the drag.
        if (isLandscape) {
            return;
        }
        progressTimeLayout.setVisibility(GONE);
        this.seekBar.setPadding(0, DensityUtils.dp2px(getContext(), 11), 0, 0);
        if (Build.VERSION.SDK_INT >= 29) {
            this.seekBar.setMaxHeight(SizeUtils.dp2px(1));
        }
        this.seekBar.setThumb(ResourcesCompat.getDrawable(getResources(), R.drawable.rectangle_bg, null));
    }

    public void stopPlayer() {
        if (player != null) {
            player.stop();
            player.setVodChangeListener(null);
            Logger.logLong(TAG, "[stopPlayer] url" + player.getUrl());

            if (pauseButton.getVisibility() == View.VISIBLE) {
                pauseButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Binds the wrapper's player to this view's surface; this call must come before release or
     * setControlsVisibility.
     */
    public void setTXVodPlayer(VodPlayerWrapper TXVodPlayerWrapper) {

        this.player = TXVodPlayerWrapper;
        player.setPlayerView(videoView);
        Logger.logLong(TAG, "[setTXVodPlayer] , PLAY_EVT_PLAY_PROGRESS，" + this.player.getPlayer().hashCode() + " url " + TXVodPlayerWrapper.getUrl());
    }
}
