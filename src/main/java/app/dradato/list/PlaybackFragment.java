/*
 * Shows a shop's recorded live videos one at a time over a child VideoItemFragment, with title,
 * author, follow, share and list controls. initViews reads the arguments from newInstance, finds
 * the views and asks the presenter for the recordings of liveId. The list arrives in
 * onRemoteDataCallBack, which adds the child fragment for the entry at currentIndex. The child
 * then calls onPlayUtilReady, whose listener shows or hides the overlay as playback starts, stops,
 * rotates or toggles controls. updateControlVisibility holds the rule for liveButton, and
 * onRecordedSelected switches recordings in place.
 */
package app.dradato.list;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import androidx.annotation.NonNull;

import app.base.fragment.BaseFragment;
import app.main.core.live.beautifultime.dialog.ShareDialog;
import app.widget.util.WeChatShareHelper;
import app.util.ListUtils;

import com.belbeto.store.R;
import com.belbeto.store.live.dradato.BeantifulTimePresenter;
import com.belbeto.store.live.dradato.TikTokController;
import com.belbeto.store.live.dradato.bean.LiveRecorded;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.network.VarConfig;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;

import xyz.doikki.videoplayer.player.VideoView;

public class PlaybackFragment extends BaseFragment implements VideoItemFragment.VideoItemListener, IPresenterListener, ShareDialog.ShareListener {

    public View liveButton;
    public ImageView followButton;
    public String liveId;
    public String vipId;
    public ImageView backButton;
    public TextView titleView;
    public TextView authorView;
    public Group controlGroup;
    public LiveRecorded currentVideo;
    public boolean landscape;
    public BeantifulTimePresenter presenter;
    public VideoItemFragment videoFragment;
    public List<LiveRecorded> recordedList;
    private TikTokController tikTokController;
    private VideoView videoView;
    /**
     * Position in recordedList, read once when the list arrives; an index at or past the list size
     * makes get throw.
     */
    public int currentIndex = 0;
    private IWXAPI wxApi;

    /**
     * isSub, shopId and shopName go under the keys isGz, vipId and name, which initViews and
     * bindRecordedInfo read back.
     */
    public static PlaybackFragment newInstance(String liveId, boolean isSub, String shopName, String shopId) {
        Bundle args = new Bundle();
        args.putString("liveId", liveId);
        args.putString("vipId", shopId);
        args.putBoolean("isGz", isSub);
        args.putString("name", shopName);
        PlaybackFragment fragment = new PlaybackFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onPlayUtilReady(PlayUtil playUtil) {
        // Replaces any listener already set on this PlayUtil; each callback uses views bound in
        // initViews.
        playUtil.setPlaybackListener(new PlayUtil.PlaybackListener() {
            @Override
            public void onStart() {
                controlGroup.setVisibility(View.VISIBLE);
                updateControlVisibility(false);
                bindRecordedInfo();
            }

            @Override
            public void onStop() {
                controlGroup.setVisibility(View.GONE);
                updateControlVisibility(true);
            }

            @Override
            public void onOrientationChanged(boolean isLandscape) {
                // Both branches leave liveButton hidden, because updateControlVisibility(true)
                // forces GONE. It reappears through onStart, onControlsToggled(false) or
                // onConfigurationChanged.
                if (isLandscape) {
                    liveButton.setVisibility(View.GONE);
                } else {
                    updateControlVisibility(true);
                }
            }

            @Override
            public void onControlsToggled(boolean hidden) {
                if (hidden) {
                    controlGroup.setVisibility(View.GONE);
                    backButton.setVisibility(View.GONE);
                } else {
                    // Shows followButton without checking isGz, so it can differ from what
                    // bindRecordedInfo last set.
                    backButton.setVisibility(View.VISIBLE);
                    controlGroup.setVisibility(View.VISIBLE);
                    followButton.setVisibility(View.VISIBLE);
                    updateControlVisibility(false);
                }
            }

            @Override
            public void onPause() {

            }
        });
    }

    @Override
    public Object getLayout() {
        return R.layout.fragment_playback;
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        int id = view.getId();
        // Clicks on followButton also reach this method but match none of these branches.
        if (id == R.id.btn_xj) {
            new ShareDialog(getContext(), recordedList, this).show(true);
        }else if(id==R.id.iv_back){
            getActivity().finish();
        }else if(id==R.id.btn_share && currentVideo != null){
            WeChatShareHelper helper = new WeChatShareHelper();
            helper.shareVipMiniProgram(getContext(), currentVideo.videoUrl, currentVideo.title,"", VarConfig.WECHAT_MINI_PROGRAM_NAME_VIP,wxApi);
        }
    }


    /**
     * Orientations other than landscape and portrait keep the previous landscape flag. Portrait
     * recomputes liveButton from recordedList, which hides it until the list is loaded.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int mOrientation = getResources().getConfiguration().orientation;
        if (mOrientation == Configuration.ORIENTATION_LANDSCAPE) {//横屏
            landscape = true;
        } else if (mOrientation == Configuration.ORIENTATION_PORTRAIT) {
            landscape = false;
        }
        updateControlVisibility(landscape);
    }

    @Override
    public void onRemoteDataCallBack(int type, Object data) {
        // Only type 3 is handled, and its data is cast to a List of LiveRecorded. When
        // ListUtils.isEmpty reports the list empty, the method returns before any child fragment
        // is added.
        if (type == 3) {
            recordedList = (List<LiveRecorded>) data;
            if (ListUtils.isEmpty(recordedList)) return;
            updateControlVisibility(false);
            // With one recording, index 0 plays and liveButton stays hidden, because
            // updateControlVisibility needs at least two entries.
            currentVideo = recordedList.get(currentIndex);
            // getVideoFragment calls loadVideo before the child is added. The child's videoView is
            // still null at that point, so playUrl only stores the URL, and the child's initViews
            // starts it.
            getChildFragmentManager().beginTransaction()
                    .add(com.lxj.xpopup.R.id.content, getVideoFragment(currentVideo.videoUrl))
                    .commit();
            bindRecordedInfo();


        }
    }

    /**
     * forceHide always hides liveButton. Otherwise the button is shown only when there are at
     * least two recordings; a null recordedList hides it.
     */
    private void updateControlVisibility(boolean forceHide) {
        if (forceHide) {
            liveButton.setVisibility(View.GONE);
            return;
        }
        if (recordedList == null || recordedList.size() <= 1) {
            liveButton.setVisibility(View.GONE);
        } else {
            liveButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Creates the child only once. Later calls keep the first fragment and its argument URL; the
     * new URL is applied only through loadVideo.
     */
    public VideoItemFragment getVideoFragment(String url) {
        if (null == videoFragment)
            videoFragment = VideoItemFragment.newInstance(url, this);
        loadVideo(url);
        return videoFragment;
    }

    public void bindRecordedInfo() {

        // Needs currentVideo to be set. With isGz true, followButton is hidden and the author's
        // visibility is left as is; with isGz false or absent, both end up hidden after the second
        // check.
        authorView.setText(getArguments().getString("name"));
        followButton.setVisibility(getArguments().getBoolean("isGz", false) ? View.GONE : View.VISIBLE);
        titleView.setText(currentVideo.title);
        if (!getArguments().getBoolean("isGz", false)) {
            authorView.setVisibility(View.GONE);
            followButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRecordedSelected(LiveRecorded liveRecorded) {
        // Compares references, so an equal but distinct LiveRecorded still reloads the video.
        if (currentVideo == liveRecorded) return;
        currentVideo = liveRecorded;
        bindRecordedInfo();
        loadVideo(currentVideo.videoUrl);

    }


    @Override
    public void initViews(View rootView) {
        super.initViews(rootView);
        // Sets the back button's top margin to the status bar height so the button sits below the
        // bar.
        applyStatusBarPadding(getResources(), rootView.findViewById(R.id.iv_back));
        presenter = new BeantifulTimePresenter(getContext(), getLifecycle(), this);
        liveId = getArguments().getString("liveId");
        vipId = getArguments().getString("vipId");
        rootView.findViewById(R.id.iv_back).setOnClickListener(this);
        liveButton = rootView.findViewById(R.id.btn_xj);
        rootView.findViewById(R.id.btn_share).setOnClickListener(this);

        titleView = rootView.findViewById(com.vallevan.baselib.R.id.tv_title);
        authorView = rootView.findViewById(R.id.tv_author);
        followButton = rootView.findViewById(R.id.iv_gz);
        controlGroup = rootView.findViewById(R.id.group);
        rootView.findViewById(R.id.btn_xj).setOnClickListener(this);
        backButton = rootView.findViewById(R.id.iv_back);
        followButton.setOnClickListener(this);
        // The request goes out before the player objects below are built; its answer comes back
        // through onRemoteDataCallBack.
        presenter.requestLiveRecord(liveId);
        tikTokController = new TikTokController(getContext());
        videoView = new VideoView(getContext());
        videoView.setVideoController(tikTokController);
        videoView.setLooping(true);
        videoView.setRenderViewFactory(TextureRenderFactory.create());
        wxApi = WXAPIFactory.createWXAPI(getContext(), VarConfig.WECHAT_APP_ID, true);
        wxApi.registerApp(VarConfig.WECHAT_APP_ID);
    }

    public void loadVideo(String videoUrl) {
        // Requires videoFragment, which getVideoFragment creates first. Releasing before playUrl
        // ends the previous stream before the new URL is set.
        videoFragment.stopPlayback();
        videoFragment.playUrl(videoUrl);
    }

    public int applyStatusBarPadding(Resources resources, View titleLayout) {
        // getIdentifier returns 0 if the platform lacks this dimen, and getDimensionPixelSize then
        // throws Resources.NotFoundException.
        int statusBarHeightId = resources.getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeight = resources.getDimensionPixelSize(statusBarHeightId);
        // The cast needs the view's parent to be a ConstraintLayout. The method returns the pixel
        // height, which initViews ignores.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) titleLayout.getLayoutParams();
        params.topMargin = statusBarHeight; // 添加状态栏的顶部边距
        return statusBarHeight;
    }
}
