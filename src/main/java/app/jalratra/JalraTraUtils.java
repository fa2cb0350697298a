/*
 * Holds one static method taking a player control listener and an object.
 */
package app.jalratra;

import com.belbeto.store.jalratra.VodPlayerBaseView;

public final class JalraTraUtils {

    public static void dispatchCall(final VodPlayerBaseView.ControlListener listener,  final Object obj) {
    }
}
