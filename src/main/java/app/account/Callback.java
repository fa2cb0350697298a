/*
 * Generic single-method callback that receives one value of type T.
 */
package app.account;

public interface Callback<T> {

    void accept(T data);

}
