package com.belbeto.store.network;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

/**
 * Resubscribes a failed request up to maxRetries times, waiting delayMillis before the first retry and
 * incrementMillis longer before each further one.
 */
public class RetryWithDelay implements Function<Observable<Throwable>, ObservableSource<?>> {

    private final int maxRetries;
    private final long delayMillis;
    private final long incrementMillis;
    private int retryCount;

    public RetryWithDelay(int maxRetries, long delayMillis, long incrementMillis) {
        this.maxRetries = maxRetries;
        this.delayMillis = delayMillis;
        this.incrementMillis = incrementMillis;
    }

    @Override
    public ObservableSource<?> apply(Observable<Throwable> errors) {
        return errors.flatMap(error -> {
            if (++retryCount <= maxRetries) {
                return Observable.timer(delayMillis + (retryCount - 1) * incrementMillis, TimeUnit.MILLISECONDS);
            }
            return Observable.error(error);
        });
    }
}
