// Stand-in for XPopup (com.lxj.xpopup): content over the full height at the left (or, with
// PopupPosition.Right, the right) edge, sliding in from that edge.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.lxj.xpopup.enums.PopupPosition;

public class DrawerPopupView extends BasePopupView {
    public DrawerPopupView(@NonNull Context context) {
        super(context);
    }

    private boolean fromRight() {
        return popupInfo.popupPosition == PopupPosition.Right;
    }

    @Override
    protected FrameLayout.LayoutParams contentLayoutParams() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT,
                fromRight() ? Gravity.END : Gravity.START);
    }

    @Override
    protected void animateContent(View content, boolean show) {
        float out = fromRight() ? content.getWidth() : -content.getWidth();
        if (show) content.setTranslationX(out);
        content.animate().translationX(show ? 0 : out).setDuration(ANIM_DURATION).start();
    }
}
