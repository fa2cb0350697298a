/*
 * Shows a title, an HTML-formatted message and a confirm button, with all text passed through
 * Bundle arguments. The create overloads fill in a default title and button label and delegate to
 * createWithButton, which stores the strings under "content", "title" and "btn" for initViews to
 * read back. Confirm calls the TipListener and dismisses, and cancel only dismisses. setGravity
 * takes effect only if called before initViews, which applies it to the content. alignContentLeft
 * and setSureTextColor act on views that exist only after initViews.
 */
package app.dialog2;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belbeto.store.R;

import app.toast.BaseDialog;

public class TipDialog2 extends BaseDialog implements View.OnClickListener {

    public TextView contentText;
    public TextView sureText;
    public TextView cancelText;
    public TextView titleText;
    private TipListener listener;
    private int gravity = Gravity.CENTER;

    // 标准提示框
    public static TipDialog2 create(String content) {
        // Default title and button label, used when only the content is given.
        return createWithButton(content, "温馨提示", "确认");
    }

    // 对话框
    public static TipDialog2 create(String content, String title) {
        return createWithButton(content, title, "确认");
    }

    // 构造对话框
    public static TipDialog2 createWithButton(String content, String title, String buttonText) {
        Bundle arguments = new Bundle();
        arguments.putString("content", content);
        arguments.putString("title", title);
        arguments.putString("btn", buttonText);
        TipDialog2 tipDialog2 = new TipDialog2();
        tipDialog2.setArguments(arguments);
        return tipDialog2;
    }

    /**
     * Does nothing when called before initViews has bound sureText.
     */
    public void setSureTextColor(int color) {
        if (sureText != null) {
            sureText.setTextColor(color);
        }
    }

    @Override
    public void initViews(View view) {
        sureText = view.findViewById(R.id.btn_sure);
        sureText.setOnClickListener(this);
        // The content view id comes from the XPopup library's resources, not the app's R class.
        contentText = view.findViewById(com.lxj.xpopup.R.id.content);
        titleText = view.findViewById(R.id.title);
        Bundle arguments = getArguments();
        sureText.setText(arguments.getString("btn"));
        // An empty or missing title hides the title view entirely, so the message sits at the top.
        if (TextUtils.isEmpty(arguments.getString("title"))) {
            titleText.setVisibility(View.GONE);
        } else {
            titleText.setVisibility(View.VISIBLE);
            titleText.setText(arguments.getString("title"));
        }
        // Content is parsed as HTML, so markup in the string is rendered as formatted text.
        contentText.setText(Html.fromHtml(arguments.getString("content")));
        // Applies the content gravity stored by setGravity, which is CENTER by default.
        contentText.setGravity(gravity);
        cancelText = view.findViewById(R.id.btn_cancel);
        cancelText.setOnClickListener(this);
    }

    // 左对齐
    public void alignContentLeft() {
        contentText.setGravity(Gravity.LEFT);
    }

    // 内容重力
    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    // 点击事件
    @Override
    public void onClick(View view) {
        TipListener tipListener;
        int viewId = view.getId();
        if (viewId == R.id.btn_sure) {
            if (listener != null) {
                tipListener = listener;
                tipListener.onTipConfirm();
            }
            dismiss();
        }
        // A separate if rather than else-if; the two ids differ, so at most one branch runs per
        // click.
        if (viewId == R.id.btn_cancel) {
            dismiss();
        }
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    // 设置监听器
    public void setListener(TipListener tipListener) {
        this.listener = tipListener;
    }

    @Override
    public int getWindowAnimations() {
        return 0;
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
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public int getWindowHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_common_tip4;
    }

    @Override
    public float getWidthRatio() {
        return 0.85f;
    }

    @Override
    public int getWindowWidth() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    public interface TipListener {
        void onTipConfirm();
    }
}
