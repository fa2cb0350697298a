// Stand-in for XPopup (com.lxj.xpopup): a full-screen layer (its own window, or a view over the activity in
// view mode) with a shadow and the popup's content; subclasses place the content and choose the animation.
package com.lxj.xpopup.core;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.lxj.xpopup.enums.PopupStatus;

public abstract class BasePopupView extends FrameLayout implements LifecycleOwner {
    public PopupInfo popupInfo;
    public PopupStatus popupStatus = PopupStatus.Dismiss;

    private View implView;
    private ContentBox contentBox;
    private Dialog dialog;
    private boolean created;
    private float shadowFraction;
    private int keyboardHeight;
    /** Set once the soft keyboard has opened under the popup. */
    public boolean hasMoveUp;
    private Lifecycle hostLifecycle;
    private final LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);
    private final DefaultLifecycleObserver hostObserver = new DefaultLifecycleObserver() {
        @Override
        public void onDestroy(@NonNull LifecycleOwner owner) {
            destroy();
        }
    };
    private final ViewTreeObserver.OnGlobalLayoutListener keyboardWatcher = this::checkKeyboard;

    public BasePopupView(@NonNull Context context) {
        super(context);
    }

    /** CREATED from onCreate, RESUMED while shown, back to CREATED when dismissed, DESTROYED by destroy(). */
    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    /** The layout of the popup's own content. */
    protected int getImplLayoutId() {
        return 0;
    }

    public View getPopupImplView() {
        return implView;
    }

    public View getPopupContentView() {
        return contentBox;
    }

    /** Width of the content in px; 0: its layout decides. */
    protected int getPopupWidth() {
        return popupInfo == null ? 0 : popupInfo.popupWidth;
    }

    /** Height of the content in px; 0: its layout decides. */
    protected int getPopupHeight() {
        return popupInfo == null ? 0 : popupInfo.popupHeight;
    }

    protected int getMaxWidth() {
        return popupInfo == null ? 0 : popupInfo.maxWidth;
    }

    protected int getMaxHeight() {
        return popupInfo == null ? 0 : popupInfo.maxHeight;
    }

    /** Called once, after the content is inflated and before it is first shown. */
    protected void onCreate() { }

    /** Called when the show animation has ended. */
    protected void onShow() { }

    /** Called when the popup is gone. */
    protected void onDismiss() { }

    /** Called by destroy(). */
    public void onDestroy() { }

    /** Called when the soft keyboard opens (its height) or closes (0). */
    protected void onKeyboardHeightChange(int height) { }

    public boolean isShow() {
        return popupStatus != PopupStatus.Dismiss;
    }

    // ---- placement and animation, chosen by the container types ----

    /** Layout params of the content in this full-screen layer. */
    protected FrameLayout.LayoutParams contentLayoutParams() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /** Which corners borderRadius rounds: 0 none, 1 all, 2 top only. */
    protected int roundedCorners() {
        return 0;
    }

    /** Top of the shadow in px (part shadow starts below its anchor). */
    protected int shadowTop() {
        return 0;
    }

    protected void animateContent(View content, boolean show) {
        content.setAlpha(show ? 0f : 1f);
        content.animate().alpha(show ? 1f : 0f).setDuration(ANIM_DURATION).start();
    }

    /**
     * Every built-in animation here, the shadow included, lasts a fixed 300 ms; XPopup takes the
     * length from XPopup.setAnimationDuration or the builder's animationDuration.
     */
    protected static final int ANIM_DURATION = 300;

    public BasePopupView show() {
        if (popupStatus != PopupStatus.Dismiss) return this;
        if (popupInfo == null) popupInfo = new PopupInfo();
        popupStatus = PopupStatus.Showing;
        if (!created) {
            contentBox = new ContentBox(getContext());
            if (getImplLayoutId() != 0) {
                implView = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), contentBox, false);
                contentBox.addView(implView);
            }
            addView(contentBox, contentLayoutParams());
            applyCorners();
            setWillNotDraw(false);
            created = true;
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
            onCreate();
        }
        attach();
        observeHost();
        contentBox.setVisibility(INVISIBLE);
        post(() -> {
            contentBox.setVisibility(VISIBLE);
            runAnimation(true);
            focusInput();
            postDelayed(() -> {
                if (popupStatus != PopupStatus.Showing) return;
                popupStatus = PopupStatus.Show;
                lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
                onShow();
                if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.onShow(this);
            }, animDuration());
        });
        return this;
    }

    /**
     * XPopup also offers dismissWith(Runnable) and delayDismiss(long); this stub has only the
     * plain dismiss.
     */
    public void dismiss() {
        if (popupStatus == PopupStatus.Dismiss || popupStatus == PopupStatus.Dismissing) return;
        popupStatus = PopupStatus.Dismissing;
        hideSoftInput();
        runAnimation(false);
        postDelayed(this::finishDismiss, animDuration());
    }

    /** Ends the popup at once and lets onDestroy() free what it holds. */
    public void destroy() {
        if (popupStatus != PopupStatus.Dismiss) {
            popupStatus = PopupStatus.Dismissing;
            finishDismiss();
        }
        if (hostLifecycle != null) {
            hostLifecycle.removeObserver(hostObserver);
            hostLifecycle = null;
        }
        onDestroy();
        if (lifecycleRegistry.getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        }
    }

    private void finishDismiss() {
        if (popupStatus != PopupStatus.Dismissing) return;
        getViewTreeObserver().removeOnGlobalLayoutListener(keyboardWatcher);
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        } else if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        popupStatus = PopupStatus.Dismiss;
        if (lifecycleRegistry.getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        }
        onDismiss();
        if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.onDismiss(this);
        if (popupInfo.isDestroyOnDismiss) destroy();
    }

    private int animDuration() {
        return popupInfo.customAnimator != null ? popupInfo.customAnimator.getDuration() : ANIM_DURATION;
    }

    private void runAnimation(boolean show) {
        if (popupInfo.hasShadowBg) {
            ValueAnimator shadow = ValueAnimator.ofFloat(shadowFraction, show ? 1f : 0f).setDuration(ANIM_DURATION);
            shadow.addUpdateListener(a -> {
                shadowFraction = (float) a.getAnimatedValue();
                invalidate();
            });
            shadow.start();
        }
        if (popupInfo.customAnimator != null) {
            if (show) {
                popupInfo.customAnimator.targetView = contentBox;
                popupInfo.customAnimator.initAnimator();
                popupInfo.customAnimator.animateShow();
            } else {
                popupInfo.customAnimator.animateDismiss();
            }
        } else {
            animateContent(contentBox, show);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (popupInfo != null && popupInfo.hasShadowBg && shadowFraction > 0) {
            int color = popupInfo.shadowBgColor != 0 ? popupInfo.shadowBgColor : 0x7F000000;
            int alpha = (int) (Color.alpha(color) * shadowFraction);
            canvas.save();
            canvas.clipRect(0, shadowTop(), getWidth(), getHeight());
            canvas.drawColor(Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color)));
            canvas.restore();
        }
        super.dispatchDraw(canvas);
    }

    /** A touch on the shadow (outside the content) closes the popup when dismissOnTouchOutside. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && popupInfo != null && popupInfo.isDismissOnTouchOutside) {
            Rect r = new Rect();
            contentBox.getHitRect(r);
            if (!r.contains((int) event.getX(), (int) event.getY())) dismiss();
        }
        return true;
    }

    private boolean onBack(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK || event.getAction() != KeyEvent.ACTION_UP) return keyCode == KeyEvent.KEYCODE_BACK;
        if (popupInfo.isDismissOnBackPressed) dismiss();
        return true;
    }

    private void attach() {
        Activity activity = findActivity(getContext());
        if (popupInfo.isViewMode) {
            ((ViewGroup) activity.getWindow().getDecorView()).addView(this,
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            setFocusableInTouchMode(true);
            requestFocus();
            setOnKeyListener((v, keyCode, event) -> onBack(keyCode, event));
        } else {
            dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
            dialog.setContentView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            dialog.setCancelable(false);
            dialog.setOnKeyListener((d, keyCode, event) -> onBack(keyCode, event));
            Window window = dialog.getWindow();
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setSoftInputMode(popupInfo.isMoveUpToKeyboard
                    ? WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE : WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
            if (!popupInfo.hasStatusBar) window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            if (!popupInfo.hasNavigationBar) {
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            }
            dialog.show();
        }
        getViewTreeObserver().addOnGlobalLayoutListener(keyboardWatcher);
    }

    private void observeHost() {
        Lifecycle host = popupInfo.hostLifecycle;
        if (host == null && findActivity(getContext()) instanceof LifecycleOwner) {
            host = ((LifecycleOwner) findActivity(getContext())).getLifecycle();
        }
        if (host != null && host != hostLifecycle) {
            if (hostLifecycle != null) hostLifecycle.removeObserver(hostObserver);
            hostLifecycle = host;
            host.addObserver(hostObserver);
        }
    }

    /**
     * XPopup lifts the content above the soft keyboard itself when isMoveUpToKeyboard is set. This
     * stub only records the height and calls onKeyboardHeightChange. Any lifting comes from the
     * dialog window's ADJUST_RESIZE, and in view mode nothing moves.
     */
    private void checkKeyboard() {
        Rect visible = new Rect();
        getRootView().getWindowVisibleDisplayFrame(visible);
        int screen = getRootView().getHeight();
        int height = screen - visible.bottom;
        if (height < screen / 6) height = 0;
        if (height != keyboardHeight) {
            keyboardHeight = height;
            if (height > 0) hasMoveUp = true;
            onKeyboardHeightChange(height);
        }
    }

    private void focusInput() {
        if (!popupInfo.isRequestFocus || !popupInfo.autoFocusEditText) return;
        EditText edit = firstEditText(contentBox);
        if (edit == null) return;
        edit.requestFocus();
        if (popupInfo.autoOpenSoftInput) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            edit.post(() -> imm.showSoftInput(edit, InputMethodManager.SHOW_IMPLICIT));
        }
    }

    private void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindowToken(), 0);
    }

    private static EditText firstEditText(View view) {
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText e = firstEditText(((ViewGroup) view).getChildAt(i));
                if (e != null) return e;
            }
        }
        return null;
    }

    static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        throw new IllegalStateException("a popup needs an Activity context");
    }

    private void applyCorners() {
        int corners = roundedCorners();
        float radius = popupInfo.borderRadius;
        if (corners == 0 || radius <= 0) return;
        contentBox.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                int extra = corners == 2 ? (int) radius : 0;
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight() + extra, radius);
            }
        });
        contentBox.setClipToOutline(true);
    }

    /** Holds the content; sizes it by getPopupWidth/Height and getMaxWidth/Height. */
    private class ContentBox extends FrameLayout {
        ContentBox(Context context) {
            super(context);
            setClickable(true);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(spec(widthMeasureSpec, getPopupWidth(), getMaxWidth()),
                    spec(heightMeasureSpec, getPopupHeight(), getMaxHeight()));
        }

        private int spec(int parentSpec, int fixed, int max) {
            int size = MeasureSpec.getSize(parentSpec);
            int mode = MeasureSpec.getMode(parentSpec);
            if (fixed > 0) return MeasureSpec.makeMeasureSpec(mode == MeasureSpec.UNSPECIFIED ? fixed : Math.min(fixed, size), MeasureSpec.EXACTLY);
            if (max > 0 && (mode == MeasureSpec.UNSPECIFIED || max < size)) {
                return MeasureSpec.makeMeasureSpec(max, mode == MeasureSpec.EXACTLY ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST);
            }
            return parentSpec;
        }
    }
}
