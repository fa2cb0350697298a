// Stand-in for MarqueeView (com.sunfusheng.marqueeview): a ViewFlipper that shows the given texts one
// after the other, with the given in/out animations.
package com.sunfusheng.marqueeview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.AnimRes;

import java.util.List;

public class MarqueeView extends ViewFlipper {
    public MarqueeView(Context context) {
        this(context, null);
    }

    /**
     * Only ViewFlipper's own attributes take effect here: the library's XML attributes for
     * interval, text size, colour and gravity are ignored, and the interval is always 3000 ms.
     */
    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(3000);
    }

    public void startWithList(List<? extends CharSequence> notices) {
        stopFlipping();
        removeAllViews();
        if (notices == null) {
            return;
        }
        for (CharSequence notice : notices) {
            TextView textView = new TextView(getContext());
            textView.setText(notice);
            textView.setSingleLine(true);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            addView(textView);
        }
        if (notices.size() > 1) {
            startFlipping();
        }
    }

    public void startWithList(List<? extends CharSequence> notices, @AnimRes int inAnimResId, @AnimRes int outAnimResId) {
        setInAnimation(getContext(), inAnimResId);
        setOutAnimation(getContext(), outAnimResId);
        startWithList(notices);
    }
}
