/*
 * Registers an ActivityLifecycleTracker on the Robolectric application and drives two plain
 * activities by hand, in the order a screen opened over another and then closed would go. It
 * checks that AppSession reports background only when the lower screen finally stops.
 */
package app.account;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ActivityLifecycleTrackerTest {

    /** A dialog-like screen opens over another and closes: the one below is resumed twice but stopped once. */
    @Test
    public void appGoesToBackgroundWhenTheLastScreenStopsAfterAScreenOverIt() {
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new ActivityLifecycleTracker());
        ActivityController<Activity> below = Robolectric.buildActivity(Activity.class).setup();
        below.pause();
        ActivityController<Activity> over = Robolectric.buildActivity(Activity.class).setup();
        over.pause();
        below.resume();
        // The upper screen is gone, but the lower one has been resumed a second time with no stop
        // in between; the app must still count as in the foreground.
        over.stop().destroy();
        assertFalse(AppSession.getInstance().isBackground());

        below.pause().stop();
        assertTrue(AppSession.getInstance().isBackground());
    }
}
