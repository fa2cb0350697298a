/*
 * Centered confirmation dialog with a title, a message and one or two buttons. The factory decides
 * the mode. The string-only factory stores no type, so onCreate's default of -1 gives a single
 * right button labelled by the caller, while the typed factory picks preset labels for types 0 to
 * 2. onClick routes each button to whichever listener sub-interface the registered IBaseListener
 * implements, and it always dismisses.
 */
package com.belbeto.store.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belbeto.store.R;
import app.toast.BaseDialog;

public class InterruptDialog extends BaseDialog implements View.OnClickListener {

    private String content;
    private String title;
    private IBaseListener mListener;
    private String btnRight;
    /**
     * -1 means single-button mode; 0, 1 and 2 select preset label pairs, and any other value keeps
     * the layout's own labels.
     */
    private int type = -1;

    public static InterruptDialog newInstance(String content, String title, String btnRight) {
        Bundle bundle = new Bundle();
        bundle.putString("content", content);
        bundle.putString("title", title);
        bundle.putString("btn_r", btnRight);
        InterruptDialog dialog = new InterruptDialog();
        dialog.setArguments(bundle);
        return dialog;
    }


    public static InterruptDialog newInstance(int type,String content, String title) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("content", content);
        bundle.putString("title", title);
        InterruptDialog dialog = new InterruptDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // getArguments is assumed non-null, so the dialog must be built through a newInstance
        // factory. Keys missing from the bundle give -1 for type and null for the strings;
        // btnRight is null in typed mode but is only read when type is -1.
        type = bundle.getInt("type",-1);
        content = bundle.getString("content");
        title = bundle.getString("title");
        btnRight = bundle.getString("btn_r");
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_interrupt;
    }

    @Override
    public void initViews(View v) {
        TextView line2 = v.findViewById(R.id.line2);
        TextView btnCancel = v.findViewById(R.id.btn_left);
        TextView btnConfirm = v.findViewById(R.id.btn_right);
        btnCancel.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);
        TextView content = v.findViewById(R.id.content);
        TextView title = v.findViewById(R.id.title);
        content.setText(this.content);
        title.setText(this.title);

        // In single-button mode the left button and the line2 divider are hidden, so only the
        // right-button path can fire.
        if (type == -1) {
            btnCancel.setVisibility(View.GONE);
            line2.setVisibility(View.GONE);
            btnConfirm.setText(btnRight );
        } else if (type == 0) {
            btnCancel.setText("确认");
            btnConfirm.setText("取消");
        } else if (type == 1) {
            btnCancel.setText("下架");
            btnConfirm.setText("取消");
        } else if (type == 2) {
            btnCancel.setText("返回");
            btnConfirm.setText("确认");
        }

    }

    public void addOnDialogClickListener(IBaseListener listener) {
        this.mListener = listener;
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public int getWindowAnimations() {
        return 0;
    }

    @Override
    public int getWindowWidth() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public int getWindowHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public boolean isCanceledOnTouchOutside() {
        return false;
    }


    @Override
    public boolean handleBackKey() {
        return true;
    }

    @Override
    public float getWidthRatio() {
        return 0.75f;
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_left) {
            if (mListener != null) {
                // Left-only listeners are checked first; a listener implementing only
                // IDialogRightClickListener gets nothing here, though the dialog still closes.
                if (mListener instanceof IDialogLeftClickListener) {
                    ((IDialogLeftClickListener) mListener).onBtnLeft();
                } else if (mListener instanceof IDialogClickListener) {
                    ((IDialogClickListener) mListener).onBtnLeft();
                }
            }
            dismiss();
        } else if (id == R.id.btn_right) {
            if (mListener != null) {
                // Mirror of the left branch: a right-only or two-button listener is notified, and
                // a left-only one is not.
                if (mListener instanceof IDialogRightClickListener) {
                    ((IDialogRightClickListener) mListener).onBtnRight();
                } else if (mListener instanceof IDialogClickListener) {
                    ((IDialogClickListener) mListener).onBtnRight();
                }
            }
            dismiss();
        }
    }

    /**
     * Empty marker type, so addOnDialogClickListener can accept any of the three listener shapes
     * below.
     */
    public interface IBaseListener {

    }

    public interface IDialogLeftClickListener extends IBaseListener {
        void onBtnLeft();
    }

    public interface IDialogRightClickListener extends IBaseListener {
        void onBtnRight();
    }

    public interface IDialogClickListener extends IBaseListener {

        void onBtnRight();

        void onBtnLeft();
    }
}
