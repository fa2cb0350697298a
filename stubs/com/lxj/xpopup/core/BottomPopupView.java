// Stand-in for XPopup (com.lxj.xpopup): content across the bottom of the screen, sliding up.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

public class BottomPopupView extends BasePopupView {
    public BottomPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected FrameLayout.LayoutParams contentLayoutParams() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
    }

    @Override
    protected int roundedCorners() {
        return 2;
    }

    /**
     * enableDrag is ignored here, while XPopup's bottom popup can be dragged down to close it.
     */
    @Override
    protected void animateContent(View content, boolean show) {
        if (show) content.setTranslationY(content.getHeight());
        content.animate().translationY(show ? 0 : content.getHeight()).setDuration(ANIM_DURATION).start();
    }
}
