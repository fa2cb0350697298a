package app.version;

import com.belbeto.store.base.entity.NewVersionInfo;
import com.belbeto.store.network.IPresenterListener;

/**
 * 版本检测更新
 */
public interface VersionListener extends IPresenterListener {

    /**
     * 版本信息
     */
    void showVersionInfo(NewVersionInfo versionInfo);

    /**
     * 请求错误
     */
    void onVersionError(String errorMsg);
}
