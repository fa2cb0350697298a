/*
 * Popup contract: hide it, read its priority, and attach show and dismiss listeners. The show
 * listener also gives a priority and a type.
 */
package app.dialog;

public interface PopupView {


    void notifyShow();

    void hide();

    int getPriority();

    void setShowListener(PopupShowListener show);

    void setDismissListener(PopupDismissListener dismiss);

    interface PopupShowListener {
        void onShow();

        int getPriority();

        int getType();

    }

    interface PopupDismissListener {

        void onDismiss(PopupView popupView);

    }
}
