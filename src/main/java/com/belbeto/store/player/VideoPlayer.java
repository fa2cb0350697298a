/*
 * Full-screen activity that plays one video whose address comes from a remote dictionary lookup,
 * not from the launching intent. onCreate sends the query through BasePresenter with this activity
 * as listener, then binds videoView. When onRemoteDataCallBack receives request code 802, it
 * passes the result to startPlayback, which sets the URL, attaches a controller and starts
 * playback. The lifecycle overrides pause, resume and release that same VideoView, and both the
 * system back key and the on-screen back view go through videoView.onBackPressed first.
 */
package com.belbeto.store.player;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.belbeto.store.R;
import com.belbeto.store.base.BasePresenter;
import com.belbeto.store.network.IPresenterListener;

import app.util.DensityUtils;

import xyz.doikki.videocontroller.StandardVideoController;
import xyz.doikki.videoplayer.player.VideoView;

public class VideoPlayer extends AppCompatActivity implements IPresenterListener {
    public VideoView videoView;

    private void startPlayback(final String url) {
        // An empty or null address from the lookup leaves the player idle with no controller
        // attached.
        if (TextUtils.isEmpty(url))
            return;
        videoView.setUrl(url); // 设置视频地址
        final StandardVideoController controller = new StandardVideoController(this);
        controller.setEnableOrientation(false);
        controller.addDefaultControlComponent("营业设置",false);
        videoView.setVideoController(controller); // 设置控制器
        videoView.start(); // 开始播放
    }

    @Override
    public void onBackPressed() {
        // The player gets the back press first; only when it returns false does the default
        // handling finish the activity.
        if (!videoView.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_video_play);
        DensityUtils.setFullScreen(true, this);
        new BasePresenter(this, getLifecycle(), this).queryDictValue("operation_guide_mp4", "operation_guide_mp4");
        videoView = findViewById(R.id.video_player);
        findViewById(R.id.back).setOnClickListener(this::onBackClick);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        videoView.release(); // 销毁播放器
    }

    @Override
    public void onPause() {
        super.onPause();
        videoView.pause();
    }

    @Override
    public void onRemoteDataCallBack(final int requestCode, Object result) {
        // 802：字典值查询返回的视频地址
        if (requestCode == 802) {
            // The result is cast straight to String, so the lookup for this code must deliver the
            // address as a String.
            startPlayback((String) result);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        videoView.resume();
    }

    private void onBackClick(View view) {
        onBackPressed();
    }
}
