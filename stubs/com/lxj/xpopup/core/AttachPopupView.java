// Stand-in for XPopup (com.lxj.xpopup): content next to the atView, below it (above it when there is no
// room below), at its left edge or centred on it, moved by offsetX/offsetY.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

public class AttachPopupView extends BasePopupView {
    public AttachPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View content = getPopupContentView();
        View anchor = popupInfo.atView;
        if (content == null || anchor == null) return;
        int[] a = new int[2];
        int[] me = new int[2];
        anchor.getLocationOnScreen(a);
        getLocationOnScreen(me);
        int w = content.getMeasuredWidth();
        int h = content.getMeasuredHeight();
        int x = a[0] - me[0] + popupInfo.offsetX;
        if (popupInfo.isCenterHorizontal) x = a[0] - me[0] + (anchor.getWidth() - w) / 2 + popupInfo.offsetX;
        x = Math.max(0, Math.min(x, getWidth() - w));
        int below = a[1] - me[1] + anchor.getHeight() + popupInfo.offsetY;
        // Here the side depends only on the room below and popupPosition is ignored, whereas
        // XPopup's AttachPopupView lets PopupPosition.Top or Bottom force the side.
        int y = below + h <= getHeight() ? below : a[1] - me[1] - h - popupInfo.offsetY;
        content.layout(x, y, x + w, y + h);
    }

    @Override
    protected void animateContent(View content, boolean show) {
        content.setPivotX(content.getWidth() / 2f);
        content.setPivotY(0);
        if (show) {
            content.setAlpha(0f);
            content.setScaleY(0.8f);
        }
        content.animate().alpha(show ? 1f : 0f).scaleY(show ? 1f : 0.8f).setDuration(ANIM_DURATION).start();
    }
}
