/*
 * Collects the texts, gravity, type and click callbacks for a dialog, then builds a
 * CommonCustomPopup from them and shows it through XPopup. The setters only store values, and
 * nothing reaches the view until show or showPopup. Each show creates a fresh view from the
 * current values. Many setters are thin aliases that forward to setTitleAndContent,
 * setTitleContentGravity, setLeftRightText or setCenterText. Show and dismiss listeners come
 * through the Popup interface, and the reported priority comes from the show listener.
 */
package app.account;

import android.content.Context;
import android.view.Gravity;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.belbeto.store.R;
import com.belbeto.store.base.CommonCustomPopup;

public class CommonPopupManager implements Popup {
    public static int TYPE_ONE = 1;
    public static int TYPE_TWO = 2;
    public static int TYPE_THREE = 3;
    /**
     * Handed to the view at show time. Changing it later does not touch a popup already shown.
     */
    public int dialogType;
    private Context context;
    private Popup.ShowListener showListener;
    private Popup.DismissListener dismissListener;

    private CharSequence title;
    private CharSequence content;
    private CharSequence leftText;
    private CharSequence rightText;
    /**
     * Set to true by setCenterText and never cleared, so every later show still passes true.
     */
    private boolean hasCenterText;
    private CommonCustomPopup popupView;
    public int gravity = Gravity.START;
    @ColorRes
    private int backgroundColorRes = R.color.color_1dd2c6;

    public void setLeftOnClickListener(LeftClickListener leftListener) {
        this.leftListener = leftListener;
    }

    public void setRightOnClickListener(RightClickListener rightListener) {
        this.rightListener = rightListener;
    }

    public void setCenterOnClickListener(CenterClickListener centerListener) {
        this.centerListener = centerListener;
    }

    /**
     * Read only when a view is built, so setting them after show leaves the shown popup with the
     * old callbacks.
     */
    private LeftClickListener leftListener;
    private RightClickListener rightListener;
    private CenterClickListener centerListener;

    public CommonPopupManager(@NonNull Context context) {
        this.context = context;
    }

    public void dismissPopup() {
        // No effect before the first show.
        if (popupView != null)
            popupView.dismiss();


    }


    public boolean isShowing() {
        if (popupView != null) {
            return popupView.isShow();
        }

        return false;
    }


    public void setLeftRightText(CharSequence leftText, CharSequence rightText) {
        this.leftText = leftText;
        this.rightText = rightText;
    }

    @Override
    public void dismiss() {
        dismissPopup();
    }

    public void setCenterText(CharSequence centerText) {
        // The center text shares the rightText field. After setLeftRightText("A", "B") then
        // setCenterText("C"), right becomes "C" and left stays "A". The reverse order overwrites
        // "C" with "B".
        this.rightText = centerText;
        this.hasCenterText = true;
    }

    public void setDialogType(int dialogType) {
        this.dialogType = dialogType;
    }

    @Override
    public void notifyShow() {
        if (showListener != null)
            showListener.onShow();
    }

    @Override
    public int getPriority() {
        // Priority comes from the show listener, and is 0 without one.
        if (showListener != null) {
            return showListener.getPriority();
        }
        return 0;
    }

    public void setBackgroundColorRes(@ColorRes int backgroundColorRes) {
        this.backgroundColorRes = backgroundColorRes;
    }

    public void setTitleAndContent(CharSequence title, CharSequence content) {
        this.title = title;
        this.content = content;
    }

    public void setTitleContentGravity(CharSequence title, CharSequence content, int gravity) {
        setTitleAndContent(title, content);
        this.gravity = gravity;
    }

    /**
     * The two-argument form leaves the gravity as it was.
     */
    public void setTitleContent(CharSequence title, CharSequence content) {
        setTitleAndContent(title, content);
    }

    public void setTitleContent(CharSequence title, CharSequence content, int gravity) {
        setTitleContentGravity(title, content, gravity);
    }

    public void setContent(CharSequence title, CharSequence content, int gravity) {
        setTitleContentGravity(title, content, gravity);
    }

    public void setButtonText(CharSequence centerText) {
        setCenterText(centerText);
    }

    public void setConfirmText(CharSequence centerText) {
        setCenterText(centerText);
    }

    public void setButtonText(CharSequence leftText, CharSequence rightText) {
        setLeftRightText(leftText, rightText);
    }

    public void setButtons(CharSequence leftText, CharSequence rightText) {
        setLeftRightText(leftText, rightText);
    }

    /**
     * Shows the popup at once; notifyShow only tells a ShowListener.
     */
    public void show() {
        showPopup();
    }

    public void showPopup() {

        // Each call replaces popupView, so dismissPopup and isShowing then see only the newest
        // view.
        popupView = new CommonCustomPopup(context, title, content, gravity, leftText,
                rightText, hasCenterText, leftListener, rightListener, centerListener);
        popupView.setDialogType(dialogType);


        // Outside touches and back presses are set not to dismiss the popup.
        new XPopup.Builder(context)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .asCustom(popupView)
                .show();
        // The dismiss listener is attached to the view only after show is called.
        popupView.setDismissListener(dismissListener);


    }

    /**
     * Uses the caller's builder options as they are and, unlike showPopup, attaches no dismiss
     * listener.
     */
    public void showWithBuilder(final XPopup.Builder popupBuilder) {
        popupView = new CommonCustomPopup(context, title, content, gravity, leftText,
                rightText, hasCenterText, leftListener, rightListener, centerListener);
        popupView.setDialogType(dialogType);
        popupBuilder.asCustom(popupView)
                .show();

    }

    @Override
    public void setShowListener(Popup.ShowListener show) {
        this.showListener = show;
    }

    @Override
    public void setDismissListener(Popup.DismissListener dismiss) {
        this.dismissListener = dismiss;
    }

    public interface LeftClickListener {
        void onClick();
    }

    public interface RightClickListener {
        void onClick();
    }

    public interface CenterClickListener {
        void onClick();
    }
}
