/*
 * Default hint dialog settings: the library's hint_dialog layout, with btn_cancel as cancel button
 * and tv_content as content view.
 */
package app.http.client;

import com.vallevan.baselib.R;

public class DefaultHintDialogConfig extends DialogConfig {
    @Override
    public int cancelButtonId() {
        return R.id.btn_cancel;
    }

    @Override
    public int layoutId() {
        return R.layout.hint_dialog;
    }

    @Override
    public int contentViewId() {
        return R.id.tv_content;
    }
}
