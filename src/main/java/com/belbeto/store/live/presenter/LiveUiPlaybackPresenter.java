/*
 * Playback-side presenter that adds nothing to LiveBasePresenter beyond its constructor.
 */
package com.belbeto.store.live.presenter;

import android.content.Context;

import androidx.lifecycle.Lifecycle;

import com.belbeto.store.network.IPresenterListener;

public class LiveUiPlaybackPresenter extends LiveBasePresenter {
    public LiveUiPlaybackPresenter(Context context, Lifecycle lifecycle, IPresenterListener iListener) {
        super(context, lifecycle, iListener);
    }

}
