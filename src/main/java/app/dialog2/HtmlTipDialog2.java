/*
 * Shows a message whose body is HTML, with inline images fetched through GlideImageGetter, plus an
 * optional title and one confirm button. newInstance passes the title and content as arguments,
 * and initViews renders them. Confirming notifies the optional listener and then dismisses.
 */
package app.dialog2;

import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belbeto.store.R;

import app.toast.BaseDialog;
import app.util.DensityUtils;
import app.util.GlideImageGetter;

public class HtmlTipDialog2 extends BaseDialog implements View.OnClickListener {

    private ConfirmListener listener;
    public TextView confirmView;
    public TextView contentView;
    public TextView titleView;

    public interface ConfirmListener {
        void onConfirm();
    }

    public static HtmlTipDialog2 newInstance(String content, String title) {
        Bundle bundle = new Bundle();
        bundle.putString("content", content);
        bundle.putString("title", title);
        HtmlTipDialog2 htmlTipDialog2 = new HtmlTipDialog2();
        htmlTipDialog2.setArguments(bundle);
        return htmlTipDialog2;
    }

    /**
     * Only takes effect after initViews has assigned the button; earlier calls are ignored.
     */
    public void setConfirmTextColor(int color) {
        if (this.confirmView != null) {
            this.confirmView.setTextColor(color);
        }
    }

    /**
     * Unlike the colour setter this has no null check, so initViews must have run first.
     */
    public void alignContentLeft() {
        this.contentView.setGravity(Gravity.LEFT);
    }

    @Override
    public void initViews(View root) {
        this.confirmView = root.findViewById(R.id.btn_sure);
        this.confirmView.setOnClickListener(this);
        this.contentView = root.findViewById(R.id.content);
        this.titleView = root.findViewById(R.id.title);
        Bundle arguments = getArguments();
        // A null or empty title hides the title view entirely.
        if (TextUtils.isEmpty(arguments.getString("title"))) {
            this.titleView.setVisibility(View.GONE);
        } else {
            this.titleView.setVisibility(View.VISIBLE);
            this.titleView.setText(arguments.getString("title"));
        }
        // Lets long content scroll inside the text view.
        this.contentView.setMovementMethod(ScrollingMovementMethod.getInstance());
        contentView.getMaxWidth();
        // 图片最大宽度为屏幕宽度的65%
        int windowWidth = (int) (DensityUtils.getScreenWidth(getContext()) * 0.65d);
        Spanned fromHtml = Html.fromHtml(arguments.getString("content"), new GlideImageGetter(contentView
                , getContext()
                , windowWidth), null);
        this.contentView.setText(fromHtml);
    }

    public void onClick(View view) {
        // The listener runs before dismissal; with no listener the button just closes.
        if (view.getId() == R.id.btn_sure) {
            if (this.listener != null) {
                this.listener.onConfirm();
            }
            dismiss();
        }
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    public void setListener(ConfirmListener confirmListener) {
        this.listener = confirmListener;
    }

    public int getWindowAnimations() {
        return 0;
    }

    public boolean handleBackKey() {
        return true;
    }

    public boolean isCanceledOnTouchOutside() {
        return false;
    }

    public int getGravity() {
        return Gravity.CENTER;
    }

    public int getWindowHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    public int getLayoutRes() {
        return R.layout.dialog_html_common_tip;
    }

    public float getWidthRatio() {
        return 0.75f;
    }

    public int getWindowWidth() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }
}
