/*
 * Plays video banners. Each page owns its own player, created with the holder, with a cover image
 * and a pause icon laid over the video view. Tapping a page toggles that page's player between
 * paused and playing and records it in the adapter-level player field. This lets releasePlayer and
 * replaceData stop the most recently tapped player before clearing or swapping the list. Detaching
 * a page stops its player and shows the cover and pause icon again.
 */
package app.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belbeto.store.R;
import com.belbeto.store.home.entity.BannerVideoBean;
import com.belbeto.store.jalratra.VodPlayerWrapper;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import app.toast.ImageLoader;

import java.util.List;

public class VideoBannerAdapter extends BannerAdapter<BannerVideoBean, RecyclerView.ViewHolder> {
    /**
     * The last player the user tapped; it is null until the first tap.
     */
    public VodPlayerWrapper player;
    private Context context;

    public VideoBannerAdapter(Context context, List<BannerVideoBean> mDatas) {
        super(mDatas);
        this.context = context;
    }

    /**
     * Stops the last tapped player, then empties the list and redraws, which leaves the banner
     * with no pages.
     */
    public void releasePlayer() {
        if (player != null)
            player.stop();
        mDatas.clear();
        notifyDataSetChanged();
    }

    @Override
    public void onBindView(RecyclerView.ViewHolder holder, BannerVideoBean video, int position, int size) {
        VideoViewHolder viewHolder = (VideoViewHolder) holder;
        VodPlayerWrapper player = viewHolder.player;
        viewHolder.pauseView.setVisibility(View.VISIBLE);
        viewHolder.coverView.setVisibility(View.VISIBLE);
        // The cover is loaded from the video URL with a fixed snapshot query appended, so an image
        // shows until playback starts.
        ImageLoader.loadUrlWithPlaceholder(context, viewHolder.coverView, video.getUrl() + "?x-oss-process=video/snapshot,t_0,f_jpg,w_0,h_0,m_fast,ar_auto");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VideoBannerAdapter.this.player = player;
                if (player.isPlaying()) {
                    player.pause();
                    viewHolder.pauseView.setVisibility(View.VISIBLE);
                } else {
                    // A paused player keeps its current view and just resumes; a player in any
                    // other state is first given this page's video view.
                    if (player.getStatus() != VodPlayerWrapper.TxVodStatus.TX_VIDEO_PLAYER_STATUS_PAUSED) {
                        player.setPlayerView(viewHolder.videoView);
                    }
                    player.setUrl(video.getUrl());
                    player.resumePlay();
                    viewHolder.pauseView.setVisibility(View.GONE);
                    viewHolder.coverView.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = BannerUtils.getView(parent, R.layout.banner_home_video);
        return new VideoViewHolder(view);
    }


    public void replaceData(List<BannerVideoBean> data) {
        if (player != null)
            player.stop();
        mDatas.clear();
        mDatas.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
        // On every rebind, including payload rebinds, a video flagged as paused has the flag
        // cleared and shows the pause icon with the cover hidden.
        BannerVideoBean video = getData(position);
        VideoViewHolder viewHolder = (VideoViewHolder) holder;
        if (video.isPause()) {
            video.setPause(false);
            viewHolder.pauseView.setVisibility(View.VISIBLE);
            viewHolder.coverView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        VideoViewHolder viewHolder = (VideoViewHolder) holder;
        // Each holder stops its own player when its page leaves the window, and the cover and icon
        // return to the unplayed look.
        viewHolder.player.stop();
        viewHolder.pauseView.setVisibility(View.VISIBLE);
        viewHolder.coverView.setVisibility(View.VISIBLE);
    }

    public static class VideoViewHolder extends RecyclerView.ViewHolder {
        public VodPlayerWrapper player;
        public TXCloudVideoView videoView;
        public ImageView coverView;
        public ImageView pauseView;

        public VideoViewHolder(@NonNull View itemView) {
            super(itemView);
            // One player per holder, reused across every bind while the holder is recycled.
            player = new VodPlayerWrapper(itemView.getContext());
            videoView = itemView.findViewById(R.id.tcv_video_view);
            coverView = itemView.findViewById(R.id.iv_cover);
            pauseView = itemView.findViewById(R.id.iv_pause);
        }
    }

}
