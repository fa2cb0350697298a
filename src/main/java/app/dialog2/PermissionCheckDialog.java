/*
 * Shows a full-screen, bottom-anchored prompt whose title, body and open-button texts are picked
 * by a type passed through newInstance. The user's choice is reported through CheckDialogListener.
 * newInstance stores the type in the arguments, initViews reads it back before bindViews fills the
 * texts, and onClick closes the dialog before calling onOpen or onLater. Touches outside never
 * close it.
 */
package app.dialog2;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ruffian.library.widget.RTextView;
import com.vallevan.baselib.R;
import com.vallevan.baselib.widget.NoDoubleClickTextView;

import app.toast.BaseDialog;

/**
 * 附近权限/实名认证检测Dialog
 */
public class PermissionCheckDialog extends BaseDialog implements View.OnClickListener {

    public static final int TYPE_NEARBY = 0;
    public static final int TYPE_REAL_NAME = 1;


    private TextView titleView;
    private TextView contentView;
    private RTextView openButton;
    private NoDoubleClickTextView laterButton;

    private CheckDialogListener listener;
    /**
     * Set only in initViews from the "type" argument; it defaults to 0, which equals TYPE_NEARBY.
     */
    private int type;


    public static PermissionCheckDialog newInstance(int type) {
        Bundle args = new Bundle();

        args.putInt("type", type);

        PermissionCheckDialog fragment = new PermissionCheckDialog();

        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public int getLayoutRes() {
        return com.belbeto.store.R.layout.dialog_auth_common_check;
    }

    @Override
    public int getWindowWidth() {
        return LinearLayout.LayoutParams.MATCH_PARENT;
    }

    @Override
    public int getWindowHeight() {
        return LinearLayout.LayoutParams.MATCH_PARENT;
    }

    @Override
    public int getWindowAnimations() {
        return com.belbeto.store.R.style.DialogAnimations;
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public boolean handleBackKey() {
        return false;
    }

    @Override
    public void onClick(View v) {
        // Dismissal happens first for both buttons, so each callback runs with the dialog already
        // asked to close.
        dismiss();
        int viewId = v.getId();
        if (viewId == com.belbeto.store.R.id.tvLater) {
            if (listener != null) {
                listener.onLater();
            }
        } else if (viewId == com.belbeto.store.R.id.tvOpen) {
            if (listener != null) {
                listener.onOpen();
            }
        }
    }

    private void bindViews(View parent) {
        // The title id comes from the base library's R while the other ids come from the app's R.
        // All four views must exist in dialog_auth_common_check, because they are used right away
        // without null checks.
        titleView = parent.findViewById(R.id.tvTitle);
        contentView = parent.findViewById(com.belbeto.store.R.id.tvContent);
        openButton = parent.findViewById(com.belbeto.store.R.id.tvOpen);
        laterButton = parent.findViewById(com.belbeto.store.R.id.tvLater);
        openButton.setOnClickListener(this);
        laterButton.setOnClickListener(this);
        // Any value other than TYPE_NEARBY, including unknown numbers, gets the TYPE_REAL_NAME
        // texts.
        if (type == TYPE_NEARBY) {
            titleView.setText("匹配附近的朋友");
            contentView.setText("您的位置将用来获取所在地的附近信息，帮助您与附近的人更方便的沟通交流。");
            openButton.setText("立即开启");
        } else {
            titleView.setText("实名认证");
            contentView.setText("应国家法律法规，进行该操作需进行账号实名，保障账号安全，防止账号被非法盗用及违规使用。");
            openButton.setText("立即认证");
        }
    }

    @Override
    public boolean isCanceledOnTouchOutside() {
        return false;
    }

    @Override
    public void initViews(View contentView) {
        Bundle bundle = getArguments();
        // Without arguments there is no type to show, so the dialog closes and no views are bound.
        if (bundle == null) {
            dismiss();
            return;
        }
        type = bundle.getInt("type");
        bindViews(contentView);
    }

    public void setListener(CheckDialogListener listener) {
        this.listener = listener;
    }

    public interface CheckDialogListener {
        void onOpen();

        void onLater();
    }

}
