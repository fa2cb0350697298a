/*
 * Two-callback contract for a confirm action and a cancel action.
 */
package app.dialog;

public interface PopupActionListener {

    void onConfirm();

    void onCancel();
}
