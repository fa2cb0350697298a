/*
 * Plays one video URL in a looping VideoView from the item layout and reports player events
 * upward. newInstance stores the URL and the listener. initViews sets up the view, creates a
 * PlayUtil shared with the TikTokView, hands it to the listener through onPlayUtilReady, and then
 * plays the URL. Later playUrl calls swap the stream, and the lifecycle callbacks pause, resume
 * and release the player.
 */
package app.dradato.list;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import app.base.fragment.BaseFragment;

import com.belbeto.store.R;
import com.belbeto.store.live.dradato.TikTokController;
import com.belbeto.store.live.dradato.TikTokView;

import xyz.doikki.videoplayer.player.VideoView;

public class VideoItemFragment extends BaseFragment {

    private String videoUrl;
    public VideoView videoView;
    private TikTokView tikTokView;
    public TikTokController tikTokController;
    public PlayUtil playUtil;
    public VideoItemListener playbackCallback;

    public static VideoItemFragment newInstance(String videoUrl, VideoItemListener listener) {
        Bundle args = new Bundle();
        args.putString("url", videoUrl);
        VideoItemFragment fragment = new VideoItemFragment();
        // The listener is kept in a field rather than in the Bundle, so a fragment that the system
        // recreates has no callback.
        fragment.setPlaybackCallback(listener);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Object getLayout() {
        return R.layout.item_tik_tok;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int mOrientation = getResources().getConfiguration().orientation;
        if (mOrientation == Configuration.ORIENTATION_LANDSCAPE) {//横屏
            // Forwards only landscape and portrait; other orientations send nothing. playUtil is
            // set in initViews, so this needs the view to have been created.
            playUtil.dispatchOrientation(true);
        } else if (mOrientation == Configuration.ORIENTATION_PORTRAIT) {
            playUtil.dispatchOrientation(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        videoView.release();
    }

    @Override
    public void onPause() {
        super.onPause();
        videoView.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        videoView.resume();
    }

    public void playUrl(String videoUrl) {
        this.videoUrl = videoUrl;
        // Before initViews the URL is only stored; initViews then plays it.
        if (videoView == null) return;
        // Adds the TikTokView as a control component again on every play.
        tikTokController.addControlComponent(tikTokView, true);
        // Plays through the proxy URL that MediaLoader returns for the stored URL.
        String proxyUrl = MediaLoader.getInstance(getContext()).getProxyUrl(this.videoUrl);
        videoView.setUrl(proxyUrl);
        videoView.start();
    }

    public void stopPlayback() {
        if (videoView != null)
            videoView.release();
    }

    @Override
    public void initViews(View rootView) {
        super.initViews(rootView);
        videoUrl = getArguments().getString("url");
        playUtil = new PlayUtil();
        videoView = rootView.findViewById(R.id.video_view);
        tikTokView = rootView.findViewById(R.id.tiktok_View);
        tikTokView.setPlayUtil(playUtil);
        setupVideoView();
        // Runs before playUrl, so the listener is in place when playback begins.
        if (playbackCallback != null) {
            playbackCallback.onPlayUtilReady(playUtil);
        }
        playUrl(videoUrl);
    }

    private void setupVideoView() {
        videoView.setLooping(true);
        videoView.setRenderViewFactory(TextureRenderFactory.create());
        tikTokController = new TikTokController(getContext());
        videoView.setVideoController(tikTokController);
    }

    public void setPlaybackCallback(VideoItemListener listener) {
        this.playbackCallback = listener;
    }

    public interface VideoItemListener {
        void onPlayUtilReady(PlayUtil screenShotUtil);
    }
}
