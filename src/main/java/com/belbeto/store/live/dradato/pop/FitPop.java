/*
 * Wraps an XPopup custom popup whose form is fixed by the device orientation when it is built. In
 * portrait it is a bottom sheet using the portrait layout, and in landscape a right-side drawer
 * using the landscape layout. Subclasses supply both layout ids, and may also supply a background
 * and a height. Once the inner popup's onCreate has called bindRootView, views are found through
 * findView. On creation the inner popups copy lifecycle, dialog and handler into this object, and
 * they forward show, dismiss and destroy to the onShowed, onDismissed and onDestroyed hooks.
 * buildPopup or showPopupWithBackground must run first, because showPopup and dismissPopup act on
 * popupView.
 */
package com.belbeto.store.live.dradato.pop;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.core.DrawerPopupView;
import com.lxj.xpopup.enums.PopupPosition;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.util.XPopupUtils;
public abstract class FitPop {
    private View rootView;
    private Context context;
    /**
     * Set only by buildPopup and showPopupWithBackground; it stays false until then.
     */
    private boolean landscape;
    /**
     * Null until a popup has been built, and replaced on each build.
     */
    public BasePopupView popupView;
    private Dialog dialog;
    private Handler handler;
    private Lifecycle lifecycle;

    public FitPop(Context context) {
        this.context = context;
    }

    public FitPop(Context context, Lifecycle lifecycle) {
        this.context = context;
        this.lifecycle = lifecycle;
    }

    /**
     * Throws a NullPointerException if no popup has been built yet.
     */
    public void dismissPopup() {
        popupView.dismiss();
    }

    public void onPrepare() {

    }

    /**
     * Calls onPrepare on every show, so an override of onShowed that skips super loses that step.
     */
    public void onShowed() {
        onPrepare();
    }

    public void onDismissed() {
    }

    public void onDestroyed() {
    }

    public void bindRootView(View rootView) {
        this.rootView = rootView;
        // The background is applied only in portrait; the landscape drawer keeps whatever its
        // layout defines.
        if (!landscape)
            rootView.setBackgroundResource(getBackgroundRes());
    }

    public int getBackgroundRes() {
        // Returns 0 by default, and setBackgroundResource(0) clears the view's background.
        return 0;
    }

    public abstract int getLandscapeLayoutId();

    public abstract int getPortraitLayoutId();

    public int getPopupHeight2() {
        // Used only by portraitPop as its height; the landscape drawer ignores it.
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }


    public void showPopup() {
        // Calls l1 only when a popup has already been built, and otherwise does nothing.
        if (popupView != null) popupView.l1();
    }

    public void buildPopup(XPopup.Builder builder) {
        // Orientation is read at build time, so a rotation after that does not change the chosen
        // form.
        landscape = context.getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE;
        // In landscape this passes PopupPosition.Right and a landscapePou; otherwise it passes
        // PopupPosition.Bottom and a portraitPop. The boolean options take the matching values.
        this.popupView = builder.R(!landscape).T(!landscape)
                .f0(landscape).q0(landscape ? PopupPosition.Right : PopupPosition.Bottom)
                .r(landscape ? new landscapePou(context) : new portraitPop(context))
                .l1();
    }


    public <T extends View> T findView(int resId) {
        // Needs bindRootView to have run, or rootView is null. The generic return is an unchecked
        // cast, so a wrong T fails with a ClassCastException at the caller.
        return rootView.findViewById(resId);
    }

    public Context getContext2() {
        return context;
    }

    public boolean isLandscape() {
        return landscape;
    }

    @SuppressLint("ViewConstructor")
    public class portraitPop extends BottomPopupView {

        public portraitPop(@NonNull Context context) {
            super(context);
        }

        @Override
        public void onCreate() {
            super.onCreate();
            View implView = getPopupImplView();
            // The popup's lifecycle is used only when none came from the constructor or from
            // setLifecycle.
            if (null == FitPop.this.lifecycle) FitPop.this.lifecycle = getLifecycle();

            // Copies the inherited fields m and k, so getDialog and getHandler return null until
            // onCreate has run.
            FitPop.this.dialog = m;
            FitPop.this.handler = k;
            bindRootView(implView);
        }

        @Override
        public int getImplLayoutId() {
            return getPortraitLayoutId();
        }


        @Override
        public int getPopupHeight() {
            return getPopupHeight2();
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            FitPop.this.onDestroyed();
        }

        @Override
        public void onShow() {
            super.onShow();
            FitPop.this.onShowed();
        }

        @Override
        public void onDismiss() {
            super.onDismiss();
            FitPop.this.onDismissed();
        }


    }

    @SuppressLint("ViewConstructor")
    public class landscapePou extends DrawerPopupView {
        public landscapePou(@NonNull Context context) {
            super(context);
        }

        @Override
        public void onCreate() {
            super.onCreate();
            View implView = getPopupImplView();
            // Same fallback as in portraitPop: an existing lifecycle is kept.
            if (null == FitPop.this.lifecycle) FitPop.this.lifecycle = getLifecycle();
            implView.setPadding(implView.getPaddingLeft(),
                    implView.getPaddingTop(), implView.getPaddingRight(), implView.getPaddingBottom());
            // As in portraitPop, the dialog and handler become readable only after creation.
            FitPop.this.dialog = m;
            FitPop.this.handler = k;
            bindRootView(implView);
        }

        @Override
        public int getImplLayoutId() {
            return getLandscapeLayoutId();
        }


        @Override
        public int getPopupWidth() {
            return XPopupUtils.getAppHeight(getContext());
        }

        @Override
        public void onShow() {
            super.onShow();
            FitPop.this.onShowed();
        }

        @Override
        public void onDismiss() {
            super.onDismiss();
            FitPop.this.onDismissed();
        }

        /**
         * Forwards this to onDestroyed, as portraitPop does.
         */
        @Override
        public void onDestroy() {
            super.onDestroy();
            FitPop.this.onDestroyed();
        }


    }


    public void showPopupWithBackground(boolean hasBg, boolean destroyable) {

        landscape = context.getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE;

        // The orientation is recomputed on every call, and each call makes a new popup and
        // replaces popupView. The lifecycle is null here if none was set before.
        this.popupView = new XPopup.Builder(
                context).hasShadowBg(hasBg).isRequestFocus(false).autoOpenSoftInput(false).moveUpToKeyboard(false).moveUpToKeyboard(false)
                .isDestroyOnDismiss(destroyable).isCenterHorizontal(!landscape).hasNavigationBar(!landscape)
                .isLightStatusBar(landscape).customHostLifecycle(lifecycle).popupPosition(landscape ? PopupPosition.Right : PopupPosition.Bottom)
                .asCustom(landscape ? new landscapePou(context) : new portraitPop(context))
                .show();

    }

    /**
     * Shows the popup with no shadow background.
     */
    public void showPopupDestroyable(boolean destroyable) {
        showPopupWithBackground(false, destroyable);
    }

    public Lifecycle getLifecycle2() {
        return lifecycle;
    }

    public static Lifecycle setLifecycle(FitPop fitPop, Lifecycle lifecycle) {
        // Returns the value it assigned, so the call can be used in an expression.
        return fitPop.lifecycle = lifecycle;
    }

    public static Lifecycle getLifecycle3(FitPop fitPop) {
        return fitPop.lifecycle;
    }

    public static Dialog setDialog(FitPop fitPop, Dialog dialog) {
        // Whatever is set here is overwritten the next time an inner popup runs onCreate.
        return fitPop.dialog = dialog;
    }

    public static Handler setHandler(FitPop fitPop, Handler handler) {
        // Likewise overwritten when an inner popup is next created.
        return fitPop.handler = handler;
    }

    public Handler getHandler() {
        return handler;
    }

    public Dialog getDialog() {
        return dialog;
    }
}
