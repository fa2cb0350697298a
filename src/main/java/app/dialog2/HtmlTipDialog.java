/*
 * Shows a centred tip dialog whose optional title and HTML body come from the argument bundle that
 * newInstance writes. initViews binds the views and hides the title when it is empty. It renders
 * the body with an image getter that sizes images to 65% of the screen width and lets long text
 * scroll inside its view. The sure button notifies the confirm listener, if one is set, and then
 * dismisses.
 */
package app.dialog2;

import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.belbeto.store.R;

import app.toast.BaseDialog;
import app.util.DensityUtils;
import app.util.GlideImageGetter;

/**
 * 描述：HTML样式提示
 */
public class HtmlTipDialog extends BaseDialog implements View.OnClickListener {
    private HtmlTipConfirmListener listener;

    /**
     * initViews reads both keys from this bundle, so instances should be built here rather than
     * through the bare constructor.
     */
    public static HtmlTipDialog newInstance(String content, String title) {
        Bundle bundle = new Bundle();
        bundle.putString("content", content);
        bundle.putString("title", title);
        HtmlTipDialog dialog = new HtmlTipDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_html_common_tip;
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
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
    public float getWidthRatio() {
        return 0.75f;
    }

    /**
     * Ignored until initViews has bound the button. The value goes straight to setTextColor, so it
     * is a colour value, not a resource id.
     */
    public void setSureTextColor(final int colorId) {
        if (null != sureButton) {
            sureButton.setTextColor(colorId);
        }
    }

    /**
     * Uses contentView directly, so call it only after initViews has run.
     */
    public void alignContentStart() {
        contentView.setGravity(Gravity.LEFT);
    }

    public TextView sureButton;
    public TextView contentView;
    public TextView titleView;

    @Override
    public void initViews(View view) {
        sureButton = view.findViewById(R.id.btn_sure);
        sureButton.setOnClickListener(this);
        contentView = view.findViewById(R.id.content);
        titleView = view.findViewById(R.id.title);
        contentView.setGravity(Gravity.LEFT);
        Bundle bundle = getArguments();

        // An empty or missing title collapses the title view with GONE, so it takes no space.
        if (TextUtils.isEmpty(bundle.getString("title"))) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(bundle.getString("title"));
        }
        String s = "" + contentView.getMaxWidth();
        // Lets the TextView scroll its own text when the body is taller than the view.
        contentView.setMovementMethod(ScrollingMovementMethod.getInstance());
        double width = DensityUtils.getScreenWidth(getContext()) * 0.65;
        GlideImageGetter imageGetter = new GlideImageGetter(contentView, getContext(), (int) width);
        Spanned spanned = Html.fromHtml(bundle.getString("content"), imageGetter, null);
        contentView.setText(spanned);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The listener runs before dismiss(), and only when setConfirmListener supplied one.
        if (id == R.id.btn_sure) {
            if (null != listener) {
                listener.onConfirm();
            }
            dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void setConfirmListener(HtmlTipConfirmListener listener) {
        this.listener = listener;
    }

    public interface HtmlTipConfirmListener {
        void onConfirm();
    }
}
