/*
 * Video controller for the swipe feed. It declares no layout of its own; `TikTok3Activity` adds
 * each selected item's `tikTokView` as a control component at play time.
 */
package com.belbeto.store.live.dradato;

import android.content.Context;

import androidx.annotation.NonNull;

import xyz.doikki.videoplayer.controller.BaseVideoController;

public class TikTokController extends BaseVideoController {


    public TikTokController(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        // 0 rather than a layout resource; the controller's views come only from the components
        // added to it.
        return 0;
    }
}
