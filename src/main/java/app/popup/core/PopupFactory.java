/*
 * Wraps XPopup.Builder in a subclass whose setters return the subclass so calls can be chained.
 * Its build methods hand off to XPopup's asCustom and asConfirm.
 */
package app.popup.core;

import android.content.Context;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

/** Builds the app's popups: XPopup's builder under the names the screens call. */
public class PopupFactory {

    public static class PopupBuilder extends XPopup.Builder {

        public PopupBuilder(Context context) {
            super(context);
        }

        /**
         * Sets only back-press dismissal. Dismissal on a touch outside needs
         * setDismissOnTouchOutside.
         */
        public PopupBuilder setCancelable(Boolean cancelable) {
            dismissOnBackPressed(cancelable);
            return this;
        }

        public PopupBuilder setDismissOnTouchOutside(boolean dismiss) {
            dismissOnTouchOutside(dismiss);
            return this;
        }

        public PopupBuilder setDismissOnBackPressed(boolean dismiss) {
            dismissOnBackPressed(dismiss);
            return this;
        }

        /**
         * Both names return the same asCustom result, and the builder's settings apply to the
         * popup passed in.
         */
        public BasePopupView setCustomView(BasePopupView popupView) {
            return asCustom(popupView);
        }

        public BasePopupView withCustomPopup(BasePopupView popupView) {
            return asCustom(popupView);
        }

        /**
         * Passes every argument to asConfirm unchanged. isHideCancel hides the cancel button, and
         * layoutId chooses the layout of the confirm popup.
         */
        public ConfirmPopupView dialog(CharSequence title, CharSequence content, CharSequence cancelText,
                                       CharSequence confirmText, OnConfirmListener confirmListener,
                                       OnCancelListener cancelListener, boolean isHideCancel, int layoutId) {
            return asConfirm(title, content, cancelText, confirmText, confirmListener, cancelListener, isHideCancel, layoutId);
        }
    }
}
