/*
 * Shows a modal hint dialog whose layout comes from a DialogConfig. The builder inflates that
 * layout when it is constructed, and setMessage fills its tv_content view. create hands the same
 * View object to the dialog, which installs it in onCreate, so a setMessage call made after create
 * still changes the dialog's text.
 */
package app.toast;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.http.client.DefaultHintDialogConfig;
import app.http.client.DialogConfig;

import com.vallevan.baselib.R;
import com.vallevan.baselib.http.utils.ApiConfig;

public class HintDialog extends Dialog {
    private View contentView;

    public HintDialog(HintDialogBuilder builder) {
        super(builder.getContext(builder), com.vallevan.baselib.R.style.dialog);
        contentView = builder.getView(builder);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(contentView);
        // Touches outside do not close the dialog. The layout must contain btn_cancel, because its
        // listener is attached with no null check.
        setCanceledOnTouchOutside(false);
        contentView.findViewById(R.id.btn_cancel).setOnClickListener(new View
                .OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public static final class HintDialogBuilder {

        public static Context getContext(HintDialogBuilder b) {
            return b.context;
        }

        public static android.view.View getView(HintDialogBuilder b) {
            return b.view;
        }

        private Context context;
        private View view;
        private DialogConfig mHintProvider = new DefaultHintDialogConfig();

        public HintDialogBuilder(Context context) {
            this.context = context;
            // A config registered through ApiConfig replaces DefaultHintDialogConfig, and its
            // layoutId chooses the layout to inflate.
            if(ApiConfig.getHintView() != null) {
                mHintProvider = ApiConfig.getHintView();
            }
            // The layout is inflated with a null parent, so the layout_ attributes on its root are
            // ignored.
            view = LayoutInflater.from(context).inflate(mHintProvider.layoutId(), null);
        }

        public HintDialog create() {
            return new HintDialog(this);
        }


        public HintDialogBuilder setMessage(String msg) {
            TextView mMessageTv = view.findViewById(com.vallevan.baselib.R.id.tv_content);
            // A layout without tv_content makes setMessage do nothing.
            if (mMessageTv != null)
                mMessageTv.setText(msg);
            return this;
        }

    }

}
