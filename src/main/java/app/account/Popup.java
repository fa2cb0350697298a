/*
 * Declares a dismissible popup that reports dismissal and showing through listeners and has a
 * priority; ShowListener supplies its own priority and duration.
 */
package app.account;

public interface Popup {

    void setDismissListener(DismissListener listener);

    void setShowListener(ShowListener listener);

    void dismiss();

    void notifyShow();

    interface DismissListener{
        void onDismissed(Popup popup);
    }

    interface ShowListener {

        void onShow();

        int getPriority();

        int getDuration();
    }

    int getPriority();

}
