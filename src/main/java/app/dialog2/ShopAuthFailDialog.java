/*
 * Shows a full-window bottom dialog with a message and cancel, resubmit and contact actions. The
 * message comes from the content argument. Resubmit and contact close the dialog before calling
 * the optional AuthFailListener. Cancel only closes it.
 */
package app.dialog2;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.SpanUtils;
import com.belbeto.store.R;

import app.toast.BaseDialog;
import app.util.AppUtils;

public class ShopAuthFailDialog extends BaseDialog {
    private String content;

    public static ShopAuthFailDialog newInstance(String content) {
        Bundle args = new Bundle();
        args.putString("content", content);
        ShopAuthFailDialog fragment = new ShopAuthFailDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_shop_auth_fail;
    }

    @Override
    public int getWindowWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public int getWindowHeight() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public int getWindowAnimations() {
        return R.style.DialogAnimations;
    }

    private TextView contentView;

    @Override
    public void initViews(View contentView) {
        // newInstance stores the text in the arguments under the content key. A null or empty
        // value falls back to the fixed message below.
        content = getArguments().getString("content");
        this.contentView = contentView.findViewById(R.id.tvContent);
        if (TextUtils.isEmpty(content)) {
            content = "您提交的银行收款认证失败，请确认提交信息是否有误，重新提交";
        }
        this.contentView.setText(content);
        // All three actions go through AppUtils.setDebouncedClick. The cancel id comes from the
        // base library's resources and the other two from this app's.
        AppUtils.setDebouncedClick(contentView.findViewById(com.vallevan.baselib.R.id.tv_cancel), this::onCancelClick);
        AppUtils.setDebouncedClick(contentView.findViewById(R.id.tvReCommit), this::onReCommitClick);
        AppUtils.setDebouncedClick(contentView.findViewById(R.id.tvContact), this::onContactClick);
        // The contact line's layout text is replaced by two appended spans, coloured with the
        // gray9 and color_ee7521 resources.
        SpanUtils.with((TextView) contentView.findViewById(R.id.tvContact))
                .append("有疑问？")
                .setForegroundColor(getResources().getColor(R.color.gray9))
                .append("联系客服")
                .setForegroundColor(getResources().getColor(R.color.color_ee7521))
                .create();
    }

    private void onContactClick(View view) {
        // Dismiss runs first, so the listener acts after the dialog starts closing. With no
        // listener, the tap only closes it.
        dismiss();
        if (listener != null) {
            listener.onContact();
        }
    }

    private void onReCommitClick(View view) {
        dismiss();
        if (listener != null) {
            listener.onReCommit();
        }
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    @Override
    public boolean isCanceledOnTouchOutside() {
        return true;
    }

    @Override
    public boolean handleBackKey() {
        return false;
    }

    private AuthFailListener listener;

    public void setListener(AuthFailListener listener) {
        this.listener = listener;
    }

    public interface AuthFailListener {
        void onReCommit();

        void onContact();
    }

}
