package com.belbeto.store.login.contract;

import com.belbeto.store.base.entity.NewVersionInfo;
import com.belbeto.store.network.IPresenterListener;

/**
 * 检查版本
 */
public interface CheckVersionContract extends IPresenterListener {
    /**
     * 检查版本成功
     *
     * @param newVersionInfoEty
     */
    void onRemoteCheckVersionSuccess(NewVersionInfo newVersionInfoEty);

    /**
     * 检查版本失败
     *
     * @param msg
     */
    void onRemoteCheckVersionFail(String msg);
}
