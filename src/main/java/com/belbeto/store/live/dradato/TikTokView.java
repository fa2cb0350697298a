/*
 * Implements a video controller overlay that the player drives through control-component
 * callbacks: attach supplies the ControlWrapper, onPlayStateChanged switches the play icon, cover
 * image and rotate button, and setProgress fills the SeekBar and the time labels. Touches flow
 * back the other way: tapping the view, the play button or the rotate button toggles playback, the
 * landscape controls or the Activity's requested orientation. Dragging the SeekBar sets the
 * seeking flag so progress ticks are ignored until release, when the view seeks and resumes.
 * PlayUtil receives pause, stop, start and orientation events, and setPlayUtil must run before the
 * first pause or drag, since those paths use playUtil directly.
 */
package com.belbeto.store.live.dradato;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belbeto.store.R;

import com.blankj.utilcode.util.SizeUtils;
import app.dradato.list.PlayUtil;

import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;
import xyz.doikki.videoplayer.util.PlayerUtils;

/**
 * 视频播放控制视图，负责播放按钮、进度条、横竖屏切换及封面的显示
 */
public class TikTokView extends FrameLayout implements IControlComponent, SeekBar.OnSeekBarChangeListener, PlayUtil.ScreenshotCallback{

    /**
     * Set only by attach; every playback call goes through it, so attach must happen before any
     * state, progress or touch callback.
     */
    private ControlWrapper controlWrapper;
    
    /**
     * SeekBar是否拖动中，拖动时不更新进度
     */
    private boolean seeking;

    /**
     * Mirrors whether the Activity requested landscape; it is refreshed in onAttachedToWindow and
     * onConfigurationChanged, not when the rotate button is tapped.
     */
    private boolean landscape;

    /**
     * When true, a landscape tap has hidden the bottom group and SeekBar, and playUtil is told the
     * controls are hidden; the next tap reverses both.
     */
    private boolean panelShown = false;

    private final Group seekGroup;
    
    private final ImageView playBtn;
    
    private final SeekBar seekBar;
    
    /**
     * Portrait and landscape time labels are both written on every progress tick, whichever set is
     * visible.
     */
    private TextView currTimeView;
    
    private TextView totalTimeView;

    private TextView landscapeTotalTimeView;

    private TextView landscapeCurrTimeView;

    private final View rotateView;

    /**
     * Its selected state records whether playback is running (true in state 3, false in state 4),
     * and it decides whether playBtn reappears on return to portrait.
     */
    private final View playButton;

    /**
     * Cover image shown for states 0 and 5 and hidden once playback starts or pauses; onScreenshot
     * supplies its bitmap.
     */
    private final ImageView thumbView;

    private final Group landscapeBottomGroup;

    private PlayUtil playUtil;

    public TikTokView(@NonNull Context context) {
        this(context, null);
    }

    public TikTokView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TikTokView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with attachToRoot true makes the layout's views children of this view, so the
        // findViewById calls below resolve them.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_tiktok_controller, this, true);
        playBtn = findViewById(R.id.play_btn);
        seekBar = findViewById(R.id.seekBar);
        currTimeView = findViewById(R.id.tv_curr_time);
        totalTimeView = findViewById(R.id.tv_total_time);
        landscapeTotalTimeView = findViewById(R.id.tv_total_time2);
        landscapeCurrTimeView = findViewById(R.id.tv_curr_time2);
        seekGroup = findViewById(R.id.seek_group);
        rotateView = findViewById(R.id.iv_rotate);
        landscapeBottomGroup = findViewById(R.id.lansacape_bottom);
        playButton = findViewById(R.id.bt_play);
        thumbView = findViewById(R.id.iv_thumb);

        rotateView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Assumes the view was created with an Activity context; any other Context makes
                // this cast throw.
                Activity context = (Activity) getContext();
                // Any requested orientation other than landscape, including unspecified, switches
                // to landscape.
                if (context.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    context.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else {
                    context.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
            }
        });

        seekBar.setOnSeekBarChangeListener(this);
        //竖屏时点击切换播放，横屏时点击切换控制栏的显示
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!landscape) {
                    controlWrapper.togglePlay();
                } else {
                    panelShown = !panelShown;
                    playUtil.setControlsHidden(panelShown);
                    landscapeBottomGroup.setVisibility(panelShown ? GONE : VISIBLE);
                    seekBar.setVisibility(panelShown ? GONE : VISIBLE);
                }
            }
        });
        
        playButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                controlWrapper.togglePlay();
            }
        });
    }

    /**
     * 【调用监听】播放器状态监听。当播放状态发生变化时，更新控制视图
     *
     * @param playState 播放器状态
     */
    @Override
    public void onPlayStateChanged(int playState) {
        switch (playState) {
            case 0:
            case 5:
                thumbView.setVisibility(View.VISIBLE);
                seekBar.setProgress(0);
                seekBar.setSecondaryProgress(0);
                break;
            case 3:
                // A video narrower than it is tall, for example 720x1280, gets no rotate button;
                // wider videos show it only in portrait.
                if (controlWrapper.getVideoSize()[0] < controlWrapper.getVideoSize()[1]) {
                    rotateView.setVisibility(View.GONE);
                } else {
                    if (!landscape) {
                        rotateView.setVisibility(View.VISIBLE);
                    }
                }
                setVisibility(View.VISIBLE);
                playButton.setSelected(true);
                playBtn.setVisibility(GONE);
                // Restarts the periodic setProgress callbacks that a SeekBar drag stops.
                controlWrapper.startProgress();
                thumbView.setVisibility(GONE);
                break;
            case 4:
                //暂停了需要发送停止的消息
                playUtil.dispatchPause();
                if (controlWrapper.getVideoSize()[0] < controlWrapper.getVideoSize()[1]) {
                    rotateView.setVisibility(View.GONE);
                } else {
                    if (!landscape) {
                        rotateView.setVisibility(View.VISIBLE);
                    }
                }
                playButton.setSelected(false);
                if (!landscape) {
                    playBtn.setVisibility(View.VISIBLE);
                }
                thumbView.setVisibility(GONE);
                break;
            case 6:
                // States 6 and 7 are forwarded directly as pause and start requests to the player.
                controlWrapper.pause();
                break;
            case 7:
                controlWrapper.start();
                break;
        }
    }

    /**
     * 【调用监听】锁定状态发生变化监听
     *
     * @param isLocked 播放器锁定状态
     */
    @Override
    public void onLockStateChanged(boolean isLocked) {

    }


    /**
     * 【调用监听】播放器状态监听
     *
     * @param playerState 播放器状态
     */
    @Override
    public void onPlayerStateChanged(int playerState) {

    }

    /**
     * 设置封面图
     *
     * @param bitmap 封面图
     */
    @Override
    public void onScreenshot(Bitmap bitmap) {
        thumbView.setImageBitmap(bitmap);
    }

    /**
     * 【调用监听】绑定控制器
     *
     * @param controlWrapper 控制器
     */
    @Override
    public void attach(@NonNull ControlWrapper controlWrapper) {
        this.controlWrapper = controlWrapper;
    }

    /**
     * 返回控制视图本身
     */
    @Override
    public View getView() {
        return this;
    }

    /**
     * 【调用监听】视图可见性变化监听
     *
     * @param isVisible 是否可见
     * @param anim      显示隐藏的过渡动画
     */
    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {

    }

    /**
     * 【调用监听】更新进度监听
     *
     * @param duration 视频总长
     * @param position 视频当前进度
     */
    @Override
    public void setProgress(int duration, int position) {
        // While the user drags, ticks are dropped so the thumb is not pulled back to the playing
        // position.
        if (seeking) return;
        if (seekBar != null) {
            if (duration > 0) {
                seekBar.setEnabled(true);
                // Maps position onto the bar's range, for example position 30000 of duration
                // 120000 with a max of 1000 gives 250; a zero duration disables the bar instead of
                // dividing by zero.
                int pos = (int) (1.0 * position / duration * seekBar.getMax());
                seekBar.setProgress(pos);
            } else {
                seekBar.setEnabled(false);
            }
            int percent = controlWrapper.getBufferedPercentage();
            if (percent >= 95) {
                //解决缓冲进度不能100%问题
                seekBar.setSecondaryProgress(seekBar.getMax());
            } else {
                // The buffered percentage is scaled by 10, so 50 percent becomes 500.
                seekBar.setSecondaryProgress(percent * 10);
            }
        }
        // PlayerUtils.stringForTime formats the millisecond values for display.
        if (totalTimeView != null)
            totalTimeView.setText(PlayerUtils.stringForTime(duration));
        if (currTimeView != null) {
            currTimeView.setText(PlayerUtils.stringForTime(position));
        }

        if (landscapeTotalTimeView != null)
            landscapeTotalTimeView.setText(PlayerUtils.stringForTime(duration));
        if (landscapeCurrTimeView != null) {
            landscapeCurrTimeView.setText(PlayerUtils.stringForTime(position));
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Activity context = (Activity) getContext();
        // Reads the requested orientation rather than the current configuration, so it reflects
        // what the rotate button last asked for.
        if (context.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            landscape = true;
        } else {
            landscape = false;
        }
        if (landscape) {
            playBtn.setVisibility(GONE);
            rotateView.setVisibility(GONE);
            landscapeBottomGroup.setVisibility(VISIBLE);
        } else {
            // In portrait, the large play icon returns only if playback is paused, that is when
            // playButton is not selected.
            if (!playButton.isSelected()) {
                playBtn.setVisibility(View.VISIBLE);
            }
            landscapeBottomGroup.setVisibility(GONE);
            seekBar.setVisibility(View.VISIBLE);
        }
        // Guarded because the view can be attached to a window before setPlayUtil is called.
        if (playUtil != null) playUtil.dispatchOrientation(landscape);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Activity context = (Activity) getContext();
        if (context.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            landscape = true;
        } else {
            landscape = false;
        }
        if (landscape) {
            playBtn.setVisibility(GONE);
            rotateView.setVisibility(GONE);
            landscapeBottomGroup.setVisibility(VISIBLE);
        } else {
            if (!playButton.isSelected()) {
                playBtn.setVisibility(View.VISIBLE);
            }
            landscapeBottomGroup.setVisibility(GONE);
            // Unlike onAttachedToWindow, the rotate button is shown here without the video aspect
            // check made in onPlayStateChanged.
            rotateView.setVisibility(View.VISIBLE);
            seekBar.setVisibility(View.VISIBLE);
        }
        if (playUtil != null) playUtil.dispatchOrientation(landscape);
    }

    /**
     * [调用监听]SeekBar的拖动进度监听
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Changes made by setProgress calls are not from the user and are ignored, so only real
        // drags update the labels.
        if (!fromUser) {
            return;
        }
        long duration = controlWrapper.getDuration();
        // The product is computed in long before dividing, for example duration 120000 times
        // progress 500 over max 1000 gives 60000; only the labels change here and the seek happens
        // on release.
        long newPosition = (duration * progress) / this.seekBar.getMax();
        if (currTimeView != null)
            currTimeView.setText(PlayerUtils.stringForTime((int) newPosition));
        if (landscapeTotalTimeView != null)
            landscapeTotalTimeView.setText(PlayerUtils.stringForTime((int) duration));
        if (landscapeCurrTimeView != null) {
            landscapeCurrTimeView.setText(PlayerUtils.stringForTime((int) newPosition));
        }
    }

    /**
     * [调用监听]SeekBar的触摸监听
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // The bar grows to 6dp while dragging and returns to 2dp in onStopTrackingTouch.
        this.seekBar.setMaxHeight(SizeUtils.dp2px(6.0F));
        seeking = true;
        // Pausing and stopping progress keeps the player from moving or overwriting the bar while
        // the user drags.
        controlWrapper.pause();
        controlWrapper.stopProgress();
        if (!landscape) {
            // The seek overlay group appears only in portrait; in landscape the bottom group
            // already shows the times.
            seekGroup.setVisibility(VISIBLE);
        }
        seekBar.setThumb(getResources().getDrawable(R.drawable.tik_tok_thumb, null));
        // Tells PlayUtil that playback stopped for the drag; onStopTrackingTouch sends the
        // matching start.
        playUtil.dispatchStop();
    }

    /**
     * [调用监听]SeekBar的释放时交互监听
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        this.seekBar.setMaxHeight(SizeUtils.dp2px(2.0F));
        long duration = controlWrapper.getDuration();
        // Same mapping as onProgressChanged, turning the final bar position into a millisecond
        // target.
        long newPosition = (duration * seekBar.getProgress()) / this.seekBar.getMax();
        // Seeking before start resumes playback at the chosen point instead of the old one.
        controlWrapper.seekTo((int) newPosition);
        // Cleared before startProgress so the first new tick is applied to the bar.
        seeking = false;
        controlWrapper.start();
        controlWrapper.startProgress();
        seekGroup.setVisibility(GONE);
        seekBar.setThumb(getResources().getDrawable(R.drawable.rectangle_bg, null));
        playUtil.dispatchStart();
    }

    public void setPlayUtil(PlayUtil playUtil) {
        this.playUtil = playUtil;
        // Registers this view so screenshots from PlayUtil arrive in onScreenshot and become the
        // cover image.
        this.playUtil.setScreenshotCallback(this);
    }
}
