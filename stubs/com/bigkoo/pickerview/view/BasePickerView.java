// Stand-in for Android-PickerView (com.bigkoo.pickerview): the picker's layout at the bottom of a dimmed
// layer over the activity (or the decor view given); a tap on the dim part or Back closes it.
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bigkoo.pickerview.configure.PickerOptions;

public class BasePickerView {
    protected final PickerOptions mPickerOptions;
    private final FrameLayout rootView;
    protected final View contentView;
    private boolean showing;

    protected BasePickerView(PickerOptions options) {
        mPickerOptions = options;
        Context context = options.context;
        rootView = new FrameLayout(context);
        rootView.setBackgroundColor(options.outSideColor);
        rootView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        rootView.setOnClickListener(v -> {
            if (mPickerOptions.cancelable) dismiss();
        });
        rootView.setFocusableInTouchMode(true);
        rootView.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode != KeyEvent.KEYCODE_BACK || !isShowing()) return false;
            if (event.getAction() == KeyEvent.ACTION_UP) dismiss();
            return true;
        });
        contentView = LayoutInflater.from(context).inflate(options.layoutRes, rootView, false);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        contentView.setClickable(true);
        rootView.addView(contentView, lp);
        if (options.customListener != null) options.customListener.customLayout(contentView);
    }

    public void show() {
        if (showing) return;
        showing = true;
        ViewGroup decor = mPickerOptions.decorView != null ? mPickerOptions.decorView
                : (ViewGroup) findActivity(mPickerOptions.context).getWindow().getDecorView();
        decor.addView(rootView);
        rootView.requestFocus();
        contentView.post(() -> {
            contentView.setTranslationY(contentView.getHeight());
            contentView.animate().translationY(0).setDuration(250).start();
        });
    }

    public boolean isShowing() {
        return showing;
    }

    public void dismiss() {
        if (!showing) return;
        showing = false;
        contentView.animate().translationY(contentView.getHeight()).setDuration(200).withEndAction(() -> {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) parent.removeView(rootView);
        }).start();
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        throw new IllegalStateException("a picker needs an Activity context or a decor view");
    }
}
