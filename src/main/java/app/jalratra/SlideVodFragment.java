/*
 * Shows one pager item: a common view bound to the bean, plus either a video player view for
 * moment type 2 or an image banner for type 1, inserted beneath it. The video page borrows a
 * wrapper from the VodPlayerPool in AppSession, loads the first media URL and starts playback on
 * every resume. Pause, stop and destroy then reset, stop and release the player in turn, unless
 * skipRelease is set or the rotate button has opened the full-screen activity after pushing this
 * fragment onto ActivityStack.
 */
package app.jalratra;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.belbeto.store.R;
import com.belbeto.store.live.dradato.bean.DradaToBean;
import com.belbeto.store.jalratra.SlideFullPlayActivity;
import com.belbeto.store.jalratra.JalraTraBannerView;
import com.belbeto.store.jalratra.JalraTraCommonView;
import com.belbeto.store.jalratra.VodPlayerBaseView;
import com.belbeto.store.jalratra.VodPlayerWrapper;
import com.belbeto.store.jalratra.bean.JalraTraBean;

import app.account.ActivityStack;
import app.account.AppSession;
import app.base.fragment.BaseFragment;
import app.toast.DensityUtils;
import app.toast.Logger;
import app.util.ListUtils;

import com.google.common.collect.Lists;
import java.util.List;

public class SlideVodFragment extends BaseFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Borrowed from the pool in showVodPlayer; the pool keeps it and releases it in releaseAll.
     */
    public VodPlayerWrapper player;
    /**
     * Set by the rotate button and cleared on the next resume; while set, pause, stop and destroy
     * leave the player untouched.
     */
    public boolean navigatedToFullScreen;
    /**
     * Has the same effect as navigatedToFullScreen on pause, stop and destroy, but onResume does
     * not clear it.
     */
    public boolean skipRelease;
    private int position;
    private JalraTraBean bean;

    private VodPlayerBaseView playerView;

    private ConstraintLayout contentLayout;
    private JalraTraBannerView bannerView;

    private VodPlayerPool playerPool;
    private boolean hasVodPlayer() {
        // False for banner pages and before the player view is built, so the lifecycle methods
        // skip any page without one.
        return bean.getMomentType() == 2 && playerView != null;
    }

    public SlideVodFragment() {
    }

    public static SlideVodFragment newInstance(int pos, JalraTraBean bean) {
        SlideVodFragment fragment = new SlideVodFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, pos);
        args.putSerializable(ARG_PARAM2, bean);
        fragment.setArguments(args);
        return fragment;
    }

    private void logState(String action) {
        Logger.logLong("LifeTimePlayerFragment", "vod:" + action + "=" + position);
    }

    private void playMedia(DradaToBean.Medias medias) {
        playerView.showCover(medias.getMediaUrl(), medias.getMediaWidth(), medias.getMediaHeight());
    }

    @Override
    public Object getLayout() {
        return R.layout.fragment_slide_play_vod;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Read in onCreate, which the fragment lifecycle runs before the view is created, so
            // initContent can rely on bean.
            position = getArguments().getInt(ARG_PARAM1, 0);
            bean = (JalraTraBean) getArguments().getSerializable(ARG_PARAM2);
        }
    }

    @Override
    public void initViews(View view) {
        logState("initView");
        initContent(view);
    }

    public static JalraTraBean getBean(SlideVodFragment frg) {
        return frg.bean;
    }

    public static JalraTraCommonView getCommonView(SlideVodFragment frg) {
        return frg.commonView;
    }

    private JalraTraCommonView commonView;

    private void initContent(View view) {
        contentLayout = view.findViewById(R.id.content_ly);
        commonView = view.findViewById(R.id.common_view);
        bindCommonView();
        //视频播放控件
        if (bean.getMomentType() == 2) {
            showVodPlayer();
        }
        //图片轮播
        if (bean.getMomentType() == 1) {
            showBanner();
        }
    }

    private void showVodPlayer() {
        // View, wrapper and listener are set up once per fragment; a repeat call only reloads the
        // media.
        if (playerView == null) {
            playerView = new VodPlayerBaseView(context);
            ViewGroup.MarginLayoutParams lp = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            lp.bottomMargin = DensityUtils.dp2px(context, 16.0F);
            // Index 0 places the player under the other children of content_ly, so the common view
            // is drawn on top of it.
            contentLayout.addView(playerView, 0, lp);
            // Relies on the pool that JalraTraFragment stores in AppSession; the wrapper taken
            // here stays owned by that pool.
            playerPool = AppSession.getInstance().getPlayerManager();
            // Gets a released wrapper back from the pool if one exists, otherwise a new one the
            // pool also keeps.
            player = playerPool.obtainPlayer();
            attachPlayer();
            //listener是播放视图的点击监听,目前有两种，点击事件是点击了竖屏和横屏切换的按钮
            playerView.setControlListener(new VodPlayerBaseView.ControlListener() {
                @Override
                public void onViewClick(View v) {
                    if (v.getId() == R.id.iv_rotate) {
                        // Set before leaving so the pause, stop and destroy that follow keep the
                        // player for the full-screen screen.
                        navigatedToFullScreen = true;
                        ActivityStack.getInstance().pushFragment(SlideVodFragment.this);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("data", bean);
                        // The bean travels to the full-screen activity under the key data.
                        startTargetActivity(SlideFullPlayActivity.class, bundle);
                    }
                }

                @Override
                public void onCall(Object obj) {
                    // skb_start 隐藏内容, skb_stop 显示内容
                    if (obj instanceof String) {
                        String type = (String) obj;
                        if (TextUtils.equals(type, "skb_start")) {
                            getCommonView(SlideVodFragment.this).setVisibility(View.GONE);
                        }
                        if (TextUtils.equals(type, "skb_stop")) {
                            getCommonView(SlideVodFragment.this).setVisibility(View.VISIBLE);
                        }
                    }
                }
            });
        }
        // Only the first media item plays; with none, no cover is shown and nothing is loaded.
        DradaToBean.Medias medias = bean.getMediasFirst();
        if (medias != null) {
            playMedia(medias);
            player.loadUrl(medias.getMediaUrl());
        }
    }

    public void bindCommonView() {
        commonView.bindData(bean);
    }

    public void attachPlayer() {
        playerView.setTXVodPlayer(player);
    }

    /**
     * 展示图片轮播
     */
    private void showBanner() {
        if (bannerView == null) {
            bannerView = new JalraTraBannerView(context);
            ViewGroup.MarginLayoutParams lp = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            lp.bottomMargin = DensityUtils.dp2px(context, 16.0F);
            contentLayout.addView(bannerView, 0, lp);
        }
        List<Object> urls = buildMediaUrls(bean);
        bannerView.setData(urls);
    }

    public List<Object> buildMediaUrls(JalraTraBean bean) {
        // Returns null rather than an empty list when there is no media, and showBanner passes
        // that null on to setData.
        if (ListUtils.isEmpty(bean.getMedias())) return null;
        List<Object> list = Lists.newArrayList();
        for (DradaToBean.Medias media : bean.getMedias()) {
            list.add(media.getMediaUrl());
        }
        return list;
    }

    @Override
    public void onFirstResume() {
    }

    @Override
    public void onResume() {
        super.onResume();
        logState("onResume");
        if (hasVodPlayer()) {
            // Returning to the page, including from full screen, clears the flag so later pauses
            // reset the player again.
            navigatedToFullScreen = false;
            playerView.startPlay();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        logState("onPause");
        // Progress is reset here, playback stopped in onStop and the view released in
        // onDestroyView, each skipped under the same two flags.
        if (hasVodPlayer() && !skipRelease && !navigatedToFullScreen) {
            playerView.resetProgress();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        logState("onStop");
        if (hasVodPlayer() && !skipRelease && !navigatedToFullScreen) {
            playerView.stopPlayer();
        }
    }

    @Override
    public void onDestroyView() {
        if (hasVodPlayer() && !skipRelease && !navigatedToFullScreen) {
            playerView.release();
        }
        logState("onDestroyView");
        super.onDestroyView();
    }
}
