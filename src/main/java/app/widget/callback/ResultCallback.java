package app.widget.callback;

/** Hands a picked item and its position back to the caller (TextBannerView's item clicks). */
public interface ResultCallback<T> {

    void onResult(T data, int position);
}
