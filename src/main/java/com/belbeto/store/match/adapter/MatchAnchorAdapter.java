/*
 * Binds anchor cards in pages of 20 and runs one muted video preview that moves between rows. A
 * full bind clears any video from the row's top container, then fills cover, intro, price, tags,
 * broadcast time, location and age badge. A partial bind with an action payload either clears that
 * container or attaches the shared player to the row. One player wrapper and one video view are
 * shared by all rows: playVideo creates them lazily, and controlPlayback, called by the host,
 * pauses, resumes or releases them.
 */
package com.belbeto.store.match.adapter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbeto.store.R;
import com.belbeto.store.match.entity.MatchAnchorBean;
import com.belbeto.store.jalratra.VodPlayerWrapper;
import com.ruffian.library.widget.RConstraintLayout;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.vallevan.baselib.tools.LoadMoreAdapter;

import app.toast.ImageLoader;
import app.toast.NumberUtils;
import app.util.DecimalUtils;
import app.util.NumberFormatter2;
import com.blankj.utilcode.util.SizeUtils;

import java.util.List;

public class MatchAnchorAdapter extends LoadMoreAdapter<MatchAnchorBean> {

    public MatchAnchorAdapter() {
        super(R.layout.item_match_anchor, 20);
    }

    /**
     * Single video surface reused across rows; it is detached from its previous parent before
     * being added to a new row, since a view can have only one parent.
     */
    private TXCloudVideoView videoView;
    /**
     * Shared player; null until the first preview starts and again after controlPlayback releases
     * it, in which case controlPlayback does nothing.
     */
    private VodPlayerWrapper playerWrapper;

    /**
     * Payload codes: the payload convert treats ACTION_NONE as remove the preview and any other
     * value as play in this row, while controlPlayback treats PAUSE and RESUME specially and any
     * other value as a full release.
     */
    public static final int ACTION_NONE = 0;
    public static final int ACTION_PLAY = 1;
    public static final int ACTION_PAUSE = 2;
    public static final int ACTION_RESUME = 3;

    public static final int ACTION_STOP = 4;

    /**
     * Starts the muted preview for one row: creates the shared objects if needed, stops the
     * current clip, starts this item's URL, moves the video view into the row's clTop container
     * and installs a restart listener. Only items with momentMedia, a non-empty mediaUrl and
     * momentType 2 get this far.
     */
    private void playVideo(BaseViewHolder holder, final MatchAnchorBean item) {
        if (item.momentMedia == null || TextUtils.isEmpty(item.momentMedia.mediaUrl) || item.momentMedia.momentType != 2) {
            return;
        }
        RConstraintLayout clTop = holder.getView(R.id.clTop);
        if (playerWrapper == null) {
            playerWrapper = new VodPlayerWrapper(getContext());
        }
        if (videoView == null) {
            videoView = new TXCloudVideoView(getContext());
        }
        playerWrapper.setPlayerView(videoView);
        // Stopping first ends any clip the shared player was still showing for another row.
        playerWrapper.stop();
        playerWrapper.getPlayer().setMute(true);
        playerWrapper.getPlayer().setRenderMode(0);
        playerWrapper.getPlayer().startVodPlay(item.momentMedia.mediaUrl);

        // 先把videoView从原父布局中移除
        RConstraintLayout oldParent = (RConstraintLayout) videoView.getParent();
        // Non-ImageView children are removed from the old container so the video leaves it while
        // that row's cover image stays.
        if (oldParent != null) {
            int childCount = oldParent.getChildCount();
            for (int j = 0; j < childCount; j++) {
                if (!(oldParent.getChildAt(j) instanceof ImageView)) {
                    oldParent.removeViewAt(j);
                }
            }
        }
        clTop.addView(videoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // The listener is replaced on every call and captures this item, so restarts always replay
        // the clip of the row played most recently.
        playerWrapper.getPlayer().setVodListener(new ITXVodPlayListener() {
            @Override
            public void onPlayEvent(TXVodPlayer txVodPlayer, int event, Bundle bundle) {
                // 播放进度超过6时重新开始播放
                if (event == 2005) {
                    // Restarting with startVodPlay instead of seeking makes only the opening part
                    // of the clip loop.
                    int progress = bundle.getInt("EVT_PLAY_PROGRESS");
                    if (progress > 6) {
                        playerWrapper.getPlayer().startVodPlay(item.momentMedia.mediaUrl);
                    }
                }
            }

            @Override
            public void onNetStatus(TXVodPlayer txVodPlayer, Bundle bundle) {

            }
        });

    }

    /**
     * Removes non-ImageView children, such as the moved video view, from a row's top container
     * while keeping the cover; run on every full bind so a recycled row never shows another item's
     * video.
     */
    private void clearTopLayout(BaseViewHolder holder, final MatchAnchorBean item) {
        RConstraintLayout clTop = holder.getView(R.id.clTop);
        int childCount = clTop.getChildCount();
        for (int i = 0; i < childCount; i++) {
            if (!(clTop.getChildAt(i) instanceof ImageView)) {
                clTop.removeViewAt(i);
            }
        }
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, MatchAnchorBean item) {
        clearTopLayout(holder, item);
        ImageView imageView = holder.getView(R.id.ivCover);
        ImageLoader.loadUrlWithPlaceholder(getContext(), imageView, item.getCoverUrl());
        if (TextUtils.isEmpty(item.intro)) {
            holder.setGone(R.id.tvDesc, true);
        } else {
            holder.setGone(R.id.tvDesc, false);
            holder.setText(R.id.tvDesc, item.intro);
        }
        TextView tvPrice = holder.getView(R.id.tvPrice);
        // Price and total sales appear only when avgVarietyAmount is non-empty and not the literal
        // "0" and varietyAmount is positive; otherwise both views are hidden.
        if (TextUtils.isEmpty(item.avgVarietyAmount) || "0".equals(item.avgVarietyAmount)) {
            holder.setGone(R.id.tvPrice, true);
            holder.setGone(R.id.tvNum, true);
        } else {
            if (item.varietyAmount <= 0) {
                holder.setGone(R.id.tvNum, true);
                holder.setGone(R.id.tvPrice, true);
            } else {
                bindPrice(holder, item);
            }
        }

        List<String> playTypes = item.playTypeNames;
        if (playTypes == null || playTypes.size() == 0) {
            holder.setGone(R.id.clTag, true);
            holder.setGone(R.id.viewTagRightBg, true);
        } else {
            holder.setGone(R.id.clTag, false);
            holder.setGone(R.id.viewTagRightBg, false);
            // All four tag views are hidden first and one is shown per name, so three names fill
            // tag1 to tag3 and leave tag4 hidden, while names after the fourth are ignored.
            holder.setGone(R.id.tag1, true);
            holder.setGone(R.id.tag2, true);
            holder.setGone(R.id.tag3, true);
            holder.setGone(R.id.tag4, true);
            for (int i = 0; i < playTypes.size(); i++) {
                String playName = playTypes.get(i);
                if (i == 0) {
                    holder.setGone(R.id.tag1, false);
                    holder.setText(R.id.tag1, playName);
                } else if (i == 1) {
                    holder.setGone(R.id.tag2, false);
                    holder.setText(R.id.tag2, playName);
                } else if (i == 2) {
                    holder.setGone(R.id.tag3, false);
                    holder.setText(R.id.tag3, playName);
                } else if (i == 3) {
                    holder.setGone(R.id.tag4, false);
                    holder.setText(R.id.tag4, playName);
                }
            }
        }

        if (TextUtils.isEmpty(item.broadcastTimeTitle)) {
            holder.setGone(R.id.tvLiveTime, true);
            holder.setGone(R.id.tvLiveDate, true);
            holder.setGone(R.id.viewLine, true);
        } else {
            // With two space-separated parts, the first goes to tvLiveDate and the second to
            // tvLiveTime after the "开播：" prefix; a title without a space hides all three views.
            String[] times = item.broadcastTimeTitle.split(" ");
            if (times != null && times.length > 1) {
                holder.setGone(R.id.tvLiveTime, false);
                holder.setGone(R.id.viewLine, false);
                holder.setGone(R.id.tvLiveDate, false);
                holder.setText(R.id.tvLiveTime, "开播：" + times[1]);
                holder.setText(R.id.tvLiveDate, times[0]);
            } else {
                holder.setGone(R.id.tvLiveTime, true);
                holder.setGone(R.id.tvLiveDate, true);
                holder.setGone(R.id.viewLine, true);
            }
        }
        holder.setText(R.id.tvNickName, item.nickName);
        if (TextUtils.isEmpty(item.serviceRegionName)) {
            holder.setGone(R.id.tvLocation, true);
            holder.setGone(R.id.viewBg, true);
        } else {
            holder.setGone(R.id.tvLocation, false);
            holder.setText(R.id.tvLocation, item.serviceRegionName);
            holder.setGone(R.id.viewBg, false);
        }
        // Beyond this case: with an empty age an icon is shown, male for gender 1 and female
        // otherwise; with an age, the age text is shown over a background that also depends on
        // gender.
        if (TextUtils.isEmpty(item.age) && item.gender == 2) { //无年龄且性别为女
            holder.setGone(R.id.flAge, true);
        } else {
            holder.setGone(R.id.flAge, false);
            if (TextUtils.isEmpty(item.age)) { //无年龄
                holder.setGone(R.id.tvAge, true);
                holder.setGone(R.id.ivAge, false);
                if (item.gender == 1) {
                    holder.setImageResource(R.id.ivAge, R.drawable.icon_anchor_male);
                } else {
                    holder.setImageResource(R.id.ivAge, R.drawable.icon_anchor_female);
                }
            } else {
                holder.setGone(R.id.tvAge, false);
                holder.setGone(R.id.ivAge, true);
                if (item.gender == 1) {
                    holder.setBackgroundResource(R.id.tvAge, R.drawable.icon_anchor_male_txt);
                } else {
                    holder.setBackgroundResource(R.id.tvAge, R.drawable.icon_anchro_female_txt);
                }
                holder.setText(R.id.tvAge, item.age);
            }
        }
    }

    /**
     * Shows total sales and draws the average as a price: the currency sign at 12dp, the integer
     * part at 17dp and any decimals or suffix at 12dp. Callers reach this only after
     * avgVarietyAmount passed the empty and "0" checks.
     */
    private void bindPrice(BaseViewHolder holder, final MatchAnchorBean item) {
        holder.setGone(R.id.tvNum, false);
        holder.setGone(R.id.tvPrice, false);
        holder.setText(R.id.tvNum, "总销售￥" + item.getVarietyAmount());


        TextView tvPrice = holder.getView(R.id.tvPrice);
        double dpr = Double.parseDouble(item.avgVarietyAmount);
        String price;
        if (dpr <= 0d) {
            SpanUtils.with(tvPrice).append("￥").setFontSize(SizeUtils.dp2px(12f)).append("0").setFontSize(SizeUtils.dp2px(17f)).create();
        } else if (dpr >= 1000000d) {
            price = DecimalUtils.getInstance().divideRoundDownPlain(item.avgVarietyAmount, "1000000", 2);
            if (price.contains(".")) {
                String[] ensurePrice = price.split("\\.");
                if (ensurePrice != null && ensurePrice.length > 0) {
                    SpanUtils.with(tvPrice).append("￥").setFontSize(SizeUtils.dp2px(12f)).append(ensurePrice[0])
                            .setFontSize(SizeUtils.dp2px(17f)).append("." + ensurePrice[1]).setFontSize(SizeUtils.dp2px(12f)).append("万")
                            .setFontSize(SizeUtils.dp2px(12f)).create();
                } else {
                    SpanUtils.with(tvPrice).append("￥").setFontSize(SizeUtils.dp2px(12f)).append(price)
                            .setFontSize(SizeUtils.dp2px(17f)).append("万")
                            .setFontSize(SizeUtils.dp2px(12f)).create();
                }
            } else {
                SpanUtils.with(tvPrice).append("￥").setFontSize(SizeUtils.dp2px(12f)).append(price)
                        .setFontSize(SizeUtils.dp2px(17f)).append("万")
                        .setFontSize(SizeUtils.dp2px(12f)).create();
            }
        } else {
            // Smaller amounts are divided by 100 to two places with divideScale and then formatted
            // by formatFloor2, with the same split of integer and decimals and no suffix.
            price = NumberFormatter2.formatFloor2(NumberUtils.divideScale(dpr, 100d, 2));
            if (price.contains(".")) {
                String[] ensurePrice = price.split("\\.");
                if (ensurePrice != null && ensurePrice.length > 0) {
                    SpanUtils.with(tvPrice).append("￥").setFontSize(SizeUtils.dp2px(12f)).append(ensurePrice[0])
                            .setFontSize(SizeUtils.dp2px(17f)).append("." + ensurePrice[1]).setFontSize(SizeUtils.dp2px(12f)).create();
                } else {
                    SpanUtils.with(tvPrice).append("￥").setFontSize(SizeUtils.dp2px(12f)).append(price)
                            .setFontSize(SizeUtils.dp2px(17f)).create();
                }
            } else {
                SpanUtils.with(tvPrice).append("￥").setFontSize(SizeUtils.dp2px(12f)).append(price)
                        .setFontSize(SizeUtils.dp2px(17f)).create();
            }
        }
    }

    /**
     * Payload path: only the first payload is read and it is cast to int, so callers must pass one
     * of the ACTION codes as an Integer.
     */
    @Override
    public void convert(@NonNull BaseViewHolder holder, final MatchAnchorBean item, @NonNull List<?> payloads) {
        int action = (int) payloads.get(0);
        if (action == ACTION_NONE) {
            clearTopLayout(holder, item);
        } else {
            playVideo(holder, item);
        }
    }


    /**
     * PAUSE and RESUME keep the shared objects. Any other action stops playback, destroys the
     * video view, marks the wrapper released and nulls both fields, so the next playVideo builds
     * new ones.
     */
    public void controlPlayback(int action) {
        if (this.playerWrapper == null) {
            return;
        }
        if (action == ACTION_PAUSE) {
            playerWrapper.pause();
        } else if (action == ACTION_RESUME) {
            playerWrapper.resumePlay();
        } else {
            playerWrapper.stop();
            videoView.onDestroy();
            playerWrapper.markReleased();
            playerWrapper = null;
            videoView = null;
        }
    }
}
