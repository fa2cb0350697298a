package app.store.core.callback;

/**
 * Hands a popup's chosen value back to its opener.
 */
public interface ValueCallback<T> {
    void onResult(T value);
}
