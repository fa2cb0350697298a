/*
 * Plays a moment's video full screen in landscape, borrowing the player from the SlideVodFragment
 * on top of ActivityStack. A JalraTraCommonView overlay is bound to the JalraTraBean passed in the
 * "data" extra. Tapping the player toggles the controls and overlay, which hide again after a
 * delay unless the user is seeking. On back, the player is handed back to the fragment and not
 * stopped or released; any other exit stops and releases it. A "life_frg_noty" event with key 5
 * closes the screen.
 */
package com.belbeto.store.jalratra;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import androidx.annotation.Nullable;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.belbeto.store.R;
import com.belbeto.store.jalratra.bean.NotyFragmentBean;
import com.belbeto.store.jalratra.bean.JalraTraBean;
import com.vallevan.baselib.base.BaseActivity;

import app.toast.Logger;
import app.util.DensityUtils;
import app.account.ActivityStack;
import app.jalratra.SlideVodFragment;

public class SlideFullPlayActivity extends BaseActivity {

    private JalraTraCommonView commonView;
    /**
     * Starts false, so the first tap shows the controls.
     */
    private boolean controlsVisible;
    /**
     * Set in onBackPressed so that onStop and onDestroy leave the shared player running for the
     * fragment.
     */
    private boolean backPressed;
    private VodPlayerBaseView vodPlayerView;
    private Fragment playerFragment;

    private JalraTraBean jalraTraBean;


    @Override
    public int getScreenOrientation() {
        return ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
    }

    private void onBackClick(final View v) {
        onBackPressed();
    }

    private void onLifeNoty(final NotyFragmentBean bean) {
        if(bean.getKey() == 5){
            finish();
        }
    }

    /*********************************** MVP 回调 ***********************************/
    @Override
    public void restoreState(@Nullable final Bundle savedInstanceState) {
        if (getIntent() != null) {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                // If there is no "data" extra this stays null, and bindData then ignores it.
                jalraTraBean = (JalraTraBean) bundle.getSerializable("data");
            }
        }
    }


    private final Runnable hideControlsTask = new Runnable() {
        @Override
        public void run() {
            // While the seek bar is being dragged the task does nothing; a later "skb_stop" event
            // reposts it.
            if (!vodPlayerView.isSeeking) {
                controlsVisible = false;
                vodPlayerView.setControlsVisibility(View.GONE);
                commonView.setVisibility(View.GONE);
            }
        }
    };

    private void toggleControls() {
        controlsVisible = !controlsVisible;
        // Clearing any pending hide first makes each tap restart the 4000 ms timer, so an older
        // timer cannot hide freshly shown controls.
        vodPlayerView.removeCallbacks(hideControlsTask);
        vodPlayerView.setControlsVisibility(controlsVisible ? View.VISIBLE : View.GONE);
        commonView.setVisibility(controlsVisible ? View.VISIBLE : View.GONE);
        if (controlsVisible) vodPlayerView.postDelayed(hideControlsTask, 4000);
    }

    @Override
    public void onBackPressed() {
        backPressed = true;
        // The player and overlay are reattached to the fragment before super.onBackPressed, so
        // playback can continue there after this screen finishes.
        if (playerFragment instanceof SlideVodFragment) {
            ((SlideVodFragment) playerFragment).attachPlayer();
            ((SlideVodFragment) playerFragment).bindCommonView();
        }
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        // The player belongs to SlideVodFragment. It is stopped and released here only when the
        // screen ends without onBackPressed, such as via the key 5 event.
        if (!backPressed) vodPlayerView.stopPlayer();
        if (!backPressed) vodPlayerView.release();
        super.onDestroy();
        ActivityStack.getInstance().removeFragment(playerFragment);
        vodPlayerView.removeCallbacks(hideControlsTask);
        Logger.logLong("VodPlayerFragment", "act=onDestroy");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Playback starts on every resume, including the first one after initViews has set the
        // player.
        vodPlayerView.startPlay();
        Logger.logLong("VodPlayerFragment", "act=onResume");
    }


    @Override
    public void onStop() {
        super.onStop();
        if (!backPressed) vodPlayerView.pausePlayback();
        Logger.logLong("VodPlayerFragment", "act=onStop");
    }

    @Override
    public void initListeners() {
        commonView.bindData(jalraTraBean);
    }

    @Override
    public void initViews(@Nullable final Bundle savedInstanceState) {
        Logger.logLong("VodPlayerFragment", "act=initView");

        DensityUtils.setFullScreen(true, this);
        commonView = findViewById(R.id.common_view);
        commonView.backClick(v -> onBackClick(v));
        vodPlayerView = findViewById(R.id.video_view);
        vodPlayerView.setControlListener(new VodPlayerBaseView.ControlListener() {
            @Override
            public void onViewClick(View view) {
                toggleControls();
            }

            @Override
            public void onCall(Object obj) {
                if (obj instanceof String) {
                    // Releasing the seek bar while controls are visible schedules a hide after
                    // 2000 ms. This covers the case where hideControlsTask skipped hiding during
                    // the seek.
                    if (TextUtils.equals((String) obj, "skb_stop") && controlsVisible) {
                        vodPlayerView.postDelayed(hideControlsTask, 2000);
                    }
                }
            }
        });
        // No player is created here. The view takes the one owned by the top SlideVodFragment, and
        // if the top fragment is of another type no player is set.
        playerFragment = ActivityStack.getInstance().getTopFragment();
        if (playerFragment instanceof SlideVodFragment) {
            VodPlayerWrapper player = ((SlideVodFragment) playerFragment).player;
            vodPlayerView.setTXVodPlayer(player);
        }
        // Observing with this activity as lifecycle owner ties the subscription to the activity's
        // lifecycle.
        LiveEventBus.get("life_frg_noty", NotyFragmentBean.class).observe(this
                , this::onLifeNoty);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_slide_full_play;
    }

}
