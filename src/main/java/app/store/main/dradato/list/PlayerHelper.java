package app.store.main.dradato.list;

import android.view.View;
import android.view.ViewGroup;

/** Takes the shared video player out of the list item that held it, before it moves to another item. */
public class PlayerHelper {

    public static void detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
