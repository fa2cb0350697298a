/*
 * Wraps a youth Banner in a RelativeLayout so callers can hand over a list of images and start or
 * stop auto-play. Each constructor inflates life_item_banner and attaches an empty
 * BannerImageAdapter and a rectangle indicator. That leaves setData only to size the indicator
 * segments and pass the list, while startBanner and stopBanner forward straight to the Banner.
 */
package com.belbeto.store.jalratra;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.belbeto.store.R;
import com.youth.banner.Banner;
import com.youth.banner.indicator.RectangleIndicator;
import com.youth.banner.util.BannerUtils;

import com.lxj.xpopup.util.XPopupUtils;
import app.dradato.list.banner.BannerImageAdapter;

import java.util.ArrayList;
import java.util.List;

public class JalraTraBannerView extends RelativeLayout {

    private Banner banner;
    private BannerImageAdapter adapter;

    public JalraTraBannerView(Context context) {
        super(context);
        initView(context);
    }

    public JalraTraBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public JalraTraBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.life_item_banner, this);

        banner = findViewById(R.id.banner);
        // The adapter starts with an empty list; images arrive later through setData, which gives
        // the Banner its data.
        adapter = new BannerImageAdapter(new ArrayList<>());
        banner.setAdapter(adapter);

        RectangleIndicator indicator = new RectangleIndicator(context);
        banner.setIndicator(indicator);

    }

    public void startBanner() {
        banner.start();
    }

    public void stopBanner() {
        banner.stop();
    }

    public void setData(final List<Object> images) {
        // A null list leaves both the current images and the indicator width unchanged.
        if (images == null) {
            return;
        }
        final int size = images.size();
        // Segment width = (XPopupUtils.getAppWidth value − 32dp − 4 px per gap) / size; the gaps are raw pixels, not
        // dp. With a value of 1080, 32dp = 96 px and 3 images: (1080 − 96 − 8) / 3 = 325.
        int width = (int) ((XPopupUtils.getAppWidth(getContext()) - BannerUtils.dp2px(32) - (size - 1) * 4) / size);
        banner.setIndicatorWidth(width, width);
        banner.setDatas(images);
    }

}
