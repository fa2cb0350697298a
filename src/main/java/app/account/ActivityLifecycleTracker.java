/*
 * Tracks whether the app is in the foreground by counting activity lifecycle events and writing
 * the result into the shared AppSession singleton. Resume always clears the background flag. Stop
 * sets it only once every started activity has stopped.
 */
package app.account;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {

    //已开启的Activity的数量
    private int startedCount;

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        // Raised on each start and lowered on each stop. Background is set only when the count
        // falls back to 0.
        startedCount++;
    }

    /**
     * Runs on every resume, not only the first one after a return from background, so the flag is
     * rewritten as false each time.
     */
    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        //表示App从后台切换到了前台
        AppSession.getInstance().setBackground(false);
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        startedCount--;
        //表示App从前台切换到后台
        if (startedCount == 0) {
            AppSession.getInstance().setBackground(true);
        }
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
    }
}
