// Stand-in for XPopup (com.lxj.xpopup): content in the middle of the screen, fading and growing in.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.lxj.xpopup.util.XPopupUtils;

public class CenterPopupView extends BasePopupView {
    public CenterPopupView(@NonNull Context context) {
        super(context);
    }

    /** Unless set, the content is at most 80% of the app's width. */
    @Override
    protected int getMaxWidth() {
        int max = super.getMaxWidth();
        return max != 0 ? max : (int) (XPopupUtils.getAppWidth(getContext()) * 0.8f);
    }

    @Override
    protected FrameLayout.LayoutParams contentLayoutParams() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
    }

    @Override
    protected int roundedCorners() {
        return 1;
    }

    @Override
    protected void animateContent(View content, boolean show) {
        if (show) {
            content.setAlpha(0f);
            content.setScaleX(0.85f);
            content.setScaleY(0.85f);
        }
        content.animate().alpha(show ? 1f : 0f).scaleX(show ? 1f : 0.85f).scaleY(show ? 1f : 0.85f)
                .setDuration(ANIM_DURATION).start();
    }
}
