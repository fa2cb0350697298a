/*
 * Single-button notice dialog. The factory methods store content, title and button text in the
 * arguments, and newInstance and newInstanceWithTitle fill in a default title or button text.
 * initViews hides the title when it is empty and renders the content as HTML with the stored
 * gravity. Confirm notifies the listener before dismissing.
 */
package app.dialog2;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.belbeto.store.R;

import app.toast.BaseDialog;

public class TipDialog extends BaseDialog implements View.OnClickListener {
    private TipConfirmListener listener;
    /**
     * Public, and null until initViews runs.
     */
    public TextView confirmButton;
    public TextView contentView;
    /**
     * Applied to the content text in initViews, so setGravity only takes effect when it is called
     * before the views are built.
     */
    private int gravity = Gravity.CENTER;

    public static TipDialog newInstance(String content) {
        // Uses a fixed default title and button text.
        return newInstanceWithButton(content, "温馨提示", "确认");
    }

    public static TipDialog newInstanceWithTitle(String content, String title) {
        return newInstanceWithButton(content, title, "确认");
    }

    public static TipDialog newInstanceWithButton(String content, String title, String btnText) {
        Bundle bundle = new Bundle();
        bundle.putString("content", content);
        bundle.putString("title", title);
        bundle.putString("btn", btnText);
        TipDialog dialog = new TipDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * Does nothing before initViews has found the button.
     */
    public void setConfirmTextColor(int color) {
        if (confirmButton != null) {
            confirmButton.setTextColor(color);
        }
    }

    public TextView titleView;

    @Override
    public void initViews(View view) {
        confirmButton = view.findViewById(R.id.btn_sure);
        confirmButton.setOnClickListener(this);
        contentView = view.findViewById(R.id.content);
        titleView = view.findViewById(R.id.title);
        Bundle bundle = getArguments();
        confirmButton.setText(bundle.getString("btn"));
        // A missing or empty title hides the title view.
        if (TextUtils.isEmpty(bundle.getString("title"))) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(bundle.getString("title"));
        }
        // Content is parsed as HTML, so tags in it format the text, and characters such as < must
        // be escaped to appear as written.
        contentView.setText(Html.fromHtml(bundle.getString("content")));
        contentView.setGravity(gravity);
    }

    /**
     * Works only after initViews has set contentView, and leaves the stored gravity unchanged.
     */
    public void alignLeft() {
        contentView.setGravity(Gravity.LEFT);
    }

    /**
     * Stores the gravity without touching the view; initViews applies it.
     */
    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_sure:
                // Listener first, then dismiss.
                if (listener != null) listener.onConfirm();
                dismiss();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean handleBackKey() {
        return true;
    }

    @Override
    public boolean isCanceledOnTouchOutside() {
        return false;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_common_tip3;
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
    public int getWindowAnimations() {
        return 0;
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public float getWidthRatio() {
        return 0.85f;
    }

    public interface TipConfirmListener {
        void onConfirm();
    }

    public void setListener(TipConfirmListener listener) {
        this.listener = listener;
    }
}
