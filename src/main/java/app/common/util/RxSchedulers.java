/*
 * Transformers for compose that subscribe on the io scheduler and deliver items on the Android
 * main thread or on io. The two returning FlowableTransformer set only subscribeOn and observeOn;
 * the ObservableTransformer ones also dispose on io.
 */
package app.common.util;

import io.reactivex.FlowableTransformer;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RxSchedulers {

    public static <T> FlowableTransformer<T, T> observableIoToMain() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public static <T> FlowableTransformer<T, T> observableIoToIo() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(Schedulers.io());
    }

    public static <T> ObservableTransformer<T, T> singleIoToMain() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same transformer as singleIoToMain.
     */
    public static <T> ObservableTransformer<T, T> applySchedulers() {
        return singleIoToMain();
    }

    public static <T> ObservableTransformer<T, T> singleIoToIo() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(Schedulers.io());
    }
}
