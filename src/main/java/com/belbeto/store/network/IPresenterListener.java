/*
 * Single callback through which results come back tagged by an integer flag.
 */
package com.belbeto.store.network;

public interface IPresenterListener {

    void onRemoteDataCallBack(int flag, Object data);


}
