/*
 * Final class with one static entry point that takes a PopupActionListener.
 */
package app.dialog;

public final class PopupHelper {

    public static void attach(PopupActionListener listener) {
    }

}
