/*
 * Hands out VodPlayerWrapper instances, reusing any that report themselves released, and releases
 * them all at once in releaseAll.
 */
package app.jalratra;

import android.content.Context;

import com.belbeto.store.jalratra.VodPlayerWrapper;

import java.util.ArrayList;
import java.util.List;

public class VodPlayerPool {

    private Context appContext;
    private List<VodPlayerWrapper> players;

    public VodPlayerPool(Context context) {
        appContext = context.getApplicationContext();
        players = new ArrayList<>();
    }

    public void releaseAll() {
        for (VodPlayerWrapper item : players) {
            item.release();
        }
        players.clear();
        // The list is dropped, so obtainPlayer must not run after releaseAll.
        players = null;
    }

    public VodPlayerWrapper obtainPlayer() {
        VodPlayerWrapper tempWrapperItem;
        // The first released wrapper is returned; a new one is added only when none is free.
        for (VodPlayerWrapper wrapperItem : players) {
            if (wrapperItem.isReleased()) {
                return wrapperItem;
            }
        }
        tempWrapperItem = new VodPlayerWrapper(appContext);
        players.add(tempWrapperItem);
        return tempWrapperItem;
    }
}
