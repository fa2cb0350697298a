/*
 * Shows one image or one video full screen, from a URL passed in the launching intent. start
 * builds that intent. onCreate reads it, puts the base string from AppSession in front of paths
 * that do not contain "Android", and shows only the matching view. onDestroy stops any playback.
 */
package com.belbeto.store.join.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import androidx.annotation.Nullable;

import com.belbeto.store.R;

import app.account.AppSession;
import app.toast.ImageLoader;

public class PreviewActivity extends AppCompatActivity {

    public static final String KEY_PREVIEW_URL = "key_preview_url";
    public static final String KEY_IS_VIDEO = "key_is_video";
    private ImageView photoView;
    private VideoView videoView;

    /**
     * The controller and the video view are linked in both directions before start, so the
     * playback controls act on this view.
     */
    private void playVideo(String playUrl) {
        //设置视频控制器
        MediaController mc = new MediaController(this);
        videoView.setVideoPath(playUrl);
        mc.setMediaPlayer(videoView);
        videoView.setMediaController(mc);
        videoView.start();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_preview);
        photoView = findViewById(R.id.photo_view);
        videoView = findViewById(R.id.video_view);
        String previewUrl = getIntent().getStringExtra(KEY_PREVIEW_URL);
        // A null URL skips the prefix and reaches the loader or the video view unchanged.
        if (previewUrl != null && !previewUrl.contains("Android")) {
            previewUrl = AppSession.getInstance().getAliOss() + previewUrl;
        }
        // A missing flag defaults to false, which selects the image case.
        boolean isVideo = getIntent().getBooleanExtra(KEY_IS_VIDEO, false);
        if (!isVideo) {
            ImageLoader.loadUrlWithPlaceholder(this, photoView, previewUrl);
            videoView.setVisibility(View.GONE);
        } else {
            videoView.setVisibility(View.VISIBLE);
            photoView.setVisibility(View.GONE);
            playVideo(previewUrl);
        }
    }


    @Override
    public void onDestroy() {
        // This runs for images too, where the video view was never started.
        videoView.stopPlayback();
        super.onDestroy();
    }

    public static void start(Activity activity, String previewUrl,boolean isVideo) {
        Intent intent = new Intent(activity, PreviewActivity.class);
        intent.putExtra(KEY_PREVIEW_URL, previewUrl);
        intent.putExtra(KEY_IS_VIDEO, isVideo);
        activity.startActivity(intent);
    }

    /**
     * The method is public and takes a single View, the signature an android:onClick attribute in
     * a layout needs.
     */
    public void toFinish(View view) {
        finish();
    }
}
