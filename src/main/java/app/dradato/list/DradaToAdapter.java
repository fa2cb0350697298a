/*
 * Shows a list of posts as full-screen pages, each either an image carousel with dots (moment type
 * 1) or a single media item with a thumbnail and player view. onBindViewHolder sets the back
 * button's top margin to the status bar height, stores the bean and position on the holder,
 * attaches the shared click listener, then bindContent fills the text and picks the carousel or
 * single-media branch. Each holder owns a PlayUtil whose playback and orientation callbacks change
 * controlsHidden and call refreshHolder, which reapplies updateControls to swap the bottom group
 * for the landscape header. Detaching a page cancels the MediaLoader task keyed by the first media
 * URL of the holder's last-bound bean.
 */
package app.dradato.list;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;

import com.belbeto.store.R;
import com.belbeto.store.live.dradato.BeantifulTimePresenter;
import com.belbeto.store.live.dradato.TikTokView;
import com.belbeto.store.live.dradato.bean.DradaToBean;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnPageChangeListener;

import app.account.AppSession;
import app.dradato.list.banner.BannerImageAdapter;
import app.dradato.list.banner.PagerIndicatorAdapter;
import app.toast.ImageLoader;
import app.toast.NumberUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class DradaToAdapter extends RecyclerView.Adapter<DradaToAdapter.VideoViewHolder> {
    /**
     * Read by position in onBindViewHolder; getItemCount treats a null list as empty, so nothing
     * is bound.
     */
    private List<DradaToBean> videos;
    /**
     * Assigned through setOnClickListener and attached to the back button on each bind, so a
     * listener set later reaches only views bound after that.
     */
    public View.OnClickListener clickListener;
    private Context context;

    public BeantifulTimePresenter presenter;
    public Lifecycle lifecycle;

    public DradaToAdapter(Context context, Lifecycle lifecycleIn, List<DradaToBean> videos) {
        this.videos = videos;
        this.lifecycle = lifecycleIn;
        // The presenter is built from the lifecycle field, so that field must be assigned before
        // this line.
        this.presenter = new BeantifulTimePresenter(context, lifecycle, null);
        this.context = context;
    }

    @NonNull
    @Override
    public VideoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 加载布局文件
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_beautiful_time_video, parent, false);
        return new VideoViewHolder(itemView);
    }

    /**
     * Static entry the holder callbacks use to rerun updateControls; it changes control visibility
     * only, never text or media.
     */
    public static void refreshHolder(DradaToAdapter adapter, VideoViewHolder holder, DradaToBean video) {
        adapter.updateControls(holder, video);
    }

    /**
     * Counts of 10000 and above are shown in units of ten thousand with a "w" suffix, e.g. 123456
     * is divided to 12.3456 before NumberUtils rounds it; smaller counts, negatives included, come
     * back as the plain number.
     */
    public static String formatCount(long count) {
        if (count >= 10000) {
            return NumberUtils.toPlainString(NumberUtils.divideWithRounding(count, 10000.0, 2, 1)) + "w";
        } else {
            return String.valueOf(count);
        }
    }

    private void bindContent(final VideoViewHolder viewHolder, DradaToBean video) {
        // On the user's own post the bean's followFlag is set to 0, and the change stays on the
        // shared list item across rebinds; Long.parseLong throws if the session user id is null or
        // not numeric.
        if (video.getVipId() == Long.parseLong(AppSession.getInstance().getUserId())) {
            video.setFollowFlag(0);
        }

        // The main text pair puts "@" before the nickname, while the secondary pair puts it before
        // the content.
        viewHolder.author.setText("@" + video.getNickName());
        viewHolder.title.setText(video.getContent());

        viewHolder.subAuthor.setText(video.getNickName());
        viewHolder.subTitle.setText("@" + video.getContent());

        // controlsHidden is a holder field and is not reset here, so a recycled holder keeps the
        // control layout of its last page.
        updateControls(viewHolder, video);

        // Only type 1 uses the carousel; every other type reads only the first media item, so its
        // media list must not be empty or get(0) throws.
        if (video.getMomentType() == 1) {
            viewHolder.banner.setVisibility(View.VISIBLE);
            viewHolder.tikTokGroup.setVisibility(View.GONE);
            // Carousel pages are the media URLs in order, and the indicator gets the same count so
            // each dot matches one page.
            viewHolder.bannerAdapter.setDatas(video.getMedias().stream().map(medias -> medias.getMediaUrl()).collect(Collectors.toList()));
            viewHolder.indicatorAdapter.setCount(video.getMedias().size());
            // Moves to item 1 without animation on every bind, so a reused view does not keep the
            // previous post's page.
            viewHolder.banner.setCurrentItem(1, false);
            // A carousel with one image, or with none, hides the dots.
            if (video.getMedias().size() <= 1) {
                viewHolder.magicIndicator.setVisibility(View.GONE);
            } else {
                viewHolder.magicIndicator.setVisibility(View.VISIBLE);
            }
        } else {
            //加载图片
            MediaLoader.with(context).load(video.getMedias().get(0).getMediaUrl(), viewHolder.position);
            // The thumbnail loads the same first URL that MediaLoader was given together with the
            // holder's stored position.
            ImageLoader.loadAdaptiveImage(viewHolder.thumb.getContext(), viewHolder.thumb, video.getMedias().get(0).getMediaUrl());
            viewHolder.banner.setVisibility(View.GONE);
            viewHolder.tikTokGroup.setVisibility(View.VISIBLE);
            viewHolder.magicIndicator.setVisibility(View.GONE);
        }

    }

    /**
     * Hidden (landscape) removes the bottom group and shows the landscape header; otherwise the
     * reverse. Both branches show the back button again, undoing the hide done in
     * onControlsToggled.
     */
    private void updateControls(final VideoViewHolder viewHolder, DradaToBean video) {
        if (viewHolder.controlsHidden) {
            viewHolder.bottomGroup.setVisibility(View.GONE);
            viewHolder.landscapeTop.setVisibility(View.VISIBLE);
            viewHolder.backButton.setVisibility(View.VISIBLE);
        } else {
            viewHolder.landscapeTop.setVisibility(View.GONE);
            viewHolder.backButton.setVisibility(View.VISIBLE);
            viewHolder.bottomGroup.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull VideoViewHolder holder, int position) {
        Resources resources = context.getResources();
        // Runs on every bind; the back button must sit in a ConstraintLayout or the cast in
        // applyStatusBarInset fails.
        applyStatusBarInset(resources, holder.backButton);
        DradaToBean video = videos.get(position);
        // The playback callbacks and onViewDetachedFromWindow have no position to hand, so they
        // read the post from this field.
        holder.bean = video;
        // Kept as the position passed to MediaLoader when the media load starts.
        holder.position = position;
        // Tagging the back view with its holder lets the shared click listener find which page was
        // tapped from the clicked view.
        holder.itemView.findViewById(R.id.iv_back).setTag(holder);

        holder.backButton.setOnClickListener(clickListener);
        holder.itemView.findViewById(R.id.iv_back).setOnClickListener(clickListener);

        bindContent(holder, video);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull VideoViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Uses the bean from the last bind. The first media's load is cancelled even for
        // carousel posts, where no MediaLoader load was started.
        DradaToBean video = holder.bean;
        MediaLoader.with(holder.itemView.getContext()).cancel(video.getMedias().get(0).getMediaUrl()); // 取消对应的加载任务
    }

    @Override
    public int getItemCount() {
        return videos != null ? videos.size() : 0;
    }

    /**
     * Keeps the views of one page together with its own PlayUtil and controlsHidden flag; as the
     * PlayUtil listener it reacts to events for that page only.
     */
    public class VideoViewHolder extends RecyclerView.ViewHolder implements PlayUtil.PlaybackListener {
        public FrameLayout tikTokContainer;
        public Group tikTokGroup;
        public TikTokView tikTokView;
        public ImageView backButton;
        public Group socialGroup;
        public Group landscapeTop;
        public Group allGroup;
        public Group bottomGroup;
        public TextView author;
        public TextView subAuthor;
        public TextView title;
        public TextView subTitle;
        public ImageView thumb;
        public int position;
        /**
         * True in landscape; it decides which control set updateControls shows and whether onStart
         * and onStop touch the bottom group.
         */
        public boolean controlsHidden = false;
        // banner相关成员变量
        public Banner banner;
        public BannerImageAdapter bannerAdapter;
        public CommonNavigator navigator;
        public MagicIndicator magicIndicator;
        public PagerIndicatorAdapter indicatorAdapter;

        @Override
        public void onPause() {
        }

        @Override
        public void onStart() {
            // In portrait this reruns updateControls, bringing back the bottom group that onStop
            // removed; in landscape nothing changes.
            if (!controlsHidden) {
                setControlsHidden(false);
            }
        }

        /**
         * Stores the flag, then rebuilds control visibility for the bean from the latest bind.
         */
        private void setControlsHidden(boolean hidden) {
            controlsHidden = hidden;
            refreshHolder(DradaToAdapter.this, this, bean);
        }

        @Override
        public void onOrientationChanged(boolean landscape) {
            controlsHidden = landscape;
            // Passing true shows the landscape header and removes the bottom group; false restores
            // the portrait controls.
            setControlsHidden(landscape);
        }

        @Override
        public void onStop() {
            // Only portrait needs this, because in landscape the bottom group is already gone.
            if (!controlsHidden) {
                bottomGroup.setVisibility(View.GONE);
            }
        }

        @Override
        public void onControlsToggled(boolean hide) {
            // Hiding removes the header and back button directly; showing goes through
            // refreshHolder, so what comes back depends on controlsHidden, e.g. in portrait the
            // landscape header stays hidden.
            if (hide) {
                landscapeTop.setVisibility(View.GONE);
                backButton.setVisibility(View.GONE);
            } else {
                refreshHolder(DradaToAdapter.this, VideoViewHolder.this, bean);
            }
        }

        /**
         * Null until the first bind; after that it holds the bean from the latest bind.
         */
        public DradaToBean bean;
        public long mediaId;
        public PlayUtil playUtil;

        public VideoViewHolder(View itemView) {
            super(itemView);
            // The root view carries its holder as tag, so code that has only the item view can get
            // back to the holder.
            itemView.setTag(this);
            socialGroup = itemView.findViewById(R.id.social_gp);
            backButton = itemView.findViewById(R.id.iv_back);
            bottomGroup = itemView.findViewById(R.id.bottom_gp);
            tikTokGroup = itemView.findViewById(R.id.tiktok_group);
            tikTokView = itemView.findViewById(R.id.tiktok_View);
            tikTokContainer = itemView.findViewById(R.id.tiktok_container);
            allGroup = itemView.findViewById(R.id.gp_all);
            author = itemView.findViewById(R.id.tv_author);
            subAuthor = itemView.findViewById(R.id.tv_author2);
            title = itemView.findViewById(com.vallevan.baselib.R.id.tv_title);
            subTitle= itemView.findViewById(R.id.tv_title2);
            thumb = itemView.findViewById(R.id.iv_thumb);
            landscapeTop = itemView.findViewById(R.id.lansacape_top);

            //横屏
            landscapeTop.setVisibility(View.GONE);
            // Starts in the portrait layout, matching controlsHidden being false: header hidden,
            // back button shown.
            backButton.setVisibility(View.VISIBLE);
            // 初始化banner
            banner = itemView.findViewById(R.id.banner);
            // Starts empty; bindContent replaces the URLs through setDatas on each carousel bind.
            bannerAdapter = new BannerImageAdapter(new ArrayList<>());
            banner.setAdapter(bannerAdapter);

            // One PlayUtil per holder, shared with the TikTokView, so its playback events come
            // back to this holder's listener methods.
            playUtil = new PlayUtil();
            tikTokView.setPlayUtil(playUtil);
            playUtil.setPlaybackListener(this);

            navigator = new CommonNavigator(itemView.getContext());
            navigator.setAdjustMode(true);

            navigator.setLeftPadding(2);
            navigator.setRightPadding(2);

            // 初始化索引器
            magicIndicator = itemView.findViewById(R.id.magic_indicator);
            indicatorAdapter = new PagerIndicatorAdapter();
            navigator.setAdapter(indicatorAdapter);
            magicIndicator.setNavigator(navigator);

            // 设置监听器来同步banner和indicator
            banner.addOnPageChangeListener(new OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    magicIndicator.onPageSelected(position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });

        }
    }

    /**
     * Looks up the platform's status_bar_height dimension by name, writes its pixel value into the
     * view's top margin and returns that value; onBindViewHolder ignores the return.
     */
    public int applyStatusBarInset(Resources resources, View backButton) {
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        final int statusBarHeight = resources.getDimensionPixelSize(resourceId);

        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) backButton.getLayoutParams();
        lp.topMargin = statusBarHeight;

        return statusBarHeight;
    }

    /**
     * Only stores the listener; each holder picks it up on its next bind.
     */
    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.clickListener = onClickListener;
    }
}
