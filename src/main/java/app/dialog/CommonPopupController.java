/*
 * A store-then-show dialog driver built on the view-package CommonCustomPopup and implementing
 * PopupView. Its hide forwards to dismissPopup. Setters keep the texts, gravity, type and
 * callbacks. showPopup or showWithBuilder creates a new view from them and hands it to XPopup.
 * getStatus also exposes the view's XPopup status.
 */
package app.dialog;

import android.content.Context;
import android.view.Gravity;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupStatus;
import com.belbeto.store.R;
import com.belbeto.store.view.dialog.CommonCustomPopup;

public class CommonPopupController implements PopupView {
    public static int TYPE_ONE = 1;
    public static int TYPE_TWO = 2;
    public static int TYPE_THREE = 3;
    /**
     * Copied into each new view at show time.
     */
    public int dialogType;
    private Context context;
    private PopupView.PopupShowListener showListener;
    private PopupView.PopupDismissListener dismissListener;

    private CharSequence title;
    private CharSequence content;
    private CharSequence leftText;
    private CharSequence rightText;
    /**
     * Becomes true on setCenterText and stays true for every later show.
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
     * Captured only when a view is built. Later changes do not reach a popup already shown.
     */
    private LeftClickListener leftListener;
    private RightClickListener rightListener;
    private CenterClickListener centerListener;

    public CommonPopupController(@NonNull Context context) {
        this.context = context;
    }

    public void dismissPopup() {
        if (popupView != null)
            popupView.dismiss();


    }

    public PopupStatus getStatus() {
        if (popupView != null) {
            // Reads the view's public popupStatus field directly. Before any show, the status is
            // reported as Dismiss.
            return popupView.popupStatus;
        }
        return PopupStatus.Dismiss;
    }

    public boolean isShowing() {
        if (popupView != null) {
            return popupView.isShow();
        }

        return false;
    }

    @Override
    public void hide() {
        dismissPopup();
    }

    public void setLeftRightText(CharSequence leftText, CharSequence rightText) {
        this.leftText = leftText;
        this.rightText = rightText;
    }

    public void setCenterText(CharSequence centerText) {
        // Writes the shared rightText slot, so whichever of setCenterText and setLeftRightText
        // runs last decides the right-hand text.
        this.rightText = centerText;
        this.hasCenterText = true;
    }

    @Override
    public void notifyShow() {
        if (showListener != null)
            showListener.onShow();
    }

    @Override
    public int getPriority() {
        // Without a show listener the priority is 0.
        if (showListener != null) {
            return showListener.getPriority();
        }
        return 0;
    }

    @Override
    public void setShowListener(PopupShowListener show) {
        this.showListener = show;
    }

    @Override
    public void setDismissListener(PopupDismissListener dismiss) {
        this.dismissListener = dismiss;
    }

    public void setDialogType(int dialogType) {
        this.dialogType = dialogType;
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

    public void showPopup() {

        // Rebuilt on every call, so popupView always names the latest view and older ones can no
        // longer be dismissed here.
        popupView = new CommonCustomPopup(context, title, content, gravity, leftText,
                rightText, hasCenterText, leftListener, rightListener, centerListener);
        popupView.setDialogType(dialogType);

        // Back presses and outside touches are set not to dismiss.
        new XPopup.Builder(context)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .asCustom(popupView)
                .show();
        // The dismiss listener is stored before show but attached to the view only after show is
        // called.
        popupView.setDismissListener(dismissListener);


    }

    /**
     * Builder options come from the caller, and no dismiss listener is attached on this path.
     */
    public void showWithBuilder(final XPopup.Builder popupBuilder) {
        popupView = new CommonCustomPopup(context, title, content, gravity, leftText,
                rightText, hasCenterText, leftListener, rightListener, centerListener);
        popupView.setDialogType(dialogType);
        popupBuilder.asCustom(popupView)
                .show();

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
