package app.http.client;

import b.b.b0;
import b.b.g0;

/**
 * Ids for a loading dialog; unlike DialogConfig, it has no cancel button id.
 */
public abstract class LoadingDialogConfig {

    /**
     * 提供默认的LayoutId
     *
     * @return 对话框的布局layoutId
     */
    @g0
    public abstract int layoutId();


    /**
     * 加载框视图
     *
     * @return 内容的controlId
     */
    @b0
    public abstract int contentViewId();
}
