package lib.store.app.listener;

/**
 * Hands a popup's chosen value back to its opener.
 */
public interface ValueCallback<T> {
    void onCallback(T value);
}
