/*
 * Drives the overlay for a recorded live playback and talks to the player only through
 * LiveEventBus. Progress bundles from "type_vod_progress" move the seek bar, and status events
 * from LiveStateReporter set the playing flag and the icon. The user's play tap goes out as
 * "type_vod_start" and a finished drag as "type_vod_seek". The seeking flag and lastSeekTime stop
 * player updates from fighting a drag or a seek that has just been made.
 */
package app.live.control;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.belbeto.store.R;
import com.belbeto.store.live.bean.LiveViewStatusBean;
import com.belbeto.store.live.pop.LiveGoodsPop;
import com.belbeto.store.live.presenter.LiveUiPlaybackPresenter;

import app.toast.TitleStyler;
import app.toast.DateUtils2;
import app.live.util.LiveStateReporter;

public class LivePlaybackFragment2 extends BaseLiveFragment implements SeekBar.OnSeekBarChangeListener {

    private AppCompatSeekBar progressBar;
    private TextView timeText;
    private ImageView playIcon;
    private LiveUiPlaybackPresenter presenter;

    /**
     * seeking is true while the user drags the bar; playing follows the last reported player
     * status, not the last tap.
     */
    private boolean seeking = false, playing;
    /**
     * Holds the time of the last applied progress update or finished seek and is used to throttle
     * updates.
     */
    private long lastSeekTime = 0L;

    private void onPlaybackBundle(Bundle bundle) {
        if (bundle == null) return;
        updateProgress(bundle);
    }

    private void applyPlaybackStatus(LiveViewStatusBean data) {
        // Events that arrive after the fragment is destroyed are dropped so its views are not
        // touched.
        if (data == null || destroyed) return;
        switch (data.getStatus()) {
            case 3:
                playing = true;
                break;
            case 4:
                playing = false;
                break;
            // Status 5 fills the bar to its max. Other codes leave playing unchanged, but the icon
            // is still reset.
            case 5:
                progressBar.setProgress(progressBar.getMax());
                playing = false;
                break;
            default:
                break;
        }
        playIcon.setImageResource(playing ? R.drawable.icon_live_pause : R.drawable.icon_live_play2);
    }

    private void setTimeText(String value) {
        SpannableStringBuilder builder = new SpannableStringBuilder(value);
        ForegroundColorSpan gray = new ForegroundColorSpan(Color.GRAY);
        ForegroundColorSpan white = new ForegroundColorSpan(Color.WHITE);
        // The value needs at least 11 chars, with index 0 to 4 white and index 5 to 10 gray: for
        // example, "01:23/04:56" splits into "01:23" and "/04:56".
        builder.setSpan(gray, 5, 11, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        builder.setSpan(white, 0, 5, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        timeText.setText(builder);
    }

    private void updateProgress(Bundle data) {
        if (seeking) return;
        int progress = data.getInt("EVT_PLAY_PROGRESS_MS");
        int duration = data.getInt("EVT_PLAY_DURATION_MS");
        long now = System.currentTimeMillis();
        // Updates within 500 ms of the last one, or of a seek, are dropped. After a seek at
        // t=1000, an event at 1300 is skipped and one at 1600 is applied, so stale positions do
        // not pull the thumb back.
        if (Math.abs(now - lastSeekTime) < 500) return;
        lastSeekTime = now;
        if (progressBar != null) {
            // The max is set again from each bundle so the bar's range follows the reported
            // duration.
            progressBar.setMax(duration);
            progressBar.setProgress(progress);
        }
    }

    @Override
    public void onFirstResume() {
        super.onFirstResume();
        playIcon.setImageResource(playing ? R.drawable.icon_live_pause : R.drawable.icon_live_play2);
    }

    @Override
    public Object getLayout() {
        return R.layout.fragment_new_live_ui_play_back;
    }

    @Override
    public void initViews(View root) {
        super.initViews(root);
        TitleStyler.INSTANCE.applyStyle(getResources(), root);
        progressBar = root.findViewById(R.id.seekbar_short_video);
        timeText = root.findViewById(R.id.tv_progress_time);
        playIcon = root.findViewById(R.id.iv_play);
    }

    @Override
    public void initObservers() {
        super.initObservers();
        setOnClickListeners(R.id.iv_play, R.id.layout_end, R.id.layout_goods);
        progressBar.setOnSeekBarChangeListener(this);
        LiveEventBus.get("type_vod_progress", Bundle.class).observe(this, this::onPlaybackBundle);
        LiveStateReporter.observeStatus(this, this::applyPlaybackStatus);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.layout_end://关闭
                getActivity().finish();
                break;
            case R.id.layout_goods://商品
                LiveGoodsPop.show(this, false);
                break;
            case R.id.iv_play://开始/暂停播放
                // This asks for the opposite of the current state; playing itself changes only
                // when the status event comes back.
                LiveEventBus.get("type_vod_start").post(!playing);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        progressBar.setOnSeekBarChangeListener(null);
        if (presenter != null) presenter = null;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (timeText != null) {
            // This also fires for setProgress calls from updateProgress, so the label follows both
            // playback and dragging.
            timeText.setText(DateUtils2.getInstance().formatDuration(progress));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        seeking = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        int progress = seekBar.getProgress();
        // The bar holds milliseconds, and the seek is sent in seconds: 83500 becomes 83.5f.
        LiveEventBus.get("type_vod_seek").post((float) progress / 1000);
        // Stamping the seek time makes updateProgress skip player reports for the next 500 ms.
        lastSeekTime = System.currentTimeMillis();
        seeking = false;
    }

    public LiveUiPlaybackPresenter getPresenter() {
        // The presenter is created on first call and dropped in onDestroy.
        if (presenter == null) presenter = new LiveUiPlaybackPresenter(getContext(), getLifecycle(), null);
        return presenter;
    }

}
