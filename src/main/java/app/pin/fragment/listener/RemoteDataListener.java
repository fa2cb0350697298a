/*
 * Callback for passing on presenter results, keyed by an integer code.
 */
package app.pin.fragment.listener;

public interface RemoteDataListener {
    void onRemoteDataCallBack(int what, Object entry);
}
