/*
 * Shows a loading dialog whose layout comes from a LoadingDialogConfig. The builder inflates the
 * layout and takes an optional message and cancel flag, and create passes both to the dialog. The
 * message view is shared with the dialog, but the flag is copied in the constructor, so
 * setCancelable must be called before create.
 */
package app.toast;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.http.client.DefaultLoadingDialogConfig;
import app.http.client.LoadingDialogConfig;

import com.vallevan.baselib.R;
import com.vallevan.baselib.http.utils.ApiConfig;

public class LoadingDialog extends Dialog {
    private boolean cancelable;
    private View contentView;

    public LoadingDialog(LoadingDialogBuilder builder) {
        super(builder.context, R.style.LoadingDialogStyle);
        contentView = builder.getView(builder);
        // This flag only decides whether a touch outside the dialog closes it.
        cancelable = builder.isCancelable(builder);
    }

    /**
     * The back key dismisses the dialog whatever the cancelable flag says, and returning true
     * consumes the key; other keys fall through to the default handling.
     */
    private boolean handleKeyEvent(DialogInterface di, int id, KeyEvent event) {
        if (id == KeyEvent.KEYCODE_BACK) {
            dismiss();
            return true;
        }
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(contentView);
        setCanceledOnTouchOutside(cancelable);
        setOnKeyListener((di, id, ev) -> handleKeyEvent(di, id, ev));
    }

    public static final class LoadingDialogBuilder {
        private View view;
        /**
         * Defaults to false, so touches outside leave the dialog open unless setCancelable(true)
         * is called.
         */
        private boolean cancelable = false;
        public Context context;
        private LoadingDialogConfig loadViewProvider = new DefaultLoadingDialogConfig();

        public LoadingDialogBuilder(Context context) {
            this.context = context;
            // A config registered through ApiConfig replaces DefaultLoadingDialogConfig, and its
            // layoutId chooses the layout.
            if (ApiConfig.getLoadView() != null) {
                loadViewProvider = ApiConfig.getLoadView();
            }
            view = LayoutInflater.from(context).inflate(loadViewProvider.layoutId(), null);
        }

        public static View getView(LoadingDialogBuilder b) {
            return b.view;
        }

        public static boolean isCancelable(LoadingDialogBuilder b) {
            return b.cancelable;
        }

        public LoadingDialog create() {
            return new LoadingDialog(this);
        }

        public LoadingDialogBuilder setMessage(String msg) {
            // A layout without tv_content leaves the message unset.
            TextView textContent = view.findViewById(R.id.tv_content);
            if (textContent != null) {
                textContent.setText(msg);
            }
            return this;
        }

        public LoadingDialogBuilder setCancelable(boolean val) {
            cancelable = val;
            return this;
        }
    }
}
