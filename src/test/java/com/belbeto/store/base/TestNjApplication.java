package com.belbeto.store.base;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/**
 * The app under test (robolectric.properties): the app's requests run on the calling thread instead of the
 * io pool, so that their answers are on the main looper as soon as the click that sent them returns.
 */
public class TestNjApplication extends NjApplication {

    @Override
    public void onCreate() {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        super.onCreate();
    }
}
