/*
 * Binds live-review moment beans to cards. Each cover is sized from the media's aspect ratio, with
 * the height capped at half the screen height. The card then gets its cover image, video overlays,
 * formatted counts, author and avatar. Screen sizes are read once per adapter instance in the
 * field initializers.
 */
package com.belbeto.store.variety.adapter;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbeto.store.R;
import com.belbeto.store.variety.bean.VarityLiveReviewBean;
import com.ruffian.library.widget.RImageView;
import com.vallevan.baselib.tools.LoadMoreAdapter;

import app.toast.ImageLoader;
import app.util.ImageUrlUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ScreenUtils;

public class VariteyLiveReviewAdapter extends LoadMoreAdapter<VarityLiveReviewBean> {

    private int screenHeight          = ScreenUtils.getScreenHeight();
    /**
     * Screen width minus three 10dp gaps. Half of this value is used as the cover's width in the
     * sizing below.
     */
    private int itemWidth             = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(10.0F) * 3; //需要结合实际
    private int defaultCoverHeight    = SizeUtils.dp2px(170.0F);

    public VariteyLiveReviewAdapter(int pageSize) {
        super(R.layout.item_variety_live_review,pageSize);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, VarityLiveReviewBean item) {
        RImageView ivCover = helper.getView(R.id.ivCover);
        int mediaHeight = item.mediaHeight;
        int mediaWidth  = item.mediaWidth;

        // Missing or non-positive sizes fall back to a 170dp height and a width of half itemWidth,
        // so the ratio below never divides by zero.
        mediaHeight = mediaHeight <= 0 ? defaultCoverHeight : mediaHeight;
        mediaWidth = mediaWidth <= 0 ? itemWidth / 2 : mediaWidth;

        //设置圆角
        ivCover.post(() -> {
            ivCover.setCornerRadiusTopLeft(SizeUtils.dp2px(8.0F));
            ivCover.setCornerRadiusTopRight(SizeUtils.dp2px(8.0F));
        });

        double whRadio = Double.parseDouble("" + mediaWidth) / Double.parseDouble("" + mediaHeight);
        // The height is half itemWidth divided by the width/height ratio. For example, with half
        // width 500px and media 1000x2000 (ratio 0.5), the result is 1000px, which is then capped
        // at half the screen height.
        int calculateHeight = whRadio > 0 ? (int) (itemWidth / 2 / whRadio) : defaultCoverHeight;
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) ivCover.getLayoutParams();
        layoutParams.width = ConstraintLayout.LayoutParams.MATCH_PARENT;
        layoutParams.height = Math.min(calculateHeight, screenHeight / 2);
        ivCover.setLayoutParams(layoutParams);
        ivCover.setScaleType(ImageView.ScaleType.CENTER_CROP);

        // momentType 2 is treated as video: the whole mediaUrls string becomes one full URL and
        // the background, duration and video tag are shown. Other types hide those views and load
        // the first comma-separated URL with 8 rounded corners.
        if (item.momentType == 2) {
            String imageUrl = ImageUrlUtils.getFullUrl(item.mediaUrls);
            ImageLoader.load(getContext(), ivCover, imageUrl);
            helper.setGone(R.id.viewBg, false);
            helper.setGone(R.id.tvVideoTime, false);
            helper.setGone(R.id.ivVideoTag, false);
            helper.setText(R.id.tvVideoTime, item.stringForTime());
        } else {
            helper.setGone(R.id.viewBg, true);
            helper.setGone(R.id.tvVideoTime, true);
            helper.setGone(R.id.ivVideoTag, true);
            // split yields at least one element, so covers[0] is the whole string when it has no
            // comma.
            String[] covers = item.mediaUrls.split(",");
            ImageLoader.loadWithRoundCorner(getContext(), ivCover, covers[0], 8);
        }

        helper.setText(R.id.tvContent, item.content);
        helper.setText(R.id.tvHot, item.countFormat(item.heat));
        helper.setText(R.id.tvLikeCount, item.countFormat(item.likeCount));
        helper.setText(R.id.tvNickName, item.nickname);
        helper.setText(R.id.tvTime, item.createTime);
        ImageView ivAvater = helper.getView(R.id.ivAvater);
        ImageLoader.loadUrlWithPlaceholder(getContext(), ivAvater, ImageUrlUtils.getFullUrl(item.avatar));
    }
}
