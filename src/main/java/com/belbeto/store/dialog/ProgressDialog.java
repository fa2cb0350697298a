/*
 * Centered progress dialog that shows an optional message passed through newInstance. The owner
 * can later update the message and a ProgressBar value through setContent. The message travels in
 * the fragment arguments under "content", so the framework keeps it when the fragment is
 * re-created.
 */
package com.belbeto.store.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belbeto.store.R;
import app.toast.BaseDialog;

public class ProgressDialog extends BaseDialog {

    private TextView tv;
    private ProgressBar progressBar;
    private String content;

    public static ProgressDialog newInstance(String content) {
        Bundle args = new Bundle();
        args.putString("content", content);
        ProgressDialog fragment = new ProgressDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Expects creation through newInstance, which sets the arguments bundle read here.
        this.content = getArguments().getString("content");
    }

    @Override
    public void initViews(View view) {
        tv = view.findViewById(R.id.tv);
        progressBar = view.findViewById(R.id.progressBar);
        // A null or empty message keeps whatever text the layout defines.
        if (!TextUtils.isEmpty(content)) {
            tv.setText(content);
        }
    }

    @Override
    public int getWindowAnimations() {
        return 0;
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
    public int getGravity() {
        return Gravity.CENTER;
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
    public int getLayoutRes() {
        return R.layout.dialog_progress;
    }

    /**
     * Usable only after initViews has run, because tv and progressBar are assigned there. The
     * ProgressBar keeps i within its range, so 45 fills 45 of its max, which is 100 unless the
     * layout sets another.
     */
    public void setContent(String s, int i) {
        tv.setText(s);
        progressBar.setProgress(i);
    }
}
