package app.store.main.util;

import android.app.Activity;

import com.belbeto.store.network.IPresenterListener;

/** Runs a result callback only while its screen is still open. */
public class CallbackUtils {

    public static void dispatch(Activity activity, IPresenterListener listener) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        listener.onRemoteDataCallBack(0, null);
    }
}
