/*
 * Generic single-method callback that receives a value of type T.
 */
package e.w.a.callback;

/**
 * 成功回调
 */
public interface SuccessCallback<T> {

    void onSuccess(T t);
}
