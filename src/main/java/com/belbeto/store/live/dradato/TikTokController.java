package com.belbeto.store.live.dradato;

import android.content.Context;

import b.b.l0;

import xyz.doikki.videoplayer.controller.BaseVideoController;

/**
 * Controller with no layout resource of its own (id 0).
 */
public class TikTokController extends BaseVideoController {


    public TikTokController(@l0 Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return 0;
    }
}
