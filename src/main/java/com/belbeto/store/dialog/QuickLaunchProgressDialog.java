/*
 * Centered loading dialog with a SpinKitView spinner. An optional message arrives through the
 * newInstance arguments under "content", and setContent later replaces the text and passes a value
 * to the spinner. The window wraps its content and reports a width ratio of 0.75 to BaseDialog.
 */
package com.belbeto.store.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.belbeto.store.R;
import app.toast.BaseDialog;

public class QuickLaunchProgressDialog extends BaseDialog {

    private TextView tv;
    private String content;
    private SpinKitView progressBar;

    public static QuickLaunchProgressDialog newInstance(String content) {
        Bundle args = new Bundle();
        args.putString("content", content);
        QuickLaunchProgressDialog fragment = new QuickLaunchProgressDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.content = getArguments().getString("content");
    }

    @Override
    public void initViews(View view) {
        tv = view.findViewById(R.id.tv_title);
        progressBar =view.findViewById(R.id.spin_kit);
        // A null or empty message leaves the layout's own title text in place.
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
        return R.layout.dialog_ql_progress;
    }

    @Override
    public float getWidthRatio() {
        return 0.75f;
    }

    /**
     * Relies on initViews having assigned tv and progressBar. i goes straight to
     * SpinKitView.setProgress, with no range check here.
     */
    public void setContent(String s, int i) {
        tv.setText(s);
        progressBar.setProgress(i);
    }
}
