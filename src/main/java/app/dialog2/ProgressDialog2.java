/*
 * Shows a centered progress dialog fragment with a label and a progress bar. newInstance stores
 * the initial label in the arguments, onCreate copies it into a field, and initViews shows it
 * unless it is empty. Callers then push updates through updateProgress or
 * updateContentAndProgress, both of which need initViews to have run. show and dismiss are
 * overridden to the variants that tolerate state loss, under the tag "progress".
 */
package app.dialog2;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.belbeto.store.R;

import app.toast.BaseDialog;

public class ProgressDialog2 extends BaseDialog {

    private TextView contentView;
    private String content;
    private ProgressBar progressBar;

    public static ProgressDialog2 newInstance(String content) {
        Bundle args = new Bundle();
        args.putString("content", content);
        ProgressDialog2 fragment = new ProgressDialog2();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Only the label changes and the bar keeps its old value. For example, 45 shows "正在上传45%".
     */
    public void updateProgress(int progress) {
        contentView.setText("正在上传" + progress + "%");
    }

    /**
     * Sets the label and the bar together; use this when the bar itself has to move.
     */
    public void updateContentAndProgress(String content, int progress) {
        contentView.setText(content);
        progressBar.setProgress(progress);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_progress;
    }

    @Override
    public void initViews(View view) {
        contentView = view.findViewById(R.id.tv);
        progressBar = view.findViewById(R.id.progressBar);
        if (!TextUtils.isEmpty(content)) {
            contentView.setText(content);
        }
    }

    @Override
    public void dismiss() {
        // Closing goes through even after the host has saved its state, so an upload can finish
        // while the screen is in the background.
        dismissAllowingStateLoss();
    }

    @Override
    public void show(FragmentManager fragmentManager) {
        showAllowingStateLossInternal(fragmentManager, "progress");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs the arguments set by newInstance; a dialog constructed directly would have none
        // here.
        content = getArguments().getString("content");
    }

    @Override
    public int getWindowWidth() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public int getWindowHeight() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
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
    public boolean isCanceledOnTouchOutside() {
        return false;
    }

    @Override
    public boolean handleBackKey() {
        return true;
    }
}
