/*
 * Base DialogFragment whose subclasses supply layout, size, gravity, dim, animation, outside-touch
 * and back-key behaviour through overridable hooks. onAttach stores the host Context and adopts it
 * as back-key handler when it implements BackKeyListener. onCreateView installs the key listener,
 * inflates getLayoutRes and passes the root to initViews, and onStart then sizes and positions the
 * window. onDetach clears both references, so context is only set between attach and detach.
 */
package app.toast;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.FragmentManager;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;

import com.vallevan.baselib.R;

import java.lang.reflect.Field;
import java.util.Objects;

public abstract class BaseDialog extends DialogFragment {

    /**
     * All instances share this tag unless getFragmentTag is overridden.
     */
    private static final String defaultTag = "base_dialog";
    private static final float defaultDimAmount = 0.6f;
    private BackKeyListener backListener;
    public Context context;

    public static BackKeyListener getBackListener(BaseDialog baseDialog) {
        return baseDialog.backListener;
    }

    public int getThemeResId() {
        return R.style.dialog;
    }

    public void show(FragmentManager manager) {
        show(manager, getFragmentTag());
    }

    public void showAllowingStateLoss(FragmentManager manager) {
        showAllowingStateLossInternal(manager, getFragmentTag());
    }

    @Override
    public void onAttach(@org.jetbrains.annotations.NotNull Context context) {
        super.onAttach(context);
        this.context = context;
        // A host implementing BackKeyListener takes every back press ahead of handleBackKey.
        if (context instanceof BackKeyListener) {
            backListener = (BackKeyListener) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 1: no-title dialog style
        setStyle(1, getThemeResId());
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // requestFeature only takes effect before the window's content is set, so it is called
        // before inflation.
        Objects.requireNonNull(getDialog()).getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(isCanceledOnTouchOutside());
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Only ACTION_DOWN of the back key is handled, so one press runs the handler once;
                // any other event returns false and gets the dialog's default handling.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (getBackListener(BaseDialog.this) != null) {
                        getBackListener(BaseDialog.this).onBackKey();
                        return true;
                    }
                    // The subclass's return value decides whether the press is consumed.
                    return handleBackKey();
                }
                return false;
            }
        });

        View view = inflater.inflate(getLayoutRes(), container, false);
        initViews(view);
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping these references keeps the fragment from holding the Activity after detach.
        this.context = null;
        backListener = null;
    }

    /**
     * 设置Dialog的宽度，高度，以及透明度
     */
    @Override
    public void onStart() {

        super.onStart();
        Window dialogWindow = getDialog().getWindow();
        // A positive getWidthRatio sizes the width from the screen, e.g. 0.8 on a 1080-pixel-wide
        // display gives 864. Otherwise getWindowWidth and getWindowHeight go straight into the
        // LayoutParams.
        if (getWidthRatio() > 0) {
            DisplayMetrics display = new DisplayMetrics();
            Objects.requireNonNull(getActivity()).getWindowManager().getDefaultDisplay().getMetrics(display);
            dialogWindow.setDimAmount(getDimAmount());
            dialogWindow.setLayout((int) (display.widthPixels * getWidthRatio()), getWindowHeight());
            dialogWindow.setGravity(getGravity());
            // Here an animation id of 0 leaves the window's animations unchanged, whereas the
            // other branch writes it through.
            if (getWindowAnimations() != 0) {
                dialogWindow.setWindowAnimations(getWindowAnimations());
            }
        } else {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.dimAmount = getDimAmount();
            lp.width = getWindowWidth(); // 宽度
            lp.height = getWindowHeight(); // 高度
            lp.gravity = getGravity();
            lp.windowAnimations = getWindowAnimations();
            dialogWindow.setAttributes(lp);
        }
    }

    /**
     * Marks the dialog as shown through reflection on the fragment's state flags,
     * then adds it with the given tag in a fragment transaction.
     *
     * @param manager
     * @param tag
     */
    public void showAllowingStateLossInternal(FragmentManager manager, String tag) {
        try {
            // The flags are private to DialogFragment and reached by reflection. If a lookup
            // fails, the error is only printed and the dialog is still added.
            Field dismissed = DialogFragment.class.getDeclaredField("mDismissed");
            dismissed.setAccessible(true);
            dismissed.set(this, false);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        try {
            Field shown = DialogFragment.class.getDeclaredField("mShownByMe");
            shown.setAccessible(true);
            shown.set(this, true);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        // Unlike commit, commitAllowingStateLoss does not throw when the host has already saved
        // its state.
        ft.commitAllowingStateLoss();
    }


    public abstract int getWindowAnimations();


    /**
     * Consulted on a back press only when no BackKeyListener host is attached; true consumes the
     * press.
     */
    public abstract boolean handleBackKey();

    public String getFragmentTag() {
        return defaultTag;
    }

    public float getDimAmount() {
        return defaultDimAmount;
    }

    /**
     * 0 selects the LayoutParams branch of onStart.
     */
    public float getWidthRatio() {
        return 0;
    }

    public abstract int getWindowHeight();

    public abstract int getWindowWidth();

    public abstract int getGravity();

    @LayoutRes
    public abstract int getLayoutRes();

    public abstract void initViews(View rootView);

    public abstract boolean isCanceledOnTouchOutside();

    /**
     * Implemented by the host Context to take back presses from any BaseDialog attached to it.
     */
    public interface BackKeyListener {
        void onBackKey();
    }
}
