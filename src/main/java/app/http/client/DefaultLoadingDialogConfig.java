/*
 * Default loading dialog settings: the library's loading_dialog layout with tv_content as the
 * content view.
 */
package app.http.client;

import com.vallevan.baselib.R;

public class DefaultLoadingDialogConfig extends LoadingDialogConfig {

    @Override
    public int layoutId() {
        return R.layout.loading_dialog;
    }

    @Override
    public int contentViewId() {
        return R.id.tv_content;
    }
}
