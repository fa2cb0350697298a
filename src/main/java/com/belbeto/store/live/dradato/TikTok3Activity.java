/*
 * Vertical swipe feed of moments, where one shared `VideoView` moves into whichever `ViewPager2`
 * page is selected. Pages come from `BeantifulTimePresenter.searchMoments` in pages of five.
 * Selecting the last loaded item fetches the next page, guarded by `isLoading`, `isLastPage` and
 * `page`. Page-change callbacks track swipe direction and tell `MediaLoader` to preload or cancel
 * neighbours. `startPlay` finds the selected item's holder among the inner `RecyclerView`'s
 * children and reattaches the player there. A follow event on the "PLAYBACK_GZ" bus clears follow
 * flags until `onDestroy` removes the observer.
 */
package com.belbeto.store.live.dradato;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.belbeto.store.R;
import com.belbeto.store.live.dradato.bean.DradaToBean;
import com.belbeto.store.manage.entity.PaginationData;
import com.belbeto.store.network.ObjectEty;
import com.belbeto.store.network.VarConfig;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.vallevan.baselib.base.BaseActivity;
import com.vallevan.baselib.http.use.BaseObserver;

import app.dradato.list.DradaToAdapter;
import app.dradato.list.MediaLoader;
import app.store.main.dradato.list.PlayerHelper;
import app.dradato.list.ProgressCacheListener;
import app.dradato.list.TextureRenderFactory;
import app.dradato.list.VideoCacheHelper;
import app.util.ListUtils;
import app.widget.util.WeChatShareHelper;

import io.reactivex.Observable;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import app.toast.Logger;

import xyz.doikki.videoplayer.player.VideoView;

public class TikTok3Activity extends BaseActivity {
    /**
     * Sent only with the first page request, so only page 1 is tied to the moment the feed was
     * opened on.
     */
    private String momentId;
    private String posterId;
    private String actId;
    public VideoView videoView;
    private MediaLoader preloadManager;
    private TikTokController controller;
    private RecyclerView recyclerView;
    private ViewPager2 viewPager;
    private DradaToAdapter adapter;

    /**
     * -1 means nothing has been selected for playback yet, so any first selection differs from it.
     */
    private int currentPosition = -1;
    private boolean isLandscape;

    private IWXAPI wxApi;
    private BeantifulTimePresenter presenter;
    private List<DradaToBean> moments = new ArrayList<>();
    public DradaToAdapter.VideoViewHolder currentHolder;
    public Observer playbackGzObserver;
    /**
     * Items requested per page; selecting index `size - 1` of a 5-item list asks for page 2.
     */
    private static final int PAGE_SIZE = 5;


    private boolean isLoading = false;
    private boolean isLastPage = false;
    private int page = 1;


    public static void launch(Context context, String momentId, String posterId, String actId) {
        context.startActivity(new Intent(context, TikTok3Activity.class)
                .putExtra("actId", actId)
                .putExtra("postId", posterId)
                .putExtra("momentId", momentId));
    }

    /**
     * A single player for the whole feed: looping, with cached progress and a texture render view.
     * The controller is attached once, and per-item views are added to it in `startPlay`.
     */
    private void initVideoView() {
        videoView = new VideoView(this);
        videoView.setLooping(true);
        videoView.setProgressManager(new ProgressCacheListener());
        videoView.setRenderViewFactory(TextureRenderFactory.create());
        controller = new TikTokController(this);
        videoView.setVideoController(controller);
    }

    private void initViewPager() {
        viewPager = findViewById(R.id.vp2);
        // Keeps one neighbouring page bound on each side, so the adjacent holders exist among the
        // `RecyclerView`'s children.
        viewPager.setOffscreenPageLimit(1);
        adapter = new DradaToAdapter(this, getLifecycle(), moments);

        viewPager.setAdapter(adapter);
        viewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);

        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            //上一个位置
            private int lastPosition;

            private boolean isBackward;

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                if (state == ViewPager2.SCROLL_STATE_DRAGGING
                ) {
                    // Remembers the page the drag began on; `onPageScrolled` compares against it
                    // to tell direction.
                    lastPosition = getViewPager(TikTok3Activity.this).getCurrentItem();
                }
                // Preloading runs only once scrolling settles; any other state cancels pending
                // preloads around the current position in the same direction.
                if (state == ViewPager2.SCROLL_STATE_IDLE
                ) {
                    getPreloadManager(TikTok3Activity.this).preload(getCurrentPosition(TikTok3Activity.this), isBackward);
                } else {
                    getPreloadManager(TikTok3Activity.this).cancelPreload(getCurrentPosition(TikTok3Activity.this), isBackward);
                }
            }


            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                // While the scrolled position still equals the starting page the direction is
                // unknown, so the previous `isBackward` is kept.
                if (position == lastPosition) return;
                //是否往回滑动
                isBackward = position < lastPosition;
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Runs before the same-position check, so reselecting the last item can still
                // trigger a page load.
                notifyPageSelected(TikTok3Activity.this, position);
                //item被选中时 需要加载新的视频
                if (position == getCurrentPosition(TikTok3Activity.this)) return;

                // Posted so the new page's view is laid out and tagged before `startPlay` scans
                // the `RecyclerView` children for it.
                getViewPager(TikTok3Activity.this).post(() -> playAt(position));
            }

            private void playAt(int position) {
                startPlayAt(TikTok3Activity.this, position);
            }
        });
        adapter.setOnClickListener(this);
        // `ViewPager2`'s first child is its internal `RecyclerView`; `startPlay` reads attached
        // item views from it.
        recyclerView = (RecyclerView) viewPager.getChildAt(0);
    }

    private void loadMoreIfNeeded(int position) {
        // The initial call passes -1 while `moments` is empty, so -1 == 0 - 1 and page 1 loads.
        // After that only reaching the last item loads more. Example: with 5 items, selecting
        // index 4 requests page 2.
        if (!isLastPage && position == moments.size() - 1 && !isLoading) {
            isLoading = true;
            requestMoments(page).subscribe(new BaseObserver<ObjectEty<PaginationData<DradaToBean>>>(getLifecycle(), this) {
                @Override
                public void onRequestFinished() {
                    super.onRequestFinished();
                    // Clears the flag on any finish, including failure, so a failed load can be
                    // retried by selecting the last item again; `page` is left unchanged then.
                    setLoading(TikTok3Activity.this, false);
                }

                @Override
                public void onSuccess(ObjectEty<PaginationData<DradaToBean>> dataBean) {
                    // Items are appended, and only the new range is reported. Example: old size 5
                    // plus 5 new items gives an insert of 5 at position 5.
                    int oldSize = getMoments(TikTok3Activity.this).size();
                    getMoments(TikTok3Activity.this).addAll(dataBean.getData().getList());
                    getAdapter(TikTok3Activity.this).notifyItemRangeInserted(oldSize, getMoments(TikTok3Activity.this).size() - oldSize);
                    // The page number advances only when the request succeeds.
                    page++;
                    // For the first page, posts a jump to item 0 once the inserted items are in
                    // the adapter.
                    if (oldSize == 0) {
                        resetScrollPosition(TikTok3Activity.this);
                    }
                    if (!dataBean.getData().isHasNextPage()) {
                        setLastPageReached(TikTok3Activity.this, true);
                    }
                    setLoading(TikTok3Activity.this, false);
                }
            });
        }
    }

    /**
     * 开始播放
     */
    private void startPlay(int position) {
        // Only attached children are searched; if none carries this position, nothing changes and
        // `currentPosition` keeps its old value.
        int count = recyclerView.getChildCount();
        for (int i = 0; i < count; i++) {
            View itemView = recyclerView.getChildAt(i);
            DradaToAdapter.VideoViewHolder viewHolder = (DradaToAdapter.VideoViewHolder) itemView.getTag();
            if (viewHolder.position != position) continue;
            // Set even for the non-video branch below, so reselecting that page is skipped in
            // `onPageSelected`.
            currentPosition = position;
            // Moment type 1 only pauses the player, leaving it attached to the previous item.
            if (viewHolder.bean.getMomentType() == 1) {
                videoView.pause();
                break;
            }
            currentHolder = viewHolder;
            // The old playback is released and the view is detached from its current parent before
            // it can be added to another container.
            videoView.release();
            PlayerHelper.detach(videoView);
            DradaToBean bean = moments.get(position);
            // Plays the first media entry through the preload manager's proxy URL, so preloaded
            // data can be reused.
            String playUrl = preloadManager.getProxyUrl(bean.getMedias().get(0).getMediaUrl());
            Logger.log("startPlay: position: " + position + "  url: " + playUrl);
            videoView.setUrl(playUrl);

            //将控制器添加到新的item中 并更新部分UI
            controller.addControlComponent(viewHolder.tikTokView, true);
            // Index 0 places the video beneath the item's other views in the container.
            viewHolder.tikTokContainer.addView(videoView, 0);
            videoView.start();
            break;
        }
    }

    /**
     * These static accessors let the anonymous callbacks and observers reach private state and
     * methods.
     */
    public static int getCurrentPosition(TikTok3Activity tikTok3Activity) {
        return tikTok3Activity.currentPosition;
    }

    public static ViewPager2 getViewPager(TikTok3Activity tikTok3Activity) {
        return tikTok3Activity.viewPager;
    }

    public static MediaLoader getPreloadManager(TikTok3Activity tikTok3Activity) {
        return tikTok3Activity.preloadManager;
    }

    public static void startPlayAt(TikTok3Activity tikTok3Activity, int position) {
        tikTok3Activity.startPlay(position);
    }

    public static List getMoments(TikTok3Activity tikTok3Activity) {
        return tikTok3Activity.moments;
    }

    public static DradaToAdapter getAdapter(TikTok3Activity tikTok3Activity) {
        return tikTok3Activity.adapter;
    }

    public static void resetScrollPosition(TikTok3Activity tikTok3Activity) {
        tikTok3Activity.scrollToFirstItem();
    }

    public static boolean setLastPageReached(TikTok3Activity tikTok3Activity, boolean lastPage) {
        tikTok3Activity.isLastPage = lastPage;
        return lastPage;
    }

    public static boolean setLoading(TikTok3Activity tikTok3Activity, boolean loading) {
        tikTok3Activity.isLoading = loading;
        return loading;
    }

    public static void notifyPageSelected(TikTok3Activity tikTok3Activity, int position) {
        tikTok3Activity.loadMoreIfNeeded(position);
    }

    public Observable<ObjectEty<PaginationData<DradaToBean>>> requestMoments(int page) {
        // Only page 1 sends `momentId`; later pages send an empty string with the same poster and
        // activity ids.
        return presenter.searchMoments(page == 1 ? momentId : "", page, PAGE_SIZE, posterId, actId);
    }

    private void scrollToFirstItem() {
        // Posted so the jump runs after the pending item insertion; `false` switches without
        // animation.
        viewPager.post(new Runnable() {
            @Override
            public void run() {
                getViewPager(TikTok3Activity.this).setCurrentItem(0, false);
            }
        });
    }

    /**
     * Clears the follow flag on every moment whose poster matches `id`. Several rows can change,
     * so the whole adapter is refreshed.
     */
    public void updateFollowStatus(long id) {
        for (int i = 0; i < moments.size(); i++) {
            DradaToBean dradaToBean = moments.get(i);
            if (id == dradaToBean.getVipId()) {
                dradaToBean.setFollowFlag(0);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 全面屏适配
     */
    public void setFullScreenUi() {
        if (Build.VERSION.SDK_INT >= 21) {
            // Drops the translucent bars and lets content lay out under the status and navigation
            // bars, with stable insets.
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
        }
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Clicked views must carry their `VideoViewHolder` as tag, because the moment to act on is
        // taken from it.
        DradaToAdapter.VideoViewHolder holder = (DradaToAdapter.VideoViewHolder) v.getTag();
        DradaToBean d = holder.bean;
        switch (v.getId()) {
            case R.id.iv_back:
                // In landscape, back first returns to portrait instead of closing the screen.
                if (isLandscape) {//是否是横向
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else {
                    finish();
                }
                break;
            case R.id.tv_share:
                // Shares a mini-program page addressed by this moment's id, using the first media
                // URL and the moment title.
                new WeChatShareHelper().shareUrlMiniProgram(this, d.getMedias().get(0).getMediaUrl(), "/live/pages/videoSwiper/videoSwiper?momentId=" + d.getMomentId(), d.getTitle(), "", VarConfig.WECHAT_MINI_PROGRAM_NAME_VIP, wxApi);

                presenter.fetchShareCount(d.getMomentId()).subscribe(new BaseObserver<ObjectEty<Object>>(lifecycle, this) {
                    @Override
                    public void onSuccess(ObjectEty<Object> response) {
                        // The local count rises only after the server accepts the share; the
                        // matching entry in the nested moments list gets the same count.
                        d.setShareNum(d.getShareNum() + 1);
                        if (!ListUtils.isEmpty(d.getMoments())) {
                            d.getMoments().stream().filter(it -> it.getMomentId() == d.getMomentId()).collect(Collectors.toList()).get(0).setShareNum(d.getShareNum());

                        }
                    }
                });
                break;
        }
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int screenOrientation = getResources().getConfiguration().orientation;
        // Paging is disabled in landscape so swipes don't switch videos; portrait turns it back
        // on.
        if (screenOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            //横屏
            isLandscape = true;
            viewPager.setUserInputEnabled(false);
        } else if (screenOrientation == Configuration.ORIENTATION_PORTRAIT) {
            //竖屏
            isLandscape = false;
            viewPager.setUserInputEnabled(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the player and preloader and clears the video cache. The bus observer is
        // removed because `observeForever` is not bound to the lifecycle.
        videoView.release();
        preloadManager.release();
        VideoCacheHelper.clearCache(this);
        LiveEventBus.get("PLAYBACK_GZ").removeObserver(playbackGzObserver);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        //透明状态栏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        momentId = getIntent().getStringExtra("momentId");
        posterId = getIntent().getStringExtra("postId");
        actId = getIntent().getStringExtra("actId");

        // The null listener means only the presenter's observable-returning methods are usable
        // here.
        presenter = new BeantifulTimePresenter(this, getLifecycle(), null);
        // The pager is set up before the player, and `loadMoreIfNeeded(-1)` runs after `presenter`
        // and `preloadManager` exist, because its success path and the scroll callbacks use them.
        initViewPager();
        initVideoView();
        preloadManager = MediaLoader.getInstance(this);
        loadMoreIfNeeded(-1);
        wxApi = WXAPIFactory.createWXAPI(this, VarConfig.WECHAT_APP_ID, true);
        wxApi.registerApp(VarConfig.WECHAT_APP_ID);
        // A "PLAYBACK_GZ" event carries a poster id whose follow flag is cleared across the feed.
        playbackGzObserver = new Observer<Long>() {
            @Override
            public void onChanged(Long id) {
                updateFollowStatus(id);
            }
        };
        LiveEventBus.get("PLAYBACK_GZ", Long.class).observeForever(playbackGzObserver);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tiktok3;
    }

    @Override
    public void initListeners() {

    }
}
