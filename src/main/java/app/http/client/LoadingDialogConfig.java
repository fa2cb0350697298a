package app.http.client;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;

/**
 * Ids for a loading dialog; unlike DialogConfig, it has no cancel button id.
 */
public abstract class LoadingDialogConfig {

    /**
     * 提供默认的LayoutId
     *
     * @return 对话框的布局layoutId
     */
    @LayoutRes
    public abstract int layoutId();


    /**
     * 加载框视图
     *
     * @return 内容的controlId
     */
    @IdRes
    public abstract int contentViewId();
}
