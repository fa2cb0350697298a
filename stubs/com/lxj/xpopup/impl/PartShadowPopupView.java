// Stand-in for XPopup (com.lxj.xpopup): content across the width right below the atView, with the shadow
// only under the anchor, dropping down.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BasePopupView;

/**
 * Content always drops below the anchor, and popupInfo.popupPosition is ignored; XPopup's
 * PartShadowPopupView opens upward instead when the anchor sits in the lower half of the screen or
 * Top is asked for.
 */
public class PartShadowPopupView extends BasePopupView {
    public PartShadowPopupView(@NonNull Context context) {
        super(context);
    }

    /** Bottom of the anchor in this layer's coordinates. */
    private int anchorBottom() {
        View anchor = popupInfo.atView;
        if (anchor == null) return 0;
        int[] a = new int[2];
        int[] me = new int[2];
        anchor.getLocationOnScreen(a);
        getLocationOnScreen(me);
        return a[1] - me[1] + anchor.getHeight() + popupInfo.offsetY;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View content = getPopupContentView();
        if (content == null) return;
        int y = anchorBottom();
        content.layout(0, y, content.getMeasuredWidth(), y + Math.min(content.getMeasuredHeight(), getHeight() - y));
    }

    @Override
    protected FrameLayout.LayoutParams contentLayoutParams() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP);
    }

    @Override
    protected int shadowTop() {
        return anchorBottom();
    }

    @Override
    protected void animateContent(View content, boolean show) {
        if (show) content.setTranslationY(-content.getHeight() / 3f);
        content.setAlpha(show ? 0f : 1f);
        content.animate().alpha(show ? 1f : 0f).translationY(show ? 0 : -content.getHeight() / 3f)
                .setDuration(ANIM_DURATION).start();
    }
}
