/*
 * Passes a live room's view status over one LiveEventBus channel. report, reportStatus and post
 * all wrap the status code in a LiveViewStatusBean and post it. observe and observeStatus register
 * an observer on the same channel, bound to the given lifecycle.
 */
package app.live.util;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.belbeto.store.live.bean.LiveViewStatusBean;
import com.jeremyliao.liveeventbus.LiveEventBus;

/** Posts the live room's view status (ILiveType.IViewStatus) to the screens that show it. */
public class LiveStateReporter {

    /**
     * Posting and observing must use this same key and bean class to reach each other.
     */
    private static final String KEY = "type_live_view_status";

    public static void report(int status) {
        LiveViewStatusBean bean = new LiveViewStatusBean();
        bean.setStatus(status);
        LiveEventBus.get(KEY, LiveViewStatusBean.class).post(bean);
    }

    public static void reportStatus(int status) {
        report(status);
    }

    public static void post(int status) {
        report(status);
    }

    public static void observe(LifecycleOwner owner, Observer<LiveViewStatusBean> observer) {
        LiveEventBus.get(KEY, LiveViewStatusBean.class).observe(owner, observer);
    }

    public static void observeStatus(LifecycleOwner owner, Observer<LiveViewStatusBean> observer) {
        observe(owner, observer);
    }
}
