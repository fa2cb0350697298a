/*
 * Callbacks across a request's life: start, finish, success or failure message, and progress.
 */
package app.net.callback;

public interface ResponseListener {
    void onStart();

    void onFinish();

    void onSuccess(String successMsg);

    void onFailure(String failMsg);

    void onProgress(int progress);
}
