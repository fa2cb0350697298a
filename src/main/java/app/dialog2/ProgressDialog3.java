/*
 * Shows a progress dialog with a caption and a SpinKitView spinner that touches outside do not
 * close. newInstance stores the caption in arguments and onCreate reads it back. initViews shows
 * the caption only when it is non-empty; otherwise the layout's own text stays. updateProgress
 * later replaces the caption and sets the spinner's progress value.
 */
package app.dialog2;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.vallevan.baselib.R;

import app.toast.BaseDialog;

public class ProgressDialog3 extends BaseDialog {

    private TextView titleView;
    private String content;
    private SpinKitView spinView;

    public static ProgressDialog3 newInstance(String title) {
        Bundle bundle = new Bundle();
        bundle.putString("content", title);
        ProgressDialog3 progressDialog3 = new ProgressDialog3();
        progressDialog3.setArguments(bundle);
        return progressDialog3;
    }

    @Override
    public int getLayoutRes() {
        return com.belbeto.store.R.layout.dialog_ql_progress;
    }

    @Override
    public float getWidthRatio() {
        return 0.75f;
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public int getWindowHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public int getWindowWidth() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public boolean isCanceledOnTouchOutside() {
        return false;
    }

    @Override
    public int getWindowAnimations() {
        return 0;
    }

    @Override
    public boolean handleBackKey() {
        return true;
    }

    /**
     * Requires initViews to have run, because it writes to the views found there.
     */
    public void updateProgress(String title, int value) {
        titleView.setText(title);
        spinView.setProgress(value);
    }

    @Override
    public void initViews(View view) {
        titleView = view.findViewById(R.id.tv_title);
        spinView = view.findViewById(R.id.spin_kit);
        if (!TextUtils.isEmpty(content)) {
            titleView.setText(content);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        content = getArguments().getString("content");
    }
}
